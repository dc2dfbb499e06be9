package com.obmemex.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.obmemex.WebApp;

public class ContractDistributionTest {
	private static final String DO = "/contract/contractAssign.do";

	@Test
	public void lineIsDistributedOnItsOwnPagesUpToItsQuantity() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = Contracts.add(app, "HT-701", "C");
		Contracts.addLine(app, header, "6001", "", "100", "12000");
		String line = WebApp.rows("select contract_line_id from qpo_contract_lines_all where contract_header_id = ?", header).get(0).get(0);
		String keys = "&conHeaderId=" + header + "&conLineId=" + line + "&itemId=6001";
		String detail = app.get(Contracts.HEAD + "?method=contractHeaderDetail&contractHeaderVo.contractHeadID=" + header);
		assertTrue(detail, detail.contains("contractAssign.do?method=listContractAssign" + keys + "\">分配</a>"));
		String page = app.get(DO + "?method=listContractAssign" + keys);
		assertTrue(page, page.contains("name=\"pageResultCount\" value=\"0\"") && page.contains("<option value=\"205\">浙江公司省库</option>"));

		page = app.post(DO, save(header, line, "0", row("", "", ""), row("", "30", "杭州仓库"), row("", "20", "宁波仓库")));
		assertTrue(page, page.contains("操作分配信息成功") && page.contains("value=\"宁波仓库\"") && page.contains("name=\"pageResultCount\" value=\"2\""));
		List<List<String>> ids = WebApp.rows("select contract_distribute_id from qpo_contract_distributes_all order by 1");
		page = app.post(DO, save(header, line, "2", row("", "", ""), row(ids.get(0).get(0), "60", "杭州仓库"), row(ids.get(1).get(0), "50", "宁波仓库")));
		assertTrue(page, page.contains("操作分配信息失败:分配数量超过合同行数量100"));

		String second = ids.get(1).get(0);
		page = app.get(DO + "?method=contractAssignDetail&conDisVo.contractDistributerId=" + second + keys);
		assertTrue(page, page.contains("name=\"conDisVo.address\" value=\"宁波仓库\""));
		page = app.post(DO, "method", "updateContractAssign", "conHeaderId", header, "conLineId", line, "conDisVo.contractDistributerId", second,
				"conDisVo.contractLineId", line, "conDisVo.mfgOrganizationId", "205", "conDisVo.quantity", "25", "conDisVo.address", "宁波二库");
		assertTrue(page, page.contains("修改分配信息成功") && page.contains("value=\"宁波二库\""));

		assertTrue(app.get(DO + "?method=intiInsContractAssign" + keys).contains("name=\"conDisVo.mfgOrganizationId\""));
		String[] insert = {"method", "insContractAssign", "conHeaderId", header, "conLineId", line, "itemId", "6001", "address", "",
				"conDisVo.mfgOrganizationId", "205", "conDisVo.quantity", "10", "conDisVo.address", "温州仓库"};
		page = app.post(DO, insert);
		assertTrue(page, page.contains("增加分配信息成功") && page.contains("value=\"温州仓库\""));
		insert[13] = "80";
		assertTrue(app.post(DO, insert).contains("增加分配信息失败"));

		page = app.post(DO, "method", "delContractAssign", "conHeaderId", header, "conLineId", line, "itemId", "6001", "conDistributeId", ids.get(0).get(0));
		assertTrue(page, page.contains("成功删除记录") && !page.contains("杭州仓库"));
		assertEquals("[[宁波二库, 25], [温州仓库, 10]]", WebApp.rows("select address, quantity from qpo_contract_distributes_all"
				+ " order by contract_distribute_id").toString());
	}

	@Test
	public void receiverIsShownOnTheDistributionPage() throws Exception {
		WebApp app = WebApp.loggedIn();
		String[] ids = Contracts.addWithLine(app, "HT-702", "C", "6001", "100", "12000");
		app.post(DO, save(ids[0], ids[1], "0", row("", "", ""), row("", "30", "杭州仓库")));
		String id = WebApp.rows("select contract_distribute_id from qpo_contract_distributes_all").get(0).get(0);
		String page = app.get(DO + "?method=contractAssignDetail&conDisVo.contractDistributerId=" + id + "&conHeaderId=" + ids[0] + "&conLineId=" + ids[1]);
		assertTrue(page, page.contains("name=\"conDisVo.receiveName\" value=\"王五\""));
	}

	private static String[] row(String id, String quantity, String address) {
		return new String[] {"contractDistributerId", id, "projectNum", "", "expOrgId", "", "mfgOrganizationId", quantity.isEmpty() ? "" : "205",
				"quantity", quantity, "address", address, "receiveName", "王五", "deliveryDate", "2024-05-01", "projectId", "", "taskId", "",
				"expType", "", "expDate", ""};
	}

	/** The list page's save: the hidden first row, the rows shown (existing of them), then new ones. */
	private static String[] save(String header, String line, String existing, String[]... rows) {
		List<String> all = new ArrayList<>(Arrays.asList("method", "transContractAssign", "conHeaderId", header, "conLineId", line,
				"itemId", "6001", "pageResultCount", existing));
		for (String[] r : rows) all.addAll(Arrays.asList(r));
		return all.toArray(new String[0]);
	}
}
