/*
 * List adapter that renders items through a ViewProvider. When an empty view is set and the list
 * is empty, it reports a single row that shows that view instead.
 */
package com.dalmevex.art;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmevex.art.core.intf.ViewProvider;

import java.util.List;

public class EmptyViewListAdapter extends BaseAdapter {
    private List<?> items;
    private View emptyView;
    private ViewProvider itemViewProvider;
    private Context context;

    public EmptyViewListAdapter(Context context, List<?> items, ViewProvider itemViewProvider) {

        this.context = context;
        this.items = items;
        this.itemViewProvider = itemViewProvider;
    }

    /**
     * True only when emptyView is non-null and items is empty. The list's size is read on every
     * call.
     */
    private boolean shouldShowEmptyView() {
        return emptyView != null && items.size() == 0;
    }

    @Override
    public int getCount() {
        // For example, 0 items with an empty view gives 1 row, and 0 items without one gives 0
        // rows.
        return shouldShowEmptyView() ? 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return shouldShowEmptyView() ? emptyView : itemViewProvider.getView(position, convertView, parent,
                getItem(position));
    }


}
