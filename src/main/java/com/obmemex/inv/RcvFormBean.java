/*
 * Backs a purchase-order receiving form: it holds one receipt's PO and vendor identifiers and,
 * from setFormInfo, writes the submitted quantities and serial numbers to database tables and
 * stored procedures. setFormInfo draws an import request ID from a sequence. For po_type "手机" it
 * first sends serials to a second database, then fills the receiving header and line interface
 * tables; for "手机" it also fills the serial-status and serial-transaction tables; then it runs the
 * import package. Every step reads the session list inv_rcv_PoLineList together with request
 * fields suffixed by a line index (subInv_0, serialNum_0 and so on), so list position i must match
 * form index i. Both connections are committed or rolled back together at the end, and failure
 * text reaches the caller through session attributes.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.InvLocator;
import com.obmemex.oa.objects.InvLocatorList;
import com.obmemex.oa.objects.MobileAPI;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.objects.OperatingUnit;
import com.obmemex.oa.objects.SubInventory;
import com.obmemex.oa.objects.SubInventoryList;
import com.obmemex.oa.security.Profile;
import com.obmemex.po.PoDocument;
import com.obmemex.po.PoLine;
import com.obmemex.po.PoLineList;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLPreparedParameterList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.sql.Connection;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one receipt's identifiers as non-null strings. The public methods are either lookups for
 * the form (subinventories, locators, unreceived lines) or the write steps that setFormInfo chains
 * in a fixed order.
 */
public class RcvFormBean {
    /**
     * Caches the Class object for this class, resolved by name through class$ the first time it is
     * needed; it is used only to obtain the logger.
     */
    static Class class$com$pccw$inv$RcvFormBean;
    /**
     * Every identifier field starts as an empty string, and the constructor maps null arguments to
     * empty strings. These fields are only assigned there, so they are never null when the methods
     * read them.
     */
    private String employeeID = new String("");    
    private String externPoNum = new String("");
    /**
     * One logger shared by all instances, assigned once in the static initializer below.
     */
    private static Log log;
    private String opOrgID = new String("");
    private String po_header_id = new String("");
    private String rcvInvOrgID = new String("");
    private String segment1 = new String("");
    private String userID = new String("");
    private String vendorID = new String("");
    private String vendorName = new String("");
    private String vendorSiteID = new String("");
    
    static {
        // Resolves the class through class$ only while the cached field is still null. A class
        // that cannot be found surfaces as NoClassDefFoundError while the class initializes.
        log = LogFactory.getLog(class$com$pccw$inv$RcvFormBean == null ? (RcvFormBean.class$com$pccw$inv$RcvFormBean = class$("com.obmemex.inv.RcvFormBean")) : class$com$pccw$inv$RcvFormBean);
    }

    /**
     * Takes the ten identifiers in the order shown and stores each one, or an empty string when it
     * is null. Nothing is validated here, so an empty po_header_id is only rejected later by
     * getUnRcvPoLines.
     */
    public RcvFormBean(String _rcvInvOrgID, String _userID, String _employeeID, String _externPoNum, String _vendorName, 
            String _vendorID, String _vendorSiteID, String _segment1, String _po_header_id, String _opOrgID) {
        rcvInvOrgID = _rcvInvOrgID == null ? "" : _rcvInvOrgID;
        userID = _userID == null ? "" : _userID;
        employeeID = _employeeID == null ? "" : _employeeID;
        externPoNum = _externPoNum == null ? "" : _externPoNum;
        vendorName = _vendorName == null ? "" : _vendorName;
        vendorID = _vendorID == null ? "" : _vendorID;
        vendorSiteID = _vendorSiteID == null ? "" : _vendorSiteID;
        segment1 = _segment1 == null ? "" : _segment1;
        po_header_id = _po_header_id == null ? "" : _po_header_id;
        opOrgID = _opOrgID == null ? "" : _opOrgID;
    }

