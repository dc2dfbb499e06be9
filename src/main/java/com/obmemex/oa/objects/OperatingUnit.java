/*
 * Represents one organization unit row, loaded either by id or through OAObjectList reflection,
 * which needs the no-argument constructor. getProvinceOpOrgID separately looks up a single unit id
 * by a fixed company code.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * <p>Title:OperatingUnit </p>
 * <p>Description: Operating Unit </p>
 */
public class OperatingUnit extends OAObject {
    private static String SQL_OP_OU = " SELECT hou.organization_id,hou.name,hou.comments" +
        " FROM hr_organization_units hou" +
        " where  hou.organization_id = '@OU_ID@'";

    private static String SQL_PROVINCE_OP = " SELECT hou.organization_id,hou.name " +
        " FROM hr_organization_units hou, hr_organization_information hoi" +
        " WHERE hou.INTERNAL_ADDRESS_LINE = '" + OAConstant.PROVINCE_COMPANY_CODE + "'"+
        " and   hou.organization_id = hoi.organization_id"+
        " and   hoi.org_information1 = 'OPERATING_UNIT'";

    public OperatingUnit(final String opOrgID) throws Exception {
        // The id is placed inside the template's quotes with its single quotes doubled, and a null
        // id becomes the text null within those quotes. iniObject throws when no row matches.
        String sql = PubFunc.replace(SQL_OP_OU,"@OU_ID@",
            opOrgID == null ? "null" : PubFunc.replace(opOrgID,"'","''"));
        iniObject(sql);
    }

    public OperatingUnit(){

    }

    public static String getProvinceOpOrgID() throws Exception
    {
        // Returns the first matching organization_id. It returns null when no row is found or when
        // the query fails, because errors are printed and not rethrown.
        String opOrgID = null;
        SQLRecordSet rs = null;
        try{
            rs = new SQLRecordSet();
            if (rs.execQuery(SQL_PROVINCE_OP)){
                if (rs.next()){
                    opOrgID = rs.getString("organization_id");
                }
            }
        }
        catch(Exception e){
            System.out.println("Error :" + e.getMessage());
            System.out.println(" com.obmemex.oa.objects.OperatingUnit: getProvinceOpOrgID(): sql =" + SQL_PROVINCE_OP);
            return opOrgID;
        }
        finally{
            rs.close();
        }

        return opOrgID;
    }

    public void iniObject(SQLRecordSet rs) throws Exception {
        setID(rs.getString("organization_id"));
        setName(rs.getString("name"));
        // The field list is built from the record set while it sits on the current row; id and
        // name are also kept separately through the setters.
        super.setFieldList(new SQLFieldList(rs));
    }
}
