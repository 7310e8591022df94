/*
 * Opens MyAuctionDetailActivity for the AuctionOrderModel tagged on the clicked row. The model is
 * put as a Serializable into a Bundle under "data", and that Bundle is added to the intent under
 * "data" too, with an orderStatus of 4 alongside.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevex.art.data.AuctionOrderModel;

class ReadyToAuctionDetailListener implements View.OnClickListener {
    final ReadyToAdapter adapter;

    ReadyToAuctionDetailListener(ReadyToAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        AuctionOrderModel orderModel = (AuctionOrderModel) view.getTag();
        Intent intent = new Intent(adapter.activity5, MyAuctionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", orderModel);
        intent.putExtra("data", bundle);
        intent.putExtra("orderStatus", 4);
        adapter.activity5.startActivity(intent);
    }
}
