// Stand-in: the PL/SQL package qhr_org_gloab of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QhrOrgGloab {

	/**
	 * get_hr_orginfo(sec_profile_id, OUT flag, OUT msg, OUT cursor): the organisations of the security profile
	 * (-1: every organisation) in the order of the organisation hierarchy, each with its level (lev, from 1),
	 * organization_id and name; flag 0 when found, 1 with a message when the profile has none.
	 */
	public static void getHrOrginfo(Call c) throws Exception {
		Long profile = c.num(1);
		String orgs = "(select organization_id from per_security_organizations where security_profile_id = ?"
				+ " union select organization_id from hr_organization_units where ? = -1)";
		c.out(4, c.query("with recursive t (organization_id, lev, path) as ("
				+ " select s.organization_id, 1, cast(lpad(s.organization_id, 12, '0') as varchar(4000)) from " + orgs + " s"
				+ " where not exists (select 1 from per_org_structure_elements e where e.organization_id_child = s.organization_id"
				+ " and e.organization_id_parent in " + orgs + ")"
				+ " union all"
				+ " select e.organization_id_child, t.lev + 1, t.path || '/' || lpad(e.organization_id_child, 12, '0')"
				+ " from t, per_org_structure_elements e where e.organization_id_parent = t.organization_id"
				+ " and e.organization_id_child in " + orgs + ")"
				+ " select t.lev, t.organization_id, h.name from t, hr_organization_units h"
				+ " where h.organization_id = t.organization_id order by t.path",
				profile, profile, profile, profile, profile, profile));
		boolean found = ((Number) c.value("select count(*) from " + orgs + " s", profile, profile)).longValue() > 0;
		c.out(2, found ? 0 : 1);
		c.out(3, found ? "" : "安全配置文件 " + profile + " 没有组织");
	}

	/**
	 * get_po_buyer(sec_profile_id, OUT flag, OUT msg, OUT cursor): the buyers (po_agents_v) whose current assignment is
	 * in an organisation of the security profile (-1: every organisation), with their person id, number and names.
	 */
	public static void getPoBuyer(Call c) throws Exception {
		Long profile = c.num(1);
		c.out(4, c.query("select p.person_id, p.employee_number, p.full_name, p.last_name from per_people_f p, po_agents_v a"
				+ " where p.person_id = a.agent_id and trunc(sysdate) between p.effective_start_date and p.effective_end_date"
				+ " and (? = -1 or exists (select 1 from per_all_assignments_f f, per_security_organizations s"
				+ " where f.person_id = p.person_id and s.security_profile_id = ? and s.organization_id = f.organization_id))"
				+ " order by p.last_name", profile, profile));
		c.out(2, 0);
		c.out(3, "");
	}
}
