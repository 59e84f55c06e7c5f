/*
 * Opens the remote systems table through the shared WindowManager when run.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;

class RemoteSystemsRunnable implements Runnable {

    @Override
    public void run() {
        WindowManager.getInstance().showRemoteSystemsTable();
    }

}
