/*
 * Handles the add-to-cart reply. Status code 0 marks the fragment's item as in the cart and, when
 * openAfterAdd is set, opens the order page with the loaded detail and goods id. A failed task
 * shows the content view again, and any other status changes nothing.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.navigation.IntentHelper;

class CartTaskListener implements TaskListener {

        private final boolean openAfterAdd;
        final MallDetailFragment owner;

        CartTaskListener(MallDetailFragment owner, boolean openAfterAdd) {
            this.owner = owner;
            this.openAfterAdd = openAfterAdd;
        }

        @Override
        public void onTaskFailed(Task task) {
            owner.showContent();
        }

        @Override
        public void onTaskFinished(Task task) {
            if (((SHttpTask) task).getStatusCode2() == 0) {
                owner.inCart = true;
                if (openAfterAdd)
                    IntentHelper.openShoppingOrder(owner.activity, owner.detail, owner.goodsId);
            }
        }

    }
