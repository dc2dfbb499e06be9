package com.obmemex.action;

import com.obmemex.pub.Jsp;
import com.obmemex.pub.PubFunc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <BR>
 * Used in java code to set the forward messages after the action is executed.
 * <BR>
 */
public class Forward {
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;
	private HttpSession session = null;
	private Log log = LogFactory.getLog(Forward.class);

	/**
	 * Every public method ends in one forward of this request. Failures are logged and never
	 * rethrown, so callers cannot tell whether the forward happened.
	 */
	public Forward(HttpServletRequest req, HttpServletResponse res) {
		this.request = req;
		this.response = res;
		this.session = request.getSession();
	}

	/**
	 * Forward with alert message and javascript.
	 */
	public void alert(String alert_message, String javascript) {

		try {
			// Newlines become the two characters backslash and n, and double quotes become ‘,
			// before the text is stored as a request attribute.
			alert_message = PubFunc.replace(alert_message, "\n",
			"\\n");
			alert_message = PubFunc.replace(alert_message, "\"",
			"‘");

			log.info("=== >>> alert_message = " + alert_message);

			request.setAttribute("alert_message", alert_message);
			request.setAttribute("javascript", javascript);

			request.getRequestDispatcher(Jsp.FORWARD_WEB_ROOT + "/common/alert.jsp").forward(request, response);
		} catch (Exception e) {
			log.error("forward error .", e);
		}
	}

	/**
	 * Forward with alert error message and javascript to close the window.
	 */
	public void alertErrOnClose(String alert_message) {

		alert("错误：" + alert_message, "window.close();");
	}

	/**
	 * Forward with alert message and javascript to close the window.
	 */
	public void alertOnClose(String alert_message) {

		alert(alert_message, "window.close();");
	}

	/**
	 * Forward with alert error message and javascript.
	 */
	public void error(String message) {
		try {
			alert("错误：" + message, "window.history.back();");
		} catch (Exception e) {
			log.error("forward error .", e);
		}
	}

	/**
	 * Forward with exception message and javascript to go back.
	 */
	public void exception(Exception ex) {

		try {
			// A null exception message shows as "null" after the prefix, since string
			// concatenation prints null that way.
			alert("异常：" + ex.getMessage(), "window.history.back();");
		} catch (Exception e) {
			log.error("forward error .", e);
		}
	}
	
	/**
	 * Forward to the jsp page.
	 */
	public void forward(String location) {

		try {
			// location is relative to Jsp.FORWARD_WEB_ROOT, and the two strings are joined as they
			// are.
			request.getRequestDispatcher(Jsp.FORWARD_WEB_ROOT + location).forward(request, response);
		} catch (Exception e) {
			log.error("forward error .", e);
		}
	}

	/**
	 * Forward to the servlet.
	 */
	public void servlet(String location) {

		try {
			// Unlike forward(), location is used as given, with no web root prefix.
			request.getRequestDispatcher(location).forward(request, response);
		} catch (Exception e) {
			log.error("forward error .", e);
		}
	}

	/**
	 * Forward with success message and javascript.
	 */
	public void success(String message, String javascript) {

		try {
			request.setAttribute("success_message", message);
			// A null or empty script leaves the "javascript" attribute unset instead of storing an
			// empty value.
			if (javascript != null && !javascript.equals("")) {
				request.setAttribute("javascript", javascript);
			}
			
			request.getRequestDispatcher(Jsp.FORWARD_WEB_ROOT + "/common/alert_success.jsp").forward(request, response);
		} catch (Exception e) {
			log.error("forward error .", e);
		}
	}

	/**
	 * Forward with success message.
	 */
	public void success(String message) {

		this.success(message, null);
	}
}
