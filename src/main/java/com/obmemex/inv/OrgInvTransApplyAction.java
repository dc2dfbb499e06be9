package com.obmemex.inv;

import com.obmemex.oa.objects.InvItem;
import com.obmemex.oa.objects.InvTransactionType;
import com.obmemex.oa.objects.InventoryOrg;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.objects.SubInventory;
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
 * Struts action for the organization transfer application pages; every method casts the incoming
 * form to OrgInvTransApplyForm and reads the user's Profile from the session, so both must be
 * present for any handler to run.
 */
public class OrgInvTransApplyAction extends Action {
    /**
     * Refreshed from the action's servlet by the_init at the start of every execute call, so it
     * holds the context seen by the most recent request on this action instance.
     */
    public ServletContext context;
    String target = new String("");

    public OrgInvTransApplyAction() {
    }

    /**
     * Turns a value into a quoted SQL text literal for values spliced into the interface rows:
     * null becomes the bare word null, and each single quote is doubled, so ab'c becomes 'ab''c'.
     */
    private static String toSqlLiteral( String value )
    {
        return ( value == null ) ? "null" : "'" + value.replace( "'", "''" ) + "'";
    }

    /**
     * Deletes the application document whose header ID is taken from the form's rb field, in a
     * transaction of its own.
     */
    public boolean deleteDoc( ActionForm form, HttpServletRequest request ) throws Exception
    {
        //得到form
        String headerID = ( (OrgInvTransApplyForm) form ).getRb();

        SQLExcute se = new SQLExcute();
        // Passes false here, where updateTransDoc passes true just before it saves the lines of a
        // document it keeps.
        boolean bCallRtn = InvTransactionCommon.deleteApplyDoc( se, headerID, false );

        // Commits only when the delete reports success, so a partly done delete is undone; the
        // connection is closed on both paths.
        if( bCallRtn ) {
            se._commit();
        } else {
            se._rollback();
        }
        se.close();
        return ( bCallRtn );
    }

