/*
 * Loads one approval document line by its line ID. The issuing subinventory description and the
 * provider meaning come in through outer joins, and the header and line IDs are kept in fields
 * once a record set is applied.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/*
单据行
*/

public class InvApproveLine extends OAObject {
	
    private static String SQL_INV_APPROVE_LINE = " select qal.*, msi.description, flvv.MEANING mobile_provider_name " +
        " from QINV_APPROVE_LINES qal, MTL_SECONDARY_INVENTORIES msi, fnd_lookup_values_vl flvv " +
        " where qal.issue_subinv_code = msi.secondary_inventory_name(+) " +
        " and qal.issue_inv_org_id = msi.organization_id(+) " +
        " and flvv.lookup_type(+) = 'CMCC_MOBILE_VENDOR_MAP' " +
        " and flvv.lookup_code(+) = qal.mobile_provider " +
        " and qal.INV_APPROVE_LINE_ID = @LINEID@";

    private String headerID=null;
    private String lineID=null;

    /**
     * 按行ID加载单据行
     * @throws Exception
     */
        public InvApproveLine(String _lineID) throws Exception{
            super();
            String sql = SQL_INV_APPROVE_LINE;
            // The ID is inserted into the SQL as unquoted text.
            sql = PubFunc.replace(sql,"@LINEID@",_lineID);
            this.iniObject(sql);
    }

	public InvApproveLine()
	{
		super();
	}

	public String getHeaderID()
	{
		return headerID;
	}
	
	public String getLineID()
	{
		return lineID;
	}

	/**
	 * Sets the full field list and also caches the two IDs. Until this runs, for example after the
	 * empty constructor, both getters return null.
	 */
	public void iniObject(SQLRecordSet rs) throws Exception
	{
		super.setFieldList(new SQLFieldList(rs));
		headerID = rs.getString("INV_APPROVE_HEADER_ID");
		lineID = rs.getString("INV_APPROVE_LINE_ID");
	}

}
