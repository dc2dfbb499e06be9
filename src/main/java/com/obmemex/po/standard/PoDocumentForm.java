/*
 * Struts form bean that carries purchase order query filters, header and vendor fields, one order
 * line, and per-distribution value arrays between pages and actions. Plain getters and setters
 * hold the values. Four reset methods each refill one group, either to defaults (getOld false) or
 * from request parameters (getOld true), with missing parameters replaced by "" or a default.
 * reset also takes a PoDocumentList out of the session. Because the groups overlap on segment1,
 * the order in which the reset methods are called decides which value survives.
 */
package com.obmemex.po.standard;

import com.obmemex.pub.FuncString;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class PoDocumentForm extends ActionForm {
    private String dateFrom = null;
    private String poComments = null;
    private String dateTo = null;
    private String agentName = null;
    private String vendorName = null;
    /**
     * Starting row kept as text; defaults to "1" in reset and resetAll.
     */
    private String lineIdx = null;
    /**
     * Page size kept as text; defaults to "12" in reset and resetAll.
     */
    private String pageSize = null;
    /**
     * Changed only through its setter; none of the reset methods touch it.
     */
    private String isBackFrom = null;
    /**
     * Filled from the repeated "cb" parameter. It stays null when none is sent, and reset with
     * getOld false also sets it to null rather than to an empty array.
     */
    private String[] cb = null;
    /**
     * Set only by reset with getOld true, from the session; the default branch leaves it as it
     * was.
     */
    private PoDocumentList poDocList = null;
    private String vendorID = null;
    /**
     * Filled from the "VendorSite" parameter, the same name DefaultLocationServlet reads.
     */
    private String vendorSiteID = null;
    /**
     * Filled from the "contactList" parameter.
     */
    private String contactID = null;
    private String shipLocationID = null;
    private String billLocationID = null;
    private String agentID = null;
    private String lineTypeID = null;
    /**
     * Filled from the "invItemID" parameter by resetLine.
     */
    private String itemID = null;
    private String lineQuantity = null;
    /**
     * Filled from the "itemUnit" parameter.
     */
    private String uomCode = null;
    /**
     * Filled from the "itemPrice" parameter.
     */
    private String unitPrice = null;
    private String itemDesc = null;
    /**
     * These nine arrays are filled only by resetDist, each from its own repeated parameter.
     * Nothing checks that their lengths agree.
     */
    private String[] checkDist = null;
    private String[] demandInv = null;
    private String[] subInv = null;
    private String[] distQuantity = null;
    /**
     * Read from the repeated "dateFrom" parameter, the name reset and resetAll read into dateFrom
     * as a single value.
     */
    private String[] needbyDate = null;
    /**
     * Read from the repeated "dateTo" parameter, shared in the same way with dateTo.
     */
    private String[] expendDate = null;
    private String[] projectID = null;
    private String[] taskID = null;
    private String[] expendType = null;
    private String segment1 = null;
    private String approvedFlag = null;
    private String attribute10 = null;
    /**
     * Set only by resetAll with getOld true or by its setter; the default branch of resetAll
     * leaves it unchanged.
     */
    private String receiverName = null;
    /**
     * Eleven empty strings. resetDist assigns this one array by reference to every distribution
     * field, so writing an element through any of those fields changes all of them and later
     * defaults too.
     */
    private String[] initForms = new String[] { "", "", "", "", "", "", "", "", "", "", "" };

    /**
     * Constructor for PoDocumentForm
     */
    public PoDocumentForm() {
        super();
    }

    /**
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping, HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Performs no checks and returns an empty ActionErrors, so Struts treats every submission
        // as valid.
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    /**
     * Returns the dateFrom.
     *
     * @return String
     */
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * Returns the dateTo.
     *
     * @return String
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * Sets the dateFrom.
     *
     * @param dateFrom
     *            The dateFrom to set
     */
    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    /**
     * Sets the dateTo.
     *
     * @param dateTo
     *            The dateTo to set
     */
    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * Returns the agentName.
     *
     * @return String
     */
    public String getAgentName() {
        return agentName;
    }

    /**
     * Sets the agentName.
     *
     * @param agentName
     *            The agentName to set
     */
    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * Returns the vendorName.
     *
     * @return String
     */
    public String getVendorName() {
        return vendorName;
    }

    /**
     * Sets the vendorName.
     *
     * @param vendorName
     *            The vendorName to set
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Returns the lineIdx.
     *
     * @return String
     */
    public String getLineIdx() {
        return lineIdx;
    }

    /**
     * Sets the lineIdx.
     *
     * @param lineIdx
     *            The lineIdx to set
     */
    public void setLineIdx(String lineIdx) {
        this.lineIdx = lineIdx;
    }

    /**
     * Returns the pageSize.
     *
     * @return String
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * Returns the isBackFrom.
     *
     * @return String
     */
    public String getIsBackFrom() {
        return isBackFrom;
    }

    /**
     * Sets the pageSize.
     *
     * @param pageSize
     *            The pageSize to set
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Sets the isBackFrom.
     *
     * @param isBackFrom
     *            The isBackFrom to set
     */
    public void setIsBackFrom(String isBackFrom) {
        this.isBackFrom = isBackFrom;
    }

    /**
     * Returns the cb.
     *
     * @return String[]
     */
    public String[] getCb() {
        // Returns the stored array itself, so a caller's changes to its elements show up in the
        // form.
        return cb;
    }

    /**
     * Sets the cb.
     *
     * @param cb
     *            The cb to set
     */
    public void setCb(String[] cb) {
        this.cb = cb;
    }

    /**
     * Returns the poDocList.
     *
     * @return PoDocumentList
     */
    public PoDocumentList getPoDocList() {
        return poDocList;
    }

    /**
     * Sets the poDocList.
     *
     * @param poDocList
     *            The poDocList to set
     */
    public void setPoDocList(PoDocumentList poDocList) {
        this.poDocList = poDocList;
    }

    public String getAgentID() {
        return agentID;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getShipLocationID() {
        return shipLocationID;
    }

    public void setShipLocationID(String shipLocationID) {
        this.shipLocationID = shipLocationID;
    }

    public String getBillLocationID() {
        return billLocationID;
    }

    public void setBillLocationID(String billLocationID) {
        this.billLocationID = billLocationID;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public String getVendorSiteID() {
        return vendorSiteID;
    }

    public void setVendorSiteID(String vendorSiteID) {
        this.vendorSiteID = vendorSiteID;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemID() {
        return itemID;
    }

    public String getLineQuantity() {
        return lineQuantity;
    }

    public String getLineTypeID() {
        return lineTypeID;
    }

    public String getPoComments() {
        return poComments;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setLineQuantity(String lineQuantity) {
        this.lineQuantity = lineQuantity;
    }

    public void setLineTypeID(String lineTypeID) {
        this.lineTypeID = lineTypeID;
    }

    public void setPoComments(String poComments) {
        this.poComments = poComments;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public void getDistInfo(HttpServletRequest request) {
        request.getParameter("poDocumentForm");
    }

    public String[] getCheckDist() {
        return checkDist;
    }

    public void setCheckDist(String[] checkDist) {
        this.checkDist = checkDist;
    }

    public String[] getDemandInv() {
        return demandInv;
    }

    public void setDemandInv(String[] demandInv) {
        this.demandInv = demandInv;
    }

    public String[] getDistQuantity() {
        return distQuantity;
    }

    public String[] getExpendDate() {
        return expendDate;
    }

    public String[] getExpendType() {
        return expendType;
    }

    public String[] getNeedbyDate() {
        return needbyDate;
    }

    public String[] getProjectID() {
        return projectID;
    }

    public String[] getSubInv() {
        return subInv;
    }

    public String[] getTaskID() {
        return taskID;
    }

    public void setDistQuantity(String[] distQuantity) {
        this.distQuantity = distQuantity;
    }

    public void setExpendDate(String[] expendDate) {
        this.expendDate = expendDate;
    }

    public void setExpendType(String[] expendType) {
        this.expendType = expendType;
    }

    public void setNeedbyDate(String[] needbyDate) {
        this.needbyDate = needbyDate;
    }

    public void setProjectID(String[] projectID) {
        this.projectID = projectID;
    }

    public void setSubInv(String[] subInv) {
        this.subInv = subInv;
    }

    public void setTaskID(String[] taskID) {
        this.taskID = taskID;
    }

    public String getSegment1() {
        return this.segment1;
    }

    public String getApprovedFlag() {
        return this.approvedFlag;
    }

    public String getAttribute10() {
        return this.attribute10;
    }

    public void setApprovedFlag(String approvedFlag) {
        this.approvedFlag = approvedFlag;
    }

    public void setSegment1(String segment1) {
        this.segment1 = segment1;
    }

    public void setAttribute10(String attribute10) {
        this.attribute10 = attribute10;
    }

    /**
     * Refills the query filters, paging and cb. With getOld false it loads fixed defaults; with
     * getOld true it reads the same-named request parameters.
     */
    public void reset(HttpServletRequest request, boolean getOld) {

        // Defaults: empty filters, first row "1", page size "12", no cb values.
        if (!getOld) {
            this.approvedFlag = "";
            this.attribute10 = "";
            this.segment1 = "";
            this.dateFrom = "";
            this.poComments = "";
            this.dateTo = "";
            this.agentName = "";
            this.vendorName = "";
            this.lineIdx = "1";
            this.pageSize = "12";
            this.cb = null;
        } else {
            // getParameter returns null for an absent parameter; those nulls are replaced below. A
            // parameter sent as an empty string stays "", because only null is replaced.
            this.approvedFlag = request.getParameter("approvedFlag");
            this.attribute10 = request.getParameter("attribute10");
            this.segment1 = request.getParameter("segment1");
            this.dateFrom = request.getParameter("dateFrom");
            this.poComments = request.getParameter("poComments");
            this.dateTo = request.getParameter("dateTo");
            this.agentName = request.getParameter("agentName");
            this.vendorName = request.getParameter("vendorName");
            this.lineIdx = request.getParameter("lineIdx");
            this.pageSize = request.getParameter("pageSize");
            // cb is the one field here left null when absent; the caller must null-check it.
            this.cb = request.getParameterValues("cb");
            if (this.approvedFlag == null)
                this.approvedFlag = "";
            if (this.attribute10 == null)
                this.attribute10 = "";
            if (this.segment1 == null)
                this.segment1 = "";
            if (this.dateFrom == null)
                this.dateFrom = "";
            if (this.poComments == null)
                this.poComments = "";
            if (this.dateTo == null)
                this.dateTo = "";
            if (this.agentName == null)
                this.agentName = "";
            if (this.vendorName == null)
                this.vendorName = "";
            // For example, when lineIdx is not sent it becomes "1", and a missing pageSize becomes
            // "12", matching the default branch.
            if (this.lineIdx == null)
                this.lineIdx = "1";
            if (this.pageSize == null)
                this.pageSize = "12";

            // The list is removed right after it is read, so it is handed over once. A second
            // reset with getOld true finds nothing and sets poDocList to null.
            HttpSession session = request.getSession();
            this.poDocList = (PoDocumentList)session.getAttribute("queryPoDocumentList");
            session.removeAttribute("queryPoDocumentList");
        }

    }

    /**
     * Refills the same filters as reset plus vendor, site, contact, ship and bill locations, agent
     * and receiver. Unlike reset, it never touches cb or poDocList.
     */
    public void resetAll(HttpServletRequest request, boolean getOld) {
        if (!getOld) {
            this.approvedFlag = "";
            this.attribute10 = "";
            this.segment1 = "";
            this.dateFrom = "";
            this.poComments = "";
            this.dateTo = "";
            this.agentName = "";
            this.vendorName = "";
            this.lineIdx = "1";
            this.pageSize = "12";
            // The default branch clears the vendor-related IDs to "" but leaves receiverName
            // unchanged.
            this.vendorID = "";
            this.vendorSiteID = "";
            this.contactID = "";
            this.shipLocationID = "";
            this.billLocationID = "";
            this.agentID = "";
        } else {
            this.approvedFlag = request.getParameter("approvedFlag");
            this.attribute10 = request.getParameter("attribute10");
            this.segment1 = request.getParameter("segment1");
            this.dateFrom = request.getParameter("dateFrom");
            this.poComments = request.getParameter("poComments");
            this.dateTo = request.getParameter("dateTo");
            this.agentName = request.getParameter("agentName");
            this.vendorName = request.getParameter("vendorName");
            this.lineIdx = request.getParameter("lineIdx");
            this.pageSize = request.getParameter("pageSize");
            // Parameter names differ from field names for two fields: vendorSiteID comes from
            // "VendorSite" and contactID from "contactList".
            this.vendorID = request.getParameter("vendorID");
            this.vendorSiteID = request.getParameter("VendorSite");
            this.contactID = request.getParameter("contactList");
            this.shipLocationID = request.getParameter("shipLocationID");
            this.billLocationID = request.getParameter("billLocationID");
            this.agentID = request.getParameter("agentID");
            // The only value passed through FuncString.toString; the null check below still covers
            // it.
            this.receiverName = FuncString.toString(request.getParameter("receive_name"));

            if (this.approvedFlag == null)
                this.approvedFlag = "";
            if (this.attribute10 == null)
                this.attribute10 = "";
            if (this.segment1 == null)
                this.segment1 = "";
            if (this.dateFrom == null)
                this.dateFrom = "";
            if (this.poComments == null)
                this.poComments = "";
            if (this.dateTo == null)
                this.dateTo = "";
            if (this.agentName == null)
                this.agentName = "";
            if (this.vendorName == null)
                this.vendorName = "";
            // Same "1" and "12" fallbacks as reset, so both methods give identical paging
            // defaults.
            if (this.lineIdx == null)
                this.lineIdx = "1";
            if (this.pageSize == null)
                this.pageSize = "12";
            if (this.vendorID == null)
                this.vendorID = "";
            if (this.vendorSiteID == null)
                this.vendorSiteID = "";
            if (this.contactID == null)
                this.contactID = "";
            if (this.shipLocationID == null)
                this.shipLocationID = "";
            if (this.billLocationID == null)
                this.billLocationID = "";
            if (this.receiverName == null)
                this.receiverName = "";
            if (this.agentID == null)
                this.agentID = "";
        }

    }

    /**
     * Refills one order line's type, item, quantity, unit, price and description, plus segment1,
     * either to "" or from request parameters.
     */
    public void resetLine(HttpServletRequest request, boolean getOld) {

        if (!getOld) {
            this.lineTypeID = "";
            this.itemID = "";
            this.lineQuantity = "";
            this.uomCode = "";
            this.unitPrice = "";
            this.itemDesc = "";
            // segment1 is cleared here too, so calling resetLine with getOld false after reset or
            // resetAll empties the segment1 they set.
            this.segment1 = "";
        } else {
            this.segment1 = request.getParameter("segment1");
            this.lineTypeID = request.getParameter("lineTypeID");
            // Field and parameter names differ: item comes from "invItemID", unit from "itemUnit",
            // price from "itemPrice".
            this.itemID = request.getParameter("invItemID");
            this.lineQuantity = request.getParameter("lineQuantity");
            this.uomCode = request.getParameter("itemUnit");
            this.unitPrice = request.getParameter("itemPrice");
            this.itemDesc = request.getParameter("itemDesc");
            if (this.lineTypeID == null)
                this.lineTypeID = "";
            if (this.itemID == null)
                this.itemID = "";
            if (this.lineQuantity == null)
                this.lineQuantity = "";
            if (this.uomCode == null)
                this.uomCode = "";
            if (this.unitPrice == null)
                this.unitPrice = "";
            if (this.itemDesc == null)
                this.itemDesc = "";
            if (this.segment1 == null)
                this.segment1 = "";
        }

    }

    /**
     * Refills the nine distribution arrays, from repeated request parameters or the shared
     * initForms default.
     */
    public void resetDist(HttpServletRequest request, boolean getOld) {

        if (!getOld) {
            // Every array gets the same initForms instance, so each reports length 11 until
            // parameters are read.
            this.demandInv = initForms;
            this.subInv = initForms;
            this.distQuantity = initForms;
            this.needbyDate = initForms;
            this.expendDate = initForms;
            this.projectID = initForms;
            this.taskID = initForms;
            this.expendType = initForms;
            this.checkDist = initForms;
        } else {
            // Each array holds the repeated field's values in submission order. Lengths may
            // differ, for example three quantities alongside one checkDist value.
            this.demandInv = request.getParameterValues("InventoryOrg");
            this.subInv = request.getParameterValues("subInventory");
            this.distQuantity = request.getParameterValues("distQuantity");
            this.needbyDate = request.getParameterValues("dateFrom");
            this.expendDate = request.getParameterValues("dateTo");
            this.projectID = request.getParameterValues("projectID");
            this.taskID = request.getParameterValues("taskNum");
            this.expendType = request.getParameterValues("expenditureType");
            this.checkDist = request.getParameterValues("checkDist");

            // Only missing parameters fall back to initForms. A submitted array keeps its own
            // length, which can be shorter than 11.
            if (this.demandInv == null)
                this.demandInv = initForms;
            if (this.subInv == null)
                this.subInv = initForms;
            if (this.distQuantity == null)
                this.distQuantity = initForms;
            if (this.needbyDate == null)
                this.needbyDate = initForms;
            if (this.expendDate == null)
                this.expendDate = initForms;
            if (this.projectID == null)
                this.projectID = initForms;
            if (this.taskID == null)
                this.taskID = initForms;
            if (this.expendType == null)
                this.expendType = initForms;
            if (this.checkDist == null)
                this.checkDist = initForms;
        }

    }

    /**
     * Returns the receiverName.
     * @return String
     */
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Sets the receiverName.
     * @param receiverName The receiverName to set
     */
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

}
