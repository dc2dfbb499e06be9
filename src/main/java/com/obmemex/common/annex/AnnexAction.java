/*
 * Struts dispatch actions for the attachment list of one entity. deleteAnnex, insertAnnex and
 * updateAnnex build AnnexVo objects from the AnnexForm, call Annex, put a script alert as a
 * request attribute, and then call listAnnex so all of them end on the same page. The logged-in
 * Profile is read from the session and passed to Annex and AnnexList. listAnnex reloads the rows
 * and the category list and forwards to "listAnnex".
 */
package com.obmemex.common.annex;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.upload.FormFile;

public class AnnexAction extends DispatchAction {
    /**
     * Session key of the logged-in user's Profile; if the attribute is absent the null is passed
     * on as it is.
     */
    private final String LOGINUSER = "Profile";
    /**
     * Web-relative temp directory, turned into a disk path with getRealPath before an upload.
     */
    private final String TEMPPATH = "/temp/";


    /**
     * 功能：删除附件
     * <p>
     * 参数:
     * <ul>
     * 	<li>actionMapping - Action映射对象
     * <li>actionForm - 表单对象
     * <li>request - 请求对象
     * <li>response - http响应对象
     * <p>
     * 返回值:
     * <ul>
     * <li>ActionForward对象
     */

    public ActionForward deleteAnnex(
            ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)
						    		throws Exception {
		        HttpSession session = request.getSession();
				Profile user = (Profile) session.getAttribute(this.LOGINUSER);
		        AnnexForm annexForm = (AnnexForm) actionForm;
		        AnnexVo vo = new AnnexVo();
		        boolean result = false;
		        
		        log.info("delannexid is:"+annexForm.getDelAnnexId());
		        // All identifying values come from the form's del* and entity fields; the remote
		        // full name is used as sent.
		        vo.setAnnexId(PubFunc.toTrim(annexForm.getDelAnnexId()));
		        vo.setRelateId(PubFunc.toTrim(annexForm.getEntityId()));
		        vo.setRelateType(PubFunc.toTrim(annexForm.getEntityType()));
		        vo.setServId(PubFunc.toTrim(annexForm.getDelServerId()));
		        vo.setAnnexFullName(PubFunc.toTrim(annexForm.getDelAnnexFullName()));
		        Annex annex = new Annex();
		        // Defaults to the success text and is replaced with the failure text plus the
		        // procedure message when delAnnex returns false.
		        String delAnnexMsg="<script>alert('删除记录成功')</script>";
		        // Database errors thrown by delAnnex propagate out of this action, and no list is
		        // shown.
		        result = annex.delAnnex(vo,user);
		        if (!result) {
		            delAnnexMsg = "<script>alert('删除记录失败："+PubFunc.toTrim(annex.getOraMsg())+
		            			"')</script>";
		        }
		        request.setAttribute("delAnnexMsg", delAnnexMsg);
        // Reuses the same form so the list reflects the deletion.
        return listAnnex(actionMapping,annexForm,request,response);
    }
    
    
    
    
    /**
     * 功能：增加附件
     * <p>
     * 参数:
     * <ul>
     * 	<li>actionMapping - Action映射对象
     * <li>actionForm - 表单对象
     * <li>request - 请求对象
     * <li>response - http响应对象
     * <p>
     * 返回值:
     * <ul>
     * <li>ActionForward对象
     */

    public ActionForward insertAnnex(
            ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)
						    		throws Exception {
        HttpSession session = request.getSession();
		Profile user = (Profile) session.getAttribute(this.LOGINUSER);
        AnnexForm annexForm = (AnnexForm) actionForm;
        // Fills the form's own AnnexVo; its name gets a suffix temporarily and is restored
        // afterwards.
        AnnexVo vo=annexForm.getAnnexVo();
        vo.setRelateId(PubFunc.toTrim(annexForm.getEntityId()));
        vo.setRelateType(PubFunc.toTrim(annexForm.getEntityType()));
        FormFile formFile=annexForm.getAnnexFile();
        
        String fileName=formFile.getFileName();
        String annexNameTmp=vo.getAnnexName();
        int beginIndex=0;
        int length=0;
        // The suffix is the uploaded file's extension, dot included, appended to the user-entered
        // name. Example: name "Report" with file "a.b.pdf" gives "Report.pdf", and with file
        // "readme" it stays "Report".
        String fileSuffix=fileName;
        if (!PubFunc.toTrim(fileName).equals(""))
        {
        	length=fileName.length();
        	beginIndex=fileName.lastIndexOf(".");
        	// 文件名没有扩展名时不加后缀
        	fileSuffix=beginIndex>=0?fileName.substring(beginIndex,length):"";
        }
        vo.setAnnexName(vo.getAnnexName()+fileSuffix);
        boolean result = false;
        // Starts as the failure text, so an IOException, which is caught and ignored below, still
        // reports failure.
        String insAnnexMsg="<script>alert('增加记录失败')</script>";
        Annex annex = new Annex();
    	InputStream stream = null;
        try {
              stream = formFile.getInputStream();
              // The real temp path is the base under which uploadAnnexFtp builds type and
              // relate-id subdirectories.
              result = annex.uploadAnnexFtp(stream,request.getRealPath(this.TEMPPATH),vo,user); 
              if(result)
              {
            	  insAnnexMsg="<script>alert('增加记录成功')</script>";
            	  // The form is reset only on success, so a failed entry stays in the form.
            	  annexForm.reset(actionMapping, request);
              }
              else
            	insAnnexMsg="<script>alert('增加记录失败："+PubFunc.toTrim(annex.getOraMsg())+
            				"')</script>";
        }
        catch(FileNotFoundException e)
        {
        }
        catch(IOException e)
        {
        }
        finally{
           try {
			  if(stream!= null){
				    stream.close();
				    stream=null;
			  }
	       } catch (IOException e) {
		   }
        }
        // Restores the name without suffix on vo, which belongs to the form that listAnnex reads
        // next.
        vo.setAnnexName(annexNameTmp);
        request.setAttribute("insAnnexMsg",insAnnexMsg);
        // Exposes the chosen category as a request attribute for the page.
        request.setAttribute("annexCategory",PubFunc.toTrim(vo.getAnnexCategory()));
        return listAnnex(actionMapping,actionForm,request,response);
    }
    
	    

	    

