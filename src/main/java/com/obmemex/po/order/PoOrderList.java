/*
 * Drives stored procedures in qpo_generate_req_pkg to list requisition lines matched to a blanket
 * order, read that blanket order's header, and turn chosen lines into a purchase order. Each query
 * builds a parameter list, runs the call through a PrcRecordSet, and maps its rows and OUT
 * messages into OrderVo or ContractHeaderVo objects and instance fields. genPoOrder opens one
 * SQLExcute, initialises the session, then runs the header, line and document procedures in that
 * order on that one connection, stopping at the first step that reports failure. Procedure
 * messages, the record count and the blanket order identifiers stay in instance fields for the
 * caller to read afterwards.
 */
package com.obmemex.po.order;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each procedure call overwrites the result fields, so one instance serves one sequence of calls
 * at a time and readers see the values of the latest call.
 */
public class PoOrderList extends OAObjectList {

	/**
	 * Filled from the header procedure by getBlanketPoHeader, like the id, number and description
	 * below; blanketPoType is only set through its setter.
	 */
	private String blanketPoCategory;
	private String blanketPoDesc;
	private String blanketPoId;
	private String blanketPoNum;
	private String blanketPoType;

	/**
	 * Shared by all instances; assigned once in the static block and replaceable through setLog.
	 */
	private static Log log;
	/**
	 * Message of the most recent procedure call; stays empty until some call writes it.
	 */
	private String oraMsg = "";
	/**
	 * Result set of the latest query; getBlanketPoHeader clears it again when done, while
	 * listPoOrder leaves it in place.
	 */
	private PrcRecordSet prcRecordSet = null;
	/**
	 * Record count reported by the last listing or header query, with an empty value read as 0.
	 */
	private int recortCount = 0;

	static {
		PoOrderList.log = LogFactory.getLog(PoOrderList.class);
	}

