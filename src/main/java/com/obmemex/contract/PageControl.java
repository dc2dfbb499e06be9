/*
 * Renders a paging bar as one HTML string. It shows the record count and current page, a link to
 * the previous group of pages, previous and next page images, and a link to the next group, each
 * calling a client-side toPage function. Group bounds are derived from the current page and the
 * computed page count.
 */
package com.obmemex.contract;

import java.io.Serializable;

public class PageControl implements Serializable {


    /**
     * Inserted into both group-link titles. It is public and non-final, so assigning it affects
     * every later call.
     */
    public static String PAGE_NAME = "十";         //翻页链接提示中显示的页组名称

    private static int PAGE_SIZE = 50;      //每页显示的记录数
    /**
     * Group width used for startPage and the previous-group test. The next-group scan below always
     * covers ten pages regardless of this value.
     */
    public static int PAGE_TAG = 10;        //每组显示的页数

    /*
     *  生成分页相关内容，包括总纪录，当前页次等。
     * @param int currentPage 当前页次
     * @param int recordCount 总记录
     */

    public static String pageShow(int currentPage, int recordCount) {

        // Uses the default PAGE_SIZE of 50 records per page.
        return pageShow(currentPage, PAGE_SIZE, recordCount);
    }

    public static String pageShow(int currentPage, int pageSize,
                                  int recordCount) {

        StringBuffer buf = new StringBuffer();

        buf.append("<FONT style=\"font-size:9pt\">");

        buf.append(new StringBuffer().append("总记录数：<font color=red><b>").append(recordCount).append("</b></font> 条").toString());

        buf.append(new StringBuffer().append("，当前是第 <font color=red><b>").append(currentPage).append("</b></font> 页").toString());

        buf.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");


        // Ceiling division: 101 records at 50 per page gives 3 pages, and 100 gives 2. Zero
        // records gives 0 pages, and a pageSize of 0 throws ArithmeticException.
        int pageCount = recordCount % pageSize != 0 ? recordCount / pageSize + 1 : recordCount / pageSize; //计算总页数
        // First page of the current group, computed from the unclamped page: page 23 gives
        // 22/10*10+1 = 21.
        int startPage = (currentPage - 1) / PAGE_TAG * PAGE_TAG + 1;

        // The heading above already printed the page as passed, so clamping only affects the
        // links. With 0 pages any positive page becomes 0, and both page images are then rendered
        // without a click handler.
        if (currentPage > pageCount)
            currentPage = pageCount;
        else if (currentPage <= 0)
            currentPage = 1;
        //设置前一组页链接
        if (startPage > PAGE_TAG) {
            buf.append(new StringBuffer().append("<a href=\"javascript:toPage(").append(startPage - 1).toString());

            buf.append(new StringBuffer().append(")\" title=\"前").append(PAGE_NAME).append("页\">").toString());

            buf.append("<FONT face=\"webdings\">9</FONT></a>&nbsp");
        } else {
            buf.append( "<FONT face=\"webdings\" color=\"#ff0000\">9</FONT></a>&nbsp");
        } //设置向前按钮

        if (currentPage > 1) {
            buf.append(new StringBuffer()
                       .append("<img src=\"../images/1forward_page.GIF\" style=\"cursor:hand\" onclick=\"toPage('")
                       .append(currentPage - 1).append(
                            "')\" width=\"22\" height=\"18\"></img>").toString());
        } else {
            buf.append(
                "<img src=\"../images/1forward_page.GIF\" style=\"cursor:hand\"  width=\"22\" height=\"18\"></img>");
        }


        //计算下一组的起始页
        int i = 0;
        // Leaves i at startPage + 10, or at pageCount + 1 when the last page lies inside the
        // group. With startPage 21, 35 pages gives 31 and 25 pages gives 26.
        for (i = startPage; i <= (startPage + 9); i++) {
            if (i == pageCount) {
                i = i + 1;
                break;
            }

        }

        //设置向后按钮
        if (currentPage != pageCount) {
            buf.append(new StringBuffer()
                       .append("<img src=\"../images/1next_page.GIF\" style=\"cursor:hand\" onclick=\"toPage(\'")
                       .append(currentPage + 1).append(
                            "\')\" width=\"22\" height=\"18\"></img>").toString());
        } else {
            buf.append(
                "<img src=\"../images/1next_page.GIF\" style=\"cursor:hand\"  width=\"22\" height=\"18\"></img>");
        }

        //设置后一组页链接
        if (i <= pageCount) {
            buf.append(new StringBuffer().append("<a href=\"javascript:toPage(").append(i).toString());
            buf.append(new StringBuffer().append(")\" title=\"后").append(PAGE_NAME).append("页\">").toString());
            buf.append("<FONT face=\"webdings\">:</FONT></a>");
        } else {
            buf.append("<FONT face=\"webdings\" color=\"#ff0000\">:</FONT></a>");
        }

        buf.append("</FONT>");


        return buf.toString();
    }

}
