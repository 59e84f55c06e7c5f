/*
 * Base type for asynchronous PPRC actions. It holds the integer action codes 1 to 6 and maps a
 * code to the label shown when an action is described.
 */
package com.ibm.storage.ess.ni.command.action;

public abstract class NIAsyncPPRCAction extends NIAction {
    /**
     * These codes are what the concrete actions take as their int action argument, and what
     * actionToString matches on.
     */
    public static final int startAsyncPPRC = 1;
    public static final int resumeAsyncPPRCNoModify = 2;
    public static final int resumeAsyncPPRCModify = 3;
    public static final int pauseAsyncPPRC = 4;
    public static final int terminateAsyncPPRC = 5;
    public static final int forceTerminateAsyncPPRC = 6;

    public static final String actionToString(int action) {
        String actionType = null;
        switch (action) {
            case startAsyncPPRC:
                actionType = "Start Asynchronous PPRC";
                break;
            case resumeAsyncPPRCNoModify:
                actionType = "Resume Asynchronous PPRC/No Mdoify";
                break;
            case resumeAsyncPPRCModify:
                actionType = "Resume Asynchronous PPRC";
                break;
            case pauseAsyncPPRC:
                actionType = "Pause Asynchronous PPRC";
                break;
            case terminateAsyncPPRC:
                actionType = "Terminate Asynchronous PPRC";
                break;
            case forceTerminateAsyncPPRC:
                actionType = "Force Terminate Asynchronous PPRC";
                break;
            // Any code outside 1 to 6, such as 0 or -1, falls here, so the method returns a label
            // and never null.
            default:
                actionType = "Default Asynchronous PPRC";
                break;
        }
        return actionType;
    }

    public NIAsyncPPRCAction() {
    }

    private static final long serialVersionUID = 1;
}
