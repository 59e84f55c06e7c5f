/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the user acted on an element (a button, a menu item).
 */
package com.ibm.ui.framework;
import java.util.EventObject;

public class TaskActionEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final String elementName;
    private final String actionCommand;

    public TaskActionEvent(UserTaskManager source, String elementName, String actionCommand) {
        super(source);
        this.elementName = elementName;
        this.actionCommand = actionCommand;
    }

    public String getElementName() {
        return elementName;
    }

    public String getActionCommand() {
        return actionCommand;
    }
}
