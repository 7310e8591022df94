/*
 * Runs one payment flow from an Android screen. The caller sets the action code, the goods data or
 * order fields, and ext2, and then calls startToPay. The two balance actions ask for the pay
 * password and, once it is checked, post the order straight to the shop server. Every other action
 * checks that the payment plugin is installed, signs the order and starts the plugin for a result.
 * The caller passes that result to payRes, which keeps the parsed SdkRes. On code 100000 it posts
 * a confirmation built from ext2 and the dealId taken from the signed content, and the outcome
 * reaches the caller through PayBack or a toast.
 */
package com.dalmevex.raltator.sinawad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalmevex.art.common.CheckPayPasswordDialog;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormInputStream;
import com.dalmevex.art.data.UserInfoModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One instance holds the state of one payment. detailAction, ext2 and res are read later by
 * asynchronous callbacks, so they must stay set until the flow ends.
 */
public class Pay
{

    /* 发货 */
    public static int SEND_GOOD = 1;
    /* 支付成功 */
    public static int PAY_SUCCESS = 2;
    /* 支付尾款 */
    public static int PAY_REMAIN = 3;
    /* 发货尾款 */
    public static int SEND_REMAIN = 4;
    /* 账户充值 */
    public static int MONEY_CHARGE = 5;

    private static String TAG = "PAY";

    /**
     * Reset to "1" on each startAppPay before it is passed to the request builder.
     */
    private String signType = "1";

    /**
     * Stays 0 in this class. It picks the MD5 key from PartnerConfig and is also sent to the
     * plugin in the intent extras.
     */
    private int mode = 0;


    /**
     * Dismissed at the start of payRes.
     */
    private ProgressDialog progressDialog;

    private Context context;
    // SDK返回参数存储
    private SdkRes res;
    /**
     * Receives outcomes the server has confirmed: paySuccess for pay success, balance pay and
     * recharge, and sendGood for send and send-balance.
     */
    private PayBack payBack;

    /**
     * Read only by startAppPay when it builds the signed request, so it must be set before
     * startToPay on the plugin path.
     */
    private PayGoodsInfo goodData;
    // 所有商品的ID
    private String ids;
    // 收货人地址的ID
    private int addressId = 0;
    // 送货方式
    private int dispatchId;
    // 订单的类型
    private int orderType = 0;
    // ext2值。
    private String ext2;

    // 当前明细动作：发货、支付成功、支付尾款、发货尾款或充值
    private int detailAction;


    /**
     * The status argument is not stored, so detailAction starts at 0 and must be set with
     * setDetailAction before startToPay. context must be an Activity, because startSdkToPay casts
     * it to start the plugin.
     */
    public Pay(final Context context, PayBack payBack, int status)
    {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在启动微博支付插件,请稍候");
        this.payBack = payBack;

    }


    /**
     * Routes on detailAction. PAY_REMAIN and SEND_REMAIN skip the plugin and go through the
     * password dialog. Every other value, including the default 0, takes the plugin path.
     */
    public void startToPay()
    {
        if (detailAction == PAY_REMAIN)
        {
            // 尾款支付逻辑
            CheckPayPasswordDialog.Builder builder = new CheckPayPasswordDialog.Builder(context, new CheckPayPasswordDialog.CheckCompleteListener()
            {

                @Override
                public void checkPasswordFinish(boolean isSuccess)
                {
                    // A failed check does nothing more.
                    if (isSuccess)
                    {
                        System.out.println("检验密码成功");
                        // detailAction is read again when the dialog finishes, so changing it
                        // while the dialog is open stops the post.
                        if (detailAction == PAY_REMAIN)
                        {
                            doPayRemain();
                        }

                    }
                }
            });
            builder.create().show();
        }
        else if (detailAction == SEND_REMAIN)
        {
            CheckPayPasswordDialog.Builder builder = new CheckPayPasswordDialog.Builder(context, new CheckPayPasswordDialog.CheckCompleteListener()
            {

                @Override
                public void checkPasswordFinish(boolean isSuccess)
                {
                    if (isSuccess)
                    {
                        System.out.println("检验发货密码成功");
                        if (detailAction == SEND_REMAIN)
                        {
                            doSendRemain();
                        }

                    }
                }
            });
            builder.create().show();
        }
        else
        {

            Toast.makeText(context, "正在加载微博支付插件", Toast.LENGTH_LONG).show();
            PreparePay prepare = new PreparePay(context);
            // PreparePay.safelyCheck decides whether the plugin can be started. When it returns
            // false, the user is asked to install the plugin and no payment starts.
            if (prepare.safelyCheck())
            {
                startAppPay();
            }
            else
            {
                verNote();
            }
        }

    }