    /**
     * Posts the stock transfer for the document in the form: it takes a batch ID from a sequence,
     * writes the interface rows for every line on the caller's connection, in mobile mode also
     * updates serial status and serial history, and then calls the import API for that batch. It
     * never commits; it returns false at the first failing step and leaves rollback to the caller.
     */
    public boolean doTransactions( ActionForm form, HttpServletRequest request, SQLExcute se ) throws Exception
    {
        HttpSession session = request.getSession();
        // The session must hold a Profile; without one the getter calls below throw
        // NullPointerException.
        Profile profile = (Profile) session.getAttribute( "Profile" );
        boolean bCallRtn = false;

        //读取存在profile里的信息
        String userID = profile.getUserID();
        String invOrgID = profile.getInvOrgID();
        // The province organization and its main subinventory form one side of every transfer
        // written below; the approve level decides whether they are the source or the destination.
        String provinceOrgID = InventoryOrg.getProvinceInvOrgID( invOrgID );
        String provinceSubInv = SubInventory.getInvOrgMainSubInv( provinceOrgID );

        //得到form
        String opType = ( (OrgInvTransApplyForm) form ).getOpType();
        String docNum = ( (OrgInvTransApplyForm) form ).getDocNum();
        String approveLevel = ( (OrgInvTransApplyForm) form ).getApproveLevel();
        String fromOrganizationID = ( (OrgInvTransApplyForm) form ).getFromOrganizationID();
        String fromSubinvName = ( (OrgInvTransApplyForm) form ).getFromSubinvName();
        String toSubinvName = ( (OrgInvTransApplyForm) form ).getToSubinvName();
        String[] itemID = ( (OrgInvTransApplyForm) form ).getItemID();
        String[] sn = ( (OrgInvTransApplyForm) form ).getSn();
        String[] pic = ( (OrgInvTransApplyForm) form ).getPic();
        String[] picNum = ( (OrgInvTransApplyForm) form ).getPicNum();
        String[] transNum = ( (OrgInvTransApplyForm) form ).getTransNum();
        String[] fromLocator = ( (OrgInvTransApplyForm) form ).getFromLocator();
        String[] toLocator = ( (OrgInvTransApplyForm) form ).getToLocator();

        // A missing or empty approve level counts as 0; a non-numeric value throws
        // NumberFormatException, which the catch in updateTransDoc turns into a rollback.
        int iApproveLevel = 0;
        if( approveLevel != null && !approveLevel.equals( "" ) ) {
            iApproveLevel = new Integer( approveLevel ).intValue();
        }

        // The transaction type ID comes from the fixed organization-transfer constant and is
        // written unchanged into every interface row.
        InvTransactionType invTransactionType = new InvTransactionType( OAConstant.ORG_TRANSFER_TYANSACTION_TYPE );
        String invTransactionTypeID = invTransactionType.getID();

        //给qinv_trx_interface写数据
        SQLRecordSet srs = new SQLRecordSet( se.conn );
        String sql, transactions_batch_id = "";

        //初始化用于处理的参数
        OAPubFunc.globalInitialize( se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID() );

        //获得一个transactions_batch_id，用于调用批量事务API
        sql = "select qinv_trx_interface_batch_s.nextval from dual";
        if( srs._execQuery( sql ) != 1 ) {
            srs.close();
            se.close();
            return ( false );
        }
        // The batch ID is read as text and placed directly into each row's transaction_batch_id
        // value.
        transactions_batch_id = srs.getString( 1 );
        srs.close();

        // The mobile opType writes serial rows without a lot column; any other opType, null
        // included, takes the lot branch. In both, sqlArray pairs a column with an SQL value: ?
        // marks a value the writer fills per line from paramArrays, sysdate and the batch and type
        // IDs are the same for all lines, and text goes through toSqlLiteral. Approve level 3
        // moves stock from the form's from organization and subinventory to the province main
        // subinventory; any other level moves it from the province main subinventory to the user's
        // organization and the form's toSubinvName.
        if( opType != null && opType.equals( "mobile" ) ) {
          //写提交oracle事务的参数
          String[][] sqlArray = { { "transaction_batch_id", transactions_batch_id }
                            , { "transaction_line_id", "?" }
                            , { "transaction_type_id", invTransactionTypeID }
                            , { "inventory_item_id", "?" }
                            , { "organization_id", ( iApproveLevel == 3 ) ? toSqlLiteral( fromOrganizationID ) : provinceOrgID }
                            , { "subinventory_code", toSqlLiteral( ( iApproveLevel == 3 ) ? fromSubinvName : provinceSubInv ) }
                            , { "locator_id", "?" }
                            , { "transaction_quantity", "?" }
                            , { "transaction_date", "sysdate" }
                            , { "transaction_source_name", toSqlLiteral( docNum ) }
                            , { "transfer_organization_id", ( iApproveLevel == 3 ) ? provinceOrgID : invOrgID }
                            , { "transfer_subinventory_code", toSqlLiteral( ( iApproveLevel == 3 ) ? provinceSubInv : toSubinvName ) }
                            , { "transfer_locator_id", "?" }
                            , { "last_update_date", "sysdate" }
                            , { "last_updated_by", toSqlLiteral( userID ) }
                            , { "creation_date", "sysdate" }
                            , { "created_by", toSqlLiteral( userID ) }
                    };
          // Per-line value arrays handed to the writer together with sqlArray; the locator array
          // depends on the level, so at level 3 fromLocator is passed and the toLocator slot is
          // null, and at any other level the reverse.
          String[][] paramArrays = { itemID
                                   , transNum
                                   , itemID
                                   , ( iApproveLevel == 3 ) ? fromLocator : null
                                   , null
                                   , ( iApproveLevel == 3 ) ? null : toLocator
                        };
          // The only non-null entry, SERIALCOUNT, sits at the slot where paramArrays holds null,
          // and the writer also receives the sn array; defaultPara holds one null per paramArrays
          // slot.
          String[] itemArray = { null, null, null, null, "SERIALCOUNT", null };
          String[] defaultPara = { null, null, null, null, null, null };
          // One type code per paramArrays slot in the same order; the first two slots carry -1
          // instead of a SQLPreparedParameter type.
          int[] paramType = { -1
                            , -1
                            , SQLPreparedParameter.INTEGER
                            , SQLPreparedParameter.INTEGER
                            , SQLPreparedParameter.INTEGER
                            , SQLPreparedParameter.INTEGER
          };
          // On failure this logs and returns false without touching se; updateTransDoc then does
          // the rollback.
          if( !InvTransactionCommon.writeQinvTransInterface4Mobile( se, paramType, sqlArray, paramArrays, itemArray, sn
                                                                  , defaultPara ) ) {
              MsgBean.errorPrint( "\ncom.pccw.inv.OrgInvTransApplyAction: doTransactions" );
              MsgBean.errorPrint( "\n调用writeQinvTransInterface4Mobile时出错" );
              return ( false );
          }
    }
        else {
          //写提交oracle事务的参数
          String[][] sqlArray = { { "transaction_batch_id", transactions_batch_id }
                            , { "transaction_line_id", "?" }
                            , { "transaction_type_id", invTransactionTypeID }
                            , { "inventory_item_id", "?" }
                            , { "organization_id", ( iApproveLevel == 3 ) ? toSqlLiteral( fromOrganizationID ) : provinceOrgID }
                            , { "subinventory_code", toSqlLiteral( ( iApproveLevel == 3 ) ? fromSubinvName : provinceSubInv ) }
                            , { "locator_id", "?" }
                            , { "lot_number", "?" }
                            , { "transaction_quantity", "?" }
                            , { "transaction_date", "sysdate" }
                            , { "transaction_source_name", toSqlLiteral( docNum ) }
                            , { "transfer_organization_id", ( iApproveLevel == 3 ) ? provinceOrgID : invOrgID }
                            , { "transfer_subinventory_code", toSqlLiteral( ( iApproveLevel == 3 ) ? provinceSubInv : toSubinvName ) }
                            , { "transfer_locator_id", "?" }
                            , { "last_update_date", "sysdate" }
                            , { "last_updated_by", toSqlLiteral( userID ) }
                            , { "creation_date", "sysdate" }
                            , { "created_by", toSqlLiteral( userID ) }
          };
          // Same source and destination choice as the mobile branch, plus lot_number; pic and
          // picNum carry each line's lot numbers and lot quantities, as getDocLines loads them.
          String[][] paramArrays = { itemID
                                   , transNum
                                   , itemID
                                   , ( iApproveLevel == 3 ) ? fromLocator : null
                                   , pic
                                   , picNum
                                   , ( iApproveLevel == 3 ) ? null : toLocator
                      };
          // Seven nulls here, one per paramArrays slot.
          String[] defaultPara = { null, null, null, null, null, null, null };
          int[] paramType = { -1
                            , -1
                            , SQLPreparedParameter.INTEGER
                            , SQLPreparedParameter.INTEGER
                            , SQLPreparedParameter.STRING
                            , SQLPreparedParameter.DOUBLE
                            , SQLPreparedParameter.INTEGER
                    };
          // The card writer receives these two indexes, which point at pic and picNum in
          // paramArrays; as getDocLineLots builds them, those hold comma-joined lists, for example
          // A,B with 5,3 for a line that has two lots.
          int[] toSplitPIC = { 4, 5 };

          // Logs the length of each array handed to the writer; fromLocator, pic, picNum and
          // toLocator are dereferenced here, so a null array from the form throws
          // NullPointerException before anything is written.
          MsgBean.debugPrint( "\n -------------------writeQinvTransInterface4Card----------------------" );
          MsgBean.debugPrint( new StringBuffer().append( "\n itemID.length=" ).append( itemID.length ).toString() );
          MsgBean.debugPrint( new StringBuffer().append( "\n transNum.length=" ).append( transNum.length ).toString() );
          MsgBean.debugPrint( new StringBuffer().append( "\n fromLocator.length=" ).append( fromLocator.length ).toString() );
          MsgBean.debugPrint( new StringBuffer().append( "\n pic.length=" ).append( pic.length ).toString() );
          MsgBean.debugPrint( new StringBuffer().append( "\n picNum.length=" ).append( picNum.length ).toString() );
          MsgBean.debugPrint( new StringBuffer().append( "\n toLocator.length=" ).append( toLocator.length ).toString() );
          MsgBean.debugPrint( "\n -------------------writeQinvTransInterface4Card----------------------" );

          // Returns false on failure, as the mobile writer does, leaving the rollback to the
          // caller.
          if( !InvTransactionCommon.writeQinvTransInterface4Card( se, paramType, toSplitPIC, sqlArray, paramArrays, defaultPara ) ) {
              MsgBean.errorPrint( "\ncom.pccw.inv.OrgInvTransactionAction: setFormInfo" );
              MsgBean.errorPrint( "\n调用writeQinvTransInterface4Card时出错" );
              return ( false );
          }
        }

        // In mobile mode the serial records are updated after the interface rows, on the same
        // connection, so all of them share one commit or rollback.
        if( opType != null && opType.equals( "mobile" ) ) {
          //更新CMCC_SN_STATUS表
          String[][] paramArrays = new String[6][itemID.length];
          paramArrays[0] = itemID;
          paramArrays[1] = transNum;
          paramArrays[4] = toLocator;
          paramArrays[5] = sn;
          for( int i = 0; i < itemID.length; i++ ) {
              // Rows 2 and 3 get the destination per line: at level 3 the province organization
              // and its main subinventory, at any other level such as 2 the user's organization
              // and the form's toSubinvName.
              paramArrays[2][i] = ( iApproveLevel == 3 ) ? provinceOrgID : invOrgID;
              paramArrays[3][i] = ( iApproveLevel == 3 ) ? provinceSubInv : toSubinvName;
          }
          // The user ID, a null and the codes 1 and 3 are passed through unchanged; a failure
          // returns false and leaves rollback to the caller.
          if( !InvTransactionCommon.updateCmccSNStatus( se, userID, null, "1", "3", paramArrays ) ) {
              MsgBean.errorPrint( "\ncom.pccw.inv.OrgInvTransApplyAction: doTransactions" );
              MsgBean.errorPrint( "\n调用updateCmccSNStatus时出错" );
              return ( false );
          }

          //添加CMCC_SN_TRANSACTIONS表
          paramArrays = new String[10][itemID.length];
          paramArrays[0] = itemID;
          paramArrays[1] = transNum;
          paramArrays[2] = itemID;
          paramArrays[3] = sn;
          paramArrays[6] = null;
          paramArrays[9] = null;
          for( int i = 0; i < itemID.length; i++ ) {
              // Source and destination mirror the interface rows: at level 3 from the form's
              // organization to the province, at any other level from the province to the user's
              // organization.
              paramArrays[4][i] = ( iApproveLevel == 3 ) ? fromOrganizationID : provinceOrgID;
              paramArrays[5][i] = ( iApproveLevel == 3 ) ? fromSubinvName : provinceSubInv;
              paramArrays[7][i] = ( iApproveLevel == 3 ) ? provinceOrgID : invOrgID;
              paramArrays[8][i] = ( iApproveLevel == 3 ) ? provinceSubInv : toSubinvName;
          }
          // The history rows are tagged with ORGTRAN and the document number.
          if( !InvTransactionCommon.writeCmccSNTrans( se, "ORGTRAN", docNum, userID, paramArrays, null ) ) {
              MsgBean.errorPrint( "\ncom.pccw.inv.OrgInvTransApplyAction: doTransactions" );
              MsgBean.errorPrint( "\n调用writeCmccSNTrans时出错" );
              return ( false );
          }
        }

        //调用库存事务
        String[] errorMsgName = { "OrgInvTrans_errorMsg", "OrgInvTrans_transactions_batch_id" };
        // A false result ends the method with false; nothing here commits, so the rollback in
        // updateTransDoc discards every row written for this batch.
        bCallRtn = InvTransactionCommon.callQrcvImportAPI( request, se, transactions_batch_id, errorMsgName );
        if( !bCallRtn ) {
            MsgBean.errorPrint( "\nOrgInvTransApplyAction: doTransactions:   callQrcvImportAPI return false" );
            return ( false );
        }
        return ( true );
    }

