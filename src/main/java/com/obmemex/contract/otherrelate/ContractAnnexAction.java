/*
 * Handles Struts dispatch requests for a contract's attachments: listing them, showing the add
 * form, uploading a new one, deleting one, and batch-editing category, description and name. The
 * upload path copies the posted file into a per-contract folder under the web app's temp
 * directory, pushes it by FTP to the document server that getDocServ reports, and only then
 * inserts the attachment row. Delete and update both finish by calling listContractAnnex, so the
 * user sees the refreshed list. Insert returns to the add form through initInsContractAnnexDetail.
 * Each outcome is reported as a script alert string placed in a request attribute for the page to
 * render.
 */
package com.obmemex.contract.otherrelate;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.obmemex.common.FileFtp;
import com.obmemex.contract.ContractAnnexVo;
import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.objects.ContractAnnex;
import com.obmemex.oa.objects.ContractAnnexList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FileUtils;
import com.obmemex.pub.PubFunc;
import com.obmemex.pub.PubSelectBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.upload.FormFile;

public class ContractAnnexAction extends DispatchAction {
    private static final String BASEDIR = "";
    /**
     * Lookup type passed to listLookUpLabel to fill the attachment category dropdown; the
     * constant's name and its value differ.
     */
    private static final String CMCC_CONTRACT_CATEGORY = "CMCC_ANNEX_CATEGORY";
    /**
     * Session attribute key for the logged-in Profile, which every data call below receives.
     */
    private static final String LOGINUSER = "Profile";
    /**
     * Web-relative staging folder; uploads land in TEMPPATH + contract header id + "/", for
     * example "/temp/42/".
     */
    private static final String TEMPPATH = "/temp/";
    
