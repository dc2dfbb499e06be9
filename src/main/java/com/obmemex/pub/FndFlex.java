/*
 * Looks up the concatenated account segments and their descriptions for a combination id by
 * calling qfnd_flex_api.get_concat_segs_and_descs through PrcRecordSet. Parameters are registered
 * by name, and the two wanted OUT values are read back by those same names.
 */
package com.obmemex.pub;

import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FndFlex {
  static Class fndFlexClass;
  /**
   * One logger is shared by all calls; the class handle is cached in fndFlexClass on first use.
   */
  private static Log log = LogFactory.getLog((fndFlexClass==null?fndFlexClass=classForName("com.obmemex.pub.FndFlex"):fndFlexClass));

  public FndFlex() {
  }

  /**
   * Rethrows a missing class as the unchecked NoClassDefFoundError, so the static logger
   * initializer needs no try block.
   */
  static Class classForName(String className) {
                        try {
                                return Class.forName(className);
                        } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(
                                                e.getMessage());
                        }
                }
  /**
   * 根据ccid得到科目及科目描述
   * @param application_id String
   * @param key_flex_code String
   * @param ccid String p_combination_id
   * @return String[2]
   */
  public static String[] getDescByCCID(String application_id,String key_flex_code,String ccid){
    // Element 0 receives the segments and element 1 the descriptions; any exception is logged and
    // sets both to "", so no exception escapes this method.
    String[] r = new String[2];
    try {
      SQLProcedureParameterList pl = new SQLProcedureParameterList();
      pl.setParameter(SQLProcedureParameter.STRING,
                      "p_application_id",
                      application_id,
                      SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING,
                      "p_key_flex_code",
                      key_flex_code,
                      SQLProcedureParameter.IN);
      // The structure number is always sent as null.
      pl.setParameter(SQLProcedureParameter.STRING,
                          "p_structure_number",
                          null,
                          SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING,
                      "p_combination_id",
                      ccid,
                      SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING,
                      "p_get_desc_flag",
                      "Y",
                      SQLProcedureParameter.IN);
      pl.setParameter(SQLProcedureParameter.STRING,
              "p_concat_segments",
              null,
              SQLProcedureParameter.OUT);
      pl.setParameter(SQLProcedureParameter.STRING,
                      "p_concat_descs",
                      null,
                      SQLProcedureParameter.OUT);
      pl.setParameter(SQLProcedureParameter.STRING,
                      "p_error_message",
                      null,
                      SQLProcedureParameter.OUT);
      // The argument list of the call text is built from the registered list by
      // pl.getQuestionStr().
      PrcRecordSet prs= new PrcRecordSet("qfnd_flex_api.get_concat_segs_and_descs(" +
                                         pl.getQuestionStr() + ")",pl);
      // Output values are fetched by the names given when the OUT parameters were registered.
      r[0]=prs.getOutMessage("p_concat_segments");
      r[1]=prs.getOutMessage("p_concat_descs");
    }catch(Exception ex){
      log.error(ex);
      r[0]="";
      r[1]="";
      }
    return r;
  }
}