    /**
     * Entry point for every request to this action: clears the previous outcome flags, dispatches
     * on the theAction parameter and forwards to the view named by target. A missing or unknown
     * theAction leaves target empty, and findForward is asked for an empty name. Any exception
     * thrown by a handler is caught below and recorded as an error, with its text under the
     * exceptions session attribute, while target keeps whatever value was set before the throw.
     */
    public ActionForward execute( ActionMapping mapping, ActionForm form
												, HttpServletRequest request, HttpServletResponse response)
                    throws Exception
  	{
        // Refreshes the context field before any handler runs.
        the_init( request, response );
				String target = "";
        HttpSession session = request.getSession();

        //全部初始化
        ( (OrgInvTransApplyForm) form ).reset( request, true );

        //读取经request传过来的参数
        try {

            // Clears the outcome of the previous request so the page cannot show an old ok or
            // error.
            session.removeAttribute( "isBackFrom" );
            session.removeAttribute( "refreshSelf" );
            session.removeAttribute( "okDocNum" );

            String theAction = request.getParameter( "theAction" );
            if( theAction != null ) {
                if( theAction.equals( "queryDocs" ) )
                {
                    // Listing never sets the outcome flags; the list itself is passed through the
                    // session.
                    target = "queryDocs";
                    queryTransDocList( form, request );
                }
                else if( theAction.equals( "sendBackDoc" ) )
                {
                    // A send-back shows the edit view and always asks the page to refresh itself,
                    // whether it succeeded or not.
                    target = "updateDoc";
                    if( sendBackTransDoc( form, request ) ) {
                        session.setAttribute( "isBackFrom", "ok" );
                    } else {
                        session.setAttribute( "isBackFrom", "error" );
                    }
                    session.setAttribute( "refreshSelf", "yes" );
                }
                else if( theAction.equals( "deleDocs" ) )
                {
                    // After a delete the list view is shown; only a failed delete also sets
                    // refreshSelf.
                    target = "queryDocs";
                    if( deleteDoc( form, request ) == true ) {
                        session.setAttribute( "isBackFrom", "ok" );
                    } else {
                        session.setAttribute( "isBackFrom", "error" );
                        session.setAttribute( "refreshSelf", "yes" );
                    }
                }
                else if( theAction.equals( "newDoc" ) )
                {
                    target = "newDoc";

                    String docNum;
                    // On success the document number left in the form is kept under okDocNum for
                    // the page.
                    if( newTransDoc( form, request ) ) {
                        docNum = ( (OrgInvTransApplyForm) form ).getDocNum();
                        session.setAttribute( "isBackFrom", "ok" );
                        session.setAttribute( "okDocNum", docNum );
                    } else {
                        session.setAttribute( "isBackFrom", "error" );
                        session.setAttribute( "refreshSelf", "yes" );
                    }
                }
                else if( theAction.equals( "updateDoc" ) )
                {
                    target = "updateDoc";
                    // A plain update saves the header, the lines and the workflow step but never
                    // posts a transfer, because false is passed.
                    if( updateTransDoc( form, request, false ) ) {
                        session.setAttribute( "isBackFrom", "ok" );
                    } else {
                        session.setAttribute( "isBackFrom", "error" );
                    }
                    session.setAttribute( "refreshSelf", "yes" );
                }
                else if( theAction.equals( "saveToLots" ) || theAction.equals( "saveToHeader" ) )
                {
                    // saveToLots and saveToHeader run exactly the same update as updateDoc.
                    target = "updateDoc";
                    if( updateTransDoc( form, request, false ) ) {
                        session.setAttribute( "isBackFrom", "ok" );
                    } else {
                        session.setAttribute( "isBackFrom", "error" );
                    }
                    session.setAttribute( "refreshSelf", "yes" );
                }
                else if( theAction.equals( "transToProvince" ) || theAction.equals( "transToApplyOrg" ) )
                {
                    target = "updateDoc";
                    // Only these two actions pass true, which lets updateTransDoc post the
                    // transfer when doComplete is yes.
                    if( updateTransDoc( form, request, true ) ) {
                        session.setAttribute( "isBackFrom", "ok" );
                    } else {
                        session.setAttribute( "isBackFrom", "error" );
                    }
                    session.setAttribute( "refreshSelf", "yes" );
                }
            }

        } catch( Exception e ) {
            // Each flag is removed and then set, so error and refresh are forced here whatever the
            // handler had set before it threw.
            session.removeAttribute( "isBackFrom" );
            session.setAttribute( "isBackFrom", "error" );
            session.removeAttribute( "refreshSelf" );
            session.setAttribute( "refreshSelf", "yes" );
            session.removeAttribute( "exceptions" );
            session.setAttribute( "exceptions", e.toString() );
            MsgBean.errorPrint( e.toString() );
        }

        //返回target,根据target显示相应页面
        return mapping.findForward( target );
    }

