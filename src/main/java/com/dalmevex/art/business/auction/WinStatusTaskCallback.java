/*
 * Shows an auction's win outcome from the request's status code. Code 0 marks the winText label as
 * won, code 2 marks it as not won with the out style, and codes 1 and 3 hide it; any other code
 * changes nothing. The showResult flag only decides whether a dialog also announces code 0 or 2.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class WinStatusTaskCallback implements TaskListener {
	final AuctionDetailActivity activity;
	private final boolean showResult;

	WinStatusTaskCallback(AuctionDetailActivity activity, boolean showResult) {
		this.activity = activity;
		this.showResult = showResult;
	}

	public void onTaskFailed(Task task) {
	}

	@SuppressWarnings("deprecation")
	public void onTaskFinished(Task task) {
		if (((SHttpTask)task).getStatusCode2() == 0) {
			if (showResult) {
				this.activity.showDialog("提示", "恭喜您已得标", "确定");
			}
			// Code 0 sets the text but not the background, so the label keeps whatever background
			// it already had.
			this.activity.winText.setVisibility(View.VISIBLE);
			this.activity.winText.setText("已得标");
		} else if (((SHttpTask)task).getStatusCode2() == 1) {
			this.activity.winText.setVisibility(View.GONE);
		} else if (((SHttpTask)task).getStatusCode2() == 2) {
			if (showResult) {
				this.activity.showDialog("提示", "很遗憾您未得标", "确定");
			}
			this.activity.winText.setVisibility(View.VISIBLE);
			this.activity.winText.setBackgroundResource(R.drawable.price_out_textview_style);
			this.activity.winText.setText("未得标");
		} else if (((SHttpTask)task).getStatusCode2() == 3) {
			this.activity.winText.setVisibility(View.GONE);
		}
	}

}
