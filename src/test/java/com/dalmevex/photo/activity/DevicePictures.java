package com.dalmevex.photo.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test helper: the device's pictures as the media provider has them. add() writes a JPEG into the
 * external storage's DCIM/<folder> and gives it a row of MediaStore.Images.Media (id, path,
 * folder), newest first; thumbnails have none, as on a device that made none yet. A file scanned
 * in (the camera's output) gets its row too.
 */
public class DevicePictures extends ContentProvider {
	private static final List<String[]> rows = new ArrayList<String[]>();

	/** Empties the media store and registers it for the authority "media". */
	public static void reset() {
		rows.clear();
		Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
	}

	/** A picture taken now into that folder; its path. */
	public static String add(String folder, String name) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder);
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(40 * rows.size() % 255, 120, 200));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		rows.add(0, new String[] {"" + (rows.size() + 1), file.getAbsolutePath(), folder});
		return file.getAbsolutePath();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
			for (String[] row : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					String column = projection[i];
					values[i] = column.equals(MediaStore.Images.Media._ID) ? row[0]
							: column.equals(MediaStore.Images.Media.DATA) ? row[1]
							: column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? row[2] : null;
				}
				cursor.addRow(values);
			}
		}
		return cursor;
	}

	/** A file scanned in, as the camera's output is: its row and content URI. */
	@Override
	public Bundle call(String method, String path, Bundle extras) {
		Bundle out = new Bundle();
		if ("scan_file".equals(method)) {
			File file = new File(path);
			rows.add(0, new String[] {"" + (rows.size() + 1), path, file.getParentFile().getName()});
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size()));
		}
		return out;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
