package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.util.thread.Work;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.system.CSMSystem;

import java.util.Vector;

/**
 * This abstract class represents a unit of work.
 */
public abstract class Task implements Work
{
    protected Logger logger = LoggerFactory.getLogger("ServletLogger", this.getClass() );
    
    protected Vector results = new Vector();
    protected ClientProcessor user = null;
	/**
	 * Static and reassigned by every constructor, so all tasks share the same CSMSystem instance.
	 */
	protected static CSMSystem csmSystem;
    protected volatile TaskState state = TaskState.INACTIVE;
    protected String taskId = "Unknown";
    protected String output = "";
    protected String commandText = "";
    protected boolean markedForCleanUp = false;
    
    public Task()
    {
    	csmSystem = CSMSystem.getInstance();
    }

    /**
     * Associates the task with the command text that was entered.
     *
     * Param commandText - The text to display in the command portion
     *  of the Result window.
     */
    public void setCommandText( String text )
    {
        this.commandText = text;
    }
    
    /**
     * Please see setCommandText.
     */
    public String getCommandText()
    {
        return this.commandText;
    }

    public TaskState getState()
    {
        synchronized (state)
        {
            return state;
        }
    }

    public ClientProcessor getUser()
    {
        return user; 
    }

    public void setName(String name)
    {
    }

    public void setUser(ClientProcessor user)
    {
        this.user = user;
    }
 
    public void setState(TaskState state)
    {
        synchronized (this)
        {
            this.state = state;
        }
    }

    public void markForCleanUp()
    {
        markedForCleanUp = true;
    }
    
    public boolean isMarkedForCleanUp()
    {
        return markedForCleanUp;
    }

    void setTaskId(String id)
    {
        synchronized (this)
        {
            this.taskId = id;
        }
    }

    public String getTaskId()
    {
        synchronized (this)
        {
            return taskId;
        }
    }

	/**
	 * Collects the long XML messages of all non-null results
	 * of this task.
	 */
    public String getResultsMessages( ClientProcessor user )
    {
    	// The user parameter, not the task's own user, decides how the long messages are rendered.
    	CmdResult[] results = getResults();
    	StringBuffer buffer = new StringBuffer();
    	for(int i=0; i<results.length; i++)
    	{
    		if( results[i] != null )
    		{
    			String msg = MessageProvider.getLongMessageAsXML( 
    				user, results[i] );
    			if( msg != null )
    				buffer.append(msg);
    		}
    	}
    	return buffer.toString();
    }
    public CmdResult[] getResults()
    {
        return (CmdResult[])results.toArray(new CmdResult[results.size()]);
    }

    public void setOutput(String output)
    {
        this.output = output;
    }

    public String getOutput()
    {
        return output;
    }


    public abstract void doWork();

    /**
     * One pass of doWork.
     */
    public void run()
    {
        doWork();
    }

    public abstract void shutDown();
    
    /**
     * Utility function which is used by subclasses to wait
     * for a certain amount of time.
     */
    public static void sleep(long sleepTime)
    {
        // Nothing else can notify this private lock, so the wait ends only on timeout or
        // interrupt. A sleepTime of 0 waits without a time limit, and a negative one throws, which
        // is swallowed, so it returns at once.
        Object lock = new Object();
        synchronized( lock )
        {
            try
            {
                lock.wait(sleepTime);    
            }
            catch (Exception e)
            {}
        }
    }

    protected void addException(Exception e)
    {
        // The exception message is only logged; callers see the generic IWNG9998E result without
        // its details.
        logger.error("setResult", e.getMessage(), e);
        addResult( new GUIXMLResult("IWNG9998E",
        	new String[] {} ) );
    }

	protected void addResult(CmdResult result)
	{
		// Null results are dropped, so a command can pass a server reply straight through without
		// checking it.
		if(result == null ) return;
		results.add(result);
	}

    protected CSMClient getClient()
    {
        if( getUser() == null )
        {
            // No user was set for this task, so fall back to the
            // default connection.
            //
            logger.debug( "getClient()", "No user specified for this task - using default connection");
            // A task with no user falls back to the default connection.
            return ((CSMConnectionAgent)ConnectionFactory.getDefaultConnection()).getCSMClient();
        }
        return ConnectionFactory.getClient(getUser().getUsername());
    }    

    public void work()
    {
        logger.entry("run", "Starting...");
        setState(TaskState.RUNNING);
        // COMPLETED is set only if run returns normally; an unchecked exception leaves the task
        // RUNNING, and TaskCleanerDaemon never marks it. A Daemon's run repeats doWork until it is shut down.
        run();
        setState(TaskState.COMPLETED);
        logger.exit("run", "Finished.", null);
    }

}