    /**
     * 生成参数进行支付
     */
    private void startAppPay()
    {
        // 标准请求参数体生成
        signType = "1";
        // 按模式获取MD5签名密钥
        String mMD5_KEY = PartnerConfig.getMD5_KEY(mode);

        // The signed content comes from the goods data and mode. signMsg is that content signed
        // with the mode's MD5 key, and the two travel to the plugin together.
        WeiBoRequest normalPayData = GeneratePayDatasTools.normalPayData(context, mode, signType, getGoodData());
        String signMsg = RequestParameterUtil.getSign(normalPayData.getSignContent(), normalPayData.getSignType(), mMD5_KEY);
        // 生成参数完毕调用Sdk进行支付
        startSdkToPay(normalPayData.getSignContent(), signMsg, mode);

    }

    /**
     * 启动接口并进行支付
     * 
     * @param orderInfo
     * @param signMsg
     * @param mode
     */
    private void startSdkToPay(String orderInfo, String signMsg, int mode)
    {
        // Sets both the action and the package, so the intent resolves only to the plugin app. The
        // result comes back to this Activity's onActivityResult with PayConfig.REQUEST_CODE.
        Intent it = new Intent();
        it.setAction(PayConfig.ACTION_NAME);
        it.setPackage(PayConfig.PACKAGE_NAME);
        Bundle bundle = new Bundle();
        // The plugin gets a single string: the signed content followed by &signMsg= and the
        // signature, e.g. a=1&b=2&signMsg=abc.
        bundle.putString("order_info", orderInfo + "&" + "signMsg=" + signMsg);
        bundle.putInt("mode", mode);
        bundle.putInt("type", 0);
        it.putExtras(bundle);
        ((Activity) context).startActivityForResult(it, PayConfig.REQUEST_CODE);
    }

