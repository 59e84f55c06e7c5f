/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the user finished editing an element; the event holds the new value.
 */
package com.ibm.ui.framework;
import java.util.EventObject;

public class TaskNotifyCompleteEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final String elementName;
    private final Object value;

    public TaskNotifyCompleteEvent(UserTaskManager source, String elementName, Object value) {
        super(source);
        this.elementName = elementName;
        this.value = value;
    }

    public String getElementName() {
        return elementName;
    }

    public Object getValue() {
        return value;
    }
}
