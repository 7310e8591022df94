/*
 * Caches one logistics row's marker, description and time views for reuse when LogisticInfoAdapter
 * rebinds a recycled row.
 */
package com.dalmevex.art.business.account.order;

import android.widget.ImageView;
import android.widget.TextView;

class LogisticInfoViewHolder
{
    ImageView colorView;
    TextView contentView;
    TextView timeView;
    final LogisticInfoAdapter adapter;

    LogisticInfoViewHolder(LogisticInfoAdapter logisticInfoAdapter)
    {
        adapter = logisticInfoAdapter;
    }
}
