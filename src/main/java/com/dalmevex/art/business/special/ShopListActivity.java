/*
 * Hosts a goods list with a category menu that slides in from the right and a row of four filter
 * tabs. onCreate reads the title from the intent and sets up the title bar. It places
 * ShopListFragment in the content frame and CategoryFragment in the menu frame, then creates a
 * FilterListPopup. Tapping a tab highlights it, greys the other three and opens the popup for that
 * filter type. The activity is the popup's FilterCallback: apply forwards the filter bundle to the
 * list fragment, and close resets every tab to grey. Choosing a category retitles the bar, toggles
 * the menu and refreshes the list.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.socialize.sso.UMSsoHandler;
import com.dalmevex.art.R;
import com.dalmevex.art.business.category.CategoryFragment;
import com.dalmevex.art.business.filterpopup.FilterCallback;
import com.dalmevex.art.business.filterpopup.FilterListPopup;
import com.dalmevex.art.business.filterpopup.FilterType;
import com.dalmevex.art.common.BaseTitlebar;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;
import com.dalmevex.lib.ShareHelper;

public class ShopListActivity extends FragmentActivity implements View.OnClickListener,OnDismissCallback,FilterCallback{
	 SlidingMenu slidingMenu;
	 private CategoryFragment categoryFragment;
	 private ShopListFragment contentFragment;
	 protected BaseTitlebar titleBar;
	 private TextView tv_theme;
	 private int goodsId;
	 private String title;
	 private TextView tv_size;
	 private TextView tv_price;
	 private TextView tv_style;
	 private LinearLayout line_search_data;
	 private FilterListPopup filterPopup;
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 goodsId=getIntent().getIntExtra("goodsID",0);
		 title=getIntent().getStringExtra("title");
		 setContentView(R.layout.content_frame);
		 titleBar = (BaseTitlebar) findViewById(R.id.title_bar);
		 showBackButton();
		 setTitleText(title);
		 showRightButton();
		 line_search_data= (LinearLayout) findViewById(R.id.line_search_data);
		 tv_theme=(TextView) findViewById(R.id.tv_theme);
		 tv_size=(TextView) findViewById(R.id.tv_size);
		 tv_style=(TextView) findViewById(R.id.tv_style);
		 tv_price=(TextView) findViewById(R.id.tv_price);
		 categoryFragment = new CategoryFragment();
		 contentFragment = new ShopListFragment();
		 initSlidingMenu(savedInstanceState);

		// Each replace is committed on its own, and commit is asynchronous, so neither fragment is
		// attached yet when onCreate returns.
		getSupportFragmentManager().beginTransaction()
	        .replace(R.id.content_frame_id, contentFragment).commit();

		getSupportFragmentManager().beginTransaction()
	        .replace(R.id.id_right_menu_frame, categoryFragment).commit();

		 tv_theme.setOnClickListener(this);
		 tv_size.setOnClickListener(this);
		 tv_style.setOnClickListener(this);
		 tv_price.setOnClickListener(this);
		 // The activity is passed for both arguments. As a FilterCallback, it is the receiver of
		 // apply and close below.
		 filterPopup = FilterListPopup.create(this, this);
	 }

	 /**
	  * The menu covers the whole window (SLIDING_WINDOW), opens from the right, and can be dragged
	  * from anywhere on screen. The behind offset is how much of the content stays visible while
	  * the menu is open.
	  */
	 private void initSlidingMenu(Bundle savedInstanceState) {
	 slidingMenu = new SlidingMenu(this);
	 slidingMenu.setMode(SlidingMenu.RIGHT);
	 slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	 slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
	 slidingMenu.setShadowDrawable(R.drawable.bg_single_line);
	 slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
	 slidingMenu.setFadeEnabled(false);
	 slidingMenu.setFadeDegree(0.5f);
	 slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	 slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
	 
	 slidingMenu.setMode(SlidingMenu.RIGHT);
	 slidingMenu.setMenu(R.layout.right_menu_frame);
	 }

	@Override
	public void close() {
		// Puts all four tabs back to the grey colour, undoing the highlight that onClick gave to
		// the active tab.
		tv_theme.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
		tv_size.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
		tv_style.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
		tv_price.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
	}



		public void onCategorySelected(final GoodsCategoriesList selectedCategory, final CategoriesList selectedSubCategory) {
			// The sub-category name comes first, then the parent, joined by a bullet, for example
			// "Oil  •  Painting". Both arguments must be non-null.
			titleBar.setTitle(selectedSubCategory.getName()+"  •  "+selectedCategory.getName());
			// toggle flips the menu's state, so it closes the menu when the choice was made while
			// the menu was open.
			slidingMenu.toggle();
			contentFragment.applyCategories(selectedCategory,selectedSubCategory);  //刷新列表
		}



	public void setTitleText(String title) {
		// Guards calls made before onCreate has looked up titleBar.
		if(titleBar != null) {
			titleBar.setTitle(title);
		}
	}



	public void showBackButton() {
		if(titleBar != null) {
			titleBar.setBackButtonListener(R.drawable.icon_back, new ShopListBackClickListener(this));
		}
	}
	
	public void showRightButton() {
		// Unlike the other title-bar helpers, this one has no null check, so titleBar must already
		// be set. The category button is wired to toggle the menu but is hidden right away.
		titleBar.setRightButtonIcon(R.drawable.icon_categorg,new ShopListToggleClickListener(this));
		titleBar.getRightTitleButton().setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Each case gives the tapped tab the highlight colour, greys the other three, and opens
		// the popup of the matching FilterType anchored below line_search_data.
		switch (view.getId()) {
		case R.id.tv_size:
			tv_size.setTextColor(getResources().getColor(R.color.bg_text_80af8a));
			tv_price.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_style.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_theme.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			filterPopup.showFilter(line_search_data, FilterType.TYPE_SIZE);
			break;
		case R.id.tv_theme:
			tv_theme.setTextColor(getResources().getColor(R.color.bg_text_80af8a));
			tv_price.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_style.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_size.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			filterPopup.showFilter(line_search_data, FilterType.TYPE_THEME);
			break;
		case R.id.tv_style:
			tv_style.setTextColor(getResources().getColor(R.color.bg_text_80af8a));
			tv_price.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_size.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_theme.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			filterPopup.showFilter(line_search_data, FilterType.TYPE_STYLE);
			break;
		case R.id.tv_price:
			tv_price.setTextColor(getResources().getColor(R.color.bg_text_80af8a));
			tv_size.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_style.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			tv_theme.setTextColor(getResources().getColor(R.color.bg_b5b5b5));
			filterPopup.showFilter(line_search_data, FilterType.TYPE_PRICE);
			break;
		}
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the content fragment under "mContent" so the fragment manager can hand back that
		// instance when the state is restored.
		getSupportFragmentManager().putFragment(outState, "mContent", contentFragment);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		
	}



	@Override
	public void onBackPressed() {
		// Back closes the topmost layer first: the sliding menu, then the filter popup. It
		// finishes the activity only when neither is showing. The null check covers the case where
		// the popup has no window.
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.toggle();
		} else if ((filterPopup.getPopupWindow() != null) && filterPopup.getPopupWindow().isShowing()) {
			filterPopup.dismiss();
		} else {
			finish();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void apply(Bundle bundle) {
		// Passes the bundle from the filter popup unchanged to the list fragment.
		contentFragment.applyFilter(bundle);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands results to the Umeng social SDK. If a single-sign-on handler is registered for
		// this request code, it completes the login. Otherwise the result is ignored here.
		UMSsoHandler umConfigApi = ShareHelper.socialService.getConfig().getSsoHandler(requestCode);
		if (umConfigApi != null) {
			umConfigApi.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
}
