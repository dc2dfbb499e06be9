/*
 * Answers a GET or POST with a small gb2312-encoded XML document that carries a log URL or an
 * output URL for one request id. doPost hands off to doGet. doGet reads the session Profile, opens
 * a gb2312 writer, passes the trimmed requestId to getUrl and prints the text it gets back. getUrl
 * chooses the kind of URL from urlType, asks a new ConcurrentRequest for it, and wraps that
 * object's retCode and oraMsg with the url in one record under root. On any exception it rebuilds
 * the document with fixed error values.
 */
package com.obmemex.concurrent;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
Request parameters:
requestId
urlType

*/
public class ConcurrentRequestServlet extends HttpServlet
{

  /**
   * urlType is compared to these ignoring case, so "LOG" also matches. Any other value leaves url
   * empty, but retCode and oraMsg are still reported.
   */
  private final static String LOGURL ="log";
    private final static String OUTPUTURL ="output";


    /**
     * The quotes are added as '"' characters, so beginRec(1) gives <record fieldcount="1">.
     */
    private String beginRec(int FieldCount)
    {
        String h = "<record fieldcount=" + '"' + FieldCount + '"' + ">";
        return h;
    }

    private String beginXML()
    {
        // The declared encoding has to match the gb2312 writer in doGet, or clients would decode
        // the bytes with the wrong charset.
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
        h += "<root>\n";
        return h;
    }

    private String endRec()
    {
        return "</record>";
    }

    private String endXML()
    {
        return "</root>";
    }

    /**
     * The ampersand is replaced first so the entities made by the later replacements are not
     * escaped again: "a<b&c" becomes "a&lt;b&amp;c". Quotes are left as they are, because values
     * only appear as element text.
     */
    private String escapeXml(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }


    private Log log = LogFactory.getLog(ConcurrentRequestServlet.class);

    public ConcurrentRequestServlet(){}

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException
    {      
    response.setContentType("text/html;charset=gb2312");  
                response.addHeader("Cache-Control", "no-cache");
                // This is null when the session holds no Profile attribute, and it is passed on to
                // ConcurrentRequest unchanged.
                Profile profile = (Profile) request.getSession().getAttribute("Profile");
                PrintWriter out = null;
                String ret = "";

                try
                {
                    // Set before any parameter is read, so requestId and urlType decode as gb2312.
                    request.setCharacterEncoding("gb2312");
                    out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "gb2312"));
                    String requestId = PubFunc.toTrim(request.getParameter("requestId"));
                    ret = this.getUrl(requestId,request,response,profile);
                    out.println(ret);
                }
                catch(UnsupportedEncodingException ex)
                {
                    ex.printStackTrace();
                }
                catch(IOException ex)
                {
                    ex.printStackTrace();
                }
                finally
                {
                    try
                    {
                        // Closing the PrintWriter flushes its buffer, so the XML only reaches the
                        // client here; any error during close is ignored.
                        if(out != null)
                            out.close();
                        out = null;
                    }
                    catch(Exception ex) {}
                }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
      // POST gets exactly the same handling and output as GET.
      doGet(request,response);
    }

    private String getUrl(String requestId, HttpServletRequest request, HttpServletResponse response, Profile profile)
    {
      StringBuffer sb=new StringBuffer("");
      String urlType="";
      String url="";
      // The root header is written before the try, and the catch throws it away and starts again.
      sb.append(this.beginXML());

      try
      {
        urlType=PubFunc.toTrim(request.getParameter("urlType"));
        ConcurrentRequest concurrentRequest=new ConcurrentRequest();
        if (urlType.equalsIgnoreCase(this.LOGURL)){
          url = concurrentRequest.getLogUrl(requestId, profile);
        }
        if (urlType.equalsIgnoreCase(this.OUTPUTURL)){
          url = concurrentRequest.getOutputUrl(requestId, profile);
        }
        
        
        sb.append(this.beginRec(1));
        sb.append("<retCode>" + this.escapeXml(PubFunc.toTrim(concurrentRequest.getRetCode())) + "</retCode>");
        sb.append("<oraMsg>" + this.escapeXml(PubFunc.toTrim(concurrentRequest.getOraMsg())) + "</oraMsg>");
        sb.append("<url>" + this.escapeXml(PubFunc.toTrim(url)) + "</url>");
        sb.append(this.endRec());
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Drops any partly built record so the error reply still holds exactly one well-formed
        // record.
        sb=new StringBuffer("");
        sb.append(this.beginXML());
        sb.append(this.beginRec(1));
        // Code 2 marks a failure inside this method, apart from whatever code ConcurrentRequest
        // reports.
        sb.append("<retCode>" + "2" + "</retCode>");
        sb.append("<oraMsg>" + "error" + "</oraMsg>");
        sb.append("<url>" + "error" + "</url>");
        sb.append(this.endRec());
      }
      // Reached on both the success path and the error path, so root is always closed.
      sb.append(this.endXML());

      return sb.toString();
    }

}
