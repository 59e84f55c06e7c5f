package com.ibm.storage.ess.ni.communication.extensions.client;

/**
 * Told when an NICommunicationClient goes up or down.
 */
public interface NICommunicationClientStatusListener
{
	public static final int STATUS_DOWN = NICommunicationClient.STATUS_DOWN;

	public static final int STATUS_UP = NICommunicationClient.STATUS_UP;

	public void commClientStatusChanged(NICommunicationClient commClient, int newStatus);
}
