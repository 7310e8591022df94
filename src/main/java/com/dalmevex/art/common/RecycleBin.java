/*
 * Keeps views of a TwoWayView for reuse across layouts. Before a layout, fillActiveViews records
 * the children on screen. During the layout, getActiveView hands each one back for its own
 * position, and scrapActiveViews then moves the unclaimed ones into per-type scrap piles, from
 * which getScrapView serves new positions. Views with transient state are kept apart, keyed by
 * position, and fetched with getTransientView. setViewTypeCount must be called before any scrap
 * method, because the piles do not exist until then.
 */
package com.dalmevex.art.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;

class RecycleBin {

	/**
	 * Children on screen at the last fillActiveViews. Slot i holds adapter position
	 * firstActivePosition + i, and a slot is nulled once its view is claimed or scrapped.
	 */
	private View[] activeViews;
	private int firstActivePosition;
	private int viewTypeCount;
	/**
	 * One pile per adapter view type; singleScrapViews is the same list as scrapViews[0].
	 */
	private ArrayList<View>[] scrapViews;
	private ArrayList<View> singleScrapViews;
	ScrapViewListener listener;
	/**
	 * Views with transient state, keyed by adapter position. The array is created lazily, so null
	 * means none have been kept.
	 */
	private SparseArrayCompat<View> transientViews;
	final TwoWayView twoWayView;

	RecycleBin(TwoWayView listView) {
		twoWayView = listView;
		activeViews = new View[0];
	}
	
	private void pruneScrapViews() {
		// The cap is the length of activeViews, which only grows, not the current child count.
		final int maxViews = activeViews.length;
		final int viewTypeCount = this.viewTypeCount;
		final ArrayList<View>[] scrapViews = this.scrapViews;

		// Prune the transient views
		if (transientViews != null) {
			for (int i = 0; i < transientViews.size(); i++) {
				final View v = transientViews.valueAt(i);
				// Views that have lost their transient state are dropped from the map here without
				// being detached.
				if (!ViewCompat.hasTransientState(v)) {
					transientViews.removeAt(i);
					// Step back so the entry shifted into this index is checked too
					i--;
				}
			}
		}
		// Pruning is done for each scrap Heap
		for (int i = 0; i < viewTypeCount; i++) {
			final ArrayList<View> scrapPile = scrapViews[i];

			final int size = scrapPile.size();
			// With 5 active slots, a pile of 8 gives extras 3 and loses indices 7, 6 and 5, each
			// also detached. A pile at or under the cap has extras of 0 or less and is left alone.
			final int extras = size - maxViews;

			for (int j = size - 1, c = 0; c < extras; j--, c++) {
				View removed = scrapPile.remove(j);
				twoWayView.removeDetachedView(removed, false);
			}
		}
	}
	
	/**
	 * Removes and returns the view last scrapped at this position, if any, otherwise the last one
	 * in the pile. For piles with scrappedPositions [4, 7, 2], position 7 returns the second view
	 * and position 9 returns the third. An empty pile gives null.
	 */
	View retrieveFromScrap(ArrayList<View> scrapViews, int position) {
        final int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                final View view = scrapViews.get(i);
                if (((TwoWayLayoutParams) view.getLayoutParams()).scrappedPosition == position) {
                    scrapViews.remove(i);
                    return view;
                }
            }

