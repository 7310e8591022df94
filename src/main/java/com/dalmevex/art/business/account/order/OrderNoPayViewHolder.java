package com.dalmevex.art.business.account.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * viewholder
 */
class OrderNoPayViewHolder {
    final OrderNoPayAdapter adapter;
    OrderNoPayViewHolder(OrderNoPayAdapter orderNoPayAdapter)
    {
        adapter=orderNoPayAdapter;
    }
    /**
     * Child views are found once when the row is inflated, then reused through the row's tag.
     */
    ImageView image;
    TextView codeView;
    TextView priceView;
    TextView timeView;
    LinearLayout clickLayout;
    Button payButton;
    /** The countdown writing to timeView; a recycled row cancels it before counting down its new order. */
    PaymentCountDownTimer timer;
}
