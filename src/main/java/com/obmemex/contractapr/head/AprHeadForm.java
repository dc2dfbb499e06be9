package com.obmemex.contractapr.head;

import com.obmemex.contractapr.ContractAprHeaderVo;
import com.obmemex.contractapr.OWFVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form for contract approval headers.
 */
public class AprHeadForm extends ActionForm{
    
  /**
   * Created up front because the actions call methods on getAprHeaderVo() without a null check.
   */
  private ContractAprHeaderVo  aprHeaderVo = new ContractAprHeaderVo();
  
  /**
   * Ids of the headers ticked for batch delete. This is null when none were sent.
   */
  private String[] delAprHeadId;
//  jsp use to display result list
  private List resultList = new Vector();
  private String[] itemRow;
  
//  page same params
  private int pageNum = 1;// display in jsp 
  /**
   * The default page size, used to compute the start row and page links.
   */
  private int pageSize = 20;// only show 20 items
  /**
   * Total matching headers, set by listConApr after each query.
   */
  private int recordCount ;// save number of records
  
 
  private String method;
//  these param for pr line add
  private String[] itemId;// save primary key
  private String[] itemCode;// save display in jsp field
  private String[] itemDesc;
  private String[] quantity;
  private String[] unit;
  private String[] itemCateId;
  private String[] itemCateDesc;
  private String[] price;
  private String[] price1;
  private String[] price2;
  private String[] price3;
  private String[] price4;
  private String[] price5;
  private String[] remark;
  private String[] reqDesc;
  
  private List lineList = new Vector();
  // for workflow
  private OWFVo owfVo = new OWFVo();// needed when run the workflow
  private OAObject oaObject;
  private PrcRecord prcRecord;
  private PrcRecordSet oaObjectList;
  
  private String wf_result;
  private String wf_next_approver;
  private String vendorName[];
  private String vendorCol[];
  private String vendorId[];
//  for init use
  private List insertList = new Vector();
  
