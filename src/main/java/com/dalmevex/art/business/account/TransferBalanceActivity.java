/*
 * Moves money between the account balance and the deposit. The direction is fixed by the
 * "transferUseableCash" extra: true sets the screen up for balance to deposit, false for deposit
 * to balance. onCreate sets the title, label and hint for that direction, wires the cancel and
 * confirm listeners and shows the current figures through refreshBalances. transferToInsure and
 * transferToBalance post the user id and the entered amount to separate endpoints, each with its
 * own callback.
 */
package com.dalmevex.art.business.account;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;

/**
 * 余额与保证金互转 页面类
 */
public class TransferBalanceActivity extends ArtCommonActivity {

    private TextView labelView;
    private TextView useableCashView;
    EditText amountInput;
    private TextView balanceView;

    /**
     * Direction of the transfer, read once from the intent; it is false when the extra is missing.
     */
    boolean transferUseableCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferbalance);
        labelView = (TextView) findViewById(R.id.tvLabel);

        amountInput = (EditText) findViewById(R.id.etInput);
        // The plain number input type allows digits only, so amounts are entered as whole numbers.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        balanceView = (TextView) findViewById(R.id.tvBalance);
        useableCashView = (TextView) findViewById(R.id.tvUseableCash);

        transferUseableCash = this.getIntent().getBooleanExtra("transferUseableCash", false);
        if (transferUseableCash) {
            setTitleText("余额转保证金");
            labelView.setText("转入金额");
            amountInput.setHint("请输入转入金额");
        } else {
            setTitleText("保证金转余额");
            labelView.setText("转出金额");
            amountInput.setHint("请输入转出金额");
        }

        View cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new TransferCloseListener(this));

        View submitButton = findViewById(R.id.btnConfirm);
        submitButton.setOnClickListener(new TransferSubmitListener(this));
        refreshBalances();
    }

    /**
     * Clears the amount field and shows both figures from UserInfoModel with two decimals and a ¥
     * prefix. The "#0.00" pattern keeps at least one integer digit and has no grouping: 1234.5
     * shows as ¥1234.50 and 0 as ¥0.00.
     */
    final void refreshBalances() {
        amountInput.setText("");
        DecimalFormat format = new DecimalFormat("#0.00");
        balanceView.setText("¥" + format.format(UserInfoModel.getInstance().getTotalAccount()));
        useableCashView.setText("¥" + format.format(UserInfoModel.getInstance().getUseableCash()));
    }

    /**
     * Hides any current loading indicator before showing the progress dialog; the amount is sent
     * trimmed, exactly as typed.
     */
    final void transferToInsure() {
        hideLoading();
        showProgressDialog("请稍候");
        SHttpTask task = new SHttpTask(this);
        task.setUrl("http://www.shop.example/app/balance2Insure");
        task.setMethod("POST");
        FormEntity postForm = new FormEntity("userId", UserInfoModel.getInstance().getId() + "", "money", amountInput
                .getText().toString().trim());
        task.setParams(postForm);
        task.setListener(new BalanceToDepositCallback(this));
        task.execute();
    }

    /**
     * Mirrors transferToInsure for the opposite direction, with DepositToBalanceCallback handling
     * the response.
     */
    final void transferToBalance() {
        hideLoading();
        showProgressDialog("请稍候");
        final SHttpTask task = new SHttpTask(this);
        task.setMethod("POST");
        task.setUrl("http://www.shop.example/app/insure2Balance");
        FormEntity from = new FormEntity("userId", UserInfoModel.getInstance().getId() + "", "money", amountInput
                .getText().toString().trim());

        task.setParams(from);
        task.setListener(new DepositToBalanceCallback(this));
        task.execute();
    }
}