    /**合同附件详细信息
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward contractAnnexDetail(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
                throw new UnsupportedOperationException("Method $execute() not yet implemented.");
    }


    /**删除合同附件
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward delContractAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ContractAnnex objCAnnex = new ContractAnnex();
        Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);
        ContractAnnexForm mForm = (ContractAnnexForm)form;
        ContractAnnexVo vo = mForm.getContractAnnexVo();
        // The id to remove comes from delConAnnexId and is written into the form's own vo, which
        // getContractAnnexVo returns.
        vo.setContractAnnexId(mForm.getDelConAnnexId());
        mForm.setConHeaderId(mForm.getConHeaderId());
        
        boolean delFlag = objCAnnex.delContactAnnex(vo,profile);
        
        // Default failure message; it is replaced only when delContactAnnex returns true, and the
        // page reads it from the "delConAnnex" request attribute.
        String delConAnnex = "<script>alert('删除记录失败！')</script>";
        
        
        if(delFlag){
            delConAnnex = "<script>alert('删除记录成功！')</script>";
        }
                request.setAttribute("delConAnnex",delConAnnex);
               mForm.setArchiverStatus(mForm.getArchiverStatus()); 
               mForm.setConHeaderId(mForm.getConHeaderId());
               mForm.setArchiverStatus(mForm.getArchiverStatus());
        // Chains into listContractAnnex, so the response is the list for the same conHeaderId
        // rather than a separate page.
        return this.listContractAnnex(mapping,mForm,request,response);
    }


    /**初始化添加合同的附件
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward initInsContractAnnexDetail(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ContractAnnexForm mForm = (ContractAnnexForm)form;
        // Called directly and also as the landing step for every outcome of insContractAnnex, so
        // the category list is rebuilt each time the add form is shown.
        mForm.setSelectAnnexCat(this.listLookUpLabel("",CMCC_CONTRACT_CATEGORY));
        mForm.setConHeaderId(mForm.getConHeaderId());
        return mapping.findForward("initInsertAnnex");
    }


    /**添加合同附件
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward insContractAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        log.info("---------------------------------"+request.getCharacterEncoding());
        ContractAnnex objCAnnex = new ContractAnnex();
        Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);
        ContractAnnexForm mForm = (ContractAnnexForm)form;
        ContractAnnexVo vo = mForm.getContractAnnexVo();
        // Ties the new attachment to the contract header chosen on the form; the FTP folder name
        // and the local temp folder both use this id.
        vo.setContract_HeaderId(mForm.getConHeaderId());
        FormFile formFile = mForm.getAnnexFile();
        
        String fileSuffix = mForm.getFileSuffix();
        
        String suffix = formFile.getFileName();
        
        int strSize = 0;
        int lastSize = 0;
        
        // Keeps only the text from the last dot onward; for fileSuffix "report.final.pdf" the last
        // dot is at index 12 of 16, giving ".pdf". A value without a dot yields "", and a blank
        // value leaves fileSuffix unchanged.
        if(!PubFunc.toTrim(fileSuffix).equals("")){
            strSize = fileSuffix.length();
            lastSize = fileSuffix.lastIndexOf(".");
            fileSuffix = lastSize >= 0 ? fileSuffix.substring(lastSize,strSize) : "";
        }
        log.info(formFile.getContentType()+"---"+strSize+"----"+fileSuffix+"----"+lastSize+"------"+suffix+"-");
        
        // The suffix is appended to the user-entered name, so annex name "contract" plus ".pdf" is
        // stored and uploaded as "contract.pdf".
        vo.setAnnexName(vo.getAnnexName()+fileSuffix);
        
        boolean flag = false;
        String insertContractAnnex = "<script>alert('增加记录失败')</script>";
        FileFtp ftp=null;
        FTPClient fTPClient = null;
            InputStream in = null;
            OutputStream bos =null;
             
             try {
                in = formFile.getInputStream();
                //建立保存文件的输出流 
                FileUtils objF = new FileUtils();
                   String basePath = BASEDIR;
                   String webServer = TEMPPATH;
                   log.info("base path is......" + basePath + webServer);
                   // Both the temp root and the per-contract subfolder are created before the file
                   // is opened, because FileOutputStream does not create missing parent
                   // directories.
                   objF.createDir(request.getRealPath(webServer));
                   String filePath = webServer +mForm.getConHeaderId()+"/";
                   
                   objF.createDir(request.getRealPath(basePath + filePath));
                   
                   // webServer is reset here, so the stored annexFilePath and the logged fileRoot
                   // are built from filePath and the annex name.
                   webServer = "";
                   log.info("..........................annex name..........."+webServer + filePath + vo.getAnnexName());
                  
                   vo.setAnnexName(vo.getAnnexName());
                  vo.setAnnexFilePath(webServer + filePath + vo.getAnnexName());
                   
                  String fileRoot = basePath + filePath + vo.getAnnexName();
                   log.info("file root is........."+fileRoot);
                   
                   File annexDir = new File(request.getRealPath(basePath + filePath));
                   File annexFile = new File(annexDir, vo.getAnnexName());
                   // Rejects names that leave the contract folder. For "../x.doc", getName()
                   // returns "x.doc", which differs from the given name, so an IOException is
                   // thrown and the catch shows the upload-failure alert.
                   if(!annexFile.getName().equals(vo.getAnnexName()) || !isDirectChild(annexDir, annexFile)){
                       throw new IOException("Invalid annex name: " + vo.getAnnexName());
                   }
                   
                   bos = new FileOutputStream(annexFile);
                    int bytes = 0; 
                    byte[] buffer = new byte[8192]; 
                    // Streams the upload in 8192-byte chunks until read returns -1, so the whole
                    // file never has to fit in memory.
                    while ((bytes = in.read(buffer, 0, 8192)) != -1) { 
                         bos.write(buffer, 0, bytes);
                    }   
                    // The local copy is closed before the FTP step because uploadFile reads it
                    // back from disk by directory and name.
                    bos.close();
                    log.info("The file has been written to \""+fileRoot + "\"");
                   
                   //关闭输入流  
                   in.close();
                   
                   // Supplies the FTP host, login, base path and server id used in all the steps
                   // below.
                   FileFullVo fullVo= objCAnnex.getDocServ(null,profile);

                    fTPClient = new FTPClient(fullVo.getIpAddress(),FileFtp.FTP_PORT);
                    fTPClient.login(fullVo.getUserName(),fullVo.getPassword());
                    fTPClient.setType(FTPTransferType.BINARY);
                    
                    // Lists the FTP base path and reduces each entry to its last path segment. For
                    // example, "/annex/42" becomes "42". It then compares the segment
                    // case-insensitively with the contract header id to decide whether the
                    // contract's folder already exists.
                    String[] fileNameList = fTPClient.dir(fullVo.getFtpPath());
                    boolean mkDir = true;
                    if(fileNameList != null && fileNameList.length > 0){
                        for(int i=0;i<fileNameList.length;i++){
                            fileNameList[i] = fileNameList[i].substring(fileNameList[i].lastIndexOf("/")+1,fileNameList[i].length());
                            if(PubFunc.toTrim(fileNameList[i]).toLowerCase().equals(PubFunc.toTrim(vo.getContract_HeaderId()).toLowerCase())){
                                mkDir = false;
                                break;
                            }
                        }
                    }
                    
                    // The folder is created only when no listing entry matched; an empty or null
                    // listing always leads to mkdir.
                    if(mkDir){
                        fTPClient.mkdir(PubFunc.toTrim(fullVo.getFtpPath()+vo.getContract_HeaderId()+"/"));
                    }
                    
                    ftp = new FileFtp();
                    // A second connection through FileFtp performs the actual transfer from the
                    // local contract folder into ftpPath + header id + "/". fTPClient above is
                    // used only for the listing and the mkdir.
                    ftp.uploadFile(PubFunc.toTrim(fullVo.getIpAddress()),FileFtp.FTP_PORT,PubFunc.toTrim(fullVo.getUserName()),PubFunc.toTrim(fullVo.getPassword()),request.getRealPath(filePath)+"/",PubFunc.toTrim(vo.getAnnexName()),PubFunc.toTrim(fullVo.getFtpPath()+vo.getContract_HeaderId()+"/"));
                    // Passes the staged temp file's path to FileFtp.delFile after the upload call
                    // returns.
                    ftp.delFile(annexFile.getPath());
                // The server id is stored on the row so the record names the document server that
                // holds the file.
                vo.setServId(PubFunc.toLong(fullVo.getServerId()));
                   
                // The database insert runs only after every file and FTP step has completed
                // without an exception; a throw anywhere earlier skips it.
                flag = objCAnnex.insertContractAnnex(vo,profile);
               
                
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                insertContractAnnex = "<script>alert('上传附件失败')</script>";
                request.setAttribute("insertAnnex",insertContractAnnex);
               return this.initInsContractAnnexDetail(mapping,form,request,response);
            } catch (IOException e) {
                e.printStackTrace();
                insertContractAnnex = "<script>alert('上传附件失败')</script>";
                request.setAttribute("insertAnnex",insertContractAnnex);
               return this.initInsContractAnnexDetail(mapping,form,request,response);
            } catch (Exception e) {
                e.printStackTrace();
                insertContractAnnex = "<script>alert('上传附件失败')</script>";
                request.setAttribute("insertAnnex",insertContractAnnex);
                return this.initInsContractAnnexDetail(mapping,form,request,response);
            } finally{
                if(fTPClient != null){
                    fTPClient.quit();
                }
                fTPClient = null;
                if(in != null){
                    in.close();
                }
                in = null;
                if(bos != null){
                    bos.close();
                }
                bos = null;
            } 
             // A false flag here means the upload succeeded but insertContractAnnex did not. The
             // add-failure alert then stays, which differs in wording from the upload-failure
             // alert set in the catches.
             if(flag){
                 insertContractAnnex = "<script>alert('增加记录成功')</script>";
             }
            request.setAttribute("insertAnnex",insertContractAnnex);
            return this.initInsContractAnnexDetail(mapping,form,request,response);
    }


    /**查询合同附件列表
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward listContractAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
         ContractAnnexList cAnnexList = new ContractAnnexList();
         Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);
         ContractAnnexForm mForm = (ContractAnnexForm)form;
         // A fresh vo carrying only the header id is used as the query filter, so the form's own
         // contractAnnexVo does not affect the list.
         ContractAnnexVo vo = new ContractAnnexVo();
         vo.setContract_HeaderId(mForm.getConHeaderId());
        mForm.setArchiverStatus(mForm.getArchiverStatus());
         List resultList = cAnnexList.listConAnnex(vo,profile);
         mForm.setResultList(resultList);
        return mapping.findForward("listConAnnex");
    }
    
    
    /**
     * Both paths are canonicalised before comparing, so ".." segments are resolved before the
     * parent check.
     */
    private static boolean isDirectChild(File dir, File file) throws IOException {
        File parent = file.getCanonicalFile().getParentFile();
        return parent != null && parent.equals(dir.getCanonicalFile());
    }

