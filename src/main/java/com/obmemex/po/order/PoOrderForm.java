package com.obmemex.po.order;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * PoOrderForm ActionForm bean.
 * 
 */
public class PoOrderForm extends ActionForm {
  /**
   * These fields start as empty lists rather than null, so a page rendered before any query or
   * head lookup can still iterate them.
   */
  private List resultList = new Vector();

  private int recordCount;
  
  /**
   * pageResultCount is only stored and returned by this class.
   */
  private int pageResultCount;
  
  /**
   * 采购申请号
   */
  private String requestNo[];

  /**
   * 行号
   */
  private String lineNum[];

  /**
   * 请求行ID
   */
  private String reqLineId[];

  /**
   * 库存类别ID
   */
  private String mfgOrgId[];

  /**
   * 库存类别名称
   */
  private String mfgOrgName[];

  /**
   * profile 申请人
   */
  private String prpareId;

  /**
   * 查询申请号开始
   */
  private String requestNoFrom;

  /**
   * 查询申请号结束
   */
  private String requestNoTo;

  /**
   * 查询录入人
   */
  private String inputName;

  /**
   * 供应商ID
   */
  private String vendorId;

  /**
   * 供应商名称
   */
  private String vendorName;

  /**
   * 供应商地点ID
   */
  private String vendorSiteId;

  /**
   * 买方ID
   */
  private String buyerId;

  /**
   * 申请名称
   */
  private String requestDesc;

  /**
   * 产品ID
   */
  private String itemId[];

  /**
   * 产品有效号
   */
  private String itemNum[];

  /**
   * 产品名称
   */
  private String itemDesc[];

  /**
   * 产品类别ID
   */
  private String itemCateId[];

  /**
   * 产品类别代码
   */
  private String itemCateCode[];

  /**
   * 产品类别名称
   */
  private String itemCateDesc[];

  /**
   * 单位
   */
  private String unit[];

  /**
   * 数量
   */
  private double quantity[];

  /**
   * 币种代码
   */
  private String currencyCode[];

  /**
   * 汇率
   */

  private double exchangeRate[];
  /**
   * 单价
   */
  private double price[];

  /**
   * 合同号
   */
  private String contractNum;

  /**
   * 合同号头信息
   */
  private ContractHeaderVo contractHeaderVo;

  /**
   * 记录集
   */
  private PrcRecordSet oaObjectList;

  /**
   * 单独记录
   */
  private PrcRecord prcRecord;

  /**
   * This holds the request's dispatch parameter as a plain property. The action chooses its
   * handler by this name.
   */
  private String method;

  private OAObject oaObject;

  private String updateNum;

  /**
   * Paging starts on page 1 with 20 rows per page. queryPoOrder turns these into a 1-based start
   * row, so page 1 starts at row 1 and page 2 at row 21.
   */
  private int pageNum = 1;

  private int pageSize = 20;

  /**
   * type
   */
  private String bpoType;

  /**
   * BlanketPoHeader 主键ID
   */
  private String blanketPoHeaderId[];

  /**
   * BlanketPoHeader 行的主键ID
   */
  private String blanketPoLineId[];

  /**
   * 费用率
   */
  private String chargeRate[];

  /**
   * 行号：用来控制是否生成订单
   */
  private String rowIndex[];

  /**
   * 头买家ID
   */
  private String headBuyerId;
  /**
   * 头供应商ID
   */
  private String headVendorId;
  /**
   * 头供应商地点ID
   */
  private String headVendorSiteId;

  /**
   * The query fields are kept separate from the per-row item arrays, so a search filter never
   * overwrites the values of the submitted rows.
   */
  private String queryItemId; 
  private String queryItemNum;
  private String queryItemDesc; 
  private String queryItemCateId;
  private String queryItemCateCode;
  private String queryItemCateDesc;
  private String queryMfgOrgId;
  private String queryMfgOrgCode;


  private List selectPoAgent = new ArrayList();

  /**
   * Constructor
   */
  public PoOrderForm() {
    super();

    contractHeaderVo = new ContractHeaderVo();

    pageNum = 1;
    pageSize = 20;

    selectPoAgent = new ArrayList();
  }

