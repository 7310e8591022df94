/*
 * Takes a search keyword from the user, keeps past keywords, and hands the keyword back to the
 * calling screen. Listener objects created in onCreate call showHistory and onSearch. onSearch
 * saves the keyword through saveHistory, which rebuilds the stored list from loadHistory. It then
 * finishes with result code 888 and a "keyword" extra. History is one comma-joined string under
 * "history" in the "Search" preferences, with the newest keyword first.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.category.AuctionCategoryAdapter;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.SectionListAdapter;
import com.dalmevex.art.data.AuctionCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryActiviy extends ArtCommonActivity{
	ListView listView;
	private EditText searchEdit;
	private Button searchButton;
	private SectionListAdapter adapter;

	
	/**
	 * Splits on commas and drops blank pieces, so a missing key or an empty string gives an empty
	 * list. Entries keep their own surrounding spaces.
	 */
	private List<String> loadHistory() {
		final SharedPreferences preferences = ArtApplication.getInstance().getSharedPreferences("Search", MODE_PRIVATE);
		List<String> result = new ArrayList<String>();
		String[] tmps = preferences.getString("history", "").split(",");
		for (String tmp : tmps) {
			if (tmp.trim().length() != 0) {
				result.add(tmp);
			}
		}
		return result;
	}
	
	/**
	 * With true, it rebuilds a one-section adapter from the saved keywords, each wrapped in an
	 * AuctionCategoryModel that carries only a name. With false, it only clears the search box and
	 * leaves the current adapter in place.
	 */
	void showHistory(boolean b) {
		if (b) {
			List<AuctionCategoryModel> modelList = new ArrayList<AuctionCategoryModel>();
			for (String name : loadHistory()) {
				AuctionCategoryModel model = new AuctionCategoryModel();
				model.setName(name);
				modelList.add(model);
			}
			adapter = new SectionListAdapter(
					this);
			adapter.addSection("搜索记录", new AuctionCategoryAdapter(
					this, modelList));
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			searchEdit.setText("");
		}
	}



	final void onSearch() {
		String keyword = searchEdit.getText().toString();
		saveHistory(keyword);
		Intent i = new Intent();
		// The category extras are sent blank. Only "keyword" carries text, and it is untrimmed
		// even though the stored history copy is trimmed.
		i.putExtra("categoryName", "");
		i.putExtra("categoryPinyin","");
		i.putExtra("keyword", keyword);
		setResult(888, i);
		searchEdit.setText("");
		finish();
	}

	private void saveHistory(String keyword) {
		keyword = keyword.trim();
		if (keyword.length() != 0) {

			SharedPreferences preferences = ArtApplication.getInstance().getSharedPreferences("Search", MODE_PRIVATE);
			List<String> history = loadHistory();
			// Removing before inserting at index 0 moves a repeated keyword to the front rather
			// than storing it twice. For example, [oil, ink] plus "ink" becomes [ink, oil].
			history.remove(keyword);
			history.add(0, keyword);
			StringBuilder builder = new StringBuilder();
			for (String tmp : history) {
				builder.append(tmp).append(",");
			}
			// Strips the trailing comma. The list cannot be empty here because the keyword was
			// just added.
			builder.deleteCharAt(builder.length() - 1);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("history", builder.toString());
			editor.commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_category);
		listView = (ListView) findViewById(R.id.lotsCategoryListView);
		searchEdit = (EditText) findViewById(R.id.etSearch);
		searchButton = (Button) findViewById(R.id.btnSearch);
		setTitleText("搜索");

		searchEdit.setOnKeyListener(new SearchCategoryKeyListener(this));
		searchEdit.setOnTouchListener(new SearchCategoryTouchListener(this));
		searchButton.setOnClickListener(new SearchCategoryClickListener(this));

		listView.setOnItemClickListener(new SearchCategoryItemClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



}
