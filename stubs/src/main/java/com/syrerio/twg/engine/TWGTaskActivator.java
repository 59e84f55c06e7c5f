// Stand-in for the director framework's task activator (com.syrerio.twg.engine.TWGTaskActivator):
// what the console hands a task it starts: the task and subtask, the user, and the managed objects
// the task was started on.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.LongValueSet;

public class TWGTaskActivator {
    private final TWGConTask task;
    private final TWGConTask subtask;
    private final String userID;
    private final LongValueSet moid;
    private boolean guiActive = true;

    public TWGTaskActivator(TWGConTask task, TWGConTask subtask, String userID, long[] moids) {
        this.task = task;
        this.subtask = subtask;
        this.userID = userID;
        this.moid = new LongValueSet(moids);
    }

    public TWGConTask getTask() {
        return task;
    }

    public TWGConTask getSubtask() {
        return subtask;
    }

    public String getUserID() {
        return userID;
    }

    public LongValueSet getMoid() {
        return moid;
    }

    /**
     * Marks the task's window as closed, so the console may start the task again.
     */
    public void resetGuiStatus() {
        guiActive = false;
    }

    public boolean isGuiActive() {
        return guiActive;
    }
}
