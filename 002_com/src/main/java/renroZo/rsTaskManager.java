/*
 * Holds the task list the applet manager loads, and forwards each log-file request to the remote
 * server. Any RemoteException is wrapped in an rsServerException whose message names the operation
 * and index, with the original exception as its cause.
 */
package renroZo;

import java.rmi.RemoteException;

/**
 * The applet's access to the tasks and log files the server keeps: each request goes to the
 * server, and a failed one is reported as an rsServerException.
 */
public class rsTaskManager
{
	private rsServer server;
	/**
	 * Starts empty, so getTasks returns an array rather than null before the first load.
	 */
	private String[] tasks = new String[0];

	public rsTaskManager(rsServer server)
	{
		this.server = server;
	}

	public void setTasks(String[] tasks)
	{
		// Stores the given array as it is; the applet manager passes the server's result here.
		this.tasks = tasks;
	}

	public String[] getTasks()
	{
		return tasks;
	}

	public String readIdxLabel(int index) throws rsServerException
	{
		try { return server.readIdxLabel(index); }
		catch (RemoteException e) { throw new rsServerException("readIdxLabel " + index, e); }
	}

	public int readIdxFlags(int index) throws rsServerException
	{
		try { return server.readIdxFlags(index); }
		catch (RemoteException e) { throw new rsServerException("readIdxFlags " + index, e); }
	}

	public void buildIdxFile(int index) throws rsServerException
	{
		try { server.buildIdxFile(index); }
		catch (RemoteException e) { throw new rsServerException("buildIdxFile " + index, e); }
	}

	public String readIdxName(int index, int form) throws rsServerException
	{
		// The message carries only the index, not the form argument.
		try { return server.readIdxName(index, form); }
		catch (RemoteException e) { throw new rsServerException("readIdxName " + index, e); }
	}

	public boolean emailIdxFile(int index, String address) throws rsServerException
	{
		try { return server.emailIdxFile(index, address); }
		catch (RemoteException e) { throw new rsServerException("emailIdxFile " + index, e); }
	}

	public void clearIdxFile(int index) throws rsServerException
	{
		try { server.clearIdxFile(index); }
		catch (RemoteException e) { throw new rsServerException("clearIdxFile " + index, e); }
	}
}
