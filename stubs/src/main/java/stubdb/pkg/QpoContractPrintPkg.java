// Stand-in: the PL/SQL package qpo_contract_print_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.net.URLEncoder;

import stubdb.Call;

/**
 * The contract print and the contract report run on the report server; these return its address for them. The
 * server's address is the site value of the profile option QPO_REPORT_SERVER_URL.
 */
public class QpoContractPrintPkg {

	/**
	 * get_online_url(sign_date, sign_date, org_id, contract_num, archives_num, OUT url): the print address of the
	 * contract of that number in the organisation; null when there is no such contract.
	 */
	public static void getOnlineUrl(Call c) throws Exception {
		Object[] h = c.row("select contract_num, archives_num, to_char(sign_date, 'YYYY-MM-DD'), org_id, contract_header_id"
				+ " from qpo_contract_headers_all where contract_num = ? and org_id = nvl(?, org_id)", c.str(4), c.num(3));
		c.out(6, h == null ? null : server(c) + "?report=QPO_CONTRACT_PRINT" + param("p_org_id", h[3]) + param("p_contract_header_id", h[4])
				+ param("p_contract_num", h[0]) + param("p_archives_num", h[1] != null ? h[1] : c.str(5))
				+ param("p_sign_date", h[2] != null ? h[2] : c.str(1)));
	}

	/**
	 * get_report_url(org_id, contract_num, description, sign_company, sign_date_from, sign_date_to, category,
	 * created_by, buyer_id, input_name, archiver_status, flag, OUT url): the address of the contract report for the
	 * given conditions.
	 */
	public static void getReportUrl(Call c) throws Exception {
		String[] names = {"p_org_id", "p_contract_num", "p_description", "p_sign_company", "p_sign_date_from", "p_sign_date_to",
				"p_contract_category", "p_created_by", "p_buyer_id", "p_input_name", "p_archiver_status", "p_flag"};
		StringBuilder url = new StringBuilder(server(c)).append("?report=QPO_CONTRACT_REPORT");
		for (int i = 0; i < names.length; i++) url.append(param(names[i], c.str(i + 1)));
		c.out(13, url.toString());
	}

	static String server(Call c) throws Exception {
		Object url = c.value("select max(v.profile_option_value) from fnd_profile_options o, fnd_profile_option_values v"
				+ " where o.profile_option_id = v.profile_option_id and o.profile_option_name = 'QPO_REPORT_SERVER_URL' and v.level_id = 10001");
		if (url == null) throw new IllegalStateException("ORA-20001: 报表服务器地址(QPO_REPORT_SERVER_URL)未设置");
		return url.toString();
	}

	static String param(String name, Object value) throws Exception {
		return value == null || value.toString().isEmpty() ? "" : "&" + name + "=" + URLEncoder.encode(value.toString(), "UTF-8");
	}
}
