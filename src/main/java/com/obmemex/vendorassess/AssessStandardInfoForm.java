package com.obmemex.vendorassess;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Search form for assessment standards. Its reset fills every field straight from request
 * parameters, and getAssessStandardInfoList relies on that to read the criteria.
 */
public class AssessStandardInfoForm extends ActionForm {
	  
	  private String assess_content = null;
    private String assess_type = null;
    private String marks = null;
    private String markrules = null;
    private String remarks = null; 
    private String startDateFrom = null;
    private String startDateTo = null;
    private String endDateFrom = null;
    private String endDateTo = null;

    
    private String lineIdx = null;

    private String pageSize = null;
	
	  // ------------------------------------------------------------ constructor
	 
	  public AssessStandardInfoForm() {
	  }

    public String getAssess_content() {
        return assess_content;
    }


    /**
     * @return Returns the assess_type.
     */
    public String getAssess_type() {
        return assess_type;
    }

    /**
     * @return Returns the endDateFrom.
     */
    public String getEndDateFrom() {
        return endDateFrom;
    }

    /**
     * @return Returns the endDateTo.
     */
    public String getEndDateTo() {
        return endDateTo;
    }

    /**
     * @return Returns the lineIdx.
     */
    public String getLineIdx() {
        return lineIdx;
    }


    /**
     * @return Returns the markrules.
     */
    public String getMarkrules() {
        return markrules;
    }

    /**
     * @return Returns the marks.
     */
    public String getMarks() {
        return marks;
    }

    /**
     * @return Returns the pageSize.
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * @return Returns the remarks.
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * @return Returns the startDateFrom.
     */
    public String getStartDateFrom() {
        return startDateFrom;
    }

    /**
     * @return Returns the startDateTo.
     */
    public String getStartDateTo() {
        return startDateTo;
    }

  
    /**
     * Reloads all fields from the request. Unlike the date fields, assess_content and assess_type
     * never stay null, and lineIdx and pageSize always hold a value that the action parses as an
     * int.
     */
    public void reset(HttpServletRequest request) {

	    	assess_content = request.getParameter("assess_content");
        assess_type = request.getParameter("assess_type");
        lineIdx = request.getParameter("lineIdx");
	      pageSize = request.getParameter("pageSize");
 	    	marks = request.getParameter("marks");
        markrules = request.getParameter("markrules");
        startDateFrom = request.getParameter("startDateFrom");
        startDateTo = request.getParameter("startDateTo");
        endDateFrom = request.getParameter("endDateFrom");
        endDateTo = request.getParameter("endDateTo"); 
        remarks = request.getParameter("remarks"); 
	        
	      if(assess_content == null)
	      	  assess_content = "";
          if(assess_type == null)
              assess_type = "";
	    	  // Defaults give the first row and eight rows per page when the request does not
	    	  // carry paging parameters.
	    	  if(lineIdx == null)
	    		  lineIdx = "1";
	      
	    	  if(pageSize == null)
	    	  	  pageSize = "8";
	  
	  }
    /**
     * @param assess_content The assess_content to set.
     */
    public void setAssess_content(String assess_content) {
        this.assess_content = assess_content;
    }
    
    /**
     * @param assess_type The assess_type to set.
     */
    public void setAssess_type(String assess_type) {
        this.assess_type = assess_type;
    }
    
    /**
     * @param endDate The endDateFrom to set.
     */
    public void setEndDateFrom(String endDate) {
        this.endDateFrom = endDate;
    }
    
    /**
     * @param endDate The endDateTo to set.
     */
    public void setEndDateTo(String endDate) {
        this.endDateTo = endDate;
    }
    
    /**
     * @param lineIdx The lineIdx to set.
     */
    public void setLineIdx(String lineIdx) {
        this.lineIdx = lineIdx;
    }
    
    /**
     * @param markrules The markrules to set.
     */
    public void setMarkrules(String markrules) {
        this.markrules = markrules;
    }
    
    /**
     * @param marks The marks to set.
     */
    public void setMarks(String marks) {
        this.marks = marks;
    }
    
    /**
     * @param pageSize The pageSize to set.
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
    
    /**
     * @param remarks The remarks to set.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    
    /**
     * @param startDate The startDateFrom to set.
     */
    public void setStartDateFrom(String startDate) {
        this.startDateFrom = startDate;
    }
    
    /**
     * @param startDate The startDateTo to set.
     */
    public void setStartDateTo(String startDate) {
        this.startDateTo = startDate;
    }
}