            // Otherwise recycle the last one.
            return scrapViews.remove(size - 1);
        } else {
            return null;
        }
    }
	
	/**
	 * Calls forceLayout on every scrapped and transient view, so each one is measured and laid out
	 * again when next attached. Active views are not touched.
	 */
	public void markChildrenDirty() {
        if (viewTypeCount == 1) {
            final ArrayList<View> scrap = singleScrapViews;
            final int scrapCount = scrap.size();
            for (int i = 0; i < scrapCount; i++) {
                scrap.get(i).forceLayout();
            }
        } else {
            final int typeCount = viewTypeCount;
            for (int i = 0; i < typeCount; i++) {
                final ArrayList<View> scrap = scrapViews[i];
                final int scrapCount = scrap.size();
                for (int j = 0; j < scrapCount; j++) {
                    scrap.get(j).forceLayout();
                }
            }
        }

        if (transientViews != null) {
            final int transientCount = transientViews.size();
            for (int i = 0; i < transientCount; i++) {
                transientViews.valueAt(i).forceLayout();
            }
        }
    }
	
	/**
	 * Counts below 1 are rejected. Replacing the piles discards any views already scrapped,
	 * without detaching them.
	 */
	public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        // noinspection unchecked We can't create generic arrays.
        ArrayList<View>[] scrap = new ArrayList[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrap[i] = new ArrayList<View>();
        }

        this.viewTypeCount = viewTypeCount;
        singleScrapViews = scrap[0];
        scrapViews = scrap;
    }
	
	/**
	 * The array grows to childCount but never shrinks. With 6 children and first position 20, slot
	 * 0 holds position 20 and slot 5 holds position 25.
	 */
	void fillActiveViews(int childCount, int firstActivePosition) {
        if (activeViews.length < childCount) {
            activeViews = new View[childCount];
        }
        this.firstActivePosition = firstActivePosition;

        final View[] activeViews = this.activeViews;
        for (int i = 0; i < childCount; i++) {
            View child = twoWayView.getChildAt(i);
            activeViews[i] = child;
        }
    }
	
	@TargetApi(14)
	void addScrapView(View scrap, int position) {
		// A view without layout params is not kept for reuse.
		TwoWayLayoutParams lp = (TwoWayLayoutParams) scrap.getLayoutParams();
		if (lp == null) {
			return;
		}

		// Recorded so that retrieveFromScrap can match the view to this same position later.
		lp.scrappedPosition = position;

		final int viewType = lp.viewType;
		final boolean scrappedFromAdapterView = ViewCompat.hasTransientState(scrap);
		// A view with transient state goes to transientViews under its position instead; a
		// negative-type view without transient state is kept nowhere.
		if (shouldRecycleViewType(viewType) && !scrappedFromAdapterView) {
			if (viewTypeCount == 1) {
				singleScrapViews.add(scrap);
			} else {
				scrapViews[viewType].add(scrap);
			}
			// On API 14 and up the accessibility delegate is cleared, so a recycled view does not
			// carry the one from its earlier use.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				scrap.setAccessibilityDelegate(null);
			}
			if (listener != null) {
				listener.onScrapViewAdded(scrap);
			}
		} else if (scrappedFromAdapterView) {
			if (transientViews == null) {
				transientViews = new SparseArrayCompat<View>();
			}
			transientViews.put(position, scrap);
		}
	}
	
	void clear() {
        final int viewTypeCount = this.viewTypeCount;
        if (viewTypeCount == 1) {
            final ArrayList<View> scrap = singleScrapViews;
            final int scrapCount = scrap.size();
            for (int i = 0; i < scrapCount; i++) {
            	
                // Index scrapCount - 1 - i is always the current last element, so the list empties
                // from the back and each view is detached.
                twoWayView.removeDetachedView(scrap.remove(scrapCount - 1 - i), false);
            }
        } else {
            for (int i = 0; i < viewTypeCount; i++) {
                final ArrayList<View> scrap = scrapViews[i];
                final int scrapCount = scrap.size();
                for (int j = 0; j < scrapCount; j++) {
                    twoWayView.removeDetachedView(scrap.remove(scrapCount - 1 - j), false);
                }
            }
            
        }
        // Transient views are forgotten without removeDetachedView being called on them.
        if (transientViews != null) {
            transientViews.clear();
        }
    }
	
	public boolean shouldRecycleViewType(int viewType) {
		// Negative view types are never recycled.
		return viewType >= 0;
	}
	
	View getActiveView(int position) {
        // With firstActivePosition 10, position 12 gives index 2; a position outside the stored
        // range gives null. Nulling the slot means each view is handed out at most once.
        int index = position - firstActivePosition;
        final View[] activeViews = this.activeViews;
        if (index >= 0 && index < activeViews.length) {
            final View match = activeViews[index];
            activeViews[index] = null;
            return match;
        }
        return null;
    }
	
	void clearTransientViews() {
        if (transientViews != null) {
            transientViews.clear();
        }
    }
	
	/**
	 * Removes and returns the transient view kept for this position, or returns null if there is
	 * none.
	 */
	View getTransientView(int position) {
        if (transientViews != null) {
            final int index = transientViews.indexOfKey(position);
            if (index >= 0) {
                final View result = transientViews.valueAt(index);
                transientViews.removeAt(index);
                return result;
            }
        }
        return null;
    }
	
	
	
	@TargetApi(14)
	void scrapActiveViews() {
		final View[] activeViews = this.activeViews;
		final boolean multipleScraps = viewTypeCount > 1;

		// With a single view type, scrapPile stays on singleScrapViews for the whole loop.
		ArrayList<View> scrapPile = singleScrapViews;
		final int count = activeViews.length;
		for (int i = count - 1; i >= 0; i--) {
			final View victim = activeViews[i];
			if (victim != null) {
				final TwoWayLayoutParams lp = (TwoWayLayoutParams) victim.getLayoutParams();
				final int whichScrap = lp.viewType;

				activeViews[i] = null;

				final boolean scrappedFromAdapterView = ViewCompat.hasTransientState(victim);
				if (!shouldRecycleViewType(whichScrap) || scrappedFromAdapterView) {
					if (scrappedFromAdapterView) {
						twoWayView.removeDetachedView(victim, false);
						if (transientViews == null) {
							transientViews = new SparseArrayCompat<View>();
						}
						transientViews.put(firstActivePosition + i, victim);
					}
					continue;
				}

				if (multipleScraps) {
					scrapPile = scrapViews[whichScrap];
				}

				lp.scrappedPosition = firstActivePosition + i;
				scrapPile.add(victim);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					victim.setAccessibilityDelegate(null);
				}
				if (listener != null) {
					listener.onScrapViewAdded(victim);
				}
			}
		}

		pruneScrapViews();
	}
	
	View getScrapView(int position) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(singleScrapViews, position);
        } else {
            // With several types the adapter chooses the pile. A type outside 0 to count - 1 gives
            // null rather than an index error.
            final int whichScrap = twoWayView.adapter.getItemViewType(position);
            if (whichScrap >= 0 && whichScrap < scrapViews.length) {
                return retrieveFromScrap(scrapViews[whichScrap], position);
            }
        }
        return null;
    }
}
