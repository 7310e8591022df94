/*
 * Delegates a click on the footer to the owning XListView's loadMore method.
 */
package com.dalmevex.lib;

import android.view.View;

final class XListViewFooterClickListener implements View.OnClickListener {
    final XListView listView;

    XListViewFooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.loadMore();
    }
}
