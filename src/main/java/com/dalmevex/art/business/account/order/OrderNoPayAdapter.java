/*
 * Binds unpaid orders into rows that show a thumbnail, order number, amount and a live payment
 * countdown. Each row's views sit in an OrderNoPayViewHolder kept as the view's tag. The holder
 * also owns the row's PaymentCountDownTimer, so the same row never has two timers writing to its
 * time text. The pay button and the row area get fresh listeners on every bind, so they act on the
 * order now shown.
 */
package com.dalmevex.art.business.account.order;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.data.OrderModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 待付款订单
 */
class OrderNoPayAdapter extends UserListCommonAdapter
{
    final OrderNoPayActivity activity7;

    public OrderNoPayAdapter(OrderNoPayActivity orderNoPayActivity,Context context) {
        super(orderNoPayActivity,context);
        activity7  = orderNoPayActivity;
    }

    private OrderNoPayViewHolder currentHolder;

    @Override
    protected View getItemView(View convertView, Object item)
    {
        currentHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_no_pay, null);
            currentHolder = new OrderNoPayViewHolder(this);

            currentHolder.image = (ImageView) convertView.findViewById(R.id.ivPic);
            currentHolder.codeView = (TextView) convertView.findViewById(R.id.tvCode);
            currentHolder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
            currentHolder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            currentHolder.clickLayout = (LinearLayout) convertView.findViewById(R.id.clickLayout);
            currentHolder.payButton = (Button) convertView.findViewById(R.id.btnPay);
            convertView.setTag(currentHolder);
        }
        else
        {
            currentHolder = (OrderNoPayViewHolder) convertView.getTag();
        }
        final OrderModel model = (OrderModel) item;

        // Only the first package's first goods picture is loaded, with ".100x100" appended to its
        // URL. With no packages, the image view is left alone and a recycled row keeps its
        // previous picture.
        if(model.getGoodsPackageModels() != null && model.getGoodsPackageModels().size() > 0)
        {
            ImageLoader.getInstance().displayImage(model.getGoodsPackageModels().get(0).getGoodsInfoModels().get(0).getPictureUrl() + ".100x100" ,currentHolder.image,ArtApplication.getArgbDisplayOptions());
        }


        String priceString = "订单金额:"+ "¥" + new DecimalFormat("#0.00").format(model.getGoodsOrdersEntity().getCopeAmount());
        currentHolder.priceView.setText(Html.fromHtml(priceString));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //订单有效时间
        Date endDate = null;
        PaymentCountDownTimer tempTimer;
        // Stop the countdown of the order this recycled row showed before; otherwise it would keep
        // writing the old order's time into this timeView.
        if (currentHolder.timer != null) {
            currentHolder.timer.cancel();
        }
        try {
            // LimitPayDate must match yyyy-MM-dd HH:mm:ss. On a ParseException the time text is
            // cleared and the row gets no timer.
            endDate = sdf.parse(model.getGoodsOrdersEntity().getLimitPayDate());
            currentHolder.timeView.setText("剩余付款时间：" + CommonUtils.formatRemainingWhite(endDate));
            GregorianCalendar startGC = new GregorianCalendar();
            GregorianCalendar endGC = new GregorianCalendar();
            startGC.setTime(endDate);

            endGC.setTime(new Date());
            // The duration is deadline minus now in milliseconds, ticking every 1000 ms: startGC
            // carries the deadline and endGC the current time. For example, a deadline 90 seconds
            // away gives 90000.
            tempTimer = new PaymentCountDownTimer(this,startGC.getTimeInMillis() - endGC.getTimeInMillis(), 1000, endDate, currentHolder.timeView);
        } catch (ParseException e) {
            e.printStackTrace();
            currentHolder.timeView.setText("");
            tempTimer = null;
        }
        currentHolder.timer = tempTimer;

        if(tempTimer != null)
        {
            // When formatRemainingWhite gives null for the deadline, the new timer is cancelled
            // without starting. Otherwise it starts and its ticks rewrite the text each second.
            if(CommonUtils.formatRemainingWhite(endDate) == null)
            {
                tempTimer.cancel();
            }else
            {
                tempTimer.start();
            }
        }

        currentHolder.codeView.setText("订单编号:"+model.getGoodsOrdersEntity().getId());

        currentHolder.payButton.setOnClickListener(new PayClickListener(this,model));

        currentHolder.clickLayout.setOnClickListener(new ItemClickListener(this,model));


        return convertView;
    }
}
