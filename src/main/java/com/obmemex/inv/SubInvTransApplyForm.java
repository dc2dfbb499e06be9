/*
 * Struts form bean that holds header values as strings and per-line values as string arrays, all
 * filled from request parameters. Most getters turn a null field into "" or into a shared array of
 * eleven empty strings, so readers rarely see null; getLineIdx and getPageSize are the exceptions.
 * reset(request, getOld) either starts a fresh form with fixed defaults or copies every field from
 * the request parameter of the same name. The setters store values as given, and validate accepts
 * any input.
 */
package com.obmemex.inv;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SubInvTransApplyForm
    extends ActionForm {

    /**
     * Single-valued fields, each filled from one request parameter; null is allowed here and most
     * getters replace it on read.
     */
    private String opType = null;
    private String lineIdx = null;
    private String pageSize = null;
    private String docType = null;
    private String docStatus = null;
    private String docNum = null;
    private String docDesc = null;
    private String dateFrom = null;
    private String dateTo = null;
    private String approveLevel = null;
    private String headerID = null;
    private String applyDate = null;
    private String reqEmployeeID = null;
    private String currEmployeeID = null;
    private String currEmployeeName = null;
    private String nextEmployeeID = null;
    private String issueOrgID = null;
    private String fromSubinvName = null;
    private String toSubinvName = null;
    private String approvalNotes = null;
    private String rb = null;
    /**
     * Array fields, each filled from every value of one request parameter.
     */
    private String[] lineID = null;
    private String[] segment1 = null;
    private String[] itemID = null;
    private String[] itemDesc = null;
    private String[] isControl = null;
    private String[] num = null;
    private String[] sn = null;
    private String[] pic = null;
    private String[] picNum = null;
    private String[] transNum = null;
    private String[] fromLocator = null;
    private String[] toLocator = null;
    private String[] inStock = null;
    /**
     * Created once per form and handed out by reference as the default for every array field, both
     * in the getters and in reset; writing into it through one getter changes what every other
     * defaulted array returns.
     */
    private String[] initForms;

    /**
     * Leaves every field null except initForms, so the getters' fallbacks supply values until
     * reset or the setters run; opType stays null through its field initializer.
     */
    public SubInvTransApplyForm() {
        lineIdx = null;
        pageSize = null;
        docType = null;
        docStatus = null;
        docNum = null;
        docDesc = null;
        dateFrom = null;
        dateTo = null;
        approveLevel = null;
        headerID = null;
        applyDate = null;
        reqEmployeeID = null;
        currEmployeeID = null;
        currEmployeeName = null;
        nextEmployeeID = null;
        issueOrgID = null;
        fromSubinvName = null;
        toSubinvName = null;
        approvalNotes = null;
        rb = null;
        lineID = null;
        itemID = null;
        itemDesc = null;
        isControl = null;
        inStock = null;
        segment1 = null;
        num = null;
        sn = null;
        pic = null;
        picNum = null;
        transNum = null;
        fromLocator = null;
        toLocator = null;
        // Eleven entries, so a defaulted array reads as eleven blank strings to code that loops
        // over it.
        initForms = new String[] {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""};

    }

    /**
     * Like most header getters, returns "" instead of null, so a page can print the value without
     * a null check even after a setter stored null.
     */
    public String getApplyDate() {
        String applyDate_ = this.applyDate;
        if (applyDate_ == null) {
            applyDate_ = "";
        }
        return (applyDate_);
    }

    public String getApprovalNotes() {
        String approvalNotes_ = this.approvalNotes;
        if (approvalNotes_ == null) {
            approvalNotes_ = "";
        }
        return (approvalNotes_);
    }

    public String getApproveLevel() {
        String approveLevel_ = this.approveLevel;
        if (approveLevel_ == null) {
            approveLevel_ = "";
        }
        return (approveLevel_);
    }

    public String getCurrEmployeeID() {
        String currEmployeeID_ = this.currEmployeeID;
        if (currEmployeeID_ == null) {
            currEmployeeID_ = "";
        }
        return (currEmployeeID_);
    }

    public String getCurrEmployeeName() {
        String currEmployeeName_ = this.currEmployeeName;
        if (currEmployeeName_ == null) {
            currEmployeeName_ = "";
        }
        return (currEmployeeName_);
    }

    public String getDateFrom() {
        String dateFrom_ = this.dateFrom;
        if (dateFrom_ == null) {
            dateFrom_ = "";
        }
        return (dateFrom_);
    }

    public String getDateTo() {
        String dateTo_ = this.dateTo;
        if (dateTo_ == null) {
            dateTo_ = "";
        }
        return (dateTo_);
    }

    public String getDocDesc() {
        String docDesc_ = this.docDesc;
        if (docDesc_ == null) {
            docDesc_ = "";
        }
        return (docDesc_);
    }

    public String getDocNum() {
        String docNum_ = this.docNum;
        if (docNum_ == null) {
            docNum_ = "";
        }
        return (docNum_);
    }

    public String getDocStatus() {
        String docStatus_ = this.docStatus;
        if (docStatus_ == null) {
            docStatus_ = "";
        }
        return (docStatus_);
    }

    public String getDocType() {
        String docType_ = this.docType;
        if (docType_ == null) {
            docType_ = "";
        }
        return (docType_);
    }

    /**
     * Array getters fall back to the shared initForms instance, not a fresh array, so a null field
     * reads as eleven empty strings.
     */
    public String[] getFromLocator() {
        String[] fromLocator_ = this.fromLocator;
        if (fromLocator_ == null) {
            fromLocator_ = this.initForms;
        }
        return (fromLocator_);
    }

    public String getFromSubinvName() {
        String fromSubinvName_ = this.fromSubinvName;
        if (fromSubinvName_ == null) {
            fromSubinvName_ = "";
        }
        return (fromSubinvName_);
    }

    public String getHeaderID() {
        String headerID_ = this.headerID;
        if (headerID_ == null) {
            headerID_ = "";
        }
        return (headerID_);
    }

    public String[] getInStock() {
        String[] inStock_ = this.inStock;
        if (inStock_ == null) {
            inStock_ = this.initForms;
        }
        return (inStock_);
    }

    public String[] getIsControl() {
        String[] isControl_ = this.isControl;
        if (isControl_ == null) {
            isControl_ = this.initForms;
        }
        return (isControl_);
    }

    public String getIssueOrgID() {
        String issueOrgID_ = this.issueOrgID;
        if (issueOrgID_ == null) {
            issueOrgID_ = "";
        }
        return (issueOrgID_);
    }

    public String[] getItemDesc() {
        String[] itemDesc_ = this.itemDesc;
        if (itemDesc_ == null) {
            itemDesc_ = this.initForms;
        }
        return (itemDesc_);
    }

    public String[] getItemID() {
        String[] itemID_ = this.itemID;
        if (itemID_ == null) {
            itemID_ = this.initForms;
        }
        return (itemID_);
    }

    public String[] getLineID() {
        String[] lineID_ = this.lineID;
        if (lineID_ == null) {
            lineID_ = this.initForms;
        }
        return (lineID_);
    }

    /**
     * Has no fallback, so it returns null when the field is null, for example after construction
     * and before reset.
     */
    public String getLineIdx() {
        return (this.lineIdx);
    }

    public String getNextEmployeeID() {
        String nextEmployeeID_ = this.nextEmployeeID;
        if (nextEmployeeID_ == null) {
            nextEmployeeID_ = "";
        }
        return (nextEmployeeID_);
    }

    public String[] getNum() {
        String[] num_ = this.num;
        if (num_ == null) {
            num_ = this.initForms;
        }
        return (num_);
    }

    public String getOpType() {
        String opType_ = this.opType;
        if (opType_ == null) {
            opType_ = "";
        }
        return (opType_);
    }

    /**
     * Like getLineIdx, this passes null through when neither reset nor the setter has run.
     */
    public String getPageSize() {
        return (this.pageSize);
    }

    public String[] getPic() {
        String[] pic_ = this.pic;
        if (pic_ == null) {
            pic_ = this.initForms;
        }
        return (pic_);
    }

    public String[] getPicNum() {
        String[] picNum_ = this.picNum;
        if (picNum_ == null) {
            picNum_ = this.initForms;
        }
        return (picNum_);
    }

    public String getRb() {
        String rb_ = this.rb;
        if (rb_ == null) {
            rb_ = "";
        }
        return (rb_);
    }

    public String getReqEmployeeID() {
        String reqEmployeeID_ = this.reqEmployeeID;
        if (reqEmployeeID_ == null) {
            reqEmployeeID_ = "";
        }
        return (reqEmployeeID_);
    }

    public String[] getSegment1() {
        String[] segment1_ = this.segment1;
        if (segment1_ == null) {
            segment1_ = this.initForms;
        }
        return (segment1_);
    }

    public String[] getSn() {
        String[] sn_ = this.sn;
        if (sn_ == null) {
            sn_ = this.initForms;
        }
        return (sn_);
    }

    public String[] getToLocator() {
        String[] toLocator_ = this.toLocator;
        if (toLocator_ == null) {
            toLocator_ = this.initForms;
        }
        return (toLocator_);
    }

    public String getToSubinvName() {
        String toSubinvName_ = this.toSubinvName;
        if (toSubinvName_ == null) {
            toSubinvName_ = "";
        }
        return (toSubinvName_);
    }

    public String[] getTransNum() {
        String[] transNum_ = this.transNum;
        if (transNum_ == null) {
            transNum_ = this.initForms;
        }
        return (transNum_);
    }

    /**
     * Takes a boolean, so it is an overload and not the ActionForm reset(ActionMapping,
     * HttpServletRequest) hook; it runs only where code calls it. With getOld false it starts a
     * fresh form: lineIdx 1, pageSize 12 and approveLevel 1, every other header field "" and every
     * array initForms. With getOld true it copies each field from the request.
     */
    public void reset(HttpServletRequest request, boolean getOld) {
        if (!getOld) {
            // Even a fresh form takes opType and docType from the request, so these two carry
            // over; when the parameter is absent they stay null and their getters return "".
            this.opType = request.getParameter("opType");
            this.docType = request.getParameter("docType");
            this.lineIdx = "1";
            this.pageSize = "12";
            this.docStatus = "";
            this.docNum = "";
            this.docDesc = "";
            this.dateFrom = "";
            this.dateTo = "";
            this.approveLevel = "1";
            this.headerID = "";
            this.applyDate = "";
            this.reqEmployeeID = "";
            this.currEmployeeID = "";
            this.currEmployeeName = "";
            this.nextEmployeeID = "";
            this.issueOrgID = "";
            this.fromSubinvName = "";
            this.approvalNotes = "";
            this.toSubinvName = "";
            this.rb = "";
            // After this branch all thirteen array fields point to the same initForms instance.
            this.lineID = this.initForms;
            this.itemID = this.initForms;
            this.itemDesc = this.initForms;
            this.isControl = this.initForms;
            this.inStock = this.initForms;
            this.segment1 = this.initForms;
            this.num = this.initForms;
            this.sn = this.initForms;
            this.pic = this.initForms;
            this.picNum = this.initForms;
            this.transNum = this.initForms;
            this.fromLocator = this.initForms;
            this.toLocator = this.initForms;

        }
        else {
            this.opType = request.getParameter("opType");
            this.docType = request.getParameter("docType");
            // getParameter yields the first value, or null when the name is absent; nulls are
            // defaulted below or by the getters.
            this.lineIdx = request.getParameter("lineIdx");
            this.pageSize = request.getParameter("pageSize");
            this.docStatus = request.getParameter("docStatus");
            this.docNum = request.getParameter("docNum");
            this.docDesc = request.getParameter("docDesc");
            this.dateFrom = request.getParameter("dateFrom");
            this.dateTo = request.getParameter("dateTo");
            this.approveLevel = request.getParameter("approveLevel");
            this.headerID = request.getParameter("headerID");
            this.applyDate = request.getParameter("applyDate");
            this.reqEmployeeID = request.getParameter("reqEmployeeID");
            this.currEmployeeID = request.getParameter("currEmployeeID");
            this.currEmployeeName = request.getParameter("currEmployeeName");
            this.nextEmployeeID = request.getParameter("nextEmployeeID");
            this.issueOrgID = request.getParameter("issueOrgID");
            this.fromSubinvName = request.getParameter("fromSubinvName");
            this.approvalNotes = request.getParameter("approvalNotes");
            this.toSubinvName = request.getParameter("toSubinvName");
            this.rb = request.getParameter("rb");
            // getParameterValues returns null for an absent name, and the getters then return
            // initForms. Each array is read on its own, so lengths can differ, e.g. three lineID
            // values but two sn values.
            this.lineID = request.getParameterValues("lineID");
            this.itemID = request.getParameterValues("itemID");
            this.itemDesc = request.getParameterValues("itemDesc");
            this.isControl = request.getParameterValues("isControl");
            this.inStock = request.getParameterValues("inStock");
            this.segment1 = request.getParameterValues("segment1");
            this.num = request.getParameterValues("num");
            this.sn = request.getParameterValues("sn");
            this.pic = request.getParameterValues("pic");
            this.picNum = request.getParameterValues("picNum");
            this.transNum = request.getParameterValues("transNum");
            this.fromLocator = request.getParameterValues("fromLocator");
            this.toLocator = request.getParameterValues("toLocator");
            // Only these three get defaults here, the same 1, 12 and 1 as a fresh form; lineIdx
            // and pageSize need it because their getters have no fallback.
            if (this.lineIdx == null) {
                this.lineIdx = "1";
            }
            if (this.pageSize == null) {
                this.pageSize = "12";
            }
            if (this.approveLevel == null) {
                this.approveLevel = "1";
            }
        }
    }

    /**
     * Setters store the value as given, including null; the getters supply defaults on read.
     */
    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApprovalNotes(String approvalNotes) {
        this.approvalNotes = approvalNotes;
    }

    public void setApproveLevel(String approveLevel) {
        this.approveLevel = approveLevel;
    }

    public void setCurrEmployeeID(String currEmployeeID) {
        this.currEmployeeID = currEmployeeID;
    }

    public void setCurrEmployeeName(String currEmployeeName) {
        this.currEmployeeName = currEmployeeName;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setDocDesc(String docDesc) {
        this.docDesc = docDesc;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public void setDocStatus(String docStatus) {
        this.docStatus = docStatus;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    /**
     * Array setters keep the caller's array reference, and passing null makes the getter return
     * initForms again.
     */
    public void setFromLocator(String[] fromLocator) {
        this.fromLocator = fromLocator;
    }

    public void setFromSubinvName(String fromSubinvName) {
        this.fromSubinvName = fromSubinvName;
    }

    public void setHeaderID(String headerID) {
        this.headerID = headerID;
    }

    public void setInStock(String[] inStock) {
        this.inStock = inStock;
    }

    public void setIsControl(String[] isControl) {
        this.isControl = isControl;
    }

    public void setIssueOrgID(String issueOrgID) {
        this.issueOrgID = issueOrgID;
    }

    public void setItemDesc(String[] itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemID(String[] itemID) {
        this.itemID = itemID;
    }

    public void setLineID(String[] lineID) {
        this.lineID = lineID;
    }

    public void setLineIdx(String lineIdx) {
        this.lineIdx = lineIdx;
    }

    public void setNextEmployeeID(String nextEmployeeID) {
        this.nextEmployeeID = nextEmployeeID;
    }

    public void setNum(String[] num) {
        this.num = num;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPic(String[] pic) {
        this.pic = pic;
    }

    public void setPicNum(String[] picNum) {
        this.picNum = picNum;
    }

    public void setRb(String rb) {
        this.rb = rb;
    }

    public void setReqEmployeeID(String reqEmployeeID) {
        this.reqEmployeeID = reqEmployeeID;
    }

    public void setSegment1(String[] segment1) {
        this.segment1 = segment1;
    }

    public void setSn(String[] sn) {
        this.sn = sn;
    }

    public void setToLocator(String[] toLocator) {
        this.toLocator = toLocator;
    }

    public void setToSubinvName(String toSubinvName) {
        this.toSubinvName = toSubinvName;
    }

    public void setTransNum(String[] transNum) {
        this.transNum = transNum;
    }

    /**
     * Returns an empty ActionErrors, so validation never reports an error for any input.
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return (errors);
    }

}
