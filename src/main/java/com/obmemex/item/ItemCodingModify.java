/*
 * Handles both showing and saving the item edit page, and chooses between them by the modify_flag
 * request value. A value of "1" runs getItem: it reads a single item through
 * qmtl_items_pkg.get_item_info using the organization and item ids, then forwards to the edit
 * page. A value of "2" runs modifyItem: it sends the edited fields to
 * qmtl_items_pkg.update_item_data, commits when x_flag is "0", and points the browser back to this
 * handler with modify_flag=1 so the saved item is shown again. Each path opens its own connection,
 * initializes it with the user's profile ids and closes it in finally.
 */
package com.obmemex.item;

import com.obmemex.action.Handler;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物料修改页面
 */
public class ItemCodingModify extends Handler {
	private Log log = LogFactory.getLog(ItemTypeAdd.class);
	/**
	 * A modify_flag other than "1" or "2" matches neither test, so neither method runs. Both
	 * methods catch their own database errors, so this catch only sees failures that happen
	 * outside their inner try blocks, such as in the flag tests.
	 */
	public void execute() {
		// 1: 获取物料信息, 2: 保存修改
		String modify_flag = getParam("modify_flag");
		try 
		{
			if (modify_flag.equals("1")) {
				getItem();
			}
			if (modify_flag.equals("2")) {
				modifyItem();
			}
		}
		catch (Exception ex) 
		{
			log.error("execute() Exception", ex);
			forward.exception(ex);
		}

	}

