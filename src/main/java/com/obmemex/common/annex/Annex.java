/*
 * Manages attachment records and their files on an FTP document server, with each operation
 * calling a qfnd_doc_servers_pkg stored procedure through SQLExcute. An upload copies the incoming
 * stream into a local temp tree, writes the record with putAnnex, creates the relate-type and
 * relate-id directories on FTP with checkFtpDir, transfers the file, and only then commits. A
 * delete runs its procedure, commits, and then removes the remote file. Procedure messages go into
 * oraMsg, and after putAnnex into transObjId and tranNum, so callers read them from the same
 * instance after the call.
 */
package com.obmemex.common.annex;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.obmemex.common.FileFtp;
import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.objects.DocServer;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FileUtils;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

/**
 * Instances hold per-call results (oraMsg, transObjId, tranNum), and AnnexAction creates a new
 * Annex for each request rather than sharing one.
 */
public class Annex extends OAObject
{
	/**
	 * Holds the last procedure message or fixed error text, set by delAnnex, getAnnexCategory,
	 * putAnnex and uploadAnnexFtp for callers to display.
	 */
	private String oraMsg;
	private static Log log = LogFactory.getLog(Annex.class);
	private final String TEMPPATH = "/temp/";
	private String tranNum;
	private String transObjId;
	
	private int recortCount = 0;
	private PrcRecordSet prcRecordSet = null;
	

    public Annex()
    {
    }


	/**
     * 功能：确认FTP目录是否存在，如不存在，就创建目录
     * <p>
     * 参数:
     * <ul>
     * 	<li>fTPClient - FTP对象
     * 	<li>filePath - FTP上的绝对路径
     * 	<li>nodeDir  - 需要判断的目录节点
     * <li>
     * <p>
     * 返回值:
     * <ul>
     * <li>无
     */
    public void checkFtpDir(FTPClient fTPClient,String filePath,String nodeDir)
								    		throws FTPException, IOException {
    	// Starts true, so a null or empty listing leads to creating the directory.
    	boolean mkDirFlag=true;
    	// Entries may come back as full paths, so below only the part after the last slash is
    	// compared.
    	String [] currentDir=fTPClient.dir(filePath);
        if (currentDir!=null && currentDir.length>0)
        {
	 	   for(int i=0;i< currentDir.length;i++)
	 	   {
	 		   // Example: "root/PROJ" becomes "PROJ"; an entry without a slash stays whole because
	 		   // lastIndexOf gives -1 and substring starts at 0.
	 		   currentDir[i]=currentDir[i].substring(currentDir[i].lastIndexOf("/")+1,currentDir[i].length());
	 		   // Both sides are trimmed and compared ignoring case, so an existing "proj" prevents
	 		   // creating "PROJ".
	 		   if ( PubFunc.toTrim(currentDir[i]).toLowerCase().equals(PubFunc.toTrim(nodeDir).toLowerCase()))
	 		   {
	 			   mkDirFlag=false;
	 			   break;
	 		   }
	 	   }
        }
	    if (mkDirFlag)
	    {
	 	   // filePath is joined to nodeDir with no separator, so it must end with a slash; the
	 	   // second call in uploadAnnexFtp appends one, while the first depends on the server's
	 	   // ftpPath.
	 	   fTPClient.mkdir(PubFunc.toTrim(filePath)+ PubFunc.toTrim(nodeDir)+"/");
	    }
    }
   
    /**
     * 功能：删除附件
     * <p>
     * 参数:
     * <ul>
     * 	<li>vo - AnnexVo对象
     * <li>
     * <p>
     * 返回值:
     * <ul>
     * <li>是否删除成功
     * @throws Exception 
     */

    public boolean delAnnex(AnnexVo vo,Profile user) throws Exception
    {
        // Success needs both flags: procFlag that the procedure ran, result that its status OUT
        // value is "0".
        boolean result = false ;
        boolean procFlag = false ;
        SQLExcute SQLExcute=null;
        // Parameters are the annex id IN, then an INTEGER status and a STRING message OUT.
        String procedure =" qfnd_doc_servers_pkg.del_document_info(?,?,?)"; 
        FTPClient fTPClient = null;
        DocServer docServer = null;
        try
        {
          SQLExcute=new SQLExcute();
          SQLProcedureParameterList sql = new SQLProcedureParameterList();
          sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getAnnexId()), SQLProcedureParameter.IN);
          sql.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
          sql.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
          // Passing false reads no result set, only the OUT values in callReturnMessageList;
          // getAnnexCategory passes true and reads callReturnResultSet instead.
          procFlag = SQLExcute.execProcedure(procedure, false,sql);
          SQLProcedureMessageList msgList = SQLExcute.callReturnMessageList;
          if(msgList != null){
              // Message 0 is the status code and message 1 the text, which is stored in oraMsg
              // whether or not the call succeeded.
              SQLProcedureMessage msg = msgList.getMessage(0);
  	        this.setOraMsg(msgList.getMessage(1).getMessage());
              if(PubFunc.toTrim(msg.getMessage()).equals("0")){
            	  result = true;
              }
         }
          
