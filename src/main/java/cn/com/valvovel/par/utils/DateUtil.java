/*
 * Turns Unix timestamps given in seconds, as strings, into yyyy-MM-dd dates in the device's
 * default time zone. Both public methods share the one format path.
 */
package cn.com.valvovel.par.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳(秒)转换为日期
 */
public class DateUtil {

	/**
	 * 时间戳转换为日期 yyyy-MM-dd, 空或非数字时返回""
	 */
	public static String getDateFromDatestamp(String datestamp) {
		return format(datestamp, "yyyy-MM-dd");
	}

	/**
	 * 时间戳转换为日期(按天分隔用), 空或非数字时返回""
	 */
	public static String DatestampToDate(String datestamp) {
		return format(datestamp, "yyyy-MM-dd");
	}

	private static String format(String datestamp, String pattern) {
		if (datestamp == null) {
			return "";
		}
		try {
			long seconds = Long.parseLong(datestamp.trim());
			// Date takes milliseconds, hence the multiplication by 1000; in a UTC zone "86400"
			// gives 1970-01-02.
			return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
