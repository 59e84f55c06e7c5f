package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;

/*****************************************************************************
 * Abstract base class for all concrete NIMessageRouterConnection
 * implementations.
 ****************************************************************************/

public abstract class NIMessageRouterConnection {

	private String essServerName;
	/**
	 * The connection starts on the primary link. This flag selects which address the connection
	 * monitor checks, and which online flag it clears when a write fails.
	 */
	private boolean usingPrimaryConnection = true;
	private boolean connecting = false;
	
	
	public NIMessageRouterConnection(String essServerName, boolean primary) {
		this.setEssServerName(essServerName);
		this.setIsUsingPrimaryConnection(primary);
		this.connecting = false;
	}

	/**
	 * The server name is the key in the connection table. Changing the name does not move an
	 * existing table entry, so the connection must be re-added afterwards, as changeName in the
	 * table does.
	 */
	protected String getKey() {
		return getEssServerName();
	}

    /*****************************************************************************
    * Closes an existing connection to an ess server. 
    * 
    * @return NIMessageRouterReturnStatus
    ****************************************************************************/
	public abstract NIMessageRouterReturnStatus close();

    /*****************************************************************************
    * Call this method to write a message down a connection.
    * 
    * @param msg an message to be written down a connection. 
    * @return NIMessageRouterReturnStatus 
    ****************************************************************************/
	protected abstract NIMessageRouterReturnStatus writeMessage(NIMessage msg);

	/*****************************************************************************
	 * This method is called to connect to an ess server
	 * 
	 ****************************************************************************/
	public abstract void connect(boolean retry);
	
	/*****************************************************************************
	 * This method is called to connect to an ess server
	 * 
	 ****************************************************************************/
	public abstract void connect();
	/*****************************************************************************
	 * A connection receives data from a given ESS server listed in the routing
	 * table.
	 ****************************************************************************/

	protected void setEssServerName(String essServerName) {
		// Changing the server name also changes the value returned by getKey.
		this.essServerName = essServerName;
	}

	private String getEssServerName() {
		return essServerName;
	}

	protected boolean isUsingPrimaryConnection() {
		return usingPrimaryConnection;
	}

	protected void setIsUsingPrimaryConnection(boolean bool) {
		usingPrimaryConnection = bool;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public void setConnecting(boolean status) {
		connecting = status;
	}
	
	public abstract NICodeVersion getVersion();
}
