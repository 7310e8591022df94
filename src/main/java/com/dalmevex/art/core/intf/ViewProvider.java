package com.dalmevex.art.core.intf;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图提供
 *
 */
public interface ViewProvider {
	/**
	 * 提供视图
	 * @param position 序位
	 * @param convertView 视图
	 * @param parent 父视图
	 * @param data 数据
	 * @return 视图
	 */
	View getView(int position, View convertView, ViewGroup parent, Object data);
}
