/*
 * Runs one SQL query through an SQLRecordSet and renders its rows, or the rows of an OAObjectList,
 * as an array of HTML strings: the table open tag, a header row, one string per data or padding
 * row, the close tag, then pagination markup and the two halves of a generated script. Callers
 * first set the query and column layout, through a constructor or setQuery and setTableProperties.
 * They then execute it with getTable, _getTable, or createPrepared followed by a prepared call,
 * and finally call showTable or _showTable. The column array, form name, JavaScript callback
 * settings and last-page flag are shared fields that both renderers and tablePagination read.
 */
package com.obmemex.sql;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

import java.util.Hashtable;

public class QueryJBean {
	
	// source of data 
	SQLRecordSet srs = null;
	
	// page turning and fields of table
	private boolean isLastPage = false;
	/**
	 * When true, the generated click-to-submit handler returns the chosen value through
	 * window.returnValue and closes the window instead of submitting the form.
	 */
	private boolean isModalDialog = false;
	/**
	 * Indexes into tableColumns whose field values become the arguments of the jsName call
	 * attached to plain cells; a null array gives a call with no arguments.
	 */
	private int[] jsPara = null;
	private String query = new String("");
	/**
	 * Interpolated into generated script as document.<formName>, so it must name a form on the
	 * page; setTableProperties substitutes form1 for null or empty.
	 */
	private String formName = new String("");
	/**
	 * Name of a page JavaScript function called when a plain cell is clicked; null or empty means
	 * no call is generated.
	 */
	private String jsName = new String("");
	
	// group function
	private String[] groupBy = null;
	private String[] sumUp = null;
	
	// column of the table
	private String tableColumns[][] = null;
	
	/**
	 * Sets the query and column layout without a cell-click callback; the query does not run until
	 * getTable or a prepared call.
	 */
	public QueryJBean(String sql, 
		String _formName, 
		String[][] tp, 
		boolean _isModalDialog) {
		super();
		
		setQuery(sql);
		setTableProperties(_formName, tp, _isModalDialog);
	}

	/**
	 * Like the four-argument constructor, but also sets the function name and column indexes used
	 * to build the per-row cell-click call.
	 */
	public QueryJBean(String sql, 
		String _formName, 
		String[][] tp, 
		boolean _isModalDialog,
		String _jsName, 
		int[] _jsPara) {
		super();

		setQuery(sql);
		setTableProperties(_formName, tp, _isModalDialog, _jsName, _jsPara);
	}

	/**
	 * Leaves every setting at its default; setTableProperties must be called before rendering,
	 * since both renderers dereference tableColumns.
	 */
	public QueryJBean() {
		super();
	}

	/**
	 * Requires createPrepared to have run; returns the int from SQLRecordSet._doPreparedQuery for
	 * the given parameters.
	 */
	public int _getPreparedTable(SQLPreparedParameterList parameterList) throws Exception {

		return srs._doPreparedQuery(parameterList);
	}

	public int _getPreparedTable(Hashtable para, int iParaNumber) throws Exception {

		return srs._doPreparedQuery(para, iParaNumber);
	}

	/**
	 * Replaces any earlier record set with a fresh one and executes the stored query, returning
	 * the int from _execQuery.
	 */
	public int _getTable() throws Exception {

		srs = new SQLRecordSet();
		
		return srs._execQuery(query);
	}