    /**
     * Returns the list built by PubSelectBean for the given lookup type; the initial ArrayList is
     * discarded.
     */
    private List listLookUpLabel(String description,String lookUpType) throws Exception {
        List lookUpLabelList = new ArrayList();
        PubSelectBean pubSelectBean = new PubSelectBean();
        lookUpLabelList = pubSelectBean.listPoLookUpCodesStruts(description, lookUpType);
        return lookUpLabelList;
    }

    
    /**修改合同的附件类别与种类
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward updateContractAnnex(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
        Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);
        ContractAnnexForm mForm = (ContractAnnexForm)form;
        // The four arrays are parallel and indexed by position in updateConAnnexId. Each of the
        // other three must be at least that long, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] annexCategory = mForm.getAnnexCategory();
        String[] annexDesc = mForm.getAnnexDesc();
        Long[] updateConAnnexId = mForm.getUpdateConAnnexId();
        String[] annexName = mForm.getAnnexName();
            Long conHeaderId = mForm.getConHeaderId();
        String updateAnnex = "<script>alert('修改记录失败')</script>";
        ContractAnnex objCA = null;
        boolean flag = false;
        log.info("annexName length is:"+mForm.getAnnexName());
        log.info("updateConAnnexId is:"+(updateConAnnexId == null ? 0 : updateConAnnexId.length));
        // With no ids submitted, updateConAnnex is never called and flag stays false, so the
        // failure alert is shown.
        if(updateConAnnexId != null && updateConAnnexId.length > 0){
            objCA = new ContractAnnex();
            ContractAnnexVo[] vo = new ContractAnnexVo[updateConAnnexId.length];
            for(int i=0;i<updateConAnnexId.length;i++){
                vo[i] = new ContractAnnexVo();
                // Every row in the batch gets the same conHeaderId; only the annex id, category,
                // description and name vary per index.
                vo[i].setContract_HeaderId(conHeaderId);
                vo[i].setContractAnnexId(updateConAnnexId[i]);
                vo[i].setAnnexCategory(annexCategory[i]);
                vo[i].setAnnexDesc(annexDesc[i]);
                vo[i].setAnnexName(annexName[i]);
            }
            flag = objCA.updateConAnnex(vo,profile);
        }
        if(flag){
            updateAnnex = "<script>alert('修改记录成功')</script>";
        }
        request.setAttribute("updateAnnex",updateAnnex);
        mForm.setArchiverStatus(mForm.getArchiverStatus()); 
        // As with delete, the response is the refreshed list for this contract, carrying the
        // "updateAnnex" alert.
        return this.listContractAnnex(mapping,form,request,response);
    }
}
