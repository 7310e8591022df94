package com.dalmevex.art.business.art;

import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.data.ArtsModel;

class ArtItemClickListener implements AdapterView.OnItemClickListener{

	final ArtListView artList;
	
	ArtItemClickListener(ArtListView artList){
		this.artList = artList;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	     // Positions map straight onto arts because this list has no header views.
	     artList.selectListener.onArtSelected((ArtsModel) artList.arts.get(position));
	}

}
