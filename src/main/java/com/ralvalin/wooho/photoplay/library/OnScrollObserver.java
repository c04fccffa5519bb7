/*
 * Turns list scroll positions into alternating one-shot events: onScrollDown when the first
 * visible row rises, then onScrollUp when it falls.
 */
package com.ralvalin.wooho.photoplay.library;

import android.widget.AbsListView;

public abstract class OnScrollObserver implements AbsListView.OnScrollListener {

    int last = 0;
    /**
     * True means the next event may only be a down event.
     */
    boolean control = true;

    public abstract void onScrollUp();
    public abstract void onScrollDown();


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 0, 3, 5, 2 gives down at 3, nothing at 5, up at 2.
        if (firstVisibleItem < last && !control){
            onScrollUp();
            control = true;
        }
        else if (firstVisibleItem > last  && control){
            onScrollDown();
            control = false;
        }
        // Updated on every call, even when no event fires.
        last = firstVisibleItem;

    }
}
