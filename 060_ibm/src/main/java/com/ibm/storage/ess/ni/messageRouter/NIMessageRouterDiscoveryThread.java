/*
 * Listens on one network interface for multicast discovery datagrams and turns each one into
 * routing-table state. run opens a MulticastSocket bound to the port and joined to the broadcast
 * group on the current interface address, then hands each packet to the static processMessage.
 * processMessage parses the packet, filters it by storage plex name, and adds or updates the
 * routing entry and its online flags. Receive timeouts and socket errors are the points where the
 * interface address is rechecked or the socket is rebuilt. processMessage and
 * setDualHMCsConfigAndHMCListenThread are static synchronized, so all discovery threads share one
 * class lock while they touch the shared tables.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMHeartbeatThread;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NIMessageRouterDiscoveryThread extends Thread
{
	// get logger for discovery thread
	private static final Logger logger = NILoggerFactory
	        .getLogger(NIMessageRouterDiscoveryThread.class);

	// routingTableEntryLogger
	private static final Logger routingTableEntryLogger = NILoggerFactory
	        .getLogger(NIRoutingTableEntry.class);

	private InetAddress group;
	private int port;
	private MulticastSocket s;
	private InetAddress ip;
	/**
	 * Selects whether checkIPChange compares against the primary or the secondary address from
	 * metadata, and which online flag and timestamp processMessage sets.
	 */
	private boolean primaryIP = false;
	
	/**
	 * Delay before a failed socket is rebuilt; setupMulticastSocket doubles it to a 12000 ms
	 * receive timeout.
	 */
	private static final int SOCKET_RESET_TIME=3000*2; // 6 seconds
	
	public NIMessageRouterDiscoveryThread(InetAddress ip, int port, boolean primary)
	        throws UnknownHostException
	{
		super("NIMessageRouterDiscoveryThread - " + port);
		this.group = NIMessageRouterMetaData.getBroadcastInetAddress();
		this.port = port;
		this.ip = ip;
		primaryIP = primary;
	}

	/**
	 * Close failures are only logged, so the finally block in run never throws; s keeps its closed
	 * reference afterwards.
	 */
	private void cleanSocket()
	{
		if (s != null)
		{
			try
			{
				logger.debug_general(" the closing socket is " + s);
				s.close();
			}
			catch (Exception e)
			{
				logger.throwable(e);
			}
		}
	}

	/**
	 * The outer loop rebuilds the socket after any SocketException or IOException: the finally
	 * block closes it, the thread sleeps 6000 ms and tries again. Only an interrupt during that
	 * sleep ends the thread.
	 */
	public void run()
	{
	
		byte[] buf;
		DatagramPacket pack;
		while (true)
		{
			try
			{
				checkIPChange();
				setupMulticastSocket();
				while (true)
				{
					// A fresh 1024-byte buffer is used per packet; receive truncates longer
					// datagrams, and processMessage gets the whole array rather than only
					// pack.getLength() bytes.
					buf = new byte[1024];
					pack = new DatagramPacket(buf, buf.length);
					try
					{	
						s.receive(pack);
						buf = pack.getData();
						processMessage(buf,isPrimaryIP());
					}
					catch (final SocketTimeoutException tEx)
					{
						logger.warning(
								"Have a timeout when receive the broadcast message, no valid data received, primaryIP="
										+ primaryIP + ",ip=" + ip);
						
						// With the 12000 ms timeout, a quiet group is checked for an interface
						// address change about every 12 seconds, and the socket is rebuilt only
						// when the address moved.
						if (checkIPChange())
						{
							cleanSocket();
							setupMulticastSocket();
						}
						

					}

				}
			}
			catch (SocketException e)
			{
				logger.debug_general("[" + getName() + "] Socket Exception  "
				        + e.getMessage()
				        + " But  Thread is still running and create socket again");
			}
			catch (IOException e)
			{
				logger.debug_general("[" + getName() + "] IO Exception  "
				        + e.getMessage()
				        + " But thread is still running and create socket again ");
			}
			finally
			{
				cleanSocket();
			}
			try
			{
				// An interrupt from shutdown ends the thread here; its socket close makes a
				// blocked receive fail, which is how control reaches this sleep.
				Thread.sleep(SOCKET_RESET_TIME);
			}
			catch (InterruptedException e)
			{
				logger.throwable(e);
				return;
			}
		}
	}

	/**
	 * @throws IOException
	 */
	private void setupMulticastSocket() throws IOException
	{
		// Binds the group port, selects the interface ip for multicast, joins the group, and sets
		// the timeout that drives the periodic IP check in run.
		s = new MulticastSocket(this.port);
		s.setInterface(this.ip);
		s.joinGroup(this.group);

		s.setSoTimeout(SOCKET_RESET_TIME*2);
	}

	/**
	 * @return true if the interface address changed
	 * @throws IOException
	 */
	private boolean checkIPChange() throws IOException
	{
		InetAddress tmpIP;
		// Re-reads the wanted address from metadata on every call; run ignores the result on the
		// outer pass because it builds a new socket anyway.
		if (primaryIP)
		{
			tmpIP = NIMessageRouterMetaData.getPrimaryInetAddress();
		}
		else {
			tmpIP = NIMessageRouterMetaData.getSecondaryInetAddress();
		} 
		boolean isIPChanged = false;
		if (!this.ip.equals(tmpIP))
		{
			try
			{
				// Leaving the group on the old socket is best effort: a failure is logged and the
				// switch to the new address still happens. s is null only before the first socket
				// is built.
				if (s!=null) s.leaveGroup(this.group);
			}
			catch (IOException e)
			{
				logger.warning("Leaving broadcast group encountered problem: "
				        + e.getMessage());
			}

			logger.warning("[" + getName() + "] changing interface from " + this.ip + " to "
			        + tmpIP);
			this.ip = tmpIP;

			isIPChanged = true;

		}
		return isIPChanged;
	}

	public void shutdown()
	{
		interrupt();
		if (s != null)
		{
			try
			{
				s.close();
			}
			catch (Exception e)
			{
				logger.throwable(e);
			}
		}
	}

    public static synchronized void setDualHMCsConfigAndHMCListenThread() throws IOException {
     	// A marker file records that dual HMCs are configured; a createNewFile error propagates
     	// and makes processMessage report failure.
     	File f = new File("/opt/essni/etc/dualHMCsConfigured");
     	if(!f.exists()) {
         	f.createNewFile();
     	}
		NIEKMHeartbeatThread ekmHeartbeatThread = NIEKMHeartbeatThread.getEKMHeartbeatThread();
		if(ekmHeartbeatThread != null) {
			ekmHeartbeatThread.setDualHMCsConfig(true);
		}
     	// The listen thread is started only when the heartbeat thread exists and no listen thread
     	// is registered yet.
     	NIEKMHeartbeatThread.NIHMCListenThread hmcListenThread = NIEKMHeartbeatThread.getHMCListenThread();	
		if(hmcListenThread == null && ekmHeartbeatThread != null) {
			ekmHeartbeatThread.startHMCListenThread();
		}
    }
	
	/**
	 * Takes the byte array and creates a NIBroadcastMessage out of it.
	 * The new routing table element is added to the routing table if applicable. 
	 * @param buf byte[] received broadcast data
	 * @param primaryIP boolean true if received on the primary interface
	 * @return boolean true if the message was handled. False if it was in error.
	 */

    public static synchronized boolean processMessage(byte[] buf, boolean primaryIP) 
	{
		NIBroadcastMessage message = null;
		boolean messageProcessed = true;

		try
		{
			// Parse failures, such as an address string that cannot be resolved, go to the catch
			// blocks and return false without touching any table.
			message = new NIBroadcastMessage(buf);
			if (isValidStoragePlex(message.getStoragePlexName()))
			{
				//
				// We have either multiple ESS Servers or a Server Plex
				//
				NIRoutingTableEntry newEntry = new NIRoutingTableEntry(message);
				NIRoutingTableEntry origEntry = NIRoutingTable
				        .getRoutingTable().get(newEntry.getKey());
				
					if (origEntry == null)
					{
						/* no entry in table, add it */
						NIRoutingTable.getRoutingTable().add(newEntry);
						NIDomainGroupTable.getDomainGroupTable()
						        .add(newEntry.getDomainGroupID(),
						                message.getServerName());
						if (primaryIP) {
							newEntry.updateTimeStamp();
							newEntry.setEssOnline();
							// A server name containing HMC in any letter case triggers the dual
							// HMC setup, both for a new entry and for an interface coming back
							// online.
							if(newEntry.getEssServerName().toUpperCase().contains("HMC")) {
								setDualHMCsConfigAndHMCListenThread();
							}
							routingTableEntryLogger.debug_general("Entry is added, Node "
				                + newEntry.getEssServerName() 
				                + " Primary Network Interface ONLINE");
						} else {
							newEntry.updateSecondaryTimeStamp();
							newEntry.setSecondaryEssOnline();
							if(newEntry.getEssServerName().toUpperCase().contains("HMC")) {
								setDualHMCsConfigAndHMCListenThread();
							}
							routingTableEntryLogger.debug_general("Entry is added, Node "
				                + newEntry.getEssServerName() 
				                + " Secondary Network Interface ONLINE");
						}
						
						routingTableEntryLogger.debug_general(newEntry.toString());
					}
					else
					{
						if (primaryIP)
						{
							// Flags are set and the HMC setup runs only on the offline-to-online
							// transition, so repeated broadcasts from a known node do nothing
							// here.
							if (!origEntry.isEssOnline() ) {
								origEntry.setEssOnline();
								if(newEntry.getEssServerName().toUpperCase().contains("HMC")) {
									setDualHMCsConfigAndHMCListenThread();
								}
								routingTableEntryLogger.debug_general("Node "
				                    + origEntry.getEssServerName() 
				                    + " Primary Network Interface ONLINE");
							}
						}
						else
						{
							if (!origEntry.isSecondaryEssOnline() ) {
								origEntry.setSecondaryEssOnline();
								if(newEntry.getEssServerName().toUpperCase().contains("HMC")) {
									setDualHMCsConfigAndHMCListenThread();
								}
								routingTableEntryLogger.debug_general("Node "
				                    + origEntry.getEssServerName()
				                    + " Secondary Network Interface ONLINE");
							}
						}

						/*
						 * If the new one has different ip addresses, we should
						 * try to re-establish the connection
						 */
						if (!newEntry.getPrimaryIP().equals(origEntry.getPrimaryIP())
							|| !newEntry.getSecondaryIP().equals(origEntry.getSecondaryIP()))
						{
							logger.warning("Entry changed IPs, updating connection table. new = ["
									+ newEntry.getPrimaryIP().getHostAddress()
									+ ", "
									+ newEntry.getSecondaryIP().getHostAddress()
									+ "]" + " old = ["
									+ origEntry.getPrimaryIP().getHostAddress()
									+ ", "
									+ origEntry.getSecondaryIP().getHostAddress()
									+ "]");

							NIMessageRouterConnectionMonitor
									.getConnectionMonitor().remove(
											origEntry.getKey());
							logger.warning("Removing old connection for "
									+ origEntry.getKey());
						}

						origEntry.update(newEntry,primaryIP);
					}
				
			}
			else
			{
				messageProcessed = false;
			}
		}
		catch (UnknownHostException e)
		{
			logger.throwable(e);
			logger.warning("Can not create InetAddress from string in NIBroadcastMessage.");
			messageProcessed = false;
		}
		catch (Exception e)
		{
			logger.throwable(e);
			messageProcessed = false;
		}

		return messageProcessed;
	}
    
    /**
     * Accepts any plex when the local plex name is empty or "*", and otherwise only an exact,
     * case-sensitive match; for example, local name plexA accepts plexA but rejects PLEXA and
     * plexB.
     */
    private static boolean isValidStoragePlex(String storagePlex) {
		boolean retValue = false;

		if (NIMessageRouterMetaData.getStoragePlexName().length() == 0)
		{
			//
			// We have multiple ESS Servers
			//
			retValue = true;
		}
		else if (NIMessageRouterMetaData.getStoragePlexName().equals(
		        storagePlex))
		{
			//
			// We have a matching Storage Plex.
			//
			retValue = true;
		}
		else if (NIMessageRouterMetaData.getStoragePlexName().equals("*"))
		{
			// We are a message router, allow all storage plexes
			retValue = true;
		}
		
		return retValue;
	}

	private boolean isPrimaryIP() {
		return primaryIP;
	}

	
}
