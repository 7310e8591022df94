/*
 * Shows the URLs from the intent as swipeable pages and keeps an indicator image in step with the
 * current page. Page changes go to ImagePagerPageListener and clicks on the pager go to
 * ImagePagerCloseListener.
 */
package com.dalmevex.art.business.auction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dalmevex.art.R;
import com.dalmevex.art.common.BaseActivity;
import com.dalmevex.art.core.util.BitmapUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 全屏看大图: extra "imageUrls" (String[]) 的每个地址一页,从 extra "position" 页开始; 点图片关闭。
 */
public class AuctionImagePagerActivity extends BaseActivity {

	protected ArrayList<String> imageUrls;
	protected ViewPager viewPager;
	protected ImagePagerAdapter pagerAdapter;
	int currentIndex;
	ImageView pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		String[] urls = getIntent().getStringArrayExtra("imageUrls");
		// A missing extra becomes an empty list, so the adapter gets zero pages instead of a null
		// list.
		imageUrls = new ArrayList<String>(Arrays.asList(urls == null ? new String[0] : urls));
		currentIndex = getIntent().getIntExtra("position", 0);

		pageIndicator = (ImageView) findViewById(R.id.pageControl);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ImagePagerAdapter(this, imageUrls);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ImagePagerPageListener(this));
		viewPager.setOnClickListener(new ImagePagerCloseListener(this));
		viewPager.setCurrentItem(currentIndex);
		// The indicator counts from 1: extra position 2 with 5 URLs gives page 3 of 5.
		BitmapUtil.setPageIndicator(currentIndex + 1, imageUrls.size(), pageIndicator);
	}
}
