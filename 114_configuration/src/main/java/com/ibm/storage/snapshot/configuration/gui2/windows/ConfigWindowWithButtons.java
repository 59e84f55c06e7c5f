package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;

import java.util.List;

/**
 * Lays out the main component above a row or column of buttons.
 */
public abstract class ConfigWindowWithButtons extends ConfigWindow {

    //the direction in which the Buttons should be added
    private Direction buttonDirection = Direction.HORIZONTAL;

    /**
     * Constructor
     * @param title of the window.
     * @param parantWindow the parent {@link ConfigWindow}.
     */
    public ConfigWindowWithButtons(String title, ConfigWindow parantWindow) {
	super(title, parantWindow);
    }

    /**
     * Constructor
     * @param title of the window.
     * @param parantWindow the parent {@link ConfigWindow}.
     * @param buttonDirection the direction the buttons are added with.
     */
    public ConfigWindowWithButtons(String title, ConfigWindow parantWindow, Direction buttonDirection) {
	super(title, parantWindow);
	this.buttonDirection = buttonDirection;
    }

    protected abstract Component getMainComponent();

    protected abstract List<Button> getButtons();

    /**
     * Not called by the constructors. Subclasses call it after their own fields are set, because
     * it calls getButtons() and getMainComponent().
     */
    protected void buildWindow() {

	Panel buttonPanel = new Panel();
	buttonPanel.setLayoutManager(new LinearLayout(buttonDirection));
	// A horizontal button row is aligned to the end; a vertical column is aligned to the
	// beginning.
	if (buttonDirection.equals(Direction.HORIZONTAL)) {
	    buttonPanel.setLayoutData(LinearLayout.createLayoutData(LinearLayout.Alignment.End));
	} else {
	    buttonPanel.setLayoutData(LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
	}
	// Buttons are added in list order, so the first button returned is leftmost or topmost.
	for (Button button : getButtons()) {
	    buttonPanel.addComponent(button);
	}
	Panel verticalPanel = new Panel(new LinearLayout(Direction.VERTICAL));
	verticalPanel.addComponent(getMainComponent());
	verticalPanel.addComponent(new EmptySpace());
	verticalPanel.addComponent(buttonPanel);
	setComponent(verticalPanel);
    }

}
