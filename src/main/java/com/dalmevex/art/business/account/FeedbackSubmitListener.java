/*
 * Submits feedback through the owning activity when its content field has text, and otherwise
 * shows a toast prompting for input.
 */
package com.dalmevex.art.business.account;

import android.view.View;

import com.dalmevex.lib.ToastUtil;

class FeedbackSubmitListener implements View.OnClickListener {

    final AccountFeedbackActivity feedbackActivity;

    FeedbackSubmitListener(AccountFeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    public void onClick(View view) {
		// Only an exactly empty string is rejected; text made of spaces still submits.
		if (!feedbackActivity.contentEditText.getText().toString().equals("")) {
			feedbackActivity.submitFeedback(true);
		} else {
			ToastUtil.show(feedbackActivity, "请输入您的意见");
		}
	}
}
