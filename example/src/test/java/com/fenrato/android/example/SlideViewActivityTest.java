/*
 * Drives SlideViewActivity end to end. It launches the activity, sends two synthetic leftward
 * swipes, and checks that both the title and the current page reach the last word.
 */
package com.fenrato.android.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrato.android.primitives.widget.slideview.RadSlideView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SlideViewActivityTest {

	@Test
	public void swipingLeftTwiceShowsThree() {
		SlideViewActivity activity = Robolectric.buildActivity(SlideViewActivity.class).setup().get();
		// Attaching the slide view during setup brings up the trial dialog, so its presence also
		// shows the view reached the window.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		ViewGroup content = activity.findViewById(android.R.id.content);
		RadSlideView slideView = (RadSlideView) content.getChildAt(0);
		for (int i = 0; i < 2; i++) {
			long t = SystemClock.uptimeMillis();
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
				// The finger goes down at x 200 and moves and lifts at x 100, a quick 100-pixel
				// leftward swipe that advances one page.
				float x = action == MotionEvent.ACTION_DOWN ? 200 : 100;
				slideView.onTouchEvent(MotionEvent.obtain(t, t + 50, action, x, 100, 0));
			}
			// Running the main looper for a second lets the slide animation end, and only then
			// does the listener update the title.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}

		assertEquals("Three", activity.getTitle().toString());
		assertEquals("Three", ((TextView) slideView.getCurrentView()).getText().toString());
	}
}
