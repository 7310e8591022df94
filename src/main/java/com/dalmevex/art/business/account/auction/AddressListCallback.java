/*
 * Handles the address-list request for the picker. On failure it shows an error text with
 * tap-to-retry. On success it stores the list on the activity, caches the first address flagged as
 * default app-wide, and installs a new AddressListAdapter.
 */
package com.dalmevex.art.business.account.auction;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.AddressModel;

import java.util.List;

class AddressListCallback implements  TaskListener {

	final SelectAddressActivity activity;

	AddressListCallback(SelectAddressActivity selectaddressactivity) {
        activity = selectaddressactivity;
    }

	@Override
	public void onTaskFailed(Task task) {
        activity.showContent();
        activity.showEmptyText("\u51FA\u9519\u4E86\uFF0C\u8BF7\u70B9\u51FB\u5C4F\u5E55\u91CD\u8BD5");
        activity.emptyContainer.setOnClickListener(new AddressRetryClickListener(this));
    }

	@Override
	public void onTaskFinished(Task task) {
        activity.showContent();
        activity.addresses = (List)task.getResult();
        // The cached default is cleared first, so no stale default survives when no entry has
        // isDefault equal to "1"; the break keeps the first match.
        ArtApplication.getInstance().setDefaultAddress(null);
        for(AddressModel addressmodel : activity.addresses) {
            if(addressmodel.getIsDefault().equals("1"))
            {
                ArtApplication.getInstance().setDefaultAddress(addressmodel);
                break;
            }
        }

        activity.listView.setAdapter(new AddressListAdapter(activity, activity, activity.addresses, new SelectAddressHandler(activity)));
    }
}
