/*
 * Handles the upload response for a single bitmap. It adds each returned picture URL to the
 * activity's path list, appends the bitmap given at construction to the bitmap list, and refreshes
 * the grid. The loading indicator is hidden whatever the outcome.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadBitmapCallback extends RequestCallBack<Object> {
	final ArtPublishArticleActivity activity;
	/**
	 * The bitmap is held here so the right one is appended once the server replies, whatever later
	 * happens to the activity's fields.
	 */
	private final Bitmap bitmap;

	UploadBitmapCallback(ArtPublishArticleActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		error.printStackTrace();
		activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<Object> res) {
		try {
			JSONObject json = new JSONObject("" + res.result);
			JSONArray jsonArray2 = json.getJSONArray("data");
			for (int i = 0; i < jsonArray2.length(); i++) {
				JSONObject res2 = (JSONObject) jsonArray2.get(i);
				activity.picPaths.add((String) res2.get("pictureUrl"));
			}
			// Runs only if the whole response parsed; a JSONException skips both the bitmap append
			// and the grid refresh.
			activity.picBitmaps.add(bitmap);
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		activity.hideLoading();
	}
}
