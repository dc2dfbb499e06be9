/*
 * Holds one supplier site row read from a database record, and writes batches of sites to the
 * database through stored procedures in QPO_VENDORS_WEB_PKG. iniObject copies named columns from a
 * record set into the string fields through the inherited getValue lookup. The public array
 * methods insertVendorsSite and updateVendorsSite each open one SQLExcute and call a private
 * per-site method for every element. They commit only after every call succeeds, and roll back on
 * the first failure or exception. Each per-site call that gets messages back stores the
 * procedure's message in oraMsg and its return code in transObjId, so after a batch these fields
 * describe the last such site.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

/**
 * Every column field starts as null and gets a value only when iniObject runs, so the getters
 * return null for an instance built with the no-argument constructor alone.
 */
public class VendorSiteInfo extends OAObject
{
    private String ACCTS_PAY_CODE_COMBINATION_ID ;
    private String ADDRESS_LINE1 ;
    private String BILL_TO_LOCATION_CODE ;
    private String BILL_TO_LOCATION_ID ;
    private String CITY ;
    private String COUNTRY ;
    private String COUNTY ;
    private String INACTIVE_DATE ;
    private String PAYMENT_METHOD_LOOKUP_CODE ;
    private String PAY_GROUP_LOOKUP_CODE ;
    private String PAY_SITE_FLAG ;
    private String PREPAY_CODE_COMBINATION_ID ;
    private String PROVINCE ;
    private String PURCHASING_SITE_FLAG ;
    private String SHIP_TO_LOCATION_CODE ;
    private String SHIP_TO_LOCATION_ID ;
    private String SUPPLIER_NOTIF_METHOD ;
    private String ZIP ;
    /**
     * Message text from the second OUT parameter of the last insert or update call. It stays null
     * until such a call returns a message list.
     */
    private String oraMsg ;
    /**
     * Only read and written through its own getter and setter in this class; it starts as null.
     */
    private PrcRecordSet prcRecordSet = null ;
    /**
     * Only read and written through its own getter and setter in this class; it starts at 0.
     */
    private int recortCount = 0 ;
    /**
     * Despite its name, this holds the trimmed first OUT value, the return code, of the last
     * insert or update call. "0" there means that call succeeded.
     */
    private String transObjId ;
    /**
     * Filled by iniObject from the lower-case vendor_site_code column; the other columns are
     * looked up with upper-case names.
     */
    private String vendorSiteCode  = null ;
    private String vendorSiteID = null ;
    
