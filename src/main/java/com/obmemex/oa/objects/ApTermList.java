package com.obmemex.oa.objects;

/**
 * AP Terms
 * 
 */
public class ApTermList extends OAObjectList {
	/**
	 * SQL: Term List 
	 */
	private static String SQL_TERMS_LIST
		="  select term_id, name ,description "
		+"  from AP_TERMS "
		+"  where enabled_flag = 'Y'"    ;
	
	/**
	 * Cons
	 * 
	 * @throws Exception
	 */
	public ApTermList() throws Exception {
		// Loads every enabled term, with no filter, and builds each row as an ApTerm.
		super.iniOAObjectList(SQL_TERMS_LIST, "com.obmemex.oa.objects.ApTerm");
	}
	
	/**
	 * Retrieve Term by index
	 * 
	 * @param index is the index of wanted Term in the list
	 * @return Wanted Term
	 */
	public ApTerm getApTerm(final int index) {
		// An index out of range returns null rather than throwing.
		if(index>=0 && index<super.size()) {
			return (ApTerm) super.get(index);
		}
		return null;
	}
}
