/*
 * Loads manufacturers into an OAObjectList of Manufacturer objects, optionally filtered by a key
 * matched against both ID and name, and optionally paged.
 */
package com.obmemex.oa.objects;

public class ManufacturerList extends OAObjectList {

	/**
	 * 取得制造商的Sql对象字符串
	 */
	private static String SQL_MANUFACTURER = " select MANUFACTURER_ID,"
        + " MANUFACTURER_NAME"
        + " from mtl_manufacturers";

    /**
     * constructor
     * @param searchKey : 查询关键字
     * @param nBeginRow, nPageSize : 起始行（-1表示不分页）与每页行数
     * @exception Exception :
     */
    public ManufacturerList(String searchKey , int nBeginRow, int nPageSize) throws Exception {
        String sql = SQL_MANUFACTURER;

        // The key goes to LIKE as given, with no wildcards added, so callers supply % themselves:
        // "AC%" matches IDs or names starting with AC, while "AC" needs an exact match.
        if ((searchKey != null) && (searchKey.length() != 0)) {
            // double embedded quotes so the key stays inside the SQL literal
            searchKey = searchKey.replace("'", "''");
            sql = new StringBuffer()
                    .append(sql).append(" where (MANUFACTURER_ID like '")
                    .append(searchKey).append("' or MANUFACTURER_NAME like '")
                    .append(searchKey).append("')")
                    .toString();
        }

        // A begin row of -1 loads every match; any other value passes the begin row and page size
        // to the paging overload.
        if(nBeginRow == -1)
            iniOAObjectList(sql,"com.obmemex.oa.objects.Manufacturer");
        else
	        iniOAObjectList(sql,"com.obmemex.oa.objects.Manufacturer", nBeginRow, nPageSize);
    }

	/**
	* constructor 取全部Manufacturer
	* 
	*/
    public ManufacturerList() throws Exception{
        // Loads all manufacturers with no filter and no paging.
        iniOAObjectList(SQL_MANUFACTURER,"com.obmemex.oa.objects.Manufacturer");
    }

	/**
     * 根据序号得到一个对象
     * @param index : 序号
     * @return: 如果找不到则返回null
     */
    public Manufacturer getManufacturer(int index) {
        Manufacturer ret;

        // Out-of-range indexes return null rather than throwing.
        if ((index >= 0) && (index < size())) {
            ret = (Manufacturer) get(index);
            return ret;
        }

        return null;
    }

}
