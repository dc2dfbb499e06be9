/*
 * Routes each request to a Handler class named by the "action_name" parameter. service checks for
 * a logged-in "Profile" in the session, loads and instantiates the named class, then calls
 * initParameters followed by execute on a fresh instance; failures go to Forward.error.
 */
package com.obmemex.action;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Controller extends HttpServlet {

	private Log log = LogFactory.getLog(Controller.class);

	/**
	 * Destroy method for servlet.
	 */
	public void destroy() {
	}

	/**
	 * Perform the HTTP GET operation
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}

	/**
	 * Perform the HTTP POST operation. MUST redirect to <code>doGet</code>.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Because service is overridden without calling super, this is not reached through normal
		// dispatch.
		doGet(request, response);
	}

	/**
	 * Init method for servlet.
	 */
	public void init(ServletConfig config) throws ServletException {
		log.info("======Controller Servlet init()=======");
	}

	/**
	 * Service method for servlet.
	 */
	public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// Must run before any parameter is read, or it has no effect.
		request.setCharacterEncoding("GBK");
		Forward forward = new Forward(request, response);
		// Creates a session if none exists; a new one has no Profile and fails the check.
		HttpSession session = request.getSession();
		if (session.getAttribute("Profile") == null) {
			forward.error(" 登录超时，请重新登录！ ");
			return;
		}

		String action_name = request.getParameter("action_name");
		Handler handler = null;
		try {
			// A missing or null action_name throws here and is caught below.
			java.lang.Class actionClass = java.lang.Class.forName(action_name, false, Controller.class.getClassLoader());
			// Rejecting non-Handler classes before newInstance means they are never constructed.
			if (!Handler.class.isAssignableFrom(actionClass))
				throw new ClassCastException(action_name);
			handler = (Handler) actionClass.newInstance();
		} catch (Exception ex) {
			forward.error(" 无法实例化 ACTION CLASS ");
			log.error("无法实例化 ACTION CLASS", ex);
			return;
		}
		// The handler needs request and response set before execute.
		handler.initParameters(request, response);
		handler.execute();
		handler = null;
	}
}
