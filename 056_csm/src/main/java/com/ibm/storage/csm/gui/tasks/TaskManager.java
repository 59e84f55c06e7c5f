/*
 * Keeps a table of running tasks keyed by sequential string ids and runs each task on a thread
 * pool named "CSMG". addTask assigns the id, stores the task and queues it, and every query then
 * looks the id up under a lock on the table. An id that is not in the table counts as completed,
 * so getTaskResult, which removes a finished task and shuts it down, lets its result be read once.
 * stopAll shuts down every task and then the pool, and initialize queues two hardware discovery
 * commands and a cleaner daemon that is given this manager.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.util.thread.ThreadPool;
import com.ibm.csm.util.thread.ThreadService;
import com.ibm.storage.csm.gui.log.GUILogger;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.system.CSMSystem;

import java.util.Enumeration;
import java.util.Hashtable;

public class TaskManager
{
    private static Logger log = LoggerFactory.getLogger("ServletLogger", TaskManager.class);

    /**
     * Maps each id string to its Task; every read and write also synchronizes on the table itself.
     */
    private Hashtable    tasks = null;
    /**
     * Next id to hand out; read and advanced only inside the synchronized getNewKey.
     */
    private int          key;


    /**
     * The same name both creates the pool here and shuts it down in stopAll, so the two must
     * match.
     */
    private String GUI_THREAD_POOL_NAME = "CSMG";
    private GUILogger threadLogger = new GUILogger("ServletLogger", "ThreadPool");
    private ThreadPool   threadPool;

    public TaskManager()
    {
        this.threadPool = ThreadService.createThreadService(GUI_THREAD_POOL_NAME, threadLogger);
        tasks = new Hashtable();
        key = 0;
    }

    /**
     * Stores the task before queuing it, so a query made as soon as the id comes back finds it
     * rather than falling into the not-found branch.
     */
    public String addTask( Task task )
    {
        String taskId = getNewKey();

        synchronized (tasks)
        {
            tasks.put(taskId, task );
        }
        task.setTaskId( taskId );

        this.threadPool.addWork(task);

        return taskId;
    }

    /**
     * Queues the task without putting it in the table or giving it an id, so the id-based queries
     * here cannot find it.
     */
    public void addThreadToPool(Task task){
        this.threadPool.addWork(task);
    }

    public String queryTaskStatus( String taskId )
    {
        log.entry("queryTaskStatus()");

        String result = "";
        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }
        // An unknown id reads as completed, which covers a task already removed after its result
        // was fetched.
        if( task == null )
        {
            return TaskState.COMPLETED.getName();
        }
        else
        {
        	result = task.getState().getName();
        }
        
        log.exit("queryTaskStatus()");
        return result;
    }

    public boolean taskCompleted( String taskId )
    {
        log.entry("taskCompleted", "taskID = " + taskId, null);
    	boolean completed = true;
    	
        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }
        
        // A missing id is logged as an error but still reported as completed, matching
        // queryTaskStatus.
        if( task == null )
        {
            log.error("taskCompleted()", MessageProvider.getMessage( "IWNG3002E", new String[0] ) );
            completed = true;
        }
        else
        {
        	completed = ( task.getState() == TaskState.COMPLETED );
        }

        log.exit("taskCompleted", "taskID = " + taskId + ", completed = " + completed, null);
        return completed;
    }

    public String getTaskResult( ClientProcessor cp, String taskId )
    {
        log.entry("getTaskResult", "taskID = " + taskId, null);
    	
        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }
        
        // Completion is read before the result text is built, and that value alone decides whether
        // the task is removed below.
        boolean completed = taskCompleted( taskId );
        StringBuffer buffer = new StringBuffer();
        
        if( task != null )
        {
        	buffer.append( task.getResultsMessages( cp) );
        }
        else
        {
        	// Unknown id: the reply is the long form of message IWNG3002E as XML instead of task
        	// results.
        	buffer.append( MessageProvider.getLongMessageAsXML( cp, new GUIXMLResult( "IWNG3002E", new String[0] ) ) );
        }

        // Only a finished task is dropped, so a running task can be polled again; a second call
        // for a finished id gets the not-found message.
        if( completed )
        {
            removeTask( taskId );
        }
        
        log.exit("getTaskResult", "taskID = " + taskId + ", result = " + buffer.toString(), null);
        return buffer.toString();
    }

    public String getTaskOutput( String taskId )
    {
        log.entry("getTaskOutput", "taskID = " + taskId, null);        
    	String result = "";
    	
        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }
        
        if( task == null )
        {
            log.error("getTaskOutput()", MessageProvider.getMessage( "IWNG3002E", new String[0] ) );
            result = "";
        }
        else
        {
        	result = task.getOutput();
        }
        
        log.exit("getTaskOutput", "taskID = " + taskId, null);
        return result;
    }

    public String getTaskText( String taskId )
    {
        log.entry("getTaskText", "taskID = " + taskId, null);        
    	String result = "";

        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }
        
        if( task == null )
        {
            log.error("getTaskText()", MessageProvider.getMessage( "IWNG3002E", new String[0] ) );
            result = "";
        }
        else
        {
        	result = task.getCommandText();
        }
        
        log.exit("getTaskText", "taskID = " + taskId, null);
        return result;
    }

    public void setTaskText( String taskId, String commandText )
    {
        log.entry("getTaskText", "taskID = " + taskId, null);

        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }

        if( task == null )
        {
            log.error("setTaskText()", MessageProvider.getMessage( "IWNG3002E", new String[0] ) );
        }
        else
        {
        	task.setCommandText( commandText );
        }

        log.exit("getTaskText", "taskID = " + taskId, null);
    }

    public Task getTask( String taskId )
    {
        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }
        
        return task;
    }

    /**
     * Looks the task up, then removes it and shuts it down; an unknown id is logged and nothing
     * else happens.
     */
    public void removeTask( String taskId )
    {
        log.entry("removeTask()");

        Task task = null;
        synchronized (tasks)
        {
            task = (Task)tasks.get(taskId);
        }
        
        if( task == null )
        {
            log.error("removeTask()", "The specified task can not be found: " + taskId );
            return;
        }
        else
        {
            synchronized (tasks)
            {
            	tasks.remove(taskId);
            	task.shutDown();
            }
        }
        
        log.exit("removeTask()");
    }

    /**
     * Shuts down every stored task and empties the table under one lock, then shuts down the pool
     * by name.
     */
    public void stopAll()
    {
        log.entry("stopAll()");

        synchronized (tasks)
        {
        	Enumeration enumeration = tasks.elements();
        	while( enumeration.hasMoreElements() )
        	{
        		Task task = (Task)enumeration.nextElement();
        		task.shutDown();
        	}
        	tasks.clear();
        }
        
        ThreadService.shutdownThreadService(GUI_THREAD_POOL_NAME);
        
        log.exit("stopAll()");
    }
    
    /**
     * The enumeration is over the live table; only its creation is under the lock, not the
     * caller's walk through it.
     */
    public Enumeration getAllTasks()
    {
    	Enumeration tasksEnum = null;
     	synchronized( tasks )
    	{
    		tasksEnum = tasks.elements();
    	}
    	
    	return tasksEnum;
    }

    /**
     * Returns the next task id and advances the counter.
     */
    private synchronized String getNewKey()
    {
        // Ids are decimal strings counting up from 0, so the first task added gets "0" and the
        // next "1".
        String hashKey = new String(key + "");
        key++;

        return hashKey;
    }

    public void initialize()
    {
        // Called only for its side effect; the returned instance is discarded.
        CSMSystem.getInstance();

        ESSHardwareDiscoveryCommand daemon1 = new ESSHardwareDiscoveryCommand();
        SVCHardwareDiscoveryCommand daemon2 = new SVCHardwareDiscoveryCommand();

        // 1 * 60 * 1000 = 60000 ms, one minute, and the cleaner gets this manager so it can reach
        // the table. If no task was added before, the three tasks get ids "0", "1" and "2".
        TaskCleanerDaemon cleaner = new TaskCleanerDaemon( 1 * 60L * 1000L, this );

        addTask(daemon1);
        addTask(daemon2);
        addTask(cleaner);
    }
}
