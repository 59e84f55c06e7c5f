package com.installshield.wizard.platform.win32.win32service;

/**
 * Stand-in for the wizard installer runtime: status of a Windows service (1 stopped, 2 start
 * pending, 3 stop pending, 4 running).
 */
public class NTServiceStatus {

    public static final int STOPPED = 1;
    public static final int START_PENDING = 2;
    public static final int STOP_PENDING = 3;
    public static final int RUNNING = 4;

    private final int currentState;

    public NTServiceStatus(int state) { currentState = state; }

    public int getCurrentState() { return currentState; }
}
