/*
 * Queries the item categories a vendor supplies by calling get_vendor_products_list in
 * QPO_VENDORS_WEB_PKG. The call sends the vendor id in and gets a count, a record set, a return
 * code and a message back. listVendorProduct fills this list itself through iniOAObjectList with
 * VendorProduct objects. vendorProductList instead builds a PrcRecordSet, copies each record into
 * a new VendorProductVo and returns those, keeping the record set and a total count in fields. The
 * count stays 0 until vendorProductList sets it.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商提供的物品品牌列表查询
 */
public class VendorProductList extends OAObjectList {

	/**
	 * Record set produced by the last vendorProductList call; also reachable through its getter.
	 */
	private PrcRecordSet prcRecordSet = null;
	
	/**
	 * Total row count read from the procedure's first message; the action passes it to the pager.
	 */
	private int recortCount = 0;

	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}
	
	public int getRecortCount() {
		return recortCount;
	}
	
	/**
	 * Returns the element at nRow cast to VendorProduct, or null for any index outside 0..size-1
	 * instead of throwing.
	 */
	public VendorProduct getVendorSiteInfo( int nRow) {
		if ((nRow < 0) || (nRow >= this.size())) {
			return null;
		}
		return (VendorProduct) get(nRow);
	}
	
	/**
	 * @param vendorInfoVo
	 * @param profile
	 * @param beginRow
	 * @param pageRows
	 * @throws Exception
	 */
	public void listVendorProduct(VendorProductVo vendorInfoVo,
			Profile profile, int beginRow, int pageRows) throws Exception {
		
		/** ParameterList */
		SQLProcedureParameterList vParameterList = new SQLProcedureParameterList();

		// Parameters are registered in the same order in both query methods, and x_count is the
		// name later handed over as the count parameter.
		vParameterList.setParameter(SQLProcedureParameter.STRING, "x_vendor_id",
				vendorInfoVo.getVendorId(),
				SQLProcedureParameter.IN);
		vParameterList.setParameter(SQLProcedureParameter.INTEGER, "x_count",
				null, SQLProcedureParameter.OUT);
		vParameterList.setParameter(SQLProcedureParameter.OBJECT,
				"x_recordset", null, SQLProcedureParameter.OUT);
		vParameterList.setParameter(SQLProcedureParameter.INTEGER,
				"x_retcode", null, SQLProcedureParameter.OUT);
		vParameterList.setParameter(SQLProcedureParameter.STRING,
				"x_message", null, SQLProcedureParameter.OUT);

		String strSQL = new StringBuffer().append(
				"QPO_VENDORS_WEB_PKG.get_vendor_products_list( ").append(
				vParameterList.getQuestionStr()).append(")").toString();
		// A beginRow of -1 loads every row; any other value loads pageRows rows starting at
		// beginRow.
		if (beginRow == -1) {
			iniOAObjectList(strSQL, vParameterList,
					"com.obmemex.vendor.VendorProduct", "x_count");
		} else {
			iniOAObjectList(strSQL, vParameterList,
					"com.obmemex.vendor.VendorProduct", beginRow, pageRows,
					"x_count");
		}
	}
	
	
	public List vendorProductList(VendorProductVo vendorInfoVo, Profile profile,int beginRow, int pageRows) throws Exception{
		List list = null;
		PrcRecord rec = null;
		VendorProductVo vsv = null;
		/** ParameterList */
		SQLProcedureParameterList vParameterList = null;
		SQLProcedureMessageList msgList = null;
		try {
			vParameterList = new SQLProcedureParameterList();
			vParameterList.setParameter(SQLProcedureParameter.STRING, "x_vendor_id",vendorInfoVo.getVendorId(),
									SQLProcedureParameter.IN);
			vParameterList.setParameter(SQLProcedureParameter.INTEGER,
					"x_count", null, SQLProcedureParameter.OUT);
			vParameterList.setParameter(SQLProcedureParameter.OBJECT,
					"x_recordset", null, SQLProcedureParameter.OUT);
			vParameterList.setParameter(SQLProcedureParameter.INTEGER,
					"x_retcode", null, SQLProcedureParameter.OUT);
			vParameterList.setParameter(SQLProcedureParameter.STRING,
					"x_message", null, SQLProcedureParameter.OUT);

			String strSQL = new StringBuffer().append(
					"QPO_VENDORS_WEB_PKG.get_vendor_products_list( ").append(
					vParameterList.getQuestionStr()).append(")").toString();

			// Here pageRows, not beginRow, picks the unpaged form: -1 loads every row, and any
			// other value pages from beginRow.
			if (pageRows != -1) {
				prcRecordSet = new PrcRecordSet(strSQL.toString(),
						vParameterList, beginRow, pageRows, "x_count");
			} else {
				prcRecordSet = new PrcRecordSet(strSQL.toString(),
						vParameterList, "x_count");
			}
			
			msgList = prcRecordSet.procedureMessageList;

			setPrcRecordSet(prcRecordSet);
			// Each record's named columns are copied into a VendorProductVo. When the set is
			// empty, list stays null, which the action turns into a record count of 0.
			if (prcRecordSet != null && prcRecordSet.size() > 0) {
				list=new ArrayList();
				for (int i = 0; i < prcRecordSet.size(); i++) {
					rec = (PrcRecord) prcRecordSet.get(i);
					vsv = new VendorProductVo();
					vsv.setDetailId(rec.getValue("detail_id"));
					vsv.setVendorId(rec.getValue("vendor_id"));
					vsv.setItemCateDesc(rec.getValue("category_desc"));
					vsv.setItemCateId(rec.getValue("item_category_id"));
					vsv.setItemCateType(rec.getValue("item_category_type"));
					vsv.setItemCateCode(rec.getValue("category_code"));
					
					list.add(vsv);
				}
			}
			
			// The first message is taken as the total row count, and blank text counts as 0; "57"
			// gives 57. Non-numeric text makes parseInt throw NumberFormatException, which reaches
			// the catch below.
			if(msgList != null){
				SQLProcedureMessage  message = msgList.getMessage(0);
				String str = message.getMessage();
				if(PubFunc.toTrim(str).equals(""))
					str = "0";
				this.setRecortCount(Integer.parseInt(str));
			}
			
		} catch (Exception ex) {
			// The exception is printed and then rethrown unchanged, so the caller still sees the
			// failure.
			ex.printStackTrace();
			throw ex;
		}
		return list;
	}
	

	
	/**
	 * @param prcRecordSet The prcRecordSet transfer.
	 */
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	/**
	 * @param recortCount The recortCount transfer.
	 */
	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}


}
