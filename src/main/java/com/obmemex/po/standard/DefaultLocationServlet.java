/*
 * Answers a GET request with a small XML document holding the default ship-to and bill-to location
 * IDs for the vendor site named by the "VendorSite" request parameter. The lookup goes through
 * HrLocationList, using the Profile stored in the session. doGet sets the gb2312 encoding and
 * disables caching, then writes the single string that getResultSet builds from the begin/end
 * helpers. Any exception during the lookup still produces a record: "error" as the ship-to ID plus
 * the escaped exception message.
 */
package com.obmemex.po.standard;

import com.obmemex.oa.objects.HrLocationList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultLocationServlet extends HttpServlet
{

    private String beginRec(int FieldCount)
    {
        // Opens a record element that carries the caller's field count as an attribute; endRec
        // writes the matching close tag.
        String h = "<record fieldcount=\"" + FieldCount + "\">";
        return h;
    }

    private String beginXML()
    {
        // The declared encoding must stay equal to the gb2312 writer in doGet, or a parser would
        // decode the bytes wrongly. The root element opened here is closed by endXML.
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
        h = h + "<root>\n";
        return h;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        // Must run before getResultSet reads any parameter, because the servlet API ignores a
        // request encoding set after parameters are parsed.
        request.setCharacterEncoding("gb2312");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "gb2312"));
        String ret = null;
        ret = getResultSet(request);

        out.println(ret);
        // Closing flushes the buffered writer; without it the text may never reach the client.
        out.close();
    }

    private String endRec()
    {
        return "</record>";
    }

    private String endXML()
    {
        return "</root>";
    }

    private String getResultSet(HttpServletRequest request)
    {
        StringBuffer sb = new StringBuffer();

        // getAttribute yields null when no Profile is stored, and that null is passed straight to
        // the lookup.
        Profile profile = (com.obmemex.oa.security.Profile) request.getSession().getAttribute("Profile");
        String vendorSiteId = PubFunc.toTrim(request.getParameter("VendorSite"));
        sb.append(beginXML());
        HrLocationList hrLocationList = null;
        try
        {
            hrLocationList = new HrLocationList();
            // Element 0 is read as the ship-to ID and element 1 as the bill-to ID. A null or
            // shorter array throws below and lands in the catch branch.
            String[] defaultLocation = hrLocationList.getDefaultLocation(vendorSiteId, profile);
            sb.append(beginRec(1));
            sb.append("<ship_to_location_id>" + PubFunc.toTrim(defaultLocation[0]) + "</ship_to_location_id>");
            sb.append("<bill_to_location_id>" + PubFunc.toTrim(defaultLocation[1]) + "</bill_to_location_id>");
            sb.append(endRec());
        }
        catch (Exception e)
        {
            // The error record has no bill-to element. The message is escaped with & first, so the
            // &lt; and &gt; added afterwards are not escaped a second time.
            sb.append(beginRec(1));
            sb.append("<ship_to_location_id>error</ship_to_location_id>");
            // The exception message reads "null" when the exception has no message.
            sb.append("<error>" + String.valueOf(e.getMessage()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</error>");
            sb.append(endRec());
        }

        // Both branches fall through to here, so the root element is closed whether or not the
        // lookup failed.
        sb.append(endXML());

        return sb.toString();
    }
}
