package com.ibm.storage.hw.common;

/**
 * Thrown when a path identification cannot be built from its text.
 */
public class PathBuildException extends Exception {

    private static final long serialVersionUID = 1L;

    public PathBuildException() {
        super();
    }

    public PathBuildException(String message) {
        super(message);
    }
}
