/*
 * GameActivity implements it and turns each call into a line in its heard list.
 */
package com.zallazo.sdk;

/**
 * 游戏实现的回调：OnlySDK 把插件的结果交给它
 */
public interface OnlySDKListener {
    public void onResult(int code, String msg);

    public void onLoginResult(String result);

    public void onLogout();
}
