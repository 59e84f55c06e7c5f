/*
 * Stand-in for the Eclipse update manager's entry of a feature's install handler: the handler's
 * library and class.
 */
package org.eclipse.update.core;

public interface IInstallHandlerEntry {
    String getLibrary();

    String getHandlerName();
}
