/*
 * Handles one kind of request: when the programName parameter equals DISCOVERER in any letter
 * case, it looks up a URL through DiscoverList, using the session's Profile and the fileId
 * parameter, and writes the text back in gb2312. doPost delegates to doGet, so GET and POST take
 * the same path. Any other program name produces a blank line. IO and encoding errors are
 * swallowed, so the client may receive an empty body.
 */
package com.obmemex.discover;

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

public class DiscoverUrlServlet extends HttpServlet {

    private Log log = LogFactory.getLog(DiscoverUrlServlet.class);

    private final String UPLOAD = "FILE_UPLOAD";
    private final String DOWNLOAD = "FILE_DOWNLOAD";
    /**
     * Compared case-insensitively against the trimmed programName parameter in doGet.
     */
    private final String  DISCOVERER = "DISCOVERER";

      /** Create XML root */
    private String beginXML() {
        // The declared encoding matches the gb2312 charset that doGet sets on the response.
        String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
        h+="<root>\n";
        return h;
    }

    /** end XML root */
    private String endXML() {
        return "</root>";
    }

    /** start XML tree begin */
    private String beginRec(int FieldCount) {
        // Builds an opening tag with the count as an attribute; for example, 3 gives <record
        // fieldcount="3">. It must be paired with endRec.
        String h = "<record fieldcount=\"" + FieldCount + "\">";
        return h;
    }

    /** end XML tree begin */
    private String endRec() {
        return "</record>";
    }

    /***
   * 获取DISCOVERER.
   * @param programName String
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @param profile Profile
   * @return String
   */
  private String discoverUrl(String programName,HttpServletRequest request, HttpServletResponse response,
                         Profile profile) {

    StringBuffer sb = new StringBuffer("");
    // access_id is never filled from the request and goes to getUrlToOracle as an empty string.
    String access_id = "";
    String file_id  = "";
      try {
          file_id = PubFunc.toTrim(request.getParameter("fileId"));
          DiscoverList discoverList = new DiscoverList();
          String url = discoverList.getUrlToOracle(programName,access_id,file_id,profile);
          sb.append(PubFunc.toTrim(url));
          // A literal <url> marker follows the URL text. A URL of abc becomes abc<url>, and an
          // empty lookup still yields <url>.
          sb.append("<url>");
      } catch (Exception e) {
      }
      return sb.toString();

  }


    /***
     * doGet.
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws
        ServletException {
        response.setContentType("text/html;charset=gb2312");
        response.addHeader("Cache-Control", "no-cache");
        // The Profile is read from the session attribute "Profile". If it is absent, profile is
        // null, getUrlToOracle fails inside its own catch, and the written text is just <url>.
        Profile profile = (Profile) request.getSession().getAttribute("Profile");

        PrintWriter out = null;
        String ret = "";
        try {
            // Must run before the first getParameter call, because the servlet container fixes the
            // request decoding once parameters are read.
            request.setCharacterEncoding("gb2312");
            out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(),
                "gb2312"));
            //获得请求的程序名
            String programName = PubFunc.toTrim(request.getParameter("programName"));


            // Only DISCOVERER triggers a database lookup. Any other name leaves ret empty.
            if (programName.equalsIgnoreCase(DISCOVERER)) {
                ret = discoverUrl(programName,request, response, profile);
            }
            out.println(ret);
        }
        catch (UnsupportedEncodingException ex2) {
        }
        catch (IOException ex1) {
        }
        finally {
            try {
                if (out != null) {
                    // Closing the PrintWriter also flushes it. Without this, the buffered println
                    // output might never reach the client.
                    out.close();
                }
                out = null;
            }
            catch (Exception ex) {
            }
        }
    }

    /***
     * doPost.
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws
        ServletException, IOException {
        // POST requests get exactly the GET behaviour, including the gb2312 decoding and the
        // empty-body handling.
        doGet(request, response);
    }
}
