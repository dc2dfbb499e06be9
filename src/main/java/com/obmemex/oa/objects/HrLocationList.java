/*
 * Builds lists of active locations from HR_LOCATIONS_V, narrowed to bill-to or ship-to sites and
 * sorted by code. Each row becomes an HrLocation through the class name passed to iniOAObjectList.
 * The class also calls a database procedure with a vendor site and the profile's operating unit to
 * fetch two default location strings. A typed getter over the list checks bounds.
 */
package com.obmemex.oa.objects;

import com.obmemex.oa.security.Profile;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class HrLocationList extends OAObjectList {
    /**
     * Shared base query. It selects distinct rows whose inactive_date is unset or not before
     * today's date. Callers append one more "and" filter and an order by clause.
     */
    private static String SQL_HRLOCATION_LIST =
        " select distinct hlv.location_id,"+
        "        hlv.location_code,"+
        "        hlv.bill_to_site_flag,"+
        "        hlv.description,"+
        "        hlv.in_organization_flag,"+
        "        hlv.inventory_organization_id,"+
        "        hlv.office_site_flag,"+
        "        hlv.receiving_site_flag,"+
        "        hlv.ship_to_location_id,"+
        "        hlv.ship_to_site_flag,"+
        "        hlv.ship_to_location"+
        " from  HR_LOCATIONS_V hlv"+
        " where (hlv.inactive_date is null or hlv.inactive_date >= trunc(sysdate)) ";
    public HrLocationList() throws Exception{
    }

    /**
     * Appends bill_to_site_flag = 'Y' and orders by location_code before loading the list.
     */
    public static HrLocationList getBilltoLocationList() throws Exception{
        String sql = new StringBuffer().append(SQL_HRLOCATION_LIST).append(
                                   " and   hlv.bill_to_site_flag = 'Y'").append(
                                   " order by hlv.location_code").toString();
        HrLocationList shipToLocationList = new HrLocationList();
        shipToLocationList.iniOAObjectList(sql,"com.obmemex.oa.objects.HrLocation");
        return shipToLocationList;
    }

    /**
     * Binds two IN strings, the vendor site and the profile's operating unit, then two OUT
     * strings. The results are taken from the first and second entries of the executor's returned
     * message list. When that list is null, both slots of the returned array stay null.
     */
    public String[] getDefaultLocation(String vendor_siste_id,Profile profile)
                                throws Exception {
        String[] defaultLocation = new String[2];
        String destinationInfo = "qpo_public_api.get_default_location(?,?,?,?)";
        SQLProcedureParameterList proParaList = new SQLProcedureParameterList();
        SQLExcute se = null;
        try {
            se = new SQLExcute();
            proParaList.setParameter(SQLProcedureParameter.STRING,
                                     vendor_siste_id,
                                     SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,
                                     profile.getOpOrgID(),
                                     SQLProcedureParameter.IN);
            proParaList.setParameter(SQLProcedureParameter.STRING,
                                     null,
                                     SQLProcedureParameter.OUT);
            proParaList.setParameter(SQLProcedureParameter.STRING,
                                     null,
                                     SQLProcedureParameter.OUT);
            se.execProcedure(destinationInfo, true, proParaList);
            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                // The message list is expected to hold two entries: entry 0 fills slot 0 and entry
                // 1 fills slot 1.
                SQLProcedureMessage message = procedureMessageList.getMessage(0);
                defaultLocation[0] = message.getMessage();
                defaultLocation[1] = procedureMessageList.getMessage(1).getMessage();
            }
        } catch (Exception ex) {
            // The exception is printed and then rethrown unchanged, so callers still see the
            // failure.
            ex.printStackTrace();
            throw ex;
        } finally {
            try{
                // The executor is closed whether or not the call succeeded. An exception from
                // close is swallowed, so it cannot replace the result or an earlier exception.
                if (se!=null){se.close();se=null;}
            }catch (Exception e){}
        }
        return defaultLocation;
    }


    /**
     * Returns null instead of throwing for an index below zero or at or beyond size; for example,
     * index 3 on a three-element list gives null.
     */
    public HrLocation getHrLocation(int index){
        if (index>=0 && index<this.size()){
            return (HrLocation)get(index);
        }
        return null;
    }

    /**
     * Same as the bill-to list, but filters on ship_to_site_flag = 'Y'.
     */
    public static HrLocationList getShiptoLocationList() throws Exception {
        String sql = new StringBuffer().append(SQL_HRLOCATION_LIST).append(
                         " and   hlv.ship_to_site_flag = 'Y'").append(
                         " order by hlv.location_code").toString();
        HrLocationList shipToLocationList = new HrLocationList();
        shipToLocationList.iniOAObjectList(sql,
                                           "com.obmemex.oa.objects.HrLocation");
        return shipToLocationList;
    }

}
