// Stand-in: the PL/SQL package qinv_category_pkg of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import stubdb.Call;

public class QinvCategoryPkg {

	/** SQL function get_concat_segments(category_id): the segment1 values from the top category down to this one, joined by '.'. */
	public static String getConcatSegmentsFn(Connection conn, Long categoryId) throws Exception {
		return concat(conn, categoryId, "segment1");
	}

	/** SQL function get_concat_descs(category_id): the descriptions from the top category down to this one, joined by '.'. */
	public static String getConcatDescsFn(Connection conn, Long categoryId) throws Exception {
		return concat(conn, categoryId, "description");
	}

	private static String concat(Connection conn, Long categoryId, String column) throws Exception {
		String text = null;
		try (PreparedStatement ps = conn.prepareStatement("select " + column + ", parent_category_id from qmtl_item_categories where category_id = ?")) {
			for (int depth = 0; categoryId != null && depth < 50; depth++) {
				ps.setLong(1, categoryId);
				try (ResultSet rs = ps.executeQuery()) {
					if (!rs.next()) {
						break;
					}
					text = text == null ? rs.getString(1) : rs.getString(1) + "." + text;
					long parent = rs.getLong(2);
					categoryId = rs.wasNull() || parent == 0 ? null : parent;
				}
			}
		}
		return text;
	}


	/**
	 * get_category_main(category_id, OUT flag, OUT msg, OUT cursor): the category with its parent's code and name, its
	 * MIS segments, dates and concatenated code and name; flag 0, or 1 when there is no such category.
	 */
	public static void getCategoryMain(Call c) throws Exception {
		c.out(4, c.query("select t.category_id, t.segment1, t.description, t.parent_category_id, p.segment1 parent_segment1,"
				+ " p.description parent_description, t.mis_segment1, t.mis_segment2, t.enabled_flag,"
				+ " to_char(t.start_date_active, 'YYYY-MM-DD') start_date_active, to_char(t.end_date_active, 'YYYY-MM-DD') end_date_active,"
				+ " qinv_category_pkg.get_concat_segments(t.category_id) linked_code, qinv_category_pkg.get_concat_descs(t.category_id) linked_desc"
				+ " from qmtl_item_categories t left join qmtl_item_categories p on p.category_id = t.parent_category_id"
				+ " where t.category_id = ?", c.num(1)));
		boolean found = c.value("select 1 from qmtl_item_categories where category_id = ?", c.num(1)) != null;
		c.out(2, found ? 0 : 1);
		c.out(3, found ? "" : "类别 " + c.str(1) + " 不存在");
	}

