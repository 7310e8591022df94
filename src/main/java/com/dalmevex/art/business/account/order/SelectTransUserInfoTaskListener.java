/*
 * Refreshes the selection screen's balance line from the user-info request. A non-null result
 * updates the shared user instance's counts and syncs it, and only then is the label rewritten
 * from that instance. A failure or a null result leaves the balance already shown unchanged.
 */
package com.dalmevex.art.business.account.order;

import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.UserInfoModel;

class SelectTransUserInfoTaskListener implements TaskListener {
	final SelectTransActivity activity;

	SelectTransUserInfoTaskListener(SelectTransActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task t) {
		return;
	}

	@Override
	public void onTaskFinished(Task t) {
		UserInfoModel m = (UserInfoModel) t.getResult();
		if (m != null) {
			UserInfoModel.getInstance().updateCount(m);
			UserInfoModel.getInstance().sync();
			activity.remainMoneyView.setText("余额支付      当前余额:¥"+ ArtConstants.priceFormat.format(UserInfoModel.getInstance().getTotalAccount()));
		}
	}
}
