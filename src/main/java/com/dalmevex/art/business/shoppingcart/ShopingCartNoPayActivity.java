/*
 * Shows the user's unpaid cart as a paged list with item checkboxes, a select-all row and a total
 * of the selected prices. onResume rebuilds cartList and selectedList and loads page 1. The
 * adapter asks for later pages as its last row is drawn, and pull-to-refresh reloads through the
 * handler. The package's listener, callback and handler classes change cartList, selectedList,
 * totalPrice and the flags directly, then call updateTotal or notifyDataSetChanged. On back, the
 * goods ids deleted while selected are returned to the caller.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.RTPullListView;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.OrderCartModel;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopingCartNoPayActivity extends ArtCommonActivity {
    protected List<OrderCartModel> cartList;

    /**
     * page is the next page number to request; LoadCartCallback increments it after each nonempty
     * page.
     */
    protected int page;
    protected RTPullListView listView;
    protected View footerView;

    ShopingCartNoPayAdapter adapter;
    CheckBox checkAll;
    private TextView totalAmountView;
    private LinearLayout checkLayout;
    private Button payButton;
    float totalPrice = 0.0f;
    List<OrderCartModel> selectedList;
    /**
     * Goods ids deleted while selected; onBackPressed returns them under "listRemove" with result
     * code 1000.
     */
    ArrayList<String> removedIds = new ArrayList<String>();

    Handler handler = new ShopingCartNoPayHandler(this);
    /**
     * reachedEnd stops the adapter from requesting further pages. loading keeps loadCart from
     * sending a second request while one is running.
     */
    boolean reachedEnd;
    boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fagment_shopingcart);
        setTitleText("购物车");

        listView = (RTPullListView) findViewById(R.id.listView);
        totalAmountView = (TextView) findViewById(R.id.tvTotalAmount);
        payButton = (Button) findViewById(R.id.btnConfirm);
        checkAll = (CheckBox) findViewById(R.id.cbOrder);
        checkLayout = (LinearLayout) findViewById(R.id.line_check);
        listView.setonRefreshListener(new ShopingCartRefresher(this));
        payButton.setOnClickListener(new ConfirmClickListener(this));
        checkLayout.setOnClickListener(new CheckAllClickListener(this));

        adapter = new ShopingCartNoPayAdapter(this,this);

        footerView = LayoutInflater.from(ShopingCartNoPayActivity.this).inflate(R.layout.loading_item, null);
        listView.addFooterView(footerView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lists are replaced on every resume, so selections and loaded pages do not carry
        // over from an earlier visit.
        selectedList = new ArrayList<OrderCartModel>();
        page = 1;
        reachedEnd = false;
        cartList = new ArrayList<OrderCartModel>();
        listView.setAdapter(adapter);
        reloadCart();
        checkAll.setChecked(false);
        totalPrice = 0.0f;
        updateTotal();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    final void selectAll() {
        /**
         * 购物车中含有已售罄商品时不能全选
         */
        if (!hasSoldOutGoods()) {
            selectedList.clear();
            selectedList.addAll(cartList);
            adapter.notifyDataSetChanged();
            totalPrice = 0;
            // The total is summed from scratch, so prices 12.5 and 30 give 42.5.
            for (int i = 0; i < selectedList.size(); i++) {
                totalPrice += selectedList.get(i).getGoodsPrice();// 算出价格
            }

            updateTotal();
            checkAll.setChecked(true);
        } else {
            Toast.makeText(ShopingCartNoPayActivity.this, "选择中含有已售罄商品，请删除已售罄商品", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns true if any item has status "2" or "3", the statuses the row shows as sold out. The
     * loop scans every item.
     */
    private boolean hasSoldOutGoods() {
        boolean go = false;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getStatus().equals("2")) {
                go = true;
            } else if (cartList.get(i).getStatus().equals("3")) {
                go = true;
            }
        }
        return go;
    }

    private void reloadCart() {
        page = 1;
        cartList.clear();
        loadCart(true, false);
    }

    protected SHttpTask createCartTask() {
        SHttpTask task = new SHttpTask(this);
        task.setResultClass(OrderCartModel.class);
        task.setUrl("http://www.shop.example/app/myGoodsCart?userId=" + UserInfoModel.getInstance().getId());
        return task;
    }

    public void showLoading(boolean isShow) {
        if (isShow)
            super.showLoading();
    }

    /**
     * clearBeforeLoad empties cartList only when the new page arrives, so the old rows stay
     * visible during the request. isShowLoading is also passed as the callback's select-all flag,
     * so a load started by reloadCart ends with selectAll.
     */
    protected void loadCart(boolean isShowLoading, final boolean clearBeforeLoad) {

        final SHttpTask task = createCartTask();
        if (task != null) {
            showLoading(isShowLoading);
            String url = task.getUrl();
            System.out.println("购物车列表:" + url);
            task.setCachePolicy(RequestMode.DISABLE);
            task.setUrl(url);
            // the second flag selects all items once the list has loaded
            task.setListener(new LoadCartCallback(this, clearBeforeLoad, isShowLoading));
            // If a load is already running, the task is built and the indicator shown but nothing
            // is sent. The running request's callback clears the flag.
            if (!loading) {
                loading = true;
                task.execute();
            }
        }

    }

    public String getEmptyText() {
        return "暂无订单信息";
    }

    /**
     * Formats with two decimals, so 3.5 shows as "￥3.50", and enables the pay button only while
     * something is selected.
     */
    protected void updateTotal() {
        DecimalFormat df = new DecimalFormat("#0.00");
        totalAmountView.setText("￥" + df.format(totalPrice));
        payButton.setEnabled(selectedList.size() > 0);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("listRemove", removedIds);
        intent.putExtras(bundle);
        this.setResult(1000, intent);
        finish();
    }

    /**
     * The delete URL is set only for a logged-in user. The task runs either way, and
     * DeleteCartCallback applies the result.
     */
    void removeFromCart(final OrderCartModel model, final float price) {
        SHttpTask task = new SHttpTask(this);
        if (UserInfoModel.getInstance().isLogin()) {
            task.setUrl("http://www.shop.example/app/deleteCartByIds?userId=" + UserInfoModel.getInstance().getId()
                    + "&ids=" + model.getGoodsId());
            System.out.println("删除购物车信息:" + task.getUrl());
        }

        task.setListener(new DeleteCartCallback(this, model));
        task.execute();
    }

}
