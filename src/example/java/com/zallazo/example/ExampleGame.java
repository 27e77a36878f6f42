/*
 * Runs one full game session under Robolectric against a UnifySuperServer on a local URL and
 * prints what the game and the server see. The steps depend on their order: start the server and
 * point the two API properties at it, build GameActivity, then log in, submit role data, pay and
 * log out. Each step waits on GameActivity.await or a poll before the next one starts. The server
 * is stopped in finally, so it shuts down even when an await throws AssertionError.
 */
package com.zallazo.example;

import android.provider.Settings;

import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.fenbenex.supersdk.constants.UnifySuperConstants;
import com.fenbenex.supersdk.server.UnifySuperServer;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.YouLongMixSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The example: a game session under Robolectric against the server stand-in, each result printed.
 * Run it with: mvn test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void playSession() throws Exception {
        // Makes android.os.Process.myPid() report the JVM's own process id inside Robolectric.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        UnifySuperServer server = UnifySuperServer.start(UnifySuperConstants.PKEY);
        // UnifySuperConstants reads these system properties ahead of unifysuper.properties, and it
        // reads them on every getApi and getDeepApi call, so both return this server's URL even
        // though reading PKEY above already loaded the class.
        System.setProperty("unifysuper.api", server.url());
        System.setProperty("unifysuper.deep_api", server.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "example-device-id");
        try {
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // Each await removes the line it matches, so later awaits cannot match it again.
            // Matching is by prefix, so "result 1" would also accept a line starting "result 11".
            game.await("oaid");
            game.await("result 1");

            UnifySuperSDK.setAccount("player001", "channel-token");
            YouLongMixSDK.getInstance().login();
            game.await("login");

            UserExtraData role = new UserExtraData();
            role.setDataType(3);
            role.setRoleID("r1");
            role.setRoleName("Hero");
            role.setRoleLevel("12");
            role.setServerID("s1");
            role.setServerName("Server 1");
            YouLongMixSDK.getInstance().submitData(role);
            // Polls for up to about ten seconds (1000 rounds of 10 ms) until the server has
            // recorded a request on this path, the same path as
            // UnifySuperConstants.DEEP_SUBMITROLE_URL; if none arrives, the print shows null.
            for (int i = 0; i < 1000 && server.lastRequest("api/submitRole") == null; i++) {
                Thread.sleep(10);
            }
            System.out.println("[server] role data " + server.lastRequest("api/submitRole"));

            PayParams pay = new PayParams();
            pay.setOrderID("order-1");
            pay.setRoleId("r1");
            pay.setRoleName("Hero");
            pay.setProductId("gem60");
            pay.setProductName("60 gems");
            pay.setServerId("s1");
            pay.setPrice(600);
            OnlySDK.getInstance().pay(pay);
            game.await("result 11");

            YouLongMixSDK.getInstance().logout();
            game.await("logout");
        } finally {
            server.stop();
        }
    }
}
