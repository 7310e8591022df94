/*
 * Fills the detail screen's picture pager from a picture-list task and sets the page counter.
 */
package com.dalmevex.art.business.art;

import android.graphics.Color;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.ArtPicsModel;

import java.util.Collections;
import java.util.List;

class DetailPicsTaskListener implements TaskListener {

	final ArtDetailActivity activity;

	DetailPicsTaskListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFinished(Task t) {
		// Content is shown on both success and failure, before the result is checked.
		activity.showContent();
		activity.picList = (List<ArtPicsModel>) t.getResult();
		if (activity.picList != null) {
			// Reversed in place, so the pager and DetailPicClickListener, which reads the same
			// list, see the same order.
			Collections.reverse(activity.picList);
			for (ArtPicsModel pic : activity.picList) {
				ArtPicViewItem view = (ArtPicViewItem) activity
						.getLayoutInflater().inflate(R.layout.item_pic_view,
								null);
				view.setHandler(activity.helper);
				view.setImageUrl(new StringBuilder(String.valueOf(pic.getPictureUrl())).append(
						".560x446").toString());
				view.setOnClickListener(new DetailPicClickListener(this));
				activity.pager.addView(view);
			}
			// The counter starts at the first page, e.g. three pictures give "1/3"; a null result
			// adds no pages and leaves the counter as it was.
			activity.countView.setText("1/" + activity.picList.size());
			activity.countView.setTextColor(Color.RED);
		}
	}

	@Override
	public void onTaskFailed(Task task) {
		activity.showContent();
	}
}
