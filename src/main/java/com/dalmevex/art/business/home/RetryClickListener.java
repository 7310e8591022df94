/*
 * Despite its name, a tap opens the auction history screen from the fragment's activity instead of
 * retrying a load.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

class RetryClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    RetryClickListener(DiscoverFragment df) {
        fragment = df;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openAuctionHistory(fragment.activity);
    }

}
