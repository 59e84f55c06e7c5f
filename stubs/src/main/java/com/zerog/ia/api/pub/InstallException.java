package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: failure of a custom action.
 */
public class InstallException extends Exception {
    public InstallException() { }
    public InstallException(String message) { super(message); }
}