    public AprHeadForm()
    {
        lineList = new Vector();
        insertList = new Vector();
    }
/**
 * @return Returns the aprHeaderVo.
 */
public ContractAprHeaderVo getAprHeaderVo()
{
    // Returns the live object. The actions change its header id in place, and the form sees the
    // change.
    return aprHeaderVo;
}

/**
 * @param aprHeaderVo The aprHeaderVo to set.
 */
public void setAprHeaderVo(ContractAprHeaderVo aprHeaderVo)
{
    this.aprHeaderVo = aprHeaderVo;
}

/**
 * @return Returns the delAprHeadId.
 */
public String[] getDelAprHeadId()
{
    return delAprHeadId;
}

/**
 * @param delAprHeadId The delAprHeadId to set.
 */
public void setDelAprHeadId(String[] delAprHeadId)
{
    this.delAprHeadId = delAprHeadId;
}

/**
 * @return Returns the pageNum.
 */
public int getPageNum()
{
    return pageNum;
}

/**
 * @param pageNum The pageNum to set.
 */
public void setPageNum(int pageNum)
{
    this.pageNum = pageNum;
}

/**
 * @return Returns the pageSize.
 */
public int getPageSize()
{
    return pageSize;
}

/**
 * @param pageSize The pageSize to set.
 */
public void setPageSize(int pageSize)
{
    this.pageSize = pageSize;
}

/**
 * @return Returns the recordCount.
 */
public int getRecordCount()
{
    return recordCount;
}

/**
 * @param recordCount The recordCount to set.
 */
public void setRecordCount(int recordCount)
{
    this.recordCount = recordCount;
}

/**
 * @return Returns the lineList.
 */
public List getLineList()
{
    return lineList;
}

/**
 * @param lineList The lineList to set.
 */
public void setLineList(List lineList)
{
    this.lineList = lineList;
}

/**
 * @return Returns the itemCateDesc.
 */
public String[] getItemCateDesc()
{
    return itemCateDesc;
}

/**
 * @param itemCateDesc The itemCateDesc to set.
 */
public void setItemCateDesc(String[] itemCateDesc)
{
    this.itemCateDesc = itemCateDesc;
}

/**
 * @return Returns the itemCateId.
 */
public String[] getItemCateId()
{
    return itemCateId;
}

/**
 * @param itemCateId The itemCateId to set.
 */
public void setItemCateId(String[] itemCateId)
{
    this.itemCateId = itemCateId;
}

/**
 * @return Returns the itemCode.
 */
public String[] getItemCode()
{
    return itemCode;
}

/**
 * @param itemCode The itemCode to set.
 */
public void setItemCode(String[] itemCode)
{
    this.itemCode = itemCode;
}

/**
 * @return Returns the itemDesc.
 */
public String[] getItemDesc()
{
    return itemDesc;
}

/**
 * @param itemDesc The itemDesc to set.
 */
public void setItemDesc(String[] itemDesc)
{
    this.itemDesc = itemDesc;
}

/**
 * @return Returns the itemId.
 */
public String[] getItemId()
{
    return itemId;
}

/**
 * @param itemId The itemId to set.
 */
public void setItemId(String[] itemId)
{
    this.itemId = itemId;
}

/**
 * @return Returns the price.
 */
public String[] getPrice()
{
    return price;
}

/**
 * @param price The price to set.
 */
public void setPrice(String[] price)
{
    this.price = price;
}

/**
 * @return Returns the price1.
 */
public String[] getPrice1()
{
    // Returns the array itself. The actions blank entries in it when the matching vendor name is
    // empty.
    return price1;
}

/**
 * @param price1 The price1 to set.
 */
public void setPrice1(String[] price1)
{
    this.price1 = price1;
}

/**
 * @return Returns the price2.
 */
public String[] getPrice2()
{
    return price2;
}

/**
 * @param price2 The price2 to set.
 */
public void setPrice2(String[] price2)
{
    this.price2 = price2;
}

/**
 * @return Returns the price3.
 */
public String[] getPrice3()
{
    return price3;
}

/**
 * @param price3 The price3 to set.
 */
public void setPrice3(String[] price3)
{
    this.price3 = price3;
}

/**
 * @return Returns the price4.
 */
public String[] getPrice4()
{
    return price4;
}

/**
 * @param price4 The price4 to set.
 */
public void setPrice4(String[] price4)
{
    this.price4 = price4;
}

/**
 * @return Returns the price5.
 */
public String[] getPrice5()
{
    return price5;
}

/**
 * @param price5 The price5 to set.
 */
public void setPrice5(String[] price5)
{
    this.price5 = price5;
}

/**
 * @return Returns the quantity.
 */
public String[] getQuantity()
{
    return quantity;
}

/**
 * @param quantity The quantity to set.
 */
public void setQuantity(String[] quantity)
{
    this.quantity = quantity;
}

/**
 * @return Returns the remark.
 */
public String[] getRemark()
{
    return remark;
}

/**
 * @param remark The remark to set.
 */
public void setRemark(String[] remark)
{
    this.remark = remark;
}

/**
 * @return Returns the reqDesc.
 */
public String[] getReqDesc()
{
    return reqDesc;
}

/**
 * @param reqDesc The reqDesc to set.
 */
public void setReqDesc(String[] reqDesc)
{
    this.reqDesc = reqDesc;
}

/**
 * @return Returns the resultList.
 */
public List getResultList()
{
    return resultList;
}

/**
 * @param resultList The resultList to set.
 */
public void setResultList(List resultList)
{
    this.resultList = resultList;
}

/**
 * @return Returns the unit.
 */
public String[] getUnit()
{
    return unit;
}

/**
 * @param unit The unit to set.
 */
public void setUnit(String[] unit)
{
    this.unit = unit;
}

/**
 * @return Returns the itemRow.
 */
public String[] getItemRow()
{
    return itemRow;
}

/**
 * @param itemRow The itemRow to set.
 */
public void setItemRow(String[] itemRow)
{
    this.itemRow = itemRow;
}

/**
 * @return Returns the insertList.
 */
public List getInsertList()
{
    return insertList;
}

/**
 * @param insertList The insertList to set.
 */
public void setInsertList(List insertList)
{
    this.insertList = insertList;
}

/**
 * @return Returns the owfVo.
 */
public OWFVo getOwfVo()
{
    return owfVo;
}

/**
 * @param owfVo The owfVo to set.
 */
public void setOwfVo(OWFVo owfVo)
{
    this.owfVo = owfVo;
}

/**
 * @return Returns the oaObject.
 */
public OAObject getOaObject()
{
    return oaObject;
}

/**
 * @param oaObject The oaObject to set.
 */
public void setOaObject(OAObject oaObject)
{
    this.oaObject = oaObject;
}

/**
 * @return Returns the oaObjectList.
 */
public PrcRecordSet getOaObjectList()
{
    return oaObjectList;
}

/**
 * @param oaObjectList The oaObjectList to set.
 */
public void setOaObjectList(PrcRecordSet oaObjectList)
{
    this.oaObjectList = oaObjectList;
}

/**
 * @return Returns the prcRecord.
 */
public PrcRecord getPrcRecord()
{
    return prcRecord;
}

/**
 * @param prcRecord The prcRecord to set.
 */
public void setPrcRecord(PrcRecord prcRecord)
{
    this.prcRecord = prcRecord;
}

/**
 * @return Returns the method.
 */
public String getMethod()
{
    return method;
}

/**
 * @param method The method to set.
 */
public void setMethod(String method)
{
    this.method = method;
}

/**
 * @return Returns the wf_next_approver.
 */
public String getWf_next_approver()
{
    return wf_next_approver;
}

/**
 * @param wf_next_approver The wf_next_approver to set.
 */
public void setWf_next_approver(String wf_next_approver)
{
    this.wf_next_approver = wf_next_approver;
}

/**
 * @return Returns the wf_result.
 */
public String getWf_result()
{
    return wf_result;
}

/**
 * @param wf_result The wf_result to set.
 */
public void setWf_result(String wf_result)
{
    this.wf_result = wf_result;
}

/**
 * @return Returns the vendorCol.
 */
public String[] getVendorCol()
{
    return vendorCol;
}

/**
 * @param vendorCol The vendorCol to set.
 */
public void setVendorCol(String[] vendorCol)
{
    this.vendorCol = vendorCol;
}

/**
 * @return Returns the vendorId.
 */
public String[] getVendorId()
{
    return vendorId;
}

/**
 * @param vendorId The vendorId to set.
 */
public void setVendorId(String[] vendorId)
{
    this.vendorId = vendorId;
}

/**
 * @return Returns the vendorName.
 */
public String[] getVendorName()
{
    return vendorName;
}

/**
 * @param vendorName The vendorName to set.
 */
public void setVendorName(String[] vendorName)
{
    this.vendorName = vendorName;
}


/**
 * Nothing is cleared before Struts populates the form. If the same form instance serves another
 * request, a parameter absent from that request keeps its earlier value.
 */
public void reset(ActionMapping mapping, HttpServletRequest request)
{
    
}

/**
 * Struts treats null as "no errors", so every submission reaches the action without form-level
 * checks.
 */
public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
{
    return null;
}
  
}
