/*
 * Runnable that opens the add-cloning-section window through the WindowManager singleton, passing
 * the window given at construction.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.runnables;

import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;

public class AddCloningDbRunnable implements Runnable {

	/**
	 * Any ConfigWindow can be passed, not only a welcome window.
	 */
	ConfigWindow welcomeWindow;
	public AddCloningDbRunnable(ConfigWindow welcomeWindow) {
		this.welcomeWindow = welcomeWindow;
	}

	@Override
	public void run() {
		WindowManager.getInstance().showAddCloningSectionWindow(welcomeWindow);
	}
}
