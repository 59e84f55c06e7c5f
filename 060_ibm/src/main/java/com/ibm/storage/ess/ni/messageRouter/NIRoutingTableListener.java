package com.ibm.storage.ess.ni.messageRouter;

/**
 * Told when entries are added to or removed from the message router's routing table.
 */
public interface NIRoutingTableListener
{
	public void addRoutingTableEntry(NIRoutingTableEntry entry);

	public void removeRoutingTableEntry(NIRoutingTableEntry entry);
}
