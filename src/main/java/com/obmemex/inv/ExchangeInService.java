/*
 * Carries out the exchange-in of serial-numbered items: listChangeIn turns exchange-out serial
 * records into CmccItemSerStatusVo rows, and transChangeIn swaps each outbound serial for its
 * inbound one. transChangeIn first rejects the batch if any inbound serial is already in
 * cmcc_item_serial_status. For each row it then calls the Mis_hh procedure through se1 on its own
 * connection, and updates the status and transaction tables through se. It commits both only after
 * every row succeeds. The msg field carries failure text back to the caller after transChangeIn.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.InvItem;
import com.obmemex.oa.objects.InvItemSerial;
import com.obmemex.oa.objects.InvItemSerialList;
import com.obmemex.oa.objects.MobileAPI;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLRecordSet;

import java.sql.Connection;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExchangeInService {
	/**
	 * Failure text for the caller. It starts empty and is set on a duplicate serial or when a
	 * helper catches a database error.
	 */
	private String msg = "";
	
    private static Log log = LogFactory.getLog(ExchangeInService.class);

	/**
	 * 根据vendor所对应的换出单据和日期查到相关的进行换入操作
	 * @param vo 换入查询条件
	 * @param profile 登录用户的profile 
	 * @return
	 * @throws Exception
	 */
	public List listChangeIn(CmccItemSerStatusVo vo, Profile profile,String providerId)throws Exception{
		InvItemSerialList listObject = null;
		InvItemSerial itemSerialObj;
		List resultList = null;
			        
		// Criteria are the user's inventory org, the outbound sub-inventory and date range from
		// vo, and the given provider.
		listObject = InvItemSerialList.getExchangeOutSerialList(profile.getInvOrgID(),vo.getOutSubInvCode(), providerId,vo.getOutDateFrom(), vo.getOutDateTo());
		resultList = new Vector();
		if((listObject !=null) && (listObject.size()>0)){
			for(int i=0; i<listObject.size(); i++){
				CmccItemSerStatusVo cmccItSerStaVo = new CmccItemSerStatusVo();
				itemSerialObj = (InvItemSerial) listObject.get(i);
                
				String transDate=PubFunc.toTrim(itemSerialObj.getValue("TRANSACTION_DATE"));
				// Cuts off a midnight time part: a value such as "D 00:00:00.0" becomes "D " with
				// its space kept, while any other time is kept whole.
				if (transDate.indexOf("00:00:00.0")!=-1)
				{
					transDate = transDate.substring(0,transDate.indexOf("00:00:00.0"));
				}
				cmccItSerStaVo.setOutDate(transDate);
				cmccItSerStaVo.setOutSerialNo(PubFunc.toTrim(itemSerialObj.getValue("SERIAL_NO")));
				cmccItSerStaVo.setTransReason(PubFunc.toTrim(itemSerialObj.getValue("TRANSACTION_REASON")));
				cmccItSerStaVo.setInvItemId(PubFunc.toTrim(itemSerialObj.getValue("inventory_item_id")));
				cmccItSerStaVo.setItemCode(PubFunc.toTrim(itemSerialObj.getValue("item_segment1")));
				cmccItSerStaVo.setItemDesc(PubFunc.toTrim(itemSerialObj.getValue("item_description")));
				cmccItSerStaVo.setInsubInvCode(PubFunc.toTrim(itemSerialObj.getValue("invItemSerial")));
                
				resultList.add(cmccItSerStaVo);
			}
		}
		// Never null: an empty Vector when nothing matches.
		return resultList;
	}
    /**
     *根据vendor所对应的换出单据对换出单据进行查询
     * @param vo
     * @param profile 用户的 profile
     * @return
     */
    public List listExchangeOut(CmccItemSerStatusVo vo, Profile profile){
			 // Runs no query and returns a new empty list whatever the arguments.
			 List resultList = new Vector();
			return  resultList;
		}

    // 转义SQL字符串常量中的单引号
    private static String escapeSql(String value) {
        // Doubles single quotes so a value stays inside its quoted SQL literal; for example A'B is
        // written as 'A''B'. Null stays null.
        return value == null ? null : value.replace("'", "''");
    }

	//执行换入操作，失败时回滚；同时更新cmcc_item_serial_status和CMCC_SERIAL_TRANSACTIONS表
      public boolean transChangeIn(CmccItemSerStatusVo[] vo, Profile profile, String docNum, String providerId,String out_sub_inv_code)
          throws Exception {
        boolean flag = false;

        // An empty batch counts as success and opens no connection.
        if (vo == null || vo.length <= 0) return true;

        boolean statusFlag = false;
        boolean transFlag = false;

        SQLExcute se = null;
        Connection conn = null;
        SQLExcute se1 = null;
        try {
            se = new SQLExcute();

            // The procedure calls run on this separate connection through se1, while the table
            // updates run on se, so the two are committed and rolled back separately.
            conn = new SQLConnection().createSQLServerConn();
            se1 = new SQLExcute(conn);
            String sn = "";
            String sql =
                  "select SERIAL_NO from cmcc_item_serial_status where serial_no in (";
                for (int i = 0; i < vo.length; i++) {
                    if ( !PubFunc.toTrim(vo[i].getInSerialNo()).equals("")) {
                  sql += "'" + escapeSql(vo[i].getInSerialNo()) +
                      "',";
                    }
                }
              // Blank inbound serials are left out of the list, and the trailing empty literal
              // follows the last comma and keeps the list valid when every serial is blank. For
              // serials A and B the list reads ('A','B','').
              sql += "'')";
            MsgBean.debugPrint("ExchangeInService: sql=" + sql);
            SQLRecordSet srs = new SQLRecordSet(se.conn);
            srs._execQuery(sql);
            // Collects every inbound serial already on record, space-separated, for the message
            // below.
            if (srs.gotoLine(1)) {
              do {
                if (srs.getString("SERIAL_NO") != null) {
                  sn +=
                      (srs.getString("SERIAL_NO") + " ");
                }
              }while (srs.next());
            }
            srs.close();
            MsgBean.debugPrint("ExchangeInService: sn=" + sn);
            // Any serial already on record stops the whole batch before any procedure call or
            // update.
            if (! (sn.trim().equals(""))) {
              setMsg("序列号 " + sn + " 已经在库存中...");
                se.close();
                se1.close();
              return false;
            }
            for (int i = 0; i < vo.length; i++) {
              // Rows with a blank inbound serial are skipped here too, matching the duplicate
              // check.
              if ( !PubFunc.toTrim(vo[i].getInSerialNo()).equals("")) {
                CmccItemSerStatusVo cmccItSerStaVo = vo[i];

                MsgBean.debugPrint("\nnExchangeInService: 开始调用手机平台的api ");
                //1、调用第三方接口
                if (! (callThirdPartyAPI(cmccItSerStaVo, profile, se1, docNum, providerId,out_sub_inv_code))) {
                    MsgBean.debugPrint("\nnExchangeInService: 调用手机平台的api 失败");
                    // A false result from any of the three steps rolls back both executors and
                    // ends the batch with false.
                    se._rollback();
                    se.close();
                    se1._rollback();
                    se1.close();
                    return false;
                }
                  MsgBean.debugPrint("\nnExchangeInService: 调用手机平台的api 成功");
                //2、更新cmcc_item_serial_status表
                if (! (updateCmccISStatus(cmccItSerStaVo, profile, se))) {
                    se._rollback();
                    se.close();
                    se1._rollback();
                    se1.close();
                    return false;
                }

                //3、更新cmcc_serial_transactions
                if (! (updateCmccSerTrans(cmccItSerStaVo, profile, se))) {
                    se._rollback();
                    se.close();
                    se1._rollback();
                    se1.close();
                    return false;
                }
              }
            }
            // Both flags are set only after the loop completes, so true is returned only when
            // every non-blank row passed all three steps.
            statusFlag = true;
            transFlag = true;
            se._commit();
            se1._commit();
              MsgBean.debugPrint("\nnExchangeInService: commit");

        } catch (Exception ex) {
            // An exception rolls back both executors and is rethrown, so the caller gets no false
            // result in that case. The finally block still closes both executors and the
            // connection.
            if (se != null) {
                se._rollback();
            }
            
            if(se1 != null){
              se1._rollback();
            }
            log.info("ex is:" + ex.getMessage());
            ex.printStackTrace();
            throw ex;
        } finally {
            if (se != null)
                se.close();
            if(se1 != null){
              se1.close();
            }
            if(conn != null){
              conn.close();
            }
        }

        flag = statusFlag && transFlag;
        return flag;
    }

    private boolean callThirdPartyAPI(CmccItemSerStatusVo vo,
                                      Profile profile,
                                      SQLExcute se1,String docNum, String providerId,String out_sub_inv_code)
        throws Exception {
        boolean flag = false;
        // Org id sent to the procedure, looked up from the user's inventory org and the outbound
        // sub-inventory.
        String ifOrgID = MobileAPI.getMobileOrg(profile.getInvOrgID(),
                                                out_sub_inv_code,
                                                null);
        String itemID =PubFunc.toTrim(vo.getInvItemId());
        String sql = "";
        
        // 物料有ATTRIBUTE15时以其代替物料id
        InvItem invItem = new InvItem(profile.getInvOrgID(),itemID);
        if(invItem!=null && invItem.getValue("ATTRIBUTE15")!=null){
            itemID =invItem.getValue("ATTRIBUTE15");    
        }
        
        // Arguments go in a fixed order: document number, org id, provider, item, outbound serial,
        // inbound serial, employee id and reason, each quoted after escapeSql.
        sql += "{call Mis_hh( '";
        sql += escapeSql(docNum) +
            "', ";
        sql += ("'" + escapeSql(ifOrgID) + "', ");
        sql += ("'" + escapeSql(providerId) + "', ");
        sql += ("'" + escapeSql(itemID) + "', ");
        sql += ("'" + escapeSql(PubFunc.toTrim(vo.getOutSerialNo())) +
                "', ");
        sql += ("'" + escapeSql(PubFunc.toTrim(vo.getInSerialNo())) +
                "', ");
        //登录者id
        sql += ("'" + escapeSql(profile.getEmployeeID()) + "', ");
        sql += ("'" + escapeSql(vo.getTransReason()) + "')}");

        MsgBean.debugPrint("\nnExchangeInService: sql = " + sql);

        try
        {
            flag = se1.execProcedure(sql, false,null);
        }
        catch(Exception ex)
        {
            // On error the message is stored in msg for the caller, and the exception is rethrown
            // after se1 is closed.
            se1.close();
            log.info("ex is:" + ex.getMessage());

            setMsg(ex.getMessage());
            ex.printStackTrace();
            throw ex;
        }
        MsgBean.debugPrint("\nnExchangeInService: flag = " + flag);
        return flag;
    }

    private boolean updateCmccISStatus(CmccItemSerStatusVo vo,Profile profile,SQLExcute se)throws Exception{
      boolean flag = false;
      String sql = "";
      // The status row is found by the outbound serial and rewritten to carry the inbound serial,
      // with quantity 1, status 5 and today's date with the time cut off.
      sql = "update cmcc_item_serial_status set QUANTITY=1 , status=5 " +
          " , SERIAL_NO='" + escapeSql(PubFunc.toTrim(vo.getInSerialNo())) + "' "+
          " , TRANSACTION_DATE=to_date(to_char(sysdate,'yyyy-mm-dd'), 'yyyy-mm-dd')" +
          " where SERIAL_NO='" + escapeSql(PubFunc.toTrim(vo.getOutSerialNo())) + "'";
      log.info("sql is:" + sql);
      try {
        // Runs on the transChangeIn executor se, which that method commits or rolls back for the
        // whole batch.
        flag = se.execSQL(sql, false);
      }
      catch (Exception ex) {
        log.info("localex is:" + ex.getLocalizedMessage());
        setMsg(ex.getMessage());
        ex.printStackTrace();
        throw ex;
      }
      return flag;
    }

    private boolean updateCmccSerTrans(CmccItemSerStatusVo vo,Profile profile,SQLExcute se)throws Exception{
      boolean flag = false;
      String sql = "update CMCC_SERIAL_TRANSACTIONS ";
      sql += " set QUANTITY=1,";
      sql += "TRANSFERED='Y',";
      sql += "TRANSACTION_TYPE='EXCHANGEIN',";
      sql += "EXCHANGE_ITEM_SERIAL='" + escapeSql(PubFunc.toTrim(vo.getInSerialNo())) + "',";
      sql += "LAST_UPDATE_DATE=to_date(to_char(sysdate,'yyyy-mm-dd'), 'yyyy-mm-dd')";
      // Only the EXCHANGEOUT record of the outbound serial is changed. It becomes EXCHANGEIN, so
      // it no longer matches this filter afterwards.
      sql += " where ITEM_SERIAL='" + escapeSql(vo.getOutSerialNo()) + "' and TRANSACTION_TYPE='EXCHANGEOUT'";
     try {
        flag = se.execSQL(sql, false);
      }
      catch (Exception ex) {
        log.info("ex is:" + ex.getMessage());
        setMsg(ex.getMessage());
        ex.printStackTrace();
        throw ex;
      }
      return flag;
    }
      
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
