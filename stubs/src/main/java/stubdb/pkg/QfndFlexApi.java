// Stand-in: the PL/SQL package qfnd_flex_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import stubdb.Call;

public class QfndFlexApi {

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
