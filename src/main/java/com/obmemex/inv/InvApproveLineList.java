/*
 * Loads every line of one approval document header as InvApproveLine objects. It uses the same
 * joins as the single-line query, filtered by header ID and ordered by line ID.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

/*
单据行列表
*/

public class InvApproveLineList extends OAObjectList {

    private static String SQL_INV_APPROVE_LINE = " select qal.*, msi.description, flvv.MEANING mobile_provider_name " +
        " from QINV_APPROVE_LINES qal, MTL_SECONDARY_INVENTORIES msi, fnd_lookup_values_vl flvv " +
        " where qal.issue_subinv_code = msi.secondary_inventory_name(+) " +
        " and qal.issue_inv_org_id = msi.organization_id(+) " +
        " and flvv.lookup_type(+) = 'CMCC_MOBILE_VENDOR_MAP' " +
        " and flvv.lookup_code(+) = qal.mobile_provider " +
        " and qal.INV_APPROVE_HEADER_ID = @HEADERID@";

	/**
	 * 构造子
	 */
	public InvApproveLineList(String headerID) throws Exception
	{
		super();
        String sql = SQL_INV_APPROVE_LINE;
        sql = PubFunc.replace(sql,"@HEADERID@",headerID);
        // The ordering is added after the placeholder is replaced, so lines come back in ascending
        // line ID order.
        sql = sql + " order by qal.inv_approve_line_id";
	    this.iniOAObjectList(sql,"com.obmemex.inv.InvApproveLine");
	}

	/**
	 * 默认构造子
	 */
	public InvApproveLineList()
	{
		super();
	}

	public InvApproveLine getInvApproveLine(int index)
	{
		// Returns null for an index outside the list rather than throwing.
		if (index < 0 || index >= this.size())
		{
			return null;
		}
		else
		{
			return (InvApproveLine) this.get(index);
		}
	}

}