    /**
     * Resets each column field to null, the same value the field would have by default.
     */
    public VendorSiteInfo ()
    {
        this.ADDRESS_LINE1 =  null ;
        this.CITY = null ;
        this.ZIP = null;
        this.PROVINCE = null;
        this.COUNTRY = null;
        this.PURCHASING_SITE_FLAG = null;
        this.PAY_SITE_FLAG = null;
        this.SHIP_TO_LOCATION_ID = null;
        this.SHIP_TO_LOCATION_CODE = null;
        this.BILL_TO_LOCATION_ID = null;
        this.BILL_TO_LOCATION_CODE = null;
        this.INACTIVE_DATE = null;
        this.PAYMENT_METHOD_LOOKUP_CODE = null;
        this.ACCTS_PAY_CODE_COMBINATION_ID = null;
        this.PREPAY_CODE_COMBINATION_ID = null;
        this.PAY_GROUP_LOOKUP_CODE = null;
        this.COUNTY = null;
        this.SUPPLIER_NOTIF_METHOD = null;
    }
    public String getACCTS_PAY_CODE_COMBINATION_ID ()
    {
        return this.ACCTS_PAY_CODE_COMBINATION_ID ;
    }
    public String getADDRESS_LINE1()
    {
        return this.ADDRESS_LINE1 ;
    }
    public String getBILL_TO_LOCATION_CODE()
    {
        return this.BILL_TO_LOCATION_CODE ;
    }
    public String getBILL_TO_LOCATION_ID ()
    {
        return this.BILL_TO_LOCATION_ID ;
    }
    public String getCITY()
    {
        return this.CITY ;
    }
    public String getCOUNTRY()
    {
        return this.COUNTRY ;
    }
    public String getCOUNTY ()
    {
        return this.COUNTY ;
    }
    public String getINACTIVE_DATE()
    {
        return this.INACTIVE_DATE ;
    }
    /**
     * Returns the procedure message from the most recent write on this instance, or null if none
     * has returned messages yet.
     */
    public String getOraMsg ()
    {
        return this.oraMsg ;
    }
    public String getPAYMENT_METHOD_LOOKUP_CODE ()
    {
        return this.PAYMENT_METHOD_LOOKUP_CODE ;
    }
    public String getPAY_GROUP_LOOKUP_CODE()
    {
        return this.PAY_GROUP_LOOKUP_CODE ;
    }
    public String getPAY_SITE_FLAG ()
    {
        return this.PAY_SITE_FLAG ;
    }
    public String getPREPAY_CODE_COMBINATION_ID ()
    {
        return this.PREPAY_CODE_COMBINATION_ID ;
    }
    public String getPROVINCE ()
    {
        return this.PROVINCE ;
    }
    public String getPURCHASING_SITE_FLAG ()
    {
        return this.PURCHASING_SITE_FLAG ;
    }
    public PrcRecordSet getPrcRecordSet ()
    {
        return this.prcRecordSet ;
    }
    public int getRecortCount ()
    {
        return this.recortCount ;
    }
    public String getSHIP_TO_LOCATION_CODE()
    {
        return this.SHIP_TO_LOCATION_CODE ;
    }
    public String getSHIP_TO_LOCATION_ID ()
    {
        return this.SHIP_TO_LOCATION_ID ;
    }
    public String getSUPPLIER_NOTIF_METHOD ()
    {
        return this.SUPPLIER_NOTIF_METHOD ;
    }
    /**
     * Returns the return code of the last write, not an object id; for example "0" after a
     * successful call.
     */
    public String getTransObjId ()
    {
        return this.transObjId ;
    }
    public String getVendorSiteCode ()
    {
        return this.vendorSiteCode ;
    } 
    public String getVendorSiteID ()
    {
        return this.vendorSiteID ;
    }
    public String getZIP ()
    {
        return this.ZIP ;
    }
    /**
     * The record must be wrapped and stored with setFieldList first, because every getValue call
     * below reads from that stored field list. If the order is swapped, the lookups would run
     * against whatever list was set before.
     */
    public void iniObject (SQLRecordSet rsLine)
    throws Exception
    {
        super.setFieldList(new SQLFieldList(rsLine)) ;
        this.vendorSiteCode = this.getValue("vendor_site_code") ;
        this.vendorSiteID = this.getValue("vendor_site_id") ;
        this.ADDRESS_LINE1 = this.getValue("ADDRESS_LINE1") ;
        this.CITY = this.getValue("CITY") ;
        this.ZIP = this.getValue("ZIP") ;
        this.PROVINCE = this.getValue("PROVINCE") ;
        this.COUNTRY = this.getValue("COUNTRY") ;
        this.PURCHASING_SITE_FLAG = this.getValue("PURCHASING_SITE_FLAG") ;
        this.PAY_SITE_FLAG = this.getValue("PAY_SITE_FLAG") ;
        this.SHIP_TO_LOCATION_ID = this.getValue("SHIP_TO_LOCATION_ID") ;
        this.SHIP_TO_LOCATION_CODE = this.getValue("SHIP_TO_LOCATION_CODE") ;
        this.BILL_TO_LOCATION_ID = this.getValue("BILL_TO_LOCATION_ID") ;
        this.BILL_TO_LOCATION_CODE = this.getValue("BILL_TO_LOCATION_CODE") ;
        this.INACTIVE_DATE = this.getValue("INACTIVE_DATE") ;
        this.PAYMENT_METHOD_LOOKUP_CODE = this.getValue("PAYMENT_METHOD_LOOKUP_CODE") ;
        this.ACCTS_PAY_CODE_COMBINATION_ID = this.getValue("ACCTS_PAY_CODE_COMBINATION_ID") ;
        this.PREPAY_CODE_COMBINATION_ID = this.getValue("PREPAY_CODE_COMBINATION_ID") ;
        this.PAY_GROUP_LOOKUP_CODE = this.getValue("PAY_GROUP_LOOKUP_CODE") ;
        this.COUNTY = this.getValue("COUNTY") ;
        this.SUPPLIER_NOTIF_METHOD = this.getValue("SUPPLIER_NOTIF_METHOD") ;
    }
    /**
     * Sends one site to Insert_Vendors_Site_Row on the caller's SQLExcute and leaves commit and
     * rollback to the caller. It returns true only if execProcedure returns true and the return
     * code trims to "0". For example, a return code of "0 " trims to "0" and gives true, while "1"
     * gives false with the reason left in oraMsg. If no message list comes back, flag stays false,
     * so the result is false even when execProcedure succeeded.
     */
    private boolean insertVendorsSite (VendorSiteVo vo, Profile profile, SQLExcute se)
    throws Exception
    {
        boolean transFlag= false, flag = false ;
        try
        {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();  
            // Every value is passed through PubFunc.toTrim before it is sent. Unlike the update,
            // the insert also sends x_org_id, x_STATE and x_tax_reporting_site_flag.
            parameterList.setParameter(SQLProcedureParameter.STRING,
                    "x_vendor_id", PubFunc.toTrim(vo.getVendorId()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.INTEGER,
                "x_org_id", PubFunc.toTrim(vo.getOpOrgID()), SQLProcedureParameter.IN);
            
            // The site code sent here comes from getVendorSiteName, whereas the update takes it
            // from getVendorSiteCode.
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_vendor_site_code", PubFunc.toTrim(vo.getVendorSiteName()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_vendor_site_id", PubFunc.toTrim(vo.getVendorSiteId()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.INTEGER,
                "X_USER_ID", PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_PURCHASING_SITE_FLAG", PubFunc.toTrim(vo.getPurchasingSiteFlag()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_PAY_SITE_FLAG", PubFunc.toTrim(vo.getPaySiteFlag()), SQLProcedureParameter.IN);
            
            // The first address line comes from getAddressDetail, the same field the batch method
            // checks for blank before it calls this method.
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE1", PubFunc.toTrim(vo.getAddressDetail()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE2", PubFunc.toTrim(vo.getAddressLine2()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE3", PubFunc.toTrim(vo.getAddressLine3()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE4 ", PubFunc.toTrim(vo.getAddressLine4()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_city ", PubFunc.toTrim(vo.getCityName()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_STATE ", PubFunc.toTrim(vo.getState()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ZIP ", PubFunc.toTrim(vo.getZipCode()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_PROVINCE ", PubFunc.toTrim(vo.getProvinceName()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_COUNTRY ", PubFunc.toTrim(vo.getCountryCode()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_COUNTY " , PubFunc.toTrim(vo.getCountyName()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_SHIP_TO_LOCATION_ID ", PubFunc.toTrim(vo.getShipToLocationID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_BILL_TO_LOCATION_ID ", PubFunc.toTrim(vo.getBillToLocationID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_INACTIVE_DATE ", PubFunc.toTrim(vo.getInactiveDate()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_tax_reporting_site_flag ", PubFunc.toTrim(vo.getTaxReportingSiteFlag()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_ACCTS_PAY_CODE_COMB_ID ", PubFunc.toTrim(vo.getPayCcid()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_PREPAY_CODE_COMBINATION_ID ", PubFunc.toTrim(vo.getPrepayCcid()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_PAY_GROUP_LOOKUP_CODE ", PubFunc.toTrim(vo.getPayGroupCode()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_SUPPLIER_NOTIF_METHOD ", PubFunc.toTrim(vo.getSupplierNotifMethod()), SQLProcedureParameter.IN);
                        
            // The two OUT parameters come last, and the message handling below reads them back as
            // entries 0 and 1.
            parameterList.setParameter(SQLProcedureParameter.INTEGER,
                "X_retcode", null, SQLProcedureParameter.OUT);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_message", null, SQLProcedureParameter.OUT);
        
            // The placeholder text is taken from the same parameter list, so adding or removing a
            // setParameter call changes the call text along with it.
            String sql = new StringBuffer(" QPO_VENDORS_WEB_PKG.Insert_Vendors_Site_Row(")
            .append(parameterList.getQuestionStr())
            .append(")").toString();

            transFlag = se.execProcedure(sql,false,parameterList);
            // Read right after the call, before the shared SQLExcute runs the next site's
            // procedure.
            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null)
            {
                    // first OUT value is the return code, second the message
                    SQLProcedureMessage message = procedureMessageList.getMessage(0);                   
                    // The message is stored whether or not the return code is "0", so a caller can
                    // show it after a failed batch.
                    this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
                    if(PubFunc.toTrim(message.getMessage()).equals("0"))
                    {
                        flag = true;
                    }
                    this.setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
            }
        }
        catch(Exception ex)
        {
            // The exception is printed and rethrown; the caller's catch block does the rollback.
            ex.printStackTrace();
            throw ex;
        }
        return transFlag && flag;
    }
    
    
    /**
     * Inserts all sites in one transaction. A null or empty array returns true without committing.
     * Elements whose address detail trims to an empty string are skipped. For example, with three
     * sites where the second has a blank address, only two procedure calls are made. If one call
     * returns false, the whole batch, including earlier inserts, is rolled back and false is
     * returned.
     */
    public boolean insertVendorsSite (VendorSiteVo []vo, Profile profile)
    throws Exception
    {
        boolean flag = true;
        SQLExcute se = null ;
        try
        {
            se = new SQLExcute();
        if (vo != null && vo.length > 0)
        {
            for (int i = 0; i < vo.length; i ++)
            {
                // sites without an address are skipped
                if (!PubFunc.toTrim(vo[i].getAddressDetail()).equals("")) {
            // Every site goes through the same SQLExcute, so all inserts share one transaction
            // until the commit or rollback below.
            flag = insertVendorsSite(vo [i], profile, se);
            if (!flag)
            {
                se._rollback();
                return false;
            }
                }
        }
            // The loop only gets here if no call returned false, including when every element was
            // skipped. In that case there is still a commit and a true result.
            flag = true;
            se._commit () ;
        }
        return flag ;
        }
        catch(Exception ex)
        {
            // se is null here only if the SQLExcute constructor itself threw.
            if (se != null) {
            se._rollback();
            }
            flag = false;
            ex.printStackTrace();
            throw ex;
        }
        finally
        {
            // Errors from close are ignored so they cannot replace the value being returned or the
            // exception being rethrown.
            try
            {
                if (se != null) {
                se.close();
                }
                se = null;
            }
            catch (Exception ex2)
            {
            }
        }
    }
    public void setOraMsg (String oraMsg)
    {
        this.oraMsg = oraMsg ;
    }
    public void setPrcRecordSet (PrcRecordSet prcRecordSet)
    {
        this.prcRecordSet = prcRecordSet ;
    }
    public void setRecortCount (int recortCount)
    {
        this.recortCount = recortCount ;
    }
    public void setTransObjId (String transObjId)
    {
        this.transObjId = transObjId ;
    }
    
    /**
     * Sends one site to Update_Vendors_Site_Row with the same success rule as the insert:
     * execProcedure must return true and the trimmed return code must be "0". It sends no org id,
     * state or tax reporting flag. It takes the site code, first address line and both code
     * combination ids from different getters than the insert does.
     */
    private boolean updateVendorsSite (VendorSiteVo vo , Profile profile , SQLExcute se)
    throws Exception
    {
        boolean transFlag= false, flag = false ;
        try
        {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();  
            parameterList.setParameter(SQLProcedureParameter.STRING,
                    "x_vendor_id", PubFunc.toTrim(vo.getVendorId()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_vendor_site_id", PubFunc.toTrim(vo.getVendorSiteId()), SQLProcedureParameter.IN);
            
            // The site code comes from getVendorSiteCode here, while the insert takes it from
            // getVendorSiteName.
            parameterList.setParameter(SQLProcedureParameter.STRING,
                 "x_vendor_site_code", PubFunc.toTrim(vo.getVendorSiteCode()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.INTEGER,
                "X_USER_ID", PubFunc.toTrim(profile.getUserID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_PURCHASING_SITE_FLAG", PubFunc.toTrim(vo.getPurchasingSiteFlag()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_PAY_SITE_FLAG", PubFunc.toTrim(vo.getPaySiteFlag()), SQLProcedureParameter.IN);
            
            // getAddressLine1 is used here, where the insert uses getAddressDetail.
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE1", PubFunc.toTrim(vo.getAddressLine1()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE2", PubFunc.toTrim(vo.getAddressLine2()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE3", PubFunc.toTrim(vo.getAddressLine3()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ADDRESS_LINE4 ", PubFunc.toTrim(vo.getAddressLine4()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_city ", PubFunc.toTrim(vo.getCityName()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_ZIP ", PubFunc.toTrim(vo.getZipCode()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_PROVINCE ", PubFunc.toTrim(vo.getProvinceName()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_COUNTRY ", PubFunc.toTrim(vo.getCountryCode()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_COUNTY " , PubFunc.toTrim(vo.getCountyName()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_SHIP_TO_LOCATION_ID ", PubFunc.toTrim(vo.getShipToLocationID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_BILL_TO_LOCATION_ID ", PubFunc.toTrim(vo.getBillToLocationID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "x_INACTIVE_DATE ", PubFunc.toTrim(vo.getInactiveDate()), SQLProcedureParameter.IN);
            
            // The two code combination ids come from getAcctsPayCodeCombID and
            // getPrepayCodeCombinationID, where the insert uses getPayCcid and getPrepayCcid.
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_ACCTS_PAY_CODE_COMB_ID ", PubFunc.toTrim(vo.getAcctsPayCodeCombID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_PREPAY_CODE_COMBINATION_ID ", PubFunc.toTrim(vo.getPrepayCodeCombinationID()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_PAY_GROUP_LOOKUP_CODE ", PubFunc.toTrim(vo.getPayGroupCode()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_SUPPLIER_NOTIF_METHOD ", PubFunc.toTrim(vo.getSupplierNotifMethod()), SQLProcedureParameter.IN);
            
            parameterList.setParameter(SQLProcedureParameter.INTEGER,
                "X_retcode", null, SQLProcedureParameter.OUT);
            
            parameterList.setParameter(SQLProcedureParameter.STRING,
                "X_message", null, SQLProcedureParameter.OUT);
                  
            String sql = new StringBuffer(" QPO_VENDORS_WEB_PKG.Update_Vendors_Site_Row(")
            .append(parameterList.getQuestionStr())
            .append(")").toString();

            transFlag = se.execProcedure(sql,false,parameterList);
            // Read right after the call, because the next site's call on the same SQLExcute would
            // replace it.
            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null)
            {
                    // first OUT value is the return code, second the message
                    SQLProcedureMessage message = procedureMessageList.getMessage(0);                   
                    // Kept even on a non-zero return code, so the failing site's message stays
                    // available.
                    this.setOraMsg(procedureMessageList.getMessage(1).getMessage());
                    if(PubFunc.toTrim(message.getMessage()).equals("0"))
                    {
                        flag = true;
                    }
                    this.setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
            }
        }
        catch(Exception ex)
        {
            // The exception is rethrown without a rollback; the batch method's catch rolls back.
            ex.printStackTrace();
            throw ex;
        }
        return transFlag &&  flag;
    }
    /**
     * Updates every element in one transaction. Unlike the insert batch, it does not skip sites
     * with a blank address. A null or empty array returns true without committing. The first false
     * result rolls back all earlier updates in the batch and returns false.
     */
    public boolean updateVendorsSite (VendorSiteVo [] vo , Profile profile)
    throws Exception
    {
        boolean flag = true ;
        SQLExcute se = null;
        try
        {
            se = new SQLExcute();
            
        if (vo != null && vo.length > 0)
        {
            for (int i = 0; i < vo.length; i ++)
            {
            flag = updateVendorsSite(vo[i], profile, se);
            if (!flag)
            {
                se._rollback();
                return false;
            }
        }
            // Reached only when every update returned true, so committing here applies the whole
            // batch at once.
            flag = true;
            se._commit () ;
        }
        return flag ;
        }
        catch(Exception ex)
        {
            // Rolls back whatever part of the batch ran before the exception.
            if (se != null) {
            se._rollback();
            }
            flag = false;
            ex.printStackTrace();
            throw ex;
        }
        finally
        {
            // Errors from close are ignored so they do not hide the result or the rethrown
            // exception.
            try
            {
                if (se != null) {
                se.close();
                }
                se = null;
            }
            catch (Exception ex2)
            {
            }
        }
    }
}
