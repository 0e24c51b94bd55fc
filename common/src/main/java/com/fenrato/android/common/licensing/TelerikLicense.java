/*
 * Shows a trial notice at most once per process by building a dialog from a layout and title
 * resource, recording success in a static flag, and falling back to a toast when the dialog cannot
 * be built or shown.
 */
package com.fenrato.android.common.licensing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenrato.android.common.R;

public class TelerikLicense {
    /**
     * Shared by all callers, and set only after show() returns, so a failed dialog leaves it false
     * and the next call tries again.
     */
    private static boolean trialMessageShown = false;

    public static void verify(Context context) {
        if (trialMessageShown) {
            return;
        }
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            View dialogRoot = View.inflate(context, R.layout.trial_message, null);
            dialogBuilder.setView(dialogRoot);
            dialogBuilder.setTitle(R.string.trial_message_caption);

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();

            trialMessageShown = true;
        } catch(Exception exc) {
            // Toast failures are logged here instead of rethrown.
            try {
                Toast.makeText(context, R.string.trial_message, Toast.LENGTH_LONG).show();
            } catch (Exception x) {
                Log.e("COULD NOT SHOW TRIAL MESSAGE", x.getMessage());
            }
        }
    }
}
