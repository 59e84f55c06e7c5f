/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): an action of a table's menu, with the selection it needs.
 */
package com.ibm.ui.framework;

public class ActionDescriptor extends AbstractDescriptor {
    public static final int SELECTION_NONE = 0;
    public static final int SELECTION_SINGLE = 1;
    public static final int SELECTION_MULTIPLE = 2;

    private int selectionPolicy = SELECTION_NONE;

    public ActionDescriptor(String name, String title) {
        super(name, title);
    }

    public int getSelectionPolicy() {
        return selectionPolicy;
    }

    public void setSelectionPolicy(int selectionPolicy) {
        this.selectionPolicy = selectionPolicy;
    }
}
