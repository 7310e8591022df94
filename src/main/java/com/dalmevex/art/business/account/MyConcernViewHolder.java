/*
 * Holds one row's five child views, looked up once at inflation and reused when MyConcernAdapter
 * recycles the row.
 */
package com.dalmevex.art.business.account;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

 class MyConcernViewHolder {

	TextView title;
	TextView price;
	ImageView image;
	Button statusButton;
	Button deleteButton;
	
	final MyConcernAdapter adapter;

	MyConcernViewHolder(MyConcernAdapter adapter) {
		this.adapter = adapter;
	}
}
