/*
 * Loads buyer plans through the Get_Buyer_Plan stored procedure into a list of BuyerPlan objects.
 * Both constructors register the same eleven IN and four OUT parameters in the same order. One
 * constructor passes only a plan id and loads without paging. The other passes search filters and
 * loads one page. getBuyerPlan reads an element back with a bounds check.
 */
package com.obmemex.buyerplan;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

public class BuyerPlanList extends OAObjectList {

	/**
	 * Looks up by plan id alone, so every other IN parameter is sent as null.
	 */
	public BuyerPlanList(String planId)throws Exception {

		// Fifteen placeholders, one for each of the eleven IN and four OUT parameters registered
		// below.
		String sql = "QPO_BUYER_PLAN_PKG.Get_Buyer_Plan( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLProcedureParameterList pl = new SQLProcedureParameterList();
		pl.setParameter(SQLProcedureParameter.STRING, "X_PLAN_ID", planId,SQLProcedureParameter.IN);
		
		pl.setParameter(SQLProcedureParameter.STRING, "X_PLAN_NAME", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PLAN_MAKER",null, SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_BUDGET_AMOUNT",null, SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_AMOUNT", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PROJECT_FLAG", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PROJECT_ID", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PROJECT_COMPELETE", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_STATUS", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_BEGIN_DATE", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_FACT_COMPELTE_DATE",null, SQLProcedureParameter.IN);
		
		// These OUT parameters carry the row count, the result cursor, a return code and a
		// message.
		pl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null,SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null,SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null,SQLProcedureParameter.OUT);	
		pl.setParameter(SQLProcedureParameter.STRING, "X_message", null,SQLProcedureParameter.OUT);


		// The trailing null gives no count parameter name, unlike the paged call in the other
		// constructor, which names X_count.
		iniOAObjectList(sql, pl, "com.obmemex.buyerplan.BuyerPlan", null);

}
	// 按查询条件分页查询买手计划
public BuyerPlanList(String planName, String maker, String status, String flag,
		String beginTime, String endTime, int row, int pageSize) throws Exception {

		// Same procedure and placeholder count as the id lookup, but here the plan id is null and
		// the search filters decide the rows.
		String sql = "QPO_BUYER_PLAN_PKG.Get_Buyer_Plan( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLProcedureParameterList pl = new SQLProcedureParameterList();
		
		pl.setParameter(SQLProcedureParameter.STRING, "X_PLAN_ID", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PLAN_NAME", planName,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PLAN_MAKER",maker, SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_BUDGET_AMOUNT",null, SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_AMOUNT", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PROJECT_FLAG", flag,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PROJECT_ID", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_PROJECT_COMPELETE", null,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_STATUS",status,SQLProcedureParameter.IN);
		// beginTime binds to X_BEGIN_DATE and endTime to X_FACT_COMPELTE_DATE.
		pl.setParameter(SQLProcedureParameter.STRING, "X_BEGIN_DATE", beginTime,SQLProcedureParameter.IN);
		pl.setParameter(SQLProcedureParameter.STRING, "X_FACT_COMPELTE_DATE",endTime, SQLProcedureParameter.IN);
		
		pl.setParameter(SQLProcedureParameter.INTEGER, "X_count", null,SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.OBJECT, "X_recordset", null,SQLProcedureParameter.OUT);
		pl.setParameter(SQLProcedureParameter.INTEGER, "X_retcode", null,SQLProcedureParameter.OUT);	
		pl.setParameter(SQLProcedureParameter.STRING, "X_message", null,SQLProcedureParameter.OUT);


		// row and pageSize go through unchanged, and "X_count" names the OUT parameter to use as
		// the total count.
		iniOAObjectList(sql, pl, "com.obmemex.buyerplan.BuyerPlan",row, pageSize, "X_count" );
}
	
	
	



	/**
	 * Returns null instead of throwing when the index is out of range; with three plans, indexes 0
	 * to 2 return a plan while -1 and 3 return null.
	 */
	public BuyerPlan getBuyerPlan(int index) {
		if ((index < 0) || (index >= size())) {
			return null;
		}
		return (BuyerPlan) this.get(index);
	}

}
