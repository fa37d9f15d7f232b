package ralmerix.ligaTweetsFree;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ralmerix.infoFinlandiaFree";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "infoFinlandiaFree";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.4.0";
  public static final String API_KEY = "null";
}
