/*
 * Writes the XML for one tree node in two halves: beginEntity writes the node's fields and leaves
 * its contents element open, and endEntity closes it. Children are nested by writing them between
 * the two calls, so each beginEntity needs exactly one matching endEntity.
 */
package com.obmemex.pub;

public class TreeEntity {

    private static String id = null;

    private static String description = "";

    private static String oncontextmenu = "";

    private static String image = "/elis/images/book.gif";

    private static String imageOpen = "/elis/images/bookOpen.gif";

    private static String onClick = "displayCustomer(12345)";

    /**
     * Assigns class-wide static fields, so each new instance overwrites the values seen by all
     * others.
     */
    public TreeEntity(String entityId, String entityDescription) {
        id = entityId;
        description = entityDescription;
    }

    public static String beginEntity(String entityId, String entityDescription) {
        StringBuffer sb = new StringBuffer();
        // Only the id and the description are escaped; the image, imageOpen and onClick values are
        // written as they are.
        sb.append("<entity id=\"" + escapeXml(entityId) + "\">\n");
        sb.append("<description>" + escapeXml(entityDescription) + "</description>\n");
        sb
                .append("<oncontextmenu></oncontextmenu>\n");
        sb.append("<image>" + image + "</image>\n");
        sb.append("<imageOpen>" + imageOpen + "</imageOpen>\n");
        sb.append("<onClick>" + onClick + "</onClick>\n");
        sb.append("<contents>\n");
        return sb.toString();
    }

    public static String endEntity() {
        return "</contents></entity>\n";
    }

    /**
     * Replaces the five XML special characters with entities, so R&D <1> becomes R&amp;D
     * &lt;1&gt;. A null input is returned as null, which concatenation then writes as the text
     * null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&apos;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }

}
