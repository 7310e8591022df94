package com.dalmevex.art.common;

import android.app.Dialog;
import android.content.Context;

public class ChooseImgDialog extends Dialog {
	/**
	 * Only passes the context to Dialog and adds no behavior of its own.
	 */
	public ChooseImgDialog(Context context){
		super(context);
	}

}
