/*
 * Lays out a table-based selector window as one vertical stack: the main component, a spacer, a
 * start-aligned column of extra buttons from the subclass, another spacer, then an end-aligned row
 * of the standard buttons from getButtons. Subclasses supply only the two button lists, and
 * buildWindow puts the whole stack in place as the window's component.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;

import java.util.List;

public abstract class TableBasedSelectorWindowWithMoreButtons extends TableBasedSelectorWindow {

    public TableBasedSelectorWindowWithMoreButtons(String title, ConfigWindow parantWindow) {
        super(title, parantWindow);
    }

    /**
     * Called once per buildWindow and iterated directly, so it must return a list (possibly
     * empty), not null.
     */
    abstract protected List<Button> getAdditionalButtons();

    @Override
    protected void buildWindow() {
        Panel additionalbuttonPanel = new Panel();
        additionalbuttonPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
        additionalbuttonPanel.setLayoutData(LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
        for (Button button: getAdditionalButtons()) {
            additionalbuttonPanel.addComponent(button);
        }
        Panel buttonPanel = new Panel();
        // The standard buttons sit side by side and are pushed to the right edge, while the extra
        // buttons above stack vertically from the left.
        buttonPanel.setLayoutManager(new LinearLayout(Direction.HORIZONTAL));
        buttonPanel.setLayoutData(LinearLayout.createLayoutData(LinearLayout.Alignment.End));
        for (Button button: getButtons()) {
            buttonPanel.addComponent(button);
        }
        // Insertion order here is the top-to-bottom display order; the EmptySpace entries each add
        // a blank gap between the groups.
        Panel verticalPanel = new Panel(new LinearLayout(Direction.VERTICAL));
        verticalPanel.addComponent(getMainComponent());
        verticalPanel.addComponent(new EmptySpace());
        verticalPanel.addComponent(additionalbuttonPanel);
        verticalPanel.addComponent(new EmptySpace());
        verticalPanel.addComponent(buttonPanel);
        setComponent(verticalPanel);
    }
}
