package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Properties;

/**
 * Service for fast CCWs (NOP) that goes directly to Hypervisor, bypassing
 * AllC.
 */
public interface NIFastCCWService {
	/**
	 * SERVER_0 within ECW packet.
	 */
	public final static int SERVER_0 = 0;
	
	/**
	 * SERVER_1 within ECW packet.
	 */
	public final static int SERVER_1 = 1;
	
	/**
	 * Connects the client to the given ESS.<br>
	 *  The ESS ID is also called the Management complex ID.<br>
	 *  If only one servers is valid then fail over connection is done. Otherwise the try to connect to the servers will be balanced.
	 *  @param essID The ESS ID to connect to.
	 *  @param serverNum either predefined SERVER_* or valid server number for the management complex. (The number N of OPEN ESSNIN)
	 *  @return Stream for sending and receiving ECW fast CCW commands.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the ESS-NI
	 *             server
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation.
	 * @throws NIIOException
	 *             IO exception has occurred.
	 */			
    public NIFastCCWIOStream connect(NIESSID essID,
    		int serverNum) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIIOException;
			
			
    /**
	 * Connects the client to the given ESS. <br>
	 *  The ESS ID is also called the Management complex ID.<br>
	 *  This method allows user to reserve the connection for specific server within the Management system.<br>
	 *  However - this might fail if dual server is not valid with the server number.
	 *  @param essID The ESS ID to connect to.
	 *  @param serverNum either predefined SERVER_* or valid server number for the management complex. (The number N of OPEN ESSNIN)
	 *  @param connectionTimeout Timeout for the connection.
	 *  @return Stream for sending and receiving ECW fast CCW commands.
	 * @throws NIUnavailableServerException
	 *             Thrown when unable to establish communication with the ESS-NI
	 * @throws NIServerException
	 *             Thrown when server returned unexpected exception
	 * @throws NIUnsupportedException
	 *             Thrown when specified parameters are not supported
	 * @throws NIUnauthorizedServerException  No authorization for the specified operation.
	 * @throws NIIOException
	 *             IO exception has occurred.
	 */
	public NIFastCCWIOStream connect(NIESSID essID,
			int serverNum, int connectionTimeout)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException, NIIOException;;
	

	/**
	 * Sets the timeout for the CSM client to use in order to act as the Timers connection - distributed server.
	 * @param instanceTimeoutsProperties The timeout properties to apply.
	 * @throws NIUnsupportedException If feature is not supported by server for this operation 
	 */
	public void setTimeoutPropertiesForCSM(Properties instanceTimeoutsProperties) throws NIUnsupportedException;

	
}
