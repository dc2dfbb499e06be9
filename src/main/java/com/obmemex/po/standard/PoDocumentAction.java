/*
 * Handles the purchase-order screens, creating, updating, deleting, cancelling, approving and
 * listing PO headers, lines and shipment rows through stored procedures. execute reads the
 * targetAction request parameter and calls one worker method. It then puts the worker's results
 * into request attributes and returns a forward name. Each worker takes the user, responsibility
 * and operating-org IDs from the session Profile and binds values positionally into a
 * SQLProcedureParameterList. It reads the OUT values back from se.callReturnMessageList by index.
 * Most workers open, commit and close their own SQLExcute, but transAssign passes one connection
 * through updateLine, updateDist and addOneDist so that a line and its shipments commit or roll
 * back together.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Runs as a Struts Action. execute is the entry point, and every other public method is a worker
 * that execute calls for one value of targetAction, apart from addOneDist, which updateDist calls.
 */
public class PoDocumentAction extends Action {
    /**
     * Set by the_init from the servlet's ServletContext each time execute runs, before any
     * targetAction is handled.
     */
    public ServletContext context;
    /**
     * Shared class-level logger. In the methods shown, only transAssign writes to it, recording
     * the line-update result before shipments are processed.
     */
    private static Log log = LogFactory.getLog(PoDocumentAction.class);
    public String target;
    String targetAction = "";
    public PoDocumentAction(){
        target = new String("");
        targetAction = "";
    }
    
    /**
     * 新增单笔shipment
     * @param se
     * @param strOldHeaderID 头ID
     * @param strOldLineID 行ID
     * @throws Exception
     * @return String[] 单笔shipment的执行结果
     * [0] 返回信息
     * [1] 返回号
     */
    public String[] addOneDist(SQLExcute se,ActionForm form,HttpServletRequest request,String strOldHeaderID,String strOldLineID,String demandInv,String subInv,String distQuantity,String needbyDate,String projectID,String taskID,String expendType,String expendDate, String receiver_name, String  card_lot, String  cost_center ,String expense_acct , String service_band)throws Exception{
       // Creates one shipment row on a caller-supplied connection and never commits. When called
       // from updateDist through transAssign, the final commit or rollback is decided by
       // transAssign after every row has been processed.
       System.out.println("-----strOldLineID--addOneDist---%%%%%%%%%%%%%%%%%%%%%%-"+strOldLineID);
       System.out.println("-----strOldHeaderID--addOneDist-%%%%%%%%%%%%%%%%%%%%%%%---"+strOldHeaderID);
       // Slot 0 receives the procedure's message text and slot 1 its return code. Both stay null
       // when execProcedure returns false or no message list comes back, and updateDist copies
       // them as they are.
       String[] strError = new String[2];
       HttpSession session = request.getSession(); 
       SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
       // Every worker reads the same session Profile. If the attribute is missing, the first
       // profile call inside the try throws NullPointerException, which is logged and rethrown.
       Profile profile = (Profile)session.getAttribute("Profile");
       try{
           String opOrgID = profile.getOpOrgID();
           String respID = profile.getRespID();
           String userID = profile.getUserID();
          
          // Has twenty-two placeholders: twenty IN values followed by two OUT values. The
          // setParameter calls below must stay in exactly this order because binding is
          // positional. Adding or moving a call shifts every later value into the wrong slot.
          String sql = "qpo_web_dist_api.create_po_dist( ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)";
           
          // Writes a readable form of the call to the console for tracing only. The values
          // actually sent are the ones bound in the parameter list that follows.
          System.out.println("qpo_web_dist_api.create_po_dist( "
          + userID + "," 
          + "" + respID + "," 
          + "" + opOrgID + "," 
          + "" + strOldHeaderID + ","  
          + "" + strOldLineID + "," 
          + "" + demandInv + "," 
          + "" + subInv + "," 
          + "" + distQuantity + ","
          + "" + needbyDate + ","  
          + "null," 
          + "" + projectID + "," 
          + "" + taskID + "," 
          + "" + expendType + "," 
          + "" + expendDate + "," 
          + "" + opOrgID + "," 
          + "null,"
          + "null)" 
          );  
         
          procedureParameterList = new SQLProcedureParameterList();
          // Slots 1 to 3 are user, responsibility and operating org from the Profile, all bound as
          // INTEGER even though they are held as strings.
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
          // Slots 4 and 5 identify the existing header and line that the new shipment is attached
          // to.
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strOldHeaderID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strOldLineID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,demandInv,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,subInv,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,distQuantity,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,needbyDate,SQLProcedureParameter.IN);
          // The tenth slot is always sent as null. The need-by date comes just before it, and the
          // project ID follows in slot 11.
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,projectID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,taskID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,expendType,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,expendDate,SQLProcedureParameter.IN);
          // Slot 15 repeats the operating-org ID already sent in slot 3.
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
          
