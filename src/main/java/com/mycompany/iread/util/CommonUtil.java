/*
 * Joins string lists with commas and passes a null list through as null.
 */
package com.mycompany.iread.util;

import java.util.List;

public class CommonUtil {

	public static String listToString(List<String> list) {
		return list == null ? null : String.join(",", list);
	}
}
