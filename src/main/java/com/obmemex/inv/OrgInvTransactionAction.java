/*
 * Processes a submitted transfer of stock from the user's inventory organization to another
 * organization. execute reloads the form from request parameters and calls setFormInfo. It stores
 * the outcome in session attributes ("isBackFrom", "okDocNum", "exceptions") and always forwards
 * to "orgInvTrans". setFormInfo takes a batch id from a database sequence and writes interface
 * rows through InvTransactionCommon: the "mobile" path uses serial numbers, and every other opType
 * uses the card path with lot numbers. The mobile path also updates serial status and writes
 * serial transaction records, then the import API runs. All of this uses one SQLExcute connection,
 * committed only at the end and rolled back on any failed step.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.InvTransactionType;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.MsgBean;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLRecordSet;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Title: 物料组织库间转移
 */
public class OrgInvTransactionAction extends Action {
  /**
   * Set by the_init at the start of every execute from the servlet that owns this action.
   */
  public ServletContext context;
  /**
   * Name of the mapping forward; execute sets it to "orgInvTrans" before each return, so its
   * initial empty value is never used.
   */
  String target = new String("");

  public OrgInvTransactionAction()
  {
  }

  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception
  {
    // Runs first so that context is populated before any other work in this request.
    the_init(request, response);
    target = "orgInvTrans";

    //get session object
    HttpSession session = request.getSession();
    //load form data from the request
    ((OrgInvTransactionForm)form).reset(request,true);

    // Starts true but is always overwritten by setFormInfo; if setFormInfo throws, the catch block
    // handles the outcome instead of this flag.
    boolean bExec = true;
    try {
      bExec = setFormInfo(form,request);
      // Both result attributes are cleared before either is set, so a document number from an
      // earlier successful request never survives into a failed one.
      session.removeAttribute("isBackFrom");
      session.removeAttribute("okDocNum");
      if(!bExec) {
        session.setAttribute("isBackFrom","error");
      }
      else {
        // The form getter returns "" rather than null when docNum was not posted, so okDocNum is
        // always a string.
        String docNum = ((OrgInvTransactionForm)form).getDocNum();
        session.setAttribute("isBackFrom","ok");
        session.setAttribute("okDocNum",docNum);
      }
    }
    catch (Exception e) {
      // Any exception escaping setFormInfo, including a missing Profile in the session, ends here:
      // the view sees "error" plus the exception text, and the same text is logged.
      session.removeAttribute("isBackFrom");
      session.setAttribute("isBackFrom","error");
      session.removeAttribute("exceptions");
      session.setAttribute("exceptions",e.toString());
      MsgBean.errorPrint(e.toString());
    }

    // The forward is the same for success and failure; the page tells them apart by the isBackFrom
    // session attribute.
    return (mapping.findForward(target));
  }

