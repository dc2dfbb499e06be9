// Stand-in: the PL/SQL package wf_engine of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class WfEngine {

	/** createprocess(item_type, item_key, process): a new item, not yet started (begin_date empty); an existing or incomplete key is refused. */
	public static void createprocess(Call c) throws Exception {
		if (c.str(1) == null || c.str(2) == null || c.str(3) == null)
			throw new java.sql.SQLException("工作流项目类型、项目键和流程不能为空");
		if (c.value("SELECT 1 FROM wf_items WHERE item_type = ? AND item_key = ?", c.str(1), c.str(2)) != null)
			throw new java.sql.SQLException("工作流项目已存在: " + c.str(1) + "/" + c.str(2));
		c.update("INSERT INTO wf_items (item_type, item_key, root_process) VALUES (?, ?, ?)", c.str(1), c.str(2), c.str(3));
	}

	/** setitemattrtext(item_type, item_key, name, value): sets the text attribute of an existing item. */
	public static void setitemattrtext(Call c) throws Exception {
		if (c.value("SELECT 1 FROM wf_items WHERE item_type = ? AND item_key = ?", c.str(1), c.str(2)) == null)
			throw new java.sql.SQLException("工作流项目不存在: " + c.str(1) + "/" + c.str(2));
		if (c.update("UPDATE wf_item_attribute_values SET text_value = ? WHERE item_type = ? AND item_key = ? AND name = ?",
				c.str(4), c.str(1), c.str(2), c.str(3)) == 0)
			c.update("INSERT INTO wf_item_attribute_values (item_type, item_key, name, text_value) VALUES (?, ?, ?, ?)",
					c.str(1), c.str(2), c.str(3), c.str(4));
	}

	/** startprocess(item_type, item_key): marks the created item started (begin_date); an unknown or started item is refused. */
	public static void startprocess(Call c) throws Exception {
		if (c.update("UPDATE wf_items SET begin_date = SYSDATE WHERE item_type = ? AND item_key = ? AND begin_date IS NULL", c.str(1), c.str(2)) == 0)
			throw new java.sql.SQLException("工作流项目不存在或已启动: " + c.str(1) + "/" + c.str(2));
	}
}
