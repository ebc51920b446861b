package app.constants;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evlevik.xgh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 151;
  public static final String VERSION_NAME = "1.5.1";
  public static final int SCHEMA_VERSION = 1;
}
