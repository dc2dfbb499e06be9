/*
 * Drives a document through a numbered approval chain stored in qinv_approve_header, with each
 * step logged in qinv_approve_history. A WfAct is either loaded from a header row by id or filled
 * through setActValues, and then save, complete or sendBack is called. Each of these first runs
 * check, so a connection, an id, a type and an acting employee must be set beforehand. complete
 * and sendBack work out the new level and current approver, rewrite the header through
 * updateActionHeader and then append a history row. Values placed into SQL text go through the
 * quoting helpers at the end of the class.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAConstant;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.objects.SubInventory;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

import java.sql.Connection;

/**
 * This class represents a workflow action of the authorization
 */
public class WfAct extends OAObject {
	/**
	 * Loads one header row by id; the placeholder is replaced by the id as a quoted literal.
	 * doc_date comes back as YYYY-MM-DD text, the same format the update statements parse it with.
	 */
	private static String SQL_WF_ACT = 
		"select qah.inv_approve_header_id,qah.doc_type,qah.doc_number,qah.doc_desc,to_char(qah.doc_date,'YYYY-MM-DD') doc_date,qah.req_employee_id,qah.prev_employee_id,qah.curr_employee_id,qah.next_employee_id,qah.approval_notes,qah.approve_level,qah.end_employee_id " +
		"from qinv_approve_header qah " +
		"where qah.inv_approve_header_id = @INV_APPROV_HEADER_ID@";
	
	private String actType, actSubType;
	/**
	 * Employee ids use -1 for none; end_employee_id is written back to the header only when it is
	 * not -1.
	 */
	private int actUserID, prevActUserID, nextActUserID, reqActUserID,end_employee_id;
	private String approvalNotes, actDate;
	/**
	 * complete uses the source pair to build a SubInventory when deciding whether to skip a level.
	 */
	private String fromInvOrgID, toInvOrgID, fromSubInvName, toSubInvName;
	private int actLevel;
	private Connection conn;
	/**
	 * userID is the user recorded in last_updated_by and created_by, not an approver; it defaults
	 * to 0.
	 */
	private int userID;
	private int vendorID;
	
	public WfAct(String actID) throws Exception {
		this.actLevel = 1;
		this.actUserID = -1;
		this.prevActUserID = -1;
		this.nextActUserID = -1;
		this.reqActUserID = -1;
		this.approvalNotes = null;
		this.actDate = null;
		this.fromInvOrgID = null;
		this.fromSubInvName = null;
		this.toInvOrgID = null;
		this.toSubInvName = null;
		this.actType = null;
		this.actSubType = null;
		this.conn = null;
		this.userID = 0;
		this.end_employee_id = -1;
		this.vendorID = -1;
		// A null or empty id is rejected before any query text is built.
		if( actID == null || actID.equals("") )		
			throw new Exception("com.obmemex.inv.WfAct.WfAct(): 参数传递错误！");		
		String sql = PubFunc.replace(SQL_WF_ACT, "@INV_APPROV_HEADER_ID@", sqlLiteral(actID));
		this.iniObject(sql);
	}	
	
	/**
	 * Leaves the object blank for setActValues; until then check fails because conn is null.
	 */
	public WfAct() {
		this.actLevel = 1;
		this.actUserID = -1;
		this.prevActUserID = -1;
		this.nextActUserID = -1;
		this.reqActUserID = -1;
		this.approvalNotes = null;
		this.actDate = null;
		this.fromInvOrgID = null;
		this.fromSubInvName = null;
		this.toInvOrgID = null;
		this.toSubInvName = null;
		this.actType = null;
		this.actSubType = null;
		this.conn = null;
		this.userID = 0;
		this.end_employee_id = -1;
		this.vendorID = -1;
	}
	
	/**
	 * Inserts one history row using the level, employee, date and notes held in the fields at call
	 * time. It then clears approval_notes on the header, so notes written by updateActionHeader
	 * end up only in the history. Both statements run on conn, any failure is rethrown as a plain
	 * Exception carrying only the message, and the executor is closed either way.
	 */
	private boolean appendActionHistory(String actionType) throws Exception {
		String sql = new StringBuffer("insert into qinv_approve_history ")
			.append("(inv_approve_his_id,inv_approve_header_id,employee_id, ")
			.append(" approve_level,     approve_date,         notes, ")
			.append(" last_update_date,  last_updated_by,      creation_date, ")
			.append(" created_by,approve_action) ")
			.append("select qinv_approve_line_s.nextval , ")
			.append(sqlLiteral(this.getID())).append(",").append(String.valueOf(this.actUserID)).append(",")
			.append(this.actLevel).append(", to_date(").append(sqlLiteralOrNull(this.actDate)).append(",'YYYY-MM-DD'), ")
			.append(sqlLiteralOrNull(this.approvalNotes)).append(",")
			.append(" sysdate,").append(this.userID).append(",sysdate,").append(this.userID).append(",'").append(actionType).append("'")
			.append(" from dual")
			.toString();
		
		String sql2 = new StringBuffer("update qinv_approve_header set approval_notes = null where inv_approve_header_id = ").append(sqlLiteral(this.getID()))
			.toString();
		
		boolean ret = false;
		SQLExcute se = new SQLExcute(conn);
		try {
			ret = se.execSQL(sql, false);
			se.execSQL(sql2, false);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			se.close();
		}
		return ret;
	}
	
