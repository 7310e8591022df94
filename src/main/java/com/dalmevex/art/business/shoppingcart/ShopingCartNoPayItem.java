/*
 * A custom row layout for one cart item, inflated from item_shoping_cart_list. Its child views are
 * looked up once after inflation, then filled by setData each time the adapter binds a model. The
 * adapter also uses checkBox, orderLayout and deleteButton directly to attach listeners.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.OrderCartModel;

import java.text.DecimalFormat;

public class ShopingCartNoPayItem extends LinearLayout {

    /**
     * The model last bound by setData, returned by getData.
     */
    private OrderCartModel data;
    public RelativeLayout orderLayout;
    public LinearLayout checkLayout;

    ImageView pictureView;
    TextView titleView;
    TextView priceView;
    public CheckBox checkBox;
    Button deleteButton;

    ImageView soldOutView;


    public ShopingCartNoPayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderCartModel getData() {
        return data;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ArtTimerAction");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Children exist only after inflation finishes, so the lookups happen here, and setData must
     * not run before this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pictureView = (ImageView) findViewById(R.id.ivPic);
        titleView = (TextView) findViewById(R.id.tvTitle);
        priceView = (TextView) findViewById(R.id.tvPrice);
        checkBox = (CheckBox) findViewById(R.id.cbOrder);
        checkLayout = (LinearLayout) findViewById(R.id.checkLayout);
        orderLayout = (RelativeLayout) findViewById(R.id.layoutOrder);
        deleteButton = (Button) findViewById(R.id.btnDelete);
        soldOutView = (ImageView) findViewById(R.id.image_sold_out);
    }

    public void setData(OrderCartModel data) {
        this.data = data;
        ImageLoader.getInstance().displayImage(this.data.getPictureUrl() + ".100x100", pictureView,
                ArtApplication.getArgbDisplayOptions());

        // Prices show with two decimals, so 8 becomes "￥8.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        priceView.setText("￥" + df.format(this.data.getGoodsPrice()));
        titleView.setText(this.data.getGoodsName());

        // Statuses "2" and "3" both show the sold-out mark. Any other status, or null, hides it,
        // which also clears a mark left on a recycled row.
        if (data.getStatus() != null) {
            if (data.getStatus().equals("2")) {
                soldOutView.setVisibility(View.VISIBLE);
            } else if (data.getStatus().equals("3")) {
                soldOutView.setVisibility(View.VISIBLE);
            } else {
                soldOutView.setVisibility(View.GONE);
            }
        } else {
            soldOutView.setVisibility(View.GONE);
        }
    }
}
