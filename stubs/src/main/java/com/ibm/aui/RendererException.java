/*
 * Stand-in for the maker's UI toolkit: a panel could not be made from its definitions.
 */
package com.ibm.aui;

public class RendererException extends Exception {
    private static final long serialVersionUID = 1L;

    public RendererException(String message) {
        super(message);
    }

    public RendererException(String message, Throwable cause) {
        super(message, cause);
    }
}
