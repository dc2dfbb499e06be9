/*
 * Reads one purchasing document type for an operating organisation and subtype, limited to type
 * codes PO and PA. The string constructor fills the query template and passes it to iniObject,
 * which maps the returned columns onto the object.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PoDocumentType extends OAObject

{
public PoDocumentType()
{

}

private static String SQL_PO_DOCUMENT_TYPE = " select pdta.DOCUMENT_TYPE_CODE , pdta.DOCUMENT_SUBTYPE,pdta.TYPE_NAME  " +
    "from Po_Document_Types_All pdta " +
    "where pdta.ORG_ID = @OP_ORG_ID@ " +
    "and   (pdta.DOCUMENT_TYPE_CODE = 'PO' or  pdta.DOCUMENT_TYPE_CODE = 'PA') " +
    "and   pdta.DOCUMENT_SUBTYPE = '@PO_DOC_SUBTYPE@'";

public PoDocumentType(String opOrgID, String poDocSubType)
    throws Exception
{
  // Null or empty arguments are rejected before any SQL is built.
  if (opOrgID == null ||
      poDocSubType == null ||
      opOrgID.length() == 0 ||
      poDocSubType.length() == 0)
    throw new Exception("PoDocumentType.PoDocumentType(): 参数传递错误！");

  // numericId trims and reparses the ID, so " 0042 " becomes "42" and non-numeric text throws
  // NumberFormatException.
  String sql = PubFunc.replace(SQL_PO_DOCUMENT_TYPE, "@OP_ORG_ID@",
                               numericId(opOrgID));
  // 转义单引号，防止SQL注入
  sql = PubFunc.replace(sql, "@PO_DOC_SUBTYPE@", poDocSubType.replace("'", "''"));
  iniObject(sql);
}

public void iniObject(SQLRecordSet rs)
    throws java.lang.Exception
{
  // The ID joins code and subtype with a dash, so "PO" and "STANDARD" give "PO-STANDARD".
  setID( (new StringBuffer()).append(rs.getString("DOCUMENT_TYPE_CODE")).append("-").append(
      rs.getString("DOCUMENT_SUBTYPE")).toString());
  setName(rs.getString("TYPE_NAME"));
  super.setFieldList(new SQLFieldList(rs));

}

private static String numericId(String id)
{
  return id == null ? null : String.valueOf(Long.parseLong(id.trim()));
}

}
