/*
 * Opens the logistics tracking screen for an auction order, passing the carrier company and
 * tracking number from the loaded logistic info. If the info, the company or the number is null,
 * it shows a short toast instead.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalmevex.art.business.account.order.QueryLogisticActivity;

class LogisticQueryClickListener implements View.OnClickListener {

	final MyAuctionDetailActivity activity;

	LogisticQueryClickListener(MyAuctionDetailActivity myauctiondetailactivity) {
        activity = myauctiondetailactivity;
    }

	@Override
	public void onClick(View view) {
        // MyAuctionDetailCallback fills in logisticInfo, so before that reply arrives the field is
        // null and the toast path runs.
        if(activity.logisticInfo != null && activity.logisticInfo.getThirdLogicticCompany() != null && activity.logisticInfo.getThirdLogicticNo() != null)
        {
            Intent intent = new Intent(activity, QueryLogisticActivity.class);
            intent.putExtra("company", activity.logisticInfo.getThirdLogicticCompany());
            intent.putExtra("logisticCode", activity.logisticInfo.getThirdLogicticNo());
            activity.startActivity(intent);
        } else
        {
            Toast.makeText(activity, "\u6682\u65E0\u7269\u6D41\u4FE1\u606F", Toast.LENGTH_SHORT).show();
        }
    }
}
