package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;

import java.io.IOException;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ESS Message Router Connection established monitor, monitors the threads which are trying to
 * establish connection in the background to the ESS Server.
 * 
 */
public class NIMessageRouterEstablishConnectionMonitor
{
	private static final int WAKEUP_TOTAL_WAIT_TIME = 60000 * 4;

	private Map table = null;
	private static NIMessageRouterEstablishConnectionMonitor connectionTable = null;

	private static NISecurityTable securityTable = NISecurityTable.getSecurityTable();

	private final static Logger logger = NILoggerFactory
	        .getLogger(NIMessageRouterSocketConnection.class);

	private NIMessageRouterEstablishConnectionMonitor()
	{
		super();
		table = Collections.synchronizedMap(new HashMap());
		logger.debug_general("Message Router Establish Connection Monitor started");
	}

	public synchronized static NIMessageRouterEstablishConnectionMonitor getConnectionTable()
	{
		if (connectionTable == null)
		{
			connectionTable = new NIMessageRouterEstablishConnectionMonitor();
		}
		return connectionTable;
	}

	/**
	 * Add new connection into connection table.
	 * 
	 * @param newEntry NIMessageRouterSocketConnection
	 */
	public void add(NIMessageRouterSocketConnection newEntry)
	{
		newEntry.setConnecting(true);
		Thread connectThread = new NIMessageRouterEstablishSocketThread(newEntry);
		table.put(newEntry.getKey(), connectThread);
		connectThread.start();
	}

	/**
	 * Remove a specific entry in Connection Table with table key.
	 * 
	 * @param key String
	 */
	public void remove(String key)
	{
		table.remove(key);
		logger.debug_general("Connection to " + key + " removed.");
	}

	/**
	 * Return the number of threads trying to connect to ESS servers.
	 * 
	 * @return int
	 */
	public int size()
	{
		return table.size();
	}

	/**
	 * Returns the iterator for the connection table.
	 * 
	 * @return Iterator
	 */
	public Iterator iterator()
	{
		return table.values().iterator();
	}

	/**
	 * Checks if connection table contains a connection instance with specified
	 * key.
	 * 
	 * @param key String
	 * @return boolean
	 */
	public boolean contains(String key)
	{
		return table.containsKey(key);
	}

	/**
	 * Wake up a thread in the table.
	 * 
	 * @param key key of the thread to be wake up
	 */
	public void wakeup(String key)
	{
		NIMessageRouterEstablishSocketThread bgThread = null;
		bgThread = (NIMessageRouterEstablishSocketThread) table.get(key);

		if (bgThread != null)
		{

			NIMessageRouterSocketConnection con = null;
			con = get(key);

			// if the thread is connecting and never establish the connection
			// anyway
			// restart the thread
			if (con != null && con.getPrimarySocket() == null)
			{
				NISecurityTableNodeEntry ste = securityTable.getSecurityTableEntry(key);
				if (ste != null)
				{
					// reset the connection status in the security table
					ste.setConnectionStatus(0);
					securityTable.commit();
					if (!bgThread.isAlive())
					{
						// start a new thread and it is cleaner
						table.remove(key);
						add(con);
					}
				}
				bgThread.interrupt();
				int i = 0;
				try
				{
					while (i < WAKEUP_TOTAL_WAIT_TIME && con.getPrimarySocket() == null)
					{
						Thread.sleep(250);
						i = i + 250;
					}
					logger.warning("Wakeup "
					        + key
					        + " found socket connected ? = "
					        + (con.getPrimarySocket() != null));

				}
				catch (InterruptedException ignore)
				{

				}

			}
		}
	}

	/**
	 * Get the connection instance.
	 * 
	 * @param key
	 * @return NIMessageRouterSocketConnection
	 */
	public NIMessageRouterSocketConnection get(String key)
	{
		NIMessageRouterEstablishSocketThread value = (NIMessageRouterEstablishSocketThread) table
		        .get(key);
		if (value != null)
		{
			return value.getConnection();
		}
		return null;
	}

	/**
	 * Stop the connection thread running in the table.
	 * 
	 * @param key String
	 */
	public void stop(String key)
	{
		NIMessageRouterEstablishSocketThread connectThread = (NIMessageRouterEstablishSocketThread) table
		        .get(key);
		if (connectThread != null)
		{
			logger.debug_general("Establisher stopping " + key);
			connectThread.stopRunning();
			this.remove(key);
		}

	}

	/**
	 * Thread which tries to establish connection to the Remote ESS Server's Message Router.
	 * 
	 * 
	 */
	private class NIMessageRouterEstablishSocketThread extends Thread
	{
		NIMessageRouterSocketConnection connection;
		private boolean running = true;

		public NIMessageRouterEstablishSocketThread(NIMessageRouterSocketConnection connection)
		{
			super("Connect: " + connection.getName());
			this.connection = connection;
			logger.debug_general("Starting background thread [" + getName() + "]");
		}

		public void run()
		{
			running = true;

			Socket sock = null;
			long start;
			connection.changeConnectionStatus(1);

			do
			{
				start = System.currentTimeMillis();
				logger.debug_general("Attempting connection [" + getName()
				        + connection.getLocalPort() + "]");
				sock = connection.getEssServerSocket();
				//
				// Test the status to see if it was unhappy
				//
				if (!connection.getLastStatus().isSuccessful())
				{
					if (sock != null)
					{
						try
						{
							sock.close();
							sock = null;
						}
						catch (IOException e)
						{
							sock = null;
						}
					}
					NISecurityTableNodeEntry ste = securityTable.getSecurityTableEntry(connection.getKey());
					if (ste != null)
					{
						if (ste.getConnectionStatus() == 2)
						{
							logger.warning("Found fenced connection " + getName());
							//
							// exit - this connection is fenced.
							//
							break;
						}
					}
					try
					{
						//
						// wait before retrying
						//
						logger.debug_general("Sleeping " + getName());
						Thread.sleep(1000);
					}
					catch (InterruptedException ignore)
					{

					}
				}

				try
				{
					if (sock == null
					        && ((System.currentTimeMillis() - start)) < 5000)
					{
						Thread.sleep(5000);
					}
				}
				catch (InterruptedException e)
				{
					logger.warning("Connection thread interrupted - " + getName() + " " + running);
				}
			}
			while (sock == null && running);

			logger.debug_general("Connection thread done [" + getName() + "]");

			running = false;
		}

		public void stopRunning()
		{
			running = false;
			interrupt();
			connection.setConnecting(false);
			logger.debug_general("Stopping background thread [" + getName() + "]");
		}

		public NIMessageRouterSocketConnection getConnection()
		{
			return connection;
		}
	}
}