  /**
   * Resets nothing.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
  }

  /**
   * No validation is done.
   * 
   * @param mapping
   *           The mapping configuration for this form instance.
   * @param request
   *           The HTTP request we were processing.
   * 
   * @return always null.
   */
  public ActionErrors validate(ActionMapping mapping,
      HttpServletRequest request) {
    // Returning null lets every submission through, so row indexes and numeric arrays are checked
    // by nobody before genPoOrder reads them.
    return null;
  }

  /**
   * @return requestNo
   */
  public String[] getRequestNo() {
    return requestNo;
  }

  /**
   * @param requestNo
   *           Set requestNo.
   */
  public void setRequestNo(String[] requestNo) {
    this.requestNo = requestNo;
  }

  /**
   * @return lineNum
   */
  public String[] getLineNum() {
    return lineNum;
  }

  /**
   * @param lineNum
   *           Set lineNum.
   */
  public void setLineNum(String[] lineNum) {
    this.lineNum = lineNum;
  }

  /**
   * @return reqLineId
   */
  public String[] getReqLineId() {
    return reqLineId;
  }

  /**
   * @param reqLineId
   *           Set reqLineId.
   */
  public void setReqLineId(String[] reqLineId) {
    this.reqLineId = reqLineId;
  }

  /**
   * @return mfgOrgId
   */
  public String[] getMfgOrgId() {
    return mfgOrgId;
  }

  /**
   * @param mfgOrgId
   *           Set mfgOrgId.
   */
  public void setMfgOrgId(String[] mfgOrgId) {
    this.mfgOrgId = mfgOrgId;
  }

  /**
   * @return mfgOrgName
   */
  public String[] getMfgOrgName() {
    return mfgOrgName;
  }

  /**
   * @param mfgOrgName
   *           Set mfgOrgName.
   */
  public void setMfgOrgName(String[] mfgOrgName) {
    this.mfgOrgName = mfgOrgName;
  }

  /**
   * @return requestNoTo
   */
  public String getRequestNoTo() {
    return requestNoTo;
  }

  /**
   * @param requestNoTo
   *           Set requestNoTo.
   */
  public void setRequestNoTo(String requestNoTo) {
    this.requestNoTo = requestNoTo;
  }

  public String getRequestNoFrom() {
    return requestNoFrom;
  }

  public void setRequestNoFrom(String requestNoFrom) {
    this.requestNoFrom = requestNoFrom;
  }

  public String getInputName() {
    return inputName;
  }

  public void setInputName(String inputName) {
    this.inputName = inputName;
  }

  /**
   * @return vendorId
   */
  public String getVendorId() {
    return vendorId;
  }

  /**
   * @param vendorId
   *           Set vendorId.
   */
  public void setVendorId(String vendorId) {
    this.vendorId = vendorId;
  }

  /**
   * @return vendorName
   */
  public String getVendorName() {
    return vendorName;
  }

  /**
   * @param vendorName
   *           Set vendorName.
   */
  public void setVendorName(String vendorName) {
    this.vendorName = vendorName;
  }

  /**
   * @return vendorSiteId
   */
  public String getVendorSiteId() {
    return vendorSiteId;
  }

  /**
   * @param vendorSiteId
   *           Set vendorSiteId.
   */
  public void setVendorSiteId(String vendorSiteId) {
    this.vendorSiteId = vendorSiteId;
  }

  /**
   * @return buyerId
   */
  public String getBuyerId() {
    return buyerId;
  }

  /**
   * @param buyerId
   *           Set buyerId.
   */
  public void setBuyerId(String buyerId) {
    this.buyerId = buyerId;
  }

  /**
   * @return requestDesc
   */
  public String getRequestDesc() {
    return requestDesc;
  }

  /**
   * @param requestDesc
   *           Set requestDesc.
   */
  public void setRequestDesc(String requestDesc) {
    this.requestDesc = requestDesc;
  }

  /**
   * @return itemId
   */
  public String[] getItemId() {
    return itemId;
  }

  /**
   * @param itemId
   *           Set itemId.
   */
  public void setItemId(String[] itemId) {
    this.itemId = itemId;
  }

  /**
   * @return itemNum
   */
  public String[] getItemNum() {
    return itemNum;
  }

