// Stand-in for the director console's access to the server's tasks
// (com.syrerio.twg.engine.TWGRemoteTaskManager). Server and console share one process here, so
// the service node only names the console the call comes from; the tasks are the in-process
// registry's, keyed by their numbers.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.LongKeyTable;
import com.syrerio.twg.libs.ServiceNode;

import java.util.Locale;

public class TWGRemoteTaskManager {

    /** The server's tasks: key to task ID. */
    public static LongKeyTable getTasks(ServiceNode node) {
        LongKeyTable table = new LongKeyTable();
        TWGTask[] all = TWGTask.allTasks();
        for (int i = 0; i < all.length; i++)
            table.Put(TWGTask.numberOf(all[i].getID()), all[i].getID());
        return table;
    }

    /**
     * The tasks of an extension. The registry does not record which extension made a task, so
     * these are all the server's tasks.
     */
    public static LongKeyTable getTasks(ServiceNode node, String extensionClassName) {
        return getTasks(node);
    }

    /** The title of the task with the given key, or null if there is none. */
    public static String getTaskTitle(ServiceNode node, long key) {
        TWGTask task = TWGTask.getTask((int) key);
        return (task == null) ? null : task.getTitle(Locale.getDefault());
    }

    /** Removes the task with the given ID from the server. */
    public static void deleteTask(ServiceNode node, String taskID) {
        TWGTask task = TWGTask.getTask(taskID);
        if (task != null)
            task.delete();
    }
}
