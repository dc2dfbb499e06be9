/*
 * Represents one inventory item within one organization. It is loaded from the item master with an
 * outer join to its cost row and identified as "organization-item". Category data is fetched by a
 * second query on first use of a category getter, and on-hand quantity is summed on demand for a
 * subinventory and locator. The organization and item IDs captured in iniObject drive every later
 * query, so a row must have been loaded first.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

import java.util.Vector;

/**
 * <p>Title: OA物料</p>
 */

public class InvItem extends OAObject {
    /**
     * The (+) markers make the cost table an Oracle outer join. An item with no cost row of type 2
     * is still returned, with item_cost null. Only enabled items match.
     */
    private static String SQL_INVITEM =
     " select msi.inventory_item_id,"+
    "        msi.organization_id,"+
    "        msi.description,"+
    "        msi.segment1,"+
    "        msi.primary_unit_of_measure,"+
    "        msi.lot_control_code,"+
    "        cicd.item_cost,"+
    "        msi.attribute14,"+
    "        msi.primary_uom_code uom_code, msi.attribute15 "+
    " from MTL_SYSTEM_ITEMS_B msi,"+
    "      cst_item_cost_details cicd"+
    " where msi.inventory_item_id = @INVITEMID@"+
    " and   msi.organization_id = @INVORGID@"+
    " and   msi.enabled_flag = 'Y'"+
    " and   cicd.organization_id(+) = msi.organization_id"+
    " and   cicd.inventory_item_id(+) = msi.inventory_item_id"+
    " and   cicd.cost_type_id(+) = 2";
     /**
      * Can return several category rows; getCategorySegs uses only the first one.
      */
     private static String SQL_ITEMCATEGORY =
    " select  mc.category_id,"+
    "         mc.structure_id,"+
    "         mc.segment1,"+
    "         mc.segment2,"+
    "         mc.description category_description"+
    " from "+
    " MTL_ITEM_CATEGORIES mic,"+
    "     mtl_categories_vl mc"+
    " where mic.inventory_item_id = @INVITEMID@"+
    " and   mic.category_id = mc.category_id"+
    " and   mic.organization_id = @INVORGID@";

    private static String SQL_ITEM_ONHAND =
    " select sum(total_qoh) from CINV_PICK_MTL_OHD_V moq "+
    " where organization_id = @INVORGID@ "+
    " and   subinventory_code = @SUBINVNAME@"+
    " and   @LOCATORID@"+
    " and   inventory_item_id = @INVITEMID@"
    ;

    /**
     * Cached values from the loaded row or from the category query. Null means not loaded, or not
     * present in the data.
     */
    private String organization_id;
    private String inventory_item_id;
    private String primary_unit_of_measure;
    private String category_segment1;
    private String category_segment2;
    private String category_id;
    private String category_description;
    private String lot_control_code;
    private String province_category_id;
    private String quantity_pa;

    public InvItem(String invOrgID,String invItemID) throws Exception{
        organization_id = null;
        inventory_item_id = null;
        primary_unit_of_measure = null;
        category_segment1 = null;
        category_segment2 = null;
        category_id = null;
        category_description = null;
        lot_control_code = null;
        province_category_id = null;
        quantity_pa = null;

        // For example, invOrgID 204 and invItemID 1001 give msi.inventory_item_id = '1001' and
        // msi.organization_id = '204'.
        String sql = PubFunc.replace(SQL_INVITEM,"@INVORGID@",toSqlLiteral(invOrgID));
        sql = PubFunc.replace(sql,"@INVITEMID@",toSqlLiteral(invItemID));
        this.iniObject(sql);
    }

    /**
     * Wraps the value in quotes and doubles inner quotes, so A'B becomes 'A''B'. Null comes back
     * as null.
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

    public InvItem() {
        organization_id = null;
        inventory_item_id = null;
        primary_unit_of_measure = null;
        category_segment1 = null;
        category_segment2 = null;
        category_id = null;
        category_description = null;
        lot_control_code = null;
        province_category_id = null;
        quantity_pa = null;
    }

    /**
     * Each category getter loads all four category fields on its first call. If the query finds no
     * row or fails, the field stays null and the next call queries again.
     */
    public String getCategoryDesc() throws Exception {
        if (this.category_description == null){
            this.getCategorySegs();
        }
        return this.category_description;
    }

    public String getCategoryID() throws Exception{
        if (this.category_id == null){
            this.getCategorySegs();
        }
        return this.category_id;
    }

    public String getCategorySeg1()throws Exception{
        if (this.category_segment1 == null){
            this.getCategorySegs();
        }
        return this.category_segment1;
    }

    public String getCategorySeg2() throws Exception{
        if (this.category_segment2 == null){
            this.getCategorySegs();
        }
        return this.category_segment2;
    }

