/*
 * Serves GET requests for a contract report link. It reads search filters from request parameters
 * and the operating unit from the session's Profile, and fills a ContractHeaderVo with them. It
 * then asks ContractReport for the report URL and writes that URL, or the word "error", to the
 * response as gb2312 text.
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

public class ContractReportServlet extends HttpServlet
{
  /**
   * Builds only the opening record tag, with the field count as an attribute, for example
   * fieldcount="3".
   */
  private String beginRec(int FieldCount)
  {
    String h = "<record fieldcount=\"" + FieldCount + "\">";
    return h;
  }

  /**
   * Starts an XML document with a gb2312 declaration and an open root element, which endXML
   * closes.
   */
  private String beginXML()
  {
    String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
    h = h + "<root>\n";
    return h;
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // The declared charset matches the gb2312 writer below, so the browser decodes the bytes as
    // they were written.
    response.setContentType("text/html;charset=gb2312");
    response.addHeader("Cache-Control", "no-cache");

    request.setCharacterEncoding("gb2312");

    PrintWriter out = new PrintWriter(new OutputStreamWriter(
      response.getOutputStream(), "gb2312"));

    String ret = null;

    ret = getResultSet(request);
    out.println(ret);
    // Closing flushes the buffered writer; without it the URL might never reach the client.
    out.close();
  }

  private String endRec()
  {
    return "</record>";
  }

  private String endXML() {
    return "</root>";
  }

  private String getResultSet(HttpServletRequest request)
  {
    StringBuffer sb = new StringBuffer();
    String contractNum = request.getParameter("contractNum");
    String desp = PubFunc.isoToGBK(PubFunc.toTrim(request.getParameter("conDesp")));
    String signCom = PubFunc.isoToGBK(PubFunc.toTrim(request.getParameter("signCom")));
    String signDateFrom = PubFunc.toTrim(request.getParameter("signDateFrom"));
    String signDateTo = PubFunc.toTrim(request.getParameter("signDateTo"));
    String conCategory = PubFunc.toTrim(request.getParameter("conCategory"));
    String buyerId = PubFunc.toTrim(request.getParameter("buyerId"));
    String userId = PubFunc.toTrim(request.getParameter("userId"));
    String inputName = PubFunc.isoToGBK(PubFunc.toTrim(request.getParameter("inputName")));
    String archiverStatus = PubFunc.toTrim(request.getParameter("archiverStatus"));
    String opOrgId = PubFunc.toTrim(request.getParameter("opOrgId"));
    // If the session has no Profile, the later getOpOrgID call throws inside the try, and the
    // response becomes "error".
    Profile prof = (Profile)request.getSession().getAttribute("Profile");
    String reportUrl = "";
    try {
      ContractReport contractReport = new ContractReport();
      ContractHeaderVo contractHeaderVo = new ContractHeaderVo();
      contractHeaderVo.setContractNum(PubFunc.toTrim(contractNum));
      contractHeaderVo.setOrgID(PubFunc.toLong(prof.getOpOrgID()));
      contractHeaderVo.setDescription(desp);
      contractHeaderVo.setSignCo(signCom);
      contractHeaderVo.setSignDateFrom(signDateFrom);
      contractHeaderVo.setSingDateTo(signDateTo);
      contractHeaderVo.setContractCategory(conCategory);

      // An empty buyerId is stored as null instead of being parsed; the same applies to userId
      // below.
      if (buyerId.equals(""))
        contractHeaderVo.setBuyerID(null);
      else {
        contractHeaderVo.setBuyerID(PubFunc.toLong(buyerId));
      }
      if (userId.equals(""))
        contractHeaderVo.setCreatedBy(null);
      else {
        contractHeaderVo.setCreatedBy(PubFunc.toLong(userId));
      }
      // A supplied opOrgId must equal the profile's operating unit. With a profile org of 101, ""
      // or "101" passes and "202" yields "error".
      if (!opOrgId.equals("") && !opOrgId.equals(PubFunc.toTrim(prof.getOpOrgID()))) {
        throw new Exception("opOrgId " + opOrgId + " is not the operating unit of the profile");
      }
      contractHeaderVo.setInputName(inputName);
      contractHeaderVo.setArchiverStatus(archiverStatus);
      reportUrl = contractReport.getContractReportUrl(
        contractHeaderVo, prof);
      sb.append(reportUrl);
    } catch (Exception e) {
      sb.append("error");
    }
    return sb.toString();
  }
}
