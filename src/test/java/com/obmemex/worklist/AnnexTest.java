package com.obmemex.worklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;

import com.obmemex.FtpServerRule;
import com.obmemex.WebApp;
import com.obmemex.common.FileFtp;
import com.obmemex.webservice.oa.HelloWorldService;

public class AnnexTest {
	@ClassRule
	public static FtpServerRule ftp = new FtpServerRule();

	private static final String DO = "/common/annex/annex.do";

	@Test
	public void uploadedAnnexGoesToTheDocumentServerAndIsListedUpdatedAndDeleted() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.upload(DO, "annexFile", "offer.txt", "报价 100".getBytes("GBK"), "method", "insertAnnex", "entityType", "PO",
				"entityId", "5001", "annexVo.annexName", "offer2", "annexVo.annexCategory", "QUOTATION", "annexVo.annexDesc", "第二轮");
		assertTrue(page, page.contains("增加记录成功") && page.contains("quote5001.pdf") && page.contains("/PO/5001/offer2.txt"));
		File file = new File(FtpServerRule.start(), "PO/5001/offer2.txt");
		assertEquals("报价 100", new String(Files.readAllBytes(file.toPath()), "GBK"));
		String id = WebApp.rows("SELECT document_id FROM qfnd_documents WHERE document_name = 'offer2.txt' AND entity_type = 'PO'").get(0).get(0);

		page = app.upload(DO, "annexFile", "x.txt", new byte[0], "method", "updateAnnex", "entityType", "PO", "entityId", "5001",
				"updateAnnexId", "5001", "annexName", "quote5001.pdf", "annexCategory", "OTHER", "annexDesc", "初次",
				"updateAnnexId", id, "annexName", "offer2.txt", "annexCategory", "OTHER", "annexDesc", "最终");
		assertTrue(page, page.contains("更新附件成功"));
		assertEquals(Arrays.asList(Arrays.asList("OTHER", "初次"), Arrays.asList("OTHER", "最终")),
				WebApp.rows("SELECT document_category, description FROM qfnd_documents WHERE entity_id = '5001' ORDER BY document_id"));

		page = app.get(DO + "?method=deleteAnnex&entityType=PO&entityId=5001&delServerId=5001&delAnnexId=" + id
				+ "&delAnnexFullName=%2FPO%2F5001%2Foffer2.txt");
		assertTrue(page, page.contains("删除记录成功") && !page.contains("offer2"));
		assertFalse(file.exists());
		assertTrue(app.get(DO + "?method=deleteAnnex&entityType=PO&entityId=5001&delAnnexId=" + id).contains("删除记录失败：附件不存在"));
	}

	@Test
	public void annexesWithChineseNamesKeepTheirNamesOnTheServerAndOneIsDeletedThroughItsLink() throws Exception {
		WebApp app = WebApp.loggedIn();
		for (String name : new String[] {"附件甲", "附件乙"}) {
			app.upload(DO, "annexFile", name + ".txt", name.getBytes("GBK"), "method", "insertAnnex", "entityType", "PO", "entityId", "5001",
					"annexVo.annexName", name, "annexVo.annexCategory", "OTHER");
		}
		File first = new File(FtpServerRule.start(), "PO/5001/附件甲.txt");
		assertEquals("附件甲", new String(Files.readAllBytes(first.toPath()), "GBK"));
		assertEquals("附件乙", new String(Files.readAllBytes(new File(FtpServerRule.start(), "PO/5001/附件乙.txt").toPath()), "GBK"));
		String page = app.get(DO + "?method=listAnnex&entityType=PO&entityId=5001");
		assertTrue(page, page.contains("<a href=\"ftp://elis:elis@127.0.0.1:" + FileFtp.FTP_PORT + "/PO/5001/附件甲.txt\">"));
		int at = page.indexOf("href=\"/elis/common/annex/annex.do?method=deleteAnnex", page.indexOf("附件甲.txt")) + 11;
		page = app.get(page.substring(at, page.indexOf('"', at)));
		assertTrue(page, page.contains("删除记录成功") && !page.contains("附件甲") && page.contains("附件乙"));
		assertFalse(first.exists());
	}

	@Test
	public void annexWithoutCategoryOrWithTheNameOfAnotherIsRefused() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = app.upload(DO, "annexFile", "q.pdf", "x".getBytes(), "method", "insertAnnex", "entityType", "PO", "entityId", "5001",
				"annexVo.annexName", "quote5001", "annexVo.annexCategory", "OTHER");
		assertTrue(page, page.contains("增加记录失败：同名附件已存在: quote5001.pdf"));
		page = app.upload(DO, "annexFile", "q.pdf", "x".getBytes(), "method", "insertAnnex", "entityType", "PO", "entityId", "5001",
				"annexVo.annexName", "new", "annexVo.annexCategory", "");
		assertTrue(page, page.contains("增加记录失败：请选择附件类别"));
		assertEquals(1, WebApp.rows("SELECT 1 FROM qfnd_documents WHERE entity_id = '5001'").size());
		assertFalse(new File(FtpServerRule.start(), "PO/5001/new.pdf").exists());
	}

	@Test
	public void fileUploadPageShowsTheReceivedFileAndTheHelloServiceAnswers() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/file/file_upload.jsp").contains("name=\"myFile\""));
		String page = app.upload("/file/file.do", "myFile", "a1.txt", "hello annex".getBytes(), "method", "uploadFile");
		assertTrue(page, page.contains("文件名：a1.txt，大小：11 字节"));
		assertEquals("thisi isi my test value and staffNo is:E101", new HelloWorldService().sayHelloTo("hello", "E101"));
	}
}
