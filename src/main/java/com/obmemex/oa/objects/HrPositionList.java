/*
 * Builds lists of HrPosition objects from the hr_positions_f rows in effect at the database's
 * current time, sorted by name. One form covers a whole organization; the other covers one
 * position within it. Both substitute their IDs as quoted literals. The static factory simply
 * calls the one-argument constructor.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class HrPositionList extends OAObjectList {
    /**
     * BETWEEN includes both ends, so a row whose effective_end_date equals sysdate still matches.
     */
    private static String SQL_HR_POS_LIST =
        " select position_id,"+
        "        job_id,"+
        "        organization_id,"+
        "        name "+
        " from hr_positions_f"+
        " where sysdate between effective_start_date and effective_end_date"+
        " and   organization_id = @ORGANIZATION_ID@"+
        " order by name";
    /**
     * Same date and organization filter plus position_id. The list holds only that position's rows
     * within the organization.
     */
    private static String SQL_HR_POS =
        " select position_id,"+
        "        job_id,"+
        "        organization_id,"+
        "        name "+
        " from hr_positions_f"+
        " where sysdate between effective_start_date and effective_end_date"+
        " and   organization_id = @ORGANIZATION_ID@"+
        " and   position_id = @POSITION_ID@"+
        " order by name";

    public HrPositionList(String organizationID,String positionID) throws Exception{
        // Organization is substituted first, then position. Each placeholder appears once in the
        // query.
        String sql = PubFunc.replace(SQL_HR_POS,"@ORGANIZATION_ID@",toSqlLiteral(organizationID));
        sql = PubFunc.replace(sql,"@POSITION_ID@",toSqlLiteral(positionID));
        iniOAObjectList(sql,"com.obmemex.oa.objects.HrPosition");
    }
    public HrPositionList(String organizationID) throws Exception{
        String sql = PubFunc.replace(SQL_HR_POS_LIST,"@ORGANIZATION_ID@",toSqlLiteral(organizationID));
        iniOAObjectList(sql,"com.obmemex.oa.objects.HrPosition");
    }

    /**
     * Quotes the value and doubles embedded quotes; null comes back as null.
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
    public HrPositionList() throws Exception{
    }
    /**
     * Out-of-range indexes, negative or at least size, give null.
     */
    public HrPosition getHrPosition(int index){
        if (index>=0 && index<this.size()){
            return (HrPosition)get(index);
        }
        return null;
    }
    public static HrPositionList getHrPositionList(String organizationID) throws Exception{
        HrPositionList hrPosList = new HrPositionList(organizationID);
        return hrPosList;
    }
}
