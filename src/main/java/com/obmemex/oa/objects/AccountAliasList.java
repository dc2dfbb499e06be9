package com.obmemex.oa.objects;

import java.math.BigDecimal;

import com.obmemex.pub.PubFunc;

/**
 * Account Aliass
 * 
 */
public class AccountAliasList extends OAObjectList {
	
	/**
	 * SQL :ACCOUNT ALIAS list
	 */
	private static String SQL_ACC_ALIAS_LIST 
		= " select disposition_id"
		+ " , organization_id"
		+ " , description"
		+ " , distribution_account"
		+ ", segment1 "
		+ " from MTL_GENERIC_DISPOSITIONS"
		+ " where enabled_flag = 'Y'"
		+ " and   organization_id = @INV_ORG_ID@";
	
	
	public AccountAliasList(final String invOrgID) throws Exception {
		super();
		String sql = null;
		// A null org is rejected up front because the org filter is the only restriction besides
		// enabled_flag.
		if(invOrgID == null ) throw new Exception("AccountAliasList: invOrgID is null");
		// The org id is substituted only after numeric parsing, so a non-numeric value throws
		// instead of altering the query.
		sql = PubFunc.replace(SQL_ACC_ALIAS_LIST, "@INV_ORG_ID@", toNumber(invOrgID));
		super.iniOAObjectList(sql, "com.obmemex.oa.objects.AccountAlias");
	}
	
	private static String toNumber(final String id) {
		return id == null ? null : new BigDecimal(id.trim()).toPlainString();
	}
	
	
	/**
	 * Cons
	 * 
	 * @param invOrgID is inventory organization id
	 * @param type
	 * @throws Exception
	 */
	public AccountAliasList(final String invOrgID,final String type) throws Exception {
		super();
		String sql = null;
		if(invOrgID == null ) throw new Exception("AccountAliasList: invOrgID is null");
		sql = PubFunc.replace(SQL_ACC_ALIAS_LIST, "@INV_ORG_ID@", toNumber(invOrgID));
		// A null or empty type adds no attribute10 filter, so the list holds every enabled alias
		// of the org.
		if(type != null && type.length() != 0){
			// quotes are doubled so the type stays inside the SQL literal
			sql += " and attribute10 = '"+type.replace("'", "''")+"'";
		}
		super.iniOAObjectList(sql, "com.obmemex.oa.objects.AccountAlias");
	}
	
	/**
	 * Retrieve AccountAlias by index
	 * @param index
	 * @return AccountAlias Alias
	 */
	public AccountAlias getAccountAlias(final int index) {
		// An index out of range returns null rather than throwing, so callers must check the
		// result.
		if(index>=0 && index<super.size()) {
			return (AccountAlias) super.get(index);
		}
		return null;
	}
}
