/*
 * Codes of the four menu tree levels, compared with the "level_id" request parameter.
 */
package com.obmemex.admin;

public class AdminConstants {
	public static final String MENU_LEVEL_ONE = "1";

	public static final String MENU_LEVEL_THREE = "3";

	public static final String MENU_LEVEL_TWO = "2";

	public static final String MENU_LEVEL_ZERO = "0";
}
