// Stand-in: the PL/SQL package qfnd_flex_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QfndFlexApi {

	/**
	 * get_concat_segs_and_descs(application_id, key_flex_code, structure_number, combination_id, get_desc_flag,
	 * OUT segments, OUT descriptions, OUT error_message): the segments of the combination joined by '.', and its
	 * description, for the item categories (MCAT, mtl_categories_vl), the accounts (GL#, gl_code_combinations) and
	 * the asset categories (CAT#, fa_categories); an error message when the flexfield or the combination is unknown.
	 */
	public static void getConcatSegsAndDescs(Call c) throws Exception {
		String code = c.str(2) == null ? "" : c.str(2).toUpperCase();
		String sql = code.equals("MCAT") ? "select segment1 || nvl2(segment2, '.' || segment2, ''), description from mtl_categories_vl where category_id = ?"
				: code.equals("GL#") ? "select segment1 || '.' || segment2 || '.' || segment3 || '.' || segment4, segment1 || '.' || segment2 || '.' || segment3 || '.' || segment4"
						+ " from gl_code_combinations where code_combination_id = ?"
				: code.equals("CAT#") ? "select segment1 || nvl2(segment2, '.' || segment2, ''), description from fa_categories where category_id = ?" : null;
		if (sql == null) {
			c.out(8, "没有弹性域 " + c.str(2));
			return;
		}
		try (java.sql.ResultSet rs = c.query(sql, c.num(4))) {
			if (!rs.next()) {
				c.out(8, "弹性域 " + code + " 中没有组合 " + c.str(4));
				return;
			}
			c.out(6, rs.getString(1));
			c.out(7, "Y".equals(c.str(5)) ? rs.getString(2) : null);
			c.out(8, null);
		}
	}

	/** get_segment_desc(org, value, segment_num) in SQL text: the description of a value of accounting segment segment_num (one chart of accounts). */
	public static String getSegmentDescFn(java.sql.Connection conn, Long orgId, String value, Long segmentNum) throws Exception {
		if (value == null) return null;
		try (java.sql.PreparedStatement ps = conn.prepareStatement("select max(v.description) from fnd_flex_values_vl v, fnd_id_flex_segments s"
				+ " where s.id_flex_code = 'GL#' and s.application_column_name = ? and v.flex_value_set_id = s.flex_value_set_id and v.flex_value = ?")) {
			ps.setObject(1, "SEGMENT" + segmentNum);
			ps.setObject(2, value);
			java.sql.ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
