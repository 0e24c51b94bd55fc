/*
 * Tests RadSlideView navigation, selection, swiping and change notification on three TextView
 * pages. The test class is its own change listener: it records each selected and deselected pair
 * and vetoes changes while cancelChanges is set. In setUp the listener is added only after the
 * first settle, so the initial slide-in notification is not recorded and changes starts empty in
 * each test.
 */
package com.fenrato.android.primitives.widget.slideview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RadSlideViewTest implements SlideViewChangeListener {

	private final View[] pages = new View[3];
	/**
	 * Each entry is a pair holding the newly selected view and the deselected view, in the order
	 * onCurrentViewChanged was called.
	 */
	private final List<View[]> changes = new ArrayList<View[]>();
	private RadSlideView slideView;
	private boolean cancelChanges;

	@Override
	public boolean onChangingCurrentView(View view) {
		return cancelChanges;
	}

	@Override
	public void onCurrentViewChanged(View selectedView, View deselectedView) {
		changes.add(new View[] { selectedView, deselectedView });
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		slideView = new RadSlideView(activity);
		for (int i = 0; i < pages.length; i++) {
			pages[i] = new TextView(activity);
			slideView.addView(pages[i]);
		}
		activity.setContentView(slideView);
		settle();
		slideView.addChangeListener(this);
	}

	private static void settle() {
		// A second of main-looper time is enough for a pending slide animation to finish and for
		// its notification to fire.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/**
	 * Sends one down at (100, 100), then a single move and an up offset by dx and dy after the
	 * given number of milliseconds, and then settles. Negative offsets move forward, and positive
	 * ones move back.
	 */
	private void swipe(float dx, float dy, long duration) {
		long down = SystemClock.uptimeMillis();
		slideView.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
		slideView.onTouchEvent(MotionEvent.obtain(down, down + duration, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
		slideView.onTouchEvent(MotionEvent.obtain(down, down + duration, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
		settle();
	}

	@Test
	public void firstPageIsCurrentAndTheOthersHidden() {
		assertSame(pages[0], slideView.getCurrentView());
		assertEquals(View.VISIBLE, pages[0].getVisibility());
		assertEquals(View.INVISIBLE, pages[1].getVisibility());
		assertEquals(View.INVISIBLE, pages[2].getVisibility());
	}

	@Test
	public void theFirstPageIsNotifiedWhenItHasSlidIn() {
		RadSlideView first = new RadSlideView(slideView.getContext());
		first.addView(new TextView(slideView.getContext()));
		// This new view gets the listener before it is attached, so its own slide-in is recorded.
		first.addChangeListener(this);
		((Activity) slideView.getContext()).setContentView(first);
		settle();
		assertEquals(1, changes.size());
		// The first notification has null as the deselected view because no page was current
		// before.
		assertArrayEquals(new View[] { first.getChildAt(0), null }, changes.get(0));
	}

	@Test
	public void nextAndPreviousStopAtTheEnds() {
		// Without infinite scrolling, previous on page 0 and next on the last page return false
		// and keep the selection.
		assertFalse(slideView.previous());
		assertTrue(slideView.next());
		assertTrue(slideView.next());
		assertEquals(2, slideView.getSelectedIndex());
		assertFalse(slideView.next());
		assertTrue(slideView.previous());
		assertEquals(1, slideView.getSelectedIndex());
	}

	@Test
	public void infiniteScrollingWraps() {
		slideView.setIsInfiniteScrollingEnabled(true);
		// With wrapping on, previous from index 0 goes to the last index, 2, and next from 2 goes
		// back to 0.
		assertTrue(slideView.previous());
		assertEquals(2, slideView.getSelectedIndex());
		assertTrue(slideView.next());
		assertEquals(0, slideView.getSelectedIndex());
	}

	@Test
	public void setSelectedIndexSelectsAndRejectsAMissingPage() {
		slideView.setSelectedIndex(2);
		assertSame(pages[2], slideView.getCurrentView());
		try {
			// With three pages, index 3 is out of range and throws IllegalArgumentException, and
			// the selection stays on page 2.
			slideView.setSelectedIndex(3);
			throw new AssertionError("no page at index 3");
		} catch (IllegalArgumentException expected) {
			assertSame(pages[2], slideView.getCurrentView());
		}
	}

	@Test
	public void withoutAnimationTheChangeIsImmediate() {
		slideView.setIsAnimated(false);
		// With animation off, the visibility swap and the single notification happen inside next
		// itself, with no settle.
		slideView.next();
		assertEquals(View.VISIBLE, pages[1].getVisibility());
		assertEquals(View.INVISIBLE, pages[0].getVisibility());
		assertEquals(1, changes.size());
		assertArrayEquals(new View[] { pages[1], pages[0] }, changes.get(0));
	}

	@Test
	public void aListenerCanCancelTheChange() {
		cancelChanges = true;
		// The veto applies even after settling: page 0 stays current and onCurrentViewChanged is
		// never called.
		slideView.next();
		settle();
		assertSame(pages[0], slideView.getCurrentView());
		assertTrue(changes.isEmpty());
	}

	@Test
	public void changeIsNotifiedWhenTheSlideEnds() {
		slideView.next();
		// With animation on, the listener is not called until the looper runs, and only then is
		// the old page hidden.
		assertTrue(changes.isEmpty());
		settle();
		assertEquals(1, changes.size());
		assertArrayEquals(new View[] { pages[1], pages[0] }, changes.get(0));
		assertEquals(View.INVISIBLE, pages[0].getVisibility());
	}

	@Test
	public void quickHorizontalSwipesMoveBetweenPages() {
		// An 80-pixel move in 50 ms counts as a swipe in either direction.
		swipe(-80, 0, 50);
		assertSame(pages[1], slideView.getCurrentView());
		swipe(80, 0, 50);
		assertSame(pages[0], slideView.getCurrentView());
	}

	@Test
	public void aSwipeWithSeveralMovesGoesOnePage() {
		long down = SystemClock.uptimeMillis();
		// No up event is sent. Three moves of 30 pixels each, 20 ms apart, still advance exactly
		// one page and do not skip to the third.
		slideView.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int i = 1; i <= 3; i++) {
			slideView.onTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, 100 - 30 * i, 100, 0));
		}
		settle();
		assertSame(pages[1], slideView.getCurrentView());
	}

	@Test
	public void verticalSlideViewFollowsUpAndDownSwipes() {
		slideView.setSlideDirection(SlideDirection.VERTICAL);
		// In vertical mode the y offset drives the change: moving up goes forward and moving down
		// goes back.
		swipe(0, -80, 50);
		assertSame(pages[1], slideView.getCurrentView());
		swipe(0, 80, 50);
		assertSame(pages[0], slideView.getCurrentView());
	}

	@Test
	public void slowDragsAndDisabledSwipesChangeNothing() {
		// The same 80 pixels spread over 300 ms is too slow to change the page. With swiping
		// disabled, even a quick swipe is ignored.
		swipe(-80, 0, 300);
		assertSame(pages[0], slideView.getCurrentView());
		slideView.setDisableSwipe(true);
		swipe(-80, 0, 50);
		assertSame(pages[0], slideView.getCurrentView());
	}
}
