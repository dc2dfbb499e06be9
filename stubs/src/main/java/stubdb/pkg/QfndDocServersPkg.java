// Stand-in: the PL/SQL package qfnd_doc_servers_pkg of the suite's database, one static method per procedure that the application calls.
// The document servers are the FTP servers in qfnd_doc_servers (the one in use has current_use_flag Y); the documents (annexes)
// of an entity are rows of qfnd_documents, their categories per entity type rows of qfnd_document_categories.
package stubdb.pkg;

import java.sql.ResultSet;

import stubdb.Call;

public class QfndDocServersPkg {

	private static void server(Call c, ResultSet s, int k) throws Exception {
		boolean found = s.next();
		String[] columns = {"ip_address", "user_name", "password", "ftp_path", "server_name", "current_use_flag"};
		for (int i = 0; i < columns.length; i++) c.out(k + i, found ? s.getString(columns[i]) : null);
	}

	/** get_current_server(OUT server_id, OUT ip_address, OUT user_name, OUT password, OUT ftp_path, OUT server_name, OUT current_use_flag). */
	public static void getCurrentServer(Call c) throws Exception {
		ResultSet s = c.query("SELECT * FROM qfnd_doc_servers WHERE current_use_flag = 'Y' ORDER BY server_id");
		c.out(1, s.next() ? s.getObject("server_id") : null);
		s.beforeFirst();
		server(c, s, 2);
	}

	/** get_server_info(server_id, OUT ip_address, OUT user_name, OUT password, OUT ftp_path, OUT server_name, OUT current_use_flag). */
	public static void getServerInfo(Call c) throws Exception {
		server(c, c.query("SELECT * FROM qfnd_doc_servers WHERE server_id = ?", c.num(1)), 2);
	}

	/** get_document_category_list(entity_type, OUT cursor of lookup_code, displayed_field). */
	public static void getDocumentCategoryList(Call c) throws Exception {
		c.out(2, c.query("SELECT lookup_code, displayed_field FROM qfnd_document_categories WHERE entity_type = ? ORDER BY lookup_code", c.str(1)));
	}

	/** get_documents_info(entity_type, entity_id, OUT count, OUT retcode, OUT message, OUT cursor): the documents of one entity. */
	public static void getDocumentsInfo(Call c) throws Exception {
		String where = " FROM qfnd_documents d WHERE d.entity_type = ? AND d.entity_id = ?";
		c.out(3, c.value("SELECT COUNT(*)" + where, c.str(1), c.str(2)));
		c.out(4, 0);
		c.out(5, null);
		c.out(6, c.query("SELECT d.document_id, d.entity_id, d.entity_type, d.document_category,"
				+ " (SELECT MAX(displayed_field) FROM qfnd_document_categories WHERE entity_type = d.entity_type AND lookup_code = d.document_category)"
				+ " document_category_dsp, d.description, d.document_name, d.server_id" + where + " ORDER BY d.document_id", c.str(1), c.str(2)));
	}

	/**
	 * put_document_info(document_id, entity_type, entity_id, category, description, name, server_id, employee_id, OUT retcode, OUT message):
	 * a new document without id, else the document's category, description and name change.
	 */
	public static void putDocumentInfo(Call c) throws Exception {
		String message = null;
		if (c.str(2) == null || c.str(3) == null) {
			message = "附件所属的单据不明";
		} else if (c.str(6) == null) {
			message = "附件名称不能为空";
		} else if (c.str(4) == null) {
			message = "请选择附件类别";
		} else if (c.num(1) != null && c.value("SELECT 1 FROM qfnd_documents WHERE document_id = ?", c.num(1)) == null) {
			message = "附件不存在";
		} else if (c.value("SELECT 1 FROM qfnd_documents WHERE entity_type = ? AND entity_id = ? AND document_name = ? AND document_id <> ?",
				c.str(2), c.str(3), c.str(6), c.num(1) == null ? -1L : c.num(1)) != null) {
			message = "同名附件已存在: " + c.str(6);
		}
		if (message != null) {
			c.out(9, 1);
			c.out(10, message);
			return;
		}
		if (c.num(1) == null) {
			c.update("INSERT INTO qfnd_documents (document_id, entity_type, entity_id, document_category, description, document_name, server_id,"
					+ " created_by, creation_date, last_update_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, SYSDATE, SYSDATE)",
					c.nextval("qfnd_documents_s"), c.str(2), c.str(3), c.str(4), c.str(5), c.str(6), c.num(7), c.num(8));
		} else {
			c.update("UPDATE qfnd_documents SET document_category = ?, description = ?, document_name = ?, last_update_date = SYSDATE"
					+ " WHERE document_id = ?", c.str(4), c.str(5), c.str(6), c.num(1));
		}
		c.out(9, 0);
		c.out(10, "附件已保存");
	}

	/** del_document_info(document_id, OUT retcode, OUT message). */
	public static void delDocumentInfo(Call c) throws Exception {
		boolean deleted = c.update("DELETE FROM qfnd_documents WHERE document_id = ?", c.num(1)) > 0;
		c.out(2, deleted ? 0 : 1);
		c.out(3, deleted ? "附件已删除" : "附件不存在");
	}
}
