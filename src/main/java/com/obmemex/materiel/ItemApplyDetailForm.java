/*
 * Holds one item application's fields as strings for a Struts form, and offers two ways to fill
 * them through reset: blank defaults for a new entry, or a copy of the current request's
 * parameters. Text getters turn a null field into an empty string. The paging pair lineIdx and
 * pageSize instead fall back to "1" and "12", so pages reading the form never see null. The
 * constructor leaves every field null and applies none of reset's defaults, so reset must run
 * before reading when fresh defaults are wanted. validate never reports an error.
 */
package com.obmemex.materiel;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
  * ItemApplyDetailForm is page table in order to fetch page data.
 */
public class ItemApplyDetailForm extends ActionForm{
  /**
   * Every field is a String, including codes, IDs, flags, prices and dates, so this class does no
   * parsing or number checks; conversion is left to whatever reads the getters.
   */
  private String itemCode;                    // 物品编码
  private String itemTemplateID;              // 物品模板
  private String itemTemplateName;            // 物品模板
  private String itemDescription;             // 物品描叙
  private String itemCategoryType;
  private String itemCategoryID;              // 物品分类
  private String itemCategoryCode;            // 物品分类
  private String itemCategoryName;            // 物品分类
  private String itemType;                    // 物品类型
  private String templateID;
  private String unitOfMeasure;               // 采购单位
  private String valuePerUnit;                // 单位换算关系
  private String assetCategoryID;             // 资产种类
  private String assetCategoryCode;           // 资产种类
  private String assetCategoryDesc;           // 资产种类
  private String expenseItemFlag;             // 费用物品标志
  private String expenseCcid;
  private String expenseCcidCode;             // 收费科目
  private String expenseCcidDesc;             // 收费科目
  private String source;
  private String sourceID;
  private String mfgPartFlag;
  private String mfgPartNum;
  private String manufacturerName;
  private String manufacturerID;
  /**
   * applyStatus, workStatus, workStatusDsp, allowActionFlag and source get non-null starting
   * values only in the blank branch of reset; everywhere else they start null.
   */
  private String applyStatus;
  private String listPricePerUnit;
  private String vendorName;
  private String vendorID;
  private String target;
  /**
   * errorMessage is left unchanged by both branches of reset, so a message set earlier survives a
   * reset and stays until setErrorMessage replaces it.
   */
  private String errorMessage;
  private String workStatus;
  private String workStatusDsp;
  private String workID;
  private String currentName;
  private String createdName;
  private String createdBy;
  private String creationDate;
  private String allowActionFlag;
  /**
   * The constructor does not assign itemCodingID, so it relies on this initializer; reset clears
   * it in the blank branch and reads it from the request in the other.
   */
  private String itemCodingID = null;
  /**
   * lineIdx and pageSize are kept as text; the defaults "1" and "12" come from their getters and
   * from reset, never from their setters.
   */
  private String lineIdx;
  private String pageSize;

  /**
   * Sets the fields to null one by one, which matches Java's default for String fields; none of
   * the defaults such as the page index "1" or the status values are set here, since those come
   * only from reset.
   */
  public ItemApplyDetailForm(){
    itemCode = null;
    itemTemplateID = null;
    itemTemplateName = null;
    itemDescription = null;
    itemCategoryType = null;
    itemCategoryID = null;
    itemCategoryCode = null;
    itemCategoryName = null;
    itemType = null;
    templateID = null;
    unitOfMeasure = null;
    valuePerUnit = null;
    assetCategoryID = null;
    assetCategoryCode = null;
    assetCategoryDesc = null;
    expenseItemFlag = null;
    expenseCcid = null;
    expenseCcidCode = null;
    expenseCcidDesc = null;
    source = null;
    sourceID = null;
    mfgPartFlag = null;
    mfgPartNum = null;
    manufacturerName = null;
    manufacturerID = null;
    applyStatus = null;
    listPricePerUnit = null;
    vendorName = null;
    vendorID = null;
    lineIdx = null;
    pageSize = null;
    target = null;
    errorMessage = null;
    workStatus = null;
    workStatusDsp = null;
    workID = null;
    currentName = null;
    createdName = null;
    createdBy = null;
    creationDate = null;
    allowActionFlag = null;
  }

  /**
   * Maps null to an empty string, the pattern every text getter below follows, so a field never
   * assigned reads back as "" rather than null.
   */
  public String getAllowActionFlag(){
    return allowActionFlag == null? "":allowActionFlag;
  }

  public String getApplyStatus(){
    return applyStatus == null? "":applyStatus;
  }

