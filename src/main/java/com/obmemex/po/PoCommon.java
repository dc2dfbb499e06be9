/*
 * Builds the HTML option lists that purchasing pages put in their drop-downs: units of measure,
 * buyers, ship-to and requisition inventory organisations, subinventories, project expenditure
 * types and tasks, authorisation statuses, vendor sites and vendor contacts. Most builders fetch
 * rows through a list class or a stored-procedure record set, then render them with the same
 * steps. Each rendered list starts with a dashed placeholder option that has an empty value. Text
 * and values are escaped with ResponseUtils.filter, and the option whose key equals the selected
 * argument is marked selected. The methods are static and share only the logger. The only failure
 * signal is an empty string, as exceptions are logged and not rethrown.
 */
package com.obmemex.po;

import com.obmemex.contract.InitSelectValue;
import com.obmemex.oa.objects.FndLookupValueList;
import com.obmemex.oa.objects.InventoryOrg;
import com.obmemex.oa.objects.InventoryOrgList;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.PaExpenditureType;
import com.obmemex.oa.objects.PaExpenditureTypeList;
import com.obmemex.oa.objects.PaTask;
import com.obmemex.oa.objects.PaTaskList;
import com.obmemex.oa.objects.SubInventory;
import com.obmemex.oa.objects.SubInventoryList;
import com.obmemex.oa.objects.VendorContactList;
import com.obmemex.oa.objects.VendorSiteList;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.ResponseUtils;

public class PoCommon {
	/**
	 * Each method logs any exception here and then returns a fallback (an empty record set or an
	 * empty string), so callers never see the exception itself.
	 */
	private static Log log = LogFactory.getLog(PoCommon.class);
	
	public static final String QUOTE_Q = "QUOTATION";
	public static final String QUOTE_R = "RFQ";
	public static final String[] PO_STATUS_NO_UPDATE = { "APPROVED", "IN PROCESS", "PRE-APPROVED" };
    public static final String[] PO_STATUS_CAN_CANCEL = { "APPROVED", "REQUIRES REAPPROVAL" };
	

	/**
	 * Returns the units an item can be converted to, as rows with the code in column 0 and the
	 * meaning in column 1. A null or empty item_id returns an empty PrcRecordSet without calling
	 * the database, and so does any failure during the call.
	 */
	public static OAObjectList getItemConversionUoms(String opt_org_id, String item_id) {
		PrcRecordSet list = null;
		if (item_id == null || item_id.equals("")) {
			return new PrcRecordSet();
		}
		else {
			try {
				// The parameters are bound in the order they are added, and getQuestionStr builds
				// one placeholder per parameter, so this order must match the procedure's
				// signature: two inputs, then the flag, message and record-set outputs.
				SQLProcedureParameterList pl = new SQLProcedureParameterList();
				pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", item_id, SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", opt_org_id, SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
	
				String sql = "QPO_PUBLIC_API.get_conversion_uoms(" + pl.getQuestionStr() + ")";
				// The PrcRecordSet constructor runs the procedure, and the rows come from the
				// p_recordset output.
				list = new PrcRecordSet(sql, pl);
			}
			catch (Exception ex) {
				log.error(ex);
				list = new PrcRecordSet();
			}
			return list;
		}
	}

	/**
	 * value_flag picks which column becomes the option value: null or "CODE" uses column 0, and
	 * any other value uses column 1, so the shown text and the value are the same. For example, a
	 * row ("EA","Each") with value_flag "MEANING" gives value="Each" with the text Each. If the
	 * row query fails, getItemConversionUoms returns an empty list and this method returns only
	 * the "--" placeholder, not an empty string.
	 */
	public static String getItemConversionUomsOptions(String opt_org_id, String item_id, String value_flag, String selected) {
		try {
			OAObjectList list = PoCommon.getItemConversionUoms(opt_org_id, item_id);

			String code, mean;
			StringBuffer html = new StringBuffer("<option value=\"\">--</option>");
			String sel = "";
			OAObject obj = null;

			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					obj = (OAObject) list.get(i);
					code = (String) obj.getValue(0);
					mean = (String) obj.getValue(1);
					if (value_flag == null || value_flag.equals("CODE")) {
						code = (String) obj.getValue(0);
					}
					else {
						code = (String) obj.getValue(1);
					}

					// Selection compares the chosen column, so selected must be a code or a
					// meaning to match value_flag. Every row that matches is marked, not just the
					// first one.
					if (selected != null && ((String) (FuncString.toString(code))).equals(selected.toString())) {
						sel = " selected ";
					}
					else {
						sel = " ";
					}

					html.append("\r\n").append("<option value=\"").append(ResponseUtils.filter(code)).append("\" ").append(sel).append(">").append(ResponseUtils.filter(mean)).append("</option>");
				}
				return html.toString();
			}

