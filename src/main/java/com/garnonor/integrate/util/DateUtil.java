/*
 * Formats dates and measures elapsed seconds. SimpleDateFormat is not thread-safe, so the two
 * common patterns use per-thread instances held in ThreadLocals, and any other pattern gets a new
 * formatter on each call.
 */
package com.garnonor.integrate.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化与时长计算
 */
public class DateUtil {
	private static final ThreadLocal DATE_FORMAT = new DateFormatThreadLocal();
	private static final ThreadLocal DATE_TIME_FORMAT = new DateTimeFormatThreadLocal();

	/**
	 * @Description: 按格式输出时间，常用格式复用每个线程自己的SimpleDateFormat
	 */
	public static String getTimeStringFormat(Date date, String pattern) {
		SimpleDateFormat format;
		if ("yyyy-MM-dd HH:mm:ss".equals(pattern)) {
			format = (SimpleDateFormat) DATE_TIME_FORMAT.get();
		} else if ("yyyy-MM-dd".equals(pattern)) {
			format = (SimpleDateFormat) DATE_FORMAT.get();
		} else {
			format = new SimpleDateFormat(pattern);
		}
		return format.format(date);
	}

	/**
	 * @Description: 从startTime（毫秒）到现在经过的秒数
	 */
	public static int calLastedTime(long startTime) {
		// Integer division truncates: a startTime 2,500 ms ago gives 2.
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}
}
