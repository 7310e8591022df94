/*
 * Lets the signed-in user edit profile details, avatar, login password and pay password from one
 * screen. initViews builds three pages inside a SwipeView (profile, login password, pay password)
 * and three matching tab buttons, all seeded from the shared UserInfoModel singleton. showPage
 * keeps the highlighted tab, the visible page and modifyType in step. submitChanges reads
 * modifyType to decide which of the three submit methods runs. Avatar changes start in
 * onActivityResult, which stores the received image in avatarBitmap and calls uploadAvatar to
 * write it to a file and post it; uploadHeadUrl posts a file URL together with the user id.
 */
package com.dalmevex.art.business.account;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtRequestParams;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * 个人详情 Activity
 */
public class ModifyUserInfoActivity extends ArtCommonActivity {
    /**
     * Holds the three pages in the order initViews adds them; page indices 0, 1 and 2 match the
     * order of tabButtons and the cases in showPage.
     */
    private SwipeView pageView;
    List<Button> tabButtons;
    TextView nameView;
    TextView nickNameView;
    /**
     * Sex chosen on the profile page; initViews seeds it from UserInfoModel, and submitUserInfo
     * sends "0" when it is true and "1" when it is false.
     */
    boolean isMale;
    ImageView avatarView;
    ImageButton maleButton;
    ImageButton femaleButton;
    /**
     * Latest image obtained in onActivityResult; saveBitmap compresses this field, so it must be
     * set before uploadAvatar runs.
     */
    Bitmap avatarBitmap;
    private TextView oldPwdView;
    private TextView newPwdView;
    private TextView confirmPwdView;
    private TextView payOldPwdView;
    private TextView payNewPwdView;
    private TextView payConfirmPwdView;

    /**
     * Selects which submit method submitChanges calls; it starts on the profile case and showPage
     * updates it.
     */
    private ModifyType modifyType = ModifyType.ModifyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        setTitleText("修改资料");
        // initViews must run before showPage, because showPage uses tabButtons, pageView and the
        // sex buttons that initViews creates.
        initViews();

