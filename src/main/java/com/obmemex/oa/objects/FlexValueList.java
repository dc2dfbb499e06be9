/*
 * Builds lists of flexfield values by appending filters to one base query, and loads each result
 * row as a FlexValue. A set can be chosen by ID or by name, with an optional parent value, an
 * optional LIKE search and optional paging. Static factories cover a cost-center lookup that
 * depends on the organization and subinventory, and two fixed category sets.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class FlexValueList extends OAObjectList {
    /**
     * The base query joins values to their value sets and keeps only enabled, non-summary values.
     * Every caller appends AND clauses and then an ordering by value, so appended text must begin
     * with a space.
     */
    private static String SQL_FLEX_VALUE_LIST =
        " select ffvv.FLEX_VALUE_ID , " +
               "ffvv.FLEX_VALUE, " +
               "ffvv.FLEX_VALUE_MEANING , " +
               "ffvv.DESCRIPTION " +
          "from fnd_flex_values_vl ffvv , " +
               "fnd_flex_value_sets ffvs " +
         "where ffvv.FLEX_VALUE_SET_ID = FFVS.FLEX_VALUE_SET_ID " +
           "and   ffvv.enabled_flag = 'Y' " +
           "and   ffvv.summary_flag = 'N'";
        
    /**
     * Doubles single quotes so a value stays inside one SQL string literal, e.g. O'Neil becomes
     * O''Neil. A null value passes through as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Selects the values of one set whose parent_flex_value_low equals the given parent value. A
     * set ID of -1 runs no query.
     */
    public FlexValueList(int flexValueSetID, String parentFlexValue) throws Exception {
        String sql = null;
        if( flexValueSetID != -1 ) {
            sql = SQL_FLEX_VALUE_LIST;
            sql += " AND   FFVS.FLEX_VALUE_SET_ID = " + String.valueOf(flexValueSetID);
            sql += " AND ffvv.parent_flex_value_low = '" + escapeLiteral(parentFlexValue) + "'";
            sql += " order by ffvv.FLEX_VALUE";
                           
            this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");
        }
    }

    /**
     * Applies the same filter as the two-argument form, plus an optional search. The key is used
     * as a LIKE pattern exactly as given, so the caller supplies any % wildcards. It matches
     * against either the value or the description.
     */
    public FlexValueList(int flexValueSetID, String parentFlexValue, 
                         String searchKey, int nBeginRow, int nPageSize) throws Exception {
        String sql = null;
        if( flexValueSetID != -1 ) {
            sql = SQL_FLEX_VALUE_LIST;
            sql += " AND   FFVS.FLEX_VALUE_SET_ID = " + String.valueOf(flexValueSetID);
            sql += " AND ffvv.parent_flex_value_low = '" + escapeLiteral(parentFlexValue) + "'";
            if( searchKey != null && searchKey.length() != 0 )
              sql += " AND (ffvv.FLEX_VALUE LIKE '" + escapeLiteral(searchKey) + "' OR " +
                     "ffvv.DESCRIPTION LIKE '" + escapeLiteral(searchKey) +"')";
            sql += " order by ffvv.FLEX_VALUE";

            // An nBeginRow of -1 loads every matching row. Any other value passes nBeginRow and
            // nPageSize to the paged loader.
            if( nBeginRow == -1 )
              this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");
            else
              this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue", nBeginRow, nPageSize);
        }   
    }
    
    /**
     * Loads all enabled, non-summary values of one set, ordered by value. A set ID of -1 skips the
     * query.
     */
    public FlexValueList(int flexValueSetID) throws Exception {
        String sql = null;
        if( flexValueSetID != -1 ) {
            sql = SQL_FLEX_VALUE_LIST;
            sql += " AND   FFVS.FLEX_VALUE_SET_ID = " + String.valueOf(flexValueSetID);
            sql += " order by ffvv.FLEX_VALUE";
                           
            this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");   
        }            
    }

    /**
     * Adds the search and paging by set ID, without the parent filter. A null or empty search key
     * adds no condition.
     */
    public FlexValueList(int flexValueSetID, String searchKey, int nBeginRow, int nPageSize) throws Exception {
        String sql = null;
        if( flexValueSetID != -1 ) {
            sql = SQL_FLEX_VALUE_LIST;
            sql += " AND   FFVS.FLEX_VALUE_SET_ID = " + String.valueOf(flexValueSetID);
            if( searchKey != null && searchKey.length() != 0 )
              sql += " AND (ffvv.FLEX_VALUE LIKE '" + escapeLiteral(searchKey) + "' OR " +
                     "ffvv.DESCRIPTION LIKE '" + escapeLiteral(searchKey) +"')";
            sql += " order by ffvv.FLEX_VALUE";    
                                       
            if( nBeginRow == -1 )
              this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");
            else
              this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue", nBeginRow, nPageSize);
        }   
    }
    
    /**
     * Finds the set by name rather than by ID. A null name runs no query.
     */
    public FlexValueList(String flexValueSetName) throws Exception {
        String sql = null;
        if( flexValueSetName != null ) {
            sql = SQL_FLEX_VALUE_LIST;
            sql += " AND   FFVS.FLEX_VALUE_SET_NAME = '" + escapeLiteral(flexValueSetName) + "'";
            sql += " order by ffvv.FLEX_VALUE";
                           
            this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");
        }
    }

    /**
     * Name-based variant with the optional LIKE search and the same -1 paging rule.
     */
    public FlexValueList(String flexValueSetName, String searchKey,
                         int nBeginRow, int nPageSize) throws Exception {
        String sql = null;
        if( flexValueSetName != null ) {
            sql = SQL_FLEX_VALUE_LIST;
            sql += " AND   FFVS.FLEX_VALUE_SET_NAME = '" + escapeLiteral(flexValueSetName) + "'";
            if( searchKey != null && searchKey.length() != 0 )
              sql += " AND (ffvv.FLEX_VALUE LIKE '" + escapeLiteral(searchKey) + "' OR " +
                     "ffvv.DESCRIPTION LIKE '" + escapeLiteral(searchKey) +"')";
            sql += " order by ffvv.FLEX_VALUE";
                             
            if( nBeginRow == -1 )
              this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");
            else
              this.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue", nBeginRow, nPageSize);
        }   
    }
    
    public FlexValueList() {
        super();
    }
    
    //取指定组织、子库存下的CC Value列表的特定方式:关键特征是加上子库存限制
    public static FlexValueList getCCValueList(String opOrgID, String invOrgID, 
                                               String subInvName) throws Exception {         
        //得到部门CODE
        String sql = "select substr(internal_address_line ,3)" +
                     " from hr_organization_units where organization_id = '" + 
                     escapeLiteral(opOrgID) + "'";

        // Takes the organization's internal address line from the third character on, e.g. XY0101
        // gives 0101. That result becomes the prefix that cost-center values must start with.
        String tmp = OAPubFunc.getSQLFirstColumn(sql); 
        StringBuffer sb = new StringBuffer(SQL_FLEX_VALUE_LIST);
        // Any value set whose name ends in MC_COA_CC qualifies, because the leading % matches any
        // prefix.
        sb.append(" and   ffvs.flex_value_set_name like '%MC_COA_CC'");
        // This is a prefix match: with prefix 0101, values such as 0101 and 010123 both pass.
        sb.append(" and   ffvv.flex_value like '" + escapeLiteral(tmp) + "%'");
        
        // The result is narrowed to the single value stored in that subinventory's attribute1
        // column only when both the subinventory name and the inventory org ID are non-empty.
        // Otherwise the prefix filter alone applies.
        if( subInvName != null && subInvName.length() != 0 && 
            invOrgID != null && invOrgID.length() != 0 ){
          sb.append(" and ffvv.flex_value = (select attribute1 " +
              "from mtl_secondary_inventories ");
          sb.append("                        where  organization_id = '" + escapeLiteral(invOrgID) + "'");
          sb.append(" \t\t\t\t       and    secondary_inventory_name = '" + escapeLiteral(subInvName) + "')");
        }
        sb.append(" order by ffvv.FLEX_VALUE");
        FlexValueList valueList = new FlexValueList();
        valueList.iniOAObjectList(sb.toString(), "com.obmemex.oa.objects.FlexValue");
        return valueList;        
    }
    
    /**
     * Loads values of the CMCC_INV_CATEGORY_FM set that start with 3, leaving out 305, in full
     * with no paging.
     */
    public static FlexValueList getCardItemCategoryList() throws Exception {
        String sql = SQL_FLEX_VALUE_LIST;
        sql += " AND   FFVS.FLEX_VALUE_SET_NAME = 'CMCC_INV_CATEGORY_FM'";
        sql += " and   ffvv.FLEX_VALUE like '3%' ";
        sql += " and   ffvv.FLEX_VALUE <> 305";
        sql += " order by ffvv.FLEX_VALUE";
        
        FlexValueList valueList = new FlexValueList();
        valueList.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");
        return valueList;
    }
    
    /**
     * Returns null for an index outside 0..size()-1 instead of throwing.
     */
    public FlexValue getFlexValue(int index) {
        if( index >= 0 && index < this.size() )   
           return (FlexValue)this.get(index);
        else
          return null;
    }
    
    /**
     * Loads only value 305 of the same set, the one getCardItemCategoryList leaves out.
     */
    public static FlexValueList getMobileItemCategoryList() throws Exception {
        String sql = PubFunc.replace(SQL_FLEX_VALUE_LIST, "@FLEX_VALUE_SET_NAME@", 
                                       "CMCC_INV_CATEGORY_FM");
        
        sql = SQL_FLEX_VALUE_LIST;
        sql += " AND   FFVS.FLEX_VALUE_SET_NAME = 'CMCC_INV_CATEGORY_FM'";
        sql += " and   ffvv.FLEX_VALUE = '305' ";
        sql += " order by ffvv.FLEX_VALUE";
        
        FlexValueList valueList = new FlexValueList();
        valueList.iniOAObjectList(sql, "com.obmemex.oa.objects.FlexValue");
        return valueList;
    }
    
    
}
