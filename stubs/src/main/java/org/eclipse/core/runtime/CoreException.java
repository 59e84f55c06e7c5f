/*
 * Stand-in for the Eclipse platform's checked exception that carries a status.
 */
package org.eclipse.core.runtime;

public class CoreException extends Exception {
    private static final long serialVersionUID = 1L;
    private final IStatus status;

    public CoreException(IStatus status) {
        super(status.getMessage(), status.getException());
        this.status = status;
    }

    public IStatus getStatus() {
        return status;
    }
}
