/*
 * An IPlugin that adds a single no-argument init method.
 */
package com.zallazo.sdk;

public interface IBugly extends IPlugin {
    public void init();
}
