/*
 * Base window for the configuration GUI. Each window keeps its parent and attaches a
 * ConfigWindowListener when created. On close it hands the window manager's current window back to
 * the parent before closing itself.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.BasicWindow;
import com.ibm.storage.snapshot.configuration.gui2.listener.ConfigWindowListener;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

public abstract class ConfigWindow extends BasicWindow {

    protected ConfigWindow parentWindow;
    private static final ExtLogger logger = ExtLogger.create(ConfigWindow.class);

    /**
     * Constructor for a new window.
     * @param title title of the window.
     * @param parentWindow the parent {@link ConfigWindow}.
     */
    public ConfigWindow(String title, ConfigWindow parentWindow) {
	super(title);
	logger.entry();
	init();
	this.parentWindow = parentWindow;
	logger.exit();
    }

    private void init() {
	logger.entry();
	addWindowListener(new ConfigWindowListener());
	logger.exit();
    }

    @Override
    public void close() {
	// This runs before super.close, so the manager already points at the parent when this window
	// goes away. A null parent is passed on as it is.
	WindowManager.getInstance().setCurrentWindow(parentWindow);
	super.close();
    }

    /**
     * Update this {@link ConfigWindow}
     */
    public abstract void updateWindow();
}
