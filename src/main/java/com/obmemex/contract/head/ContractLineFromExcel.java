/*
 * Imports contract lines from the first sheet of an Excel workbook into the database through
 * procedures in qpo_contract_import_pkg, and offers follow-up calls for item coding, the codeable
 * item count and the error list. importContractLinesFromExcel drives the main path on one
 * SQLExcute connection: it parses rows into ContractExcelVo objects, obtains an import request id,
 * inserts each row as temp data, imports the lines for the header and then commits. Results are
 * kept in the instance fields retCode, oraMsg, importRequestId and errRecordSet. Later calls
 * overwrite these fields, so an instance reports only what its most recent calls set.
 */
package com.obmemex.contract.head;

import com.obmemex.common.Conf;
import com.obmemex.contract.ContractExcelVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.JXLUtils;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * excel import method
 */

public class ContractLineFromExcel extends OAObject{
	private static Log log = LogFactory.getLog(ContractLineFromExcel.class);
	
	/**
	 * Return code from the last procedure call that produced output messages, compared as a
	 * trimmed string where "0" means success; null until some call sets it.
	 */
	private String retCode;	
	/**
	 * Message text from the last procedure call; starts empty so getOraMsg has a value before any
	 * call.
	 */
	private String oraMsg = "";
	/**
	 * Filled by getImportRequestId(se, profile); it is stamped onto every row before insertion and
	 * onto the head object before import, so it must be set first.
	 */
	private String importRequestId;
	
	/**
	 * Only set when import_contract_lines returns "2"; otherwise it keeps its previous value,
	 * which is null on a new instance.
	 */
	private PrcRecordSet errRecordSet ;
	
	public ContractLineFromExcel(){
		errRecordSet = null;
	}

	
	/**
	 * Opens its own connection, sets the session context from the profile, and calls
	 * create_item_coding with the import request id and header id. It returns false if the call
	 * fails to execute, true only when the returned code trims to "0", and false for any other
	 * code. The connection is closed in finally and close errors are swallowed.
	 */
	public boolean createItemCode(String contractHeadId,String importRequestId,Profile profile) throws Exception{
		boolean flag = false;
		String sql = "qpo_contract_import_pkg.create_item_coding(?,?,?,?)" ;
		SQLExcute se = null;
		SQLProcedureMessageList procMessageList = null;
		try{
			se = new SQLExcute();
			OAPubFunc.globalInitialize(se.conn,profile.getUserID(),profile.getRespID(),profile.getRespApplID());
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			 
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_import_request_id", importRequestId, SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_contract_header_id", contractHeadId, SQLProcedureParameter.IN); 
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
			// On execution failure it returns before reading any output, so retCode and oraMsg
			// keep the values of an earlier call.
			if (!se.execProcedure(sql,true,parameterList)){
				return false;
			}
			procMessageList = se.callReturnMessageList;
			
			
			if(procMessageList != null){
				// Output is read by position: entry 0 is taken as the return code and entry 1 as
				// the message.
				retCode = procMessageList.getMessage(0).getMessage();
				if( PubFunc.toTrim(retCode).equals("0") ) flag = true;
				setOraMsg(PubFunc.toTrim(procMessageList.getMessage(1).getMessage()));
				
		    	log.info("trans line flag is:"+retCode);
		    	setRetCode(retCode);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}finally{
			try{ 
					if( se != null){ 
						se.close();
					}
					se = null;
			}catch(Exception e){}
		}
		return flag;
	}
	/**
	 * Calls get_codeable_item_count as a function, with the return value as the first OUT
	 * parameter, on its own connection. A blank result becomes 0, and parsing happens after the
	 * connection is closed, so a non-numeric value throws NumberFormatException from here.
	 */
	public int  getCodeableItemCount(String importRequestId,Profile profile) throws Exception{
		int count = 0 ;
		String countStr = "";
		String  function = "BEGIN ? := qpo_contract_import_pkg.get_codeable_item_count(?); END;";
		SQLProcedureMessageList procMessageList = null;
		SQLExcute se = null;	
		try{
			
			se = new SQLExcute();
        	SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
        	parameterList.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
        	parameterList.setParameter(SQLProcedureParameter.STRING,importRequestId, SQLProcedureParameter.IN);
        	
        	// The boolean result is not checked; if no message list comes back, countStr stays
        	// empty and the count becomes 0.
        	se.execProcedure(function, true, parameterList);
        	procMessageList = se.callReturnMessageList;
        	if(procMessageList != null){
        		countStr = procMessageList.getMessage(0).getMessage();
        		
        	}
        	// Blank means no count was returned; using "0" keeps Integer.parseInt from throwing on
        	// an empty string.
        	if(PubFunc.toTrim(countStr).equals("")){
        		countStr = "0";
        	}
			
			
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}finally{
			try{
				if( se != null){
					se.close();
				}
				se = null;
			}catch(Exception e){}
		}
		count = Integer.parseInt(countStr);
		return count;
		
	}
 
