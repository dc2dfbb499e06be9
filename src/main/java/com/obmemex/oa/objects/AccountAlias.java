package com.obmemex.oa.objects;

import java.math.BigDecimal;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * Account Alias.
 * 
 */
public class AccountAlias extends OAObject {
	/**
	 * SQL :ACCOUNT ALIAS by id
	 */
	private static String SQL_ACC_ALIAS
		= " select disposition_id"
		+ " , organization_id"
		+ " , description"
		+ " , distribution_account"
		+ ", segment1 "
		+ " from MTL_GENERIC_DISPOSITIONS"
		+ " where enabled_flag = 'Y'"
		+ " and disposition_id = @ACC_ALIAS_ID@";
	
	/**
	 * SQL :ACCOUNT ALIAS by name
	 */
	private static String SQL_ACC_ALIAS_BYNAME
		= " select disposition_id"
		+ " , organization_id"
		+ " , description"
		+ " , distribution_account"
		+ ", segment1 "
		+ " from MTL_GENERIC_DISPOSITIONS"
		+ " where enabled_flag = 'Y'"
		+ " and segment1 = '@ACC_ALIAS_NAME@'"
		+ " and organization_id = @INV_ORG_ID@";
	
	/**
	 * Initiali Object
	 * 
	 * @param  rs
	 * @throws Exception
	 */
	public AccountAlias(final SQLRecordSet rs) throws Exception {
		iniObject(rs);
	}
	
	/**
	 * Cons
	 * 
	 * @param accAliasID
	 * @throws Exception
	 */
	public AccountAlias(final String accAliasID) throws Exception {
		// The id is parsed as a BigDecimal before substitution, so only a number reaches the SQL;
		// a non-numeric id throws NumberFormatException here instead of reaching the database.
		String sql = PubFunc.replace(SQL_ACC_ALIAS, "@ACC_ALIAS_ID@", toNumber(accAliasID));
		iniObject(sql);
	}
	
	/**
	 * Cons
	 * 
	 * @param accAliasName
	 * @param invOrgID
	 * @throws Exception
	 */
	public AccountAlias(final String accAliasName,final String invOrgID) throws Exception {
		// quotes are doubled so the name stays inside the SQL literal
		String sql = PubFunc.replace(SQL_ACC_ALIAS_BYNAME, "@ACC_ALIAS_NAME@", accAliasName == null ? null : accAliasName.replace("'", "''"));
		// The org id goes through the same numeric parse as the id constructor, so "12 " becomes
		// "12" and text like "12abc" throws before any query runs.
		sql = PubFunc.replace(sql,"@INV_ORG_ID@", toNumber(invOrgID));
		iniObject(sql);
	}
	
	/**
	 * Returns null for null input; otherwise trims and prints without exponent, e.g. " 1E+3"
	 * becomes "1000", so the value stays a plain SQL numeric literal.
	 */
	private static String toNumber(final String id) {
		return id == null ? null : new BigDecimal(id.trim()).toPlainString();
	}
	
	public AccountAlias() {
		
	}
	
	/**
	 * AccCCID
	 * 
	 * @return AccCCID
	 */
	public String getAccCCID() {
		return getValue("distribution_account");
	}
	
	/**
	 * getInvOrgID InvOrgID
	 * 
	 * @return InvOrgID
	 */
	public String getInvOrgID() {
		return getValue("organization_id");
	}
	
	/**
	 * Maps one row to the common id, name and description; the name comes from segment1, and every
	 * selected column stays reachable through the field list.
	 */
	public void iniObject(final SQLRecordSet rs) throws Exception {
		super.setID(rs.getString("disposition_id"));
		super.setName(rs.getString("segment1"));
		super.setDesc(rs.getString("description"));
		super.setFieldList(new SQLFieldList(rs));
	}
}
