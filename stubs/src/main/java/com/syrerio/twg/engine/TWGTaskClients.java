// Stand-in for the director framework's per-activation client list
// (com.syrerio.twg.engine.TWGTaskClients): the status of the task on each managed object it runs on.
package com.syrerio.twg.engine;

import java.util.HashMap;
import java.util.Map;

public class TWGTaskClients {
    private final Map status = new HashMap();

    public synchronized void setClientTaskStatus(long moid, int taskStatus) {
        status.put(Long.valueOf(moid), Integer.valueOf(taskStatus));
    }
}
