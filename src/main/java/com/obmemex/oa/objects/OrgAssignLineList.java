/*
 * Calls a stored procedure to fetch the lines assigned under one organization assignment, and
 * turns each returned row into an OrgAssignLineVo. listOrgAssign builds the positional parameter
 * list and lets PrcRecordSet run it, either for all rows or for one page. It copies each row's
 * columns into a value object, defaulting empty numeric text to zero, and then reads the total row
 * count from the first procedure message. The record set and that count are kept in fields, so
 * getPrcRecordSet and getRecortCount reflect only the most recent listOrgAssign call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.OrgAssignLineVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrgAssignLineList extends OAObjectList{
    /**
     * Holds the Class object for the logger; the initializer of log fills it through classForName,
     * so a failed lookup surfaces as NoClassDefFoundError during class initialization.
     */
    static Class orgAssignLineListClass;
    private static Log log =
      LogFactory.getLog(orgAssignLineListClass == null ? (orgAssignLineListClass =
                                                     classForName("com.obmemex.oa.objects.OrgAssignLineList")) :
                  orgAssignLineListClass);
    private String oraMsg;
    private PrcRecordSet prcRecordSet = null;
    /**
     * Total row count reported by the procedure, used for paging; stays 0 until a listOrgAssign
     * call reads a message.
     */
    private int recortCount = 0;

    /**
     * Wraps Class.forName and turns the checked ClassNotFoundException into NoClassDefFoundError,
     * so it can be called from a static field initializer.
     */
    static Class classForName(String s) {
      try {
        return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception) {
        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
    }

    public OrgAssignLineList() {
    }

    public String getOraMsg(){
      return oraMsg;
    }
    public PrcRecordSet getPrcRecordSet(){
      return prcRecordSet;
    }

    public int getRecortCount(){
      return recortCount;
    }

    /**
     * Returns one OrgAssignLineVo per row the procedure returns for the organization assignment ID
     * in orgAssignLineVo. A pageSize of -1 returns all rows, and any other value asks for pageSize
     * rows starting at beginNum. Any failure is printed and rethrown, so no partial list reaches
     * the caller.
     */
    public List listOrgAssign(OrgAssignLineVo orgAssignLineVo,Profile profile, int beginNum, int pageSize) throws
        Exception {
      List alOrgAssign = new Vector();
         SQLProcedureMessageList ml = null;

         // Five placeholders are filled by position: one IN value followed by four OUT values, so
         // the setParameter calls below must keep this order and count.
         String sql = "qpo_contract_pkg.get_lines_assigned_list(?,?,?,?,?)";

        try {
           SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
           // The only input is the assignment ID after PubFunc.toTrim.
           parameterList.setParameter(SQLProcedureParameter.STRING,
                                      PubFunc.toTrim(orgAssignLineVo.getOrgAssignId()), // 购销合同组织分配ID
                                      SQLProcedureParameter.IN);

           parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                      null, // 返回操作结果编码
                                      SQLProcedureParameter.OUT);
           parameterList.setParameter(SQLProcedureParameter.INTEGER,
                                      null, // 返回操作结果编码
                                      SQLProcedureParameter.OUT);

            parameterList.setParameter(SQLProcedureParameter.STRING,
                                      null, // 错误描述
                                      SQLProcedureParameter.OUT);

          // This OBJECT out parameter carries the result set whose rows are read below.
          parameterList.setParameter(SQLProcedureParameter.OBJECT,
                                      null, // 返回数据集
                                      SQLProcedureParameter.OUT);
          // -1 is the marker for no paging. For example, beginNum 20 with pageSize 10 passes both
          // to PrcRecordSet, while pageSize -1 ignores beginNum.
          if (pageSize == -1) {
                                   prcRecordSet = new PrcRecordSet(sql, parameterList);
                               }
                               else {
                                   prcRecordSet = new PrcRecordSet(sql, parameterList, beginNum, pageSize);
                               }
                               // These are the messages returned by the procedure call; the first
                               // one carries the total row count read after the loop.
                               ml = prcRecordSet.procedureMessageList;
                               setPrcRecordSet(prcRecordSet);
                               // save assignment line data into alOrgAssign
                               if (prcRecordSet != null && prcRecordSet.size() > 0) {
                                for (int i = 0; i < prcRecordSet.size(); i++) {
                                    PrcRecord prcRcd = (PrcRecord) prcRecordSet.get(i);
                                    OrgAssignLineVo orgAssigVo=new OrgAssignLineVo();
                                    // IDs are copied as returned, without PubFunc.toTrim, unlike
                                    // the text columns below.
                                    orgAssigVo.setOrgLineAssignId(prcRcd.getValue("line_assigned_id"));
                                    orgAssigVo.setOrgAssignId(prcRcd.getValue("org_assignment_id"));
                                    orgAssigVo.setOrgId(prcRcd.getValue("org_id"));
                                    orgAssigVo.setContractLineID(PubFunc.toLong(prcRcd.getValue("contract_line_id")));
                                    String strLineNum = PubFunc.toTrim(prcRcd.getValue("line_num"));//添加行号
                                     // An empty line number becomes "0" so Long.parseLong gets a
                                     // number; non-numeric text still throws
                                     // NumberFormatException, which the catch below rethrows.
                                     if(strLineNum.equals("")){
                                       strLineNum ="0";
                                     }
                                       orgAssigVo.setLineNum(Long.parseLong(strLineNum));
                                    orgAssigVo.setItemDesc(PubFunc.toTrim(prcRcd.getValue("item_desc")));
                                    orgAssigVo.setUnit(PubFunc.toTrim(prcRcd.getValue("unit")));
                                    orgAssigVo.setCurrencyCode(PubFunc.toTrim(prcRcd.getValue("currency_code")));
                                    // Price follows the same defaulting: an empty value gives 0.0,
                                    // while "12.5" gives 12.5.
                                    String strPrice = PubFunc.toTrim(prcRcd.getValue("price"));
                                    if(strPrice.equals("")){
                                      strPrice ="0";
                                    }
                                    orgAssigVo.setPrice(Double.parseDouble(strPrice));//价格
                                   // The display string is formatted from the raw column, not from
                                   // the defaulted strPrice.
                                   orgAssigVo.setStrPrice(FuncString.formatMoney(prcRcd.getValue("price")));//价格
                                    String strRate=PubFunc.toTrim(prcRcd.getValue("rate"));//汇率
                                    if(strRate.equals("")){
                                      strRate ="0";
                                    }
                                    orgAssigVo.setExchageRate(Double.parseDouble(strRate));//汇率
                                   // The rate is kept twice: as the parsed double (0 when empty)
                                   // and as the trimmed raw text.
                                   orgAssigVo.setStrRate(PubFunc.toTrim(prcRcd.getValue("rate")));//汇率
                                   orgAssigVo.setChargeRate(PubFunc.toTrim(prcRcd.getValue("charge_rate")));//费率
                                   orgAssigVo.setQuantityReleased(PubFunc.toTrim(prcRcd.getValue("quantity_released")));//已释放数量
                                   alOrgAssign.add(orgAssigVo);
                                }
                            }
                               if (ml != null)
                                {
                                    // The first message's text is the total row count across all
                                    // pages, and empty text counts as 0. For example, "37" sets
                                    // recortCount to 37 even when only 10 rows were fetched.
                                    SQLProcedureMessage msg = ml.getMessage(0);
                                   String strTotalNum= msg.getMessage();//行数
                                     if(PubFunc.toTrim(strTotalNum).equals("")){
                                       strTotalNum ="0";
                                     }
                                   this.setRecortCount(Integer.parseInt(strTotalNum));
                                }

        }
        catch (Exception e){
          // Prints and then rethrows the same exception, so callers see the original type and
          // message.
          e.printStackTrace();
          throw e;
        }

        return alOrgAssign;

    }

    public void setOraMsg(String oraMsg){
      this.oraMsg=oraMsg;
    }
    public void setPrcRecordSet(PrcRecordSet prcRecordSet){
      this.prcRecordSet=prcRecordSet;
    }

    public void setRecortCount(int recortCount){
      this.recortCount=recortCount;
    }
}
