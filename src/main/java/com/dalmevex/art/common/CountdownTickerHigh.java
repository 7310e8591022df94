/*
 * Ticks a CustomDigitalClockHigh every 100 ms until its tickerStopped flag is set. Each run gives
 * the five-minute warning, hides the clock and reports onFinished at zero, and otherwise shows the
 * remaining time in black HH:MM:SS. form.
 */
package com.dalmevex.art.common;

import android.view.View;

import java.util.Date;

class CountdownTickerHigh implements Runnable {

	CountdownTickerHigh (CustomDigitalClockHigh clock) {
		this.clock = clock;
	}

	final CustomDigitalClockHigh clock;
	
	@Override
	public void run()
	{
		if(!clock.tickerStopped)
		{
			long msec = System.currentTimeMillis();
			
			// With 100 ms ticks, several runs can fall inside the matching second, and each one
			// calls onFiveMinutesLeft.
			if((msec / 1000) == ((clock.endTime / 1000) - (5*60))){
				clock.clockListener.onFiveMinutesLeft();
			}
			
			// Works in tenths of a second, so only a tick within 100 ms either side of endTime
			// hits the finish branch.
			msec = (clock.endTime - msec) / 100;
			if (msec == 0) {
				clock.setVisibility(View.GONE);
				clock.onDetachedFromWindow();
				clock.clockListener.onFinished();
            } else if (msec < 0) {
                clock.setVisibility(View.GONE);
            } else {
                clock.setVisibility(View.VISIBLE);
                clock.setText("还剩:" + CommonUtils.formatRemainingBlack(new Date(clock.endTime)));
            }
			clock.invalidate();

			clock.handler.postDelayed(clock.ticker, 100);
		}
	}

}
