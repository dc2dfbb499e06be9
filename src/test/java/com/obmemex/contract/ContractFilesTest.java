package com.obmemex.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;

import com.obmemex.FtpServerRule;
import com.obmemex.WebApp;
import com.obmemex.common.FileFtp;

public class ContractFilesTest {
	@ClassRule
	public static FtpServerRule ftp = new FtpServerRule();

	private static final String ANNEX = "/contract/contractAnnex.do";
	private static final String MODEL = "/contract/contractModel.do";

	@Test
	public void annexFilesGoToTheDocumentServerAndAreListedChangedAndDeleted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = Contracts.add(app, "HT-707", "C");
		String page = app.get(ANNEX + "?method=initInsContractAnnexDetail&conHeaderId=" + header);
		assertTrue(page, page.contains("<option value=\"TECH\">技术协议</option>"));
		page = upload(app, header, "合同正文", "zhengwen", "TEXT");
		assertTrue(page, page.contains("增加记录成功"));
		assertEquals("合同正文", new String(Files.readAllBytes(new File(FtpServerRule.start(), header + "/zhengwen.txt").toPath()), "GBK"));
		upload(app, header, "技术协议", "jishu", "TECH");
		assertTrue(upload(app, header, "x", "jishu", "TECH").contains("增加记录失败"));
		page = app.get(ANNEX + "?method=listContractAnnex&conHeaderId=" + header);
		assertTrue(page, page.contains("ftp://elis:elis@127.0.0.1:" + FileFtp.FTP_PORT + "/" + header + "/jishu.txt") && page.contains("<option value=\"TEXT\" selected>合同文本</option>"));

