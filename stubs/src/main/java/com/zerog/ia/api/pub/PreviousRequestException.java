package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the console user asked to go back to the previous step.
 */
public class PreviousRequestException extends Exception {
    public PreviousRequestException() { }
    public PreviousRequestException(String message) { super(message); }
}
