/*
 * Holder pairing an object with a position and a flag. PositionComparator orders these holders by
 * position.
 */
package com.dalmevex.art.common;

class OrderedItem {

	Object item;

	int position;

	boolean flagged;

}
