/*
 * Loads one page of contract templates by calling a stored procedure with four string filters. It
 * registers four OUT parameters for a count, a flag, a message and a record set, then hands
 * everything to the inherited iniOAObjectList with the row class name, the page settings and
 * "x_count". Rows are read back by index through getContractModel.
 */
package com.obmemex.contract.otherrelate;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class ContractModelList extends OAObjectList {

	public ContractModelList(String tempId,String tempName,String desc,String inUse,int pageNum,
	        int numPerPage) throws Exception{

		// Eight placeholders, one for each parameter registered below; the four IN filters are
		// followed by the four OUT values.
		String sql = "qpo_contract_pkg.get_contract_template_info( ?,?,?,?,?,?,?,?)";
		SQLProcedureParameterList pl = new SQLProcedureParameterList();
		pl.setParameter(SQLProcedureParameter.STRING,  "p_template_id",   tempId,  SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,  "p_template_name",    tempName,          SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,  "p_description",   desc,  SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING,  "p_in_use",    inUse,          SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.INTEGER, "x_count",        null,           SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.INTEGER,  "x_flag",   null,  SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.STRING,  "x_msg",   null,  SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.OBJECT,  "p_recordset",   null,  SQLProcedureParameter.OUT);
		// The class name tells the base list which type to build each row as, and getContractModel
		// casts back to it.
		iniOAObjectList(sql,pl,"com.obmemex.contract.otherrelate.ContractModel",pageNum,numPerPage ,"x_count");

		}

	/**
	 * Out-of-range indexes, including negatives, return null instead of throwing, so callers must
	 * null-check the result.
	 */
	public ContractModel getContractModel(int i) {
		 if(i>=0&&i<size()) return (ContractModel)get(i);
		 else return null;
	}
}
