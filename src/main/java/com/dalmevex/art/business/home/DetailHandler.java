/*
 * On any message, binds the fragment's loaded detail and refreshes the buy button. If detail is
 * null or the page is no longer active, it shows the "暂无商品详情" empty tips instead.
 */
package com.dalmevex.art.business.home;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {

        final  MallDetailFragment owner;

        DetailHandler(MallDetailFragment owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            if (owner.detail != null && owner.isActive) {
                owner.bindDetail(owner.detail);
                owner.updateBuyButton();
            } else {
                owner.showEmptyTips("暂无商品详情");
            }
        }
    }
