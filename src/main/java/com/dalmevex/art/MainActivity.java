/*
 * Main tabbed screen with four tabs, which also drives the app-update flow. On create it registers
 * a logout receiver, adds the tabs, starts the shared timer and asks the server for a newer
 * version. UpdateCheckCallback then calls showUpdateDialog, and DownloadClickListener sets
 * downloadUrl and calls showDownloadDialog. ApkDownloader fetches the file on a background thread,
 * and UpdateHandler updates the progress views and calls installApk. The package-private fields
 * are the state shared with these helpers. Exiting takes two back presses within two seconds.
 */
package com.dalmevex.art;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.business.account.AccountFragment;
import com.dalmevex.art.business.art.ArtIndexFragment;
import com.dalmevex.art.business.home.DiscoverFragment;
import com.dalmevex.art.business.special.SpecialListFragment;
import com.dalmevex.art.common.TabViewActivity;
import com.dalmevex.art.common.TimerManager;
import com.dalmevex.art.common.UpdaeVersionDialog;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

import java.io.File;
import java.util.Arrays;

public class MainActivity extends TabViewActivity {

    ProgressBar progressBar;
    TextView progressText;
    private Button cancelButton;
    /**
     * Written by DownloadClickListener before the download thread reads it.
     */
    String downloadUrl = "";
    private Thread downloadThread;
    /**
     * A percentage from 0 to 100, written by the download thread and read by UpdateHandler on the
     * main thread.
     */
    int downloadProgress;
    /**
     * Set by ProgressCancelListener and checked by ApkDownloader after each chunk.
     */
    boolean cancelDownload = false;
    Dialog progressDialog;
    /**
     * True during the two-second window after the first back press. UpdateHandler message 0 clears
     * it.
     */
    boolean isExitPending;
    /**
     * Set in onTabChanged and used by onActivityResult to choose which tab to restore.
     */
    private String currentTabTag;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    Handler updateHandler = new UpdateHandler(this);

    static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    static final String apkFilePath = externalStoragePath + "/app_update.apk";

    private BroadcastReceiver exitReceiver = new TabSwitchReceiver(this);
    /**
     * One Runnable is reused for every download, and each startDownload wraps it in a new Thread.
     */
    private Runnable downloadTask = new ApkDownloader(this);

    /**
     * Semicolons in the server text become line breaks. For example, "a;b" shows as two lines.
     */
    final void showUpdateDialog(String content, String url) {
        UpdaeVersionDialog.Builder builder = new UpdaeVersionDialog.Builder(this);
        if (content.contains(";")) {
            builder.setMessage(content.replaceAll(";", "\n"));
        } else {
            builder.setMessage(content);
        }

        builder.setPositiveButton("\u7acb\u9a6c\u66f4\u65b0", new DownloadClickListener(this, url));
        builder.setNegativeButton("\u53d6\u6d88", new UpdateCancelListener(this));

        builder.create().show();
    }

    /**
     * Sends the installed version name with type=0. If getVersionName returns null, concatenation
     * sends the text "null".
     */
    private void checkVersion() {
        String versionCode = this.getVersionName();
        SHttpTask http = new SHttpTask(this);
        http.setTag("http://www.shop.example/app/updateVersion?versionCode=" + versionCode + "&type=0");
        http.setListener(new UpdateCheckCallback(this));
        http.execute();
    }

    /**
     * Returns null if the package lookup throws, and the exception is only printed.
     */
    private String getVersionName() {
        String versionName = null;
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Builds views, so it must run on the main thread. The dialog is not cancelable, so before the
     * download ends only the cancel button closes it.
     */
    final void showDownloadDialog() {

        progressDialog = new Dialog(this, R.style.dialog);

        progressDialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.update_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressText = (TextView) view.findViewById(R.id.textView1);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        progressDialog.setContentView(view);
        cancelButton.setOnClickListener(new ProgressCancelListener(this));
        progressDialog.show();
        startDownload();
    }

    private void startDownload() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * Installs only when the file exists and passes isSignedLikeThisApp. Otherwise nothing happens
     * and no message is shown.
     */
    final void installApk() {
        File apkFile = new File(apkFilePath);

        if (apkFile.exists() && isSignedLikeThisApp(apkFile)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = Uri.parse("file://" + apkFile.toString());
            String type = "application/vnd.android.package-archive";
            intent.setDataAndType(apkUri, type);

            startActivity(intent);
        }
    }

    /**
     * Compares the downloaded archive with the installed app. The archive must parse, declare this
     * app's package name and carry exactly the same signature array in the same order. Missing
     * info or a lookup failure gives false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(),
                    PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The first press sets isExitPending, shows a toast and schedules message 0 two seconds later
     * to clear the flag. A second press inside that window finishes the activity and ends the
     * process.
     */
    public void handleBackPress() {

        if (!isExitPending) {
            isExitPending = true;
            Context context = getApplicationContext();
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            updateHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onTabChanged(String tabId) {

        if (tabId.equalsIgnoreCase("\u6211\u7684")) {
        } else if (tabId.equalsIgnoreCase("\u7cbe\u9009")) {
        }

        currentTabTag = tabHost.getCurrentTabTag();
    }

    @Override
    protected void initContentView() {
        this.setContentView(R.layout.activity_main);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request code 1100, a logged-in user stays on the recorded tab if it is the first or
        // second tab added, and otherwise goes to the fourth. A logged-out user returns to the
        // recorded tab.
        if (requestCode == 1100) {
            if (UserInfoModel.getInstance().isLogin()) {
                if (currentTabTag.equals("\u9996\u9875")) {
                    tabHost.setCurrentTabByTag(currentTabTag);
                } else if (currentTabTag.equals("\u7cbe\u9009")) {
                    tabHost.setCurrentTabByTag(currentTabTag);
                } else {
                    tabHost.setCurrentTabByTag("\u6211\u7684");
                }
            } else {
                tabHost.setCurrentTabByTag(currentTabTag);

            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 监听退出登录广播
        IntentFilter exitLoginfilter = new IntentFilter("EXIT_LOGIN");

        // Registered only for "EXIT_LOGIN", and onDestroy unregisters the same receiver.
        registerReceiver(exitReceiver, exitLoginfilter);

        // These tags are the ids compared in onTabChanged, onActivityResult and TabSwitchReceiver,
        // and the order of the calls here fixes the tab positions.
        addTab("\u9996\u9875", R.layout.tab_indicator_shop, DiscoverFragment.class, null);
        addTab("\u7cbe\u9009", R.layout.tab_indicator_special, SpecialListFragment.class, null);
        addTab("\u827a\u7ad9", R.layout.tab_indicator_art, ArtIndexFragment.class, null);
        addTab("\u6211\u7684", R.layout.tab_indicator_account, AccountFragment.class, null);

        TimerManager.getInstance().startTimer();
        // Runs asynchronously, so the update dialog can appear only once the response arrives.
        checkVersion();
        DisplayUtils.initScreenSize(MainActivity.this);
        DisplayUtils.initDensity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(exitReceiver);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // super.onKeyDown is skipped, so the default back behaviour does not close the
            // activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
