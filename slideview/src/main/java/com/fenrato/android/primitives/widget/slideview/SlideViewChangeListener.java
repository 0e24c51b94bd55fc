package com.fenrato.android.primitives.widget.slideview;

import android.view.View;

/**
 * Listens for changes of the current view of a {@link RadSlideView}.
 */
public interface SlideViewChangeListener {
	/**
	 * Called before the current view changes.
	 *
	 * @return true to cancel the change.
	 */
	boolean onChangingCurrentView(View view);

	/**
	 * Called after the current view has changed.
	 */
	void onCurrentViewChanged(View selectedView, View deselectedView);
}
