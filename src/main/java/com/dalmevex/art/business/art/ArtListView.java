/*
 * A view that loads and pages through a user's art items, either that user's own list or the liked
 * list, chosen by a constructor code. The constructor inflates the layout, attaches an
 * ArtListAdapter over the shared arts list and requests page 1 at once. Later pages are requested
 * when the adapter renders its footer row. loadArts uses the loading flag so only one request runs
 * at a time. ArtListTaskCallback clears the flag, appends the results, updates hasMore and
 * advances pageIndex. Errors and empty results hide the list and show a tip in emptyLayout.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ArtsModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ArtListView extends LinearLayout{

	
	private ArtListType type;
	private ListView listView;
	/**
	 * Shared with ArtListAdapter and read by ArtItemClickListener by row position.
	 */
	List<ArtsModel> arts;
	
	protected int pageIndex;
	/**
	 * Read by the adapter's getCount to decide whether a footer row is added.
	 */
	boolean hasMore;
	/**
	 * Set to true while a request is running and cleared on every callback outcome.
	 */
	boolean loading;
	ViewGroup emptyLayout;
	ArtListAdapter adapter;
	ArtSelectListener selectListener;
	private int userId;
	private SHttpTask task;
	
	
	public ArtListView(Context context ,int code , int userid ,ArtSelectListener selectListener) {
		super(context);
		
		View view = LayoutInflater.from(context).inflate(R.layout.item_special_view, null);
		this.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.selectListener = selectListener;
		this.userId = userid;
		emptyLayout = (ViewGroup)view.findViewById(R.id.emptyLayout);
		listView = (ListView)view.findViewById(R.id.listView);
		pageIndex = 1;
		hasMore = false;
		loading = false;
		
		arts = new ArrayList<ArtsModel>();
		
		// Code 0 selects MY_ART, and any other value selects LIKE_ART.
		if(code==0){
			type = ArtListType.MY_ART;
		}else{
			type = ArtListType.LIKE_ART;
		}
		adapter = new ArtListAdapter(this,getContext(), arts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ArtItemClickListener(this));
		// The first request goes out during construction, after the adapter and listeners are in
		// place.
		loadArts();
	}
	
	/**
	 * Inflates a new tip view and adds it to emptyLayout without removing earlier children, then
	 * hides the list.
	 */
	final void showEmptyTip(String tips)
	{
		View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_item, null);
		TextView textView = (TextView)empty.findViewById(R.id.tvTips);
		textView.setText(tips);
		emptyLayout.addView(empty);
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);		
	}

	public void loadArts() {
		// Calls made while a request is in flight do nothing; ArtListTaskCallback resets the flag.
		if (!loading) {
			loading = true;
			task = new SHttpTask(getContext());
			final String server;
			// When logged in, the request also carries the current user's id as currentId, next to
			// the constructor's userid.
			if (UserInfoModel.getInstance().isLogin()) {
				if (type == ArtListType.MY_ART) 
					server = "http://www.sample-shop.example/app/findArtList?userId=" + userId + "&page=" + pageIndex + "&currentId="
							+ UserInfoModel.getInstance().getId();
				else server = "http://www.sample-shop.example/app/findLikeList?userId=" + userId + "&page=" + pageIndex + "&currentId="
						+ UserInfoModel.getInstance().getId();
					
			} else {
				if (type == ArtListType.MY_ART) 
					server = "http://www.sample-shop.example/app/findArtList?userId=" + userId + "&page=" + pageIndex;
				else server = "http://www.sample-shop.example/app/findLikeList?userId=" + userId + "&page=" + pageIndex;
			}

			task.setTag(server);
			task.setCachePolicy(RequestMode.DISABLE);
			task.setTargetClass(ArtsModel.class);
			task.setListener(new ArtListTaskCallback(this));
			task.execute();
		}
	}
	


}
