package com.fenrato.android.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.fenrato.android.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2014.2.1013";
}
