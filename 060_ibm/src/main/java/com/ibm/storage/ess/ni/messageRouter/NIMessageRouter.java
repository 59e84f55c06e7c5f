package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/*****************************************************************************
 * Base class for all MessageRouter implementations.
 ****************************************************************************/

public abstract class NIMessageRouter {
	
	/**
	 * Milliseconds.
	 */
	protected static final int RESPONSE_TIMEOUT = 10000;

	/**
	 * The logger is shared by every subclass.
	 */
	protected static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterThread.class);

/*****************************************************************************
 * Constructors. Don't publish.
 ****************************************************************************/
	protected NIMessageRouter() { }
	
	/**
	 * Destroy the specified NIMessageRouterChannel.
	 * This will close the input and output stream associated with the NIMessageRouterChannel
	 * 
	 * @param chan - NIMessageRouterChannel to be destroyed.
	 */
	public void destroyNIMessageRouterChannel(NIMessageRouterChannel chan) {
		// Unregistering happens before the close, so the id is freed even if closing fails. A
		// close failure is only logged and does not reach the caller.
		NIProcessChannelTable.getProcessChannelTable().remove(chan.getProcessChannelID());
		try {
			chan.close();	
		} catch (IOException e) {
			logger.throwable(e);
		}
	}
	
	/**
	 * Create the NIMessageRouter channel.
	 * @param input - size of the input stream
	 * This will create NIMessageRouterChannel object
	 * This will provide the following:
	 * 1) an NIMessageRouterInputStream - that can be read from
	 * 2) an NIMessageRouterOutputStream - that can be written to
	 * 
	 * @return The NIMessageRouterChannel
	 */
	public NIMessageRouterChannel createNIMessageRouterChannel(int input, int processChannelID) throws NIMessageRouterException {
		NIMessageRouterChannel chan = null;
		
		// The channel is returned only after it is registered under processChannelID. If
		// registration throws, the exception is logged and rethrown, and no channel is returned.
		chan = new NIMessageRouterChannel(input, processChannelID);
		try {
			NIProcessChannelTable.getProcessChannelTable().add(processChannelID, chan);
		} catch (NIMessageRouterException e) {
			logger.throwable(e);
			logger.warning("Unable to create process id channel for "+processChannelID);
			chan = null;
			throw(e);
		}
		return(chan);
	}

	/**
	 * Create the NIMessageRouter channel.
	 * This will create NIMessageRouterChannel object
	 * This will provide the following:
	 * 1) an NIMessageRouterInputStream - that can be read from
	 * 2) an NIMessageRouterOutputStream - that can be written to
	 * @return The NIMessageRouterChannel
	 */
	public NIMessageRouterChannel createNIMessageRouterChannel(int processChannelID) throws NIMessageRouterException {
		NIMessageRouterChannel chan = null;
		
		// This is the same as the sized variant, but uses the default input buffer of the
		// one-argument channel constructor.
		chan = new NIMessageRouterChannel(processChannelID);
		try {
			NIProcessChannelTable.getProcessChannelTable().add(processChannelID, chan);
		} catch (NIMessageRouterException e) {
			logger.throwable(e);
			logger.warning("Unable to create process id channel for "+processChannelID);
			chan = null;
			throw(e);
		}
		return(chan);
	}
	
 /*****************************************************************************
  * This method is used to obtain the primary IP addresses of the other servers
  * in the same domain and group.
  * 
  * @return java.net.InetAddress[]
  ****************************************************************************/
	public InetAddress[] getPeerIPAddresses() {
		int i = 0;
		// With no domain group recorded for this server, there are no peers, and the result is an
		// empty array.
		NIDomainGroup dg = NIDomainGroupTable.getDomainGroupTable().get(NIMessageRouterMetaData.getGroupDomainID());
		if(dg == null) {
			return(new InetAddress[0]);
		}
		// The array has one slot fewer than the group size. This relies on this server being
		// exactly one member of its own group. Example: a group of 3 gives 2 peer addresses.
		InetAddress[] ipList = new InetAddress[dg.size()-1];
		Enumeration e = dg.enumeration();
		while(e.hasMoreElements()) {
			// Every group member name is expected to have a routing table entry.
			NIRoutingTableEntry rte = NIRoutingTable.getRoutingTable().get((String)e.nextElement());
			InetAddress ipEntry = rte.getPrimaryIP();
			if(!NIMessageRouterMetaData.isNodeThisServer(rte)) {
				ipList[i] = ipEntry;
				i++;
			}
		}
		return(ipList);
		
	}

	/**
	 * Returns the first group member that is not this server. Returns null when there is no group
	 * or no other member.
	 */
	public NIRoutingTableEntry getPeer() {
		NIRoutingTableEntry pEntry = null;
		NIDomainGroup dg = NIDomainGroupTable.getDomainGroupTable().get(NIMessageRouterMetaData.getGroupDomainID());
		if(dg == null) {
			return(pEntry);
		}
		Enumeration e = dg.enumeration();
		// The loop stops at the first peer found.
		while(e.hasMoreElements() && pEntry == null) {
			NIRoutingTableEntry rte = NIRoutingTable.getRoutingTable().get((String)e.nextElement());
			if(!NIMessageRouterMetaData.isNodeThisServer(rte)) {
				pEntry = rte;
			}
		}
		return(pEntry);
		
	}

  /*****************************************************************************
   * This method is used to obtain the ESS server name 
   * 
   * @return String
   ****************************************************************************/
	public String getEssServerName() {
		return NIMessageRouterMetaData.getEssServerName();
	}
	
  /*****************************************************************************
  * This method is used to obtain ip address
  * 
  * @return InetAddress
  ****************************************************************************/
	public InetAddress getEssServerPrimaryIP() {
		return NIMessageRouterMetaData.getPrimaryInetAddress();
	}	

	/*****************************************************************************
	* This method is used to determine if the given ESS server is online on either
	* its primary or secondary connection.
	* 
	* @return boolean
	****************************************************************************/
	public boolean isESSServerOnline(String serverName) {
		boolean online = false;
		// The server counts as online when either its primary or its secondary link is online. A
		// null name or an unknown server gives false.
		if(serverName != null
				&& NIRoutingTable.getRoutingTable().get(serverName) != null
				&& (NIRoutingTable.getRoutingTable().get(serverName).isEssOnline()
					|| NIRoutingTable.getRoutingTable().get(serverName).isSecondaryEssOnline())) {
			online = true;
		}

		return online;
	}

 /*****************************************************************************
  * This method is used to obtain all known ESS nodes
  * 
  * @return Collection
  ****************************************************************************/
	public synchronized Collection getAllKnownEssNodes() {
		// Each entry is copied into a new node data object, so the returned collection does not
		// hold routing table entries.
		Collection list = new Vector();
		Iterator it = NIRoutingTable.getRoutingTable().iterator();
		while(it.hasNext()) {
			NIRoutingTableEntry rte = (NIRoutingTableEntry)it.next();
			list.add(new NIMessageRouterEssNodeData(rte.getEssServerName(),
					rte.getPrimaryIP(),
					rte.getSecondaryIP(),
					rte.getPrimaryPort(),
					rte.getSecondaryPort(),
					rte.getDomainGroupID()));
		}
		return(list);
	}
	
	public NIMessageRouterChannel getChannel() {
		// Process channel 666 is the one used by isNodeConnected for its probe and its reply.
		return NIProcessChannelTable.getProcessChannelTable().get(666);
	}

 /*****************************************************************************
  * This method will test if the remote node is connected. 
  * 
  * @param nodeData a String representing the node to test. 
  * 
  * @param timeout This is the max amount of time this method will block on.
  * 
  * @return NIMessageRouterReturnStatus
  ****************************************************************************/
	public synchronized NIMessageRouterReturnStatus isNodeConnected(String nodeData,
			int timeout) {
		// Status -6 is what the caller gets for an unknown node or for a send that throws.
		NIMessageRouterReturnStatus rslt = new NIMessageRouterReturnStatus(-6);
		// The input stream is reset before sending, so the reply read afterwards comes from this
		// probe. The method is synchronized because all probes share channel 666.
		this.getChannel().getNIMessageRouterInputStream().reset();
		NIRoutingTableEntry rte = NIRoutingTable.getRoutingTable().get(nodeData);
		if(rte != null && !NIMessageRouterMetaData.isNodeThisServer(rte)) {
			try {
				NIMessageRouterOutputStream outputStream = this.getChannel().getNIMessageRouterOutputStream();
				// The destination uses the same channel id, 666, that getChannel reads from
				// locally.
				NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, nodeData);
				rslt = outputStream.send(destinationAddress, 5, 
						new NIMessageRouterMessage(5));
				// The method waits for a reply only when the send returned status 9. Any other
				// send status is returned unchanged.
				if(rslt.getStatus() == 9) {
					rslt = getIsNodeConnectedResponse(timeout);
				}
			} catch(Exception e) {
				logger.throwable(e);
				logger.warning("Unable to testEssNode "+nodeData);
			}
		} else if(rte != null && NIMessageRouterMetaData.isNodeThisServer(rte)) {
            // This server is reported with status 9 without sending anything.
            rslt = new NIMessageRouterReturnStatus(9);
		}
		return(rslt);
	}
	
	/**
	 * Only a reply of message type 6 gives status 9. A timeout, a read failure or any other
	 * message gives -18.
	 */
	protected NIMessageRouterReturnStatus getIsNodeConnectedResponse(int timeout) throws Exception {
		int rsltCode = -18;
		NIMessageRouterMessage msg = null;
		NIMessageRouterInputStream inputStream = this.getChannel().getNIMessageRouterInputStream();
		try {
			msg = (NIMessageRouterMessage)inputStream.readObject(timeout);
		} catch (Exception e) {
			// a failed or timed out read leaves msg null and reports an error code
		}
		if (msg != null && msg.getMessageType() == 6) {
			rsltCode = 9;
		}
		NIMessageRouterReturnStatus rslt = new NIMessageRouterReturnStatus(rsltCode);
		return(rslt);
	}

}
