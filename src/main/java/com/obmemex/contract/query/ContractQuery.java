/*
 * Fetches purchase-order data for one contract through database stored procedures. The contract
 * number comes from a ContractHeaderVo and the operating org ID from a Profile.
 * getContractQueryList opens one connection, runs the header procedure and then the detail
 * procedure on it, and keeps the results in fields that callers read afterwards through getters.
 * Each public single-result method opens its own connection, calls a private helper that takes
 * that connection, and closes it in a finally block. Both helpers treat a pageSize of -1 as a
 * request for all rows.
 */
package com.obmemex.contract.query;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

public class ContractQuery {

	/**
	 * Changed only by setPoDetailRecordSet; getContractQueryList leaves it untouched, so
	 * getPoDetailRecordSet returns null unless a caller has set it.
	 */
	private PrcRecordSet poDetailRecordSet;
	private PrcRecordSet poPaymentRecordSet;
	private PrcRecordSet poReceiptRecordSet;
	/**
	 * Header procedure result, filled by getContractQueryList.
	 */
	private PrcRecordSet poRecordSet = null;

	/**
	 * All four result sets start as null, so each getter returns null until getContractQueryList
	 * or the matching setter has run.
	 */
	public ContractQuery() {
		this.poReceiptRecordSet = null;
		this.poPaymentRecordSet = null;
		this.poDetailRecordSet = null;
	}

	/**
	 * Runs both queries on one shared connection and returns nothing: results land in poRecordSet,
	 * poPaymentRecordSet and poReceiptRecordSet, and the last two get the same detail result. With
	 * pageSize -1, beginNum is not used; ContractQueryHandler calls this with -1, -1.
	 */
	public void getContractQueryList(ContractHeaderVo headVo, Profile profile, int beginNum, int pageSize) throws Exception {
		SQLConnection sqlc = new SQLConnection();
		Connection conn = null;
		PrcRecordSet recordSet = null;
		
		try {
			// The header query runs before the detail query. If it throws, the detail query is
			// skipped and the fields keep whatever values they held before.
			conn = sqlc.create();
			
			//Get HeaderInfo	
			setPoRecordSet(getPoHeaderInfo(headVo, profile, conn, beginNum, pageSize));
			//Get RecordSet
			recordSet = getPoDetailInfo(headVo, profile, conn, beginNum, pageSize);
			//Set PaymentInfo
			setPoPaymentRecordSet(recordSet);
			//Set ReceiptInfo
			setPoReceiptRecordSet(recordSet);
			

		}
		catch (Exception ex) {
			// The exception is printed and rethrown unchanged, so the caller still sees the
			// original failure.
			ex.printStackTrace();
			throw ex;
		}
		finally {
			// Any exception from closing is swallowed so it cannot replace an exception already
			// thrown from the try block.
			try {
				// sqlc is assigned when declared and is never null here, so the close call always
				// runs.
				if (sqlc != null) {
					SQLConnection.close(conn);
				}
				sqlc = null;
			}
			catch (Exception ex) {
			}
			recordSet = null;
		}
	}

	/**
	 * Builds two IN parameters, the contract number from headVo and the org ID from profile, and
	 * four OUT parameters whose names must match the procedure's. The caller owns conn; it is used
	 * here but not closed.
	 */
	private PrcRecordSet getPoDetailInfo(ContractHeaderVo headVo, Profile profile, Connection conn, int beginNum, int pageSize)
			throws Exception {
		PrcRecordSet prcRecordSet = null;
		SQLProcedureParameterList pl = null;
		try {
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_contract_number", headVo.getContractNum(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "p_rs_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);

			// The argument placeholders come from pl.getQuestionStr(), so the call text follows
			// the parameters registered above.
			String sql = new StringBuffer().append("qpo_contract_query_pkg.get_po_detail_info(").append(pl.getQuestionStr()).append(")").toString();

			// Only exactly -1 selects the unpaged constructor; any other pageSize, including 0, is
			// passed with beginNum to the paged one.
			if (pageSize == -1) {
				prcRecordSet = new PrcRecordSet(sql, pl, "p_rs_count", conn);
			}
			else {
				prcRecordSet = new PrcRecordSet(sql, pl, beginNum, pageSize, "p_rs_count", conn);
			}
			return prcRecordSet;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

	}

	/**
	 * Opens a connection for this one detail query, delegates to the private overload, and closes
	 * the connection in finally before returning the result.
	 */
	public PrcRecordSet getPoDetailInfo(ContractHeaderVo headVo, Profile profile, int beginNum, int pageSize) throws Exception {
		PrcRecordSet prcRecordSet = null;

		SQLConnection sqlc = new SQLConnection();

		Connection conn = null;
		try {

			conn = sqlc.create();
			prcRecordSet = getPoDetailInfo(headVo, profile, conn, beginNum, pageSize);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			try {
				if (sqlc != null) {
					SQLConnection.close(conn);
				}
				sqlc = null;
			}
			catch (Exception ex) {
			}
		}
		return prcRecordSet;
	}

