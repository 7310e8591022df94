/*
 * Starts an Alipay top-up from the amount typed on ChargeActivity, once the field is known not to
 * be blank.
 */
package com.dalmevex.art.business.account;

import android.view.View;

import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.raltator.sinawad.PayGoodsInfo;

class ChargeSubmitListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeSubmitListener(ChargeActivity chargeactivity) {
        activity = chargeactivity;
    }

    public void onClick(View view) {
        if (activity.amountEdit.getText().toString().trim().length() == 0) {
        	activity.showAlert("提示", "金额不能为空");
        } else {
            // A new AliPay object is stored on the activity at each submit, replacing any earlier
            // one.
            activity.aliPay = new AliPay(activity, activity, 0);
            // The trimmed text is parsed to a float for the amount and turned back into a string
            // for the order extra, so "5" becomes "5.0". "3" is passed unchanged as the second
            // extra argument.
            activity.aliPay.setGoodData(new PayGoodsInfo("充值", activity.aliPay.createPayChongzhiExt2(String.valueOf(Float.parseFloat(activity.amountEdit.getText().toString().trim())), "3"), Float.parseFloat(activity.amountEdit.getText().toString().trim())));
            activity.aliPay.setDetailAction(AliPay.MONEY_CHARGE);
            activity.aliPay.doAliPayRemain("0");
        }
    }
}