  public String getAssetCategoryCode(){
    return assetCategoryCode == null? "":assetCategoryCode;
  }

  public String getAssetCategoryDesc(){
    return assetCategoryDesc == null? "":assetCategoryDesc;
  }

  public String getAssetCategoryID(){
    return assetCategoryID == null? "":assetCategoryID;
  }

  public String getCreatedBy(){
    return createdBy == null? "":createdBy;
  }

  public String getCreatedName(){
    return createdName == null? "":createdName;
  }

  public String getCreationDate(){
    return creationDate == null? "":creationDate;
  }

  public String getCurrentName(){
    return currentName == null? "":currentName;
  }

  public String getErrorMessage(){
    return errorMessage == null? "":errorMessage;
  }

  public String getExpenseCcid(){
    return expenseCcid == null? "":expenseCcid;
  }

  public String getExpenseCcidCode(){
    return expenseCcidCode == null? "":expenseCcidCode;
  }

  public String getExpenseCcidDesc(){
    return expenseCcidDesc == null? "":expenseCcidDesc;
  }

  public String getExpenseItemFlag(){
    return expenseItemFlag == null? "":expenseItemFlag;
  }

  public String getItemCategoryCode(){
    return itemCategoryCode == null? "":itemCategoryCode;
  }

  public String getItemCategoryID(){
    return itemCategoryID == null? "":itemCategoryID;
  }

  public String getItemCategoryName(){
    return itemCategoryName == null? "":itemCategoryName;
  }

  public String getItemCategoryType(){
    return itemCategoryType == null? "":itemCategoryType;
  }

  public String getItemCode(){
    return itemCode == null? "":itemCode;
  }

  public String getItemCodingID(){
    return itemCodingID == null? "":itemCodingID;
  }

  public String getItemDescription(){
    return itemDescription == null? "":itemDescription;
  }

  public String getItemTemplateID(){
    return itemTemplateID == null? "":itemTemplateID;
  }

  public String getItemTemplateName(){
    return itemTemplateName == null? "":itemTemplateName;
  }

  public String getItemType(){
    return itemType == null? "":itemType;
  }

  /**
   * Unlike the text getters, a null index reads as "1", so the first line is assumed when no index
   * was ever set; an empty string stored through setLineIdx is returned as is.
   */
  public String getLineIdx(){
    return lineIdx == null? "1":lineIdx;
  }

  public String getListPricePerUnit(){
    return listPricePerUnit == null? "":listPricePerUnit;
  }

  public String getManufacturerID(){
    return manufacturerID == null? "":manufacturerID;
  }

  public String getManufacturerName(){
    return manufacturerName == null? "":manufacturerName;
  }

  public String getMfgPartFlag(){
    return mfgPartFlag == null? "":mfgPartFlag;
  }

  public String getMfgPartNum(){
    return mfgPartNum == null? "":mfgPartNum;
  }

  /**
   * A null page size reads as "12", the same default reset applies; non-numeric text is passed
   * through unchanged.
   */
  public String getPageSize(){
    return pageSize == null? "12":pageSize;
  }

  public String getSource(){
    return source == null? "":source;
  }

  public String getSourceID(){
    return sourceID == null? "":sourceID;
  }

  public String getTarget(){
    return target == null? "":target;
  }

  public String getTemplateID(){
    return templateID == null? "":templateID;
  }

  public String getUnitOfMeasure(){
    return unitOfMeasure == null? "":unitOfMeasure;
  }

  public String getValuePerUnit(){
    return valuePerUnit == null? "":valuePerUnit;
  }

  public String getVendorID(){
    return vendorID == null? "":vendorID;
  }

  public String getVendorName(){
    return vendorName == null? "":vendorName;
  }

  public String getWorkID(){
    return workID == null? "":workID;
  }

  public String getWorkStatus(){
    return workStatus == null? "":workStatus;
  }

  public String getWorkStatusDsp(){
    return workStatusDsp == null? "":workStatusDsp;
  }

