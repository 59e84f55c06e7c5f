/*
 * Keeps the welcome window's help label sized to the terminal width minus 8 columns whenever the
 * window is resized.
 */
package com.ibm.storage.snapshot.configuration.gui2.listener;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.Window;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;

public class WelcomeWindowListener extends ConfigWindowListener {
    Label contextHelpTextLabel;

    public WelcomeWindowListener (Label contextHelpTextLabel) {
        this.contextHelpTextLabel = contextHelpTextLabel;
    }

    @Override
    public void onResized (Window window, TerminalSize oldSize, TerminalSize newSize) {
        // The width is read from the screen's current terminal size, not from newSize; for
        // example, 80 columns gives a label width of 72.
        contextHelpTextLabel.setLabelWidth(WindowManager.getInstance().getScreen().getTerminalSize().getColumns()-8);
        // Setting the unchanged text again makes the label rebuild its lines against the new
        // width.
        contextHelpTextLabel.setText(contextHelpTextLabel.getText());
    }

}
