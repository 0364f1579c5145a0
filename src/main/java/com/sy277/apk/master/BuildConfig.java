package com.sy277.apk.master;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.game277.store";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 110527;
  public static final String VERSION_NAME = "2.1.0";
}
