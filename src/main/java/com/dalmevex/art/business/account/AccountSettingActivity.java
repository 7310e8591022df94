/*
 * Settings screen with four rows: profile, feedback, contact us and clearing the cache. onCreate
 * wires every row to this activity's onClick and shows the combined size of the internal and
 * external cache folders. onClick sends logged-out users to login for the first two rows and opens
 * the contact page for the third. For the fourth it shows a confirm dialog that is built once and
 * kept in clearCacheDialog for reuse.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtCustomDialog;
import com.dalmevex.art.core.util.CacheUtil;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.navigation.IntentHelper;
import com.dalmevex.lib.ToastUtil;

/**
 * 账户设置界面
 */
public class AccountSettingActivity extends ArtCommonActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_setting1:
                if (UserInfoModel.getInstance().isLogin()) {
                    startActivity(new Intent(this, ModifyUserInfoActivity.class));//个人信息
                } else {
                    // Login is started for a result with request code 1100, the same code used for
                    // the feedback row.
                    startActivityForResult(new Intent(this, LoginActivity.class), 1100);//登录
                }
                break;
            case R.id.rela_setting2:
                if (UserInfoModel.getInstance().isLogin()) {
                    IntentHelper.openAccountFeedback(this);
                }else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1100);//登录
                }
                break;
            case R.id.rela_setting3:
                IntentHelper.openContactUs(this);
                break;
            case R.id.rela_setting4:
                // Emptiness is judged from the label text set in onCreate, not by measuring the
                // folders again. It matches only the exact string shown for an empty cache.
                if (cacheSizeText.getText().toString()
                        .equals("0.0Byte")) {
                    ToastUtil.show(this, "没有缓存数据");
                    return ;
                }
                // The dialog is created on first use and reused after that. Its buttons get
                // listeners that hold this activity and handle cancel and confirm.
                if(clearCacheDialog == null) {
                    ArtCustomDialog.Builder builder = new ArtCustomDialog.Builder(this);// 构造对话框
                    builder.setMessage("确定清空示例商城缓存数据");
                    builder.setNegativeButton("取消", new DialogDismissListener(this));//取消按钮监听器
                    builder.setPositiveButton("确定", new ClearCacheConfirmListener(this));//确定按钮监听器
                    clearCacheDialog = builder.create(); //生成对话框
                    clearCacheDialog.show();
                }else{
                    clearCacheDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleText("设置");

        profileLayout = (RelativeLayout) findViewById(R.id.rela_setting1);//修改资料
        securityLayout = (RelativeLayout) findViewById(R.id.rela_setting2);
        aboutLayout = (RelativeLayout) findViewById(R.id.rela_setting3);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.rela_setting4);//清除缓存
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);//缓存大小
        profileLayout.setOnClickListener(this);
        securityLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        // The size is computed once, in onCreate. Any exception while reading either folder is
        // printed and leaves the label unchanged, so the screen still opens.
        try {
            long fileSize = CacheUtil.getFolderSize(getCacheDir());
            fileSize = fileSize
                    + CacheUtil.getFolderSize(getExternalCacheDir());
            String size = CacheUtil.formatSize(fileSize);
            cacheSizeText.setText(size);//显示缓存大小
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as a field so that later clicks show the same dialog instead of building a new one.
     */
    ArtCustomDialog clearCacheDialog;
    TextView cacheSizeText;
    private RelativeLayout profileLayout;//修改资料
    private RelativeLayout securityLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout clearCacheLayout;//清除缓存

}
