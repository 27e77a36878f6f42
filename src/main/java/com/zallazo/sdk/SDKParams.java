/*
 * Loads onlysdk.properties from the class path once, in the constructor, and answers string and
 * boolean lookups from it.
 */
package com.zallazo.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 游戏的配置：游戏在 class path 上提供的 onlysdk.properties
 */
public class SDKParams {

    public static final String FILE = "onlysdk.properties";

    private final Properties configs = new Properties();

    public SDKParams() throws IOException {
        try (InputStream in = SDKParams.class.getClassLoader().getResourceAsStream(FILE)) {
            // A missing file is an error here, unlike unifysuper.properties, which
            // UnifySuperConstants treats as empty.
            if (in == null) {
                throw new IOException(FILE + " is not on the class path");
            }
            configs.load(in);
        }
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    public boolean getBoolean(String key) {
        // Parses without regard to case, so "TRUE" gives true, while a missing key or any other
        // text gives false.
        return Boolean.parseBoolean(getString(key));
    }
}
