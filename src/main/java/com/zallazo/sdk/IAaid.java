/*
 * Plugin contract, registered as plugin type 20, that supplies an AAID string.
 */
package com.zallazo.sdk;

public interface IAaid extends IPlugin {
    public static int PLUGIN_TYPE = 20;

    public String getAaid();
}
