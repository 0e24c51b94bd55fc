package com.fenrato.android.common;

public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String PACKAGE_NAME = "com.fenrato.android.common";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "dev";
  public final static int VERSION_CODE = 2;
  public final static String VERSION_NAME = "2014.2.910";
}
