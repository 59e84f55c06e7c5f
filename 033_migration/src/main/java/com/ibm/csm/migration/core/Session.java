package com.ibm.csm.migration.core;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A replication session with its copy sets. getCliCommand gives the commands that create the
 * session; the session manager adds each copy set's command after them.
 */
public class Session implements CsmCliRender {

    private static final String MKSESS_FORMAT = "mksess -cptype {0} -desc \"Migrated {1} Session\" {2}\n";

    private final String name;

    private final String type;

    private final Collection copySets = new ArrayList();

    public Session(final String name, final String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void addCopySet(final CopySet copySet) {
        if (!copySets.contains(copySet)) {
            copySets.add(copySet);
        }
    }

    public Collection getCopySets() {
        return copySets;
    }

    public String getCliCommand() {
        return MessageFormat.format(MKSESS_FORMAT, new Object[] { type.toLowerCase(), type.toUpperCase(), name });
    }
}
