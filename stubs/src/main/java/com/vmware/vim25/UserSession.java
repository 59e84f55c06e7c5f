// Stand-in for the virtualisation SDK's user session (the SDK is not served): the session a login
// opened on the center.
package com.vmware.vim25;

public class UserSession {

    private String key;
    private String userName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
