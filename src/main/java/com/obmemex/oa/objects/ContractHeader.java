/*
 * Wraps one contract header value object and drives the stored procedures that load, save, change
 * status, archive, close, delete, print and turn a contract into purchase-order interface data.
 * Most actions bind an ordered SQLProcedureParameterList, run a procedure through PrcRecordSet or
 * SQLExcute, then read the OUT values back by position from the returned message list. In most
 * calls position 0 is a status code, where "0" means success, and position 1 is text kept in
 * oraMsg. Results stay in instance fields (oraMsg, retCode, importRequestId, errRecordSet,
 * transHeaderId and the two file descriptors), so callers read the getters after each call and one
 * instance carries state from call to call. genOrder runs getPriceListInfo, getDestinationInfo,
 * the file conversion and the interface procedure on one SQLExcute, so they share one connection
 * and end in one commit or rollback.
 */
package com.obmemex.oa.objects;

import com.enterprisedt.net.ftp.FTPClient;
import com.obmemex.common.FileFtp;
import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FileUtils;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each action returns a boolean and leaves its details in fields instead of returning them. After
 * any call, getOraMsg holds the text from the last procedure that reached its message list, even
 * if an earlier call in the same action set it first. iniObject also hands the raw row to the
 * parent through setFieldList.
 */
public class ContractHeader extends OAObject{
    
    /**
     * Status code from the purchase-order interface procedure in genOrder. "0" means success, and
     * "2" means error rows were returned and kept in errRecordSet. It is stored whatever its
     * value, so it stays set after a failed generation.
     */
    private String retCode;
    /**
     * Third OUT message of the interface procedure in genOrder, trimmed. It is only written when
     * that procedure returns a message list.
     */
    private String importRequestId;
    /**
     * Only set when genOrder gets status "2". It then holds the whole PrcRecordSet from the
     * interface call, so callers can read the error rows from it. It stays null after construction
     * and after any other status.
     */
    private PrcRecordSet errRecordSet;
    
    /**
     * Starts as an empty value object in every constructor. It is replaced by iniObject or by the
     * header-id constructor once a row is found.
     */
    private ContractHeaderVo contractHeaderVo;
    
    /**
     * -1 until updateContract succeeds and its first returned record has a non-null value at index
     * 1. After that it holds the header id the procedure returned.
     */
    private Long transHeaderId;
    
    /**
     * Package-private text of the most recent procedure message or exception. Every action
     * overwrites it, so read it right after the call it belongs to.
     */
    String oraMsg;
    
    /**
     * FTP target and CSV start line, built by getDestinationInfo. A failed lookup leaves the
     * previous value in place, because only a success assigns a new object.
     */
    private FileFullVo objFile; // to save the destination info,
    
    /**
     * FTP source of the spreadsheet, built by getPriceListInfo. Like objFile, it is only replaced
     * when that lookup returns status "0".
     */
    private FileFullVo sourceFile; // to save the source file info

    
    /** csv File */
    private final static String CSV = "csv";
    
    /** xls File */
    private final static String FILETYPE = "xls";
    
    /** entity type name */
    private final static String ENTITYTYPE = "CTR";
    
    /** separator */
    private final static String SEPARATOR = "/";
    
    /** temporary storage path */
    private final static String TEMP_PATH = "/tmp";
    
    private final String INSERT_FLAG = "A";
    
    private final String UPDATE_FLAG = "U";    
    
    /**
     * Compared, case-insensitively, with the electronic-contract flag in genOrder and
     * updateContract.
     */
    private final String ECONTRACT = "Y";
    
    /**
     * Contract category that, together with the electronic flag "Y", makes genOrder fetch and
     * convert the source spreadsheet.
     */
    private final String NORMALCONTRACT = "C";
    
    /**
     * Caches the Class used to name the logger, so classForName runs only when the cache is still
     * null. Two threads that race here both store the same Class object.
     */
    static Class m_class = null;
    
    /**
     * The logger is created per instance, but its category is the class name resolved through the
     * shared m_class cache.
     */
    private Log log = LogFactory.getLog((m_class == null) ? (m_class = classForName("com.obmemex.oa.objects.ContractHeader")) : m_class);
    
    /**
     * Resets every result field to its starting value, then copies the row's columns into the
     * value object through iniObject. A missing column or a bad conversion makes the constructor
     * throw.
     */
    public ContractHeader(SQLRecordSet rs) throws Exception {
        super();
        contractHeaderVo = new ContractHeaderVo();
        transHeaderId = new Long(-1);
        oraMsg = "";
        errRecordSet=null;
        this.iniObject(rs);
    }
    
    /**
     * Leaves an empty value object with transHeaderId -1, for callers that only need the action
     * methods.
     */
    public ContractHeader() {
        super();
        contractHeaderVo = new ContractHeaderVo();
        transHeaderId = new Long(-1);
        oraMsg = "";
        errRecordSet=null;
    }
    
