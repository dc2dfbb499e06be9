/*
 * Carries the state of an item application list page for Struts: an optional status filter, the
 * multi-valued parameter cb, a paging position and size, a target value, and an OAObjectList set
 * by the caller. reset copies these from the request only when getOld is false. The list is never
 * read from the request and must be supplied through setItemApplyList. validate reports no errors.
 */
package com.obmemex.materiel;

import com.obmemex.oa.objects.OAObjectList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
  * ItemApplyForm is page table in order to fetch page data.
 */
public class ItemApplyForm extends ActionForm{
  private String applyStatus;
  /**
   * cb keeps the request's array as returned, which is null when no "cb" parameter was sent, and
   * getCb passes that null through.
   */
  private String[] cb;
  private OAObjectList itemApplyList = null;
  private String lineIdx;
  private String pageSize;
  private String target;

  public ItemApplyForm(){
    cb = null;
    applyStatus = null;
    lineIdx = null;
    pageSize = null;
    target = null;
  }

  public String getApplyStatus(){
    return applyStatus == null? "":applyStatus;
  }

  public String[] getCb(){
    return cb;
  }

  public OAObjectList getItemApplyList(){
    return itemApplyList;
  }

  public String getLineIdx(){
    return lineIdx == null? "1":lineIdx;
  }

  public String getPageSize(){
    return pageSize == null? "12":pageSize;
  }

  public String getTarget(){
    return target == null? "":target;
  }

  /**
   * Acts only when getOld is false and a request is given; with getOld true the earlier values
   * stay. Missing or empty lineIdx and pageSize become "1" and "12", and itemApplyList is left
   * untouched.
   */
  public void reset(HttpServletRequest request, boolean getOld){
    if(!getOld && request != null){
      cb = request.getParameterValues("cb");
      applyStatus = request.getParameter("applyStatus");
      lineIdx = request.getParameter("lineIdx");
      pageSize = request.getParameter("pageSize");
      target = request.getParameter("target");
      if(lineIdx == null || lineIdx.equals("")){
        lineIdx = "1";
      }
      if(pageSize == null || pageSize.equals("")){
        pageSize = "12";
      }
    }
  }

  public void setApplyStatus(String applyStatus){
    this.applyStatus = applyStatus;
  }

  public void setCb(String[] cb){
    this.cb = cb;
  }

  public void setItemApplyList(OAObjectList itemApplyList){
    this.itemApplyList = itemApplyList;
  }

  public void setLineIdx(String lineIdx){
    this.lineIdx = lineIdx;
  }

  public void setPageSize(String pageSize){
    this.pageSize = pageSize;
  }

  public void setTarget(String target){
    this.target = target;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request){
    ActionErrors errors = new ActionErrors();
    return errors;
  }
}
