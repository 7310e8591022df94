/*
 * Titled base fragment for a shop-style screen. configView looks up the empty and content
 * containers, a title TextView and two buttons, and the show and hide methods then switch which
 * container is visible. Loading and empty views share the empty container, which showEmpty and
 * hideEmpty clear. Unlike the other base classes, the show methods here do not check
 * getActivity(), so they must run while the fragment is attached.
 */
package com.dalmevex.art.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.dalmevex.art.R;

/***
 * 带标题的基类
 */
public class MaillCommonFragment extends BaseFragment {
	protected ViewGroup mEmptyContainer;
	protected ViewGroup mContentContainer;
	protected TextView mTitleBar;
	protected Button left_button,right_button;

	
	/**
	 * Does no null checks: every looked-up view must exist in the layout, and mTitle must be
	 * non-null since equals is called on it.
	 */
	protected void configView(View view, String mTitle, final LeftAndRightImpi leftAndRightImpi) {
		mEmptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
		mContentContainer = (ViewGroup) view.findViewById(R.id.contentLayout);
		mTitleBar = (TextView) view.findViewById(R.id.title);
		left_button=(Button)view.findViewById(R.id.left_button);
		right_button=(Button)view.findViewById(R.id.right_button);
		/**
		 * 商城页面左右按钮点击回调
		 */
		if(mTitle.equals("商城")){
			// Button callbacks are set only when the title is exactly this string.
			left_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					leftAndRightImpi.leftButton();
				}
			});
			right_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					leftAndRightImpi.rightButton();
				}
			});
		}

		mTitleBar.setText(mTitle);
	}

	// 显示进度
	protected void showLoading() {
		// getActivity() is null when the fragment is detached, and this line would then throw.
		LoadingItem loadingItem = (LoadingItem) getActivity()
				.getLayoutInflater().inflate(R.layout.loading_item, null);
		// Added without clearing; hideLoading only hides it, and showEmpty or hideEmpty removes
		// it.
		mEmptyContainer.addView(loadingItem);
		mEmptyContainer.setVisibility(View.VISIBLE);
		mContentContainer.setVisibility(View.GONE);
	}

	// 关闭进度
	protected void hideLoading() {
		mEmptyContainer.setVisibility(View.GONE);
		mContentContainer.setVisibility(View.VISIBLE);
	}

	// 显示为空
	protected void showEmpty(String tips) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_item, null);
		TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText(tips);
		mEmptyContainer.removeAllViews();
		mEmptyContainer.addView(view);
		mEmptyContainer.setVisibility(View.VISIBLE);
		mContentContainer.setVisibility(View.GONE);
	}

	// 关闭空
	protected void hideEmpty() {
		mEmptyContainer.removeAllViews();
		mEmptyContainer.setVisibility(View.GONE);
		mContentContainer.setVisibility(View.VISIBLE);
	}

}