    /**
     * This loads one header together with its permission flags. Any exception is logged and its
     * message kept in oraMsg, so a failed lookup leaves an empty value object and a
     * transHeaderId of -1 instead of throwing.
     */
    public ContractHeader(String header_id, Profile profile) {
        super();
        contractHeaderVo = new ContractHeaderVo();
        transHeaderId = new Long(-1);
        oraMsg = "";
        errRecordSet = null;
        ContractLine contractLine = null;

        ContractHeaderVo vo = new ContractHeaderVo();
        // The header id arrives as text and goes through PubFunc.toLong before it becomes the
        // search key.
        vo.setContractHeadID(PubFunc.toLong(header_id));
        vo.setArchiverID(new Long(-1));
        ContractHeaderList contractHeaderList = new ContractHeaderList();

        try {
            // Only the first element of the returned list is used. An empty or null list leaves
            // the object as the defaults above set it, with no error message.
            List list =
                contractHeaderList.listContractHead(vo, profile, 1, -1);
            if (list != null && list.size() > 0) {
                ContractHeaderVo headVo = (ContractHeaderVo)list.get(0);
                // getContractLineExists opens and closes its own SQLExcute, separate from the
                // listing query.
                headVo.setLineExists(getContractLineExists(vo, profile));
                
                // to get the allow action
                ContractHeaderVo transVo = this.getAllowAction(headVo, profile);
                
                // Only the modify, generate, archive and print flags are copied from the access
                // result onto the loaded header.
                headVo.setAllowArchive(transVo.getAllowArchive());
                headVo.setAllowGenerate(transVo.getAllowGenerate());
                headVo.setAllowModify(transVo.getAllowModify());
                headVo.setAllowPrint(transVo.getAllowPrint());
                
                // Add to get the line related allow action
                ContractLineVo lineVo = new ContractLineVo();
                // The line lookup is keyed by the header id with a null line id. ContractLine then
                // exposes its delete and modify flags through its own getters.
                lineVo.setContractHeaderID(headVo.getContractHeadID());
                lineVo.setContractLineID(null);

                contractLine = new ContractLine();
                contractLine.getAllowLineAction(lineVo,profile,null);
                
                headVo.setAllowLineDelete(contractLine.getAllowLineDelete());
                headVo.setAllowLineModify(contractLine.getAllowLineModify());

                setContractHeaderVo(headVo);
                
                // free some memory
                transVo=null;
                lineVo=null;
                contractLine=null;

            }
        } catch (Exception ex) {
            log.error("load contract header failed: " + header_id, ex);
            // When the exception message is blank, ex.toString() is kept instead, so oraMsg always
            // names at least the exception class after a failure.
            this.setOraMsg(PubFunc.toTrim(ex.getMessage()).equals("") ? ex.toString() : ex.getMessage());
        } finally {
            // free some memory
            vo=null;
            contractHeaderList=null;
        }
    }

