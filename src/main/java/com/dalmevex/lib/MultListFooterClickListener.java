/*
 * Turns any click on the view it is attached to into a load-more request on the owning
 * XMultListView.
 */
package com.dalmevex.lib;

import android.view.View;

final class MultListFooterClickListener implements View.OnClickListener {
    final XMultListView listView;

    MultListFooterClickListener(XMultListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.loadMore();
    }
}
