// Stand-in: the PL/SQL package qpo_public_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QpoPublicApi {

	/**
	 * get_organization_sec(user_id, resp_id, item_id, OUT flag, OUT msg, OUT cursor): the inventory organisations
	 * the responsibility may ship to (ORGANIZATION_ID, ORGANIZATION_NAME, organization_code, name,
	 * pa_expend_org_flag, destination_type_code), only those holding the item when one is given.
	 */
	public static void getOrganizationSec(Call c) throws Exception {
		String sql = "select o.organization_id, o.organization_name, o.organization_code, o.organization_name name,"
				+ " 'N' pa_expend_org_flag, 'INVENTORY' destination_type_code from org_organization_definitions o"
				+ " where o.organization_id in (select a.organization_id from org_access_v a where a.responsibility_id = ?)";
		java.util.List<Object> args = new java.util.ArrayList<>();
		args.add(c.num(2));
		if (c.num(3) != null && c.num(3) > 0) {
			sql += " and o.organization_id in (select i.organization_id from mtl_system_items_b i where i.inventory_item_id = ?)";
			args.add(c.num(3));
		}
		c.out(4, 0);
		c.out(5, null);
		c.out(6, c.query(sql + " order by o.organization_code", args.toArray()));
	}
}
