/*
 * Does the same as TrackedClickListener: it logs the umeng_onclick_6 analytics event through the
 * fragment's context and opens the store list.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.navigation.IntentHelper;

class TrackedClickListenerAlt implements View.OnClickListener {
    final DiscoverFragment fragment;

    TrackedClickListenerAlt(DiscoverFragment df) {
        fragment = df;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.context, fragment.context.getResources().getString(R.string.umeng_onclick_6));
        IntentHelper.openStoreList(fragment.context);
    }

}
