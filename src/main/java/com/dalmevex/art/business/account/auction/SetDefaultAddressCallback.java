/*
 * Completes picking an address. When the default-address request returns status 0, the address is
 * cached as the app-wide default and returned to the caller under data inside a bundle with result
 * code 1010. The picker is then finished.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;

class SetDefaultAddressCallback implements TaskListener {

	final AddressListAdapter adapter;
    private final AddressModel address;

	SetDefaultAddressCallback(AddressListAdapter addresslistadapter, AddressModel addressmodel) {
        adapter = addresslistadapter;
        address = addressmodel;
    }

	/**
	 * Failure is silent: the picker stays open and the cached default is unchanged.
	 */
	@Override
	public void onTaskFailed(Task task) {
    }

	@Override
	public void onTaskFinished(Task task) {
        if(((SHttpTask)task).getStatusCode2() == 0)
        {
            ArtApplication.getInstance().setDefaultAddress(address);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", address);
            intent.putExtra("data", bundle);
            adapter.activity.setResult(1010, intent);
            adapter.activity.finish();
        }
    }
}
