// Stand-in: the PL/SQL package wf_engine of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class WfEngine {

	/** createprocess(itemtype, itemkey, process): a new work item of the type, its root process not started yet. */
	public static void createprocess(Call c) throws Exception {
		if (c.str(1) == null || c.str(2) == null || c.str(3) == null) throw new Exception("WFENG_ITEM: 项目类型、项目标识和流程都不能为空");
		if (c.value("select 1 from wf_items where item_type = ? and item_key = ?", c.str(1), c.str(2)) != null)
			throw new Exception("WFENG_ITEM_UNIQUE: " + c.str(1) + "/" + c.str(2));
		c.update("insert into wf_items (item_type, item_key, root_activity) values (?, ?, ?)", c.str(1), c.str(2), c.str(3));
	}

	/** setitemattrtext(itemtype, itemkey, aname, avalue): sets a text attribute of an existing item. */
	public static void setitemattrtext(Call c) throws Exception {
		if (c.value("select 1 from wf_items where item_type = ? and item_key = ?", c.str(1), c.str(2)) == null)
			throw new Exception("WFENG_ITEM: " + c.str(1) + "/" + c.str(2));
		if (c.update("update wf_item_attribute_values set text_value = ? where item_type = ? and item_key = ? and name = ?",
				c.str(4), c.str(1), c.str(2), c.str(3)) == 0)
			c.update("insert into wf_item_attribute_values (item_type, item_key, name, text_value) values (?, ?, ?, ?)",
					c.str(1), c.str(2), c.str(3), c.str(4));
	}

	/** startprocess(itemtype, itemkey): starts the root process of a created item (its begin date). */
	public static void startprocess(Call c) throws Exception {
		if (c.update("update wf_items set begin_date = sysdate where item_type = ? and item_key = ? and begin_date is null",
				c.str(1), c.str(2)) == 0) throw new Exception("WFENG_ITEM_STARTED: " + c.str(1) + "/" + c.str(2));
	}
}
