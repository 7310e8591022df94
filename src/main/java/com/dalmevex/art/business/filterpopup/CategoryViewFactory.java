/*
 * Builds each row of the filter list. It reuses a recycled view when one carries a holder, and
 * otherwise inflates item_search_list and tags it. It then sets the entry's name and a text colour
 * chosen by the entry's check flag.
 */
package com.dalmevex.art.business.filterpopup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.ViewProvider;
import com.dalmevex.art.data.SearchCategoriesList;

class CategoryViewFactory implements ViewProvider {
    final FilterListPopup popup;

    CategoryViewFactory(FilterListPopup popup) {
        this.popup = popup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, Object dataItem) {
        ItemViewHolder viewHolder;
        View contentView;

        // reuse the content view as possible
        boolean shouldCreateView = convertView == null || convertView.getTag() == null;
        if (shouldCreateView) {
            contentView = LayoutInflater.from(popup.host).inflate(R.layout.item_search_list, null, false);
            viewHolder = new ItemViewHolder(popup);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
            contentView = convertView;
        }

        // The text view is looked up again on every call, for new and reused rows alike.
        viewHolder.nameText = (TextView) contentView.findViewById(R.id.tv_name);

        // dataItem must be a SearchCategoriesList. The entry last tapped in ItemClickListener is
        // checked and gets bg_text_80af8a; every other entry gets bg_b5b5b5.
        if (((SearchCategoriesList) dataItem).isCheck()) {

            viewHolder.nameText.setTextColor(popup.host.getResources().getColor(R.color.bg_text_80af8a));
        }else {
            viewHolder.nameText.setTextColor(popup.host.getResources().getColor(R.color.bg_b5b5b5));

        }

        viewHolder.nameText.setText(((SearchCategoriesList) dataItem).getName());
        return contentView;
    }

}
