package com.dalmevex.art.common;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

/**
 * A ListActivity on BaseActivity: the content view holds a ListView with id android.R.id.list,
 * whose item clicks go to onListItemClick.
 */
public class BaseListActivity extends BaseActivity {

	protected ListView listView;

	private Handler handler = new Handler();

	private Runnable requestFocus = new ListFocusRunnable(this);

	/**
	 * Called when an item of the list is clicked; empty by default.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		handler.post(requestFocus);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(requestFocus);
		super.onDestroy();
	}
}
