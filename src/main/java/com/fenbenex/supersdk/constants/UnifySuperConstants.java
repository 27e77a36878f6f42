/*
 * Resolves SDK settings by name. A system property named unifysuper.<name> wins; otherwise the
 * value comes from unifysuper.properties, and failing both the result is null. PID, PKEY and
 * SUPER_CHANNEL_ID are read once when the class loads. getApi and getDeepApi look the value up
 * again on each call, so a URL set as a system property after loading still takes effect.
 */
package com.fenbenex.supersdk.constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 聚合 SDK 的配置：游戏在 class path 上提供的 unifysuper.properties；
 * 同名的系统属性 unifysuper.xxx 优先（如服务器地址）
 */
public class UnifySuperConstants {

    /**
     * Must stay declared above PID, PKEY and SUPER_CHANNEL_ID, because static fields initialize in
     * order and setting would otherwise read a null SETTINGS.
     */
    private static final Properties SETTINGS = load();

    public static final String PID = setting("pid");
    public static final String PKEY = setting("pkey");
    public static final String SUPER_CHANNEL_ID = setting("channel_id");

    public static final String DEEP_LOGIN_URL = "api/login";
    public static final String DEEP_CREATE_ORDER_URL = "api/createOrder";
    public static final String DEEP_SUBMITROLE_URL = "api/submitRole";

    public static String getApi() {
        return setting("api");
    }

    public static String getDeepApi() {
        return setting("deep_api");
    }

    public static String setting(String name) {
        return System.getProperty("unifysuper." + name, SETTINGS.getProperty(name));
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = UnifySuperConstants.class.getClassLoader().getResourceAsStream("unifysuper.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // Thrown during static initialization, so the first use of the class fails with
            // ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
        return properties;
    }
}