	public PrcRecordSet getPoDetailRecordSet() {
		return this.poDetailRecordSet;
	}
	
	
	/**
	 * Takes the same six parameters as getPoDetailInfo; only the procedure name in the call text
	 * differs.
	 */
	private PrcRecordSet getPoHeaderInfo(ContractHeaderVo headVo, Profile profile, Connection conn, int beginNum, int pageSize)
	throws Exception {
		PrcRecordSet prcRecordSet = null;
		SQLProcedureParameterList pl = null;
		try {
			pl = new SQLProcedureParameterList();
			pl.setParameter(SQLProcedureParameter.STRING, "p_contract_number", headVo.getContractNum(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_org_id", profile.getOpOrgID(), SQLProcedureParameter.IN);
			pl.setParameter(SQLProcedureParameter.STRING, "p_retcode", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "p_message", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.STRING, "p_rs_count", null, SQLProcedureParameter.OUT);
			pl.setParameter(SQLProcedureParameter.OBJECT, "p_recordset", null, SQLProcedureParameter.OUT);
			
			String sql = new StringBuffer().append("qpo_contract_query_pkg.get_po_header_info(").append(pl.getQuestionStr()).append(")").toString();
			
			// This -1 check matches the one in getPoDetailInfo, so both queries in
			// getContractQueryList page the same way.
			if(pageSize == -1)
				prcRecordSet = new PrcRecordSet(sql,pl,"p_rs_count",conn);
			else
				prcRecordSet = new PrcRecordSet(sql,pl,beginNum,pageSize,"p_rs_count",conn);
				
			return prcRecordSet;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * get headerInfo 
	 * @param headVo
	 * @param profile
	 * @param beginNum
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public PrcRecordSet getPoHeaderInfo(ContractHeaderVo headVo, Profile profile, int beginNum, int pageSize) throws Exception {
		PrcRecordSet prcRecordSet = null;

		SQLConnection sqlc = new SQLConnection();

		Connection conn = null;
		try {

			conn = sqlc.create();
			prcRecordSet = getPoHeaderInfo(headVo, profile, conn, beginNum, pageSize);

		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			try {
				if (sqlc != null) {
					SQLConnection.close(conn);
				}
				sqlc = null;
			}
			catch (Exception ex) {
			}
		}
		return prcRecordSet;
	}

	/**
	 * get Payment Info (read from the po detail info)
	 * @param headVo
	 * @param profile
	 * @param beginNum
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */

	public PrcRecordSet getPoPaymentInfo(ContractHeaderVo headVo, Profile profile, int beginNum, int pageSize) throws Exception {
		PrcRecordSet prcRecordSet = null;

		SQLConnection sqlc = new SQLConnection();

		Connection conn = null;
		try {

			conn = sqlc.create();
			// Calls the detail procedure, so for the same arguments the result matches
			// getPoDetailInfo.
			prcRecordSet = getPoDetailInfo(headVo, profile, conn, beginNum, pageSize);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			try {
				if (sqlc != null) {
					SQLConnection.close(conn);
				}
				sqlc = null;
			}
			catch (Exception ex) {
			}
		}
		return prcRecordSet;
	}

	public PrcRecordSet getPoPaymentRecordSet() {
		return this.poPaymentRecordSet;
	}

	/**
	 * get Receipt Info (read from the po detail info)
	 * @param headVo
	 * @param profile
	 * @param beginNum
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	
	public PrcRecordSet getPoReceiptInfo(ContractHeaderVo headVo, Profile profile, int beginNum, int pageSize) throws Exception {
		PrcRecordSet prcRecordSet = null;

		SQLConnection sqlc = new SQLConnection();

		Connection conn = null;
		try {

			conn = sqlc.create();
			// Uses the same detail procedure as getPoPaymentInfo and getPoDetailInfo.
			prcRecordSet = getPoDetailInfo(headVo, profile, conn, beginNum, pageSize);
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			try {
				if (sqlc != null) {
					SQLConnection.close(conn);
				}
				sqlc = null;
			}
			catch (Exception ex) {
			}
		}
		return prcRecordSet;
	}

	public PrcRecordSet getPoReceiptRecordSet() {
		return this.poReceiptRecordSet;
	}
	
	/**
	 * Returns the header result stored by getContractQueryList, or whatever setPoRecordSet last
	 * stored.
	 */
	public PrcRecordSet getPoRecordSet() {
		return this.poRecordSet;
	}

	public void setPoDetailRecordSet(PrcRecordSet poDetailRecordSet) {
		this.poDetailRecordSet = poDetailRecordSet;
	}

	public void setPoPaymentRecordSet(PrcRecordSet poPaymentRecordSet) {
		this.poPaymentRecordSet = poPaymentRecordSet;
	}

	public void setPoReceiptRecordSet(PrcRecordSet poReceiptRecordSet) {
		this.poReceiptRecordSet = poReceiptRecordSet;
	}

	public void setPoRecordSet(PrcRecordSet poRecordSet) {
		this.poRecordSet = poRecordSet;
	}
	

}