    /**
     * Reads every line of a document with its lots and, for each line, joins the lot numbers into
     * one comma list in row 0 and the quantities in row 1. The outer join keeps a line with no
     * lots as a single row with empty lot fields, and ordering by line ID keeps each line's rows
     * together. Example: rows (L1, A, 5), (L1, B, 3), (L2, C, 2) give row 0 as {"A,B", "C"} and
     * row 1 as {"5,3", "2"}.
     */
    public String[][] getDocLineLots( String headerID, int len) throws Exception {
        SQLRecordSet srs = new SQLRecordSet();
        int i, j;
        // The header ID is quoted inline with its single quotes doubled, the same way toSqlLiteral
        // does it.
        int iLength = srs._execQuery( new StringBuffer().append( "select qal.inv_approve_line_id, " )
                              .append( "qall.serial_lot_no_from, qall.serial_lot_quantity " )
                              .append( "from qinv_approve_lines qal, qinv_approve_lines_lot qall " )
                              .append( "where qal.inv_approve_line_id = qall.inv_approve_line_id(+) " )
                              .append( "  and qal.inv_approve_header_id = " )
                              .append( ( headerID == null ) ? "null" : "'" + headerID.replace( "'", "''" ) + "'" ).append( " " )
                              .append( "order by qal.inv_approve_line_id, qall.serial_lot_no_from " ).toString() );
        // No rows gives null, which getDocLines takes to mean there are no lots to load.
        if( iLength < 1 ) {
            return ( null );
        }

        // One entry per result row holding line ID, lot number and quantity, with SQL nulls turned
        // into empty strings so the comparisons and joins below never meet null.
        String[][] lots = new String[iLength][3];
        i = 0;
        if( srs.gotoLine( 1 ) ) {
            do {
                lots[i][0] = ( srs.getString( "inv_approve_line_id" ) != null ) ? srs.getString( "inv_approve_line_id" ) : "";
                lots[i][1] = ( srs.getString( "serial_lot_no_from" ) != null ) ? srs.getString( "serial_lot_no_from" ) : "";
                lots[i][2] = ( srs.getString( "serial_lot_quantity" ) != null ) ? srs.getString( "serial_lot_quantity" ) : "";
                i++;
            } while( srs.next() );
        }
        srs.close();

        //按单据行把批次号和数量分别用逗号拼接起来
        String[][] snPic = new String[2][len];
        i = 0;
        for( j = 0; j < lots.length; j++ ) {
            // On a change of line ID the finished slot loses its trailing comma before i advances.
            if( j > 0 ) {
                if( !lots[j][0].equals( lots[j - 1][0] ) ) {
                    if( snPic[0][i].endsWith( "," ) ) {
                        snPic[0][i] = snPic[0][i].substring( 0, snPic[0][i].length() - 1 );
                    }
                    if( snPic[1][i].endsWith( "," ) ) {
                        snPic[1][i] = snPic[1][i].substring( 0, snPic[1][i].length() - 1 );
                    }
                    i++;
                }
            }
            // The first lot of a slot is appended to an empty string rather than to null.
            if( snPic[0][i] == null ) {
                snPic[0][i] = "";
            }
            if( snPic[1][i] == null ) {
                snPic[1][i] = "";
            }

            // Every lot is appended with a trailing comma; a line with no lots appends an empty
            // value, so its slot becomes a lone comma that is later trimmed to an empty string.
            snPic[0][i] = new StringBuffer().append( snPic[0][i] ).append( lots[j][1] ).append( "," ).toString();
            snPic[1][i] = new StringBuffer().append( snPic[1][i] ).append( lots[j][2] ).append( "," ).toString();
        }

        // The last slot is never followed by a change of line ID, so its trailing comma is trimmed
        // here.
        if( snPic[0][i].endsWith( "," ) ) {
            snPic[0][i] = snPic[0][i].substring( 0, snPic[0][i].length() - 1 );
        }
        if( snPic[1][i].endsWith( "," ) ) {
            snPic[1][i] = snPic[1][i].substring( 0, snPic[1][i].length() - 1 );
        }
        return ( snPic );
    }

