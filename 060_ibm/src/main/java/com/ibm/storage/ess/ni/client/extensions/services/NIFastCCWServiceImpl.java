/*
 * Opens a fast CCW stream to one server of an ESS. After checking the ESS and the server number,
 * it builds a dynamic proxy of NIInternalFCCWService backed by an NIFastCCWInvocationHandler
 * addressed to that server. It then calls connect on the proxy and wraps the connected proxy in an
 * NIFastCCWIOStreamClient with the given queue size. The shared reliable comm client carries the
 * commands of every proxy created here.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.fastccw.NIFastCCWIOStream;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.fastccw.NIFastCCWIOStreamClient;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIFastCCWService;

import java.lang.reflect.Proxy;

/**
 * The fast CCW service implementation.
 * 
 */
public class NIFastCCWServiceImpl implements NIFastCCWService {
    
    /** The logger. */
    private final static Logger logger = NILoggerFactory.getLogger(NIFastCCWServiceImpl.class);

    /** The Constant DEFAULT_QUEUE_SIZE. */
    private static final int DEFAULT_QUEUE_SIZE = 100;
    
    /** The reliable comm client. */
    private NIReliableCommunicationsClient rcc;
    
    /**
     * Instantiates a new NI fast CCW service implementation.
     * 
     * @param rcc
     *            the reliable comm client
     */
    public NIFastCCWServiceImpl(NIReliableCommunicationsClient rcc) {
        this.rcc = rcc;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NIFastCCWService#connect(com.ibm.storage.ess.ni.identifiers.NIESSID, int)
     */
    @Override
    public NIFastCCWIOStream connect(NIESSID ess, int serverNumber) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIIOException {
        // The two-argument form always uses the default queue size of 100.
        return connect(ess, serverNumber, DEFAULT_QUEUE_SIZE);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NIFastCCWService#connect(com.ibm.storage.ess.ni.identifiers.NIESSID, int, int)
     */
    @Override
    public NIFastCCWIOStream connect(NIESSID ess, int serverNumber, int queueSize)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIIOException {

        // && binds tighter than ||, so this rejects a null ESS or any server number other than 0
        // and 1; for example 2 fails while 0 and 1 pass.
        if (ess == null || serverNumber != 0 && serverNumber != 1) {
            logger.error("invalid ESS and server combination given: " + ess + "c" + serverNumber);
            throw new NIUnavailableServerException("Server " + ess + "c" + serverNumber + " does not exist");
        }
        // The destination is the ESS string with the server number appended, for example suffix 1
        // for server 1, and the handler places it on channel 1.
        NIInternalFCCWService fccwService = (NIInternalFCCWService) Proxy.newProxyInstance(NIFastCCWServiceImpl.class.getClassLoader(),
                new Class[] { NIInternalFCCWService.class }, new NIFastCCWInvocationHandler(rcc, ess.toString()
                        + serverNumber));

        // Passing null works because the handler overwrites args[0] with the client connection
        // token before building the command, which it sends with fail-fast turned off; a missing
        // response surfaces as a timeout exception.
        fccwService.connect(null);
        // create the stream on top of the connected service
        NIFastCCWIOStreamClient outputStream = new NIFastCCWIOStreamClient(fccwService, queueSize);
        return outputStream;
    }

}
