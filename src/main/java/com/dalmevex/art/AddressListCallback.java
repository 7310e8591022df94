/*
 * Listener for the address-list request sent by ArtApplication.fetchAddressList. It picks the
 * default address out of the returned list and stores it in ArtApplication.defaultAddress. It
 * clears that field on failure, on a nonzero status or on a null result.
 */
package com.dalmevex.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;

import java.util.List;

class AddressListCallback implements TaskListener {

    final ArtApplication application;

    AddressListCallback(ArtApplication application) {
        this.application = application;
    }

    @Override
    public void onTaskFailed(Task task) {
        application.defaultAddress = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskFinished(Task task) {

        try {
            // The cast assumes an SHttpTask. The result is read as a List<AddressModel> because
            // fetchAddressList sets AddressModel as the target class. Any exception, such as a
            // null isDefault, is only printed, and defaultAddress keeps whatever was last
            // assigned.
            if (((SHttpTask) task).getStatusCode2() == 0 && task.getResult() != null) {

                List<AddressModel> addressList = (List<AddressModel>) task.getResult();
                // Cleared first so that an empty list, or one with no entry marked "1", leaves no
                // stale default. The first match wins.
                application.defaultAddress = null;
                for (AddressModel address : addressList) {
                    if (address.getIsDefault().equals("1")) { // "1"是默认地址，"0"不是
                        application.defaultAddress = address;
                        break;
                    }
                }
                return;
            }

            application.defaultAddress = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
