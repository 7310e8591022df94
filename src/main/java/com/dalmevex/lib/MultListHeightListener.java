/*
 * Copies the header height into listView.headerHeight after layout, when getHeight no longer
 * returns 0, and removes itself so it runs only once.
 */
package com.dalmevex.lib;

import android.view.ViewTreeObserver;

final class MultListHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XMultListView listView;

    MultListHeightListener(XMultListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.header.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
