/*
 * Manages the lines assigned to an organization assignment by calling procedures in
 * QPO_CONTRACT_PKG. The private wrappers for put and delete run on a connection supplied by the
 * caller and do not commit. The public batch methods own a transaction: all items succeed and
 * commit, or the first failure rolls everything back. The protected insert leaves that choice to
 * the caller. Listing lines that can still be assigned fills prcRecordSet and recortCount as
 * shared state, so read those getters after the list call. oraMsg keeps the text from the latest
 * procedure call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.OrgAssignLineVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * contract organization assigned lines logic layer
 *
 */

public class OrgAssignLine extends OAObject {
	
	private static Log log = LogFactory.getLog(OrgAssignLine.class);

	private Long transId;

	/**
	 * Holds the total row count from the last listing. If that call returns no messages, the count
	 * from the previous call stays.
	 */
	private int recortCount;
	/**
	 * Written before the status check on every put or delete. In a batch, it ends up holding the
	 * text for the last item processed, which is the failing item if one failed.
	 */
	private String oraMsg;
	/**
	 * Replaced by each listConLinesNotInAssign call and exposed through getPrcRecordSet.
	 */
	private PrcRecordSet prcRecordSet;
	
	public OrgAssignLine() {
		transId = new Long(-1);
		oraMsg = "";
		prcRecordSet = null;
		recortCount = 0;
	}

