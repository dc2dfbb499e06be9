/*
 * Static helpers for the inventory application-form and transaction flow, all working through a
 * caller-supplied SQLExcute so that every statement runs on one connection and the caller keeps
 * control of commit. The application-form path saves or updates a header row, deletes old line and
 * lot rows, then inserts new line rows whose sequence ids are handed on to the lot insert. The
 * import path runs three qinv_trx_pkg functions in a fixed order (validate, copy to interface,
 * submit) and writes failure text into the HTTP session. Other helpers write per-serial status and
 * history rows, or build interface-table inserts from caller-given column lists. Most methods
 * report failure by returning false after logging, and rethrow exceptions they catch.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.InvItem;
import com.obmemex.oa.objects.InvItemList;
import com.obmemex.oa.objects.SubInventory;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLPreparedParameterList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class InvTransactionCommon
{

  /**
   * 调用qinv_trx_pkg包的API：校验临时数据、导入接口表并提交导入请求。
   */
  public static boolean callQrcvImportAPI(HttpServletRequest request, SQLExcute se,
      String transactions_batch_id, String errorMsgName[]) throws  Exception
  {
    // Enables all three steps: validate, then copy into the interface table, then submit the
    // import request.
    String s[] ={"Y", "Y", "Y"};
    return callQrcvImportAPICustomize(request,se,transactions_batch_id,errorMsgName, s);
  }
  /**
   * 调用qinv_trx_pkg包的API。
   * customize 依次对应校验数据、导入接口表、提交导入请求三个步骤，值为"Y"时执行该步骤。
   */
  public static boolean callQrcvImportAPICustomize(HttpServletRequest request, SQLExcute se,
      String transactions_batch_id, String errorMsgName[], String[] customize) throws  Exception
  {
    // raiseException always throws, so a null customize array stops here. A non-null array must
    // still have at least three entries, because indexes 0, 1 and 2 are read below.
    if(customize == null)
      raiseException("缺少参数...", "com.obmemex.inv.InvTransactionCommon: callQrcvImportAPICustomize");
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize 执行开始");

    // Failure text and the batch id go into this session so a later page can show them. Successful
    // steps leave the session untouched.
    HttpSession session = request.getSession();
    String sql = new String("");
    String sCallRtn = new String("");
    boolean bCallRtn = false;
    SQLProcedureParameterList procedureParameterList = null;
    SQLProcedureMessageList procedureMessageList = null;

    //校验数据
    if(customize[0]!=null && customize[0].equals("Y"))
    {
      // Step one. The return value and both string OUT values come back through
      // se.callReturnMessageList in the order the parameters are registered below, so this order
      // must match the placeholders.
      sql = "BEGIN ? := qinv_trx_pkg.validate_temp_data(?,?,?); END;";
      procedureParameterList = new  SQLProcedureParameterList();
      procedureParameterList.setParameter( SQLProcedureParameter.INTEGER , null, SQLProcedureParameter.OUT ); //第一个返回值
      procedureParameterList.setParameter( SQLProcedureParameter.FLOAT , transactions_batch_id, SQLProcedureParameter.IN ); //第二个参数是  transactions_batch_id
      procedureParameterList.setParameter( SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT ); //第三个是查询出错信息
      procedureParameterList.setParameter( SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT ); //第四个是查询出错信息

      MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
      MsgBean.debugPrint("\n开始调用 "+sql);

      // A false result from execProcedure means the call itself could not run. The method returns
      // at once, without reading any messages and without writing anything to the session.
      if( false == se.execProcedure(sql, false, procedureParameterList) )
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
        MsgBean.errorPrint("\n 执行API时出错："+sql);
        MsgBean.errorPrint("\n transactions_batch_id="+transactions_batch_id);
        return false;
      }
      MsgBean.debugPrint("\n调用 "+sql+"完成");
      //得到返回信息
      procedureMessageList = se.callReturnMessageList;
      // Index 0 holds the function result, and only the exact string "1" counts as success. A null
      // list leaves bCallRtn false, so the step fails with an empty message.
      if( procedureMessageList != null )
      {
        SQLProcedureMessage message = null;
        message = procedureMessageList.getMessage(0);//查询返回值(第一个返回值)
        if (message != null && message.getMessage()!= null && message.getMessage().equals("1"))
          bCallRtn = true;
        else
          bCallRtn = false;
        if (!bCallRtn)
        {
          // Index 1 holds a row reference. If it contains a hyphen, only the part before the first
          // hyphen is kept; for example "12-xyz" becomes the prefix "第 12 行，出现错误：". Without a
          // hyphen the whole value is used as the row number.
          message = procedureMessageList.getMessage(1);//读取错误信息（第二个返回的信息）
          if( message != null && message.getMessage() != null )
          {
            sCallRtn = message.getMessage();
            if(sCallRtn!=null && sCallRtn.indexOf("-") != -1)
              sCallRtn = "第 "+sCallRtn.substring(0,sCallRtn.indexOf("-"))+" 行，出现错误：";
            else
              sCallRtn = "第 "+sCallRtn+" 行，出现错误：";
          }
          // The text from index 2 is appended after a two-character backslash-n sequence, not a
          // real newline, because the Java literal "\\n" escapes the backslash.
          message = procedureMessageList.getMessage(2);//读取错误信息（第三个返回的信息）
          if( message != null && message.getMessage() != null )
            sCallRtn += "\\n"+message.getMessage();
        }
      }
      if (!bCallRtn)
      {
        // The session keys come from the caller, so errorMsgName needs at least two entries: [0]
        // receives the message and [1] receives the batch id. Each key is removed before it is set
        // again.
        session.removeAttribute(errorMsgName[0]);
        session.setAttribute(errorMsgName[0], sCallRtn);
        session.removeAttribute(errorMsgName[1]);
        session.setAttribute(errorMsgName[1], transactions_batch_id);
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
        MsgBean.errorPrint("\n"+sql);
        MsgBean.errorPrint("\nreturn: "+bCallRtn);
        MsgBean.errorPrint("\n"+sCallRtn);
        return false;
      }
      MsgBean.debugPrint("\n调用 "+sql+"成功");
    }

    //导入接口表
    if(customize[1]!=null && customize[1].equals("Y"))
    {
      // Step two uses the same parameter layout and the same "1" success rule as step one, but
      // calls the function that copies the validated batch into the interface table.
      sql = "BEGIN ? := qinv_trx_pkg.insert_data_to_interface(?,?,?); END;";
      procedureParameterList = new  SQLProcedureParameterList();
      procedureParameterList.setParameter( SQLProcedureParameter.INTEGER , null, SQLProcedureParameter.OUT ); //第一个返回值
      procedureParameterList.setParameter( SQLProcedureParameter.FLOAT , transactions_batch_id, SQLProcedureParameter.IN ); //第二个参数是  transactions_batch_id
      procedureParameterList.setParameter( SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT ); //第三个是查询出错信息
      procedureParameterList.setParameter( SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT ); //第四个是查询出错信息

      MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
      MsgBean.debugPrint("\n开始调用 "+sql);
      if( false == se.execProcedure(sql, false, procedureParameterList) )
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
        MsgBean.errorPrint("\n 执行API时出错："+sql);
        MsgBean.errorPrint("\n transactions_batch_id="+transactions_batch_id);
        return false;
      }
      MsgBean.debugPrint("\n调用 "+sql+"完成");
      //得到返回信息
      procedureMessageList = se.callReturnMessageList;
      // bCallRtn is not reset before this check. If the message list is null, the result of step
      // one decides: true only if step one ran and succeeded, otherwise false.
      if( procedureMessageList != null )
      {
        SQLProcedureMessage message = null;
        message = procedureMessageList.getMessage(0);//查询返回值(第一个返回值)
        if( message != null && message.getMessage() != null && message.getMessage().equals("1"))
          bCallRtn = true;
        else
          bCallRtn = false;
        if( !bCallRtn )
        {
          message = procedureMessageList.getMessage(1);//读取错误信息（第二个返回的信息）
          if( message != null && message.getMessage() != null)
          {
            sCallRtn = message.getMessage();
            if(sCallRtn!=null && sCallRtn.indexOf("-") != -1)
              sCallRtn = "第 "+sCallRtn.substring(0,sCallRtn.indexOf("-"))+" 行，出现错误：";
            else
              sCallRtn = "第 "+sCallRtn+" 行，出现错误：";
          }
          message = procedureMessageList.getMessage(2);//读取错误信息（第三个返回的信息）
          if( message != null && message.getMessage() != null)
            sCallRtn += "\\n"+message.getMessage();
        }
      }
      if( !bCallRtn )
      {
        // This step writes to fixed session keys, not to the names passed in errorMsgName. Pages
        // that show failures from it must read these two keys.
        session.removeAttribute("setFormInfo_errorMsg");
        session.setAttribute("setFormInfo_errorMsg", sCallRtn);
        session.removeAttribute("setFormInfo_transactions_batch_id");
        session.setAttribute("setFormInfo_transactions_batch_id", transactions_batch_id);
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
        MsgBean.errorPrint("\n "+sql);
        MsgBean.errorPrint("\nreturn: "+bCallRtn);
        MsgBean.errorPrint("\n "+sCallRtn);
        return false;
      }
      MsgBean.debugPrint("\n调用 "+sql+"成功");
    }

    //提交事务处理请求
    if(customize[2]!=null && customize[2].equals("Y"))
    {
      // Step three takes no arguments and has only the function result as an OUT value. It submits
      // whatever has already been placed in the interface table.
      sql = "BEGIN ? := qinv_trx_pkg.submit_import_request(); END;";
      procedureParameterList = new  SQLProcedureParameterList();
      procedureParameterList.setParameter( SQLProcedureParameter.INTEGER , null, SQLProcedureParameter.OUT ); //第一个返回值

      MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
      MsgBean.debugPrint("\n开始调用 "+sql);
      if( false == se.execProcedure(sql, false, procedureParameterList) )
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
        MsgBean.errorPrint("\n 执行API时出错："+sql);
        return false;
      }
      MsgBean.debugPrint("\n调用 "+sql+"完成");
      // Unlike the first two steps, success is the default here. Only an explicit "0" in message
      // index 0 makes this step fail; a null list or null message counts as success.
      bCallRtn = true;
      //得到返回信息
      procedureMessageList = se.callReturnMessageList;
      if( procedureMessageList != null )
      {
        SQLProcedureMessage message = null;
        message = procedureMessageList.getMessage(0);//查询返回值(第一个返回值)
        if( message != null && message.getMessage() != null && message.getMessage().equals("0"))
          bCallRtn = false;
      }
      if( !bCallRtn )
      {
        // On a submit failure only the batch id is stored. No message text is produced by this
        // step.
        session.removeAttribute("setFormInfo_transactions_batch_id");
        session.setAttribute("setFormInfo_transactions_batch_id", transactions_batch_id);
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize");
        MsgBean.errorPrint("\n"+sql);
        MsgBean.errorPrint("\nreturn: "+bCallRtn);
        return false;
      }
      MsgBean.debugPrint("\n调用 "+sql+"成功");
    }

    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: callQrcvImportAPICustomize 执行结束");
    // Also returns true when every customize entry is something other than "Y", because then no
    // step runs.
    return true;
  }

  /**
   * 删除指定申请单
   */
  public static boolean deleteApplyDoc(SQLExcute se, String headerID, boolean isUpdate) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: deleteApplyDoc 执行开始");
    String sql = "";
    //headerID 不为空时才删除
    if(headerID!=null && !headerID.trim().equals(""))
    {
      // With isUpdate true the header row is kept and only its lines and lot rows are removed.
      // This lets saveApplyDocHeader update the header in place and saveApplyDocLines insert fresh
      // lines afterwards.
      if(!isUpdate)
      {
        sql = "delete from qinv_approve_header where inv_approve_header_id = ?";
        if( false == execHeaderIDSQL(se, sql, headerID) )
        {
          MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: deleteApplyDoc");
          MsgBean.errorPrint("\n 执行SQL时失败：");
          MsgBean.errorPrint("\n"+sql);
          return false;
        }
      }
      //删除申请单行批项目信息（须在删除行之前，子查询依赖行表）
      sql = "delete from qinv_approve_lines_lot where inv_approve_line_id in ";
      // The lot rows are found through the lines table by header id. Once the lines are deleted
      // this subquery matches nothing, so this delete must run before the next one.
      sql += "(select inv_approve_line_id from qinv_approve_lines where inv_approve_header_id = ?)";
      if( false == execHeaderIDSQL(se, sql, headerID) )
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: deleteApplyDoc");
        MsgBean.errorPrint("\n 执行SQL时失败：");
        MsgBean.errorPrint("\n"+sql);
        return false;
      }
      //删除申请单行表单信息
      sql = "delete from qinv_approve_lines where inv_approve_header_id = ?";
      if( false == execHeaderIDSQL(se, sql, headerID) )
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: deleteApplyDoc");
        MsgBean.errorPrint("\n 执行SQL时失败：");
        MsgBean.errorPrint("\n"+sql);
        return false;
      }
    }
    else
    {
      // A null or blank headerID only logs the problem and returns true, so callers see success
      // while nothing has been deleted.
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: deleteApplyDoc");
      MsgBean.errorPrint("\n 缺少传入参数：headerID-->"+headerID);
      return true;
    }
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: deleteApplyDoc 执行结束");
    return true;
  }

  /**
   * Prepares the statement, then binds the trimmed headerID as the single INTEGER parameter and
   * executes it. Returns false if either step fails. headerID must be non-null; deleteApplyDoc
   * checks this before calling.
   */
  private static boolean execHeaderIDSQL(SQLExcute se, String sql, String headerID) throws Exception
  {
    if(!se.createPreparedSQL(sql))
      return false;
    SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();
    preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, headerID.trim() );
    return se._execPreparedSQL( preparedParameterList );
  }

  /**
   * 获取库存地点属性，返回 ATTRIBUTE1|ATTRIBUTE2
   */
  public static String getAttribute14SubInv(String invOrgID, String invSubInvName)
  {
    String attribute1 = "";
    String attribute2 = "";
    try
    {
      // The SubInventory constructor loads the row for this organization and subinventory name. A
      // null attribute leaves its part of the result as an empty string.
      SubInventory subInventory = new SubInventory(invOrgID,invSubInvName);
      if(subInventory != null && subInventory.getValue("ATTRIBUTE1") != null)
        attribute1 = subInventory.getValue("ATTRIBUTE1");
      if(subInventory != null && subInventory.getValue("ATTRIBUTE2") != null)
        attribute2 = subInventory.getValue("ATTRIBUTE2");
    }
    catch(Exception e)
    {
      // On any exception the result is an empty string with no "|" in it, so a caller that splits
      // on "|" gets one element instead of two.
      return "";
    }
    // Always two parts joined by "|". For example, ATTRIBUTE1 "X" with ATTRIBUTE2 null gives "X|",
    // and both null gives just "|".
    return attribute1+"|"+attribute2;
  }

  /**
   * 获取物料在库存地点中的现有量
   */
  public static String getItemOnHandNumber(String invOrgID, String invSubInvName, String invLocatorID, String invItemID)
  {
    String onHandNumber = "";
    try
    {
      // Looks up the item in the organization, then asks for its on-hand quantity in the given
      // subinventory and locator. Whatever getItemOnHand returns is passed through unchanged.
      InvItem invItem = new InvItem(invOrgID, invItemID);
      onHandNumber = invItem.getItemOnHand(invSubInvName, invLocatorID);
      return onHandNumber;
    }
    catch(Exception e)
    {
      // Any failure during the lookup reports "0" instead of an error, so callers cannot tell a
      // failed lookup from a real zero.
      return "0";
    }
  }

  /**
   * 作用：抛出异常
   */
  public static void raiseException(String theExceptionMsg, String functionName) throws Exception{
    // Logs the function name and the message, then always throws a plain Exception carrying the
    // message. The method never returns normally.
    MsgBean.errorPrint("\n "+functionName);
    MsgBean.errorPrint("\n "+theExceptionMsg);
    Exception theException = new Exception(theExceptionMsg);
    throw(theException);
  }

  /**
   * 保存申请单头表
   */
  public static boolean saveApplyDocHeader(SQLExcute se, String userID, String headerID, String opType, String docType, String docNum, String docDesc, String applyDate, String opOrgID, String toInvOrgID, String toSubinvName, String fromInvOrgID, String fromSubinvName, boolean isUpdate) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocHeader 执行开始");

    String sql = "";
    // Null organization ids become empty strings so that the trim() calls below do not throw. The
    // subinventory names are bound as given, without trimming.
    if(fromInvOrgID==null) fromInvOrgID = "";
    if(toInvOrgID==null) toInvOrgID = "";
    SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();
    // An update changes only the description and the from/to organization and subinventory. Doc
    // type, number and date stay as they were first inserted. headerID is bound last to match the
    // where clause.
    if(isUpdate)
    {
      sql = "update qinv_approve_header set doc_desc=?, "
          +" to_organization_id=?, to_subinv_name=?, "
          +" from_organization_id=?, from_subinv_name=? "
          +"where inv_approve_header_id = ?";
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, docDesc );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, toInvOrgID.trim() );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, toSubinvName );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromInvOrgID.trim() );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromSubinvName );
      preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, headerID );
    }
    else
    {
      // An insert needs 13 bound values in the column order below. applyDate must be in yyyy-mm-dd
      // form for to_date, opType is stored in doc_item_type, and both date columns use sysdate.
      sql = "insert into qinv_approve_header ( "
          +" inv_approve_header_id, doc_type, doc_number, "
          +" doc_desc, doc_date, "
          +" to_organization_id, to_subinv_name, "
          +" from_organization_id, from_subinv_name, "
          +" org_id, doc_item_type, "
          +" last_update_date, last_updated_by, creation_date, created_by "
          +") values ( "
          +" ?, ?, ?, "
          +" ?, to_date(?, 'yyyy-mm-dd'), "
          +" ?, ?, "
          +" ?, ?, "
          +" ?, ?, "
          +" sysdate, ?, sysdate, ? "
          +") ";
      preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, headerID );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, docType );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, docNum );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, docDesc );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, applyDate );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, toInvOrgID.trim() );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, toSubinvName );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromInvOrgID.trim() );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromSubinvName );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, opOrgID );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, opType );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );
      preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );
    }
    MsgBean.debugPrint("com.obmemex.inv.InvTransactionCommon: saveApplyDocHeader sql:");
    MsgBean.debugPrint(sql);
    // Short-circuit evaluation means the statement runs only if preparing it succeeded. Either
    // failure returns false, and no commit or rollback is done here.
    if( false == se.createPreparedSQL(sql) || false == se._execPreparedSQL( preparedParameterList ) )
    {
      MsgBean.errorPrint("com.obmemex.inv.InvTransactionCommon: saveApplyDocHeader exceptions:");
      MsgBean.errorPrint(sql);
      return false;
    }
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocHeader 执行结束");
    return true;
  }

  /**
   * 保存申请单行表
   */
  public static boolean saveApplyDocLines(SQLExcute se, String userID, String headerID, String opType, String toInvOrgID, String toSubinvName, String fromInvOrgID, String fromSubinvName, String itemID[], String num[], String toLocator[], String fromLocator[], String transNum[], String sn[], String pic[], String picNum[], String reason[], String providerID[]) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocLines 执行开始");

    String sql = "";
    SQLRecordSet srs = null;
    // A null itemID array saves no lines and no lot rows and reports success.
    if(itemID==null) return true;
    MsgBean.debugPrint("\n 执行 saveApplyDocLines 开始：");

    // One shared array of empty strings, one per item, replaces any missing optional column arrays
    // so that they can be indexed like itemID. num, transNum, sn, pic and picNum get no such
    // default.
    String[] setNull = new String[itemID.length];
    for(int i=0; i<itemID.length; i++)
      setNull[i] = "";
    if(toLocator==null) toLocator = setNull;
    if(fromLocator==null) fromLocator = setNull;
    if(reason==null) reason = setNull;
    if(providerID==null) providerID = setNull;
    if(fromInvOrgID==null) fromInvOrgID = "";
    if(toInvOrgID==null) toInvOrgID = "";

    String lineID[] = new String[itemID.length];

    sql = "select qinv_approve_line_s.nextval from dual";
    MsgBean.debugPrint("\n sql = "+sql);
    // One line id is taken from qinv_approve_line_s per item before any insert, each through its
    // own record set that is closed right away. lineID[i] therefore stays aligned with itemID[i].
    for(int i=0; i<itemID.length; i++)
    {
      srs = new SQLRecordSet(se.conn);
      MsgBean.debugPrint("\n srs = "+srs);
      // Any result other than exactly one row closes the record set and returns false, before any
      // line has been inserted.
      if( srs._execQuery(sql) != 1 )
      {
        srs._close();
        return false;
      }
      lineID[i] = srs.getString(1);
      srs._close();
      MsgBean.debugPrint("\n lineID["+i+"] = "+lineID[i]);
    }

    sql = "insert into qinv_approve_lines ( "
        +" inv_approve_header_id, inv_approve_line_id, inventory_item_id, "
        +" req_quantity, transaction_quantity, reason, mobile_provider, "
        +" rcv_inv_org_id, rcv_subinv_code, rcv_loc_id, "
        +" issue_inv_org_id, issue_subinv_code, issue_loc_id, "
        +" last_update_date, last_updated_by, creation_date, created_by "
        +") values ( "
        +" ?, ?, ?, "
        +"?, ?, ?, ?, "
        +" ?, ?, ?, "
        +" ?, ?, ?, "
        +" sysdate, ?, sysdate, ? "
        +") ";

    MsgBean.debugPrint("\n sql = "+sql);
    // The insert is prepared once here, and each row below only binds new values and executes the
    // same statement.
    if(!se.createPreparedSQL(sql))
    {
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocLines");
      MsgBean.errorPrint("\n 执行 Prepared SQL 时失败：");
      MsgBean.errorPrint("\n"+sql);
      return false;
    }

    MsgBean.debugPrint("\n 执行 Prepared SQL 完成 ");
    // Loops over num, which must be at least as long as itemID. Rows whose quantity is blank or
    // "0" are skipped, but their line ids have already been taken from the sequence.
    for(int i=0; i<num.length; i++)
    {
      if(num[i]!=null && !num[i].trim().equals("") && !num[i].trim().equals("0"))
      {
        SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();
        preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, headerID );
        preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, lineID[i] );
        preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, itemID[i] );
        // Both the requested and the transaction quantity are bound as DOUBLE, so a value such as
        // "2.5" is accepted here.
        preparedParameterList.setParameter( SQLPreparedParameter.DOUBLE, num[i] );
        preparedParameterList.setParameter( SQLPreparedParameter.DOUBLE, transNum[i] );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, reason[i] );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, providerID[i] );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, toInvOrgID.trim() );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, toSubinvName );
        preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, toLocator[i] );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromInvOrgID.trim() );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromSubinvName );
        preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, fromLocator[i] );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );
        preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );

        if(!se._execPreparedSQL( preparedParameterList ))
        {
          MsgBean.errorPrint("\n com.obmemex.inv.InvTransactionCommon: saveApplyDocLines");
          MsgBean.errorPrint("\n 执行 Prepared SQL 时失败：");
          MsgBean.errorPrint("\n"+sql);
          MsgBean.errorPrint("lineID["+i+"]="+lineID[i]);
          MsgBean.errorPrint("itemID["+i+"]="+itemID[i]);
          MsgBean.errorPrint("num["+i+"]="+num[i]);
          MsgBean.errorPrint("transNum["+i+"]="+transNum[i]);
          MsgBean.errorPrint("reason["+i+"]="+reason[i]);
          MsgBean.errorPrint("providerID["+i+"]="+providerID[i]);
          MsgBean.errorPrint("toLocator["+i+"]="+toLocator[i]);
          MsgBean.errorPrint("fromLocator["+i+"]="+fromLocator[i]);
          return false;
        }
      }
    }
    MsgBean.debugPrint("\n 执行 Prepared SQL 完成 ");

    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocLines 执行结束");
    // The lot rows are written with the same line ids, the source location and the per-item serial
    // or lot data. The overall result is whatever saveApplyDocLinesLot returns.
    return saveApplyDocLinesLot(se, userID, fromInvOrgID, fromSubinvName, opType, lineID, itemID, fromLocator, transNum, sn, pic, picNum);
  }
  /**
   * 保存申请单批项目表
   */
  public static boolean saveApplyDocLinesLot(SQLExcute se, String userID, String fromInvOrgID, String fromSubinvName, String opType, String lineID[], String itemID[], String fromLocator[], String transNum[], String sn[], String pic[], String picNum[]) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocLinesLot 执行开始");

    String sql = "";
    String lineSN[] = null;
    String linePIC[] = null;
    String linePICNum[] = null;
    if(fromInvOrgID==null) fromInvOrgID = "";

    // Each lot row records the source organization, subinventory and locator together with the
    // item and either one serial number or one lot with its quantity.
    sql = "insert into qinv_approve_lines_lot ("
        +" inv_approve_line_id, "
        +" issue_inv_org_id, issue_subinv_code, issue_loc_id, "
        +" inventory_item_id, serial_lot_no_from, serial_lot_quantity, "
        +" last_update_date, last_updated_by, creation_date, created_by "
        +") values ( "
        +" ?, ?, ?, ?, "
        +"?, ?, ?, "
        +" sysdate, ?, sysdate, ? "
        +") ";

    if(!se.createPreparedSQL(sql))
    {
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocLinesLot");
      MsgBean.errorPrint("\n 执行 Prepared SQL 时失败：");
      MsgBean.errorPrint("\n "+sql);
      return false;
    }
    MsgBean.debugPrint("\n 执行 Prepared SQL 完成：");
    MsgBean.debugPrint("\n "+sql);
    for(int i=0; i<itemID.length; i++)
    {
      // For "mobile", sn[i] is a comma-separated list of serial numbers and every non-blank serial
      // becomes its own row. Any other opType uses the lot and lot-quantity columns instead.
      if(opType!=null && opType.equals("mobile")) //移动终端
      {
        if(sn[i]!=null && !sn[i].trim().equals(""))
        {
          lineSN = PubFunc.split(sn[i], ",");
          for(int j=0; j<lineSN.length; j++)
          {
            if(lineSN[j]!=null && !lineSN[j].trim().equals(""))
            {
              SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, lineID[i] );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromInvOrgID );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromSubinvName );
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, fromLocator[i] );
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, itemID[i] );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, lineSN[j] );
              // A serial row always carries quantity 1. For example, sn[i] = "S1,,S2" gives two
              // rows, because the empty middle entry is skipped.
              preparedParameterList.setParameter( SQLPreparedParameter.DOUBLE, "1" );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );

              MsgBean.debugPrint("lineID["+i+"]="+lineID[i]);
              MsgBean.debugPrint("fromLocator["+i+"]="+fromLocator[i]);
              MsgBean.debugPrint("itemID["+i+"]="+itemID[i]);
              MsgBean.debugPrint("lineSN["+i+"]="+lineSN[j]);
              MsgBean.debugPrint("quantity["+i+"]=1");

              if(!se._execPreparedSQL( preparedParameterList ))
              {
                MsgBean.errorPrint("\n com.obmemex.inv.InvTransactionCommon: saveApplyDocLinesLot");
                MsgBean.errorPrint("\n 执行 Prepared SQL 时失败：");
                MsgBean.errorPrint("\n"+sql);
                MsgBean.errorPrint("lineID["+i+"]="+lineID[i]);
                MsgBean.errorPrint("fromLocator["+i+"]="+fromLocator[i]);
                MsgBean.errorPrint("itemID["+i+"]="+itemID[i]);
                MsgBean.errorPrint("lineSN["+i+"]="+lineSN[j]);
                return false;
              }
            }
          }
        }
      }
      else
      {
        // Items with a blank transaction quantity get no lot rows in this branch.
        if(transNum[i]==null||transNum[i].trim().equals("")) continue;
        if(pic[i]==null) pic[i] = "";
        if(picNum[i]==null) picNum[i] = "";
        // When no lot quantities are given, the whole transaction quantity is used as one entry.
        // These defaults are written back into the caller's pic and picNum arrays.
        if(picNum[i].trim().equals("")) picNum[i] = transNum[i];
        MsgBean.debugPrint("pic["+i+"]="+pic[i]);
        MsgBean.debugPrint("picNum["+i+"]="+picNum[i]);
        // Lots and quantities are paired by position. For example, pic "L1,L2" with picNum "3,2"
        // gives rows (L1, 3) and (L2, 2). pic must have at least as many entries as picNum.
        linePIC = PubFunc.split(pic[i], ",");
        linePICNum = PubFunc.split(picNum[i], ",");
        for(int j=0; j<linePICNum.length; j++)
        {
          // A blank quantity entry skips its lot, so "3,,2" still writes only two rows.
          if(linePICNum[j].trim().equals("")) continue;
          {
            SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();
            preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, lineID[i] );
            preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromInvOrgID );
            preparedParameterList.setParameter( SQLPreparedParameter.STRING, fromSubinvName );
            preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, fromLocator[i] );
            preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, itemID[i] );
            preparedParameterList.setParameter( SQLPreparedParameter.STRING, linePIC[j] );
            preparedParameterList.setParameter( SQLPreparedParameter.DOUBLE, linePICNum[j] );
            preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );
            preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );

            MsgBean.debugPrint("\n"+sql);
            MsgBean.debugPrint("lineID["+i+"]="+lineID[i]);
            MsgBean.debugPrint("fromLocator["+i+"]="+fromLocator[i]);
            MsgBean.debugPrint("itemID["+i+"]="+itemID[i]);
            MsgBean.debugPrint("linePIC["+i+"]="+linePIC[j]);
            MsgBean.debugPrint("linePICNum["+i+"]="+linePICNum[j]);

            if(!se._execPreparedSQL( preparedParameterList ))
            {
              MsgBean.errorPrint("\n com.obmemex.inv.InvTransactionCommon: saveApplyDocLinesLot");
              MsgBean.errorPrint("\n 执行 Prepared SQL 时失败：");
              return false;
            }
          }
        }
      }
    }
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: saveApplyDocLinesLot 执行结束 true");
    return true;
  }

  /**
   * 调用qinv_trx_pkg包的API，提交事务处理请求
   */
  public static boolean submitRetRequest(HttpServletRequest request, SQLExcute se, String invOrgID, String errorMsgName) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: submitRetRequest 执行开始");

    HttpSession session = request.getSession();
    String sql = new String("");
    String sCallRtn = new String("");
    boolean bCallRtn = false;

    //提交事务处理请求
    sql = "qinv_trx_pkg.submit_ret_request(?,?,?)";
    SQLProcedureParameterList procedureParameterList = new  SQLProcedureParameterList();
    procedureParameterList.setParameter( SQLProcedureParameter.INTEGER , invOrgID, SQLProcedureParameter.IN );
    procedureParameterList.setParameter( SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT ); //第一个返回值
    procedureParameterList.setParameter( SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT ); //第二个返回值（返回信息）

    // A false result means the procedure call could not run. The method returns without rollback
    // and without writing to the session.
    bCallRtn = se.execProcedure(sql, false, procedureParameterList);
    if(!bCallRtn)
    {
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: submitRetRequest");
      MsgBean.errorPrint("\n 执行API时出错："+sql);
      MsgBean.errorPrint("\n invOrgID="+invOrgID);
      return false;
    }
    //得到返回信息
    SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
    if( procedureMessageList != null )
    {
      SQLProcedureMessage message = null;
      message = procedureMessageList.getMessage(0);//查询返回值(第一个返回值)
      // Here "0" is the success code, and any other non-null first value is treated as failure.
      if( message != null && message.getMessage() != null && !message.getMessage().equals("0"))
        bCallRtn = false;
      message = procedureMessageList.getMessage(1);//读取错误信息（第二个返回的信息）
      if( message != null && message.getMessage() != null)
      {
        sCallRtn = message.getMessage();
        MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: doReturnCheckOut");
        MsgBean.debugPrint("\n 执行API时出返回："+sql);
        MsgBean.debugPrint("return: \n" + sCallRtn);
      }
    }
    if(!bCallRtn)
    {
      // The message always starts with a fixed failure prefix, followed by two literal backslash-n
      // pairs and the procedure's text.
      sCallRtn = "提交事务处理请求失败！" + (sCallRtn == null?"":"\\n\\n"+sCallRtn);
      // On failure this rolls back and closes the caller's SQLExcute before returning, so the
      // caller must not use se again after a false result.
      se._rollback();
      se.close();
      session.removeAttribute(errorMsgName);
      session.setAttribute(errorMsgName, sCallRtn);
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: doReturnCheckOut");
      MsgBean.errorPrint("\n 执行API时失败："+sql);
      MsgBean.errorPrint("\n invOrgID="+invOrgID);
      MsgBean.errorPrint("return: \n" + sCallRtn);
      return false;
    }

    MsgBean.debugPrint("\n 提交事务处理请求成功："+sql);

    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: submitRetRequest 执行结束");
    return true;
  }

  /**
   * 更新 cmcc_item_serial_status 表 status、organization_id、subinventory_code、locator_id
   * @param transDate  事务日期(yyyy-mm-dd)，为null时取sysdate
   * @param quantity  写入的数量
   * @param status 写入的状态
   */
  public static boolean updateCmccSNStatus(SQLExcute se, String userID, String transDate, String quantity, String status, String[][] paramArrays) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: updateCmccSNStatus 执行开始");

    int i = 0;
    int j = 0;
    String _sn[] = null;

    // quantity and status are pasted into the SQL text instead of being bound. With transDate null
    // the statement uses sysdate and has five placeholders; otherwise it uses to_date and has six.
    String sql = "update cmcc_item_serial_status set "
                 +" organization_id = ?, subinventory_code = ?, locator_id = ?, "
                 +" quantity = "+quantity+", status = "+status+", "
                 +" last_update_date = sysdate, last_updated_by = ?, "
                 +" transaction_date="+(transDate==null?" sysdate ":" to_date(?,'yyyy-mm-dd') ")
                 +"where serial_no = ?";
    try
    {
      if(!se.createPreparedSQL(sql))
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
        MsgBean.errorPrint("\nupdateCmccSNStatus createPreparedSQL时出错：");
        MsgBean.errorPrint("\n"+sql);
        return false;
      }
      //-- paramArrays
      //0: 仅用于确定行数
      //1: 数量，为空或为0时跳过该行
      //2: organization_id
      //3: subinventory_code
      //4: locator_id
      //5: 序列号列,以逗号分隔,每个序列号更新一条.
      for(i=0; i<paramArrays[0].length; i++)
      {
        // A row is used only when its quantity (column 1) is non-blank and not "0" and its serial
        // list (column 5) is not null. The row count comes from column 0.
        if(paramArrays[1][i]!=null && !paramArrays[1][i].equals("") && !paramArrays[1][i].equals("0") && paramArrays[5][i]!=null)
        {
          _sn = PubFunc.split(paramArrays[5][i], ",");
          for(j=0; j<_sn.length; j++)
          {
            if(!_sn[j].trim().equals(""))
            {
              SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();

              // Values are bound in placeholder order: organization, subinventory, locator, user,
              // then the optional date and finally the serial in the where clause. A null column 4
              // binds the locator as null for every row.
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, paramArrays[2][i] );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, paramArrays[3][i] );
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, (paramArrays[4]!=null?paramArrays[4][i]:null) );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );
              // The date is bound only when the SQL uses to_date, which keeps the number of
              // parameters equal to the number of placeholders.
              if(transDate!=null)
                preparedParameterList.setParameter( SQLPreparedParameter.STRING, transDate );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, _sn[j] );

              MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: ");
              MsgBean.debugPrint("\nupdateCmccSNStatus 执行PreparedSQL：");
              MsgBean.debugPrint("\n"+sql);
              MsgBean.debugPrint("\n organization_id   ="+paramArrays[2][i]);
              MsgBean.debugPrint("\n subinventory_code ="+paramArrays[3][i]);
              MsgBean.debugPrint("\n locator_id        ="+(paramArrays[4]!=null?paramArrays[4][i]:null));
              MsgBean.debugPrint("\n serial_no         ="+_sn[j]);

              // Each non-blank serial updates every status row with that serial_no. The first
              // failed execution returns false, and updates already made are left for the caller
              // to commit or roll back.
              if(!se._execPreparedSQL( preparedParameterList ))
              {
                MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
                MsgBean.errorPrint("\nupdateCmccSNStatus 执行PreparedSQL时出错：");
                MsgBean.errorPrint("\n"+sql);
                MsgBean.errorPrint("\n organization_id   ="+paramArrays[2][i]);
                MsgBean.errorPrint("\n subinventory_code ="+paramArrays[3][i]);
                MsgBean.errorPrint("\n locator_id        ="+(paramArrays[4]!=null?paramArrays[4][i]:null));
                MsgBean.errorPrint("\n serial_no         ="+_sn[j]);
                return false;
              }
            }
          }
        }
      } //-- end for
    }//-- end try
    catch(Exception ex)
    {
      // Logs the row and serial indexes reached when the exception happened, then rethrows it to
      // the caller.
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
      MsgBean.errorPrint("\nupdateCmccSNStatus 异常：");
      MsgBean.errorPrint("\n"+sql);
      MsgBean.errorPrint("\n organization_id   ="+paramArrays[2][i]);
      MsgBean.errorPrint("\n subinventory_code ="+paramArrays[3][i]);
      MsgBean.errorPrint("\n locator_id        ="+(paramArrays[4]!=null?paramArrays[4][i]:null));
      MsgBean.errorPrint("\n serial_no         ="+_sn[j]);
      MsgBean.errorPrint(ex.toString());
      throw ex;
    }
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: updateCmccSNStatus 执行结束");
    return true;
  }
  /**
   * 写 cmcc_serial_transactions 表
   * @param transType  事务类型，为RET时transfered置为Y
   * @param paramArrays  每个数组一列,必须是String[]
   * @param fndType  事务子类型，为null时按空串处理
   */
  public static boolean writeCmccSNTrans(SQLExcute se, String transType, String docNum, String userID, String[][] paramArrays, String fndType) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: writeCmccSNTrans 执行开始");
    int i = 0;
    int j = 0;
    String _sn[] = null;

    String sql = "";
    String transfered = "";
    // A null fndType is stored as an empty sub-type.
    if(fndType==null) fndType = "";
    // The comparison is case-sensitive and transType must be non-null. "RET" sets transfered to
    // "Y", but "ret" is stored uppercased below while transfered stays empty.
    if(transType.equals("RET")) transfered = "Y";
    // Each inserted row takes its id from cmcc_serial_transaction_s and has a literal quantity of
    // 1, so quantity is not a bound parameter.
    sql ="insert into cmcc_serial_transactions("
         +" serial_transaction_id, inventory_item_id, item_serial, "
         +" quantity, transaction_type, transaction_sub_type, doc_number, "
         +" from_organization_id, from_subinv_name, from_locator_id, "
         +" to_organization_id, to_subinv_name, to_locator_id, transfered, "
         +" last_update_date, last_updated_by, creation_date, created_by "
         +") values ( "
         +" cmcc_serial_transaction_s.nextval, ?, ?, "
         +" 1, ?, ?, ?, "
         +" ?, ?, ?, "
         +"?, ?, ?, ?, "
         +" sysdate, ?, sysdate, ?"+
         ")";
    try
    {
      if(!se.createPreparedSQL(sql))
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
        MsgBean.errorPrint("\nwriteCmccSNTrans createPreparedSQL时出错：");
        MsgBean.errorPrint("\n"+sql);
        return false;
      }
      //-- paramArrays 必须是String[]
      //0: 仅用于确定行数
      //1: 数量，为空或为0时跳过该行
      //2: inventory_item_id
      //3: 序列号列,以逗号分隔,每个序列号插入一条.
      //4: from_organization_id
      //5: from_subinv_name
      //6: from_locator_id
      //7: to_organization_id
      //8: to_subinv_name
      //9: to_locator_id
      for(i=0; i<paramArrays[0].length; i++)
      {
        // The same filter as updateCmccSNStatus: the quantity in column 1 must be non-blank and
        // not "0", and the serial list in column 3 must be non-null. Column 3 is comma-split into
        // one insert per non-blank serial.
        if(paramArrays[1][i]!=null && !paramArrays[1][i].equals("") && !paramArrays[1][i].equals("0") && paramArrays[3][i]!=null)
        {
          _sn = PubFunc.split(paramArrays[3][i], ",");
          for(j=0; j<_sn.length; j++)
          {
            if(!_sn[j].trim().equals(""))
            {
              SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();

              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, paramArrays[2][i] );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, _sn[j] );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, transType.toUpperCase() );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, fndType );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, docNum );
              // Columns 4 to 9 may each be null as a whole array, and then the value bound for
              // that column is null on every row. Columns 2 and 3 are required.
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, (paramArrays[4]!=null?paramArrays[4][i]:null) );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, (paramArrays[5]!=null?paramArrays[5][i]:null) );
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, (paramArrays[6]!=null?paramArrays[6][i]:null) );
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, (paramArrays[7]!=null?paramArrays[7][i]:null) );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, (paramArrays[8]!=null?paramArrays[8][i]:null) );
              preparedParameterList.setParameter( SQLPreparedParameter.INTEGER, (paramArrays[9]!=null?paramArrays[9][i]:null) );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, transfered );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );
              preparedParameterList.setParameter( SQLPreparedParameter.STRING, userID );

              MsgBean.debugPrint("\nwriteCmccSNTrans 执行PreparedSQL：");
              MsgBean.debugPrint("\n"+sql);
              MsgBean.debugPrint("\n inventory_item_id    ="+paramArrays[2][i]);
              MsgBean.debugPrint("\n sn                   ="+_sn[j]);
              MsgBean.debugPrint("\n from_organization_id ="+(paramArrays[4]!=null?paramArrays[4][i]:null));
              MsgBean.debugPrint("\n from_subinv_name     ="+(paramArrays[5]!=null?paramArrays[5][i]:null));
              MsgBean.debugPrint("\n from_locator_id      ="+(paramArrays[6]!=null?paramArrays[6][i]:null));
              MsgBean.debugPrint("\n to_organization_id   ="+(paramArrays[7]!=null?paramArrays[7][i]:null));
              MsgBean.debugPrint("\n to_subinv_name       ="+(paramArrays[8]!=null?paramArrays[8][i]:null));
              MsgBean.debugPrint("\n to_locator_ide       ="+(paramArrays[9]!=null?paramArrays[9][i]:null));

              // The first failed insert logs all bound values and returns false. Rows already
              // inserted stay in place for the caller to handle.
              if(!se._execPreparedSQL( preparedParameterList ))
              {
                MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
                MsgBean.errorPrint("\nwriteCmccSNTrans 执行PreparedSQL时出错：");
                MsgBean.errorPrint("\n"+sql);
                MsgBean.errorPrint("\n inventory_item_id    ="+paramArrays[2][i]);
                MsgBean.errorPrint("\n sn                   ="+_sn[j]);
                MsgBean.errorPrint("\n from_organization_id ="+(paramArrays[4]!=null?paramArrays[4][i]:null));
                MsgBean.errorPrint("\n from_subinv_name     ="+(paramArrays[5]!=null?paramArrays[5][i]:null));
                MsgBean.errorPrint("\n from_locator_id      ="+(paramArrays[6]!=null?paramArrays[6][i]:null));
                MsgBean.errorPrint("\n to_organization_id   ="+(paramArrays[7]!=null?paramArrays[7][i]:null));
                MsgBean.errorPrint("\n to_subinv_name       ="+(paramArrays[8]!=null?paramArrays[8][i]:null));
                MsgBean.errorPrint("\n to_locator_ide       ="+(paramArrays[9]!=null?paramArrays[9][i]:null));
                return false;
              }
            }
          }
        }
      } //-- end for
    }//-- end try
    catch(Exception ex)
    {
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
      MsgBean.errorPrint("\nwriteCmccSNTrans 异常：");
      MsgBean.errorPrint("\n"+sql);
      MsgBean.errorPrint("\n inventory_item_id    ="+paramArrays[2][i]);
      MsgBean.errorPrint("\n sn                   ="+_sn[j]);
      MsgBean.errorPrint("\n from_organization_id ="+(paramArrays[4]!=null?paramArrays[4][i]:null));
      MsgBean.errorPrint("\n from_subinv_name     ="+(paramArrays[5]!=null?paramArrays[5][i]:null));
      MsgBean.errorPrint("\n from_locator_id      ="+(paramArrays[6]!=null?paramArrays[6][i]:null));
      MsgBean.errorPrint("\n to_organization_id   ="+(paramArrays[7]!=null?paramArrays[7][i]:null));
      MsgBean.errorPrint("\n to_subinv_name       ="+(paramArrays[8]!=null?paramArrays[8][i]:null));
      MsgBean.errorPrint("\n to_locator_ide       ="+(paramArrays[9]!=null?paramArrays[9][i]:null));
      MsgBean.errorPrint(ex.toString());
      throw ex;
    }
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: writeCmccSNTrans 执行结束");
    return true;
  }
  /**
   * 生成qinv_transactions_interface表事务
   * @param paramType 类型参数
   * @param sqlArray 列名与值表达式列表
   * @param toSplitPIC 批号列与批数量列在 paramArrays 中的下标；为null时不拆分批条数
   * @param paramArrays  每个数组一列,必须是String[]
   */
  public static boolean writeQinvTransInterface4Card(SQLExcute se, int paramType[], int[] toSplitPIC, String[][] sqlArray, String[][] paramArrays, String[] defaultPara) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: writeQinvTransInterface4Card 执行开始");
    SQLPreparedParameterList preparedParameterList = null;
    int i = 0;
    int j = 0;
    String[] linePIC = null;
    String[] linePICNum = null;
    String sql = "insert into qinv_transactions_interface ( ";
    String values = "values ( ";
    // Builds the statement from pairs of column name and value expression, then strips the
    // trailing ", " from both parts. For example, {{"a","?"},{"b","sysdate"}} gives "insert into
    // qinv_transactions_interface ( a, b) values ( ?, sysdate) ". sqlArray must not be empty.
    for(i=0; i<sqlArray.length; i++)
    {
      sql += sqlArray[i][0]+", ";
      values += sqlArray[i][1]+", ";
    }
    sql = sql.substring(0, sql.length() - 2) + ") ";
    values = values.substring(0,values.length()-2)+") ";
    sql = sql + values;
    try
    {
      if(!se.createPreparedSQL(sql))
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
        MsgBean.errorPrint("\nwriteQinvTransInterface4Card createPreparedSQL时出错：");
        MsgBean.errorPrint("\n"+sql);
        return false;
      }
      MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: ");
      MsgBean.debugPrint("\nwriteQinvTransInterface4Card 执行PreparedSQL：");
      MsgBean.debugPrint("\n"+sql);

      //-- paramArrays
      //0: 仅用于确定行数
      //1: 数量，为空或为0时跳过该行
      //其他对应
      for(i=0; i<paramArrays[0].length; i++)
      {
        //是否有需要插入的数量
        if(paramArrays[1][i]!=null && !paramArrays[1][i].equals("") && !paramArrays[1][i].equals("0"))
        {
          //处理批条数
          MsgBean.debugPrint("\n toSplitPIC  ="+toSplitPIC);
          // This block only logs what will be bound. The real insert happens in the block that
          // follows.
          if(toSplitPIC==null)
          {
            MsgBean.debugPrint("\n para1  ="+(i+1)+"");
            for(int l=2; l<paramArrays.length; l++)
              MsgBean.debugPrint("\n para"+l+"  ="+paramArrays[l][i]);
          }
          else
          {
            // Null lot or lot-quantity cells are replaced with empty strings directly in the
            // caller's paramArrays.
            if(paramArrays[toSplitPIC[0]][i]==null)
              paramArrays[toSplitPIC[0]][i] = "";
            if(paramArrays[toSplitPIC[1]][i]==null)
              paramArrays[toSplitPIC[1]][i] = "";
            linePIC = PubFunc.split(paramArrays[toSplitPIC[0]][i], ",");
            linePICNum = PubFunc.split(paramArrays[toSplitPIC[1]][i], ",");
            MsgBean.debugPrint("\n linePIC ="+paramArrays[toSplitPIC[0]][i]);
            MsgBean.debugPrint("\n linePICNum ="+paramArrays[toSplitPIC[1]][i]);
            for(j=0; j<linePICNum.length; j++)
            {
              if(!linePICNum[j].equals(""))
              {
                MsgBean.debugPrint("\n linePIC["+j+"] ="+linePIC[j]);
                MsgBean.debugPrint("\n linePICNum["+j+"] ="+linePICNum[j]);
                MsgBean.debugPrint("\n para1  ="+(i+1)+"-"+(j+1));
                for(int l=2; l<paramArrays.length; l++)
                {
                  if(l==toSplitPIC[0])
                    MsgBean.debugPrint("\n para"+l+"  ="+linePIC[j]);
                  else if(l==toSplitPIC[1])
                    MsgBean.debugPrint("\n para"+l+"  ="+linePICNum[j]);
                  else
                  {
                    MsgBean.debugPrint("\n paramArrays["+l+"]  ="+paramArrays[l]);
                    MsgBean.debugPrint("\n para"+l+"  ="+(paramArrays[l]==null?"":paramArrays[l][i]));
                  }
                }
              }
            }
          }
          // Without splitting, each accepted row is one insert. Every column array from index 2 up
          // must be non-null here, because each is read at index i.
          if(toSplitPIC==null)
          {
            preparedParameterList = new SQLPreparedParameterList();
            // The first placeholder receives the row number as text, counting from 1. Columns 0
            // and 1 are never bound, so sqlArray needs exactly one "?" for this tag plus one for
            // each array from index 2 onwards, in that order.
            preparedParameterList.setParameter( SQLPreparedParameter.STRING, (i+1)+"" );
            // paramType is indexed like paramArrays, so paramType[l] gives the bind type for
            // column l.
            for(int l=2; l<paramArrays.length; l++)
              preparedParameterList.setParameter( paramType[l], paramArrays[l][i] );
            if(!se._execPreparedSQL( preparedParameterList ))
            {
              MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
              MsgBean.errorPrint("\nwriteQinvTransInterface4Card 执行PreparedSQL时出错：");
              MsgBean.errorPrint("\n"+sql);
              MsgBean.errorPrint("\n para1  ="+(i+1)+"");
              for(int l=2; l<paramArrays.length; l++)
                MsgBean.errorPrint("\n para"+l+"  ="+paramArrays[l][i]);
              return false;
            }
          }
          else
          {
            if(paramArrays[toSplitPIC[0]][i]==null)
              paramArrays[toSplitPIC[0]][i] = "";
            if(paramArrays[toSplitPIC[1]][i]==null)
              paramArrays[toSplitPIC[1]][i] = "";
            // Lot numbers and lot quantities are split by comma and paired by position. There must
            // be at least as many lot numbers as quantity entries.
            linePIC = PubFunc.split(paramArrays[toSplitPIC[0]][i], ",");
            linePICNum = PubFunc.split(paramArrays[toSplitPIC[1]][i], ",");
            //每个批号单独插入一条
            for(j=0; j<linePICNum.length; j++)
            {
              // Each non-blank quantity becomes its own insert. For example, in row i=0, lots
              // "L1,L2" with quantities "4,6" give tags "1-1" and "1-2", carrying (L1, 4) and (L2,
              // 6).
              if(!linePICNum[j].trim().equals(""))
              {
                preparedParameterList = new SQLPreparedParameterList();
                preparedParameterList.setParameter( SQLPreparedParameter.STRING, (i+1)+"-"+(j+1) );
                for(int l=2; l<paramArrays.length; l++)
                {
                  // The two split columns take the j-th lot and quantity. Every other column
                  // repeats row i's value, or binds an empty string if that column's array is
                  // null.
                  if(l==toSplitPIC[0])
                    preparedParameterList.setParameter( paramType[l], linePIC[j] );
                  else if(l==toSplitPIC[1])
                    preparedParameterList.setParameter( paramType[l], linePICNum[j] );
                  else
                    preparedParameterList.setParameter( paramType[l], (paramArrays[l]==null?"":paramArrays[l][i]) );
                }
                if(!se._execPreparedSQL( preparedParameterList ))
                {
                  MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
                  MsgBean.errorPrint("\nwriteQinvTransInterface4Card 执行PreparedSQL时出错：");
                  MsgBean.errorPrint("\n"+sql);
                  MsgBean.errorPrint("\n para1  ="+(i+1)+"-"+(j+1));
                  for(int l=2; l<paramArrays.length; l++)
                  {
                    if(l==toSplitPIC[0])
                      MsgBean.errorPrint("\n para"+l+"  ="+linePIC[j]);
                    else if(l==toSplitPIC[1])
                      MsgBean.errorPrint("\n para"+l+"  ="+linePICNum[j]);
                    else
                      MsgBean.errorPrint("\n para"+l+"  ="+(paramArrays[l]==null?"":paramArrays[l][i]));
                  }
                  return false;
                }
              }
            }
          }
        }
      }
    }
    catch(Exception ex)
    {
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
      MsgBean.errorPrint("\nwriteQinvTransInterface4Card 异常：");
      MsgBean.errorPrint("\n"+sql);
      MsgBean.errorPrint(ex.toString());
      throw ex;
    }
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: writeQinvTransInterface4Card 执行结束");
    return true;
  }
  /**
   * 生成qinv_transactions_interface表事务
   * @param paramArrays  每个数组一列,必须是String[],为null的列从序列号对应的物料取值
   * @param paramType 类型参数
   * @param serialArray  序列号列
   * @param sqlArray 列名与值表达式列表
   * @param itemArray paramArrays 对应列为null时，从物料取值所用的参数名
   */
  public static boolean writeQinvTransInterface4Mobile(SQLExcute se, int paramType[], String[][] sqlArray, String[][] paramArrays, String[] itemArray, String serialArray[], String[] defaultPara ) throws  Exception
  {
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: writeQinvTransInterface4Mobile 执行开始");
    int i = 0;
    int k = 0;
    InvItemList invItemList = null;
    String sql = "insert into qinv_transactions_interface ( ";
    String values = "values ( ";
    // Builds the same column-list and values-list insert as writeQinvTransInterface4Card from the
    // sqlArray pairs, with the trailing separators removed.
    for(i=0; i<sqlArray.length; i++)
    {
      sql += sqlArray[i][0]+", ";
      values += sqlArray[i][1]+", ";
    }
    sql = sql.substring(0, sql.length() - 2) + ") ";
    values = values.substring(0,values.length()-2)+") ";
    sql = sql + values;
    try
    {
      if(!se.createPreparedSQL(sql))
      {
        MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
        MsgBean.errorPrint("\nwriteQinvTransInterface4Mobile createPreparedSQL时出错：");
        MsgBean.errorPrint("\n"+sql);
        return false;
      }
      MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: ");
      MsgBean.debugPrint("\nwriteQinvTransInterface4Mobile 执行PreparedSQL：");
      MsgBean.debugPrint("\n"+sql);
      //-- paramArrays
      //0: 仅用于确定行数
      //1: 数量，为空或为0时跳过该行
      //移动终端
      for(i=0; i<paramArrays[0].length; i++)
      {
        // Only rows whose quantity in column 1 is non-blank and not "0" are written.
        // serialArray[i] holds that row's comma-separated serials.
        if(paramArrays[1][i]!=null && !paramArrays[1][i].equals("") && !paramArrays[1][i].equals("0"))
        {
          //得到序列号所对应的物料列表
          invItemList = InvItemList.getInvItemListBySerials(PubFunc.split(serialArray[i],","));
          // If no item list comes back for the serials, the row is skipped without an error.
          if(invItemList==null) continue;
          // One insert is made for each item returned for the serials. The tag "i+1-k+1" numbers
          // them, so two items on the first row give "1-1" and "1-2".
          for(k=0; k<invItemList.size(); k++)
          {
            InvItem invItem = invItemList.getInvItem(k);
            MsgBean.debugPrint("\n para1  ="+(i+1)+"-"+(k+1));
            for(int l=2; l<paramArrays.length; l++)
            {
              if(paramArrays[l]==null)
                MsgBean.debugPrint("\n para"+l+"  ="+invItem.getValue(itemArray[l]));
              else
                MsgBean.debugPrint("\n para"+l+"  ="+paramArrays[l][i]);
            }

            //保存数据
            SQLPreparedParameterList preparedParameterList = new SQLPreparedParameterList();
            preparedParameterList.setParameter( SQLPreparedParameter.STRING, (i+1)+"-"+(k+1) );
            for(int l=2; l<paramArrays.length; l++)
            {
              // A null column array means the value comes from the item, using the property name
              // at the same index in itemArray. Otherwise row i's value from the array is bound.
              if(paramArrays[l]==null)
                preparedParameterList.setParameter( paramType[l], invItem.getValue(itemArray[l]) );
              else
                preparedParameterList.setParameter( paramType[l], paramArrays[l][i] );
            }
            if(!se._execPreparedSQL( preparedParameterList ))
            {
              MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
              MsgBean.errorPrint("\nwriteQinvTransInterface4Mobile 执行PreparedSQL时出错：");
              MsgBean.errorPrint("\n"+sql);
              MsgBean.errorPrint("\n para1  ="+(i+1)+"-"+(k+1));
              for(int l=2; l<paramArrays.length; l++)
              {
                if(paramArrays[l]==null)
                  MsgBean.errorPrint("\n para"+l+"  ="+invItem.getValue(itemArray[l]));
                else
                  MsgBean.errorPrint("\n para"+l+"  ="+(paramArrays[l]==null?"":paramArrays[l][i]));
              }
              // The first failed insert returns false after logging the tag and all values.
              // Inserts already done for earlier items and rows are kept.
              return false;
            }
          }
        }
      }//-- end for
    }
    catch(Exception ex)
    {
      MsgBean.errorPrint("\ncom.pccw.inv.InvTransactionCommon: ");
      MsgBean.errorPrint("\nwriteQinvTransInterface4Mobile 异常：");
      MsgBean.errorPrint("\n"+sql);
      MsgBean.errorPrint(ex.toString());
      // Any exception is logged with the generated SQL and rethrown, so the caller decides whether
      // to roll back.
      throw ex;
    }
    MsgBean.debugPrint("\ncom.pccw.inv.InvTransactionCommon: writeQinvTransInterface4Mobile 执行结束");
    return true;
  }
}