    /**
     * Runs the three import-package steps on the rows written under import_request_id: validate,
     * copy to the standard interface, then submit. Each step must succeed before the next one
     * runs, because the second step yields the group_id that the third submits. The method returns
     * false at the first failure and leaves error text in the session. It neither commits nor
     * rolls back; setFormInfo does that.
     */
    public boolean callQrcvImportAPI(HttpServletRequest request, SQLExcute se, String po_type, String import_request_id) throws Exception {
        HttpSession session = request.getSession();
        String sql = new String("");
        String sCallRtn = new String("");
        String group_id = new String("");
        boolean bCallRtn = false;
        SQLProcedureParameterList pp = null;
        SQLProcedureMessageList procedureMessageList = null;
        SQLProcedureMessage sqlProcedureMessage;
        // The fourth argument is the literal 'N'. The request ID is bound as an integer from its
        // string form, and the two OUT strings are read back from se.callReturnMessageList in
        // order.
        sql = "BEGIN QRCV_IMPORT_PKG.validate(?,?,?,'N'); END;";
        pp = new SQLProcedureParameterList();
        // Appending the ID to an empty string turns a null import_request_id into the text "null"
        // instead of passing null.
        pp.setParameter(SQLProcedureParameter.INTEGER, new StringBuffer().append(import_request_id).append("").toString(), SQLProcedureParameter.IN);
        pp.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
        pp.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
        log.info(new StringBuffer().append("\n 开始执行：").append(sql).toString());
        if (se.execProcedure(sql, false, pp)) {
            log.info("\n 完成");
            // The code reads callReturnMessageList straight after each call and treats index 0 as
            // the first OUT parameter. If the list is null, bCallRtn stays false and the error
            // path below runs.
            procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                sqlProcedureMessage = procedureMessageList.getMessage(0);
                log.info(new StringBuffer().append("\n 第一个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                // Validation passes only when the first OUT value is exactly "0" or "1". Any other
                // value, including null, fails; for example "2" sends control to the error lookup
                // below.
                if (sqlProcedureMessage != null && sqlProcedureMessage.getMessage() != null && (sqlProcedureMessage.getMessage().equals("0") 
                    || sqlProcedureMessage.getMessage().equals("1"))) {
                    bCallRtn = true;
                } else {
                    bCallRtn = false;
                }
                // The second OUT value is kept as the start of the text reported to the user if
                // validation failed.
                sqlProcedureMessage = procedureMessageList.getMessage(1);
                log.info(new StringBuffer().append("\n 第二个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                if (sqlProcedureMessage != null && sqlProcedureMessage.getMessage() != null) {
                    sCallRtn = sqlProcedureMessage.getMessage();
                }
            }
            // On failure, get_validation_errors is asked for the detailed messages of this
            // request, and the trimmed result is appended to the message from validate with no
            // separator. For example "E1" followed by "bad qty" gives "E1bad qty".
            if (!bCallRtn) {
                sql = "BEGIN ?:=QRCV_IMPORT_PKG.get_validation_errors(?); END;";
                pp = new SQLProcedureParameterList();
                pp.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                pp.setParameter(SQLProcedureParameter.INTEGER, new StringBuffer().append(import_request_id).append("").toString(), SQLProcedureParameter.IN);
                // The result of this call is not checked; the user still gets the message taken
                // from validate.
                se.execProcedure(sql, false, pp);
                procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    sqlProcedureMessage = procedureMessageList.getMessage(0);
                    log.info(new StringBuffer().append("\n 第一个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                    sCallRtn = new StringBuffer().append(sCallRtn).append(PubFunc.toTrim(sqlProcedureMessage.getMessage())).toString();
                }
                // The error text and the failing request ID are left in the session under these
                // two keys. Each old value is removed before the new one is set.
                session.removeAttribute("setFormInfo_errorMsg");
                session.setAttribute("setFormInfo_errorMsg", sCallRtn);
                session.removeAttribute("setFormInfo_import_request_id");
                session.setAttribute("setFormInfo_import_request_id", import_request_id);
                log.error("\ncom.pccw.inv.RcvFormBean: callQrcvImportAPI");
                log.error(new StringBuffer().append("\n").append(sql).toString());
                log.error(new StringBuffer().append("\nreturn: ").append(bCallRtn).toString());
                log.error(new StringBuffer().append("\n").append(sCallRtn).toString());
                return false;
            }
        } else {
            log.error("\ncom.pccw.inv.RcvFormBean: callQrcvImportAPI");
            log.error(new StringBuffer().append("\n 执行API时出错：").append(sql).toString());
            log.error(new StringBuffer().append("\n import_request_id=").append(import_request_id).toString());
            return false;
        }
        // Second step: copies the validated request into the standard interface. The three OUT
        // values are read in order as group_id, a message, and a status in which only "0" means
        // success.
        sql = "BEGIN QRCV_IMPORT_PKG.insert_std_interface(?,?,?,?); END;";
        pp = new SQLProcedureParameterList();
        pp.setParameter(SQLProcedureParameter.INTEGER, new StringBuffer().append(import_request_id).append("").toString(), SQLProcedureParameter.IN);
        pp.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
        pp.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
        pp.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
        log.info(new StringBuffer().append("\n 开始执行：").append(sql).toString());
        if (se.execProcedure(sql, false, pp)) {
            log.info("\n 完成 ");
            procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                sqlProcedureMessage = procedureMessageList.getMessage(0);
                log.info(new StringBuffer().append("\n 第一个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                if (sqlProcedureMessage != null && sqlProcedureMessage.getMessage() != null) {
                    // group_id stays empty if the first OUT value is null. It becomes the IN
                    // argument of the submit call, so this step has to run before the submit.
                    group_id = sqlProcedureMessage.getMessage();
                }
                sqlProcedureMessage = procedureMessageList.getMessage(1);
                log.info(new StringBuffer().append("\n 第二个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                if (sqlProcedureMessage != null && sqlProcedureMessage.getMessage() != null) {
                    sCallRtn = sqlProcedureMessage.getMessage();
                }
                sqlProcedureMessage = procedureMessageList.getMessage(2);
                log.info(new StringBuffer().append("\n 第三个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                if (sqlProcedureMessage != null && sqlProcedureMessage.getMessage() != null && sqlProcedureMessage.getMessage().equals("0")) {
                    bCallRtn = true;
                } else {
                    bCallRtn = false;
                }
            }
            // If the message list came back null, bCallRtn keeps the true it got from validation,
            // so this check passes and group_id is still empty.
            if (!bCallRtn) {
                session.removeAttribute("setFormInfo_errorMsg");
                session.setAttribute("setFormInfo_errorMsg", sCallRtn);
                session.removeAttribute("setFormInfo_import_request_id");
                session.setAttribute("setFormInfo_import_request_id", import_request_id);
                log.error("\ncom.pccw.inv.RcvFormBean: callQrcvImportAPI");
                log.error(new StringBuffer().append("\n").append(sql).toString());
                log.error(new StringBuffer().append("\nreturn: ").append(bCallRtn).toString());
                log.error(new StringBuffer().append("\n").append(sCallRtn).toString());
                return false;
            }
        } else {
            log.error("\ncom.pccw.inv.RcvFormBean: callQrcvImportAPI");
            log.error(new StringBuffer().append("\n 执行API时出错：").append(sql).toString());
            log.error(new StringBuffer().append("\n import_request_id=").append(import_request_id).toString());
            return false;
        }
        // Third step: submit_import_request is a function. The code reads index 0 as its result
        // and index 1 as its message. The message goes into the session as
        // submit_import_request_Msg whether or not the submit worked. A result of "0" makes the
        // method return false; any other result, or a null message list, counts as success.
        sql = "BEGIN ? := QRCV_IMPORT_PKG.submit_import_request(?,?); END;";
        pp = new SQLProcedureParameterList();
        pp.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
        // group_id is bound as an integer from the string the copy step returned.
        pp.setParameter(SQLProcedureParameter.INTEGER, group_id, SQLProcedureParameter.IN);
        pp.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
        log.info(new StringBuffer().append("\n 开始执行：").append(sql).toString());
        if (se.execProcedure(sql, false, pp)) {
            log.info("\n 完成");
            procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                sqlProcedureMessage = procedureMessageList.getMessage(1);
                log.info(new StringBuffer().append("\n 第二个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                if (sqlProcedureMessage != null && sqlProcedureMessage.getMessage() != null) {
                    sCallRtn = sqlProcedureMessage.getMessage();
                    log.info("\ncom.pccw.inv.RcvFormBean: callQrcvImportAPI");
                    log.info(new StringBuffer().append("submit_import_request_Msg------>").append(sCallRtn).toString());
                }
                session.removeAttribute("submit_import_request_Msg");
                session.setAttribute("submit_import_request_Msg", sCallRtn);
                sqlProcedureMessage = procedureMessageList.getMessage(0);
                sCallRtn = sqlProcedureMessage.getMessage();
                log.info(new StringBuffer().append("\n 第一个返回值：").append(sqlProcedureMessage.getMessage()).toString());
                if (sCallRtn.equals("0")) {
                    return false;
                }
            }
        } else {
            log.error("\ncom.pccw.inv.RcvFormBean: callQrcvImportAPI");
            log.error(new StringBuffer().append("\n 执行API时出错：").append(sql).toString());
            log.error(new StringBuffer().append("\n group_id=").append(group_id).toString());
            return false;
        }
        log.info("\n callQrcvImportAPI：执行成功完成");
        return true;
    }

    /**
     * Sends each serial of a qualifying received line to the second database through Mis_Dhbegin
     * and Mis_DhInsertch, on the connection setFormInfo passes in. It returns true at once when
     * FndProfile.needCallMobileAPI() is false. Each line's org_id is compared with
     * OperatingUnit.getProvinceOpOrgID(): equal gives "省购" and anything else gives "自购". On a
     * procedure failure it rolls back and closes its own SQLExcute and returns false; committing
     * is left to setFormInfo.
     */
    public boolean callThirdPartyAPI(HttpServletRequest request, Connection conn) throws Exception {
        HttpSession session = request.getSession();
        String receiveDate = request.getParameter("receiveDate") == null ? "" : request.getParameter("receiveDate");
        String deliverDocNum = request.getParameter("deliverDocNum") == null ? "" : request.getParameter("deliverDocNum");
        // providerID comes from the form and is sent with every serial. receiveDate is reformatted
        // by PubFunc.formatDateToYYMMDD before it is used.
        String providerID = request.getParameter("providerID") == null ? "" : request.getParameter("providerID");
        // An unset province operating unit becomes an empty string, so the comparison below never
        // meets a null.
        String provinceOpOrgID = OperatingUnit.getProvinceOpOrgID() == null ? "" : OperatingUnit.getProvinceOpOrgID();
        String sql0 = new String("");
        String sql1 = new String("");
        String subInventory = new String("");
        String serialNum = new String("");
        String unitPrice = new String("");
        String itemID = new String("");
        String sourceReqNum = new String("");
        String source = new String("");
        String mobileOrg = new String("");
        String shLastID = new String("");
        String rkLastID = new String("");
        PoLine poLine = null;
        // Profile supplies the inventory organization used to look up each line's mobile
        // organization. poLineList is the same session list the other write steps walk, so index i
        // here matches form index i.
        Profile profile = (Profile) session.getAttribute("Profile");
        PoLineList poLineList = (PoLineList) session.getAttribute("inv_rcv_PoLineList");
        if (!FndProfile.needCallMobileAPI()) {
            return true;
        }
        receiveDate = PubFunc.formatDateToYYMMDD(receiveDate);
        log.info("\ncom.pccw.inv.RcvFormBean: callThirdPartyAPI");
        log.info(new StringBuffer().append("\n start at ---------------->").append(new Date().toString()).toString());
        SQLExcute se = new SQLExcute(conn);
        SQLProcedureParameterList pp = null;
        SQLProcedureMessageList messageList = null;
        SQLProcedureMessage message ;
        // Mis_Dhbegin is called once for each qualifying line and returns two IDs in its OUT
        // parameters. Mis_DhInsertch is then called once for each serial of that line and receives
        // both IDs.
        sql0 = "{call Mis_Dhbegin(?, ?, ?, ?)}";
        sql1 = "{call Mis_DhInsertch(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}";
        // A missing session list means nothing is sent, and the method still returns true.
        if (poLineList != null) {
            for (int i = 0; i < poLineList.size(); i++) {
                poLine = poLineList.getPoLine(i);
                if (poLine != null) {
                    // A missing org_id becomes empty. That counts as "自购" unless the province ID
                    // is also empty, in which case the two match and the line counts as "省购".
                    source = poLine.getValue("org_id") == null ? "" : poLine.getValue("org_id");
                    log.info(new StringBuffer().append("\n provinceOpOrgID = ").append(provinceOpOrgID).toString());
                    log.info(new StringBuffer().append("\n source = ").append(source).toString());
                    source = provinceOpOrgID.equals(source) ? "省购" : "自购";
                    log.info(new StringBuffer().append("\n source = ").append(source).toString());
                    // Only "省购" lines reach the procedures.
                    if (!source.equals("自购")) {
                        subInventory = request.getParameter(new StringBuffer().append("subInv_").append(i).toString());
                        // The mobile organization is derived from the profile's inventory
                        // organization and the line's subInv_i field; the third argument is passed
                        // as null.
                        mobileOrg = MobileAPI.getMobileOrg(profile.getInvOrgID(), subInventory, null);
                        pp = new SQLProcedureParameterList();
                        pp.setParameter(SQLProcedureParameter.STRING, mobileOrg, SQLProcedureParameter.IN);
                        pp.setParameter(SQLProcedureParameter.STRING, receiveDate, SQLProcedureParameter.IN);
                        pp.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                        pp.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                        // This call is made for the line even when it has no serials.
                        if (se.execProcedure(sql0, false, pp)) {
                            messageList = se.callReturnMessageList;
                            if (messageList != null) {
                                message = messageList.getMessage(0);
                                if (message != null && message.getMessage() != null) {
                                    // If the message list or a value is null, shLastID and
                                    // rkLastID keep the values from the previous line (empty for
                                    // the first line), and those values are sent with this line's
                                    // serials.
                                    shLastID = message.getMessage();
                                    log.info(new StringBuffer().append("\n shLastID------>").append(shLastID).toString());
                                }
                                message = messageList.getMessage(1);
                                if (message != null && message.getMessage() != null) {
                                    rkLastID = message.getMessage();
                                    log.info(new StringBuffer().append("\n rkLastID------>").append(rkLastID).toString());
                                }
                            }
                            int rkSL = 0;
                            // serialNum_i holds the line's serials separated by commas. A missing
                            // field means no Mis_DhInsertch calls for this line, although
                            // Mis_Dhbegin has already run.
                            serialNum = request.getParameter(new StringBuffer().append("serialNum_").append(i).toString());
                            unitPrice = poLine.getUnitPrice();
                            // The item code sent is the line's ATTRIBUTE15 value;
                            // source_req_number defaults to empty.
                            itemID = poLine.getValue("ATTRIBUTE15");
                            sourceReqNum = poLine.getValue("source_req_number") == null ? "" : poLine.getValue("source_req_number");
                            // the platform expects a whole-number price
                            if (!(unitPrice == null || unitPrice.trim().equals("") || unitPrice.indexOf(".") == -1)) {
                                // The digits after the point are cut off, not rounded: "12.50" and
                                // "12.99" both become "12", and "12" stays "12". Null or blank
                                // prices are left as they are.
                                unitPrice = unitPrice.substring(0, unitPrice.indexOf("."));
                            }
                            if (serialNum != null) {
                                // Each comma-separated entry becomes its own procedure call.
                                String[] sn = PubFunc.split(serialNum, ",");
                                for (int j = 0; j < sn.length; j++) {
                                    // Empty entries are skipped, so a value such as "A,,B" sends
                                    // two rows.
                                    if (!sn[j].equals("")) {
                                        pp = new SQLProcedureParameterList();
                                        pp.setParameter(SQLProcedureParameter.STRING, mobileOrg, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, receiveDate, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, externPoNum, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, itemID, SQLProcedureParameter.IN);
                                        // Parameters must follow the ten placeholders of
                                        // Mis_DhInsertch in order; the price is the only value
                                        // bound as an integer.
                                        pp.setParameter(SQLProcedureParameter.INTEGER, unitPrice, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, sourceReqNum, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, providerID, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, shLastID, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, rkLastID, SQLProcedureParameter.IN);
                                        pp.setParameter(SQLProcedureParameter.STRING, sn[j], SQLProcedureParameter.IN);
                                        if (!se.execProcedure(sql1, false, pp)) {
                                            log.error("\ncom.pccw.inv.RcvFormBean: callThirdPartyAPI");
                                            log.error(new StringBuffer().append("\n 调用API时出错：").append(sql1).toString());
                                            log.error(new StringBuffer().append("\n mobileOrg    =").append(mobileOrg).toString());
                                            log.error(new StringBuffer().append("\n itemID       =").append(itemID).toString());
                                            log.error(new StringBuffer().append("\n unitPrice    =").append(unitPrice).toString());
                                            log.error(new StringBuffer().append("\n sourceReqNum =").append(sourceReqNum).toString());
                                            log.error(new StringBuffer().append("\n shLastID     =").append(shLastID).toString());
                                            log.error(new StringBuffer().append("\n rkLastID     =").append(rkLastID).toString());
                                            log.error(new StringBuffer().append("\n sn           =").append(sn[j]).toString());
                                            // A failure on any serial rolls back through this
                                            // SQLExcute, closes it and returns false, so
                                            // setFormInfo skips every later step and rolls back.
                                            se._rollback();
                                            se.close();
                                            return false;
                                        }
                                        rkSL++;
                                    }
                                }
                            }
                        } else {
                            log.error("\ncom.pccw.inv.RcvFormBean: callThirdPartyAPI");
                            log.error(new StringBuffer().append("\n 调用API时出错：").append(sql0).toString());
                            log.error(new StringBuffer().append("\n mobileOrg=").append(mobileOrg).toString());
                            se._rollback();
                            se.close();
                            return false;
                        }
                    } else {
                        // The first "自购" line ends the whole method with true. Lines after it are
                        // not sent, even if they are "省购", while lines before it have already been
                        // sent.
                        log.error("\n com.obmemex.inv.RcvFormBean: callThirdPartyAPI");
                        log.error("\n 属于自购类型的接收，不需要调用手机平台的API，中断操作...");
                        return true;
                    }
                }
            }
        }
        log.info(new StringBuffer().append("\n end      ---------------->").append(new Date().toString()).toString());
        se._close();
        return true;
    }

    /**
     * Checks an external PO number, a source request number and an item attribute against the
     * second database through mis_checkdd, using named parameters ddid, ysqid, cpid and flag, on a
     * connection it opens itself. It returns "true" when the flag is "T", null or missing, and
     * "false" when the flag has any other value or an exception is caught. It returns "" when the
     * call reports failure or gives no message list. Both the SQLExcute and the connection are
     * closed in finally, and nothing is committed.
     */
    public static String checkMisOrder(String externPoNum, String sourceReqNum, String attribute15) throws Exception {
        boolean bCallRtn = false;
        String sCallRtn = "";
        String sql = "{call mis_checkdd(?, ?, ?, ?)}";
        Connection sqlServerConn = new SQLConnection().createSQLServerConn();
        SQLExcute se = new SQLExcute(sqlServerConn);
        try {
            SQLProcedureParameterList pp = new SQLProcedureParameterList();
            pp.setParameter(SQLProcedureParameter.STRING, "ddid", externPoNum, SQLProcedureParameter.IN);
            pp.setParameter(SQLProcedureParameter.STRING, "ysqid", sourceReqNum, SQLProcedureParameter.IN);
            pp.setParameter(SQLProcedureParameter.STRING, "cpid", attribute15, SQLProcedureParameter.IN);
            pp.setParameter(SQLProcedureParameter.STRING, "flag", null, SQLProcedureParameter.OUT);
            log.error("\ncom.pccw.inv.RcvFormBean: checkMisOrder");
            log.error(new StringBuffer().append("\n").append(sql).toString());
            bCallRtn = se.execProcedure(sql, false, pp);
            if (bCallRtn) {
                SQLProcedureMessageList messageList = se.callReturnMessageList;
                if (messageList != null) {
                    SQLProcedureMessage message = messageList.getMessage(0);
                    // A null message or null flag passes just like "T"; a flag of "F" gives
                    // "false".
                    if (message == null || message.getMessage() == null || message.getMessage().equals("T")) {
                        sCallRtn = "true";
                    } else {
                        bCallRtn = false;
                        sCallRtn = "false";
                    }
                    log.error(new StringBuffer().append("\n bCallRtn=").append(bCallRtn).toString());
                    log.error(new StringBuffer().append("\n msg0=").append(message.getMessage()).toString());
                }
            }
        } catch (Exception e) {
            sCallRtn = "false";
            log.error(new StringBuffer().append("\n Exception=").append(e.toString()).toString());
        }
        finally {
            se.close();
            sqlServerConn.close();
        }
        return sCallRtn;
    }

    /**
     * Quotes a value for direct use in SQL text by doubling each single quote and wrapping the
     * result in quotes, so AB'C becomes 'AB''C'. A null value throws NullPointerException.
     */
    private static String toSqlLiteral(String value) {
        return new StringBuffer().append("'").append(value.replaceAll("'", "''")).append("'").toString();
    }

    /**
     * Looks up a class by its fully qualified name and rethrows a missing class as
     * NoClassDefFoundError with the same message, so the static initializer does not have to
     * handle a checked exception.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * The constructor never leaves a field null, so these getters return the stored value.
     */
    public String getExternPoNum() {
        return externPoNum == null ? "" : externPoNum;
    }

    /**
     * Returns one row per locator of the given subinventory: column 0 is the locator ID and column
     * 1 its description, in the order InvLocatorList gives them. An empty list yields null rather
     * than an empty array, so callers must check for null.
     */
    public String[][] getLocatorList(String invOrgID, String subInvCode) throws Exception {
        InvLocatorList invLocatorList = new InvLocatorList(invOrgID, subInvCode);
        String[][] invLocName = new String[invLocatorList.size()][2];
        if (invLocatorList == null || invLocatorList.size() < 1) {
            return null;
        }
        for (int i = 0; i < invLocatorList.size(); i++) {
            InvLocator invLocator = invLocatorList.getInvLocator(i);
            invLocName[i][0] = invLocator.getID();
            invLocName[i][1] = invLocator.getDesc();
        }
        return invLocName;
    }

    public String getPoHeaderId() {
        return po_header_id == null ? "" : po_header_id;
    }

    public String getSegment1() {
        return segment1 == null ? "" : segment1;
    }

    /**
     * Builds the list from the organization and this bean's employeeID and returns rows of
     * SECONDARY_INVENTORY_NAME and DESCRIPTION, or null when there are none.
     */
    public String[][] getSubInventoryList(String invOrgID) throws Exception {
        SubInventoryList subInventoryList = new SubInventoryList(invOrgID, employeeID);
        String[][] subInvName = new String[subInventoryList.size()][2];
        if (subInventoryList == null || subInventoryList.size() < 1) {
            return null;
        }
        for (int i = 0; i < subInventoryList.size(); i++) {
            SubInventory subInventory = subInventoryList.getSubInventory(i);
            subInvName[i][0] = subInventory.getValue("SECONDARY_INVENTORY_NAME");
            subInvName[i][1] = subInventory.getValue("DESCRIPTION");
        }
        return subInvName;
    }

    /**
     * Because the constructor maps null to empty, this check rejects an empty po_header_id with an
     * exception that shows the value. The lookup itself is delegated to RcvDocument, passing the
     * receiving organization, operating unit, employee and external PO number.
     */
    public PoLineList getUnRcvPoLines() throws Exception {
        if (po_header_id == null || po_header_id.length() == 0) {
            throw new Exception(new StringBuffer().append("RcvFormBean.getUnRcvPoLines():参数传递错误！po_header_id=").append(po_header_id).toString());
        }
        RcvDocument rcvDoc = new RcvDocument();
        PoDocument poDocument = new PoDocument(po_header_id);
        return rcvDoc.getUnRcvPoLines(poDocument, rcvInvOrgID, opOrgID, employeeID, externPoNum);
    }

    public String getVendorID() {
        return vendorID == null ? "" : vendorID;
    }

    public String getVendorName() {
        return vendorName == null ? "" : vendorName;
    }

    public String getVendorSiteID() {
        return vendorSiteID == null ? "" : vendorSiteID;
    }

    /**
     * Marks the delivery document, records every submitted serial in the serial-status table and
     * writes one receipt transaction per serial, all through se without committing. The order is
     * fixed: the vendor document update, the serial-status inserts, the update of serials whose
     * insert threw, then the transaction inserts. Each createPreparedSQL replaces the statement
     * before it on se. The method returns false at the first failure, and setFormInfo then rolls
     * back the connection.
     */
    public boolean putDataIntoCMCCInterface(HttpServletRequest request, SQLExcute se) throws Exception {
        HttpSession session = request.getSession();
        String docNum = request.getParameter("docNum") == null ? "" : request.getParameter("docNum");
        String receiveDate = request.getParameter("receiveDate") == null ? "" : request.getParameter("receiveDate");
        String deliverDocNum = request.getParameter("deliverDocNum") == null ? "" : request.getParameter("deliverDocNum");
        // This local vendorID is read from the request and hides the bean field, so the serial
        // rows get the form's vendor ID rather than the one passed to the constructor.
        String vendorID = request.getParameter("vendorID") == null ? "" : request.getParameter("vendorID");
        String providerID = request.getParameter("providerID") == null ? "" : request.getParameter("providerID");
        String subInventory = new String("");
        String locatorID = new String("");
        String serialNum = new String("");
        String source = new String("");
        String sql = new String("");
        String sn4Update = new String("");
        String updateSQL = "";
        String poLineLocationID = "";
        String poDistributionID = "";
        PoLine poLine = null;
        Vector updateSQLList = new Vector();
        PoLineList poLineList = (PoLineList) session.getAttribute("inv_rcv_PoLineList");
        SQLPreparedParameterList spp = null;
        // Sets status 3 on the vendor document rows whose number equals the form's deliverDocNum.
        // This must succeed before any serial is recorded.
        sql = "update CMCC_RCV_VENDOR_DOC set status = 3 where VENDOR_RCV_NUM = ?";
        spp = new SQLPreparedParameterList();
        spp.setParameter(SQLPreparedParameter.STRING, deliverDocNum);
        if (se.createPreparedSQL(sql) && se._execPreparedSQL(spp, false)) {
            // Nineteen placeholders, bound strictly by position below. Quantity and status are
            // fixed at 1, and transaction_date is parsed as yyyy-mm-dd, so receiveDate must arrive
            // in that form.
            sql = new StringBuffer().append("insert into cmcc_item_serial_status ( item_serial_id, organization_id, inventory_item_id, subinventory_code,  locator_id, serial_no, po_price, current_price, quantity, status,  po_header_id, po_line_id, po_location_id, po_distribution_id, vendor_po_doc,  vendor_rcv_num, last_update_date, last_updated_by, creation_date, created_by,  transaction_date, vendor_name, vendor_id, source ) values (  cmcc_item_serial_status_s.nextval, ?, ?, ?, ").append(" ?, ?, ?, ?, 1, 1, ").append(" ?, ?, ?, ?, ?, ").append(" ?, sysdate, ?, sysdate, ?, ").append(" to_date(?,'yyyy-mm-dd'), ?, ?, ?)").toString();
            if (se.createPreparedSQL(sql)) {
                // poLineList is not checked for null here; setFormInfo returns early when the
                // session has none.
                for (int i = 0; i < poLineList.size(); i++) {
                    poLine = poLineList.getPoLine(i);
                    if (poLine != null) {
                        subInventory = request.getParameter(new StringBuffer().append("subInv_").append(i).toString());
                        locatorID = request.getParameter(new StringBuffer().append("locator_").append(i).toString());                        
                        serialNum = request.getParameter(new StringBuffer().append("serialNum_").append(i).toString());
                        // source_i is copied as given into the source column. It comes from the
                        // form, not from the org_id comparison used for the second database.
                        source = request.getParameter(new StringBuffer().append("source_").append(i).toString());                        
                        // A line without a serialNum_i field adds no rows.
                        if (serialNum != null) {
                            String[] sn = PubFunc.split(serialNum, ",");
                            for (int j = 0; j < sn.length; j++) {
                                if (!sn[j].equals("")) {
                                    try {
                                        spp = new SQLPreparedParameterList();
                                        // Order follows the column list: the unit price fills both
                                        // po_price and current_price, the external PO number goes
                                        // to vendor_po_doc, deliverDocNum to vendor_rcv_num,
                                        // userID to both user columns, and providerID to
                                        // vendor_name.
                                        spp.setParameter(SQLPreparedParameter.INTEGER, rcvInvOrgID);
                                        spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getItemID());                                                    
                                        spp.setParameter(SQLPreparedParameter.STRING, subInventory);
                                        spp.setParameter(SQLPreparedParameter.INTEGER, locatorID);                                                    
                                        spp.setParameter(SQLPreparedParameter.STRING, sn[j]);
                                        spp.setParameter(SQLPreparedParameter.DOUBLE, poLine.getUnitPrice());
                                        spp.setParameter(SQLPreparedParameter.DOUBLE, poLine.getUnitPrice());
                                        spp.setParameter(SQLPreparedParameter.INTEGER, po_header_id);
                                        spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getPoLineID());
                                        spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getLineLocationID());
                                        spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getPoDistributionID());
                                        spp.setParameter(SQLPreparedParameter.STRING, externPoNum);
                                        spp.setParameter(SQLPreparedParameter.STRING, deliverDocNum);
                                        spp.setParameter(SQLPreparedParameter.STRING, userID);
                                        spp.setParameter(SQLPreparedParameter.STRING, userID);
                                        spp.setParameter(SQLPreparedParameter.STRING, receiveDate);
                                        spp.setParameter(SQLPreparedParameter.STRING, providerID);
                                        spp.setParameter(SQLPreparedParameter.INTEGER, vendorID);
                                        spp.setParameter(SQLPreparedParameter.STRING, source);
                                        // A false return ends the method at once. A thrown
                                        // exception is caught below and turned into a queued
                                        // update instead, so the two kinds of failure are handled
                                        // differently.
                                        if (!se._execPreparedSQL(spp, false)) {
                                            log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoCMCCInterface");
                                            log.error(new StringBuffer().append("\n 执行PreparedSQL时出错：").append(sql).toString());
                                            log.error(new StringBuffer().append("\n ItemID               =").append(poLine.getItemID()).toString());
                                            log.error(new StringBuffer().append("\n subInventory         =").append(subInventory).toString());
                                            log.error(new StringBuffer().append("\n locatorID            =").append(locatorID).toString());                                            
                                            log.error(new StringBuffer().append("\n sn                   =").append(sn[j]).toString());
                                            log.error(new StringBuffer().append("\n UnitPrice            =").append(poLine.getUnitPrice()).toString());
                                            log.error(new StringBuffer().append("\n UnitPrice            =").append(poLine.getUnitPrice()).toString());
                                            log.error(new StringBuffer().append("\n PoLineID             =").append(poLine.getPoLineID()).toString());
                                            log.error(new StringBuffer().append("\n LineLocationID       =").append(poLine.getLineLocationID()).toString());
                                            log.error(new StringBuffer().append("\n PoDistributionID     =").append(poLine.getPoDistributionID()).toString());
                                            log.error(new StringBuffer().append("\n source               =").append(source).toString());
                                            return false;
                                        }
                                    } catch (Exception ex) {
                                        // a failed insert is treated as a returned serial: its existing row is updated later
                                        updateSQL = "";
                                        // Null form values become empty strings here only for the
                                        // update parameters. The update text is rebuilt the same
                                        // way for each failing serial, and the last copy is the
                                        // one prepared later.
                                        poLineLocationID = poLine.getLineLocationID();
                                        poDistributionID = poLine.getPoDistributionID();
                                        if (vendorID == null) {
                                            vendorID = "";
                                        }
                                        if (locatorID == null) {
                                            locatorID = "";
                                        }
                                        if (poLineLocationID == null) {
                                            poLineLocationID = "";
                                        }
                                        if (poDistributionID == null) {
                                            poDistributionID = "";
                                        }
                                        // The update matches only rows for this serial whose
                                        // quantity is 0. It sets quantity and status back to 1,
                                        // stamps transaction_date with the current date rather
                                        // than receiveDate, and overwrites the PO, location and
                                        // vendor columns. Its seventeen parameters are bound by
                                        // position in an order that differs from the insert,
                                        // ending with the user ID and then the serial.
                                        updateSQL = new StringBuffer().append("update cmcc_item_serial_status set organization_id = ?, ").append("    inventory_item_id = ?, ").append("    subinventory_code = ?, ").append("    locator_id = ?, ").append("    po_price = ?, ").append("    current_price = ?, ").append("    quantity = 1, status = 1, ").append("    po_header_id = ?, ").append("    po_line_id = ?, ").append("    po_location_id = ?, ").append("    po_distribution_id = ?, ").append("    vendor_po_doc = ?, ").append("    vendor_rcv_num = ?, ").append("    transaction_date = sysdate, ").append("    vendor_name = ?, ").append("    vendor_id = ?, ").append("    source = ?, ").append("    last_update_date = sysdate, ").append("    last_updated_by = ? ").append("where serial_no = ?").append("  and quantity = 0").toString();
                                        SQLPreparedParameterList updateParams = new SQLPreparedParameterList();
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, rcvInvOrgID);
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, poLine.getItemID());
                                        updateParams.setParameter(SQLPreparedParameter.STRING, subInventory);
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, locatorID);
                                        updateParams.setParameter(SQLPreparedParameter.DOUBLE, poLine.getUnitPrice());
                                        updateParams.setParameter(SQLPreparedParameter.DOUBLE, poLine.getUnitPrice());
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, po_header_id);
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, poLine.getPoLineID());
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, poLineLocationID);
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, poDistributionID);
                                        updateParams.setParameter(SQLPreparedParameter.STRING, externPoNum);
                                        updateParams.setParameter(SQLPreparedParameter.STRING, deliverDocNum);
                                        updateParams.setParameter(SQLPreparedParameter.STRING, providerID);
                                        updateParams.setParameter(SQLPreparedParameter.INTEGER, vendorID);
                                        updateParams.setParameter(SQLPreparedParameter.STRING, source);
                                        updateParams.setParameter(SQLPreparedParameter.STRING, userID);
                                        updateParams.setParameter(SQLPreparedParameter.STRING, sn[j]);
                                        // The parameters are queued rather than run, because the
                                        // insert statement is still prepared on se and more
                                        // serials may follow. The serial is also added to
                                        // sn4Update as a quoted literal with a trailing comma,
                                        // giving 'A', and then 'A','B',.
                                        updateSQLList.add(updateParams);
                                        sn4Update = new StringBuffer().append(sn4Update).append(toSqlLiteral(sn[j])).append(",").toString();
                                        log.info("\ncom.pccw.inv.RcvFormBean: putDataIntoCMCCInterface");
                                        log.info(new StringBuffer().append("\n 执行SQL时出错：").append(sql).toString());
                                        log.info(new StringBuffer().append("\n ItemID               =").append(poLine.getItemID()).toString());
                                        log.info(new StringBuffer().append("\n subInventory         =").append(subInventory).toString());
                                        log.info(new StringBuffer().append("\n locatorID            =").append(locatorID).toString());                                            
                                        log.info(new StringBuffer().append("\n sn                   =").append(sn[j]).toString());
                                        log.info(new StringBuffer().append("\n UnitPrice            =").append(poLine.getUnitPrice()).toString());
                                        log.info(new StringBuffer().append("\n UnitPrice            =").append(poLine.getUnitPrice()).toString());
                                        log.info(new StringBuffer().append("\n PoLineID             =").append(poLine.getPoLineID()).toString());
                                        log.info(new StringBuffer().append("\n LineLocationID       =").append(poLine.getLineLocationID()).toString());
                                        log.info(new StringBuffer().append("\n PoDistributionID     =").append(poLine.getPoDistributionID()).toString());
                                        log.info(new StringBuffer().append("\n source               =").append(source).toString());
                                        log.info("\n 出错：做为已经退货的情况处理");
                                        log.info(new StringBuffer().append("\n sn4Update            =").append(sn4Update).toString());
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs only when at least one insert threw.
                if (!(updateSQLList == null || updateSQLList.size() <= 0)) {
                    String snRepeated = "";
                    log.info("\n 先判断序列号是否已经在库：");
                    // The quoted list already ends in a comma, so an empty literal closes it:
                    // 'A','B', becomes in ( 'A','B', '') . The query is plain SQL text, which is
                    // why each serial went through toSqlLiteral.
                    sn4Update = new StringBuffer().append("select serial_no from cmcc_item_serial_status where quantity = 1 and serial_no in ( ").append(sn4Update).append(" '') ").toString();
                    log.info(new StringBuffer().append("\n sql=").append(sn4Update).toString());
                    SQLRecordSet srs = new SQLRecordSet(se.conn);
                    int iLength = srs._execQuery(sn4Update);
                    // Each serial already held with quantity 1 is added to snRepeated after a
                    // space; the record set is read from row 1.
                    if (iLength > 0 && srs.gotoLine(1)) {
                        do {
                            snRepeated = new StringBuffer().append(snRepeated).append(" ").append(srs.getString("serial_no") != null ? srs.getString("serial_no") : "").toString();
                        } while (srs.next());
                    }
                    srs.close();
                    log.info(new StringBuffer().append("\n snRepeated=").append(snRepeated).toString());
                    // The queued updates run only when none of their serials is already held.
                    // Otherwise the receipt is refused and the held serials are listed in the
                    // session message.
                    if (snRepeated.trim().equals("")) {
                        log.info("\n 做为已经退货的情况处理，执行 ：update 开始");
                        // Preparing the update replaces the serial-status insert on se, which is
                        // fine at this point because all inserts are done. Each queued parameter
                        // list then runs against it in the order the serials were met.
                        if (!se.createPreparedSQL(updateSQL)) {
                            log.error(new StringBuffer().append("\n 做为已经退货的情况处理，执行 出错：").append(updateSQL).toString());
                            log.error("\n 需要往客户化接口表中写入数据 失败");
                            return false;
                        }
                        for (int i = 0; i < updateSQLList.size(); i++) {
                            SQLPreparedParameterList updateParams = (SQLPreparedParameterList) updateSQLList.get(i);
                            log.info(new StringBuffer().append("\n 执行 ").append(updateSQL).toString());
                            if (!se._execPreparedSQL(updateParams, false)) {
                                log.error(new StringBuffer().append("\n 做为已经退货的情况处理，执行 出错：").append(updateSQL).toString());
                                log.error("\n 需要往客户化接口表中写入数据 失败");
                                return false;
                            }
                        }
                        log.info("\n 做为已经退货的情况处理，执行 ：update 完成");
                    } else {
                        // The session message lists the held serials separated by spaces, for
                        // example " A B".
                        session.removeAttribute("setFormInfo_errorMsg");
                        session.setAttribute("setFormInfo_errorMsg", new StringBuffer().append("下列序列号已经在库：").append(snRepeated).toString());
                        log.info("\n 做为已经退货的情况处理，执行 出错：");
                        log.info(new StringBuffer().append("\n 下列序列号已经在库：").append(snRepeated).toString());
                        return false;
                    }
                }
                // Eight placeholders: organization, subinventory, locator, item, serial, document
                // number and the user ID twice. Quantity 1, type 'RCV' and TRANSFERED 'Y' are
                // fixed.
                sql = new StringBuffer().append("insert into cmcc_serial_transactions( SERIAL_TRANSACTION_ID, FROM_ORGANIZATION_ID, FROM_SUBINV_NAME, FROM_LOCATOR_ID,  INVENTORY_ITEM_ID, ITEM_SERIAL, QUANTITY, TRANSACTION_TYPE, DOC_NUMBER,  TRANSFERED, LAST_UPDATE_DATE, LAST_UPDATED_BY, CREATION_DATE, CREATED_BY) values ( CMCC_SERIAL_TRANSACTION_S.NEXTVAL,").append(" ?, ?, ?, ?, ?, 1, 'RCV',").append(" ?, 'Y', sysdate, ?, sysdate, ?)").toString();
                log.info("\n com.obmemex.inv.RcvFormBean: putDataIntoCMCCInterface");
                log.info(new StringBuffer().append("\n createPreparedSQL：").append(sql).toString());
                if (se.createPreparedSQL(sql)) {
                    // This second pass walks the same lines and serials again, so every non-empty
                    // serial, including those handled by the queued update, gets one transaction
                    // row carrying docNum.
                    for (int i = 0; i < poLineList.size(); i++) {
                        poLine = poLineList.getPoLine(i);
                        if (poLine != null) {
                            subInventory = request.getParameter(new StringBuffer().append("subInv_").append(i).toString());
                            locatorID = request.getParameter(new StringBuffer().append("locator_").append(i).toString());                        
                            serialNum = request.getParameter(new StringBuffer().append("serialNum_").append(i).toString());
                            if (serialNum != null) {
                                String[] sn = PubFunc.split(serialNum, ",");
                                for (int j = 0; j < sn.length; j++) {
                                    if (!sn[j].equals("")) {
                                        spp = new SQLPreparedParameterList();
                                        spp.setParameter(SQLPreparedParameter.INTEGER, rcvInvOrgID);
                                        spp.setParameter(SQLPreparedParameter.STRING, subInventory);
                                        spp.setParameter(SQLPreparedParameter.INTEGER, locatorID);                                                    
                                        spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getItemID());
                                        spp.setParameter(SQLPreparedParameter.STRING, sn[j]);
                                        spp.setParameter(SQLPreparedParameter.STRING, docNum);
                                        spp.setParameter(SQLPreparedParameter.STRING, userID);
                                        spp.setParameter(SQLPreparedParameter.STRING, userID);
                                        log.info(new StringBuffer().append("\n 执行PreparedSQL：").append(sql).toString());
                                        log.info(new StringBuffer().append("\n subInventory =").append(subInventory).toString());
                                        log.info(new StringBuffer().append("\n locatorID    =").append(locatorID).toString());
                                        log.info(new StringBuffer().append("\n ItemID       =").append(poLine.getItemID()).toString());
                                        log.info(new StringBuffer().append("\n sn           =").append(sn[j]).toString());
                                        if (!se._execPreparedSQL(spp)) {
                                            log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoCMCCInterface");
                                            log.error(new StringBuffer().append("\n 执行PreparedSQL时出错：").append(sql).toString());
                                            log.error(new StringBuffer().append("\n subInventory     =").append(subInventory).toString());
                                            log.error(new StringBuffer().append("\n locatorID        =").append(locatorID).toString());
                                            log.error(new StringBuffer().append("\n ItemID           =").append(poLine.getItemID()).toString());
                                            log.error(new StringBuffer().append("\n sn               =").append(sn[j]).toString());
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoCMCCInterface");
                    log.error(new StringBuffer().append("\n createPreparedSQL时出错：").append(sql).toString());
                    return false;
                }
            } else {
                log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoCMCCInterface");
                log.error(new StringBuffer().append("\n createPreparedSQL时出错：").append(sql).toString());
                return false;
            }
        } else {
            log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoCMCCInterface");
            log.error(new StringBuffer().append("\n 执行SQL时出错：").append(sql).toString());
            return false;
        }
        return true;
    }

    /**
     * Writes one header row and the receipt's line rows into the receiving interface tables under
     * import_request_id, which callQrcvImportAPI later validates and imports. Line rows are
     * written only for lines whose delivered_i quantity is above zero. For any po_type other than
     * "手机", including null, a line can be split into several rows by the PIC_i and PICNum_i box
     * fields; for "手机" each line gives one row. The method returns false at the first failed
     * statement and leaves commit or rollback to setFormInfo.
     */
    public boolean putDataIntoOracleAppInterface(HttpServletRequest request, SQLExcute se, String po_type, String import_request_id) throws Exception {
        log.info("\ncom.pccw.inv.RcvFormBean: putDataIntoOracleAppInterface 开始");
        HttpSession session = request.getSession();
        String docNum = request.getParameter("docNum") == null ? "" : request.getParameter("docNum");
        String receiveDate = request.getParameter("receiveDate") == null ? "" : request.getParameter("receiveDate");
        String sql = "select qrcv_import_request_s.nextval from dual";
        String subInventory = new String("");
        String locatorID = new String("");
        String deliveredNum = new String("");
        String pic = new String("");
        String picNum = new String("");
        // The document number is stored in the session as rcv_doc_num before anything is written,
        // so it is there even when this method fails.
        session.removeAttribute("rcv_doc_num");
        session.setAttribute("rcv_doc_num", docNum);
        log.info(new StringBuffer().append("\n docNum=").append(docNum).toString());
        log.info(new StringBuffer().append("\n receiveDate=").append(receiveDate).toString());
        PoLine poLine = null;
        PoLineList poLineList = (PoLineList) session.getAttribute("inv_rcv_PoLineList");
        SQLPreparedParameterList spp = null;
        // The header gets shipment type 'M', a fixed status literal and the receipt date parsed as
        // yyyy-mm-dd. Vendor, vendor site, PO header and organization come from the bean fields,
        // not from the request.
        sql = new StringBuffer().append("insert into qrcv_headers_interface ( IMPORT_REQUEST_ID, SHIPMENT_NUMBER, SHIPMENT_TYPE, VENDOR_ID,  VENDOR_SITE_ID,PO_HEADER_ID, TRANSACTION_DATE, STATUS, ORGANIZATION_ID,  LAST_UPDATE_DATE, LAST_UPDATED_BY, CREATION_DATE, CREATED_BY ) values ( ").append("?, ?, 'M', ?, ?, ?, to_date(?,'yyyy-mm-dd'), '未导入', ?, sysdate, ?, sysdate, ?)").toString();
        log.info(new StringBuffer().append("\n sql=").append(sql).toString());
        spp = new SQLPreparedParameterList();
        spp.setParameter(SQLPreparedParameter.INTEGER, import_request_id);
        spp.setParameter(SQLPreparedParameter.STRING, docNum);
        spp.setParameter(SQLPreparedParameter.INTEGER, vendorID);
        spp.setParameter(SQLPreparedParameter.INTEGER, vendorSiteID);
        spp.setParameter(SQLPreparedParameter.INTEGER, po_header_id);
        spp.setParameter(SQLPreparedParameter.STRING, receiveDate);
        spp.setParameter(SQLPreparedParameter.INTEGER, rcvInvOrgID);
        spp.setParameter(SQLPreparedParameter.STRING, userID);
        spp.setParameter(SQLPreparedParameter.STRING, userID);
        // The line rows are written only after the header insert succeeded on the same connection.
        if (se.createPreparedSQL(sql) && se._execPreparedSQL(spp, false)) {
            log.info(new StringBuffer().append("\n po_type=").append(po_type).toString());
            // A null po_type takes this box-splitting branch too.
            if (po_type == null || !po_type.equals("手机")) {
                // Eighteen placeholders: status and coding_status are fixed literals, box_sequence
                // takes the box label and ATTRIBUTE20 the running line counter.
                sql = new StringBuffer().append("insert into qrcv_lines_interface ( import_request_id, line_number, organization_id, po_item_id, item_description, unit_of_measure,  quantity, deliver_to_location_id, subinventory, locator_id, po_line_location_id, po_distribution_id,  status, coding_status, last_update_date, last_updated_by, creation_date, created_by, box_sequence, ATTRIBUTE20 ) values (").append("?,?,?").append(",?,?,?,?,?,?,?,?,?,'未验证','不可申请', ").append("sysdate, ?, sysdate, ?, ?, ?)").toString();
                log.info(new StringBuffer().append(" we call the sql is:>>>>>>>>>>>>>>>>>").append(sql).toString());
                if (se.createPreparedSQL(sql)) {                    
                    // k counts the received lines; each box of a line gets line number k * 100 + box index
                    int k = 1;
                    for (int i = 0; i < poLineList.size(); i++) {
                        poLine = poLineList.getPoLine(i);
                        if (poLine != null) {
                            log.info(new StringBuffer().append("\n poLine=").append(poLine).toString());
                            subInventory = request.getParameter(new StringBuffer().append("subInv_").append(i).toString());
                            locatorID = request.getParameter(new StringBuffer().append("locator_").append(i).toString());                        
                            deliveredNum = request.getParameter(new StringBuffer().append("delivered_").append(i).toString());
                            pic = request.getParameter(new StringBuffer().append("PIC_").append(i).toString());
                            picNum = request.getParameter(new StringBuffer().append("PICNum_").append(i).toString());
                            log.info(new StringBuffer().append("\n subInventory=").append(subInventory).toString());
                            log.info(new StringBuffer().append("\n locatorID=").append(locatorID).toString());
                            log.info(new StringBuffer().append("\n deliveredNum=").append(deliveredNum).toString());                            
                            log.info(new StringBuffer().append("\n pic=").append(pic).toString());
                            log.info(new StringBuffer().append("\n picNum=").append(picNum).toString());
                            double deliverDouble = 0.0;
                            // A blank or missing delivered_i counts as 0 and skips the line. A
                            // non-numeric value makes Double.parseDouble throw; the exception
                            // reaches setFormInfo and rolls everything back.
                            deliveredNum = PubFunc.toTrim(deliveredNum);
                            if (deliveredNum.equals("")) {
                                deliveredNum = "0";
                            }
                            deliverDouble = Double.parseDouble(deliveredNum);                           
                            if (deliverDouble <= 0) {                               
                                // continue also skips k++ below, so k counts only lines that were
                                // actually received.
                                continue;
                            }
                            if (pic == null) {
                                pic = "";
                            }
                            if (picNum == null) {
                                picNum = "";
                            }
                            // With no PICNum_i the whole delivered quantity goes into one box row:
                            // delivered 5 gives a single row of 5. With PIC_i "B1,B2" and PICNum_i
                            // "3,2" the line gives two rows, 3 labelled B1 and 2 labelled B2. The
                            // box quantities are not compared with delivered_i.
                            if (picNum.equals("")) {
                                picNum = deliveredNum;
                            }
                            String[] picSub = PubFunc.split(pic, ",");
                            String[] picSubNum = PubFunc.split(picNum, ",");
                            // Empty quantity entries are skipped but still use up their index j,
                            // so labels stay matched to quantities by position.
                            for (int j = 0; j < picSubNum.length; j++) {
                                if (!picSubNum[j].equals("")) {
                                    log.info(new StringBuffer().append("\n picSubNum[").append(j).append("]=").append(picSubNum[j]).toString());
                                    spp = new SQLPreparedParameterList();
                                    spp.setParameter(SQLPreparedParameter.INTEGER, import_request_id);
                                    // The line number is k * 100 + j + 1. For the second received
                                    // line (k = 2), box index 0 gives 201 and box index 1 gives
                                    // 202. Numbers stay unique as long as no line has more than
                                    // 100 boxes.
                                    spp.setParameter(SQLPreparedParameter.INTEGER, new StringBuffer().append(k * 100 + j + 1).append("").toString());
                                    spp.setParameter(SQLPreparedParameter.INTEGER, rcvInvOrgID);
                                    spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getItemID());
                                    spp.setParameter(SQLPreparedParameter.STRING, poLine.getItemDescription());
                                    spp.setParameter(SQLPreparedParameter.STRING, poLine.getUnitMeasLookupCode());
                                    // The box quantity string is bound as a double, and the
                                    // ship-to location ID as a string, while the other IDs are
                                    // integers.
                                    spp.setParameter(SQLPreparedParameter.DOUBLE, picSubNum[j]);
                                    spp.setParameter(SQLPreparedParameter.STRING, poLine.getShipToLocationID());
                                    spp.setParameter(SQLPreparedParameter.STRING, subInventory);
                                    spp.setParameter(SQLPreparedParameter.INTEGER, locatorID);                                                    
                                    spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getLineLocationID());
                                    spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getPoDistributionID());
                                    spp.setParameter(SQLPreparedParameter.STRING, userID);
                                    spp.setParameter(SQLPreparedParameter.STRING, userID);
                                    spp.setParameter(SQLPreparedParameter.STRING, picSub[j]);
                                    // ATTRIBUTE20 stores k, which groups all box rows of one
                                    // received line.
                                    spp.setParameter(SQLPreparedParameter.INTEGER, new StringBuffer().append(k).append("").toString());
                                    log.info(new StringBuffer().append("\n 执行PreparedSQL：").append(sql).toString());
                                    log.info(new StringBuffer().append("\n line_number          =").append(k * 100 + j + 1).append("").toString());
                                    log.info(new StringBuffer().append("\n itemID               =").append(poLine.getItemID()).toString());
                                    log.info(new StringBuffer().append("\n itemDesc             =").append(poLine.getItemDescription()).toString());
                                    log.info(new StringBuffer().append("\n unit_of_measure      =").append(poLine.getUnitMeasLookupCode()).toString());
                                    log.info(new StringBuffer().append("\n deliveredNum         =").append(picSubNum[j]).toString());
                                    log.info(new StringBuffer().append("\n ShipToLocationID     =").append(poLine.getShipToLocationID()).toString());
                                    log.info(new StringBuffer().append("\n subInventory         =").append(subInventory).toString());
                                    log.info(new StringBuffer().append("\n locatorID            =").append(locatorID).toString());                                                    
                                    log.info(new StringBuffer().append("\n LineLocationID       =").append(poLine.getLineLocationID()).toString());
                                    log.info(new StringBuffer().append("\n PoDistributionID     =").append(poLine.getPoDistributionID()).toString());
                                    log.info(new StringBuffer().append("\n box_sequence         =").append(picSub[j]).toString());
                                    log.info(new StringBuffer().append("\n attribute20          =").append(k).append("").toString());
                                    if (!se._execPreparedSQL(spp)) {
                                        log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoOracleAppInterface");
                                        log.error(new StringBuffer().append("\n 执行PreparedSQL时出错：").append(sql).toString());
                                        log.error(new StringBuffer().append("\n line_number          =").append(k * 100 + j + 1).append("").toString());
                                        log.error(new StringBuffer().append("\n itemID               =").append(poLine.getItemID()).toString());
                                        log.error(new StringBuffer().append("\n itemDesc             =").append(poLine.getItemDescription()).toString());
                                        log.error(new StringBuffer().append("\n unit_of_measure      =").append(poLine.getUnitMeasLookupCode()).toString());
                                        log.error(new StringBuffer().append("\n deliveredNum         =").append(picSubNum[j]).toString());
                                        log.error(new StringBuffer().append("\n ShipToLocationID     =").append(poLine.getShipToLocationID()).toString());
                                        log.error(new StringBuffer().append("\n subInventory         =").append(subInventory).toString());
                                        log.error(new StringBuffer().append("\n locatorID            =").append(locatorID).toString());                                                        
                                        log.error(new StringBuffer().append("\n LineLocationID       =").append(poLine.getLineLocationID()).toString());
                                        log.error(new StringBuffer().append("\n PoDistributionID     =").append(poLine.getPoDistributionID()).toString());
                                        log.error(new StringBuffer().append("\n box_sequence         =").append(picSub[j]).toString());
                                        log.error(new StringBuffer().append("\n attribute20          =").append(k).append("").toString());
                                        return false;
                                    }
                                }
                            }
                            k++;
                            log.info(new StringBuffer().append("\n i=").append(i).toString());
                        }
                    }
                } else {
                    log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoOracleAppInterface");
                    log.error(new StringBuffer().append("\n createPreparedSQL时出错：").append(sql).toString());
                    return false;
                }
            } else {
                // Sixteen placeholders and no box columns, so each received line gives exactly one
                // row.
                sql = new StringBuffer().append("insert into qrcv_lines_interface ( import_request_id, line_number, organization_id, po_item_id, item_description, unit_of_measure,  quantity, deliver_to_location_id, subinventory, locator_id, po_line_location_id, po_distribution_id,  status, coding_status, last_update_date, last_updated_by, creation_date, created_by ) values (").append("?,?,?").append(",?,?,?,?,?,?,?,?,?,'未验证','不可申请', ").append("sysdate, ?, sysdate, ?)").toString();
                log.info(new StringBuffer().append("\n sql=").append(sql).toString());
                if (se.createPreparedSQL(sql)) {
                    log.info(new StringBuffer().append("\n poLineList=").append(poLineList).toString());
                    log.info(new StringBuffer().append("\n poLineList.size()=").append(poLineList.size()).toString());
                    for (int i = 0; i < poLineList.size(); i++) {
                        poLine = poLineList.getPoLine(i);
                        if (poLine != null) {
                            subInventory = request.getParameter(new StringBuffer().append("subInv_").append(i).toString());
                            locatorID = request.getParameter(new StringBuffer().append("locator_").append(i).toString());                        
                            deliveredNum = request.getParameter(new StringBuffer().append("delivered_").append(i).toString());
                            log.info(new StringBuffer().append("\n subInventory=").append(subInventory).toString());
                            log.info(new StringBuffer().append("\n locatorID=").append(locatorID).toString());
                            log.info(new StringBuffer().append("\n deliveredNum=").append(deliveredNum).toString());
                            double deliverDouble = 0.0;
                            deliveredNum = PubFunc.toTrim(deliveredNum);
                            if (deliveredNum.equals("")) {
                                deliveredNum = "0";
                            }
                            deliverDouble = Double.parseDouble(deliveredNum);
                            if (deliverDouble <= 0) {                                
                                continue;
                            }
                            spp = new SQLPreparedParameterList();
                            spp.setParameter(SQLPreparedParameter.INTEGER, import_request_id);
                            spp.setParameter(SQLPreparedParameter.INTEGER, new StringBuffer().append(i + 1).append("").toString());
                            spp.setParameter(SQLPreparedParameter.INTEGER, rcvInvOrgID);
                            spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getItemID());
                            spp.setParameter(SQLPreparedParameter.STRING, poLine.getItemDescription());
                            spp.setParameter(SQLPreparedParameter.STRING, poLine.getUnitMeasLookupCode());
                            // The line's whole delivered quantity goes into this single row.
                            spp.setParameter(SQLPreparedParameter.DOUBLE, deliveredNum);
                            spp.setParameter(SQLPreparedParameter.STRING, poLine.getShipToLocationID());
                            spp.setParameter(SQLPreparedParameter.STRING, subInventory);
                            spp.setParameter(SQLPreparedParameter.INTEGER, locatorID);                                                    
                            spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getLineLocationID());
                            spp.setParameter(SQLPreparedParameter.INTEGER, poLine.getPoDistributionID());
                            spp.setParameter(SQLPreparedParameter.STRING, userID);
                            spp.setParameter(SQLPreparedParameter.STRING, userID);
                            log.info(new StringBuffer().append("\n 执行PreparedSQL：").append(sql).toString());
                            log.info(new StringBuffer().append("\n line_number          =").append(i + 1).append("").toString());
                            log.info(new StringBuffer().append("\n itemID               =").append(poLine.getItemID()).toString());
                            log.info(new StringBuffer().append("\n itemDesc             =").append(poLine.getItemDescription()).toString());
                            log.info(new StringBuffer().append("\n unit_of_measure      =").append(poLine.getUnitMeasLookupCode()).toString());
                            log.info(new StringBuffer().append("\n deliveredNum         =").append(deliveredNum).toString());
                            log.info(new StringBuffer().append("\n ShipToLocationID     =").append(poLine.getShipToLocationID()).toString());
                            log.info(new StringBuffer().append("\n subInventory         =").append(subInventory).toString());
                            log.info(new StringBuffer().append("\n locatorID            =").append(locatorID).toString());                                            
                            log.info(new StringBuffer().append("\n LineLocationID       =").append(poLine.getLineLocationID()).toString());
                            log.info(new StringBuffer().append("\n PoDistributionID     =").append(poLine.getPoDistributionID()).toString());
                            if (!se._execPreparedSQL(spp)) {
                                log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoOracleAppInterface");
                                log.error(new StringBuffer().append("\n 执行PreparedSQL时出错：").append(sql).toString());
                                log.error(new StringBuffer().append("\n line_number          =").append(i + 1).append("").toString());
                                log.error(new StringBuffer().append("\n itemID               =").append(poLine.getItemID()).toString());
                                log.error(new StringBuffer().append("\n itemDesc             =").append(poLine.getItemDescription()).toString());
                                log.error(new StringBuffer().append("\n unit_of_measure      =").append(poLine.getUnitMeasLookupCode()).toString());
                                log.error(new StringBuffer().append("\n deliveredNum         =").append(deliveredNum).toString());
                                log.error(new StringBuffer().append("\n ShipToLocationID     =").append(poLine.getShipToLocationID()).toString());
                                log.error(new StringBuffer().append("\n subInventory         =").append(subInventory).toString());
                                log.error(new StringBuffer().append("\n locatorID            =").append(locatorID).toString());                                                
                                log.error(new StringBuffer().append("\n LineLocationID       =").append(poLine.getLineLocationID()).toString());
                                log.error(new StringBuffer().append("\n PoDistributionID     =").append(poLine.getPoDistributionID()).toString());
                                return false;
                            }
                            log.info(new StringBuffer().append("\n i=").append(i).toString());
                        }
                    }
                } else {
                    log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoOracleAppInterface");
                    log.error(new StringBuffer().append("\n createPreparedSQL时出错：").append(sql).toString());
                    return false;
                }
            }
        } else {
            log.error("\ncom.pccw.inv.RcvFormBean: putDataIntoOracleAppInterface");
            log.error(new StringBuffer().append("\n 执行SQL时出错：").append(sql).toString());
            return false;
        }
        log.info("\ncom.pccw.inv.RcvFormBean: putDataIntoOracleAppInterface 完成");
        return true;
    }