	/**
	 * Runs del_lines_assigned without committing. Message 0 is the status, where "0" means
	 * success, and message 1 is the text.
	 */
	private boolean delAssignedLines(OrgAssignLineVo lineVo,Profile profile,SQLExcute se) throws Exception {
		String sql = " QPO_CONTRACT_PKG.del_lines_assigned(" + "?,?,?)";
		boolean bSucc = false;
		boolean execSucc = false;
		SQLProcedureMessageList lstMessage = null;
		try {
			SQLProcedureParameterList prmList = new SQLProcedureParameterList();
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(lineVo.getOrgLineAssignId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
			
	        execSucc = se.execProcedure(sql,false,prmList);
			if (execSucc == false)
			  return false;
			
			lstMessage = se.callReturnMessageList;
			if(lstMessage == null)
			   return bSucc;
			
			SQLProcedureMessage succMessage = (SQLProcedureMessage) lstMessage.getMessage(0);
			setOraMsg(lstMessage.getMessage(1).getMessage());
			if (PubFunc.toTrim(succMessage.getMessage()).equals("0")) {
			   bSucc = true;
			} else {
			   return false;
			}
			return bSucc;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Deletes all the given lines or none of them: the first failure rolls back the earlier
	 * deletes and returns false. A null or empty array returns true.
	 */
	public boolean deleteAssignedLines(OrgAssignLineVo[] lineVo,Profile profile) throws Exception {
		SQLExcute se = null;
		boolean bSucc = false;
		try {
			se = new SQLExcute();
			if ((lineVo != null) && (lineVo.length > 0)) {
				for (int i=0;i<lineVo.length;i++) {
					bSucc = delAssignedLines(lineVo[i],profile,se);
					if (bSucc == false){
					   se._rollback();
					   return false;
					}
				}
			}
			bSucc = true;
			
			se._commit();
		} catch(Exception e) {
			if(se!=null) se._rollback();
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(se!=null) {
					se.close();
					se = null;
				}
			} catch(Exception e){}
		}
			return bSucc;
	}

	/**
	 * Never returns null. If nothing is found, it returns an empty OrgAssignLineVo, and otherwise
	 * it returns the first match.
	 */
	public OrgAssignLineVo detailAssignLine(OrgAssignLineVo lineVo,Profile profile) throws Exception {
		OrgAssignLineVo resultOrgAssignLineVo = new OrgAssignLineVo();
		OrgAssignLineList lineList = new OrgAssignLineList();
		List lineDetail = lineList.listOrgAssign(lineVo,profile, -1,-1);
        if (lineDetail != null && lineDetail.size() > 0) {
        	resultOrgAssignLineVo = (OrgAssignLineVo)lineDetail.get(0);      
        }
        lineDetail = null;
        lineList = null;
        return resultOrgAssignLineVo;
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
	 * Get the operation Transid
	 * @return
	 */
	public Long getTransId(){
		return transId;
	}

	protected void iniObject(SQLRecordSet aRecordSet) throws Exception {
		
	}
	
	/**
	 * Uses the caller's SQLExcute and neither commits nor rolls back, so the caller must end the
	 * transaction. It stops at the first line that fails, and the earlier puts remain until the
	 * caller rolls back. A null or empty array returns true.
	 */
	protected boolean insertAssignedLines(OrgAssignLineVo[] lineVo, Profile profile, SQLExcute se) throws Exception {
		boolean bSucc = false;
		if ((lineVo != null) && (lineVo.length > 0)) {
			for (int i=0;i<lineVo.length;i++) {
				bSucc = putAssignedLines(lineVo[i],profile,se);
				if (bSucc == false){
				   return false;
				}
			}
		    bSucc = true;
		}
		else
		  bSucc = true;
		return bSucc;		
	}
	/**
	 * Same loop as the protected overload, but it opens its own connection, commits when every
	 * line succeeds and rolls back on the first failure or exception.
	 */
	public boolean insertAssignedLines(OrgAssignLineVo[] lineVo,Profile profile) throws Exception {
		SQLExcute se = null;
		boolean bSucc = false;
		try {
			se = new SQLExcute();
			if ((lineVo != null) && (lineVo.length > 0)) {
				for (int i=0;i<lineVo.length;i++) {
					bSucc = putAssignedLines(lineVo[i],profile,se);
					if (bSucc == false){
					   se._rollback();
					   return false;
					}
				}
			}
			bSucc = true;
			
			se._commit();
		} catch(Exception e) {
			if(se!=null) se._rollback();
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(se!=null) {
					se.close();
					se = null;
				}
			} catch(Exception e){}
		}
			return bSucc;
	}
	/**
	 * Lists the lines returned by get_lines_list_to_assign for the header, organization,
	 * line-number range and item description in the filter. It sends five IN values and four OUT
	 * slots, the last of which holds the rows.
	 */
	public List listConLinesNotInAssign(OrgAssignLineVo orgAssignLineVo, Profile profile, int beginNum, int pageSize) throws Exception {
		List resultList = new Vector();
		SQLProcedureMessageList procMessageList = null;
		String sql = "qpo_contract_pkg.get_lines_list_to_assign(?,?,?,?,?,?,?,?,?)";
		try {
			SQLProcedureParameterList prmList = new SQLProcedureParameterList();
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(orgAssignLineVo.getContractHeaderID()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(orgAssignLineVo.getOrgId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(orgAssignLineVo.getLineNumFrom()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(orgAssignLineVo.getLineNumTo()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(orgAssignLineVo.getItemDesc()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);
		
			// A pageSize of -1 fetches without paging. Any other value passes beginNum and
			// pageSize to PrcRecordSet.
			if (pageSize == -1){
			  prcRecordSet = new PrcRecordSet(sql,prmList);	
			} else {
			  prcRecordSet = new PrcRecordSet(sql,prmList,beginNum,pageSize);
			}
			procMessageList = prcRecordSet.procedureMessageList;
			setPrcRecordSet(prcRecordSet);
			
			if((prcRecordSet!=null) && (prcRecordSet.size() > 0)) {
                  for (int i=0;i<prcRecordSet.size();i++) {
                       PrcRecord prcRecord = (PrcRecord) prcRecordSet.get(i);
                       OrgAssignLineVo resultOrgAssignLineVo = new OrgAssignLineVo(); 
                       resultOrgAssignLineVo.setContractHeaderID(PubFunc.toLong(prcRecord.getValue("contract_header_id")));
                       resultOrgAssignLineVo.setContractLineID(PubFunc.toLong(prcRecord.getValue("contract_line_id")));
                       // A blank line_num, price or rate becomes "0" before parsing, so an empty
                       // column gives 0. A non-numeric value still throws NumberFormatException,
                       // which is rethrown.
                       String lineNum = PubFunc.toTrim(prcRecord.getValue("line_num"));
                       if (lineNum.equals("")) lineNum = "0";
                       resultOrgAssignLineVo.setLineNum(Long.parseLong(lineNum));
                       resultOrgAssignLineVo.setItemDesc(PubFunc.toTrim(prcRecord.getValue("item_desc")));
                       resultOrgAssignLineVo.setUnit(PubFunc.toTrim(prcRecord.getValue("unit")));
                       resultOrgAssignLineVo.setCurrencyCode(PubFunc.toTrim(prcRecord.getValue("currency_code")));
                       String price = PubFunc.toTrim(prcRecord.getValue("price"));
                       if (price.equals("")) price = "0";
                       resultOrgAssignLineVo.setPrice(Double.parseDouble(price));
                       // The display price is formatted from the raw column value, while the
                       // display rate keeps the trimmed text as returned.
                       resultOrgAssignLineVo.setStrPrice(FuncString.formatMoney(prcRecord.getValue("price")));
                       String rate = PubFunc.toTrim(prcRecord.getValue("rate"));
                       if (rate.equals("")) rate = "0";
                       resultOrgAssignLineVo.setExchageRate(Double.parseDouble(rate));
                       resultOrgAssignLineVo.setStrRate(PubFunc.toTrim(prcRecord.getValue("rate")));
                       resultOrgAssignLineVo.setChargeRate(PubFunc.toTrim(prcRecord.getValue("charge_rate")));
                       resultList.add(resultOrgAssignLineVo);
                  }
			}
			//get recortCount
			if(procMessageList !=null){
					// The first OUT value carries the total count, and blank becomes 0: for
					// example, "" gives 0 and "42" gives 42.
					SQLProcedureMessage succMessage = (SQLProcedureMessage) procMessageList.getMessage(0);
					String recortCountStr = succMessage.getMessage();
					if(PubFunc.toTrim(recortCountStr).equals("")) recortCountStr = "0";
					setRecortCount(Integer.parseInt(recortCountStr));
			}
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
		return resultList;
	}
	
	/**
	 * Attaches one contract line to an assignment through put_lines_assigned on the caller's
	 * connection. It sends four IN values and two OUT slots. Message 0 is the status, where "0"
	 * means success, and message 1 is the text stored in oraMsg.
	 */
	private boolean putAssignedLines(OrgAssignLineVo lineVo,Profile profile,SQLExcute se) throws Exception {
		String sql = " QPO_CONTRACT_PKG.put_lines_assigned(" + "?,?,?,?,?,?)";
		boolean bSucc = false;
		boolean execSucc = false;
		SQLProcedureMessageList lstMessage = null;
		try {
			SQLProcedureParameterList prmList = new SQLProcedureParameterList();
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(lineVo.getOrgAssignId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(lineVo.getOrgId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(lineVo.getContractLineID()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
			
	        execSucc = se.execProcedure(sql,false,prmList);
			if (execSucc == false)
			  return false;
			
			lstMessage = se.callReturnMessageList;
			if(lstMessage == null)
			   return bSucc;
			
			SQLProcedureMessage succMessage = (SQLProcedureMessage) lstMessage.getMessage(0);
			setOraMsg(lstMessage.getMessage(1).getMessage());
			if (PubFunc.toTrim(succMessage.getMessage()).equals("0")) {
			   bSucc = true;
			} else {
			   return false;
			}
			return bSucc;
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}

	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}

	/**
	 * Set operation transid
	 * @param transId
	 */
	public void setTransId(Long transId){
		this.transId = transId;
	}

}
