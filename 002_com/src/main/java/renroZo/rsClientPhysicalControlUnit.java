package renroZo;

import java.rmi.RemoteException;

/**
 * The applet's view of one physical control unit of the server.
 */
public class rsClientPhysicalControlUnit
{
	private String name;
	private rsServer server;

	public rsClientPhysicalControlUnit(String name, rsServer server)
	{
		this.name = name;
		this.server = server;
	}

	public String getName()
	{
		return name;
	}

	/** Asks the server to refresh this unit; false when a refresh was already under way. */
	public boolean requestReset() throws RemoteException
	{
		return server.resetPhysicalControlUnit(name);
	}
}
