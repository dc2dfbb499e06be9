// Stand-in: the PL/SQL package qpo_web_line_api of the suite's database, one static method per procedure that the application calls.
package stubdb.pkg;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import stubdb.Call;

public class QpoWebLineApi {

	/** The unit of measure named by code or name, as po_lines_all keeps it (unit_of_measure). */
	static String unit(Call c, String uom) throws Exception {
		if (uom == null) throw new IllegalStateException("单位不能为空");
		Object u = c.value("select unit_of_measure from mtl_units_of_measure where uom_code = ? or unit_of_measure = ?", uom, uom);
		if (u == null) throw new IllegalStateException("单位不存在：" + uom);
		return u.toString();
	}

	/** Checks the line values; returns {quantity, price, description, unit}. */
	static Object[] lineValues(Call c, Long itemId, String desc, String uom, String qty, String price) throws Exception {
		if (itemId != null) {
			Object d = c.value("select max(description) from mtl_system_items_b where inventory_item_id = ?", itemId);
			if (d == null) throw new IllegalStateException("物料不存在：" + itemId);
			if (desc == null) desc = d.toString();
		}
		if (desc == null) throw new IllegalStateException("物料或物料说明不能为空");
		BigDecimal q = QpoWebHeaderApi.number(qty, "数量");
		if (q == null || q.signum() <= 0) throw new IllegalStateException("数量必须大于0");
		BigDecimal p = QpoWebHeaderApi.number(price, "单价");
		if (p == null || p.signum() < 0) throw new IllegalStateException("单价不能为空或小于0");
		return new Object[] {q, p, desc, unit(c, uom)};
	}

	/**
	 * create_po_lines(user, resp, org, header, line_type, item, description, uom, quantity, price, vendor_product_num,
	 * OUT line_id, OUT retcode, OUT message).
	 */
	public static void createPoLines(Call c) throws Exception {
		try {
			QpoWebHeaderApi.editable(c, c.num(4));
			Object[] v = lineValues(c, c.num(6), c.str(7), c.str(8), c.str(9), c.str(10));
			long id = c.nextval("po_lines_s");
			Number num = (Number) c.value("select nvl(max(line_num), 0) + 1 from po_lines_all where po_header_id = ?", c.num(4));
			c.update("insert into po_lines_all (po_line_id, po_header_id, line_num, line_type_id, item_id, item_description, unit_meas_lookup_code,"
					+ " quantity, unit_price, vendor_product_num, org_id, category_id, cancel_flag) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
					+ " (select max(category_id) from mtl_item_categories where inventory_item_id = ?), 'N')",
					id, c.num(4), num, c.num(5), c.num(6), v[2], v[3], v[0], v[1], c.str(11), c.num(3), c.num(6));
			c.out(12, id);
			c.out(13, 0);
			c.out(14, "第" + num + "行已创建");
		} catch (IllegalStateException e) {
			c.out(12, null);
			c.out(13, 1);
			c.out(14, e.getMessage());
		}
	}

	/** update_line(user, resp, org, header, line, item, description, uom, quantity, price, vendor_product_num, OUT message, OUT retcode). */
	public static void updateLine(Call c) throws Exception {
		try {
			QpoWebHeaderApi.editable(c, c.num(4));
			if (c.value("select po_line_id from po_lines_all where po_line_id = ? and po_header_id = ?", c.num(5), c.num(4)) == null)
				throw new IllegalStateException("订单行不存在：" + c.num(5));
			Object[] v = lineValues(c, c.num(6), c.str(7), c.str(8), c.str(9), c.str(10));
			c.update("update po_lines_all set item_id = ?, item_description = ?, unit_meas_lookup_code = ?, quantity = ?, unit_price = ?,"
					+ " vendor_product_num = ? where po_line_id = ?", c.num(6), v[2], v[3], v[0], v[1], c.str(11), c.num(5));
			c.out(12, "");
			c.out(13, 0);
		} catch (IllegalStateException e) {
			c.out(12, e.getMessage());
			c.out(13, 1);
		}
	}

	/** delete_line(header, line, OUT message, OUT retcode): removes a line of an order not yet submitted, with its shipments and distributions. */
	public static void deleteLine(Call c) throws Exception {
		try {
			QpoWebHeaderApi.editable(c, c.num(1));
			if (c.update("delete from po_lines_all where po_line_id = ? and po_header_id = ?", c.num(2), c.num(1)) == 0)
				throw new IllegalStateException("订单行不存在：" + c.num(2));
			c.update("delete from po_distributions_all where po_line_id = ?", c.num(2));
			c.update("delete from po_line_locations_all where po_line_id = ?", c.num(2));
			c.out(3, "订单行已删除");
			c.out(4, 0);
		} catch (IllegalStateException e) {
			c.out(3, e.getMessage());
			c.out(4, 1);
		}
	}

	/** get_line_info(header, line, OUT retcode, OUT message, OUT count, OUT cursor): the order's lines not cancelled, or the one line. */
	public static void getLineInfo(Call c) throws Exception {
		String w = " from po_lines_all pla left join mtl_system_items_b msi on msi.inventory_item_id = pla.item_id"
				+ " and msi.organization_id = (select organization_id from mtl_parameters where organization_code = 'MST')"
				+ " where pla.po_header_id = ? and (? is null or pla.po_line_id = ?) and nvl(pla.cancel_flag, 'N') = 'N'";
		Object[] a = {c.num(1), c.num(2), c.num(2)};
		c.out(3, 0);
		c.out(4, null);
		c.out(5, c.value("select count(*)" + w, a));
		c.out(6, c.query("select pla.po_header_id, pla.po_line_id, pla.line_num, pla.line_type_id, pla.item_id, msi.segment1,"
				+ " pla.item_description, pla.unit_meas_lookup_code, pla.quantity quantity_ordered, pla.unit_price, pla.vendor_product_num,"
				+ " pla.category_id, nvl(msi.inventory_item_flag, 'N') inventory_item_flag,"
				+ " (select nvl(sum(d.quantity_delivered), 0) from po_distributions_all d where d.po_line_id = pla.po_line_id) quantity_delivered,"
				+ " pla.quantity * pla.unit_price amount" + w + " order by pla.line_num", a));
	}

	/** can_update_price(line) in SQL text: 'Y' while nothing of the line has been received. */
	public static String canUpdatePriceFn(Connection conn, Long lineId) throws Exception {
		try (PreparedStatement ps = conn.prepareStatement(
				"select count(*) from po_line_locations_all where po_line_id = ? and nvl(quantity_received, 0) > 0")) {
			ps.setObject(1, lineId);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1) == 0 ? "Y" : "N";
		}
	}
}