		String[] ids = WebApp.rows("select contract_annex_id from qpo_contract_annexs order by 1").stream().map(r -> r.get(0)).toArray(String[]::new);
		String[] update = {"method", "updateContractAnnex", "conHeaderId", header, "updateConAnnexId", ids[0], "annexName", "zhengwen.txt",
				"annexCategory", "OTHER", "annexDesc", "终稿", "updateConAnnexId", ids[1], "annexName", "jishu.txt", "annexCategory", "TECH", "annexDesc", ""};
		page = app.post(ANNEX, update);
		assertTrue(page, page.contains("修改记录成功") && page.contains("value=\"终稿\""));
		update[9] = "";
		assertTrue(app.post(ANNEX, update).contains("修改记录失败"));
		page = app.get(ANNEX + "?method=delContractAnnex&conHeaderId=" + header + "&delConAnnexId=" + ids[1]);
		assertTrue(page, page.contains("删除记录成功") && !page.contains("jishu"));
		assertTrue(app.get(ANNEX + "?method=delContractAnnex&conHeaderId=" + header + "&delConAnnexId=" + ids[1]).contains("删除记录失败"));
		assertEquals("[[OTHER, 终稿, zhengwen.txt]]", WebApp.rows("select annex_category, annex_desc, annex_name from qpo_contract_annexs").toString());
	}

	@Test
	public void annexWithAChineseNameReachesTheDocumentServerUnderItsName() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = Contracts.add(app, "HT-708", "C");
		assertTrue(upload(app, header, "技术协议", "技术协议", "TECH").contains("增加记录成功"));
		assertEquals("技术协议", new String(Files.readAllBytes(new File(FtpServerRule.start(), header + "/技术协议.txt").toPath()), "GBK"));
		String page = app.get(ANNEX + "?method=listContractAnnex&conHeaderId=" + header);
		assertTrue(page, page.contains("ftp://elis:elis@127.0.0.1:" + FileFtp.FTP_PORT + "/" + header + "/技术协议.txt"));
	}

	@Test
	public void annexWithoutASuffixIsAddedUnderItsName() throws Exception {
		WebApp app = WebApp.loggedIn();
		String header = Contracts.add(app, "HT-709", "C");
		String page = app.upload(ANNEX, "annexFile", "readme", "说明".getBytes("GBK"), "method", "insContractAnnex", "conHeaderId", header,
				"fileSuffix", "C:\\docs\\readme", "contractAnnexVo.annexName", "readme", "contractAnnexVo.annexCategory", "TECH");
		assertTrue(page, page.contains("增加记录成功"));
		assertEquals("说明", new String(Files.readAllBytes(new File(FtpServerRule.start(), header + "/readme").toPath()), "GBK"));
	}

	@Test
	public void templatesAreAddedChangedAndGetNewVersionsWithTheirFiles() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/main.jsp").contains("contractModel.do?targetAction=templetList\">合同模板"));
		assertTrue(app.get("/contract/otherrelate/templet_add.jsp").contains("name=\"templetName\""));
		String page = add(app, "采购合同", "2024-01-01", "", "C:\\docs\\model.doc");
		assertTrue(page, page.contains("保存成功"));
		String id = WebApp.rows("select template_id from qpo_contract_templates").get(0).get(0);
		File root = FtpServerRule.start();
		assertEquals("模板 v1", new String(Files.readAllBytes(new File(root, "contracttemplate/" + id + "/model.doc").toPath()), "GBK"));
		assertTrue(add(app, "采购合同", "", "", "a.doc").contains("保存失败：模板采购合同已存在"));
		assertTrue(app.post(MODEL, "targetAction", "AddTemplet", "templetName", "框架合同", "annexName", "k.doc").contains("保存失败："));
		assertEquals("1", WebApp.rows("select count(*) from qpo_contract_templates").get(0).get(0));
		assertTrue(add(app, "服务合同", "2024-05-01", "2024-01-01", "s.doc").contains("保存失败：截止日期不能早于生效日期"));
		add(app, "服务合同", "2020-01-01", "2020-12-31", "s.doc");

		page = app.post(MODEL, "targetAction", "templetList", "templetName", "合同", "status", "Y");
		assertTrue(page, page.contains("<td>采购合同</td><td>0</td>") && !page.contains("<td>服务合同</td>"));
		String[] update = {"targetAction", "updateTemplet", "contract_templ_id", id, "templetName", "采购合同", "templDesc", "2024版",
				"dateFrom", "2024-01-01", "dateTo", "2024-12-31", "annexName", "model.doc"};
		assertTrue(app.post(MODEL, update).contains("操作成功"));
		update[5] = "";
		assertTrue(app.post(MODEL, update).contains("操作失败：模板名称不能为空"));

		page = app.upload(MODEL, "annexFile", "model2.doc", "模板 v2".getBytes("GBK"), "targetAction", "generateNew", "contract_templ_id", id,
				"annexName", "C:\\docs\\model2.doc");
		assertTrue(page, page.contains("操作成功"));
		String next = WebApp.rows("select template_id from qpo_contract_templates where revision_num = 1").get(0).get(0);
		assertEquals("模板 v2", new String(Files.readAllBytes(new File(root, "contracttemplate/" + next + "/model2.doc").toPath()), "GBK"));
		page = app.post(MODEL, "targetAction", "templetList", "templetName", "采购");
		assertTrue(page, page.contains("<td>采购合同</td><td>1</td><td>2024版</td>\n<td>2024-01-01</td><td>2024-12-31</td><td>model2.doc</td>"));
		assertTrue(app.upload(MODEL, "annexFile", "m.doc", new byte[1], "targetAction", "generateNew", "contract_templ_id", "", "annexName", "m.doc")
				.contains("操作失败：请选择模板"));
	}

	private static String upload(WebApp app, String header, String text, String name, String category) throws Exception {
		return app.upload(ANNEX, "annexFile", "a.txt", text.getBytes("GBK"), "method", "insContractAnnex", "conHeaderId", header,
				"fileSuffix", "C:\\docs\\a.txt", "contractAnnexVo.annexName", name, "contractAnnexVo.annexCategory", category);
	}

	private static String add(WebApp app, String name, String from, String to, String file) throws Exception {
		return app.upload(MODEL, "annexFile", "model.doc", "模板 v1".getBytes("GBK"), "targetAction", "AddTemplet", "templetName", name,
				"templDesc", name + "模板", "dateFrom", from, "dateTo", to, "annexName", file);
	}
}
