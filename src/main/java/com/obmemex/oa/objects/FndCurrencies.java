/*
 * Represents one currency from the currencies view, limited to enabled currencies that have the
 * currency flag set. It is looked up by code or filled from a result row, for example by the list
 * class. iniObject uses the code as ID and the name as name, and keeps every column for getValue.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class FndCurrencies extends OAObject {
    private static String SQL_CURRENCY =
                    "select fcv.CURRENCY_CODE," +
                          "fcv.NAME,"+
                          "fcv.DESCRIPTION " +
                     "from FND_CURRENCIES_VL fcv " +
                    "where fcv.enabled_flag='Y' "+
                      "and   fcv.currency_flag = 'Y' " +
                      "and   currency_code = '@CURRENCY_CODE@'";
    /**
     * A null code runs no query. A code that is disabled or lacks the flag matches no row.
     */
    public FndCurrencies(String currencyCode) throws Exception{        
        if( currencyCode != null ){
            String sql = PubFunc.replace(SQL_CURRENCY, "@CURRENCY_CODE@", currencyCode.replace("'", "''"));
            this.iniObject(sql);
        }
    }

    public FndCurrencies() {
        super();
    }

    public String getCurrencyCode(){
        return getValue("CURRENCY_CODE");
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        this.setID(rs.getString("CURRENCY_CODE"));
        this.setName(rs.getString("NAME"));
        super.setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
    }
}
