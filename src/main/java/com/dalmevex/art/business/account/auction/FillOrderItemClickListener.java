/*
 * Routes taps on the fill-order list by section type. The receiver section opens the address
 * picker with request code 1010. The payment section opens the logistics chooser with 1011 and
 * passes the current logistic. Other sections do nothing.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.business.account.order.SelectTransActivity;

class FillOrderItemClickListener implements AdapterView.OnItemClickListener {
    final FillOrderActivity activity;

    FillOrderItemClickListener(FillOrderActivity fillOrderActivity) {
        activity = fillOrderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The cast relies on the list's adapter returning a FillOrderSectionType from getItem, as
        // FillOrderAdapter does for every position.
        FillOrderSectionType fillordersectiontype = (FillOrderSectionType)activity.listView.getAdapter().getItem(i);
        if(fillordersectiontype == FillOrderSectionType.SectionTypeContact)
        {
            android.content.Intent intent = new Intent(activity, SelectAddressActivity.class);
            activity.startActivityForResult(intent, 1010);
        } else
        if(fillordersectiontype == FillOrderSectionType.SectionTypePayType)
        {
            android.content.Intent intent1 = new Intent(activity, SelectTransActivity.class);
            intent1.putExtra("data", activity.logistic);
            activity.startActivityForResult(intent1, 1011);
            return;
        }

    }
}
