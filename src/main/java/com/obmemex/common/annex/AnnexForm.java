/*
 * Holds the Struts form state for the attachment pages. Request parameters are bound through the
 * setters, and an action reads them back while storing its query results, paging counters and the
 * current AnnexVo on the same instance for the page to render. Single-value fields such as
 * delAnnexId and delServerId carry one delete target, while the String[] fields receive every
 * submitted value of a repeated parameter. Nothing here validates or clears input. The contents
 * are whatever the last request and the last action left, and resetForm clears only two values,
 * only when called explicitly.
 */
package com.obmemex.common.annex;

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
import org.apache.struts.upload.FormFile;

public class AnnexForm extends ActionForm {
    /**
     * Defaults to an empty Vector so a page can iterate it before any query has run; setResultList
     * may replace it with any list, including null.
     */
    private List resultList = new Vector();
    private OAObject oaObject;
    private PrcRecord prcRecord;
    private PrcRecordSet oaObjectList;
    /** 用于标识页面动作，值有add,del,update,query等 */
    private String method;
    /** 附件相关对象 */
    private FormFile annexFile;
    /**
     * Struts fills each of these arrays with every value of the same-named request parameter, in
     * submission order; each stays null when the request carries none.
     */
    private String[] annexName;
    private String[] annexFullName;
    private String[] annexDesc;
    private String[] annexCategory;
    private String delAnnexId;
    private String delAnnexFullName;
    private String delServerId;
    private String[] serverId;
    private String[] updateAnnexId;
    private String fileSuffix;
    private String filePath;
    private String archiverStatus;
    /**
     * Created eagerly so resetForm and nested binding such as annexVo.annexName have an object to
     * write into; setting it to null makes resetForm throw NullPointerException.
     */
    private AnnexVo annexVo = new AnnexVo();
    private String entityId; 
    private String entityType;
	/**
	 * Assigned in the constructor rather than here, with the same effect: a fresh form always
	 * holds an empty, non-null list.
	 */
	private List selectAnnexCat;

	/**当前页面索引值*/
    private int pageNum = 1;
    
    /**页面大小*/
    private int pageSize = -1;
    
    /**总记录数*/
    private int recordCount;

    public AnnexForm(){
    	selectAnnexCat = new ArrayList();
    }
    
    public void setAnnexVo(AnnexVo annexVo) {
		this.annexVo = annexVo;
	}


	public AnnexVo getAnnexVo() {
		return annexVo;
	}


    /**
     * Returning null tells Struts there are no errors, so every submission reaches the action
     * unchecked.
     */
    public ActionErrors validate( ActionMapping actionMapping,
                                  HttpServletRequest httpServletRequest ) {
        return null;
    }


    /**
     * Struts calls reset before binding request parameters; this one clears nothing, so on a form
     * kept across requests any field the new request omits, such as an absent array, keeps its
     * earlier value.
     */
    public void reset( ActionMapping actionMapping,
                       HttpServletRequest servletRequest ) {
    }


    /**
     * Not a Struts callback, so an action must call it itself. It sets only the name and
     * description on annexVo to empty strings, leaving its ids and paths and every other form
     * field untouched.
     */
    public void resetForm( ActionMapping actionMapping,
                           HttpServletRequest servletRequest ) {
        annexVo.setAnnexDesc("");
        annexVo.setAnnexName("");
    }


    /**返回ResultList*/
    public List getResultList() {
        return resultList;
    }


    /**设置resultList*/
    public void setResultList( List list ) {
        this.resultList = list;
    }


    public OAObject getOaObject() {
        return oaObject;
    }


    public void setOaObject( OAObject oaObject ) {
        this.oaObject = oaObject;
    }


    public PrcRecord getPrcRecord() {
        return prcRecord;
    }


    public void setPrcRecord( PrcRecord prcRecord ) {
        this.prcRecord = prcRecord;
    }


    public PrcRecordSet getOaObjectList() {
        return oaObjectList;
    }


    public void setOaObjectList( PrcRecordSet oaObjectList ) {
        this.oaObjectList = oaObjectList;
    }


    /**返回当前页面索引值*/
    public int getPageNum() {
        return this.pageNum;
    }


    /**设置当前页面索引值*/
    public void setPageNum( int num ) {
        this.pageNum = num;
    }


    /**返回页面大小*/
    public int getPageSize() {
        return this.pageSize;
    }


    /**设置页面大小*/
    public void setPageSize( int size ) {
        this.pageSize = size;
    }


    /**返回总记录数*/
    public int getRecordCount() {
        return this.recordCount;
    }


    /**设置总记录数*/
    public void setRecordCount( int count ) {
        this.recordCount = count;
    }


    public String getMethod() {
        return method;
    }


    public void setMethod( String method ) {
        this.method = method;
    }


    public String getEntityId() {
        return entityId;
    }


    public void setEntityId( String entityId ) {
        this.entityId = entityId;
    }


    public String getEntityType() {
        return entityType;
    }


    public void setEntityType( String entityType ) {
        this.entityType = entityType;
    }


    /**
     * File Upload , Update , Delete
     * */

    public FormFile getAnnexFile() {
        return annexFile;
    }


    /**
     * Struts passes the uploaded multipart file here; the field stays null when the request has no
     * such part.
     */
    public void setAnnexFile( FormFile file ) {
        annexFile = file;
    }


    public String getDelAnnexId() {
        return delAnnexId;
    }


    public void setDelAnnexId( String delAnnexId ) {
        this.delAnnexId = delAnnexId;
    }


    public String getDelServerId() {
        return delServerId;
    }


    public void setDelServerId( String delServerId ) {
        this.delServerId = delServerId;
    }


    public String[] getAnnexCategory() {
        return annexCategory;
    }


    public void setAnnexCategory( String[] annexCategory ) {
        this.annexCategory = annexCategory;
    }


    public String[] getAnnexFullName() {
        return annexFullName;
    }


    public void setAnnexFullName( String[] annexFullName ) {
        this.annexFullName = annexFullName;
    }


    public String[] getAnnexName() {
        return annexName;
    }


    public void setAnnexName( String[] annexName ) {
        this.annexName = annexName;
    }


    public String[] getAnnexDesc() {
        return annexDesc;
    }


    public void setAnnexDesc( String[] annexDesc ) {
        this.annexDesc = annexDesc;
    }


    public String[] getServerId() {
        return serverId;
    }


    public void setServerId( String[] serverId ) {
        this.serverId = serverId;
    }


    public String getDelAnnexFullName() {
        return delAnnexFullName;
    }


    public void setDelAnnexFullName( String delAnnexFullName ) {
        this.delAnnexFullName = delAnnexFullName;
    }


    public String getFileSuffix() {
        return fileSuffix;
    }


    public void setFileSuffix( String fileSuffix ) {
        this.fileSuffix = fileSuffix;
    }


    public String[] getUpdateAnnexId() {
        return updateAnnexId;
    }


    public void setUpdateAnnexId( String[] updateAnnexId ) {
        this.updateAnnexId = updateAnnexId;
    }


    public String getArchiverStatus() {
        return archiverStatus;
    }


    public void setArchiverStatus( String archiverStatus ) {
        this.archiverStatus = archiverStatus;
    }


    public String getFilePath() {
        return filePath;
    }


    public void setFilePath( String filePath ) {
        this.filePath = filePath;
    }


	/**
	 * Returns the list itself, so additions made by the caller change the form's content directly.
	 */
	public List getSelectAnnexCat() {
		return selectAnnexCat;
	}


	public void setSelectAnnexCat(List selectAnnexCat) {
		this.selectAnnexCat = selectAnnexCat;
	}
    
}
