/*
 * Routing address that pairs a process channel ID with an ESS server name; it is serializable, and
 * two addresses are equal when compareTo returns zero.
 */
package com.ibm.storage.ess.ni.messageRouter.common;

import java.io.Serializable;

/**
 * The class NIMessageRouterAddress holds the routing information for a server.
 *
 */
public class NIMessageRouterAddress implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Integer processChannelID;
	private String essServerName;
	
	/**
	 * A null server becomes an empty string, so the null check in isValid can only trip after
	 * setServerName(null).
	 */
	public NIMessageRouterAddress(int chanID, String server)
	{
		processChannelID = new Integer(chanID);
		if (server != null)
		{
			essServerName = server;
		}
		else
		{
			essServerName = new String();
		}
	}
	
	public String getEssServerName()
	{
		return essServerName;
	}
	
	public int getProcessChannelID()
	{
		return processChannelID.intValue();
	}
	
	/**
	 * Only zero is meaningful: any name difference gives -1, and otherwise a channel difference
	 * gives 1, regardless of which value is larger.
	 */
	public int compareTo(NIMessageRouterAddress address)
	{
		if ((this.getEssServerName().compareTo(address.getEssServerName()) != 0))
			return -1;
		
		if (this.getProcessChannelID() != address.getProcessChannelID())
			return 1;
		
		return 0;
	}
	
	public String toString()
	{
		StringBuffer bfr = new StringBuffer();
		bfr.append(getEssServerName());
		bfr.append(", ");
		bfr.append(processChannelID.toString());
		return bfr.toString();
	}
	
	/**
	 * Never returns false; an invalid address throws instead, for example channel -1
	 * (CHANNEL_INVALID).
	 */
	public boolean isValid() throws NIInvalidMessageAddressException
	{
		if (processChannelID.intValue() < 0)
		{
			throw new NIInvalidMessageAddressException("Invalid process channel ID");
		}
		
		if (essServerName == null)
		{
			throw new NIInvalidMessageAddressException("Invalid destination server");
		}
		
		return true;
	}
	public void setServerName(String name)
	{
		essServerName = name;
	}
}
