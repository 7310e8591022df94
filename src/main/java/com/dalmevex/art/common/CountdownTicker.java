/*
 * Drives a CustomDigitalClock's countdown by reading its endTime, stopped flag, listener, handler
 * and this ticker's own instance. Each run warns at five minutes, then shows the remaining time,
 * hides the clock and notifies the listener at zero, or hides it once past. It then reschedules
 * itself for the next whole second of uptime.
 */
package com.dalmevex.art.common;

import android.os.SystemClock;
import android.view.View;

import java.util.Date;

/**
 * Refreshes a CustomDigitalClock once per second and posts itself again until stopped is
 * set.
 */
class CountdownTicker implements Runnable {

	CountdownTicker (CustomDigitalClock clock) {
		this.clock = clock;
	}

	final CustomDigitalClock clock;
	
	@Override
	public void run()
	{
		if(!clock.stopped)
		{
			long msec = System.currentTimeMillis();
			// This fires only when a tick lands in the exact wall-clock second 300 seconds before
			// endTime.
			if((msec / 1000) == ((clock.endTime / 1000) - (5*60))){
				clock.clockListener.onFiveMinutesLeft();
			}
			
			// Integer division truncates toward zero, so anything within one second either side of
			// endTime counts as 0 and runs the finish branch.
			msec = (clock.endTime - msec) / 1000;
			if (msec == 0) {
				clock.setVisibility(View.GONE);
				clock.onDetachedFromWindow();
				clock.clockListener.onFinished();
            } else if (msec < 0) {
                clock.setVisibility(View.GONE);
            } else {
                clock.setVisibility(View.VISIBLE);
                clock.setText("剩:" + CommonUtils.formatRemainingWhite(new Date(clock.endTime)));
            }
			clock.invalidate();
			long noe = SystemClock.uptimeMillis();
			// Rounds up to the next whole second of SystemClock uptime, the timebase postAtTime
			// expects. For example, 12345 gives 13000.
			long next = noe + (1000 - (noe % 1000));
			
			clock.mHandler.postAtTime(clock.mTicker, next);
		}
	}

}
