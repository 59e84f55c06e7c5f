/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the user asked for help on an element.
 */
package com.ibm.ui.framework;
import java.util.EventObject;

public class TaskHelpEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    public static final int HELP_ELEMENT = 0;
    public static final int HELP_PANEL = 1;
    private final String dataGroup;
    private final String elementName;
    private final int type;

    public TaskHelpEvent(UserTaskManager source, String dataGroup, String elementName, int type) {
        super(source);
        this.dataGroup = dataGroup;
        this.elementName = elementName;
        this.type = type;
    }

    public String getDataGroup() {
        return dataGroup;
    }

    public String getElementName() {
        return elementName;
    }

    public int getType() {
        return type;
    }
}
