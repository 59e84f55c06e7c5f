/*
 * Asks the client's session manager to requery pair states for one named session, storing the
 * returned value as a task result.
 */
package com.ibm.storage.csm.gui.tasks;

public class RequeryPairStatesCommand extends Command
{
	private String sessionName = "";
	
	public RequeryPairStatesCommand(String sessionName)
	{
		this.sessionName = sessionName;
	}
	
	public void doWork()
	{
		logger.entry("doWork#" + taskId);
		try
		{
			addResult(getClient().getSessionMgr().requeryStates(sessionName));
		}
		catch (Exception e)
		{
			// Any exception is stored instead of thrown, so the exit log below still runs.
			addException(e);
		}
		logger.exit("doWork#" + taskId);

	}
	
}