			return html.toString();
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	/**
	 * Both lookup_code and meaning are unit_of_measure, so the value submitted is the unit name
	 * itself. The SELECT has no WHERE clause, so every unit in mtl_units_of_measure_vl is listed.
	 */
	public static String getItemUnitOption(String selected){
		String sql="";
		try {
			sql += " SELECT t.unit_of_measure  lookup_code, t.unit_of_measure meaning, t.description   ";
			sql += "   FROM mtl_units_of_measure_vl t                                                   ";
			
			FndLookupValueList fvl = new FndLookupValueList();
			fvl.createValueList(sql);
			// Jsp.getLookupOption does the rendering and the marking of the selected option here,
			// not the loop pattern the other methods use.
			return Jsp.getLookupOption(fvl, selected);
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}

	/**
	 * Buyers come from InitSelectValue.listPoAgent as LabelValueBean items for the given
	 * responsibility. Each bean's value becomes the option value, and its label becomes the shown
	 * text.
	 */
	public static String getPoAgentOption(String respID, String selected){
		String id = "";
		String name = "";
		try {
			String html = "<option value=\"\">-----------</option>";
			String sel = "";
			InitSelectValue isv = new InitSelectValue();

			List LabelValueBean_list = isv.listPoAgent(respID);
			LabelValueBean lvb = null;
			if(LabelValueBean_list != null && LabelValueBean_list.size() >0){
				for(int i=0;i<LabelValueBean_list.size();i++){
					lvb = (LabelValueBean)LabelValueBean_list.get(i);
					id = lvb.getValue();
					name = lvb.getLabel();
					// selected is compared with the value, not the label. For example, with
					// selected "204", the bean with value "204" renders as value="204"  selected
					// >Name.
					if (selected != null && FuncString.toString(id).equals(selected.toString())) {
						sel = " selected ";
					} else {
						sel = " ";
					}
					html += "\r\n<option value=\"" + ResponseUtils.filter(id) + "\" " + sel + ">" + ResponseUtils.filter(name) + "</option>";
						
				}
				return html;
			}

      
			return html;			
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	
	/**
	 * Lists the organisations an item can be shipped to for this user and responsibility. A null
	 * or empty item_id returns just the placeholder, so the list stays empty until an item is
	 * chosen.
	 */
	public static String getPoInvOrgOption(String user_id, String respID, String item_id, String selected){
		String id = "";
		String name = "";
		try {
			// The placeholder carries the same two extra attributes as the real options, with
			// empty values, so page script can read them from any selected option.
			String html = "<option value=\"\" pa_expenditure_org_flag=\"\" destination_type_code=\"\">-----------</option>";
			String sel = "";
			if(item_id == null || item_id.equals(""))
				return html;
			InventoryOrgList inv_orgs=null;
			InventoryOrg inv_org = null;
			inv_orgs = InventoryOrgList.getShiptoInvOrgList(user_id, respID, item_id);
			if(inv_orgs != null && inv_orgs.size() >0){
				for(int i=0;i<inv_orgs.size();i++){
					inv_org = inv_orgs.getInvOrg(i);
					// Null entries in the list are skipped and produce no option.
					if(inv_org != null ){
						id = FuncString.toString(inv_org.getValue("ORGANIZATION_ID"));
						name = FuncString.toString(inv_org.getValue("ORGANIZATION_NAME"));
						String pa_expend_org_flag = FuncString.toString(inv_org.getValue("pa_expend_org_flag"));
						String destination_type_code = FuncString.toString(inv_org.getValue("destination_type_code"));
						
						if (selected != null && FuncString.toString(id).equals(selected.toString())) {
							sel = " selected ";
						} else {
							sel = " ";
						}
						
						// pa_expenditure_org_flag and destination_type_code are written as custom
						// attributes on each option, so page script can read them when the
						// selection changes. They are escaped the same way as the value.
						html += "\r\n<option pa_expenditure_org_flag=\"" + ResponseUtils.filter(pa_expend_org_flag) + "\"" + " destination_type_code=\"" + ResponseUtils.filter(destination_type_code) + "\"" + " value=\"" + ResponseUtils.filter(id) + "\" " + sel + ">" + ResponseUtils.filter(name) + "</option>";
					}	
				}
				return html;
			}

      
			return html;			
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	/**
	 * Subinventories of one organisation, keyed by secondary_inventory_name. The description
	 * column is shown as the text. getPoSubInvOrgOption uses the same data but shows the name
	 * instead.
	 */
	public static String getPoSubInvOrgDescOption(String org_id, String selected){
		String id = "";
		String name = "";
		try {
			String html = "<option value=\"\">-----------</option>";
			String sel = "";
			if(org_id == null || org_id.equals(""))
				return html;
			SubInventoryList invs=null;
			SubInventory inv = null;
			invs = SubInventoryList.getSubInventoryList(org_id);
			if(invs != null && invs.size() >0){
				for(int i=0;i<invs.size();i++){
					inv = invs.getSubInventory(i);
					if(inv != null ){
						id = FuncString.toString(inv.getValue("secondary_inventory_name"));
						name = FuncString.toString(inv.getValue("description"));
						if (selected != null && FuncString.toString(id).equals(selected.toString())) {
							sel = " selected ";
						} else {
							sel = " ";
						}
						html += "\r\n<option value=\"" + ResponseUtils.filter(id) + "\" " + sel + ">" + ResponseUtils.filter(name) + "</option>";
					}	
				}
				return html;
			}

      
			return html;			
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	/**
	 * Same list and key as getPoSubInvOrgDescOption, but the shown text is the subinventory name
	 * itself.
	 */
	public static String getPoSubInvOrgOption(String org_id, String selected){
		String id = "";
		String name = "";
		try {
			String html = "<option value=\"\">-----------</option>";
			String sel = "";
			if(org_id == null || org_id.equals(""))
				return html;
			SubInventoryList invs=null;
			SubInventory inv = null;
			invs = SubInventoryList.getSubInventoryList(org_id);
			if(invs != null && invs.size() >0){
				for(int i=0;i<invs.size();i++){
					inv = invs.getSubInventory(i);
					if(inv != null ){
						id = FuncString.toString(inv.getValue("secondary_inventory_name"));
						name = FuncString.toString(inv.getValue("secondary_inventory_name"));
						if (selected != null && FuncString.toString(id).equals(selected.toString())) {
							sel = " selected ";
						} else {
							sel = " ";
						}
						html += "\r\n<option value=\"" + ResponseUtils.filter(id) + "\" " + sel + ">" + ResponseUtils.filter(name) + "</option>";
					}	
				}
				return html;
			}

      
			return html;			
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	/**
	 * The expenditure types of a project are loaded by the PaExpenditureTypeList constructor. The
	 * expenditure_type code is the value, and the description is the text.
	 */
	public static String getProExpTypeOption(String pro_id, String selected) { 
		String id="";
		String name="";
		try {
			String html = "<option value=\"\">-----------</option>";
			String sel = "";
			if(pro_id == null || pro_id.equals(""))
				return html;
			PaExpenditureTypeList list=null;
			PaExpenditureType exenType = null;
	
			list = new PaExpenditureTypeList(pro_id);
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					exenType = list.getPaExpenditureType(i);
		
					if (exenType != null) {
						id = FuncString.toString(exenType.getValue("expenditure_type"));
						name = FuncString.toString(exenType.getValue("description"));
			
						// id already comes from FuncString.toString, so it is compared with
						// selected directly.
						if (selected != null && id.equals(selected.toString())) {							
							sel = " selected ";
						} else {
							sel = " ";
						}
			
					html += "\r\n<option value=\"" + ResponseUtils.filter(id) + "\" " + sel + ">" + ResponseUtils.filter(name) + "</option>";	
				}
			}
				return html;
			}
			return html;
		} catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	
	/**
	 * The value is the numeric task_id and the shown text is task_number, so selected must be a
	 * task id, not a task number.
	 */
	public static String getProTaskOption(String pro_id, String selected) { 
		String id="";
		String name="";
		try {
			String html = "<option value=\"\">-----------</option>";
			String sel = "";
			if(pro_id == null || pro_id.equals(""))
			return html;
				PaTaskList paTaskList=null;
				PaTask paTask = null;
	
				paTaskList = new PaTaskList(pro_id);
				if (paTaskList != null && paTaskList.size() > 0) {
						for (int i = 0; i < paTaskList.size(); i++) {
							paTask = paTaskList.getPaTask(i);
		
							if (paTask != null) {
								id = FuncString.toString(paTask.getValue("task_id"));
								name = FuncString.toString(paTask.getValue("task_number"));
			
								if (selected != null && id.equals(selected.toString())) {
									sel = " selected ";
								} else {
									sel = " ";
								}
			
								html += "\r\n<option value=\"" + ResponseUtils.filter(id) + "\" " + sel + ">" + ResponseUtils.filter(name) + "</option>";	
							}
						}
					return html;
				}
			return html;
		} catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	/**
	 * Reads the "AUTHORIZATION STATUS" lookup type and renders it through Jsp.getLookupOption,
	 * which also handles the selected value.
	 */
	public static String getReqAuthorizationOption(String selected){
		String type = "AUTHORIZATION STATUS";
		try {
			FndLookupValueList fvl = new FndLookupValueList(type);
			return Jsp.getLookupOption(fvl, selected);
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}

	/**
	 * Same rendering as getPoInvOrgOption, including the two extra attributes. The rows come from
	 * getReqInvOrgList, which also takes the requisition header id. Only item_id is checked for
	 * emptiness before the query.
	 */
	public static String getReqInvOrgOption(String user_id, String respID, String reqHeaderId, String item_id, String selected){
		String id = "";
		String name = "";
		try {
			String html = "<option value=\"\" pa_expenditure_org_flag=\"\" destination_type_code=\"\">-----------</option>";
			String sel = "";
			if(item_id == null || item_id.equals(""))
				return html;
			InventoryOrgList inv_orgs=null;
			InventoryOrg inv_org = null;
			inv_orgs = InventoryOrgList.getReqInvOrgList(user_id, respID, reqHeaderId, item_id);
			if(inv_orgs != null && inv_orgs.size() >0){
				for(int i=0;i<inv_orgs.size();i++){
					inv_org = inv_orgs.getInvOrg(i);
					if(inv_org != null ){
						id = FuncString.toString(inv_org.getValue("ORGANIZATION_ID"));
						name = FuncString.toString(inv_org.getValue("ORGANIZATION_NAME"));
						String pa_expend_org_flag = FuncString.toString(inv_org.getValue("pa_expend_org_flag"));
						String destination_type_code = FuncString.toString(inv_org.getValue("destination_type_code"));
						
						if (selected != null && FuncString.toString(id).equals(selected.toString())) {
							sel = " selected ";
						} else {
							sel = " ";
						}
						
						html += "\r\n<option pa_expenditure_org_flag=\"" + ResponseUtils.filter(pa_expend_org_flag) + "\"" + " destination_type_code=\"" + ResponseUtils.filter(destination_type_code) + "\"" + " value=\"" + ResponseUtils.filter(id) + "\" " + sel + ">" + ResponseUtils.filter(name) + "</option>";
					}	
				}
				return html;
			}
      
			return html;			
		}
		catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
	
	/**
	 * Contacts are loaded for one vendor site. Only rows whose vendor_site_id string equals the
	 * argument exactly are turned into options. The value is vendor_contact_id, and the text is
	 * last_name.
	 */
	public static String getVendorContactOptions(String vendor_site_id, String selected) {
		OAObject obj = null;
		String parent_id, code, mean;
		String html = "<option value=\"\">-----------</option>";
		String sel = "";
		try {
			// The placeholder is returned for an empty site id, but a failure after this point
			// returns an empty string, not the placeholder.
			if(vendor_site_id == null || vendor_site_id.equals(""))
			return html;
			
			OAObjectList list = new VendorContactList(vendor_site_id);
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					obj = (OAObject) list.get(i);
					parent_id = FuncString.toString(obj.getValue("vendor_site_id"));
					code = FuncString.toString(obj.getValue("vendor_contact_id"));
					mean = FuncString.toString(obj.getValue("last_name"));
					// Rows belonging to another site are dropped by this string comparison. The
					// comparison is case- and format-sensitive, so "0101" would not match "101".
					if(parent_id.equals(vendor_site_id)) {
						if (selected != null && code.equals(selected.toString())) {
							sel = " selected ";
						} else {
							sel = " ";
						}
						html += "\r\n<option value=\"" + ResponseUtils.filter(code) + "\" " + sel + ">" + ResponseUtils.filter(mean) + "</option>";
					}
				}
				return html;
			}
			return html;
		} catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}

	/**
	 * Sites are loaded for one operating org and vendor. Rows are kept only when their vendor_id
	 * string equals vendor_id, using the same exact-match filter as the contact list. The value is
	 * vendor_site_id, and the text is vendor_site_code.
	 */
	public static String getVendorSiteOptions(String opt_org_id, String vendor_id, String selected) {
		OAObject obj = null;
		String parent_id, code, mean;
		String html = "<option value=\"\">-----------</option>";
		String sel = "";
		try {
			if(vendor_id == null || vendor_id.equals(""))
				return html;
			
			OAObjectList list = new VendorSiteList(opt_org_id, vendor_id);
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					obj = (OAObject) list.get(i);
					parent_id = FuncString.toString(obj.getValue("vendor_id"));
					code = FuncString.toString(obj.getValue("vendor_site_id"));
					mean = FuncString.toString(obj.getValue("vendor_site_code"));
					if(parent_id.equals(vendor_id)) {
						if (selected != null && code.equals(selected.toString())) {
							sel = " selected ";
						} else {
							sel = " ";
						}
						html += "\r\n<option value=\"" + ResponseUtils.filter(code) + "\" " + sel + ">" + ResponseUtils.filter(mean) + "</option>";
					}
				}
				return html;
			}
			return html;
		} catch (Exception ex) {
			log.error(ex);
			return "";
		}
	}
}
