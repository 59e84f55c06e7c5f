/*
 * Runs an external network analysis script toward one or two destination hosts on a separate
 * thread and logs how it exited. The static factories build the destination list, pick a subclass
 * whose getESSNIPath locates the script, and start the thread. They return SUCCESS once it starts,
 * not the analysis result. run joins the usable addresses into one key, refuses a second
 * concurrent run for that key, and passes the addresses as script arguments.
 */
package com.ibm.storage.ess.ni.util.network;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class NINetworkAnalysis implements Runnable 
{
	/**
	 * Network analysis class has functionality to store the source and destination addresses and to format the strings accordingly 
	 * based on if the current agent is on the CEC or HMC
	 */
	protected Logger                  logger;
	protected InetAddress[]           destAddresses;
	protected String                  srcAddress;
	
	/**
	 * Shared by every subclass; keys are the underscore-joined destination strings, so a run for A
	 * alone and one for A and B use different keys and may overlap.
	 */
	private static Set<String>        runningSet = new HashSet<String>();
	
	public static final int FAILED   = -1;
	public static final int SUCCESS  = 0;
	
	protected static final String command  = "niNetworkAnalysis.sh";
	
	NINetworkAnalysis(InetAddress[] inetAddresses, String srcAddress, Logger logger)
	{
		this.destAddresses = inetAddresses;
		this.srcAddress = srcAddress;
		this.logger = logger;
	}
	
	/**
	 * Relies on getESSNIPath returning a path that ends with a slash, as both subclasses do.
	 */
	protected String getCommandDirectory()
	{
		return getESSNIPath() + "bin/";
	}
	
	protected abstract String getESSNIPath();
	
	protected String getSrcAddressString()
	{
		if (srcAddress == null)
			return "Unknown";
		else
			return srcAddress;
	}
	
	/**
	 * Null entries and entries without a host address are dropped, so a routing entry whose
	 * secondary IP is null yields a one-element array.
	 */
	protected String[] getDestAddressArray()
	{
		if (this.destAddresses == null || this.destAddresses.length == 0)
		{
			return new String[]{};
		}
		ArrayList<String> addressList = new ArrayList<String>();
		for (int i = 0; i < this.destAddresses.length; i++)
		{
			if (this.destAddresses[i] == null || this.destAddresses[i].getHostAddress() == null)
			{
				continue;
			}
			addressList.add(this.destAddresses[i].getHostAddress());
		}
		return addressList.toArray(new String[addressList.size()]);
	}
	
	/**
	 * Unlike getDestAddressArray this also skips blank addresses; hosts A and B give "A_B", and a
	 * result of "" makes run do nothing.
	 */
	protected String getDestAddressString()
	{
		if (this.destAddresses == null || this.destAddresses.length == 0)
		{
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.destAddresses.length; i++)
		{
			if (destAddresses[i] == null || destAddresses[i].getHostAddress() == null || destAddresses[i].getHostAddress().trim().length() <= 0)
			{
				continue;
			}
			if (sb.length() > 0)
			{
				sb.append("_");
			}
			sb.append(destAddresses[i].getHostAddress());
		}
		return sb.toString();
	}
	
	public void run()
	{
		String destAddress = getDestAddressString();
		if (!destAddress.isEmpty())
		{
			synchronized(runningSet)
			{
				if (runningSet.contains(destAddress))
				{
					logger.debug_general("Network analysis to " + destAddress + " is running. Quit");
					return;
				}
				runningSet.add(destAddress);
			}
			try
			{
				logger.debug_general("Run network analysis from " + getSrcAddressString() + " to " + destAddress + ".");
				int retCode = NIProcessUtil.runAndGetExitCode(getCommandDirectory() + command, getDestAddressArray(), null, null);
				logger.debug_general("network analysis exited with code " + retCode + ".");
				// A return of FAILED (-1) is reported as the script not running, and any other
				// non-zero code as a possible network fault between source and destination.
				if (retCode == FAILED)
				{
					logger.warning("Failed to execute network analysis.");
				}
				else if (retCode != SUCCESS)
				{
					logger.warning("Maybe a Network problem from " + getSrcAddressString() + " to " + destAddress + ", please check network.");
				}
			}
			catch (Exception e)
			{
				logger.throwable(e);
			}
			finally
			{
				synchronized(runningSet)
				{
					// Removal sits in finally so an exception from the script run cannot leave the
					// key in the set and block later analyses for these hosts.
					runningSet.remove(destAddress);
				}
			}
		}
	}
	
	
	/**
	 * Starts a network analysis thread towards the primary and secondary IP of the
	 * routing table entry of the destination server.
	 * @param destAddress NIMessageRouterAddress of the destination
	 * @param src name of the source
	 * @param logger logger to write the results to
	 * @return int SUCCESS if the analysis was started, otherwise FAILED
	 */
	
	 public static final int execNetworkAnalysisByMRAddress(NIMessageRouterAddress destAddress, String src, Logger logger)
	 {
		 if (destAddress == null || logger == null)
		 {
			 return FAILED;
		 }
		 String serverName = destAddress.getEssServerName();
		 NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(serverName);
		 if (entry == null)
		 {
			 logger.debug_general("Network Analysis: Routing table entry for " + serverName + " not found!");
			 return FAILED;
		 }

		 // Either IP may be null; such entries are filtered out when the address strings are
		 // built.
		 InetAddress[] inetAddresses = new InetAddress[]{entry.getPrimaryIP(), entry.getSecondaryIP()};
		 NINetworkAnalysis networkAnalysis = null;
		 int channelID = destAddress.getProcessChannelID();
		 // channel 1 is the HMC, channel 4 the LPAR
		 if (channelID == 1)
		 {
			 networkAnalysis = new NIHMCNetworkAnalysis(inetAddresses, src, logger);
		 }
		 else if (channelID == 4)
		 {
			 networkAnalysis = new NILparNetworkAnalysis(inetAddresses, src, logger);
		 }
		 else
		 {
			 logger.warning("Network Analysis: Unsupported destination, channel ID="
					 + channelID + ".");
			 return FAILED;
		 }
		 
		 // Not a daemon thread, unlike the client analysis, so the JVM waits for it on normal
		 // exit.
		 Thread analysisThread = new Thread(networkAnalysis);
		 analysisThread.start();
		 return SUCCESS;
	 } 
	 
	 public static final int execNetworkAnalysisByClientAddress(InetAddress address, Logger logger)
	 {
		 if (address == null || logger == null)
		 {
			 return FAILED;
		 }
		 
		 InetAddress[] destAddress = new InetAddress[]{address};
		 
		 // The source label is HMC1 only when the marker file exists as a regular file, otherwise
		 // HMC2; it appears only in log messages.
		 String src = "HMC2";
		 if (new File("/opt/esshmc/data/hmcprimary").isFile())
		 {
			 src = "HMC1";
		 }
		 NINetworkAnalysis networkAnalysis = new NIHMCNetworkAnalysis(destAddress, src, logger);
		 Thread analysisThread = new Thread(networkAnalysis);
		 analysisThread.start();
		 return SUCCESS;
	 }
}
