/*
 * Struts request-processor hook that makes request parameters decode as GBK before each request is
 * handled, and always lets processing continue.
 */
package com.obmemex.pub;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.RequestProcessor;

public class JsLisRequestProcessor extends RequestProcessor implements Serializable
{
	public boolean processPreprocess(	HttpServletRequest request,
										HttpServletResponse response)
	{
		boolean continueProcessing = true;
		try
		{
			// 请求参数按GBK编码解析
			request.setCharacterEncoding("GBK");
		}
		catch (UnsupportedEncodingException ex)
		{
			// An unsupported charset is only printed, and the request goes on with its existing
			// encoding.
			ex.printStackTrace();
		}

		return continueProcessing;
	}
}
