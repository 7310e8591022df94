/*
 * Resets a forgotten password by phone: the user asks for an SMS code for a phone number, then
 * submits the number, the code and a new password. Both buttons go through onClick, and in either
 * case the phone number is validated first; only the get-code button sends the SMS request, from
 * inside validatePhone. Failed checks show a centered custom dialog with the message. A
 * ResendCodeTimer with a 60-second total and a one-second interval is created in onCreate and
 * cancelled in onDestroy.
 */
package com.dalmevex.art.business.account;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.BaseActivity;
import com.dalmevex.art.common.BaseTitlebar;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.common.CommonUtils;

public class ResetPasswordActivity  extends BaseActivity implements View.OnClickListener{

    private Button resetButton;
    EditText phoneInput;
    Button getCodeButton;
    /**
     * Created in onCreate; onDestroy cancels it when it exists.
     */
    ResendCodeTimer countDownTimer = null;
    // 获取验证码的倒计时总时长（毫秒）
    private int countdownMillis = 60000;
    private EditText codeInput;
    private EditText passwordInput;
    private IntentFilter intentFilter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password);
        initTitlebar();
        initViews();

        countDownTimer = new ResendCodeTimer(this, countdownMillis, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Builds a new Dialog on every call and puts the message into the view with id closebtn in the
     * custom layout; nothing in this method dismisses it.
     */
    private void showDialog(String text) {
        View dialogView = getLayoutInflater().inflate(R.layout.custom_alertdialog, null, false);
        Dialog loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(dialogView);
        TextView info = (TextView) dialogView.findViewById(R.id.closebtn);
        info.setText(text);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.show();
    }

    // 初始化界面的控件
    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.inputPhonePassword);

        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        phoneInput = (EditText) findViewById(R.id.inputPhone2);
        codeInput = (EditText) findViewById(R.id.inputCode);

        resetButton = (Button) findViewById(R.id.reset_btn);

        getCodeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    // 请求重置密码
    private void resetPassword() {
        SHttpTask task = new SHttpTask(this);
        task.setUrl("http://www.shop.example/app/forgetPassword");
        task.setParams(new FormEntity("phoneOrEmail", phoneInput.getText().toString().trim(), "validcode", codeInput
                .getText().toString().trim(), "password", passwordInput.getText().toString().trim()));

        task.setMethod("POST");
        task.setTargetClass(UserInfoModel.class);
        task.setListener(new ResetPasswordCallback(this));
        task.execute();
    }

    // 发送手机验证码
    private void sendSmsCode() {
        SHttpTask task = new SHttpTask(this);
        task.setUrl("http://www.shop.example/app/sendSmsForgetPass");
        task.setParams(new FormEntity("phoneOrEmail", phoneInput.getText().toString().trim()));
        task.setMethod("POST");
        task.setListener(new VerifyCodeCallback(this));
        task.execute();
    }

    public void initTitlebar() {
        BaseTitlebar titlebar = (BaseTitlebar) findViewById(R.id.title_bar);
        titlebar.setTitle("重置密码");
        titlebar.setBackButtonListener(R.drawable.icon_back, new ResetCloseListener(this));
    }

    // 校验手机号
    private boolean validatePhone(boolean reset) {
        boolean isvalid = false;
        if (phoneInput.getText().toString() == null || phoneInput.getText().toString().equals("")) {
            // 没有输入手机号
            showDialog("输入11位有效的手机号");
        } else if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString())) {
            showDialog("输入11位有效的手机号");
        } else {
            isvalid = true;
            if (reset) {
                sendSmsCode();
            }
        }
        return isvalid;
    }

    // 校验输入信息
    private void validateAndReset() {
        if (passwordInput.getText().toString() == null || passwordInput.getText().toString().equals("")) {
            showDialog(getString(R.string.please_set_login_password));
        } else if (passwordInput.getText().toString().length() < 6) {
            showDialog(getString(R.string.please_set_login_password));
        } else if (codeInput.getText().toString() == null || codeInput.getText().toString().equals("")) {
            showDialog(getString(R.string.please_register_code));
        } else if (codeInput.getText().toString().length() > 6) {
            showDialog(getString(R.string.please_enter_valid_verification_code));
        } else {
            // 请求重置
            resetPassword();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnGetCode:
            validatePhone(true);
            break;

        case R.id.reset_btn:
            // Validates with reset=false so that submitting does not send another SMS code.
            if (validatePhone(false)) {
                validateAndReset();
            }
            break;
        }
    }

}
