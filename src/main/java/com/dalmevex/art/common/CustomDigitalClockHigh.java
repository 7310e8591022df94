/*
 * A text view driven by a repeating ticker posted on its handler, with a system-settings content
 * observer registered alongside it. Attaching clears the stopped flag, registers the observer
 * again if detach removed it, and starts the ticker. Detaching or calling stopTicking removes
 * pending ticks. endTime and clockListener are only stored here; nothing else in this class reads
 * them.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Like CustomDigitalClock, but ticks every 100 ms (CountdownTickerHigh) and shows the black
 * HH:MM:SS format. Ticks while attached and stops on detach or on stopTicking.
 */
public class CustomDigitalClockHigh extends TextView {

    /**
     * Registered by each constructor and again on reattach; null only between a detach and the
     * next attach.
     */
    private ClockHighObserver settingsObserver;
    CountdownHighListener clockListener;

    boolean tickerStopped = false;

    long endTime;

    Runnable ticker;
    Handler handler = new Handler();

    public CustomDigitalClockHigh(Context context) {
        super(context);
        initClock(context);
    }

    public CustomDigitalClockHigh(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    private void initClock(Context context) {
        settingsObserver = new ClockHighObserver(this);
        // notifyForDescendants is true, so changes to any system setting under that Uri are
        // observed.
        getContext().getContentResolver().registerContentObserver(
                  Settings.System.CONTENT_URI, true,
                  settingsObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tickerStopped = false;
        // Detach unregistered the observer and set it to null, so it is registered again here.
        if (settingsObserver == null) {
            initClock(getContext());
        }

        startTicking();
    }

    private void startTicking(){
    	// At most one ticker exists at a time; it is created here and starts with a direct run
    	// call.
    	if(ticker == null){
    		ticker = new CountdownTickerHigh(this);
            ticker.run();
    	}
    }

    public void stopTicking(){
    	if(ticker != null){
    		// The flag is set first, and ticker is set to null so that a later startTicking
    		// creates a new one.
    		tickerStopped = true;
            handler.removeCallbacks(ticker);
            ticker = null;
    	}
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicking();
        if (settingsObserver != null) {
            // Unregistering on detach stops the resolver from holding this view after it leaves
            // the window.
            getContext().getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver = null;
        }
    }

    public void setClockListener(CountdownHighListener listener){
    	this.clockListener = listener;
    }

    public void setEndTime(long endTime) {
    	this.endTime = endTime;
    }

    /**
     * Clearing the flag starts ticking only if no ticker exists; setting it changes just the flag
     * and leaves any posted tick in place.
     */
    public void setTickerStopped(boolean stopped) {
    	this.tickerStopped = stopped;
    	if (!this.tickerStopped) {
    		startTicking();
    	}
    }

}
