/*
 * Holds one purchase-order distribution row as string fields. iniObject takes a record set row,
 * stores it as the base object's field list and then copies each column of the same name into a
 * private field; the getters return those copies and the setters overwrite them. Quantities and
 * dates are kept as the raw strings from the row, with no parsing. The class runs no query of its
 * own; PoLineDistList passes this class's name when it loads the distributions of a line.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PoLineDist extends OAObject{
    	/**
    	 * Each field below holds the column of the same name as returned by getValue, or null when
    	 * it was never loaded or set.
    	 */
    	private String can_update_project;
		private String destination_subinventory;
		private String destination_type_code;
		private String distribution_num;
		private String expenditure_item_date;
		private String expenditure_organization_id;
		private String expenditure_type;
		private String line_location_id;
		private String need_by_date;
		private String pa_expend_org_flag;
		private String po_distribution_id;
		/**
		 * Only these two fields get an initializer here; the constructor sets the rest to null.
		 */
		private String po_header_id = null;
		private String po_line_id = null;
		private String project_id;
		/**
		 * The quantities are kept as strings, unlike PoLine, which parses its quantities into
		 * doubles.
		 */
		private String quantity_delivered;
		private String quantity_ordered;
		private String quantity_undelivered;
		private String receiver_name;
		private String segment1;
		private String ship_to_location_id;
		private String ship_to_organization_id;
		private String ship_to_organization_name;
		private String task_id;
		private String task_name;

        /**
         * Sets the remaining fields to null and makes no database call, so an instance is empty
         * until iniObject or the setters fill it.
         */
        public PoLineDist() {
		  line_location_id = null;
		  ship_to_organization_id = null;
		  ship_to_organization_name = null;
		  pa_expend_org_flag = null;
		  ship_to_location_id = null;
		  need_by_date = null;
		  po_distribution_id = null;
		  distribution_num = null;
		  project_id = null;
		  segment1 = null;
		  task_id = null;
		  task_name = null;
		  expenditure_type = null;
		  expenditure_organization_id = null;
		  expenditure_item_date = null;
		  destination_type_code = null;
		  quantity_ordered = null;
		  quantity_delivered = null;
		  quantity_undelivered = null;
		  destination_subinventory = null;
		  receiver_name = null;
		  can_update_project = null;

        }
        /**
         * Returns the flag exactly as the row supplied it; its values are not interpreted anywhere
         * in this class.
         */
        public String getCan_update_project() {
        	return can_update_project;
        }

        public String getDestination_subinventory() {
        	return destination_subinventory;
        }

        public String getDestination_type_code() {
        	return destination_type_code;
        }

        public String getDistribution_num() {
    		return distribution_num;
        }

        /**
         * Returned as the raw string from the row; no date format is applied or checked here.
         */
        public String getExpenditure_item_date() {
        	return expenditure_item_date;
        }

        public String getExpenditure_organization_id() {
        	return expenditure_organization_id;
        }

        public String getExpenditure_type() {
        	return expenditure_type;
        }

        public String getLine_location_id() {
        	return line_location_id;
        }

        /**
         * Like the expenditure date, this is the unparsed string from the row, or null.
         */
        public String getNeed_by_date() {
        	return need_by_date;
        }

        public String getPa_expend_org_flag() {
        	return pa_expend_org_flag;
        }

        /**
         * Returns whichever came last: the copy taken in iniObject or the value given to
         * setPo_distribution_id.
         */
        public String getPo_distribution_id() {
        	return po_distribution_id;
        }

        public String getPo_header_id() {
        	return po_header_id;
        }

        public String getPo_line_id() {
        	return po_line_id;
        }

        public String getProject_id() {
    		return project_id;
        }

        /**
         * The raw string, possibly null; callers must parse it themselves before doing arithmetic.
         */
        public String getQuantity_delivered() {
        	return quantity_delivered;
        }

        public String getQuantity_ordered() {
        	return quantity_ordered;
        }

        public String getQuantity_undelivered() {
        	return quantity_undelivered;
        }

        public String getReceiver_name() {
        	return receiver_name;
        }

        public String getSegment1() {
    		return segment1;
        }

        public String getShip_to_location_id() {
    		return ship_to_location_id;
        }

        public String getShip_to_organization_id() {
    		return ship_to_organization_id;
        }

        public String getShip_to_organization_name() {
        	return ship_to_organization_name;
        }

        public String getTask_id() {
    		return task_id;
        }

        public String getTask_name() {
    		return task_name;
        }

        /**
         * The field list must be in place before the copies below, since each one reads it through
         * getValue. No ID, name or description is set here, unlike PoHeader.iniObject.
         */
        protected void iniObject(SQLRecordSet rs)throws Exception{
        	super.setFieldList(new SQLFieldList(rs));
	        po_header_id = this.getValue("po_header_id");
	        po_line_id = this.getValue("po_line_id");
		  line_location_id = this.getValue("line_location_id");
		  ship_to_organization_id = this.getValue("ship_to_organization_id");
		  ship_to_organization_name = this.getValue("ship_to_organization_name");
		  pa_expend_org_flag = this.getValue("pa_expend_org_flag");
		  ship_to_location_id = this.getValue("ship_to_location_id");
		  need_by_date = this.getValue("need_by_date");
		  po_distribution_id = this.getValue("po_distribution_id");
		  distribution_num = this.getValue("distribution_num");
		  project_id = this.getValue("project_id");
		  segment1 = this.getValue("segment1");
		  task_id = this.getValue("task_id");
		  task_name = this.getValue("task_name");
		  expenditure_type = this.getValue("expenditure_type");
		  expenditure_organization_id = this.getValue("expenditure_organization_id");
		  expenditure_item_date = this.getValue("expenditure_item_date");
		  destination_type_code = this.getValue("destination_type_code");
		  quantity_ordered = this.getValue("quantity_ordered");
		  quantity_delivered = this.getValue("quantity_delivered");
		  // Copied from the quantity_undelivered column, whereas PoLine reads its undelivered
		  // quantity from a column named undelivered.
		  quantity_undelivered = this.getValue("quantity_undelivered");
		  destination_subinventory = this.getValue("destination_subinventory");
		  receiver_name = this.getValue("receiver_name");
		  can_update_project = this.getValue("can_update_project");
        }

        /**
         * Setters change only the private copies; getValue on the field list still returns the
         * values loaded by iniObject, so the two can differ after a set.
         */
        public void setCan_update_project(String can_update_project) {
        	this.can_update_project = can_update_project;
        }

        public void setDestination_subinventory(String destination_subinventory) {
        	this.destination_subinventory = destination_subinventory;
        }

        public void setDestination_type_code(String destination_type_code) {
        	this.destination_type_code = destination_type_code;
        }

        public void setDistribution_num(String distribution_num) {
        	this.distribution_num = distribution_num;
        }

        public void setExpenditure_item_date(String expenditure_item_date) {
        	this.expenditure_item_date = expenditure_item_date;
        }

        public void setExpenditure_organization_id(String expenditure_organization_id) {
        	this.expenditure_organization_id = expenditure_organization_id;
        }

        public void setExpenditure_type(String expenditure_type) {
        	this.expenditure_type = expenditure_type;
        }

        public void setLine_location_id(String line_location_id) {
        	this.line_location_id = line_location_id;
        }

        public void setNeed_by_date(String need_by_date) {
        	this.need_by_date = need_by_date;
        }

        public void setPa_expend_org_flag(String pa_expend_org_flag) {
        	this.pa_expend_org_flag = pa_expend_org_flag;
        }

        /**
         * Changing this affects only the getter; the field-list value of the same column is left
         * as loaded.
         */
        public void setPo_distribution_id(String po_distribution_id) {
        	this.po_distribution_id = po_distribution_id;
        }

        public void setPo_header_id(String po_header_id) {
        	this.po_header_id = po_header_id;
        }

        public void setPo_line_id(String po_line_id) {
        this.po_line_id = po_line_id;
        }

        public void setProject_id(String project_id) {
        	this.project_id = project_id;
        }

        public void setQuantity_delivered(String quantity_delivered) {
        	this.quantity_delivered = quantity_delivered;
        }

        public void setQuantity_ordered(String quantity_ordered) {
        	this.quantity_ordered = quantity_ordered;
        }

        public void setQuantity_undelivered(String quantity_undelivered) {
        	this.quantity_undelivered = quantity_undelivered;
        }

        public void setReceiver_name(String receiver_name) {
        	this.receiver_name = receiver_name;
        }

        public void setSegment1(String segment1) {
        	this.segment1 = segment1;
        }

        public void setShip_to_location_id(String ship_to_location_id) {
        	this.ship_to_location_id = ship_to_location_id;
        }

        public void setShip_to_organization_id(String ship_to_organization_id) {
        	this.ship_to_organization_id = ship_to_organization_id;
        }

        public void setShip_to_organization_name(String ship_to_organization_name) {
        	this.ship_to_organization_name = ship_to_organization_name;
        }

        public void setTask_id(String task_id) {
        	this.task_id = task_id;
        }

        public void setTask_name(String task_name) {
        	this.task_name = task_name;
        }
}
