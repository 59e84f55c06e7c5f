/*
 * Stand-in for the Eclipse update manager's feature: what is installed, by identifier and version.
 */
package org.eclipse.update.core;

public interface IFeature {
    VersionedIdentifier getVersionedIdentifier();
}
