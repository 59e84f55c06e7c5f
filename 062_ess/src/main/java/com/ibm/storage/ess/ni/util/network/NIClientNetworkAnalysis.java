/*
 * Diagnoses a failed client-to-server send on a background daemon thread started by
 * execNetworkAnalysis. A run logs the commands that failed, then the details of every local
 * network interface, then five reachability probes to the server. A static set of host addresses,
 * shared by all instances, lets only one analysis per server address run at a time. A request for
 * an address already under analysis returns without logging anything.
 */
package com.ibm.storage.ess.ni.util.network;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/***
 * Logs the commands that could not be sent from the client to the server, together with
 * the local network interface information and the result of a ping test to the server,
 * to help find network connectivity problems between the client and the server.
 */

public class NIClientNetworkAnalysis implements Runnable {

	private static final Logger logger = NILoggerFactory.getLogger(NIClientNetworkAnalysis.class);
	
	private NICommand[] commands;
	
	private InetAddress inetAddress;
	
	/**
	 * Guarded by synchronizing on the set itself; an address is added before the analysis and
	 * removed after it, so its presence means an analysis for that host is in progress.
	 */
	private static Set<String> runningSet = new HashSet<String>();
	
	private static final int PING_TIMEOUT  = 2000;
	
	private static final int SLEEP_INTERVAL = 500;
	
	public NIClientNetworkAnalysis(NICommand[] commands, InetAddress inetAddress)
	{
		this.commands = commands;
		this.inetAddress = inetAddress;
	}
	
	public void run()
	{
		// The host address is the deduplication key, so without a usable one the analysis is
		// skipped instead of running unguarded.
		if ((inetAddress == null) || inetAddress.getHostAddress() == null || inetAddress.getHostAddress().isEmpty())
		{
			logger.debug_general("Cannot perform client to server network check due to null address.");
			return;
		}
		
		String address = inetAddress.getHostAddress();
		// The check and the add happen under one lock so two threads for the same address cannot
		// both pass.
		synchronized(runningSet)
		{
			if (runningSet.contains(address))
			{
				return;
			}
			runningSet.add(address);
		}

		if (commands != null)
		{
			StringBuffer commandString = new StringBuffer("Failed to send commands from client to server.\n");
			// Each command is written with its array index, so a null entry appears as the text
			// null at its position.
			for (int i = 0; i < commands.length; i++)
			{
				commandString.append("Command [" + i + "]:" + commands[i] + ".\n");
			}
			logger.debug_general(commandString.toString());
		}
		
		try
		{
			displayInterfaceInformation();
		}
		catch(SocketException e)
		{
			logger.debug_general("Exception caught when getting interface information.");
			logger.throwable(e);
		}
		
		try
		{
			ping(inetAddress);
		}
		catch(IOException e)
		{
			logger.debug_general("Exception caught when ping " + address + ".");
			logger.throwable(e);
		}
		catch(InterruptedException e)
		{
			logger.throwable(e);
		}
		
		synchronized(runningSet)
		{
			runningSet.remove(address);
		}
	}

	private void displayInterfaceInformation() throws SocketException {
	    Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
	    if (nets == null)
	    {
	    	return;
	    }
	    StringBuffer sb = new StringBuffer();
	    sb.append("\nInterface information\n");
	    for (NetworkInterface netint : Collections.list(nets))
	    {
	        sb.append("Display name: " + netint.getDisplayName() + "\n");
	        sb.append("Name: " + netint.getName() + "\n");
	        Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
	        if (netint != null)
	        {
		        for (InetAddress inetAddress : Collections.list(inetAddresses))
		        {
		            sb.append("InetAddress: " + inetAddress + "\n");
		        }
		        sb.append("Up: " + netint.isUp() + "\n");
		        sb.append("Loopback: " + netint.isLoopback() + "\n");
		        sb.append("PointToPoint: " + netint.isPointToPoint() + "\n");
		        sb.append("Supports multicast: " + netint.supportsMulticast() + "\n");
		        sb.append("Virtual: " + netint.isVirtual() + "\n");
		        
	            StringBuffer macAddress = new StringBuffer();
	            byte[] macBytes = netint.getHardwareAddress();
	            // Bytes are written as two lowercase hex digits joined by colons, e.g. 0x00, 0x1a,
	            // 0xff give "00:1a:ff"; an interface without a hardware address shows an empty
	            // value.
	            if (macBytes != null && macBytes.length > 0)
	            {
	                for (byte b : macBytes) {
	                    if (macAddress.length() > 0) {
	                        macAddress.append(':');
	                    }
	                    macAddress.append(String.format("%02x",b));
	                }
	            }
	            sb.append("Hardware address: " + macAddress.toString() + "\n");

	            sb.append("MTU: " + netint.getMTU() +"\n");
	            sb.append("\n");
	        }
	        logger.debug_general(sb.toString());
	    }
	}
	

	private void ping(InetAddress inetAddress) throws IOException, InterruptedException
	{
		String address = inetAddress.getHostAddress();
		StringBuffer sb = new StringBuffer();
		sb.append("\nPing test to " + address + "\n");
		// Five probes, each waiting up to PING_TIMEOUT (2000 ms) and followed by a 500 ms sleep,
		// so the test can take about 12.5 seconds; the warning text shows 2000/1000 = 2 seconds.
		for (int i = 0; i < 5; i++)
		{

			sb.append("Test " + (i+1) + ":");
			if (inetAddress.isReachable(PING_TIMEOUT))
			{
				sb.append(" SUCCESS!");
			}
			else
			{
				sb.append(" WARNING:No response in " + (PING_TIMEOUT)/1000 + " second(s)!");
			}
			sb.append("\n");
			Thread.sleep(SLEEP_INTERVAL);
		}
		logger.debug_general(sb.toString());
	}
	/**
	 * This method starts the analysis in a daemon thread
	 * @param commands the commands that could not be sent
	 * @param serverAddress the destination host to which the commands were sent 
	 */

	public static void execNetworkAnalysis(NICommand[] commands, InetAddress serverAddress)
	{
		Thread checkThread = new Thread(new NIClientNetworkAnalysis(commands, serverAddress));
		// As a daemon thread it does not keep the JVM alive, so an analysis still running at
		// shutdown is dropped.
		checkThread.setDaemon(true);
		checkThread.start();
	}

}
