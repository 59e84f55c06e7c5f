/*
 * Shows a centered window holding one text label and a row of buttons chosen by the caller. The
 * window is not built in the constructor: setButtonList stores the list and only then calls
 * buildWindow, because getButtons returns that stored list and is null until it is set.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.Window;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;

import java.util.Arrays;
import java.util.List;

public class TextWithButtonsWindow extends ConfigWindowWithButtons {

    private String labelText;
    private List<Button> buttonList;

    public TextWithButtonsWindow(String title, String labelText, ConfigWindow parentWindow) {
        super(title, parentWindow, Direction.VERTICAL);
        this.labelText = labelText;
        setHints(Arrays.asList(new Window.Hint[]{Window.Hint.CENTERED}));
    }

    public void setButtonList(List<Button> buttonList) {
        this.buttonList = buttonList;
        super.buildWindow();
    }

    @Override
    public void updateWindow() {
    }

    @Override
    protected Component getMainComponent() {
        Label label = new Label("");
        // Width is fixed at build time from the current terminal, multiplied before dividing so
        // integer truncation happens once, e.g. 100 columns gives 200 / 3 = 66.
        label.setLabelWidth(WindowManager.getInstance().getScreen().getTerminalSize().getColumns() * 2/3);
        label.setText(labelText);
        return label;
    }

    @Override
    protected List<Button> getButtons() {
        return this.buttonList;
    }
}
