/*
 * Holds the header values of a purchase order return and, from a submitted form, writes one return
 * interface row per nonzero split quantity through a stored procedure, then submits a return
 * request. The constructor turns each null argument into an empty string, so the getters and
 * procedure calls get strings. setFormInfo runs the globalInitialize call, every insert and the
 * submission on one SQLExcute connection. It rolls back and closes when bCallRtn ends false or an
 * exception is thrown, and commits otherwise. Message text is left in the session under a fixed
 * key for the page to read.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.po.PoLineList;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class InvReturnFormBean {
  private String employeeID = new String("");
  private String externPoNum = new String("");
  private String vendorName  = new String("");
  private String vendorSiteID = new String("");
  private String segment1 = new String("");
  private String po_header_id = new String("");
  private String opOrgID = new String("");
  private String rcvInvOrgID = new String("");
  private String userID = new String("");
  private String vendorID = new String("");


  /**
   * Fields are set only here, so a null argument is stored as "" and the getters' null checks are
   * a second guard.
   */
  public InvReturnFormBean( String _rcvInvOrgID, String _userID, String _employeeID,
    String _externPoNum, String _vendorName,String _vendorID, String _vendorSiteID, String _segment1,
    String _po_header_id, String _opOrgID ) {

    rcvInvOrgID = (_rcvInvOrgID == null ) ? "" : _rcvInvOrgID;
    userID = (_userID == null ) ? "" : _userID;
    employeeID = (_employeeID == null ) ? "" : _employeeID;
    externPoNum = (_externPoNum == null ) ? "" : _externPoNum;
    vendorName  = (_vendorName == null ) ? "" : _vendorName;
    vendorID = (_vendorID == null ) ? "" : _vendorID;
    vendorSiteID = (_vendorSiteID == null ) ? "" : _vendorSiteID;
    segment1 = (_segment1 == null ) ? "" : _segment1;
    po_header_id = (_po_header_id == null ) ? "" : _po_header_id;
    opOrgID = (_opOrgID  == null ) ? "" : _opOrgID;
  }

  public String getExternPoNum(){
    return ( externPoNum == null ) ? "" : externPoNum;
  }

  public String getPoHeaderId() {
    return ( po_header_id == null ) ? "" : po_header_id;
  }

  /**
   * Passes the stored header, org, employee and external number values unchanged to
   * PoLineList.getRcvedPoLines; nothing is filtered here.
   */
  public PoLineList getRcvedPoLines() throws Exception {
    return PoLineList.getRcvedPoLines( po_header_id, opOrgID, rcvInvOrgID, employeeID, externPoNum );
  }

  public String getSegment1() {
    return ( segment1 == null ) ? "" : segment1;
  }

  public String getVendorID(){
    return ( vendorID == null )? "" : vendorID;
  }

  public String getVendorName(){
    return ( vendorName == null ) ? "" : vendorName;
  }

  public String getVendorSiteID(){
    return ( vendorSiteID == null ) ? "" : vendorSiteID;
  }

 /**
  * function:供应商退货
  * @return boolean
  */

  public boolean setFormInfo( HttpServletRequest request, String po_type ) throws Exception {

    HttpSession session = request.getSession();

    // The array parameters are read as parallel, with entry i of each belonging to one form row;
    // PIC and PICNum may each hold several comma-separated values for that row.
    String[] PIC               = request.getParameterValues("PIC");
    String[] PICNum            = request.getParameterValues("PICNum");
    String[] returned          = request.getParameterValues("returned");
    String[] poLineID          = request.getParameterValues("poLineID");
    String[] shipmentLineID    = request.getParameterValues("shipmentLineID");
    String[] subInvCode        = request.getParameterValues("subInvCode");
    String[] locatorID         = request.getParameterValues("locatorID");
    String returnDate          = request.getParameter("returnDate");

    // The call text has twelve placeholders, matching the ten IN and two OUT parameters set for
    // each call below, in that order.
    String sql = new StringBuffer().append( "qinv_trx_pkg.insert_rcv_ret_interface( ?," )
      .append( "?,?,?" )
      .append( ",?,?,?,?," )
      .append( "?,?" ).append(",?,? )").toString();
    // With no PICNum parameter the method reports success without opening a connection or writing
    // to the session.
    if( PICNum == null )
      return true;

    // bCallRtn starts true, so a form with no nonzero returned rows goes straight to the request
    // submission; sCallRtn keeps the second output message of the latest call.
    boolean bCallRtn = true;
    String sCallRtn = "";

    SQLProcedureParameterList blb;
    SQLProcedureMessageList globalMessage;

    Profile profile = (Profile) session.getAttribute("Profile");

    SQLExcute se = new SQLExcute();
    try {
    // Initializes the connection with the profile's user, responsibility and responsibility
    // application IDs once, before any insert runs on it.
    OAPubFunc.globalInitialize(se.conn,
                                  profile.getUserID(),
                                  profile.getRespID(),
                                  profile.getRespApplID());

    for( int i = 0; i < returned.length; i++ ) {
      // Rows whose returned value is null, empty or "0" are skipped.
      if( returned[i] != null && !returned[i].equals("") && !returned[i].equals("0"))
      {
        if( PIC[i] == null )
          PIC[i] = "";
        if( PICNum[i] == null )
          PICNum[i] = "";
        // With no split quantities sent, the whole returned amount is used; for example returned
        // "5" with an empty PICNum makes PICNum "5".
        if( PICNum[i].equals("") ) {
          PICNum[i] = returned[i];
        }
        String[] pics = PubFunc.split( PIC[i], "," );
        String[] picNums = PubFunc.split( PICNum[i], "," );

        // A null result from either split skips the row without failing.
        if( pics == null || picNums == null )
          continue;

        for( int j = 0; j < picNums.length; j++ ) {
          // Empty or "0" quantities make no call; each other value of j makes one procedure call.
          if(picNums[j]!=null&&!picNums[j].equals("")&&!picNums[j].equals("0")){
            blb = new SQLProcedureParameterList();
            // Row-level values, the subinventory and the locator use index i, while the split
            // value and its quantity use index j.
            blb.setParameter( SQLProcedureParameter.INTEGER, shipmentLineID[i], SQLProcedureParameter.IN  );
            blb.setParameter( SQLProcedureParameter.INTEGER, po_header_id, SQLProcedureParameter.IN  );
            blb.setParameter( SQLProcedureParameter.INTEGER, poLineID[i], SQLProcedureParameter.IN  );
            blb.setParameter( SQLProcedureParameter.STRING, returnDate, SQLProcedureParameter.IN  );

            blb.setParameter( SQLProcedureParameter.STRING, pics[j], SQLProcedureParameter.IN  );
            blb.setParameter( SQLProcedureParameter.STRING, subInvCode[i], SQLProcedureParameter.IN  );
            blb.setParameter( SQLProcedureParameter.STRING, locatorID[i], SQLProcedureParameter.IN  );


            blb.setParameter( SQLProcedureParameter.DOUBLE, picNums[j], SQLProcedureParameter.IN  );
            blb.setParameter( SQLProcedureParameter.INTEGER, rcvInvOrgID, SQLProcedureParameter.IN  );
            blb.setParameter( SQLProcedureParameter.INTEGER, userID, SQLProcedureParameter.IN  );

            // The two OUT values are read back after the call as messages 0 and 1 of
            // callReturnMessageList.
            blb.setParameter( SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT  );
            blb.setParameter( SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT  );

            bCallRtn = se.execProcedure( sql, false, blb );
            if( bCallRtn ) {
              globalMessage = se.callReturnMessageList;
              if( globalMessage != null ) {
                SQLProcedureMessage pm = globalMessage.getMessage(0);
                // Only a status of exactly "0" counts as success; when the message list is null,
                // bCallRtn keeps the true result of the execution itself.
                if( pm != null && pm.getMessage() != null && pm.getMessage().equals("0")){
                  bCallRtn = true;
                }else
                  bCallRtn = false;
                pm = globalMessage.getMessage(1);
                if( pm != null && pm.getMessage() != null )
                  sCallRtn = pm.getMessage();
              }
            } else
              break;
          }
        }

        // A false result after a row, from a failed execution or a non-"0" status on its last
        // call, ends the row loop so no further rows are inserted.
        if( !bCallRtn )
          break;

      }
    }

    // Undoes every insert made on this connection, closes it, and stores the last message text
    // under setFormInfo_errorMsg, logging the call text with it.
    if( !bCallRtn ) {
      // global rollback
      se._rollback();
      se.close();

      session.removeAttribute("setFormInfo_errorMsg");
      session.setAttribute("setFormInfo_errorMsg",sCallRtn);
      MsgBean.errorPrint(new StringBuffer().append("InvReturnFormBean: ").append( sql ).toString());
      MsgBean.errorPrint(sCallRtn);
      return false;
    }

    // The submission uses the same uncommitted connection, so a failed submission also rolls back
    // all inserted rows.
    bCallRtn = InvTransactionCommon.submitRetRequest(request, se, rcvInvOrgID, "setFormInfo_errorMsg");
    if (!bCallRtn) {
      se._rollback();
      se.close();
      MsgBean.errorPrint("\nInvRetVendorApplyAction: doReturnCheckOut: 提交事务处理请求失败！");
      return false;
    }

    // global commit
    se._commit();
    se.close();
    // After commit the last procedure message, which may be empty, is stored under
    // submit_return_request_errorMsg even on success.
    session.removeAttribute("submit_return_request_errorMsg");
    session.setAttribute("submit_return_request_errorMsg", sCallRtn);
    return bCallRtn;
    } catch (Exception e) {
      // The close in finally runs even if the rollback throws; in that case the rollback exception
      // propagates instead of the original one.
      try {
        se._rollback();
      } finally {
        se.close();
      }
      throw e;
    }
  }
}