	/**
	 * 显示表格
	 * 
	 * @param lineIdx 当前开始行
	 * @param size 显示数量
	 * @param theChecked 选中的field
	 * @param submitByCheckLine 点击选择即提交
	 * 
	 * @return String[]
	 */
	public String[] _showTable(OAObjectList objectList, int lineIdx, 
			int size, String[] theChecked,
			boolean submitByCheckLine) throws Exception {

		// The right-aligned names and table_line_z_numeric mark a column as right-aligned, which
		// the striping loop below keeps when it alternates between a and b.
		String table_line_a = "table_line_a";
		String table_line_aright = "table_line_aright";
		String table_line_b = "table_line_b";
		String table_line_bright = "table_line_bright";
		String table_line_z_numeric = "table_line_z_numeric";
		
		int rows = 0;
		// Slots 0 and 1 hold the open tag and header row, so data rows start at index 2; the same
		// index is written as each row's input id and passed to selectByLine.
		int rownum = 2;
		boolean isCheckbox = false;
		
		if(objectList != null){
		  // rows is the total record count reported by the list and is used for paging, while the
		  // loop below renders the list's own elements.
		  rows = objectList.getSqlRecCount();
		}
		// -1 means show every record: size becomes the total count, so the array and padding cover
		// all rows.
		if (size == -1) {
			size = rows;
		}
		
		if (lineIdx == -1)
			lineIdx = 1;

		isLastPage = false;
		
		if(objectList != null){
		  if (lineIdx >= rows) {
			  lineIdx = 1;
			  isLastPage = true;
		  }		
		}

		// Layout: 0 open tag, 1 header, 2 through size+1 rows, size+2 close tag, size+3 to size+5
		// the three pagination strings; size 10 gives 16 slots with the close tag at 12.
		String table[] = new String[size + 6];
		String pagination[] = new String[3];
		String customizeJS = new String("");

		table[0] = "<table border=0 cellspacing=0 cellpadding=0 width=100% id=main_table class='table02'>";

		table[1] = "<tr >\n";

		// Element 0 is the title and element 1 the width; element 3 must be non-null here, and
		// kind 3 (hidden) columns get no header cell, so header and body cell counts match.
		for (int i = 0; i < tableColumns.length; i++) {
			if (!tableColumns[i][3].equals("3"))		// skip hidden field
				table[1] += "<td width="
					+ tableColumns[i][1]
					+ " align='center' class='table_title'>"
					+ tableColumns[i][0]
					+ "</td>\n";
		}

		table[1] += "</tr>\n";

		// With no records only the close tag is added at slot 2; every later slot, pagination
		// included, stays null, so callers must skip null entries.
		if (rows < 1) {
			table[2] = "</table>\n";
			return table;

		} else {

			// Renders the list from its first element regardless of lineIdx, which only feeds
			// pagination, and stops once size rows are written.
			if (objectList.size() > 0) {
				for(int ii=0;ii <objectList.size();ii++) {
					OAObject obj = objectList.get(ii);
					// Builds the row's cell-click call: jsName pick with jsPara {0,2} gives
					// pick('a','c'); using element 4 of columns 0 and 2 as field names, with
					// values JavaScript-escaped and nulls turned into empty strings.
					if (jsName != null && !jsName.equals("")) {
						customizeJS = jsName + "(";
						if (jsPara != null) {
							for (int js = 0; js < jsPara.length; js++) {
								customizeJS += "'"
										+ ((obj.getValue(tableColumns[jsPara[js]][4]) == null) 
												? "" 
												: escapeJs(obj.getValue(tableColumns[jsPara[js]][4])))
										+ "',";
							}
						}
						// Drops the trailing comma after the last argument; with null jsPara there
						// is none and the result is pick();.
						if (customizeJS.endsWith(","))
							customizeJS = customizeJS.substring(0, customizeJS.length() - 1);
						customizeJS = customizeJS + ");";
					}
					System.out.println(">>>>>>>>>>>>>>>>>>>------"+rownum);
					table[rownum] = "<tr valign='bottom' onmouseup=selectByLine("
						+ rownum + ") style='cursor:hand'>\n";
	
					for (int i = 0; i < tableColumns.length; i++) {
						// Alternates a and b classes by list position while keeping right
						// alignment: a column marked table_line_z_numeric becomes
						// table_line_aright on an even row and table_line_bright on an odd one.
						// The class is written back into tableColumns, so it carries into padding
						// rows and later calls.
						if (ii % 2 == 0) {
							if (!PubFunc.toTrim(tableColumns[i][2])
									.equalsIgnoreCase(table_line_bright)
									&& !PubFunc.toTrim(tableColumns[i][2])
											 .equalsIgnoreCase(table_line_aright)
									&& !PubFunc.toTrim(tableColumns[i][2])
											 .equalsIgnoreCase(table_line_z_numeric)) {
								tableColumns[i][2] = table_line_a;
							} else {
								tableColumns[i][2] = table_line_aright;
							}
						} else {
							if (!PubFunc.toTrim(tableColumns[i][2])
									 .equalsIgnoreCase(table_line_bright)
									&& !PubFunc.toTrim(tableColumns[i][2])
											 .equalsIgnoreCase(table_line_aright)
									&& !PubFunc.toTrim(tableColumns[i][2])
											 .equalsIgnoreCase(table_line_z_numeric)) {
								tableColumns[i][2] = table_line_b;
							} else {
								tableColumns[i][2] = table_line_bright;
							}
						}
						// Element 3 selects the cell kind: 0 link, 1 radio valued by field, 11
						// radio valued by row position, 2 checkbox, 3 hidden input, anything else
						// (null included) a plain text cell.
						if (tableColumns[i][3] != null
								&& tableColumns[i][3].equals("0")) { // link field
							table[rownum] += "<td class="
									+ tableColumns[i][2]
									+ "><a href=# onClick=javascript:setLinkInfo('"
									+ escapeJs(obj.getValue(tableColumns[i][4]))
									+ "')>"
									+ ((obj.getValue(tableColumns[i][4]) == null) ? "" : escapeHtml(obj.getValue(tableColumns[i][4])))
									+ "</a></td>\n";
	
						} else if (tableColumns[i][3] != null
								&& tableColumns[i][3].equals("1")) { // radio field
							String isSelected = new String("");
							// Only theChecked[0] is compared, so at most the rows whose value
							// equals it are pre-selected.
							if (theChecked != null
									&& theChecked[0] != null
									&& obj.getValue(tableColumns[i][4]) != null
									&& theChecked[0].equals(obj.getValue(tableColumns[i][4]))) {
								isSelected = " checked";
							}
							table[rownum] += "<td class="
									+ tableColumns[i][2]
									+ "><input type=radio name=rb value='"
									+ escapeHtml(obj.getValue(tableColumns[i][4]))
									+ "' id="
									+ rownum + " " 
									+ isSelected
									+ "></td>\n";
							
						} else if (tableColumns[i][3] != null
								&& tableColumns[i][3].equals("11")) { // radio field
							String isSelected = new String("");
							// This radio's value is the list position ii, so theChecked[0] is
							// compared with it as a decimal string; "3" selects the fourth
							// element.
							if (theChecked != null
									&& theChecked[0] != null
									&& theChecked[0].equals(""+ii)) {
								isSelected = " checked";
							}
							table[rownum] += "<td class="
									+ tableColumns[i][2]
									+ "><input type=radio name=rb value='"
									+ ii + "' id="
									+ rownum + " " 
									+ isSelected
									+ "></td>\n";

						} else if (tableColumns[i][3] != null
								&& tableColumns[i][3].equals("2")) { // checkbox field
							String isSelected = new String("");
							// Records that a checkbox column exists, so tablePagination emits the
							// toggling selectByLine and doDeselect script.
							isCheckbox = true;
							if (theChecked != null) {
								// Any entry of theChecked equal to the field value pre-checks the
								// box.
								for (int j = 0; j < theChecked.length; j++) {
									if (theChecked[j] != null && obj.getValue(tableColumns[i][4]) != null && theChecked[j].equals(obj.getValue(tableColumns[i][4])))
										isSelected = "checked";
								}
							}

							table[rownum] += "<td class="
									+ tableColumns[i][2]
									+ "><input type=checkbox name=cb value='"
									+ escapeHtml(obj.getValue(tableColumns[i][4]))
									+ "' id="
									+ rownum + " "
									+ "onClick='javascript:doDeselect(this);' "+isSelected
									+ "></td>\n";
	
						} else if (tableColumns[i][3] != null
								&& tableColumns[i][3].equals("3")) { // hidden field
							// Hidden inputs go inside the row but outside any cell, and use the
							// field name from element 4 as their form name.
							table[rownum] += "<input type=hidden name='"
									+ tableColumns[i][4]
									+ "' value='"
									+ escapeHtml(obj.getValue(tableColumns[i][4]))
									+ "' id="
									+ rownum + ">\n";
	
						} else {
							// Plain cells store their column index in the page variable
							// clickColumnID before running the row's custom call, so the callback
							// can tell which column was clicked.
							table[rownum] += "<td class="
									+ tableColumns[i][2]
									+ " onmouseup=\"clickColumnID="
									+ i
									+ ";"
									+ customizeJS
									+ "\">"
									+ ((obj.getValue(tableColumns[i][4]) == null) ? "" : escapeHtml(obj.getValue(tableColumns[i][4])))
									+ "</td>\n";
	
						}
					}
					table[rownum] += "</tr>\n";
					rownum++;
					// Stops when slot size+2 is reached, since it is reserved for the close tag;
					// elements beyond size are not rendered.
					if (rownum==(size + 2))
						break;
				}
			}
			// Pads to exactly size rows with blank cells so no slot before the close tag is null;
			// 3 records with size 10 add 7 blank rows in slots 5 to 11.
			if (rownum < size + 2) { // padding line to size
				for (; rownum < size + 2; rownum++) {
					table[rownum] = "<tr valign='bottom'>\n";
					for (int i = 0; i < tableColumns.length; i++) {
						if (tableColumns[i][3] == null
								|| !tableColumns[i][3].equals("3"))
							table[rownum] += "<td class="
									+ tableColumns[i][2] + ">&nbsp;</td>\n";
					}
					table[rownum] += "</tr>\n";
				}
			}
		}

		table[size + 2] = "</table>";

		// Computed after the rows because it needs isCheckbox and the possibly reset lineIdx.
		pagination = tablePagination(rows, lineIdx, size, submitByCheckLine,
				isCheckbox);

		table[size + 3] = pagination[0];
		table[size + 4] = pagination[1];
		table[size + 5] = pagination[2];
		return table;
	}

