// Stand-in: the PL/SQL package qfnd_flex_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QfndFlexApi {

	/**
	 * get_concat_segs_and_descs(appl_id, flex_code, structure_num, ccid, 'Y', OUT concat_segments, OUT concat_descs,
	 * OUT error_message): for the item category flexfield (MCAT) the category's segments joined by "." and its
	 * description; the error message when there is no such combination.
	 */
	public static void getConcatSegsAndDescs(Call c) throws Exception {
		Object[] r = null;
		if ("MCAT".equalsIgnoreCase(c.str(2))) {
			r = QpoContractPkg.row(c, "select segment1 || nvl2(segment2, '.' || segment2, ''), description from mtl_categories_vl"
					+ " where category_id = ?", c.num(4));
		}
		c.out(6, r == null ? null : r[0]);
		c.out(7, r == null ? null : r[1]);
		c.out(8, r == null ? c.str(2) + "弹性域组合" + c.str(4) + "不存在" : null);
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
