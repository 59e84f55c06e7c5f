package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.util.Enumeration;

/**
 * This class is a Daemon that wakes up once in a while and cleans up the completed tasks
 * on the TaskManager.  Completed tasks are first marked for clean up and removed on a
 * later pass.
 */
public class TaskCleanerDaemon extends Daemon
{
    private static Logger log = LoggerFactory.getLogger("ServletLogger", TaskCleanerDaemon.class );
    private TaskManager taskManager = null;

    public TaskCleanerDaemon(long sleepTime, TaskManager taskManager )
    {
        super( sleepTime );
        this.taskManager = taskManager;
    }

    public void doWork()
    {
        log.entry( "doWork()");
        try
        {
            // Cleanup takes two passes: a completed task is marked on one wake-up and removed on
            // the next, so its results stay readable for at least one sleep interval.
            Enumeration enumeration = taskManager.getAllTasks();
            while( enumeration.hasMoreElements() )
            {
                Task task = (Task)enumeration.nextElement();
                // The mark is checked before the state, so a marked task is removed whatever its
                // current state.
                if( task.isMarkedForCleanUp() )
                {
                    // Remove the old task from the list of commands
                    //
                    log.info( "doWork()", "Removing expired task" );
                    taskManager.removeTask(task.getTaskId());
                }
                else if( task.getState() == TaskState.COMPLETED )
                {
                    // Mark the completed task so it is removed on the next pass.
                    //
                    log.info( "doWork()", "Marking task as expired" );
                    task.markForCleanUp();
                }
            }
        }
        catch( Exception e )
        {
            // Any exception ends this pass early, and the remaining tasks are handled on the next
            // wake-up; only the message is logged.
            log.error( "doWork()", e.getMessage() );
        }
        log.exit( "doWork()" );
    }
}
