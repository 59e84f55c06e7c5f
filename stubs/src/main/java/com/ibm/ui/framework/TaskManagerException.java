/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a panel could not be shown or its data could not be read or stored.
 */
package com.ibm.ui.framework;

public class TaskManagerException extends Exception {
    private static final long serialVersionUID = 1L;

    public TaskManagerException() {
    }

    public TaskManagerException(String message) {
        super(message);
    }

    public TaskManagerException(String message, Throwable cause) {
        super(message, cause);
    }
}
