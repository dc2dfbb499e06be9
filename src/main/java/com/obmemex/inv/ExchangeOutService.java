/*
 * Carries out exchange-out stock changes with SQL run through SQLExcute and SQLRecordSet.
 * saveExchangeOut walks the posted rows from index 1 and checks that each serial is on hand. It
 * then marks the serial's cmcc_item_serial_status row with status 4 and inserts a
 * CMCC_SERIAL_TRANSACTIONS record, all on one SQLExcute without immediate commit, so a failing row
 * rolls back the earlier ones. listExchangeOut groups status-4 serials by sub-inventory and vendor
 * and gathers ExchangeInService results for each group. The msg field is never cleared, so it
 * holds the last message set on this instance.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.InvItemSerial;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLPreparedParameter;
import com.obmemex.sql.SQLPreparedParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExchangeOutService {
	private static Log log = LogFactory.getLog(ExchangeOutService.class);
	/**
	 * Empty until setMsg is called; within this class only the not-on-hand branch of
	 * saveExchangeOut sets it.
	 */
	private String msg="";

  public ExchangeOutService() {
  }
  public String getMsg(){
    return msg;
  }
  // Doubles single quotes so a value can be placed inside an SQL string literal
  private static String escapeSql(String value){
    return value==null ? null : value.replace("'", "''");
  }
  /**
   * Builds the INSERT as one literal string. The source organization comes from the profile via
   * PubFunc.toLong, the destination columns and EXCHANGE_ITEM_SERIAL are null, the quantity is 1,
   * the type is EXCHANGEOUT, the notes hold the out reason, the creator and updater are the
   * profile's user ID, and TRANSFERED is 'Y'. The result of execSQL is returned as is, and
   * exceptions are rethrown after printing.
   */
  private boolean insertCmccSerTrans(String serialNo, String outReason, 
                                     String providerId,String vendorId,String changeOutDate, 
                                     String docNum,String invItemId,String subInvName,
                                     String locatorId,Profile profile,SQLExcute se) throws Exception{
    boolean flag=false;    
    String sql="insert into CMCC_SERIAL_TRANSACTIONS(SERIAL_TRANSACTION_ID,";
    sql=sql+"FROM_ORGANIZATION_ID,TO_ORGANIZATION_ID,";
    sql=sql+"FROM_SUBINV_NAME,TO_SUBINV_NAME,FROM_LOCATOR_ID,TO_LOCATOR_ID,";
    sql=sql+"INVENTORY_ITEM_ID,ITEM_SERIAL,";
    sql=sql+"QUANTITY,TRANSACTION_TYPE,MOBILE_PROVIDER,VENDOR_ID,NOTES,LAST_UPDATE_DATE,LAST_UPDATED_BY,";
    sql=sql+"CREATION_DATE,CREATED_BY,";
    sql=sql+"EXCHANGE_ITEM_SERIAL, DOC_NUMBER, TRANSFERED)";     
    sql=sql+"values(CMCC_SERIAL_TRANSACTION_S.NEXTVAL,"+PubFunc.toLong(profile.getInvOrgID())+","; 
    sql=sql+"null,"+"'"+escapeSql(PubFunc.toTrim(subInvName))+"',"+"null,'"+escapeSql(PubFunc.toTrim(locatorId))+"',"+"null,'"+escapeSql(PubFunc.toTrim(invItemId))+"',";
    sql=sql+"'"+escapeSql(PubFunc.toTrim(serialNo))+"',"+"1,'EXCHANGEOUT','"+escapeSql(PubFunc.toTrim(providerId))+"','"+escapeSql(PubFunc.toTrim(vendorId))+"','"+escapeSql(PubFunc.toTrim(outReason))+"',";
    // changeOutDate supplies both the last-update and the creation date and must be in yyyy-mm-dd
    // form, or the database's to_date call fails the statement.
    sql=sql+"to_date('"+escapeSql(PubFunc.toTrim(changeOutDate))+"','yyyy-mm-dd'),"+profile.getUserID()+","+"to_date('"+escapeSql(PubFunc.toTrim(changeOutDate))+"','yyyy-mm-dd'),";
    // docNum is escaped but not trimmed, unlike the other text values.
    sql=sql+profile.getUserID()+","+"null"+", '"+escapeSql(docNum)+"', 'Y')";
    log.info("sql is:"+sql);    
    try{
      // Commit or rollback is left to saveExchangeOut, which shares this SQLExcute across all
      // rows.
      flag=se.execSQL(sql,false);//不马上提交
      return flag;
    }catch(Exception e){
    	e.printStackTrace();
      throw e;
    }
    
  }
/**
 * Sets quantity 1, status 4, the reason and the transaction date on every row whose SERIAL_NO
 * matches; the method does not check how many rows changed and returns what execSQL reports.
 */
