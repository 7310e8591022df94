package com.dalmevex.art.common;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Content observer tied to one CustomDigitalClock and run on a Handler for the creating thread's
 * looper; onChange has an empty body, so notifications do nothing.
 */
class ClockObserver extends ContentObserver {

	public ClockObserver (CustomDigitalClock clock) {
		super(new Handler());
		clock1 = clock;
	}

	@Override
	public void onChange(boolean selfChange)
	{
	}

	final CustomDigitalClock clock1;

}
