/*
 * Handles the result of a balance transfer task: on failure it alerts the user, and on server
 * status 0 it moves the entered amount from totalAccount to useableCash in UserInfoModel, saves
 * the model and redraws the activity.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class BalanceToDepositCallback implements TaskListener {
	final TransferBalanceActivity activity;

	BalanceToDepositCallback(TransferBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		activity.showContent();
		activity.showAlert("错误", "余额转保证金失败,请稍后重试!");
	}

	@Override
	public void onTaskFinished(Task task2) {
		activity.hideLoading();
		SHttpTask task = (SHttpTask) task2;
		if (task.getStatusCode2() == 0) {
			// The amount is read again from the input field when the response arrives; it is not
			// carried in the task. Example: total 100, usable 20 and amount 30 give total 70 and
			// usable 50.
			float amount = Float.parseFloat(activity.amountInput.getText().toString());
			UserInfoModel model = UserInfoModel.getInstance();
			model.setTotalAccount(model.getTotalAccount() - amount);
			model.setUseableCash(model.getUseableCash() + amount);
			model.sync();
			activity.refreshBalances();
			Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity,
					"余额转保证金失败," + task.getErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