	/**
	 * put_category_data(category_id, segment1, parent_id, parent_segment1, description, parent_description, mis_seg1,
	 * mis_seg2, start_date, end_date, user_id, action_flag, OUT flag, OUT msg, OUT cursor): action A adds a category
	 * under the parent, U changes the category (and may move it under another parent); the code and name are
	 * required and the code is unique among its siblings. Flag 0 with the category in the cursor, or 1 with a message.
	 */
	public static void putCategoryData(Call c) throws Exception {
		Long id = c.num(1), parent = c.num(3);
		boolean add = "A".equals(c.str(12));
		String message = null;
		if (c.str(2) == null || c.str(5) == null) {
			message = "类别编码和名称不能为空";
		} else if (parent == null || (parent != 0 && c.value("select 1 from qmtl_item_categories where category_id = ?", parent) == null)) {
			message = "上级类别 " + c.str(3) + " 不存在";
		} else if (!add && c.value("select 1 from qmtl_item_categories where category_id = ?", id) == null) {
			message = "类别 " + c.str(1) + " 不存在";
		} else if (!add && isUnder(c, parent, id)) {
			message = "不能把类别移到它自己或它的下级之下";
		} else if (c.value("select 1 from qmtl_item_categories where parent_category_id = ? and segment1 = ? and category_id <> ?",
				parent, c.str(2), add ? -1L : id) != null) {
			message = "同一上级下已有编码为 " + c.str(2) + " 的类别";
		}
		if (message == null) {
			Object parentCode = c.value("select segment1 from qmtl_item_categories where category_id = ?", parent);
			if (add) {
				id = c.nextval("qmtl_item_categories_s");
				c.update("insert into qmtl_item_categories (category_id, segment1, description, parent_category_id, parent_segment1,"
						+ " mis_segment1, mis_segment2, enabled_flag, start_date_active, end_date_active, last_updated_by, last_update_date)"
						+ " values (?, ?, ?, ?, ?, ?, ?, 'Y', nvl(to_date(?, 'YYYY-MM-DD'), trunc(sysdate)), to_date(?, 'YYYY-MM-DD'), ?, sysdate)",
						id, c.str(2), c.str(5), parent, parentCode, c.str(7), c.str(8), c.str(9), c.str(10), c.num(11));
			} else {
				c.update("update qmtl_item_categories set segment1 = ?, description = ?, parent_category_id = ?, parent_segment1 = ?,"
						+ " mis_segment1 = ?, mis_segment2 = ?, start_date_active = nvl(to_date(?, 'YYYY-MM-DD'), start_date_active),"
						+ " end_date_active = to_date(?, 'YYYY-MM-DD'), last_updated_by = ?, last_update_date = sysdate where category_id = ?",
						c.str(2), c.str(5), parent, parentCode, c.str(7), c.str(8), c.str(9), c.str(10), c.num(11), id);
				c.update("update qmtl_item_categories set parent_segment1 = ? where parent_category_id = ?", c.str(2), id);
			}
		}
		c.out(13, message == null ? 0 : 1);
		c.out(14, message == null ? "" : message);
		c.out(15, c.query("select category_id, segment1, description, parent_category_id from qmtl_item_categories where category_id = ?",
				message == null ? id : null));
	}

	/**
	 * delete_category_data(category_id, user_id, OUT flag, OUT msg, OUT cursor): deletes a category that has no
	 * sub-category and no item (mtl_system_items_b.attribute14); flag 0, or 1 with the reason.
	 */
	public static void deleteCategoryData(Call c) throws Exception {
		Long id = c.num(1);
		String message = null;
		if (c.value("select 1 from qmtl_item_categories where category_id = ?", id) == null) {
			message = "类别 " + c.str(1) + " 不存在";
		} else if (c.value("select 1 from qmtl_item_categories where parent_category_id = ?", id) != null) {
			message = "该类别下还有下级类别，不能删除";
		} else if (c.value("select 1 from mtl_system_items_b where attribute14 = ?", String.valueOf(id)) != null) {
			message = "该类别下还有物料，不能删除";
		} else {
			c.update("delete from qmtl_item_categories where category_id = ?", id);
		}
		c.out(3, message == null ? 0 : 1);
		c.out(4, message == null ? "" : message);
		c.out(5, c.query("select category_id from qmtl_item_categories where category_id = ?", id));
	}

	/**
	 * get_parent_cate_info(category_id, get_flex_flag, OUT flag, OUT msg, OUT segments, OUT descriptions): the codes
	 * and the names of the category and its parents, top first, joined by '.'; flag 0, or 1 when it is unknown.
	 */
	public static void getParentCateInfo(Call c) throws Exception {
		String segments = getConcatSegmentsFn(c.conn, c.num(1));
		c.out(3, segments == null ? 1 : 0);
		c.out(4, segments == null ? "类别 " + c.str(1) + " 不存在" : "");
		c.out(5, segments);
		c.out(6, getConcatDescsFn(c.conn, c.num(1)));
	}

	/** Whether category id is node or one of node's parents. */
	private static boolean isUnder(Call c, Long node, Long id) throws Exception {
		for (int depth = 0; node != null && node != 0 && depth < 50; depth++) {
			if (node.equals(id)) {
				return true;
			}
			Object parent = c.value("select parent_category_id from qmtl_item_categories where category_id = ?", node);
			node = parent == null ? null : ((Number) parent).longValue();
		}
		return false;
	}
}
