/*
 * Formats and parses dates with SimpleDateFormat, and turns millisecond timestamps into short
 * Chinese relative labels such as minutes ago, today or yesterday. Each helper builds its own
 * formatter per call and shares no state except the hour limit read by isUpdateHourAgo. The parse
 * helpers swallow ParseException and return the input string or null instead. Two helpers rewrite
 * \/Date(ms)\/ tokens found inside a string.
 */
package com.dalmevex.art.core.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间、时间格式化工具类
 * 
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {
	
	/**
	 * Hour limit for isUpdateHourAgo; 24 hours is 86,400,000 ms.
	 */
	private static int MAX_UPDATE_TIME = 24;

	private TimeUtil(){}
	
	/**
	 * 格式化格式类
	 * 
	 *
	 */
	public static class format{
		/**
		 * The suffixes give the length of the formatted text: time_19 yields 19 characters, and
		 * time_10 yields only the 10-character date.
		 */
		public static String time_19 = "yyyy-MM-dd HH:mm:ss";
		public static String time_16 = "yyyy-MM-dd HH:mm";
		public static String time_10 = "yyyy-MM-dd";
	}
	
	public static String getStringDate(long date, String format) {
		// yyyy-MM-dd HH:mm:ss
		DateFormat formatter = new SimpleDateFormat(format);
		// DateFormat.format takes the long boxed as a Long and treats it as epoch milliseconds; a
		// new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
		String dateString = formatter.format(date);
		return dateString;
	}
	
	public static String getStringDate(Date date, String format) {
		DateFormat formatter = new SimpleDateFormat(format);
		String dateString = formatter.format(date);
		return dateString;
	}
	
	public static String getStringDate(long date) {
		// yyyy-MM-dd HH:mm:ss
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		return dateString;
	}

	public static String getStringDate(Date date) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		return dateString;
	}
	
	/**
	 * 转换Date格式
	 * @param date
	 * @return
	 */
	public static String getStringDate(String date, String dateFormat, String needFormat) {
		DateFormat formatter = new SimpleDateFormat(dateFormat);
		try {
			Date d = formatter.parse(date);
			date = getStringDate(d.getTime(), needFormat);
		} catch (ParseException e) {
			e.printStackTrace();
		}finally{
			// Returning from finally hands back the converted string on success and the untouched
			// input when parsing failed, so callers cannot tell the two apart by type.
			return date;
		}
	}
	
	public static String transformDateString(String content){
		// Matches a literal \/Date( followed by 13 digits and then )\/. The prefix \/Date( is 7
		// characters long, so substring(7, 20) is exactly the 13-digit millisecond value.
		String regex = "\\\\/Date[(][0-9]{13}[)]\\\\/"; 
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content);
		while(m.find()){
			// String.replace swaps every copy of the matched token, e.g. \/Date(1234567890123)\/
			// becomes 1234567890123.
			content = content.replace(m.group(), m.group().substring(7, 20));
		}
		return content;
	}
	
	public static String transformDateString2(String content){
		String regex = "\\\\/Date[(][0-9]{13}[)]\\\\/"; 
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content);
		while(m.find()){
			// Same match, but the digits are parsed as epoch milliseconds and rendered as
			// yyyy-MM-dd HH:mm:ss.
			content = content.replace(m.group(), getStringDate(new Date(Long.valueOf(m.group().substring(7, 20)))));
		}
		return content;
	}
	
	/**
	 * String转Date
	 * @param date
	 * @param dateFormat
	 * @return
	 */
	public static Date string2Date(String date, String dateFormat) {
		// Stays null when the text does not match dateFormat.
		Date d = null;
		DateFormat formatter = new SimpleDateFormat(dateFormat);
		try {
			d = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}finally{
			return d;
		}
	}
	
	/**
	 * 通过时间秒毫秒数判断时间 依次为 1.分钟前 2.今天 3.天前(本月) 4.月日
	 * @return
	 */
	public static String getTimeAgo2(long time){
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.set(Calendar.HOUR_OF_DAY, 0);
		mCalendar.set(Calendar.MINUTE, 0);
		mCalendar.set(Calendar.SECOND, 0);
		
		//今天零点零分零秒的毫秒数
		long todayStartTime = mCalendar.getTimeInMillis(); 
		long now = System.currentTimeMillis();  
		// Setting the day to 1 keeps the zeroed hour, minute and second, which gives the start of
		// the current month.
		mCalendar.set(Calendar.DATE, 1);
		long fristDayTime = mCalendar.getTimeInMillis();
		long diff = now - time;
		if(time>=todayStartTime){
			//大于今天零点 表示为今天则显示为分钟
			if(diff < 60*60*1000){
				// Under one hour ago: e.g. a diff of 150000 ms gives 2, and anything under a
				// minute is shown as 1.
				long minute = diff / 60000;
				if(minute==0){
					minute = 1;
				}
				return minute+"分钟前";
			}else{
				return "今天";
			}
			
		}else if(time>=fristDayTime){
			//大于本月第一天 表示为本月则显示为天数
			long d = diff / 86400000;
			// Counts whole 24-hour periods since time, so a time from yesterday evening gives 0
			// and is shown as 1.
			if(d==0){
				d = 1;
			}
			return d+"天前";
		}else{
			mCalendar.setTimeInMillis(time);
			return getStringDate(mCalendar.getTime(), "M月d日");
		}
	}
	
	/**
	 * 通过时间秒毫秒数判断时间 依次为
	 * 1.刚刚 2.分钟前 3.小时前 4.昨天 5.月日 6.年月日
	 * 
	 * @param time
	 * @return
	 */
	public static String getTimeAgo(long time) {

		String timeAgo = null;
		long now = System.currentTimeMillis();

		long diff = now - time;
		Calendar mCalendar = Calendar.getInstance();
		long nYear = mCalendar.get(Calendar.YEAR); 					//当年
		mCalendar.set(Calendar.HOUR_OF_DAY, 0);
		mCalendar.set(Calendar.MINUTE, 0);
		mCalendar.set(Calendar.SECOND, 0);
		long todayStartTime = mCalendar.getTimeInMillis(); 			//获取今日零点零分零秒
		mCalendar.setTimeInMillis(time); 							//指定所在日期
		long year = mCalendar.get(Calendar.YEAR);					//指定年
		
		// Any earlier calendar year gets the full y年M月d日 label, even if the time was only minutes
		// ago.
		if(nYear > year){
			timeAgo = getStringDate(mCalendar.getTime(), "y年M月d日");
		}else{
			if (todayStartTime < time) {
				
				// 30秒内显示刚刚
				if (diff <= 30000) {
					// A future time today gives a negative diff and also lands here.
					timeAgo = "刚刚";
					// 一小时内显示分钟数
				} else if (diff < 60 * 60 * 1000) {
					long minute = diff / 60000;
					if (minute == 0) {
						minute = 1;
					}
					timeAgo = minute + "分钟前";
				} else {
					// 超过一小时则计算小时数
					long h = diff / 3600000;
					// Whole hours, e.g. a diff of 5,400,000 ms (90 minutes) gives 1.
					timeAgo = h + "小时前";
				}
			} else {
				// Covers the 24 hours before today's midnight, i.e. yesterday.
				if (todayStartTime - 86400000 < time) {
					timeAgo = "昨天";
				} else {
					timeAgo = getStringDate(mCalendar.getTime(), "M月d日");
				}
			}
		}
		 
		return timeAgo;
	}

	/**
	 * 距今是否已超过MAX_UPDATE_TIME小时
	 */
	public static boolean isUpdateHourAgo(long time) {

		long now = System.currentTimeMillis(); 
		long diff = now - time;

		// The 1000L makes the product a long. The result is true only when more than 24 hours have
		// passed, e.g. exactly 24 hours gives false.
		return (diff - MAX_UPDATE_TIME * 60 * 60 * 1000L) > 0;
	}
	
	public static Date getYYYY_MM_DDHMS(String timeData){
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format.time_19);
			date = sdf.parse(timeData);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Null when timeData is not in yyyy-MM-dd HH:mm:ss form.
		return date;
	}

}
