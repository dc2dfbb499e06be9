/*
 * Loads one purchase-order header through a stored procedure and exposes its columns as string
 * getters. The constructor calls init, which registers the procedure's parameters, runs it, and
 * hands the first row of the returned record set to iniObject. iniObject stores that row as the
 * field list that every getter reads through getValue. Nothing is fetched again after
 * construction, so the getters only reflect that single call.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class PoHeader extends OAObject{
    /**
     * The user and responsibility IDs are passed straight through as input parameters of the
     * procedure and are not kept on the object.
     */
    public PoHeader(String poHeaderID,String userId,String respId) throws Exception{
        init(poHeaderID,userId,respId);
    }
    public String getAgentID() {
		return this.getValue("agent_id");
    }
    public String getApproveStatus() {
		return this.getValue("approve_status");
    }
    public String getBillToLocationID() {
		return this.getValue("bill_to_location_id");
    }
    public String getComments() {
		return this.getValue("comments");
    }
    public String getCreationDate() {
		return this.getValue("creation_date");
    }
    public String getCurrencyCode() {
		return this.getValue("currency_code");
    }
    /**
     * The document type is read from the generic attribute10 column, not from a column named for
     * it.
     */
    public String getPoDocType() {
		return this.getValue("attribute10");
    }
    /**
     * Returns the header ID column, the same value iniObject stores as the object's ID.
     */
    public String getPoHeader() {
		return this.getValue("po_header_id");
    }
    public String getPoHeaderSegment1() {
		return this.getValue("segment1");
    }
    public String getShipToLocationID() {
		return this.getValue("ship_to_location_id");
    }
    /**
     * Reads the same status_dsp column as getStatusName, so the two return the same value.
     */
    public String getStatusDisp() {
		return this.getValue("status_dsp");
    }
    public String getStatusName(){
        return this.getValue("status_dsp");
    }
    public String getVendorContactID() {
		return this.getValue("vendor_contact_id");
    }
    public String getVendorID() {
		return this.getValue("vendor_id");
    }
    public String getVendorName() {
		return this.getValue("vendor_name");
    }
    public String getVendorSiteID() {
		return this.getValue("vendor_site_id");
	}
    /**
     * Copies the header ID, number (segment1) and comments into the base object's ID, name and
     * description, then wraps the whole row as the field list; every getter above depends on that
     * last step.
     */
    protected void iniObject(SQLRecordSet rs)throws Exception{
        super.setID(rs.getString("po_header_id"));
        super.setName(rs.getString("segment1"));
        super.setDesc(rs.getString("comments"));
        super.setFieldList(new SQLFieldList(rs));
    }
    private void init(String poHeaderID,String userId,String respId)throws Exception{
        SQLExcute se = new SQLExcute();
        try{
            // Fifteen placeholders, one for each parameter registered below; adding or removing a
            // parameter means changing both.
            String sql = "qpo_web_header_api.get_po_header_info( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
            SQLProcedureParameterList  procedureParameterList = new SQLProcedureParameterList();
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_user_id",userId,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_resp_id",respId,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_po_header_id",poHeaderID,SQLProcedureParameter.IN);
            // Only the user, responsibility and header ID inputs carry values; the remaining
            // filter inputs are all sent as null.
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_vendor_id",null,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_agent_id",null,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_doc_type",null,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_segment1",null,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_app_status",null,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_date_from",null,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_date_to",null,SQLProcedureParameter.IN);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_comments",null,SQLProcedureParameter.IN);
            // Of the four outputs only the record set is read back, through callReturnResultSet;
            // the return code, message and row count are not inspected here.
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_retcode",null,SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_message",null,SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_rs_count",null,SQLProcedureParameter.OUT);
            procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,"p_recordset",null,SQLProcedureParameter.OUT);
            System.out.println("-->>>>>>>>>"+sql);
            if(se.execProcedure(sql,true,procedureParameterList)){
                 System.out.println("-->>>se.execProcedure>>>>>>");
                 SQLRecordSet rs = se.callReturnResultSet;
                 // Only the first row is used; if the procedure returns no rows, iniObject is
                 // never called and the object keeps no ID, name or fields.
                 if (rs!=null&&rs.next()){
                    iniObject(rs);
                 }
             }

        }catch(Exception e){
            // Any failure while building or running the call is printed and swallowed, so the
            // constructor still returns, with the object left unpopulated.
            System.out.println("----Error>>>>Info>>>"+e.toString());
        }
        // Commit and close run after the try block whether or not the call succeeded; an exception
        // from new SQLExcute() happens outside the try and propagates out of the constructor
        // instead.
        se._commit();
        se.close();
    }
}
