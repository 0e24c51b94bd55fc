package com.fenrato.android.common;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.fenrato.android.common";
    public static final String PACKAGE_NAME = "com.fenrato.android.common";
    public static final String LIBRARY_PACKAGE_NAME = "com.fenrato.android.common";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "dev";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "2017.1.1003";
    public static final String BUILD_TYPE = "release";
}
