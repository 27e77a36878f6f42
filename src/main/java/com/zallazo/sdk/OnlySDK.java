/*
 * Keeps one shared instance that init fills with the game's Activity, Application, listener and
 * SDKParams. init then creates the Bugly, OAID and pay plugins and starts YouLongMixSDK.
 * Afterwards pay goes to the pay plugin, and onResult, onLoginResult and onLogout are relayed to
 * the listener. init must come first: before it, pay and every relay throw NullPointerException.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.zallazo.sdk.base.IActivityCallback;

import java.io.IOException;

/**
 * 框架中心：游戏从 Activity 调用 init，插件的结果经 OnlySDKListener 回到游戏
 */
public class OnlySDK {

    private static final String TAG = "OnlySDK";

    private static OnlySDK instance;

    private Activity context;
    private Application application;
    private SDKParams sdkParams;
    private OnlySDKListener listener;
    private IActivityCallback activityCallback;
    private IPay payPlugin;

    public static OnlySDK getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new OnlySDK();
        }
        return instance;
    }

    /**
     * 游戏启动 SDK：读取配置，创建插件，初始化 Bugly 与游龙聚合
     */
    public void init(Activity activity, OnlySDKListener listener) throws IOException {
        this.context = activity;
        this.application = activity.getApplication();
        this.listener = listener;
        // SDKParams throws IOException if onlysdk.properties is missing. In that case context and
        // listener have already been replaced, while sdkParams keeps its earlier value.
        this.sdkParams = new SDKParams();
        Log.d(TAG, "init, channel=" + getCurrChannel());
        new BuglySDK().init();
        // The instance is not kept; only its constructor runs here.
        new OaidImpl();
        payPlugin = new YouLongMixPay(activity);
        YouLongMixSDK.getInstance().initSDK(sdkParams);
    }

    public void pay(PayParams data) {
        payPlugin.pay(data);
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * Null when onlysdk.properties has no ONLYSDK_CHANNEL key.
     */
    public String getCurrChannel() {
        return sdkParams.getString("ONLYSDK_CHANNEL");
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    /**
     * 游戏 Activity 的事件交给已注册的回调
     */
    public IActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult " + code + " " + msg);
        listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        listener.onLoginResult(result);
    }

    public void onLogout() {
        listener.onLogout();
    }
}
