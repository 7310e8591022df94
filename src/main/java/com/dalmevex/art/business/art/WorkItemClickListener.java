/*
 * Stores the artist id as a string in ArtConfig.currentArtsId. It then opens the home view pager
 * at the tapped position, passing the current page and the ids taken from goodsList.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.core.util.ArtConfig;
import com.dalmevex.art.navigation.IntentHelper;

class WorkItemClickListener implements AdapterView.OnItemClickListener {
	final ArtWorkDetailActivity activity;

	WorkItemClickListener(ArtWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArtConfig.currentArtsId = activity.artsId + "";
		IntentHelper.openHomeViewPage(activity, activity.currentPage, position,
				IntentHelper.getGoodsIds(activity.goodsList), false, true, 3);
	}
}
