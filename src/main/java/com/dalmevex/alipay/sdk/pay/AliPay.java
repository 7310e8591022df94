/*
 * Runs the payment steps for an order or a balance recharge, sharing state across calls. The
 * caller sets goodData and detailAction, and for balance payment the parameters from
 * createPayRemainPragmas. Balance payment goes through startToPay, which checks the pay password
 * before posting the order to the server. For Alipay or WeChat, doAliPayRemain or doWeixinRemain
 * first asks the server for a payment order, and the answer reaches the caller through PayBack;
 * startAppPay then takes the order number and, when paid, posts the server callback that
 * detailAction selects. Network or server failures end in a toast, not an exception.
 */
package com.dalmevex.alipay.sdk.pay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.dalmevex.art.common.CheckPayPasswordDialog2;
import com.dalmevex.art.common.PayPasswordCheckCallback;
import com.dalmevex.art.common.SetPayPasswordCallback;
import com.dalmevex.art.common.SetPayPasswordDialog;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.raltator.sinawad.PayGoodsInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付流程：余额支付（先校验支付密码）、支付宝、微信支付，支付后回调服务器。
 * The step that hands an order to the Alipay app (payInAliPayApp) stands in for that outside
 * billing app: no payment is made and it answers not paid (paid only when a test sets appPaid).
 */
