package com.ixbevia.teamkonnect.listeners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Base of the task list screens that complete a task by swiping its row. Once the fragment's
 * view exists it watches the touches on the list that getListView returns; a horizontal swipe
 * over a row is handed to getSwipeItem with its direction and the row's adapter position. Taps
 * and vertical scrolls reach the list unchanged.
 */
public abstract class SwipeListViewListener extends Fragment {

    public static final String MODULE = "SwipeListViewListener";
    public static String TAG = "";

    /**
     * Shortest horizontal travel, in dp, that counts as a swipe.
     */
    private static final int MIN_SWIPE_DISTANCE_DP = 100;

    /**
     * Set on ACTION_DOWN and read on ACTION_UP. There is one pair per fragment, so only the latest
     * gesture is tracked.
     */
    private float downX, downY;

    /**
     * The list whose rows can be swiped.
     */
    public abstract ListView getListView();

    /**
     * Called for a swipe over the row at this adapter position; rightToLeft is true when the
     * finger moved from right to left and false when it moved from left to right.
     */
    public abstract void getSwipeItem(boolean rightToLeft, int position);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TAG = "onActivityCreated";
        ListView listView = getListView();
        // When getListView returns null here, no listener is attached and swipes are never
        // detected for this fragment.
        if (listView != null) {
            listView.setOnTouchListener(swipeTouchListener);
        } else {
            Log.d(MODULE, TAG + " no list to watch");
        }
    }

    View.OnTouchListener swipeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Returning false lets the list also receive the down, so taps, long presses
                    // and scrolling keep working.
                    return false;
                case MotionEvent.ACTION_UP:
                    // Worked example: a 240 px sideways move counts as a swipe only if the
                    // vertical drift is under 120 px.
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    // At density 2.0 this is 200 px, and at 3.0 it is 300 px.
                    float minDistance = MIN_SWIPE_DISTANCE_DP * view.getResources().getDisplayMetrics().density;
                    // Mostly horizontal and long enough: a swipe, not a tap or a scroll.
                    if (Math.abs(deltaX) >= minDistance && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                        // The cast holds because this listener is only attached to the ListView
                        // from getListView.
                        ListView listView = (ListView) view;
                        // The row is taken from where the finger went down, not where it lifted.
                        // pointToPosition gives INVALID_POSITION when the touch began outside any
                        // row.
                        int position = listView.pointToPosition((int) downX, (int) downY);
                        if (position != AdapterView.INVALID_POSITION) {
                            // The list gets a cancel instead of the lift, so the swipe does not
                            // also count as a click on the row.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            listView.onTouchEvent(cancel);
                            cancel.recycle();
                            // A negative deltaX means the finger ended left of where it started,
                            // so rightToLeft is true.
                            getSwipeItem(deltaX < 0, position);
                            // Returning true consumes the up, so the list does not process it as
                            // well.
                            return true;
                        }
                    }
                    // A short, diagonal or off-row lift reaches the list as a normal up.
                    return false;
                default:
                    return false;
            }
        }
    };
}
