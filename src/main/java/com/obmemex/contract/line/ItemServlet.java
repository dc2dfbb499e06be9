package com.obmemex.contract.line;

import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers a lookup by item category ID with a small XML document holding that category's
 * description and code. The document is written in gb2312.
 */
public class ItemServlet extends HttpServlet {
	/**
	 * 开始一条Record。
	 * 
	 * @param FieldCount
	 *            一条Record的Field数
	 */
	private String beginRec(int FieldCount) {
		// The count here is written as given and is not checked against the fields that follow.
		// Each caller passes 1 while writing two child elements.
		String h = "<record fieldcount=\"" + FieldCount + "\">";
		return h;
	}

	/**
	 * 开始XML文档。
	 */
	private String beginXML() {
		// The encoding named in the prolog must match the gb2312 writer in doGet, or a parser will
		// misread the non-ASCII text.
		String h = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
		h += "<root>\n";
		return h;
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// The content type says text/html even though the body is XML, and the charset matches the
		// writer below.
		response.setContentType("text/html;charset=gb2312");
		response.addHeader("Cache-Control", "no-cache");

		// This must run before any getParameter call, because the request encoding cannot change
		// once parameters have been read.
		request.setCharacterEncoding("gb2312");
		PrintWriter out = new PrintWriter(new OutputStreamWriter(response
				.getOutputStream(), "gb2312"));

		// The return value is discarded, so rettype has no effect on the output.
		request.getParameter("rettype");

		String ret = null;
		ret = getResultSet(request); // 返回查询结果XML。

		out.println(ret);
		// Closing the writer flushes it, and without this the buffered XML would never reach the
		// client.
		out.close();
	}

	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to
	 * post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is treated exactly like GET.
		doGet(request, response);
	}

	/**
	 * 关闭Record。
	 */
	private String endRec() {
		return "</record>";
	}

	/**
	 * 关闭XML。
	 */
	private String endXML() {
		return "</root>";
	}

	/**
	 * 转义XML特殊字符。
	 */
	private String escapeXml(String value) {
		// A null input stays null, and string concatenation then writes the text "null" into the
		// element.
		if (value == null) {
			return null;
		}
		// This handles all five predefined XML entities, so the result can sit safely in element
		// content and in quoted attributes.
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&apos;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * 按物料类别ID查询其描述和编码，返回XML。
	 */
	private String getResultSet(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer();
		String itemCategoryID = request.getParameter("itemCategoryID");
		// The result may be null when the session holds no Profile, and it is passed on unchecked.
		Profile profile = (Profile) request.getSession().getAttribute("Profile");
		String itemCateDesc = null;
		String itemCateCode = null;
		sb.append(beginXML()); // beginning to make page
		// 查询是否存在Item
		try {
			ContractLine contractLine = new ContractLine();
			// This call fills the ContractLine instance, and the two getters below read what it
			// stored.
			contractLine.getConcatSegAndDescs(itemCategoryID, profile);
			itemCateDesc = contractLine.getItemDesc();
			itemCateCode = contractLine.getItemCode();

			sb.append(beginRec(1));
			sb.append("<itemCateDesc>" + escapeXml(PubFunc.toTrim(itemCateDesc)) + "</itemCateDesc>");
			sb.append("<itemCateCode>" + escapeXml(PubFunc.toTrim(itemCateCode)) + "</itemCateCode>");
			sb.append(endRec());

		} catch (Exception e) {
			sb.append(beginRec(1));
			sb.append("<itemCateDesc></itemCateDesc>");
			sb.append("<itemCateCode></itemCateCode>");
			sb.append(endRec());
		}

		sb.append(endXML()); // ending
		return sb.toString();

	}

}
