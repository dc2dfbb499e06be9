/*
 * Looks up one active inventory transaction type in MTL_TRANSACTION_TYPES, either by name or by
 * numeric id. The base query already keeps only types with no disable date or one after today, and
 * each constructor appends one condition before calling iniObject(String). iniObject(SQLRecordSet)
 * maps id, name and description and keeps every column of the row.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class InvTransactionType extends OAObject
{
  private static String SQL_INV_TRANSACTION_TYPE = 
    " select " +
    "mtt.transaction_type_id," +                                   
    "mtt.transaction_type_name," +
    "mtt.description," +
    "mtt.transaction_action_id," +
    "mtt.transaction_source_type_id" +
    " from MTL_TRANSACTION_TYPES mtt" + 
    " where (mtt.disable_date is null or mtt.disable_date > trunc(sysdate))";
  
  public InvTransactionType(String transactionTypeName)
    throws Exception
  {
    // single quotes are doubled inside the SQL string literal
    String sql = SQL_INV_TRANSACTION_TYPE + " and mtt.transaction_type_name = '"
        + (transactionTypeName == null ? null : transactionTypeName.replaceAll("'", "''")) + "'";
    iniObject(sql);
  }
  
  public InvTransactionType(int transactionTypeID)
    throws Exception
  {
    // An int id needs no quoting, so its decimal text is appended directly.
    String sql = SQL_INV_TRANSACTION_TYPE + " and mtt.transaction_type_id = " + String.valueOf(transactionTypeID);
    iniObject(sql);
  }
  
  
  public InvTransactionType()
  {
  }
  
  public void iniObject(SQLRecordSet rs)
    throws Exception
  {
    setID(rs.getString("transaction_type_id"));
    setName(rs.getString("transaction_type_name"));
    setDesc(rs.getString("description"));
    super.setFieldList(new SQLFieldList(rs));
  }

}