	/**
	 * Precondition for save, complete and sendBack: conn, id, type and acting employee must all be
	 * set, with -1 meaning no employee.
	 */
	private void check() throws Exception {
		if( this.conn == null )
			throw new Exception("WfAct.check(): 没有有效的数据库连接");
		if( this.getID() == null )
			throw new Exception("WfAct.check(): act id is null");
		if( this.actType == null || this.actType.equals("") )
			throw new Exception("WfAct.check(): act type is null or empty");
		if( this.actUserID == -1 )
			throw new Exception("WfAct.check(): actUserID is null or empty");
	}
	
	/**
	 * Advances the document one level. The history row is written with the unchanged actLevel,
	 * which is the level just completed, and the header always gets next_employee_id -1.
	 */
	public void complete() throws Exception {
		this.check();
		int nLevel = this.actLevel + 1;
		int currEmployeeID = this.nextActUserID;
		int prevEmployeeID = this.actUserID;
		int nextEmployeeID = -1;
		int reqEmployeeID  = this.reqActUserID;
		String archiveFlag = null;
		
		// When the next level equals the type's maximum, the document returns to the requester;
		// past the maximum, it is archived with no current employee. For example, acting one level
		// below the maximum makes nLevel hit the maximum, so currEmployeeID becomes reqActUserID.
		if( this.actType.equals(OAConstant.APPR_TYPE_ORG_TRAN) ) {
			if( nLevel == OAConstant.APPR_TYPE_ORG_TRAN_MAXLEVEL )
				currEmployeeID = this.reqActUserID;
			if( nLevel > OAConstant.APPR_TYPE_ORG_TRAN_MAXLEVEL ) { //reached the last level
				archiveFlag = "Y";
				currEmployeeID = -1;
			} else 
				archiveFlag = "N";
		}
		
		if( this.actType.equals(OAConstant.APPR_TYPE_SUBINV_TRAN) ) {
			// Moving into level 3 from a location that is its organization's main sub-inventory
			// skips that level: acting at level 2 gives nLevel 3, which is bumped to 4.
			if( nLevel == 3 ) {
				SubInventory subInv = new SubInventory(this.fromInvOrgID, this.fromSubInvName);
				if( subInv.isInvOrgMainSubInv() )
					nLevel++;				
			}
			
			if( nLevel == OAConstant.APPR_TYPE_SUBINV_TRAN_MAXLEVEL )
				currEmployeeID = this.reqActUserID;			
			if( nLevel > OAConstant.APPR_TYPE_SUBINV_TRAN_MAXLEVEL ) { //reached the last level
				archiveFlag = "Y";
				currEmployeeID = -1;
			} else 
				archiveFlag = "N";
		}
		
		// This follows the same pattern with level 2 as the skippable level, and the return to the
		// requester happens when nLevel is 6.
		if( this.actType.equals(OAConstant.APPR_TYPE_RET_VENDOR) ) {
			if( nLevel == 2 ){
				SubInventory subInv = new SubInventory(this.fromInvOrgID, this.fromSubInvName);
				if( subInv.isInvOrgMainSubInv() )
					nLevel++;				
			}
			
			if( nLevel == 6 )
				currEmployeeID = this.reqActUserID;			
			if( nLevel > OAConstant.APPR_TYPE_RET_VENDOR_MAXLEVEL ) { //reached the last level
				archiveFlag = "Y";
				currEmployeeID = -1;
			} else 
				archiveFlag = "N";
		}
		
		// At the first level the acting employee becomes the requester; this value goes into the
		// header but not into reqActUserID.
		if( this.actLevel == 1 )
			reqEmployeeID = this.actUserID;
		// The header is updated before the history insert, and that insert then clears the notes
		// just stored on the header.
		this.updateActionHeader(nLevel, currEmployeeID, prevEmployeeID, nextEmployeeID, reqEmployeeID, archiveFlag);
		this.appendActionHistory("COMPLETE");
	}
	
