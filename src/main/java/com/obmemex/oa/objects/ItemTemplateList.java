package com.obmemex.oa.objects;

/**
 * 物料模板集合 
 */
public class ItemTemplateList extends OAObjectList {

	/**
	 * 取得物料模板的Sql对象字符串
	 */
	private static String SQL_Template = " select "
			+ "template_id, " + "template_name,"
			+ " description " + " from MTL_ITEM_TEMPLATES_ALL_V "
			+ "where context_organization_id is null" ;// only templates not bound to an organization

	/**
	 * constructor
	 * 
	 * @param searchKey :
	 *            查询关键字
	 * @param nBeginRow,
	 *            nPageSize : 起始行（-1表示不分页）与每页行数
	 * @exception Exception :
	 *  
	 */
	public ItemTemplateList(String searchKey, int nBeginRow, int nPageSize)
			throws Exception {
		// Search filters are appended after the fixed WHERE, so they combine with it by AND.
		String sql = SQL_Template;
		if ((searchKey != null) && (searchKey.length() != 0)) {
			// double embedded quotes so the key stays inside the SQL literal
			searchKey = searchKey.replace("'", "''");
			// The same key is matched against ID, name and description; callers supply any %
			// wildcards themselves.
			sql = new StringBuffer().append(sql)
			.append(" and (template_id like '").append(searchKey).append(
					"' or template_name like '").append(searchKey).append(
					"' or description like '").append(searchKey).append("')")
					.toString();
		}
		
		sql = new StringBuffer().append(sql).append(" order by template_name").toString();
		
		// -1 means load all rows; any other value pages from nBeginRow with nPageSize rows.
		if(nBeginRow == -1)
			iniOAObjectList(sql, "com.obmemex.oa.objects.ItemTemplate");
		else
			iniOAObjectList(sql, "com.obmemex.oa.objects.ItemTemplate", nBeginRow, nPageSize);

	}

	/**
	 * constructor 取全部物料模板
	 */
	public ItemTemplateList() throws Exception {
		// Unsorted, unlike the searching constructor, which orders by template_name.
		iniOAObjectList(SQL_Template, "com.obmemex.oa.objects.ItemTemplate");
	}

	/**
	 * 根据序号得到一个对象
	 * 
	 * @param index :
	 *            序号
	 * @return: 如果找不到则返回null
	 *  
	 */
	public ItemTemplate getItemTemplate(int index) {
		ItemTemplate ret;

		if ((index >= 0) && (index < this.size())) {
			ret = (ItemTemplate) this.get(index);
			return ret;
		}

		return null;
	}

}
