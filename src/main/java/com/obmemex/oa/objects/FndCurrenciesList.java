/*
 * Loads every enabled currency that has the currency flag set, each row becoming an FndCurrencies.
 * The order is whatever the database returns, since the query has no ORDER BY.
 */
package com.obmemex.oa.objects;

public class FndCurrenciesList extends OAObjectList {
    private static String SQL_CURRENCIES_LIST =
              "   select fcv.CURRENCY_CODE," +
                        "fcv.NAME,"+
                        "fcv.DESCRIPTION " +
                   "from FND_CURRENCIES_VL fcv " +
                  "where fcv.enabled_flag='Y' "+
                    "and   fcv.currency_flag = 'Y'";

    public FndCurrenciesList() throws Exception{
        this.iniOAObjectList(SQL_CURRENCIES_LIST, "com.obmemex.oa.objects.FndCurrencies");
    }

    /**
     * Returns null for an index outside 0..size()-1 instead of throwing.
     */
    public FndCurrencies getFndCurrencies(int index){
        if( index >=0 && index < this.size() )
            return (FndCurrencies)this.get(index);
        else
            return null;
    }
}
