/*
 * Runs a license check by looking up a licensing class by name and calling its verify(Context)
 * through reflection; a missing class or method, or an exception from the call, is only logged, so
 * callers carry on either way.
 */
package com.fenrato.android.common.licensing;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LicensingProvider {
	/**
	 * Whether attached controls run the trial check; this build always does.
	 */
	public static boolean licenseRequired() {
		return true;
	}

	public static void verify(Context context) {
		try {
			Class<?> licenseClass = Class.forName("com.fenrato.android.common.licensing.TelerikLicense");
			Method licenseMethod;
			try {
				// getMethod finds only a public verify taking exactly one Context parameter.
				licenseMethod = licenseClass.getMethod("verify", new Class[]{Context.class});
				try {
					// The null receiver calls verify as a static method.
					licenseMethod.invoke(null, context);
				} catch(IllegalAccessException e) {
					Log.e("Common", "Could not load licensing class");
				} catch(InvocationTargetException e) {
					Log.e("Common", "Could not load licensing class");
				}
			} catch(NoSuchMethodException e) {
				Log.e("Common", "Could not load licensing class");
			}
		} catch (ClassNotFoundException e) {
			Log.e("Common", "Could not load licensing class");
		}
	}
}
