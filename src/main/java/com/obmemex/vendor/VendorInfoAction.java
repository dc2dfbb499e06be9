/*
 * Serves the supplier maintenance screens as a Struts action. execute reads the targetAction
 * request parameter, calls one insert, update or search method, stores IDs and error text as
 * request attributes, and picks the forward name. Each write method resets one section of the
 * VendorInfoForm, takes the Profile from the session, binds form values by position to a
 * QPO_VENDORS_WEB_PKG stored procedure through SQLExcute, and reads the OUT values back by index
 * from callReturnMessageList. It rolls back when the returned status is not "0", then commits and
 * closes. The two list methods bind named parameters instead and hand the connection to
 * PrcRecordSet, which is stored in the request for the page.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts normally creates one instance of an Action and reuses it for every request, so these
 * fields are shared between concurrent requests. The methods below keep per-request data in
 * parameters and local variables, and each database method opens and closes its own SQLExcute.
 */
public class VendorInfoAction extends Action {

    String ErrorInfo;
    String[] addHeaderInfo;
    /**
     * Assigned by the_init at the start of every execute call, from the ActionServlet that owns
     * this action.
     */
    public ServletContext context;
    String target = new String("");
    String targetAction = "";


    /**
     * Starts ErrorInfo as an empty string and sizes addHeaderInfo to four slots, the same length
     * as the array addVendorHeader returns.
     */
    public VendorInfoAction() {
        ErrorInfo = "";
        addHeaderInfo = new String[4];

    }


    /**
     * Inserts one bank account row for a vendor site through Insert_Vendor_Bank_Row. It returns
     * the error text the procedure reports, or the exception text if something threw, or "" when
     * neither appears. execute treats a non-empty result as failure: it keeps the user on the
     * addBank forward and otherwise moves to updateSite.
     */
    public String addVendorBanks(ActionForm form,
                                 HttpServletRequest request,String vendorID,String vendorSiteID) throws Exception{
        System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
        String  strAddErrorInfo = "";
        String strVendorCode = "";
        String strVendorID ="";
        String strVendorSiteID = "";
        String strBankAccountUsesId ="";
        String strNum = "";
        HttpSession session = request.getSession();
        ((VendorInfoForm)form).resetBank(request);

        // This method owns this SQLExcute from here until se.close() at the end. The procedure
        // call, the rollback and the commit all go through it, so they act on the same connection.
        SQLExcute se = new SQLExcute();

        // A session without a "Profile" attribute gives null here. The first getter call then
        // throws inside the try below, so the exception text becomes the return value and the
        // transaction is rolled back.
        Profile profile = (Profile)session.getAttribute("Profile");

        try{
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();

            String lineIdx =((VendorInfoForm)form).getLineIdx();
            String bankAccountCode = ((VendorInfoForm)form).getBankAccountCode();
            String startDay = ((VendorInfoForm)form).getStartDay();
            String endDay = ((VendorInfoForm)form).getEndDay();
            String mainAccountFlag = ((VendorInfoForm)form).getMainAccountFlag();

            // The call string has 11 placeholders, and the 11 setParameter calls below fill them
            // strictly in order. Adding or removing a form value means changing both the
            // placeholder count and the position of every later call, or values land in the wrong
            // procedure argument.
            String sql = "QPO_VENDORS_WEB_PKG.Insert_Vendor_Bank_Row( ?,?,?,?,?,?,?,?,?,?,?)";
            SQLProcedureParameterList procedureParameterList = new
                SQLProcedureParameterList();

            // This OUT slot is position 1. The method reads OUT values back by index in the order
            // they are declared. This slot is read as message 0 and kept as strBankAccountUsesId.
            // The INTEGER OUT at position 10 becomes message 1 and the STRING OUT at position 11
            // becomes message 2.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null,
                                                SQLProcedureParameter.OUT);
            // The operating organization and user come from the session Profile, not from the
            // form. The vendor and site IDs come from the method arguments, which execute takes
            // from the request parameters "vendorID" and "vendorSiteID".
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                opOrgID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                userID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorSiteID,
                                                SQLProcedureParameter.IN);

