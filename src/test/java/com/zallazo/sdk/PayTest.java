/*
 * Pays for one gem order through OnlySDK and checks the game's result line and the order that the
 * server received. It also covers the refusals before sign-in, without a network and with an empty
 * pay key.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fenbenex.supersdk.api.UnifySuperSDK;
import com.zallazo.sdk.utils.EncryptUtils;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pay, its checks and the cpSign. */
public class PayTest extends GameSessionTest {

    private static PayParams gems() {
        PayParams pay = new PayParams();
        pay.setOrderID("order-1");
        pay.setRoleId("r1");
        pay.setRoleName("Hero");
        pay.setProductId("gem60");
        pay.setProductName("60 gems");
        pay.setServerId("s1");
        pay.setPrice(600);
        return pay;
    }

    @Test
    public void paySignsTheOrderInYuanAndReportsTheBillingAnswer() throws Exception {
        startAndLogin();
        UnifySuperSDK.setPayAnswer(UnifySuperSDK.PAY_SUCCESS);
        OnlySDK.getInstance().pay(gems());
        assertEquals("result 10 suc", game.await("result 10"));
        JSONObject order = server.lastRequest("api/createOrder");
        // A price of 600 is sent as 6.0, so the price is divided by 100. The sign joins user name,
        // order, role, product and server ids, the amount with two decimals (6.00) and the pay
        // key, and takes the upper-case MD5 of that.
        assertEquals("6.0", order.getString("amount"));
        assertEquals(EncryptUtils.md5("yl_player001order-1r1gem60s16.00example-pay-key").toUpperCase(),
                order.getString("cpSign"));
    }

    @Test
    public void payBeforeLoginFails() throws Exception {
        startGame().await("result 1");
        OnlySDK.getInstance().pay(gems());
        assertEquals("result 11 渠道未登录", game.await("result 11"));
    }

    @Test
    public void payWithoutNetworkFails() throws Exception {
        startAndLogin();
        ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is taken away; the session stays signed in.
        shadowOf(manager).setActiveNetworkInfo(null);
        OnlySDK.getInstance().pay(gems());
        assertEquals("result 0 The network now is unavailable", game.await("result 0"));
    }

    @Test
    public void payWithEmptyPayKeyFails() throws Exception {
        startGame().await("result 1");
        // Init runs a second time with every setting except YOULONG_PAYKEY passed through. Its own
        // result 1 is awaited before signing in.
        YouLongMixSDK.getInstance().initSDK(new SDKParams() {
            @Override
            public String getString(String key) {
                return "YOULONG_PAYKEY".equals(key) ? "" : super.getString(key);
            }
        });
        game.await("result 1");
        login();
        OnlySDK.getInstance().pay(gems());
        assertEquals("result 11 YOULONG_PAYKEY为空", game.await("result 11"));
    }
}