	/**
	 * Replaces the five HTML-special characters with entities so a value can sit in text or in a
	 * single- or double-quoted attribute; null becomes the text null through String.valueOf.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			}
		}
		return sb.toString();
	}

	/**
	 * Closes the record set made by createPrepared, which must already exist.
	 */
	public void closePrepared() throws Exception {

		srs.close();
	}
	
	/**
	 * Starts a fresh record set and prepares the stored query; the getPreparedTable and
	 * _getPreparedTable calls then run it with parameters.
	 */
	public boolean createPrepared() throws Exception {

		srs = new SQLRecordSet();
		
		return srs.createPreparedQuery(query);
	}

	public boolean getPreparedTable(SQLPreparedParameterList parameterList) throws Exception {

		return srs.doPreparedQuery(parameterList);
	}

	public boolean getPreparedTable(Hashtable para, int iParaNumber) throws Exception {

		return srs.doPreparedQuery(para, iParaNumber);
	}

	/**
	 * Like _getTable but returns the boolean from execQuery; showTable then reads rows from this
	 * record set.
	 */
	public boolean getTable() throws Exception {

		srs = new SQLRecordSet();
		
		return srs.execQuery(query);
	}

	public void setGroupByProperties(String[] _groupBy, String[] _sumUp) {
		groupBy = _groupBy;
		sumUp = _sumUp;
	}
	
