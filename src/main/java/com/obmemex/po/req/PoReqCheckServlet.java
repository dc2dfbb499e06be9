/*
 * Answers with XML whether a requisition may be submitted. Each GET or POST builds a PoReqCheck on
 * the request, runs poSubmitCheck and writes one record with the boolean result and the escaped
 * procedure message. The output is encoded in gb2312 to match the encoding declared in the XML
 * header.
 */
package com.obmemex.po.req;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PoReqCheckServlet extends HttpServlet {
	private String beginRec(int FieldCount)
	{
		String h;
		// The field count is written as an attribute; the callers here pass 1.
		h = "<record fieldcount=\"" + FieldCount + "\">";
		return h;
	}
	
	private String beginXML()
	{
		String h;
		h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
		h = h + "<root>\n";
		return h;
	}
	
	public void doGet(HttpServletRequest request,HttpServletResponse response)throws ServletException, IOException{
		response.setContentType("text/html;charset=gb2312");
		response.addHeader("Cache-Control","no-cache");
	    // Set before initParameters reads the parameters, so that they decode as gb2312.
	    request.setCharacterEncoding("gb2312");
		
		// The writer's encoding must match the gb2312 declared in beginXML, or non-ASCII messages
		// would not decode.
		PrintWriter out	= new PrintWriter(new OutputStreamWriter(response.getOutputStream(),"gb2312"));
		String ret 		= null;
		
		ret = getResultSet(request,response);
		
		out.println(ret);
		out.close();
	}
	
	public void doPost(HttpServletRequest request,HttpServletResponse response)throws ServletException, IOException{
		this.doGet(request,response);
	}
	
	private String endRec()
	{
		String h;
		h = "</record>";
		return h;
	}
	
	private String endXML()
	{
		String h;
		h = "</root>";
		return h;
	}
	
	private String getResultSet(HttpServletRequest request, HttpServletResponse response) {
		StringBuffer sb = new StringBuffer();
		
		HttpSession httpSession = request.getSession();
		Profile  profile = (Profile) httpSession.getAttribute("Profile");
		
		sb.append(beginXML());
		
		PoReqCheck poReqCheck = null;
		
		try {
			poReqCheck = new PoReqCheck();
			poReqCheck.initParameters(request,response);
			
			boolean flag = poReqCheck.poSubmitCheck();
			
			sb.append(beginRec(1));
			sb.append(	"<flag>"+flag+"</flag>");
			// The ampersand is replaced first so that the entities added for angle brackets are
			// not escaped twice. For example, a<b&c becomes a&lt;b&amp;c. Quotes are left as they
			// are.
			sb.append(	"<errorMsg>"+PubFunc.toTrim(poReqCheck.getOraMsg()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")+"</errorMsg>");
			sb.append(endRec());
		}catch(Exception e) {
			sb.append(beginRec(1));
			// On an exception the flag holds the text error instead of true or false, and no
			// errorMsg element is written.
			sb.append(	"<flag>error</flag>");
			sb.append(endRec());
			
		}
		
		
		sb.append(endXML());
		
		return sb.toString();
	}
}
