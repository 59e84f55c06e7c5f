/*
 * Defines the read-only statistics an NIResult reports for one zHyperLink port, covering link
 * state, error counters, per-lane optical power readings and the identities of both link ends.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;

public interface NIZHyperLinkPortLinkStatisticResult extends NIResult
{
	public NIZHyperLinkPortID getID();
	
	public String getZHyperLinkSpeed();

	public int getZHyperLinkWidth();

	public int getZHyperLinkStatus();

	public int getZHyperLinkBadTLPCount();

	public int getZHyperLinkBadDLPCount();

	public int getZHyperLinkPortReceiveErrorCount();

	public String[] getZHyperLinkTransmitterOpticalPower();

	public String[] getZHyperLinkReceiverOpticalPower();

	public String getZHyperLinkStatisticsTimestamp();

	public int []  getZHyperLinkLaneId();

	public int getZHyperLinkPortOverSubscriptionStatus();
	
	public String getLocalLinkID();
	public String getRemoteLinkID();
	
	public String getLocalLinkWwnn();
	public String getRemoteLinkWwnn();
	
	/**
	 * Possible values of getZHyperLinkPortOverSubscriptionStatus; the int return type itself does
	 * not restrict the value to these two.
	 */
	public static final int Z_HYPER_LINK_OVERSUBSCRIPTION_STATUS_NORMAL = 0;
	public static final int Z_HYPER_LINK_OVERSUBSCRIPTION_STATUS_OVERSUBSCRIPTED = 1;						
}