  /**
   * @param itemNum
   *           Set itemNum.
   */
  public void setItemNum(String[] itemNum) {
    this.itemNum = itemNum;
  }

  /**
   * @return itemDesc
   */
  public String[] getItemDesc() {
    return itemDesc;
  }

  /**
   * @param itemDesc
   *           Set itemDesc.
   */
  public void setItemDesc(String[] itemDesc) {
    this.itemDesc = itemDesc;
  }

  /**
   * @return itemCateId
   */
  public String[] getItemCateId() {
    return itemCateId;
  }

  /**
   * @param itemCateId
   *           Set itemCateId.
   */
  public void setItemCateId(String[] itemCateId) {
    this.itemCateId = itemCateId;
  }

  /**
   * @return itemCateCode
   */
  public String[] getItemCateCode() {
    return itemCateCode;
  }

  /**
   * @param itemCateCode
   *           Set itemCateCode.
   */
  public void setItemCateCode(String[] itemCateCode) {
    this.itemCateCode = itemCateCode;
  }

  /**
   * @return itemCateDesc
   */
  public String[] getItemCateDesc() {
    return itemCateDesc;
  }

  /**
   * @param itemCateDesc
   *           Set itemCateDesc.
   */
  public void setItemCateDesc(String[] itemCateDesc) {
    this.itemCateDesc = itemCateDesc;
  }

  /**
   * @return unit
   */
  public String[] getUnit() {
    return unit;
  }

  /**
   * @param unit
   *           Set unit.
   */
  public void setUnit(String[] unit) {
    this.unit = unit;
  }

  /**
   * @return quantity
   */
  public double[] getQuantity() {
    return quantity;
  }

  /**
   * @param quantity
   *           Set quantity.
   */
  public void setQuantity(double[] quantity) {
    // The quantity, exchange rate and price arrays must line up by position with the string row
    // arrays. genPoOrder reads all of them with the same row position.
    this.quantity = quantity;
  }

  /**
   * @return currencyCode
   */
  public String[] getCurrencyCode() {
    return currencyCode;
  }

  /**
   * @param currencyCode
   *           Set currencyCode.
   */
  public void setCurrencyCode(String[] currencyCode) {
    this.currencyCode = currencyCode;
  }

  /**
   * @return exchangeRate
   */
  public double[] getExchangeRate() {
    return exchangeRate;
  }

  /**
   * @param exchangeRate
   *           Set exchangeRate.
   */
  public void setExchangeRate(double[] exchangeRate) {
    this.exchangeRate = exchangeRate;
  }

  /**
   * @return prpareId
   */
  public String getPrpareId() {
    return prpareId;
  }

  /**
   * @param prpareId
   *           Set prpareId.
   */
  public void setPrpareId(String prpareId) {
    this.prpareId = prpareId;
  }

  /**
   * @return selectPoAgent
   */
  public List getSelectPoAgent() {
    return selectPoAgent;
  }

  /**
   * @param selectPoAgent
   *           Set selectPoAgent.
   */
  public void setSelectPoAgent(List selectPoAgent) {
    // getHeadInfo replaces this with the agent list for the user's responsibility on every lookup.
    this.selectPoAgent = selectPoAgent;
  }

  /**
   * @return contractNum
   */
  public String getContractNum() {
    return contractNum;
  }

  /**
   * @param contractNum
   *           Set contractNum.
   */
  public void setContractNum(String contractNum) {
    this.contractNum = contractNum;
  }

  /**
   * @return contractHeaderVo
   */
  public ContractHeaderVo getContractHeaderVo() {
    return contractHeaderVo;
  }

  /**
   * @param contractHeaderVo
   *           Set contractHeaderVo.
   */
  public void setContractHeaderVo(ContractHeaderVo contractHeaderVo) {
    // getHeadInfo always stores a non-null header here. When the lookup finds none, it stores an
    // empty one.
    this.contractHeaderVo = contractHeaderVo;
  }

  /**
   * @return oaObjectList
   */
  public PrcRecordSet getOaObjectList() {
    return oaObjectList;
  }

