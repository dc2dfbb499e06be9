/*
 * Loads the hr_organization_units rows that match one organization ID into a list of
 * HrOrganization objects. The objects are created through the class name passed to iniOAObjectList
 * and are read back through a bounds-checked typed getter.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class HrOrganizationList extends OAObjectList {
    private static String SQL_HR_ORG_LIST =
    " SELECT "+
    "          hou.organization_id,"+
    "          hou.name ,"+
    "          hou.comments"+
    " FROM   "+
    "          hr_organization_units hou"+
    " WHERE "+
    "          hou.organization_id = @ORGANIZATION_ID@ ";
    /**
     * No null or empty check is made here. A null ID reaches the replace call as null.
     */
    public HrOrganizationList(String organizationID) throws Exception{
        String sql = PubFunc.replace(SQL_HR_ORG_LIST,"@ORGANIZATION_ID@",toSqlLiteral(organizationID));
        iniOAObjectList(sql,"com.obmemex.oa.objects.HrOrganization");
    }

    /**
     * Same quoting rule: the value is wrapped in quotes and each quote is doubled.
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
    public HrOrganizationList() throws Exception{
    }
    /**
     * A negative index, or one at or beyond size, returns null.
     */
    public HrOrganization getHrOrganization(int index){
        if (index>=0 && index<this.size()){
            return (HrOrganization)get(index);
        }
        return null;
    }
}