    /**
     * Loads a stored document into the form: header fields from InvApproveDoc, line fields from
     * InvApproveLineList and InvItem, and lots from getDocLineLots. headerID and opType come from
     * request parameters, not from the form, and opType chooses serial mode for mobile and lot
     * mode otherwise, as in doTransactions.
     */
    public void getDocLines( ActionForm form, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute( "Profile" );
        // Item details below are read in the user's own inventory organization, not in the
        // document's organizations.
        String invOrgID = profile.getInvOrgID();

        String headerID = request.getParameter( "headerID" );

        String opType = request.getParameter( "opType" );

        //通过headerID获取单据头
        InvApproveDoc invApproveDoc = new InvApproveDoc( headerID );
        //获取该单据的所有行
        InvApproveLineList invApproveLineList = new InvApproveLineList( headerID );

        //把单据头的字段值写入form
        if( invApproveDoc != null ) {
            // Only the text before the first space is kept, so a date value followed by a time
            // part shows only the date; a missing value becomes an empty string.
            String applyDate = invApproveDoc.getValue( "DOC_DATE" );
            if( applyDate == null )
                applyDate = "";
            if( applyDate.indexOf( " " ) != -1 )
                applyDate = applyDate.substring( 0, applyDate.indexOf( " " ) );
            ( (OrgInvTransApplyForm) form ).setApplyDate( applyDate );
            ( (OrgInvTransApplyForm) form ).setApproveLevel( invApproveDoc.getValue( "APPROVE_LEVEL" ) );
            ( (OrgInvTransApplyForm) form ).setDocNum( invApproveDoc.getValue( "DOC_NUMBER" ) );
            ( (OrgInvTransApplyForm) form ).setDocDesc( invApproveDoc.getValue( "DOC_DESC" ) );
            ( (OrgInvTransApplyForm) form ).setHeaderID( invApproveDoc.getValue( "INV_APPROVE_HEADER_ID" ) );
            ( (OrgInvTransApplyForm) form ).setReqEmployeeID( invApproveDoc.getValue( "REQ_EMPLOYEE_ID" ) );
            ( (OrgInvTransApplyForm) form ).setCurrEmployeeID( invApproveDoc.getValue( "CURR_EMPLOYEE_ID" ) );
            ( (OrgInvTransApplyForm) form ).setCurrEmployeeName( invApproveDoc.getValue( "CURR_EMPLOYEE_NAME" ) );
            ( (OrgInvTransApplyForm) form ).setNextEmployeeID( invApproveDoc.getValue( "NEXT_EMPLOYEE_ID" ) );
            ( (OrgInvTransApplyForm) form ).setFromOrganizationID( invApproveDoc.getValue( "FROM_ORGANIZATION_ID" ) );
            ( (OrgInvTransApplyForm) form ).setFromSubinvName( invApproveDoc.getValue( "FROM_SUBINV_NAME" ) );
            ( (OrgInvTransApplyForm) form ).setApprovalNotes( invApproveDoc.getValue( "APPROVAL_NOTES" ) );
            ( (OrgInvTransApplyForm) form ).setToOrganizationID( invApproveDoc.getValue( "TO_ORGANIZATION_ID" ) );
            ( (OrgInvTransApplyForm) form ).setToSubinvName( invApproveDoc.getValue( "TO_SUBINV_NAME" ) );
        }

        //把单据行写入form
        if( invApproveLineList != null ) {
            // Twelve parallel arrays with one slot per line, in the order the line list returns
            // them.
            String[] lineID = new String[invApproveLineList.size()];
            String[] itemID = new String[invApproveLineList.size()];
            String[] itemDesc = new String[invApproveLineList.size()];
            String[] isControl = new String[invApproveLineList.size()];
            String[] segment1 = new String[invApproveLineList.size()];
            String[] num = new String[invApproveLineList.size()];
            String[] sn = new String[invApproveLineList.size()];
            String[] pic = new String[invApproveLineList.size()];
            String[] picNum = new String[invApproveLineList.size()];
            String[] transNum = new String[invApproveLineList.size()];
            String[] toLocator = new String[invApproveLineList.size()];
            String[] fromLocator = new String[invApproveLineList.size()];

            // A one-element empty array used for every form field when the document has no lines.
            String[] setNull = { "" };
            for( int j = 0; j < invApproveLineList.size(); j++ ) {
                InvApproveLine invApproveLine = invApproveLineList.getInvApproveLine( j );
                // A null line leaves all of its slots null.
                if( invApproveLine != null ) {
		    InvItem invItem = new InvItem( invOrgID, invApproveLine.getValue( "INVENTORY_ITEM_ID" ) );
                    fromLocator[j] = ( invApproveLine.getValue( "ISSUE_LOC_ID" ) == null ) ? "" : invApproveLine.getValue( "ISSUE_LOC_ID" );
                    toLocator[j] = ( invApproveLine.getValue( "RCV_LOC_ID" ) == null ) ? "" : invApproveLine.getValue( "RCV_LOC_ID" );
                    lineID[j] = ( invApproveLine.getValue( "INV_APPROVE_LINE_ID" ) == null ) ? "" : invApproveLine.getValue( "INV_APPROVE_LINE_ID" );
                    itemID[j] = ( invApproveLine.getValue( "INVENTORY_ITEM_ID" ) == null ) ? "" : invApproveLine.getValue( "INVENTORY_ITEM_ID" );
                    num[j] = ( invApproveLine.getValue( "REQ_QUANTITY" ) == null ) ? "" : invApproveLine.getValue( "REQ_QUANTITY" );
                    transNum[j] = ( invApproveLine.getValue( "TRANSACTION_QUANTITY" ) == null ) ? "" : invApproveLine.getValue( "TRANSACTION_QUANTITY" );
                    segment1[j] = ( invItem.getValue( "SEGMENT1" ) == null ) ? "" : invItem.getValue( "SEGMENT1" );
                    itemDesc[j] = ( invItem.getValue( "DESCRIPTION" ) == null ) ? "" : invItem.getValue( "DESCRIPTION" );
                    // isControl holds the item's serial-control flag in mobile mode and its
                    // lot-control flag in any other mode.
                    if( opType != null && opType.equals( "mobile" ) ) {
                        isControl[j] = invItem.isItemCustSerialControl();
                    }
                    else {
                        isControl[j] = invItem.isItemLotControl();
                    }
		    }
            }

            // Lots are matched to lines by position: slot k of snPic belongs to the k-th distinct
            // line ID in line-ID order.
            String[][] snPic = getDocLineLots( headerID, invApproveLineList.size() );
            if( snPic != null ) {
                // Mobile lines take the joined lot numbers as serials; other lines take lot
                // numbers into pic and quantities into picNum. When snPic is null these arrays
                // stay all null.
                if( opType != null && opType.equals( "mobile" ) ) {
                    sn = snPic[0];
                }
                else {
                    pic = snPic[0];
                    picNum = snPic[1];
                }
            }

            // A document with no lines still gives the page one blank row in each field, all
            // sharing the same setNull array.
            if( invApproveLineList.size() > 0 ) {
                ( (OrgInvTransApplyForm) form ).setFromLocator( fromLocator );
                ( (OrgInvTransApplyForm) form ).setToLocator( toLocator );
                ( (OrgInvTransApplyForm) form ).setLineID( lineID );
                ( (OrgInvTransApplyForm) form ).setItemID( itemID );
                ( (OrgInvTransApplyForm) form ).setItemDesc( itemDesc );
                ( (OrgInvTransApplyForm) form ).setIsControl( isControl );
                ( (OrgInvTransApplyForm) form ).setSegment1( segment1 );
                ( (OrgInvTransApplyForm) form ).setTransNum( transNum );
                ( (OrgInvTransApplyForm) form ).setNum( num );
                ( (OrgInvTransApplyForm) form ).setSn( sn );
                ( (OrgInvTransApplyForm) form ).setPic( pic );
                ( (OrgInvTransApplyForm) form ).setPicNum( picNum );
              } else {
                ( (OrgInvTransApplyForm) form ).setFromLocator( setNull );
                ( (OrgInvTransApplyForm) form ).setToLocator( setNull );
                ( (OrgInvTransApplyForm) form ).setLineID( setNull );
                ( (OrgInvTransApplyForm) form ).setItemID( setNull );
                ( (OrgInvTransApplyForm) form ).setItemDesc( setNull );
                ( (OrgInvTransApplyForm) form ).setIsControl( setNull );
                ( (OrgInvTransApplyForm) form ).setSegment1( setNull );
                ( (OrgInvTransApplyForm) form ).setTransNum( setNull );
                ( (OrgInvTransApplyForm) form ).setNum( setNull );
                ( (OrgInvTransApplyForm) form ).setSn( setNull );
                ( (OrgInvTransApplyForm) form ).setPic( setNull );
                ( (OrgInvTransApplyForm) form ).setPicNum( setNull );
              }
        }
    }

