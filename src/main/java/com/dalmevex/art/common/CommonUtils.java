/*
 * Static helpers for auction screens: deadline countdowns, date parsing and formatting, email and
 * phone checks, pixel conversion and circular bitmap crops. Each method with a Date parameter
 * works out now minus that date plus ArtApplication's serverTimeOffset, so a positive result means
 * the moment has passed. The Spanned formatters split the remaining milliseconds into days, hours,
 * minutes and seconds, wrap each number in a coloured font tag and run Html.fromHtml on the
 * result. They return null once the target has passed. The only state they share is that offset.
 */
package com.dalmevex.art.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.data.AuctionModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	/**
	 * Counts whole or partial days between now (server-adjusted) and endDate, rounding any
	 * leftover up. Because of Math.abs, a past date also counts. Examples: 1 day 2 hours gives 2,
	 * exactly 3 days gives 3, and a null date gives 1.
	 */
	public static long getRemainingDays(Date endDate) {
		if (endDate == null) {
			return 1;
		}

		long msec = new Date().getTime() - endDate.getTime()
				+ ArtApplication.getInstance().serverTimeOffset;
		long left = Math.abs(msec);
		// Each smaller unit is the total in that unit minus what the larger units already cover.
		// For example, 26h 5m gives days 1, hours 2, min 5.
		long days = left / (24 * 60 * 60 * 1000);
		long hours = left / (60 * 60 * 1000) - days * 24;
		long min = (left / (60 * 1000)) - days * 24 * 60 - hours * 60;
		long sec = (left / 1000) - days * 24 * 60 * 60 - hours * 60 * 60
				- min * 60;

		// 如果还剩一秒，也算作一天
		if (hours > 0 || min > 0 || sec > 0) {
			days++;
		}

		return days;
	}

	/**
	 * True once the server-adjusted now is strictly past endDate, or when endDate is null. At
	 * exactly the end moment msec is 0, so the result is false.
	 */
	public static boolean isExpired(Date endDate) {
		if (endDate == null) {
			return true;
		}

		long msec = new Date().getTime() - endDate.getTime()
				+ ArtApplication.getInstance().serverTimeOffset;

		return (msec > 0);
	}

	/**
	 * 一次性转化成Html
	 * 
	 * @param endDate
	 * @return
	 */
	public static Spanned formatRemainingOrange(Date endDate) {
		if (endDate == null) {
			return null;
		}

		Date now = new Date();

		StringBuilder sb = new StringBuilder();

		// A past deadline returns null. At exactly the deadline (msec 0) it falls through and
		// yields 00时00分00秒.
		long msec = now.getTime() - endDate.getTime()
				+ ArtApplication.getInstance().serverTimeOffset;
		if (msec > 0) {
			return null;
		}

		msec = Math.abs(msec);

		long day = msec / (24 * 60 * 60 * 1000);
		long hour = msec / (60 * 60 * 1000) - day * 24;
		long min = (msec / (60 * 1000)) - day * 24 * 60 - hour * 60;
		long sec = (msec / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min
				* 60;
		// Parts are inserted at index 0 from smallest to largest, so the text reads days, hours,
		// minutes, seconds. Hours, minutes and seconds are never negative here and are padded to
		// two digits. For example, 90061000 ms gives 1天01时01分01秒.
		if (sec >= 0) {
			sb.insert(
					0,
					((sec > 9) ? "<font color='#f65d19'>" + sec
							+ "</font>" : "<font color='#f65d19'>0" + sec
							+ "</font>") + "秒");
		}

		if (min >= 0) {
			sb.insert(
					0,
					((min > 9) ? "<font color='#f65d19'>" + min
							+ "</font>" : "<font color='#f65d19'>0" + min
							+ "</font>") + "分");
		}

		if (hour >= 0) {
			sb.insert(
					0,
					((hour > 9) ? "<font color='#f65d19'>" + hour
							+ "</font>" : "<font color='#f65d19'>0" + hour
							+ "</font>") + "时");
		}

		// Days only appear when non-zero and are not padded.
		if (day > 0) {
			sb.insert(0, "<font color='#f65d19'>" + day + "</font>" + "天");
		}

		return Html.fromHtml(sb.toString());
	}

	/**
	 * Status 2 counts down to the end and status 1 counts down to the start. Any other status
	 * shows endAt as yyyy-MM-dd HH:mm:ss in the default locale. String concatenation keeps only
	 * the characters of the Spanned, so the font colours are not carried into the returned String.
	 * Any case with a missing date or a passed time gives an empty string.
	 */
	public static String getAuctionStatusText(int status, AuctionModel item) {
		String s = "";
		if (status == 2) {
			s = (item.getEndAt() != null && formatRemainingWhite(item.getEndAt()) != null) ? ("距结束: " + formatRemainingWhite(item
					.getEndAt())) : "";
		} else if (status == 1) {
			s = (item.getStartAt() != null && formatRemainingWhite(item
					.getStartAt()) != null) ? ("距开始: " + formatRemainingWhite(item
					.getStartAt())) : "";
		} else {
			s = (item.getEndAt() == null) ? ""
					: ((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
							.format(item.getEndAt()));
		}
		return s;
	}

	/**
	 * Same split, padding and null rules as formatRemainingOrange, but each number is white.
	 */
	public static Spanned formatRemainingWhite(Date endDate) {
		if (endDate == null) {
			return null;
		}

		Date now = new Date();

		StringBuilder sb = new StringBuilder();

		long msec = now.getTime() - endDate.getTime()
				+ ArtApplication.getInstance().serverTimeOffset;
		if (msec > 0) {
			return null;
		}

		msec = Math.abs(msec);

		long day = msec / (24 * 60 * 60 * 1000);
		long hour = msec / (60 * 60 * 1000) - day * 24;
		long min = (msec / (60 * 1000)) - day * 24 * 60 - hour * 60;
		long sec = (msec / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min
				* 60;
		if (sec >= 0) {
			sb.insert(
					0,
					((sec > 9) ? "<font color='#ffffff'>" + sec
							+ "</font>" : "<font color='#ffffff'>0" + sec
							+ "</font>") + "秒");
		}

		if (min >= 0) {
			sb.insert(
					0,
					((min > 9) ? "<font color='#ffffff'>" + min
							+ "</font>" : "<font color='#ffffff'>0" + min
							+ "</font>") + "分");
		}

		if (hour >= 0) {
			sb.insert(
					0,
					((hour > 9) ? "<font color='#ffffff'>" + hour
							+ "</font>" : "<font color='#ffffff'>0" + hour
							+ "</font>") + "时");
		}

		if (day > 0) {
			sb.insert(0, "<font color='#ffffff'>" + day + "</font>" + "天");
		}

		return Html.fromHtml(sb.toString());
	}

	/**
	 * Time left until startDate while it is ahead, otherwise until endDate (null when both passed).
	 */
	public static Spanned formatRemainingWhite(Date startDate, Date endDate) {
		// A null or already-passed startDate falls through to the endDate countdown.
		Spanned toStart = formatRemainingWhite(startDate);
		return toStart != null ? toStart : formatRemainingWhite(endDate);
	}

	/**
	 * Builds exactly the same white markup as formatRemainingWhite(Date).
	 */
	public static Spanned formatCountdownWhite(Date endDate) {
		if (endDate == null) {
			return null;
		}

		Date now = new Date();

		StringBuilder sb = new StringBuilder();

		long msec = now.getTime() - endDate.getTime()
				+ ArtApplication.getInstance().serverTimeOffset;
		if (msec > 0) {
			return null;
		}

		msec = Math.abs(msec);

		long day = msec / (24 * 60 * 60 * 1000);
		long hour = msec / (60 * 60 * 1000) - day * 24;
		long min = (msec / (60 * 1000)) - day * 24 * 60 - hour * 60;
		long sec = (msec / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min
				* 60;
		if (sec >= 0) {
			sb.insert(
					0,
					((sec > 9) ? "<font color='#ffffff'>" + sec
							+ "</font>" : "<font color='#ffffff'>0" + sec
							+ "</font>") + "秒");
		}

		if (min >= 0) {
			sb.insert(
					0,
					((min > 9) ? "<font color='#ffffff'>" + min
							+ "</font>" : "<font color='#ffffff'>0" + min
							+ "</font>") + "分");
		}

		if (hour >= 0) {
			sb.insert(
					0,
					((hour > 9) ? "<font color='#ffffff'>" + hour
							+ "</font>" : "<font color='#ffffff'>0" + hour
							+ "</font>") + "时");
		}

		if (day > 0) {
			sb.insert(0, "<font color='#ffffff'>" + day + "</font>" + "天");
		}

		return Html.fromHtml(sb.toString());
	}

	/**
	 * Writes HH:MM:SS. in black with a trailing dot after the seconds and no day part. For
	 * example, 3725 s left gives 01:02:05.
	 */
	public static Spanned formatRemainingBlack(Date endDate) {
		if (endDate == null) {
			return null;
		}

		Date now = new Date();

		StringBuilder sb = new StringBuilder();

		long msec = now.getTime() - endDate.getTime()
				+ ArtApplication.getInstance().serverTimeOffset;
		if (msec > 0) {
			return null;
		}

		msec = Math.abs(msec);

		long day = msec / (24 * 60 * 60 * 1000);
		long hour = msec / (60 * 60 * 1000) - day * 24;
		long min = (msec / (60 * 1000)) - day * 24 * 60 - hour * 60;
		long sec = (msec / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min
				* 60;
		if (sec >= 0) {
			sb.insert(
					0,
					((sec > 9) ? "<font color='#000000'>" + sec
							+ ".</font>" : "<font color='#000000'>0" + sec
							+ ".</font>"));
		}

		if (min >= 0) {
			sb.insert(
					0,
					((min > 9) ? "<font color='#000000'>" + min
							+ ":</font>" : "<font color='#000000'>0" + min
							+ ":</font>"));
		}

		if (hour >= 0) {
			sb.insert(
					0,
					((hour > 9) ? "<font color='#000000'>" + hour
							+ ":</font>" : "<font color='#000000'>0" + hour
							+ ":</font>"));
		}

		return Html.fromHtml(sb.toString());
	}
	
	/**
     * 根据时间timestamp判断是否是24小时以前
     * @param timestamp
     * @return
     */
    public static boolean isOlderThanOneDay(long timestamp) {
        // Uses the raw device clock without serverTimeOffset. The result is true only when more
        // than 24 hours have passed, so exactly 24 hours gives false.
        long oneDay = 24*60*60*1000;
        long now = System.currentTimeMillis();
        long timeDiff = now - timestamp;
        if((timeDiff - oneDay) > 0) {
            return true;
        }
        return false;
    }
    
    public static boolean isEmail(String email) {
		// matches() must cover the whole string. The local part and domain are word runs joined by
		// - + . and the address ends in a dot-separated suffix. The pattern is compiled again on
		// each call.
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern patt = Pattern.compile(regex);
		Matcher matcher = patt.matcher(email);
		return matcher.matches();
	}

    public static boolean isPhoneNumber(String phone) {
		// Because matches() is used, the phone number must be exactly 11 digits starting with 1.
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(phone);
		return m.matches();
	}
    
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative results to the nearest integer. For
        // example, px 45 at density 2 gives 22.5 + 0.5, which is 23.
        int dp = (int) (px / scale + 0.5f);
        return dp;
    }
    
    public static Date parseDateTime(String dateTimeString){
    	// Expects yyyy-MM-dd HH:mm:ss. Parse failures are swallowed and null is returned.
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    	Date date = null;
    	try {
    	    date = formatter.parse(dateTimeString);
    	} catch (ParseException e) {
    	}
    	
    	return date;
    }
    
    /**
     * Returns only hour and minute, so an input ending in 14:05:30 gives 14:05. Unparseable input
     * gives null.
     */
    public static String formatTimeOfDay(String dateTimeString){
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    	String timeOfDay = null;
    	try {
    	    Date date = formatter.parse(dateTimeString);
    	    formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
    	    timeOfDay = formatter.format(date);
    	} catch (ParseException e) {
    	}
    	
    	return timeOfDay;
    }

    /**
     * A null activity gives 0. Otherwise the width is read in pixels from the default display's
     * metrics.
     */
    public static int getScreenWidth(Activity activity){
    	int width = 0;
    	if (activity == null) {
			return 0;
		}
    		
    	DisplayMetrics outMetrics = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

    	width = outMetrics.widthPixels;

    	return width;
    }
    
    /**
     * Crops a square and masks it to a circle, since the radius is half the side. A landscape
     * 300x200 image gives clip 50, uses source columns 50 to 250 and makes a 200x200 output with
     * radius 100. A portrait image keeps its top w by w square instead of the centre.
     */
    public static Bitmap roundCorners(Bitmap bitmap){
    	int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float widthLight = w;
        float heightLight = h;

        int radius = 0;
        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;

        float dst_left = 0;
        float dst_top = 0;
        float dst_right = 0;
        float dst_bottom = 0;
        if (w <= h) {
            radius = w / 2;
            top = 0;
            bottom = w;
            left = 0;
            right = w;

            heightLight = w;
            widthLight = w;

            dst_left = 0;
            dst_top = 0;
            dst_right = w;
            dst_bottom = w;
        }else{
            int clip = (w - h) / 2;
            radius = h / 2;
            top = 0;
            left = clip;
            right = w - clip;
            bottom = h;
            heightLight = h;
            widthLight = h;

            dst_left = 0;
            dst_top = 0;
            dst_right = h;
            dst_bottom = h;
        }

        Bitmap output = Bitmap.createBitmap((int)widthLight, (int)heightLight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears the output to transparent, then paints the opaque mask. SRC_IN then keeps source
        // pixels only where the mask was drawn, so the corners stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }
    
    /**
     * 转换为圆形图片
     * @param bitmap
     * @return
     */
    public static Bitmap toCircle(Bitmap bitmap, int size) {
    	// A size of 0 means the shorter side of the bitmap. The source rectangle is the top-left
    	// size by size region, drawn without scaling. If size is larger than the bitmap, the
    	// uncovered part of the circle stays transparent.
    	if(bitmap == null) return null;
    	if(size == 0){
    		size = Math.min(bitmap.getWidth(), bitmap.getHeight());
    	}
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, size, size);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // A full 360-degree arc with useCenter fills a disc that acts as the mask for the SRC_IN
        // draw that follows.
        canvas.drawArc(rectF, 0, 360, true, paint);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        
        return output;  
    }
}
