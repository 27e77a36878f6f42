/*
 * Drives the SDK from an Activity. onCreate registers an OAID broadcast receiver, then calls
 * OnlySDK.init with the Activity as both context and listener. Every lifecycle event after that
 * goes to the IActivityCallback registered with OnlySDK. Each SDK result and each OAID broadcast
 * becomes a line in heard through hear, and await lets a test run the main looper until a line
 * with a given prefix appears.
 */
package com.zallazo.example;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.zallazo.sdk.OaidImpl;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.OnlySDKListener;
import com.zallazo.sdk.base.IActivityCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example game's Activity: starts the SDK through OnlySDK, hands its events on, and prints what it hears.
 */
public class GameActivity extends Activity implements OnlySDKListener {

    /** What the game has heard, in order. */
    public final List<String> heard = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before OnlySDK.init, so an OAID_ACTION broadcast sent from init onward is
        // heard; RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hear("oaid " + intent.getStringExtra(OaidImpl.OAID) + " vaid=" + intent.getStringExtra(OaidImpl.VAID)
                        + " aaid=" + intent.getStringExtra(OaidImpl.AAID));
            }
        }, new IntentFilter(OaidImpl.OAID_ACTION), RECEIVER_NOT_EXPORTED);
        // SDKParams throws IOException when onlysdk.properties is missing from the class path;
        // onCreate cannot declare it, so it is rethrown unchecked and building the Activity fails.
        try {
            OnlySDK.getInstance().init(this, this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // callback() returns whatever was last passed to OnlySDK.setActivityCallback; if nothing
        // set it during init, this call and every later forward throw NullPointerException.
        callback().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        callback().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        callback().onResume();
    }

    @Override
    protected void onPause() {
        // Stop-side events reach the callback before the Activity's own handling, while start-side
        // events reach it after super has run.
        callback().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        callback().onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        callback().onRestart();
    }

    @Override
    protected void onDestroy() {
        callback().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        callback().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callback().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(int code, String msg) {
        hear("result " + code + " " + msg);
    }

    @Override
    public void onLoginResult(String result) {
        hear("login " + result);
    }

    @Override
    public void onLogout() {
        hear("logout");
    }

    /** Plays the main looper until the game hears something that starts with the prefix; takes it off the list and returns it. */
    public String await(String prefix) throws InterruptedException {
        // Up to 1000 rounds of idling plus a 10 ms sleep, roughly ten seconds. Idling runs the
        // work queued on the main looper, such as the broadcast receiver above, before heard is
        // checked.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : heard) {
                if (line.startsWith(prefix)) {
                    // The method returns right after the removal, so the for-each never resumes
                    // over the changed list, which would throw ConcurrentModificationException.
                    heard.remove(line);
                    return line;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the game did not hear '" + prefix + "', only " + heard);
    }

    private IActivityCallback callback() {
        return OnlySDK.getInstance().getActivityCallback();
    }

    private void hear(String line) {
        System.out.println("[game] " + line);
        heard.add(line);
    }
}
