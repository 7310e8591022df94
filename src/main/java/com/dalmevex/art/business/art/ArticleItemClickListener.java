/*
 * Opens the detail screen for a tapped art-station entry of type 0 and passes the entry as a
 * serializable extra. Entries of other types do nothing.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.data.ArtsIndexModel;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {

	final ArtIndexFragment fragment;
	
	ArticleItemClickListener(ArtIndexFragment fragment){
		this.fragment = fragment;
	}
	
	//跳转到APP文章详情
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is used directly as the index into items.
		ArtsIndexModel response = fragment.items.get(position);
		if (response.getType() == 0) {
			 // An analytics click event is logged before the detail screen opens.
			 MobclickAgent.onEvent(fragment.context6, fragment.context6.getResources().getString(R.string.umeng_onclick_7));
			Intent intent = new Intent(fragment.getActivity(), ArtNewDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.dalmevex.art.bussiness.art", response);
			intent.putExtras(bundle);
			// Started with request code 888. The fragment's onActivityResult only passes the
			// result on to super.
			fragment.startActivityForResult(intent, 888);
		}
	}

}
