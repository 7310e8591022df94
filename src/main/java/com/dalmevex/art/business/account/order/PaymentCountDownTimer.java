/*
 * Counts down to an order's payment deadline for one row. Each tick rewrites the given TextView
 * with the remaining time, which CommonUtils.formatRemainingWhite computes from endDate rather
 * than from the tick's millisUntilFinished. When the timer finishes, it clears the text.
 */
package com.dalmevex.art.business.account.order;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dalmevex.art.common.CommonUtils;

import java.util.Date;

class PaymentCountDownTimer extends CountDownTimer
{
    final OrderNoPayAdapter adapter;


    public PaymentCountDownTimer(OrderNoPayAdapter orderNoPayAdapter, long millisInFuture, long countDownInterval,Date _endDate,TextView _timerView) {
        super(millisInFuture, countDownInterval);
        this.adapter = orderNoPayAdapter;
        endDate = _endDate;
        timeView = _timerView;
    }

    private Date endDate;

    private TextView timeView;

    @Override
    public void onFinish() {
        timeView.setText("");
    }

    @Override
    public void onTick(long l) {
        timeView.setText("剩余付款时间：" + CommonUtils.formatRemainingWhite(endDate));
    }
}
