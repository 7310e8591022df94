/*
 * Dialog button handler that leaves the fill-order screen. With two or more orders, it finishes
 * with result code 999. With one order, it opens that order's auction detail with orderStatus 3
 * and then finishes.
 */
package com.dalmevex.art.business.account.auction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

class FillOrderDialogClickListener implements DialogInterface.OnClickListener{
    final FillOrderActivity activity;

    FillOrderDialogClickListener(FillOrderActivity fillOrderActivity) {
        activity = fillOrderActivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(activity.orders.size() >= 2)
        {
            activity.setResult(999);
            activity.finish();
        } else
        {
            // This path needs at least one order; the single order travels serialized in a bundle
            // under data.
            android.content.Intent intent = new Intent(activity, MyAuctionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) activity.orders.get(0));
            intent.putExtra("data", bundle);
            intent.putExtra("orderStatus", 3);
            activity.startActivity(intent);
            activity.finish();
            return;
        }

    }
}