          // Slots 16 to 20 carry the receiver, card lot, cost center, expense account and service
          // band. When updateDist replaced a missing array with setArr, these values arrive here
          // as null rather than as empty strings.
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,receiver_name,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,card_lot,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,cost_center,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,expense_acct,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,service_band,SQLProcedureParameter.IN);
          
          // The two OUT slots are a STRING message and an INTEGER return code. They are read back
          // below as messages 0 and 1, in the same order.
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
      
          System.out.println("-->>>>>>>>>"+sql);
          // The message list is read only when execProcedure reports true. Otherwise nothing is
          // read and the strError entries remain null.
          if (se.execProcedure(sql,false,procedureParameterList)){
             System.out.println("-->>>se.execProcedure>>>>>>");
             SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
             if (procedureMessageList!=null){
                 SQLProcedureMessage message;
                 message = procedureMessageList.getMessage(0);
                 System.out.println("-->>>se.p_message>>>333>>>"+message.getMessage());
                 strError[0] = message.getMessage();
                 message = procedureMessageList.getMessage(1);
                 System.out.println("-->>>se.retcode>>>>>>"+message.getMessage());
                 strError[1] = message.getMessage();
                 // A return code other than "0" rolls back the shared connection at once. The code
                 // is still returned, so updateDist can stop its loop and transAssign can report
                 // the failure.
                 if (!PubFunc.toTrim(strError[1]).equals("0")){
                   se._rollback();
                 }
             }
          }
       }catch(Exception e){
          System.out.println("----Error>>>>Info>>>"+e.toString());
          // Rethrows without rolling back or closing, because the connection belongs to the
          // caller. transAssign's catch block handles the rollback.
          throw(e);
       }
       return strError; 
    }

    /**
     * 新增所有shipment
     * @param strNewHeaderID
     * @param strNewLineID
     * @throws Exception
     * @return String 最后一次执行的返回信息
     */
    public String addPoDist(ActionForm form,
                            HttpServletRequest request,
                            String strNewHeaderID,
                            String strNewLineID)throws Exception{
     
        // Creates a shipment for every non-empty distQuantity row of a freshly added line, all on
        // one connection owned by this method. It commits only if the last procedure it ran
        // returned "0".
        System.out.println("-----strNewLineID--start----"+strNewLineID);
        System.out.println("-----strNewHeaderID--start----"+strNewHeaderID);
        // strPoDist holds the most recent return code. It stays "" when no row is sent, which
        // makes the final check roll back.
        String strPoDist = "";
        String strError = ""; 
        HttpSession session = request.getSession(); 
        
        ((PoDocumentForm)form).resetDist(request, true);
        // This connection is opened here and closed on both the normal and the exception path
        // below. Every row therefore shares one transaction.
        SQLExcute se = new SQLExcute();
        SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
        System.out.println("-----new SQLExcute----");
        
        Profile profile = (Profile)session.getAttribute("Profile");
        try{
           // The request arrays are parallel, with index i describing the same screen row in each.
           // The length of distQuantity sets the row count. For example, quantities "5", "" and
           // "2" produce calls for rows 0 and 2 only.
           String[] demandInv  = request.getParameterValues("InventoryOrg");
           String[] subInv  = request.getParameterValues("subInventory");
           String[] distQuantity  = request.getParameterValues("distQuantity");
           String[] needbyDate  = request.getParameterValues("dateTo");
           String[] expendDate  = request.getParameterValues("dateFrom");
           String[] projectID  = request.getParameterValues("projectID");
           String[] taskID  = request.getParameterValues("taskNum");
           String[] expendType  = request.getParameterValues("expenditureType");
           request.getParameterValues("checkDist");
           String[] receiver_name  = request.getParameterValues("receiver_name");
           String[] card_lot  = request.getParameterValues("card_lot");
           
           // When no distQuantity values are posted, no procedure is called. strPoDist stays "",
           // so the method rolls back, closes and returns "".
           if (distQuantity!=null){
            String[] cost_center  = request.getParameterValues("cost_center");
            String[] expense_acct  = request.getParameterValues("expense_acct");
            String[] service_band  = request.getParameterValues("service_band");
            // 未提交的可选分配字段按空值处理
            String[] setNull = new String[distQuantity.length];
            java.util.Arrays.fill(setNull, "");
            if (demandInv==null) demandInv = setNull;
            if (subInv==null) subInv = setNull;
            if (needbyDate==null) needbyDate = setNull;
            if (expendDate==null) expendDate = setNull;
            if (projectID==null) projectID = setNull;
            if (taskID==null) taskID = setNull;
            if (expendType==null) expendType = setNull;
            if (receiver_name==null) receiver_name = setNull;
            if (card_lot==null) card_lot = setNull;
            // setArr keeps a posted array as it is and replaces a missing one with an array of
            // nulls. So cost_center, expense_acct and service_band send null, not "", when they
            // are absent.
            cost_center = setArr(cost_center, distQuantity.length);
            expense_acct = setArr(expense_acct, distQuantity.length);
            service_band = setArr(service_band, distQuantity.length);
            
            for (int i=0;i<distQuantity.length;i++){
               System.out.println("-----distQuantity.length------"+distQuantity.length);
               // Rows with a null or empty quantity are skipped. The other fields of a skipped row
               // are never read or bound.
               if (distQuantity[i] == null || distQuantity[i].equals("")){
                 continue;
               }
               System.out.println("-----demandInv.------>"+demandInv[i].toString()+"<<<");
               System.out.println("-----subInv.------"+subInv[i].toString()+"<<<");
               System.out.println("-----distQuantity.------"+distQuantity[i].toString()+"<<<");
               System.out.println("-----needbyDate.------"+needbyDate[i].toString()+"<<<");
               System.out.println("-----expendDate.------"+expendDate[i].toString()+"<<<");
               System.out.println("-----projectID.------"+projectID[i].toString()+"<<<");
               System.out.println("-----taskID.--3333----"+taskID[i].toString()+"<<<");
               System.out.println("-----expendType.------"+expendType[i].toString()+"<<<");
               System.out.println("-----strNewLineID--start----"+strNewLineID+"<<<");
               System.out.println("-----strNewHeaderID--start----"+strNewHeaderID+"<<<");
   
               // The Profile is read again on each iteration. The values are the same each time,
               // since the session is not changed inside the loop.
               String opOrgID = profile.getOpOrgID();
               String respID = profile.getRespID();
               String userID = profile.getUserID();
               System.out.println("-----opOrgID--start----"+opOrgID+"<<<");
               System.out.println("-----respID--start----"+respID+"<<<");
               System.out.println("-----userID--start----"+userID+"<<<");

              // Uses the same twenty-two-slot create_po_dist signature as addOneDist. Here the
              // header and line IDs come from the line just created by addPoLine.
              String sql = "qpo_web_dist_api.create_po_dist( ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)";
      
              procedureParameterList = new SQLProcedureParameterList();
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strNewHeaderID,SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strNewLineID,SQLProcedureParameter.IN);
              // Unlike addOneDist, this path binds the inventory org, project and task as STRING.
              // The values themselves are passed through unchanged.
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,demandInv[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,subInv[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,distQuantity[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,needbyDate[i],SQLProcedureParameter.IN);
              // The tenth slot is sent as null here too, which keeps the positions aligned with
              // addOneDist's call.
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,projectID[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,taskID[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,expendType[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,expendDate[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
          
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,receiver_name[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,card_lot[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,cost_center[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,expense_acct[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,service_band[i],SQLProcedureParameter.IN);
          
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
      
              System.out.println("-->>>>>>>>>"+sql);
           
              // 初始化globle variable	
              OAPubFunc.globalInitialize(se.conn,profile.getUserID(),profile.getRespID(),profile.getRespApplID());

              // This path passes true as the second argument, where every other call in this class
              // passes false.
              if (se.execProcedure(sql,true,procedureParameterList)){
                 System.out.println("-->>>se.execProcedure>>>>>>");
                 SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                 if (procedureMessageList!=null){
                     SQLProcedureMessage message;
                     message = procedureMessageList.getMessage(0);
                     System.out.println("-->>>se.p_message>>>>111>>"+message.getMessage());
                     // strError is overwritten on each row, so the text returned to execute is the
                     // message from the last procedure that ran.
                     strError = message.getMessage();
                     message = procedureMessageList.getMessage(1);
                     System.out.println("-->>>se.retcode>>>>>>"+message.getMessage());
                     // A non-"0" return code rolls back every row inserted so far on this
                     // connection. The break just below then stops any further rows from being
                     // sent.
                     if (message!=null && message.getMessage()!=null && !message.getMessage().equals("0")){
                        System.out.println(message.getMessage());
                        se._rollback();
                     }
                   // Stores the return code for the final commit decision. For example, if rows 0
                   // and 1 both return "0", the loop finishes and both are committed. If row 1
                   // returns something else, the loop breaks and row 2 is never sent.
                   strPoDist = message.getMessage();
                   if (!strPoDist.equals("0")){
                       break;
                   } 
                 }
              }
            }//for end
           }
       }catch(Exception e){
          System.out.println("----Error>>>>Info>>>"+e.toString());
          se._rollback();
          se.close();
          throw(e);
       }
       // The commit depends only on the last recorded code, which is the code of the row that
       // ended the loop.
       if (strPoDist.equals("0")){
         se._commit();
       }
       else{
         se._rollback();
       }
       se.close();
       return strError;
       
    }
    
    /**
     * 适用于创建新文件
     * 当点击提交按钮时的动作
     * 将表头的数据插入数据库中
     * @param form
     * @param request
     * @return String[] [0]新增时的header id, [1]自动计算回来的docNumber, [2]执行信息, [3]返回号
     * @throws Exception
     */
    public String[] addPoHeader(ActionForm form,
                                HttpServletRequest request)
    throws Exception
    {
        // Slot 2 starts out null. It becomes "OK" only when a header ID comes back, and it is
        // replaced by the procedure's message if the return code is not "0". Slot 3 holds the
        // trimmed return code that execute checks.
        String[] strIHeaderInfo = new String[4];
        String strPoHeaderID = "";
        String strPoDocumentCode = "";
        HttpSession session = request.getSession(); 
        ((PoDocumentForm)form).resetAll(request, true);
        
        // This connection belongs to addPoHeader and is closed before the method returns, whether
        // normally or through the catch block.
        SQLExcute se = new SQLExcute();
        
        Profile profile = (Profile)session.getAttribute("Profile");
        try{
           // The header fields come from the PoDocumentForm after resetAll has run. The ID fields
           // are bound as INTEGER and the comments as STRING.
           String vendorID           = ((PoDocumentForm)form).getVendorID();
           String attribute10        = ((PoDocumentForm)form).getAttribute10();
           String vendorSiteID       = ((PoDocumentForm)form).getVendorSiteID();
           String contactID          = ((PoDocumentForm)form).getContactID();
           String shipLocationID     = ((PoDocumentForm)form).getShipLocationID();
           String billLocationID     = ((PoDocumentForm)form).getBillLocationID();
           String agentID            = ((PoDocumentForm)form).getAgentID();
           String poComments         = ((PoDocumentForm)form).getPoComments();
           System.out.println(">>>>>vendorID>>>>>>" +vendorID);
           System.out.println(">>>>>attribute10>>>>>>" +attribute10);
           System.out.println(">>>>>vendorSiteID>>>>>>" +vendorSiteID);
           System.out.println(">>>>>contactID>>>>>>" +contactID);
           System.out.println(">>>>>shipLocationID>>>>>>" +shipLocationID);
           System.out.println(">>>>>billLocationID>>>>>>" +billLocationID);
           System.out.println(">>>>>agentID>>>>>>" +agentID);
           System.out.println(">>>>>poComments>>>>>>" +poComments);
           String opOrgID = profile.getOpOrgID();
           String respID = profile.getRespID();
           String userID = profile.getUserID();
          // Has twenty-nine placeholders: twenty-five IN values and four OUT values. After the ten
          // header values, the fifteen remaining IN slots are null except slot 20, which takes
          // attribute10, and slot 23, which takes receive_name.
          String sql = "qpo_web_header_api.create_po_header( ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,? )";
          SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);          
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,vendorID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,vendorSiteID,SQLProcedureParameter.IN);          
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,contactID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,shipLocationID,SQLProcedureParameter.IN);          
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,billLocationID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,agentID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,poComments,SQLProcedureParameter.IN);
          
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,attribute10,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          // receive_name is read directly from the request rather than from the form, and a
          // missing parameter binds null.
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,request.getParameter("receive_name"),SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          
          // The OUT values, in order, are the new header ID (INTEGER), the document number
          // (STRING), the return code (INTEGER) and the message (STRING). They are read as
          // messages 0 to 3.
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
          System.out.println("-->>>>>>>>>"+sql);
                      
          if (se.execProcedure(sql,false,procedureParameterList)){
             System.out.println("-->>>se.execProcedure>>>>>>");
             SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
             if (procedureMessageList!=null){
                 SQLProcedureMessage message;
                 
                 message = procedureMessageList.getMessage(0);
                 // The header ID is recorded only when message 0 carries a value. Otherwise slot 0
                 // of the result is returned as "".
                 if(message!=null  && message.getMessage()!=null){
                	 strPoHeaderID = message.getMessage();
                	 strIHeaderInfo[2] = "OK";
                	 System.out.println("-->>>strPoHeaderID>>>>>>" +strPoHeaderID);
                 }
                 message = procedureMessageList.getMessage(1);
                 if(message!=null  && message.getMessage()!=null){
                	 strPoDocumentCode = message.getMessage();
                	 System.out.println("-->>>strPoDocumentCode>>>>>>" +strPoDocumentCode);
                 }
                 message = procedureMessageList.getMessage(2);
                 // The trimmed return code is stored before it is tested. execute forwards to
                 // po_doc.jsp whenever this value is not "0".
                 strIHeaderInfo[3] = PubFunc.toTrim(message.getMessage());
                
                 // On a non-"0" code, message 3 replaces "OK" as the text execute shows, and the
                 // insert is rolled back. A "0" code commits immediately.
                 if(message!=null && !PubFunc.toTrim(message.getMessage()).equals("0")){
                    System.out.println(message.getMessage());
                    message = procedureMessageList.getMessage(3);
                    if(message!=null  && message.getMessage()!=null){
                       System.out.println(message.getMessage());
                       strIHeaderInfo[2] = message.getMessage();
                    }
                    se._rollback();
                 }
                 else{
                     se._commit();
                 }
                }
             }
          // When the procedure returned nothing, these stay "". execute copies them into the
          // strNewHeaderID and strDocNum request attributes.
          strIHeaderInfo[0] = strPoHeaderID;
          strIHeaderInfo[1] = strPoDocumentCode;
          
       }catch(Exception e){
    	  System.out.println("----Error>>>>Info>>>"+e.toString());
    	  strIHeaderInfo[1] = e.toString();
          se._rollback();
          se.close();
          throw(e);
       }
  
       se._commit();
       se.close();
       return strIHeaderInfo; 
    }

    /**
     * 适用于在已存在的文件中添加新的行
     * 当点击添加行时，所激发的动作
     * @param form
     * @param request
     * @param strNewHeaderID
     * @return String[] [0]新增的line id, [1]执行信息
     * @throws Exception
     */
    public String[] addPoLine(ActionForm form,
                              HttpServletRequest request,
                              String strNewHeaderID)
    throws Exception
    {
        // Slot 0 receives the new line ID and slot 1 either "ok" or the procedure's message. Both
        // stay null when the procedure returns no messages.
        String[] strLineInfo = new String[2];
        System.out.println("-----addPoLine--start----");
        String strPoLineID = "";
        HttpSession session = request.getSession(); 
        System.out.println("-----session--start----");
        
        ((PoDocumentForm)form).resetLine(request, true);
        System.out.println("-----reset--close----");
       
        // A separate connection is used, so the line is committed here before addPoDist opens its
        // own connection for the shipments.
        SQLExcute se = new SQLExcute();
        System.out.println("-----new SQLExcute----");
        SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
        Profile profile = (Profile)session.getAttribute("Profile");
        try{
           String lineTypeID          = ((PoDocumentForm)form).getLineTypeID();
           String itemID              = ((PoDocumentForm)form).getItemID();
           String lineQuantity        = ((PoDocumentForm)form).getLineQuantity();
           String uomCode             = ((PoDocumentForm)form).getUomCode();
           String unitPrice           = ((PoDocumentForm)form).getUnitPrice();
           String itemDesc            = ((PoDocumentForm)form).getItemDesc();
           // Null form values are turned into "" before binding. updateLine does not do this and
           // calls trim on the getters directly.
           if (lineTypeID==null){
        	   lineTypeID         ="";
           }
           if(itemID==null){
        	   itemID             ="";
           }
           if(lineQuantity==null){
        	   lineQuantity       ="";
           }
           if(uomCode==null){
        	   uomCode            ="";
           }
           if(unitPrice==null){
        	   unitPrice          ="";
           }
           if(itemDesc==null){
        	   itemDesc          ="";
           }
           
           // The vendor product number comes straight from the request and is sent as "" when it
           // is absent.
           String vendor_product_num = request.getParameter("vendor_product_num");
           if (vendor_product_num==null){
        	   vendor_product_num = "";
           }
           
           System.out.println(">>>>>strNewHeaderID>>>>>>" +strNewHeaderID);
           System.out.println(">>>>>lineTypeID>>>>>>" +lineTypeID);
           System.out.println(">>>>>itemID>>>>>>" +itemID);
           System.out.println(">>>>>lineQuantity>>>>>>" +lineQuantity);
           System.out.println(">>>>>uomCode>>>>>>" +uomCode);
           System.out.println(">>>>>unitPrice>>>>>>" +unitPrice);
           System.out.println(">>>>>itemDesc>>>>>>" +itemDesc);

           String opOrgID = profile.getOpOrgID();
           String respID = profile.getRespID();
           String userID = profile.getUserID();
 
          // Has fourteen placeholders: eleven IN values, from the Profile IDs through
          // vendor_product_num, then three OUT values.
          String sql = "qpo_web_line_api.create_po_lines( ?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
          procedureParameterList = new SQLProcedureParameterList();
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strNewHeaderID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,lineTypeID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,itemID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,itemDesc,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,uomCode,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,lineQuantity,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,unitPrice,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,vendor_product_num,SQLProcedureParameter.IN);
 
          // The OUT values, in order, are the new line ID (INTEGER), the return code (INTEGER) and
          // the message (STRING). They are read as messages 0, 1 and 2.
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           
          System.out.println("-->>>>>>>>>"+sql);
          
          if (se.execProcedure(sql,false,procedureParameterList)){
             System.out.println("-->>>se.execProcedure>>>>>>");
             SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
             if (procedureMessageList!=null){
                 SQLProcedureMessage message;
                 message = procedureMessageList.getMessage(0);
                 // "ok" is set only alongside a returned line ID. execute's saveAll branch
                 // compares against this exact lowercase text to choose ModifyLine instead of
                 // AddLine.
                 if (message!=null && message.getMessage()!=null){
                	strPoLineID = message.getMessage();
                    strLineInfo[0] = strPoLineID;
                    strLineInfo[1] = "ok";
                	System.out.println("-->>>strPoLineID>>>>>>" +strPoLineID);
                    
            	 }
                message = procedureMessageList.getMessage(1);
                // On a non-"0" code, message 2 replaces "ok" in slot 1 and the line insert is
                // rolled back.
                if(message!=null && message.getMessage()!=null && !message.getMessage().equals("0")){
                   System.out.println(message.getMessage());
                   message = procedureMessageList.getMessage(2);
                   if (message!=null && message.getMessage()!=null){
                	  strLineInfo[1] = message.getMessage();
                      System.out.println(message.getMessage());
                   }
                   se._rollback();
                 }
                }
             } 
         
        }catch(Exception e){
           System.out.println("----Error>>>>Info>>>"+e.toString());
           strLineInfo[1] = e.toString();
           se._rollback();
           se.close();
           throw(e);
        } 
  
        // Commits and closes on the normal path. The line ID in slot 0 is what execute passes to
        // addPoDist as the parent line.
        se._commit();
        se.close();
        return strLineInfo; 
     }

      /**
     * 所查处的文件列表中，将文件提交审批
     * @param form
     * @param request
     * @param strHeaderID
     * @throws Exception
     */
    public String approveDoc(ActionForm form,
                               HttpServletRequest request,
                               String strHeaderID)
    throws Exception
    {       
          // Returns the procedure's message text, or "" when none came back. execute stores it as
          // strApporveError.
          String strErrorInfo = "";
          HttpSession session = request.getSession(); 
          System.out.println("----------strHeaderID-----"+strHeaderID);
          
          SQLExcute se = new SQLExcute();
          
          Profile profile = (Profile)session.getAttribute("Profile");
          
         try{
           String opOrgID = profile.getOpOrgID();
           String respID = profile.getRespID();
           String userID = profile.getUserID();
           System.out.println("----------opOrgID-----"+opOrgID);
           System.out.println("----------respID-----"+respID);
           System.out.println("----------userID-----"+userID);
           
          // Has ten placeholders: eight IN values and two OUT values. The third IN is the literal
          // "PO", the fifth is the literal "N", and the last three IN slots are null.
          String sql = "qpo_web_approve_pkg.submit_approval(?,?,?,?,?,?,?,?,?,?)";
          SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,"PO",SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strHeaderID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,"N",SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
          // The OUT values, in order, are a STRING message and an INTEGER code, read as messages 0
          // and 1.
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);

          System.out.println("-->>>>>>>>>"+sql);
          if (se.execProcedure(sql,false,procedureParameterList)){
             System.out.println("-->>>se.execProcedure>>>>>>");
             SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
             if (procedureMessageList!=null){
                 SQLProcedureMessage message;
                 message = procedureMessageList.getMessage(0);
                 if(message!=null && message.getMessage()!=null){
                	 strErrorInfo = message.getMessage();
                	 System.out.println("-->>>strErrorInfo>>>>>>" +strErrorInfo);
                 }
                 message = procedureMessageList.getMessage(1);
                 if(message!=null && message.getMessage()!=null){
                	 String strErrorNum = message.getMessage();
                	 System.out.println("-->>>strErrorNum>>>>>>" +strErrorNum);
                	 // Rolls back when the code is not "0". The commit just after this block then
                	 // closes the transaction either way.
                	 if (strErrorNum==null || !(strErrorNum.equals("0")) )
                       se._rollback();
                 }
             }
          }
         }catch(Exception e){
        	 se._rollback();
        	 se.close();
    	     System.out.println("----Error>>>>Info>>>"+e.toString());
    	     throw(e);
         }
         
         // Commits and closes on the normal path. The catch block rolls back and closes before
         // rethrowing.
         se._commit();	
         se.close();
         
         return strErrorInfo;
    }
    
    /**
     * 取消PO文件、行或shipment
     */
    public String cancelPo(ActionForm form,
                               HttpServletRequest request,
                               String poHeaderId, String poLineId, String locationId)
    throws Exception
    {
        // Returns message 1 from the procedure, or "" if it carried nothing.
        String cancelPoErrorInfo = "";
        HttpSession session = request.getSession(); 
        System.out.println("-----cancel po-----poHeaderId-----"+poHeaderId);
        System.out.println("------cancel po----poLineId-----"+poLineId);
        
        // Owns its own connection, which is closed on both the normal path and the exception path.
        SQLExcute se = new SQLExcute();	
        System.out.println("---cancel po --new SQLExcute----");
        Profile profile = (Profile)session.getAttribute("Profile");
          
        try{
          // Unlike the create and update procedures, this call sends no operating-org ID. Only
          // user and responsibility come from the Profile.
          String respID = profile.getRespID();
          String userID = profile.getUserID();

           // Has eleven placeholders: nine IN values and two OUT values. poLineId and locationId
           // may be null, because execute turns empty strings into null, and they are then bound
           // as INTEGER nulls.
           String sql = "qpo_web_cancel_pkg.cancel_po_document( ?,?,?,?,?,?,?,?,?,?,?)";
           
           SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,poHeaderId,SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,poLineId,SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,locationId,SQLProcedureParameter.IN); 
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
    
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
           // The OUT order here is the reverse of most calls: an INTEGER code first, read as
           // message 0, then a STRING message, read as message 1.
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
    	
           System.out.println("-->>>cancelPo>>>>>>"+sql);
    
           if (se.execProcedure(sql,false,procedureParameterList)){
              System.out.println("-->>>se.cancelPo>>>>>>");
              SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
              if (procedureMessageList!=null){
                  SQLProcedureMessage message;
                  message = procedureMessageList.getMessage(0);
                  System.out.println("-->>>cancel po >>>000>"+message.getMessage());
                  // A non-"0" code in message 0 rolls back. Message 1 is still read and returned
                  // as the cancel result text.
                  if(message!=null && message.getMessage()!=null && !message.getMessage().equals("0")){
                     System.out.println(message.getMessage());
                     se._rollback();
                  }
                  message = procedureMessageList.getMessage(1);
                  System.out.println("-->>>111>>>>"+message.getMessage());
                  if(message!=null && message.getMessage()!=null){
                	 cancelPoErrorInfo = message.getMessage();
                	 System.out.println("-->>>cancel po>>>>>>" +cancelPoErrorInfo);
                      
                  }
                 }
              }
          }catch(Exception e){
         	 System.out.println("----Error>>>>Info>>>"+e.toString());
         	 se._rollback();
         	 se.close();
         	 throw(e);
         }
         se._commit();	
         se.close();         
         
         return cancelPoErrorInfo;
     }
    
    /**
     * 更新行内容时，在同一个连接中先调用updateLine()，成功后再调用updateDist()
     * 任一步骤失败则rollback
     * @param form
     * @param request
     * @return String[] [0]执行信息, [1]返回号
     * @throws Exception
     */
    public String[] transAssign(ActionForm form,
                                HttpServletRequest request,
                                String strLineID,
                                String strHeaderID)
    throws Exception
     {
        // se starts as null so that the finally block can tell whether a connection was ever
        // opened.
        SQLExcute se = null; // connection class object
        String[] strTransInfo = new String[2];
        // This "0" default is discarded once strTransInfo is reassigned to lineInfo below.
        strTransInfo[1] = "0";
        try{
            se = new SQLExcute();
   
            String[] lineInfo = new String[2];
            // Runs the line update on the shared connection. updateLine never commits, so nothing
            // is made permanent until the commit at the end of this method.
            lineInfo = updateLine(form,request,strLineID,strHeaderID,se);
            
            // strTransInfo now refers to the same array as lineInfo, so slot 1 holds updateLine's
            // return code and slot 0 its message.
            strTransInfo = lineInfo;
          
            log.info("***************strTransInfo[0]" +strTransInfo[0] +"strTransInfo[1]" +strTransInfo[1]);
            // A failed line update rolls back and returns before any shipment work begins. The
            // finally block still closes the connection.
            if(!PubFunc.toTrim(lineInfo[1]).equals("0")){
               se._rollback();
               return strTransInfo;
            }
           
            String[] assignInfo = new String[4];
            // Slots 1 and 3 of assignInfo are the update and add return codes. updateDist starts
            // both at "0", so a request with only updates or only additions still passes the check
            // below.
            assignInfo = updateDist(form,request,strHeaderID,strLineID,se);  

            // Joins the update message and the add message. For example, "" and "Created" give
            // "Created", and execute uses non-empty text to decide whether the line screen stays
            // open.
            strTransInfo[0] =  PubFunc.toTrim(assignInfo[0]) + PubFunc.toTrim(assignInfo[2]); 
            // If either shipment code is not "0", the line update and every shipment change are
            // rolled back together, and "1" is reported as the return code.
            if(!PubFunc.toTrim(assignInfo[1]).equals("0") || !PubFunc.toTrim(assignInfo[3]).equals("0")){
              strTransInfo[1] = "1";
              se._rollback();
              return strTransInfo;
            }
    
            // This is the only commit for the combined work. It makes the line update and all
            // shipment inserts and updates permanent at once.
            se._commit();
        }
        catch(Exception ex){
             // Any exception from updateLine or updateDist is rolled back here, printed and
             // rethrown. Neither helper rolls back in its own catch block.
             se._rollback();
                 ex.printStackTrace();
                 throw ex;
        }
        finally{
             try{
                 if (se!=null){
                     // Closed with _close, which differs from the close calls used by the
                     // self-owned workers. It runs on every exit path.
                     se._close();
                 };
             }
             catch(Exception ex){
                  throw ex;
              }
              finally{
                   se = null;
              }      
         }
        return strTransInfo;
    }    
    
    /**
     * 根据行的shipment条数来对应更新或新增shipment内容
     * @param form
     * @param request
     * @return String[] [0]更新信息, [1]更新返回号, [2]新增信息, [3]新增返回号
     * @throws Exception
     */
    public String[] updateDist(ActionForm form,
	                         HttpServletRequest request,
	                         String strOldHeaderID,	 
	                         String strOldLineID,
	                         SQLExcute se)                       
    throws Exception
    {       System.out.println("-----strOldLineID--start----"+strOldLineID);
            System.out.println("-----strOldHeaderID--start----"+strOldHeaderID);
            // Slots 0 and 1 hold the last update's message and code. Slots 2 and 3 hold the last
            // add's message and code.
            String[] strAddDistError = new String[2];
            String[] strError = new String[4];
            // Pre-setting both codes to "0" lets the final check and transAssign treat a side with
            // no rows as successful.
            strError[1] = "0";
            strError[3] = "0";
            HttpSession session = request.getSession(); 
            
            ((PoDocumentForm)form).resetDist(request, true);
            SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
           
            Profile profile = (Profile)session.getAttribute("Profile");
            try{
              
            String[] demandInv  = request.getParameterValues("InventoryOrg");
            String[] subInv  = request.getParameterValues("subInventory");
            String[] distQuantity  = request.getParameterValues("distQuantity");
            String[] needbyDate  = request.getParameterValues("dateTo");
            String[] expendDate  = request.getParameterValues("dateFrom");
            String[] projectID  = request.getParameterValues("projectID");
            String[] taskID  = request.getParameterValues("taskNum");
            String[] expendType  = request.getParameterValues("expenditureType");
            // checkDist decides, for each row, whether the row is inserted or updated.
            // poDistributionID supplies the distribution key that the update path binds.
            String[] checkDist  = request.getParameterValues("checkDist");
            String[] poDistributionID = request.getParameterValues("po_distribution_id");
            String[] receiver_name  = request.getParameterValues("receiver_name");
            String[] card_lot  = request.getParameterValues("card_lot");
 
            String[] cost_center = request.getParameterValues("cost_center");
            String[] expense_acct = request.getParameterValues("expense_acct");
            String[] service_band = request.getParameterValues("service_band");

            // Missing arrays are filled only when quantities were posted. Without distQuantity,
            // nothing below reads the other arrays.
            if (distQuantity!=null){
                cost_center = setArr(cost_center, distQuantity.length);
                expense_acct = setArr(expense_acct, distQuantity.length);
                service_band = setArr(service_band, distQuantity.length);
            	String[] setNull = new String[distQuantity.length];
            	for(int i=0; i<distQuantity.length; i++) {
            		setNull[i] = "";
            	}
                if (demandInv==null){
                	demandInv = setNull;
                }
                if (subInv==null){
                	subInv=setNull;
                }
                if (needbyDate==null){
                	needbyDate=setNull;
                }
                if (expendDate==null){
                	expendDate=setNull;
                }
                if (projectID==null){
                	projectID=setNull;
                }
                if (taskID==null){
                	taskID=setNull;
                }
                if (checkDist==null){
                	checkDist=setNull;
                }
                if (expendType==null){
                	expendType=setNull;
                }
                if (poDistributionID==null){
                	poDistributionID=setNull;
                }
                if (receiver_name==null){
                	receiver_name=setNull;
                }
                if (card_lot==null){
                	card_lot=setNull;
                }
            }
            
          if (distQuantity!=null){
              for (int i=0;i<distQuantity.length;i++){
                // Rows with a blank quantity are skipped, exactly as in addPoDist.
                if (distQuantity[i]==null || distQuantity[i].equals("")){
                    continue;
                }
                // checkDist为空或"no"时新增shipment，否则更新已有shipment
                if (PubFunc.toTrim(checkDist[i]).equals("") || checkDist[i].equals("no")){
                	strAddDistError = addOneDist(se,form,request,strOldHeaderID,strOldLineID, demandInv[i],subInv[i],distQuantity[i],needbyDate[i],projectID[i],taskID[i],expendType[i],expendDate[i], receiver_name[i], card_lot[i],cost_center[i],expense_acct[i],service_band[i]);
                	// The add path keeps only the latest add's message and code. A non-"0" code
                	// ends the loop, and the check after the loop then rolls back.
                	strError[2] = PubFunc.toTrim(strAddDistError[0]);
                	strError[3] = PubFunc.toTrim(strAddDistError[1]);
                	if (!PubFunc.toTrim(strError[3]).equals("0")){
                		break;
                	}
                }
                else{
                	System.out.println("............checkDist "+i+" value is:" + checkDist[i]);
                	
                	// The update path rebuilds the Profile IDs and parameters for each row,
                	// because every procedure call needs a fresh parameter list.
                	String opOrgID = profile.getOpOrgID();
                    String respID = profile.getRespID();
                    String userID = profile.getUserID();
                   
                    // Has twenty-three placeholders: twenty-one IN values and two OUT values.
                    // Unlike create_po_dist, it sends the distribution ID in slot 5 and the
                    // checkDist value in slot 6 in place of a line ID.
                    String sql = "qpo_web_dist_api.update_ship_dist( ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
                    System.out.println("qpo_web_dist_api.update_ship_dist( "
                    + userID + "," 
                    + "" + respID + "," 
                    + "" + opOrgID + "," 
                    + "" + strOldHeaderID + ","    
                    + "" + poDistributionID[i] + ","
                    + "" + checkDist[i] + ","
                    + "" + demandInv[i] + "," 
                    + "" + subInv[i] + "," 
                    + "" + distQuantity[i] + "," 
                    + "" + needbyDate[i] + "," 
                    + "null,"
                    + "" + projectID[i] + "," 
                    + "" + taskID[i] + "," 
                    + "" + expendType[i] + "," 
                    + "" + expendDate[i] + "," 
                    + "" + opOrgID + "," 
                    + "" + receiver_name[i] + "," 
                    + "null,"
                    + "null)"
                    );   
         
                    procedureParameterList = new SQLProcedureParameterList();
                    
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strOldHeaderID,SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,poDistributionID[i],SQLProcedureParameter.IN); 
                    // The checkDist value itself is bound as an INTEGER, so on this path it is
                    // expected to hold a number rather than text.
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,checkDist[i],SQLProcedureParameter.IN);
         
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,demandInv[i],SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,subInv[i],SQLProcedureParameter.IN);   
                    
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,distQuantity[i],SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,needbyDate[i],SQLProcedureParameter.IN);          
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,projectID[i],SQLProcedureParameter.IN);         
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,taskID[i],SQLProcedureParameter.IN);          
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,expendType[i],SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,expendDate[i],SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
            
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,receiver_name[i],SQLProcedureParameter.IN);        
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,card_lot[i],SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,cost_center[i],SQLProcedureParameter.IN);  
                                        
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,expense_acct[i],SQLProcedureParameter.IN);
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,service_band[i],SQLProcedureParameter.IN);   
                  
                    // The OUT values, in order, are a STRING message and an INTEGER code, read as
                    // messages 0 and 1 below.
                    procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
                    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
                    System.out.println("-->>>>>>>>>"+sql);
                    if (se.execProcedure(sql,false,procedureParameterList)){
                       System.out.println("-->>>se.execProcedure>>>>>>");
                       SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                       if (procedureMessageList!=null){
                           SQLProcedureMessage message;
                           message = procedureMessageList.getMessage(0);
                           System.out.println("-->>>se.p_message>>>>222>>"+message.getMessage());
                           strError[0] = PubFunc.toTrim(message.getMessage());
                           message = procedureMessageList.getMessage(1);
                           System.out.println("-->>>se.retcode>>>>>>"+message.getMessage());
                           strError[1] = PubFunc.toTrim(message.getMessage());
                           // A failed update rolls back everything done so far on the shared
                           // connection and returns at once. Slots 2 and 3 keep whatever the
                           // earlier adds stored.
                           if (!PubFunc.toTrim(strError[1]).equals("0")){
                             se._rollback();
                             return strError;
                           }
                       }
                    }
                } // end for else 
              }//end for
              System.out.println(".............end for");
            }//if distQuantity not null
            System.out.println(".........end check is null");
         }catch(Exception e){
           e.printStackTrace();
           System.out.println("----Error>>>>Info>>>"+e.toString());
           throw(e);
         }
         
         // Catches the break from a failed add by rolling back when either code is not "0". There
         // is no commit here, because transAssign owns that decision.
         if (!PubFunc.toTrim(strError[1]).equals("0") || !PubFunc.toTrim(strError[3]).equals("0")){
           se._rollback();
         }
       return strError; 
    }


    /**
     * 在行上方按钮更新行内容时，所执行的方法
     * @param form
     * @param request
     * @return String[] [0]执行信息, [1]返回号
     * @throws Exception
     */
    public String[] updateLine(ActionForm form,
	                           HttpServletRequest request,
	                           String strLineID,
	                           String strHeaderID,
	                           SQLExcute se)
    throws Exception
    {
          // Slot 0 receives the procedure message and slot 1 the return code. Both stay null when
          // no message list comes back.
          String[] strUpdateLineInfo = new String[2];
              
          HttpSession session = request.getSession(); 
          
          ((PoDocumentForm)form).resetLine(request, true);
                System.out.println("-----updateLine-----strHeaderID-----"+strHeaderID);
                System.out.println("------updateLine----strLineID-----"+strLineID);
              
          System.out.println("---updateLine--new SQLExcute----");
          Profile profile = (Profile)session.getAttribute("Profile");

          try{
            // These values are trimmed directly, unlike in addPoLine. A null from the form
            // therefore throws NullPointerException, which transAssign rolls back and rethrows.
            String lineTypeID          = ((PoDocumentForm)form).getLineTypeID().trim();
            String itemID              = ((PoDocumentForm)form).getItemID();
            String lineQuantity        = ((PoDocumentForm)form).getLineQuantity().trim();
            String uomCode             = ((PoDocumentForm)form).getUomCode().trim();
            String unitPrice           = ((PoDocumentForm)form).getUnitPrice().trim();
            String itemDesc            = ((PoDocumentForm)form).getItemDesc().trim();
            
            // The vendor product number defaults to "", as it does in addPoLine.
            String vendor_product_num = request.getParameter("vendor_product_num");
            if (vendor_product_num==null){
         	   vendor_product_num = "";
            }
            
          
            System.out.println(">>>>>lineTypeID>>>>>>" +lineTypeID);
            System.out.println(">>>>>itemID>>>>>>" +itemID);
            System.out.println(">>>>>lineQuantity>>>>>>" +lineQuantity);
            System.out.println(">>>>>uomCode>>>>>>" +uomCode);
            System.out.println(">>>>>unitPrice>>>>>>" +unitPrice+"<<");
            System.out.println(">>>>>itemDesc>>>>>>" +itemDesc);
                 
            String opOrgID = profile.getOpOrgID();
            String respID = profile.getRespID();
            String userID = profile.getUserID();
          
           // Has thirteen placeholders: eleven IN values and two OUT values. The header and line
           // IDs occupy slots 4 and 5, and the item ID slot 6.
           String sql = "qpo_web_line_api.update_line( ?,?,?,?,?,?,?,?,?,?,?,?,?)";
           SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,opOrgID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strHeaderID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strLineID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,itemID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,itemDesc,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,uomCode,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,lineQuantity,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,unitPrice,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,vendor_product_num,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
          System.out.println("-->>>updateLine>>>>>>"+sql);
          if (se.execProcedure(sql,false,procedureParameterList)){
              System.out.println("-->>>se.updateLine>>>>>>");
              SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
              if (procedureMessageList!=null){
                  SQLProcedureMessage message;
                  message = procedureMessageList.getMessage(0);
                  // Both slots are filled from the messages here. transAssign tests slot 1 against
                  // "0" before it moves on to the shipments.
                  strUpdateLineInfo[0] = PubFunc.toTrim(message.getMessage());
                  strUpdateLineInfo[1] = PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage());
                  message = procedureMessageList.getMessage(1);
                  if (message!=null && message.getMessage()!=null && !message.getMessage().equals("0")){
                    System.out.println(message.getMessage());
                    // Rolls back the shared connection but does not return early. The code left in
                    // slot 1 is what makes transAssign stop.
                    se._rollback();
                  }
               }
            }
            
          }catch(Exception e){
              
              System.out.println("----Error>>>>Info>>>"+e.toString());
              // Rethrows without rolling back, leaving that to transAssign's catch block.
              throw(e);
          }
          return strUpdateLineInfo;
    }
            
    /**
     * 当点击提交更改时进行的动作
     * 对PO表头进行更新表数据
     * @param form
     * @param request
     * @param strHeaderID
     * @throws Exception
     */
    public String updateHeader(ActionForm form,
                                 HttpServletRequest request,
                                 String strHeaderID)
    throws Exception
    {
    	// Returns message 0 of the procedure, or "" when none came back. execute stores it as
    	// strUpdateError.
    	String strUpdateHeaderInfo = "";
     
          HttpSession session = request.getSession(); 
          ((PoDocumentForm)form).resetAll(request, true);
          System.out.println("----------strHeaderID-----"+strHeaderID);
          
          SQLExcute se = new SQLExcute();
          
          Profile profile = (Profile)session.getAttribute("Profile");
          
          try{
          String vendorID           = ((PoDocumentForm)form).getVendorID();
          String attribute10        = ((PoDocumentForm)form).getAttribute10();
          String vendorSiteID       = ((PoDocumentForm)form).getVendorSiteID();
          String contactID          = ((PoDocumentForm)form).getContactID();
          String shipLocationID     = ((PoDocumentForm)form).getShipLocationID();
          String billLocationID     = ((PoDocumentForm)form).getBillLocationID();
          String agentID            = ((PoDocumentForm)form).getAgentID();
          String poComments         = ((PoDocumentForm)form).getPoComments();
          System.out.println(">>>>>vendorID>>>>>>" +vendorID);
          System.out.println(">>>>>attribute10>>>>>>" +attribute10);
          System.out.println(">>>>>vendorSiteID>>>>>>" +vendorSiteID);
          System.out.println(">>>>>contactID>>>>>>" +contactID);
          System.out.println(">>>>>shipLocationID>>>>>>" +shipLocationID);
          System.out.println(">>>>>billLocationID>>>>>>" +billLocationID);
          System.out.println(">>>>>agentID>>>>>>" +agentID);
          System.out.println(">>>>>poComments>>>>>>" +poComments);
          profile.getOpOrgID();
          String respID = profile.getRespID();
          String userID = profile.getUserID();
          
          // Has fourteen placeholders: twelve IN values and two OUT values. The header ID is slot
          // 3, and receive_name comes before attribute10 and the comments, which is a different
          // order from create_po_header.
          String sql = "qpo_web_header_api.update_po_header(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)";
          SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,userID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,respID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strHeaderID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,vendorID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,vendorSiteID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,contactID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,shipLocationID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,billLocationID,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,agentID,SQLProcedureParameter.IN);
          // receive_name is read straight from the request, as in addPoHeader.
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,request.getParameter("receive_name"),SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,attribute10,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,poComments,SQLProcedureParameter.IN);
          procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
          procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
          System.out.println("-->>>>>>>>>"+sql);
          if (se.execProcedure(sql,false,procedureParameterList)){
             System.out.println("-->>>se.execProcedure>>>>>>");
             SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
             if (procedureMessageList!=null){
                 SQLProcedureMessage message;
                 message = procedureMessageList.getMessage(0);
                 if(message!=null && message.getMessage()!=null){
                	 strUpdateHeaderInfo = message.getMessage();
                	 System.out.println("-->>>strUpdateHeaderInfo>>>>>>" +strUpdateHeaderInfo);
                 }
                 message = procedureMessageList.getMessage(1);
                 if(message!=null && message.getMessage()!=null){
                	 String strErrorNum = message.getMessage();
                	 System.out.println("-->>>strErrorNum>>>>>>" +strErrorNum);
                	 // Rolls back on a non-"0" code. The normal path then commits and closes.
                	 if (strErrorNum==null || !(strErrorNum.equals("0")) )
                       se._rollback();
                 }
             }
          }
         }catch(Exception e){
        	 se._rollback();
        	 se.close();
    	     System.out.println("----Error>>>>Info>>>"+e.toString());
    	     throw(e);
         }
         
    	se._commit();	
        se.close();
       
        return strUpdateHeaderInfo;
         
    }

    /**
     * 参数数组为null时返回指定长度的新数组
     */
    private String[] setArr(String[] arr, int len) {
    	// Returns the same array whenever it is not null, even if it is shorter than len. A new
    	// array holds nulls, not "". For example, setArr(null, 3) gives {null, null, null}, while
    	// setArr({"A"}, 3) returns {"A"} with length 1.
    	if (arr == null) {
    		arr = new String[len];
    	}
    	return arr;
    }
    /**
     * 删除所选的shipment信息
     * @param form
     * @param request
     * @throws Exception
     */
    public String deleteDist(ActionForm form,
	                         HttpServletRequest request,
	                         String strOldHeaderID) 
    throws Exception
     {
     
            // strErrNum starts as "". With no checked boxes, the loop never runs, so the method
            // rolls back, closes and returns "".
            String strDelError = "";
            String strErrNum = "";
            
            HttpSession session = request.getSession(); 
            
            // Each "check" value is expected to hold a distribution ID and a line-location ID
            // separated by a comma. Values without a comma are skipped.
            String[] lineID = request.getParameterValues("check");
            SQLExcute se = new SQLExcute();
           
            String lineLocationID = "";
            String poDistributionID = "";
            
           try{
            Profile profile = (Profile)session.getAttribute("Profile");
	        // Global initialization runs once before the loop on the same connection, whereas
	        // addPoDist repeats it for every row.
	        OAPubFunc.globalInitialize(se.conn,profile.getUserID(),
	                profile.getRespID(),profile.getRespApplID());          
            
            for (int i=0;lineID!=null && i<lineID.length;i++){
        	  if (lineID[i]==null || lineID[i].indexOf(",")==-1)  continue;
        	  
        	  // The value is split at the first comma. "501,77" gives distribution 501 and
        	  // location 77, and "1,2,3" gives 1 and "2,3".
        	  poDistributionID  = lineID[i].substring(0,lineID[i].indexOf(","));
        	  lineLocationID    = lineID[i].substring(lineID[i].indexOf(",")+1);

       System.out.println("qpo_web_dist_api.delete_ship_dist( "+strOldHeaderID+","+lineLocationID+","+poDistributionID+",?,? )");
       // Has five placeholders: header, line location and distribution IDs as IN values, then a
       // STRING message and an INTEGER code as OUT values.
       String sql = "qpo_web_dist_api.delete_ship_dist( ?,?,?,?,? )";
       
       SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
       procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strOldHeaderID,SQLProcedureParameter.IN);
       procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,lineLocationID,SQLProcedureParameter.IN);
       procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,poDistributionID,SQLProcedureParameter.IN);
      
       procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
       procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
        
       System.out.println("-->>>>>>>>>"+sql);
        if (se.execProcedure(sql,false,procedureParameterList)){
           System.out.println("-->>>se.execProcedure>>>>>>");
           SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
           if (procedureMessageList!=null){
               SQLProcedureMessage message;
               message = procedureMessageList.getMessage(0);
               if(message!=null && message.getMessage()!=null){
                  strDelError = message.getMessage();
                 System.out.println("-->>>strPoHeaderID>>>>>>" +strDelError);
               }
               message = procedureMessageList.getMessage(1);
               if(message!=null && message.getMessage()!=null){
                  strErrNum = message.getMessage();
                  System.out.println("-->>>strPoDocumentCode>>>>>>" +strDelError);
               }
               // Stops at the first non-"0" code. Because nothing is committed inside the loop,
               // the rollback below also undoes the deletions that had already succeeded.
               if (!strErrNum.equals("0")) 
                 break;
               }
       
            }
            }
          }catch(Exception e){
              System.out.println("----Error>>>>Info>>>"+e.toString());
              se._rollback();
              se.close();
              throw(e);
          }
        // Commits only when the last code seen is "0". Otherwise every deletion from this request
        // is discarded together.
        if (strErrNum.equals("0"))
           se._commit();
        else
           se._rollback();
        
        se.close();          
        return strDelError;
   }
    
    /**
     * 删除所选的Header信息
     * @param form
     * @param request
     * @throws Exception
     */
    public String deleteHeader(ActionForm form,
		                       HttpServletRequest request)
    throws Exception
    {
            // Starts as "NO" rather than "". When no header is deleted or no message returns,
            // execute receives "NO" as delHeaderError.
            String strDelError = "NO";
            String strErrNum = "";
            
            HttpSession session = request.getSession();           
            
            // The "cb" checkbox values are header IDs here. deleteLine reads the same parameter
            // name as line IDs.
            String[] strOldHeaderID  = request.getParameterValues("cb"); //取得所有check box的值
            SQLExcute se = new SQLExcute();
        
         try{
       	   
	       Profile profile = (Profile)session.getAttribute("Profile");
	       OAPubFunc.globalInitialize(se.conn,profile.getUserID(),
	                profile.getRespID(),profile.getRespApplID());  
        
       for (int i=0;strOldHeaderID!=null && i<strOldHeaderID.length;i++){   
       
           // Has three placeholders: the header ID as IN, then two STRING OUT values read as the
           // message and the code.
           String sql = "qpo_web_header_api.delete_po( ?,?,?)";
           SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
	
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strOldHeaderID[i],SQLProcedureParameter.IN);
            
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);

           System.out.println("-->>>>>>>>>"+sql);
      
           if (se.execProcedure(sql,false,procedureParameterList)){
                 System.out.println("-->>>se.execProcedure>>>>>>");
                 SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                 if (procedureMessageList!=null){
                     SQLProcedureMessage message;
                     message = procedureMessageList.getMessage(0);
                     if(message!=null && message.getMessage()!=null){
                        strDelError = message.getMessage();
                        System.out.println("-->>>strPoHeaderID>>>>>>" +strDelError);
                     }
                     message = procedureMessageList.getMessage(1);
                     if(message!=null && message.getMessage()!=null){
                         strErrNum = message.getMessage();
                        System.out.println("-->>>strPoDocumentCode>>>>>>" +strDelError);
                     }
                    
                     // Stops at the first non-"0" code. The rollback below then discards the
                     // headers already deleted in this request.
                     if (!strErrNum.equals("0")) 
                       break;
               }
            
          }
       } 
         }catch(Exception e){
              System.out.println("----Error>>>>Info>>>"+e.toString());
              se._rollback();
              se.close();
              throw(e);

         }
        	   
         // Commits only when the last code is "0", so the batch of deletions succeeds or fails as
         // a whole.
         if (strErrNum.equals("0"))
             se._commit();
          else
             se._rollback();
         
         se.close();	   
     
       return strDelError;
  }

    /**
     * 删除所选的LINE信息
     * @param form
     * @param request
     * @throws Exception
     */
    public String deleteLine(ActionForm form,
		                     HttpServletRequest request,
		                     String strOldHeaderID)
    throws Exception
    {      
       // Returns the message from the last procedure that ran, or "" when none ran.
       String strDelError = "";
       String strErrNum = "";
       
       String[] strOldLineID  = request.getParameterValues("cb"); //取得所有check box的值
       HttpSession session = request.getSession(); 
       // All selected lines are deleted on this one connection, so a single commit or rollback at
       // the end covers all of them.
       SQLExcute se = new SQLExcute();
       try{
	       Profile profile = (Profile)session.getAttribute("Profile");
	           //初始化globle variable	
	       OAPubFunc.globalInitialize(se.conn,profile.getUserID(),
	                   profile.getRespID(),profile.getRespApplID());	
           
           for (int i=0;strOldLineID!=null && i<strOldLineID.length;i++){ 
              // Has four placeholders: header ID and line ID as IN values, then a STRING message
              // and an INTEGER code as OUT values.
              String sql = "qpo_web_line_api.delete_line( ?,?,?,?)";
              SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
	
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strOldHeaderID,SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,strOldLineID[i],SQLProcedureParameter.IN);
              procedureParameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
              procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);

              System.out.println("-->>>>>>>>>"+sql);
      
              if (se.execProcedure(sql,false,procedureParameterList)){
                    System.out.println("-->>>se.execProcedure>>>>>>");
                    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
                    
                    if (procedureMessageList!=null){
                        SQLProcedureMessage message;
                        message = procedureMessageList.getMessage(0);
                        if(message!=null && message.getMessage()!=null){
                           strDelError = message.getMessage();
                           System.out.println("-->>>strPoHeaderID>>>>>>" +strDelError);
                        }
                        message = procedureMessageList.getMessage(1);
                        if(message!=null && message.getMessage()!=null){
                           strErrNum = message.getMessage();
                        }
                     
                        // Stops at the first non-"0" code and leaves the remaining checked lines
                        // untouched.
                        if (!strErrNum.equals("0")) 
                          break;
                     }
            
                }
           }
    }catch(Exception e){
           System.out.println("----Error>>>>Info>>>"+e.toString());
           se._rollback();
           se.close();
           throw(e);
    }
    // Commits only if the last code is "0". Otherwise every line deleted in this request is rolled
    // back.
    if (strErrNum.equals("0"))
       se._commit();
    else
       se._rollback();
         
    se.close(); 
    return strDelError;
   } 

   /**
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @return ActionForward
    * @throws Exception
    */
   public ActionForward execute(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
                                throws Exception{
           
       // Refreshes the context field and makes sure a session exists before any worker reads the
       // Profile from it.
       the_init(request,response);
       HttpSession session = request.getSession();
       // This local target shadows the field. If targetAction is null or matches no branch,
       // findForward is called with "".
       String target = "" ;  //return forward
       // The branches below compare targetAction case-insensitively, so "addpo" and "AddPo" choose
       // the same path.
       String targetAction = request.getParameter("targetAction"); //動作
       String strAddHeader = "";
       String strAddLine = "";
       String strLineErrorInfo = "";
       String strHeaderErrorInfo = "";
       String strUpdateError ="";
       String strAddDist = "";
       String strDocNum = "";
       String strOldHeaderID = "";
       String strOldLineID = "";
       String[] headerInfo = new String[2];
       String[] lineInfo = new String[2];
       String strDelErrorInfo = "";
       String[] strUpdateDeisError = new String[3];
       String strCancelErrorInfo = "";
       System.out.println("targetAction--->"+targetAction);
       
       try{

          if (targetAction!=null){
              // Submits the header named by oldHeaderID for approval and sends its message and
              // header ID to the lineList forward.
              if (targetAction.equalsIgnoreCase("approve")){
                  String strHeaderID =request.getParameter("oldHeaderID"); 
                  System.out.println("=======approve========="+strHeaderID);
                  strUpdateError = approveDoc(form,request,strHeaderID);
                  request.setAttribute("strApporveError",strUpdateError);
                  request.setAttribute("poHeaderID",strHeaderID);
                  target = "lineList";
              }
              else if (targetAction.equalsIgnoreCase("AddPo")){
                   // Creates the header on its own connection. execute takes the header ID,
                   // document number and result text from slots 0 to 2.
                   headerInfo = addPoHeader(form,request);
                   strAddHeader = headerInfo[0];
                   strDocNum = headerInfo[1];
                   strHeaderErrorInfo = headerInfo[2];
                   target = "Add";
                  
                   request.setAttribute("strNewHeaderID",strAddHeader);
                   request.setAttribute("strDocNum",strDocNum);
                   request.setAttribute("strHeaderErrorInfo",strHeaderErrorInfo);
                   // The return code is exposed before it is tested, so both the success forward
                   // and the failure page can read strRetCode.
                   request.setAttribute("strRetCode",PubFunc.toTrim(headerInfo[3]));
                   // On a non-"0" code, execute forwards straight to po_doc.jsp and returns null,
                   // which tells Struts that the response has already been handled.
                   if(!PubFunc.toTrim(headerInfo[3]).equals("0")){
                       target = "AddFail";
                       request.getRequestDispatcher(Jsp.FORWARD_WEB_ROOT+"/po/po_doc.jsp").forward(request,response); //回去原來的頁面
                       return null;
                    }
              }
              else if (targetAction.equalsIgnoreCase("AddLine")){
                    request.setAttribute("strSelectCheck",request.getParameter("strSelectCheck"));
                    // saveLine and saveAll are tested with separate ifs, not else-if. Each flag
                    // whose value matches runs its own addPoLine and addPoDist pair. Both
                    // parameters must be present, because equals is called on the values directly.
                    if (request.getParameter("saveLine").equals("saveLine")){
                       String strNewHeaderID = request.getParameter("newHeaderID");
                       lineInfo = addPoLine(form,request,strNewHeaderID);
                       strAddLine = lineInfo[0];
                       strLineErrorInfo = lineInfo[1];
                       // The line is committed before addPoDist runs on a new connection. A
                       // shipment failure therefore rolls back only the shipments, and the new
                       // line remains.
                       strAddDist = addPoDist(form,request, strNewHeaderID,strAddLine);
                       request.setAttribute("newHeaderID",strNewHeaderID);
                       request.setAttribute("strNewLineID",strAddLine);
                       request.setAttribute("addLineError",strLineErrorInfo);
                       request.setAttribute("refreshTree","true");
                       target = "AddLine";
                    }                
                    if (request.getParameter("saveAll").equals("saveAll")){
                       String strNewHeaderID = request.getParameter("newHeaderID");
                       lineInfo = addPoLine(form,request,strNewHeaderID);
                       strAddLine = lineInfo[0];
                       strLineErrorInfo = lineInfo[1];
                       strAddDist = addPoDist(form,request, strNewHeaderID,strAddLine);
                       request.setAttribute("newHeaderID",strNewHeaderID);
                       request.setAttribute("strNewLineID",strAddLine);
                       request.setAttribute("addLineError",strLineErrorInfo);
                       request.setAttribute("refreshTree","true");
                       // When the line reply was exactly "ok", saveAll moves on to ModifyLine. Any
                       // other reply returns to AddLine.
                       if (strLineErrorInfo!=null && strLineErrorInfo.equals("ok"))
                         target = "ModifyLine";
                       else
                         target = "AddLine";
                    }
              }
              else if (targetAction.equalsIgnoreCase("updateHeader")){  
                   strOldHeaderID = request.getParameter("oldHeaderID");
                   // The presence of a delLine parameter switches this branch from updating the
                   // header to deleting the checked lines.
                   if (request.getParameter("delLine")!=null){
                     strDelErrorInfo = deleteLine(form,request,strOldHeaderID);
                     request.setAttribute("refreshTree","true");
                     request.setAttribute("delLineErrorInfo",strDelErrorInfo);
                     request.setAttribute("oldHeaderID",strOldHeaderID);
                     target = "lineList";
                   }else{
	                   strUpdateError = updateHeader(form,request,strOldHeaderID);
	                   request.setAttribute("oldHeaderID",strOldHeaderID);
	                   request.setAttribute("strUpdateError",strUpdateError);
	                   target = "lineList";
                   }
                   
              }
              else if (targetAction.equalsIgnoreCase("searchList")){
              	  ((PoDocumentForm)form).reset(request, true);
                  request.getParameter("alterPage");
                  // Reruns the list query with the form's criteria after reset, so the page shows
                  // fresh results.
                  queryPoDocumentList(form, request);
                  ((PoDocumentForm)form).setIsBackFrom("query");
                  target="display_doc_list";
              }
              else if(targetAction.equalsIgnoreCase("delHeader")){
            	  // Deletes the checked headers first and then reruns the query, so the
            	  // redisplayed list reflects the deletions.
            	  strDelErrorInfo = deleteHeader(form,request);
                  request.setAttribute("delHeaderError",strDelErrorInfo);
                  ((PoDocumentForm)form).reset(request, true);
                  request.getParameter("alterPage");
                  queryPoDocumentList(form, request);
                  ((PoDocumentForm)form).setIsBackFrom("query");
                  target="display_doc_list";
              }
              else if (targetAction.equalsIgnoreCase("updateLine")){
                   request.setAttribute("strSelectCheck",request.getParameter("strSelectCheck"));
                   // The presence of a deleteDist parameter deletes the checked shipments.
                   // Otherwise the line and its shipments are saved through transAssign.
                   if (request.getParameter("deleteDist")!=null){
                     System.out.println("----submit----deleteDist----");
                     strOldHeaderID = request.getParameter("oldHeaderID");
                     strOldLineID = request.getParameter("oldLineID");
                     request.setAttribute("oldHeaderID",strOldHeaderID);
                     request.setAttribute("oldLineID",strOldLineID);
                     strDelErrorInfo = deleteDist(form,request,strOldHeaderID);
                     request.setAttribute("delErrorInfo",strDelErrorInfo);
                     target = "ModifyLine";
                   }
              	  else{
                      // 更新行与更新shipment合并在transAssign中执行
                      // strTranAssign[0] update line/dist 信息连在一起
                      // strTranAssign[1] 返回号
                      String[] strTranAssign = new String[2];
                      strOldHeaderID = request.getParameter("oldHeaderID");
                      strOldLineID = request.getParameter("oldLineID");                                      
                  
                      // Slot 0 carries the combined line and shipment message text, and slot 1 the
                      // return code that is exposed as retCode.
                      strTranAssign = transAssign(form,request,strOldLineID,strOldHeaderID);
                      strUpdateError = strTranAssign[0];
                      request.setAttribute("retCode",strTranAssign[1]);
                      request.setAttribute("oldHeaderID",strOldHeaderID);
                      request.setAttribute("newHeaderID",strOldHeaderID);
                      request.setAttribute("oldLineID",strOldLineID);
                      request.setAttribute("updateError",strUpdateError);
                      request.setAttribute("updateDistError",strUpdateDeisError[0]);
                      request.setAttribute("addDistError",strUpdateDeisError[2]);
                    
                    
                      // Stays on ModifyLine when any error text exists. An update with no message
                      // text goes to AddLine. For example, an empty strUpdateError with both other
                      // entries null gives AddLine.
                      if (request.getParameter("updateLine").equals("updateLine")){
                          if ((strUpdateError!=null && !strUpdateError.equals("")) || (strUpdateDeisError[0]!=null && !strUpdateDeisError[0].equals("")) || (strUpdateDeisError[2]!=null && !strUpdateDeisError[2].equals(""))){
                             target = "ModifyLine";
                          }
                          else{
                             target = "AddLine";
          
                          }
                     }
                   
                     // This test runs after the updateLine test, so a matching updateAll flag
                     // always ends on ModifyLine.
                     if (request.getParameter("updateAll").equals("updateAll")){
                         target = "ModifyLine";
                         System.out.println("----submit----other---saveall-");
                     }
                   }
              }
              else if (targetAction.equalsIgnoreCase("CancelPo")){
                  request.setAttribute("strSelectCheck",request.getParameter("strSelectCheck"));
          
                  String poHeaderId = request.getParameter("oldHeaderID");
                  String poLineId = request.getParameter("oldLineID");
                  // An empty poLineId or locationId becomes null before cancelPo binds it as an
                  // INTEGER.
                  if("".equals(poLineId)){
                      poLineId = null;
                  }
                  String locationId = request.getParameter("locationId");
                  if("".equals(locationId)){
                      locationId = null;
                  }
                  
                  strCancelErrorInfo = cancelPo(form,request,poHeaderId, poLineId, locationId);
                  // Without a line ID, the result is shown on the lineList forward. With one, it
                  // is shown on ModifyLine.
                  if(poLineId==null){
                     target = "lineList";
                  }
                  else
                  {   target = "ModifyLine";
                  }
               request.setAttribute("refreshTree","true");
               request.setAttribute("strCancelErrorInfo",strCancelErrorInfo);
              }
              else if (targetAction.equalsIgnoreCase("lineList")){
                   target = "lineList";
              }
   	      }
        }
        catch(Exception e){
           // Replaces any earlier exception text in the session with this one, then rethrows so
           // that Struts still sees the failure.
           session.removeAttribute("exceptions");
           session.setAttribute("exceptions",e.toString());
           throw e;
        }
       System.out.println("----target---11111--"+target);
       return mapping.findForward(target);
   }
   
   /**
    * Builds a PoDocumentList from the search criteria on the form and the vendorID request
    * parameter. It stores the list both on the form and in the session.
    */
   public void queryPoDocumentList(ActionForm form, HttpServletRequest request) throws Exception{
        HttpSession session = request.getSession(); //session data
        Profile profile = (Profile)session.getAttribute("Profile");
        
        String userId = profile.getUserID();
        String respId = profile.getRespID();
        profile.getOpOrgID();
        // The search criteria come from the form, which execute has just reset before calling this
        // method.
        String approvedFlag = ((PoDocumentForm)form).getApprovedFlag();
        String attribute10 = ((PoDocumentForm)form).getAttribute10();
        String segment1 = ((PoDocumentForm)form).getSegment1();
        String dateFrom = ((PoDocumentForm)form).getDateFrom();
        String poComments = ((PoDocumentForm)form).getPoComments();
        String dateTo = ((PoDocumentForm)form).getDateTo();
        String agentName = ((PoDocumentForm)form).getAgentName();
        // An empty agent name, or the literal text "null" in any case, becomes a real null.
        // vendorId below gets the same treatment.
        if("".equalsIgnoreCase(agentName) || "null".equalsIgnoreCase(agentName)) {
        	agentName = null;
        }
        
        String vendorId = request.getParameter("vendorID");
        if("".equalsIgnoreCase(vendorId) || "null".equalsIgnoreCase(vendorId)) {
        	vendorId = null;
        }
        String lineIdx = ((PoDocumentForm)form).getLineIdx();
        String pageSize = ((PoDocumentForm)form).getPageSize();
        // lineIdx and pageSize are parsed as integers, so missing or non-numeric text throws
        // NumberFormatException. For example, "0" and "20" give nBeginRow 0 and nPageSize 20.
        int nBeginRow = new Integer(lineIdx).intValue();
        int nPageSize = new Integer(pageSize).intValue();
        
System.out.println(" userId  >>>>>>>>>>>>>>>>>>>> " + userId);
System.out.println(" respId  >>>>>>>>>>>>>>>>>>>> " + respId);
System.out.println(" approvedFlag  >>>>>>>>>>>>>>>>>>>> " + approvedFlag);
System.out.println(" attribute10  >>>>>>>>>>>>>>>>>>>> " + attribute10);
System.out.println(" segment1  >>>>>>>>>>>>>>>>>>>> " + segment1);
System.out.println(" dateFrom  >>>>>>>>>>>>>>>>>>>> " + dateFrom);
System.out.println(" poComments  >>>>>>>>>>>>>>>>>>>> " + poComments);
System.out.println(" dateTo  >>>>>>>>>>>>>>>>>>>> " + dateTo);
System.out.println(" agentName  >>>>>>>>>>>>>>>>>>>> " + agentName);
System.out.println(" vendorId  >>>>>>>>>>>>>>>>>>>> " + vendorId);
System.out.println(" dateTo  >>>>>>>>>>>>>>>>>>>> " + dateTo);
        
        // The third constructor argument is always null here. Every other criterion is passed
        // through in the order shown.
        PoDocumentList poDocumentList = new PoDocumentList(userId, respId, null, vendorId, agentName,
        		                     attribute10, segment1, approvedFlag,
        		                     dateFrom, dateTo, poComments, nBeginRow, nPageSize);
System.out.println(" result size ==== " + poDocumentList.size());
        ((PoDocumentForm)form).setPoDocList(poDocumentList);
        // Replaces any list stored by an earlier search under the queryPoDocumentList key with the
        // new one.
        session.removeAttribute("queryPoDocumentList");
        session.setAttribute("queryPoDocumentList", poDocumentList); // set info list in session
   }
   
       /**
        * Reads the ServletContext from the servlet field that Action inherits. getSession() with
        * no argument creates a session if none exists.
        */
       public void the_init(HttpServletRequest req,HttpServletResponse resp){
       context = servlet.getServletContext();
       req.getSession();
       }
}
