/*
 * Struts form bean holding request values for paging, deleting lines and moving a line. All of
 * them are plain strings or a string array with no validation, so callers must parse lineIdx and
 * pageSize themselves.
 */
package com.obmemex.vendorassess;

import org.apache.struts.action.ActionForm;

public class VendorAssessForm extends ActionForm
{
    private String lineIdx = null;
    private String pageSize = null;
    /**
     * An array, so that one request can carry several line ids to delete; it stays null unless it
     * is set.
     */
    private String[] delLineId;
    private String moveLineId;
    private String moveType;

    public VendorAssessForm()
    {

    }
    
    public String[] getDelLineId() {
        return delLineId;
    }

    public String getLineIdx() {
        return lineIdx;
    }
    
    public String getMoveLineId() {
        return moveLineId;
    }
    
    public String getMoveType() {
        return moveType;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setDelLineId(String[] delLineId) {
        this.delLineId = delLineId;
    }

    public void setLineIdx(String lineIdx) {
        this.lineIdx = lineIdx;
    }    

    public void setMoveLineId(String moveLineId) {
        this.moveLineId = moveLineId;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
