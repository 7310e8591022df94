/*
 * Measures and clears cached data. Folder sizes are summed recursively and turned into text.
 * Clearing empties the internal and external cache folders and the ImageLoader disk cache; the
 * memory cache is cleared separately.
 */
package com.dalmevex.art.core.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（应用缓存目录和图片缓存）
 */
public class CacheUtil {

	/**
	 * 目录下所有文件的字节数
	 */
	public static long getFolderSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		// listFiles() gives null for a non-directory or an unreadable folder, which then counts as
		// 0.
		if (files != null) {
			for (File file : files) {
				size += file.isDirectory() ? getFolderSize(file) : file.length();
			}
		}
		return size;
	}

	/**
	 * 字节数转成文字：不到 1KB 为 "0.0Byte" 这样的字节数，其余保留两位小数的 KB/MB/GB
	 */
	public static String formatSize(long size) {
		double kb = size / 1024.0;
		if (kb < 1) {
			// Below 1024 bytes the count is printed as a double, so 512 becomes "512.0Byte".
			return (double) size + "Byte";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			// For example, 1536 bytes gives 1.5 KB and the text "1.50KB".
			return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}

	/**
	 * 清空应用的缓存目录（内部和外部）和图片磁盘缓存
	 */
	public static void clearDiskCache(Context context) {
		deleteContents(context.getCacheDir());
		// getExternalCacheDir() can be null when external storage is unavailable; deleteContents
		// accepts null.
		deleteContents(context.getExternalCacheDir());
		ImageLoader.getInstance().clearDiskCache();
	}

	public static void clearMemoryCache(Context context) {
		ImageLoader.getInstance().clearMemoryCache();
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					// The subfolder is emptied first, because File.delete() removes only empty
					// directories.
					deleteContents(file);
				}
				file.delete();
			}
		}
	}

}
