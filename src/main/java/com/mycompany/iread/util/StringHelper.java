/*
 * True for any non-empty string, including one made only of spaces.
 */
package com.mycompany.iread.util;

public class StringHelper {

	public static boolean isNotNull(String value) {
		return value != null && !value.isEmpty();
	}
}
