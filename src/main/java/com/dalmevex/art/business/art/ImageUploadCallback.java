/*
 * Receives an image upload result, appends each returned pictureUrl to the editor's picPaths and
 * refreshes its grid.
 */
package com.dalmevex.art.business.art;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback extends RequestCallBack<Object> {
    final ArtEditArtcleActivity activity;

    ImageUploadCallback(ArtEditArtcleActivity artEditArtcleActivity) {
        this.activity = artEditArtcleActivity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        System.out.println("failed upload" + arg1 + "2222____" + arg0.getMessage());
        arg0.printStackTrace();
        // picPaths is left unchanged on failure.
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
                // Expects {"data":[{"pictureUrl":...}]}; two entries append two paths, in order,
                // after any existing ones.
                activity.picPaths.add((String) ((JSONObject) jsonArray.get(i)).get("pictureUrl"));
            }
            activity.picAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // hideLoading runs after success, parse errors and onFailure alike.
        activity.hideLoading();
    }
}
