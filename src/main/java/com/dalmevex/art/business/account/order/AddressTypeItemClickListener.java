/*
 * Returns the tapped address to the calling screen and closes this one. The activity's addressList
 * item at the clicked position goes into a Bundle under "data", and that Bundle goes into the
 * result Intent under "data".
 */
package com.dalmevex.art.business.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AddressTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressTypeActivity activity;

    AddressTypeItemClickListener(SelectAddressTypeActivity selectAddressTypeActivity) {
        activity = selectAddressTypeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) activity.addressList.get(i));
        intent.putExtra("data", bundle);
        // selectStatus 0 to 3 maps to result codes 101 to 104; for example, 2 gives 103. Any other
        // value sets no result before finish.
        switch (activity.selectStatus) {
            case 0:
                activity.setResult(101, intent);
                break;
            case 1:
                activity.setResult(102, intent);
                break;
            case 2:
                activity.setResult(103, intent);
                break;
            case 3:
                activity.setResult(104, intent);
                break;
        }
        activity.finish();
    }
}
