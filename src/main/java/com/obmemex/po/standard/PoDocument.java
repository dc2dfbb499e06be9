/*
 * Represents one purchase order header, whose columns are read by name from the field list that
 * iniObject builds out of a record set row. iniObject also sets the base object's ID, name and
 * description, and stores the header ID. That ID, from either the constructor or iniObject, keys
 * the PoHeader and the standard PoLineList, which are built on first request and then cached in
 * fields. getSegment1 and getHeader share the same cached header.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.PoDocumentTypeList;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PoDocument extends OAObject {
    private PoHeader poHeader = null;
    private PoLineList poStdLineList = null;
    private PoLineList poUnRcvLineList = null;
    /**
     * Null after the no-argument constructor until iniObject runs; the lazy loaders pass it on
     * unchecked.
     */
    private String poHeaderID = null;

    public PoDocument(String poHeaderID) throws Exception {
        this.poHeaderID = poHeaderID;
    }

    public PoDocument() {
        this.poHeaderID = null;
    }

    public String getVendorOrderNum() {
        return getValue("vendor_order_num");
    }

    public String getVendorID() {
        return getValue("vendor_id");
    }

    public String getVendorSiteID() {
        return getValue("vendor_site_id");
    }

    public String getVendorName() {
        return getValue("vendor_name");
    }

    public String getComments() {
        return getValue("comments");
    }

    public String getExternPoNum() {
        return getValue("attribute10");
    }

    /**
     * The header is built with the userId and respId of the first call only. Later calls, here or
     * in getHeader, reuse it even when given other IDs.
     */
    public String getSegment1(String userId, String respId) throws Exception {
        if (this.poHeader == null)
            this.poHeader = new PoHeader(this.poHeaderID, userId, respId);

        String strSegment1 = "";
        strSegment1 = this.poHeader.getPoHeaderSegment1();
        return strSegment1;
    }

    // 根据登陆用户(userId)、所在职责(respId) 获取表头记录
    public PoHeader getHeader(String userId, String respId) throws Exception {
        if (this.poHeader == null)
            this.poHeader = new PoHeader(this.poHeaderID, userId, respId);

        return this.poHeader;
    }

    public PoLineList getStdLineList() throws Exception {
        if (this.poStdLineList == null)
            this.poStdLineList = new PoLineList(this.poHeaderID, null);

        return this.poStdLineList;
    }

    /**
     * Whichever overload runs first fills poStdLineList. Later calls of either overload return
     * that list and ignore the paging arguments.
     */
    public PoLineList getStdLineList(int nBeginRow, int nPageSize) throws Exception {
        if (this.poStdLineList == null)
            this.poStdLineList = new PoLineList(this.poHeaderID, null, nBeginRow, nPageSize);

        return this.poStdLineList;
    }

    /**
     * Builds a new list on every call; nothing is cached on the document.
     */
    public static PoDocumentTypeList getPoDocumentTypeList(String opOrgID) throws Exception {
        PoDocumentTypeList poDocTypeList = new PoDocumentTypeList(opOrgID);
        return poDocTypeList;
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        // The row must provide po_header_id, segment1 and comments. segment1 becomes the name and
        // comments the description.
        super.setID(rs.getString("po_header_id"));
        super.setName(rs.getString("segment1"));
        super.setDesc(rs.getString("comments"));
        // This field list backs the getValue lookups in the column getters above.
        super.setFieldList(new SQLFieldList(rs));

        // Gives objects made with the no-argument constructor the key that getHeader and
        // getStdLineList need.
        this.poHeaderID = rs.getString("po_header_id");
    }
}
