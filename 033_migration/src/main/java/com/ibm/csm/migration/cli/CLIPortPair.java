package com.ibm.csm.migration.cli;

/**
 * A source and a target port of a path.
 */
public class CLIPortPair {

    private final CLIPort source;

    private final CLIPort target;

    public CLIPortPair(final CLIPort source, final CLIPort target) {
        this.source = source;
        this.target = target;
    }

    public CLIPort getSource() {
        return source;
    }

    public CLIPort getTarget() {
        return target;
    }
}
