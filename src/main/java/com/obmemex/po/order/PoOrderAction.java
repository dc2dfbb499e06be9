/*
 * Handles the pages that turn selected requisition lines into orders against a blanket purchase
 * agreement, as a Struts DispatchAction. getHeadInfo looks up a contract header and copies its
 * buyer, vendor and vendor site into the form. It also stores a BlanketPoSessionValueVo in the
 * session, which queryPoOrder and genPoOrder read back, using an empty one when it is absent.
 * genPoOrder builds one OrderVo per chosen row from the form's parallel arrays and hands them to
 * PoOrderList. It then puts an alert script in the request and reruns queryPoOrder to redisplay
 * the paged list.
 */
package com.obmemex.po.order;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.InitSelectValue;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class PoOrderAction extends DispatchAction {
	/**
	 * Session key for the blanket agreement values; getHeadInfo writes it and the other two
	 * actions read it.
	 */
	private final String BLANKETPOPROPERTYVVALUE = "BlanketPoPropertyValue";

	/**
	 * Session key under which the logged-in Profile is read.
	 */
	private final String LOGINUSER = "Profile";

	private static final String SEPORTER = ",";

	public PoOrderAction() {
		super();
	}
	

	
	/**
	 * 生成订单
	 * 
	 * @param request
	 * @param servletResponse
	 * 
	 * @return
	 */
	public ActionForward genPoOrder(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse servletResponse) throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(LOGINUSER);

		BlanketPoSessionValueVo blanketPoSessionValueVo = (BlanketPoSessionValueVo) request
				.getSession().getAttribute(BLANKETPOPROPERTYVVALUE);
		if (blanketPoSessionValueVo == null) {
			blanketPoSessionValueVo = new BlanketPoSessionValueVo();
		}

		PoOrderForm form = (PoOrderForm) actionForm;
		String requestNo[] = form.getRequestNo();
		String lineNum[] = form.getLineNum();
		String reqLineId[] = form.getReqLineId();
		String mfgOrgId[] = form.getMfgOrgId();
		String mfgOrgName[] = form.getMfgOrgName();
		String itemId[] = form.getItemId();  
		String itemNum[] = form.getItemNum();
		String itemDesc[] = form.getItemDesc();
		String itemCateId[] = form.getItemCateId();
		String itemCateCode[] = form.getItemCateCode();
		String itemCateDesc[] = form.getItemCateDesc();
		String unit[] = form.getUnit();
		double quantity[] = form.getQuantity();
		String currencyCode[] = form.getCurrencyCode();
		double exchangeRate[] = form.getExchangeRate();
		double price[] = form.getPrice();
		String chargeRate[] = form.getChargeRate();
		String blanketPoHeaderId[] = form.getBlanketPoHeaderId();
		String blanketPoLineId[] = form.getBlanketPoLineId();
		String index[] = form.getRowIndex();
		// When no charge rates were posted, an all-null array sized like reqLineId lets
		// chargeRate[j] below yield null instead of throwing.
		if(chargeRate == null && index != null && reqLineId != null){
			chargeRate = new String[reqLineId.length];
		}
		OrderVo[] returnVo = null; 
		// Kept as the message when no rows are selected, since the block below then never runs.
		String msgStr = "<script>alert('生成订单成功!')</script>";
		if (index != null && index.length > 0) {
			PoOrderList poOrderList = new PoOrderList();
			int j = 0;
			// index holds positions into the parallel column arrays. For example, {"0","3"} builds
			// two OrderVo entries from rows 0 and 3. A non-numeric entry throws
			// NumberFormatException.
			returnVo = new OrderVo[index.length]; 
			for(int i = 0; i < index.length; i++){
   			    j = Integer.parseInt(index[i]);
				returnVo[i] = new OrderVo();
				returnVo[i].setReqLineId(PubFunc.toTrim(reqLineId[j]));
				returnVo[i].setMfgOrgId(PubFunc.toTrim(mfgOrgId[j]));
				returnVo[i].setItemId(PubFunc.toTrim(itemId[j]));
				returnVo[i].setItemNum(PubFunc.toTrim(itemNum[j]));
				returnVo[i].setUnit(PubFunc.toTrim(unit[j]));
				returnVo[i].setQuantity(quantity[j]);
				returnVo[i].setBlanketPoHeaderId(PubFunc.toTrim(blanketPoHeaderId[j]));
				returnVo[i].setBlanketPoLineId(PubFunc.toTrim(blanketPoLineId[j]));
				returnVo[i].setCurrencyCode(PubFunc.toTrim(currencyCode[j]));
				returnVo[i].setExchangeRate(exchangeRate[j]);
				returnVo[i].setPrice(price[j]);
				returnVo[i].setChargeRate(chargeRate[j]);
  			}
 			// head buyer, vendor and vendor site
			OrderVo headVo = new OrderVo();
			// The header values come from the form's head fields, which getHeadInfo filled from
			// the contract header.
			headVo.setHeadBuyerId(form.getHeadBuyerId());
			headVo.setHeadVendorId(form.getHeadVendorId());
			headVo.setHeadVendorSiteId(form.getHeadVendorSiteId());
			boolean flag = poOrderList.genPoOrder(returnVo, headVo,
					blanketPoSessionValueVo, profile);
			// On failure the chosen indexes, prices and rates go back to the page so the selection
			// can be shown again.
			if (!flag) {
				request.setAttribute("orderIndex", index); //返回选中的值
				request.setAttribute("orderPrice", price);
				request.setAttribute("orderRate", exchangeRate);
				
				// The database message is escaped because it is placed inside a single-quoted
				// JavaScript string in a script element.
				msgStr = "<script>alert('生成订单失败:"
						+ escapeJsString(poOrderList.getOraMsg()) + "')</script>";
			}else{
				msgStr = "<script>alert('" + escapeJsString(poOrderList.getOraMsg()) + "')</script>";
			}
		}
		request.setAttribute("genPoOrderMsg", msgStr);
		// The result page is whatever queryPoOrder forwards to, run with the same form, so the
		// list is refreshed after each attempt.
		return queryPoOrder(actionMapping, actionForm, request, servletResponse);
	}
	
	
 
	
	/**
	 * 根据合同号返回合同头信息
	 * 
	 * @param request
	 * @param servletResponse
	 * 
	 * @return
	 */
	public ActionForward getHeadInfo(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse servletResponse) throws Exception {

		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(LOGINUSER);

		PoOrderForm form = (PoOrderForm) actionForm;

		// The free-text query fields are converted with OAPubFunc.convToGBK here, and queryPoOrder
		// later uses them as criteria.
		form.setInputName(OAPubFunc.convToGBK(form.getInputName()));
		form.setQueryItemDesc(OAPubFunc.convToGBK(form.getQueryItemDesc()));
		form.setRequestDesc(OAPubFunc.convToGBK(form.getRequestDesc()));

		PoOrderList poOrderList = new PoOrderList();

 		// The blanket type goes both to PoOrderList and to the header VO used for the lookup.
 		poOrderList.setBlanketPoType(PubFunc.toTrim(form.getBpoType()));
		
		ContractHeaderVo contractHeaderVo = new ContractHeaderVo();
		contractHeaderVo.setContractNum(PubFunc.toTrim(form.getContractNum()));
 		contractHeaderVo.setBlanketPoType(PubFunc.toTrim(form.getBpoType()));
		
		// The lookup may return null. It is replaced by an empty VO so the getters below can still
		// be called.
		contractHeaderVo = poOrderList.getBlanketPoHeader(contractHeaderVo,
				profile);
		if (contractHeaderVo == null) {
			contractHeaderVo = new ContractHeaderVo();
		}
		if (contractHeaderVo != null) {
			form.setContractHeaderVo(contractHeaderVo);
 			form.setHeadBuyerId(PubFunc.toTrim(contractHeaderVo.getBuyerID()));
			form.setHeadVendorId(PubFunc.toTrim(contractHeaderVo.getVendorId()));
			form.setHeadVendorSiteId(PubFunc.toTrim(contractHeaderVo.getVendorSitId()));
 
		}

		// Values are read from poOrderList after getBlanketPoHeader, so this must stay after that
		// call.
		BlanketPoSessionValueVo blanketPoSessionValueVo = new BlanketPoSessionValueVo();
		blanketPoSessionValueVo.setBlanketPoCategory(PubFunc.toTrim(poOrderList
				.getBlanketPoCategory()));
		blanketPoSessionValueVo.setBlanketPoDesc(PubFunc.toTrim(poOrderList
				.getBlanketPoDesc()));
		blanketPoSessionValueVo.setBlanketPoId(PubFunc.toTrim(poOrderList
				.getBlanketPoId()));
		blanketPoSessionValueVo.setBlanketPoNum(PubFunc.toTrim(poOrderList
				.getBlanketPoNum()));
		blanketPoSessionValueVo.setBlanketPoType(PubFunc.toTrim(poOrderList
				.getBlanketPoType()));
		// Any earlier value is replaced, so later queries and order generation use this contract's
		// agreement.
		if (request.getSession().getAttribute(BLANKETPOPROPERTYVVALUE) != null) {
			request.getSession().removeAttribute(BLANKETPOPROPERTYVVALUE);
		}
		request.getSession().setAttribute(BLANKETPOPROPERTYVVALUE,
				blanketPoSessionValueVo);

		// The buyer select options depend on the responsibility ID of the logged-in profile.
		form.setSelectPoAgent(listPoAgentList(profile.getRespID()));

		// These request attributes feed the view behind the conHeaderDetail forward.
		request.setAttribute("conBuyerId", PubFunc.toTrim(contractHeaderVo.getBuyerID()));
		request.setAttribute("conVenderId", PubFunc.toTrim(contractHeaderVo.getVendorId()));
		request.setAttribute("conVenSiteId", PubFunc.toTrim(contractHeaderVo.getVendorSitId()));
		request.setAttribute("conNum", PubFunc.toTrim(form.getContractNum()));
		request.setAttribute("queryMsg", PubFunc.toTrim(poOrderList.getOraMsg()));
 
		return actionMapping.findForward("conHeaderDetail");
	}

	private static String escapeJsString(String str) {
		// String.valueOf turns a null argument into the text "null".
		String s = String.valueOf(str);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c == '/' || c < 0x20 || c == 0x2028
					|| c == 0x2029) {
				sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the buyer choices from InitSelectValue for the given responsibility ID.
	 */
	private List listPoAgentList(String respID) throws Exception {
		InitSelectValue initSelectValue = new InitSelectValue();
		return initSelectValue.listPoAgent(respID);
	}

	/**
	 * 查询BlanketPo明细 
	 * 
	 * @param request
	 * @param servletResponse
	 * 
	 * @return
	 */
	public ActionForward queryPoOrder(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse servletResponse) throws Exception {
		HttpSession session = request.getSession();
		Profile profile = (Profile) session.getAttribute(LOGINUSER);

		// The agreement values stored by getHeadInfo; without them an empty VO is passed.
		BlanketPoSessionValueVo blanketPoSessionValueVo = (BlanketPoSessionValueVo) request
				.getSession().getAttribute(BLANKETPOPROPERTYVVALUE);

	 if (blanketPoSessionValueVo == null) {
			blanketPoSessionValueVo = new BlanketPoSessionValueVo();
		}

		PoOrderForm form = (PoOrderForm) actionForm;

		OrderVo orderVo = new OrderVo();

		// Every criterion is trimmed with PubFunc.toTrim before it reaches listPoOrder.
		orderVo.setBuyerId(PubFunc.toTrim(form.getBuyerId()));
		orderVo.setInputName(PubFunc.toTrim(form.getInputName()));
		orderVo.setPrpareId(PubFunc.toTrim(form.getPrpareId()));
		orderVo.setRequestNoFrom(PubFunc.toTrim(form.getRequestNoFrom()));
		orderVo.setRequestNoTo(PubFunc.toTrim(form.getRequestNoTo()));
		orderVo.setRequestDesc(PubFunc.toTrim(form.getRequestDesc()));
		orderVo.setVendorId(PubFunc.toTrim(form.getVendorId()));
		orderVo.setVendorSiteId(PubFunc.toTrim(form.getVendorSiteId()));
		orderVo.setContractNum(PubFunc.toTrim(form.getContractNum())); // 合同号
		orderVo.setItemCateId(PubFunc.toTrim(form.getQueryItemCateId()));
		orderVo.setItemId(PubFunc.toTrim(form.getQueryItemId()));
		orderVo.setItemNum(PubFunc.toTrim(form.getQueryItemNum())); 
		orderVo.setItemDesc(PubFunc.toTrim(form.getQueryItemDesc()));
		orderVo.setMfgOrgCode(PubFunc.toTrim(form.getQueryMfgOrgCode()));
		orderVo.setMfgOrgId(PubFunc.toTrim(form.getQueryMfgOrgId()));

		PoOrderList poOrderList = new PoOrderList();

		// beginNum is the 1-based first row of the page. For example, pageNum 3 with pageSize 20
		// gives (3-1)*20+1 = 41. A pageNum below 1 leaves 0.
		int beginNum = 0;
		if (form.getPageNum() >= 1) {
			beginNum = (form.getPageNum() - 1) * form.getPageSize() + 1;
		}
		List list = poOrderList.listPoOrder(orderVo, blanketPoSessionValueVo,
				profile, beginNum, form.getPageSize());
		form.setResultList(list);

		// The total count is read after listPoOrder has run and drives the page links built by
		// PageDispart.pageShow.
		form.setRecordCount(poOrderList.getRecortCount());
		request.setAttribute("pageView", PageDispart.pageShow(
				form.getPageNum(), form.getPageSize(), form.getRecordCount()));
		return actionMapping.findForward("poLineList");
	}

	/**
	 * Splits a string into its non-empty parts; returns null when there are none.
	 * 
	 * @param str
	 * @param seporter
	 * @return
	 */
	public static String[] split(String str, String seporter) {
		// Cuts the trimmed text at each separator and drops empty pieces. For example, "a,,b,"
		// gives {"a","b"}, and text with no pieces gives null.
		String strArray[] = null;
		List list = new ArrayList();
		StringBuffer strBuff = new StringBuffer(PubFunc.toTrim(str));
		int size = strBuff.toString().indexOf(seporter);
		while (size != -1) {
			if (strBuff.toString().substring(0, size) != null
					&& !strBuff.toString().substring(0, size).equals("")) {
				list.add(strBuff.toString().substring(0, size));
			}
			// Skips one character past the match, then searches the rest.
			strBuff = new StringBuffer(strBuff.toString().substring(size + 1,
					strBuff.toString().length()));
			// From the second cut on, the search uses the SEPORTER constant (",") rather than the
			// seporter argument.
			size = strBuff.toString().indexOf(PoOrderAction.SEPORTER);
		}
		if (strBuff.toString() != null && strBuff.toString().length() > 0) {
			list.add(strBuff.toString());
		}
		// strArray stays null when no non-empty piece was found.
		if (list != null && list.size() > 0) {
			strArray = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				strArray[i] = String.valueOf(list.get(i));
			}
		}
		list = null;
		strBuff = null;
		return strArray;
	}
 
}
