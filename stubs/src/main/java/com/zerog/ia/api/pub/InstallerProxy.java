package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the proxy handed to custom code (InstallerProxy).
 */
public class InstallerProxy extends StandInProxy implements ProgressAccess {

    public InstallerProxy(StandInSession session) { super(session); }

    /** Ends the install with the given exit code after the running action returns. */
    public void abortInstallation(int code) { session.abort(code); }

    public void setProgressPercentage(float percent) { session.setProgress(percent, null); }
    public void setProgressStatusText(String s) { session.setProgress(-1, s); }
}
