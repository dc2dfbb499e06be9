/*
 * Servlet that answers with the organization tree for the session's responsibility as gb2312 XML,
 * or with an error message. It follows the same steps as TreeXML.getOrgXML, except a profile ID
 * cannot be passed in. The security profile comes from the responsibility setting, a PL/SQL
 * procedure supplies organizations ordered by depth, and their levels become nested TreeEntity
 * nodes. Unlike TreeServlet, it still answers when the session has no Profile.
 */
package com.obmemex.pub;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.security.Profile;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class UserOrg extends HttpServlet {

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

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        request.setCharacterEncoding("gb2312");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response
                .getOutputStream(), "gb2312"));
        Profile profile;
        HttpSession session = request.getSession();
        profile = (Profile) session.getAttribute("Profile");
        // When the session holds no Profile, FndProfile is queried with this "0".
        String respID = "0";
        if (profile != null) {
            // 取得当前帐套职责ID
            respID = profile.getRespID();
        }
        try {
            // Any exception, including a non-numeric level, is written to the body as its message.
            String str = this.getOrgXML(respID);
            out.println(str);
        } catch (Exception e) {
            out.println(e.getMessage());
            e.printStackTrace();
        }
        out.close();
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        doGet(request, response);
    }

	private String getOrgXML(String respID) throws Exception {
		StringBuffer sb = new StringBuffer();
		String profileSecid = FndProfile.getProfile(
				OAConstant.PROFILE_ORG_SECURITY, "RESP", respID);
		PrcRecordSet rs = null;
		// A missing or "0" profile value skips the call, so the response is just the empty tree
		// root; unlike TreeXML, nothing is printed.
		if (profileSecid != null && !profileSecid.equals("0")) {
			SQLProcedureParameterList pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_sec_profile_id",
					profileSecid, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.INTEGER, "x_flag", null,
					SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null,
					SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null,
					SQLProcedureParameter.OUT);

			// Call PL/SQL function.
			rs = new PrcRecordSet("qhr_org_gloab.get_hr_orginfo("
					+ pl.getQuestionStr() + ")", pl);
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
				// The first row's level is the root depth that the closing loop after the rows
				// relies on.
				if (i == 0)
					nFirstLevel = Integer.valueOf(rec.getValue("lev"))
							.intValue();
				// The name is later cut to the text after its first dot, so 01.Sales becomes
				// Sales; a name without a dot stays whole.
				companyname = rec.getValue("name");
				companycode = rec.getValue("organization_id");
				level = rec.getValue("lev");
				// 取出根节点名称中的数字编号(for example 01.xxx)
				companyname = companyname.substring(companyname.indexOf(".") + 1);
				nLevel = Integer.valueOf(level).intValue();
				if (nLastLevel == -1) {
					nLastLevel = nLevel;
				} else {
					// A deeper row opens a child with no closes, and an equal level closes one
					// sibling. A shallower row closes nLastLevel - nLevel + 1 nodes. For levels
					// 1,2,3,1, three nodes are closed before the last row opens at the root level.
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
			// Closes the nLevel - nFirstLevel + 1 nodes still open, or none if no rows came back.
			for (int k = nFirstLevel; k < nLevel; k++)
				sb.append(TreeEntity.endEntity());
			if (nLevel != -1)
				sb.append(TreeEntity.endEntity());
		}
		sb.append(this.endTree());
		return sb.toString();
	}
}
