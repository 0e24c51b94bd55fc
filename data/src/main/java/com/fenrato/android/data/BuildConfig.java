package com.fenrato.android.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "2016.2.811";
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.fenrato.android.data";
}
