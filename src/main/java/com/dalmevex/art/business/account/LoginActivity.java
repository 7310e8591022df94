/*
 * Login screen for account-and-password login and for social login through QQ or WeChat
 * authorization. onClick routes each button: login validates the input and posts it, while the
 * social buttons ask ShareHelper to authorize with this activity as the AuthTokenHandler, and
 * handleToken then passes the token to socialLogin. Both requests parse into UserInfoModel and
 * report to listeners that hold this activity. The register and reset-password screens are opened
 * for a result, and onActivityResult closes this screen with result 1100 when they report it.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalmevex.art.R;
import com.dalmevex.art.common.BaseActivity;
import com.dalmevex.art.common.BaseTitlebar;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.AuthTokenHandler;
import com.dalmevex.lib.ShareHelper;

/**
 * 用户登录界面
 */
public class LoginActivity  extends BaseActivity implements View.OnClickListener,AuthTokenHandler {

    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titleBar = (BaseTitlebar) findViewById(R.id.title_bar);
        titleBar.setTitle("用户登录");
        findViewById(R.id.back_button).setVisibility(View.VISIBLE);
        findViewById(R.id.back_button).setOnClickListener(new LoginCloseListener(this));//返回按钮
        accountEdit = (EditText) findViewById(R.id.accountET);//用户名
        passwordEdit = (EditText) findViewById(R.id.passwordET);//密码

        //预填已保存的手机号或邮箱
        if(UserInfoModel.getInstance().getMobilePhone() != null){
            // A saved phone number takes precedence over an email. Focus moves to the password
            // field only when an account was pre-filled.
            accountEdit.setText(UserInfoModel.getInstance().getMobilePhone());
            passwordEdit.requestFocus();
        }else if(UserInfoModel.getInstance().getEmail() != null){
            accountEdit.setText(UserInfoModel.getInstance().getEmail());
            passwordEdit.requestFocus();
        }

        findViewById(R.id.login_button).setOnClickListener(this);//登录按钮
        findViewById(R.id.register_button).setOnClickListener(this);//注册按钮
        findViewById(R.id.tv_find_password).setOnClickListener(this);//找回密码按钮
    }


    private void login() {
        hideKeyboard();
        // The trimmed account must pass either the phone check or the email check; any other form
        // stops here with an alert.
        if (!(CommonUtils.isPhoneNumber(accountEdit.getText().toString().trim())||CommonUtils.isEmail(accountEdit.getText().toString().trim()))) {
            showAlert("提示", "请输入正确的用户名/手机号/邮箱");
            return;
        }
        // Length is measured after trimming, so leading and trailing spaces do not count. Between
        // 6 and 16 characters, inclusive, passes.
        if (passwordEdit.getText().toString().trim().length() > 16
                || passwordEdit.getText().toString().trim().length() < 6) {
            showAlert("提示", "请输入密码:6-16位字符");
            return;
        }
        showProgressDialog("正在登录");
        // No cache policy is set for this request, unlike socialLogin, which disables caching.
        SHttpTask task = new SHttpTask(this);
        task.setUrl("https://api.shop.example/app/login");
        task.setMethod("POST");
        task.setTargetClass(UserInfoModel.class);
        task.setFormEntity(new FormEntity("phoneOrEmail", accountEdit.getText().toString().trim(), "password",
                passwordEdit.getText().toString().trim()));
        task.setListener(new LoginTaskListener(this));
        task.execute();
    }

    private void socialLogin(String ACCESSTOKEN) {
        SHttpTask task = new SHttpTask(this);
        task.setUrl("https://api.shop.example/app/socialLoginBack");
        task.setMethod("POST");
        task.setCachePolicy(RequestMode.DISABLE);
        task.setTargetClass(UserInfoModel.class);
        // The token received from the authorization callback is the only form field sent.
        task.setFormEntity(new FormEntity("accesstoken",ACCESSTOKEN));
        task.setListener(new LoginSimpleTaskListener(this));
        task.execute();
    }

    private void qqLogin() {
        ShareHelper.authorize(this, SHARE_MEDIA.QQ,this);
    }

    private void weixinLogin() {
        ShareHelper.authorize(this,SHARE_MEDIA.WEIXIN,this);
    }

    /**
     * Back simply finishes the screen without setting a result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_button) {// 快速注册
            // Both child screens use request code 999, which onActivityResult checks.
            startActivityForResult(new Intent(this, RegisterActivity.class), 999);
        }else if(v.getId() == R.id.tv_find_password){// 找回密码
            startActivityForResult(new Intent(this, ResetPasswordActivity.class),999);
        }else if(v.getId() == R.id.qq_button){// QQ登录
            qqLogin();
        }else if(v.getId() == R.id.weixin_button){// 微信登录
            weixinLogin();
        }else if(v.getId() == R.id.login_button){// 登录
            login();
        }
    }

    BaseTitlebar titleBar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 999 together with result 1100 is acted on. In that case this screen sets
        // 1100 itself and closes, so the screen that opened it receives 1100 as well.
        if (requestCode == 999 && resultCode == 1100) {
            setResult(1100);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleToken(String UType, SHARE_MEDIA sType) {
           // The first argument is passed on as the access token; the platform type is not used.
           socialLogin(UType);
    }
}
