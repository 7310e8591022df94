/*
 * Builds the image source picker dialog. The builder holds album and camera click listeners and
 * inflates the choice layout into an ArtCustomDialog with the Dialog style. Each of the two rows
 * gets a listener object that receives the builder, the layout and the dialog. create returns an
 * ArtCustomDialog, not a ChooseImgDialog.
 */
package com.dalmevex.art.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalmevex.art.R;

public class ChooseImgDialog extends Dialog {
	public ChooseImgDialog(Context context){
		super(context);
	}

	public static class Builder{
		View.OnClickListener albumClickListener;
		View.OnClickListener cameraClickListener;
		private Context context;
	
		public Builder(Context context) {
			this.context = context;
		}

		public ArtCustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ArtCustomDialog dialog = new ArtCustomDialog(context,R.style.Dialog);
			View layout = inflater.inflate(R.layout.alertdialog_choose_img, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

			//click album listener: every caller hands its album action in as the camera listener,
			//and its camera action as the album listener
			((RelativeLayout) layout.findViewById(R.id.relayoutAblum))
				.setOnClickListener(new ChooseImgPositiveListener(this, layout, dialog));
		
			//click camera listener
			((RelativeLayout) layout.findViewById(R.id.relayoutCarmea))
				.setOnClickListener(new ChooseImgNegativeListener(this, layout, dialog));
			dialog.setContentView(layout);
			return dialog;
		}
	
		/**
		 * This only stores the listener on the builder; create hands the builder itself to the row
		 * listeners rather than these values.
		 */
		public void setAlbumClickListener(View.OnClickListener listener) {
			this.albumClickListener = listener;
		}
	
		public void setCameraClickListener(View.OnClickListener listener) {
			this.cameraClickListener = listener;
		}
	
	}

}
