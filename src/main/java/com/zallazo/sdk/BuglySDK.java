/*
 * Reads the Bugly app ID and debug flag from the shared SDK parameters, then starts Tencent Bugly
 * crash reporting for the application, tagging reports with the device model and the current
 * channel. init() only calls initSDK(), so each call reads the parameters again and initialises
 * the reporter again.
 */
package com.zallazo.sdk;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglySDK implements IBugly{

	
	private boolean isDebug = false;
	
	private String appID;
	
	private static BuglySDK instance;
	
	public void initSDK() {
		SDKParams sdkParams = OnlySDK.getInstance().getSDKParams();
		appID = sdkParams.getString("Bugly_AppID");
		isDebug = sdkParams.getBoolean("Bugly_DebugMode");
		String model = "";
		// TextUtils.isEmpty also catches null, so the reporter receives "unknown" rather than an
		// empty or null model.
		if(TextUtils.isEmpty(Build.MODEL)){
			model = "unknown";
		}else{
			model = Build.MODEL;
		}
		Log.d("OnlySDK", "bugly上报model"+model);
		CrashReport.setDeviceModel(OnlySDK.getInstance().getApplication(), model);
		CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(OnlySDK.getInstance().getApplication());
        Log.e("OnlySDK", "bugly channel ="+OnlySDK.getInstance().getCurrChannel());
        userStrategy.setAppChannel(OnlySDK.getInstance().getCurrChannel()+"");
        userStrategy.setAppReportDelay(1000);
        Log.d("OnlySDK", "buglydebug:"+isDebug);
        CrashReport.initCrashReport(OnlySDK.getInstance().getApplication(), appID, isDebug, userStrategy);
        Log.e("OnlySDK", "bugly channel ="+OnlySDK.getInstance().getCurrChannel()+" finish");
	}

	@Override
	public void init() {
		initSDK();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
}
