/*
 * Loads a picture URL into the page's ImageView through ImageLoader with ArtApplication's ARGB
 * display options. Whoever set the handler receives the finished bitmap.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;

/**
 * 图片翻页中的一页(item_pic_view的根视图)。设置了handler时, 图片加载完成后把Bitmap以消息101发给它。
 */
public class ArtPicViewItem extends LinearLayout {

	private ImageView image;
	private Handler handler;

	public ArtPicViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// image is null until inflation finishes, so setImageUrl must not be called before then.
		image = (ImageView) findViewById(R.id.imageView);
	}

	public ImageView getImage() {
		return image;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setImageUrl(String url) {
		ImageLoader.getInstance().displayImage(url, image, ArtApplication.getArgbDisplayOptions(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// handler is read when loading completes, not when it starts; a null
						// handler or a null bitmap sends no message.
						if (handler != null && loadedImage != null) {
							handler.obtainMessage(101, loadedImage).sendToTarget();
						}
					}
				});
	}
}
