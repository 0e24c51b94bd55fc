/*
 * A view group that stacks all its children over its full bounds and shows one at a time, sliding
 * between them horizontally or vertically. Every change of page goes through setCurrentView:
 * listeners may veto it, then the incoming and outgoing children either animate by one page offset
 * or simply swap visibility, and listeners are told of the change. Both touch callbacks feed one
 * GestureDetector, whose quick scrolls along the slide axis call next or previous. After an
 * animation, run hides the other children and requests layout, and onLayout clears their
 * translations.
 */
package com.fenrato.android.primitives.widget.slideview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenrato.android.common.licensing.LicensingProvider;

import java.util.ArrayList;

public class RadSlideView extends ViewGroup implements GestureDetector.OnGestureListener, Runnable {

	/**
	 * Kept in registration order, which decides which listener may veto a change first.
	 */
	private ArrayList<SlideViewChangeListener> changeListeners = new ArrayList<SlideViewChangeListener>();
	private SlideDirection slideDirection = SlideDirection.HORIZONTAL;
	/**
	 * When set, next after the last child wraps to index 0 and previous before the first wraps to
	 * the last.
	 */
	private boolean isInfiniteScrollingEnabled;
	private GestureDetector gestureDetector;
	private int pageSpacing;
	private View currentView;
	private boolean isAnimated = true;
	/**
	 * Milliseconds given to each view property animation of a slide.
	 */
	private long slideDuration = 200;
	/**
	 * When true, handleTouch returns false for every event, so the gesture detector never sees
	 * them.
	 */
	private boolean disableSwipe;
	/**
	 * Records which touch callback is running so onDown can decline the down event only on the
	 * intercept path.
	 */
	private boolean isInterceptingTouch;
	/**
	 * Set when a quick swipe has changed the page and cleared in onDown, so one gesture changes
	 * the page at most once.
	 */
	private boolean isSwipeHandled;

	public RadSlideView(Context context) {
		this(context, null);
	}

