/*
 * Struts form bean that carries the line query VO, paging values and result list between
 * AprLineAction and the view. Every property is a plain field behind a getter and setter. reset
 * changes none of them and validate reports no errors, so request values and earlier settings pass
 * through as they are.
 */
package com.obmemex.contractapr.line;

import com.obmemex.contractapr.ContractAprLineVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;

import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AprLineForm extends ActionForm
{
    private String aprHeadId;
    /**
     * Created up front so AprLineAction can read the VO without a null check, unless setAprLineVo
     * has been given null.
     */
    private ContractAprLineVo aprLineVo = new ContractAprLineVo();;
    private PrcRecordSet oaObjectList;
    /**
     * Starts as an empty Vector and is replaced by listAprLine with the fetched list.
     */
    private List resultList = new Vector();
    private int pageNum = 1;                     // 当前分页号
    /**
     * The default -1 is passed unchanged as the page size; with the default page 1, listAprLine
     * computes a start row of 1.
     */
    private int pageSize = -1;
    private int recordCount;                     // 总记录数
    /**
     * prcRecord, oaObject and oaObjectList are only held for callers; listAprLine sets none of
     * them.
     */
    private PrcRecord prcRecord;
    private OAObject oaObject;

    /**
     * Bound from the request like the other properties; nothing in this class reads it.
     */
    private String method;

    public PrcRecord getPrcRecord()
    {
        return prcRecord;
    }

    public void setPrcRecord(PrcRecord prcRecord)
    {
        this.prcRecord = prcRecord;
    }




    public ContractAprLineVo getAprLineVo()
    {
        return aprLineVo;
    }

    public void setAprLineVo(ContractAprLineVo aprLineVo)
    {
        this.aprLineVo = aprLineVo;
    }



    public String getAprHeadId()
    {
        return aprHeadId;
    }

    public void setAprHeadId(String aprHeadId)
    {
        this.aprHeadId = aprHeadId;
    }


    public List getResultList()
    {
        return resultList;
    }

    public void setResultList(List resultList)
    {
        this.resultList = resultList;
    }

    public int getPageNum()
    {
        return pageNum;
    }

    public void setPageNum(int pageNum)
    {
        this.pageNum = pageNum;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public int getRecordCount()
    {
        return recordCount;
    }

    public void setRecordCount(int recordCount)
    {
        this.recordCount = recordCount;
    }

    public OAObject getOaObject()
    {
        return oaObject;
    }

    public PrcRecordSet getOaObjectList()
    {
        return oaObjectList;
    }

    public void setOaObject(OAObject oaObject)
    {
        this.oaObject = oaObject;
    }

    public void setOaObjectList(PrcRecordSet oaObjectList)
    {
        this.oaObjectList = oaObjectList;
    }

    public void setMethod(String method)
    {
        this.method = method;

    }

    public String getMethod()
    {
        return method;

    }


    /**
     *
     * Called before the properties are repopulated by the controller;
     * nothing is reset here.
     *
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest servletRequest)
    {
    }




    /**
     *
     * Validate the properties that have been set from this HTTP request,
     *
     * and return an ActionErrors object that encapsulates any
     * validation errors that have been found. If no errors are found, return
     *
     * null or an ActionErrors object with no recorded error messages.
     *
     */
    public ActionErrors validate
        (ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

        // Null means no validation errors, so no property is ever rejected here.
        return null;
    }
}
