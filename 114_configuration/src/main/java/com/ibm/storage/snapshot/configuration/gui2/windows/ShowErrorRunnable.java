/*
 * Runnable for placeholder actions that shows a fixed error dialog saying the feature is not
 * implemented.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;

class ShowErrorRunnable implements Runnable {
	@Override
	public void run() {
		WindowManager.getInstance().getDialogBuilder().showErrorDialog("Not Implemented Yet!");
	}
}
