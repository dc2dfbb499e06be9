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
}
