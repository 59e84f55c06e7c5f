/*
 * Flips the section table window's advanced-parameter display when an unhandled Ctrl+A reaches the
 * window. The base listener always handles the input first, and the toggle never sets
 * hasBeenHandled.
 */
package com.ibm.storage.snapshot.configuration.gui2.listener;

import com.googlecode.lanterna.gui2.Window;
import com.googlecode.lanterna.input.KeyStroke;
import com.ibm.storage.snapshot.configuration.gui2.windows.SectionTableWindow;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Toggles the advanced parameters of a section table on Ctrl+A.
 */
public class SectionTableListener extends ConfigWindowListener {
    /**
     * The window whose advanced display is toggled; the constructor must be given a non-null
     * window, or Ctrl+A throws.
     */
    SectionTableWindow sectionTable = null;

    public SectionTableListener (SectionTableWindow sectionTable) {
        this.sectionTable = sectionTable;
    }

    @Override
    public void onUnhandledInput(Window basePane, KeyStroke keyStroke, AtomicBoolean hasBeenHandled) {
        super.onUnhandledInput(basePane, keyStroke, hasBeenHandled);
        // Only lower-case 'a' matches. The null check must come first because comparing a null
        // Character with 'a' unboxes it and throws.
        if (keyStroke.isCtrlDown() && keyStroke.getCharacter() != null && (keyStroke.getCharacter() == 'a')) {
            if (sectionTable.isShowAdvanced()) {
                sectionTable.showAdvanced(false);
            } else {
                sectionTable.showAdvanced(true);
            }
        }
    }

}
