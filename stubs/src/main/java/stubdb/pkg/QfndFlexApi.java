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
}
