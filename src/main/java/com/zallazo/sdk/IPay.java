/*
 * An IPlugin that takes the game's PayParams; OnlySDK.pay passes its argument to one.
 */
package com.zallazo.sdk;

public interface IPay extends IPlugin {
    public void pay(PayParams data);
}
