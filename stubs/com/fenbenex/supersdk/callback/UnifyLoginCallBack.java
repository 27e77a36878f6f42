// Stand-in for the aggregated SDK's sign-in and billing (not rebuilt here).
package com.fenbenex.supersdk.callback;

import com.fenbenex.supersdk.model.params.UserInfo;

public interface UnifyLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
