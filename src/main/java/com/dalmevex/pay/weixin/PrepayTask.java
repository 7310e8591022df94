/*
 * Requests a prepay order off the UI thread. A progress dialog opens first, then the worker thread
 * posts the activity's built request and parses the reply. The UI thread then logs the prepay_id
 * and stores the parsed map in activity.prepayResult.
 */
package com.dalmevex.pay.weixin;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.dalmevex.art.R;

import java.util.Map;

/**
 * 调用微信生成下单访问接口请求
 */

final class PrepayTask extends AsyncTask<Void, Void, Map<String,String>> {

	final PayActivity activity;
	private ProgressDialog progressDialog;

	PrepayTask(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Shown on the UI thread before doInBackground starts; showPrepayResult dismisses it.
		progressDialog = ProgressDialog.show(
				activity,
				activity.getString(R.string.app_tip),
				activity.getString(R.string.getting_prepayid)
		);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	protected Map<String,String> requestPrepay(Void... params) {
		String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
		String entity = activity.buildRequest();

		Log.e("kestrel",entity);

		byte[] buf = HttpPostUtil.post(url, entity);

		// The reply bytes are decoded with the platform default charset.
		String content = new String(buf);

		Log.e("kestrel",content);

		Map<String,String> map = activity.parseResponse(content);

		return map;
	}

	@Override
	protected Map<String,String> doInBackground(Void... params) {
		return requestPrepay(params);
	}

	@Override
	protected void onPostExecute(Map<String,String> map) {
		showPrepayResult(map);
	}

	protected void showPrepayResult(Map<String,String> map){
		if (progressDialog != null){
			progressDialog.dismiss();
		}

		// With no "prepay_id" key, map.get gives null and the text "null" is appended, e.g.
		// "prepay_id\nnull\n\n".
		activity.logBuilder.append("prepay_id\n" + map.get("prepay_id") + "\n\n");

		activity.resultView.setText(activity.logBuilder.toString());

		activity.prepayResult = map;
	}
}
