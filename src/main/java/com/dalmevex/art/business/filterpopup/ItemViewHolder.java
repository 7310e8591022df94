/*
 * Per-row holder stored as the row view's tag, which lets CategoryViewFactory recognise its own
 * views when recycling.
 */
package com.dalmevex.art.business.filterpopup;

import android.widget.TextView;

class ItemViewHolder {
    TextView nameText;//名字
    final FilterListPopup popup;

    ItemViewHolder(FilterListPopup popup) {
        this.popup = popup;
    }
}
