/*
 * Submits role data through YouLongMixSDK after sign-in and reads back, field by field, what the
 * server received on api/submitRole.
 */
package com.zallazo.sdk;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Role data, mapped to RoleInfo and sent to the server. */
public class RoleDataTest extends GameSessionTest {

    @Test
    public void roleDataIsMappedAndSent() throws Exception {
        startAndLogin();
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleID("r1");
        data.setRoleName("Hero");
        data.setRoleLevel("12");
        data.setServerID("s1");
        data.setServerName("Server 1");
        data.setVip("5");
        YouLongMixSDK.getInstance().submitData(data);
        JSONObject role = awaitRequest("api/submitRole");
        assertEquals("yl_player001", role.getString("username"));
        // Data type 3 arrives as dataType 2, and the user name is the yl_ name that the server
        // gave at sign-in.
        assertEquals("r1|Hero|12|s1|Server 1|5|2", String.join("|", role.getString("roleID"), role.getString("role"),
                role.getString("level"), role.getString("server"), role.getString("serverName"),
                role.getString("vipLevel"), role.getString("dataType")));
    }

    @Test
    public void emptyFieldsAndUnmappedTypeGetDefaults() throws Exception {
        startAndLogin();
        UserExtraData data = new UserExtraData();
        data.setDataType(1);
        data.setRoleID("");
        YouLongMixSDK.getInstance().submitData(data);
        JSONObject role = awaitRequest("api/submitRole");
        // Data type 1 is sent as 0, and each empty or unset text field is sent as 无, except the
        // role name, which arrives percent-encoded. The unset level arrives as 0.
        assertEquals("无|%E6%97%A0|0|无|无|0", String.join("|", role.getString("roleID"), role.getString("role"),
                role.getString("level"), role.getString("server"), role.getString("serverName"),
                role.getString("dataType")));
    }
}
