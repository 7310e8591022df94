/*
 * Reports the result of a delete request with a toast. After a server status of 0, it also drops
 * the cached default address if that was the deleted one, then asks the picker to reload.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.Toast;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class DeleteAddressCallback implements TaskListener {

    final AddressListAdapter adapter;
    /**
     * Despite its name, this holds the deleted address id, and that id is compared with the
     * default address id.
     */
    private final int position;

    DeleteAddressCallback(AddressListAdapter addresslistadapter, int i) {
        adapter = addresslistadapter;
        position = i;
    }

    @Override
    public void onTaskFailed(Task task) {
        Toast.makeText(adapter.context, "\u5220\u9664\u6536\u8D27\u4EBA\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskFinished(Task task) {
        // A nonzero status, like a failed task, only shows the failure toast and leaves the list
        // as it is.
        if(((SHttpTask)task).getStatusCode2() == 0)
        {
            Toast.makeText(adapter.context, "\u5220\u9664\u6536\u8D27\u4EBA\u4FE1\u606F\u6210\u529F", Toast.LENGTH_SHORT).show();
            if(ArtApplication.getInstance().getDefaultAddress() != null
                    && position == ArtApplication.getInstance().getDefaultAddress().getId())
                ArtApplication.getInstance().setDefaultAddress(null);
            // ask the activity to reload the address list
            adapter.handler.sendEmptyMessage(100);
        } else
        {
            Toast.makeText(adapter.context, "\u5220\u9664\u6536\u8D27\u4EBA\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }
    }
}
