/*
 * Builds the slide view in code with one TextView per word and makes it the whole content view. A
 * change listener keeps the activity title in step with the page that has finished sliding in.
 */
package com.fenrato.android.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrato.android.primitives.widget.slideview.RadSlideView;
import com.fenrato.android.primitives.widget.slideview.SlideViewChangeListener;

/**
 * Shows three pages in a slide view and puts the current page's word into the title.
 */
public class SlideViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RadSlideView slideView = new RadSlideView(this);
		for (String word : new String[] { "One", "Two", "Three" }) {
			TextView page = new TextView(this);
			page.setText(word);
			slideView.addView(page);
		}

		slideView.addChangeListener(new SlideViewChangeListener() {
			@Override
			public boolean onChangingCurrentView(View view) {
				// Returning false never cancels a change, so every swipe or step that the slide
				// view starts is allowed to finish.
				return false;
			}

			@Override
			public void onCurrentViewChanged(View selectedView, View deselectedView) {
				// The cast holds because every page added above is a TextView.
				setTitle(((TextView) selectedView).getText());
			}
		});

		setContentView(slideView);
	}
}
