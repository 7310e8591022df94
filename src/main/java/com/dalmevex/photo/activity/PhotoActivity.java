/*
 * Shows the photos in PhotoSelection.selectedItems as swipeable ViewPager pages, one per item,
 * starting at the page given by the "position" extra. onCreate first wires the close and delete
 * buttons. It then builds one black-backed ImageView per selected item, loading the original file
 * through the universal image loader with ThumbnailLoader.OPTIONS. The page list, pager, adapter
 * and currentPosition are fields, and the page-change listener and adapter are both constructed
 * with this activity.
 */
package com.dalmevex.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dalmevex.art.R;
import com.dalmevex.photo.util.PhotoItem;
import com.dalmevex.photo.util.PhotoSelection;
import com.dalmevex.photo.util.ThumbnailLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 已选图片的大图预览,可删除当前图片; extra "position" 为起始页
 */
public class PhotoActivity extends Activity {

	int currentPosition;
	ArrayList<View> pageViews;
	ViewPager container;
	PhotoPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		findViewById(R.id.photo_bt_exit).setOnClickListener(new PhotoCloseClickListener(this));
		findViewById(R.id.photo_bt_del).setOnClickListener(new PhotoDeleteClickListener(this));

		// 每张已选图片一页,顺序与 PhotoSelection.selectedItems 相同
		pageViews = new ArrayList<View>();
		for (PhotoItem item : PhotoSelection.selectedItems) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundColor(0xff000000);
			ImageLoader.getInstance().displayImage("file://" + item.imagePath, imageView, ThumbnailLoader.OPTIONS);
			pageViews.add(imageView);
		}

		container = (ViewPager) findViewById(R.id.viewpager);
		container.setOnPageChangeListener(new PagerPageChangeListener(this));
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		container.setAdapter(pagerAdapter);
		// With no extra the pager opens on the first page, index 0.
		currentPosition = getIntent().getIntExtra("position", 0);
		container.setCurrentItem(currentPosition);
	}
}
