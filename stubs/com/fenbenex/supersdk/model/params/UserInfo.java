// Stand-in for the aggregated SDK's sign-in (not rebuilt here): the account that the server accepted.
package com.fenbenex.supersdk.model.params;

public class UserInfo {

    private final String userName;
    private final String token;

    public UserInfo(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
