/*
 * Fragment base class that turns user-visible-hint changes into onVisible and onInvisible hooks
 * and keeps the current state in visible.
 */
package com.dalmevex.art.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class VisibilityFragment extends Fragment {
	protected boolean visible;

	public FragmentActivity activity;

	protected void onVisible() {

	}

	protected void onInvisible() {

	}

	/*
	 * 可见状态变化时，根据 getUserVisibleHint() 的结果回调 onVisible 或 onInvisible
	 */
	@Override
	public void setUserVisibleHint(boolean z) {
		super.setUserVisibleHint(z);
		if (getUserVisibleHint()) {
			visible = true;// true表示可见
			onVisible();
		} else {
			visible = false;
			onInvisible();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity stays null until onActivityCreated runs, so subclasses should not read it
		// earlier.
		activity = super.getActivity();
	}

}
