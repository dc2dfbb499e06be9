/*
 * Renders a paging bar as an HTML table: a record count, a current/total page cell, first/previous
 * and next/last arrow images, a jump-to-page box, and a small script after it. The total page
 * count comes from the record count and page size. Each arrow becomes a clickable toPage call only
 * when a move in that direction is possible. The emitted markup relies on the hosting page to
 * provide toPage and validateInt, and it reads an element named pageNum to prefill the jump box.
 */
package com.obmemex.pub;

import java.io.Serializable;

/**
 * Builds the HTML pagination bar.
 *
 */
public class PageDispart implements Serializable {
    public static String PAGE_NAME = "十";

    /**
     * Page size used by the two-argument pageShow.
     */
    private static int PAGE_SIZE = 50;  //每页显示记录数

    /**
     * Width of a page-number group: startPage rounds the current page down to the first page of
     * its block of this many pages.
     */
    public static int PAGE_TAG = 10;    //每跳页标

    public PageDispart() {
    }

    /**
     * The main program for the PageDispart class
     *
     * @param args The command line arguments
     */
    public static void main(String[] args) {
        // Sample run: 350 records at 20 per page gives 18 pages with page 5 shown, so previous
        // goes to 4, next to 6 and last to 18.
        System.out.println(PageDispart.pageShow(5, 20, 350));
    }

    /**
     * Builds the pagination bar with the default page size.
     *
     * @param pageNum     current page
     * @param recordCount total number of records
     * @return the HTML
     */
    public static String pageShow(int pageNum, int recordCount) {
        return pageShow(pageNum, PAGE_SIZE, recordCount);
    }

    /**
     * Builds the pagination bar.
     * @param currentPage current page
     * @param pageSize    records per page
     * @param recordCount total number of records
     * @return the HTML
     */
    public static String pageShow(int currentPage, int pageSize, int recordCount) {

        StringBuffer buf = new StringBuffer();
        int pageCount = 0;
        int i = 0;
        // Ceiling division: 350 records at 20 per page leaves 10 over, so 17 + 1 = 18 pages, while
        // 340 records give exactly 17. pageSize must not be zero, or the modulo throws
        // ArithmeticException.
        if (recordCount % pageSize != 0) {
            pageCount = (recordCount / pageSize) + 1;
        } else {
            pageCount = recordCount / pageSize;
        }

        // Example: page 5 gives ((5-1)/10)*10+1 = 1, and page 23 gives 21.
        int startPage = ((currentPage - 1) / PageDispart.PAGE_TAG) * PageDispart.PAGE_TAG + 1;
        buf.append(" <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\"> \n");
        buf.append(" <tr nowrap align='right'> \n");
        buf.append("   <td  nowrap align='right' class=\"pagination\"> \n");

        buf.append("      共&nbsp;" + recordCount + "&nbsp;条记录");
        buf.append("   </td> \n");
        buf.append("   <td nowrap align='right' width=\"30\" class=\"pagination\"><strong>" + currentPage + "</strong>/" + pageCount + "</td> \n");

        // Clamps the page into 1..pageCount for the arrows below, but the header cell above
        // already printed the value as passed in. With zero records pageCount is 0, so the page
        // becomes 0 and all four arrows render disabled.
        if (currentPage > pageCount) {
            currentPage = pageCount;
        } else {
            if (currentPage <= 0) {
                currentPage = 1;
            }
        }

        // First and previous are active only past page 1, and previous targets currentPage - 1.
        if (currentPage > 1) {
            buf.append("   <td nowrap align='right' width=\"25\" class=\"pagination\"><img src=\"/elis/images/sign_first.gif\" onclick=\"toPage('1')\" style='cursor:hand' width=\"9\" height=\"8\"></td> \n");
            buf.append("   <td nowrap  align='right' width=\"20\" class=\"pagination\"><img src=\"/elis/images/sign_pre.gif\"  onclick=\"toPage('" + (currentPage - 1) + "')\" style='cursor:hand' width=\"8\" height=\"8\"></td> \n");
        } else {
            buf.append("   <td nowrap align='right' width=\"25\" class=\"pagination\"><img src=\"/elis/images/sign_first.gif\" width=\"9\" height=\"8\"></td> \n");
            buf.append("   <td nowrap align='right' width=\"20\" class=\"pagination\"><img src=\"/elis/images/sign_pre.gif\"   width=\"8\" height=\"8\"></td> \n");
        }


        //由当前页显示页码下标从1-10
        for (i = startPage; i <= (startPage + 9); i++) {
            if (i == pageCount) {
                i += 1;
                break;
            }
        }

        // Next and last are active on every page except the last one, and last targets pageCount.
        if (currentPage != pageCount) {
            buf.append("   <td nowrap align='right' width=\"20\" class=\"pagination\"><img src=\"/elis/images/sign_next.gif\" onclick=\"toPage('" + (currentPage + 1) + "')\" style='cursor:hand'width=\"8\" height=\"8\"></td> \n");
            buf.append("   <td nowrap align='right' width=\"25\" class=\"pagination\"><img src=\"/elis/images/sign_last.gif\" onclick=\"toPage('" + pageCount + "')\" style='cursor:hand' width=\"9\" height=\"8\"></td> \n");
        } else {
            buf.append("   <td nowrap align='right' width=\"20\" class=\"pagination\"><img src=\"/elis/images/sign_next.gif\" width=\"8\" height=\"8\"></td> \n");
            buf.append("   <td nowrap align='right' width=\"25\" class=\"pagination\"><img src=\"/elis/images/sign_last.gif\" width=\"9\" height=\"8\"></td> \n");
        }

        buf.append(" <td nowrap align='right' width=\"130\" class=\"pagination\">跳转到 \n");
        buf.append(" <input name=\"jumpPageNum\" id=\"jumpPageNum\"type=\"text\" onblur='validateInt(this)' class=\"input_page\" size=\"2\">\n");
        buf.append(" 页 <img src=\"/elis/images/button_go.gif\" onclick='goToPage()' style='cursor:hand' align=\"absmiddle\"></td>\n");
        buf.append("</tr>\n");
        buf.append(" </table>\n");
        buf.append("<script>\n");
        buf.append("function goToPage(){ \n");
        buf.append(" var number=document.getElementById('jumpPageNum').value;\n");
        buf.append(" toPage(number);\n");
        buf.append("}\n");
        // Prefills the jump box with the value of the pageNum element, or with 1 when that element
        // is absent.
        buf.append("var  pageNum=document.all('pageNum'); \n");
        buf.append("var  number=1; \n");
        buf.append(" if(pageNum!=null)number=pageNum.value; \n");
        buf.append(" if(document.getElementById('jumpPageNum')!=null){\n");
        buf.append(" document.getElementById('jumpPageNum').value=number;\n");
        buf.append("}\n");
        buf.append("</script>\n");
        return buf.toString();

    }

}
