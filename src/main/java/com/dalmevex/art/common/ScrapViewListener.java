/*
 * Notified by RecycleBin each time a view is added to a scrap pile for reuse.
 */
package com.dalmevex.art.common;

import android.view.View;

public interface ScrapViewListener {
	public void onScrapViewAdded(View view);
}