    /**
     * Creates a new document in one transaction: takes a header ID from a sequence, saves the
     * header and lines, then runs the workflow step, committing only after all of them succeed. A
     * failed step or an exception rolls back, closes the connection and returns false.
     */
    public boolean newTransDoc( ActionForm form, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute( "Profile" );

        String employeeID, userID, opOrgID;
        employeeID = profile.getEmployeeID();
        userID = profile.getUserID();
        opOrgID = profile.getOpOrgID();

        //得到form
        String opType = ( (OrgInvTransApplyForm) form ).getOpType();
        String docType = ( (OrgInvTransApplyForm) form ).getDocType();
        String docNum = ( (OrgInvTransApplyForm) form ).getDocNum();
        String docDesc = ( (OrgInvTransApplyForm) form ).getDocDesc();
        String applyDate = ( (OrgInvTransApplyForm) form ).getApplyDate();
        String approveLevel = ( (OrgInvTransApplyForm) form ).getApproveLevel();
        String nextEmployeeID = ( (OrgInvTransApplyForm) form ).getNextEmployeeID();
        String fromOrganizationID = ( (OrgInvTransApplyForm) form ).getFromOrganizationID();
        String fromSubinvName = ( (OrgInvTransApplyForm) form ).getFromSubinvName();
        String toOrganizationID = ( (OrgInvTransApplyForm) form ).getToOrganizationID();
        String toSubinvName = ( (OrgInvTransApplyForm) form ).getToSubinvName();
        String approvalNotes = ( (OrgInvTransApplyForm) form ).getApprovalNotes();
        String[] itemID = ( (OrgInvTransApplyForm) form ).getItemID();
        String[] num = ( (OrgInvTransApplyForm) form ).getNum();
        String[] sn = ( (OrgInvTransApplyForm) form ).getSn();
        String[] pic = ( (OrgInvTransApplyForm) form ).getPic();
        String[] picNum = ( (OrgInvTransApplyForm) form ).getPicNum();
        String[] transNum = ( (OrgInvTransApplyForm) form ).getTransNum();
        String[] fromLocator = ( (OrgInvTransApplyForm) form ).getFromLocator();
        String[] toLocator = ( (OrgInvTransApplyForm) form ).getToLocator();

        String sSql;
        // The new header ID is taken from a sequence before anything is written, so the header,
        // the lines and the workflow step all use the same ID.
        sSql = "select qinv_approve_header_s.nextval from dual";

        String headerID = "";
        SQLExcute se = new SQLExcute();
        SQLRecordSet srs = new SQLRecordSet( se.conn );
        // Any result other than exactly one row ends the call before anything is written.
        if( srs._execQuery( sSql ) != 1 ) {
            srs.close();
            se.close();
            return ( false );
        }
        headerID = srs.getString( 1 );
        srs.close();

        //保存单据
        try {

            // Passes false here, where updateTransDoc passes true when saving the header of an
            // existing document.
            if( InvTransactionCommon.saveApplyDocHeader( se, userID, headerID, opType, docType, docNum, docDesc,
                                                         applyDate, opOrgID, toOrganizationID, toSubinvName, fromOrganizationID,
                                                         fromSubinvName, false ) == false ) {
                MsgBean.errorPrint( "OrgInvTransApplyAction:newTransDoc()\n" );
                MsgBean.errorPrint( "\n调用InvTransactionCommon.saveApplyDocHeader时出错" );
                se._rollback();
                se.close();
                return ( false );
            }

            // The two trailing null arguments are passed as they are.
            if( InvTransactionCommon.saveApplyDocLines( se, userID, headerID, opType, toOrganizationID, toSubinvName,
                                                        fromOrganizationID, fromSubinvName, itemID, num, toLocator, fromLocator,
                                                        transNum, sn, pic, picNum, null, null ) == false ) {
                MsgBean.errorPrint( "OrgInvTransApplyAction:newTransDoc()\n" );
                MsgBean.errorPrint( "\n调用InvTransactionCommon.saveApplyDocLines时出错" );
                se._rollback();
                se.close();
                return ( false );
            }
        } catch( Exception e ) {
            MsgBean.errorPrint( "OrgInvTransApplyAction:newTransDoc() exceptions:" );
            MsgBean.errorPrint( e.toString() );
            se._rollback();
            se.close();
            return ( false );
        }
        //调用WfAct提交单据
        if( nextEmployeeID.equals( "" ) ) {
            nextEmployeeID = "-1";
        }

        try {

            // The no-argument WfAct is used for a new document, while sendBackTransDoc and most
            // updates load one by header ID; a non-numeric employee, user, next employee or
            // approve level makes the Integer calls in setActValues throw, and the catch below
            // rolls back.
            WfAct wfAct = new WfAct();

            //设置相应的值
            wfAct.setActValues( se.conn, headerID, docType, null, new Integer( employeeID ), new Integer( nextEmployeeID ),
                                new Integer( userID ), new Integer( approveLevel ), approvalNotes, applyDate,
                                fromOrganizationID, fromSubinvName, toOrganizationID, toSubinvName );

            //做相应的操作
            String doComplete = request.getParameter( "doComplete" );
            // doComplete=yes completes the workflow step; any other value, or none, only saves it.
            if( doComplete != null && doComplete.equals( "yes" ) ) {
                wfAct.complete();
            } else {
                wfAct.save();
            }

        } catch( Exception e ) {
            MsgBean.errorPrint( new StringBuffer().append( "OrgInvTransApplyAction:newTransDoc() excute WfAct exceptions:\n" )
                         .append( e.toString() ).toString() );
            se._rollback();
            se.close();
            return ( false );
        }

        // One commit covers the header, the lines and the workflow step together.
        se._commit();
        se.close();

        return ( true );
    }