    /**
     * Uses the IDs set by iniObject. Errors are printed together with the SQL and are not
     * rethrown, so callers see null category fields instead of an exception.
     */
    private void getCategorySegs() throws Exception {
        String sql = PubFunc.replace(SQL_ITEMCATEGORY,"@INVORGID@",toSqlLiteral(organization_id));
        sql = PubFunc.replace(sql,"@INVITEMID@",toSqlLiteral(inventory_item_id));
        SQLRecordSet rs = null;
        try{
            rs = new SQLRecordSet();
            if (rs.execQuery(sql)){
                if (rs.next()){
                    this.category_segment1 = rs.getString("segment1");
                    this.category_segment2 = rs.getString("segment2");
                    this.category_id = rs.getString("category_id");
                    this.category_description = rs.getString("category_description");
                }
            }
        }catch (Exception e){
          System.out.println("Error :"+e.getMessage());
          System.out.println(" com.obmemex.oa.InvItem: getCategorySegs(): sql ="+ sql);
        }finally{
           // The record set is closed in finally, whether the query succeeded or not.
           rs.close();
        }
    }

    public String getInvItemID(){
        return inventory_item_id;
    }

    public String getInvOrgID(){
        return organization_id;
    }

    /**
     * Null when the outer join found no cost row.
     */
    public String getItemCost() {
        return this.getValue("item_cost");
    }

    /**
     * Returns the summed quantity as a string, or null when no row comes back or the query fails;
     * failures are printed, not rethrown. For example, subinventory STORES and locator 5 give
     * subinventory_code = 'STORES' and locator_id = '5'. A null subinventory becomes ''.
     */
    public String getItemOnHand(String invSubInvName, String invLocatorID)throws Exception{
        String item_onhand = null;
        String sql = PubFunc.replace(SQL_ITEM_ONHAND,"@INVORGID@",toSqlLiteral(organization_id));
        sql = PubFunc.replace(sql,"@SUBINVNAME@",toSqlLiteral(invSubInvName == null ? "" : invSubInvName));
        sql = PubFunc.replace(sql,"@INVITEMID@",toSqlLiteral(inventory_item_id));
        // A locator that is blank after trimming, such as " ", counts as none and produces the
        // is-null test.
        if (invLocatorID!=null && !invLocatorID.trim().equals("")) {
        sql = PubFunc.replace(sql,"@LOCATORID@",new StringBuffer().append(" locator_id = ").append(toSqlLiteral(invLocatorID)).toString());
        } else {
        sql = PubFunc.replace(sql,"@LOCATORID@"," locator_id is null ");
        }
        SQLRecordSet rs = null;
        try{
            rs = new SQLRecordSet();
            if (rs.execQuery(sql)){
                if (rs.next()){
                    item_onhand= rs.getString(1);
                }
            }
        }catch (Exception e){
          System.out.println("Error :"+e.getMessage());
          System.out.println(" com.obmemex.oa.InvItem: getItemOnHand(): sql ="+ sql);
        }finally{
           rs.close();
        }
        return item_onhand;
    }

    public String getPrimaryUOM(){
        return primary_unit_of_measure;
    }

    /**
       物料省自定义物料类别
     */
    public String getProvCategory() throws Exception{
        // province_category_id comes from attribute14. A missing value throws with the item's
        // name. Otherwise it must parse as an int, or NumberFormatException is thrown. The
        // returned ID is taken from the category object built with that number.
        if (this.province_category_id==null) {
            throw new Exception(new StringBuffer().append("物料").append(this.getName()).append("未定义省自定义物料类别").toString());
        }
        InvItemProvCategory provCategory = new InvItemProvCategory(Integer.parseInt(this.province_category_id));
        return provCategory.getID();
    }

    public String getSerialCount() {
        return this.getValue("serialcount");
    }

    public void iniObject(SQLRecordSet rs) throws Exception{
        // The ID joins organization and item with a hyphen, so 204 and 1001 give "204-1001". The
        // same item therefore gets a distinct ID in each organization.
        this.setID(new StringBuffer().append(rs.getString("organization_id")).append("-").append(rs.getString("inventory_item_id")).toString());
        this.setName(rs.getString("segment1"));
        this.setDesc(rs.getString("description"));
        super.setFieldList(new SQLFieldList(rs));
        // Cached fields are read back from the field list after it is set, so they match what
        // getValue returns.
        this.organization_id = this.getValue("organization_id");
        this.inventory_item_id = this.getValue("inventory_item_id");
        this.primary_unit_of_measure = this.getValue("primary_unit_of_measure");
        this.lot_control_code = this.getValue("lot_control_code");
        this.province_category_id = this.getValue("attribute14");
        this.quantity_pa = this.getValue("quantity_pa");
    }


    /**
     * Returns "Y" when the first category segment appears in the Dictionary's serial-control
     * category list, and "N" otherwise. The call may trigger the category query.
     */
    public String isItemCustSerialControl() throws Exception{
        String retCode = "N";
        Vector vct = Dictionary.getSerialControlCates();
        if (PubFunc.isInVector(vct,this.getCategorySeg1())){
            retCode = "Y";
        }
        return retCode;
    }

    /**
     * Returns "Y" only when lot_control_code is exactly "2". Null or any other code, such as "1",
     * gives "N".
     */
    public String isItemLotControl(){
        String retCode = "N";
        if (this.lot_control_code == null){return retCode;}
        if (this.lot_control_code.equals("2")){
            retCode = "Y";
        }else{
            retCode = "N";
        }
        return retCode;
    }
}
