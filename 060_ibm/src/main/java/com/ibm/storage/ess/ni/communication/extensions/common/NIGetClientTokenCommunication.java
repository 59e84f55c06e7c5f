package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/** This object is passed to the server so that it may return the connection ID. 
 */
public class NIGetClientTokenCommunication implements NICommunication {
	private static final long serialVersionUID = 1;

	/** regular logger */
	private static final Logger logger = NILoggerFactory.getLogger( NIGetClientTokenCommunication.class );

	/** Variable for holding the connection token */
	private NIClientConnectionToken token = null;

	/**
	 * Gets the token sent from the server.
	 * 
	 * @return The connection token.
	 */
	public NIClientConnectionToken getToken()
	{
		return token;
	}

	/**
	 * Sets the token gotten from the server.
	 * 
	 * @param ID The connection token.
	 */
	public void setToken(NIClientConnectionToken ID)
	{
		token = ID;
	}
}
