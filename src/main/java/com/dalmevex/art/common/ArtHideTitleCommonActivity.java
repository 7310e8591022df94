/*
 * Common activity variant with a transparent title bar. It clears the title, uses a white back
 * icon, and hides the bar's backgrounds and bottom divider.
 */
package com.dalmevex.art.common;

import android.view.View;

import com.dalmevex.art.R;

public class ArtHideTitleCommonActivity  extends ArtCommonActivity {
	private float touchStartX = 0;
	private float touchStartY = 0;
	private boolean isScrolling = false;
	private boolean isTouching = false;
	
	private boolean isHidden = false;
	
	protected void setupTitlebar(){		
		titleBar.setTitle(null);
		titleBar.setBackButtonListener(R.drawable.btn_back_white, new HideTitleFinishListener(this));
		titleBar.setBackgroundColor(0);
		titleBar.getBackButton().setBackgroundColor(0);
		titleBar.getRightTitleButton().setBackgroundColor(0);
		titleBar.findViewById(R.id.titlebar_line_bottom).setVisibility(View.GONE);
	}
	
	@Override  
    public void onBackPressed() {  
        super.onBackPressed();
    }
	
	@Override
	public void onContentChanged(){
		// Runs after super so titleBar is already bound, and the default back button set there is
		// replaced here.
		super.onContentChanged();
		setupTitlebar();	
	}
	
}
