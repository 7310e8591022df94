/*
 * Removes the photo on the current pager page from PhotoSelection and from the pager. When it is
 * the last page, it clears the selection, zeroes selectedCount and closes the activity instead.
 */
package com.dalmevex.photo.activity;

import android.view.View;

import com.dalmevex.photo.util.PhotoSelection;

final class PhotoDeleteClickListener implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoDeleteClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pageViews.size() == 1) {
            PhotoSelection.selectedItems.clear();
            PhotoSelection.selectedCount = 0;
            activity.finish();
        } else {
            // currentPosition indexes both selectedItems and pageViews, so the two lists must
            // stay in the same order.
            PhotoSelection.selectedItems.remove(activity.currentPosition);
            PhotoSelection.selectedCount--;
            activity.container.removeAllViews();
            activity.pageViews.remove(activity.currentPosition);

            activity.pagerAdapter.setViews(activity.pageViews);
            // PhotoPagerAdapter answers POSITION_NONE for every page, so this call makes the pager
            // rebuild its pages from the shortened list. For example, with pages A, B, C and
            // currentPosition 1, both lists become A, C.
            activity.pagerAdapter.notifyDataSetChanged();

        }
    }
}
