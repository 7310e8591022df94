/*
 * Wraps a full-width drop-down PopupWindow whose list rows or search controls report choices
 * through a LeftAndRightImpi callback. The caller builds it with a content view, fills that view
 * through one of the setPub methods, and then shows, refreshes or dismisses it anchored to another
 * view. Category lists call categorgLeft or categorgLeftShop with the tapped position and model,
 * and the search view calls categorgRight with a keyword. Keywords from the search box are also
 * kept as a most-recent-first history under the key "history" in the "Search" SharedPreferences
 * file.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionCategoryModel;
import com.dalmevex.art.data.ShoppingCategoryModel;

import java.util.ArrayList;
import java.util.List;

/***
 * 拍卖商品的内容弹出窗口
 */
public class ListPopupWindow {
	private PopupWindow popupWindow;
	private Context context;
	private ListView pupwindow_list;
	private ListView searchListView;
	private EditText etSearch;
	private Button btnSearch;

	/**
	 * The window matches the parent's width and wraps its content's height.
	 */
	public ListPopupWindow(View view, Context context) {
		this.context = context;
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background is set so that, together with the outside-touchable and focusable flags
		// below, taps outside the window dismiss it.
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.white));
		 popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
	}

	/**
	 * 是否显示
	 * 
	 * @return
	 */
	public boolean isShow() {
		// Returns false instead of failing when no window exists.
		return popupWindow != null ? popupWindow.isShowing() : false;
	}

	/**
	 * 显示 listPupWindows
	 */
	public void showListPupWindow(View v) {// 显示
		if (popupWindow != null) {
			popupWindow.showAsDropDown(v);
		}
	}

	/**
	 * 将数据填入弹出框内，动态更行内容
	 * 
	 * @param layout
	 * @param showAdpter
	 * @param auctionCategoryModels 
	 */
	public void setPubListContentView(View layout, BaseAdapter showAdpter, final List<AuctionCategoryModel> auctionCategoryModels,final LeftAndRightImpi leftAndRightImpi) {

		// If the adapter or the model list is missing, the list is left untouched and no click
		// handling is installed.
		if (showAdpter == null||auctionCategoryModels==null) {
			return;
		}
		pupwindow_list = (ListView) layout
				.findViewById(R.id.pupwindow_list);

		pupwindow_list.setAdapter(showAdpter);
		showAdpter.notifyDataSetChanged();
		pupwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id) {
				System.out.println("有效点击");
				// The tapped position indexes the model list directly, so the adapter must show
				// rows in the same order as auctionCategoryModels.
				leftAndRightImpi.categorgLeft(postion, auctionCategoryModels.get(postion));

			}
		});
	}
	
	/**
	 * 将数据填入弹出框内，动态更行内容（商品列表的tag）
	 * @param layout
	 * @param showAdpter
	 * @param auctionCategoryModels
	 * @param leftAndRightImpi
	 */
	public void setPubShopingListContentView(View layout, BaseAdapter showAdpter, final List<ShoppingCategoryModel> auctionCategoryModels,final LeftAndRightImpi leftAndRightImpi) {

		if (showAdpter == null||auctionCategoryModels==null) {
			return;
		}
		pupwindow_list = (ListView) layout
				.findViewById(R.id.pupwindow_list);

		pupwindow_list.setAdapter(showAdpter);
		showAdpter.notifyDataSetChanged();
		pupwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id) {
				System.out.println("有效点击");
				// Follows the same position-to-model rule as the auction list, using
				// ShoppingCategoryModel entries.
				leftAndRightImpi.categorgLeftShop(postion, auctionCategoryModels.get(postion));

			}
		});
	}
	/**
	 * 将数据填入弹出搜索框内，动态更行内容
	 * 
	 * @param layout
	 * @param showAdpter
	 * @param leftAndRightImpi
	 */
	public void setPubSearchContentView(View layout, BaseAdapter showAdpter, final LeftAndRightImpi leftAndRightImpi) {
		if (showAdpter == null) {
			return;
		}
		// layout must contain searchGridView, etSearch and btnSearch; only the adapter is
		// null-checked.
		searchListView = (ListView) layout.findViewById(R.id.searchGridView);
		etSearch=(EditText)layout.findViewById(R.id.etSearch);
		btnSearch=(Button)layout.findViewById(R.id.btnSearch);
		searchListView.setAdapter(showAdpter);
		showAdpter.notifyDataSetChanged();
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postition,
					long id) {
				// The adapter's getItem must return AuctionCategoryModel objects, or this cast
				// throws. The tapped name is sent as the keyword, with 0 and null for the other
				// arguments.
				AuctionCategoryModel data = (AuctionCategoryModel) searchListView
				.getAdapter().getItem(postition);
				leftAndRightImpi.categorgRight(0,null,data.getName());
			}
		});
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The keyword is saved to history before the callback runs. History stores the
				// trimmed text, while the callback receives the text as typed.
				saveKeyword(etSearch.getText().toString());
				leftAndRightImpi.categorgRight(0,null,etSearch.getText().toString());
			}
		});
	}
	
    /*
     * 保存搜索关键字到SharedPreferences
     */
    private void saveKeyword(String keyword) {
        // Input that is blank after trimming is not stored.
        keyword = keyword.trim();
        if (keyword.length() == 0) return;
        SharedPreferences sp = ArtApplication.getInstance()
                .getSharedPreferences("Search", Context.MODE_PRIVATE);
        List<String> historyList = getHistory();
        // Removing first keeps each keyword only once and moves a repeat to the front; for
        // example, history "b,a" plus "a" becomes "a,b".
        historyList.remove(keyword);
        historyList.add(0, keyword);
        StringBuilder sb = new StringBuilder();
        for (String h : historyList) {
            sb.append(h);
            sb.append(",");
        }
        // The list holds at least the new keyword, so there is always a trailing comma to drop.
        sb.deleteCharAt(sb.length() - 1);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("history", sb.toString());
        // commit writes synchronously on the calling thread, which here is the click handler's UI
        // thread.
        editor.commit();
    }

    /*
     * 从SharedPreferences获取历史搜索记录
     */
    private List<String> getHistory() {
        SharedPreferences sp = ArtApplication.getInstance()
                .getSharedPreferences("Search", Context.MODE_PRIVATE);
        List<String> historyList = new ArrayList<String>();
        // A missing key yields an empty string, which split turns into one empty entry. The blank
        // filter below removes it, giving an empty list.
        String[] hiss = sp.getString("history", "").split(",");

        for (String temp : hiss) {
            if (temp.trim().length() != 0) {
                historyList.add(temp);
            }
        }
        return historyList;
    }

	/**
	 * 搜索pupWindow 更新
	 * 
	 * @param v
	 * @param showAdpter
	 */
	public void updateNotifyPupWindow(View v, BaseAdapter showAdpter) {// 更新数据
		// Refreshes the window, shows it anchored to v, and then swaps in the new search adapter
		// if the search view has been set up.
		if (popupWindow != null) {
			popupWindow.update();
			showListPupWindow(v);
			if (searchListView != null) {
				searchListView.setAdapter(showAdpter);
				showAdpter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * 更新 listPupWindows
	 */
	public void updatePupWindow(View v) {// 更新数据
		if (popupWindow != null) {
			popupWindow.update();
			showListPupWindow(v);
		}
	}
	/**
	 * 取消 listPupWindow
	 */
	public void dissMissPupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
