package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Describes a candidate link for a PPRC connection, starting at a source
 * physical port.
 */
public abstract class NIPPRCCandidateConnectionImpl
        implements
            NIPPRCCandidateConnection, Serializable {

    /**
     * Shared logger for this class.
     */
    private static final Logger logger = NILoggerFactory
            .getLogger(NIPPRCCandidateConnectionImpl.class);

    private NIHostPortID source = null;

    private static final long serialVersionUID = 1L;

    /**
     * The source port is stored as given. It may be null, and getSourcePort then returns null.
     */
    protected NIPPRCCandidateConnectionImpl(NIHostPortID sourcePort) {
        this.source = sourcePort;
    }

    /**
     * Returns the source physical port for this connection.
     * 
     * @return a NIHostPortID object describing the source port
     */
    public NIHostPortID getSourcePort() {
        // Returns the stored reference itself, not a copy.
        return this.source;
    }

    /**
     * Returns the destination address of this connection.
     * 
     * @return a string describing the destination address
     */
    public abstract String getLinkDestinationAddress();

    /**
     * Returns the ESS on the other end of the link.
     */
    public abstract NIESSID getAttachedESS();

}
