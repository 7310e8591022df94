/*
 * Handles the order-creation reply on the fill-order screen. With status 0, it parses the integer
 * data field of the JSON body into the activity's remark and starts payment; otherwise it shows a
 * toast. The loading indicator is hidden in every outcome.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import org.json.JSONException;
import org.json.JSONObject;

class FillOrderSubmitCallback implements TaskListener {

	final FillOrderActivity activity;

	FillOrderSubmitCallback(FillOrderActivity fillOrderActivity) {
        activity = fillOrderActivity;
    }

	@Override
	public void onTaskFailed(Task task) {
        Toast.makeText(activity, "\u652F\u4ED8\u5931\u8D25", Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }

	@Override
	public void onTaskFinished(Task task) {
        if(((SHttpTask)task).getStatusCode2() == 0) {
            try {
                String s = (String)task.getResult();
                JSONObject jsonobject = new JSONObject(s);
                // The number is stored as text, so data 8123 becomes remark "8123", and it is set
                // before pay() is called.
                activity.remark = (new StringBuilder(String.valueOf(jsonobject.getInt("data")))).toString();
                activity.pay();
            }
            catch(JSONException jsonexception) {
                // A malformed body or a missing data field only logs the stack trace, which skips
                // pay() without showing a toast.
                jsonexception.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "\u751F\u6210\u8BA2\u5355\u6570\u636E\u5931\u8D25,\u8BF7\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
        }
        activity.hideLoading();
    }
}
