/*
 * Base fragment whose layout holds an empty area and a content area, and which shows one of three
 * things: the content, a loading item, or a tips message that can double as a retry button.
 * initViews must run first, because every show method uses the views it looks up, and it also sets
 * the titlebar title. The methods that inflate views return without change while the fragment has
 * no activity. Subclasses override the empty hooks, and initRunnable calls onInit when it runs.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevex.art.R;

public class EmptyStateFragment extends VisibilityFragment {
	public ViewGroup emptyLayout;
	public ViewGroup contentLayout;
	public BaseTitlebar titlebar;
	public Context context;
	
	
	protected Handler handler = new Handler();
	protected Runnable initRunnable = new InitRunnable(this);

	public void showContent(){
		emptyLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Adds the loading item to whatever the empty area already holds. Unlike showEmptyTips, it
	 * does not remove the earlier children first.
	 */
	protected void showLoading(){
		if (getActivity() == null) {
			return;
		}
		LoadingItem loadingItem = (LoadingItem) getActivity().getLayoutInflater()
				.inflate(R.layout.loading_item, null);
		emptyLayout.addView(loadingItem);
		emptyLayout.setVisibility(View.VISIBLE);
    	contentLayout.setVisibility(View.GONE);
	}
	
	public void showEmptyTips(String tips){
		if (getActivity() == null) {
			return;
		}
		View loadingView = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_item, null);
		TextView contentTextView = (TextView) loadingView
				.findViewById(R.id.tvTips);
		contentTextView.setText(tips);
		// Removing earlier loading items or tips first leaves only this message visible.
		emptyLayout.removeAllViews();
		emptyLayout.addView(loadingView);
		emptyLayout.setVisibility(View.VISIBLE);
    	contentLayout.setVisibility(View.GONE);
	}
	
	protected void initViews(View view, String title) {
		// context is set here, so it stays null until initViews has run.
		context = getActivity();
		emptyLayout = (ViewGroup) view.findViewById(R.id.emptyLayout);
        contentLayout = (ViewGroup) view.findViewById(R.id.contentLayout);
        titlebar = (BaseTitlebar) view.findViewById(R.id.title_bar);
        
        // All three views are required. If any is missing, IllegalStateException is thrown before
        // the title is set.
        if ((titlebar == null) || (emptyLayout == null) || (contentLayout == null)) {
        	System.out.println("layout must include ViewGroup with id content & empty");
			throw new IllegalStateException("layout must include ViewGroup with id content & empty");
		}
        titlebar.setTitle(title);
	}
	
	public void showEmpty(String content, boolean showView, RetryListener listener){
		if (getActivity() == null) {
			return;
		}
		View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_item, null);
		TextView contentTextView = (TextView) loadingView.findViewById(R.id.tvTips);
		contentTextView.setText(content);
		
		emptyLayout.removeAllViews();
		emptyLayout.addView(loadingView);
		emptyLayout.setVisibility(View.VISIBLE);
    	contentLayout.setVisibility(View.GONE);
    	
    	// The whole empty area becomes the retry target, and listener must be non-null since it is
    	// called unchecked. When getActivity() returns null, nothing is shown and no listener is set.
    	emptyLayout.setOnClickListener(new RetryClickListener(this, listener));
	}
	
	/**
	 * Hook run by initRunnable; empty by default.
	 */
	protected void onInit() {
	}

	/**
	 * Pager page hooks: the page is shown, its views are released, its loading stops. Empty by
	 * default.
	 */
	public void onStartView() {
	}

	public void releaseViews() {
	}

	public void onStopLoading() {
	}
}