	public int getActEmployeeID() {
		return this.actUserID;		
	}
	
	public int getActLevel() { return this.actLevel; }
	public String getActType() { return this.actType; }
	public String getApprovalNotes() { return this.approvalNotes; }
	
	/**
	 * Returns the approver of the newest non-send-back history row for the level, by highest his id,
	 * or -1 when the level has no such row.
	 */
	private int getHisApproveEmployeeID(int approveLevel) throws Exception {
		String sql = new StringBuffer("select employee_id from qinv_approve_history ") 
			.append(" where approve_level = ").append(String.valueOf(approveLevel))
			.append(" and inv_approve_header_id = ").append(sqlLiteral(this.getID()))
			.append(" and (approve_action is null or approve_action <> 'SENDBACK')")
			.append(" order by inv_approve_his_id desc").toString(); 
		// The descending order makes the first row the newest entry, and only its first column is
		// used.
		String employeeID = OAPubFunc.getSQLFirstColumn(sql);
		if( employeeID != null )
			return Integer.parseInt(employeeID);
		else return -1;
	}

	public int getNextActEmployeeID() {
		return this.nextActUserID; 
	}
	
	public int getPrevActEmployeeID() { 
		return this.prevActUserID; 
	}
	
	public int getUserID() { return this.userID; }
	
	/**
	 * Maps a header row into fields. approve_level, curr_employee_id and req_employee_id are
	 * parsed without a null check, so they must hold integers or Integer.parseInt throws. The
	 * other id columns fall back to -1 when null.
	 */
	public void iniObject(SQLRecordSet rs) throws Exception {
		this.setID(rs.getString("inv_approve_header_id"));
		this.setName(rs.getString("doc_number"));
		this.setDesc(rs.getString("doc_desc"));
		super.setFieldList(new SQLFieldList(rs));
		
		this.actLevel = Integer.parseInt(this.getValue("approve_level"));
		// The stored current employee becomes the acting employee, so a loaded object acts as
		// whoever the document is waiting on.
		this.actUserID = Integer.parseInt(this.getValue("curr_employee_id"));
		this.reqActUserID = Integer.parseInt(this.getValue("req_employee_id"));
		if( this.getValue("prev_employee_id") == null ) 
			this.prevActUserID = -1;
		else this.prevActUserID = Integer.parseInt(this.getValue("prev_employee_id"));
		if( this.getValue("next_employee_id") == null )
			this.nextActUserID = -1;
		else this.nextActUserID = Integer.parseInt(this.getValue("next_employee_id"));
		
		if( this.getValue("end_employee_id") == null )
			this.end_employee_id = -1;
		else this.end_employee_id = Integer.parseInt(this.getValue("end_employee_id"));
		this.approvalNotes = this.getValue("approval_notes");
		this.actDate = this.getValue("doc_date");
		this.actType = this.getValue("doc_type");
		// sub_doc_type and vendor_id are not in SQL_WF_ACT's select list; vendor_id falls back to
		// -1 when getValue gives null.
		this.actSubType = this.getValue("sub_doc_type");
		
		String tmpid = this.getValue("vendor_id");
		if(tmpid != null){
			this.vendorID = Integer.parseInt(tmpid);			
		}else{
			this.vendorID = -1;
		}
		
	}
	
	/**
	 * 保存Authorization
	 */
	public void save() throws Exception {
		// Stores the header without changing the level and without a history row, keeping
		// archive_flag N.
		this.check();
		if( this.actLevel == 1 )
			this.reqActUserID = this.actUserID;
		this.updateActionHeader(this.actLevel, this.actUserID, this.prevActUserID, this.nextActUserID, this.reqActUserID, "N");
	}
	
	/**
	 * Returns the document one level down to whoever approved there; nothing happens at level 1.
	 */
	public void sendBack() throws Exception {
		this.check();
		if( this.actLevel == 1 ) return;
		// The prefix decrement changes actLevel itself, so the SENDBACK history row is logged at
		// the lower level, which is why getHisApproveEmployeeID ignores SENDBACK rows. For
		// example, at level 4 the lookup uses level 3, and if level 3 has no approver, it uses
		// level 2.
		int nLevel = --this.actLevel;	
		int currEmployeeID = this.getHisApproveEmployeeID(nLevel);		
		
		// no approver recorded at this level (skipped), go one level further back
		if( currEmployeeID == -1 ) {
			nLevel--;
			currEmployeeID = this.getHisApproveEmployeeID(nLevel);
		}
		
		// The sender becomes both the previous and the next employee, and the document is never
		// archived here.
		int prevEmployeeID = this.actUserID;
		int nextEmployeeID = this.actUserID;
		String archiveFlag = "N";
		int reqEmployeeID = this.reqActUserID;
		
		this.updateActionHeader(nLevel, currEmployeeID, prevEmployeeID, nextEmployeeID, reqEmployeeID, archiveFlag);
		this.appendActionHistory("SENDBACK");
	}
	
