/*
 * Broadcast receiver bound to one SpecialItem that redraws the item's time label on each
 * broadcast. It uses the same three cases as SpecialAdapter: a countdown to the end when position
 * is 0, a countdown to the start when it is 1, and otherwise a month.day start-end range.
 */
package com.dalmevex.art.business.special;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalmevex.art.common.CommonUtils;

import java.text.SimpleDateFormat;

class TimeReceiver extends BroadcastReceiver {
	final SpecialItem item;

	TimeReceiver(SpecialItem item) {
		this.item = item;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Items not yet bound by the adapter have no model and are left unchanged.
		if (item.model != null) {
			if(item.position == 0){
				// A null result from formatRemainingWhite hides the label; otherwise the remaining
				// time is formatted again for the text.
				if (CommonUtils.formatRemainingWhite(item.model.getEndAt())!=null) {
					item.remainView.setVisibility(View.VISIBLE);
					item.remainView.setText(" 距结束:" + CommonUtils.formatRemainingWhite(item.model.getEndAt()));
				}else {
					item.remainView.setVisibility(View.GONE);
				}
			}else if(item.position == 1){
				if (CommonUtils.formatRemainingWhite(item.model.getStartAt())!=null) {
					item.remainView.setVisibility(View.VISIBLE);
					item.remainView.setText(" 距开始:" + CommonUtils.formatRemainingWhite(item.model.getStartAt()));
				}else {
					item.remainView.setVisibility(View.GONE);
				}
			}else {
				// Uses the same fixed-width format as the adapter, so substring(5,7) and
				// substring(8,10) pick out the month and day.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String start = sdf.format(item.model.getStartAt());
				String end = sdf.format(item.model.getEndAt());
				item.remainView.setText(" 开拍时间:" +
						start.substring(5,7) + "." + start.substring(8,10) + "-" +
						end.substring(5,7) + "." + end.substring(8,10));
			}
		}
		

	}
}