	public PrcRecordSet getErrRecordSet() {
		return errRecordSet;
	}
	
	/**
	 * Builds the get_errors_list call text, with the placeholder string taken from the two-entry
	 * parameter list, and hands it to the PrcRecordSet constructor; this method opens no
	 * connection itself.
	 */
	public PrcRecordSet getErrorList(String importRequestId,Profile profile) throws Exception{
		PrcRecordSet prcRecordSet = null;
		try{
			SQLProcedureParameterList pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_import_request_id", importRequestId,SQLProcedureParameter.IN);
		    pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
		    prcRecordSet = new PrcRecordSet("qpo_contract_import_pkg.get_errors_list(" + 
		            pl.getQuestionStr() + ")", pl);
		    return prcRecordSet;
		}catch(Exception ex){
			log.error("execute() Exception", ex);
			throw ex;
		}
	}
	public String getImportRequestId() {
		return importRequestId;
	} 
	/**
	 * Uses the caller's connection and leaves it open, so the id comes from the same session that
	 * later inserts and imports. The result is stored in importRequestId. If no message list is
	 * returned, the field keeps whatever value it held before.
	 */
	public void getImportRequestId(SQLExcute se, Profile profile)
			throws Exception {
		String function = "BEGIN ? := qpo_order_import_pkg.get_import_request_id(); END;";
		SQLProcedureMessageList procMessageList = null;
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.STRING, null,
					SQLProcedureParameter.OUT);
			se.execProcedure(function, false, parameterList);
			procMessageList = se.callReturnMessageList;
			if (procMessageList != null) {
				importRequestId = procMessageList.getMessage(0).getMessage();
				setImportRequestId(importRequestId);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public String getOraMsg() {
		return oraMsg;
	}
	public String getRetCode(){
		return retCode;
	}
	/**
	 * Runs import_contract_lines for the header using the id already placed on the vo. The local
	 * retCode shadows the field, and setRetCode copies it across. A code of "0" gives true. A code
	 * of "2" gives false and turns the returned cursor into errRecordSet. Any other code gives
	 * false with errRecordSet left unchanged. For example, code "2" makes
	 * importContractLinesFromExcel return false without committing, with the row errors available
	 * through getErrRecordSet.
	 */
	private boolean importContractLines(ContractExcelVo vo, SQLExcute se,
			Profile profile) throws Exception {
		boolean flag = false;
		String retCode = "";
		String sql = "qpo_contract_import_pkg.import_contract_lines(?,?,?,?,?)";
		SQLProcedureMessageList procMessageList = null;
		try {
			SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			parameterList.setParameter(SQLProcedureParameter.INTEGER,
					"p_import_request_id", vo.getImportRequestId(),
					SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING,
					"p_contract_header_id", PubFunc.toTrim(vo
							.getContractHeadId()), SQLProcedureParameter.IN);
			parameterList.setParameter(SQLProcedureParameter.STRING,
					"p_retcode", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.STRING,
					"p_message", null, SQLProcedureParameter.OUT);
			parameterList.setParameter(SQLProcedureParameter.OBJECT,
					"p_recordset", null, SQLProcedureParameter.OUT);
			if (!se.execProcedure(sql, false, parameterList)) {
				return false;
			}

			
			procMessageList = se.callReturnMessageList;
			// The result set is taken even when it will not be used; transToPrcRecordSet closes it
			// only on the "2" path.
			SQLRecordSet srs = se.callReturnResultSet;
			if (procMessageList != null) {
				retCode = procMessageList.getMessage(0).getMessage();
				setOraMsg(PubFunc.toTrim(procMessageList.getMessage(1).getMessage()));
				if (PubFunc.toTrim(retCode).equals("0"))
					flag = true;
				if (PubFunc.toTrim(retCode).equals("2")) {
					setErrRecordSet(transToPrcRecordSet(srs));
				}			

				log.info("trans line flag is:" + retCode);
				setRetCode(retCode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return flag;
	}
	/**
	 * Main import entry. It reads the first sheet from the configured start row,
	 * "contract_line_start", where blank means 0 and "3" means row 3. It then sets the session
	 * context, gets a request id, inserts all rows, imports them for headVo and commits. Any false
	 * step returns false before _commit, and the finally block closes both the connection and the
	 * stream.
	 */
	public boolean importContractLinesFromExcel(InputStream is,
			ContractExcelVo headVo, Profile profile) throws Exception {
		boolean flag = false;
		SQLExcute se = null;
		int startLine = 0;
		try {
			String beginLine = Conf.getValue("contract_line_start");
			if (PubFunc.toTrim(beginLine).equals("")) {
				beginLine = "0";
			}
			// A non-numeric setting throws NumberFormatException here, before any connection is
			// opened; the finally block still closes the stream.
			startLine = Integer.parseInt(beginLine);

			se = new SQLExcute();
			// The sheet is parsed before the session context is set up; a null stream or empty
			// sheet gives a null array, which the insert step accepts.
			ContractExcelVo[] lineVo = transExcelToLine(is, startLine, profile);
			OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile
					.getRespID(), profile.getRespApplID());

			getImportRequestId(se, profile);
			// A blank id would leave every temp row unlinked, so the import stops here.
			if (PubFunc.toTrim(getImportRequestId()).equals("")) {// no import request id obtained
				return false;
			}

			// insert data to temp
			if (insertTempData(lineVo, se, profile) == false) {
				return false;
			}

			// import the contract lines
			headVo.setImportRequestId(getImportRequestId());
			if (importContractLines(headVo, se, profile) == false) { 
				return false;
			}
			// Commit is reached only when every step returned true, so rows from a failed or
			// partial run are never committed by this method.
			se._commit();
			flag = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			flag = false;
			throw ex;
		} finally {
			try {
				if (se != null) {
					se.close();
				}
				if (is != null) {
					is.close();
				}
				se = null;
				is = null;
			} catch (Exception ex) {
			}
		}
		return flag;
	}
 
	/**
	 * Empty body: this class builds no state from a record set.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {}
	
	/**
	 * Inserts one row through insert_temp_data with 23 placeholders: 21 trimmed IN values in Excel
	 * column order, plus two OUT values. It returns true only when the first output message trims
	 * to "0". On an exception it calls se._rollback() on the shared connection before rethrowing.
	 */
	private boolean insertTempData( ContractExcelVo vo,SQLExcute se,Profile profile) throws Exception{
		boolean flag = false;
		String sql = " qpo_contract_import_pkg.insert_temp_data(?,?,?,?,?,?,?,?,?,?,?,?," +
		 		"?,?,?,?,?,?,?,?,?,?,?)";
		 try{
			 SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
			 
			 parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_import_request_id", PubFunc.toTrim(vo.getImportRequestId()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_line_number", PubFunc.toTrim(vo.getLineNumber()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_site_number", PubFunc.toTrim(vo.getSiteNumber()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_item_num", PubFunc.toTrim(vo.getItemNum()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_manufacturer_name", PubFunc.toTrim(vo.getManufacturerName()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_mfg_part_num", PubFunc.toTrim(vo.getMfgPartNum()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_item_description", PubFunc.toTrim(vo.getItemDesc()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_item_attribute", PubFunc.toTrim(vo.getItemAttribute()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_unit_of_measure", PubFunc.toTrim(vo.getUnit()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_quantity", PubFunc.toTrim(vo.getQuantity()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_list_price_per_unit", PubFunc.toTrim(vo.getListPrice()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_unit_price", PubFunc.toTrim(vo.getPrice()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_organization_code", PubFunc.toTrim(vo.getOrganizationCode()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_need_by_date", PubFunc.toTrim(vo.getNeedDate()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_deliver_to_location", PubFunc.toTrim(vo.getDeliverLocation()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_project_number", PubFunc.toTrim(vo.getProjectNumber()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_task_number", PubFunc.toTrim(vo.getTaskNumber()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_line_type", PubFunc.toTrim(vo.getLineType()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_expenditure_type", PubFunc.toTrim(vo.getExpenditureType()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_expenditure_organization", PubFunc.toTrim(vo.getExpenditureOrg()),    SQLProcedureParameter.IN);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_expenditure_item_date", PubFunc.toTrim(vo.getExpenditureDate()),    SQLProcedureParameter.IN);
			 
			 // Declared INTEGER here, unlike the other procedures, but it is still read through
			 // getMessage and compared as the string "0".
			 parameterList.setParameter(SQLProcedureParameter.INTEGER,"p_retcode", null, SQLProcedureParameter.OUT);
			 parameterList.setParameter(SQLProcedureParameter.STRING,"p_message", null, SQLProcedureParameter.OUT);
			 boolean transFlag = se.execProcedure(sql, false, parameterList);
			 if(!transFlag) return false;
			 
			 SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
			 
			 if(procedureMessageList != null){
				 SQLProcedureMessage message =  procedureMessageList.getMessage(0);
				// Unlike the other calls, this message is stored without trimming.
				setOraMsg(procedureMessageList.getMessage(1).getMessage());
				 if(PubFunc.toTrim(message.getMessage()).equals("0")){
					 flag = true;
				 }
			 }
		 }catch(Exception ex){
			 se._rollback();
			 ex.printStackTrace();
			 throw ex;
		 }
		 return flag;
	}
	/**
	 * Inserts rows in order, stamping each one with the current importRequestId first. It stops at
	 * the first row that returns false. For example, with 5 rows where row 3 fails, rows 1 and 2
	 * are already inserted, the method returns false, and the caller skips the commit.
	 */
	private boolean insertTempData( ContractExcelVo[] vo,SQLExcute se,Profile profile) throws Exception{
			boolean flag = false;
			 try{	
			 		if(vo == null ||vo.length <= 0){
			 			flag = true; // means no line
			 			return flag;
			 		}
			 	 	// insert to temp table
			 		for(int i = 0;i<vo.length;i++){
			 			vo[i].setImportRequestId(getImportRequestId()); 		
			 			flag = insertTempData(vo[i],se,profile);			
			 			if(flag == false) return false;
			 		}
			
			 }catch(Exception ex){
				 ex.printStackTrace();
				 throw ex;
			 }
			 return flag;
	}
	public void setErrRecordSet(PrcRecordSet errRecordSet) {
		this.errRecordSet = errRecordSet;
	}
	public void setImportRequestId(String importRequestId) {
		this.importRequestId = importRequestId;
	}

	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}

	public void setRetCode(String retCode){
		this.retCode = retCode;
	}
	/**
	 * Returns null for a null stream or an empty sheet. Each row is joined by readSheet with
	 * commas and split again into 20 fields; a row that ends in blank cells has its missing
	 * fields read as blank.
	 */
	private  ContractExcelVo[] transExcelToLine(InputStream is,int startLine,Profile profile) throws Exception{
		ContractExcelVo[] lineVo = null;
		
		if(is == null) return lineVo;
			
		JXLUtils jxlUtils = new JXLUtils();
		try{		
				// Reads sheet index 0 from startLine onward; each row comes back as one
				// comma-joined string.
				String[] lineValue = jxlUtils.readSheet(is, 0, startLine, ",");
				if(lineValue != null && lineValue.length > 0){
					lineVo = new ContractExcelVo[lineValue.length];
					for(int i = 0; i < lineValue.length; i++){
						lineVo[i] = new ContractExcelVo();
						log.info(" value is:"+lineValue[i]);
						String[] tempLine = PubFunc.split(lineValue[i], ",");
						// Pads short rows to 20 entries so every index below is in range. A
						// 12-field row gets null at indexes 12 to 19. A 23-field row keeps its
						// length, and fields 20 to 22 are ignored.
						tempLine = Arrays.copyOf(tempLine, Math.max(tempLine.length, 20));
						// Column positions 0 to 19 match the parameter order of insert_temp_data,
						// so changing one requires changing the other.
						lineVo[i].setLineNumber(PubFunc.toTrim(tempLine[0]));
						lineVo[i].setSiteNumber(PubFunc.toTrim(tempLine[1]));
						lineVo[i].setItemNum(PubFunc.toTrim(tempLine[2]));
						lineVo[i].setManufacturerName(PubFunc.toTrim(tempLine[3]));
						lineVo[i].setMfgPartNum(PubFunc.toTrim(tempLine[4]));
						lineVo[i].setItemDesc(PubFunc.toTrim(tempLine[5]));
						lineVo[i].setItemAttribute(PubFunc.toTrim(tempLine[6]));
						lineVo[i].setUnit(PubFunc.toTrim(tempLine[7]));
						lineVo[i].setQuantity(PubFunc.toTrim(tempLine[8]));
						lineVo[i].setListPrice(PubFunc.toTrim(tempLine[9]));
						lineVo[i].setPrice(PubFunc.toTrim(tempLine[10]));
						lineVo[i].setOrganizationCode(PubFunc.toTrim(tempLine[11]));
						lineVo[i].setNeedDate(PubFunc.toTrim(tempLine[12]));
						lineVo[i].setDeliverLocation(PubFunc.toTrim(tempLine[13]));
						lineVo[i].setProjectNumber(PubFunc.toTrim(tempLine[14]));
						lineVo[i].setTaskNumber(PubFunc.toTrim(tempLine[15]));
						lineVo[i].setLineType(PubFunc.toTrim(tempLine[16]));
						lineVo[i].setExpenditureType(PubFunc.toTrim(tempLine[17]));
						lineVo[i].setExpenditureOrg(PubFunc.toTrim(tempLine[18]));
						lineVo[i].setExpenditureDate(PubFunc.toTrim(tempLine[19]));
						tempLine = null;
					}	
				}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		return lineVo;
	}
	/**
	 * Returns null for a null input and a non-null, possibly empty set otherwise. Each row is
	 * built through PrcRecord.iniObject. The source result set is closed in finally, so the caller
	 * cannot read it again.
	 */
	public PrcRecordSet transToPrcRecordSet(SQLRecordSet srs)
			throws Exception {
		PrcRecordSet prs = null;
		// get data
		try {
			if (srs != null) {
				prs = new PrcRecordSet();
			}
			// The null check here keeps the loop from calling next() when no set was created.
			while (srs != null && srs.next()) {		
				PrcRecord prcRecord = new PrcRecord();
				prcRecord.iniObject(srs); 
				prs.add(prcRecord);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (srs != null) {
					srs.close();
				}
				srs = null;
			} catch (Exception ex) {
			}
		}
		return prs;
	}

}
