/*
 * Stand-in for the embedded database's Factory (com.ibm.db2j.database): hands a trigger
 * procedure the context of the trigger firing on its thread.
 */
package com.ibm.db2j.database;

public class Factory {
    private static final ThreadLocal<TriggerExecutionContext> current = new ThreadLocal<>();

    private Factory() {
    }

    /** Called by the database around a trigger procedure; null clears it. */
    public static void setTriggerExecutionContext(TriggerExecutionContext context) {
        current.set(context);
    }

    /** @return the context of the trigger firing on this thread, or null outside a trigger. */
    public static TriggerExecutionContext getTriggerExecutionContext() {
        return current.get();
    }
}
