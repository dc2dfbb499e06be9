/*
 * Holds one manufacturer row, its ID and name, loaded by ID through the inherited iniObject or
 * from a record set, in the same way as ItemTemplate.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class Manufacturer extends OAObject {

	private static String SQL_MANUFACTURER = " select MANUFACTURER_ID,"
		+ " MANUFACTURER_NAME"
		+ " from mtl_manufacturers"
		+ " where MANUFACTURER_ID = @MANUFACTURERID@";

    /**
     * constructor
     * @param ManufacturerID : 制造商ID
     * @exception Exception :
     */
    public Manufacturer(String ManufacturerID) throws Exception{
        // toSQLLiteral quotes the ID and doubles its single quotes; a null ID becomes = null,
        // which matches nothing.
        String sql = PubFunc.replace(SQL_MANUFACTURER, "@MANUFACTURERID@", toSQLLiteral(ManufacturerID));
        iniObject(sql);
    }

    private static String toSQLLiteral(String value) {
        if (value == null)
            return "null";
        return "'" + value.replace("'", "''") + "'";
    }

	public Manufacturer() {
	}

    /**
     * 根据传进的记录集进行初始化
     * @param rs : 记录集对象
     */
    public void iniObject(SQLRecordSet rs) throws Exception {
        // Swaps in a field list built from rs, discarding any earlier values.
        super.setFieldList(new SQLFieldList(rs));
    }
}