    /**
     * Builds one page of the current employee's documents that match the form's filters and stores
     * it in the session for the list view; nothing is written to the database.
     */
    public void queryTransDocList( ActionForm form, HttpServletRequest request) throws Exception {

        HttpSession session = request.getSession();

        //得到session里的值
        Profile profile = (Profile) session.getAttribute( "Profile" );
        String employeeID = profile.getEmployeeID();

        //得到form
        String opType = request.getParameter( "opType" );
        String docType = ( (OrgInvTransApplyForm) form ).getDocType();
        String docNum = ( (OrgInvTransApplyForm) form ).getDocNum();
        String docDesc = ( (OrgInvTransApplyForm) form ).getDocDesc();
        String dateFrom = ( (OrgInvTransApplyForm) form ).getDateFrom();
        String dateTo = ( (OrgInvTransApplyForm) form ).getDateTo();
        String lineIdx = ( (OrgInvTransApplyForm) form ).getLineIdx();
        String pageSize = ( (OrgInvTransApplyForm) form ).getPageSize();

        // lineIdx and pageSize must be numeric text; null or other text throws, and the catch in
        // execute reports the error. For example lineIdx 20 and pageSize 10 pass 20 and 10
        // straight to InvApproveDocList.
        int nBeginRow = new Integer( lineIdx ).intValue();
        int nPageSize = new Integer( pageSize ).intValue();

        //根据给定的条件创建一个文档列表
        InvApproveDocList invApproveDocList;
        invApproveDocList = new InvApproveDocList( employeeID, docType, opType, null, docNum, docDesc, dateFrom, dateTo
                , nBeginRow, nPageSize );

        //将invApproveDocList存入session
        session.removeAttribute( "queryOrgInvApproveDocList" );
        // Replaces any earlier result stored under the same key.
        session.setAttribute( "queryOrgInvApproveDocList", invApproveDocList );

    }

    /**
     * Returns a document through WfAct.sendBack, with WfAct loaded by header ID and given the
     * form's values, on a fresh connection that is committed after the call and rolled back if any
     * step throws.
     */
    public boolean sendBackTransDoc( ActionForm form, HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute( "Profile" );
        String employeeID, userID;
        employeeID = profile.getEmployeeID();
        userID = profile.getUserID();

        //得到form
        String headerID = ( (OrgInvTransApplyForm) form ).getHeaderID();
        String docType = ( (OrgInvTransApplyForm) form ).getDocType();
        String applyDate = ( (OrgInvTransApplyForm) form ).getApplyDate();
        String approveLevel = ( (OrgInvTransApplyForm) form ).getApproveLevel();
        String nextEmployeeID = ( (OrgInvTransApplyForm) form ).getNextEmployeeID();
        String fromOrganizationID = ( (OrgInvTransApplyForm) form ).getFromOrganizationID();
        String fromSubinvName = ( (OrgInvTransApplyForm) form ).getFromSubinvName();
        String toOrganizationID = ( (OrgInvTransApplyForm) form ).getToOrganizationID();
        String toSubinvName = ( (OrgInvTransApplyForm) form ).getToSubinvName();
        String approvalNotes = ( (OrgInvTransApplyForm) form ).getApprovalNotes();

        // The same -1 substitution as in newTransDoc, done before the Integer calls below.
        if( nextEmployeeID.equals( "" ) ) {
            nextEmployeeID = "-1";
        }

        // Only the connection of this SQLExcute is used, by passing it to WfAct, so the commit or
        // rollback below applies to whatever was done on that connection.
        SQLExcute se = new SQLExcute();

        //调用WfAct退回文档
        try {
            WfAct wfAct = new WfAct( headerID );
            wfAct.setActValues( se.conn, headerID, docType, null, new Integer( employeeID ), new Integer( nextEmployeeID ),
                                new Integer( userID ), new Integer( approveLevel ), approvalNotes, applyDate,
                                fromOrganizationID, fromSubinvName, toOrganizationID, toSubinvName );
            wfAct.sendBack();

        } catch( Exception e ) {
            MsgBean.errorPrint( new StringBuffer().append( "OrgInvTransApplyAction:sendBackTransDoc() excute WfAct exceptions:\n" )
                         .append( e.toString() ).toString() );
            se._rollback();
            se.close();
            return ( false );
        }

        se._commit();
        se.close();

        return ( true );
    }

    /**
     * Copies the ServletContext from the action's servlet into the public context field; the
     * request and response are not used.
     */
    public void the_init( HttpServletRequest req, HttpServletResponse resp )
    {
          context = servlet.getServletContext();
    }

    /**
     * Rewrites an existing document in one transaction: saves the header, clears and saves the
     * lines, optionally posts the transfer, then runs the workflow step, committing only at the
     * end. Stock is posted only when doTransactions is true and doComplete is yes, and the posting
     * shares the connection, so a later workflow failure also undoes it.
     */
    public boolean updateTransDoc( ActionForm form, HttpServletRequest request, boolean doTransactions) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute( "Profile" );

