/*
 * Content observer tied to one CustomDigitalClockHigh and run on a Handler for the creating
 * thread's looper; onChange has an empty body, so notifications do nothing.
 */
package com.dalmevex.art.common;

import android.database.ContentObserver;
import android.os.Handler;

class ClockHighObserver extends ContentObserver {

	public ClockHighObserver (CustomDigitalClockHigh clock) {
		super(new Handler());
		clock1 = clock;
	}

	@Override
	public void onChange(boolean selfChange)
	{
	}

	final CustomDigitalClockHigh clock1;

}
