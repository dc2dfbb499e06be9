/*
 * Looks up four text values for one operating organization through the stored procedure
 * Get_Vendor_Initialize: the pay and prepay ccid, and the pay group code and description. It keeps
 * them in instance fields that the getters read. The public lookup opens and closes its own
 * SQLExcute, while the private one runs through PrcRecordSet on a connection passed in by the
 * caller and clears the fields first. listAllOpOrgVendorInit walks the organization records from
 * HrOpUnitsList.hrOpUnitRecord and runs the private lookup for each on one shared SQLExcute. It
 * then copies the fields into a new VendorInfoInitializeVo per row, so each lookup's values must
 * be read before the next lookup runs.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.HrOpUnitsList;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VendorInfoInitialize extends OAObjectList {
    /**
     * Cached class object, filled the first time the initializer of log below runs.
     */
    static Class vendorInfoInitializeClass;
    /**
     * Logger for this class, found by name through classForName; a class that cannot be found
     * surfaces as NoClassDefFoundError while the class is being initialized.
     */
    private static Log log = LogFactory
            .getLog(vendorInfoInitializeClass == null ? (vendorInfoInitializeClass = classForName("com.obmemex.vendor.VendorInfoInitialize"))
                    : vendorInfoInitializeClass);
    /**
     * Stays null until a lookup returns a non-null value, and keeps an earlier value when a later
     * lookup through the own-connection variant returns null.
     */
    private String payCcid = null;

    /**
     * Set from message slot 1; follows the same null rules as payCcid.
     */
    private String prepayCcid = null;

    /**
     * Set from message slot 2; follows the same null rules as payCcid.
     */
    private String payGroupCode = null;

    /**
     * Set from message slot 3; follows the same null rules as payCcid.
     */
    private String payGroupDesc = null;

    /**
     * Leaves all four fields null; either lookup and listAllOpOrgVendorInit can be called on an
     * instance built this way.
     */
    public VendorInfoInitialize() {

    }

    /**
     * Runs the lookup at construction. Database errors are printed and thrown.
     */
    public VendorInfoInitialize(String opOrgID) throws Exception {
        getInitializeInfo(opOrgID);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can be
     * used in a static field initializer, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException ex) {
            throw (new NoClassDefFoundError(ex.getMessage()));
        }
    }

    /**
     * Variant that runs on a connection owned by the caller and does not close it. Message slots 0
     * to 3 fill the four fields; slot 4 is read but never used, and an error is printed and thrown.
     */
    private void getInitializeInfo(String opOrgID, SQLExcute se)
            throws Exception {
        // Clearing first matters in listAllOpOrgVendorInit, where one instance serves every
        // organization. Without it, an organization whose results come back null would carry over
        // the previous organization's values.
        payCcid = null;
        prepayCcid = null;
        payGroupCode = null;
        payGroupDesc = null;
        try {
            String[] p = { opOrgID };
            // Seven placeholders for one IN parameter followed by six OUT parameters; the order
            // and types set below must match the procedure's signature.
            String sql = "QPO_VENDORS_WEB_PKG.Get_Vendor_Initialize( ?,?,?,?,?,?,?)";
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            // The organization id is the only input; the six outputs that follow have the types
            // INTEGER, INTEGER, STRING, STRING, INTEGER, STRING.
            pl.setParameter(SQLProcedureParameter.STRING, (String) p[0],
                    SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);

            // Runs on the caller's connection so one connection serves many calls
            PrcRecordSet prs = new PrcRecordSet(sql, pl, "p_rs_count", se.conn);
            SQLProcedureMessage message;
            // A null message list leaves all four fields null.
            SQLProcedureMessageList procedureMessageList = prs
                    .getMessageList();
            // Each field is assigned only when its message is non-null. A null result therefore
            // leaves the field null, as cleared at the start of this lookup.
            if (procedureMessageList != null) {
                message = procedureMessageList.getMessage(0);
                if (message != null && message.getMessage() != null) {
                    payCcid = message.getMessage();
                }
                message = procedureMessageList.getMessage(1);
                if (message != null && message.getMessage() != null) {
                    prepayCcid = message.getMessage();
                }
                message = procedureMessageList.getMessage(2);
                if (message != null && message.getMessage() != null) {
                    payGroupCode = message.getMessage();
                }
                message = procedureMessageList.getMessage(3);
                if (message != null && message.getMessage() != null) {
                    payGroupDesc = message.getMessage();
                }
                message = procedureMessageList.getMessage(4);
            }
        }catch (Exception e){
            // The trace is printed and the same exception is rethrown, so the caller sees the
            // original failure. Fields assigned before the failure keep their new values and the
            // rest stay null.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Opens and always closes its own SQLExcute. Slots 4 and 5 go into locals that are never
     * returned, and any exception is printed and thrown.
     */
    public void getInitializeInfo(String opOrgID) throws Exception {
        SQLProcedureMessageList procedureMessageList;
        SQLProcedureMessage message;
        String strRecNum = "", strErrorInfo = "";
        // Declared outside try so finally can close it; it stays null if the SQLExcute constructor
        // throws.
        SQLExcute se = null;
        try {
            se = new SQLExcute();

            String[] p = { opOrgID };

            String sql = "QPO_VENDORS_WEB_PKG.Get_Vendor_Initialize( ?,?,?,?,?,?,?)";
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            // Same parameter list as in the private variant, built again here.
            pl.setParameter(SQLProcedureParameter.STRING, (String) p[0],
                    SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.INTEGER, null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, null,
                    SQLProcedureParameter.OUT);

            // When execProcedure returns false, the message list is not read and the fields keep
            // whatever they held before, which is null on a new instance.
            if (se.execProcedure(sql, true, pl)) {
                procedureMessageList = se.callReturnMessageList;
                if (procedureMessageList != null) {
                    // Same slot mapping as the private variant: 0 payCcid, 1 prepayCcid, 2
                    // payGroupCode, 3 payGroupDesc. The fields are not cleared first, so a null
                    // slot leaves the earlier value in place.
                    message = procedureMessageList.getMessage(0);
                    if (message != null && message.getMessage() != null) {
                        payCcid = message.getMessage();
                    }
                    message = procedureMessageList.getMessage(1);
                    if (message != null && message.getMessage() != null) {
                        prepayCcid = message.getMessage();
                    }
                    message = procedureMessageList.getMessage(2);
                    if (message != null && message.getMessage() != null) {
                        payGroupCode = message.getMessage();
                    }
                    message = procedureMessageList.getMessage(3);
                    if (message != null && message.getMessage() != null) {
                        payGroupDesc = message.getMessage();
                    }

                    message = procedureMessageList.getMessage(4);
                    if (message != null && message.getMessage() != null) {
                        strRecNum = message.getMessage();
                    }
                    message = procedureMessageList.getMessage(5);
                    if (message != null && message.getMessage() != null) {
                        strErrorInfo = message.getMessage();
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (se != null) {
                // Runs on success and on failure, so a connection, once created, is closed before
                // the method returns or throws.
                se.close();
            }
            se = null;
        }
    }

    /**
     * Each getter returns what the most recent lookup left, or null if no lookup has set a value.
     */
    public String getPayCcid() {
        return payCcid;
    }

    public String getPayGroupCode() {
        return payGroupCode;
    }

    public String getPayGroupDesc() {
        return payGroupDesc;
    }

    public String getPrepayCcid() {
        return prepayCcid;
    }

    /**
     * Returns one VendorInfoInitializeVo per organization row, in the record set's order. An empty
     * list comes back when hrOpUnitRecord returns null or no rows.
     */
    public List listAllOpOrgVendorInit(Profile profile) throws Exception {

        List list = new ArrayList();

        SQLRecordSet sr = null;
        SQLExcute se = null;
        try {
            // Opened once before the loop and passed to every lookup, so all organizations share
            // one connection rather than one each.
            se = new SQLExcute();

            sr = HrOpUnitsList.hrOpUnitRecord(profile);

            if (sr != null) {
                while (sr.next()) {
                    VendorInfoInitializeVo vo = new VendorInfoInitializeVo();
                    // The lookup changes this object's fields, so they must be copied into vo
                    // straight after it. An organization whose values come back null gets null
                    // values.
                    getInitializeInfo(sr.getString("ORGANIZATION_ID"),se);
                    vo.setPayCcid(getPayCcid());
                    vo.setPayGroupCode(getPayGroupCode());
                    vo.setPayGroupDesc(getPayGroupDesc());
                    vo.setPrepayCcid(getPrepayCcid());
                    // The id stored in vo is trimmed, while the lookup above received the
                    // untrimmed value.
                    vo.setOpOrgId(PubFunc.toTrim(sr.getString("ORGANIZATION_ID")));
                    vo.setOpOrgName(PubFunc.toTrim(sr.getString("NAME")));
                    list.add(vo);
                    vo =null;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // The record set is closed before the connection, and both are closed whether the loop
            // finished or threw.
            if (sr != null) {
                sr.close();
            }
            sr = null;

            if (se != null) {
                se.close();
            }
            se = null;
        }

        return list;

    }

}
