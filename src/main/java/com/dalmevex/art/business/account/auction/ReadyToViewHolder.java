/*
 * Holds the row widgets that ReadyToAdapter finds once per inflated row and keeps in the row's tag
 * for reuse.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.ImageView;
import android.widget.TextView;

class ReadyToViewHolder {
    ImageView picture;
    TextView price;
    TextView time;
    final ReadyToAdapter adapter;
    TextView orderId;

    ReadyToViewHolder(ReadyToAdapter adapter) {
        this.adapter = adapter;
    }
}
