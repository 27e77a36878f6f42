/*
 * Application lifecycle listener whose four proxy callbacks all have empty bodies, so registering
 * it adds no behaviour.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class OaidApplication implements IApplicationListener{
    @Override
    public void onProxyCreate() {
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onProxyTerminate() {
    }
}
