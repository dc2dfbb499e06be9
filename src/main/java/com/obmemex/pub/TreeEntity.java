package com.obmemex.pub;

public class TreeEntity {

    private static String id = null;

    private static String description = "";

    private static String oncontextmenu = "";

    private static String image = "/elis/images/book.gif";

    private static String imageOpen = "/elis/images/bookOpen.gif";

    private static String onClick = "displayCustomer(12345)";

    public TreeEntity(String entityId, String entityDescription) {
        id = entityId;
        description = entityDescription;
    }

    public static String beginEntity(String entityId, String entityDescription) {
        StringBuffer sb = new StringBuffer();
        sb.append("<entity id=\"" + entityId + "\">\n");
        sb.append("<description>" + entityDescription + "</description>\n");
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

}
