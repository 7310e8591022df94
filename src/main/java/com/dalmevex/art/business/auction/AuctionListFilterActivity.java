/*
 * Lets the user pick at most one value per filter attribute for a category and status. onCreate
 * reads those extras, wires the clear and confirm buttons and requests the attribute list.
 * FilterTaskCallback then fills filterModels, selectionState and sectionAdapter, with one value
 * adapter per attribute and each starting with no values shown. applyFilter, the clear button and
 * the confirm button all read these three shared fields, so they work only after a successful
 * load.
 */
package com.dalmevex.art.business.auction;

import android.os.Bundle;
import android.widget.ListView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.SectionListAdapter;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.data.AuctionFilterModel;

import java.util.List;

public class AuctionListFilterActivity extends ArtCommonActivity {
	private String auctionCategory;
	private int auctionStatus;
	ListView listView;
	List<AuctionFilterModel> filterModels;
	SectionListAdapter sectionAdapter;
	AuctionFilterAdapter selectionState;
	private void loadFilterAttrs() {
		
		showLoading();

		SHttpTask task = new SHttpTask(this);
		// Category and status go into the path and query; the status is the current page index of
		// the auction list.
		task.setTag("http://www.auctionhouse.example/app/searAuctionSearchAttr/" + auctionCategory + "?status=" + auctionStatus);
		task.setCachePolicy(RequestMode.DISABLE);
		task.setTargetClass(AuctionFilterModel.class);
		task.setListener(new FilterTaskCallback(this));
		task.execute();
	}
	
	//展开选中属性的取值，收起其余属性
	void applyFilter(String attr, boolean hasSelected) {
		
		// Section adapters are looked up by exact name, while the loop matches attr
		// case-insensitively; attr must therefore be a section name.
		AuctionFilterValueAdapter cc = (AuctionFilterValueAdapter)sectionAdapter.getSectionAdapter(attr);
		// Expanding fills only the matching attribute's values and empties and collapses every
		// other attribute. Collapsing empties only attr's own list.
		if (hasSelected) {
			for (AuctionFilterModel model : filterModels) { 
				
				String name = model.getAttr().getName();
				if (name.equalsIgnoreCase(attr)== false) {
					
					AuctionFilterValueAdapter ad = (AuctionFilterValueAdapter)sectionAdapter.getSectionAdapter(name);
					ad.setValues(null);
					selectionState.collapseAttr(name);
				} else {
					
					cc.setValues(model.getValueList());
				}
			}
		} else {
			
			cc.setValues(null);
		}
		// Required so the sectioned list redraws after the value lists change.
		sectionAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		auctionCategory = getIntent().getStringExtra("auctionCategory");
        auctionStatus = getIntent().getIntExtra("auctionStatus", 0);
		
		setContentView(R.layout.activity_lots_list_filter);
		setTitleText("筛选");
		listView = (ListView)findViewById(R.id.listView);
		
		findViewById(R.id.btnClear).setOnClickListener(new FilterClearClickListener(this));
		findViewById(R.id.btnConfirm).setOnClickListener(new FilterConfirmClickListener(this));
		loadFilterAttrs();
	}

    
}
