/*
 * Passes a tapped row of an ArtListView to its selection listener, using the entry of arts at the
 * same position.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.widget.AdapterView;


class ArtItemClickListener implements AdapterView.OnItemClickListener{

	final ArtListView artList;
	
	ArtItemClickListener(ArtListView artList){
		this.artList = artList;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	     artList.selectListener.onArtSelected(artList.arts.get(position));
	}

}