	public void setQuery(String sql) {
		query = sql;
	}

	/**
	 * Each column row is indexed as 0 title, 1 header width, 2 CSS class, 3 kind code, 4 field
	 * name; the array is kept by reference, and _showTable overwrites its class entries.
	 */
	public void setTableProperties(String _formName, String[][] tp,
			boolean _isModalDialog, String _jsName, int[] _jsPara) {

		tableColumns = tp;
		isModalDialog = _isModalDialog;

		if (_formName != null && !_formName.equals(""))
			formName = _formName;
		else
			formName = "form1";

		jsName = _jsName;
		jsPara = _jsPara;
	}

	/**
	 * Same as the five-argument form but clears jsName and jsPara, so plain cells get no custom
	 * call.
	 */
	public void setTableProperties(String _formName, String[][] tp,
			boolean _isModalDialog) {

		tableColumns = tp;
		isModalDialog = _isModalDialog;

		if (_formName != null && !_formName.equals(""))
			formName = _formName;
		else
			formName = "form1";

		jsName = null;
		jsPara = null;
	}

	/**
	 * 显示表格
	 * 
	 * @param lineIdx 当前开始行
	 * @param size 显示数量
	 * @param theChecked 选中的field
	 * @param submitByCheckLine 点击选择即提交
	 * 
	 * @return String[]
	 */
	public String[] showTable(int rows, int lineIdx, int size,
			String[] theChecked, boolean submitByCheckLine) throws Exception {

		// The length uses rows when size is -1, matching the size substitution just below, so the
		// fixed slots size+2 to size+5 fit.
		String table[] = new String[(size == -1 ? rows : size) + 6];
		String pagination[] = new String[3];
		String customizeJS = new String("");
		int rownum = 2;
		boolean isCheckbox = false;

		if (lineIdx == -1)
			lineIdx = 1;
		
		if (size == -1)
			size = rows;

		table[0] = "<table border=0 cellspacing=2 cellpadding=0 width=100% id=main_table>";

		// Unlike _showTable, header titles are bold and no striping is applied; body cells keep
		// the class in element 2 as given.
		table[1] = "<tr valign='bottom' class='table_sub_title'>\n";
		for (int i = 0; i < tableColumns.length; i++) {
			if (!tableColumns[i][3].equals("3"))		// skip hidden field
				table[1] += "<td width=" + tableColumns[i][1] + " align='center'>"
						   + "<strong>" + tableColumns[i][0] + "</strong>" 
						   + "</td>\n";
		}
		table[1] += "</tr>\n";

		// Positions the record set on lineIdx (1 when -1 is passed) and renders records until size
		// rows are written or next() reports no more; if gotoLine fails, only padding rows follow.
		if (srs.gotoLine(lineIdx)) {
			do {
				if (jsName != null && !jsName.equals("")) {
					customizeJS = jsName + "(";
					if (jsPara != null) {
						for (int js = 0; js < jsPara.length; js++) {
							customizeJS += "'"
									+ ((srs.getString(tableColumns[jsPara[js]][4]) == null) 
											? "" 
											: escapeJs(srs.getString(tableColumns[jsPara[js]][4])))
									+ "',";
						}
					}
					if (customizeJS.endsWith(","))
						customizeJS = customizeJS.substring(0, customizeJS
								.length() - 1);

					customizeJS = customizeJS + ");";
				}
				table[rownum] = "<tr valign='bottom' onmouseup=selectByLine("
						+ rownum + ") style='cursor:hand'>\n";

				for (int i = 0; i < tableColumns.length; i++) {
					if (tableColumns[i][3] != null
							&& tableColumns[i][3].equals("0")) { // link field
						table[rownum] += "<td class="
								+ tableColumns[i][2]
								+ "><a href=# onClick=javascript:setLinkInfo('"
								+ escapeJs(srs.getString(tableColumns[i][4]))
								+ "')>"
								+ ((srs.getString(tableColumns[i][4]) == null) ? "" : escapeHtml(srs.getString(tableColumns[i][4])))
								+ "</a></td>\n";

					} else if (tableColumns[i][3] != null
							&& tableColumns[i][3].equals("1")) { // radio field
						String isSelected = new String("");
						if (theChecked != null
								&& theChecked[0] != null
								&& srs.getString(tableColumns[i][4]) != null
								&& theChecked[0].equals(srs.getString(tableColumns[i][4]))) {
							isSelected = " checked";
						}
						table[rownum] += "<td class="
								+ tableColumns[i][2]
								+ "><input type=radio name=rb value='"
								+ escapeHtml(srs.getString(tableColumns[i][4]))
								+ "' id="
								+ rownum + " " 
								+ isSelected
								+ "></td>\n";				

					} else if (tableColumns[i][3] != null
							&& tableColumns[i][3].equals("2")) { // checkbox field
						String isSelected = new String("");
						isCheckbox = true;
						if (theChecked != null) {
							for (int j = 0; j < theChecked.length; j++) {
								if (theChecked[j] != null && srs.getString(i+1) != null && theChecked[j].equals(srs.getString(i+1)))
									isSelected = "checked";
							}
						}
						table[rownum] += "<td class="
								+ tableColumns[i][2]
								+ "><input type=checkbox name=cb value='"
								+ escapeHtml(srs.getString(tableColumns[i][4]))
								+ "' id="
								+ rownum + " "
								+ "onClick='javascript:doDeselect(this);' "+isSelected
								+ "></td>\n";

					} else if (tableColumns[i][3] != null
							&& tableColumns[i][3].equals("3")) { // hidden field
						table[rownum] += "<input type=hidden name='"
								+ tableColumns[i][4]
								+ "' value='"
								+ escapeHtml(srs.getString(tableColumns[i][4]))
								+ "' id=" + rownum + ">\n";

					} else {
						table[rownum] += "<td class="
								+ tableColumns[i][2]
								+ " onmouseup=\"clickColumnID="
								+ i
								+ ";"
								+ customizeJS
								+ "\">"
								+ ((srs.getString(tableColumns[i][4]) == null) ? "" : escapeHtml(srs.getString(tableColumns[i][4])))
								+ "</td>\n";

					}
				}
				table[rownum] += "</tr>\n";
				rownum++;
			} while ((rownum != (size + 2)) && srs.next());
		}
		// Fills the remaining slots up to the close tag with blank rows that use each column's
		// class.
		if (rownum < size + 2) { // padding line to size
			for (; rownum < size + 2; rownum++) {
				table[rownum] = "<tr valign='bottom'>\n";
				for (int i = 0; i < tableColumns.length; i++) {
					if (tableColumns[i][3] == null
							|| !tableColumns[i][3].equals("3"))
						table[rownum] += "<td class="
								+ tableColumns[i][2] + ">&nbsp;</td>\n";
				}
				table[rownum] += "</tr>\n";
			}
		}

		table[size + 2] = "</table>";

		// lineIdx here is the caller's start line, while isLastPage keeps whatever value the last
		// _showTable call left.
		pagination = tablePagination(rows, lineIdx, size, submitByCheckLine,
				isCheckbox);

		table[size + 3] = pagination[0];
		table[size + 4] = pagination[1];
		table[size + 5] = pagination[2];
		return table;
	}
	
