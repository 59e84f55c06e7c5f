/*
 * Catches F1 left unhandled by a configuration window, opens the keyboard help dialog, and marks
 * the key as consumed.
 */
package com.ibm.storage.snapshot.configuration.gui2.listener;

import com.googlecode.lanterna.gui2.Window;
import com.googlecode.lanterna.gui2.WindowListenerAdapter;
import com.googlecode.lanterna.input.KeyStroke;
import com.googlecode.lanterna.input.KeyType;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listener of every configuration window: F1 opens the keyboard help.
 */
public class ConfigWindowListener extends WindowListenerAdapter {

	@Override
	public void onUnhandledInput(Window basePane, KeyStroke keyStroke, AtomicBoolean hasBeenHandled) {
		if (keyStroke.getKeyType() == KeyType.F1) {
			WindowManager.getInstance().getDialogBuilder().showKeyboardHelp();
			// Marking the key as handled stops it from being processed any further; keys other
			// than F1 are left unmarked.
			hasBeenHandled.set(true);
		}
	}
}
