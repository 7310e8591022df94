/*
 * Binds a list of ArtsCommentModel items to comment rows, reading each row's user name, creation
 * time, avatar URL and fan description from the shared list by position. getView inflates
 * item_comment_view and keeps its child views in a ViewHolder stored as the view tag. It then
 * fills them: the avatar is loaded through the shared ImageLoader and cropped to a circle when it
 * arrives, or set to a default drawable. The description gets a red prefix when it holds both ':'
 * and '@'.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.data.ArtsCommentModel;

import java.util.List;

public class ArtCommentAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied; getCount, getItem and getView all read this list, so the
	 * caller owns it and must call notifyDataSetChanged after changing it.
	 */
	private List<ArtsCommentModel> data;
	private LayoutInflater mInflater;
	private boolean isEnd = true;
	private int totalCount = 0;
	private DetailHandler handler;

	public ArtCommentAdapter(Context context, List<ArtsCommentModel> data,
			int totalCount, DetailHandler handler) {
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
		this.totalCount = totalCount;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position doubles as the id, so ids shift whenever items are inserted or removed
		// before a row.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null
				&& convertView.getTag().getClass()
						.isInstance(ViewHolder.class)) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.item_comment_view, null);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.headIV);
			holder.username = (TextView) convertView
					.findViewById(R.id.userName);
			holder.time = (TextView) convertView.findViewById(R.id.timeTV);
			holder.content = (TextView) convertView
					.findViewById(R.id.contentTV);

			convertView.setTag(holder);

		}
		
		holder.username.setText(data.get(position).getUserName());
		holder.time.setText(data.get(position).getCreateAt());
		
		// Only URLs longer than five characters are used; null or shorter values fall through to
		// the default avatar. The ".50x50" suffix is appended to the URL before loading.
		if(data.get(position).getUserUrl() != null && data.get(position).getUserUrl().length() > 5){
			ImageLoader.getInstance().displayImage(data.get(position).getUserUrl() + ".50x50",
					holder.headImage, new ImageLoadingListener(){


						@Override
						public void onLoadingStarted(String imageUri, View view) {
							
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							
						}

						// Swaps the loaded bitmap for the circular version from
						// CommonUtils.toCircle; the other three callbacks are empty, so nothing
						// happens on start, failure or cancel.
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							((ImageView) view).setImageBitmap(CommonUtils.toCircle(loadedImage,
									40));
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							
						}
				
			}); 
		}else{
			holder.headImage.setImageResource(R.drawable.default_head_small_background);
		}
		
		
		
		// When the text holds both ':' and '@', everything from the start through the first ':' is
		// coloured red. For example, "@Ann: nice" has ':' at index 4, so the span covers 0 to 5
		// and colours "@Ann:".
		if(data.get(position).getFansDesc().contains(":") && data.get(position).getFansDesc().contains("@")){
			SpannableStringBuilder style = new SpannableStringBuilder(data.get(position).getFansDesc());
			try{
			style.setSpan(new ForegroundColorSpan(Color.RED), 0, data.get(position).getFansDesc().indexOf(":") + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}catch(Exception e){
				holder.content.setText("");
			}finally{
				holder.content.setText(style);
			}
		
		}else{
			holder.content.setText(data.get(position).getFansDesc());
		}
		

		return convertView;
	}


	 /**
	  * Caches the four child views of one row so getView can fill them without repeated
	  * findViewById lookups; it is stored as the row view's tag.
	  */
	 private final class ViewHolder{
		 public ImageView headImage;
		 public TextView username;
		 public TextView time;
		 public TextView content;
	 }
}
