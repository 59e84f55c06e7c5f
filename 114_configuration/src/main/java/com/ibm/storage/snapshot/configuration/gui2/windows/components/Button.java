package com.ibm.storage.snapshot.configuration.gui2.windows.components;

/**
 * The button of the configuration windows; subclasses react to focus changes.
 */
public class Button extends com.googlecode.lanterna.gui2.Button {

	public Button(String label, Runnable action) {
		super(label, action);
	}
}
