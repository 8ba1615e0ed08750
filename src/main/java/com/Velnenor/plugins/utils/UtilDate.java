package com.Velnenor.plugins.utils;

import java.util.Calendar;

/**
 * 时间工具, in milliseconds of the local clock.
 */
public class UtilDate {
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * Today at the given time.
	 */
	public static long getCalendarTimes(int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Today at 00:00.
	 */
	public static long getTimesmorning() {
		return getCalendarTimes(0, 0, 0);
	}

	/**
	 * Time gone by since the timestamp: with type 1 in whole days from that midnight to today's
	 * (rounded, so a daylight-saving day still counts as one), otherwise in milliseconds.
	 */
	public static long timestampToTime(long timestamp, int type) {
		if (type == 1) {
			return Math.round((getTimesmorning() - timestamp) / (double) DAY);
		}
		return System.currentTimeMillis() - timestamp;
	}
}
