/*
 * Calls SdkRequests directly against the server, without starting the game, to check the update
 * answers, a key mismatch and the form signature.
 */
package com.zallazo.sdk;

import com.fenbenex.supersdk.model.bean.ResultWrapper;
import com.fenbenex.supersdk.request.SdkRequests;
import com.fenbenex.supersdk.server.UnifySuperServer;
import com.pudding.net28.http.BasicNameValuePair;
import com.pudding.net28.http.NameValuePair;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The request layer's calls against the server. */
public class SdkRequestsTest extends GameSessionTest {

    @Test
    public void updateChecksAnswerTheVersionsSent() throws Exception {
        // For paths other than login and createOrder, the server echoes the decrypted request as
        // its data. These asserts therefore check the version fields that SdkRequests put into the
        // request.
        ResultWrapper check = (ResultWrapper) SdkRequests.checkUpdate(ResultWrapper.class, "12", "3001");
        assertEquals(ResultWrapper.SUCCESS, check.getCode());
        assertEquals("12", check.getData().get("version").getAsString());
        ResultWrapper hot = (ResultWrapper) SdkRequests.hotUpdate(ResultWrapper.class, "1.2", "3.4", "1.3", "3.5", "3001");
        assertEquals(ResultWrapper.SUCCESS, hot.getCode());
        assertEquals("1.3|3.5", hot.getData().get("usuperver").getAsString() + "|" + hot.getData().get("usdkver").getAsString());
    }

    @Test
    public void wrongKeyIsRefused() throws Exception {
        // This server checks each flag against a different key, so the flag digest differs and
        // both calls get code 401. It is stopped in finally so that its port does not stay bound.
        UnifySuperServer other = UnifySuperServer.start("another-key");
        try {
            pointAt(other.url());
            assertEquals(401, ((ResultWrapper) SdkRequests.checkUpdate(ResultWrapper.class, "12", "3001")).getCode());
            assertEquals(401, SdkRequests.requestHandler(ResultWrapper.class).getCode());
        } finally {
            other.stop();
        }
    }

    @Test
    public void signParamsLeavesEmptyValuesOut() {
        // The pairs are out of order and c is empty, so the expected sign shows both the sorting
        // by name and the dropping of empty values.
        ArrayList<NameValuePair> params = new ArrayList<>(List.of(new BasicNameValuePair("b", "2"),
                new BasicNameValuePair("c", ""), new BasicNameValuePair("a", "1")));
        // MD5 of "a=1&b=2&key=k"
        assertEquals("f8f06afa2e241a36469b9dac959b3474", SdkRequests.signParams(params, "k"));
    }
}
