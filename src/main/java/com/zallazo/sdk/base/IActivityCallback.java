/*
 * Fifteen Activity lifecycle and event hooks that an SDK part registers through
 * OnlySDK.setActivityCallback. GameActivity forwards nine of them. onBackPressed,
 * onConfigurationChanged, onRequestPermissionResult, onWindowFocusChanged, onSaveInstanceState and
 * onRestoreInstanceState are not called from it. Unlike Activity.onCreate, onCreate here takes no
 * Bundle.
 */
package com.zallazo.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {
    public void onCreate();

    public void onStart();

    public void onPause();

    public void onResume();

    public void onNewIntent(Intent intent);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onStop();

    public void onDestroy();

    public void onRestart();

    public void onBackPressed();

    public void onConfigurationChanged(Configuration newConfig);

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    public void onWindowFocusChanged(boolean hasFocus);

    public void onSaveInstanceState(Bundle outState);

    public void onRestoreInstanceState(Bundle savedInstanceState);
}
