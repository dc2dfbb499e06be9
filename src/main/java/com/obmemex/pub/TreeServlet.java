/*
 * Servlet that returns a tree as gb2312 XML for the session's user, choosing the tree from the
 * treetype parameter. It reads the Profile stored in the session and takes the responsibility,
 * user, employee and inventory organization IDs from it. It then hands those IDs to TreeXML.
 * Without a Profile in the session, the response body is left empty.
 */
package com.obmemex.pub;

import com.obmemex.oa.security.Profile;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class TreeServlet extends HttpServlet {

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        // This must run before getParameter, or the gb2312 decoding would not apply to treetype.
        request.setCharacterEncoding("gb2312");
        String treeType = request.getParameter("treetype");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response
                .getOutputStream(), "gb2312"));
        Profile profile;
        HttpSession session = request.getSession();
        profile = (Profile) session.getAttribute("Profile");

        String respID = "0";
        String userID = "-1";
        String employeeID = "-1";
        String invOrgID = "-1";
        if (profile != null) {
            // 取得当前帐套职责ID
            respID = profile.getRespID();
            // 取得当前用户ID
            userID = profile.getUserID();
            // 取得当前员工ID
            employeeID = profile.getEmployeeID();
            // 取得当前库存组织ID
            invOrgID = profile.getInvOrgID();
            try {
                String str = null;
                TreeXML tree = new TreeXML();
                // A missing, empty or "orgtree" value selects the tree whose security profile
                // comes from the responsibility. An unrecognized value leaves str null, which
                // println writes as the text null.
                if (treeType == null || treeType.length() == 0
                        || treeType.equals("orgtree")) {
                    // 取得当前帐套下用户可访问的组织机构树
                    str = tree.getOrgXML(respID, null);
                } else if (treeType.equals("prov_orgtree")) {
                    // 以 -1 作为安全配置ID取得组织机构树
                    str = tree.getOrgXML(respID, "-1");
                } else if (treeType.equals("subinv")) {
                    // 取得当前帐套下用户可访问的子库存树
                    str = tree.getSubInventoryTreeXML(respID, userID,
                            employeeID, invOrgID);
                }
                out.println(str);
            } catch (Exception e) {
                // On an error, the body holds the exception message instead of a tree, and the
                // stack trace is printed on the server.
                out.println(e.getMessage());
                e.printStackTrace();
            }
        }
        // Closing flushes the buffered writer; without it, the output could be lost.
        out.close();
    }

    /**
     * POST requests are handled exactly like GET requests.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        doGet(request, response);
    }

}
