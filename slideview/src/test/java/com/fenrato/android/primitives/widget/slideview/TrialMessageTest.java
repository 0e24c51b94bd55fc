/*
 * Checks the trial notice that RadSlideView shows when it is attached to a window. The notice is
 * an alert dialog whose caption and text come from the common module's resources. Attaching a
 * second slide view in the same run must not show another one.
 */
package com.fenrato.android.primitives.widget.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.fenrato.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrialMessageTest {

	@Test
	public void attachingShowsTheTrialMessageOncePerProcess() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new RadSlideView(activity));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The caption and the message are compared with the trial_message_caption and
		// trial_message strings from the common module's R.
		assertEquals(activity.getString(R.string.trial_message_caption), shadowOf(dialog).getTitle());
		// The dialog's content is a custom TextView rather than a plain alert message, so the text
		// is read from that view.
		TextView message = (TextView) shadowOf(dialog).getView();
		assertEquals(activity.getString(R.string.trial_message), message.getText().toString());

		activity.setContentView(new RadSlideView(activity));
		// A second slide view attached to the same activity leaves the count of shown dialogs at
		// one.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
