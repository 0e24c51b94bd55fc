/*
 * Reports whether dark theme is on by reading the night-mode bits of the context's current
 * resource configuration.
 */
package com.fenrato.android.common;

import android.content.Context;
import android.content.res.Configuration;

public class DarkThemeHelper
{
    public static boolean isDarkThemeApplied(Context context)
    {
        Configuration    c              = context.getResources().getConfiguration();
        // uiMode also packs the UI mode type, so the mask keeps only the night bits before they
        // are compared.
        int              uiModeMasked   = (c.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        boolean          isDarkThemeOn  = false;

        // Only UI_MODE_NIGHT_YES gives true; undefined, no, or any other value leaves the false
        // default.
        switch (uiModeMasked)
        {
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkThemeOn = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                isDarkThemeOn = true;
                break;
        }

        return isDarkThemeOn;
    }
}
