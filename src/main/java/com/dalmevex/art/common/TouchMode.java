/*
 * Touch gesture modes: none, single-finger drag, or pinch zoom.
 */
package com.dalmevex.art.common;

enum TouchMode {
	NONE, DRAG, ZOOM
}
