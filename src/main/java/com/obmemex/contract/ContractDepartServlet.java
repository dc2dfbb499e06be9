/*
 * Answers each GET or POST with a small gb2312 XML document about the departments visible to the
 * session's Profile. getResultSet asks ContractPubList for the whole department list in one page.
 * It then writes one record holding the return code, the message, the row count, and a department
 * code and description. The code and description are filled only when exactly one row came back.
 * beginXML, beginRec, endRec and endXML must bracket the fields in that order. If any exception is
 * thrown, a record holding an Error element is written in its place, still inside the root
 * element.
 */
package com.obmemex.contract;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ContractDepartServlet extends HttpServlet {
	
    /**
     * Builds the opening record tag; every call in this class passes 1, so the output always reads
     * fieldcount="1" whatever number of child elements follows.
     */
    private String beginRec(int FieldCount) {
        String h = "<record fieldcount=\"" + FieldCount + "\">";
        return h;
    }
    private String beginXML() {
        // The encoding named in the XML declaration must match the gb2312 writer in doGet, or a
        // parser would misread any non-ASCII department text.
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
        h += "<root>\n";
        return h;
    }
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        // Sets how the request body is decoded; it only takes effect if no parameter has been read
        // yet, which holds because the getParameter call comes after it.
        request.setCharacterEncoding("gb2312");
        // Wraps the raw output stream so the text is encoded as gb2312; the close at the end
        // flushes the buffered text, and without it the response could arrive empty.
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "gb2312"));
        String ret = null;
        request.getParameter("rettype");
        ret = getResultSet(request);
        out.println(ret);
        out.close();
    }
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }
    private String endRec() {
        String h = "</record>";
        return h;
    }
    private String endXML() {
        String h = "</root>";
        return h;
    }
    /**
     * Escapes the five XML special characters in one pass, so an existing "&amp;" becomes
     * "&amp;amp;" rather than being left alone; for example, "R&D <East>" becomes "R&amp;D
     * &lt;East&gt;". A null input returns null, which the string concatenations in getResultSet
     * render as the text "null".
     */
    private String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
    private String getResultSet(HttpServletRequest request) {
        // Page size is large enough that page 1 holds the entire department list, so count
        // reflects all matching rows.
        int pageSize = 1000000000;
        StringBuffer sb = new StringBuffer();
        // Reads the Profile stored under "Profile" in the session; the cast yields null when the
        // attribute is absent.
        Profile profile = (Profile)request.getSession().getAttribute("Profile");
        sb.append(beginXML());
        try {
            ContractPubList contractPubList = new ContractPubList();
            contractPubList.getDepartmentList(profile, 1, pageSize);
			int count = contractPubList.getCount();
			String department_desc = "";
			String department_code = "";
			String retCode =contractPubList.getRetCode();
            sb.append(beginRec(1));
            // Values are XML escaped before being concatenated into the output.
            sb.append("<retCode>" + escapeXml(retCode) + "</retCode>");			
			sb.append("<oraMessage>" + escapeXml(PubFunc.toTrim(contractPubList.getOraMessage())) + "</oraMessage>");
			// The count is an int and is written without escaping.
			sb.append("<count>" + count + "</count>");
            // Only a single matching department is reported; otherwise code and description stay empty
            if (count == 1) {
				// Index 0 is read only inside the count == 1 branch, so an empty or multi-row
				// result never touches get(0).
				OAObject oaobject = contractPubList.get(0);					
				department_desc = PubFunc.toTrim(oaobject.getValue("displayed_field"));
				department_code = PubFunc.toTrim(oaobject.getValue("department_code"));				
			}
			sb.append("<department_code>" + escapeXml(department_code) + "</department_code>");
			sb.append("<department_desc>" + escapeXml(department_desc) + "</department_desc>");
            sb.append(endRec());
        } catch (Exception e) {
            e.printStackTrace();
            sb.append(beginRec(1));
            sb.append("<Error>error</Error>" );
            sb.append(endRec());
        }
        // Reached on both the success and the error path, so the root element is always closed.
        sb.append(endXML());
        return sb.toString();
    }
}