  /**
   * Returns true only after a commit. Every failing step rolls back, closes the connection and
   * returns false, except the batch-id step, which has written nothing yet and only closes. It
   * requires a Profile object under the session key "Profile"; without one, profile.getUserID()
   * throws and the exception propagates to execute. The form getters never return null: missing
   * line arrays come back as the form's eleven-element placeholder of empty strings.
   */
  public boolean setFormInfo(ActionForm form,HttpServletRequest request) throws Exception
    {

        HttpSession session = request.getSession(); // Servlet Session
        Profile profile = (Profile)session.getAttribute("Profile");
        boolean bCallRtn = false;
        String userID = profile.getUserID();
        String invOrgID = profile.getInvOrgID();

        String opType = ((OrgInvTransactionForm)form).getOpType();
        String docNum = ((OrgInvTransactionForm)form).getDocNum();
        String destinationOrg = ((OrgInvTransactionForm)form).getDestinationOrg();
        String transDate = ((OrgInvTransactionForm)form).getTransDate();
        String destinationInv = ((OrgInvTransactionForm)form).getDestinationInv();
        String sourceInv = ((OrgInvTransactionForm)form).getSourceInv();
        String []sourceInvLocator = ((OrgInvTransactionForm)form).getSourceInvLocator();
        String []destinationInvLocator = ((OrgInvTransactionForm)form).getDestinationInvLocator();
        String []itemID = ((OrgInvTransactionForm)form).getItemID();
        String []sn = ((OrgInvTransactionForm)form).getSn();
        String []pic= ((OrgInvTransactionForm)form).getPic();
        String []num= ((OrgInvTransactionForm)form).getNum();
        // The transaction type id is resolved from a fixed constant and embedded directly in the
        // SQL column list of both paths.
        InvTransactionType invTransactionType =
          new InvTransactionType(OAConstant.ORG_TRANSFER_TYANSACTION_TYPE);
        String invTransactionTypeID = invTransactionType.getID();

        /**********get batch id**********/
        SQLExcute se = new SQLExcute();
        // The record set shares se.conn, so the sequence query, every insert and the import call
        // run on one connection and one transaction.
        SQLRecordSet srs = new SQLRecordSet(se.conn);
        // Initializes the session context with the user, responsibility and application ids before
        // any other statement runs on this connection.
        OAPubFunc.globalInitialize(se.conn, profile.getUserID()
                                             , profile.getRespID()
                                             , profile.getRespApplID());
        String sql = "select qinv_trx_interface_batch_s.nextval from dual";
        String transactions_batch_id = "";
        // Any result other than 1 from _execQuery means no batch id. Nothing has been written at
        // this point, so the method only closes and returns false.
        if(srs._execQuery(sql) != 1) {
          srs.close();
          se.close();
          return false;
        }
        else {
          // Column 1 holds the next sequence value as text. It becomes the transaction_batch_id
          // value of every interface row and is later handed to the import API.
          transactions_batch_id = srs.getString(1);
          srs.close();
        }

        /**********write invtransinterface**********/
        try {
          // Only the exact value "mobile" selects the serial-number path; an empty or any other
          // opType takes the card path below.
          if (opType != null && opType.equals("mobile")) {
            // Each pair is a column name and the SQL text for its value. "?" marks a value bound
            // per line by the helper; the other entries are inlined: quoted literals from
            // toSqlLiteral, sysdate, or a to_date expression that expects transDate in yyyy-mm-dd
            // form.
            String[][] sqlArray =
            {
              {"transaction_batch_id", transactions_batch_id},
              {"transaction_line_id", "?"},
              {"transaction_type_id", invTransactionTypeID},
              {"inventory_item_id", "?"},
              {"organization_id", invOrgID},
              {"subinventory_code", toSqlLiteral(sourceInv)},
              {"locator_id", "?"},
              {"transaction_quantity", "?"},
              {"transaction_date", new StringBuffer().append("to_date(").append(toSqlLiteral(transDate)).append(",'yyyy-mm-dd')").toString()},
              {"transaction_source_name", toSqlLiteral(docNum)},
              {"transfer_organization_id", toSqlLiteral(destinationOrg)},
              {"transfer_subinventory_code", toSqlLiteral(destinationInv)},
              {"transfer_locator_id", "?"},
              {"last_update_date", "sysdate"},
              {"last_updated_by", new StringBuffer().append("'").append(userID).append("'").toString()},
              {"creation_date", "sysdate"},
              {"created_by", new StringBuffer().append("'").append(userID).append("'").toString()}
            };

            // paramArrays, itemArray, defaultPara and paramType are parallel six-entry arrays read
            // index by index by the helper. At the fifth index there is no value array; itemArray
            // gives "SERIALCOUNT" there instead.
            String[][] paramArrays =
            {
              itemID,
              num,
              itemID,
              sourceInvLocator,
              null,
              destinationInvLocator
            };

            String[]  itemArray =
            {
              null,
              null,
              null,
              null,
              "SERIALCOUNT",
              null
            };

            String[] defaultPara =
            {null, null, null, null, null, null};

            // Entries must stay aligned with paramArrays by index: the first two are -1, and the
            // rest give the bind type used for the matching line values.
            int[] paramType =
            {
              -1
              , -1
              , SQLPreparedParameter.INTEGER
              , SQLPreparedParameter.INTEGER
              , SQLPreparedParameter.DOUBLE
              , SQLPreparedParameter.INTEGER
            };

            // A false return from the helper is logged, the transaction is rolled back and the
            // connection is closed before returning false.
            if (!InvTransactionCommon.writeQinvTransInterface4Mobile(se, paramType, sqlArray, paramArrays,
                                                                     itemArray, sn, defaultPara)) {
              MsgBean.errorPrint("\ncom.pccw.inv.OrgInvTransactionAction: setFormInfo");
              MsgBean.errorPrint("\n调用writeQinvTransInterface4Mobile时出错");

              se._rollback();
              se.close();
              return false;
            }
          }
          else {
            // The card path adds a lot_number column and has seven parallel entries: pic is bound
            // as a string, and num appears twice, once at index 1 and once at index 5.
            String[][] sqlArray =
            {
              {"transaction_batch_id", transactions_batch_id},
              {"transaction_line_id", "?"},
              {"transaction_type_id", invTransactionTypeID},
              {"inventory_item_id", "?"},
              {"organization_id", invOrgID},
              {"subinventory_code", toSqlLiteral(sourceInv)},
              {"locator_id", "?"},
              {"lot_number", "?"},
              {"transaction_quantity", "?"},
              {"transaction_date", new StringBuffer().append("to_date(").append(toSqlLiteral(transDate)).append(",'yyyy-mm-dd')").toString()},
              {"transaction_source_name", toSqlLiteral(docNum)},
              {"transfer_organization_id", toSqlLiteral(destinationOrg)},
              {"transfer_subinventory_code", toSqlLiteral(destinationInv)},
              {"transfer_locator_id", "?"},
              {"last_update_date", "sysdate"},
              {"last_updated_by", new StringBuffer().append("'").append(userID).append("'").toString()},
              {"creation_date", "sysdate"},
              {"created_by", new StringBuffer().append("'").append(userID).append("'").toString()},
            };

            String[][] paramArrays =
            {
              itemID,
              num,
              itemID,
              sourceInvLocator,
              pic,
              num,
              destinationInvLocator
            };

            String[] defaultPara =
            {null, null, null, null, null, null, null};

            int[] paramType =
            {
              -1
              , -1
              , SQLPreparedParameter.INTEGER
              , SQLPreparedParameter.INTEGER
              , SQLPreparedParameter.STRING
              , SQLPreparedParameter.DOUBLE
              , SQLPreparedParameter.INTEGER
            };

            // Passed as null, so no split positions are given to writeQinvTransInterface4Card.
            int[] toSplitPIC = null;

            if (!InvTransactionCommon.writeQinvTransInterface4Card(se, paramType, toSplitPIC, sqlArray, paramArrays,
                                                                   defaultPara)) {
              MsgBean.errorPrint("\ncom.pccw.inv.OrgInvTransactionAction: setFormInfo");
              MsgBean.errorPrint("\n调用writeQinvTransInterface4Card时出错");

              se._rollback();
              se.close();
              return false;
            }
          }

          // -----------------------------------------------------------------------
          if (opType != null && opType.equals("mobile")) {
            // The six rows are allocated with length itemID.length. Rows 0, 1, 4 and 5 are then
            // replaced by the form's own arrays, while rows 2 and 3 keep the allocated arrays. For
            // three items, row 2 becomes {org, org, org} from destinationOrg and row 3 is filled
            // the same way from destinationInv.
            String[][] paramArrays0 = new String[6][itemID.length];
            paramArrays0[0] = itemID;
            paramArrays0[1] = num;
            paramArrays0[4] = destinationInvLocator;
            paramArrays0[5] = sn;
            for (int i = 0; i < itemID.length; i++) {
              paramArrays0[2][i] = destinationOrg;
              paramArrays0[3][i] = destinationInv;
            }

            // The serial-status update runs inside the same transaction as the interface rows, so
            // a failure here also undoes those rows.
            if (!InvTransactionCommon.updateCmccSNStatus(se, userID, transDate,
                                    "1",
                                    "3",
                                    paramArrays0
                                                         )) {
              MsgBean.errorPrint("\ncom.pccw.inv.OrgInvTransactionAction: setFormInfo");
              MsgBean.errorPrint("\n调用updateCmccSNStatus时出错");

              se._rollback();
              se.close();
              return false;
            }

            // cmcc_sn_trans
            String[][] paramArrays1 = new String[10][itemID.length];
            // Ten parallel rows: rows 0–3, 6 and 9 come straight from the form, while rows 4, 5, 7
            // and 8 repeat the source organization, source subinventory, destination organization
            // and destination subinventory for every line.
            paramArrays1[0] = itemID;
            paramArrays1[1] = num;
            paramArrays1[2] = itemID;
            paramArrays1[3] = sn;
            paramArrays1[6] = sourceInvLocator;
            paramArrays1[9] = destinationInvLocator;
            for (int i = 0; i < itemID.length; i++) {
              paramArrays1[4][i] = invOrgID;
              paramArrays1[5][i] = sourceInv;
              paramArrays1[7][i] = destinationOrg;
              paramArrays1[8][i] = destinationInv;
            }
            // Each serial transaction record is written under the source label "ORGTRAN" and the
            // document number entered on the form.
            if (!InvTransactionCommon.writeCmccSNTrans(se
                                                       , "ORGTRAN"
                                                       , docNum
                                                       , userID
                                                       , paramArrays1
                                                       , null
                )) {
              MsgBean.errorPrint("\ncom.pccw.inv.OrgInvTransactionAction: setFormInfo");
              MsgBean.errorPrint("\n调用writeCmccSNTrans时出错");

              se._rollback();
              se.close();
              return false;
            }
          }

          //{{{{{{{{{call API to import}}}}}}}}}}
          String[] errorMsgName = new String[2];
          // Session attribute names handed to callQrcvImportAPI together with the request; the
          // exception handler below writes to the same "setFormInfo_errorMsg" key.
          errorMsgName[0] = "setFormInfo_errorMsg";
          errorMsgName[1] = "setFormInfo_transactions_batch_id";

          // The import runs on the uncommitted connection after all inserts, so a false result
          // rolls back everything written above.
          bCallRtn = InvTransactionCommon.callQrcvImportAPI(request, se, transactions_batch_id, errorMsgName);
          if (!bCallRtn) {
            MsgBean.errorPrint("\nOrgInvTransactionAction: setFormInfo:   callQrcvImportAPI return false");
            se._rollback();
            se.close();
            return false;
          }

        }
        catch(Exception e) {
          // Any exception in the steps above replaces the session error message with a generic
          // database message, logs the exception text and rolls back.
          session.removeAttribute("setFormInfo_errorMsg");
          session.setAttribute("setFormInfo_errorMsg", "数据库操作出现异常...");
          MsgBean.errorPrint("\ncom.pccw.inv.OrgInvTransactionAction: setFormInfo ---- exceptions:");
          MsgBean.errorPrint(new StringBuffer().append("\n").append(e.toString()).toString());

          se._rollback();
          se.close();
          return false;
        }

        //commit and close
        se._commit();
        se.close();
        return true;
    }
  public void the_init(HttpServletRequest req, HttpServletResponse resp) {
    // servlet is the field inherited from Action, identifying the servlet that owns this action
    // instance.
    context = servlet.getServletContext();
  }

  /**
   * Wraps the value in single quotes and doubles each embedded quote. For example, O'Neil becomes
   * 'O''Neil', and null becomes the empty literal ''.
   */
  private static String toSqlLiteral(String value) {
    StringBuffer sb = new StringBuffer("'");
    if (value != null) {
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        if (c == '\'') {
          sb.append('\'');
        }
        sb.append(c);
      }
    }
    return sb.append("'").toString();
  }
}
