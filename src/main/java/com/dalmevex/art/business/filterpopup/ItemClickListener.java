/*
 * Handles a tap on a tag row. It builds pendingArgs with the tag name and a search_type code for
 * the active FilterType, and marks only the tapped entry as checked in that type's category list.
 * It then starts the popup's exit and calls callback.close. CategoryViewFactory uses the check
 * flags to pick text colours the next time the list is shown.
 */
package com.dalmevex.art.business.filterpopup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final FilterListPopup popup;

    ItemClickListener(FilterListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.pendingArgs = new Bundle();
        // showFilter sets filterType before the list appears. search_type is 1 for TYPE_SIZE, 2
        // for TYPE_PRICE, 3 for TYPE_THEME and 4 for TYPE_STYLE.
        switch (popup.filterType) {
            case TYPE_SIZE:
                popup.pendingArgs.putString("tagName", popup.items.get(position).getName());
                popup.pendingArgs.putInt("search_type", 1);
                // position indexes items, which showFilter filled from this same list in the same
                // order, so the index picks the matching entry. Example: tapping row 2 of a
                // four-entry size list leaves the checks as false, false, true, false.
                for (int i = 0; i < popup.categories.getSize().size(); i++) {
                    if (i == position) {
                        popup.categories.getSize().get(i).setCheck(true);
                    } else {
                        popup.categories.getSize().get(i).setCheck(false);
                    }
                }
                break;
            case TYPE_PRICE:
                popup.pendingArgs.putString("tagName", popup.items.get(position).getName());
                popup.pendingArgs.putInt("search_type", 2);
                for (int i = 0; i < popup.categories.getPrice().size(); i++) {
                    if (i == position) {
                        popup.categories.getPrice().get(i).setCheck(true);
                    } else {
                        popup.categories.getPrice().get(i).setCheck(false);
                    }
                }
                break;
            case TYPE_THEME:
                popup.pendingArgs.putString("tagName", popup.items.get(position).getName());
                popup.pendingArgs.putInt("search_type", 3);
                for (int i = 0; i < popup.categories.getTheme().size(); i++) {
                    if (i == position) {
                        popup.categories.getTheme().get(i).setCheck(true);
                    } else {
                        popup.categories.getTheme().get(i).setCheck(false);
                    }
                }
                break;
            case TYPE_STYLE:
                popup.pendingArgs.putString("tagName", popup.items.get(position).getName());
                popup.pendingArgs.putInt("search_type", 4);
                for (int i = 0; i < popup.categories.getStyle().size(); i++) {
                    if (i == position) {
                        popup.categories.getStyle().get(i).setCheck(true);
                    } else {
                        popup.categories.getStyle().get(i).setCheck(false);
                    }
                }
                break;
            default:
                break;
        }

        // dismiss only starts the exit animation. So callback.close runs first, and callback.apply
        // receives pendingArgs when the animation ends.
        popup.dismiss();
        popup.callback.close();
    }

}
