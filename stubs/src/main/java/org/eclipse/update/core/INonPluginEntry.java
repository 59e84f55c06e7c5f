/*
 * Stand-in for the Eclipse update manager's entry of a feature's data that is no plug-in.
 */
package org.eclipse.update.core;

public interface INonPluginEntry {
    String getIdentifier();
}
