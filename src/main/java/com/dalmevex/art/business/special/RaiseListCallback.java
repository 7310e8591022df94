/*
 * When the task started by SpecialListFragment.loadRaiseList finishes, copies the fetched offer
 * price records into the shared ArtConstants.offerPrices list. A failure does nothing and keeps
 * the previous contents.
 */
package com.dalmevex.art.business.special;

import com.dalmevex.art.ArtConstants;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

import java.util.Collection;

class RaiseListCallback
    implements TaskListener
{

    final SpecialListFragment fragment;

    RaiseListCallback(SpecialListFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public void onTaskFailed(Task task)
    {
    }

    @Override
    public void onTaskFinished(Task task)
    {
    	// The list is cleared first, so a missing result leaves it empty rather than stale.
    	ArtConstants.offerPrices.clear();
        if (task != null && task.getResult() != null)
        	ArtConstants.offerPrices.addAll((Collection)task.getResult());
    }
}