    //归档合同信息
    public boolean archiveContract(ContractHeaderVo vo, Profile profile) throws Exception{

        // Binds four inputs (header id, archive number, file path, user id) and then two OUTs. The
        // message list holds only the OUT values, so index 0 is the integer status and index 1 the
        // text. PrcRecordSet is given no connection here, so it does not join any transaction held
        // by the caller.
        boolean flag=false;
        StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.archive_contract(?,?,?,?,?,?)");
        
        
        try {
            SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getContractHeadID()),SQLProcedureParameter.IN); //contrate id
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getArchiverNum()),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getFilePath()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            //调用存储过程
            PrcRecordSet prcRecordSet=new PrcRecordSet(sql.toString(), parameterList);
            SQLProcedureMessageList procedureMessageList=prcRecordSet.procedureMessageList;
            
            if(procedureMessageList!=null){
               SQLProcedureMessage message=procedureMessageList.getMessage(0);
                // oraMsg is set from the second message before the status is checked, so it holds
                // the procedure's text on success as well as on failure.
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
               if(PubFunc.toTrim(message.getMessage()).equals("0")){
                   flag=true;
               }
                    
            }
                
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is printed and then rethrown unchanged. oraMsg is not updated on this
            // path.
            throw ex;
        } finally {
        }
        return flag;

    }
    
    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so it can
     * be used in the field initialiser of log.
     */
    static Class classForName(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    //关闭合同
    public boolean closeContract(ContractHeaderVo vo, Profile profile) throws Exception{

        // Same pattern as archiveContract, with only the header id and user id as inputs. The
        // result is true only when the first OUT value, trimmed, is "0".
        boolean flag=false;
        StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.close_contract(?,?,?,?)");
        
        try {
            SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getContractHeadID()),SQLProcedureParameter.IN); //contrate id
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            //调用存储过程
            PrcRecordSet prcRecordSet=new PrcRecordSet(sql.toString(), parameterList);
            SQLProcedureMessageList procedureMessageList=prcRecordSet.procedureMessageList;
            
            if(procedureMessageList!=null){
               SQLProcedureMessage message=procedureMessageList.getMessage(0);
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
               if(PubFunc.toTrim(message.getMessage()).equals("0")){
                   flag=true;
               }
                    
            }
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
        }
        return flag;
    }
    
    
    /**
     * Runs on the caller's SQLExcute and neither commits nor rolls back. That is left to
     * deleteContract, which groups several deletes into one transaction. The third OUT parameter
     * is bound but never read.
     */
    private boolean delContract(Long contractID,Profile profile,SQLExcute se) throws Exception
    {
        boolean flag=false;
        StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.del_contract_headers(?,?,?,?,?)");
        
        try {
            SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(contractID),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);
            
            // The messages are taken from se.callReturnMessageList after execProcedure, so they
            // belong to this call only if nothing else runs on se in between.
            se.execProcedure(sql.toString(), false, parameterList);
            //调用存储过程
            SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
            
            if(procedureMessageList!=null){
               SQLProcedureMessage message=procedureMessageList.getMessage(0);
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
               if(PubFunc.toTrim(message.getMessage()).equals("0")){
                   flag=true;
               }
                log.info("message is............"+message.getMessage());
                log.info("message 2  is.........."+procedureMessageList.getMessage(1).getMessage());
            }
            log.info("................end trans................");
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        log.info("flag is is......."+flag);
        return flag;
    }
    
    /**
     * Deletes every id in one transaction on one connection. The first false result or exception
     * rolls back all the deletes done so far. For example, with ids {10, 11, 12}, if 11 fails then
     * the delete of 10 is undone and 12 is never tried. A null or empty array returns true without
     * calling any procedure, and the finally block still closes the connection.
     */
    public boolean deleteContract(Long[] contractID,Profile profile)throws Exception {
        boolean flag=false;
        SQLExcute se=null;
        
        try {
            se=new SQLExcute();
            if(contractID==null || contractID.length <=0){
                return true;
            }
            
            for(int i=0;i<contractID.length;i++){
                 
                if(this.delContract(contractID[i],profile,se)==false){
                    //回滚
                    se._rollback();
                    // Returning here still runs the finally block, so the connection is closed
                    // after the rollback.
                    return false;
                }
                
            }
            
            //提交
            se._commit();
            flag=true;
                
        } catch (Exception ex) {
            //回滚
            se._rollback();
            ex.printStackTrace();
            throw ex;
        } finally {
           se.close();
        }
        return flag;
    }
    

    /**
     * Returns true only when the interface procedure reports "0". For an electronic contract of
     * category "C", it first fetches the source spreadsheet, converts it to CSV and uploads the
     * CSV, and the uploaded base name becomes the file name passed to the procedure. Every other
     * contract goes straight to the procedure with an empty file name.
     */
    public boolean genOrder(ContractHeaderVo vo, Profile profile) throws Exception{
        boolean flag=false;
        // Stays empty unless the xls branch completes, and the empty string is then what the
        // interface procedure receives.
        String fileName = "";                // file name
        String csvFileName = "";
        FTPClient fTPClient = null;
       
        StringBuffer sql = new StringBuffer(" qpo_generate_con_pkg.put_pohead_interface(?,?,?,?,?,?)");
        SQLExcute se = null;
        
        try {
            se=new SQLExcute();
            // Runs first, on the same connection that every later procedure in this method uses,
            // with the user, responsibility and application ids from the profile.
            OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
            //判断是否合同订单的 合同
            log.info("contract category is:"+vo.getContractCategory()+"eli");
            // Both tests ignore case, so category "c" with flag "y" also takes the file path.
            if(vo.getContractCategory().equalsIgnoreCase(NORMALCONTRACT) && vo.getElicFlag().equalsIgnoreCase(ECONTRACT)){
                //是合同订单
                //调用存储过程
                if(this.getPriceListInfo(vo,profile,se) && this.getDestinationInfo(vo,profile,se))
                {
                    // After both lookups succeed these were just assigned. The null checks only
                    // guard against a lookup that returned "0" without reaching the assignments.
                    if (objFile == null) {
                        objFile = new FileFullVo();
                    }
                    if (sourceFile == null) {
                        sourceFile = new FileFullVo();
                    }
                    log.info("file name is:"+sourceFile.getFileName());
                    // A blank source file name skips the conversion entirely, and the procedure is
                    // then called with an empty file name.
                    if (PubFunc.toTrim(sourceFile.getFileName()).length() > 0) {
                        int lastSize = 0;
                        int strSize = 0;
                        
                        String fileSuffix = PubFunc.toTrim(sourceFile.getFileName());
                        strSize = fileSuffix.length();
                        // The split uses the last dot, so "a.b.xls" gives the base "a.b" and the
                        // suffix "xls". A name with no dot has no suffix.
                        lastSize = fileSuffix.lastIndexOf(".");
                        csvFileName = lastSize >= 0 ? fileSuffix.substring(0, lastSize) : fileSuffix;
                        fileSuffix = lastSize >= 0 ? fileSuffix.substring(lastSize + 1, strSize) : "";
                        log.info("fileSuffix name is:"+fileSuffix);
                        // Only the suffix "xls", compared after lower-casing, is converted. "xlsx"
                        // or "csv" skip the branch, leaving fileName empty.
                        if (fileSuffix.toLowerCase().equals(FILETYPE)) {
                            //create folder
                            FileUtils fileUtils = new FileUtils();
                            // TEMP_PATH already starts with a slash, so a real root of "/app"
                            // gives the folder "/app//tmp/". The per-contract folder for header
                            // 123 is then "/app//tmp/123/", which keeps downloads of different
                            // contracts apart.
                            fileUtils.createDir(vo.getRealRootPath()+ SEPARATOR
                                    + TEMP_PATH + SEPARATOR );
                            
                            String tmpDownPath = PubFunc.toTrim(vo.getRealRootPath()+ SEPARATOR
                                    + TEMP_PATH + SEPARATOR + vo.getContractHeadID()
                                    + SEPARATOR);
                            log.info("tmpDownPath is:"+tmpDownPath);
                            
                            fileUtils.createDir(tmpDownPath);
                            
                            //download file
                            FileFtp fileFtp = new FileFtp();
                            
                            // The download and the later upload use the document servers' port. The
                            // remote folder is the source FTP path followed by "CTR/<header id>/".
                            fileFtp.downFile(sourceFile.getIpAddress(),
                                    FileFtp.FTP_PORT,
                                    sourceFile.getUserName(),
                                    sourceFile.getPassword(),
                                    sourceFile.getFtpPath() 
                                    + ENTITYTYPE + SEPARATOR + vo.getContractHeadID() + SEPARATOR
                                    , sourceFile.getFileName(),
                                    tmpDownPath + sourceFile.getFileName());
                            
                            //create file for csv
                            objFile.setFileName(PubFunc.toTrim(csvFileName));
                            csvFileName = csvFileName + "." + CSV;
                            log.info("csvFileName is:"+csvFileName);
                            //generate csv file
                            fileFtp.createCsvFile(tmpDownPath,
                                    sourceFile.getFileName(), objFile
                                            .getStartLineNum());
                            
                            // Uploads from the local temp folder to the destination server's FTP
                            // path. This step is outside the database transaction, so a later
                            // rollback does not remove the uploaded file.
                            fileFtp.uploadFile(objFile.getIpAddress(),
                                    FileFtp.FTP_PORT,
                                    objFile.getUserName(),
                                    objFile.getPassword(),
                                    tmpDownPath,
                                    csvFileName ,
                                    objFile.getFtpPath());
                            
                            fileName = objFile.getFileName();
                            
                            //delete the file and the csv file
                            FileFtp.delFile(tmpDownPath + sourceFile.getFileName());
                            FileFtp.delFile(tmpDownPath + csvFileName);
                        }
                        
                    }
                }
                else{
                    return false;
                }
            }
            
            //调用存储过程
            SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
            // Two inputs (header id and file name), then four OUTs: integer status, text, an
            // object and a string. The message list indices 0, 1 and 2 used below are read from
            // these OUT values by position.
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getContractHeadID()),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(fileName),SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            //调用存储过程
            PrcRecordSet prs=new PrcRecordSet(sql.toString(), parameterList,se.conn);
            SQLProcedureMessageList procedureMessageList=prs.getMessageList();
            log.info("produce is...."+sql.toString());
            if(procedureMessageList!=null){
                log.info(procedureMessageList.size()+"...............");
               SQLProcedureMessage message=procedureMessageList.getMessage(0);
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
               // Three outcomes follow: "0" sets true; "2" keeps the record set with the error
               // rows and returns false; anything else returns false with only retCode and oraMsg
               // to explain it.
               if(PubFunc.toTrim(message.getMessage()).equals("0")){
                   flag=true;
               }
               if(PubFunc.toTrim(message.getMessage()).equals("2")){
                   //process error
                   setErrRecordSet(prs);
               }
               this.setRetCode(PubFunc.toTrim(message.getMessage()));
               this.setImportRequestId(PubFunc.toTrim(procedureMessageList.getMessage(2).getMessage()));
                    
            }
            
            // The commit runs whatever status the procedure returned, so work it did before
            // reporting "2" or another failure code is kept.
            se._commit();
        } catch (Exception ex) {
            // The rollback covers only the database connection. Files already downloaded, written
            // or uploaded stay where they are.
            se._rollback();
            ex.printStackTrace();
            String msg=ex.getMessage();
            // A fixed Chinese failure text is used only when the exception has no message.
            // FileNotFoundException is tested last, and since it is a subclass of IOException its
            // text replaces the general IO text. For example, a missing local file ends with the
            // "file not found" wording.
            if(PubFunc.toTrim(msg).equals("") ){              
                msg = "生成订单失败:转换excel文件出错或者其他原因";
                if (ex instanceof IOException) {
                    msg = "生成订单失败:IO 异常";
                }
                if (ex instanceof FileNotFoundException) {
                    msg = "生成订单失败:文件没有找到或者文件不存在";
                }
            }
            this.setOraMsg(msg);
            throw ex;
        } finally {
            // Always runs, including after the early return when a lookup fails, so the connection
            // opened at the start is closed on every path.
            se.close();
            se = null;
            if (fTPClient != null) {
                fTPClient.quit();
            }
            fTPClient = null;
        }
        
        return flag;
    }
    
    /**
     * Opens its own SQLExcute and returns a new value object that holds only the five permission
     * flags, trimmed and upper-cased. In order they are modify, generate, archive, print and
     * close. If no message list comes back, the flags are left unset on the returned object.
     */
    public ContractHeaderVo getAllowAction(ContractHeaderVo contractHeaderVo,Profile profile) throws Exception{

        ContractHeaderVo vo=new ContractHeaderVo();
        StringBuffer sql = new StringBuffer(" qpo_contract_access_pkg.allow_action(?,?,?,?,?,?,?)");
        SQLExcute se = null;
        
        try {
           SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
           se=new SQLExcute();
           parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(contractHeaderVo.getContractHeadID()),SQLProcedureParameter.IN); 
           // The employee id, not the user id, decides the permissions, and it is bound as text.
           parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
           
           parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           //调用存储过程
           se.execProcedure(sql.toString(), true, parameterList);
           SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
           
           if(procedureMessageList!=null){
              vo.setAllowModify(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()).toUpperCase());
              vo.setAllowGenerate(PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage()).toUpperCase());
              vo.setAllowArchive(PubFunc.toTrim(procedureMessageList.getMessage(2).getMessage()).toUpperCase());
              vo.setAllowPrint(PubFunc.toTrim(procedureMessageList.getMessage(3).getMessage()).toUpperCase());
              vo.setAllowClose(PubFunc.toTrim(procedureMessageList.getMessage(4).getMessage()).toUpperCase());
           }
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // Errors while closing are swallowed, so they can neither hide an exception from the
            // try block nor turn a successful lookup into a failure.
            try {
                if(se !=null){
                    se.close();
                    se = null;
                }
            } catch (Exception e) {
            }
        }
        return vo;
    }
    
    /**
     * @return Returns the contractHeaderVo.
     */
    public ContractHeaderVo getContractHeaderVo() {
        return contractHeaderVo;
    }
    
    /**
     * Calls a stored function through an anonymous block. The first bound parameter is the
     * function's return value, so it is read from message index 0. The answer defaults to "N" and
     * is replaced only by a non-blank return value, trimmed and upper-cased. For example, a return
     * of " y " gives "Y".
     */
    public String getContractLineExists(ContractHeaderVo vo,Profile profile) throws Exception{

        String lineExists ="N";
        String sql = "BEGIN ? := QPO_CONTRACT_PKG.contract_line_exists(?); END;";
        SQLProcedureMessageList procMessageList=null;
        SQLExcute se = null;
        
        try {
           se=new SQLExcute();
           SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
           parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getContractHeadID()),SQLProcedureParameter.IN);
           se.execProcedure(sql,true,parameterList);
           procMessageList=se.callReturnMessageList;
           
           if(procMessageList!=null){
              SQLProcedureMessage message=procMessageList.getMessage(0);
               if(!PubFunc.toTrim(message.getMessage()).equals("")){
                   lineExists=PubFunc.toTrim(message.getMessage().toUpperCase());
               }
           }
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if(se !=null){
                    se.close();
                    se = null;
                }
            } catch (Exception e) {
            }
        }
        return lineExists;
    }
    
    /**
     * Takes the responsibility id and returns seven OUT values. Indices 0 to 3 are the FTP
     * address, user, password and path, index 4 the CSV start line, index 5 the status and index 6
     * the message. It runs on the caller's SQLExcute so it shares genOrder's transaction.
     */
    private boolean getDestinationInfo(ContractHeaderVo vo, Profile profile, SQLExcute se)
                                                                        throws Exception {
        boolean flag=false;
        log.info(">>%%%%%%%%%%%%%%%%% we call the qpo_generate_con_pkg.get_destination_information");
        String destinationInfo = "qpo_generate_con_pkg.get_destination_information(?,?,?,?,?,?,?,?)";
        SQLProcedureParameterList proParaList = new SQLProcedureParameterList();
        
        try {
            proParaList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(profile.getRespID()),SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
                      
            //调用存储过程
            se.execProcedure(destinationInfo, true, proParaList);
            SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
            log.info("produce is...."+destinationInfo);
            if(procedureMessageList!=null){
                SQLProcedureMessage message=procedureMessageList.getMessage(5);
                // oraMsg is taken from index 6 here, not index 1, because the status and message
                // sit after the five data values.
                this.setOraMsg(procedureMessageList.getMessage(6).getMessage());
                if(PubFunc.toTrim(message.getMessage()).equals("0")){
                    flag=true;
                    objFile = new FileFullVo();
                    objFile.setIpAddress(PubFunc.toTrim(procedureMessageList
                            .getMessage(0).getMessage()));
                    objFile.setUserName(PubFunc.toTrim(procedureMessageList
                            .getMessage(1).getMessage()));
                    objFile.setPassword(PubFunc.toTrim(procedureMessageList
                            .getMessage(2).getMessage()));
                    objFile.setFtpPath(PubFunc.toTrim(procedureMessageList
                            .getMessage(3).getMessage()));
                    // The start line arrives as text and goes through PubFunc.toLong, and the
                    // result is narrowed to int with intValue().
                    objFile.setStartLineNum(PubFunc.toLong(procedureMessageList.getMessage(4).getMessage()).intValue());
                    
                }
                
            }
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return flag;
    }
    
    public PrcRecordSet getErrRecordSet() {
        return errRecordSet;
    }
    
    public String getImportRequestId() {
        return importRequestId;
    }
    
    public String getOraMsg() {
        return oraMsg;
    }
    
    /**
     * Takes the header id and returns the source spreadsheet's file name, FTP address, user,
     * password and path at indices 0 to 4. The status is at index 5 and the message at 6.
     * sourceFile is rebuilt only when the status is "0".
     */
    private boolean getPriceListInfo(ContractHeaderVo vo, Profile profile, SQLExcute se)
                                                                  throws Exception {
        boolean flag=false;
        log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>> we call the qpo_generate_con_pkg.get_price_list_information");
        // Like the other genOrder lookups, it runs on the SQLExcute passed in and does not close
        // it. The connection belongs to genOrder.
        String sql = "qpo_generate_con_pkg.get_price_list_information(?,?,?,?,?,?,?,?)";
        SQLProcedureParameterList proParaList = new SQLProcedureParameterList();
      
        try{
            proParaList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getContractHeadID()),SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            
            //调用存储过程
            se.execProcedure(sql, true, proParaList);
            SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
            log.info("produce is...."+sql);
            if(procedureMessageList!=null){
                SQLProcedureMessage message=procedureMessageList.getMessage(5);
                // This message is overwritten by getDestinationInfo and then by the interface call
                // when genOrder goes on. So after genOrder it only survives if this lookup is the
                // step that failed.
                this.setOraMsg(procedureMessageList.getMessage(6).getMessage());
                if(PubFunc.toTrim(message.getMessage()).equals("0")){
                    flag=true;
                    sourceFile = new FileFullVo();
                    sourceFile
                            .setFileName(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
                    sourceFile.setIpAddress(PubFunc.toTrim(procedureMessageList
                            .getMessage(1).getMessage()));
                    sourceFile.setUserName(PubFunc.toTrim(procedureMessageList
                            .getMessage(2).getMessage()));
                    sourceFile.setPassword(PubFunc.toTrim(procedureMessageList
                            .getMessage(3).getMessage()));
                    sourceFile.setFtpPath(PubFunc.toTrim(procedureMessageList
                            .getMessage(4).getMessage()));
                    
                }
                
            }
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return flag;
    }
    
    public String getRetCode() {
        return retCode;
    }
    
    public Long getTransHeaderId() {
        return transHeaderId;
    }
    
    
    /**
     * Copies one result-set row into the value object, column by column. A missing column or a
     * failed conversion throws and stops the copy part-way through. The value object is the same
     * one the constructor created, so setContractHeaderVo at the end reassigns the same reference.
     */
    protected void iniObject(SQLRecordSet rs) throws Exception {
        
        contractHeaderVo.setApprovNO(rs.getInt("APPROV_NO"));
        contractHeaderVo.setArchiverID(PubFunc.toLong(rs.getString("ARCHIVER_ID")));
        contractHeaderVo.setArchiverNum(rs.getString("ARCHIVES_NUM"));
        contractHeaderVo.setArchiverStatus(rs.getString("ARCHIVER_STATUS"));
        contractHeaderVo.setArchiverStatusDesc(rs.getString("archstausdesc"));
        contractHeaderVo.setBuyerID(PubFunc.toLong(rs.getString("BUYER_ID")));
        contractHeaderVo.setContractCategory(rs.getString("CONTRACT_CATEGORY"));
        contractHeaderVo.setContractCateDesc(rs.getString("DISPLAYED_FIELD"));
        contractHeaderVo.setContractFil(rs.getInt("CONTRACT_FILE"));
       
        contractHeaderVo.setContractHeadID(PubFunc.toLong(rs.getString("CONTRACT_HEADER_ID")));
        contractHeaderVo.setContractNum(rs.getString("CONTRACT_NUM"));
        // The rebate is kept twice: once as a double for arithmetic and once as money-formatted
        // text. updateContract sends the text form back to the database.
        contractHeaderVo.setContractRebate(rs.getDouble("CONTRACT_REBATE"));
        contractHeaderVo.setStrContractRebate(
                FuncString.formatMoney(rs.getString("CONTRACT_REBATE")));
        contractHeaderVo.setCurrencyCode(rs.getString("CURRENCY_CN"));
        contractHeaderVo.setEnableFlag(rs.getString("ENABLED_FODE"));
        contractHeaderVo.setDescription(rs.getString("DESCRIPTION"));
        String endDate=PubFunc.toTrim(rs.getString("END_DATE_ACTIVE"));
        // Dates arrive as text. Anything longer than six characters has the substring "00:00:00.0"
        // removed, so a value that ends in a midnight time loses that part. A time other than
        // midnight is left as it is. The trim runs before the replacement, so a space in front of
        // the removed time remains.
        if(endDate.length()>6){
            endDate=PubFunc.replace(endDate,"00:00:00.0", "");
        }
        contractHeaderVo.setEndDateAcitve(endDate);
        contractHeaderVo.setFilePath(rs.getString("FILE_PATH"));
        contractHeaderVo.setFirstPayBill(rs.getInt("FIRST_PAY_BILL"));
        contractHeaderVo.setHrORGID(PubFunc.toLong(rs.getString("HR_ORG_ID")));
        contractHeaderVo.setInputName(rs.getString("INPUT_NAME"));
        contractHeaderVo.setLawyerIdea(rs.getString("LAWYER_IDEA"));
        contractHeaderVo.setLastValBill(rs.getInt("LAST_VAL_BILL"));
        contractHeaderVo.setMeetingRpt(rs.getInt("MEETING_RPT"));
        contractHeaderVo.setMemoNum(rs.getInt("MEMO_NUM"));
        contractHeaderVo.setOrgID(PubFunc.toLong(rs.getString("ORG_ID")));
        contractHeaderVo.setPaymentBill(rs.getInt("PAYMENT_BILL"));
        contractHeaderVo.setPaymentCondition(rs.getString("PAYMENT_CONDITION"));
        contractHeaderVo.setPaymentDesc(rs.getString("PAYMENT_DESC"));
        contractHeaderVo.setPoReq(rs.getInt("PO_REQ"));
        contractHeaderVo.setProjectManage(rs.getString("PROJECT_MANAGE"));
        contractHeaderVo.setProjectNum(rs.getString("PROJECT_NUMBER"));
        contractHeaderVo.setQuoteBook(rs.getInt("QUOTE_BOOK"));
        contractHeaderVo.setRebateClause(rs.getString("REBATE_CLAUSE"));
        contractHeaderVo.setRemark(rs.getString("REMARK"));
        contractHeaderVo.setRepostStuff(rs.getInt("REPORT_STUFF"));
        contractHeaderVo.setRespBook(rs.getInt("RESP_BOOK"));
        contractHeaderVo.setServiceTerm(PubFunc.toTrim(rs.getString("SERVICE_TERM")));
        contractHeaderVo.setSignBill(rs.getInt("SIGN_BILL"));
        contractHeaderVo.setSignCo(PubFunc.toTrim(rs.getString("SIGN_COMPANY")));
        // The generic ATTRIBUTE1 and ATTRIBUTE5 columns carry the vendor document number and the
        // receiver name. updateContract writes both back in the matching positions.
        contractHeaderVo.setVendorDocNum(rs.getString("ATTRIBUTE1"));
        contractHeaderVo.setReceiveName(PubFunc.toTrim(rs.getString("ATTRIBUTE5")));
        String startDate=PubFunc.toTrim(rs.getString("START_DATE_ACTIVE"));
        log.info("startdate is....."+startDate);
        if(startDate.length()>6){
            startDate = PubFunc.replace(startDate,"00:00:00.0", "");
        }
        contractHeaderVo.setStartDateAcitve(startDate);
        contractHeaderVo.setStatus(rs.getString("STATUS"));
        contractHeaderVo.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));
        // TOTAL_AMOUNT is read three times: as a double, as formatted text, and as trimmed
        // formatted text. The last of these is the one updateContract sends.
        contractHeaderVo.setStrTotalAmount(FuncString.formatMoney(rs.getString("TOTAL_AMOUNT")));
        contractHeaderVo.setTrainRequestInland(rs.getString("TRAIN_REQUEST_INLAND"));
        contractHeaderVo.setTrainRequestOver(rs.getString("TRAIN_REQUEST_OVER"));
        contractHeaderVo.setCreatedBy(PubFunc.toLong(rs.getString("CREATED_BY")));
        contractHeaderVo.setVendorName(rs.getString("vendor_name"));
        contractHeaderVo.setVendorId(PubFunc.toLong(rs.getString("vendor_id")));
        contractHeaderVo.setVendorSitId(PubFunc.toLong(rs.getString("vendor_site_id")));
        contractHeaderVo.setVendorSiteDesc(rs.getString("vendor_site_code"));
        contractHeaderVo.setContractCompany(rs.getString("CONTRACT_COMPANY"));
        String signDate=PubFunc.toTrim(rs.getString("SIGN_DATE"));
        if(signDate.length()>6){
            signDate=PubFunc.replace(signDate,"00:00:00.0","");
        }
        contractHeaderVo.setSignDate(signDate);
        contractHeaderVo.setTotalAmoutStr(FuncString.formatMoney(PubFunc.toTrim(rs.getString("TOTAL_AMOUNT"))));
        // The electronic flag is trimmed here, and genOrder compares it, ignoring case, with "Y".
        contractHeaderVo.setElicFlag(PubFunc.toTrim(rs.getString("ELEC_FLAG")));
        this.setContractHeaderVo(contractHeaderVo);
        // The parent receives the whole row as a field list, in addition to the typed copy built
        // above.
        super.setFieldList(new SQLFieldList(rs));
    }
    
    /**
     * There is no separate insert procedure. The call goes to updateContract, so the same
     * put_contract_headers procedure serves both cases, and a new header id comes back through
     * transHeaderId.
     */
    public boolean insertContract(ContractHeaderVo vo, Profile profile) throws Exception{
        boolean flag=false;
        
        try {
            flag=this.updateContract(vo,profile);
              
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
        }
        return flag;
    }
    
    /**
     * Binds the sign date twice, then the org id, contract number and archive number, and reads
     * the single OUT value as the URL. The URL is returned untrimmed. If there is no message list,
     * the result is an empty string, and a failure throws after printing the stack trace.
     */
    public String printContract(ContractHeaderVo vo, Profile profile) throws Exception{
        String printUrl="";
        String destinationInfo = "qpo_contract_print_pkg.get_online_url(?,?,?,?,?,?)";
        SQLProcedureParameterList proParaList = new SQLProcedureParameterList();
        SQLExcute se = null;
        
        try {
            se=new SQLExcute();
            proParaList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getSignDate()),SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getSignDate()),SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getOrgID()),SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getContractNum()),SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getArchiverNum()),SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            
            //调用存储过程
            se.execProcedure(destinationInfo, true, proParaList);
            SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
            log.info("produce is...."+destinationInfo);
            if(procedureMessageList!=null){
               SQLProcedureMessage message=procedureMessageList.getMessage(0);
               printUrl=message.getMessage();
                
            }
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if(se !=null){
                    se.close();
                    se = null;
                }
            } catch (Exception e) {
            }
        }
        log.info("printUrl is:"+printUrl);
        return printUrl;
    }
    
    public void setContractHeaderVo(ContractHeaderVo contractHeaderVo) {
        this.contractHeaderVo = contractHeaderVo;
    }
    
    public void setErrRecordSet(PrcRecordSet errRecordSet) {
        this.errRecordSet = errRecordSet;
    }
    
    
    public void setImportRequestId(String importRequestId) {
        this.importRequestId = importRequestId;
    }
    
    
    public void setOraMsg(String oraMsg) {
        this.oraMsg = oraMsg;
    }
    
 
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
    
    public void setTransHeaderId(Long transHeaderId) {
        this.transHeaderId = transHeaderId;
    }
    
    /**
     * Submitting is a status update. The new archive status comes from vo, and the employee and
     * user ids come from the profile.
     */
    public boolean submitContract(ContractHeaderVo vo, Profile profile) throws Exception{
        boolean flag=false;
        flag=this.updateStatus(vo,profile);
        return flag;
    }
    /**
     * Binds 48 inputs and then 3 OUTs strictly by position, so the order of the setParameter calls
     * must match the procedure's argument list. Inserting or moving a field shifts every later
     * argument. It returns true only for status "0", and on success it also picks up the header id
     * the procedure returns.
     */
    public boolean updateContract(ContractHeaderVo vo, Profile profile) throws Exception {

        boolean flag=false;
        StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.put_contract_headers(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        
        try {
            SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getContractHeadID()),SQLProcedureParameter.IN); //contrate id
            log.info("contract num is........."+vo.getContractNum()+ "////////////////////");
            parameterList.setParameter(SQLProcedureParameter.STRING,vo.getContractNum(),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,vo.getDescription(),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,vo.getProjectNum(),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,vo.getContractCategory(),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getStatus()),SQLProcedureParameter.IN);
            log.info("archiverStatus is:"+PubFunc.toTrim(vo.getArchiverStatus()));
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getArchiverStatus()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getStrContractRebate()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,vo.getPaymentCondition(),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,vo.getPaymentDesc(),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getOrgID()),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getBuyerID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getArchiverID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getProjectManage()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getLawyerIdea()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getTrainRequestInland()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getTrainRequestOver()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getRebateClause()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getServiceTerm()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getInputName()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getRemark()),SQLProcedureParameter.IN);
            String vendorId = PubFunc.toTrim(vo.getVendorId());
            // A blank or "0" vendor id is sent as "-1", and the vendor site below is treated the
            // same way. For example, an unset vendor id of 0 reaches the procedure as -1, never as
            // 0 or blank.
            if(vendorId.equals("")|| vendorId.equals("0")){
                vendorId="-1";
            }
            parameterList.setParameter(SQLProcedureParameter.INTEGER,vendorId,SQLProcedureParameter.IN);
            String vendorSitId=PubFunc.toTrim(vo.getVendorSitId());
            if(vendorSitId.equals("") ||vendorSitId.equals("0")){
                vendorSitId="-1";
            }
            parameterList.setParameter(SQLProcedureParameter.INTEGER,vendorSitId,SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getArchiverNum()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getFilePath()),SQLProcedureParameter.IN);
            // The primitive int fields are sent through String.valueOf, so an unset count reaches
            // the procedure as "0", never as blank.
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getPoReq()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getApprovNO()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getMeetingRpt()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getContractFil()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getRepostStuff()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getRespBook()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getQuoteBook()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getSignBill()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getMemoNum()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getPaymentBill()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getFirstPayBill()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,String.valueOf(vo.getLastValBill()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getStartDateAcitve()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getEndDateAcitve()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getCreatedBy()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getTotalAmoutStr()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getContractCompany()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getSignDate()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getVendorDocNum()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getReceiveName()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getSignCo()),SQLProcedureParameter.IN);
            // Any flag other than "Y" (after trimming and upper-casing) is rewritten to "N" on the
            // caller's own value object. A flag of "y" passes the test and is sent as lowercase
            // "y". A blank or null flag becomes "N".
            if(!PubFunc.toTrim(vo.getElicFlag()).toUpperCase().equals(ECONTRACT)){
                vo.setElicFlag("N");
                }
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getElicFlag()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getDepartmentCode()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);
            
            //调用存储过程
            PrcRecordSet prcRecordSet=new PrcRecordSet(sql.toString(), parameterList);
            SQLProcedureMessageList procedureMessageList=prcRecordSet.procedureMessageList;
             if(procedureMessageList!=null){
                log.info(procedureMessageList.size()+"...............");
               SQLProcedureMessage message=procedureMessageList.getMessage(0);
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
               log.info("message is............"+message.getMessage());
               log.info("message 2  is.........."+procedureMessageList.getMessage(1).getMessage());
               if(PubFunc.toTrim(message.getMessage()).equals("0")){
                   flag=true;
                   // The new or existing header id is read from the first returned record at index
                   // 1. If there are no records or the value is null, transHeaderId keeps its
                   // previous value, which is -1 on a fresh instance.
                   if(prcRecordSet!=null&& prcRecordSet.size() >0){
                       PrcRecord prcRecord=prcRecordSet.getRecord(0);
                       log.info("header id is.........."+prcRecord.getValue(1));
                       if(prcRecord.getValue(1)!=null){
                           this.setTransHeaderId(PubFunc.toLong(prcRecord.getValue(1)));
                       }
                   }
               }else{
                  flag=false; 
               }
                    
            }
            log.info("................end update................");
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
        }
        return flag;
    }

    /**
     * Sends the header id, the employee id as text, the user id and the archive status from vo,
     * and reads back the status and message. It runs on its own connection through PrcRecordSet
     * and is used directly by submitContract.
     */
    public boolean updateStatus(ContractHeaderVo vo, Profile profile) throws Exception {

        boolean flag=false;
        StringBuffer sql = new StringBuffer(" QPO_CONTRACT_PKG.Update_contract_status(?,?,?,?,?,?)");
        
        try {
            SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getContractHeadID()),SQLProcedureParameter.IN); //contrate id
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN); 
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getArchiverStatus()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
            //调用存储过程
            PrcRecordSet prcRecordSet=new PrcRecordSet(sql.toString(), parameterList);
            SQLProcedureMessageList procedureMessageList=prcRecordSet.procedureMessageList;
             if(procedureMessageList!=null){
               SQLProcedureMessage message=procedureMessageList.getMessage(0);
                this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
               // Only a trimmed "0" counts as success. A missing message list also leaves the
               // result false without setting oraMsg.
               if(PubFunc.toTrim(message.getMessage()).equals("0")){
                   flag=true;
               }
                    
            }
            log.info("................end update................");
                
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
        }
        return flag;
    }
    
}