	/**
	 * 生成PO订单
	 */
	private boolean createDocument(final OrderVo aVo, final BlanketPoSessionValueVo fo, final Profile aPorfile, final SQLExcute aExcute) throws Exception {
		boolean genFlag = false;
		// Sends the blanket order type, id, number and description from the session object, then
		// reads back an error code and an error message.
		final StringBuffer createDocumentSQL = new StringBuffer(" qpo_generate_req_pkg.autocreate_documents(?,?,?,?,?,?)");
		try {
			final SQLProcedureParameterList sqlproparam = new SQLProcedureParameterList();
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(fo.getBlanketPoType()), SQLProcedureParameter.IN); // 合并订单代码
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(fo.getBlanketPoId()), SQLProcedureParameter.IN); // 合并订单号
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(fo.getBlanketPoNum()), SQLProcedureParameter.IN); // 合并订单编号
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(fo.getBlanketPoDesc()), SQLProcedureParameter.IN); // 合并订单描述
			// The two OUT parameters come back as messages 0 and 1 of callReturnMessageList, in
			// the order they are registered here.
			sqlproparam.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT); // 错误码
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT); // 错误信息
			aExcute.execProcedure(createDocumentSQL.toString(), true, sqlproparam);
			final SQLProcedureMessageList plist = aExcute.callReturnMessageList;
			if (plist != null) {
				final SQLProcedureMessage pmsgerr = plist.getMessage(0);
				final SQLProcedureMessage msgerr = plist.getMessage(1);
				// The message is stored whether or not the call succeeded, so oraMsg ends up
				// holding this step's text.
				setOraMsg(msgerr.getMessage());
				// Only an error code that trims to "0" counts as success; any other code, or no
				// message list at all, leaves the result false.
				if (PubFunc.toTrim(pmsgerr.getMessage()).equals("0")) {
					genFlag = true;
				}
			}
		} catch (Exception ex) {
			// Exceptions are swallowed and reported as false, so genPoOrder sees a failed step
			// rather than an error.
			ex.printStackTrace();
			genFlag = false;
		}
		return genFlag;
	}

	/**
	 * 生成订单
	 * 
	 * @param aVo
	 * @param aPorfile
	 * @param aExcute
	 */
	private boolean genOrder(final OrderVo[] aVo, final Profile aPorfile, final SQLExcute aExcute) throws Exception {
		boolean genFlag = false;
		try {
			final boolean putInitOrderFlag = putInitOrder(aVo, aPorfile, aExcute);// 初始化订单
			if (!putInitOrderFlag) {
				return genFlag;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return genFlag;
	}

	/**
	 * 
	 * @param aVo
	 *            PO生成要求
	 * @param headVo
	 *            主要为获取商家信息
	 * @param va
	 *            合并订单信息
	 * @param aProfile
	 */
	public boolean genPoOrder(final OrderVo[] aVo, final OrderVo headVo, final BlanketPoSessionValueVo va, final Profile aProfile) throws Exception {
		final boolean xFlag = false;
		boolean genFlag = false;
		boolean initPoInterFlag = false;
		boolean putPoOrderFlag = false;
		SQLExcute cmd = null;
		try {
			// One SQLExcute carries every call below, so they share one connection; the finally
			// block closes it even after the early returns.
			cmd = new SQLExcute();
			// The session context is set from the user's id and responsibility before any
			// procedure runs.
			OAPubFunc.globalInitialize(cmd.conn, aProfile.getUserID(), aProfile.getRespID(), aProfile.getRespApplID());
			// Steps run strictly as header, lines, document; when one returns false the method
			// returns false and later steps are not run.
			initPoInterFlag = initPoInter(headVo, aProfile, cmd);// 初始化PO头信息
			if (!initPoInterFlag)
				return xFlag;
			// Returns false at the first line whose call fails or throws, since the array overload
			// catches exceptions from each line.
			putPoOrderFlag = putPoOrder(aVo, va, aProfile, cmd);
			if (!putPoOrderFlag)
				return xFlag;
			// Only the blanket order values in va feed the document call.
			genFlag = createDocument(null, va, aProfile, cmd);// 生成订单
			if (!genFlag)
				return xFlag;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Only exceptions from creating the SQLExcute or setting up the session reach here;
			// the three steps report their own failures as false.
			throw ex;
		} finally {
			if (cmd != null) {
				cmd.close();
			}
		}
		if (genFlag && putPoOrderFlag && initPoInterFlag) {
			genFlag = true;
		}
		return genFlag;
	}

	public String getBlanketPoCategory() {
		return blanketPoCategory;
	}

	public String getBlanketPoDesc() {
		return blanketPoDesc;
	}

	/**
	 * 查询头标题信息
	 */
	public ContractHeaderVo getBlanketPoHeader(final ContractHeaderVo aVo, final Profile aProfile) throws Exception {
		// Three IN values (organisation from the profile, contract number, blanket order type) are
		// followed by seven string OUTs and one object OUT that carries the rows.
		final StringBuffer getBlanketPoHeaderSQL = new StringBuffer(" qpo_generate_req_pkg.get_blanket_po_header(?,?,?,?,?,?,?,?,?,?,?)");
		SQLProcedureMessageList plist = null;
		ContractHeaderVo headvo = null;
		try {
			final SQLProcedureParameterList sqlproparam = new SQLProcedureParameterList();
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aProfile.getOpOrgID()), SQLProcedureParameter.IN); // 组织
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getContractNum()), SQLProcedureParameter.IN); // 合同编号
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getBlanketPoType()), SQLProcedureParameter.IN); // 合并订单编码
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);
			// Constructing the PrcRecordSet runs the procedure; its rows and its OUT message list
			// are both read from this one object.
			this.prcRecordSet = new PrcRecordSet(getBlanketPoHeaderSQL.toString(), sqlproparam);
			plist = this.prcRecordSet.procedureMessageList;
			setPrcRecordSet(this.prcRecordSet);
			// Only the first row is used; with no rows the method returns null but still reads the
			// OUT messages below.
			if (this.prcRecordSet != null && this.prcRecordSet.size() > 0) {
				final PrcRecord prcRecord = (PrcRecord) this.prcRecordSet.get(0);
				headvo = new ContractHeaderVo();
				headvo.setContractHeadID(PubFunc.toLong(prcRecord.getValue("contract_header_id")));
				headvo.setContractNum(PubFunc.toTrim(prcRecord.getValue("contract_num")));
				headvo.setDescription(PubFunc.toTrim(prcRecord.getValue("description")));
				headvo.setVendorId(PubFunc.toLong(prcRecord.getValue("vendor_id")));
				headvo.setVendorName(PubFunc.toTrim(prcRecord.getValue("vendor_name")));
				headvo.setVendorSitId(PubFunc.toLong(prcRecord.getValue("vendor_site_id")));
				headvo.setVendorSiteCode(PubFunc.toTrim(prcRecord.getValue("vendor_site_code")));
				headvo.setBuyerID(PubFunc.toLong(prcRecord.getValue("buyer_id")));
				headvo.setBuyerName(PubFunc.toTrim(prcRecord.getValue("last_name")));
			}
			if (plist != null) {
				// Messages 0 to 6 follow the seven string OUTs in order: blanket id, number,
				// category, description, record count, status and message text.
				setBlanketPoId(PubFunc.toTrim(plist.getMessage(0).getMessage()));
				setBlanketPoNum(PubFunc.toTrim(plist.getMessage(1).getMessage()));
				setBlanketPoCategory(PubFunc.toTrim(plist.getMessage(2).getMessage()));
				setBlanketPoDesc(PubFunc.toTrim(plist.getMessage(3).getMessage()));
				final SQLProcedureMessage errcountmsge = plist.getMessage(4);
				String errcount = errcountmsge.getMessage();
				// An empty count is read as 0; a non-numeric one makes Integer.parseInt throw, and
				// the catch block rethrows it.
				if (PubFunc.toTrim(errcount).equals("")) {
					errcount = "0";
				}
				setRecortCount(Integer.parseInt(errcount));
				final String errmessage = PubFunc.toTrim(plist.getMessage(5).getMessage());
				// Any status other than "0" turns the message text into a script that shows an
				// alert in the page; with status "0" oraMsg keeps its earlier value.
				if (!errmessage.equals("0")) {
					final StringBuffer tmessage = new StringBuffer();
					// The text is escaped first so it cannot end the single-quoted string or the
					// script element it is placed in.
					tmessage.append("<script>alert('").append(escapeScriptText(PubFunc.toTrim(plist.getMessage(6).getMessage()))).append("')</script>");
					setOraMsg(tmessage.toString());
				}
				PoOrderList.log.info(new StringBuffer().append("msg:").append(plist.getMessage(6).getMessage()).toString());
			}
			// Clears the set after use, so getPrcRecordSet returns null once this method has run.
			this.prcRecordSet = null;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return headvo;
	}

	/**
	 * Rewrites each listed character as a backslash, the letter u and four hex digits, which a
	 * JavaScript string literal reads back as the same character; all other characters are copied
	 * unchanged.
	 */
	private static String escapeScriptText(final String s) {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); ++i) {
			final char c = s.charAt(i);
			// Covers backslash, both quotes, angle brackets, ampersand, slash, control characters
			// below 0x20 and the two Unicode line and paragraph separators that JavaScript treats
			// as line ends.
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '/' || c < 0x20 || c == 0x2028 || c == 0x2029) {
				// OR-ing with 0x10000 always yields five hex digits, so dropping the first leaves
				// exactly four: '<' is 0x3C, 0x1003C prints as "1003c", and the output is
				// backslash, u, "003c".
				sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getBlanketPoId() {
		return blanketPoId;
	}

	public String getBlanketPoNum() {
		return blanketPoNum;
	}

	public String getBlanketPoType() {
		return blanketPoType;
	}

	public Log getLog() {
		return PoOrderList.log;
	}

	public String getOraMsg() {
		return oraMsg;
	}

	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	public int getRecortCount() {
		return recortCount;
	}

	/**
	 * 保存PO头信息
	 * 
	 * @param aVo
	 * @param aProfile
	 * @param aExcute
	 */
	private boolean initPoInter(final OrderVo aVo, final Profile aProfile, final SQLExcute aExcute) throws Exception {
		boolean genFlag = false;

		// Nine IN values, the organisation, five fixed values and the vendor, vendor site and
		// buyer ids from the header object, are followed by an error code and message OUT.
		final StringBuffer initPoInterSQL = new StringBuffer(" qpo_generate_req_pkg.init_po_interface_data(?,?,?,?,?,?,?,?,?,?,?)");
		try {
			final SQLProcedureParameterList sqlproparam = new SQLProcedureParameterList();

			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aProfile.getOpOrgID()), SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, "NEW", SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, "", SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, "PO", SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, "STANDARD", SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, "DEFAULT", SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getHeadVendorId()), SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getHeadVendorSiteId()), SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getHeadBuyerId()), SQLProcedureParameter.IN);
			sqlproparam.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT); // 错误码
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT); // 错误信息

			// The OUTs come back as message 0 (code) and message 1 (text), checked the same way as
			// in createDocument.
			aExcute.execProcedure(initPoInterSQL.toString(), true, sqlproparam);
			final SQLProcedureMessageList plist = aExcute.callReturnMessageList;
			if (plist != null) {
				final SQLProcedureMessage pmsgerr = plist.getMessage(0);
				final SQLProcedureMessage msgerr = plist.getMessage(1);
				setOraMsg(msgerr.getMessage());
				if (PubFunc.toTrim(pmsgerr.getMessage()).equals("0")) {
					genFlag = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Exceptions are swallowed and turned into false, which makes genPoOrder stop before
			// any line is sent.
			genFlag = false;
		}
		return genFlag;
	}

	/**
	 * 
	 * @param aVo
	 *            查询条件
	 * @param va
	 *            合并订单信息
	 * @param aProfile
	 * @param curPage
	 * @param over
	 * @return
	 * @throws Exception
	 */
	public List listPoOrder(final OrderVo aVo, final BlanketPoSessionValueVo va, final Profile aProfile, final int curPage, final int over) throws Exception {
		final List list = new Vector();
		// Fifteen IN filters, then a record count, a second integer, an error text and the row
		// object as OUTs; the first three OUTs are messages 0 to 2 in that order.
		final StringBuffer getMatchReqLinesSQL = new StringBuffer(" qpo_generate_req_pkg.get_matched_req_lines(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		SQLProcedureMessageList plist = null;

		try {
			final SQLProcedureParameterList sqlproparam = new SQLProcedureParameterList();

			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aProfile.getOpOrgID()), SQLProcedureParameter.IN);// 组织
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getPrpareId()), SQLProcedureParameter.IN); // 申请人
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getRequestNoFrom()), SQLProcedureParameter.IN); // 申请单号从
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getRequestNoTo()), SQLProcedureParameter.IN); // 申请单号到
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getRequestDesc()), SQLProcedureParameter.IN); // 申请单描述
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getItemNum()), SQLProcedureParameter.IN); // 物品编号
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getItemCateId()), SQLProcedureParameter.IN); // 物品种类
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getItemDesc()), SQLProcedureParameter.IN); // 物品描述
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getMfgOrgCode()), SQLProcedureParameter.IN); // 组织

			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getVendorId()), SQLProcedureParameter.IN); // 供应商
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getVendorSiteId()), SQLProcedureParameter.IN); // 供应商站点
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getBuyerId()), SQLProcedureParameter.IN); // 采购员

			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(va.getBlanketPoType()), SQLProcedureParameter.IN); // 合并订单编码
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(va.getBlanketPoId()), SQLProcedureParameter.IN); // 合并订单ID
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(va.getBlanketPoCategory()), SQLProcedureParameter.IN); // 合同种类
			sqlproparam.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT); // 记录数
			sqlproparam.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT); // 错误信息
			sqlproparam.setParameter(SQLProcedureParameter.OBJECT, null, SQLProcedureParameter.OUT);

			// Building the PrcRecordSet runs the query; the set stays in the field after the
			// method returns.
			this.prcRecordSet = new PrcRecordSet(getMatchReqLinesSQL.toString(), sqlproparam);
			plist = this.prcRecordSet.procedureMessageList;
			setPrcRecordSet(this.prcRecordSet);
			PoOrderList.log.info(new StringBuffer().append("size is:").append(this.prcRecordSet.size()).toString());
			if (this.prcRecordSet.size() > 0) {
				PoOrderList.log.info(new StringBuffer().append("size is:").append(this.prcRecordSet.size()).toString());
				final ContractLine cLine = new ContractLine();

				// Each row becomes one OrderVo, in row order; the list stays empty when no rows
				// come back.
				for (int i = 0; i < this.prcRecordSet.size(); ++i) {
					final PrcRecord prcRecord = (PrcRecord) this.prcRecordSet.get(i);
					final OrderVo detailvo = new OrderVo();
					detailvo.setBlanketPoHeaderId(PubFunc.toTrim(prcRecord.getValue("blanket_po_header_id")));
					detailvo.setBlanketPoLineId(PubFunc.toTrim(prcRecord.getValue("blanket_po_line_id")));
					detailvo.setConHeaderId(PubFunc.toTrim(prcRecord.getValue("contract_header_id")));
					detailvo.setConLineId(PubFunc.toTrim(prcRecord.getValue("contract_line_id")));
					detailvo.setReqHeaderId(PubFunc.toTrim(prcRecord.getValue("requisition_header_id")));
					detailvo.setRequestNo(PubFunc.toTrim(prcRecord.getValue("req_number")));
					detailvo.setPrpareId(PubFunc.toTrim(prcRecord.getValue("preparer_id")));
					detailvo.setReqLineId(PubFunc.toTrim(prcRecord.getValue("requisition_line_id")));
					detailvo.setReqLineNum(PubFunc.toTrim(prcRecord.getValue("line_num")));
					detailvo.setItemId(PubFunc.toTrim(prcRecord.getValue("item_id")));
					detailvo.setItemNum(PubFunc.toTrim(prcRecord.getValue("item_number")));
					detailvo.setItemDesc(PubFunc.toTrim(prcRecord.getValue("item_description")));
					detailvo.setUnit(PubFunc.toTrim(prcRecord.getValue("unit_meas_lookup_code")));
					// Empty quantity, rate and price are read as 0 before Double.parseDouble, so a
					// blank rate gives 0.0; non-numeric text throws and is rethrown to the caller.
					String val = PubFunc.toTrim(prcRecord.getValue("quantity"));
					if (val.equals("")) {
						val = "0";
					}
					detailvo.setQuantity(Double.parseDouble(val));
					detailvo.setCurrencyCode(PubFunc.toTrim(prcRecord.getValue("currency_code")));
					val = PubFunc.toTrim(prcRecord.getValue("rate"));
					if (val.equals("")) {
						val = "0";
					}
					detailvo.setExchangeRate(Double.parseDouble(val));
					String price = PubFunc.toTrim(prcRecord.getValue("price"));
					if (price.equals("")) {
						price = "0";
					}
					detailvo.setPrice(Double.parseDouble(price));
					detailvo.setPriceUpdateAble(PubFunc.toTrim(prcRecord.getValue("price_updateable")));
					detailvo.setInvAssetFlag(PubFunc.toTrim(prcRecord.getValue("inventory_asset_flag")));
					detailvo.setInvItemFlag(PubFunc.toTrim(prcRecord.getValue("inventory_item_flag")));
					detailvo.setItemCateId(PubFunc.toTrim(prcRecord.getValue("category_id")));
					detailvo.setMfgOrgCode(PubFunc.toTrim(prcRecord.getValue("organization_code")));
					detailvo.setMfgOrgName(PubFunc.toTrim(prcRecord.getValue("organization_name")));
					// Charge rate stays a string here and is passed on as trimmed text by
					// putPoOrder.
					detailvo.setChargeRate(PubFunc.toTrim(prcRecord.getValue("charge_rate")));
					list.add(detailvo);

				}
			}
			// Message 0 supplies the record count; message 2, the error text, is only logged.
			if (plist != null) {
				final SQLProcedureMessage errcountmsge = plist.getMessage(0);

				PoOrderList.log.info(new StringBuffer().append("msg:").append(plist.getMessage(2).getMessage()).toString());
				String errcount = errcountmsge.getMessage();
				if (PubFunc.toTrim(errcount).equals("")) {
					errcount = "0";
				}
				setRecortCount(Integer.parseInt(errcount));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		PoOrderList.log.info(new StringBuffer().append("list size is:").append(list.size()).toString());
		return list;
	}

	/**
	 * 生成小订单
	 */
	private boolean putInitOrder(final OrderVo aVo, final Profile aProfile, final SQLExcute aExcute) throws Exception {
		boolean genFlag = false;
		return genFlag;
	}

	/**
	 * 生成小订单
	 * 
	 * @param aVo
	 *            小订单生成要求
	 * @param aProfile
	 *            组织信息
	 * @throws Exception
	 */
	private boolean putInitOrder(final OrderVo[] aVo, final Profile aProfile, final SQLExcute aExcute) throws Exception {
		boolean genFlag = false;
		try {
			// Null or empty input counts as success; otherwise each element runs in order and the
			// first false result ends the loop with false.
			if (aVo != null && aVo.length > 0) {
				for (int i = 0; i < aVo.length; ++i) {
					final boolean putInitOrderFlag = putInitOrder(aVo[i], aProfile, aExcute);
					if (putInitOrderFlag) {
						continue;
					}
					return genFlag;
				}
				genFlag = true;
			} else {
				genFlag = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Unlike putPoOrder's array overload, this one lets exceptions reach its caller.
			throw ex;
		}

		return genFlag;

	}

	/**
	 * 调用存储过程生成小订单
	 * 
	 * @param aVo
	 *            小订单
	 * @param fo
	 *            合并订单信息
	 * @param aProfile
	 *            组织信息
	 * @throws Exception
	 */
	private boolean putPoOrder(final OrderVo aVo, final BlanketPoSessionValueVo fo, final Profile aProfile, final SQLExcute aExcute) throws Exception {
		boolean putFlag = false;
		// Eight line values from the OrderVo and three blanket order values from the session
		// object are followed by an error code and message OUT.
		final StringBuffer putPoOrderSQL = new StringBuffer(" qpo_generate_req_pkg.put_po_lines_data(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		try {
			final SQLProcedureParameterList sqlproparam = new SQLProcedureParameterList();

			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getReqLineId()), SQLProcedureParameter.IN); // 行号
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getBlanketPoHeaderId()), SQLProcedureParameter.IN); // 订单头
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getBlanketPoLineId()), SQLProcedureParameter.IN); // 订单行
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getCurrencyCode()), SQLProcedureParameter.IN); // 货币
			// Doubles go out as Java's text form via String.valueOf, so 6.5 becomes "6.5" and
			// values of 10^7 or more use exponent form, such as "1.0E7".
			sqlproparam.setParameter(SQLProcedureParameter.STRING, String.valueOf(aVo.getExchangeRate()), SQLProcedureParameter.IN); // 货币利率

			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(aVo.getChargeRate()), SQLProcedureParameter.IN); // 税率
			sqlproparam.setParameter(SQLProcedureParameter.STRING, String.valueOf(aVo.getPrice()), SQLProcedureParameter.IN); // 价格
			sqlproparam.setParameter(SQLProcedureParameter.STRING, String.valueOf(aVo.getQuantity()), SQLProcedureParameter.IN); // 数量

			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(fo.getBlanketPoType()), SQLProcedureParameter.IN); // 合并订单代码
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(fo.getBlanketPoId()), SQLProcedureParameter.IN); // 合并订单号
			sqlproparam.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(fo.getBlanketPoCategory()), SQLProcedureParameter.IN); // 合并订单种类

			sqlproparam.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT); // 错误码
			sqlproparam.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT); // 错误信息

			aExcute.execProcedure(putPoOrderSQL.toString(), true, sqlproparam);
			final SQLProcedureMessageList plist = aExcute.callReturnMessageList;
			if (plist != null) {
				final SQLProcedureMessage pmsgerr = plist.getMessage(0);
				final SQLProcedureMessage msgerr = plist.getMessage(1);
				// oraMsg is overwritten for each line, so after a run it holds the message of the
				// last line called.
				setOraMsg(msgerr.getMessage());
				if (PubFunc.toTrim(pmsgerr.getMessage()).equals("0")) {
					putFlag = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Unlike the header and document steps this one rethrows; the array overload then
			// catches it.
			throw ex;
		}
		return putFlag;
	}

	/**
	 * 生成PO订单
	 * 
	 * @param aVo
	 * @param fo
	 *            合并订单
	 * @param aProfile
	 *            组织信息
	 * @throws Exception
	 */
	private boolean putPoOrder(final OrderVo[] aVo, final BlanketPoSessionValueVo fo, final Profile aProfile, final SQLExcute aExcute) throws Exception {
		boolean putFlag = false;
		try {
			// Null or empty input returns true without any call, so genPoOrder goes on to create
			// the document; otherwise the first failing line ends the loop with false.
			if (aVo != null && aVo.length > 0) {
				for (int i = 0; i < aVo.length; ++i) {
					final boolean putPoOrderFlag = putPoOrder(aVo[i], fo, aProfile, aExcute);
					if (putPoOrderFlag) {
						continue;
					}
					return putFlag;
				}
				putFlag = true;
			} else {
				putFlag = true;
			}
		} catch (Exception ex) {
			// Exceptions from a line are swallowed here, leaving the result false so genPoOrder
			// stops.
			ex.printStackTrace();
		}

		return putFlag;
	}

	public void setBlanketPoCategory(final String blanketPoCategory) {
		this.blanketPoCategory = blanketPoCategory;
	}

	public void setBlanketPoDesc(final String blanketPoDesc) {
		this.blanketPoDesc = blanketPoDesc;
	}

	public void setBlanketPoId(final String blanketPoId) {
		this.blanketPoId = blanketPoId;
	}

	public void setBlanketPoNum(final String blanketPoNum) {
		this.blanketPoNum = blanketPoNum;
	}

	public void setBlanketPoType(final String blanketPoType) {
		this.blanketPoType = blanketPoType;
	}

	/**
	 * Replaces the logger for every instance, since the field is static.
	 */
	public void setLog(final Log log) {
		PoOrderList.log = log;
	}

	public void setOraMsg(final String oraMsg) {
		this.oraMsg = oraMsg;
	}

	public void setPrcRecordSet(final PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	public void setRecortCount(final int recortCount) {
		this.recortCount = recortCount;
	}
}// end of class
