/*
 * Groups the media store's external images into albums in two passes. The first pass builds a map
 * from image id to system thumbnail path. The second reads all images newest first, wraps each in
 * a PhotoItem whose thumbnail path is null when none is known, and adds it to the bucket named by
 * its display name.
 */
package com.dalmevex.photo.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取图片,按相册分组
 */
public class AlbumReader {

	/**
	 * 相册列表,每个相册内新的图片在前; images 不为 null 时另把全部图片按新的在前加入其中
	 */
	public static List<ImageBucket> getBuckets(ContentResolver resolver, List<PhotoItem> images) {
		// Maps image id to thumbnail file; if an id has several thumbnail rows, the last one read
		// wins.
		Map<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		// Insertion-ordered, so albums come out in the order their newest image appears: images A
		// (album X), B (Y), C (X), read newest first, give [X: A, C], [Y: B].
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the result empty rather than failing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				PhotoItem item = new PhotoItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				item.thumbnailPath = thumbnails.get(item.imageId);
				String name = cursor.getString(2);
				ImageBucket bucket = buckets.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.name = name;
					bucket.images = new ArrayList<PhotoItem>();
					buckets.put(name, bucket);
				}
				bucket.images.add(item);
				if (images != null) {
					images.add(item);
				}
				bucket.count++;
			}
			cursor.close();
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
