package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.rmi.RemoteException;

/**
 * Remote session interface to the task status store. Results carry a message key beside the value.
 * The bean reports failures through that key rather than by throwing, so callers must check it; an
 * unknown task key yields a null value.
 */
public interface DMTaskManager extends com.ibm.storage.mdm.dm.coserver.BaseSession {

	/**
	 * Retrieves the keys of the currently managed tasks
	 * 
	 * @return The IDs of the managed tasks
	 * @throws RemoteException
	 */
	public StringArrayResult getAllTaskKeys() throws RemoteException;
	
	/**
	 * Adds a status of a task to the manager
	 * 
	 * @param status The status of the task
	 * @return Result of the request
	 * @throws RemoteException
	 */
	public CmdResult addTaskStatus(DMTaskStatus status) throws RemoteException;

	/**
	 * Retrieves the status of a given task.
	 * 
	 * @param taskKey The ID of the task
	 * @return The task status and a message as the result of the request
	 * @throws RemoteException
	 */
	public DMTaskStatusResult getTaskStatus(String taskKey) throws RemoteException;
	
	/**
	 * Retrieves all the current task status.
	 * 
	 * @return Task status list and a message as the result of the request
	 * @throws RemoteException
	 */
	public HashtableResult getAllTaskStatus() throws RemoteException;
	
}
