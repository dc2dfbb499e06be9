/*
 * Loads one item template row by ID into the field list inherited from OAObject, or takes its
 * values from a record set when built with the no-argument constructor.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 物料模板对象
 */
public class ItemTemplate extends OAObject {

	/**
	 * sql string from mtl_item_templates
	 */
	private static String SQL_Template = " select "
			+ "template_id, " + "template_name,"
			+ " description" + " from mtl_item_templates" + " where template_id = @ITEMTEMPLATEID@";

	/**
	 * constructor
	 * 
	 * @param ItemTemplateID :
	 *            ItemTemplate ID
	 * @exception Exception :
	 *  
	 */
	public ItemTemplate(String ItemTemplateID) throws Exception {
		// The ID is quoted by toSQLLiteral, so a null ID compares template_id = null and finds no
		// row.
		String sql = PubFunc.replace(SQL_Template, "@ITEMTEMPLATEID@", toSQLLiteral(ItemTemplateID));
		iniObject(sql);
	}

	private static String toSQLLiteral(String value) {
		if (value == null)
			return "null";
		return "'" + value.replace("'", "''") + "'";
	}

	public ItemTemplate() {
	}

	/**
	 * 根据传进的记录集进行初始化
	 * 
	 * @param rs :
	 *            记录集对象
	 *  
	 */
	public void iniObject(SQLRecordSet rs) throws Exception {
	    // Replaces the inherited field list with a new SQLFieldList built from rs, discarding any
	    // earlier values.
	    super.setFieldList(new SQLFieldList(rs));
	}
}