private boolean updateCmccISStatus(String serialNo, String outReason, String changeOutDate, Profile profile,
			SQLExcute se) throws Exception {
		
    boolean flag=false;
    String sql;
    sql="update cmcc_item_serial_status set QUANTITY=1 , status=4 " +
       " , TRANSACTION_REASON="+"'"+escapeSql(PubFunc.toTrim(outReason))+"' " +
       " , TRANSACTION_DATE=to_date('"+escapeSql(changeOutDate)
       +"','yyyy-mm-dd')where SERIAL_NO="+"'"+escapeSql(PubFunc.toTrim(serialNo))+"'";
    log.info("sql is:"+sql);
    try{
      flag=se.execSQL(sql,false);
      return flag;
    }catch(Exception e){
    	e.printStackTrace();
      throw e;
    }
	}

  public List listExchangeOut(Profile profile) throws Exception{
    List list=new Vector();    
    // listChangeIn asks for a sub-inventory and a provider: it runs for each pair that the organisation's exchanged-out
    // (status 4) serials have
    SQLRecordSet rs=new SQLRecordSet();
    // Bound by organization ID, so only that organization's exchanged-out pairs are listed, each
    // pair once.
    rs.createPreparedQuery("select distinct subinventory_code, vendor_name from cmcc_item_serial_status where organization_id = ? and status = 4");
    SQLPreparedParameterList params=new SQLPreparedParameterList();
    params.setParameter(SQLPreparedParameter.STRING, profile.getInvOrgID());
    rs.doPreparedQuery(params);
    while(rs.next()){
      CmccItemSerStatusVo vo=new CmccItemSerStatusVo();
      vo.setOutSubInvCode(rs.getString("subinventory_code"));
      // Each pair's results are appended, so the final list concatenates the groups in the order
      // the query returns them.
      list.addAll(new ExchangeInService().listChangeIn(vo,profile,rs.getString("vendor_name")));
    }
    rs.close();
    return list;
  }
  /*
   * 2.出库操作
   */
  public boolean saveExchangeOut(String[] serialNo,
  		                    String[] outReason,
                            String changeOutDate,//交易日期
                            String docNum,
                            String[] invItemId,
                            String subInvName,
                            String[] locatorId,
                            String[] providerId,
                            String[] vendorId,                           
                            Profile profile) throws Exception{
  	// Both flags become true together only after the loop commits. With fewer than two entries,
  	// insFlag stays false, so the method returns false without touching the database.
  	boolean updateFlag = false;
  	boolean insFlag = false;
    SQLExcute se=null;
    try
    {
    // Entry 0 is ignored; for example, a serialNo array of length 1 does no work and yields false.
    if(serialNo!=null && serialNo.length>1){
  		// One SQLExcute serves every row, so all updates and inserts commit or roll back together.
  		se=new SQLExcute();
  		for(int i=1;i<serialNo.length;i++){  			
  			log.info("..................."+serialNo[i]);
        log.info("serialNo[i]:"+serialNo[i]);
        log.info("outReason[i]:"+outReason[i]);
        log.info("changeOutDate[i]:"+changeOutDate);
        log.info("docNum[i]:"+docNum);
        log.info("invItemId[i]:"+invItemId[i]);
        log.info("subInvName[i]:"+subInvName);
        log.info("locatorId[i]:"+locatorId[i]);
        log.info("providerId[i]:"+providerId[i]);
        log.info("vendorId[i]:"+vendorId[i]);          
  		  // A blank serial entry is skipped without failing the batch; its other array entries are
  		  // only logged.
  		  if(!PubFunc.toTrim(serialNo[i]).equals("")){  		
  		    InvItemSerial iss=new InvItemSerial(serialNo[i]);
		    	// Updates from earlier rows are rolled back before returning, and the finally
		    	// block then closes the connection.
		    	if(!iss.isSerialOnHand(serialNo[i])){
		    	  this.setMsg("该序列号已经出库,不能换出!");
		    	  se._rollback();
		    	  return false;
		    	}
		    	else{
		    	  //1.Update cmcc_item_serial_status
		    	  if(!this.updateCmccISStatus(PubFunc.toTrim(serialNo[i]),
                                	      PubFunc.toTrim(outReason[i]),
                                	      changeOutDate,
                                	      profile,                                	       
                                          se)){
                  // A failed status update rolls back the rows done so far; msg is left unchanged
                  // here.
                  se._rollback();
		    		  return false;
		    	  }
		    	  else{
		    	    //2.Insert cmcc_serial_transactions 
		    	    if(!this.insertCmccSerTrans(serialNo[i],
                                        outReason[i],
                                        providerId[i],
                                        vendorId[i],
                                        changeOutDate,
                                        docNum,
                                        invItemId[i],
                                        subInvName,
                                        locatorId[i],                                    	       
                                        profile,
                                        se)){
                  se._rollback();
		    		  return false;		    			
		    		  }
		    		}
		    	}
		    }
	  	}  	  
  	  
  	updateFlag=true;
  	insFlag=true;
  	// Reached only when no row returned early, so this commits every row's update and insert at
  	// once.
  	se._commit();
		}
		else{
  		updateFlag=true;
  		insFlag=false;	
  	}
  	}
    catch (Exception e) {
        // se is still null when there were no rows to process, so only an opened SQLExcute is
        // rolled back.
        if (se!=null) {
            se._rollback();
        }
        e.printStackTrace();
        throw e;
    }
    finally
    {
        if (se!=null) {
            // Runs on every path, including the early returns after a rollback.
            se.close();
        }
    }    
  	return(updateFlag&&insFlag);
  } 

	/**
	 * Public as well, so callers can set or overwrite the message read back through getMsg.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
  

}