	public void setActEmployeeID(int actUserID) { this.actUserID = actUserID; }
	public void setActLevel(int actLevel) { this.actLevel = actLevel; }
	public void setActType(String actType) { this.actType = actType; }
	/**
	 * Sets everything check needs, plus the source and target locations; reqActUserID,
	 * prevActUserID and end_employee_id are left as they were.
	 */
	public void setActValues(Connection conn, String docHeaderID, String actType, String actSubType, int actEmployeeID, int nextActEmployeeID, 
			int userID, int actLevel, String approvalNotes, String actDate,
			String fromInvOrgID, String fromSubInvName, String toInvOrgID, String toSubInvName) {
		this.conn = conn;
		this.setID(docHeaderID);
		this.actType = actType;
		this.actUserID = actEmployeeID;
		this.nextActUserID = nextActEmployeeID;
		this.userID = userID;
		this.actLevel = actLevel;
		this.approvalNotes = approvalNotes;
		this.actDate = actDate;		
		this.fromInvOrgID = fromInvOrgID;
		this.fromSubInvName = fromSubInvName;
		this.toInvOrgID = toInvOrgID;
		this.toSubInvName = toSubInvName;
		
		// A null or empty sub type keeps any earlier value instead of clearing it.
		if (actSubType != null && actSubType.length() != 0)
			this.actSubType = actSubType;
	}
	public void setApprovalNotes(String approvalNotes) { this.approvalNotes = approvalNotes; }
	public void setConn(Connection conn) { this.conn = conn; }
	public void setNextActEmployeeID(int nextActUserID) { this.nextActUserID = nextActUserID; }
	public void setUserID(int userID) { this.userID = userID; }
	
	/**
	 * Writes the whole routing state in one UPDATE keyed by the id; the level and employee ids go
	 * in as plain numbers, -1 included.
	 */
	private boolean updateActionHeader(int nLevel, int currEmployeeID, int prevEmployeeID, int nextEmployeeID, int reqEmployeeID, String archiveFlag) throws Exception {
		String sql = new StringBuffer("update qinv_approve_header set doc_date = to_date(").append(sqlLiteralOrNull(this.actDate)).append(",'YYYY-MM-DD'),")
			.append(" approve_level = ").append(String.valueOf(nLevel)).append(",")
			.append(" curr_employee_id = ").append(String.valueOf(currEmployeeID)).append(",")
			.append(" prev_employee_id = ").append(String.valueOf(prevEmployeeID)).append(",")
			.append(" next_employee_id = ").append(String.valueOf(nextEmployeeID)).append(",")
			.append(" req_employee_id  = ").append(String.valueOf(reqEmployeeID)).append(",")
			.append(" approval_notes   = ").append(sqlLiteralOrNull(this.approvalNotes)).append(",")
			.append(" archive_flag     = '").append(archiveFlag).append("',")
			.append(" last_update_date = sysdate,")
			.append(" last_updated_by =").append(this.userID)
			.toString();
		
		// Optional columns are appended only when set, so an empty sub type or an end employee of
		// -1 leaves the stored column unchanged.
		if (this.actSubType != null && this.actSubType.length() != 0) 
			sql = new StringBuffer(sql).append(", sub_doc_type = '").append(escapeSql(this.actSubType)).append("'").toString();		
		if (this.end_employee_id != -1)
			sql = new StringBuffer(sql).append(", end_employee_id = ").append(String.valueOf(this.end_employee_id)).toString();
		// The where clause must come last, after the optional columns.
		sql = new StringBuffer(sql).append(" where inv_approve_header_id = ").append(sqlLiteral(this.getID()))
			.toString();
	
		boolean ret = false;
		SQLExcute se = new SQLExcute(conn);
		try {
			ret = se.execSQL(sql, false);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			se.close();
		}
		return ret;
	}

	// doubles single quotes so the value is safe inside a quoted SQL literal; null stays null
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// wraps the value in single quotes as a SQL string literal, doubling embedded quotes
	private static String sqlLiteral(String value) {
		// For example, it's becomes 'it''s'.
		return "'" + escapeSql(value) + "'";
	}

	// quoted SQL string literal, or the SQL keyword null when the value is null
	private static String sqlLiteralOrNull(String value) {
		// Used for the date and notes so that a missing value writes SQL null;
		// to_date(null,'YYYY-MM-DD') also yields null.
		return value == null ? "null" : sqlLiteral(value);
	}

}