    /**
     * 功能：返回附件列表
     * <p>
     * 参数:
     * <ul>
     * 	<li>actionMapping - Action映射对象
     * <li>actionForm - 表单对象
     * <li>request - 请求对象
     * <li>response - http响应对象
     * <p>
     * 返回值:
     * <ul>
     * <li>ActionForward对象
     */

    public ActionForward listAnnex(
            ActionMapping actionMapping,
            ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)
						    		throws Exception {
        	  HttpSession session = request.getSession();
			  Profile user = (Profile) session.getAttribute(this.LOGINUSER);
        	  AnnexForm annexForm = (AnnexForm) actionForm;
              AnnexVo vo = annexForm.getAnnexVo();
              vo.setRelateId(PubFunc.toTrim(annexForm.getEntityId()));
              // Relate type is upper-cased on both the vo and the form, so the lookups and the
              // page use one case whatever the request sent.
              vo.setRelateType(PubFunc.toTrim(annexForm.getEntityType()).toUpperCase());
              annexForm.setEntityType(PubFunc.toTrim(annexForm.getEntityType()).toUpperCase());
              AnnexList annexList = new AnnexList();
              // A null result leaves recordCount unchanged but is still stored as the result list.
              List result = annexList.listAnnex(vo,user);
              if(result != null){
            	  annexForm.setRecordCount(result.size());
        	  }
              Annex annex=new Annex();
              List annexCategoryList=null;
              // getAnnexCategory returns an empty list on failure rather than null.
              annexCategoryList=annex.getAnnexCategory(vo);
              annexForm.setSelectAnnexCat(annexCategoryList);
              annexForm.setResultList(result);
              request.setAttribute("entityType",annexForm.getEntityType());
        return actionMapping.findForward("listAnnex");
    }


    /**
     * 功能：修改附件
     * <p>
     * 参数:
     * <ul>
     * 	<li>actionMapping - Action映射对象
     * <li>actionForm - 表单对象
     * <li>request - 请求对象
     * <li>response - http响应对象
     * <p>
     * 返回值:
     * <ul>
     * <li>ActionForward对象
     */
    public ActionForward updateAnnex(
               ActionMapping actionMapping,
               ActionForm actionForm,
               HttpServletRequest request,
               HttpServletResponse response)
                               throws Exception {
        HttpSession session = request.getSession();
		 Profile user = (Profile) session.getAttribute(this.LOGINUSER);
		 AnnexForm annexForm=(AnnexForm)actionForm;
		 // The four arrays are parallel and indexed by the id array, so the category, description
		 // and name arrays must be non-null and at least as long, or the loop fails.
		 String [] annexCategoryArray=annexForm.getAnnexCategory();
		 String [] annexDescArray=annexForm.getAnnexDesc();
		 String [] updateAnnexIdArray=annexForm.getUpdateAnnexId();
		 String [] updateAnnexNameArray= annexForm.getAnnexName();
         String relateId=PubFunc.toTrim(annexForm.getEntityId());
         String relateType=PubFunc.toTrim(annexForm.getEntityType());
         boolean result = false;
         AnnexVo[] vo=null;
         Annex annex=null;
		 // With no ids selected, no update runs and the list is shown without a message.
		 if(updateAnnexIdArray!=null && updateAnnexIdArray.length>0)
		 {
			 vo=new AnnexVo[updateAnnexIdArray.length];
			 for(int i=0;i<vo.length;i++)
			 {
			     vo[i]=new AnnexVo();
			     vo[i].setRelateId(relateId);
			     vo[i].setRelateType(relateType);
				 vo[i].setAnnexId(PubFunc.toTrim(updateAnnexIdArray[i]));
				 vo[i].setAnnexCategory(PubFunc.toTrim(annexCategoryArray[i]));
				 vo[i].setAnnexDesc(PubFunc.toTrim(annexDescArray[i]));
				 vo[i].setAnnexName(PubFunc.toTrim(updateAnnexNameArray[i]));
			 }
			 annex =new Annex();
             result  = false;
 		     String updateAnnexMsg="<script>alert('更新附件成功!')</script>";
 		     // All rows are saved in one transaction, so one failing row rolls back every row and
 		     // the message shows the procedure text.
 		     result = annex.updateAnnex(vo,user);
			 if (!result) {
				 updateAnnexMsg="<script>alert('更新附件失败： "+PubFunc.toTrim(annex.getOraMsg())+
				 					"')</script>";
			 }
			 request.setAttribute("updateAnnexMsg", updateAnnexMsg);
		 }
		 return listAnnex(actionMapping,annexForm,request,response);
     }
    

}
