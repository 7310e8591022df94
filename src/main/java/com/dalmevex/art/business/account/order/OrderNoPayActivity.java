/*
 * Lists the current user's unpaid orders in the shared user list screen. It supplies the adapter,
 * the request with orderType=1 and the user id, and the empty-state text, while the inherited page
 * and loadData handle loading. onResume resets to page 1 and reloads each time the screen comes
 * back, so orders paid or cancelled elsewhere drop out of the list.
 */
package com.dalmevex.art.business.account.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.ArtUserListCommonActivity;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.OrderModel;
import com.dalmevex.art.data.UserInfoModel;

public class OrderNoPayActivity extends ArtUserListCommonActivity {

    private UserListCommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("待支付");
        adapter = new OrderNoPayAdapter(this, this);
        listView.setAdapter(adapter);
        Button btn = (Button)findViewById(R.id.btnConfirm);
        // The shared layout's confirm button has no role in this list, so it is hidden.
        btn.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadData(true);
    }


    @Override
    protected SHttpTask createTask() {
        SHttpTask task = new SHttpTask(this);
        task.setTargetClass(OrderModel.class);
        task.setUrl("http://www.shop.example/app/findMyOrderInfo?orderType=1&userId="
                + UserInfoModel.getInstance().getId());
        return task;
    }

    @Override
    protected UserListCommonAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected String getEmptyText() {
        return "未查询到待支付订单,点击屏幕重试";
    }
}
