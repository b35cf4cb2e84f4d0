/*
 * Holds compile-time constants for build identity, version, ad unit and service identifiers, the
 * file provider authority and web addresses. Every field is public static final with a literal
 * value, so the compiler may copy these values into the classes that read them, and changing one
 * means rebuilding those classes too.
 */
package app.config;

/**
 * 应用配置类
 */
public final class AppConfig {

    // ========== 构建信息 ==========
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dradalor.browser";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "internal";
    
    // ========== 版本信息 ==========
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "4.1";
    
    // ========== AdMob 配置 ==========
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADMOB_NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";
    public static final String ADMOB_REWARDED_ID = "YOUR_ADMOB_REWARDED_ID";
    
    // ========== 服务 ID ==========
    public static final String SERVICE_ID_A = "YOUR_SERVICE_ID_A";
    public static final String SERVICE_ID_B = "YOUR_SERVICE_ID_B";
    public static final String SERVICE_ID_C = "YOUR_SERVICE_ID_C";
    
    // ========== 其他配置 ==========
    public static final String FILE_PROVIDER_AUTHORITY = "com.dradalor.browser.files";
    public static final String DEVELOPER_NAME = "SampleDeveloper";
    public static final String API_BASE_URL = "http://api.browser-app.example/";
    
    // ========== URL 配置 ==========
    public static final String HELP_URL_FORMAT = "http://www.browser-app.example/help?lang=%s";
    public static final String WEBSITE_URL = "http://www.browser-app.example";
    public static final String DOWNLOAD_URL = "http://www.browser-app.example/download";
}
