/*
 * Base of IBugly, IOaid and IPay: tells whether a method, given by name, is supported.
 */
package com.zallazo.sdk;

public interface IPlugin {
    public boolean isSupportMethod(String methodName);
}
