/*
 * Recharge screen that takes a whole-number amount and uses the AliPay.PayBack callbacks to start
 * payment and credit the balance. aliPayData passes the order number to aliPay. On paySuccess, the
 * amount still in the input field is added to the total account in the shared user model.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.data.UserInfoModel;

/**
 * 账户充值界面
 */
public class ChargeActivity extends ArtCommonActivity implements AliPay.PayBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        setTitleText("充值");
        amountEdit = (EditText) findViewById(R.id.etInput);
        // Number-only input limits the field to digits, which paySuccess later reads with
        // Float.parseFloat.
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        findViewById(R.id.btnCancel).setOnClickListener(new ChargeCloseListener(this));//取消按钮
        findViewById(R.id.btnConfirm).setOnClickListener(new ChargeSubmitListener(this));//确认按钮
    }

    @Override
    public void weixinPayData(String orderSn) {

    }

    @Override
    public void aliPayData(String orderSn) {
        aliPay.startAppPay(orderSn);
    }

    EditText amountEdit;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    AliPay aliPay;

    @Override
    public void paySuccess() {
        // The credited amount is read from the field when the callback arrives. For example,
        // entering 50 with a total of 100.0 gives 150.0.
        UserInfoModel.getInstance().setTotalAccount(UserInfoModel.getInstance().getTotalAccount() + Float.parseFloat(amountEdit.getText().toString().trim()));
    }

    @Override
    public void sendGood() {

    }
}
