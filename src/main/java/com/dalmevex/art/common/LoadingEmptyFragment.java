/*
 * Switches between an empty area and a content area, like EmptyStateFragment but without a
 * titlebar. initViews looks up the two areas, and showContent, showLoading and showEmptyTips
 * choose which one is visible. The show methods need initViews to have run first, and the methods
 * that inflate views do nothing while the fragment has no activity.
 */
package com.dalmevex.art.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevex.art.R;

public class LoadingEmptyFragment extends VisibilityFragment {
	protected ViewGroup contentLayout;
	public ViewGroup emptyLayout;

	public void showContent(){
		emptyLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}
	
	protected void showLoading(){
		if (getActivity() == null) {
			return;
		}
		LoadingItem loadingItem = (LoadingItem) getActivity().getLayoutInflater()
				.inflate(R.layout.loading_item, null);
		// The loading item is appended without removing what the empty area already holds.
		emptyLayout.addView(loadingItem);
		emptyLayout.setVisibility(View.VISIBLE);
    	contentLayout.setVisibility(View.GONE);
	}
	
	protected void showEmptyTips(String tips){
		if (getActivity() == null) {
			return;
		}
		View loadingView = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_item, null);
		TextView contentTextView = (TextView) loadingView
				.findViewById(R.id.tvTips);
		contentTextView.setText(tips);
		emptyLayout.removeAllViews();
		emptyLayout.addView(loadingView);
		emptyLayout.setVisibility(View.VISIBLE);
    	contentLayout.setVisibility(View.GONE);
	}
	
	protected void initViews(View view, String title) {
		emptyLayout = (ViewGroup) view.findViewById(R.id.emptyLayout);
        contentLayout = (ViewGroup) view.findViewById(R.id.contentLayout);
        
        // Both areas are required; if either is missing, IllegalStateException is thrown.
        if ((emptyLayout == null) || (contentLayout == null)) {
        	System.out.println("layout must include ViewGroup with id content & empty");
			throw new IllegalStateException("layout must include ViewGroup with id content & empty");
		}
        title.equals("艺论");
	}
}
