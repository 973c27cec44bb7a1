/*
 * Formats dates as text and returns dates shifted from now by days, months or years, all through
 * one Calendar helper.
 */
package com.mycompany.iread.util;

import com.mycompany.iread.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * Creates a new SimpleDateFormat on each call because instances of that class are not
	 * thread-safe.
	 */
	public static String dateToString(Date date) {
		return new SimpleDateFormat(Constants.DATE_TIME_PATTERN).format(date);
	}

	public static String dateToStringHM(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	public static Date getAddDay(int days) {
		return add(Calendar.DAY_OF_MONTH, days);
	}

	public static Date getAddMonthBy(int months) {
		return add(Calendar.MONTH, months);
	}

	public static Date getAddYearBy(int years) {
		return add(Calendar.YEAR, years);
	}

	private static Date add(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		// Uses the default time zone; adding a month to January 31 clamps to the last day of
		// February.
		calendar.add(field, amount);
		return calendar.getTime();
	}
}
