/*
 * Task listener for the detail screen whose finish and failure callbacks both do nothing, so a
 * task using it changes no UI state.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

class DetailNoOpTaskListener implements TaskListener {

	final ArtDetailActivity activity;

	DetailNoOpTaskListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFinished(Task task) {
	}

	@Override
	public void onTaskFailed(Task task) {
	}
}
