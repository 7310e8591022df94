/*
 * Callback that receives the art item a user picked from an ArtListView.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.data.ArtsModel;

public interface ArtSelectListener {
	public void onArtSelected(ArtsModel item);
}
