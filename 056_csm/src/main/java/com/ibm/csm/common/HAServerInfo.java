/*
 * The high-availability details of one server: a numeric state, a status text, the host name and
 * the server's role. Each starts as 0 or null until its setter runs.
 */
package com.ibm.csm.common;

public class HAServerInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as given, with no range checked here, and separate from the status text.
     */
    private int haState;
    private String haStatus;
    private String serverHostName;
    private String serverRole;

    public int getHaState() {
        return haState;
    }

    public String getHaStatus() {
        return haStatus;
    }

    public String getServerHostName() {
        return serverHostName;
    }

    public String getServerRole() {
        return serverRole;
    }

    public void setHaState(int haState) {
        this.haState = haState;
    }

    public void setHaStatus(String haStatus) {
        this.haStatus = haStatus;
    }

    public void setServerHostName(String serverHostName) {
        this.serverHostName = serverHostName;
    }

    public void setServerRole(String serverRole) {
        this.serverRole = serverRole;
    }
}
