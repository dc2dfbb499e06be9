// Stand-in: the PL/SQL package qpo_buyer_plan_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import static stubdb.pkg.QpoVendorsWebPkg.date;
import static stubdb.pkg.QpoVendorsWebPkg.fail;
import static stubdb.pkg.QpoVendorsWebPkg.like;
import static stubdb.pkg.QpoVendorsWebPkg.number;
import static stubdb.pkg.QpoVendorsWebPkg.ok;

import java.math.BigDecimal;
import java.math.RoundingMode;

import stubdb.Call;
import stubdb.pkg.QpoVendorsWebPkg.Q;

public class QpoBuyerPlanPkg {

	/**
	 * Get_Buyer_Plan(plan_id, name, maker, budget, amount, project flag, project_id, project completer, status, begin
	 * date from, completion date to, OUT count, OUT cursor, OUT retcode, OUT message).
	 */
	public static void getBuyerPlan(Call c) throws Exception {
		new Q("select b.plan_id, b.plan_name, b.plan_maker, to_char(b.begin_date, 'YYYY-MM-DD') begin_date,"
				+ " to_char(b.fact_compelte_date, 'YYYY-MM-DD') fact_compelte_date, b.budget_amount, b.amount, b.save_rate, b.project_flag,"
				+ " b.project_id, b.project_compelete, b.status, m.full_name, pc.full_name project_com_name, p.name project_name,"
				+ " s.displayed_field status_name from qpo_buyer_plans b left join per_people_f m on m.person_id = b.plan_maker"
				+ " left join per_people_f pc on pc.person_id = b.project_compelete left join pa_projects_all p on p.project_id = b.project_id"
				+ " left join po_lookup_codes s on s.lookup_type = 'QPO BUYER PLAN STATUS' and s.lookup_code = b.status where 1 = 1")
				.and("b.plan_id = ?", c.num(1)).and("b.plan_name like ?", like(c.str(2))).and("b.plan_maker = ?", c.num(3))
				.and("b.budget_amount = ?", number(c.str(4), "预算金额")).and("b.amount = ?", number(c.str(5), "实际采购金额"))
				.and("b.project_flag = ?", c.str(6)).and("b.project_id = ?", c.num(7)).and("b.project_compelete = ?", c.num(8))
				.and("b.status = ?", c.str(9)).and("b.begin_date >= ?", date(c.str(10))).and("b.fact_compelte_date <= ?", date(c.str(11)))
				.list(c, 12, " order by b.plan_id");
	}

	/** Insert_Buyer_Plan(OUT plan_id, name, maker, begin, completion, budget, amount, save rate, project flag, project_id, project completer, status, user, OUT retcode, OUT message). */
	public static void insertBuyerPlan(Call c) throws Exception {
		try {
			String error = planError(c);
			if (error != null) {
				fail(c, 14, 15, error);
				return;
			}
			long id = c.nextval("qpo_buyer_plans_s");
			c.update("insert into qpo_buyer_plans (plan_id, created_by, creation_date) values (?, ?, sysdate)", id, c.num(13));
			planUpdate(c, id);
			c.out(1, id);
			ok(c, 14, 15, "买手计划已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 14, 15, e.getMessage());
		}
	}

	/** Update_Buyer_Plan(plan_id, name, maker, begin, completion, budget, amount, save rate, project flag, project_id, project completer, status, user, OUT retcode, OUT message). */
	public static void updateBuyerPlan(Call c) throws Exception {
		try {
			String error = c.value("select 1 from qpo_buyer_plans where plan_id = ?", c.num(1)) == null ? "买手计划不存在：" + c.str(1) : planError(c);
			if (error != null) {
				fail(c, 14, 15, error);
				return;
			}
			planUpdate(c, c.num(1));
			ok(c, 14, 15, "买手计划已保存");
		} catch (IllegalArgumentException e) {
			fail(c, 14, 15, e.getMessage());
		}
	}

	/** Delete_Buyer_Plan(plan_id, OUT retcode, OUT message): a completed plan stays. */
	public static void deleteBuyerPlan(Call c) throws Exception {
		Object status = c.value("select nvl(status, 'NEW') from qpo_buyer_plans where plan_id = ?", c.num(1));
		if (status == null || "COMPLETED".equals(status)) {
			fail(c, 2, 3, status == null ? "买手计划不存在：" + c.str(1) : "已完成的买手计划不能删除：" + c.str(1));
			return;
		}
		c.update("delete from qpo_buyer_plans where plan_id = ?", c.num(1));
		ok(c, 2, 3, "买手计划已删除");
	}

	// ---- helpers: arguments 2 to 13 are the same in insert and update

	private static String planError(Call c) {
		if (c.str(2) == null) {
			return "计划名称不能为空";
		}
		java.sql.Date begin = date(c.str(4)), end = date(c.str(5));
		if (begin != null && end != null && end.before(begin)) {
			return "完成时间不能早于开始时间";
		}
		number(c.str(6), "预算金额");
		number(c.str(7), "实际采购金额");
		number(c.str(8), "节约率");
		return "Y".equals(c.str(9)) && c.str(10) == null ? "重点项目必须选择项目" : null;
	}

	/** Writes arguments 2 to 13; a save rate left empty is (budget - amount) / budget in percent. */
	private static void planUpdate(Call c, long id) throws Exception {
		BigDecimal budget = number(c.str(6), "预算金额"), amount = number(c.str(7), "实际采购金额"), rate = number(c.str(8), "节约率");
		if (rate == null && budget != null && amount != null && budget.signum() != 0) {
			rate = budget.subtract(amount).multiply(BigDecimal.valueOf(100)).divide(budget, 2, RoundingMode.HALF_UP);
		}
		c.update("update qpo_buyer_plans set plan_name = ?, plan_maker = ?, begin_date = ?, fact_compelte_date = ?, budget_amount = ?,"
				+ " amount = ?, save_rate = ?, project_flag = ?, project_id = ?, project_compelete = ?, status = ?, last_updated_by = ?,"
				+ " last_update_date = sysdate where plan_id = ?", c.str(2), c.num(3), date(c.str(4)), date(c.str(5)), budget, amount, rate,
				c.str(9), c.num(10), c.num(11), c.str(12) == null ? "NEW" : c.str(12), c.num(13), id);
	}
}