        String employeeID, userID, opOrgID;
        employeeID = profile.getEmployeeID();
        userID = profile.getUserID();
        opOrgID = profile.getOpOrgID();

        String doComplete = request.getParameter( "doComplete" );

        //得到form
        String opType = ( (OrgInvTransApplyForm) form ).getOpType();
        String headerID = ( (OrgInvTransApplyForm) form ).getHeaderID();
        String docType = ( (OrgInvTransApplyForm) form ).getDocType();
        String docNum = ( (OrgInvTransApplyForm) form ).getDocNum();
        String docDesc = ( (OrgInvTransApplyForm) form ).getDocDesc();
        String applyDate = ( (OrgInvTransApplyForm) form ).getApplyDate();
        String approveLevel = ( (OrgInvTransApplyForm) form ).getApproveLevel();
        String nextEmployeeID = ( (OrgInvTransApplyForm) form ).getNextEmployeeID();
        String fromOrganizationID = ( (OrgInvTransApplyForm) form ).getFromOrganizationID();
        String fromSubinvName = ( (OrgInvTransApplyForm) form ).getFromSubinvName();
        String toOrganizationID = ( (OrgInvTransApplyForm) form ).getToOrganizationID();
        String toSubinvName = ( (OrgInvTransApplyForm) form ).getToSubinvName();
        String approvalNotes = ( (OrgInvTransApplyForm) form ).getApprovalNotes();
        String[] itemID = ( (OrgInvTransApplyForm) form ).getItemID();
        String[] num = ( (OrgInvTransApplyForm) form ).getNum();
        String[] sn = ( (OrgInvTransApplyForm) form ).getSn();
        String[] pic = ( (OrgInvTransApplyForm) form ).getPic();
        String[] picNum = ( (OrgInvTransApplyForm) form ).getPicNum();
        String[] transNum = ( (OrgInvTransApplyForm) form ).getTransNum();
        String[] fromLocator = ( (OrgInvTransApplyForm) form ).getFromLocator();
        String[] toLocator = ( (OrgInvTransApplyForm) form ).getToLocator();

        // Parsed here only to choose the WfAct constructor below; a missing or empty value gives
        // 0.
        int iApproveLevel = 0;
        if( approveLevel != null && !approveLevel.equals( "" ) ) {
            iApproveLevel = new Integer( approveLevel ).intValue();
        }

        SQLExcute se = new SQLExcute();
        //保存单据
        try {

            if( InvTransactionCommon.saveApplyDocHeader( se, userID, headerID, opType, docType, docNum, docDesc,
                                                         applyDate, opOrgID, toOrganizationID, toSubinvName,
                                                         fromOrganizationID, fromSubinvName, true ) == false ) {
                MsgBean.errorPrint( "OrgInvTransApplyAction:updateTransDoc()\n" );
                MsgBean.errorPrint( "\n调用InvTransactionCommon.saveApplyDocHeader时出错" );
                se._rollback();
                se.close();
                return ( false );
            }

            // Clears the stored lines before the form's lines are saved again below, all inside
            // the same transaction.
            if( InvTransactionCommon.deleteApplyDoc( se, headerID, true ) == false ) {
                MsgBean.errorPrint( "\nOrgInvTransApplyAction:updateTransDoc()" );
                MsgBean.errorPrint( "\n调用InvTransactionCommon.deleteApplyDoc时出错" );
                se._rollback();
                se.close();
                return ( false );
            }

            if( InvTransactionCommon.saveApplyDocLines( se, userID, headerID, opType, toOrganizationID, toSubinvName,
                                                        fromOrganizationID, fromSubinvName, itemID, num, toLocator, fromLocator,
                                                        transNum, sn, pic, picNum, null, null ) == false ) {
                MsgBean.errorPrint( "OrgInvTransApplyAction:updateTransDoc()\n" );
                MsgBean.errorPrint( "\n调用InvTransactionCommon.saveApplyDocLines时出错" );
                se._rollback();
                se.close();
                return ( false );
            }

            //做相应的操作
            if( doComplete != null && doComplete.equals( "yes" ) ) {
                // Posting runs before the workflow step, so a failed posting returns false before
                // the workflow step is reached.
                if( doTransactions ) {
                    //移交
                    if( !doTransactions( form, request, se ) ) {
                        MsgBean.errorPrint( "OrgInvTransApplyAction:updateTransDoc() doTransactions error" );
                        se._rollback();
                        se.close();
                        return ( false );
                    }
                }
            }

        } catch( Exception e ) {
            MsgBean.errorPrint( "OrgInvTransApplyAction:updateTransDoc() exceptions:" );
            MsgBean.errorPrint( e.toString() );
            se._rollback();
            se.close();
            return ( false );
        }

        //调用WfAct保存或提交文档
        if( nextEmployeeID.equals( "" ) ) {
            nextEmployeeID = "-1";
        }

        try {

            WfAct wfAct = null;
            // Level 1 uses the no-argument WfAct, as for a new document; any other level,
            // including 0 from an empty value, loads it by header ID. With an empty approveLevel
            // the Integer call in setActValues then throws, and the catch rolls the whole update
            // back.
            switch( iApproveLevel ) {
            case 1:
                wfAct = new WfAct();
                break;
            default:
                wfAct = new WfAct( headerID );
                break;
            }

            //设置相应的值
            wfAct.setActValues( se.conn, headerID, docType, null, new Integer( employeeID ), new Integer( nextEmployeeID ),
                                new Integer( userID ), new Integer( approveLevel ), approvalNotes, applyDate,
                                fromOrganizationID, fromSubinvName, toOrganizationID, toSubinvName );

            //做相应的操作
            if( doComplete != null && doComplete.equals( "yes" ) ) {
                // Completes the step or only saves it, chosen by doComplete as in newTransDoc.
                wfAct.complete();
            } else {
                wfAct.save();
            }

        } catch( Exception e ) {
            MsgBean.errorPrint( new StringBuffer().append( "OrgInvTransApplyAction:updateTransDoc() excute WfAct exceptions:\n" )
                         .append( e.toString() ).toString() );
            se._rollback();
            se.close();
            return ( false );
        }

        // One commit covers the header, the lines, any interface and serial rows from
        // doTransactions, and the workflow step.
        se._commit();
        se.close();

        return ( true );
    }
}