          // The row deletion is committed before any FTP work; an IOException or FTPException
          // raised afterwards is caught below and returns result, which is already true at that
          // point.
          if(procFlag && result){
            SQLExcute._commit();
            docServer=new DocServer();
            FileFullVo ftpVo=new  FileFullVo();
            ftpVo.setServerId(PubFunc.toLong(vo.getServId()));
            // Looks up the server by the annex's servId to get the host, user name and password
            // for login.
            ftpVo=docServer.getServInfo(ftpVo, user); //得到文件服务器信息
            log.info("ip is:"+ftpVo.getIpAddress()+"user name is:"+ftpVo.getUserName());
            // Connects on FileFtp.FTP_PORT with UTF-8 as the control encoding.
            fTPClient = new FTPClient(ftpVo.getIpAddress(),FileFtp.FTP_PORT,0,"UTF-8");
            fTPClient.login(ftpVo.getUserName(),ftpVo.getPassword());
            fTPClient.setType(FTPTransferType.BINARY);
            // Deletes by the full remote name supplied by the caller, not by a path rebuilt from
            // relate type and id.
            fTPClient.delete(vo.getAnnexFullName());
          }
          else{
        	  // A failed call or a non-zero status rolls back and returns false without contacting
        	  // FTP.
        	  SQLExcute._rollback();
        	  return false;
          }
         } catch (Exception e) {
    	  // IO and FTP errors return the current result without rolling back; any other exception
    	  // rolls back and is rethrown.
    	  if((e instanceof IOException) || e instanceof FTPException){
			  e.printStackTrace();
			  return result;
    	  }else{
    		  e.printStackTrace();
         	if(SQLExcute != null)SQLExcute._rollback();
         	throw e;}
        }finally{
      	  // Errors during cleanup are swallowed so they do not replace the method's outcome.
      	  try {  
      		if(SQLExcute != null){
      		   SQLExcute.close();
      		                  }
      		   SQLExcute=null;
      		   if(fTPClient!=null)
      		     fTPClient.quit();
      		    fTPClient=null;
      		   } catch (Exception e1) {   }
        }
          // Reached only when the try block completed, which requires both flags to be true.
          result = procFlag && result;
          return result;
      }

     /**
     * 功能：获得附件类别
     * <p>
     * 参数:
     * <ul>
     * 	<li>vo - AnnexVo对象
     * <li>
     * <p>
     * 返回值:
     * <ul>
     * <li>附件类别列表
     */

    public List getAnnexCategory(AnnexVo vo)
    {
        // Returned even on failure, so callers get an empty list rather than null.
        List result = new ArrayList() ;
        boolean procFlag = false ;
        SQLExcute SQLExcute=null;
        SQLRecordSet SQLRcdSet = null;
        StringBuffer procedure =new StringBuffer(" qfnd_doc_servers_pkg.get_document_category_list(?,?)"); 
        try
        {
          SQLExcute=new SQLExcute();
          SQLProcedureParameterList sql = new SQLProcedureParameterList();
          // The relate type is upper-cased here, matching listAnnex in AnnexAction, which
          // upper-cases the entity type as well.
          sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getRelateType()).toUpperCase(), SQLProcedureParameter.IN);
          sql.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);
       
          // true asks for a result set, read below from callReturnResultSet.
          procFlag = SQLExcute.execProcedure(procedure.toString(), true,sql);
          if(!procFlag){
        	this.setOraMsg("查找信息失败！");
        	return result;
        }
           SQLRcdSet = SQLExcute.callReturnResultSet;
          if(SQLRcdSet != null){
              while (SQLRcdSet.next()) {
               
                 // Each row becomes a label/value pair, with displayed_field as label and
                 // lookup_code as value.
                 LabelValueBean tmp = new LabelValueBean(PubFunc.toTrim(SQLRcdSet.getString("displayed_field")),PubFunc.toTrim(SQLRcdSet.getString("lookup_code")));
               
                 result.add(tmp);
              }                 
          }
    
    } catch (Exception e) {
    	  // Errors are only printed, and whatever rows were added so far are returned.
    	  e.printStackTrace();
        }finally{
      		if(SQLExcute != null){
      		   SQLExcute.close();
      		                  }
      		   SQLExcute=null;
        }
      
          return result;
    }


    /**
     * 功能：得到提示信息
     * <p>
     * 参数:
     * <ul>
     *      <li>无
     * <p>
     * 返回值:
     * <ul>
     *      <li>提示信息
     */
    public String getOraMsg() {
        return oraMsg;
    }


    /**
     * 功能：得到存储过程返回的数据集
     * <p>
     * 参数:
     * <ul>
     *      <li> 无
     * <li>
     * <p>
     * 返回值:
     * <ul>
     *  <li>存储过程返回的数据集
     */

    public PrcRecordSet getPrcRecordSet() {
        return prcRecordSet;
    }


    public int getRecortCount() {
        return recortCount;
    }


	/**
	 * @return Returns the tranNum.
	 */
	public String getTranNum() {
		return tranNum;
	}
	/**
	 * @param tranNum The tranNum to set.
	 */
	public void setTranNum(String tranNum) {
		this.tranNum = tranNum;
	}
	/**
	 * @return Returns the transObjId.
	 */
	public String getTransObjId() {
		return transObjId;
	}
	/**
	 * @param transObjId The transObjId to set.
	 */
	public void setTransObjId(String transObjId) {
		this.transObjId = transObjId;
	}
	
	
	/**
	 * Empty override of the OAObject hook, so Annex loads nothing from a record set.
	 */
	protected void iniObject(SQLRecordSet SQLRecordSet) throws Exception
    {
    }

 
    /**
     * 功能：插入附件
     * <p>
     * 参数:
     * <ul>
     * 	<li>vo - AnnexVo对象
     * <li>
     * <p>
     * 返回值:
     * <ul>
     * <li>是否成功
     */

    protected boolean insertAnnex(AnnexVo vo,Profile user,SQLExcute SQLExcute)throws Exception
    {
       // Same body as the protected updateAnnex, since both delegate to putAnnex; it neither
       // commits nor rolls back, leaving that to the owner of SQLExcute.
       boolean result = false ;
       boolean procFlag = false ;
       procFlag =putAnnex(vo,user,SQLExcute);
       result = procFlag;
       return result;
    }

    
    /**
     * 功能：保存附件信息
     * <p>
     * 参数:
     * <ul>
     * 	<li>vo - AnnexVo对象
     * <li>
     * <p>
     * 返回值:
     * <ul>
     * <li>是否成功
     */
    private boolean putAnnex(AnnexVo vo,Profile user,SQLExcute SQLExcute)throws Exception
    {
       boolean result = false ;
       boolean procFlag = false ;

       // The ten placeholders are eight IN values (annex id, relate type, relate id, category,
       // description, name, server id, employee id), then the status INTEGER and the message
       // STRING as OUT values.
       StringBuffer procedure =new StringBuffer(" qfnd_doc_servers_pkg.put_document_info(?,?,?,?,?,?,?,?,?,?)"); 
       try
       {
         SQLProcedureParameterList sql = new SQLProcedureParameterList();
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getAnnexId()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getRelateType()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getRelateId()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getAnnexCategory()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getAnnexDesc()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getAnnexName()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(vo.getServId()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(user.getEmployeeID()), SQLProcedureParameter.IN);
         sql.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
         sql.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
       
         // Runs on the caller's SQLExcute, so the write joins whatever transaction the caller
         // commits or rolls back.
         procFlag = SQLExcute.execProcedure(procedure.toString(), false,sql);
         SQLProcedureMessageList msgList = SQLExcute.callReturnMessageList;
         if(msgList != null){
             SQLProcedureMessage msg = msgList.getMessage(0);
  	        this.setOraMsg(msgList.getMessage(1).getMessage());
 	        if(PubFunc.toTrim(msg.getMessage()).equals("0")){
 	           result = true;
 	        }
            // transObjId receives message 0, the status value, and tranNum receives message 1, the
            // message text, the same values read just above.
            this.setTransObjId(PubFunc.toTrim(msgList.getMessage(0).getMessage()));
            this.setTranNum(PubFunc.toTrim(msgList.getMessage(1).getMessage()));
         }
        } catch (Exception e) {
    	  e.printStackTrace();
    	  // Rethrown so the caller can roll back its transaction.
    	  throw e;
        }
        result = procFlag && result;
        return result;
    }
    
    
   
    public void setOraMsg(String oraMsg) {
	this.oraMsg = oraMsg;
   }

    /**
     * Canonicalises both paths, which resolves "." and ".." and symbolic links, then walks up the
     * parents of path to the root and answers true if one equals base. Example: base /tmp/t and
     * path /tmp/t/A/../../x give /tmp/x, whose chain /tmp/x, /tmp, / never meets base, so false. A
     * path equal to base counts as inside.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
    	File base = new File(baseDir).getCanonicalFile();
    	for (File f = new File(path).getCanonicalFile(); f != null; f = f.getParentFile()) {
    		if (f.equals(base)) {
    			return true;
    		}
    	}
    	return false;
    }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
	this.prcRecordSet = prcRecordSet;

   }

    public void setRecortCount(int recortCount) {
	this.recortCount = recortCount;
   }

    /**
     * 功能：修改附件
     * <p>
     * 参数:
     * <ul>
     * 	<li>vo - AnnexVo对象
     * <li>
     * <p>
     * 返回值:
     * <ul>
     * <li>是否成功
     */

    protected boolean updateAnnex(AnnexVo vo,Profile user,SQLExcute SQLExcute)throws Exception
    {
       // Delegates to putAnnex like insertAnnex; the transaction belongs to the caller.
       boolean result = false ;
       boolean procFlag = false ;
       procFlag =putAnnex(vo,user,SQLExcute);
       result = procFlag;
       return result;
    }
    
    
    
    /**
     * 功能：修改附件
     * <p>
     * 参数:
     * <ul>
     * 	<li>vo - AnnexVo对象数组
     * <li>
     * <p>
     * 返回值:
     * <ul>
     * <li>是否成功
     */

    public boolean updateAnnex(AnnexVo [] vo,Profile user) throws Exception
    {
        // Every entry uses one SQLExcute, so the whole batch commits together, and the first entry
        // that fails rolls back all earlier ones and returns false.
        boolean result = false ;
        SQLExcute SQLExcute=null;
        try
        {
          if(vo != null){
             SQLExcute = new SQLExcute();
            for(int i = 0 ; i < vo.length ; i++){
                result = updateAnnex(vo[i],user, SQLExcute);
                if(!result){
                	SQLExcute._rollback();
                	return false;
                 
                }
            }
            SQLExcute._commit();
        }else{
            // A null array counts as success with no database work.
            result = true ;
           }
       } catch (Exception e) {
    	   // Any exception rolls back the whole batch and is rethrown, while finally still closes
    	   // the connection.
    	   if(SQLExcute!=null)SQLExcute._rollback();
    	   e.printStackTrace();
	       throw e;
	    
        }finally{
      	  try {  
      		if(SQLExcute != null){
      		   SQLExcute.close();
                  }
      		   SQLExcute=null;
      		   } catch (Exception e1) {   }
        }
          return result;
    }

    
    
    
    /**
     * Reports failure by returning false rather than throwing; oraMsg gets a fixed text for file
     * errors, and the caller's stream is closed in finally on every path.
     */
    public boolean uploadAnnexFtp(InputStream stream,String tempBasePath,AnnexVo annexVo,Profile user)
    {
    	boolean flag=false;
    	OutputStream bos = null;
    	SQLExcute SQLExcute=null;
    	FileFtp fileFtp=null;
    	FTPClient fTPClient = null;
    	DocServer docServer=null;
    	String tempFilePath="";
    	String tempFileFullPath="";
    	String tempPath=tempBasePath;
    	try{
			  FileUtils fileUtil=new FileUtils();
			  // The local layout tempBasePath/relateType/relateId/annexName mirrors the remote
			  // ftpPath+relateType/relateId/annexName.
			  String typeDirPath=tempPath+"/"+annexVo.getRelateType()+"/";
			  String relateDirPath=typeDirPath+PubFunc.toTrim(annexVo.getRelateId())+"/";
			  String fileFullPath=relateDirPath+PubFunc.toTrim(annexVo.getAnnexName());
			  String baseDirPath=tempPath+"/";
			  // Each level must resolve under tempBasePath, so a relate type, relate id or annex
			  // name that leads outside it, for example through "..", is rejected and reported by
			  // the IOException handler with its IO message.
			  if(!isInsideDir(baseDirPath,PubFunc.toTrim(typeDirPath))
					  || !isInsideDir(baseDirPath,relateDirPath)
					  || !isInsideDir(baseDirPath,fileFullPath))
			  {
				  throw new IOException("Invalid annex path: "+fileFullPath);
			  }
			  // Directories are created parent first: base, then type, then relate id, before the
			  // file is opened.
			  fileUtil.createDir(tempPath);
			   
			  tempFilePath=typeDirPath;
			  fileUtil.createDir(PubFunc.toTrim(tempFilePath));
			  tempFilePath=relateDirPath;
			  fileUtil.createDir(tempFilePath);
			  tempFileFullPath=fileFullPath;
			  bos = new FileOutputStream(tempFileFullPath);
			  int bytesRead = 0;
			  // Copies in 8192-byte chunks until read returns -1, writing only bytesRead bytes
			  // each time because the last chunk may be short.
			  byte[] buffer = new byte[8192];
			  while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
		         bos.write(buffer, 0, bytesRead);
			  }
			  log.info("The file has been written to \"" + tempFileFullPath + "\"");
			  docServer=new DocServer();
			  // The server returned by getDocServ is stored on the annex, so the record and the
			  // upload refer to the same server.
			  FileFullVo fileVo=docServer.getDocServ(null, user);
			  SQLExcute=new SQLExcute();
			  annexVo.setServId(PubFunc.toTrim(fileVo.getServerId()));
			  // The record is written before the transfer but committed only after it, so any
			  // failure from here on rolls the record back.
			  flag = putAnnex(annexVo,user,SQLExcute);
			  if(!flag)
			  {
				  SQLExcute._rollback();
				  return false;
			  }
              // This client is used for the directory checks; uploadFile is given the host and
              // credentials separately.
              fTPClient = new FTPClient(fileVo.getIpAddress(),FileFtp.FTP_PORT);
              fTPClient.login(fileVo.getUserName(),fileVo.getPassword());
              fTPClient.setType(FTPTransferType.BINARY);
              // Creates the relate-type directory under ftpPath, then the relate-id directory
              // inside it, before the transfer.
              checkFtpDir(fTPClient,PubFunc.toTrim(fileVo.getFtpPath()),annexVo.getRelateType());
              checkFtpDir(fTPClient,PubFunc.toTrim(fileVo.getFtpPath()+annexVo.getRelateType()+"/"),annexVo.getRelateId());
              fileFtp=new FileFtp();
              // Sends annexName from the local relate-id directory to ftpPath+relateType/relateId.
              fileFtp.uploadFile(PubFunc.toTrim(fileVo.getIpAddress()),FileFtp.FTP_PORT, PubFunc.toTrim(fileVo.getUserName()), PubFunc.toTrim(fileVo.getPassword()),
            		  tempFilePath, PubFunc.toTrim(annexVo.getAnnexName()), 
            		  PubFunc.toTrim(fileVo.getFtpPath()+annexVo.getRelateType()+"/")+PubFunc.toTrim(annexVo.getRelateId()));
              SQLExcute._commit();
              return flag;
    	}catch(FileNotFoundException e)
        {
    		setOraMsg("文件不存在!");
    		if(SQLExcute!=null)
    		SQLExcute._rollback();
    		e.printStackTrace();
        	return false;
        }
        catch(IOException e)
        {
        	setOraMsg("操作文件IO错误!");
    		if(SQLExcute!=null)
    		SQLExcute._rollback();
        	e.printStackTrace();
        	return false;
        }
        catch(Exception e)
        {
    		if(SQLExcute!=null)
    		SQLExcute._rollback();
    		e.printStackTrace();
        	return false;
        }
        finally{
    	  try {  
    		if(SQLExcute != null){
    		   SQLExcute.close();
    		   SQLExcute=null;
    		                  }
    		 if(bos!= null){
    			 bos.close();
    			 bos=null;
    		 }
    		 // This closes the caller's stream as well; AnnexAction closes it again in its own
    		 // finally.
    		 if(stream!= null){
    		     stream.close();
    		     stream=null;
    		 }
    		 if(fTPClient!=null){
    			 // The temp copy is deleted only when fTPClient was created, that is once the FTP
    			 // connection step was reached.
    			 FileFtp.delFile(tempFileFullPath);
    			 fTPClient.quit();}
    		  fTPClient=null;
    		 } catch (Exception e1) {   }
        } 
    }

}