	/**
	 * A non-zero x_flag shows x_msg as an error instead of the page. Nothing is written here, so
	 * there is no commit.
	 */
	public void getItem() {
		/*
		 * ---1 获取当前物料信息
		 */
		// 定义外部连接对象
		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
		try {
			// 定义外部连接对象
			conn = sqlc.create();
			OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());

			SQLProcedureParameterList pl = new SQLProcedureParameterList();

			// 输入参数
			pl.setParameter(SQLProcedureParameter.STRING, "p_category_id", this.getParam("item_category_id"), SQLProcedureParameter.IN);
			// Organization id and item id select the single item, and the list's search filters
			// below are passed as null.
			pl.setParameter(SQLProcedureParameter.STRING, "p_organization_id", this.getParam("inv_org_id"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", this.getParam("item_id"), SQLProcedureParameter.IN);

			pl.setParameter(SQLProcedureParameter.STRING, "p_organization_code", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_item_number", null, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_item_description", null, SQLProcedureParameter.IN);

			// 输出参数
			pl.setParameter(SQLProcedureParameter.STRING, "x_flag", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "p_record_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

			// 过程包名称及完成参数问号字符串
			PrcRecordSet prs = new PrcRecordSet("qmtl_items_pkg.get_item_info(" + pl.getQuestionStr() + ")", pl, "p_record_count", conn);
			String x_flag = prs.getOutMessage("x_flag");
			if(x_flag.equals("0")){
				request.setAttribute("RS", prs);
				forward.forward("/materiel/item_coding_modify.jsp");
			}
			else {
				forward.error(prs.getOutMessage("x_msg"));
			}
			
		} catch (Exception ex) {
			log.error("execute() Exception", ex);
			forward.exception(ex);
		} finally {
			// 关闭外部连接对象
			SQLConnection.closeConn(conn);
		}
	}

	private void modifyItem() throws Exception {
		
		// An empty inv_item_flag is sent to the procedure as N. The same applies to inv_asset_flag
		// below, so these two flags always reach update_item_data as a non-empty value.
		String inv_item_flag = getParam("inv_item_flag");
		if (inv_item_flag.equals("")) {
			inv_item_flag = "N";
		}
		String inv_asset_flag = getParam("inv_asset_flag");
		if (inv_asset_flag.equals("")) {
			inv_asset_flag = "N";
		}
		// 定义外部连接对象
		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
		try {
			// 定义外部连接对象
			conn = sqlc.create();
			OAPubFunc.globalInitialize(conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());

			SQLProcedureParameterList pl = new SQLProcedureParameterList();

			// 输入参数
			pl.setParameter(SQLProcedureParameter.STRING, "p_organization_id", this.getParam("inv_org_id"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_item_id", this.getParam("item_id"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_item_description", this.getParam("item_desc"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_category_id", this.getParam("item_category_id"), SQLProcedureParameter.IN);
			// Several request names differ from the procedure names, for example user_item_type to
			// p_item_type, lot_control_code to p_lot_control and enc_ccid to p_encumbrance_ccid.
			// Renaming a form field means changing the string here as well.
			pl.setParameter(SQLProcedureParameter.STRING, "p_item_type", this.getParam("user_item_type"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_item_status", this.getParam("item_status"), SQLProcedureParameter.IN);

			pl.setParameter(SQLProcedureParameter.STRING, "p_inv_item_flag", inv_item_flag, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_stock_enabled_flag", this.getParam("stock_enabled_flag"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_lot_control", this.getParam("lot_control_code"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_lot_prefix", this.getParam("auto_lot_alpha_prefix"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_lot_number", this.getParam("start_auto_lot_number"), SQLProcedureParameter.IN);

			pl.setParameter(SQLProcedureParameter.STRING, "p_inv_asset_flag", inv_asset_flag, SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_encumbrance_ccid", this.getParam("enc_ccid"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_expense_ccid", this.getParam("expense_ccid"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_asset_category_id", this.getParam("asset_category_ccid"), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_value_per_unit", this.getParam("value_per_unit"), SQLProcedureParameter.IN);

			// 输出参数
			pl.setParameter(SQLProcedureParameter.STRING, "x_flag", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "x_msg", null, SQLProcedureParameter.OUT);

			// 过程包名称及完成参数问号字符串
			PrcRecordSet prs = new PrcRecordSet("qmtl_items_pkg.update_item_data(" + pl.getQuestionStr() + ")", pl, conn);
			String x_flag = prs.getOutMessage("x_flag");
			// When the flag is not "0" the transaction is rolled back and the procedure's x_msg is
			// shown.
			if (x_flag.equals("0")) {
				conn.commit();
				// The script sets window.location to the client-side servletContext followed by a
				// quoted URL that re-enters this handler with modify_flag=1 and can_update=Y. That
				// reload runs getItem for the same item. Every value goes through urlParam first,
				// so a category name such as A&B arrives as A%26B, and a ' is escaped as well
				// instead of ending the quoted literal.
				forward.success("物料修改成功。", "window.location="
						+ "servletContext+'/submitServ?action_name=com.obmemex.item.ItemCodingModify&modify_flag=1"
						+ "&inv_org_id=" + urlParam(this.getParam("inv_org_id"))
						+ "&can_update=Y"
						+ "&item_id=" + urlParam(this.getParam("item_id"))
						+ "&item_category_id=" + urlParam(this.getParam("item_category_id"))
						+ "&item_category_name=" + urlParam(this.getParam("item_category_name"))
						+ "&item_category_linked_code=" + urlParam(this.getParam("item_category_linked_code"))
						+ "&item_category_linked_desc=" + urlParam(this.getParam("item_category_linked_desc"))
						+ "'"  
						);
			} else {
				SQLConnection.closeRollback(conn);
				forward.error(prs.getOutMessage("x_msg"));
			}

		} catch (Exception ex) {
			// conn may still be null here if sqlc.create() itself failed.
			SQLConnection.closeRollback(conn);
			log.error("execute() Exception", ex);
			forward.exception(ex);
		} finally {
			// 关闭外部连接对象
			SQLConnection.closeConn(conn);
		}
	}

	/**
	 * String.valueOf turns a null value into the text "null" before it is encoded. Spaces become
	 * "+", so "a b" is encoded as "a+b".
	 */
	private static String urlParam(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
}