  /**
   * @param oaObjectList
   *           Set oaObjectList.
   */
  public void setOaObjectList(PrcRecordSet oaObjectList) {
    this.oaObjectList = oaObjectList;
  }

  /**
   * @return prcRecord
   */
  public PrcRecord getPrcRecord() {
    return prcRecord;
  }

  /**
   * @param prcRecord
   *           Set prcRecord.
   */
  public void setPrcRecord(PrcRecord prcRecord) {
    this.prcRecord = prcRecord;
  }

  /**
   * @return method
   */
  public String getMethod() {
    return method;
  }

  /**
   * @param method
   *           Set method.
   */
  public void setMethod(String method) {
    this.method = method;
  }

  /**
   * @return oaObject
   */
  public OAObject getOaObject() {
    return oaObject;
  }

  /**
   * @param oaObject
   *           Set oaObject.
   */
  public void setOaObject(OAObject oaObject) {
    this.oaObject = oaObject;
  }

  /**
   * @return updateNum
   */
  public String getUpdateNum() {
    return updateNum;
  }

  /**
   * @param updateNum
   *           Set updateNum.
   */
  public void setUpdateNum(String updateNum) {
    this.updateNum = updateNum;
  }

  /**
   * @return resultList
   */
  public List getResultList() {
    return resultList;
  }

  /**
   * @param resultList
   *           Set resultList.
   */
  public void setResultList(List resultList) {
    // queryPoOrder replaces this list with each page of results.
    this.resultList = resultList;
  }

  /**
   * @return recordCount
   */
  public int getRecordCount() {
    return recordCount;
  }

  /**
   * @param recordCount
   *           Set recordCount.
   */
  public void setRecordCount(int recordCount) {
    // The value is passed with pageNum and pageSize to build the page links.
    this.recordCount = recordCount;
  }

  /**
   * @return pageNum
   */
  public int getPageNum() {
    return pageNum;
  }

  /**
   * @param pageNum
   *           Set pageNum.
   */
  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  /**
   * @return pageSize
   */
  public int getPageSize() {
    return pageSize;
  }

  /**
   * @param pageSize
   *           Set pageSize.
   */
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * @return pageResultCount
   */
  public int getPageResultCount() {
    return pageResultCount;
  }

  /**
   * @param pageResultCount
   *           Set pageResultCount.
   */
  public void setPageResultCount(int pageResultCount) {
    this.pageResultCount = pageResultCount;
  }

  /**
   * @return price
   */
  public double[] getPrice() {
    return price;
  }

  /**
   * @param price
   *           Set price.
   */
  public void setPrice(double[] price) {
    this.price = price;
  }

  /**
   * @return bpoType
   */
  public String getBpoType() {
    return bpoType;
  }

  /**
   * @param bpoType
   *           Set bpoType.
   */
  public void setBpoType(String bpoType) {
    // getHeadInfo trims this value and uses it both for the header lookup and for the stored
    // session value.
    this.bpoType = bpoType;
  }

  /**
   * @return blanketPoHeaderId
   */
  public String[] getBlanketPoHeaderId() {
    return blanketPoHeaderId;
  }

  /**
   * @param blanketPoHeaderId
   *           Set blanketPoHeaderId.
   */
  public void setBlanketPoHeaderId(String[] blanketPoHeaderId) {
    this.blanketPoHeaderId = blanketPoHeaderId;
  }

  /**
   * @return blanketPoLineId
   */
  public String[] getBlanketPoLineId() {
    return blanketPoLineId;
  }

  /**
   * @param blanketPoLineId
   *           Set blanketPoLineId.
   */
  public void setBlanketPoLineId(String[] blanketPoLineId) {
    this.blanketPoLineId = blanketPoLineId;
  }

  /**
   * @return chargeRate
   */
  public String[] getChargeRate() {
    return chargeRate;
  }

  /**
   * @param chargeRate
   *           Set chargeRate.
   */
  public void setChargeRate(String[] chargeRate) {
    // This may stay null. genPoOrder then substitutes an array of nulls.
    this.chargeRate = chargeRate;
  }

  /**
   * @return rowIndex
   */
  public String[] getRowIndex() {
    return rowIndex;
  }

