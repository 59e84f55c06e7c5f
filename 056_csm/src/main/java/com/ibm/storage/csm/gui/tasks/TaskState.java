/*
 * Fixed set of three task states, compared by identity, each with a display name. COMPLETED's name
 * is "done", which queryTaskStatus returns for unknown ids. stateNum gets 0, 1 and 2 in
 * declaration order.
 */
package com.ibm.storage.csm.gui.tasks;

public final class TaskState
{
    public final static TaskState INACTIVE       = new TaskState( "Inactive"  );
    public final static TaskState RUNNING        = new TaskState( "Running"  );
    public final static TaskState COMPLETED      = new TaskState( "done"  );

    private static int taskCounter               = 0;
    private int stateNum                         = -1;
    private String name							 = "";

    private TaskState( String name )
    {
    	stateNum = taskCounter++;
    	this.name = name;
    }

    public String getName()
    {
    	return name;
    }
}
