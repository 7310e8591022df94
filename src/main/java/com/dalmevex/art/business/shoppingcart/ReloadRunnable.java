/*
 * Posts message 2 to the activity's handler, which clears the selection and reloads the first page
 * on the main thread.
 */
package com.dalmevex.art.business.shoppingcart;

class ReloadRunnable implements Runnable {

    final ShopingCartRefresher refresher;

    ReloadRunnable(ShopingCartRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.activity.handler.sendEmptyMessage(2);
    }
}
