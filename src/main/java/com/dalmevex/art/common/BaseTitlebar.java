/*
 * Title bar layout that binds its child views by id once inflation finishes, then exposes them
 * through getters and setters. The left and right buttons start invisible and the back button
 * starts gone; each setter that assigns an icon also makes its button visible. Showing the back
 * button removes the left one, so the two share a slot. Each button setter needs onFinishInflate
 * to have run first, because the child fields are null before that.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevex.art.R;

public class BaseTitlebar extends RelativeLayout{
	private TextView titleText;
	private ImageButton leftButton;
	private ImageButton backButton;
	private ImageButton rightButton;
	private ImageView titleIcon;
	private EditText edit_search;
	
	public BaseTitlebar(Context context){
		super(context);
	}
	
	public BaseTitlebar(Context context, AttributeSet attrs) {  
        super(context, attrs);          
    }  
	
	public BaseTitlebar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	/**
	 * The back button is shown and the left button hidden before the listener is attached.
	 */
	public void setBackButtonListener(int drawableId, OnClickListener listener){
		setBackButton(drawableId);
		backButton.setOnClickListener(listener);
	}
	
	public void setRightButtonIcon(int drawableId, OnClickListener listener){
		rightButton.setImageDrawable(getResources().getDrawable(drawableId));
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(View.VISIBLE);
	}
	
	public void setLeftButton(int drawableId, OnClickListener listener){
		leftButton.setImageDrawable(getResources().getDrawable(drawableId));
		leftButton.setOnClickListener(listener);
		leftButton.setVisibility(View.VISIBLE);
	}
	
	public ImageButton getBackButton() {
		return backButton;
	}

	public EditText getEdit_search() {
		return edit_search;
	}

	public ImageView getImageIconButton(){
		return titleIcon;
	}
	
	public ImageButton getLeftTitleButton() {
		return leftButton;
	}
	
	public ImageButton getRightTitleButton() {
		return rightButton;
	}
	
	public TextView getTextTitle(){
		return titleText;
	}
	
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        edit_search = (EditText) findViewById(R.id.edit_search);
        leftButton = (ImageButton) findViewById(R.id.left_button);
        backButton = (ImageButton) findViewById(R.id.back_button);
        // The title view is looked up by the platform id android.R.id.title, not by an app id.
        titleText = (TextView) findViewById(android.R.id.title);
        rightButton = (ImageButton) findViewById(R.id.right_button);
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        // INVISIBLE keeps the side buttons' space in the layout, while GONE removes the back
        // button's space until setBackButton shows it.
        leftButton.setVisibility(View.INVISIBLE);  
        rightButton.setVisibility(View.INVISIBLE);  
        backButton.setVisibility(View.GONE);
    }
	
	public void setBackButton(int drawableId) {
		backButton.setImageDrawable(getResources().getDrawable(drawableId));
		backButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.GONE);
	}
	
	public void setEdit_search(EditText edit_search) {
		this.edit_search = edit_search;
	}
	
	public void setTitle(CharSequence title) {
        // The null check lets setTitle be called before the title view is bound or when the layout
        // has none, and the text is dropped in that case.
        if (titleText != null) {
        	titleText.setText(title);
        }
    }
	
}
