/*
 * Chooses and fills the menu edit page for the level named by "level_id". The level and
 * linked_code are stored on the request, then each level puts its data object into the "RS"
 * attribute and forwards. An unmatched level makes no forward. Ids placed inside sql text pass
 * through numericLiteral first.
 */
package com.obmemex.admin;

import com.obmemex.action.Handler;
import com.obmemex.menu.MenuItem;
import com.obmemex.menu.MenuNavItem;
import com.obmemex.menu.MenuToolButton;
import com.obmemex.sql.SQLRecordSet;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuTypeDetail extends Handler {

	public void execute(String para) {
		
	}
	
	private Log log = LogFactory.getLog(MenuTypeDetail.class);
	
	/**
	 * Forwards to the edit page matching the "level_id" parameter.
	 */
	public void execute() {
		String para = this.getParam("level_id");
		String linked_code = this.getParam("linked_code");
		request.setAttribute("level", para);
		request.setAttribute("linked_code", linked_code);
		try {
			if (para.equalsIgnoreCase(AdminConstants.MENU_LEVEL_ZERO)) {
				forward.forward("/admin/menu_edit_zero.jsp");
				
			
			// 显示菜单
			} else if (para.equalsIgnoreCase(AdminConstants.MENU_LEVEL_ONE))  {

				String SQL_TOOL_BUTTON ="select * from qmenu_titlebar where groupid = "+numericLiteral(this.getParam("groupid"));
				
				MenuToolButton menuButton = new MenuToolButton(SQL_TOOL_BUTTON,"");
				request.setAttribute("RS",menuButton);
				this.session.removeAttribute("span1id");
				// For example, groupid 7 stores "a7a"; level two stores "a" + navid + "b", such as
				// "a12b".
				this.session.setAttribute("span1id","a"+this.getParam("groupid")+"a");
				forward.forward("/admin/menu_edit.jsp");			
				
			// 资源分类	
			} else if (para.equalsIgnoreCase(AdminConstants.MENU_LEVEL_TWO))  {
				MenuNavItem  menuNave = new MenuNavItem(this.getParam("navid"));
				request.setAttribute("RS",menuNave);
				this.session.removeAttribute("span2id");
				this.session.setAttribute("span2id","a"+this.getParam("navid")+"b");
				
				forward.forward("/admin/menu_edit_two.jsp");				
			
			// 资源定义
			} else if (para.equalsIgnoreCase(AdminConstants.MENU_LEVEL_THREE))  {
				MenuItem menuItem = new MenuItem(this.getParam("menuid"));
				request.setAttribute("RS",menuItem);
				String sql1 = "select count(1) from qmenu_titlebar_users where menuid =" + numericLiteral(this.getParam("menuid"));
				String sql2 = "select count(1) from qmenu_titlebar_roles where menuid =" + numericLiteral(this.getParam("menuid"));
				// Total of the menu's user and role assignments. For example, 3 user rows plus 2
				// role rows gives rscount=5 in the page URL.
				final int rscount = getSqlRecCount(sql1)+getSqlRecCount(sql2);
				
				forward.forward("/admin/menu_edit_three.jsp?rscount="+rscount+"");
			}	

		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			forward.exception(ex);
		}
		
	}
	
	/**
	 * Returns the first column of the first row, or 0 when the query fails or returns no rows.
	 * Exceptions inside are printed, not thrown.
	 */
	public int getSqlRecCount(final String query) throws Exception {
		int retVal = 0;
		
		SQLRecordSet rs = null;
		try {
			rs = new SQLRecordSet();
			if (rs.execQuery(query) && rs.next())
				retVal = rs.getInt(1);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {		
			rs.close();
		}
		log.info("recordset count ---" + query);
		return retVal;
	}

	/**
	 * Returns the given id as a plain numeric sql literal.
	 */
	private static String numericLiteral(String value) {
		// Parsing throws NumberFormatException for empty or non-numeric text, which execute
		// reports through forward.exception. "007" becomes "7" and "1e2" becomes "100".
		return new BigDecimal(value).toPlainString();
	}
}
