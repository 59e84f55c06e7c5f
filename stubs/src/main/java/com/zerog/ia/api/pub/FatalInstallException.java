package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: failure that stops the install.
 */
public class FatalInstallException extends InstallException {
    public FatalInstallException() { }
    public FatalInstallException(String message) { super(message); }
}
