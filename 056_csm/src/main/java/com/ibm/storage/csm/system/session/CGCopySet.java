/*
 * Collects volume names into a lazily created list, filled by chained addVolume calls and read or
 * printed afterwards.
 */
package com.ibm.storage.csm.system.session;

import java.util.Vector;

/**
 * Represents a set of volumes that are copied together as one copy set.
 */
public class CGCopySet
{
    private Vector    volumes = null;

    public CGCopySet ()
    {
    }

    public CGCopySet addVolume (String v)
    {
        if (volumes == null) {
            volumes = new Vector();
        }
        // Null and empty names are skipped after the list is made, so adding only "" prints
        // "count=0 " with a trailing space.
        if (v != null && !v.equals("")) {
            volumes.add(v);
        }
        return this;
    }

    public Vector getVolumes ()
    {
        // Returns the field itself, so edits by the caller change this set.
        if (volumes == null) {
            volumes = new Vector();
        }
        return volumes;
    }

    public String toString ()
    {
        StringBuffer sb = new StringBuffer("CGCopySet: count=");
        if (volumes != null) {
            sb.append(volumes.size()).append(" ");
            for (Object obj : volumes) {
                sb.append(obj).append(" ");
            }
        } else {
            sb.append("0");
        }
        return sb.toString();
    }
}
