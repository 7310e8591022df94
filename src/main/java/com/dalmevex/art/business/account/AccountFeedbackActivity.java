/*
 * Collects free-text feedback and sends it to the server. onCreate binds the text field, button
 * and result views, and gives the submit button a listener that holds this activity.
 * submitFeedback reads the current text and the logged-in user's id from the shared user model,
 * then issues a GET request whose response goes to a separate handler.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.UserInfoModel;

/**
 * 意见反馈
 */
public class AccountFeedbackActivity extends ArtCommonActivity{

	/* 意见反馈接口 */
	void submitFeedback(boolean showDialog) {
		// The keyboard is hidden only when showDialog is true; the loading indicator below is
		// shown in both cases.
		if (showDialog)
			hideKeyboard();

		showLoading();

		ApiUrls as = new ApiUrls();
		String url = as.addFeedBackUrl();
		as.put("content", contentEditText.getText().toString());
		as.put("userId", UserInfoModel.getInstance().getId());
		Logger2.log("地址:" + url + "?" + as.toString());
		HttpClientHolder.requestGet(url, as, new FeedbackResponseHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitleText("意见反馈");

		layout = (LinearLayout) findViewById(R.id.line_feedback);
		contentEditText = (EditText) findViewById(R.id.edit_contont);
		submitButton = (Button) findViewById(R.id.btn_submit);
		successText = (TextView) findViewById(R.id.tv_success);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	EditText contentEditText;
	TextView successText;
	private Button submitButton;
	LinearLayout layout;
}
