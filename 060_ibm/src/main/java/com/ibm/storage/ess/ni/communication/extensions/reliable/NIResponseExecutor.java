package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * <code>NIResponseExecutor</code> processes a received response by passing it
 * to an <code>NIClientResponseProcessor</code>.
 */
class NIResponseExecutor extends NICommunicationExecutor
{
    private NIClientResponseProcessor rp;

    private static final Logger logger = NILoggerFactory.getLogger(NIResponseExecutor.class);

    /**
     * Constructs an <code>NIResponseExecutor</code> with a reference to an
     * <code>NIClientResponseProcessor</code> that will process the returned
     * commands.
     * 
     * @param rp The response processor.
     */
    public NIResponseExecutor(NIClientResponseProcessor rp)
    {
        this.rp = rp;
    }

    /**
     * Processes a received response.
     * 
     * @param comm The received response.
     */
    protected NICommunication executeImpl(NICommunication comm)
    {
        // Anything other than an NICommand is only logged, never processed. The same object is
        // returned in both cases.
        if (comm instanceof NICommand)
        {
            logger.debug_general(rp.getClientLabel() + "Received response: " + comm);
            rp.processResponse((NICommand) comm);
        }
        else
        {
            logger.error("ResponseExecutor received non-NICommand NICommunication " + comm);
        }
        return comm;
    }
}
