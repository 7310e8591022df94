/*
 * Handles the upload response for one or more pictures. It first adds each returned picture URL to
 * the activity's path list. It then appends the matching bitmaps, taken either from the shared
 * photo selection or from the activity's single pending bitmap, and refreshes the grid. The
 * loading indicator is hidden on failure and after success, even when parsing throws.
 */
package com.dalmevex.art.business.art;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalmevex.photo.util.PhotoItem;
import com.dalmevex.photo.util.PhotoSelection;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddPicturesCallback extends RequestCallBack<Object> {
	final ArtPublishArticleActivity activity;
	/**
	 * True when the bitmaps come from PhotoSelection.selectedItems rather than from
	 * activity.bitmap.
	 */
	private final boolean fromSelection;

	AddPicturesCallback(ArtPublishArticleActivity activity,
			boolean fromSelection) {
		this.activity = activity;
		this.fromSelection = fromSelection;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		error.printStackTrace();
		activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<Object> res) {
		try {
			// Concatenating with an empty string turns a null result into the text "null", which
			// the JSONObject constructor rejects with a JSONException.
			JSONObject json = new JSONObject("" + res.result);
			JSONArray jsonArray2 = json.getJSONArray("data");
			for (int i = 0; i < jsonArray2.length(); i++) {
				JSONObject res2 = (JSONObject) jsonArray2.get(i);
				activity.picPaths.add((String) res2.get("pictureUrl"));
			}
			// A JSONException skips this block, so the selection and the pending bitmap stay in
			// place, although any paths added before the failure remain.
			if (fromSelection) {
				List<PhotoItem> selectList = PhotoSelection.selectedItems;
				for (PhotoItem selection : selectList) {
					activity.picBitmaps.add(selection.getBitmap());
				}
				// Clearing the shared static selection stops the same photos from being appended
				// again on the next upload.
				PhotoSelection.selectedItems.clear();
			} else {
				activity.picBitmaps.add(activity.bitmap);
				// Setting the field to null marks the pending bitmap as consumed.
				activity.bitmap = null;
			}
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.hideLoading();
	}
}
