package com.obmemex.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

public class ContractAccessTest {
	private static final String DO = "/contract/contractAccess.do";

	@Test
	public void employeeIsGivenWhatHeMayDoWithTheContractsOfDepartments() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/main.jsp").contains("contractAccess.do?method=listAllContractAccess\">合同权限"));
		String page = app.post(DO, save(row("", "D6001", "Y", "ALL", "YES", "NO", "YES", "YES"), row("", "2211", "N", "YES", "NO", "NO", "NO", "NO"),
				row("", "", "", "", "", "", "", "")));
		assertTrue(page, page.contains("name=\"departmentCode\" size=\"8\" value=\"D6001\"") && page.contains("<option value=\"ALL\" selected>所有人的</option>"));
		page = app.get(DO + "?method=listAllContractAccess");
		assertTrue(page, page.contains("<td>D6001 采购部</td><td>Y</td><td>所有人的</td>\n<td>允许</td><td>不允许</td><td>自己的</td><td>自己的</td>")
				&& page.contains("<td>2211 杭州分公司库</td><td>N</td>") && page.contains("employeeId=101\">张管理</a>"));

		String id = WebApp.rows("select contract_access_id from qpo_contract_access where department_code = 'D6001'").get(0).get(0);
		assertTrue(app.post(DO, save(row(id, "D6001", "N", "YES", "YES", "YES", "NO", "NO"), row("", "2211", "Y", "", "", "", "", "")))
				.contains("员工已有部门2211的合同权限"));
		assertTrue(app.post(DO, save(row("", "X99", "Y", "", "", "", "", ""))).contains("部门X99不存在"));
		page = app.post(DO, save(row(id, "D6001", "N", "YES", "YES", "YES", "NO", "NO")));
		assertEquals("[[N, YES, YES, YES, NO, NO]]", WebApp.rows("select enabled_flag, view_flag, input_flag, approve_flag, archive_flag, close_flag"
				+ " from qpo_contract_access where contract_access_id = ?", id).toString());
		page = app.get(DO + "?method=listContractAccess&conAccessVo.employeeId=102");
		assertTrue(page, !page.contains("D6001"));
	}

	private static String[] row(String id, String department, String... flags) {
		return new String[] {"contractAccessId", id, "departmentCode", department, "enabledFlag", flags[0], "viewFlag", flags[1],
				"inputFlag", flags[2], "approveFlag", flags[3], "archiveFlag", flags[4], "closeFlag", flags[5]};
	}

	private static String[] save(String[]... rows) {
		List<String> all = new ArrayList<>(Arrays.asList("method", "transContractAccess", "conAccessVo.employeeId", "101"));
		for (String[] r : rows) all.addAll(Arrays.asList(r));
		return all.toArray(new String[0]);
	}
}
