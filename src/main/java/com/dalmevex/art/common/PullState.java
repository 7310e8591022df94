/*
 * States of a pull-to-refresh view: idle, being dragged, or refreshing.
 */
package com.dalmevex.art.common;

enum PullState {

	NORMAL,

	DRAGGING,

	REFRESHING

}
