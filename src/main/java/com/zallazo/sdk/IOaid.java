/*
 * An IPlugin that starts an OAID lookup, checks support, and reads the OAID, VAID and AAID
 * strings.
 */
package com.zallazo.sdk;

public interface IOaid extends IPlugin {
    public void init();

    public void startGetOaid();

    public boolean isSupportOaid();

    public String getOaid();

    public String getVaid();

    public String getAaid();
}