public class AliPay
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

    private static String TAG = "AliPay";

    /**
     * Base prefix for every request; each call appends an endpoint name, e.g. HOST +
     * "createAliPayOrder".
     */
    private static final String HOST = "http://www.shop.example/app/";

    /* The Alipay app stand-in's answer: false (not paid); only tests set it, by reflection. */
    private static boolean appPaid = false;

    /**
     * Used for dialogs, toasts and every SHttpTask this class creates.
     */
    private Context context;
    /**
     * Receives each successful outcome; failures never reach it and only show a toast.
     */
    private PayBack payBack;

    /**
     * Must be set through setGoodData before createOrderTask, createCallbackTask or doMoneyCharge
     * run, since they dereference it without a null check.
     */
    private PayGoodsInfo goodData;
    // 服务器生成的支付订单号
    private String orderSn;
    // 所有商品(订单)的ID
    private String ids;
    // 收货人地址的ID
    private int addressId = 0;
    // 送货方式
    private int dispatchId;
    // 订单的类型
    private int orderType = 0;

    // 当前明细动作：发货、支付成功、支付尾款、发货尾款或充值
    private int detailAction;

    /**
     * Stores only context and payBack; detailAction stays 0 until setDetailAction, so startToPay
     * and startAppPay do nothing useful before it is called.
     */
    public AliPay(Context context, PayBack payBack, int status)
    {
        this.context = context;
        this.payBack = payBack;
    }

    /**
     * Each method is called from a task listener once the server returns status 0.
     */
    public interface PayBack
    {
        void paySuccess();

        void sendGood();

        void aliPayData(String resultData);

        void weixinPayData(String resultData);
    }

    /**
     * 余额支付：校验支付密码后支付尾款或发货尾款
     */
    public void startToPay()
    {
        // Only PAY_REMAIN (3) and SEND_REMAIN (4) open the password dialog; any other detailAction
        // returns without any visible effect.
        if (detailAction == PAY_REMAIN || detailAction == SEND_REMAIN)
        {
            new CheckPayPasswordDialog2(context, new PayPasswordCheckCallback()
            {
                @Override
                public void checkPasswordFinish(boolean result)
                {
                    // A false result ends the flow silently, with no toast and no request.
                    if (result)
                    {
                        // detailAction is read when the dialog answers, not when it opened, so a
                        // setDetailAction call in between picks the other branch.
                        if (detailAction == PAY_REMAIN)
                        {
                            doPayRemain();
                        }
                        else if (detailAction == SEND_REMAIN)
                        {
                            doSendRemain();
                        }
                    }
                }
            }).showDialog().show();
        }
    }

    /**
     * 未设置支付密码：先设置，设置成功后继续余额支付
     */
    public void toSetPassword()
    {
        // On success this calls startToPay, so the user is then asked for the newly set password
        // before the balance payment runs.
        new SetPayPasswordDialog(context, new SetPayPasswordCallback()
        {
            @Override
            public void checkPasswordFinish(boolean result)
            {
                if (result)
                {
                    startToPay();
                }
            }
        }).showDialog().show();
    }

    /**
     * 向服务器申请支付宝支付订单，订单号交给 PayBack.aliPayData
     * 
     * @param type 0 充值, 1 订单支付或发货, 2 合并发货
     */
    public void doAliPayRemain(String type)
    {
        // The form comes from goodData and the current user, so setGoodData must have been called
        // first.
        SHttpTask task = createOrderTask(HOST + "createAliPayOrder", type);
        task.setListener(new TaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                // Status 0 is the only success case; anything else shows the server's error
                // message.
                if (((SHttpTask) _task).getStatusCode2() == 0)
                {
                    try
                    {
                        // Only the "data" field of the JSON response is forwarded; a non-JSON body
                        // or a missing "data" throws JSONException and shows the failure toast
                        // instead.
                        payBack.aliPayData(new JSONObject((String) _task.getResult()).getString("data"));
                    }
                    catch (JSONException e)
                    {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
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
        // The listener is attached before execute, so the result is always delivered to it.
        task.execute();
    }

    /**
     * 向服务器申请微信预支付订单，整个应答交给 PayBack.weixinPayData
     * 
     * @param type 4 微信支付
     */
    public void doWeixinRemain(String type)
    {
        // Unlike the Alipay request, the raw response text is passed on unparsed, so there is no
        // JSON failure branch here.
        SHttpTask task = createOrderTask(HOST + "createWeixinPayOrder", type);
        task.setListener(new TaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode2() == 0)
                {
                    payBack.weixinPayData((String) _task.getResult());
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
        task.execute();
    }

    /**
     * Shared by both order requests; only the endpoint and the type value differ between them.
     */
    private SHttpTask createOrderTask(String url, String type)
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl(url);
        task.setMethod("POST");
        // userId and amount are turned into text by string concatenation; a null goodData throws
        // NullPointerException here.
        task.setEntity(new FormEntity("userId", UserInfoModel.getInstance().getId() + "", "title", goodData.getTitle(),
                "amount", goodData.getAmount() + "", "ext2", goodData.getExt2(), "type", type));
        return task;
    }

    /**
     * 把订单交给支付宝客户端支付
     * 
     * @param orderSn 服务器生成的支付订单号
     */
    public void startAppPay(String orderSn)
    {
        // Saved before paying because createCallbackTask and doMoneyCharge send it as dealId.
        this.orderSn = orderSn;
        // When payInAliPayApp answers false, as it does while appPaid is false, only the failure
        // toast shows and no server callback is sent.
        if (payInAliPayApp(orderSn))
        {
            // A paid answer posts to auctionsPayBack for PAY_SUCCESS, combineOrderCommit for
            // SEND_GOOD or userRechargeBack for MONEY_CHARGE; with any other detailAction nothing
            // happens and no toast is shown.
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
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stand-in for the Alipay app (outside billing code): nothing is paid, the answer is "not
     * paid" unless a test has set appPaid.
     */
    private boolean payInAliPayApp(String orderSn)
    {
        Log.i(TAG, "Alipay app stand-in, paid " + appPaid + ": " + orderSn);
        return appPaid;
    }

    /**
     * 
     * 此方法为创建充值明细ext2数据
     * 
     * @param money
     * @param payMode
     */
    public String createPayChongzhiExt2(String money, String payMode)
    {
        // Example: money "100" and payMode "1" give
        // {"userId":…,"orderAmount":"100","payMode":"1"}; the amount stays a string because it is
        // added as one.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfoModel.getInstance().getId());
        obj.addProperty("orderAmount", money);
        obj.addProperty("payMode", payMode);
        Log.i(TAG, "this is ext2 :" + obj.toString());
        return obj.toString();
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
        // Read later by doPayRemain and doSendRemain, so this must run before startToPay;
        // otherwise ids is null and the numbers are 0.
        this.ids = ids;
        this.addressId = addressId;
        this.dispatchId = dispatchId;
        this.orderType = orderType;
    }

    /**
     * 
     * 创建支付成功时的ext2数据
     * 
     * @param addressId
     * @param ids 订单ID
     * @param goodsIds 商品ID_数量
     */
    public static String createPaySuccessExt2(int orderType, int goodType, int addressId, String ids, int dispatchingMode, String goodsIds)
    {
        // paymentMode is fixed at 1 and isResidualPayment at 0. orderType and goodType are written
        // as strings under "orderSource" and "type"; for example, orderType 2 and goodType 1 give
        // "orderSource":"2","type":"1".
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfoModel.getInstance().getId());
        obj.addProperty("paymentMode", 1);
        obj.addProperty("orderSource", orderType + "");
        obj.addProperty("isResidualPayment", 0);
        obj.addProperty("addressId", addressId);
        obj.addProperty("dispatchingMode", dispatchingMode);
        obj.addProperty("ids", ids);
        obj.addProperty("goodsIds", goodsIds);
        obj.addProperty("type", goodType + "");
        Log.i(TAG, "this is ext2 :" + obj.toString());
        return obj.toString();
    }

    /**
     * 
     * 生成发货时所需要的ext2
     * 
     * @param addressId
     * @param ids 订单ID
     * @param goodsIds 商品ID_数量
     * @return
     */
    public static String createSendGoodExt2(int orderSource, int orderType, int addressId, String ids, int dispatchingMode, String goodsIds)
    {
        // Differs from createPaySuccessExt2 in two ways: orderSource comes from its own parameter,
        // and orderType is written as a number under "orderType" rather than as a string under
        // "type".
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfoModel.getInstance().getId());
        obj.addProperty("paymentMode", 1);
        obj.addProperty("orderSource", orderSource + "");
        obj.addProperty("isResidualPayment", 0);
        obj.addProperty("addressId", addressId);
        obj.addProperty("dispatchingMode", dispatchingMode);
        obj.addProperty("ids", ids);
        obj.addProperty("goodsIds", goodsIds);
        obj.addProperty("orderType", orderType);
        Log.i(TAG, "this is ext2 :" + obj.toString());
        return obj.toString();
    }

    /**
     * Shared by doSendGood and doPaySuccess; payResult is always "10" and dealId is the orderSn
     * saved by startAppPay.
     */
    private SHttpTask createCallbackTask(String url)
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl(url);
        task.setMethod("POST");
        task.setEntity(new FormEntity("dealId", orderSn, "ext2", goodData.getExt2(), "payResult", "10"));
        return task;
    }

    private void doSendGood()
    {
        // On success the caller gets sendGood, not paySuccess.
        SHttpTask task = createCallbackTask(HOST + "combineOrderCommit");
        task.setListener(new TaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode2() == 0)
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
        task.execute();
    }

    private void doPaySuccess()
    {
        SHttpTask task = createCallbackTask(HOST + "auctionsPayBack");
        task.setListener(new TaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode2() == 0)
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
        task.execute();
    }

    private void doMoneyCharge()
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl(HOST + "userRechargeBack");
        task.setMethod("POST");
        // orderSn is sent twice, as both orderId and dealId, along with a fixed payResult "10".
        task.setEntity(new FormEntity("orderId", orderSn, "dealId", orderSn, "ext2", goodData.getExt2(), "payResult", "10", "bankDealId", ""));
        task.setListener(new TaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode2() == 0)
                {
                    // The toast shows first, then the same paySuccess callback that an order
                    // payment uses.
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
        task.execute();
    }

    private void doPayRemain()
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl(HOST + "commitOrderInfo");
        task.setMethod("POST");
        // Built from the fields saved by createPayRemainPragmas plus fixed values: orderSource
        // "0", paymentMode "1", payMode "3" and isResidualPayment "1".
        task.setEntity(new FormEntity("ids", ids, "userId", UserInfoModel.getInstance().getId() + "", "addressId", addressId + "",
                "dispatchingMode", dispatchId + "", "orderType", orderType + "", "orderSource", "0", "paymentMode", "1",
                "payMode", "3", "isResidualPayment", "1"));
        task.setListener(new TaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode2() == 0)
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
        task.execute();
    }

    private void doSendRemain()
    {
        SHttpTask task = new SHttpTask(context);
        task.setUrl(HOST + "combineOrderByAccount");
        task.setMethod("POST");
        // Sends the same saved fields with orderSource "1" and no payment-mode fields; on success
        // the caller gets sendGood.
        task.setEntity(new FormEntity("ids", ids, "userId", UserInfoModel.getInstance().getId() + "", "addressId", addressId + "",
                "dispatchingMode", dispatchId + "", "orderType", orderType + "", "orderSource", "1"));
        task.setListener(new TaskListener()
        {
            public void onTaskFinished(Task _task)
            {
                if (((SHttpTask) _task).getStatusCode2() == 0)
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
        task.execute();
    }

    public void setGoodData(PayGoodsInfo goodData)
    {
        this.goodData = goodData;
    }

    public void setDetailAction(int detailAction)
    {
        this.detailAction = detailAction;
    }

}
