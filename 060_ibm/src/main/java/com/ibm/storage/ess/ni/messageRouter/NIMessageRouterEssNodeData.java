/*
 * Holds one storage node's name, primary and secondary addresses, their two ports and a domain
 * group ID as a serializable value. Fields are set only by the constructors and read through
 * getters and toString, so an instance does not change after construction.
 */
package com.ibm.storage.ess.ni.messageRouter;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * Serializable holder of ESS Node information.
 * 
 */
public class NIMessageRouterEssNodeData implements Serializable
{
	private String essServerName;
	private InetAddress primaryIP;
	private InetAddress secondaryIP;
	private String domainGroupID;
	private int primaryPort;
	private int secondaryPort;
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves every field null or zero.
	 */
	@SuppressWarnings("unused")
	private NIMessageRouterEssNodeData()
	{
	}

	/**
	 * Store ESS Node information.
	 * 
	 * @param serverName
	 * @param ip1
	 * @param ip2
	 * @param port1
	 * @param port2
	 * @param domainID
	 */
	public NIMessageRouterEssNodeData(String serverName,
	        InetAddress ip1,
	        InetAddress ip2,
	        int port1,
	        int port2,
	        String domainID)
	{
		this.essServerName = serverName;
		this.primaryIP = ip1;
		this.secondaryIP = ip2;
		this.domainGroupID = domainID;
		this.primaryPort = port1;
		this.secondaryPort = port2;

	}

	/**
	 * Store ESS Node information using a single IP address and the default
	 * server ports.
	 * 
	 * @param serverName
	 * @param ip1
	 * @param domainID
	 */
	public NIMessageRouterEssNodeData(String serverName,
	        InetAddress ip1,
	        String domainID)
	{
		// In this single-address form both addresses are ip1, and the ports are copied from
		// metadata's server and backup server ports at construction time.
		this.essServerName = serverName;
		this.primaryIP = ip1;
		this.secondaryIP = ip1;

		this.domainGroupID = domainID;

		this.primaryPort = NIMessageRouterMetaData.getEssServerPort();
		this.secondaryPort = NIMessageRouterMetaData.getEssBackupServerPort();

	}

	public String getEssServerName()
	{
		return essServerName;
	}

	public InetAddress getPrimaryIP()
	{
		return primaryIP;
	}

	public InetAddress getSecondaryIP()
	{
		return this.secondaryIP;
	}

	public String getDomainGroupID()
	{
		return domainGroupID;
	}

	public int getEssServerPort()
	{
		return primaryPort;
	}

	public int getSecondaryEssServerPort()
	{
		return secondaryPort;
	}

	/**
	 * Lists the name, the primary port, both addresses and the domain group; the secondary port is
	 * not shown. Both addresses must be non-null, since toString is called on them directly.
	 */
	public String toString()
	{
		StringBuffer bfr = new StringBuffer();
		bfr.append("\tRouting Table Entry = ");
		bfr.append("\n");
		bfr.append("  ESS Server Name = ");
		bfr.append(getEssServerName());
		bfr.append("\n");
		bfr.append("  ESS Server Port = ");
		bfr.append(getEssServerPort());
		bfr.append("\n");
		bfr.append("  ESS Server Primary IP = ");
		bfr.append(getPrimaryIP().toString());
		bfr.append("\n");
		bfr.append("  ESS Server Secondary IP = ");
		bfr.append(getSecondaryIP().toString());
		bfr.append("\n");
		bfr.append("  ESS Server Domain Group = ");
		bfr.append(getDomainGroupID());
		bfr.append("\n");

		return bfr.toString();
	}

}
