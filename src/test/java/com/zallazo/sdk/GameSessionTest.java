/*
 * Base for session tests. Before each test it starts a UnifySuperServer, points both API settings
 * at it, sets ANDROID_ID, and resets UnifySuperSDK's account and pay answer. After each test it
 * stops the server. Subclasses drive GameActivity through startGame, login or startAndLogin, and
 * read what the server recorded on a path through awaitRequest.
 */
package com.zallazo.sdk;

import android.provider.Settings;

import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.server.UnifySuperServer;
import com.zallazo.example.GameActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * Each test: the server stand-in on loopback, a device with an OAID, then the example game as the program joins it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameSessionTest {

    protected UnifySuperServer server;
    protected GameActivity game;

    @Before
    public void startServer() throws Exception {
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        server = UnifySuperServer.start(UnifySuperConstants.PKEY);
        pointAt(server.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device-id");
        // Every test starts with no account and the PAY_FAILED answer, whatever an earlier test
        // left behind; a test that needs others must set them after this method runs.
        UnifySuperSDK.setAccount(null, null);
        UnifySuperSDK.setPayAnswer(UnifySuperSDK.PAY_FAILED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void pointAt(String url) {
        // UnifySuperConstants reads these on every getApi and getDeepApi call, so repointing
        // mid-test takes effect on the next lookup.
        System.setProperty("unifysuper.api", url);
        System.setProperty("unifysuper.deep_api", url);
    }

    /** An address where no server answers. */
    protected static String closedUrl() throws Exception {
        // Starting and then stopping a server yields a URL where it no longer listens.
        UnifySuperServer down = UnifySuperServer.start(UnifySuperConstants.PKEY);
        down.stop();
        return down.url();
    }

    protected GameActivity startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        return game;
    }

    /** Signs player001 in through YouLongMixSDK and returns what the game hears. */
    protected String login() throws Exception {
        UnifySuperSDK.setAccount("player001", "channel-token");
        YouLongMixSDK.getInstance().login();
        return game.await("login");
    }

    protected String startAndLogin() throws Exception {
        // Waits for the "result 1" line from init, so login starts only after SDK startup has
        // reported back to the game.
        startGame().await("result 1");
        return login();
    }

    protected JSONObject awaitRequest(String path) throws InterruptedException {
        // The same roughly ten-second poll as in ExampleGame; returns null when nothing arrived on
        // the path.
        for (int i = 0; i < 1000 && server.lastRequest(path) == null; i++) {
            Thread.sleep(10);
        }
        return server.lastRequest(path);
    }
}