        // Callers can open a specific page with the "switchPage" extra; without it the index is 0,
        // the profile page.
        int pageNo = getIntent().getIntExtra("switchPage", 0);
        showPage(pageNo);
    }

    /**
     * Brings the tab highlight, the visible page and modifyType into line for pageNo. An index
     * outside 0 to 2 matches no case and leaves modifyType unchanged. Example: pageNo 2 highlights
     * the third tab, scrolls to the pay password page and sets ModifyPayPassword.
     */
    void showPage(int pageNo) {
        highlightTab(pageNo);

        pageView.scrollToPage(pageNo);
        switch (pageNo) {
        case 0:
            modifyType = ModifyType.ModifyInfo;
            break;
        case 1:
            modifyType = ModifyType.ModifyLoginPassword;
            break;
        case 2:
            modifyType = ModifyType.ModifyPayPassword;
            break;
        }

        // Re-reads the stored sex each time the profile page is shown; a value other than 0 or 1
        // leaves both buttons unselected.
        if(0 == pageNo) {
            // 性别：0 为男，1 为女
            maleButton.setSelected(UserInfoModel.getInstance().getSex() == 0);
            femaleButton.setSelected(UserInfoModel.getInstance().getSex() == 1);
        }
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.ivAvatar);
        // Appends the ".100x100" suffix to the stored portrait URL before handing it to the image
        // loader.
        String imageUrl = UserInfoModel.getInstance().getHeadPortraitUrl() + ".100x100";
        ImageLoader.getInstance().displayImage(imageUrl, avatarView, new AvatarImageLoadingListener(this));
        avatarView.setOnClickListener(new AvatarPickClickListener(this));

        TextView titleName = (TextView) findViewById(R.id.tvUserName);
        titleName.setText(UserInfoModel.getInstance().getNickname());

        // The order of this list defines the page indices (0 profile, 1 login password, 2 pay
        // password) and must stay aligned with the order in which pages are added to pageView
        // below.
        tabButtons = new ArrayList<Button>();
        Button infoTabButton = (Button) findViewById(R.id.btnInfo);
        tabButtons.add(infoTabButton);

        Button loginTabButton = (Button) findViewById(R.id.btnPwd);
        tabButtons.add(loginTabButton);

        Button payTabButton = (Button) findViewById(R.id.btnPayPwd);
        tabButtons.add(payTabButton);

        for (Button tabButton : tabButtons) {
            tabButton.setOnClickListener(new TabButtonClickListener(this));
        }

        pageView = (SwipeView) findViewById(R.id.swipeView);
        pageView.setOnPageChangedListener(new SwipePageChangedListener(this));

        // Each page is inflated without a parent and then added to the SwipeView, which lays it
        // out.
        View infoContent = LayoutInflater.from(this).inflate(R.layout.item_modify_user_info, null);
        nameView = (TextView) infoContent.findViewById(R.id.tvName);
        nickNameView = (TextView) infoContent.findViewById(R.id.tvNickName);
        nameView.setText(UserInfoModel.getInstance().getUserName());
        nickNameView.setText(UserInfoModel.getInstance().getNickname());

        maleButton = (ImageButton) infoContent.findViewById(R.id.btnMale);
        femaleButton = (ImageButton) infoContent.findViewById(R.id.btnFeMale);
        maleButton.setOnClickListener(new MaleSelectListener(this));
        femaleButton.setOnClickListener(new FemaleSelectListener(this));
        // Any stored sex other than 0 counts as female here, so exactly one of the two buttons
        // starts selected.
        isMale = UserInfoModel.getInstance().getSex() == 0;
        maleButton.setSelected(isMale);
        femaleButton.setSelected(!isMale);
        pageView.addView(infoContent);

        View loginPasswordContent = LayoutInflater.from(this).inflate(R.layout.item_modify_password, null);

        oldPwdView = (TextView) loginPasswordContent.findViewById(R.id.oldPwd);
        newPwdView = (TextView) loginPasswordContent.findViewById(R.id.newPwd);
        confirmPwdView = (TextView) loginPasswordContent.findViewById(R.id.conNewPwd);
        pageView.addView(loginPasswordContent);

        // The pay password page reuses the login page layout; its views are looked up inside this
        // separate inflated tree, so the shared ids resolve to different views.
        View payPasswordContent = LayoutInflater.from(this).inflate(R.layout.item_modify_password, null);
        payOldPwdView = (TextView) payPasswordContent.findViewById(R.id.oldPwd);
        payNewPwdView = (TextView) payPasswordContent.findViewById(R.id.newPwd);
        payConfirmPwdView = (TextView) payPasswordContent.findViewById(R.id.conNewPwd);
        pageView.addView(payPasswordContent);

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new CloseClickListener(this));

        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        // The single confirm button saves whichever page is active, through submitChanges.
        btnConfirm.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Selects only the tab at index and clears the rest; an index outside the list clears every
     * tab.
     */
    private void highlightTab(int index) {
        for (int i = 0; i < tabButtons.size(); i++) {
            if (i == index) {
                (tabButtons.get(i)).setSelected(true);
            } else {
                (tabButtons.get(i)).setSelected(false);
            }
        }
    }

    /**
     * Dispatches on modifyType, which showPage keeps in step with the visible page.
     */
    final void submitChanges() {
        if (modifyType == ModifyType.ModifyInfo) {
            submitUserInfo();
        } else if (modifyType == ModifyType.ModifyLoginPassword) {
            submitLoginPassword();
        } else if (modifyType == ModifyType.ModifyPayPassword) {
            submitPayPassword();
        }
    }

    /**
     * Writes avatarBitmap as a full-quality PNG named test.png in an imageCache folder under
     * external storage, creating the folder if needed. Returns that file, or null if compression
     * reports failure or any exception is thrown. The finally block closes the stream on every
     * path. Each call overwrites the same file.
     */
    private File saveBitmap(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "imageCache");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            String fileName = "/test" + ".png";
            fos = new FileOutputStream(appDir.getPath() + fileName);

            if (!avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return null;
            }
            fos.close();
            System.out.println("saveBmp is here");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new File(appDir.getPath() + "/test.png");
    }

    /**
     * Shows a progress dialog, saves the bitmap and posts the file as the "imgFile" part through
     * the client from HttpClientHolder, with a 30000 ms timeout. A null file or a
     * FileNotFoundException both end in showUploadError, which hides the loading indicator and
     * shows a toast.
     */
    private void uploadAvatar() {
        try {
            showProgressDialog("请稍候");
            ArtRequestParams param = new ArtRequestParams();
            File avatarFile = saveBitmap(avatarBitmap);
            if (avatarFile == null) {
                showUploadError();
                return;
            }
            param.put("imgFile", avatarFile);
            AsyncHttpClient client = HttpClientHolder.getClient();
            client.setTimeout(30000);
            // The response goes to AvatarUploadResponseHandler, which is given this activity.
            client.post("http://www.shop.example/app/uploadImg", param, new AvatarUploadResponseHandler(this));
        } catch (FileNotFoundException ex) {
            showUploadError();
        }
    }

    private void showUploadError() {
        hideLoading();
        Toast.makeText(this, "更改头像失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Posts the user id and the given file URL with xUtils HttpUtils; AvatarUploadCallback
     * receives both this activity and fileUrl.
     */
    void uploadHeadUrl(String fileUrl) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userId", "" + UserInfoModel.getInstance().getId());
        requestParams.addBodyParameter("headUrl", fileUrl);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.shop.example/app/updateUserHearurl", requestParams,
                new AvatarUploadCallback(this, fileUrl));
    }

    /**
     * 修改用户信息
     */
    protected void submitUserInfo() {
        // userId and sex are always sent. Name and nickname are added only when they are non-blank
        // after trimming, so a cleared field is left out rather than sent empty.
        SHttpTask task = new SHttpTask(this);
        task.setUrl("http://www.shop.example/app/updateUserInfo");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", UserInfoModel.getInstance().getId() + ""));
        params.add(new BasicNameValuePair("sex", isMale ? "0" : "1"));
        if (nameView.getText().toString().trim().length() > 0) {
            params.add(new BasicNameValuePair("name", nameView.getText().toString().trim()));
        }
        if (nickNameView.getText().toString().trim().length() > 0) {
            params.add(new BasicNameValuePair("nickname", nickNameView.getText().toString().trim()));
        }

        FormEntity formEntity = new FormEntity(params);
        task.setParams(formEntity);
        task.setMethod("POST");
        task.setCachePolicy(RequestMode.DISABLE);
        task.setListener(new ModifyInfoTaskListener(this));
        task.execute();
    }

    /**
     * Checks run in order and stop at the first failure: the old password must be non-empty, the
     * new and confirm fields must each be 6 to 16 characters before trimming, and the two must be
     * equal after trimming. Example: new "abcdef " (7 characters) and confirm "abcdef" (6) pass
     * both length checks and match after trimming, so "abcdef" is sent. Only when every check
     * passes is the POST made with userId, password and oldPassword.
     */
    protected void submitLoginPassword() {
        // 检测密码是否有误
        if (oldPwdView.getText().toString().length() == 0) {
            Toast.makeText(this, "原密码输入错误", Toast.LENGTH_LONG).show();
        } else if (newPwdView.getText().toString().length() > 16 || newPwdView.getText().toString().length() < 6) {
            Toast.makeText(this, "请输入密码:6-16位字符", Toast.LENGTH_LONG).show();
        } else if (confirmPwdView.getText().toString().length() > 16 || confirmPwdView.getText().toString().length() < 6) {
            Toast.makeText(this, "请输入密码:6-16位字符", Toast.LENGTH_LONG).show();
        } else if (!confirmPwdView.getText().toString().trim().equals(newPwdView.getText().toString().trim())) {
            Toast.makeText(this, "新密码两次输入不同", Toast.LENGTH_LONG).show();
        } else {
            SHttpTask task = new SHttpTask(this);
            task.setUrl("https://www.shop.example/app/updateUserPass");
            task.setMethod("POST");
            FormEntity formEntity = new FormEntity("userId", UserInfoModel.getInstance().getId() + "", "password",
                    newPwdView.getText().toString().trim(), "oldPassword", oldPwdView.getText().toString().trim());
            task.setParams(formEntity);
            task.setCachePolicy(RequestMode.DISABLE);
            task.setListener(new LoginPasswordTaskListener(this));
            task.execute();
        }
    }

    /**
     * Runs the same checks as submitLoginPassword on the pay password page's fields, then posts to
     * the same endpoint using the payPassword and oldPayPassword keys.
     */
    protected void submitPayPassword() {
        if (payOldPwdView.getText().toString().length() == 0) {
            Toast.makeText(this, "原密码输入错误", Toast.LENGTH_LONG).show();
        } else if (payNewPwdView.getText().toString().length() > 16 || payNewPwdView.getText().toString().length() < 6) {
            Toast.makeText(this, "请输入密码:6-16位字符", Toast.LENGTH_LONG).show();
        } else if (payConfirmPwdView.getText().toString().length() > 16
                || payConfirmPwdView.getText().toString().length() < 6) {
            Toast.makeText(this, "请输入密码:6-16位字符", Toast.LENGTH_LONG).show();
        } else if (!payConfirmPwdView.getText().toString().trim().equals(payNewPwdView.getText().toString().trim())) {
            Toast.makeText(this, "新密码两次输入不同", Toast.LENGTH_LONG).show();
        } else {
            SHttpTask task = new SHttpTask(this);
            task.setUrl("https://www.shop.example/app/updateUserPass");
            task.setMethod("POST");
            FormEntity formEntity = new FormEntity("userId", UserInfoModel.getInstance().getId() + "", "payPassword",
                    payNewPwdView.getText().toString().trim(), "oldPayPassword",
                    payOldPwdView.getText().toString().trim());

            task.setParams(formEntity);
            task.setCachePolicy(RequestMode.DISABLE);
            task.setListener(new PayPasswordTaskListener(this));
            task.execute();
        }
    }

    /**
     * Request code 1002 decodes a bitmap from the returned content URI, and 1001 takes the bitmap
     * stored under the "data" extra; both then call uploadAvatar. Any other code, a non-OK result,
     * or a missing URI or extras does nothing. Any exception, including one from a null data
     * intent, shows a toast instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            ContentResolver localContentResolver = getContentResolver();
            if (resultCode == RESULT_OK) {
                if (requestCode == 1002) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Decoding goes through the content resolver, so a URI that cannot be read
                        // or decoded ends in the catch block.
                        avatarBitmap = MediaStore.Images.Media.getBitmap(localContentResolver, uri);
                        uploadAvatar();
                    }
                } else if (requestCode == 1001 && resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        avatarBitmap = (Bitmap) bundle.get("data");
                        uploadAvatar();
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "选择图片错误，图片只能为jpg格式", Toast.LENGTH_SHORT).show();
        }
    }
}
