/*
 * Holds a source and a target CLIVolume as given; DSConverter builds one per src:tgt argument,
 * with the target on the remote device.
 */
package com.ibm.csm.migration.cli;

/**
 * A source and a target volume.
 */
public class CLIVolumePair {

    private final CLIVolume source;

    private final CLIVolume target;

    public CLIVolumePair(final CLIVolume source, final CLIVolume target) {
        this.source = source;
        this.target = target;
    }

    public CLIVolume getSource() {
        return source;
    }

    public CLIVolume getTarget() {
        return target;
    }
}
