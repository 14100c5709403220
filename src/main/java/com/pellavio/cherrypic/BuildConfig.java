package com.pellavio.cherrypic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pellavio.cherrypic";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 274;
  public static final String VERSION_NAME = "4.3.4";
}
