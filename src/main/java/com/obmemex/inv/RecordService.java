/*
 * Answers an HTTP request for one item serial with a small XML document that describes it. doPost
 * hands off to doGet, which sets gb2312 on the request and response and then writes whatever
 * getResultSet builds. getResultSet reads the invItemSerial parameter and loads the record through
 * InvItemSerial. It wraps the chosen fields in a root element and a single record element, or
 * writes an error record if any lookup throws. The begin and end helpers are used in pairs so the
 * tags nest.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.InvItemSerial;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RecordService extends HttpServlet {

    /**
     * Builds the opening record tag with the count written as decimal text in a fieldcount
     * attribute; for 3 it yields fieldcount="3".
     */
    private String beginRec(int FieldCount) {

        String h;

        h = "<record fieldcount=\"" + FieldCount + "\">";

        return h;
    }

    /**
     * The prolog declares gb2312, the same charset the writer in doGet encodes with, so a parser
     * decodes the bytes as they were written; endXML closes the root opened here.
     */
    private String beginXML() {
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";

        h += "<root>\n";
        return h;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws
        ServletException,
        IOException {

        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        // Under the servlet API the request charset must be set before any parameter is read, or
        // it has no effect on decoding.
        request.setCharacterEncoding("gb2312");

        // Writes through an explicit gb2312 writer over the raw stream, so the bytes match the
        // encoding named in the XML prolog.
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "gb2312"));

        String rettype = request.getParameter("rettype");
        String ret = null;
        ret = getResultSet(request);

        out.println(ret);
        // Closing the writer flushes its buffer; without it the text could stay unsent.
        out.close();

    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws
        ServletException,
        IOException {

        doGet(request, response);
    }

    private String endRec() {
        return "</record>";
    }

    private String endXML() {
        return "</root>";

    }

    /**
     * Replaces the five XML-special characters with entities so field text cannot change the
     * element structure; for a&b it returns a&amp;b. A null input returns null, which string
     * concatenation in getResultSet writes as the text null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    private String getResultSet(HttpServletRequest request) {

        StringBuffer sb = new StringBuffer();

        String invItemSerial = request.getParameter("invItemSerial");
        Profile profile = (Profile) request.getSession().getAttribute("Profile");

        sb.append(beginXML());

        // Every lookup runs before the record tag is opened, so an exception from any of them
        // leaves no half-written data record, only the error record.
        try {
            InvItemSerial itemSerial = new InvItemSerial(invItemSerial);
            String itemSegment = PubFunc.toTrim(itemSerial.getItemSegment1());
            String itemDesc = PubFunc.toTrim(itemSerial.getItemDesc());
            String invLocatorName = PubFunc.toTrim(itemSerial.getInvLocatorName());
            String subinventory_code = PubFunc.toTrim(itemSerial.getValue("subinventory_code"));
            String locatorId = PubFunc.toTrim(itemSerial.getValue("locator_id"));
            String inventoryItemId = PubFunc.toTrim(itemSerial.getValue("inventory_item_id"));
            String vendorId = itemSerial.getVendorID();
            boolean isSerialOnHand = InvItemSerial.isSerialOnHand(invItemSerial);

            sb.append(beginRec(1));
            sb.append("<subinventory_code>" + escapeXml(subinventory_code) + "</subinventory_code>");
            sb.append("<invLocatorName>" + escapeXml(invLocatorName) + "</invLocatorName>");
            sb.append("<itemSegment>" + escapeXml(itemSegment) + "</itemSegment>");
            sb.append("<itemDesc>" + escapeXml(itemDesc) + "</itemDesc>");
            sb.append("<locatorId>" + escapeXml(locatorId) + "</locatorId>");
            sb.append("<inventoryItemId>" + escapeXml(inventoryItemId) + "</inventoryItemId>");
            sb.append("<vendorId>" + escapeXml(vendorId) + "</vendorId>");
            sb.append("<isSerialOnHand>" + isSerialOnHand + "</isSerialOnHand>");
            sb.append(endRec());

        }
        catch (Exception e) {
            sb.append(beginRec(1));
            sb.append("<Error>error</Error>");
            sb.append(endRec());
        }
        // Runs after both the data and the error path, so the root element is closed either way.
        sb.append(endXML());
        return sb.toString();
    }
}
