/*
 * Represents one purchase-order line, filled either directly from a record set row through
 * iniObject or by the two-argument constructor, which runs a line-lookup procedure and takes its
 * first row. iniObject stores the row as the field list and copies selected columns into private
 * fields; some getters return those copies, while others, such as the line number and category,
 * read the field list on every call. The quantity getters parse the field list into doubles each
 * time and keep the last parsed value in a field. The no-argument constructor leaves every field
 * at its initial value until iniObject is called.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class PoLine extends OAObject{
        private String line_location_id = null;
        private String po_distribution_id = null;
        private String po_header_id = null;
        private String po_line_id = null;
        private String shipment_line_id = null;
        private String item_id = null;
        private String segment1 = null;
        private String item_description = null;
        /**
         * Starts at 0 and is overwritten only when getQuantityOrdered finds a non-null column
         * value, so it stays 0 until then.
         */
        private double quantity_ordered = 0;
        private double quantity_delivered = 0;
        private String destination_subinventory = null;
        private String unit_meas_lookup_code = null;
        private String ship_to_location_id = null;
        private String unit_price = null;
        private String destination_type_code = null;
        /**
         * Filled from the undelivered column, not from a column named quantity_undelivered.
         */
        private double quantity_undelivered = 0;

        public PoLine(String headerID,String lineID) throws Exception{
            init(headerID,lineID);
        }
        /**
         * Builds an empty line with no database call; callers fill it afterwards through
         * iniObject.
         */
        public PoLine() {
        }
        public String getCategoryID() {
            return this.getValue("category_id");
        }

        public String getDestinationSubinventory() {
            return destination_subinventory;
        }

        public String getDestinationTypeCode() {
            return destination_type_code;
        }

        public String getInventoryItemFlag() {
            return this.getValue("inventory_item_flag");
        }

        public String getItemDescription() {
            return item_description;
        }

        public String getItemID() {
            return item_id;
        }

        public String getLineLocationID() {
            return line_location_id;
        }

        public String getLineNum() {
            return this.getValue("line_num");
        }

        public String getLocatorID() {
            return this.getValue("locator_id");
        }

        public String getPoDistributionID() {
            return po_distribution_id;
        }

        public String getPoHeaderID() {
            return po_header_id;
        }

        public String getPoLineID() {
            return po_line_id;
        }

        /**
         * The province category comes from the generic attribute14 column.
         */
        public String getProvinceCategoryID() {
            return this.getValue("attribute14");
        }

        /**
         * Parses on every call: a column value of "12.5" gives 12.5 and is cached; a null column
         * returns the last cached value, 0 on a fresh object; a non-numeric value makes
         * Double.parseDouble throw NumberFormatException.
         */
        public double getQuantityDelivered() {
            if(this.getValue("quantity_delivered")!=null)
                quantity_delivered = Double.parseDouble(this.getValue("quantity_delivered"));
            return quantity_delivered;
        }

        public double getQuantityOrdered() {
            if(this.getValue("quantity_ordered")!=null)
                quantity_ordered = Double.parseDouble(this.getValue("quantity_ordered"));
            return quantity_ordered;
        }

        public String getSegment1() {
            return segment1;
        }

        public String getShipToLocationID() {
            return ship_to_location_id;
        }

        public String getShipmentLineID() {
            return shipment_line_id;
        }

        /**
         * Reads the undelivered column, with the same null and parse handling as
         * getQuantityDelivered.
         */
        public double getUnDeliverQuantity() {
            if(this.getValue("undelivered")!=null)
                quantity_undelivered = Double.parseDouble(this.getValue("undelivered"));
            return quantity_undelivered;
        }

        public String getUnitMeasLookupCode() {
            return unit_meas_lookup_code;
        }

        public String getUnitPrice() {
            return unit_price;
        }

        /**
         * The field list is set first because each getValue call below reads from it, so the
         * copies are only taken once the new row is in place.
         */
        public void iniObject(SQLRecordSet rsLine)throws Exception{
        	super.setFieldList(new SQLFieldList(rsLine));
            shipment_line_id = this.getValue("shipment_line_id");
            po_distribution_id = this.getValue("po_distribution_id");
            po_header_id = this.getValue("po_header_id");
            po_line_id = this.getValue("po_line_id");
            line_location_id = this.getValue("line_location_id");
            item_id = this.getValue("item_id");
            segment1 = this.getValue("segment1");
            item_description = this.getValue("item_description");
            destination_subinventory = this.getValue("destination_subinventory");
            unit_meas_lookup_code = this.getValue("unit_meas_lookup_code");
            unit_price = this.getValue("unit_price");
            ship_to_location_id = this.getValue("ship_to_location_id");
            destination_type_code = this.getValue("destination_type_code");
            // the shipment line id is used as the ID when present, otherwise the distribution id
            if(shipment_line_id==null) this.setID(po_distribution_id);
            else this.setID(shipment_line_id);
        }
        private void init(String headerID,String lineID)throws Exception{
            SQLExcute se = new SQLExcute();
            try{
                // Six placeholders for the six parameters below; PoLineList's first constructor
                // uses the same procedure with the same parameter set.
                String sql = "qpo_web_line_api.get_line_info( ?,?,?,?,?,? )";
                SQLProcedureParameterList  procedureParameterList = new SQLProcedureParameterList();
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_po_header_id",headerID,SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_po_line_id",lineID,SQLProcedureParameter.IN);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_retcode",null,SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.STRING,"p_message",null,SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.INTEGER,"p_rs_count",null,SQLProcedureParameter.OUT);
                procedureParameterList.setParameter(SQLProcedureParameter.OBJECT,"p_recordset",null,SQLProcedureParameter.OUT);
                System.out.println("-->>>>>>>>>"+sql);
                // Only the first returned row is used; with no rows, the line keeps its null
                // fields and zero quantities.
                if(se.execProcedure(sql,true,procedureParameterList)){
                    System.out.println("-->>>se.execProcedure>>>>>>");
                    SQLRecordSet rs = se.callReturnResultSet;
                    if (rs!=null&&rs.next()){
                        iniObject(rs);
                    }
                }
            }catch(Exception e){
                // Errors are printed and swallowed, so the constructor returns even when the
                // lookup failed.
                System.out.println("----Error>>>>Info>>>"+e.toString());
            }
            // Commits and closes after the try block regardless of how the call ended.
            se._commit();
            se.close();
        }
        /**
         * Changes only the cached field; the ID set by iniObject and the value in the field list
         * stay as they were.
         */
        public void setPoDistributionID(String po_distribution_id) {
                this.po_distribution_id = po_distribution_id;
        }
}
