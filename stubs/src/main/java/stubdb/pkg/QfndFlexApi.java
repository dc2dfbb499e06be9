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
}
