/*
 * Lists the PO and PA document types of one operating organisation as PoDocumentType entries. The
 * no-argument constructor loads nothing.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class PoDocumentTypeList
extends OAObjectList

{
	private static String SQL_PO_DOCTYPE_LIST = " select pdta.DOCUMENT_TYPE_CODE , pdta.DOCUMENT_SUBTYPE,pdta.TYPE_NAME "+
			"from Po_Document_Types_All pdta "+
			"where pdta.ORG_ID = @OP_ORG_ID@ " +
			"and   (pdta.DOCUMENT_TYPE_CODE = 'PO' or  pdta.DOCUMENT_TYPE_CODE = 'PA')" ;
			
	public PoDocumentTypeList(String opOrgID)
    throws Exception
{
	// The ID goes through numericId, so a non-numeric value throws NumberFormatException before
	// any query runs.
	String sql = PubFunc.replace(SQL_PO_DOCTYPE_LIST, "@OP_ORG_ID@", numericId(opOrgID)) ;
	iniOAObjectList(sql, "com.obmemex.oa.objects.PoDocumentType") ;
}

public PoDocumentTypeList()
{

}
public PoDocumentType getPoDocumentType(int index)
{
  // An out-of-range index returns null.
  if (index < 0 || index >= size())
    return null;
  return (PoDocumentType)get(index);
}

private static String numericId(String id)
{
  return id == null ? null : String.valueOf(Long.parseLong(id.trim()));
}

}
