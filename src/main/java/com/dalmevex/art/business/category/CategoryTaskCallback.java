/*
 * Receives the category request's outcome for a CategoryFragment. On success it appends the result
 * to the fragment's shared list and refreshes the adapter; on failure it calls showContent.
 */
package com.dalmevex.art.business.category;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

import java.util.List;

class CategoryTaskCallback implements TaskListener {
	final CategoryFragment outer;

	CategoryTaskCallback(CategoryFragment outer) {

		this.outer = outer;
	}

	@Override
	public void onTaskFailed(Task task) {
		outer.showContent();
	}

	@Override
	public void onTaskFinished(Task task) {
		// The result is cast to a raw List and appended, so a second finished task adds rows
		// instead of replacing them.
		outer.categories.addAll((List) task.getResult());
		outer.adapter.notifyDataSetChanged();
	}

}
