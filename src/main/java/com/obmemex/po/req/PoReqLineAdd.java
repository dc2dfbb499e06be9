/*
 * Only forwards to the add-line page; any exception from the forward is logged and passed to
 * forward.exception.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 转到增加需求单行页面
 */
public class PoReqLineAdd extends Handler {
	private Log log = LogFactory.getLog(PoReqLineAdd.class);
	
	public void execute() {
		try {  			
			forward.forward("/po/req/po_req_line_add.jsp");
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			forward.exception(ex);			
		}
	}
}
