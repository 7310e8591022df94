/*
 * TextView that runs a countdown ticker while it is attached to a window and watches system
 * settings for changes. Attaching clears the stopped flag, registers the settings observer again
 * if detaching removed it, and starts the ticker once. Detaching stops the ticker and unregisters
 * the observer. stopTicking removes the ticker's pending posts from mHandler and drops it, so a
 * later start creates a fresh one. Callers set the end time and listener as plain fields.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class CustomDigitalClock extends TextView {

    Calendar mCalendar;
    private ClockObserver settingsObserver;
    CountdownListener clockListener;
    
    boolean stopped = false;
    
    long endTime;

    Runnable mTicker;
    /**
     * The handler is created on the thread that constructs the view, normally the main thread.
     */
    Handler mHandler = new Handler();

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    private void initClock(Context context) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();                      
        }

        settingsObserver = new ClockObserver(this);
        // Passing true also notifies for changes under descendant settings URIs.
        getContext().getContentResolver().registerContentObserver(
                  Settings.System.CONTENT_URI, true,
                  settingsObserver);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopped = false;
        if (settingsObserver == null) {
            initClock(getContext());
        }

        startTicking();
    }

    private void startTicking(){
    	// The guard stops a second call from starting another tick chain while one exists; the
    	// first tick runs at once on the calling thread.
    	if(mTicker == null){
    		mTicker = new CountdownTicker(this);
            mTicker.run();
    	}
    }
    
    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }
    
    public void stopTicking(){
    	if(mTicker != null){
    		stopped = true;
            mHandler.removeCallbacks(mTicker);
            mTicker = null;
    	}    	
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicking();
        if (settingsObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver = null;
        }
    }
    
    
    public void setClockListener(CountdownListener listener){
    	this.clockListener = listener;
    }
    
    public void setEndTime(long endTime) {
    	this.endTime = endTime;
    }
    
    
    public void setTickerStopped(boolean stopped) {
    	this.stopped = stopped;
    	// Clearing the flag restarts ticking, but setting it only marks the view stopped and
    	// leaves the current ticker in place.
    	if (!this.stopped) {
    		startTicking();
    	}
    }
    
}
