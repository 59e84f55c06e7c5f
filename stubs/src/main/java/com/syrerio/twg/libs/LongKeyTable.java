// Stand-in for the director framework's table keyed by long values (com.syrerio.twg.libs.LongKeyTable).
package com.syrerio.twg.libs;

import java.util.LinkedHashMap;
import java.util.Map;

public class LongKeyTable {

    private final Map entries = new LinkedHashMap();

    public void Put(long key, Object value) {
        entries.put(Long.valueOf(key), value);
    }

    public long[] GetAllKeys() {
        Object[] keys = entries.keySet().toArray();
        long[] all = new long[keys.length];
        for (int i = 0; i < keys.length; i++)
            all[i] = ((Long) keys[i]).longValue();
        return all;
    }

    /** The values, in the order of GetAllKeys. */
    public Object[] GetAllObjects() {
        return entries.values().toArray();
    }
}
