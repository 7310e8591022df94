/*
 * After a successful share, calls the fragment's requestDetail, which sends the goods id to the
 * server.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.lib.ShareListener;

class ShareCallback implements ShareListener {

        final MallDetailFragment owner;

        ShareCallback(MallDetailFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess() {
            owner.requestDetail();
        }

    }
