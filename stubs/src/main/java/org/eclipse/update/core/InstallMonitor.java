/*
 * Stand-in for the Eclipse update manager's progress monitor of an installation: the task text it
 * shows.
 */
package org.eclipse.update.core;

public class InstallMonitor {
    private String taskName;

    public void setTaskName(String name) {
        taskName = name;
    }

    public String getTaskName() {
        return taskName;
    }
}
