package com.fenrato.android.primitives;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.fenrato.android.primitives";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "dev";
    public final static int VERSION_CODE = 8;
    public final static String VERSION_NAME = "2015.1.423";
}
