/*
 * Base fragment for screens whose layout holds an empty/loading container and a content container,
 * with a title above them. A subclass calls one of the configView overloads during view setup to
 * look up those views, and the other methods then switch which container is visible. Loading and
 * empty views are inflated into the same empty container. showEmpty and hideEmpty clear that
 * container with removeAllViews, while showLoading and hideLoading do not. The two configView
 * overloads fill different fields, so setTitle only works after the overload that sets mTitleBar.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.dalmevex.art.R;

public class ArtCommonFragment extends BaseFragment {
	protected ViewGroup mEmptyContainer;
	protected ViewGroup mContentContainer;
	protected TextView mTitle;
	protected BaseTitlebar mTitleBar;
	protected Button left_button,right_button;
	protected Context baseContent;
	
	/**
	 * Looks up the title bar and both containers and throws IllegalStateException if any is
	 * missing. It is the only overload that sets baseContent and mTitleBar.
	 */
	protected void configView(View view, String mTitle) {
		baseContent=getActivity();
		mEmptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
		mContentContainer = (ViewGroup) view.findViewById(R.id.contentLayout);
		mTitleBar = (BaseTitlebar) view.findViewById(R.id.title_bar);

		if (mTitleBar == null || mEmptyContainer == null || mContentContainer == null) {
			System.out.println("layout must include ViewGroup with id content & empty");
			throw new IllegalStateException(
					"layout must include ViewGroup with id content & empty");
		}
		mTitleBar.setTitle(mTitle);
	}

	/**
	 * Needs the two-argument configView to have run first, since mTitleBar is null until then.
	 */
	protected void setTitle(String title) {
		mTitleBar.setTitle(title);
	}

	/**
	 * Uses a plain TextView title and two buttons instead of BaseTitlebar and does no null check,
	 * so a missing view fails at first use. title must be non-null because equals is called on it.
	 */
	protected void configView(View view, String title, final LeftAndRightImpi leftAndRightImpi) {
		mEmptyContainer = (ViewGroup) view.findViewById(R.id.emptyLayout);
		mContentContainer = (ViewGroup) view.findViewById(R.id.contentLayout);
		mTitle = (TextView) view.findViewById(R.id.title);
		left_button=(Button)view.findViewById(R.id.left_button);
		right_button=(Button)view.findViewById(R.id.right_button);
		/**
		 * 拍卖页面左右按钮点击回调
		 */
		if(title.equals("拍卖")){
			// The buttons get click callbacks only when the title is exactly this string; for any
			// other title no listeners are set here.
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

		mTitle.setText(title);
	}

	// 显示进度
	protected void showLoading() {
		// Does nothing while the fragment is detached, because getActivity() is then null and
		// inflation would fail.
		if (getActivity() != null) {
			LoadingItem loadingItem = (LoadingItem) getActivity()
					.getLayoutInflater().inflate(R.layout.loading_item, null);
			// The loading item is added without clearing the container. hideLoading only hides it;
			// it is removed by showEmpty or hideEmpty.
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
			// Clears any earlier loading or empty view so only one tips view is shown.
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
				// The whole empty container forwards taps to the listener, not just the tips text.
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
		mEmptyContainer.removeAllViews();
		mEmptyContainer.setVisibility(View.GONE);
		mContentContainer.setVisibility(View.VISIBLE);
	}

}
