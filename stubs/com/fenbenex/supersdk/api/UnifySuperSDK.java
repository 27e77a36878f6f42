// Stand-in for the aggregated SDK's sign-in and billing (not rebuilt here). The account that the user
// signs in with and the billing answer are held here and set by the caller; the server round trips go
// through the project's SdkRequests off the main thread, and the callbacks run on the main thread.
package com.fenbenex.supersdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenbenex.supersdk.callback.UnifyAuthCallBack;
import com.fenbenex.supersdk.callback.UnifyExitCallBack;
import com.fenbenex.supersdk.callback.UnifyLoginCallBack;
import com.fenbenex.supersdk.callback.UnifyLogoutCallBack;
import com.fenbenex.supersdk.callback.UnifyPayCallBack;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.model.params.PayParams;
import com.fenbenex.supersdk.model.params.RoleInfo;
import com.fenbenex.supersdk.model.params.UserInfo;
import com.fenbenex.supersdk.request.SdkRequests;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

public class UnifySuperSDK {

    private static final String TAG = "UnifySuperSDK";

    /** The billing answers; with none set, a pay stays unpaid. */
    public static final int PAY_FAILED = 0;
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_CANCEL = 2;
    public static final int PAY_CHECKING = 3;

    private static String openId;
    private static String token;
    private static int payAnswer = PAY_FAILED;
    private static boolean loggedIn;
    private static UnifyLogoutCallBack logoutCallBack;

    /** The account that the user signs in with next; a null openId cancels the sign-in. */
    public static void setAccount(String openId, String token) {
        UnifySuperSDK.openId = openId;
        UnifySuperSDK.token = token;
    }

    public static void setPayAnswer(int answer) {
        payAnswer = answer;
    }

    public static void auth(Activity activity, Object extra, UnifyAuthCallBack callBack) {
        request(() -> SdkRequests.requestHandler(ResultWrapper.class), result -> {
            if (ok(result)) {
                callBack.onAuthSuccess();
            } else {
                callBack.onAuthFailed();
            }
        });
    }

    public static void login(Activity activity, UnifyLoginCallBack callBack) {
        if (openId == null) {
            callBack.onLoginCanceled();
            return;
        }
        request(() -> (ResultWrapper) SdkRequests.login(ResultWrapper.class, openId, token, ""), result -> {
            if (ok(result)) {
                loggedIn = true;
                callBack.onLoginSuccess(new UserInfo(result.getData().get("username").getAsString(),
                        result.getData().get("token").getAsString()));
            } else {
                callBack.onLoginFailed();
            }
        });
    }

    public static void setUserGameRole(Activity activity, String userName, RoleInfo roleInfo) {
        request(() -> SdkRequests.submitRole(ResultWrapper.class, userName, roleInfo),
                result -> Log.d(TAG, "submitRole " + ok(result)));
    }

    public static void pay(Activity activity, PayParams payParams, UnifyPayCallBack callBack) {
        request(() -> (ResultWrapper) SdkRequests.createOrder(ResultWrapper.class, payParams), result -> {
            int answer = ok(result) ? payAnswer : PAY_FAILED;
            if (answer == PAY_SUCCESS) {
                callBack.onPaySuccess();
            } else if (answer == PAY_CANCEL) {
                callBack.onPayCancel();
            } else if (answer == PAY_CHECKING) {
                callBack.onPayChecking();
            } else {
                callBack.onPayFailed();
            }
        });
    }

    public static boolean isLogin() {
        return loggedIn;
    }

    public static void logoutAccount() {
        loggedIn = false;
        if (logoutCallBack != null) {
            logoutCallBack.onLogoutSuccess();
        }
    }

    public static void registerLogoutCallBack(UnifyLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void exit(Activity activity, UnifyExitCallBack callBack) {
        callBack.onExit();
    }

    public static boolean isV2JHUrl() {
        return Boolean.parseBoolean(UnifySuperConstants.setting("v2_url"));
    }

    public static String getDeepChannel() {
        return UnifySuperConstants.setting("deep_channel");
    }

    public static String getPId() {
        return UnifySuperConstants.PID;
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onBackPressed() {
        Log.d(TAG, "onBackPressed");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    private static boolean ok(ResultWrapper result) {
        return result != null && result.getCode() == ResultWrapper.SUCCESS;
    }

    /** Runs the call off the main thread and hands its answer, null on an error, to the main thread. */
    private static void request(Callable<ResultWrapper> call, Consumer<ResultWrapper> onMain) {
        new Thread(() -> {
            ResultWrapper result = null;
            try {
                result = call.call();
            } catch (Exception e) {
                Log.e(TAG, "request failed", e);
            }
            ResultWrapper answer = result;
            new Handler(Looper.getMainLooper()).post(() -> onMain.accept(answer));
        }).start();
    }
}
