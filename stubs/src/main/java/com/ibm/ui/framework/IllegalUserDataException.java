/*
 * Stand-in for the maker's UI toolkit (panels defined apart from the code and filled from data
 * beans): the user entered a value a data bean's setter does not accept (unchecked).
 */
package com.ibm.ui.framework;

public class IllegalUserDataException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private String elementName;

    public IllegalUserDataException() {
    }

    public IllegalUserDataException(String message) {
        super(message);
    }

    public IllegalUserDataException(String message, String elementName) {
        super(message);
        this.elementName = elementName;
    }

    public String getElementName() {
        return elementName;
    }
}
