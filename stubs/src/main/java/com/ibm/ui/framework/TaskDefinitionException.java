/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): a panel definition is missing or does not fit its data beans (unchecked).
 */
package com.ibm.ui.framework;

public class TaskDefinitionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public TaskDefinitionException(String message) {
        super(message);
    }
}
