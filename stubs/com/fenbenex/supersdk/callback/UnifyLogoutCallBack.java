// Stand-in for the aggregated SDK's sign-in and billing (not rebuilt here).
package com.fenbenex.supersdk.callback;

public interface UnifyLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
