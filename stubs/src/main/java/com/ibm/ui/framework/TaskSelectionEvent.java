/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the user changed the selection of an element (a list, a table, a tree).
 */
package com.ibm.ui.framework;
import java.util.EventObject;

public class TaskSelectionEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final String elementName;

    public TaskSelectionEvent(UserTaskManager source, String elementName) {
        super(source);
        this.elementName = elementName;
    }

    public String getElementName() {
        return elementName;
    }
}
