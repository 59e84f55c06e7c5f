/*
 * Runnable that opens the keyboard help dialog through the WindowManager's dialog builder.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;

class ShowKeyboardHelpRunnable implements Runnable {
	@Override
	public void run() {
		WindowManager.getInstance().getDialogBuilder().showKeyboardHelp();
	}
}
