/*
 * Captures the header's laid-out height into listView.headerHeight on the first global layout,
 * then detaches, since the callback would otherwise fire on every layout pass.
 */
package com.dalmevex.lib;

import android.view.ViewTreeObserver;

/**
 * 初始化xList布局后的header高度
 */
final class XListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    XListViewHeightListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.header.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
