/*
 * Hides or shows the fragment's title bar from vertical drags on the goods list. Each move is
 * compared with the previous touch point, which is stored in the fragment's endTranslation (y) and
 * startTranslation (x). At most one toggle happens per gesture, because touchHandled is set after
 * a toggle and cleared only on the next down event. Returning false leaves the event to the list,
 * so it still scrolls.
 */
package com.dalmevex.art.business.special;

import android.view.MotionEvent;
import android.view.View;

class GoodsListTouchListener
    implements android.view.View.OnTouchListener
{

    final SpecialListFragment fragment;

    GoodsListTouchListener(SpecialListFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action)
        {
        // ACTION_DOWN starts a new gesture from this point and re-allows a toggle.
        case 0:
            fragment.touchHandled = false;
            fragment.endTranslation = y;
            fragment.startTranslation = x;
            break;
        // ACTION_UP blocks any further toggle until the next down event.
        case 1:
            fragment.touchHandled = true;
            break;
        case 2:
            if (!fragment.touchHandled)
            {
                // Deltas are measured per move event, not from where the gesture started.
                // titlebarOffset is the scaled touch slop set in onCreateView.
                float deltaY = Math.abs(y - fragment.endTranslation);
                float deltaX = Math.abs(x - fragment.startTranslation);
                int movingDown;
                // A larger y means the finger moved down the screen.
                if (y > fragment.endTranslation)
                    movingDown = 1;
                else
                    movingDown = 0;
                fragment.endTranslation = y;
                fragment.startTranslation = x;
                // 竖直滑动超过阈值时根据方向隐藏或显示标题栏
                fragment.flinging = deltaX < fragment.titlebarOffset && deltaY > fragment.titlebarOffset && !fragment.titlebarHidden && movingDown == 0;
                fragment.scrolling = deltaX < fragment.titlebarOffset && deltaY > fragment.titlebarOffset && fragment.titlebarHidden && movingDown != 0;
                // Example with a slop of 8: y going from 300 to 285 while x moves 3 gives deltaY
                // 15 and movingDown 0, so a shown bar is hidden. Going from 285 to 300 shows a
                // hidden bar.
                if (fragment.flinging && deltaY > fragment.titlebarOffset)
                {
                    fragment.touchHandled = true;
                    fragment.hideTitlebar(fragment.contentLayout);
                    break;
                }
                if (fragment.scrolling && deltaY > fragment.titlebarOffset)
                {
                    fragment.touchHandled = true;
                    fragment.showTitlebar(fragment.contentLayout);
                }
            }
            break;
        default:
            break;
        }
        return false;
    }
}
