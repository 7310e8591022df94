/*
 * Application subclass that holds app-wide state: a static instance, the user's default address,
 * the offset between the server and local clocks, and lazily built image display options. onCreate
 * sets the instance, initializes the shared library, and starts two HTTP requests whose callbacks
 * fill serverTimeOffset and defaultAddress. It then sets up analytics, the WeChat API and the push
 * agent with its message and notification handlers. Both fields are written asynchronously, so
 * readers see null or 0 until the callbacks have run.
 */
package com.dalmevex.art;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.LibInitializer;

public class ArtApplication extends Application {

    /**
     * Assigned in onCreate and null before then.
     */
    private static ArtApplication instance;

    private IWXAPI wxApi;
    private PushAgent pushAgent;

    /**
     * Package-private so that AddressListCallback can write it directly.
     */
    AddressModel defaultAddress;
    /**
     * Server time minus local time, in milliseconds. It is 0 until CurrentTimeCallback succeeds,
     * and is reset to 0 when that callback fails.
     */
    public long serverTimeOffset;
    private static DisplayImageOptions argbDisplayOptions;
    private static DisplayImageOptions rgbDisplayOptions;

    public ArtApplication() {
        super();
    }

    public static ArtApplication getInstance() {
        return instance;
    }

    /**
     * Builds a query suffix to append to an image URL. For example, 200 and 150 give
     * "?imageMogr2/format/webp/thumbnail/200x150".
     */
    public static String getThumbnailUrl(int width, int height) {
        return "?imageMogr2/format/webp" + "/thumbnail/" + width + "x" + height;
    }

    /**
     * Built on the first call and reused afterwards. ARGB_8888 keeps alpha, whereas
     * getRgbDisplayOptions uses RGB_565, which drops alpha and uses half the memory per pixel.
     */
    public static DisplayImageOptions getArgbDisplayOptions() {
        if (argbDisplayOptions == null) {
            argbDisplayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.imageback)
                    .showImageForEmptyUri(R.drawable.imageback).showImageOnFail(R.drawable.imageback)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).resetViewBeforeLoading(true)
                    .build();

        }
        return argbDisplayOptions;
    }

    public static DisplayImageOptions getRgbDisplayOptions() {
        if (rgbDisplayOptions == null) {
            rgbDisplayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.imageback)
                    .showImageForEmptyUri(R.drawable.imageback).showImageOnFail(R.drawable.imageback)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).resetViewBeforeLoading(true)
                    .build();

        }
        return rgbDisplayOptions;
    }

    /**
     * CurrentTimeCallback handles the response and sets serverTimeOffset.
     */
    private void fetchServerTime() {
        SHttpTask http = new SHttpTask(this);
        http.setTag("http://www.shop.example/app/getCurrentTime");
        http.setListener(new CurrentTimeCallback(this));
        http.execute();
    }

    public void setDefaultAddress(AddressModel defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    /**
     * Does nothing when no user is logged in, leaving defaultAddress unchanged. AddressModel is
     * set as the target class, and AddressListCallback reads the result as a List<AddressModel>.
     */
    public void fetchAddressList() {
        UserInfoModel userInfoModel = UserInfoModel.getInstance();
        if (userInfoModel.isLogin()) {
            SHttpTask http = new SHttpTask(this);
            http.setTag("http://www.shop.example/app/findUserAddressList?userId=" + userInfoModel.getId());
            http.setTargetClass(AddressModel.class);
            http.setListener(new AddressListCallback(this));
            http.execute();
        }
    }

    public AddressModel getDefaultAddress() {
        return defaultAddress;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that getInstance returns this object for the callbacks
        // and handlers created below.
        instance = this;

        LibInitializer.init(getApplicationContext());

        // Both requests start without waiting, and their results arrive later in the callbacks.
        fetchServerTime();
        fetchAddressList();

        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);

        // 注册微信APP
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // 友盟推送
        pushAgent = PushAgent.getInstance(this);

        // 设置推送的回调处理
        pushAgent.setDebugMode(true);

        // The custom handlers receive this application so that they can reach its resources and
        // context.
        UmengMessageHandler messageHandler = new CustomMessageHandler(this);
        pushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new NotificationClickHandler(this);
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