            // These four values come from the form after resetBank has run. They are passed
            // through unchanged as strings, so any date format checking happens inside the
            // procedure, not here.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                bankAccountCode,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                startDay,
                                                SQLProcedureParameter.IN);

            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                endDay,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                mainAccountFlag,
                                                SQLProcedureParameter.IN);
            // The INTEGER OUT is the status the code compares with "0" below. The last STRING OUT
            // carries the procedure's error text, which becomes this method's return value.
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                null,
                                                SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null,
                                                SQLProcedureParameter.OUT);


            System.out.println("-->add templ>>>>>>>>"+sql);


            // When execProcedure returns false, no OUT value is read. The method then goes
            // straight to the commit and returns "", so execute sends the user on to updateSite.
            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList =
                        se.callReturnMessageList;

                // Each of the three reads below checks both the message object and its text for
                // null. If a slot is missing, its local variable simply keeps its empty default.
                if (procedureMessageList != null) {
                    SQLProcedureMessage message;
                    //strBankAccountUsesId
                    message = procedureMessageList.getMessage(0);
                    // The new bank-account-uses ID is only logged here. This method returns just
                    // the error text, so callers receive no ID from it.
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strBankAccountUsesId = message.getMessage();
                            System.out.println("----strBankAccountUsesId------"+strBankAccountUsesId);
                        }
                    }
                    message = procedureMessageList.getMessage(1);
                          if (message != null) {
                              if (message.getMessage() != null) {
                                strNum = message.getMessage();
                                  System.out.println("----strNum------"+strNum);
                                  // The status must equal "0" after PubFunc.toTrim. For example,
                                  // "0" leaves the insert pending for the commit below, while "1"
                                  // or "-1" rolls it back first. The rollback happens before the
                                  // unconditional commit that follows the try block.
                                  if(!PubFunc.toTrim(strNum).equals("0")){
                                      se._rollback();
                                  }
                              }
                          }
                        message = procedureMessageList.getMessage(2);
                        if (message != null) {
                          if (message.getMessage() != null) {
                            // This procedure message is the method's result. An empty or missing
                            // message together with a non-zero status still produces "", so the
                            // caller cannot see the failure from the return value alone.
                            strAddErrorInfo = message.getMessage();
                            System.out.println("----strAddErrorInfo--num----"+strAddErrorInfo);

                          }
                    }
                }
            }

        }catch(Exception e){
                System.out.println("----Error>>>>Info>>>" + e.toString());
                // The exception text replaces any error message already read. The rollback then
                // discards the pending insert before the commit below runs.
                strAddErrorInfo = e.toString();
                se._rollback();
        }

            // The commit runs on every path that reaches it, after any rollback above. When a
            // rollback has already happened, the commit follows it rather than replacing it.
            se._commit();

        //——————————————Release Resources————————————————//
        se.close();
        // The possible results are "" for success or no message, the procedure's error text, or
        // exception text from the catch.
        return strAddErrorInfo;
    }


    //添加供应商联系人内容
    public String addVendorContact(ActionForm form,
                                 HttpServletRequest request,String vendorSiteID) throws Exception{
        // Inserts one contact row for a vendor site through Insert_Vendor_Contact_Row and returns
        // the error text as addVendorBanks does. Only vendorSiteID identifies the parent, and no
        // vendor ID is passed to the procedure. execute routes a non-empty result back to the
        // addContact forward and an empty one to updateSite.
        System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
        String strAddErrorInfo = "";
        String strVendorCode = "";
        String strVendorContactID ="";
        String strNum = "";
        HttpSession session = request.getSession();
        ((VendorInfoForm)form).resetContact(request);

        SQLExcute se = new SQLExcute();

        // If the "Profile" session attribute is missing, profile is null here. The first getter in
        // the try then throws, and the catch turns that into the returned error text and a
        // rollback.
        Profile profile = (Profile)session.getAttribute("Profile");
        try {
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();
            String lineIdx = ((VendorInfoForm)form).getLineIdx();

            String lastName= ((VendorInfoForm)form).getLastName();
            String titleDesc= ((VendorInfoForm)form).getTitleDesc();
            String areaCode= ((VendorInfoForm)form).getAreaCode();
            String telNumber= ((VendorInfoForm)form).getTelNumber();
            String mobileNumber= ((VendorInfoForm)form).getMobileNumber();
            String faxNumber= ((VendorInfoForm)form).getFaxNumber();
            String email= ((VendorInfoForm)form).getEmail();
            String inactiveDate= ((VendorInfoForm)form).getInactiveDate();
            String department = ((VendorInfoForm)form).getDepartment();

            // There are 17 placeholders, matched one-to-one by the 17 setParameter calls below.
            // Positions 2, 11 and 13 are passed null on purpose, and the last three positions are
            // OUT slots.
            String sql = "QPO_VENDORS_WEB_PKG.Insert_Vendor_Contact_Row( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
                // Position 1 is the vendor site. Position 2 is null here because the row does not
                // exist yet, and updateVendorContact passes the contact ID in that slot. The rest
                // of the IN list matches the update call so the two stay in step.
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorSiteID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, inactiveDate, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, lastName, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, titleDesc, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, areaCode, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, telNumber, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, department, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, email, SQLProcedureParameter.IN);
                // Positions 11 and 13 receive null, between email and mobile and between mobile
                // and fax. The form has no values for them, but the procedure still expects the
                // slots, so removing these calls would shift every later argument.
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, mobileNumber, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, faxNumber, SQLProcedureParameter.IN);
                // The three OUT slots are positions 15, 16 and 17. They are read as message 0 (the
                // new contact ID), message 1 (the status) and message 2 (the error text), in that
                // order.
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);

            System.out.println("-->add templ>>>>>>>>" + sql);


            // A false return skips all OUT reads and leaves the result as "". The commit after the
            // try still runs.
            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList =
                        se.callReturnMessageList;

                if (procedureMessageList != null) {
                    SQLProcedureMessage message;
                    //strVendorContactID
                    message = procedureMessageList.getMessage(0);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            // The new contact ID is logged but not returned. execute therefore
                            // cannot pass it on, and it routes to the site page rather than to the
                            // new contact.
                            strVendorContactID = message.getMessage();
                            System.out.println(
                                    "----strVendorContactID------" +
                                    strVendorContactID);
                        }
                    }
                    message = procedureMessageList.getMessage(1);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strNum = message.getMessage();

                            System.out.println("----strNum------" + strNum);
                            // Any status other than "0" rolls the contact insert back before the
                            // commit below. For example, a status of "2" undoes the insert even
                            // when no error text follows in message 2.
                            if(!PubFunc.toTrim(strNum).equals("0")){
                                se._rollback();
                            }
                        }
                    }
                    message = procedureMessageList.getMessage(2);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            // This error text, if present, becomes the return value. execute's
                            // check for a non-null, non-empty string then keeps the user on the
                            // addContact forward.
                            strAddErrorInfo = message.getMessage();
                            System.out.println("----strAddErrorInfo--num----" +
                                               strAddErrorInfo);

                        }
                    }
                }
            }

        } catch (Exception e) {
            System.out.println("----Error>>>>Info>>>" + e.toString());
            // The exception text becomes the result and the insert is rolled back. This happens
            // before the shared commit-and-close sequence below.
            strAddErrorInfo = e.toString();
            se._rollback();
        }

        // The commit always runs after the try, so a status-driven rollback above is followed by a
        // commit of an empty transaction.
        se._commit();

        //——————————————Release Resources————————————————//
        se.close();
        // Returns the procedure's error text, the exception text, or "" on success.
        return strAddErrorInfo;
    }


    /**
     * Inserts a vendor header through Insert_Vendors_Row and returns four OUT values. Slot 0 is
     * the vendor ID, slot 1 the vendor number, slot 2 the status and slot 3 the error text. Any
     * slot the procedure does not return stays null. execute sends the user back to the
     * addVendorHeader forward when slot 3 is non-empty, and otherwise to vendorHeaderDetail with
     * the new ID and number as request attributes.
     */
    public String[] addVendorHeader(ActionForm form,
                                 HttpServletRequest request) throws Exception{
        System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
        // All four elements start as null rather than "". A successful call that returns no error
        // message therefore leaves slot 3 null, which execute counts as success.
        String[] strAddInfo = new String[4];
        HttpSession session = request.getSession();
        ((VendorInfoForm)form).reset(request);

        SQLExcute se = new SQLExcute();

        Profile profile = (Profile)session.getAttribute("Profile");
        // This call runs on se.conn, the same connection the procedure later uses, passing the
        // user, responsibility and responsibility application IDs from the profile. It sits
        // outside the try, so anything it throws, including a null profile, leaves this method and
        // is handled by the catch in execute.
        OAPubFunc.globalInitialize(se.conn, profile.getUserID(),
                                   profile.getRespID(),
                                   profile.getRespApplID());
        try {
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();

            String vendorCode= ((VendorInfoForm)form).getVendorCode();
            String vendorName= ((VendorInfoForm)form).getVendorName();
            String aboutProducts= ((VendorInfoForm)form).getAboutProducts();
            String vendorProjectType= ((VendorInfoForm)form).getVendorProjectType();
            String vendorType= ((VendorInfoForm)form).getVendorType();
            String vendorClass= ((VendorInfoForm)form).getVendorClass();

            String lineIdx = ((VendorInfoForm)form).getLineIdx();
            String endDateActive =((VendorInfoForm)form).getEndDateActive();
            String vendorTypeDesign = ((VendorInfoForm)form).getVendorTypeDesign();
            String vendorTypeConstruct = ((VendorInfoForm)form).getVendorTypeConstruct();
            String vendorTypeWatch=  ((VendorInfoForm)form).getVendorTypeWatch();
            String vendorTypeAudit=  ((VendorInfoForm)form).getVendorTypeAudit();
            String corporate=  ((VendorInfoForm)form).getCorporate();
            String registerMoney=  ((VendorInfoForm)form).getRegisterMoney();
            String businessLicence =  ((VendorInfoForm)form).getBusinessLicence();
            String masterBusiness=  ((VendorInfoForm)form).getMasterBusiness();
            String masterIdentify=((VendorInfoForm)form).getMasterIdentify();
            String briefIntroduction=   ((VendorInfoForm)form).getBriefIntroduction();
            String homepage= ((VendorInfoForm)form).getHomepage();

            System.out.println("---vendorCode---"+vendorCode);
            System.out.println("---userID---"+userID);
            System.out.println("---opOrgID---"+opOrgID);
            System.out.println("---vendorName---"+vendorName);
            System.out.println("---aboutProducts---"+aboutProducts);
            System.out.println("---vendorProjectType---"+vendorProjectType);
            System.out.println("---vendorType---"+vendorType);
            System.out.println("---vendorClass---"+vendorClass);
            System.out.println("---endDateActive---"+endDateActive);
            System.out.println("---vendorTypeDesign---"+vendorTypeDesign);
            System.out.println("---vendorTypeConstruct---"+vendorTypeConstruct);
            System.out.println("---vendorTypeWatch---"+vendorTypeWatch);
            System.out.println("---vendorTypeAudit---"+vendorTypeAudit);
            System.out.println("---corporate---"+corporate);
            System.out.println("---registerMoney---"+registerMoney);
            System.out.println("---businessLicence---"+businessLicence);
            System.out.println("---masterBusiness---"+masterBusiness);
            System.out.println("---masterIdentify---"+masterIdentify);
            System.out.println("---briefIntroduction---"+briefIntroduction);
            System.out.println("---homepage---"+homepage);



            // There are 20 placeholders and 20 setParameter calls. Unlike the bank and contact
            // calls, two OUT slots (positions 3 and 4) sit in the middle of the list, so the IN
            // values after them begin at position 5.
            String sql = "QPO_VENDORS_WEB_PKG.Insert_Vendors_Row( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();

            // Binding order is not the order in which the form was read. businessLicence goes to
            // position 12 and registerMoney to position 13, and the procedure depends on that
            // order.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorName,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                userID,
                                                SQLProcedureParameter.IN);
            // Positions 3 and 4 are the first two OUT slots. They are read back as message 0 into
            // strAddInfo[0], the new vendor ID, and message 1 into strAddInfo[1], the vendor
            // number. execute publishes these as "vendorID" and "vendorNum".
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null,
                                                SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null,
                                                SQLProcedureParameter.OUT);
            // From here, values follow the same sequence that updateVendorHeader binds after its
            // vendorID. The insert and the update only differ in their first few positions.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorType,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                endDateActive,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeDesign,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeConstruct,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeWatch,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeAudit,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                corporate,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                businessLicence,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                registerMoney,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                masterBusiness,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                masterIdentify,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                homepage,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                briefIntroduction,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorClass,
                                                SQLProcedureParameter.IN);
            // Positions 19 and 20 are read as message 2, the status, into strAddInfo[2], and
            // message 3, the error text, into strAddInfo[3].
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                null,
                                                SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null,
                                                SQLProcedureParameter.OUT);


            System.out.println("-->add templ>>>>>>>>" + sql);


            // If the call returns false, all four slots stay null. execute then sees a null error
            // slot and forwards to vendorHeaderDetail with null vendorID and vendorNum attributes.
            if (se.execProcedure(sql, false, procedureParameterList)) {
                   SQLProcedureMessageList procedureMessageList =
                           se.callReturnMessageList;

                   if (procedureMessageList != null) {
                       SQLProcedureMessage message;
                       //vendorID
                       message = procedureMessageList.getMessage(0);
                       if (message != null) {
                           if (message.getMessage() != null) {
                               // The vendor ID is stored untrimmed, exactly as the procedure
                               // returned it, and becomes the "vendorID" request attribute in
                               // execute.
                               strAddInfo[0] = message.getMessage();
                               System.out.println(
                                       "----strAddInfo------" +
                                       strAddInfo[0]);

                           }
                       }
                       //vendorNum
                       message = procedureMessageList.getMessage(1);
                       if (message != null) {
                           if (message.getMessage() != null) {
                               strAddInfo[1] = message.getMessage();
                               System.out.println(
                                       "----strAddInfo[1]------" +
                                       strAddInfo[1]);

                           }
                       }
                       message = procedureMessageList.getMessage(2);
                       if (message != null) {
                           if (message.getMessage() != null) {
                               strAddInfo[2] = message.getMessage();
                               System.out.println(
                                       "----strAddInfo[2]----" +
                                       strAddInfo[2]);
                               // The status slot decides the rollback. Anything other than "0"
                               // undoes the insert before the commit below, even though slots 0
                               // and 1 may already hold an ID and a number.
                               if(!PubFunc.toTrim(strAddInfo[2]).equals("0")){
                                   se._rollback();
                               }
                           }
                       }
                       message = procedureMessageList.getMessage(3);
                       if (message != null) {
                           if (message.getMessage() != null) {
                               // Slot 3 is the only value execute checks to choose between the
                               // form page and the detail page.
                               strAddInfo[3] = message.getMessage();
                               System.out.println(
                                       "----strAddInfo[3]----" +
                                       strAddInfo[3]);

                           }
                       }
                   }
            }

        } catch (Exception e) {
            System.out.println("----Error>>>>Info>>>" + e.toString());
            // Exception text goes into slot 3 so that execute routes back to addVendorHeader and
            // shows it as "errorInfo". Slots already filled keep their values.
            strAddInfo[3] = e.toString();
            se._rollback();
        }

        // The commit runs after the try on every path that reaches it, following any rollback
        // above.
        se._commit();

        //——————————————Release Resources————————————————//
        se.close();
        // Returns the four-slot array. execute reads slots 0, 1 and 3.
        return strAddInfo;
    }


    //供应商地点资料
    public String[] addVendorSite(ActionForm form,
                                 HttpServletRequest request,String vendorID) throws Exception{
        // Inserts a vendor site through Insert_Vendors_Site_Row and returns three strings: the new
        // site ID, the status and the error text. The status slot defaults to "1" so that anything
        // short of an explicit "0" from the procedure counts as failure in execute. For example,
        // if execProcedure returns false the result is {"", "1", ""}, and execute routes back to
        // addSite with empty error text.
        String tranInfo [] = new String[3];
        tranInfo[0] = "";  //strVendorSiteID
        tranInfo[1] = "1"; //strNum
        tranInfo[2] = "";  //strAddErrorInfo
        System.out.println("->>>>>>>>>>>--start-->>>>>>addVendorSite>>>>");
        String  strAddErrorInfo = "";
        String strVendorSiteID = "";
        String strNum = "";
        HttpSession session = request.getSession();
        ((VendorInfoForm)form).resetSite(request);

        // This method owns this SQLExcute until se.close() below. globalInitialize and the
        // procedure call both use its connection.
        SQLExcute se = new SQLExcute();

        Profile profile = (Profile)session.getAttribute("Profile");
        // This call runs on se.conn before the procedure and outside the try, so an exception
        // here, such as a missing profile, propagates to execute.
        OAPubFunc.globalInitialize(se.conn, profile.getUserID(),
                                   profile.getRespID(),
                                   profile.getRespApplID());

        try{
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();
            String lineIdx = ((VendorInfoForm)form).getLineIdx();

            String vendorSiteName= ((VendorInfoForm)form).getVendorSiteName();
            String payCcid= ((VendorInfoForm)form).getPayCcid();
            String prepayCcid= ((VendorInfoForm)form).getPrepayCcid();
            String purchasingSiteFlag= ((VendorInfoForm)form).getPurchasingSiteFlag();
            String paySiteFlag= ((VendorInfoForm)form).getPaySiteFlag();

            String addressDetail = ((VendorInfoForm)form).getAddressDetail();
            String cityName = ((VendorInfoForm)form).getCityName();
            String zipCode = ((VendorInfoForm)form).getZipCode();
            String provinceName = ((VendorInfoForm)form).getProvinceName();
            String countryName  = ((VendorInfoForm)form).getCountryName();
            String countryCode =   ((VendorInfoForm)form).getCountryCode();
            String countyName  =   ((VendorInfoForm)form).getCountyName();
            String shipToLocationID  =  ((VendorInfoForm)form).getShipToLocationID();
            String shipToLocationName  =  ((VendorInfoForm)form).getShipToLocationName();
            String billToLocationID  =(((VendorInfoForm)form).getBillToLocationID());
            String billToLocationName =(((VendorInfoForm)form).getBillToLocationName());
            String acctsPayCodeCombID = (((VendorInfoForm)form).getAcctsPayCodeCombID());
            String acctsPayCodeCombDesc = (((VendorInfoForm)form).getAcctsPayCodeCombDesc());
            String prepayCodeCombinationID = (((VendorInfoForm)form).getPrepayCodeCombinationID());
            String prepayCodeCombinationDesc = (((VendorInfoForm)form).getPrepayCodeCombinationDesc());
            String payGroupCode = (((VendorInfoForm)form).getPayGroupCode());
            String payGroupName =  (((VendorInfoForm)form).getPayGroupName());
            String supplierNotifMethod =(((VendorInfoForm)form).getSupplierNotifMethod());
            String inactiveDate=(((VendorInfoForm)form).getInactiveDate());


        System.out.println("->>>>>>>>>>>--userID-->>>>>>>>>>"+userID);
        System.out.println("->>>>>>>>>>>--strVendorID-->>>>>>>>>>"+vendorID);
        System.out.println("->>>>>>>>>>>--vendorSiteName-->>>>>>>>>>"+vendorSiteName);
        System.out.println("->>>>>>>>>>>--purchasingSiteFlag-->>>>>>>>>>"+purchasingSiteFlag);
        System.out.println("->>>>>>>>>>>--paySiteFlag-->>>>>>>>>>"+paySiteFlag);
        System.out.println("->>>>>>>>>>>--addressDetail-->>>>>>>>>>"+addressDetail);
        System.out.println("->>>>>>>>>>>--cityName-->>>>>>>>>>"+cityName);
        System.out.println("->>>>>>>>>>>--zipCode-->>>>>>>>>>"+zipCode);
        System.out.println("->>>>>>>>>>>--provinceName-->>>>>>>>>>"+provinceName);
        System.out.println("->>>>>>>>>>>--countryName-->>>>>>>>>>"+countryName);
        System.out.println("->>>>>>>>>>>--countryCode-->>>>>>>>>>"+countryCode);
        System.out.println("->>>>>>>>>>>--shipToLocationID-->>>>>>>>>>"+shipToLocationID);
        System.out.println("->>>>>>>>>>>--billToLocationID-->>>>>>>>>>"+billToLocationID);
        System.out.println("->>>>>>>>>>>--payCcid-->>>>>>>>>>"+payCcid);
        System.out.println("->>>>>>>>>>>--prepayCcid-->>>>>>>>>>"+prepayCcid);
        System.out.println("->>>>>>>>>>>--payGroupCode-->>>>>>>>>>"+payGroupCode);
        System.out.println("->>>>>>>>>>>--supplierNotifMethod-->>>>>>>>>>"+supplierNotifMethod);
        System.out.println("->>>>>>>>>>>--inactiveDate-->>>>>>>>>>"+inactiveDate);
            // There are 27 placeholders and 27 setParameter calls. Compared with updateVendorSite,
            // this list adds opOrgID at position 2, an OUT site ID at position 4, a null after
            // cityName at position 13 and a null after inactiveDate at position 21. A change to
            // one procedure's signature is not automatically matched in the other.
            String sql = "QPO_VENDORS_WEB_PKG.Insert_Vendors_Site_Row(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


        SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();

        // vendorID comes from the "vendorID" request parameter that execute passes in. opOrgID
        // comes from the session profile.
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            vendorID,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            opOrgID,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            vendorSiteName,
                                            SQLProcedureParameter.IN);
        // Position 4 is the OUT slot for the new site ID. It is read back as message 0 into
        // tranInfo[0], which execute puts into the forward URL as vendorSiteID.
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            null,
                                            SQLProcedureParameter.OUT);

        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            userID,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            purchasingSiteFlag,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            paySiteFlag,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            addressDetail,
                                            SQLProcedureParameter.IN);
        // Positions 9, 10 and 11 are passed null. Only the single addressDetail value from the
        // form fills the address, and the remaining address slots must still be supplied to keep
        // later positions aligned.
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            null, //addressLine2
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            null, //addressLine3
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            null,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            cityName,
                                            SQLProcedureParameter.IN);
        // Position 13 sits between cityName and zipCode. The existing comment names what it holds,
        // and the form supplies nothing for it.
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            null, //地区代码
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            zipCode,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            provinceName,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            countryCode,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            countyName,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            shipToLocationID,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            billToLocationID,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            inactiveDate,
                                            SQLProcedureParameter.IN);
        // Position 21, after inactiveDate, is passed null. The update procedure has no matching
        // slot, so payCcid is position 22 here but position 19 in updateVendorSite.
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            null,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            payCcid,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            prepayCcid,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            payGroupCode,
                                            SQLProcedureParameter.IN);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            supplierNotifMethod,
                                            SQLProcedureParameter.IN);
        // Positions 26 and 27 are read as message 1 (the status) into tranInfo[1] and message 2
        // (the error text) into tranInfo[2].
        procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                            null,
                                            SQLProcedureParameter.OUT);
        procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                            null,
                                            SQLProcedureParameter.OUT);

            System.out.println("-->add templ>>>>>>>>" + sql);


            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList =
                        se.callReturnMessageList;

                if (procedureMessageList != null) {
                    SQLProcedureMessage message;
                    //strVendorSiteID
                    message = procedureMessageList.getMessage(0);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strVendorSiteID = message.getMessage();
                            // The ID is trimmed with PubFunc.toTrim before it goes into tranInfo,
                            // and it is placed straight into the forward URL in execute.
                            tranInfo[0] =  PubFunc.toTrim(strVendorSiteID);
                            System.out.println(
                                    "----strVendorSiteID------" +
                                    strVendorSiteID);

                        }
                    }
                    //strNum
                    message = procedureMessageList.getMessage(1);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strNum = message.getMessage();
                            // The status is stored before the rollback check, so execute sees the
                            // same value that decided the rollback. For example, "0" keeps the
                            // insert and forwards to the site page, while "1" rolls it back and
                            // returns to addSite.
                            tranInfo[1] =  PubFunc.toTrim(strNum);
                            if(!PubFunc.toTrim(strNum).equals("0")){
                                se._rollback();
                            }
                        }
                    }
                    message = procedureMessageList.getMessage(2);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strAddErrorInfo = message.getMessage();
                            // This error text is returned in slot 2 and shown as "errorInfo"
                            // whichever page execute picks.
                            tranInfo[2] =  PubFunc.toTrim(strAddErrorInfo);
                            System.out.println("----strAddErrorInfo--num----" +
                                               strAddErrorInfo);

                        }
                    }
                }
            }
        }catch(Exception e){
                System.out.println("----Error>>>>Info>>>" + e.toString());
        }
        // The commit follows any rollback above and runs on every path that reaches it.
        se._commit();

        //——————————————Release Resources————————————————//
        se.close();
        // Returns {siteID, status, errorText}. Slots the procedure did not fill keep the defaults
        // set at the top.
        return tranInfo;
    }

    //execute
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // Dispatches one request. It runs the_init, then compares targetAction case-insensitively
        // with each known action name and calls the matching method. Before returning the forward
        // named by target, it sets the request attributes the next page reads: IDs, "errorInfo",
        // and for the list action the "vendorList" record set. A missing or unknown targetAction
        // leaves target as "", and that empty name is passed to findForward.
        the_init(request, response);
        HttpSession session = request.getSession();
        String target = "";
        // If the parameter is absent, targetAction is null and no branch runs. No database work
        // happens, and the method goes straight to findForward with an empty name.
        String targetAction = request.getParameter("targetAction");
        String ErrorInfo;
        String[] addHeaderInfo;
        System.out.println("-------start-->>>>>>>>>>" + targetAction);

        try {
            if (targetAction != null) {

                // Matching ignores case, so "SearchList" and "searchlist" both select this branch.
                // getVendorList stores the result set itself as the "vendorList" request
                // attribute.
                if (targetAction.equalsIgnoreCase("searchList")) {
                    //查询供应商头信息List
                    ErrorInfo = getVendorList(form, request);
                    target = "vendorList";
                } else if (targetAction.equalsIgnoreCase("addHeader")) {
                    //添加供应商头数据
                    addHeaderInfo = addVendorHeader(form, request);
                    //供应商资料编号
                    request.setAttribute("vendorID", addHeaderInfo[0]);
                    //供应商资料标题编号 供应商编号
                    request.setAttribute("vendorNum", addHeaderInfo[1]);
                    //返回错误信息,如果没有错误跳转到头详细页面
                    request.setAttribute("errorInfo", addHeaderInfo[3]);

                    // Only slot 3, the error text, decides the page. For example, null or "" leads
                    // to vendorHeaderDetail with the new vendorID and vendorNum attributes, while
                    // "duplicate name" leads back to the addVendorHeader form.
                    if (addHeaderInfo[3] != null && !addHeaderInfo[3].equals("")) {
                        target = "addVendorHeader";

                    } else {
                        target = "vendorHeaderDetail";
                    }

                } else if (targetAction.equalsIgnoreCase("addSite")) {
                    // The parent vendor ID arrives as a request parameter and is set back as an
                    // attribute, so the page keeps its context whether the insert succeeds or not.
                    String vendorID = request.getParameter("vendorID");
                    String[] tranInfo = addVendorSite(form, request,
                                                      vendorID);
                    ErrorInfo =  tranInfo[2]; //错误信息
                    request.setAttribute("vendorID", vendorID);
                    request.setAttribute("errorInfo",ErrorInfo);

                    // tranInfo[1] is the status, which starts as "1". Only an explicit "0" from
                    // the procedure takes this path. Any other value, including no value at all,
                    // shows the addSite form again.
                    if (tranInfo[1].equals("0")) {
                        System.out.println("---------refreshTree---------");
                        request.setAttribute("refreshTree", "true");
                        // On success the code bypasses the mapping and forwards directly to the
                        // site page. Both IDs are added to the query string, and "refreshTree" is
                        // set as a request attribute for that page.
                        request.getRequestDispatcher(
                                Jsp.FORWARD_WEB_ROOT +
                                "/vendor/vendor_site_info.jsp?vendorID=" +
                                vendorID + "&vendorSiteID=" +
                                tranInfo[0]).forward(request,
                                                     response);
                        // Returning null tells Struts the response has already been handled, so no
                        // mapping forward is looked up for this branch.
                        return null;
                    } else {
                        target = "addSite";
                    }

                } else if (targetAction.equalsIgnoreCase("updateHeader")) {
                    //更新供应商头
                    String vendorID = request.getParameter("vendorID");

                    // The IDs are set as attributes before the update runs, so the updateHeader
                    // page receives them even when the update reports an error.
                    request.setAttribute("vendorID", vendorID);
                    ErrorInfo = updateVendorHeader(form, request,vendorID);
                    request.setAttribute("errorInfo",ErrorInfo);
                    // This branch always uses the updateHeader forward. Success and failure differ
                    // only in the "errorInfo" attribute the page receives.
                    target = "updateHeader";

                } else if (targetAction.equalsIgnoreCase("updateSite")) {
                    //更新供应商地点
                    String vendorID = request.getParameter("vendorID");
                    String vendorSiteID = request.getParameter("vendorSiteID");

                    request.setAttribute("vendorID", vendorID);
                    request.setAttribute("vendorSiteID", vendorSiteID);
                    // As with the header update, the forward is updateSite whatever the outcome,
                    // and the page tells success from failure by "errorInfo".
                    ErrorInfo =  updateVendorSite(form,request,vendorID,vendorSiteID);
                    request.setAttribute("errorInfo",ErrorInfo);
                    target = "updateSite";

                } else if (targetAction.equalsIgnoreCase("addContact")) {
                    //添加供应商联系人
                    String vendorID = request.getParameter("vendorID");
                    String vendorSiteID = request.getParameter("vendorSiteID");
                    request.setAttribute("vendorID", vendorID);
                    request.setAttribute("vendorSiteID", vendorSiteID);
                    System.out.println("------start----addVendorContact--");
                    // Only the site ID reaches addVendorContact. vendorID is kept as an attribute
                    // so the updateSite page, shown on success, can still rebuild its context.
                    ErrorInfo = addVendorContact(form, request, vendorSiteID);
                    request.setAttribute("errorInfo", ErrorInfo);
                    // A null or empty result counts as success. For example, "" shows the site
                    // page (updateSite), while any text keeps the contact form (addContact) open
                    // with the message.
                    if (ErrorInfo != null && !ErrorInfo.equals("")) {
                        target = "addContact";
                    }
                    else{
                        target = "updateSite";
                    }

                } else if (targetAction.equalsIgnoreCase("addBank")) {
                //添加供应商银行账号
                    String vendorID = request.getParameter("vendorID");
                    String vendorSiteID = request.getParameter("vendorSiteID");
                    request.setAttribute("vendorID", vendorID);
                    request.setAttribute("vendorSiteID", vendorSiteID);
                    System.out.println("---strat------addVendorBanks---");
                    // Both the vendor ID and the site ID go to the bank insert, which binds them
                    // as positions 4 and 5 of the procedure call.
                    ErrorInfo = addVendorBanks(form, request, vendorID,vendorSiteID);
                    request.setAttribute("errorInfo", ErrorInfo);
                    // The same rule as for contacts: a non-empty error stays on addBank, and
                    // otherwise the user returns to the site page.
                    if (ErrorInfo != null && !ErrorInfo.equals("")) {
                        target = "addBank";
                    }
                    else{
                        target = "updateSite";
                    }

                } else if (targetAction.equalsIgnoreCase("updateContact")) {
                //更新供应商联系人
                    String vendorContactID = request.getParameter("vendorContactID");
                    String vendorSiteID = request.getParameter("vendorSiteID");
                    String vendorID = request.getParameter("vendorID");
                    request.setAttribute("vendorContactID", vendorContactID);
                    request.setAttribute("vendorSiteID", vendorSiteID);
                    request.setAttribute("vendorID", vendorID);
                    // The contact ID comes from the "vendorContactID" request parameter and is
                    // also set as an attribute, so the contact form can be shown again with it if
                    // the update fails.
                    ErrorInfo = updateVendorContact(form, request, vendorSiteID,
                                                    vendorContactID);
                    request.setAttribute("errorInfo", ErrorInfo);
                    if (ErrorInfo != null && !ErrorInfo.equals("")) {
                        target = "updateContact";
                    }
                    else{
                        target = "updateSite";
                    }

                } else if (targetAction.equalsIgnoreCase("updateBank")) {
                //更新供应商银行账号
                    String bankAccountUserID = request.getParameter("bankAccountUserID");
                    String vendorSiteID = request.getParameter("vendorSiteID");
                    String vendorID = request.getParameter("vendorID");
                    request.setAttribute("bankAccountUserID", bankAccountUserID);
                    request.setAttribute("vendorSiteID", vendorSiteID);
                    request.setAttribute("vendorID", vendorID);
                    // The request parameter "bankAccountUserID" becomes the first procedure
                    // argument in updateVendorBanks, where it identifies the row to update.
                    ErrorInfo = updateVendorBanks(form, request, vendorID,
                                                  vendorSiteID,bankAccountUserID);
                    request.setAttribute("errorInfo", ErrorInfo);
                    // A non-empty error keeps the updateBank form. Success returns to the site
                    // page through updateSite.
                    if (ErrorInfo != null && !ErrorInfo.equals("")) {
                        target = "updateBank";
                    }
                    else{
                        target = "updateSite";
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from a branch is stored as text in the "exceptions" session attribute,
            // replacing any earlier one. target keeps whatever value it had when the exception was
            // thrown, which is usually "" because target is assigned after the call that failed.
            session.removeAttribute("exceptions");
            session.setAttribute("exceptions", e.toString());
        }
        System.out.println("----target-----" + target);
        // Every branch except a successful addSite ends here. The forward name must exist in this
        // action's mapping configuration.
        return mapping.findForward(target);
    }
    //返回供应商Headers
     public String getVendorList(ActionForm form,
                                    HttpServletRequest request) throws
                 Exception {
         // Searches vendor headers through Get_Vendors_Information using named parameters.
         // PrcRecordSet runs the call and holds the rows, and it is stored as the "vendorList"
         // request attribute. The method returns the procedure's X_message text, or "" if anything
         // fails before that point.
         String  strInfo = "";
         ((VendorInfoForm)form).reset(request);

         // Only the connection is taken from SQLExcute. It is passed to PrcRecordSet and closed in
         // the finally block, so this method never calls se.close(), _commit or _rollback.
         SQLExcute se = new SQLExcute();
         Connection conn = null;
         conn = se.conn;
             try {

                 String vendorCode= ((VendorInfoForm)form).getVendorCode();
                 String vendorName= ((VendorInfoForm)form).getVendorName();
                 String aboutProducts= ((VendorInfoForm)form).getAboutProducts();
                 String vendorProjectType= ((VendorInfoForm)form).getVendorProjectType();
                 String vendorType= ((VendorInfoForm)form).getVendorType();
                 String vendorClass= ((VendorInfoForm)form).getVendorClass();
                 // lineIdx comes from the form after reset and is parsed with Integer.parseInt
                 // further down. A null or non-numeric value, such as "" or "abc", throws
                 // NumberFormatException. That exception is caught below, so no "vendorList"
                 // attribute is set and "" is returned.
                 String lineIdx = ((VendorInfoForm)form).getLineIdx();

                 System.out.println("---vendorCode---"+vendorCode);
                 System.out.println("---vendorName---"+vendorName);
                 System.out.println("---aboutProducts---"+aboutProducts);
                 System.out.println("---vendorProjectType---"+vendorProjectType);
                 System.out.println("---vendorType---"+vendorType);
                 System.out.println("---vendorClass---"+vendorClass);

                 String sql ="QPO_VENDORS_WEB_PKG.Get_Vendors_Information( ?,?,?,?,?,?,?,?,?,?,?,?)";

                 SQLProcedureParameterList procedureParameterList =
                         new SQLProcedureParameterList();
                 // Positions 1 and 8, the vendor ID and the end date, are bound as null. The
                 // search therefore passes only the form's code, name, type, class, item category
                 // and project type.
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "X_Vendor_Id",
                                                     null,
                                                     SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "x_Vendor_Number",
                                                     vendorCode,
                                                     SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "X_Vendor_Name",
                                                     vendorName,
                                                     SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "x_Vendor_Type_Lookup_code",
                                                     vendorType,
                                                     SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "X_Vendor_Level",
                                                     vendorClass,
                                                     SQLProcedureParameter.IN);
                 // The form's aboutProducts value is passed as x_ITEM_CATEGORY_ID, and
                 // vendorProjectType as x_Project_Type. The parameter names come from the
                 // procedure, not from the form.
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "x_ITEM_CATEGORY_ID",
                                                     aboutProducts,
                                                     SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "x_Project_Type",
                                                     vendorProjectType,
                                                     SQLProcedureParameter.IN);
                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "X_End_Date_active",
                                                     null,
                                                     SQLProcedureParameter.IN);

                 // "X_count" is named again in the PrcRecordSet constructor, so renaming this OUT
                 // parameter means changing both places.
                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                     "X_count", null,
                                                     SQLProcedureParameter.OUT);
             // The OBJECT OUT "X_recordset" carries the result rows that PrcRecordSet reads. It
             // sits between the INTEGER count and the return code, in the order of the 12
             // placeholders.
             procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,
                                                 "X_recordset",
                                                 null,
                                                 SQLProcedureParameter.OUT);
             procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                     "X_retcode", null,
                                                     SQLProcedureParameter.OUT);
             procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                "X_message", null,
                                                SQLProcedureParameter.OUT);
             System.out.println(">>>>>>>>>>>>>>>>>>sql:" + sql);


                 // The constructor receives the call string, the parameter list, the parsed
                 // lineIdx, the fixed value 10, the name of the count parameter and the open
                 // connection. For example, lineIdx "20" passes 20.
                 PrcRecordSet prs = new PrcRecordSet(sql, procedureParameterList,
                                                     Integer.parseInt(lineIdx), 10,"X_count", conn);

                 request.setAttribute("vendorList", prs);
                 // The OUT values are read by name from the record set, not by index. The
                 // X_message text becomes this method's return value.
                 strInfo = prs.getOutMessage("X_message");
                 System.out.println("============" + prs.getOutMessage("X_count"));
                 System.out.println("============" + prs.size());

             } catch (Exception e) {
                 System.out.println("Error :" + e.toString());
             } finally {
                 // The connection is closed on success and after a caught exception alike.
                 conn.close();
             }

         return strInfo;
     }

    /**
     * 供应商地点列表
     * Description: getVendorSiteList
     *
     * @param form
     * @param request
     * @param vendorID
     * @return
     * @throws Exception
     */
    public String getVendorSiteList(ActionForm form,
                                    HttpServletRequest request,String vendorID) throws Exception{
          // Lists the sites of one vendor through Get_Vendors_Site_Information for the
          // organization in the session profile. The rows are stored as the "vendorSiteList"
          // request attribute, and the X_message text is returned. It follows the same
          // PrcRecordSet pattern as getVendorList.
          System.out.println("---start--getVendorSiteList-");
          String  strInfo = "";
          HttpSession session = request.getSession();
          SQLExcute se = new SQLExcute();
          // If the "Profile" attribute is missing, profile is null. The getter in the try then
          // throws, the exception is logged, and "" is returned.
          Profile profile = (Profile)session.getAttribute("Profile");
          ((VendorInfoForm)form).resetSite(request);
          Connection conn = null;
          conn = se.conn;
                  try{
                      // The organization filter comes from the session, not the form, so users see
                      // sites for their own operating organization as defined by the profile.
                      String opOrgID = profile.getOpOrgID();
                      String lineIdx = ((VendorInfoForm)form).getLineIdx();

                      System.out.println("---opOrgID---"+opOrgID);
                      System.out.println("---lineIdx---"+lineIdx);
                      String sql ="QPO_VENDORS_WEB_PKG.Get_Vendors_Site_Information( ?,?,?,?,?,?,?)";

                      SQLProcedureParameterList procedureParameterList =
                              new SQLProcedureParameterList();
                      procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                          "X_Vendor_Id",
                                                          vendorID,
                                                          SQLProcedureParameter.IN);
                      // The site ID is bound as null, so the call is filtered by vendor and
                      // organization only. There are 7 placeholders: three IN values and four OUT
                      // values.
                      procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                          "x_vendor_site_id",
                                                          null,
                                                          SQLProcedureParameter.IN);
                      procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                          "X_Org_id",
                                                          opOrgID,
                                                          SQLProcedureParameter.IN);
                      procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                          "X_count", null,
                                                          SQLProcedureParameter.OUT);
                  procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,
                                                      "X_recordset",
                                                      null,
                                                      SQLProcedureParameter.OUT);
                  procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                          "X_retcode", null,
                                                          SQLProcedureParameter.OUT);
                  procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                     "X_message", null,
                                                     SQLProcedureParameter.OUT);
                  System.out.println(">>>>>>>>>>>>>>>>>>sql:" + sql);
                      //供应商地点资料


                      PrcRecordSet prs = new PrcRecordSet(sql, procedureParameterList,
                                                          Integer.parseInt(lineIdx), 10,"X_count", conn);

                      // The attribute is set before X_message is read. A procedure that returns an
                      // error message still leaves a record set in the request.
                      request.setAttribute("vendorSiteList", prs);
                      strInfo = prs.getOutMessage("X_message");
                      System.out.println("============" + prs.getOutMessage("X_count"));
                      System.out.println("============" + prs.size());

                  } catch (Exception e) {
                      System.out.println("Error :" + e.toString());
                  } finally {
                      // The finally block closes the connection whether the list loaded or the
                      // parse or the call failed.
                      conn.close();
                  }
          return strInfo;
    }

    /**
     * Captures the servlet context from the ActionServlet that Struts stores in the inherited
     * servlet field. execute calls it first on every request.
     */
    public void the_init(HttpServletRequest req, HttpServletResponse resp)
    {
        context = servlet.getServletContext();
        HttpSession session = req.getSession();
    }


    //更新供应商银行账号
    public String updateVendorBanks(ActionForm form,
                                 HttpServletRequest request,String vendorID,String vendorSiteID,String bankAccountUserID) throws Exception{
        // Updates an existing bank account row through Update_Vendor_Bank_Row. It returns the
        // procedure's error text, or "" when none is returned. execute keeps the updateBank form
        // open for a non-empty result and returns to updateSite otherwise.
        System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
        String  strAddErrorInfo = "";
        String strVendorCode = "";
        String strVendorID ="";
        String strVendorSiteID = "";
        String strNum = "";
        HttpSession session = request.getSession();
        ((VendorInfoForm)form).resetBank(request);

        SQLExcute se = new SQLExcute();

        Profile profile = (Profile)session.getAttribute("Profile");

        try{
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();

            String lineIdx =((VendorInfoForm)form).getLineIdx();

            String bankAccountCode = ((VendorInfoForm)form).getBankAccountCode();
            String startDay = ((VendorInfoForm)form).getStartDay();
            String endDay = ((VendorInfoForm)form).getEndDay();
            String mainAccountFlag = ((VendorInfoForm)form).getMainAccountFlag();


        System.out.println(" startDay === ================"+startDay);
        System.out.println(" endDay === ================"+endDay);
        System.out.println(" mainAccountFlag === ================"+mainAccountFlag);
        System.out.println(" bankAccountUserID =================" +bankAccountUserID);
            // There are 11 placeholders. Unlike the insert, position 1 is an IN value identifying
            // the row, and only two OUT slots remain at positions 10 and 11.
            String sql = "QPO_VENDORS_WEB_PKG.Update_Vendor_Bank_Row( ?,?,?,?,?,?,?,?,?,?,?)";
            SQLProcedureParameterList procedureParameterList = new
                    SQLProcedureParameterList();

           // The first six values are declared as INTEGER although their values are the strings
           // from the request, profile and form. Any conversion happens inside
           // SQLProcedureParameterList or SQLExcute.
           procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                         bankAccountUserID,
                                       SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                opOrgID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                userID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                vendorID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                vendorSiteID,
                                                SQLProcedureParameter.IN);

            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                bankAccountCode,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                startDay,
                                                SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                endDay,
                                               SQLProcedureParameter.IN);
           procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                 mainAccountFlag,
                                                 SQLProcedureParameter.IN);
    // Positions 10 and 11 are read as message 0 (the status) and message 1 (the error text). The
    // indices start at 0 here because this call has no leading ID OUT slot.
    procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                        null,
                                        SQLProcedureParameter.OUT);
    procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                        null,
                                        SQLProcedureParameter.OUT);


            System.out.println("-->add templ>>>>>>>>"+sql);


            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList =
                        se.callReturnMessageList;

                if (procedureMessageList != null) {
                    SQLProcedureMessage message;


                    //strNum
                    message = procedureMessageList.getMessage(0);
                          if (message != null) {
                              if (message.getMessage() != null) {
                                strNum = message.getMessage();
                                  System.out.println("----strNum------"+strNum);
                                  // Any status other than "0" rolls the update back before the
                                  // commit after the try.
                                  if(!PubFunc.toTrim(strNum).equals("0")){
                                      se._rollback();
                                  }
                              }
                          }
                        message = procedureMessageList.getMessage(1);
                        if (message != null) {
                          if (message.getMessage() != null) {
                            // This error text is the only value returned to execute.
                            strAddErrorInfo = message.getMessage();
                            System.out.println("----strAddErrorInfo------"+strAddErrorInfo);

                          }
                    }
                }
            }

        }catch(Exception e){
                System.out.println("----Error>>>>Info>>>" + e.toString());
        }

            // The commit runs after any rollback above.
            se._commit();

        //——————————————Release Resources————————————————//
        se.close();

        return strAddErrorInfo;
    }

    /**
     * Updates one contact of a vendor site through Update_Vendor_Contact_Row and returns the
     * procedure's error text, or "" when none is returned. execute keeps the updateContact form
     * open for a non-empty result and otherwise returns to updateSite.
     */
    public String updateVendorContact(ActionForm form,
                                 HttpServletRequest request,String vendorSiteID,String vendorContactID) throws Exception{
        System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
        String  strAddErrorInfo = "";
        String strVendorCode = "";
        String strVendorContactID ="";
        String strNum = "";
        HttpSession session = request.getSession();
        ((VendorInfoForm)form).resetContact(request);

        SQLExcute se = new SQLExcute();

        Profile profile = (Profile)session.getAttribute("Profile");

        try{
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();
            String lineIdx = ((VendorInfoForm)form).getLineIdx();

            String lastName= ((VendorInfoForm)form).getLastName();
            String titleDesc= ((VendorInfoForm)form).getTitleDesc();
            String areaCode= ((VendorInfoForm)form).getAreaCode();
            String telNumber= ((VendorInfoForm)form).getTelNumber();
            String mobileNumber= ((VendorInfoForm)form).getMobileNumber();
            String faxNumber= ((VendorInfoForm)form).getFaxNumber();
            String email= ((VendorInfoForm)form).getEmail();

            String inactiveDate= ((VendorInfoForm)form).getInactiveDate();
            String department = ((VendorInfoForm)form).getDepartment();

           System.out.println(" ================================= "+inactiveDate);
           // There are 16 placeholders. The list matches the insert's IN list position for
           // position through faxNumber at position 14, but ends with just the INTEGER status and
           // STRING error OUT slots.
           String sql = "QPO_VENDORS_WEB_PKG.Update_Vendor_Contact_Row( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorSiteID, SQLProcedureParameter.IN);
            // Position 2 carries the contact ID from the request, where the insert passes null.
            // This is how the procedure knows which row to change.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorContactID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, userID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, inactiveDate, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, lastName, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, titleDesc, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, areaCode, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, telNumber, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, department, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, email, SQLProcedureParameter.IN);
            // Positions 11 and 13 stay null as in the insert, so later arguments keep the same
            // positions in both calls.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, mobileNumber, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, faxNumber, SQLProcedureParameter.IN);
            // Positions 15 and 16 are read as message 0 (the status) and message 1 (the error
            // text).
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);


            System.out.println("-->add templ>>>>>>>>"+sql);


            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList =
                        se.callReturnMessageList;

                if (procedureMessageList != null) {
                    SQLProcedureMessage message;
                    //strNum
                    message = procedureMessageList.getMessage(0);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strNum = message.getMessage();
                            System.out.println("----strNum------"+strNum);
                            // A non-zero status rolls the update back. The commit after the try
                            // still runs.
                            if(!PubFunc.toTrim(strNum).equals("0")){
                                se._rollback();
                            }
                        }
                    }
                    message = procedureMessageList.getMessage(1);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            // This error text is returned. A non-empty value keeps the user on the
                            // contact form.
                            strAddErrorInfo = message.getMessage();
                            System.out.println("----strAddErrorInfo------"+strAddErrorInfo);

                        }
                    }
                }
            }

        }catch(Exception e){
                System.out.println("----Error>>>>Info>>>" + e.toString());
        }

            se._commit();

        //——————————————Release Resources————————————————//
        se.close();

        return strAddErrorInfo;
    }

    //供应商头信息更新
    public String updateVendorHeader(ActionForm form,
                                 HttpServletRequest request,String vendorID) throws Exception{
        // Updates the vendor header identified by vendorID through Update_Vendors_Row and returns
        // the error text, or the exception text, or "". execute always forwards to updateHeader
        // and passes this value as "errorInfo".
        System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");
        String  strupdateErrorInfo = "";
        String strVendorCode = "";
        String strRecNum ="";

        HttpSession session = request.getSession();
        ((VendorInfoForm)form).reset(request);

        SQLExcute se = new SQLExcute();

        // A missing "Profile" attribute makes the first getter throw inside the try. The catch
        // below returns that text and rolls back.
        Profile profile = (Profile)session.getAttribute("Profile");
        try {
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();

            String vendorCode= ((VendorInfoForm)form).getVendorCode();
            String vendorName= ((VendorInfoForm)form).getVendorName();
            String aboutProducts= ((VendorInfoForm)form).getAboutProducts();
            String vendorProjectType= ((VendorInfoForm)form).getVendorProjectType();
            String vendorType= ((VendorInfoForm)form).getVendorType();
            String vendorClass= ((VendorInfoForm)form).getVendorClass();
            String lineIdx = ((VendorInfoForm)form).getLineIdx();
            String endDateActive =((VendorInfoForm)form).getEndDateActive();
            String vendorTypeDesign = ((VendorInfoForm)form).getVendorTypeDesign();
            String vendorTypeConstruct = ((VendorInfoForm)form).getVendorTypeConstruct();
            String vendorTypeWatch=  ((VendorInfoForm)form).getVendorTypeWatch();
            String vendorTypeAudit=  ((VendorInfoForm)form).getVendorTypeAudit();
            String corporate=  ((VendorInfoForm)form).getCorporate();
            String registerMoney=  ((VendorInfoForm)form).getRegisterMoney();
            String businessLicence =  ((VendorInfoForm)form).getBusinessLicence();
            String masterBusiness=  ((VendorInfoForm)form).getMasterBusiness();
            String masterIdentify=((VendorInfoForm)form).getMasterIdentify();
            String briefIntroduction=   ((VendorInfoForm)form).getBriefIntroduction();
            String homepage= ((VendorInfoForm)form).getHomepage();

            System.out.println("---vendorCode---"+vendorCode);
            System.out.println("---userID---"+userID);
            System.out.println("---opOrgID---"+opOrgID);
            System.out.println("---vendorName---"+vendorName);
            System.out.println("---aboutProducts---"+aboutProducts);
            System.out.println("---vendorProjectType---"+vendorProjectType);
            System.out.println("---vendorType---"+vendorType);
            System.out.println("---vendorClass---"+vendorClass);
            System.out.println("---endDateActive---"+endDateActive);
            System.out.println("---vendorTypeDesign---"+vendorTypeDesign);
            System.out.println("---vendorTypeConstruct---"+vendorTypeConstruct);
            System.out.println("---vendorTypeWatch---"+vendorTypeWatch);
            System.out.println("---vendorTypeAudit---"+vendorTypeAudit);
            System.out.println("---corporate---"+corporate);
            System.out.println("---registerMoney---"+registerMoney);
            System.out.println("---businessLicence---"+businessLicence);
            System.out.println("---masterBusiness---"+masterBusiness);
            System.out.println("---masterIdentify---"+masterIdentify+"<<<<<<<<");
            System.out.println("---briefIntroduction---"+briefIntroduction);
            System.out.println("---homepage---"+homepage);


            // There are 19 placeholders. The list matches the insert except that vendorID is an IN
            // value at position 3 in place of the insert's two OUT slots. Only status and error
            // OUT slots remain, at positions 18 and 19.
            String sql = "QPO_VENDORS_WEB_PKG.Update_Vendors_Row( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorName,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                userID,
                                                SQLProcedureParameter.IN);
            // The vendor being updated comes from the "vendorID" request parameter, not from the
            // form.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorType,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                endDateActive,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeDesign,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeConstruct,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeWatch,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorTypeAudit,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                corporate,
                                                SQLProcedureParameter.IN);
            // The licence-before-money order repeats the insert, so a change to the procedure's
            // argument order must be made in both methods.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                businessLicence,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                registerMoney,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                masterBusiness,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                masterIdentify,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                homepage,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                briefIntroduction,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                vendorClass,
                                                SQLProcedureParameter.IN);
            // Positions 18 and 19 are read as message 0 (the record status, kept in strRecNum) and
            // message 1 (the error text).
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                null,
                                                SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null,
                                                SQLProcedureParameter.OUT);


            System.out.println("-->add templ>>>>>>>>" + sql);


            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList =
                        se.callReturnMessageList;

                if (procedureMessageList != null) {
                    SQLProcedureMessage message;
                    //strRecNum
                    message = procedureMessageList.getMessage(0);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strRecNum = message.getMessage();
                            // Any value other than "0" rolls the header update back before the
                            // commit below.
                            if(!PubFunc.toTrim(strRecNum).equals("0")){
                                se._rollback();
                            }
                        }
                    }
                    message = procedureMessageList.getMessage(1);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strupdateErrorInfo = message.getMessage();
                            System.out.println(
                                    "----strupdateErrorInfo------" +
                                    strupdateErrorInfo);

                        }
                    }

                }
            }

        } catch (Exception e) {
            System.out.println("----Error>>>>Info>>>" + e.toString());
            // The exception text becomes the result shown on the updateHeader page, and the update
            // is rolled back.
            strupdateErrorInfo = e.toString();
            se._rollback();
        }

        // The commit runs after any rollback above.
        se._commit();

        //——————————————Release Resources————————————————//
        se.close();
        return strupdateErrorInfo;
    }


    /**
     * Description: updateVendorSite
     *
     * @param form
     * @param request
     * @return
     * @throws Exception
     */
    public String updateVendorSite(ActionForm form,
                                 HttpServletRequest request,String vendorID, String vendorSiteID) throws Exception{
        // Updates an existing vendor site through Update_Vendors_Site_Row and returns the error
        // text, or the exception text, or "". execute always forwards to updateSite with the
        // result as "errorInfo".
        System.out.println("->>>>>>>>>>>--start-->>>>>>updateVendorSite>>vendorID>>"+vendorID);
        System.out.println("->>>>>>>>>>>--start-->>>>>>updateVendorSite>>>vendorSiteID>"+vendorSiteID);
        String  strUpdateErrorInfo = "";
        String strVendorSiteID = "";
        String strNum = "";
        HttpSession session = request.getSession();

        ((VendorInfoForm)form).resetSite(request);

        SQLExcute se = new SQLExcute();

        Profile profile = (Profile)session.getAttribute("Profile");

        try{
        // Unlike in the insert methods, this call sits inside the try. A null profile or a failure
        // here is caught below, returned as text and rolled back, so it does not reach execute.
        OAPubFunc.globalInitialize(se.conn, profile.getUserID(),
                                    profile.getRespID(),
                                    profile.getRespApplID());
            String userID = profile.getUserID();
            String opOrgID = profile.getOpOrgID();
            String lineIdx = ((VendorInfoForm)form).getLineIdx();

            String vendorSiteName= ((VendorInfoForm)form).getVendorSiteName();
            String payCcid= ((VendorInfoForm)form).getPayCcid();
            String prepayCcid= ((VendorInfoForm)form).getPrepayCcid();
            String purchasingSiteFlag= ((VendorInfoForm)form).getPurchasingSiteFlag();
            String paySiteFlag= ((VendorInfoForm)form).getPaySiteFlag();

            String addressDetail = ((VendorInfoForm)form).getAddressDetail();
            String cityName = ((VendorInfoForm)form).getCityName();
            String zipCode = ((VendorInfoForm)form).getZipCode();
            String provinceName = ((VendorInfoForm)form).getProvinceName();
            String countryName  = ((VendorInfoForm)form).getCountryName();
            String countryCode =   ((VendorInfoForm)form).getCountryCode();
            String countyName  =   ((VendorInfoForm)form).getCountyName();
            String shipToLocationID  =  ((VendorInfoForm)form).getShipToLocationID();
            String shipToLocationName  =  ((VendorInfoForm)form).getShipToLocationName();
            String billToLocationID  =  (((VendorInfoForm)form).getBillToLocationID());
            String billToLocationName =(((VendorInfoForm)form).getBillToLocationName());
            String acctsPayCodeCombID = (((VendorInfoForm)form).getAcctsPayCodeCombID());
            String acctsPayCodeCombDesc = (((VendorInfoForm)form).getAcctsPayCodeCombDesc());
            String prepayCodeCombinationID = (((VendorInfoForm)form).getPrepayCodeCombinationID());
            String prepayCodeCombinationDesc = (((VendorInfoForm)form).getPrepayCodeCombinationDesc());
            String payGroupCode = (((VendorInfoForm)form).getPayGroupCode());
            String payGroupName =  (((VendorInfoForm)form).getPayGroupName());
            String supplierNotifMethod =(((VendorInfoForm)form).getSupplierNotifMethod());
            String inactiveDate=(((VendorInfoForm)form).getInactiveDate());

        System.out.println("->>>>>>>>>>>--userID-->>>>>>>>>>"+userID);
        System.out.println("->>>>>>>>>>>--strVendorID-->>>>>>>>>>"+vendorID);
        System.out.println("->>>>>>>>>>>--vendorSiteName-->>>>>>>>>>"+vendorSiteName);
        System.out.println("->>>>>>>>>>>--purchasingSiteFlag-->>>>>>>>>>"+purchasingSiteFlag);
        System.out.println("->>>>>>>>>>>--paySiteFlag-->>>>>>>>>>"+paySiteFlag);
        System.out.println("->>>>>>>>>>>--addressDetail-->>>>>>>>>>"+addressDetail);
        System.out.println("->>>>>>>>>>>--cityName-->>>>>>>>>>"+cityName);
        System.out.println("->>>>>>>>>>>--zipCode-->>>>>>>>>>"+zipCode);
        System.out.println("->>>>>>>>>>>--provinceName-->>>>>>>>>>"+provinceName);
        System.out.println("->>>>>>>>>>>--countryName-->>>>>>>>>>"+countryName);
        System.out.println("->>>>>>>>>>>--countryCode-->>>>>>>>>>"+countryCode);
        System.out.println("->>>>>>>>>>>--shipToLocationID-->>>>>>>>>>"+shipToLocationID);
        System.out.println("->>>>>>>>>>>--billToLocationID-->>>>>>>>>>"+billToLocationID);
        System.out.println("->>>>>>>>>>>--payCcid-->>>>>>>>>>"+payCcid);
        System.out.println("->>>>>>>>>>>--prepayCcid-->>>>>>>>>>"+prepayCcid);
        System.out.println("->>>>>>>>>>>--payGroupCode-->>>>>>>>>>"+payGroupCode);
        System.out.println("->>>>>>>>>>>--supplierNotifMethod-->>>>>>>>>>"+supplierNotifMethod);
        System.out.println("->>>>>>>>>>>--inactiveDate-->>>>>>>>>>"+inactiveDate+"<<<<<<");

        // There are 24 placeholders. Compared with the insert, this list drops opOrgID, the OUT
        // site ID, the null after cityName and the null after inactiveDate. vendorSiteID becomes
        // an IN value at position 2, so zipCode is position 12 here and payCcid is position 19.
        String sql = "QPO_VENDORS_WEB_PKG.Update_Vendors_Site_Row( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            SQLProcedureParameterList procedureParameterList = new
                    SQLProcedureParameterList();

            procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorSiteID, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING, vendorSiteName, SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                userID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                purchasingSiteFlag,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                paySiteFlag,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                addressDetail,
                                                SQLProcedureParameter.IN);

            // Positions 8, 9 and 10 stay null, as in the insert, because the form supplies only
            // one address line.
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null, //addressLine2
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null, //addresss line3
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                null,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                cityName,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                               zipCode,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                provinceName,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                countryCode,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                countyName,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                shipToLocationID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                billToLocationID,
                                                SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                inactiveDate,
                                                SQLProcedureParameter.IN);
                                procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                                    payCcid,
                                                                    SQLProcedureParameter.IN);
                                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                                      prepayCcid,
                                                                      SQLProcedureParameter.IN);
                                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                                   payGroupCode,
                                                                   SQLProcedureParameter.IN);
                                 procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                                                     supplierNotifMethod,
                                                                     SQLProcedureParameter.IN);
                                 // Positions 23 and 24 are read as message 0 (the status) and
                                 // message 1 (the error text).
                                 procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,
                                                                     null,
                                                                    SQLProcedureParameter.OUT);
     procedureParameterList.setParameter(SQLProcedureParameter.STRING,
                                         null,
                                         SQLProcedureParameter.OUT);


            System.out.println("-->add templ>>>>>>>>"+sql);

            if (se.execProcedure(sql, false, procedureParameterList)) {
                SQLProcedureMessageList procedureMessageList =
                        se.callReturnMessageList;

                if (procedureMessageList != null) {
                    SQLProcedureMessage message;
                    //num
                    message = procedureMessageList.getMessage(0);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strNum = message.getMessage();
                                // A non-zero status rolls the site update back before the commit
                                // below.
                                if(!PubFunc.toTrim(strNum).equals("0")){
                                    se._rollback();
                                }
                        }
                    }
                    //error
                    message = procedureMessageList.getMessage(1);
                    if (message != null) {
                        if (message.getMessage() != null) {
                            strUpdateErrorInfo = message.getMessage();
                            System.out.println("----strUpdateErrorInfo------"+strUpdateErrorInfo);
                        }
                    }
                }
            }

        }catch(Exception e){
                System.out.println("----Error>>>>Info>>>" + e.toString());
                // The exception text becomes the result and the update is rolled back.
                strUpdateErrorInfo = e.toString();
                se._rollback();
        }
        // The commit runs on every path through this method, after any rollback.
        se._commit();

        //——————————————Release Resources————————————————//
        se.close();
        // Returns "", the procedure's error text, or the exception text.
        return strUpdateErrorInfo;
    }


}
