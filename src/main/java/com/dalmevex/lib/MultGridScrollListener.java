package com.dalmevex.lib;

import android.view.View;
import android.widget.AbsListView;

/**
 * 滚动情况监听接口
 */
public interface MultGridScrollListener extends AbsListView.OnScrollListener {

	/**
	 * 暴露底部信息监听
	 *
	 * @param footer 底部视图
	 */
	void onGridFooterScroll(View footer);

}
