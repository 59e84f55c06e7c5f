package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: failure that is logged while the install goes on.
 */
public class NonfatalInstallException extends InstallException {
    public NonfatalInstallException() { }
    public NonfatalInstallException(String message) { super(message); }
}
