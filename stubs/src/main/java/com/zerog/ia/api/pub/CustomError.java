package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: collects an error report (description, messages, errors with their severity, remedy)
 * and writes it to the install log with log().
 */
public interface CustomError {
    int ERROR = 96;
    int WARNING = 97;

    void setLogDescription(String s);
    void appendMessage(String s);
    void appendError(String s, int severity);
    void setRemedialText(String s);
    void log();
}
