package com.ixlanix.servicesupportapplication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixlanix.servicesupportapplication";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.5.1";
  public static final String BASE_URL = "";
  public static final String WAR_NAME = "";
  public static final boolean DEBUG_LOG = true;
}
