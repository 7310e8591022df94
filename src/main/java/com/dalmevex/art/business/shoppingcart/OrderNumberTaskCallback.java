/*
 * Receives the HTTP task that fetches an order number. On status code 0 it stores the integer data
 * field as the activity's orderRemark text and continues with payRemain. Every outcome, whether
 * success, error status or task failure, ends by hiding the loading indicator.
 */
package com.dalmevex.art.business.shoppingcart;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单号token值
 *
 */
class OrderNumberTaskCallback implements TaskListener {

	final ShoppingOrderActivity activity;

	OrderNumberTaskCallback(ShoppingOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onTaskFinished(Task task) {
		if (((SHttpTask) task).getStatusCode2() == 0) {

			try {
				String result = (String) task.getResult();
				JSONObject json = new JSONObject(result);
				// For example, data 1234 becomes orderRemark "1234"; a missing or non-integer
				// field throws JSONException, so payRemain is skipped.
				activity.orderRemark = "" + json.getInt("data");
				activity.payRemain();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			Toast.makeText(activity, "生成订单数据失败,请重试", Toast.LENGTH_SHORT).show();
		}
		activity.hideLoading();
	}

	@Override
	public void onTaskFailed(Task task) {
		Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
		activity.hideLoading();
	}

}
