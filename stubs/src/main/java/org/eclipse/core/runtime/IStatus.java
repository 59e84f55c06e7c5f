/*
 * Stand-in for the Eclipse platform's status of an operation (severity, plug-in, code, message).
 */
package org.eclipse.core.runtime;

public interface IStatus {
    int OK = 0;
    int INFO = 1;
    int WARNING = 2;
    int ERROR = 4;
    int CANCEL = 8;

    int getSeverity();

    String getPlugin();

    int getCode();

    String getMessage();

    Throwable getException();
}
