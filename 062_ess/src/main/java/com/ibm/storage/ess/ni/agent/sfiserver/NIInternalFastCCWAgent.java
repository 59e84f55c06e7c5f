package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.fastccw.NIFastCCWServer;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWData;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWDataImpl;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWIOStreamServer;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one IO stream per client connection token and forwards read, send, ack and timeout calls
 * to it. An entry lives from connect until close or closeFromServer.
 */
public class NIInternalFastCCWAgent implements NIInternalFCCWService {
	// client connection token -> IO stream of that client
	private Map clientTable = 
		Collections.synchronizedMap(new HashMap());
	
	private NIFastCCWServer fccwServer;
	private static final Logger logger = NILoggerFactory.getLogger(NIInternalFastCCWAgent.class); 
	
	public void setFCCWServer(NIFastCCWServer fccwServer) {
		this.fccwServer = fccwServer;
	}

	public NIFastCCWData close(NIClientConnectionToken clientID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// A null token is ignored and SUCCESS is still returned.
		if (clientID != null) {
			logger.debug_general("removing client " + clientID);
			// The entry is removed before the stream is closed, so later calls for this token fail
			// with NIIOException(7) instead of reaching a closing stream.
			NIFastCCWIOStreamServer ioStream = (NIFastCCWIOStreamServer) clientTable.remove(clientID);
			if (ioStream != null) {
				ioStream.closeFromAgent();
			}
		}
		return NIFastCCWDataImpl.SUCCESS;
	}
	
	/**
	 * Called by a stream when it closes itself. The entry is dropped only if it is this same
	 * stream instance, so a stale stream cannot unregister a newer one under the same token. The
	 * stream is closed in every case.
	 */
	public void closeFromServer(NIClientConnectionToken clientID, NIFastCCWIOStreamServer streamServer) {
		if (clientID != null) {
			synchronized (clientTable) {
				NIFastCCWIOStreamServer ioStream = (NIFastCCWIOStreamServer) clientTable.get(clientID);
				if (ioStream == streamServer) {
					/* this is the last connection for this clientID;
					 * all is well, remove the client from the table so we don't try and talk to it anymore
					 */
					logger.debug_general("server closing connection: removing client " + clientID);
					clientTable.remove(clientID);
				} else {
					/* yikes!  There is a reference present but it is not the same one!
					 * this guy might be trying to do something with a stale pointer.  Don't let him, 
					 * and don't remove the current entry from the table 
					 */
					logger.warning("old reference to " + clientID + " still in use.  Ignoring close");
				}
			}
		} else {
			// client already closed; only close the stream
			logger.warning("Client that was closed tried to close again.  Ignoring");
		}
		streamServer.closeFromAgent();
	}

	public NIFastCCWData connect(NIClientConnectionToken clientID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException {
		// NIServerException code 2 tells the caller to retry once the server has started.
		if (fccwServer == null) {
			/* This happens when the fccwserver has not completed startup.
			 * A FastCCW Client would have to hit the connect API immediately
			 * after the Internal FastCCW service is registered.
			 */
			throw new NIServerException(2,"FastCCW server has not been started! Need Retry later!");
		}
		// The whole check, register and accept runs under the map's own monitor. That is the same
		// monitor synchronizedMap uses, so get() calls for other clients wait while
		// acceptConnection runs.
		synchronized (clientTable) {
			// A repeat connect keeps the existing stream and still returns SUCCESS.
			if (!clientTable.containsKey(clientID)) {
				NIFastCCWIOStreamServer ioStream = new NIFastCCWIOStreamServer(this,clientID);
				clientTable.put(clientID,ioStream );
				String userResourceScope = null;
				Thread currentThread = Thread.currentThread();
				// take the user scope from the auth info of the command processor thread
				if (currentThread instanceof NICommandProcessor) {
					NIAuthorizationInfo auth = ((NICommandProcessor)currentThread).getAuthorizationInfo();
					if (auth != null && auth.getUserScope() != null){
						userResourceScope = auth.getUserScope();
					}
				}
				int rc = this.fccwServer.acceptConnection(ioStream,userResourceScope);
				// A non-zero accept code removes the entry again, so a failed connect leaves
				// nothing in the table.
				if (rc != 0) {
					/* something has gone wrong accepting this conversation.  Remove the entry from the table, and throw an exception */
					clientTable.remove(clientID);
					logger.error("got failed accept (" + rc + ") from FastCCW for connecting client " + clientID);
					throw new NIIOException(1);
				} else {
					logger.debug_general("client " + clientID + " connected to FastCCW server");
				}
			} else {
				logger.warning("client " + clientID + " trying to connect again");
			}
		}	
		return NIFastCCWDataImpl.SUCCESS;
	}

	public NIFastCCWData read(NIClientConnectionToken clientID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException {
		// An unknown or closed token gives NIIOException(7); send, ack and setServerTimeout follow
		// the same rule.
		NIFastCCWIOStreamServer ioStream = (NIFastCCWIOStreamServer) clientTable.get(clientID);
		if (ioStream == null) {
			throw new NIIOException(7);
		}
		// The stream is given an escrow, and the caller gets the IOU that the escrow issues.
		NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIFastCCWData.class);
		ioStream.readRequested(escrow);
		return (NIFastCCWData) escrow.issueIou();
	}

	public NIFastCCWData send(NIClientConnectionToken clientID, NIFastCCWData data) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException {
		NIFastCCWIOStreamServer ioStream = (NIFastCCWIOStreamServer) clientTable.get(clientID);
		if (ioStream == null) {
			throw new NIIOException(7);
		}
		ioStream.deliverData(data);
		return NIFastCCWDataImpl.SUCCESS;
	}

	public NIFastCCWData ack(NIClientConnectionToken clientID, Long sequenceNumber)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
			NIUnauthorizedServerException, NIIOException {
		NIFastCCWIOStreamServer ioStream = (NIFastCCWIOStreamServer) clientTable.get(clientID);
		if (ioStream == null) {
			throw new NIIOException(7);
		}
		ioStream.ack(sequenceNumber);
		return NIFastCCWDataImpl.SUCCESS;
	}

	public void setServerTimeout(NIClientConnectionToken clientID, long timeout)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIIOException {
		NIFastCCWIOStreamServer ioStream = (NIFastCCWIOStreamServer) clientTable.get(clientID);
		if (ioStream == null) {
			throw new NIIOException(7);
		}
		ioStream.setFastCCWIOStreamTimeout(timeout);
	}
	
	public String getClientToken() throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException, NIIOException {
		// not supported locally
		throw new NIUnsupportedException("Unsupported for running on LPAR.");
	}

}
