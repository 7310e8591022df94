/*
 * Adds deletion to the inherited image pager. A confirm dialog leads to removeCurrentImage, which
 * takes the current picture out of imageUrls, rebuilds the adapter and records the removed index
 * as a string. When the back key is pressed, the recorded indices go back under "deleteArray" with
 * result 101. Removing the last picture returns 999 and closes the screen instead.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dalmevex.art.R;
import com.dalmevex.art.business.auction.AuctionImagePagerActivity;
import com.dalmevex.art.business.auction.ImagePagerAdapter;
import com.dalmevex.art.common.ArtCustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ArtImagePagerActivity extends AuctionImagePagerActivity{
	
	private List<String> deletedPaths;
	/**
	 * The index is read after the list removal but before the new adapter is set, so each entry
	 * refers to the list as it was at that removal. The caller must apply the entries in order.
	 */
	final void removeCurrentImage() {
		imageUrls.remove(viewPager.getCurrentItem());
		viewPager.removeAllViews();
		deletedPaths.add(""+viewPager.getCurrentItem());
		pagerAdapter = new ImagePagerAdapter(this, imageUrls);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		// With no pictures left, result 999 tells the caller to clear its whole list.
		if (imageUrls.size() == 0) {
			setResult(999);
			finish();
		}
	}
	
	private Button deleteButton;
	protected void confirmDelete() {

		ArtCustomDialog.Builder customBuilder = new ArtCustomDialog.Builder(this);
		customBuilder.setMessage("确定要删除这张照片?");
		customBuilder.setPositiveButton("确定",
				new ConfirmDialogListener(this));
		customBuilder.setNegativeButton("取消",
				new DismissDialogListener2(this));

		customBuilder.create().show();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deletedPaths = new ArrayList<String>();
		deleteButton = (Button) findViewById(R.id.btnDelete);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setOnClickListener(new ImagePagerClickListener(this));	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回时把已删除图片的下标交给上一页
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("deleteArray",(ArrayList<String>)(deletedPaths));
			setResult(101, intent);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
