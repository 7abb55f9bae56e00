package life.codemaster.cardboard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "life.codemaster.cardboard";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6272221;
  public static final String VERSION_NAME = "0.1.23";
}
