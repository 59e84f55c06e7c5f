/*
 * Holds every cached table in one shared map keyed by string and writes each table's key into it
 * as it is stored. Tables can then be found by exact key or by a regular expression over all keys.
 * Every method locks the single instance.
 */
package com.ibm.storage.csm.gui.servlet.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps the cached tables by key.
 */
public final class CachedTableManager {

    private static final CachedTableManager instance = new CachedTableManager();

    /**
     * A LinkedHashMap, so getTables returns tables in the order their keys were first stored;
     * storing under an existing key keeps that key's place.
     */
    private final Map tables = new LinkedHashMap();

    private CachedTableManager() {
    }

    public static CachedTableManager getInstance() {
        return instance;
    }

    /** Keeps the table under the key, replacing one kept there before. */
    public synchronized void insertCachedTable(final String key, final CachedTable table) {
        // The key is written before the table is stored, so getKey on a stored table gives its
        // key; a table stored under two keys reports only the later one.
        table.setKey(key);
        tables.put(key, table);
    }

    public synchronized CachedTable getCachedTable(final String key) {
        return (CachedTable) tables.get(key);
    }

    /** The tables whose key matches the regular expression. */
    public synchronized CachedTable[] getTables(final String keyPattern) {
        final Pattern p = Pattern.compile(keyPattern);
        final List found = new ArrayList();
        for (Iterator it = tables.entrySet().iterator(); it.hasNext();) {
            final Map.Entry e = (Map.Entry) it.next();
            // matches() needs the whole key to match, so the pattern "copysets" does not pick the
            // key "copysets:s1", but "copysets.*" does.
            if (p.matcher((String) e.getKey()).matches()) {
                found.add(e.getValue());
            }
        }
        return (CachedTable[]) found.toArray(new CachedTable[found.size()]);
    }
}
