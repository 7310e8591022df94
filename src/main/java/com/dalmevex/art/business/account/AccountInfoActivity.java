/*
 * Shows the account screen: nickname, avatar and two balances, plus buttons for transfers and
 * recharge. onCreate binds the views, starts an asynchronous avatar load and attaches click
 * listeners that each receive this activity. onResume refreshes the text from the shared user
 * model, so balances changed on another screen are shown again when the user comes back.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;

/**
 * 用户账户界面
 */
public class AccountInfoActivity extends ArtCommonActivity {
    // 总账户
    private TextView totalAccountText;
    //可用现金
    private TextView useableCashText;
    //用户名
    private TextView nicknameText;

    ImageView avatarImage;

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_accountinfo);
        setTitleText("我的账户");

        totalAccountText = (TextView) findViewById(R.id.tvTotalAccount);
        useableCashText= (TextView) findViewById(R.id.tvUseableCash);
        nicknameText = (TextView) findViewById(R.id.tvUserName);
        avatarImage = (ImageView) findViewById(R.id.ivAvatar);

        // A size suffix is appended to the stored avatar URL before loading. The loaded image goes
        // to a listener that holds this activity, not directly into avatarImage.
        ImageLoader.getInstance().loadImage(UserInfoModel.getInstance().getHeadPortraitUrl() + ".100x100", new BackgroundImageLoadingListener(this));
        findViewById(R.id.btnTransferTotalAccount).setOnClickListener(new TransferBalanceClickListener(this));
        findViewById(R.id.btnTransferUseableCash).setOnClickListener(new UseableCashTransferClickListener(this));
        findViewById(R.id.btnCharge).setOnClickListener(new ChargeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUserInfo();
    }

    private void updateUserInfo() {
        nicknameText.setText(UserInfoModel.getInstance().getNickname());
        // Amounts always show two decimals and at least one integer digit. For example, 5 becomes
        // ¥5.00 and 0.5 becomes ¥0.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        totalAccountText.setText("¥"+df.format(UserInfoModel.getInstance().getTotalAccount()));
        useableCashText.setText("¥"+df.format(UserInfoModel.getInstance().getUseableCash()));
    }

}