    /**
     * 确认安装环境 ，若未安装SDK先进行安装
     */
    public void verNote()
    {
        // Cancel only closes the dialog, while confirm hands over to PreparePay.install.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("安全提示").setMessage("请先安装安全支付插件！").setNegativeButton("取消", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                PreparePay.install(context);
            }
        });
        dialog.show();
    }

    /**
     * Called from the SHttpTask listeners once the server answers with status 0.
     */
    public interface PayBack
    {
        void paySuccess();

        void sendGood();

        void aliPayData(String resultData);

    }

    /**
     * 
     * 此方法为创建充值明细ext2数据
     * 
     * @param money
     */
    public void createChargePragmas(double money)
    {
        // Builds the JSON by string concatenation. money 12.5 gives {"orderAmount":"12.5"}, and
        // 100 gives "100.0" because a double is appended.
        setExt2("{\"orderAmount\":\"" + money + "\"}");
        System.out.println("this is ext2 :" + ext2);
    }

    /**
     * 
     * 此方法为保存付尾款所需的参数
     * 
     * @param ids
     * @param addressId
     * @param dispatchId
     * @param orderType
     */
    public void createPayRemainPragmas(String ids, int addressId, int dispatchId, int orderType)
    {
        // Stored for doPayRemain and doSendRemain. Call it before startToPay with a balance
        // action, or ids stays null and addressId stays 0.
        this.ids = ids;
        this.addressId = addressId;
        this.dispatchId = dispatchId;
        this.orderType = orderType;

    }

    /**
     * 
     * 创建付尾款成功时的ext2数据
     * 
     * @param addressId
     * @param goodids
     */
    public static String createPaySuccessExt2(int orderType, int goodType, int addressId, String goodids, int dispatchingMode)
    {
        // Has the same shape as createSendGoodExt2, except that the goods type goes under "type"
        // as a string. The first argument is sent as orderSource, and isResidualPayment is 0 in
        // both.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfoModel.getInstance().getId());
        obj.addProperty("paymentMode", 1);
        obj.addProperty("orderSource", orderType + "");
        obj.addProperty("isResidualPayment", 0);
        obj.addProperty("addressId", addressId);
        obj.addProperty("dispatchingMode", dispatchingMode);
        obj.addProperty("ids", goodids);
        obj.addProperty("type", goodType + "");
        Log.i("Pay", "this is ext2 :" + obj.toString());
        return obj.toString();
    }

    /**
     * 
     * 生成发货时所需要的ext2
     * 
     * @param addressId
     * @param goodids
     * @return
     */
    public static String createSendGoodExt2(int orderSource, int orderType, int addressId, String goodids, int dispatchingMode)
    {
        // orderSource is written as a JSON string but orderType as a number. For example,
        // orderSource 2 and orderType 1 give "orderSource":"2" … "orderType":1.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfoModel.getInstance().getId());
        obj.addProperty("paymentMode", 1);
        obj.addProperty("orderSource", orderSource + "");
        obj.addProperty("isResidualPayment", 0);
        obj.addProperty("addressId", addressId);
        obj.addProperty("dispatchingMode", dispatchingMode);
        obj.addProperty("ids", goodids);
        obj.addProperty("orderType", orderType);
        Log.i("Pay", "this is ext2 :" + obj.toString());
        return obj.toString();
    }

    /**
     * 
     * 生成提交到服务器的请求体
     * 
     * @param ext2Str
     * @return
     */
    public static InputStream createPostBody(String detailId, String ext2Str)
    {
        // Form body shared by doSendGood and doPaySuccess: the plugin's dealId, the caller's ext2
        // and a fixed payResult of 10.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("dealId", detailId));
        pairs.add(new BasicNameValuePair("ext2", ext2Str));
        pairs.add(new BasicNameValuePair("payResult", "10"));
        Log.i(TAG, "this is postBody:" + pairs.toString());

        return new FormInputStream(pairs);
    }

    public void payRes(int resCode, Intent data, String pKey)
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        // 返回结果解析
        if (resCode == Activity.RESULT_OK && data.getExtras() != null)
        {
            Bundle bundle = data.getExtras();
            Gson gson = new Gson();
            // 解析返回结果
            SdkRes sdkRes = gson.fromJson(bundle.getString(PayConfig.RESULT), SdkRes.class);
            res = sdkRes;
            // 100000 is the success code. A success with any action other than the three below
            // sends no request.
            if (sdkRes.head.code == 100000)
            {
                // 支付成功
                if (detailAction == PAY_SUCCESS)
                {
                    doPaySuccess();
                }
                else if (detailAction == SEND_GOOD)
                {
                    doSendGood();
                }
                else if (detailAction == MONEY_CHARGE)
                {
                    doMoneyCharge();
                }
            }
            else
            {
                // Shows the plugin's head.msg with the failure.
                Toast.makeText(context, "支付失败," + sdkRes.head.msg, Toast.LENGTH_SHORT).show();
            }

        }
        else
        {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Confirms the delivery with the server. Status 0 calls sendGood; any other status, or a
     * failed task, shows a toast.
     */
    private void doSendGood()
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl("http://shop.example/app/combineOrderCommit");
        task.setMethod("POST");
        task.setPostBody(createPostBody(getDetailId(), ext2));
        task.setListener(new ITaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode() == 0)
                {
                    payBack.sendGood();
                }
                else
                {
                    Toast.makeText(context, "发货失败", Toast.LENGTH_SHORT).show();
                }
            }

            public void onTaskFailed(Task _task)
            {
                Toast.makeText(context, "发货失败", Toast.LENGTH_SHORT).show();
            }

        });
        task.start();

    }

    /**
     * Sends the same body as doSendGood to a different endpoint and calls paySuccess on status 0.
     */
    private void doPaySuccess()
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl("http://shop.example/app/auctionsPayBack");
        task.setMethod("POST");
        task.setPostBody(createPostBody(getDetailId(), ext2));
        task.setListener(new ITaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode() == 0)
                {
                    payBack.paySuccess();
                }
                else
                {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            public void onTaskFailed(Task _task)
            {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            }

        });
        task.start();
    }

    @SuppressWarnings("deprecation")
    private void doPayRemain()
    {
        // Posts the stored order fields straight to the server without the plugin, marked as a
        // balance payment with isResidualPayment 1, payMode 3 and orderSource 0. On a non-zero
        // status, the server's error message is shown.
        SHttpTask task = new SHttpTask(context);
        task.setUrl("http://shop.example/app/commitOrderInfo");
        task.setMethod("POST");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("ids", ids));
        pairs.add(new BasicNameValuePair("userId", UserInfoModel.getInstance().getId() + ""));
        pairs.add(new BasicNameValuePair("addressId", addressId + ""));
        pairs.add(new BasicNameValuePair("dispatchingMode", dispatchId + ""));
        pairs.add(new BasicNameValuePair("orderType", orderType + ""));
        pairs.add(new BasicNameValuePair("orderSource", "0"));
        pairs.add(new BasicNameValuePair("paymentMode", "1"));
        pairs.add(new BasicNameValuePair("payMode", "3"));
        pairs.add(new BasicNameValuePair("isResidualPayment", "1"));
        System.out.println("this is post value :" + pairs.toString());
        task.setPostBody(new FormInputStream(pairs));
        task.setListener(new ITaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode() == 0)
                {
                    payBack.paySuccess();
                }
                else
                {
                    Toast.makeText(context, "支付失败," + ((SHttpTask) _task).getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onTaskFailed(Task _task)
            {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            }

        });
        task.start();
    }

    @SuppressWarnings("deprecation")
    private void doSendRemain()
    {
        // Works like doPayRemain, but uses orderSource 1, sends no payment fields and calls
        // sendGood on success.
        SHttpTask task = new SHttpTask(context);
        task.setUrl("http://shop.example/app/combineOrderByAccount");
        task.setMethod("POST");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("ids", ids));
        pairs.add(new BasicNameValuePair("userId", UserInfoModel.getInstance().getId() + ""));
        pairs.add(new BasicNameValuePair("addressId", addressId + ""));
        pairs.add(new BasicNameValuePair("dispatchingMode", dispatchId + ""));
        pairs.add(new BasicNameValuePair("orderType", orderType + ""));
        pairs.add(new BasicNameValuePair("orderSource", "1"));
        task.setPostBody(new FormInputStream(pairs));
        task.setListener(new ITaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode() == 0)
                {
                    payBack.sendGood();
                }
                else
                {
                    Toast.makeText(context, "支付失败," + ((SHttpTask) _task).getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onTaskFailed(Task _task)
            {
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            }

        });
        task.start();
    }

    @SuppressWarnings("deprecation")
    private void doMoneyCharge()
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl("http://shop.example/app/userRechargeBack");
        task.setMethod("POST");
        // The recharge confirmation carries orderId and dealId from the plugin's signed content,
        // the ext2 from createChargePragmas, payResult 10 and an empty bankDealId.
        task.setPostBody(new FormInputStream("orderId", getOrderId(), "dealId", getDetailId(), "ext2", ext2, "payResult", "10", "bankDealId", ""));
        task.setListener(new ITaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode() == 0)
                {
                    Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
                    payBack.paySuccess();
                }
                else
                {
                    Toast.makeText(context, "充值失败,请稍后重试!", Toast.LENGTH_SHORT).show();
                }
            }

            public void onTaskFailed(Task _task)
            {
                Toast.makeText(context, "充值失败,请稍后重试!", Toast.LENGTH_SHORT).show();
            }

        });
        task.start();
    }

    public SdkRes getRes()
    {
        return res;
    }

    /**
     * res must be non-null here, because its toString is logged.
     */
    public void setRes(SdkRes res)
    {
        this.res = res;
        Log.i(TAG, "res:" + res.toString());
    }

    public String getExt2()
    {
        return ext2;
    }

    public void setExt2(String ext2)
    {
        this.ext2 = ext2;
        Log.i(TAG, "ext2:" + ext2);
    }

    /**
     * Returns the text between merchantAcctId= and the next &, or null when res is unset or
     * nothing matches. A value at the very end, with no & after it, is not found.
     */
    public String getMecharentId()
    {
        if (res != null)
        {
            Pattern p = Pattern.compile("merchantAcctId=(.*?)&");
            Matcher m = p.matcher(res.signContent);
            if (m.find())
            {
                System.out.println("merchantId group :" + m.group().substring(0, m.group().length() - 1).split("=")[1]);
                return m.group().substring(0, m.group().length() - 1).split("=")[1];
            }
        }
        return null;
    }

    public String getDetailId()
    {
        if (res != null)
        {
            // For signContent orderId=9&dealId=D42&x=1, the match is dealId=D42&. Dropping the
            // last character gives dealId=D42, and splitting on = gives D42. If the value itself
            // contains =, only the part before it is returned.
            Pattern p = Pattern.compile("dealId=(.*?)&");
            Matcher m = p.matcher(res.signContent);
            if (m.find())
            {
                System.out.println("detailID group :" + m.group().substring(0, m.group().length() - 1).split("=")[1]);
                return m.group().substring(0, m.group().length() - 1).split("=")[1];
            }
        }
        return null;
    }

    public String getOrderId()
    {
        if (res != null)
        {
            // Uses the same extraction as getDetailId, keyed on orderId=. doMoneyCharge sends the
            // result as orderId.
            Pattern p = Pattern.compile("orderId=(.*?)&");
            Matcher m = p.matcher(res.signContent);
            if (m.find())
            {
                System.out.println("orderid group :" + m.group().substring(0, m.group().length() - 1).split("=")[1]);
                return m.group().substring(0, m.group().length() - 1).split("=")[1];
            }
        }

        return null;
    }

    public PayGoodsInfo getGoodData()
    {
        return goodData;
    }

    public void setGoodData(PayGoodsInfo goodData)
    {
        this.goodData = goodData;
    }

    public int getDetailAction()
    {
        return detailAction;
    }

    /**
     * Expects one of the five constants. startToPay reads it and payRes reads it later, so it must
     * stay unchanged until the result arrives.
     */
    public void setDetailAction(int detailAction)
    {
        this.detailAction = detailAction;
    }

}
