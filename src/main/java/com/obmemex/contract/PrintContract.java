/*
 * A servlet that answers a GET carrying a contractNum parameter. It builds a ContractHeaderVo from
 * the trimmed number and the operating unit id of the session Profile, passes it with the profile
 * to PrintUtil.printContract, and writes the returned string to the response in gb2312. Any
 * exception along the way produces the text error instead of reaching the container.
 */
package com.obmemex.contract;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrintContract extends HttpServlet {
    private Log log = LogFactory.getLog(PrintContract.class);
    public PrintContract() {

    }

    private String beginRec(int FieldCount) {
        String h = new StringBuffer().append("<record fieldcount=\"").append(
                FieldCount).append("\">").toString();
        return h;
    }

    /**
     * Opens an XML document declared as gb2312 with a root element. endXML closes the root, and
     * beginRec and endRec wrap one record whose fieldcount attribute is the given number.
     */
    private String beginXML() {
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
        h = new StringBuffer().append(h).append("<root>\n").toString();
        return h;

    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException {
        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        // Must run before getResultSet reads contractNum, because the request encoding applies
        // only to parameters read after it is set.
        request.setCharacterEncoding("gb2312");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response.
                getOutputStream(), "gb2312"));
        String ret = null;
        ret = getResultSet(request);
        out.println(ret);
        out.close();
    }

    private String endRec() {
        return "</record>";
    }

    private String endXML() {
        return "</root>";

    }

    private String getResultSet(HttpServletRequest request) {
        StringBuffer sb = new StringBuffer();
        String contractNum = (String) request.getParameter("contractNum");
        // Relies on a Profile attribute in the session. If it is absent, profile.getOpOrgID()
        // throws and the catch below returns error.
        Profile profile = (Profile) request.getSession().getAttribute("Profile");
        String printUrl = "";

        try {
            PrintUtil printUtil = new PrintUtil();

            ContractHeaderVo vo = new ContractHeaderVo();
            vo.setContractNum(PubFunc.toTrim(contractNum));
            vo.setOrgID(PubFunc.toLong(profile.getOpOrgID()));


            printUrl = printUtil.printContract(vo, profile);
            sb.append(printUrl);

        } catch (Exception e) {
            sb.append("error");
        }
        return sb.toString();
    }
}
