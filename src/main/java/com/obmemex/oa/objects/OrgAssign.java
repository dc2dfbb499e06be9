/*
 * Maintains the organization-assignment headers of a contract by calling procedures in
 * QPO_CONTRACT_PKG. The insert, update and delete methods each open an SQLExcute and run private
 * procedure wrappers on it. They commit when every wrapper reports status "0" and roll back on a
 * false result or an exception, then close the connection. The wrappers read the OUT values from
 * callReturnMessageList and store the message text in oraMsg. A put also stores the returned id in
 * transId. Line deletion is passed to an OrgAssignLine instance, which keeps its own message, and
 * a detail lookup goes through OrgAssignList.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractLineVo;
import com.obmemex.contract.OrgAssignLineVo;
import com.obmemex.contract.OrgAssignmentVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrgAssign extends OAObject {
	
	private static Log log = LogFactory.getLog(OrgAssign.class);

	/**
	 * Starts at -1 and is set here only after a successful put_org_assignments call, so a value of
	 * -1 after an insert or update means no id came back.
	 */
	private Long transId;
	/**
	 * This one instance serves every delAssignLine call, so line-level messages are read through
	 * getOrgAssignLine().getOraMsg() rather than this object's getOraMsg.
	 */
	private OrgAssignLine orgAssignLine;

	/**
	 * Holds the message from the latest procedure call. It is written before the status is
	 * checked, so it can still be read after a false return.
	 */
	private String oraMsg;
	
	public OrgAssign() {
		transId = new Long(-1);
		oraMsg = "";
		orgAssignLine = null;
		orgAssignLine = new OrgAssignLine();
	}

	/**
	 * delete assigned lines
	 * @param lineVo
	 * @param profile
	 * @throws Exception
	 */
	public boolean delAssignLine(OrgAssignLineVo[] lineVo,Profile profile) throws Exception {
		return orgAssignLine.deleteAssignedLines(lineVo,profile);
	}

	/**
	 * Runs del_org_assignments on the caller's connection and leaves commit or rollback to the
	 * caller. It returns false when the call fails or no messages come back.
	 */
	private boolean delOrgAssign(OrgAssignmentVo vo,SQLExcute se,Profile profile) throws Exception {
		String sql = " QPO_CONTRACT_PKG.del_org_assignments(" + "?,?,?)";
		boolean bSucc = false;
		boolean execSucc = false;
		SQLProcedureMessageList lstMessage = null;
		try {
			SQLProcedureParameterList prmList = new SQLProcedureParameterList();
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getOrgAssignId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
			
	        execSucc = se.execProcedure(sql,false,prmList);
			if (execSucc == false)
			  return false;
			
			lstMessage = se.callReturnMessageList;
			if(lstMessage == null)
			   return bSucc;
			
			// The OUT values come back in declaration order: index 0 is the integer status and
			// index 1 is the text. For example, a status of "0" gives true and "1" gives false.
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
	 * Deletes every assignment in one transaction on a single SQLExcute. The first item that fails
	 * rolls back the deletions already made and returns false. A null or empty array commits
	 * nothing and returns true, and errors on close are ignored.
	 */
	public boolean deleteOrgAssign(OrgAssignmentVo[] vo,Profile profile) throws Exception {
		SQLExcute se = null;
		boolean bSucc = false;
		try {
			se = new SQLExcute();
			if ((vo != null) && (vo.length > 0)) {
				for (int i=0;i<vo.length;i++) {
					bSucc = delOrgAssign(vo[i],se,profile);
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

	public String getOraMsg() {
		return oraMsg;
	}

	public OrgAssignLine getOrgAssignLine() {
		return orgAssignLine;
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
	private boolean insertOrgAssign(OrgAssignmentVo vo,SQLExcute se,Profile profile) throws Exception {
		return putOrgAssignments(vo,se,profile);
	}
	/**
	 * Writes one header in its own transaction and commits only on status "0". On success,
	 * getTransId returns the new id.
	 */
	public boolean insertOrgAssign(OrgAssignmentVo vo,Profile profile) throws Exception {
		SQLExcute se = null;
		boolean bSucc = false;
		try {
			se = new SQLExcute();
			//insert assignment header
			bSucc = insertOrgAssign(vo,se,profile);
			if (bSucc == false){
			   se._rollback();
			   return false;
			}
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
	 * Never returns null. If nothing matches, it returns an empty OrgAssignmentVo, and if several
	 * match, it returns only the first.
	 */
	public OrgAssignmentVo orgAssignmentDetail(OrgAssignmentVo vo,Profile profile) throws Exception {
		OrgAssignmentVo resultOrgAssignVo = new OrgAssignmentVo();
		OrgAssignList orgAssignList = new OrgAssignList();
		List orgAssignDetail = orgAssignList.listOrgAssign(vo,profile, -1,-1);
        if (orgAssignDetail != null && orgAssignDetail.size() > 0) {
           resultOrgAssignVo = (OrgAssignmentVo)orgAssignDetail.get(0);      
        }
        orgAssignDetail = null;
        orgAssignList = null;
        return resultOrgAssignVo;
	}
	
	/**
	 * Used by both insert and update, which differ only in the values carried by vo. It sends
	 * seven trimmed IN values, ending with the user id, followed by three OUT slots.
	 */
	private boolean putOrgAssignments(OrgAssignmentVo vo,SQLExcute se,Profile profile) throws Exception {
		String sql = " QPO_CONTRACT_PKG.put_org_assignments(" + "?,?,?,?,?,?,?,?,?,?)";
		boolean bSucc = false;
		boolean execSucc = false;
		SQLProcedureMessageList lstMessage = null;
		try {
			SQLProcedureParameterList prmList = new SQLProcedureParameterList();
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getOrgAssignId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getContractHeaderId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getOrgId()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getDescription()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getStrQuantityAssign()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getStrQtyTolerance()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
			prmList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
			prmList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
			log.info(new StringBuffer().append(">>>>>>>>>>put assign ment header id:").append(vo.getContractHeaderId()).append("org id is:").append(vo.getOrgId()).toString());
	        execSucc = se.execProcedure(sql,false,prmList);
			if (execSucc == false)
			  return false;
			
			lstMessage = se.callReturnMessageList;
			if(lstMessage == null)
			   return bSucc;
			// Index 0 is the id, index 1 the status and index 2 the text. For example, [id, "0",
			// text] returns true and stores the id in transId, while a nonzero status returns
			// false and leaves transId as it was.
			SQLProcedureMessage succMessage = (SQLProcedureMessage) lstMessage.getMessage(1);
			setOraMsg(lstMessage.getMessage(2).getMessage());
			if (PubFunc.toTrim(succMessage.getMessage()).equals("0")) {
			   bSucc = true;
			   setTransId(PubFunc.toLong(lstMessage.getMessage(0).getMessage()));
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

	/**
	 * Set operation transid
	 * @param transId
	 */
	public void setTransId(Long transId){
		this.transId = transId;
	}
	
	public boolean transOrgAssign(OrgAssignmentVo vo,ContractLineVo[] lineVo, Profile profile) throws Exception {
		SQLExcute se = null;
		boolean bSucc = false;
		boolean orgAssignBSucc = false;
		boolean lineBSucc = false; 
		try {
			se = new SQLExcute();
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
		bSucc = (orgAssignBSucc && lineBSucc);
		return bSucc;
	}
	
	private boolean updateOrgAssign(OrgAssignmentVo vo,SQLExcute se,Profile profile) throws Exception {
		return putOrgAssignments(vo,se,profile);
	}

	/**
	 * Uses the same transaction handling and procedure as insertOrgAssign.
	 */
	public boolean updateOrgAssign(OrgAssignmentVo vo, Profile profile) throws Exception {
		SQLExcute se = null;
		boolean bSucc = false;
		try {
			se = new SQLExcute();
			bSucc = updateOrgAssign(vo,se,profile);
			if (bSucc == false){
			   se._rollback();
			   return false;
			}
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

}
