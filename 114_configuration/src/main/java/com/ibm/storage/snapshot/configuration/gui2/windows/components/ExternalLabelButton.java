/*
 * Button that, whenever it gains focus, writes its own stored text into a label held elsewhere.
 * Nothing resets the label when focus leaves, so the text from the last focused button stays
 * shown.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.components;

import com.googlecode.lanterna.gui2.Interactable;
import com.googlecode.lanterna.gui2.Label;

public class ExternalLabelButton extends Button {
    private String textForExternalLabel;
    private Label externalLabel;

    public ExternalLabelButton(String buttonText, String textForExternalLabel, Label externalLabel, Runnable action) {
        super(buttonText, action);
        this.textForExternalLabel = textForExternalLabel;
        this.externalLabel = externalLabel;
    }

    @Override
    protected void afterEnterFocus(FocusChangeDirection direction, Interactable previouslyInFocus) {
        this.externalLabel.setText(this.textForExternalLabel);
    }
}
