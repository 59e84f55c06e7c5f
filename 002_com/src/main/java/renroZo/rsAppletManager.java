package renroZo;

import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;

/**
 * Connects the applet to the Copy Services server named by its "Server" parameter and loads the
 * configuration (physical control units) and tasks from it.
 */
public class rsAppletManager
{
	/** Port of the RMI registry on the server host. */
	public static final int SERVER_PORT = java.rmi.registry.Registry.REGISTRY_PORT;

	public rsServer server = null;

	private rsPprcApplet pprcApplet;
	private rsTaskManager taskManager = null;
	private int identification = 0;

	public rsAppletManager(rsPprcApplet pprcApplet)
	{
		this.pprcApplet = pprcApplet;
	}

	/**
	 * Looks the server up on its host and registers with it. Returns false when either fails.
	 */
	public boolean connectToServer()
	{
		try
		{
			String host = pprcApplet.getParameter("Server");
			server = (rsServer)LocateRegistry.getRegistry(host, SERVER_PORT).lookup(rsServer.NAME);
			identification = server.connect();
			taskManager = new rsTaskManager(server);
			return true;
		}
		catch (Exception e)
		{
			System.out.println("rsAppletManager: cannot connect to the server: " + e);
			server = null;
			return false;
		}
	}

	/**
	 * Reloads the physical control units into the applet.
	 */
	public void initialize()
	{
		Hashtable units = new Hashtable();
		try
		{
			String[] names = server.getPhysicalControlUnits();
			for (int i = 0; i < names.length; i++)
			{
				units.put(names[i], new rsClientPhysicalControlUnit(names[i], server));
			}
		}
		catch (Exception e)
		{
			System.out.println("rsAppletManager: Communication failure with server: " + e);
		}
		pprcApplet.pControlUnits = units;
	}

	/**
	 * Reloads the task list into the task manager.
	 */
	public void getTasks()
	{
		try
		{
			taskManager.setTasks(server.getTasks());
		}
		catch (Exception e)
		{
			System.out.println("rsAppletManager: Communication failure with server: " + e);
		}
	}

	public rsTaskManager getTaskManager()
	{
		return taskManager;
	}

	public int getIdentification()
	{
		return identification;
	}
}
