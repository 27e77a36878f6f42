/*
 * Drives sign-in, sign-out and exit through YouLongMixSDK and checks the lines the game hears
 * back. UnifySuperSDK answers sign-in from the account set on it, and UnifySuperServer answers the
 * requests. The exit test catches the process end by swapping in a security manager for that one
 * call.
 */
package com.zallazo.sdk;

import android.content.Intent;

import com.fenbenex.supersdk.api.UnifySuperSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Login, logout and exit. */
public class LoginTest extends GameSessionTest {

    @Test
    public void loginGivesTheGameUserNameAndToken() throws Exception {
        // The server names the user yl_ plus the openid and makes the token an MD5 of openid,
        // channel token and time, so 32 hex digits are expected. The second check makes sure the
        // channel token never shows up in the logs.
        assertTrue(startAndLogin().matches("login \\{\"userName\":\"yl_player001\",\"token\":\"[0-9a-f]{32}\"}"));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("channel-token")));
    }

    @Test
    public void loginWithoutAccountIsCancelledAndRefusedAccountFails() throws Exception {
        // UnifySuperSDK cancels without a request when its openid is null. An empty token instead
        // reaches the server, where a required field is empty, so it answers 400 and the login
        // fails.
        startGame().await("result 1");
        YouLongMixSDK.getInstance().login();
        assertEquals("result 6 渠道登录取消", game.await("result 6"));
        UnifySuperSDK.setAccount("player001", "");
        YouLongMixSDK.getInstance().login();
        assertEquals("result 5 渠道登录失败", game.await("result 5"));
    }

    @Test
    public void loginBeforeInitStartsInitAgain() throws Exception {
        // Init fails against the closed address. The login after repointing must start init again
        // and not sign in.
        pointAt(closedUrl());
        startGame().await("result 2");
        pointAt(server.url());
        UnifySuperSDK.setAccount("player001", "channel-token");
        YouLongMixSDK.getInstance().login();
        game.await("result 1");
        assertFalse(game.heard.toString(), game.heard.stream().anyMatch(line -> line.startsWith("login")));
    }

    @Test
    public void logoutReachesTheGame() throws Exception {
        startAndLogin();
        YouLongMixSDK.getInstance().logout();
        assertEquals("logout", game.await("logout"));
    }

    @Test
    public void exitGoesHomeAndEndsTheProcess() {
        startGame();
        // checkExit turns System.exit into a SecurityException that carries the status. The empty
        // checkPermission lets every other check pass, and finally restores the old manager before
        // the home intent is read.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            YouLongMixSDK.getInstance().exit();
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        Intent home = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
