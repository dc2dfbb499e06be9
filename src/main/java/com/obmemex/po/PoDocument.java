package com.obmemex.po;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.PoDocumentTypeList;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 采购文档(包括采购申请和采购订单)
 */
public class PoDocument extends OAObject {
	// 采购订单标题
	private PoHeader poHeader = null;

	// 采购订单行列表
	private PoLineList poStdLineList = null;

	// 未收货的采购订单行列表
	private PoLineList poUnRcvLineList = null;

	/**
	 * Header ID used by every lazy loader below. It is set by the constructor or by iniObject.
	 */
	private String poHeaderID = null;

	/**
	 * PoDocument构造函数.
	 * 
	 * @param poHeaderID
	 *            采购文档ID
	 */
	public PoDocument(String poHeaderID) throws Exception {
		this.poHeaderID = poHeaderID;
	}

	public PoDocument() {
	}
	
	/**
	 * BktHeader 信息.
	 * 
	 * @param user_id
	 *            操作用户ID
	 * @param resp_id
	 *            职责ID
	 * @return BKTHeader 信息
	 */
	public PoHeader getBktHeader(String user_id, String resp_id)
			throws Exception {
		if (poHeader == null) {
			poHeader = new PoHeader();
		}

		// The header object is reused, but the blanket header is fetched again on every call.
		poHeader.getBktPoHeader(poHeaderID, user_id, resp_id);

		return poHeader;
	}

	/**
	 * Bkt 行列表.
	 * 
	 * @param user_id
	 *            操作用户ID
	 * @param resp_id
	 *            职责ID
	 * @return 采购申请单 Bkt 行列表
	 */
	public PoLineList getBktLineList(String user_id, String resp_id)
			throws Exception {
		// The same list field is shared with getStdLineList. Whichever method
		// fills it first determines what the other returns.
		if (poStdLineList == null) {
			poStdLineList = new PoLineList();
		}

		poStdLineList.getBktPoLines(poHeaderID, user_id, resp_id);

		return poStdLineList;
	}

	/**
	 * 获取采购申请单说明.
	 * 
	 * @return 采购申请单说明
	 */
	public String getComments() {
		return (String) getValue("comments");
	}

	/**
	 * 获取外部采购订单号.
	 * 
	 * @return 外部采购订单号
	 */
	public String getExternPoNum() {
		// The external PO number is stored in the attribute10 field.
		return (String) getValue("attribute10");
	}

	/**
	 * 获得采购申请单标题.
	 * 
	 * @return PoHeader对象
	 */
	public PoHeader getHeader() throws Exception {
		if (poHeader == null)
			poHeader = new PoHeader(poHeaderID);
		return this.poHeader;
	}

	/**
	 * 取采购单据类型.
	 * 
	 * @param op_org_id
	 *            操作单位ID
	 * @return 采购单据类型
	 */
	public static PoDocumentTypeList getPoDocumentTypeList(String op_org_id)
			throws Exception {
		PoDocumentTypeList po_doc_type_lists = new PoDocumentTypeList(op_org_id);
		
		return po_doc_type_lists;
	}

	/** 获取采购文档的标准编号. */
	public String getSegment1() throws Exception {
		if (poHeader == null)
			poHeader = new PoHeader(poHeaderID);
		String strSegment1 = "";
		strSegment1 = poHeader.getPoHeaderSegment1();
		return strSegment1;
	}

	/**
	 * 获得标准采购申请单行列表.
	 * 
	 * @return 采购申请单标准行列表
	 */
	public PoLineList getStdLineList(int nBeginRow, int nPageSize)
			throws Exception {
		// Paging arguments take effect only on the first call. Later calls return the cached list
		// whatever nBeginRow and nPageSize are.
		if (poStdLineList == null)
			poStdLineList = new PoLineList(poHeaderID, nBeginRow, nPageSize);
		return poStdLineList;
	}
	
	/**
	 * 获取采购申请单行列表,不分页
	 */
	public PoLineList getStdLineList() throws Exception {
		if (poStdLineList == null)
			poStdLineList = new PoLineList(poHeaderID);
		return poStdLineList;
	}

	/**
	 * 取订单行未收货数量对象数组.
	 * 
	 * @param inv_org_id
	 *            收货库存ORG_ID
	 * @param op_org_id
	 *            操作单位ORG_ID
	 * @param user_name
	 *            操作用户ID
	 * @return 订单行未收货数量对象数组
	 */
	public PoLineList getUnRcvPoLines(String inv_org_id, String op_org_id,
			String user_name, String externPoNum) throws Exception {
		// A null or empty header ID is rejected because the unreceived-line query needs it.
		if (this.poHeaderID == null || this.poHeaderID.length() == 0)
			throw new Exception("PoDocument.getUnRcvPoLines():参数传递错误！poHeaderID="
					+ this.poHeaderID);

		// The unreceived lines are queried once and kept in poUnRcvLineList.
		if (poUnRcvLineList == null) {
			poUnRcvLineList = PoLineList.getUnRcvPoLines(poHeaderID, op_org_id,
					inv_org_id, user_name, externPoNum);
		}
		return poUnRcvLineList;
	}

	public String getVendorID() {
		return (String) getValue("vendor_id");
	}

	
	public String getVendorName() {
		return (String) getValue("vendor_name");
	}
	
	public String getVendorOrderNum() {
		return (String) getValue("vendor_order_num");
	}
	
	public String getVendorSiteID() {
		return (String) getValue("vendor_site_id");
	}

	/**
	 * Fills the object from a record set row. po_header_id becomes both the object ID and the
	 * header ID used by the loaders. segment1 becomes the name and comments becomes the
	 * description.
	 */
	public void iniObject(SQLRecordSet rs) throws Exception {
		super.setID(rs.getString("po_header_id"));
		super.setName(rs.getString("segment1"));
		super.setDesc(rs.getString("comments"));
		super.setFieldList(new SQLFieldList(rs));
		this.poHeaderID = rs.getString("po_header_id");
	}
}
