/*
 * Background action that starts the instance through the REST client, with the chosen startup mode
 * deciding the flag it passes.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

public class StartDaemonsThread extends ConfigThread {
    WindowManager.DaemonStartupMode daemonStartupMode;

    public StartDaemonsThread (WindowManager.DaemonStartupMode daemonStartupMode) {
        this.daemonStartupMode = daemonStartupMode;
    }

    @Override
    protected void executeAction () throws RestClientException {
        // Only DAEMONS_EXCL_OFFLOAD passes false, and every other mode passes true. A null mode
        // throws a NullPointerException, which ConfigThread.run does not catch.
        if (daemonStartupMode.equals(WindowManager.DaemonStartupMode.DAEMONS_EXCL_OFFLOAD)) {
            RestClient.getInstance().startInstance(false);
        }
        else {
            RestClient.getInstance().startInstance(true);
        }
    }
}
