/*
 * Serves inventory report requests as a Struts action. execute reads the type and command
 * parameters, picks an on-hand or rss branch, and forwards to the page for that pair. Each branch
 * helper reads form parameters, runs one list or detail query, and stores the results and the
 * submitted inputs as request attributes for the forwarded page. The two list queries read the
 * session "Profile" themselves. Paging always comes from the lineIdx parameter and
 * Jsp.DEFAULT_PAGE_ROWS. Query exceptions are caught and printed, so the forward still happens.
 */
package com.obmemex.report;

import com.obmemex.oa.objects.InvItem;
import com.obmemex.oa.objects.InvItemList;
import com.obmemex.oa.objects.InvItemLotList;
import com.obmemex.oa.objects.InvItemSerialList;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.Jsp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InvItemQueryAction extends Action {
	/**
	 * Set by checkUserLogin from the session on each execute call; the list query helpers read
	 * their own local copy from the session instead.
	 */
	private Profile profile = null;
	
    /**
     * Copies the session's "Profile" attribute into the field and returns whether one was present.
     */
    private boolean checkUserLogin(HttpServletRequest request) {
		HttpSession session = request.getSession();
		profile = (Profile)session.getAttribute("Profile");
		if (profile == null) {
			return false;
		} else {
			return true;
		}
	}
   
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
            HttpServletResponse response)
	    throws Exception {

		// Routing below continues whether or not a profile was found; the list queries skip their
		// lookup themselves when it is absent.
		checkUserLogin(request);
		String type = request.getParameter("type");
		String command = request.getParameter("command");
		// Missing or empty parameters default to onhand and mainPage, so a bare request lands on
		// onhandMainPage.
		if (type == null || "".equals(type)) type = "onhand";
		if (command == null || "".equals(command)) command = "mainPage";
		
		System.out.println("------  type = " + type + " / cmd = " + command);
		// Under onhand, mainPage is excluded here and reaches the final onhandMainPage forward, as
		// does an onhand request with an unrecognised command.
		if ("onhand".equals(type) && (!("mainPage".equals(command)))) {
			if ("invQuery".equals(command)) {
				queryOnhandInvItemList(request,response);
				return mapping.findForward("onhandInvQuery");
			} else if ("showItem".equals(command)) {
				showInvItemOnhandInfo(request,response);
				return mapping.findForward("onhandShowItem");
			}
		}
		
		// Example: type=rss with command=invQuery runs the rss query and forwards to rssInvQuery;
		// type=rss with an unrecognised command falls through to onhandMainPage.
		if ("rss".equals(type)) {
			if ("mainPage".equals(command)) {
				return mapping.findForward("rssMainPage");
			}	else if ("invQuery".equals(command)) {
				queryRssInvItemList(request,response);
				return mapping.findForward("rssInvQuery");
			} else if ("showItem".equals(command)) {
				showInvItemRssInfo(request,response);
				return mapping.findForward("rssShowItem");
			}
		} 
		
		// Fallback for onhand mainPage, unknown commands, and any type other than onhand or rss.
		return mapping.findForward("onhandMainPage");       
	}
	
	/**
	 * Runs the paged on-hand item query with the profile's responsibility, user and employee ids
	 * plus the search fields, and stores the list as _list. The search fields are written back as
	 * attributes so the form can redisplay them, including the category display names, which are
	 * not sent to the query.
	 */
	private void queryOnhandInvItemList(HttpServletRequest request,HttpServletResponse response) {
		Jsp jsp = new Jsp(request,response);
		Profile profile = (Profile)request.getSession().getAttribute("Profile");
		InvItemList _list = null;
		boolean paramIsValid = true;
		String invOrgID = request.getParameter("invOrgID");
		String subInvName =request.getParameter("subInvName");
		String invItem = request.getParameter("invItem");
		String invItemName = request.getParameter("invItemName");
		String locatorId = request.getParameter("locatorId");
		String itemCateFrom = request.getParameter("fromItemCategoriseCode");
		String nameOfItemCateFrom = request.getParameter("fromItemCategorise");
		String itemCateTo = request.getParameter("toItemCategoriseCode");
		String nameOfItemCateTo = request.getParameter("toItemCategorise");
		// Start row comes from the lineIdx paging parameter via Jsp.getBeginRow; page size is the
		// fixed Jsp.DEFAULT_PAGE_ROWS string parsed as an int.
		int nBeginRow = Jsp.getBeginRow(jsp.getParam("lineIdx"));
		int nPageSize = Integer.parseInt(Jsp.DEFAULT_PAGE_ROWS);
		
        // Without a session profile the query is skipped and _list stays null, but the inputs are
        // still set as attributes below.
        if (profile != null && paramIsValid) {
        	try {
            	System.out.println("respID = " + profile.getRespID());
            	_list = InvItemList.getOnHandInvItemList(profile.getRespID(),profile.getUserID(),profile.getEmployeeID(),
            			invOrgID,subInvName,locatorId,
						invItem,invItemName,itemCateFrom,itemCateTo,nBeginRow,nPageSize);
            	if (_list != null) {
					System.out.println("query invitemlist : " + _list.size());
            	} else {
            		System.out.println("query invitemlist result size is 0.");
            	}
        	} catch (Exception e) {
        		// The failure is only printed; _list stays null if the query call itself threw.
        		e.printStackTrace();
        	}	
		}
		
		// Set unconditionally, so the page sees every submitted value even after an empty or
		// failed search.
		request.setAttribute("_invOrgID",invOrgID);
		request.setAttribute("_subInvName",subInvName);
		request.setAttribute("_locatorId",locatorId);
		request.setAttribute("_invItem",invItem);
		request.setAttribute("_invItemName",invItemName);
		request.setAttribute("_itemCateFrom",itemCateFrom);
		request.setAttribute("_nameItemCateFrom",nameOfItemCateFrom);
		request.setAttribute("_itemCateTo",itemCateTo);
		request.setAttribute("_nameItemCateTo",nameOfItemCateTo);        		
		request.setAttribute("_list",_list);
	}
	
	/**
	 * Rss counterpart of the on-hand query: it takes no item name but adds fromDate and toDate,
	 * and passes them to RssQueryItemList.getRssInvItemList with the same profile ids and paging.
	 */
	private void queryRssInvItemList(HttpServletRequest request,HttpServletResponse response) {
		Jsp jsp = new Jsp(request,response);
		Profile profile = (Profile)request.getSession().getAttribute("Profile");
		RssQueryItemList _list = null;
		boolean paramIsValid = true;
		String invOrgID = request.getParameter("invOrgID");
		String subInvName =request.getParameter("subInvName");
		String invItem = request.getParameter("invItem");
		String locatorId = request.getParameter("locatorId");
		String itemCateFrom = request.getParameter("fromItemCategoriseCode");
		String nameOfItemCateFrom = request.getParameter("fromItemCategorise");
		String itemCateTo = request.getParameter("toItemCategoriseCode");
		String nameOfItemCateTo = request.getParameter("toItemCategorise");
		String fromDate =	request.getParameter("fromDate");
		String toDate =	request.getParameter("toDate");
		int nBeginRow = Jsp.getBeginRow(jsp.getParam("lineIdx"));
		int nPageSize = Integer.parseInt(Jsp.DEFAULT_PAGE_ROWS);
		
        if (profile != null && paramIsValid) {
        	try {
            	System.out.println("respID = " + profile.getRespID());
            	_list = RssQueryItemList.getRssInvItemList(profile.getRespID(),profile.getUserID(),profile.getEmployeeID(),
        			invOrgID,subInvName,locatorId,
        			invItem,itemCateFrom,itemCateTo,fromDate,toDate,nBeginRow,nPageSize);
            	if (_list != null) {
					System.out.println("query rsslist : " + _list.size());
            	} else {
            		System.out.println("query rsslist result size is 0.");
            	}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}	
		}
		
		// Sets the inputs as attributes, including both dates; locatorId is sent to the query but
		// is not set as an attribute here.
		request.setAttribute("_invOrgID",invOrgID);
		request.setAttribute("_subInvName",subInvName);
		request.setAttribute("_invItem",invItem);
		request.setAttribute("_itemCateFrom",itemCateFrom);
		request.setAttribute("_nameItemCateFrom",nameOfItemCateFrom);
		request.setAttribute("_itemCateTo",itemCateTo);
		request.setAttribute("_nameItemCateTo",nameOfItemCateTo);		
		request.setAttribute("_fromDate",fromDate);
		request.setAttribute("_toDate",toDate);		
		request.setAttribute("_list",_list);
	}
	
	/**
	 * Loads one item's on-hand detail. An InvItem built from the organisation and item id supplies
	 * the description and control flags. The method lists serial numbers if serial control is "Y",
	 * otherwise lot numbers if lot control is "Y". The locator parameter is read under the name
	 * _pLoactorId as spelled.
	 */
	private void showInvItemOnhandInfo(HttpServletRequest request,HttpServletResponse response) {
		Jsp jsp = new Jsp(request,response);
		String invOrgID = request.getParameter("_pOrgId");
		String subInvName = request.getParameter("_pSubInvName");
		String locatorId = request.getParameter("_pLoactorId");
		String invItemId = request.getParameter("_pInvItemId");
		String invItemCode = request.getParameter("_pInvItemCode");
		String invItemName = "";
		int nBeginRow = Jsp.getBeginRow(jsp.getParam("lineIdx"));
		int nPageSize = Integer.parseInt(Jsp.DEFAULT_PAGE_ROWS);
		OAObjectList objlist = null;
		String msg = "";

		try {
			InvItem cInvItem = new InvItem(invOrgID,invItemId);
			invItemName = cInvItem.getDesc();
			if ("Y".equals(cInvItem.isItemCustSerialControl())) {
				// The serial list takes no paging arguments, so nBeginRow and nPageSize apply only
				// to the lot list.
				objlist = InvItemSerialList.getOnHandSerialList(null, invOrgID, subInvName, locatorId, invItemId);
			} else {
				// Example: serial N and lot Y give the lot list with this message still set;
				// serial N and lot N leave objlist null, and the message below replaces this one.
				msg = "物料没有采用序列号控制.";

				if ("Y".equals(cInvItem.isItemLotControl())) {
					objlist = InvItemLotList.getItemOnHandLotList(invOrgID, subInvName, locatorId, invItemId, nBeginRow, nPageSize);
				} else {
					msg = "物料没有采用批次号控制.";
				}
			}
			
		} catch (Exception e) {
			// On an exception objlist stays null, and invItemName stays empty if the InvItem
			// lookup itself failed.
			e.printStackTrace();
		}
		
		request.setAttribute("_objlist",objlist);
		request.setAttribute("_actionMsg",msg);
		request.setAttribute("_invOrgID",invOrgID);
		request.setAttribute("_subInvName",subInvName);
		request.setAttribute("_invItemId",invItemId);
		request.setAttribute("_invItemCode",invItemCode);
		request.setAttribute("_invItemName",invItemName);
	}
	
	/**
	 * Loads rss detail rows for one item between fromDate and toDate, filtered by the _pItemType
	 * value passed as the query type. Its attributes use an _a_ prefix, so they do not collide
	 * with the keys the list queries set.
	 */
	public void showInvItemRssInfo(HttpServletRequest request,HttpServletResponse response) {
		Jsp jsp = new Jsp(request,response);
		String invOrgID = request.getParameter("_pOrgId");
		String subInvName = request.getParameter("_pSubInvName");
		String invItemId = request.getParameter("_pInvItemId");
		String invItemCode = request.getParameter("_pInvItemCode");
		String invItemName = "";
		String queryType = request.getParameter("_pItemType");
		String fromDate =	request.getParameter("fromDate");
		String toDate =	request.getParameter("toDate");
		int nBeginRow = Jsp.getBeginRow(jsp.getParam("lineIdx"));
		int nPageSize = Integer.parseInt(Jsp.DEFAULT_PAGE_ROWS);
		OAObjectList objlist = null;
		
		try {
			InvItem cInvItem = new InvItem(invOrgID,invItemId);
			invItemName = cInvItem.getDesc();
			
			// null fills the locator position, so these rows are not narrowed by locator.
			objlist = RssQueryItemList.getInvItemRssItems(invOrgID,subInvName,null,invItemId,fromDate,toDate,queryType,nBeginRow,nPageSize);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		request.setAttribute("_objlist",objlist);
		
		request.setAttribute("_a_invOrgID",invOrgID);
		request.setAttribute("_a_subInvName",subInvName);
		request.setAttribute("_a_invItemId",invItemId);
		request.setAttribute("_a_invItemCode",invItemCode);
		request.setAttribute("_a_invItemName",invItemName);

		request.setAttribute("_a_queryType",queryType);
		request.setAttribute("_a_fromDate",fromDate);
		request.setAttribute("_a_toDate",toDate);
	}
}
