/*
 * Raw Comparator that sorts OrderedItem by ascending position. Position 2 against 5 gives -3.
 * Passing any other type throws ClassCastException.
 */
package com.dalmevex.art.common;

import java.util.Comparator;

class PositionComparator implements Comparator {
	  public int compareByPosition (OrderedItem oi1, OrderedItem oi2) {
	    return oi1.position - oi2.position;
	  }

	  @Override
	  public int compare (Object ll, Object lr) {
	    return compareByPosition((OrderedItem)ll, (OrderedItem)lr);
	  }
	}
