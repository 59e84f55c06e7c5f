package com.ibm.storage.ess.ni.agent.common.rmcutil;

import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.util.CuException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * This class represents a real RMC session. It is used by the NIMcSessionManager to re-establish a session when it detects that an existing session has been lost.
 */
public class NIMcSession
{
	/**
	 * RMCSession object
	 */
	private McSession RMCSession;
	
	/**
	 * RMC session options
	 */
	private int sessionOptions;

	/**
	 * The real RMC session handle
	 */
	private long sessionHandle;

	/**
	 * Hint:  is this a local or remote session 
	 */
	private long session;
	
	/**
	 * Flag that keeps track of whether this session is currently open or not
	 */
	boolean open;
	
	private static final Logger logger = NILoggerFactory.getLogger(NIMcSession.class);

	/**
	 * Constructor for the NIMcSession associated with a real RMC session.  The session is considered open
	 * if its handle can be read.
	 * 
	 * @param ses - the RMCSession object currently being used
	 * @param options - the session options for this real RMC session
	 * @param session - local or remote session (for recovery)
	 */
	public NIMcSession(McSession ses, int options, long session)
	{
		this.RMCSession = ses;
		this.sessionOptions = options;
		this.session = session;

		// determine whether or not session is open
		try
		{
			this.sessionHandle = this.RMCSession.getHandle();
			this.open = true;
		}
		catch (CuException e)
		{
			// Problem with the RMC session
			logger.throwable(e);
			// When getHandle fails, sessionHandle keeps its default of 0 and the object is still
			// returned to the caller.
			this.open = false;
		}
	}

	/**
	 * Gets the current RMC session handle.  If the session is not currently open
	 * then NIMcSessionManager.sessionClosed is returned instead.
	 * 
	 * @return The RMC session handle, or NIMcSessionManager.sessionClosed if the session is not open.
	 * @throws NIServerException
	 * @throws CuException
	 */
	public long getSessionHandle() throws NIServerException, CuException
	{
		long SessionHandle;

		// Unlike getSavedSessionHandle, this asks McSession again on every call, so it can still
		// throw CuException while open is true.
		if (this.open)
		{
			// retrieve the real RMC session handle
			SessionHandle = this.RMCSession.getHandle();
		}
		else
		{
			// return the mock session handle
			SessionHandle = NIMcSessionManager.sessionClosed;
		}

		return SessionHandle;
	}

	/**
	 * Gets the real RMC session handle saved when this object was created.
	 * 
	 * @return The RMC session handle
	 */
	public long getSavedSessionHandle()
	{
		return this.sessionHandle;
	}

	/**
	 * Gets the RMC session options used to create this RMC session in the session manager's session table.
	 * 
	 * @return The RMC session options used to create this RMC session in the session manager's session table
	 */
	public int getSessionOptions()
	{
		return this.sessionOptions;
	}

	
	/**
	 * Gets whether or not the McSession represented by this NIMcSession is an open session.
	 * @return true if the session is open
	 */
	public boolean isOpen() {
		return open;
	}

	
	/**
	 * Sets whether or not the McSession represented by this NIMcSession is an open session.
	 * @param opened true if the session is open
	 */
	public void setOpen(boolean opened) {
		// NIMcSessionManager sets this to false when a reconnect fails, after which
		// getSessionHandle returns sessionClosed.
		this.open = opened;
	}

}
