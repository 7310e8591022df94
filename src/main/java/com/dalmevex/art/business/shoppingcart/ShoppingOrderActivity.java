/*
 * Order confirmation screen for the cart items chosen in the cart. It totals their prices, builds
 * id strings for the order and payment requests, and lists header, detail, contact and
 * payment-type sections. The address starts as the app's default. Results delivered to
 * onActivityResult can replace it and can set the logistic choice and defaultMode. submitOrder
 * checks that an address and a logistic choice are set, then either starts the aliPay PAY_REMAIN
 * flow or posts the order to the server. Payment results come back through the AliPay.PayBack
 * methods and a local "PAY_SUCCESS" broadcast.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.SectionListAdapter;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.OrderCartModel;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.data.WeixinPayData;
import com.dalmevex.art.wxapi.WXPayEntryActivity;
import com.dalmevex.raltator.sinawad.PayGoodsInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShoppingOrderActivity extends ArtCommonActivity implements AliPay.PayBack {

    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    ListView listView;
    List<OrderCartModel> cartItems;
    float totalPrice;
    AddressModel address;
    LogisticModel logistic;
    /**
     * Starts empty and goes into payRemain's payment data.
     */
    String orderRemark = "";
    PayReq payReq;

    private SectionListAdapter sectionAdapter;
    private AliPay aliPay;
    private String cartIds;
    private String goodsIds;

    /**
     * Registered in onCreate and unregistered in onDestroy, for local "PAY_SUCCESS" broadcasts.
     */
    private BroadcastReceiver payReceiver = new PaySuccessReceiver(this);

    Handler handler = new WeixinPayHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_commonlist);
        payReq = new PayReq();

        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        IntentFilter filter = new IntentFilter("PAY_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver,filter);

        setTitleText("填写订单");
        listView = (ListView) findViewById(R.id.listView);
        aliPay = new AliPay(this, this, 1);
        // 获取上一界面传过来的参数
        Intent intent = getIntent();
        cartItems = intent.getParcelableArrayListExtra("orderList");

        // With no items there is nothing to order, so the screen closes before the id strings are
        // built. The substring calls below need at least one item.
        if (cartItems == null || cartItems.size() == 0) {
            finish();
            return;
        }
        float price = 0;
        cartIds = "";
        goodsIds = "";
        // For goods ids 7 and 9 priced 12.5 and 30, the loop gives a total of 42.5, cartIds
        // "7_1,9_1" and goodsIds "7,9" once the trailing comma is cut.
        for (OrderCartModel orderCartModel : cartItems) {
            price += orderCartModel.getGoodsPrice();
            cartIds += orderCartModel.getGoodsId() + "_1,";
            goodsIds += orderCartModel.getGoodsId() + ",";
        }
        cartIds = cartIds.substring(0, cartIds.length() - 1);
        goodsIds = goodsIds.substring(0, goodsIds.length() - 1);
        totalPrice = price;

        address = ArtApplication.getInstance().getDefaultAddress();
        Button confirmButton = (Button) findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new SubmitClickListener(this));

        sectionAdapter = new SectionListAdapter(ShoppingOrderActivity.this, R.layout.item_blank_header);

        // Four adapters share cartItems and differ only in SectionType.
        sectionAdapter.addSection("1", new ShoppingOrderAdapter(this, this,
                SectionType.SectionTypeHeader, cartItems));
        sectionAdapter.addSection("4", new ShoppingOrderAdapter(this, this,
                SectionType.SectionTypeDetail, cartItems));
        sectionAdapter.addSection("2", new ShoppingOrderAdapter(this, this,
                SectionType.SectionTypeContact, cartItems));
        sectionAdapter.addSection("3", new ShoppingOrderAdapter(this, this,
                SectionType.SectionTypePayType, cartItems));

        listView.setAdapter(sectionAdapter);
        listView.setOnItemClickListener(new SectionItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(payReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The amount is the goods total plus the chosen logistic's default cost, so 42.5 + 10 gives
     * 52.5. Address and logistic must both be set, since their ids go into the payment data. Mode
     * 2 calls doAliPayRemain; any other mode calls doWeixinRemain.
     */
    final void payRemain(){
        aliPay.setDetailAction(AliPay.PAY_SUCCESS);
        aliPay.setGoodData(new PayGoodsInfo("商品支付",AliPay.createPaySuccessExt2(0,1,address.getId(),orderRemark,logistic.getId(),cartIds),
                (totalPrice + logistic.getDefaultCost())));
        if(defaultMode == 2){
            aliPay.doAliPayRemain("1");
        }else{
            aliPay.doWeixinRemain("4");
        }
    }

    /**
     * A missing address or logistic choice is reported in a toast and nothing is sent. With
     * defaultMode 1, aliPay receives the goods ids, address and logistic. It pays directly only
     * when a pay password is on file (not null, "0" or empty); otherwise it first asks the user to
     * set a password.
     */
    public void submitOrder() {

        if (address == null) {
            Toast.makeText(this, "请先选择收货人信息", Toast.LENGTH_LONG).show();
        }else if (address == null) {
            Toast.makeText(this, "请选择收货人信息", Toast.LENGTH_LONG).show();
        } else if (logistic == null) {
            Toast.makeText(this, "请选择支付及配送方式", Toast.LENGTH_LONG).show();
        } else if(defaultMode == 1){

            if(UserInfoModel.getInstance().getPayPassword() != null && (!UserInfoModel.getInstance().getPayPassword().equals("0")) && !UserInfoModel.getInstance().getPayPassword().equals("")){
                aliPay.setDetailAction(AliPay.PAY_REMAIN);
                aliPay.createPayRemainPragmas(goodsIds,address.getId(), logistic.getId(), 1);
                aliPay.startToPay();
            }else{
                aliPay.setDetailAction(AliPay.PAY_REMAIN);
                aliPay.createPayRemainPragmas(goodsIds,address.getId(), logistic.getId(), 1);
                aliPay.toSetPassword();
            }

        }else {
            // Any other mode posts the order form to the server, with payMode "3" for mode 2 and
            // "4" otherwise. OrderNumberTaskCallback handles the reply.
            showProgressDialog("请稍候");
            SHttpTask task = new SHttpTask(this);
            task.setUrl("http://www.shop.example/app/commitOrderInfo");
            task.setMethod("POST");

            List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
            list.add(new BasicNameValuePair("ids", goodsIds));
            list.add(new BasicNameValuePair("userId", UserInfoModel.getInstance().getId() + ""));
            list.add(new BasicNameValuePair("addressId", address.getId() + ""));
            list.add(new BasicNameValuePair("dispatchingMode", logistic.getId() + ""));

            list.add(new BasicNameValuePair("orderType", "1"));
            list.add(new BasicNameValuePair("orderSrc", "2"));
            list.add(new BasicNameValuePair("orderSource", "0"));
            list.add(new BasicNameValuePair("paymentMode", "1"));
            if(defaultMode == 2){
                list.add(new BasicNameValuePair("payMode", "3"));
            }else{
                list.add(new BasicNameValuePair("payMode", "4"));

            }

            list.add(new BasicNameValuePair("isResidualPayment", "0"));

            task.setBody(new FormEntity(list));

            task.setListener(new OrderNumberTaskCallback(this));
            task.execute();
        }
    }

    @Override
    public void paySuccess() {
        showMessageDialog("支付成功", new ExitDialogClickListener(this));
    }

    @Override
    public void sendGood() {
    }

    /**
     * Parses the JSON into a Response2 of WeixinPayData and copies its fields into payReq with the
     * fixed package value. It then sets WXPayEntryActivity.payType to 1 and sends the request
     * through wxApi.
     */
    @Override
    public void weixinPayData(String data) {
        Gson gson = new Gson();
        Type type = new WeixinPayDataType(this).getType();
        Response2<WeixinPayData> resp2 = gson.fromJson(data, type);
        WeixinPayData wxData = resp2.getResult();

        WXPayEntryActivity.payType = 1;
        payReq.appId = wxData.getAppid();
        payReq.partnerId = wxData.getPartnerid();
        payReq.prepayId = wxData.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxData.getNoncestr();
        payReq.timeStamp = wxData.getTimestamp();
        payReq.sign = wxData.getSign();
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(payReq);
    }

    @Override
    public void aliPayData(String data) {
        aliPay.startAppPay(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. 1010 returns a chosen address, and 1011 returns
        // a logistic choice plus defaultMode (2 when "isRemain" is absent), both inside a "data"
        // bundle. 1012 reloads the default address. 999 passes 999 back and closes. The first
        // three branches redraw the sections.
        if (resultCode == 1010) {
            Bundle bundle = data.getBundleExtra("data");
            address = (AddressModel) bundle.get("data");
            if (address != null) {
                System.out.println("this is addressModel:" + address.toString());
            }
            sectionAdapter.notifyDataSetChanged();
        } else if (resultCode == 1011) {
            Bundle bundle = data.getBundleExtra("data");
            logistic = (LogisticModel) bundle.get("data");
            if (logistic != null) {
                System.out.println("this is logistic:" + logistic.toString());
            }
            defaultMode = data.getIntExtra("isRemain",2);
            sectionAdapter.notifyDataSetChanged();
        } else if (resultCode == 1012) {
            address = ArtApplication.getInstance().getDefaultAddress();
            sectionAdapter.notifyDataSetChanged();
        } else if (resultCode == 999){
            this.setResult(999);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
