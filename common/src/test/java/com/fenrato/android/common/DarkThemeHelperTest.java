/*
 * Checks that DarkThemeHelper.isDarkThemeApplied follows the night-mode resource qualifier that
 * Robolectric applies to the test application. Under the "night" qualifier it must report true,
 * and under "notnight" it must report false.
 */
package com.fenrato.android.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DarkThemeHelperTest {

	@Test
	@Config(qualifiers = "night")
	public void nightIsDark() {
		assertTrue(DarkThemeHelper.isDarkThemeApplied(RuntimeEnvironment.getApplication()));
	}

	@Test
	@Config(qualifiers = "notnight")
	public void notNightIsLight() {
		assertFalse(DarkThemeHelper.isDarkThemeApplied(RuntimeEnvironment.getApplication()));
	}
}
