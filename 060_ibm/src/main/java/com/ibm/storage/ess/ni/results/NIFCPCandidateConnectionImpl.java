/*
 * Describes a candidate FCP link between two ports. The constructor passes the source port to the
 * NIPPRCCandidateConnectionImpl base, which getSourcePort reads back, and keeps the target as the
 * attached port. The link destination address and the attached ESS are both worked out from the
 * attached port when asked for, so they are null whenever that port is null. toString combines all
 * four values and falls back to "ERROR" if building the text throws.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Concrete implementation of <code>NIFCPCandidateConnection</code>
 * interface
 * 
 */
public class NIFCPCandidateConnectionImpl
        extends NIPPRCCandidateConnectionImpl
        implements NIFCPCandidateConnection, Serializable {

    private static final Logger logger =
            NILoggerFactory.getLogger(NIFCPCandidateConnectionImpl.class);

    private static final long serialVersionUID = 1L;
    /**
     * Every derived value in this class comes from this field.
     */
    private NIFCPPortID attachedPort;

    /**
     * constructor
     * 
     * @param source
     * @param target
     */
    public NIFCPCandidateConnectionImpl(NIFCPPortID source, NIFCPPortID target) {
        // The base class keeps the source port; this class stores only the target.
        super(source);
        attachedPort = target;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection#getAttachedPort
     */
    public NIFCPPortID getAttachedPort() {
        return attachedPort;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection#getLinkDestinationAddress
     */
    public String getLinkDestinationAddress() {
        // Stays null when there is no attached port, and toString then prints "null" for the
        // address.
        String result = null;

        if (this.attachedPort != null) {
            // The hex digits are lowercase with no leading zeros. For example, 0x1f gives "1f",
            // which becomes "001f", and 5 gives "5", which becomes "0005"; three digits get one
            // zero in front and four or more digits are left as they are.
            String port = Integer.toHexString(attachedPort.getPortID());
            // Zero becomes "0" and then "0000". Integer.toHexString gives eight digits for a
            // negative int, so such a value falls into the branch that keeps strings of four or
            // more digits as they are.
            if (port.length() == 2)
                result = "00" + port;
            else if (port.length() == 3)
                result = "0" + port;
            else if (port.length() > 3)
                result = port;
            else
                result = "000" + port;
        }
        return result;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection#getAttachedESS
     */
    public NIESSID getAttachedESS() {
        NIESSID result = null;
        // The ESS comes from the attached port itself, so a null port gives a null ESS and no
        // exception.
        if (attachedPort != null) {
            result = attachedPort.getESS();
        }
        return result;
    }

    /**
     * results string
     * 
     * @return results string
     */
    public String toString() {

        // The text is built by calling the getters rather than reading the fields, so a getter
        // overridden in a subclass changes what is printed.
        try {
            StringBuffer fcpCandidateConn = new StringBuffer();
            fcpCandidateConn.append("FCP Candidate Connection: \n");
            fcpCandidateConn.append("Source Port: " + this.getSourcePort()
                                    + "\n");
            fcpCandidateConn.append("Attached Port: " + this.getAttachedPort()
                                    + "\n");
            fcpCandidateConn.append("Link Destination Address: "
                                    + this.getLinkDestinationAddress() + "\n");
            fcpCandidateConn.append("Attached ESS: " + this.getAttachedESS()
                                    + "\n");

            return fcpCandidateConn.toString();
        } catch (Exception e) {
            // Any exception raised while building the text is logged here, and the fixed string
            // "ERROR" is returned in its place.
            logger.throwable(e);
            return "ERROR";
        }
    }
}
