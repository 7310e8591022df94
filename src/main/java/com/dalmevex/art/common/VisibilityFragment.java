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
	 * 可见状态变化时，根据 h() 的结果回调 onVisible 或 onInvisible
	 */
	@Override
	public void c(boolean z) {
		super.c(z);
		if (h()) {
			visible = true;// true表示可见
			onVisible();
		} else {
			visible = false;
			onInvisible();
		}
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		activity = super.c();
	}

}
