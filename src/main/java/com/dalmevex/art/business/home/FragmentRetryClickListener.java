/*
 * Retries the goods list load when the empty layout is tapped after a failure, reaching the
 * fragment through the handler that installed this listener.
 */
package com.dalmevex.art.business.home;

import android.view.View;

class FragmentRetryClickListener implements View.OnClickListener {
    final GoodsListResponseHandler handler;

    FragmentRetryClickListener(GoodsListResponseHandler glrh) {
        handler = glrh;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.loadData(true);
    }

}
