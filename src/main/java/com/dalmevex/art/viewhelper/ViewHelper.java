/*
 * Base class that gives every view helper a protected context field. It has no constructor of its
 * own, so the field is set only in subclasses that assign it, such as ChatMessageHolder.
 */
package com.dalmevex.art.viewhelper;

import android.content.Context;

public class ViewHelper {

	protected Context context;
}
