package com.fenrato.android.primitives.widget.slideview;

/**
 * The axis along which a {@link RadSlideView} slides and is swiped.
 */
public enum SlideDirection {
	HORIZONTAL,
	VERTICAL
}
