/*
 * Reloads the goods entity when the share call reports success; no other share outcome is handled
 * here.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.lib.ShareListener;

class ReloadCallback implements ShareListener {
    final HomeMallDetailActivity activity;

    ReloadCallback(HomeMallDetailActivity hmda) {
        activity = hmda;
    }

    @Override
    public void onSuccess() {
        activity.loadGoodsEntity();
    }
}
