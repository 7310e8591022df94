/*
 * Base fragment for screens with no title view, keeping only the empty/loading container and the
 * content container. configView finds those two containers, and the show and hide methods then
 * switch which one is visible. Loading and empty views share the empty container. showEmpty and
 * hideEmpty clear it, while showLoading only adds to it and hideLoading only changes visibility.
 * The title and button-callback arguments are accepted but not applied to any view.
 */
package com.dalmevex.art.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.dalmevex.art.R;

/***
 * 不带头部的基类
 */
public class ArtNoHeadCommonFragment extends BaseFragment {
	protected ViewGroup mEmptyContainer;
	protected ViewGroup mContentContainer;

	/**
	 * Throws IllegalStateException when either container is missing. mTitle must be non-null
	 * because equals is called on it.
	 */
	protected void configView(View view, String mTitle) {
		mEmptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
		mContentContainer = (ViewGroup) view.findViewById(R.id.contentLayout);

		if (mEmptyContainer == null || mContentContainer == null) {
			System.out.println("layout must include ViewGroup with id content & empty");
			throw new IllegalStateException(
					"layout must include ViewGroup with id content & empty");
		}
		if(mTitle.equals("艺论")){
			
		}
		
	}

	/**
	 * Does nothing, as there is no title view to update.
	 */
	protected void setTitle(String title) {
	}

	/**
	 * Only looks up the containers, with no null check, so a missing container shows up later as a
	 * NullPointerException in the show and hide methods.
	 */
	protected void configView(View view, String mTitle, final LeftAndRightImpi leftAndRightImpi) {
		mEmptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
		mContentContainer = (ViewGroup) view.findViewById(R.id.contentLayout);

	}

	// 显示进度
	protected void showLoading() {
		// Nothing happens while detached, since getActivity() is null then.
		if (getActivity() != null) {
			LoadingItem loadingItem = (LoadingItem) getActivity()
					.getLayoutInflater().inflate(R.layout.loading_item, null);
			// Added without clearing; the loading item stays until showEmpty or hideEmpty removes
			// all views.
			mEmptyContainer.addView(loadingItem);
			mEmptyContainer.setVisibility(View.VISIBLE);
			mContentContainer.setVisibility(View.GONE);
		}
	}

	// 关闭进度
	protected void hideLoading() {
		mEmptyContainer.setVisibility(View.GONE);
		mContentContainer.setVisibility(View.VISIBLE);
	}

	// 显示为空
	protected void showEmpty(String tips) {
		if (getActivity() != null) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.empty_item, null);
			TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
			tvTips.setText(tips);
			mEmptyContainer.removeAllViews();
			mEmptyContainer.addView(view);
			mEmptyContainer.setVisibility(View.VISIBLE);
			mContentContainer.setVisibility(View.GONE);
		}
	}
	// 显示为空
		protected void showEmpty(String tips,boolean isClick,final ArtCommonActivity.EmptyClickActionListener emptyClickActionListener) {
			if (getActivity() != null) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.empty_item, null);
				TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
				tvTips.setText(tips);
				mEmptyContainer.removeAllViews();
				mEmptyContainer.addView(view);
				mEmptyContainer.setVisibility(View.VISIBLE);
				mContentContainer.setVisibility(View.GONE);
				// Taps anywhere on the empty container call the listener's clickAction.
				mEmptyContainer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						emptyClickActionListener.clickAction();
						
					}
				});
			}
		}

	// 关闭空
	protected void hideEmpty() {
		
		// Clearing first drops any loading or empty view before the content is shown again.
		mEmptyContainer.removeAllViews();
		mEmptyContainer.setVisibility(View.GONE);
		mContentContainer.setVisibility(View.VISIBLE);
	}

}
