// Stand-in for the director framework's task (com.syrerio.twg.engine.TWGTask): a task known to the
// server by its id, whose server object runs each started activation. Tasks are kept in an
// in-memory registry.
package com.syrerio.twg.engine;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TWGTask {

    private static final Map tasks = new HashMap();
    private static final Map numbers = new HashMap();
    private static int nextNumber = 1;

    private final String taskID;
    private final TWGTaskServer server;
    private String serviceNode;
    private String title;
    private byte[] taskData;

    /**
     * Registers a task under its id and activates its server.
     *
     * @throws TWGTaskCreationException when the id is taken or the server does not activate
     */
    protected TWGTask(String taskID, TWGTaskServer server) throws TWGTaskCreationException {
        this.taskID = taskID;
        this.server = server;
        synchronized (tasks) {
            if (tasks.containsKey(taskID))
                throw new TWGTaskCreationException("task " + taskID + " already exists");
            tasks.put(taskID, this);
        }
        if (server != null && !server.serverActivate(this)) {
            synchronized (tasks) {
                tasks.remove(taskID);
            }
            throw new TWGTaskCreationException("server of task " + taskID + " did not activate");
        }
        if (server != null) {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    TWGTask.this.server.run();
                }
            }, "TWGTask-" + taskID);
            t.setDaemon(true);
            t.start();
        }
    }

    public static boolean isTaskID(String taskID) {
        synchronized (tasks) {
            return tasks.containsKey(taskID);
        }
    }

    /** The registered task with the given id, or null. */
    public static TWGTask getTask(String taskID) {
        synchronized (tasks) {
            return (TWGTask) tasks.get(taskID);
        }
    }

    /** The task with the given number (see numberOf), or null. */
    public static TWGTask getTask(int number) {
        String taskID = null;
        synchronized (numbers) {
            for (java.util.Iterator i = numbers.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                if (((Integer) e.getValue()).intValue() == number)
                    taskID = (String) e.getKey();
            }
        }
        return taskID == null ? null : getTask(taskID);
    }

    /** The task's number: the numeric id the server gives a task the first time it is asked. */
    static int numberOf(String taskID) {
        synchronized (numbers) {
            Integer n = (Integer) numbers.get(taskID);
            if (n == null) {
                n = Integer.valueOf(nextNumber++);
                numbers.put(taskID, n);
            }
            return n.intValue();
        }
    }

    public String getID() {
        return taskID;
    }

    /** The task's title; a task defined without one is shown by its id. */
    public String getTitle(Locale locale) {
        return title != null ? title : taskID;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    /** Data the task's extension keeps with the task. */
    public byte[] getTaskData() {
        return taskData;
    }

    public void setTaskData(byte[] data) {
        taskData = data;
    }

    /** Tasks live in the server's in-memory registry from their creation; saving keeps them there. */
    public void save() throws TWGPersistentObjectSaveException {
    }

    /** The service node that takes the task's commands. */
    public void setServiceNode(String name) {
        serviceNode = name;
    }

    /** Starts the task on the given managed objects for a user. */
    public TWGTaskActivation activate(long[] moids, TWGUser user) {
        TWGTaskActivation activation = new TWGTaskActivation(this, moids, user);
        if (server != null)
            activation.setStatus(server.subtaskActivate(activation));
        return activation;
    }

    /** The server's report that an activation has ended. */
    public void subtaskActivationComplete(TWGTaskActivation activation, boolean success) {
        activation.complete(success ? 0 : -1);
    }

    /** The registered tasks. */
    static TWGTask[] allTasks() {
        synchronized (tasks) {
            return (TWGTask[]) tasks.values().toArray(new TWGTask[0]);
        }
    }

    /** Removes every task, as the server does when it stops. */
    public static void deleteAll() {
        Object[] all;
        synchronized (tasks) {
            all = tasks.values().toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((TWGTask) all[i]).delete();
    }

    /** Removes the task, deactivating its server. */
    public void delete() {
        synchronized (tasks) {
            tasks.remove(taskID);
        }
        if (server != null)
            server.serverDeactivate();
    }
}