  /**
   * Takes a request and a flag rather than Struts' ActionMapping-based signature, so it is an
   * overload that callers must invoke themselves. When getOld is false the request is ignored and
   * the form becomes a blank new entry. When it is true, every field except errorMessage is copied
   * from the request parameter of the same name.
   */
  public void reset(HttpServletRequest request, boolean getOld){
    if(!getOld){
      itemCodingID = null;
      itemCode = null;
      itemTemplateID = null;
      itemTemplateName = null;
      itemDescription = null;
      itemCategoryType = null;
      itemCategoryID = null;
      itemCategoryCode = null;
      itemCategoryName = null;
      itemType = null;
      templateID = null;
      unitOfMeasure = null;
      valuePerUnit = null;
      assetCategoryID = null;
      assetCategoryCode = null;
      assetCategoryDesc = null;
      expenseItemFlag = null;
      expenseCcid = null;
      expenseCcidCode = null;
      expenseCcidDesc = null;
      // A new entry starts with fixed values: work status INCOMPLETE with its display text,
      // actions allowed ("Y"), source marked as manual entry, and apply status marked as not
      // submitted.
      workStatus = "INCOMPLETE";
      workStatusDsp = "未完成";
      workID = null;
      currentName = null;
      createdName = null;
      createdBy = null;
      allowActionFlag = "Y";
      source = "手工";
      sourceID = null;
      mfgPartFlag = null;
      mfgPartNum = null;
      manufacturerName = null;
      manufacturerID = null;
      applyStatus = "未提交";
      listPricePerUnit = null;
      vendorName = null;
      vendorID = null;
      target = null;
      lineIdx = "1";
      pageSize = "12";
      // Stamps today's date as hyphen-separated year-month-day text in the server's default time
      // zone, building a new SimpleDateFormat on each call.
      creationDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
    else{
      // With a null request nothing changes, so getOld true without a request keeps the previous
      // values.
      if(request != null){
        // getParameter returns null for a missing parameter, so any field not posted becomes null
        // here, overwriting earlier values, and reads back as "" through its getter.
        itemCodingID = request.getParameter("itemCodingID");
        itemCode = request.getParameter("itemCode");
        itemTemplateID = request.getParameter("itemTemplateID");
        itemTemplateName = request.getParameter("itemTemplateName");
        itemDescription = request.getParameter("itemDescription");
        itemCategoryType = request.getParameter("itemCategoryType");
        itemCategoryID = request.getParameter("itemCategoryID");
        itemCategoryCode = request.getParameter("itemCategoryCode");
        itemCategoryName = request.getParameter("itemCategoryName");
        itemType = request.getParameter("itemType");
        templateID = request.getParameter("templateID");
        unitOfMeasure = request.getParameter("unitOfMeasure");
        valuePerUnit = request.getParameter("valuePerUnit");
        assetCategoryID = request.getParameter("assetCategoryID");
        assetCategoryCode = request.getParameter("assetCategoryCode");
        assetCategoryDesc = request.getParameter("assetCategoryDesc");
        expenseItemFlag = request.getParameter("expenseItemFlag");
        expenseCcid = request.getParameter("expenseCcid");
        expenseCcidCode = request.getParameter("expenseCcidCode");
        expenseCcidDesc = request.getParameter("expenseCcidDesc");
        workStatus = request.getParameter("workStatus");
        workStatusDsp = request.getParameter("workStatusDsp");
        workID = request.getParameter("workID");
        currentName = request.getParameter("currentName");
        createdName = request.getParameter("createdName");
        createdBy = request.getParameter("createdBy");
        // creationDate is taken as posted, without the date stamp the blank branch applies, so a
        // missing parameter leaves it null.
        creationDate = request.getParameter("creationDate");
        allowActionFlag = request.getParameter("allowActionFlag");
        source = request.getParameter("source");
        sourceID = request.getParameter("sourceID");
        mfgPartFlag = request.getParameter("mfgPartFlag");
        mfgPartNum = request.getParameter("mfgPartNum");
        manufacturerName = request.getParameter("manufacturerName");
        manufacturerID = request.getParameter("manufacturerID");
        applyStatus = request.getParameter("applyStatus");
        listPricePerUnit = request.getParameter("listPricePerUnit");
        vendorName = request.getParameter("vendorName");
        vendorID = request.getParameter("vendorID");
        lineIdx = request.getParameter("lineIdx");
        pageSize = request.getParameter("pageSize");
        target = request.getParameter("target");
        // Missing and empty paging parameters both fall back to defaults; for example lineIdx=""
        // and no pageSize give lineIdx "1" and pageSize "12". Text like "abc" is kept as is.
        if(lineIdx == null || lineIdx.equals("")){
          lineIdx = "1";
        }
        if(pageSize == null || pageSize.equals("")){
          pageSize = "12";
        }
      }
    }
  }

  /**
   * Setters store values unchanged, null included; defaults are filled in only by getters and
   * reset.
   */
  public void setAllowActionFlag(String allowActionFlag){
    this.allowActionFlag = allowActionFlag;
  }

  public void setApplyStatus(String applyStatus){
    this.applyStatus = applyStatus;
  }

  public void setAssetCategoryCode(String assetCategoryCode){
    this.assetCategoryCode = assetCategoryCode;
  }

  public void setAssetCategoryDesc(String assetCategoryDesc){
    this.assetCategoryDesc = assetCategoryDesc;
  }

  public void setAssetCategoryID(String assetCategoryID){
    this.assetCategoryID = assetCategoryID;
  }

  public void setCreatedBy(String createdBy){
    this.createdBy = createdBy;
  }

  public void setCreatedName(String createdName){
    this.createdName = createdName;
  }

  public void setCreationDate(String creationDate){
    this.creationDate = creationDate;
  }

  public void setCurrentName(String currentName){
    this.currentName = currentName;
  }

  public void setErrorMessage(String errorMessage){
    this.errorMessage = errorMessage;
  }

  public void setExpenseCcid(String expenseCcid){
    this.expenseCcid = expenseCcid;
  }

  public void setExpenseCcidCode(String expenseCcidCode){
    this.expenseCcidCode = expenseCcidCode;
  }

  public void setExpenseCcidDesc(String expenseCcidDesc){
    this.expenseCcidDesc = expenseCcidDesc;
  }

  public void setExpenseItemFlag(String expenseItemFlag){
    this.expenseItemFlag = expenseItemFlag;
  }

  public void setItemCategoryCode(String itemCategoryCode){
    this.itemCategoryCode = itemCategoryCode;
  }

  public void setItemCategoryID(String itemCategoryID){
    this.itemCategoryID = itemCategoryID;
  }

  public void setItemCategoryName(String itemCategoryName){
    this.itemCategoryName = itemCategoryName;
  }

  public void setItemCategoryType(String itemCategoryType){
    this.itemCategoryType = itemCategoryType;
  }

  public void setItemCode(String itemCode){
    this.itemCode = itemCode;
  }

  public void setItemCodingID(String itemCodingID){
    this.itemCodingID = itemCodingID;
  }

  public void setItemDescription(String itemDescription){
    this.itemDescription = itemDescription;
  }

  public void setItemTemplateID(String itemTemplateID){
    this.itemTemplateID = itemTemplateID;
  }

  public void setItemTemplateName(String itemTemplateName){
    this.itemTemplateName = itemTemplateName;
  }

  public void setItemType(String itemType){
    this.itemType = itemType;
  }

  /**
   * Storing null here makes getLineIdx return "1", while storing "" keeps "", because the getter
   * checks only for null.
   */
  public void setLineIdx(String lineIdx){
    this.lineIdx = lineIdx;
  }

  public void setListPricePerUnit(String listPricePerUnit){
    this.listPricePerUnit = listPricePerUnit;
  }

  public void setManufacturerID(String manufacturerID){
    this.manufacturerID = manufacturerID;
  }

  public void setManufacturerName(String manufacturerName){
    this.manufacturerName = manufacturerName;
  }

  public void setMfgPartFlag(String mfgPartFlag){
    this.mfgPartFlag = mfgPartFlag;
  }

  public void setMfgPartNum(String mfgPartNum){
    this.mfgPartNum = mfgPartNum;
  }

  /**
   * As with setLineIdx, null reads back as "12" but an empty string is returned unchanged.
   */
  public void setPageSize(String pageSize){
    this.pageSize = pageSize;
  }

  public void setSource(String source){
    this.source = source;
  }

  public void setSourceID(String sourceID){
    this.sourceID = sourceID;
  }

  public void setTarget(String target){
    this.target = target;
  }

  public void setTemplateID(String templateID){
    this.templateID = templateID;
  }

  public void setUnitOfMeasure(String unitOfMeasure){
    this.unitOfMeasure = unitOfMeasure;
  }

  public void setValuePerUnit(String valuePerUnit){
    this.valuePerUnit = valuePerUnit;
  }

  public void setVendorID(String vendorID){
    this.vendorID = vendorID;
  }

  public void setVendorName(String vendorName){
    this.vendorName = vendorName;
  }

  public void setWorkID(String workID){
    this.workID = workID;
  }

  public void setWorkStatus(String workStatus){
    this.workStatus = workStatus;
  }

  public void setWorkStatusDsp(String workStatusDsp){
    this.workStatusDsp = workStatusDsp;
  }

  /**
   * Always returns an empty ActionErrors, so this form never blocks a request during Struts
   * validation.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request){
    ActionErrors errors = new ActionErrors();
    return errors;
  }
}
