/*
 * On tap, records an analytics event whose id comes from the umeng_onclick_6 string resource, then
 * opens the store list using the fragment's context.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.navigation.IntentHelper;

class TrackedClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    TrackedClickListener(DiscoverFragment df) {
        fragment = df;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.context, fragment.context.getResources().getString(R.string.umeng_onclick_6));
        IntentHelper.openStoreList(fragment.context);
    }

}
