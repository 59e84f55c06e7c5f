/*
 * Stand-in for the Eclipse update manager's feature identifier with version, written "id_version".
 */
package org.eclipse.update.core;

public class VersionedIdentifier {
    private final String id;
    private final String version;

    public VersionedIdentifier(String id, String version) {
        this.id = id;
        this.version = version;
    }

    public String getIdentifier() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return id + "_" + version;
    }
}
