/*
 * Loads one row of mtl_categories_vl by category ID, rejecting a null or empty ID. category_id
 * becomes the ID and description the description. The name is segment1 and segment2 joined by a
 * dot, and all five columns stay in the field list.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class InvItemCategory extends OAObject {
    private static String SQL_ITEM_CATEGORY =
        "select mcv.CATEGORY_ID,mcv.STRUCTURE_ID,mcv.SEGMENT1,mcv.SEGMENT2, mcv.DESCRIPTION" +
        " from mtl_categories_vl mcv where category_id = @ITEM_CATEGORY_ID@";

    public InvItemCategory(String itemCateID) throws Exception{
        if (itemCateID == null || itemCateID.length()==0){
            throw new Exception("InvItemCategory.InvItemCategory(): "+"参数传递错误！");
        };

        // The ID is quoted before substitution, so 31 becomes '31'.
        String sql = PubFunc.replace(SQL_ITEM_CATEGORY,"@ITEM_CATEGORY_ID@",toSqlLiteral(itemCateID));
        iniObject(sql);
    }

    /**
     * Wraps the value in quotes and doubles each embedded quote.
     */
    private static String toSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length() + 2).append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.append('\'').toString();
    }

    public InvItemCategory() {

    }

    /**
     * Joins the two segments from the field list with a dot, so OFFICE and PAPER give
     * OFFICE.PAPER, the same form iniObject uses for the name.
     */
    public String getItemCategory(){
        return new StringBuffer().append(this.getValue("segment1")).append(".").append(this.getValue("segment2")).toString() ;
    }

    public String getItemCategory1(){
        return this.getValue("segment1");
    }

    public String getItemCategory2(){
        return this.getValue("segment2");
    }

    public void  iniObject(SQLRecordSet rs) throws Exception{
        this.setID(rs.getString("category_id"));
        // StringBuffer.append writes a null segment as the text "null", so a missing second
        // segment gives a name such as "A.null".
        this.setName(new StringBuffer().append(rs.getString("segment1")).append(".").append(rs.getString("segment2")).toString());
        this.setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
    }

}
