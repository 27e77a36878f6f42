/*
 * Checks what starting the game produces: the init result against a live or closed server, Bugly's
 * settings, the OAID broadcast, and the Activity callbacks forwarded to UnifySuperSDK, which logs
 * each one under its tag.
 */
package com.zallazo.sdk;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start, the Activity events, Bugly and the OAID. */
public class StartTest extends GameSessionTest {

    @Test
    public void startReportsInitSuccess() throws Exception {
        assertEquals("result 1 youlong init success", startGame().await("result 1"));
    }

    @Test
    public void initFailsWhenTheServerIsDown() throws Exception {
        pointAt(closedUrl());
        assertEquals("result 2 init fail::", startGame().await("result 2"));
    }

    @Test
    public void buglyIsSetUpFromTheGameSettings() {
        startGame();
        assertEquals("a1b2c3d4e5", CrashReport.getAppID());
        assertEquals("101", CrashReport.getAppChannel());
        // Bugly ignores a second init in one process, so its own debug log can't be read here
        assertTrue(logged("OnlySDK").contains("buglydebug:true"));
    }

    @Test
    public void oaidIsBroadcastToTheGame() throws Exception {
        // Only the OAID carries a value; vaid and aaid are expected empty.
        assertEquals("oaid test-device-id vaid= aaid=", startGame().await("oaid"));
    }

    @Test
    public void activityEventsReachTheAggregatedSdk() {
        ActivityController<com.zallazo.example.GameActivity> controller =
                Robolectric.buildActivity(com.zallazo.example.GameActivity.class).setup();
        // setup() has already run create, start and resume. restart runs onRestart and then
        // onStart again, which is why onStart appears twice.
        controller.pause().stop().restart().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onDestroy"), logged("UnifySuperSDK"));
    }

    /**
     * Collects the messages logged under the tag, in log order.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
