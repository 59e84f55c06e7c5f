/*
 * Stand-in for the maker's UI toolkit (Swing side): the user entered a value a panel does not
 * accept (unchecked).
 */
package com.ibm.ui.framework.swing;

public class IllegalUserDataException extends com.ibm.ui.framework.IllegalUserDataException {
    private static final long serialVersionUID = 1L;

    public IllegalUserDataException(String message) {
        super(message);
    }
}