    /**
     * Entry point for submitting the form. It returns false at once when the session has no
     * inv_rcv_PoLineList. Each later step runs only if the one before returned true; btn carries
     * that result to a single commit or rollback of both connections at the end.
     */
    public boolean setFormInfo(HttpServletRequest request, String po_type) throws Exception {
        HttpSession session = request.getSession();
        Profile profile = (Profile) session.getAttribute("Profile");
        PoLineList poLineList = (PoLineList) session.getAttribute("inv_rcv_PoLineList");
        String sql = new String("");
        String import_request_id = new String("");
        if (poLineList == null) {
            return false;
        }
        // se.conn is the main connection shared by the interface writes, the serial tables and the
        // import package, so they commit or roll back together.
        SQLExcute se = new SQLExcute();
        SQLRecordSet srs = new SQLRecordSet(se.conn);
        sql = "select qrcv_import_request_s.nextval from dual";
        log.info(new StringBuffer().append(" we call the sql is:>>>>>>>>>>>").append(sql).toString());
        // The sequence query must return exactly one row. Otherwise the main connection is closed
        // and false is returned before the second connection is opened.
        if (srs._execQuery(sql) != 1) {
            srs.close();
            se.close();
            return false;
        }
        // The next sequence value becomes the import request ID that ties together the header, the
        // lines and the import package calls.
        import_request_id = srs.getString(1);
        srs.close();
        // The second connection is opened on every submission, but only "手机" submissions write to
        // it. It is committed or rolled back and then closed along with the main one.
        Connection sqlServerConn = new SQLConnection().createSQLServerConn();
        boolean btn = false;
        try {
            if (po_type != null && po_type.equals("手机")) {
                log.info("\nRcvFormBean: 手机的采购接收，需要调用手机平台的api");
                btn = callThirdPartyAPI(request, sqlServerConn);
                log.info(new StringBuffer().append("\nRcvFormBean: 调用手机平台的api的操作结果：").append(btn).toString());
                if (!btn) {
                    log.error("\nRcvFormBean: setFormInfo: callThirdPartyAPI return false");
                }
            } else {
                // Other purchase types skip the second database and go straight to the interface
                // tables.
                btn = true;
            }
            log.info("\nRcvFormBean: 往oracle application接口表中写入数据  ------> 开始");
            // The interface rows are written only if the second database step succeeded or was
            // skipped.
            if (btn) {
                btn = putDataIntoOracleAppInterface(request, se, po_type, import_request_id);
            }
            if (!btn) {
                log.error("\nRcvFormBean: setFormInfo: putDataIntoOracleAppInterface return false");
            }
            log.info(new StringBuffer().append("\nRcvFormBean: 往oracle application接口表中写入数据，操作结果：").append(btn).toString());
            if (po_type != null && po_type.equals("手机")) {
                log.info("\nRcvFormBean: 手机的采购接收，需要往客户化接口表中写入数据");
                // For "手机" the serial tables are filled only after the interface rows were written
                // successfully.
                if (btn) {
                    btn = putDataIntoCMCCInterface(request, se);
                }
                if (!btn) {
                    log.error("\nRcvFormBean: setFormInfo: putDataIntoCMCCInterface return false");
                }
                log.info(new StringBuffer().append("\nRcvFormBean: 需要往客户化接口表中写入数据 完成：").append(btn).toString());
            }
            log.info("\nRcvFormBean: 调用QRCV_IMPORT_PKG  ------> 开始");
            if (btn) {
                log.info("\nRcvFormBean: 采购接收 调用 OAPubFunc.globalInitialize");
                // A missing Profile throws here; the exception is caught below and ends in a
                // rollback.
                log.info(new StringBuffer().append("\n userID = ").append(profile.getUserID()).toString());
                log.info(new StringBuffer().append("\n respID = ").append(profile.getRespID()).toString());
                log.info(new StringBuffer().append("\n respAppID = ").append(profile.getRespApplID()).toString());
                log.info(new StringBuffer().append("\n opOrgID = ").append(profile.getOpOrgID()).toString());
                // Runs on se.conn right before the import package, with the user, responsibility
                // and responsibility application IDs from the session Profile.
                OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
                btn = callQrcvImportAPI(request, se, po_type, import_request_id);
            }
            if (!btn) {
                log.error("\nRcvFormBean: setFormInfo: callQrcvImportAPI return false");
            }
            log.info(new StringBuffer().append("\nRcvFormBean: 调用QRCV_IMPORT_PKG，操作结果：").append(btn).toString());
        } catch (Exception ex) {
            log.error("\nRcvFormBean: setFormInfo: Exception");
            log.error(ex.toString());
            sqlServerConn.rollback();
            sqlServerConn.close();
            se._rollback();
            se.close();
            return false;
        }
        // The second connection is committed before the main one. On false both are rolled back,
        // and in either case both are then closed.
        if (btn) {
            sqlServerConn.commit();
            se._commit();
            log.info("\nRcvFormBean: setFormInfo: commit");
        } else {
            sqlServerConn.rollback();
            se._rollback();
            log.error("\nRcvFormBean: setFormInfo: rollback");
        }
        sqlServerConn.close();
        se.close();
        return btn;
    }
}
