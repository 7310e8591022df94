/*
 * Receives the upload result for photos picked in the gallery, appends each returned pictureUrl to
 * the editor's picPaths, clears the shared photo selection and refreshes the grid.
 */
package com.dalmevex.art.business.art;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalmevex.photo.util.PhotoSelection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PictureUploadCallback extends RequestCallBack<Object> {
    final ArtEditArtcleActivity activity;

    PictureUploadCallback(ArtEditArtcleActivity artEditArtcleActivity) {
        this.activity = artEditArtcleActivity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        System.out.println("failed upload" + arg1 + "2222____" + arg0.getMessage());
        arg0.printStackTrace();
        // picPaths and the photo selection are left unchanged on failure.
        activity.hideLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<Object> arg0) {
        try {
            // "" + result turns any result into a string; a null result becomes "null", which
            // fails to parse and lands in the catch.
            JSONObject json = new JSONObject("" + arg0.result);
            JSONArray jsonArray = json.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                activity.picPaths.add((String) ((JSONObject) jsonArray.get(i)).get("pictureUrl"));
            }
            // The clear runs only after every URL was read, so a parse error skips it and the
            // chosen photos stay selected.
            PhotoSelection.selectedItems.clear();
            activity.picAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // hideLoading runs after success, parse errors and onFailure alike.
        activity.hideLoading();
    }
}
