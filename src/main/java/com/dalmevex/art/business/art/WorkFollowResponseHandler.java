/*
 * Applies the response to a follow toggle on ArtWorkDetailActivity, updating the count, the flag
 * and the button.
 */
package com.dalmevex.art.business.art;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WorkFollowResponseHandler extends AsyncHttpResponseHandler {

	final ArtWorkDetailActivity activity;

	WorkFollowResponseHandler(ArtWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// Decoded with the platform default charset. A missing Status key throws
			// JSONException, which is caught and leaves the screen unchanged.
			String responseMessage = new String(responseBody);
			JSONObject object = new JSONObject(responseMessage);
			Logger2.info("关注状态:" + responseMessage);
			// 成功
			if (object.getString("Status").equals("0")) {
				// Example: a count of 5 with isPraised false becomes 6 and isPraised true.
				// Unfollowing at 0 keeps 0 but still flips the flag. A failed request changes
				// nothing.
				if (activity.isPraised && activity.collectionCount > 0) {
					activity.collectionCount--;
					activity.workFansText.setText(activity.collectionCount
							+ "");
				} else if (!activity.isPraised) {
					activity.collectionCount++;
					activity.workFansText.setText(activity.collectionCount
							+ "");
				}
				activity.isPraised = !activity.isPraised;
				activity.updateAttendButton();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
