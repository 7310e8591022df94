/*
 * Hides the inherited titlebar by sliding it and a given content view up together, and shows it by
 * sliding both back down, each time with a 100 ms linear nineoldandroids animation. titlebarHidden
 * records the state, but it flips at different moments in the two directions. The class also
 * estimates how far a ListView has scrolled. initViews from EmptyStateFragment must have set
 * titlebar before either animation runs.
 */
package com.dalmevex.art.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimatedTitlebarFragment extends EmptyStateFragment{
	public float startTranslation = 0.0f;
	public float endTranslation = 0.0f;
	
    public int titlebarOffset;
    
    public boolean scrolling = false;
    public boolean flinging = false;
    
    public boolean titlebarHidden = false;

    
    /**
     * Estimates the pixels scrolled by assuming every row is as tall as the first visible one.
     * With first visible position 3, row height 100 and top -40, it returns 40 + 300 = 340. An
     * empty list returns 0.
     */
    public int getListScrollY(ListView listView) {
        View c = listView.getChildAt(0); // this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = -c.getTop();
        return top + firstVisiblePosition * c.getHeight();
    }
    
    public void showTitlebar(final ViewGroup contentView){
    	if (titlebarHidden) {
    		// Both views move from -height to 0. titlebarHidden stays true until
    		// TitlebarAnimListener toggles it when this animation ends.
    		ObjectAnimator titlebarAnim = ObjectAnimator.ofFloat(titlebar, "translationY", -titlebar.getHeight(), 0);
    		titlebarAnim.addUpdateListener(new TitlebarUpdateListener(this));
    		titlebarAnim.addListener(new TitlebarAnimListener(this));
    		ObjectAnimator contentViewAnim = ObjectAnimator.ofFloat(contentView, "translationY", -titlebar.getHeight(), 0);
    		AnimatorSet animSet = new AnimatorSet();
    		animSet.playTogether(titlebarAnim, contentViewAnim);
    		
    		animSet.setDuration(100);
    		animSet.setInterpolator(new LinearInterpolator());
    		animSet.start();
		}
    }
    
    public void hideTitlebar(final ViewGroup contentView){
    	if (!titlebarHidden) {
    		// The flag is set before the animation starts, so further calls while the animation
    		// runs do nothing.
    		titlebarHidden = !titlebarHidden;
    		ObjectAnimator titlebarAnim = ObjectAnimator.ofFloat(titlebar, "translationY", 0, -titlebar.getHeight());
    		ObjectAnimator contentViewAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0, -titlebar.getHeight());
    		AnimatorSet animSet = new AnimatorSet();
    		animSet.playTogether(titlebarAnim, contentViewAnim);
    		
    		titlebarAnim.addUpdateListener(new TitlebarHideUpdateListener(this));
    		
    		titlebarAnim.addListener(new TitlebarHideAnimListener(this));
    		animSet.setInterpolator(new LinearInterpolator());
    		animSet.setDuration(100);
    		animSet.start();
		}
    }
}
