/*
 * Holds a service's settings; new ones start on demand, run as LocalSystem, with empty texts.
 */
package com.installshield.wizard.platform.win32.win32service;

/**
 * Stand-in for the wizard installer runtime: configuration of a Windows service (display name,
 * command, start type, account).
 */
public class NTServiceConfig {

    public static final int SERVICE_AUTO_START = 2;
    public static final int SERVICE_DEMAND_START = 3;
    public static final int SERVICE_DISABLED = 4;

    private String displayName = "";
    private String command = "";
    private int startType = SERVICE_DEMAND_START;
    private String userName = "LocalSystem";

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String s) { displayName = s; }
    public String getCommand() { return command; }
    public void setCommand(String s) { command = s; }
    public int getStartType() { return startType; }
    public void setStartType(int t) { startType = t; }
    public String getUserName() { return userName; }
    public void setUserName(String s) { userName = s; }
}
