/*
 * Menu action that asks the WindowManager singleton to show the remote systems table.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.runnables;

import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;

public class RemoteSystemsRunnable implements Runnable {

	@Override
	public void run() {
		WindowManager.getInstance().showRemoteSystemsTable();
	}
}