  /**
   * @param rowIndex
   *           Set rowIndex.
   */
  public void setRowIndex(String[] rowIndex) {
    // The entries are parsed as integers by genPoOrder and used as positions in the other row
    // arrays. A value that is not numeric, or that lies outside those arrays, makes order
    // generation throw.
    this.rowIndex = rowIndex;
  }

  /**
   * @return 头买家ID
   */
  public String getHeadBuyerId() {
    return headBuyerId;
  }

  /**
   * @param 
   *           头买家ID 
   */
  public void setHeadBuyerId(String headBuyerId) {
    // getHeadInfo sets this from the contract header lookup, and genPoOrder reads it back to build
    // the order head.
    this.headBuyerId = headBuyerId;
  }

  /**
   * @return 头供应商ID
   */
  public String getHeadVendorId() {
    return headVendorId;
  }

  /**
   * @param 
   *           头供应商ID 
   */
  public void setHeadVendorId(String headVendorId) {
    // getHeadInfo fills this from the contract header, and genPoOrder sends it as the order's head
    // vendor.
    this.headVendorId = headVendorId;
  }

  /**
   * @return 头供应商地点ID
   */
  public String getHeadVendorSiteId() {
    return headVendorSiteId;
  }

  /**
   * @param 
   *           头供应商地点ID
   */
  public void setHeadVendorSiteId(String headVendorSiteId) {
    // getHeadInfo fills this from the contract header, and genPoOrder sends it as the order's head
    // vendor site.
    this.headVendorSiteId = headVendorSiteId;
  }

  /**
   * @return the queryItemCateId
   */
  public String getQueryItemCateId() {
    return queryItemCateId;
  }

  /**
   * @param queryItemCateId the queryItemCateId to set
   */
  public void setQueryItemCateId(String queryItemCateId) {
    this.queryItemCateId = queryItemCateId;
  }

  /**
   * @return the queryItemCateCode
   */
  public String getQueryItemCateCode() {
    return queryItemCateCode;
  }

  /**
   * @param queryItemCateCode the queryItemCateCode to set
   */
  public void setQueryItemCateCode(String queryItemCateCode) {
    this.queryItemCateCode = queryItemCateCode;
  }

  /**
   * @return the queryItemCateDesc
   */
  public String getQueryItemCateDesc() {
    return queryItemCateDesc;
  }

  /**
   * @param queryItemCateDesc the queryItemCateDesc to set
   */
  public void setQueryItemCateDesc(String queryItemCateDesc) {
    this.queryItemCateDesc = queryItemCateDesc;
  }

  /**
   * @return the queryItemDesc
   */
  public String getQueryItemDesc() {
    return queryItemDesc;
  }

  /**
   * @param queryItemDesc the queryItemDesc to set
   */
  public void setQueryItemDesc(String queryItemDesc) {
    // getHeadInfo converts this value in place before it is used as a query filter.
    this.queryItemDesc = queryItemDesc;
  }

  /**
   * @return the queryItemId
   */
  public String getQueryItemId() {
    return queryItemId;
  }

  /**
   * @param queryItemId the queryItemId to set
   */
  public void setQueryItemId(String queryItemId) {
    this.queryItemId = queryItemId;
  }

  /**
   * @return the queryItemNum
   */
  public String getQueryItemNum() {
    return queryItemNum;
  }

  /**
   * @param queryItemNum the queryItemNum to set
   */
  public void setQueryItemNum(String queryItemNum) {
    this.queryItemNum = queryItemNum;
  }

  /**
   * @return the queryMfgOrgCode
   */
  public String getQueryMfgOrgCode() {
    return queryMfgOrgCode;
  }

  /**
   * @param queryMfgOrgCode the queryMfgOrgCode to set
   */
  public void setQueryMfgOrgCode(String queryMfgOrgCode) {
    this.queryMfgOrgCode = queryMfgOrgCode;
  }

  /**
   * @return the queryMfgOrgId
   */
  public String getQueryMfgOrgId() {
    return queryMfgOrgId;
  }

  /**
   * @param queryMfgOrgId the queryMfgOrgId to set
   */
  public void setQueryMfgOrgId(String queryMfgOrgId) {
    this.queryMfgOrgId = queryMfgOrgId;
  }
  
  
}
