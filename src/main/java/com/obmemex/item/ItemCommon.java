/*
 * Static helpers for item pages that take no request state. getItemCate looks up a category's
 * segment code and description through one of two database procedures, chosen by a flag. The two
 * option helpers run a fixed lookup query into an FndLookupValueList and render it with
 * Jsp.getLookupOption, marking the given value as selected. Every helper logs failures itself and
 * returns a usable value instead of throwing.
 */
package com.obmemex.item;

import com.obmemex.oa.objects.FndLookupValueList;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// 物料通用功能
public class ItemCommon 
{
	private static Log log = LogFactory.getLog(ItemCommon.class);
	
	/**
	 * Returns a five-element array: index 0 is always the given id, and indexes 3 and 4 hold the
	 * segments and descriptions when a lookup succeeds. Indexes 1 and 2 are never set here and
	 * stay null.
	 */
	public static String[] getItemCate(String item_cate_id,boolean is_use_prov_item_cate)
	{
		String r[] = new String[5];
		r[0]=item_cate_id;
		
		try 
		{
			SQLProcedureParameterList pl = null;
			PrcRecordSet prs = null;
			String x_flag = null;
			String x_msg = null;
			
			// When the flag is true, the parent category is looked up through QINV_CATEGORY_PKG.
			// When it is false, the concatenated flexfield segments for the id are read through
			// qfnd_flex_api.
			if(is_use_prov_item_cate)
			{
				pl = new SQLProcedureParameterList();
			
				pl.setParameter(SQLProcedureParameter.STRING,"p_category_id", item_cate_id,SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "get_flex_flag", "Y", SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "x_flag", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING, "p_par_segment", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING, "p_par_desc", null, SQLProcedureParameter.OUT);
				
				prs = new PrcRecordSet("QINV_CATEGORY_PKG.get_parent_cate_info("+pl.getQuestionStr()+")",pl);
				
				x_flag = prs.getOutMessage("x_flag");
				x_msg = prs.getOutMessage("x_msg");
				// If x_flag is not "0", indexes 3 and 4 are left null.
				if(x_flag.equals("0"))
				{
					r[3]=prs.getOutMessage("p_par_segment");
					r[4]=prs.getOutMessage("p_par_desc");
				}
			}
			else
			{
				pl = new SQLProcedureParameterList();
				pl.setParameter(SQLProcedureParameter.STRING,"p_application_id", "401",SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING,"p_key_flex_code", "MCAT",SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING,"p_structure_number", "-1",SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING,"p_combination_id", item_cate_id,SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "p_get_desc_flag", "Y", SQLProcedureParameter.IN);
				pl.setParameter(SQLProcedureParameter.STRING, "p_concat_segments", null, SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING,"p_concat_descs",null,SQLProcedureParameter.OUT);
				pl.setParameter(SQLProcedureParameter.STRING,"p_error_message",null,SQLProcedureParameter.OUT);
				
				prs = new PrcRecordSet("qfnd_flex_api.get_concat_segs_and_descs("+pl.getQuestionStr()+")",pl);
				
				x_msg = prs.getOutMessage("p_error_message");
				// This procedure reports failure through p_error_message rather than a flag, so a
				// null or empty message is treated as success.
				if(x_msg==null||x_msg.equals(""))
				{
					r[3]=prs.getOutMessage("p_concat_segments");
					r[4]=prs.getOutMessage("p_concat_descs");
				}
			}
		}
		catch(Exception ex)
		{
			// A failure in either procedure is only logged, and the caller still gets the array
			// with index 0 filled in.
			log.error("execute() Exception",ex);
		}

		return r;
	}
	
	public static String getItemStatusOption(String selected)
	{
		try
		{
			// The status code fills all three columns, so each option's value, text and
			// description are the same code.
			String sql = " SELECT inventory_item_status_code lookup_code"
			+ "        ,inventory_item_status_code meaning"
			+ "        ,inventory_item_status_code description"
			+ "    FROM inv.mtl_item_status   "			
			;

	    	 FndLookupValueList fvl = new FndLookupValueList();
	         fvl.createValueList(sql);
	 
	         return Jsp.getLookupOption(fvl,selected);
		}
		catch(Exception ex)
		{
			log.error(ex);
			// On failure the page gets an empty string, which means no options at all.
			return "";
		}
	}
	
	public static String getItemUnitOption(String selected)
	{
		try
		{
			// uom_code becomes the option value and unit_of_measure the visible text.
			String sql = " SELECT t.uom_code  lookup_code, t.unit_of_measure meaning, t.description"
			+ "    FROM mtl_units_of_measure_vl t   "			
			;

	    	 FndLookupValueList fvl = new FndLookupValueList();
	         fvl.createValueList(sql);
	 
	         return Jsp.getLookupOption(fvl,selected);
		}
		catch(Exception ex)
		{
			log.error(ex);
			return "";
		}
	}

}
