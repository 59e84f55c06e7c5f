package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.event.data.SANEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Decides which events are not forwarded: the system properties tsnm.event.suppressSnmp and
 * tsnm.event.suppressTec list (comma separated) the event classes whose traps, respectively
 * console events, are suppressed. Nothing is suppressed when they are not set.
 */
public class SANEventFilter {
    private static SANEventFilter filter = null;

    private final Set snmpSuppressed;
    private final Set tecSuppressed;

    private SANEventFilter() {
        snmpSuppressed = names(System.getProperty("tsnm.event.suppressSnmp", ""));
        tecSuppressed = names(System.getProperty("tsnm.event.suppressTec", ""));
    }

    public static synchronized SANEventFilter instance() {
        if (filter == null) {
            filter = new SANEventFilter();
        }
        return filter;
    }

    private static Set names(String list) {
        Set s = new HashSet(Arrays.asList(list.split("\\s*,\\s*")));
        s.remove("");
        return s;
    }

    public boolean snmpTrapSuppressed(SANEvent event) {
        return snmpSuppressed.contains(event.getClass().getName());
    }

    public boolean tecEventSuppressed(SANEvent event) {
        return tecSuppressed.contains(event.getClass().getName());
    }
}