	/**
	 * 显示分页跳转，返回字符串
	 * 
	 * @param rows 总数
	 * @param lineIdx 当前开始行
	 * @param size 显示数量
	 * @param submitByCheckLine 点击选择即提交
	 * 
	 * @return String[]
	 */
	private String[] tablePagination(int rows,
			int lineIdx,
			int size,
			boolean submitByCheckLine,
			boolean isCheckbox) {
		int currentPages;
		// Slot 0 holds hidden form fields and the page jumper, slot 1 opens the script and defines
		// navigation functions, and slot 2 adds row hover handling and closes the script, so slots
		// 1 and 2 must be emitted together and in order.
		String table[] = new String[3];

		// pagination jumper

		table[0] = "<script language='javascript' src='/elis/scripts/validate.js'></script>";

		// These hidden fields carry paging state on submit: go2Page writes lineIdx and sets
		// alterPage to 1, selectByLine sets submitByClickLine before submitting, and pageSize
		// feeds goToPage.
		table[0] += "<input name=lineIdx type=hidden value=" + lineIdx + ">\n";
		table[0] += "<input name=submitByClickLine type=hidden>\n";
		table[0] += "<input name=alterPage type=hidden>\n";
		table[0] += "<input name='pageSize' id='pageSize' value='"+size+"' type=hidden>\n";
		// When the page holds every record no page count is built; otherwise size must be nonzero
		// or the division fails.
		if (rows != size) {
			int pages;
			// Rounds up: 45 rows with size 20 give 2 + 1 = 3 pages, and lineIdx 21 gives current
			// page 21/20 + 1 = 2.
			if (size != -1 && rows != -1) {
				pages = rows / size
						+ ((rows % size) == 0 ? 0 : 1);
			} else {
				pages = 1;
			}
			currentPages = (lineIdx / size) + 1;

			// Each entry pairs a page number with its first line; for 45 rows and size 20 these
			// are (1,1), (2,21), (3,41), and only the last entry's start line is read below.
			int[][] iPagination = new int[pages][2];
			for (int i = 0; i < pages; i++) {
				iPagination[i][0] = i + 1;
				iPagination[i][1] = i * size + 1;
			}

			// The jumper bar appears only when the records exceed one page.
			if (rows > size && lineIdx != -1 && size != -1) {

				table[0] += "  <table border=0 cellspacing=0 cellpadding=0 width=100% class='table02'>\n";
				table[0] += "    <tr nowrap>\n";			        
		        table[0] += "      <td nowrap  nowrap class=\"pagination\">\n";
				table[0] += "      共&nbsp;" + rows + "&nbsp;条记录";
				table[0] += "     </td>\n";
				table[0] += "      <td nowrap  width=\"30\" class=\"pagination\"><strong>\n";
				table[0] += currentPages + "</strong>/" + pages + "\n";
				table[0] += "     </td>\n";

				if (lineIdx == 1 && !isLastPage) {
					table[0] += "      <td nowrap width=\"25\" class=\"pagination\">";
					table[0] += "<img src=\"/elis/images/sign_first.gif\" width=\"9\" height=\"8\"> \n";
					table[0] += "     </td>\n";
					table[0] += "      <td nowrap width=\"20\" class=\"pagination\">";
					table[0] += "<img src=\"/elis/images/sign_pre.gif\"   width=\"8\" height=\"8\"> \n";
					table[0] += "     </td>\n";

				} else {
					table[0] += "      <td nowrap width=\"25\" class=\"pagination\">";
					table[0] += "<img src=\"/elis/images/sign_first.gif\" onclick=go2Page(1) style='cursor:hand' width=\"9\" height=\"8\"> \n";
					table[0] += "     </td>\n";
					table[0] += "      <td nowrap width=\"20\" class=\"pagination\">";
					// Previous goes back one page; after a reset it points at rows - size, for
					// example 45 - 20 = 25.
					table[0] += "<img src=\"/elis/images/sign_pre.gif\" onclick=go2Page("
						+ (isLastPage ? (rows - size) : (lineIdx - size))
						+ ") style='cursor:hand' width=\"8\" height=\"8\"> \n";
					table[0] += "     </td>\n";
				}

				// Next and last are active unless the view already starts at the last page's first
				// line or was reset; next adds size, and last jumps to that page's start, 41 in
				// the example.
				if (lineIdx != (iPagination[pages - 1][1]) && !isLastPage) {
					table[0] += "      <td nowrap width=\"20\" class=\"pagination\">";
					table[0] += "<img src=\"/elis/images/sign_next.gif\" onclick=go2Page("
						+ (lineIdx + size)
						+ ") style='cursor:hand'"
						+ "width=\"8\" height=\"8\"> \n";
					table[0] += "     </td>\n";
					table[0] += "      <td nowrap width=\"25\" class=\"pagination\">";
					table[0] += "<img src=\"/elis/images/sign_last.gif\" onclick=go2Page("
						+ iPagination[pages - 1][1]
						+ ") style='cursor:hand' width=\"9\" height=\"8\"> \n";
					table[0] += "     </td>\n";

				} else {
					table[0] += "      <td nowrap width=\"20\" class=\"pagination\">";
					table[0] += "<img src=\"/elis/images/sign_next.gif\" width=\"8\" height=\"8\"> \n";
					table[0] += "     </td>\n";
					table[0] += "      <td nowrap width=\"25\" class=\"pagination\">";
					table[0] += "<img src=\"/elis/images/sign_last.gif\" width=\"9\" height=\"8\"> \n";
					table[0] += "     </td>\n";
				}
				// The typed page number is turned into a start line by goToPage.
				table[0] += "      <td nowrap width=\"130\" class=\"pagination\">";
				table[0] += "跳转到  ";
				table[0] += "<input type='text' name='jumpPageNum' id='jumpPageNum' class=\"input_page\" size=\"2\" onblur='validateInt(this)'/>";
				table[0] += "  页 <img src=\"/elis/images/button_go.gif\" onclick='goToPage()' style='cursor:hand' align=\"absmiddle\">\n";
				table[0] += "    </td>\n";				
				
				table[0] += "    </tr>\n";
				table[0] += "  </table>\n";
			}
		}

		// java scripts

		table[1] = "<script language=\"JavaScript\" type=\"text/JavaScript\">\n";
		table[1] += "<!--\n";
		table[1] += "var clickColumnID;\n";
		// With submitByCheckLine, a dialog checks the row's input, returns its value and closes,
		// while a normal page checks it and submits; checkbox tables toggle the box; otherwise the
		// row's input is just checked. Inputs are matched by an id equal to their row slot index.
		if (submitByCheckLine) {
			if (isModalDialog) {
				table[1] += "function selectByLine(_id) {\n";
				table[1] += "    for (var i = 0; i < document." + formName + ".elements.length; i++) {\n";
				table[1] += "        if( document." + formName + ".elements[i].id == _id) {\n";
				table[1] += "            document." + formName + ".elements[i].checked = true;\n";
				table[1] += "            window.returnValue=document." + formName + ".elements[i].value;\n";
				table[1] += "            break;\n";
				table[1] += "        } \n";
				table[1] += "    } \n";
				table[1] += "    self.close(); \n";
				table[1] += "}\n";
			} else {
				table[1] += "function selectByLine(_id) {\n";
				table[1] += "    for (var i = 0; i < document." + formName + ".elements.length; i++) {\n";
				table[1] += "        if( document." + formName + ".elements[i].id == _id) {\n";
				table[1] += "            document." + formName + ".elements[i].checked = true;\n";
				table[1] += "            break;\n";
				table[1] += "        } \n";
				table[1] += "    } \n";
				table[1] += "    document." + formName + ".submitByClickLine.value='1'; \n";
				table[1] += "    document." + formName + ".submit(); \n";
				table[1] += "}\n";
			}
		} else if (isCheckbox) {
			table[1] += "function selectByLine(_id) {\n";
			table[1] += "    for (var i = 0; i < document." + formName + ".elements.length; i++) {\n";
			table[1] += "        if( document." + formName + ".elements[i].id == _id) {\n";
			table[1] += "            if( document." + formName + ".elements[i].checked ) {\n";
			table[1] += "                document." + formName + ".elements[i].checked = false; \n";
			table[1] += "            } else { \n";
			table[1] += "                document." + formName + ".elements[i].checked = true; \n";
			table[1] += "            } \n";
			table[1] += "            break;\n";
			table[1] += "        } \n";
			table[1] += "    } \n";
			table[1] += "}\n";
			table[1] += "function doDeselect(chkbox) {\n";
			table[1] += "    if( chkbox.checked ) {\n";
			table[1] += "        chkbox.checked = false; \n";
			table[1] += "    } else { \n";
			table[1] += "        chkbox.checked = true; \n";
			table[1] += "    } \n";
			table[1] += "}\n";
		} else {
			table[1] += "function selectByLine(_id) {\n";
			table[1] += "    for (var i = 0; i < document." + formName + ".elements.length; i++) {\n";
			table[1] += "        if( document." + formName + ".elements[i].id == _id) {\n";
			table[1] += "            document." + formName + ".elements[i].checked = true;\n";
			table[1] += "            break;\n";
			table[1] += "        } \n";
			table[1] += "    } \n";
			table[1] += "}\n";
		}
		table[1] += "function go2Page(idx) { \n";
		table[1] += "    document." + formName + ".lineIdx.value=idx;\n";
		table[1] += "    document." + formName + ".alterPage.value='1'; \n";
		table[1] += "    document." + formName + ".submit();\n";
		table[1] += "}\n";
		table[1] += "function goToPage() { \n";
		table[1] += "    var number=document.getElementById('jumpPageNum').value;\n";
		table[1] += "    var pageSize=document.getElementById('pageSize').value;\n";
		table[1] += "    go2Page((number-1)*pageSize+1) \n";
		table[1] += "}\n";
		// Prefills the jump box with the current page number, computed in Java as lineIdx/size+1.
		table[1] += "var  number=document.all('lineIdx').value;\n";
		table[1] += "    if(document.getElementById('jumpPageNum')!=null){\n";
		table[1] += "    document.getElementById('jumpPageNum').value=" + (lineIdx / size + 1) + "; \n";
		table[1] += "}\n";

		// Rows after the header get a grey background and hover handlers borrowed from a hidden
		// div that swaps colours on mouse over and out.
		table[2] = "function setColor(curElement) {\n";
		table[2] += "    curElement.style.backgroundColor='#DDAAFF';\n";
		table[2] += "    curElement.style.color='#000000';\n";
		table[2] += "}\n";
		table[2] += "function resetColor(curElement) {\n";
		table[2] += "    curElement.style.backgroundColor='#E6E6E6';\n";
		table[2] += "    curElement.style.color='#000000';\n";
		table[2] += "}\n";
		table[2] += "document.writeln(\"<div id='onmouse' style='display:none' onmouseover='setColor(this)' onmouseout='resetColor(this)'></div>\");\n";
		table[2] += "var sTable = document.all.main_table;\n";
		table[2] += "if (sTable)\n";
		table[2] += "    for (var i=1; i<sTable.rows.length; i++) {\n";
		table[2] += "        sTable.rows[i].style.backgroundColor='#E6E6E6';\n";
		table[2] += "        sTable.rows[i].onmouseover=document.all.onmouse.onmouseover;\n";
		table[2] += "        sTable.rows[i].onmouseout=document.all.onmouse.onmouseout;\n";
		table[2] += "    }\n";
		table[2] += "//-->\n";
		table[2] += "</script>\n";

		return table;
	}
}
