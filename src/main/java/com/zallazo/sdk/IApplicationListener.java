/*
 * Declares four Application-level hooks, each prefixed onProxy; two of them carry the base Context
 * or the new Configuration.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    public void onProxyCreate();

    public void onProxyAttachBaseContext(Context base);

    public void onProxyConfigurationChanged(Configuration newConfig);

    public void onProxyTerminate();
}
