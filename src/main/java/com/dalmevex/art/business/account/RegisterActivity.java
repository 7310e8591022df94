/*
 * Registers a user by phone with an SMS code or by email, on two ViewPager pages switched by two
 * tabs with a sliding cursor. Tapping a tab moves the pager, and RegisterTabPageListener is told
 * of page changes. Asking for a code checks the phone number, starts a 60-second countdown and
 * posts the number. Registering checks the inputs, shows a progress dialog and posts a form whose
 * answer is parsed into UserInfoModel. Replies go to SendCodeTaskListener, RegisterTaskListener or
 * RegisterFallbackTaskListener.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.BaseActivity;
import com.dalmevex.art.common.BaseTitlebar;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户注册界面: 手机注册(短信验证码)和邮箱注册两页
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    TextView tabButtonLeft;
    TextView tabButtonRight;
    ImageView cursorView;
    // 游标宽度和左右边距(像素), 当前页
    int cursorWidth;
    int margin;
    int currentPage = 0;

    EditText phoneInput;
    Button getCodeButton;
    /**
     * Created in onCreate and started by sendSmsCode; it is cancelled in onDestroy.
     */
    CodeCountDownTimer countDownTimer;
    private EditText phonePasswordInput;
    private EditText codeInput;
    private EditText emailInput;
    private EditText emailPasswordInput;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        BaseTitlebar titleBar = (BaseTitlebar) findViewById(R.id.title_bar);
        titleBar.setTitle("用户注册");
        findViewById(R.id.back_button).setVisibility(View.VISIBLE);
        findViewById(R.id.back_button).setOnClickListener(new RegisterCloseListener(this));//返回按钮

        initCursor();
        initPages();
        // 60000 ms total with a 1000 ms tick gives 60 ticks; it is built before any button can be
        // tapped, so sendSmsCode never sees it null.
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // 两个标签和游标: 游标宽为屏幕的1/4, 居于所在标签的中间
    private void initCursor() {
        tabButtonLeft = (TextView) findViewById(R.id.text1);
        tabButtonRight = (TextView) findViewById(R.id.text2);
        cursorView = (ImageView) findViewById(R.id.cursor);
        tabButtonLeft.setOnClickListener(this);
        tabButtonRight.setOnClickListener(this);
        tabButtonLeft.setSelected(true);

        // Example: a 1080 px screen gives cursorWidth 270 and margin (540 − 270) / 2 = 135, so the
        // cursor spans 135–405, centred under the left tab, which covers 0–540.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        cursorWidth = screenWidth / 4;
        margin = (screenWidth / 2 - cursorWidth) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        params.width = cursorWidth;
        params.leftMargin = margin;
        cursorView.setLayoutParams(params);
    }

    private void initPages() {
        View phonePage = getLayoutInflater().inflate(R.layout.register_lay1, null);
        View emailPage = getLayoutInflater().inflate(R.layout.register_lay2, null);

        phoneInput = (EditText) phonePage.findViewById(R.id.register_phoneAccountET);
        phonePasswordInput = (EditText) phonePage.findViewById(R.id.register_phonePasswordET);
        codeInput = (EditText) phonePage.findViewById(R.id.register_phoneCodeET);
        getCodeButton = (Button) phonePage.findViewById(R.id.getCodeB);
        getCodeButton.setOnClickListener(this);
        phonePage.findViewById(R.id.register_phoneRegisterB).setOnClickListener(this);
        phonePage.findViewById(R.id.register_phoneLoginB).setOnClickListener(new RegisterCloseListener(this));

        emailInput = (EditText) emailPage.findViewById(R.id.register_emailAccountET);
        emailPasswordInput = (EditText) emailPage.findViewById(R.id.register_emailPasswordET);
        emailPage.findViewById(R.id.register_emailRegisterB).setOnClickListener(this);
        emailPage.findViewById(R.id.register_emailLoginB).setOnClickListener(new RegisterCloseListener(this));

        // List order sets the page index: phone is 0 and email is 1, matching the tab clicks in
        // onClick.
        List<View> views = new ArrayList<View>();
        views.add(phonePage);
        views.add(emailPage);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setAdapter(new RegisterPagerAdapter(this, views));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new RegisterTabPageListener(this));
    }

    // 密码长度6-16位(去掉首尾空格后)
    private boolean checkPassword(EditText passwordEdit) {
        // Lengths are counted after trim, so "  abc12  " counts as 5 and is rejected; 16 passes
        // and 17 fails.
        if (passwordEdit.getText().toString().trim().length() > 16
                || passwordEdit.getText().toString().trim().length() < 6) {
            showAlert("提示", "请输入密码:6-16位字符");
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        // The rule itself lives in CommonUtils.isPhoneNumber; the text only tells the user what to
        // enter.
        if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
            showAlert("提示", "输入11位有效的手机号");
            return false;
        }
        return true;
    }

    // 发送手机验证码
    private void sendSmsCode() {
        hideKeyboard();
        if (!checkPhone()) {
            return;
        }
        // The timer starts only after the phone check passes and before the request goes out, so
        // an invalid number neither starts it nor sends anything.
        countDownTimer.start();
        SHttpTask task = new SHttpTask(this);
        task.setUrl("https://api.shop.example/app/sendSmsRegister");
        task.setParams(new FormEntity("phoneOrEmail", phoneInput.getText().toString().trim()));
        task.setMethod("POST");
        task.setListener(new SendCodeTaskListener(this));
        task.execute();
    }

    // 手机注册
    private void registerByPhone() {
        hideKeyboard();
        if (!checkPhone() || !checkPassword(phonePasswordInput)) {
            return;
        }
        // The code is only checked for being non-empty after trim; its content is left to the
        // server.
        if (codeInput.getText().toString().trim().length() == 0) {
            showAlert("提示", "请输入验证码");
            return;
        }
        showProgressDialog("正在注册");
        SHttpTask task = new SHttpTask(this);
        task.setUrl("https://api.shop.example/app/register");
        task.setMethod("POST");
        // The response is parsed into UserInfoModel for the listener.
        task.setTargetClass(UserInfoModel.class);
        task.setFormEntity(new FormEntity("phoneOrEmail", phoneInput.getText().toString().trim(), "validcode",
                codeInput.getText().toString().trim(), "password", phonePasswordInput.getText().toString().trim()));
        task.setListener(new RegisterTaskListener(this));
        task.execute();
    }

    // 邮箱注册
    private void registerByEmail() {
        hideKeyboard();
        if (!CommonUtils.isEmail(emailInput.getText().toString().trim())) {
            showAlert("提示", "请输入正确的邮箱");
            return;
        }
        if (!checkPassword(emailPasswordInput)) {
            return;
        }
        showProgressDialog("正在注册");
        SHttpTask task = new SHttpTask(this);
        task.setUrl("https://api.shop.example/app/register");
        task.setMethod("POST");
        task.setTargetClass(UserInfoModel.class);
        task.setFormEntity(new FormEntity("phoneOrEmail", emailInput.getText().toString().trim(), "password",
                emailPasswordInput.getText().toString().trim()));
        // Email registration reports to RegisterFallbackTaskListener, while phone registration
        // uses RegisterTaskListener.
        task.setListener(new RegisterFallbackTaskListener(this));
        task.execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text1) {// 手机注册
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.text2) {// 邮箱注册
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.getCodeB) {// 获取验证码
            sendSmsCode();
        } else if (v.getId() == R.id.register_phoneRegisterB) {
            registerByPhone();
        } else if (v.getId() == R.id.register_emailRegisterB) {
            registerByEmail();
        }
    }
}
