// Stand-in for the aggregated SDK's sign-in and billing (not rebuilt here).
package com.fenbenex.supersdk.callback;

public interface UnifyAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
