/*
 * Reacts to pull-to-refresh by starting a thread that only posts message 2, so the reload itself
 * runs on the activity's handler.
 */
package com.dalmevex.art.business.shoppingcart;

import com.dalmevex.art.common.ActionCallback;

class ShopingCartRefresher implements ActionCallback {

    final ShopingCartNoPayActivity activity;

    ShopingCartRefresher(ShopingCartNoPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAction() {
        new Thread(new ReloadRunnable(this)).start();
    }
}
