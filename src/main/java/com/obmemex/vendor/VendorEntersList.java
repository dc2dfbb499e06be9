/*
 * Runs a query procedure in qpo_vendors_web_pkg for the logged-in employee and returns the fetched
 * rows as PrcRecord objects. listPendWork builds the parameter list and hands it to PrcRecordSet,
 * either whole or as a page. It then copies the records into a Vector and stores the total from
 * the record count output in recortCount. The PrcRecordSet from the latest call stays available
 * through getPrcRecordSet.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VendorEntersList extends OAObjectList{
	
	private Log log = LogFactory.getLog(VendorEntersList.class);
	
	/**
	 * Record set from the latest listPendWork call, or null before the first call.
	 */
	private PrcRecordSet prcRecordSet = null ;
	
	/**
	 * Total row count reported by the procedure, not the size of the returned page.
	 */
	private int recortCount = 0 ;
	
	private String oraMsg ;
	
	private String transObjId;

	public String getOraMsg() {
		return oraMsg;
	}

	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}

	public int getRecortCount() {
		return recortCount;
	}

	public String getTransObjId() {
		return transObjId;
	}
	/**
	 * 取得生產型廠商企業資料表表頭資料
	 * @param vendorEntersVo 查詢參數產品名稱
	 * @param profile 登入人員資料
	 * @param beginNun 開始的記錄
	 * @param pageSize 頁面顯示的筆數
	 * @return 資料列表
	 * @throws Exception
	 */
	public List listPendWork(VendorEntersVo vendorEntersVo ,Profile profile  , int beginNun , int pageSize) throws Exception {
		
		List reList = null ;
		
		SQLProcedureMessageList retList = null ;
		
        try {
               SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
           	
               // Only the employee id goes in; the return code, message, record count and record
               // set come out. Outputs are read by position below, so p_record_count must stay the
               // third OUT parameter.
               parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_curr_employee_id",PubFunc.toTrim(profile.getEmployeeID()), SQLProcedureParameter.IN);
               parameterList.setParameter(SQLProcedureParameter.STRING,"p_retcode",null, SQLProcedureParameter.OUT);
               parameterList.setParameter(SQLProcedureParameter.STRING,"p_message", null ,SQLProcedureParameter.OUT);
               parameterList.setParameter(SQLProcedureParameter.STRING,"p_record_count", null ,SQLProcedureParameter.OUT);
               parameterList.setParameter(SQLProcedureParameter.OBJECT,"p_record_set", null ,SQLProcedureParameter.OUT);
               // Only the package name is given to PrcRecordSet.
               String prot  = "qpo_vendors_web_pkg" ; 
               // A pageSize of -1 fetches everything. Any other value passes beginNun and pageSize
               // and names p_record_count as the output holding the total.
               if(pageSize == -1){
              	 prcRecordSet = new PrcRecordSet(prot,parameterList) ;
               }else{
              	 prcRecordSet = new PrcRecordSet(prot,parameterList,beginNun ,pageSize ,"p_record_count") ;
               }
               retList = prcRecordSet.procedureMessageList ;
               
               setPrcRecordSet(prcRecordSet) ;
               
               if(prcRecordSet != null){
          // reList is left null when no rows come back; otherwise each fetched record
          // is added to it.
          if(prcRecordSet.size()>0){
          	reList = new Vector();
              for(int i = 0 ; i < prcRecordSet.size() ;i++ ){
              PrcRecord prcRecord = (PrcRecord)prcRecordSet.get(i) ;
              reList.add(prcRecord) ;
              }
          }
           }
               
               if(retList != null){
               	// Output message 2 is the record count. A blank count becomes 0, so "" gives 0 and
               	// "57" gives 57, while non-numeric text makes parseInt throw.
               	SQLProcedureMessage msg = retList.getMessage(2) ;
               	String count = msg.getMessage() ;
               	if(PubFunc.toTrim(count).equals("")){
               		count = "0";
               	}
               	setRecortCount(Integer.parseInt(count)) ;
           }
       }catch (Exception ex) {
           ex.printStackTrace();
           throw ex;
       }
        
       // Callers must handle null, which here means no rows.
       return reList ;
	
	}
	
	public void setOraMsg(String strOraMsg) {
		this.oraMsg = strOraMsg;
	}

	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}
	
	public void setRecortCount(int count) {
		this.recortCount = count;
	}
	
	public void setTransObjId(String transObjId) {
		this.transObjId = transObjId;
	}
}
