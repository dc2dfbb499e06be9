/*
 * Shows the blank requisition header entry page by forwarding to po_req_header_add.jsp. If the
 * forward fails, the error is logged and passed to the exception forward.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PoReqHeaderAdd extends Handler {
	static Class ownClass;
	private Log log = LogFactory.getLog(
	  ownClass == null ? (ownClass = classForName("com.obmemex.po.req.PoReqHeaderAdd")) : ownClass);
	static Class classForName(String className) {
	  try {
	    return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	  }
	}
	public void execute() {
		try
		{
		    forward.forward("/po/req/po_req_header_add.jsp");
		}
		catch(Exception ex)
		{
			log.error("execute() Exception",ex);
			forward.exception(ex);
		}
	}
}
