/*
 * Base class for request handlers. The caller first passes the request and response to
 * initParameters, which caches the session, a Forward bound to the same pair, the session's
 * "Profile" attribute and the context path. The caller then calls execute. The getters read from
 * the cached request, so calling them before initParameters throws a NullPointerException.
 */
package com.obmemex.action;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.Jsp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Handler {
	protected HttpServletRequest request = null;
	protected HttpServletResponse response = null;
	protected HttpSession session = null;

	protected Forward forward = null;
	protected Profile profile = null;
	protected String servlet_context_path = null;
	private Log log = LogFactory.getLog(Handler.class);

	/**
	 * Does the handler's work, and is called after initParameters so that the protected fields are
	 * set.
	 */
	public abstract void execute();

	/**
	 * @return the begin row taken from the "lineIdx" parameter
	 */
	public int getBeginRow() {
		return Jsp.getBeginRow(getParam("lineIdx"));
	}

	/**
	 * @return the page size taken from the "PageSize" parameter
	 */
	public int getPageSize() {
		return Jsp.getPageSize(getParam("PageSize"));
	}

	/**
	 * Get parameter.
	 */
	public String getParam(String param_name) {

		return FuncString.trimToString(request.getParameter(param_name));
	}

	/**
	 * Init parameters in executing action.
	 */
	public void initParameters(HttpServletRequest req, HttpServletResponse res) {

		this.request = req;
		this.response = res;
		this.session = request.getSession();
		this.forward = new Forward(request, response);
		this.profile = (Profile) session.getAttribute("Profile");
		this.servlet_context_path = request.getContextPath();
	}
}
