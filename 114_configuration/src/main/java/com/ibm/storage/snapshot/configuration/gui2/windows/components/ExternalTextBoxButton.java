/*
 * Button that marks a linked text box while focused: gaining focus sets the box to the registered
 * "blaster" theme, and losing focus sets it back to the "default" theme. The box itself is owned
 * and placed by other code; the button only changes its theme.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.components;

import com.googlecode.lanterna.bundle.LanternaThemes;
import com.googlecode.lanterna.gui2.Interactable;
import com.googlecode.lanterna.gui2.TextBox;

public class ExternalTextBoxButton extends Button {
    private TextBox externalTextBox;

    public ExternalTextBoxButton(String buttonText, TextBox externalTextBox, Runnable action) {
        super(buttonText, action);
        this.externalTextBox = externalTextBox;
    }

    @Override
    protected void afterEnterFocus(FocusChangeDirection direction, Interactable previouslyInFocus) {
        this.externalTextBox.setTheme(LanternaThemes.getRegisteredTheme("blaster"));
    }

    @Override
    protected void afterLeaveFocus(FocusChangeDirection direction, Interactable nextInFocus) {
        this.externalTextBox.setTheme(LanternaThemes.getRegisteredTheme("default"));
    }
}
