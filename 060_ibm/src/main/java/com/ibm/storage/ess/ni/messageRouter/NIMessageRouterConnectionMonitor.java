package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;

import java.io.IOException;
import java.net.InetAddress;

public class NIMessageRouterConnectionMonitor {
		
	private static NIMessageRouterConnectionMonitor monitor = null;
	private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterConnectionMonitor.class);
	
	private NIMessageRouterConnectionTable connectionTable = null;
	
	
	private NIMessageRouterConnectionMonitor() {
		connectionTable = NIMessageRouterConnectionTable.getConnectionTable();
	}

 /*****************************************************************************
  * This method returns the connection monitor for NIMessageRouter.
  * 
  * @return NIMessageRouterConnectionMonitor
  ****************************************************************************/
	public static synchronized NIMessageRouterConnectionMonitor getConnectionMonitor() {
		// The single instance is created lazily under the class lock.
		if(monitor == null) {
			monitor = new NIMessageRouterConnectionMonitor();
		}
		return(monitor);
	}
	
 /*****************************************************************************
  * This method will write a message to the destination node. The destination is
  * specified by the NIRoutingTableEntry.
  * 
  * @param rte An NIRoutingTableEntry used to identify the destination information.
  * @param msg An NIMessage which is written down an outbound socket.
  * @return NIMessageRouterReturn status
  ****************************************************************************/
	protected NIMessageRouterReturnStatus writeMessage(NIRoutingTableEntry rte, NIMessage msg) {
		NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);
		NIMessageRouterConnection connection = null;
		
		// look up the connection, creating and registering it if not yet known
		synchronized(this) {
			// Lookup and registration happen under the monitor lock, so concurrent writers to one
			// server register only one connection. A new connection comes from the routing entry.
			// If the entry has none, the status is -12.
			connection = connectionTable.get(rte.getEssServerName());
			if(connection == null) {
				connection = rte.getConnection();
				if(connection != null) {
					add(connection);
				} else {
					returnStatus = new NIMessageRouterReturnStatus(-12);
				}
			}
		}
		try {
			if(connection != null && returnStatus.getStatus() == 9) {
				// Only the address of the link this connection uses is checked for reachability.
				InetAddress dest = connection.isUsingPrimaryConnection()?rte.getPrimaryIP():rte.getSecondaryIP();
				try {
					// The reachability check waits at most 2000 ms before writing. An unreachable
					// address or an IOException gives -6 without writing.
					if(dest != null && dest.isReachable(2000)) {
						returnStatus = connection.writeMessage(msg);
					} else {
						logger.error("The destination address "+dest+" is not reacheable");
						returnStatus = new NIMessageRouterReturnStatus(-6);
					}
				} catch (IOException e) {
					logger.error("Hit exception when checking if destination is reachable");
					logger.throwable(e);
					returnStatus = new NIMessageRouterReturnStatus(-6);
				}
				if(returnStatus.isSuccessful()
						&& msg.getMessageHeader().getMessageType() != 99
						&& msg.getCommandID() != null) {
					// The cast assumes the connection table holds socket connections.
					logger.debug_general("Message sent from: "+NIMessageRouterMetaData.getEssServerName()+" by "
							    +"Interface/Port "+((NIMessageRouterSocketConnection)connection).getName()+" "
							    +"Src: "+msg.getMessageHeader().getSourceAddress().toString() +" Dest: "
							    +msg.getMessageHeader().getDestinationAddress().toString()
							    +" type = "+msg.getMessageHeader().getMessageType(
							    		)+" "+msg.getCommandID());
				}
				// On any status other than 9, the link that was used is marked offline. The
				// connection is removed and closed, so the next write obtains a fresh connection
				// from the routing entry.
				if(returnStatus.getStatus() != 9) {
					if (connection.isUsingPrimaryConnection()) {
						rte.setEssOffline();
					} else {
						rte.setSecondaryEssOffline();
					}
					remove(connection.getKey());
				}
			}
		} catch (NullPointerException e){
			// The status reached so far is returned.
			logger.error("Null pointer. Connection must have been removed");
		}
		return(returnStatus);
	}

 /*****************************************************************************
  * This method will add an NIMessageRouterConnection to the connection table.
  * 
  * @param newEntry NIMessageRouterConnection
  ****************************************************************************/
	public void add(NIMessageRouterConnection newEntry) {
		// This replaces, without closing, any connection already under the same key.
		connectionTable.add(newEntry);
	}
	
	
	public NIMessageRouterConnectionTable getConnectionTable() {
		return connectionTable;
	}

 /*****************************************************************************
  * This method will add an NIMessageRouterConnection to the connection table,
  * a previous connection under the same key is closed and replaced.
  * 
  * @param newEntry NIMessageRouterConnection
  * @throws NIMessageRouterException 
  ****************************************************************************/
	protected synchronized void replace(NIMessageRouterConnection newEntry) throws NIMessageRouterException {
		// The old connection is closed before the new one takes its key.
		NIMessageRouterConnection connection = connectionTable.get(newEntry.getKey());
		if(connection != null) {
			connection.close();
		}
		add(newEntry);
	}

 /*****************************************************************************
  * This method will remove an NIMessageRouterConnection from the connection table,
  * if the connection exists it is closed.
  * 
  * @param key the key of the connection
  * @return the connection found under the key, or null
  ****************************************************************************/
	public NIMessageRouterConnection remove(String key) {
		// Only the removal itself is locked. The close happens outside the monitor lock.
		NIMessageRouterConnection connection;
		synchronized(this) {
			connection = connectionTable.remove(key);
		}
		if(connection != null) {
			logger.debug_general("Removing connection "+key);
			connection.close();
		}
		return connection;
	}

 /**
 	* This method will remove an NIMessageRouterConnection from the connection table
 	* if it uses the requested (primary or secondary) connection; a removed connection is closed.
  * 
 	* @param key the key of the connection
 	* @param removePrimary true to remove a primary connection, false for a secondary one
 	* @return the connection
 	**/
	
	protected NIMessageRouterConnection remove(String key, boolean removePrimary) {
		// The connection is removed only if it uses the requested link. Otherwise it is returned,
		// left in the table and not closed.
		NIMessageRouterConnection connection = connectionTable.get(key);
		boolean remove = false;
		if(connection != null) {
			logger.debug_general("Removing connection "+key);
			remove = true;
			synchronized(this) {
				if(removePrimary && connection.isUsingPrimaryConnection()) {
					connection = connectionTable.remove(key);
				} else if(!removePrimary && !connection.isUsingPrimaryConnection()){
					connection = connectionTable.remove(key);
				} else {
					remove = false;
				}
			}
			if(remove && connection != null) {
				connection.close();
			}
		}
		return connection;
	}
	
	private NIMessageRouterReturnStatus checkBrokenSocket(NIRoutingTableEntry rte,
			NIMessageRouterConnection connection, NIMessage msg, int status,
			boolean retry) {
		NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(status);
		// Only these three statuses trigger a single rewrite on the same connection. All other
		// statuses are returned unchanged.
		if(status == -14
				|| status == -15
				|| status == -9) {
			logger.warning("Stale socket found. Refreshing socket. "+status);
			connection.close();
			returnStatus = connection.writeMessage(msg);
			if(returnStatus.getStatus()==9) {
				logger.debug_general("Socket refreshed and message sent successful.");
			} else {
				logger.error("Unable to refresh socket.");
			}
		}
		return returnStatus;
	}
	
	public NICodeVersion getVersion(String key) {
		NIMessageRouterSocketConnection con = (NIMessageRouterSocketConnection) connectionTable.get(key);
		// Returns null when no connection is held under the key.
		if (con != null)
			return con.getVersion();
		return null;
	}
	
	public void changeName(String key) {
		logger.debug_general("Changing connection key - "+key);
		this.connectionTable.changeName(key);
	}
	public void changeName(String key, String newKey) {
		logger.debug_general("Changing connection key - "+key+":"+newKey);
		this.connectionTable.changeName(key, newKey);
	}
}