	public RadSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, this);
	}
	
	public boolean getIsInfiniteScrollingEnabled() {
		return this.isInfiniteScrollingEnabled;
	}

	public void setIsInfiniteScrollingEnabled(boolean isInfiniteScrollingEnabled) {
		this.isInfiniteScrollingEnabled = isInfiniteScrollingEnabled;
	}

	public SlideDirection getSlideDirection() {
		return this.slideDirection;
	}

	public void setSlideDirection(SlideDirection value) {
		this.slideDirection = value;
	}

	public int getPageSpacing() {
		return this.pageSpacing;
	}

	public void setPageSpacing(int value) {
		this.pageSpacing = value;
	}

	public long getSlideDuration() {
		return this.slideDuration;
	}

	public void setSlideDuration(long value) {
		this.slideDuration = value;
	}

	public int getSelectedIndex() {
		// indexOfChild returns -1 when nothing is selected yet.
		return indexOfChild(currentView);
	}

	public void setSelectedIndex(int index) {
		// getChildAt gives null for an index out of range, so such an index ends in the
		// IllegalArgumentException below.
		this.setCurrentView(this.getChildAt(index));
	}

	public View getCurrentView() {
		return this.currentView;
	}

	public void setCurrentView(View value) {
		int currentIndex = indexOfChild(this.currentView);
		int nextIndex = indexOfChild(value);
		// Direction follows child order, e.g. moving from index 1 to 3 is forward; with no current
		// view currentIndex is -1, so any child counts as forward.
		boolean isForward = currentIndex < nextIndex;

		setCurrentView(value, isForward);
	}

	private void setCurrentView(View value, boolean isForward) {

		if (value == null) {
			throw new IllegalArgumentException("Current view cannot be null.");
		}

		if (this.currentView == value) {
			return;
		}

		// A veto returns before any state changes, so the old view stays current.
		if (notifySelectingListeners(value)) {
			return;
		}

		View prevView = this.currentView;
		this.currentView = value;

		if (this.isAnimated) {

			// One full page plus spacing, e.g. width 480 with spacing 16 gives 496.
			int offset = this.getAnimationOffset();

			if (isForward) {
				// Forward: the incoming view starts at +496 and slides to 0 while the outgoing one
				// slides to -496, so content moves toward the start.
				offset = -offset;
			}

			translateViews(this.currentView, prevView, offset);

		} else {

			if (prevView != null) {
				// Visibility alone swaps pages because every child fills the same bounds.
				prevView.setVisibility(View.INVISIBLE);
			}

			this.currentView.setVisibility(View.VISIBLE);
			this.notifySelectionListeners(value, prevView);
		}
	}

	private int getAnimationOffset() {
		if (this.slideDirection == SlideDirection.HORIZONTAL) {
			return this.getMeasuredWidth() + this.pageSpacing;
		}

		return this.getMeasuredHeight() + this.pageSpacing;
	}

	private void translateViews(final View current, final View previous, int offset) {

		// The incoming view must be visible before it fades in; the outgoing one stays visible
		// until run hides it.
		current.setVisibility(View.VISIBLE);
		final RadSlideView slideView = this;

		// Runs once per animation; listeners are notified after both have ended, or after the
		// incoming one when there is no previous view.
		Runnable endAction = new Runnable() {

			// A new counter is made for each transition, so overlapping slides do not share
			// counts.
			int count = 0;

			@Override
			public void run() {
				count += 1;
				// Both the incoming and outgoing animations share this action, so listeners fire
				// once, after the second one ends. With no previous view only one animation runs.
				if (count == 2 || previous == null) {
					slideView.notifySelectionListeners(current, previous);
					// Hides every non-current child and requests layout, which resets the
					// translations left by the animation.
					slideView.run();
				}
			}
		};

		if (this.slideDirection == SlideDirection.HORIZONTAL) {
			ViewCompat.setTranslationX(current, -offset);
			ViewCompat.setAlpha(current, 0);
			ViewCompat.animate(current).translationX(0).setDuration(this.slideDuration).alpha(1.0f).withEndAction(endAction);
			ViewCompat.animate(previous).translationX(offset).setDuration(this.slideDuration).withEndAction(endAction);
		} else {
			ViewCompat.setTranslationY(current, -offset);
			ViewCompat.setAlpha(current, 0);
			ViewCompat.animate(current).translationY(0).setDuration(this.slideDuration).alpha(1.0f).withEndAction(endAction);
			ViewCompat.animate(previous).translationY(offset).setDuration(this.slideDuration).withEndAction(endAction);
		}
	}

	public void addChangeListener(SlideViewChangeListener listener) {
		this.changeListeners.add(listener);
	}

	public boolean removeChangeListener(SlideViewChangeListener listener) {
		return this.changeListeners.remove(listener);
	}

	/**
	 * Stops at the first listener that returns true; later listeners are not asked.
	 */
	protected boolean notifySelectingListeners(View currentView) {
		for (SlideViewChangeListener listener : changeListeners) {
			if (listener.onChangingCurrentView(currentView)) {
				return true;
			}
		}
		return false;
	}

	protected void notifySelectionListeners(View selectedView, View deselectedView) {
		for (SlideViewChangeListener listener : changeListeners) {
			listener.onCurrentViewChanged(selectedView, deselectedView);
		}
	}

	public boolean getIsAnimated() {
		return this.isAnimated;
	}

	public void setIsAnimated(boolean value) {
		this.isAnimated = value;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		this.isInterceptingTouch = true;
		return this.handleTouch(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		this.isInterceptingTouch = false;
		return this.handleTouch(ev);
	}

	private boolean handleTouch(MotionEvent ev) {
		if (this.disableSwipe) {
			return false;
		}

		return gestureDetector.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The superclass sets this view's measured size from the specs; each child then gets
		// exactly that size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// measure items
		for (int i = 0; i < this.getChildCount(); i++) {

			View child = getChildAt(i);

			if (child != this.currentView) {
				child.setVisibility(View.INVISIBLE);
			}

			widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY);
			child.measure(widthMeasureSpec, heightMeasureSpec);

			// ensure a selected item.
			if (this.currentView == null) {
				// Selects the first child when none is current; later iterations see a current
				// view and skip this.
				this.setCurrentView(child);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int w = r - l;
		int h = b - t;

		// layout items
		for (int i = 0; i < this.getChildCount(); i++) {
			View child = getChildAt(i);
			// Clears any translation left from an animation so each child sits at 0,0 covering w
			// by h.
			ViewCompat.setTranslationX(child, 0);
			ViewCompat.setTranslationY(child, 0);
			child.layout(0, 0, w, h);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {

		// A new gesture may change the current view again.
		this.isSwipeHandled = false;

		// Declining the down event while intercepting lets children still receive it; once
		// onScroll changes the page and returns true, the intercept returns true and takes the
		// rest of the gesture.
		if (this.isInterceptingTouch) {
			return false;
		}

		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent ev1, MotionEvent ev2, float distanceX, float distanceY) {

		// ev1 is the gesture's down event, so the 200 ms limit counts from the first touch, not
		// from the previous move.
		long eventStartTime = ev1.getEventTime();
		long currentTime = ev2.getEventTime();

		// Only quick swipes change the current view, and only once per gesture.
		if (!this.isSwipeHandled && currentTime - eventStartTime < 200) {

			// The axis with the larger movement decides; a mostly vertical scroll in horizontal
			// mode leaves isSwipeHandled unset so a later move may still count.
			if (this.slideDirection == SlideDirection.HORIZONTAL && Math.abs(distanceX) > Math.abs(distanceY)) {
				this.isSwipeHandled = true;

				// GestureDetector gives distance as previous position minus current, so a negative
				// value means the finger moved toward the end and the previous page is shown.
				if (distanceX < 0) {
					return this.previous();
				} else if (distanceX > 0) {
					return this.next();
				}
			} else if (this.slideDirection == SlideDirection.VERTICAL && Math.abs(distanceY) > Math.abs(distanceX)) {
				this.isSwipeHandled = true;
				if (distanceY < 0) {
					return this.previous();
				} else if (distanceY > 0) {
					return this.next();
				}
			}
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public boolean previous() {
		View prevView = this.getPreviousView();
		if (prevView == null) {
			return false;
		}

		this.setCurrentView(prevView, false);
		return true;
	}

	public boolean next() {
		View nextView = this.getNextView();
		if (nextView == null) {
			return false;
		}

		this.setCurrentView(nextView, true);
		return true;
	}

	private View getPreviousView() {
		// With no current view this gives -2, which returns null or wraps to the last child.
		int index = indexOfChild(this.currentView) - 1;
		if (index < 0) {
			if (!this.isInfiniteScrollingEnabled) {
				return null;
			}

			index = this.getChildCount() - 1;
		}

		return this.getChildAt(index);
	}

	private View getNextView() {

		int index = indexOfChild(this.currentView) + 1;
		// The index can be at most the child count, so equality is enough to detect running past
		// the end.
		if (index == this.getChildCount()) {
			if (!this.isInfiniteScrollingEnabled) {
				return null;
			}

			index = 0;
		}

		return this.getChildAt(index);
	}

	@Override
	public void run() {

		// Called after the animated slide ends, so the outgoing child stops drawing behind the
		// current one.
		for (int i = 0; i < this.getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != this.currentView) {
				child.setVisibility(View.INVISIBLE);
			}
		}

		this.requestLayout();
	}

	public boolean getDisableSwipe() {
		return disableSwipe;
	}

	public void setDisableSwipe(boolean disableSwipe) {
		this.disableSwipe = disableSwipe;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Verification runs on each attach to a window, and only when the provider reports a
		// license is required.
		if (LicensingProvider.licenseRequired()) {
			LicensingProvider.verify(getContext());
		}
	}
}
