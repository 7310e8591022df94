/*
 * Opens the add-address screen for a result from the address picker, unless ten or more addresses
 * are already loaded, in which case a long toast is shown instead.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddAddressOpenClickListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    AddAddressOpenClickListener(SelectAddressActivity selectaddressactivity) {
        activity = selectaddressactivity;
    }

    @Override
    public void onClick(View view) {
        // While addresses is still null a click does nothing; a size of 9 opens the form, and a
        // size of 10 shows the toast.
        if(activity.addresses != null)
            if(activity.addresses.size() >= 10)
            {
                Toast.makeText(activity, "\u6700\u591A\u6DFB\u52A010\u6761\u6536\u8D27\u4EBA\u4FE1\u606F", Toast.LENGTH_LONG).show();
            } else
            {
                Intent intent = new Intent(activity, AddAddressActivity.class);
                activity.startActivityForResult(intent, 1001);
            }
    }
}
