// Stand-in for the director framework's list of open consoles
// (com.syrerio.twg.engine.TWGActiveConsole): tells the consoles that a managed object changed.
// With no console attached, it counts the updates of each object.
package com.syrerio.twg.engine;

import java.util.HashMap;
import java.util.Map;

public class TWGActiveConsole {

    private static final Map updates = new HashMap();

    public static void objectUpdated(TWGManagedObject mo) {
        synchronized (updates) {
            Integer n = (Integer) updates.get(mo);
            updates.put(mo, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
        }
    }
}
