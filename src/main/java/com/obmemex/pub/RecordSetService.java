/*
 * Answers an HTTP request by calling a public static method picked by request parameters, passing
 * it String arguments, and writes the result back in gb2312. doGet reads rettype and hands the
 * request to getResultSet or getResultStr. getResultSet calls a method on an OAObjectList subtype
 * and turns the returned list into XML records. getResultStr calls a method of FndProfile and
 * returns the String it gives. Both build their argument list the same way, from paramcount and
 * the numbered param parameters, and report failures as error text in the body rather than as an
 * HTTP error.
 */
package com.obmemex.pub;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.OAPubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: 返回ResultSet的Servlet服务
 * </p>
 * <p>
 * Description: 开放的ResultSet访问
 * </p>
 */

public class RecordSetService extends HttpServlet {

    /*
     * 创建一个XML文件头
     */
    private String beginXML() {
        // The declared gb2312 encoding matches the writer doGet uses, so the header agrees with
        // the bytes sent.
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
        h += "<root>\n";

        return h;
    }

    /*
     * 关闭一个XML文件头
     */
    private String endXML() {
        return "</root>";
    }

    /*
     * 创建一个XML记录行 规则 <?xml ....?> <root> <record>行数据</record> </root>
     */
    private String beginRec(int FieldCount) {
        String h = "<record fieldcount=\"" + FieldCount + "\">";

        return h;
    }

    /*
     * 关闭一个XML记录行
     */
    private String endRec() {
        return "</record>";
    }

    /*
     * 转义XML文本中的 & < >
     */
    private static String escapeXml(String s) {
        // The & is replaced first so the ampersands of the later entities are not escaped again;
        // for example, "a<b&c" becomes "a&lt;b&amp;c".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /*
     * 取得查询的数据，以ResultSet形式返回
     */
    private String getResultSet(HttpServletRequest request) {
        StringBuffer sb = new StringBuffer();
        String className = request.getParameter("classname");
        String methodName = request.getParameter("methodname");
        String strCount = request.getParameter("paramcount");
        // This runs before the try, so a missing or non-numeric paramcount throws
        // NumberFormatException out of the method instead of producing an Error record.
        int nCount = Integer.valueOf(strCount).intValue();
        sb.append(this.beginXML());

        try {
            // Passing false loads the class without initializing it, so its static initializer
            // does not run before the type check below.
            Class cls = Class.forName(className, false, getClass().getClassLoader());
            // Any class outside the OAObjectList hierarchy is reported as not found, which the
            // catch turns into an Error record.
            if (!OAObjectList.class.isAssignableFrom(cls))
                throw new ClassNotFoundException(className);
            Class[] paraType = new Class[nCount];
            for (int i = 0; i < paraType.length; i++) {
                paraType[i] = String.class;
            }
            // The looked-up signature is paramcount String parameters; for example, paramcount=2
            // finds methodName(String, String) and nothing else.
            Method method = cls.getMethod(methodName, paraType);
            Object[] paraValue = new Object[nCount];
            for (int i = 0; i < nCount; i++) {
                // Parameter names are zero-based: param0 through param(nCount-1).
                String pName = "param" + (i);
                String param = request.getParameter(pName);
                param = OAPubFunc.convToGBK(param);
                paraValue[i] = param;
            }
            // Invoking with a null receiver works only for static methods; an instance method
            // throws, and the catch reports the error.
            OAObjectList objectlist = (OAObjectList) method.invoke(null,
                    paraValue);

            for (int i = 0; i < objectlist.size(); i++) {
                OAObject object = objectlist.get(i);
                int nFieldCount = object.getFieldCount();
                sb.append(this.beginRec(nFieldCount));
                for (int j = 0; j < nFieldCount; j++) {
                    String v = object.getValue(j);
                    String name = object.getFieldName(j);
                    // A null value gives an empty element, and the field name is used as the tag.
                    if (v == null)
                        sb.append("<" + name + ">" + "</" + name + ">");
                    else
                        sb.append("<" + name + ">" + escapeXml(v) + "</" + name + ">");
                }
                sb.append(this.endRec());
            }
            // An empty list yields one Error record instead of a bare root.
            if (objectlist.size() == 0) {
                sb.append(this.beginRec(1));
                sb.append("<Error> 无记录 </Error>");
                sb.append(this.endRec());
            }
        } catch (Exception e) {
            String strErr;
            sb.append(this.beginRec(1));
            // String.valueOf turns a null exception message into the text "null".
            strErr = "<Error>" + escapeXml(String.valueOf(e.getMessage())) + "</Error>";
            sb.append(strErr);
            sb.append(this.endRec());
        }
        sb.append(this.endXML());

        return sb.toString();
    } // getResultSet

    /*
     * 取得查询的数据，以字符形式返回
     */
    private String getResultStr(HttpServletRequest request) {
        String retValue = null;
        String className = request.getParameter("classname");
        String methodName = request.getParameter("methodname");
        String strCount = request.getParameter("paramcount");
        int nCount = Integer.valueOf(strCount).intValue();

        try {
            Class cls = Class.forName(className, false, getClass().getClassLoader());
            // Only FndProfile itself passes this check; subclasses do not.
            if (cls != FndProfile.class)
                throw new ClassNotFoundException(className);
            Class[] paraType = new Class[nCount];
            for (int i = 0; i < paraType.length; i++)
                paraType[i] = String.class;
            Method method = cls.getMethod(methodName, paraType);
            Object[] paraValue = new Object[nCount];
            for (int i = 0; i < nCount; i++) {
                String pName = "param" + (i);
                String param = request.getParameter(pName);
                param = OAPubFunc.convToGBK(param);
                paraValue[i] = param;
            }
            // A non-String return value throws ClassCastException, which the catch below handles.
            retValue = (String) method.invoke(null, paraValue);

            return retValue;
        } catch (Exception e) {
            retValue = "Error:" + escapeXml(String.valueOf(e.getMessage()));
        }

        return retValue;

    } // getResultStr

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        // This is set before any parameter is read, so parameters decode as gb2312.
        request.setCharacterEncoding("gb2312");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(response
                .getOutputStream(), "gb2312"));
        String type = request.getParameter("rettype");
        String ret = null;
        // A missing rettype defaults to XML; any value other than xml or string leaves ret null,
        // and print then writes "null".
        if (type == null || type.equalsIgnoreCase("xml")) {
            ret = getResultSet(request);
        } else if (type.equalsIgnoreCase("string")) {
            ret = getResultStr(request);
        }
        out.print(ret);
        // Closing flushes the buffered writer so the output reaches the response.
        out.close();
    } // end doget

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // POST requests are handled exactly like GET.
        doGet(request, response);
    }

} // end class
