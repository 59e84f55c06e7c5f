package com.ibm.csm.migration.core;

import java.util.Arrays;

/**
 * The volumes of one copy set, host volume 1 first, in the order the session type names them.
 */
public abstract class CopySet {

    private final Volume[] volumes;

    protected CopySet(final Volume[] volumes) {
        this.volumes = volumes;
    }

    public Volume[] getVolumes() {
        return volumes;
    }

    /** The role names of the volumes, in order, e.g. "h1", "h2". */
    protected abstract String[] getRoles();

    public String getCliCommand(final String sessionName) {
        final StringBuffer buf = new StringBuffer("mkcpset");
        final String[] roles = getRoles();
        for (int i = 0; i < volumes.length; i++) {
            buf.append(" -").append(roles[i]).append(' ').append(volumes[i].getCsmId());
        }
        buf.append(' ').append(sessionName).append('\n');
        return buf.toString();
    }

    public boolean equals(final Object o) {
        return o != null && o.getClass() == getClass() && Arrays.equals(((CopySet) o).volumes, volumes);
    }

    public int hashCode() {
        return Arrays.hashCode(volumes);
    }
}
