/*
 * Builds gb2312 XML trees from database results, using TreeEntity nodes inside a tree root
 * element. getOrgXML gets organizations ordered by depth from a PL/SQL procedure and turns their
 * level numbers into nested nodes. getSubInventoryTreeXML groups accessible sub-inventories into
 * organization, sub-inventory and locator nodes. Both methods track their open nodes by hand and
 * close each one before the closing tree tag.
 */
package com.obmemex.pub;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.SubInventory;
import com.obmemex.oa.objects.SubInventoryList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class TreeXML {

    /**
     * The constructor is package-private, so only code in com.obmemex.pub, such as TreeServlet,
     * creates instances.
     */
    TreeXML() {
    }

    /*
     * 创建一个XML文件头
     */
    private String beginTree() {
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
        h += "<tree xmlns:xi=\"http://www.w3.org/2001/XInclude\">\n";

        return h;
    }

    /*
     * 关闭一个XML文件头
     */
    private String endTree() {
        return "</tree>";
    }

    /**
     * 返回组织机构树
     * 
     * @param respID
     *            - 职责ID
     * @param profileOrgID
     *            - sec_profile表ID
     *            如果该参数带入，则不用取FndProfile了
     * @return String
     * @throws Exception
     */
    public String getOrgXML(String respID, String profileOrgID)
            throws Exception {
        StringBuffer sb = new StringBuffer();
        String profileSecid = null;

        // A null or empty profileOrgID falls back to the responsibility's org security profile
        // value. Any other value, such as "-1" from TreeServlet, is used directly.
        if (profileOrgID == null || profileOrgID.length() == 0) {
            profileSecid = FndProfile.getProfile(
                    OAConstant.PROFILE_ORG_SECURITY, "RESP", respID);
        } else {
            profileSecid = profileOrgID;
        }
        PrcRecordSet rs = null;
        // A missing profile, or a value of "0", skips the procedure call; the result is then just
        // the XML header and the closing tree tag.
        if (profileSecid != null && !profileSecid.equals("0")) {
            SQLProcedureParameterList pl = new SQLProcedureParameterList();
            pl.setParameter(SQLProcedureParameter.STRING, "p_sec_profile_id",
                    profileSecid, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null,
                    SQLProcedureParameter.OUT);
            pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null,
                    SQLProcedureParameter.OUT);
            // The result rows come back through the p_recordset OUT parameter and are read below
            // with size and getRecord.
            pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null,
                    SQLProcedureParameter.OUT);

            // Call PL/SQL function.
            rs = new PrcRecordSet("qhr_org_gloab.get_hr_orginfo("
                    + pl.getQuestionStr() + ")", pl);
        } else {
            System.out.println("Profile "
                    + OAConstant.PROFILE_ORG_SECURITY + "未设置！");
        }
        sb.append(this.beginTree());
        if (rs != null) {
            PrcRecord rec;

            String companyname;

            String companycode;

            String level;

            int nFirstLevel = -1;

            int nLastLevel = -1;

            int nLevel = -1;

            for (int i = 0; i < rs.size(); i++) {
                rec = rs.getRecord(i);
                // The first row's level is taken as the root depth, which the final closing loop
                // relies on.
                if (i == 0)
                    nFirstLevel = Integer.valueOf(rec.getValue("lev"))
                            .intValue();
                // The name is later cut after its first dot, so 01.Head Office becomes Head
                // Office. A name with no dot stays whole, since indexOf returns -1.
                companyname = rec.getValue("name");
                companycode = rec.getValue("organization_id");
                level = rec.getValue("lev");
                // 取出根节点名称中的数字编号(for example 01.xxx)
                companyname = companyname.substring(companyname.indexOf(".") + 1);
                // A non-numeric lev throws NumberFormatException, and this method then returns no
                // result.
                nLevel = Integer.valueOf(level).intValue();
                if (nLastLevel == -1) {
                    nLastLevel = nLevel;
                } else {
                    // Before opening the current node, enough open nodes are closed to place it
                    // under the right parent. A deeper row closes nothing, a row at the same level
                    // closes its previous sibling, and a shallower row closes nLastLevel - nLevel
                    // + 1 nodes. For levels 1,2,3,2, the last row closes the level-3 node and its
                    // level-2 parent, then opens as a sibling of that parent.
                    if (nLevel <= nLastLevel) {
                        if (nLevel != nLastLevel) {
                            for (int j = nLevel; j < nLastLevel; j++)
                                sb.append(TreeEntity.endEntity());
                            sb.append(TreeEntity.endEntity());
                        } else
                            sb.append(TreeEntity.endEntity());
                    }
                }
                sb.append(TreeEntity.beginEntity(companycode, companyname));
                sb.append("\n");
                nLastLevel = nLevel;
            }
            // At the end, nLevel - nFirstLevel + 1 nodes remain open; for example, a last level of
            // 2 under a first level of 1 needs two closes. If no rows came back, nLevel is still
            // -1 and nothing is closed.
            for (int k = nFirstLevel; k < nLevel; k++)
                sb.append(TreeEntity.endEntity());
            if (nLevel != -1)
                sb.append(TreeEntity.endEntity());
        }
        sb.append(this.endTree());
        return sb.toString();
    }

    /**
     * 获取可访问的子库存
     * 
     * @param respID
     *            String
     * @param userID
     *            String
     * @param employeeID
     *            String
     * @param invOrgID
     *            String
     * @throws Exception
     * @return String
     */
    public String getSubInventoryTreeXML(String respID, String userID,
            String employeeID, String invOrgID) throws Exception {
        // invOrgID is not checked here and is passed on as given.
        if (respID == null || respID.length() == 0 || employeeID == null
                || employeeID.length() == 0 || userID == null
                || userID.length() == 0)
            throw new Exception("InvItemList.getOnHandInvItemList(): 参数传递错误！");

        StringBuffer sb = new StringBuffer();

        // 取得当前组织的可访问的子库存
        SubInventoryList subInvList = SubInventoryList.getCanAccessSubInvList(
                respID, userID, employeeID, invOrgID);

        sb.append(this.beginTree());

        // At most two nodes stay open between rows: the current organization and its current
        // sub-inventory. Locator nodes are closed as soon as they are written. The "-1" value
        // means no organization has been opened yet.
        String curInvOrgID = "-1";
        String curSubInvID = "";

        /* 树形结构如下 <ORG1>
                     * <SUBINV1_1>
                     *  <LOCATOR1-1>
                     *  <LOCATOR1-2>
                     * <SUBINV1_2>
                     *  <LOCATOR2-1>
                     * <ORG2>
                     * <SUBINV2_1>
                     *  <LOCATOR3-1>
                     */
        // 构造树形结构
        for (int i = 0; i < subInvList.size(); i++) {
            SubInventory subInv = subInvList.getSubInventory(i);
            // Rows must arrive grouped by organization and then sub-inventory, because a node
            // opens only when a value changes from the previous row. Take rows (org 1, A, loc 10),
            // (1, A, 11), (1, B, none), (2, C, 20). Row one opens org 1, A and leaf 10, and row
            // two adds leaf 11. Row three closes A and opens B. Row four closes B and org 1, then
            // opens org 2, C and leaf 20.
            if (!curInvOrgID.equals(subInv.getValue("organization_id"))) {
                // 先关闭前面的
                if (!curInvOrgID.equals("-1")) {
                    sb.append(TreeEntity.endEntity());
                    sb.append(TreeEntity.endEntity());
                }

                // 同时打开组织和子库存
                sb.append(TreeEntity.beginEntity(subInv
                        .getValue("organization_id"), subInv
                        .getValue("organization_name")));
                sb.append(TreeEntity.beginEntity(subInv.getID(), subInv
                        .getDesc()));

                // A sub-inventory with no locator gets no child node. A locator node's id is the
                // sub-inventory ID and the location ID joined by a hyphen.
                if (!(subInv.getValue("inventory_location_id") == null || subInv
                        .getValue("inventory_location_id").equals(""))) {
                    sb.append(TreeEntity.beginEntity(subInv.getID() + "-"
                            + subInv.getValue("inventory_location_id"), subInv
                            .getValue("locator_description")));
                    sb.append(TreeEntity.endEntity());
                }

                curInvOrgID = subInv.getValue("organization_id");
                curSubInvID = subInv.getID();
            }
            // 如果是同一个组织
            else {
                // 判断是否需要创建子库存节点
                if (curSubInvID.equals(subInv.getID())) {
                    // 同一子库存下的货位
                    sb.append(TreeEntity.beginEntity(subInv.getID() + "-"
                            + subInv.getValue("inventory_location_id"), subInv
                            .getValue("locator_description")));
                    sb.append(TreeEntity.endEntity());
                } else {
                    // 需要打开一个新的子库存节点
                    sb.append(TreeEntity.endEntity());

                    sb.append(TreeEntity.beginEntity(subInv.getID(), subInv
                            .getDesc()));

                    if (!(subInv.getValue("inventory_location_id") == null || subInv
                            .getValue("inventory_location_id").equals(""))) {
                        sb.append(TreeEntity.beginEntity(subInv.getID() + "-"
                                + subInv.getValue("inventory_location_id"),
                                subInv.getValue("locator_description")));
                        sb.append(TreeEntity.endEntity());
                    }
                    curSubInvID = subInv.getID();

                }
            }
        }

        // 关闭最后一个
        if (!curInvOrgID.equals("-1")) {
            // Closes the last sub-inventory and organization; this is skipped for an empty list,
            // where nothing was opened.
            sb.append(TreeEntity.endEntity());
            sb.append(TreeEntity.endEntity());
        }

        sb.append(this.endTree());

        return sb.toString();
    }
}
