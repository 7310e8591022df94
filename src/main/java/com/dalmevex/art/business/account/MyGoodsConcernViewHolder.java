/*
 * Holds one goods row's five child views, found once at inflation and reused when
 * MyGoodsConcernAdapter recycles the row.
 */
package com.dalmevex.art.business.account;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

 class MyGoodsConcernViewHolder {

	TextView title;
	TextView price;
	ImageView image;
	Button statusButton;
	Button deleteButton;
	
	final MyGoodsConcernAdapter adapter;

	MyGoodsConcernViewHolder(MyGoodsConcernAdapter adapter) {
		this.adapter = adapter;
	}
}
