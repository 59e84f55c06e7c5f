package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.command.extensions.timeouts.NICommandTimeoutOracle;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Reports an IPv4 address of this machine's eth2 interface as the peer HMC address, then sends
 * itself back as the response.
 */
public class NIGetPeerHMCAddressCommand extends NIConnectionCommand {

    private static final long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory
        .getLogger(NIGetPeerHMCAddressCommand.class);

    /** Address of the peer HMC */
    private InetAddress peerHMCAddress;

    /**
     * Old form of the command is used so all previous functionality does not change
     */
    public static final int OLD_VERSION = 0;
    
    /**
     * first of two HMCs
     */
    public static final int HMC_ONE = 1;
    
    /**
     * second of two HMCs
     */
    public static final int HMC_TWO = 2;
    
    /**
     * The following needs to be set to one or two to specify which HMC is the source of the command
     */
    private int hmcNumber = OLD_VERSION;

    /**
     * Sets the HMC number. Values other than HMC_ONE or HMC_TWO are ignored
     * @param hmcNumber value to set
     */
    public void setHMCNumber(int hmcNumber) {
        // Any other value leaves hmcNumber unchanged, so it stays OLD_VERSION until one or two is
        // set.
        if (hmcNumber == HMC_ONE || hmcNumber == HMC_TWO) {
            this.hmcNumber = hmcNumber;
        }
    }
    
    /**
     * Gets the hmc number value
     * @return hmc number value
     */
    public int getHMCNumber() {
        return this.hmcNumber;
    }
    
    /**
     * Default constructor.
     */
    public NIGetPeerHMCAddressCommand() {
        setTimeout(NICommandTimeoutOracle.getTimeout(this));
    }

    /***************************************************************************
     * Sets the address of the peer for the HMC
     * 
     * @param ip
     *            IP address of the peer server
     */
    public void setPeerHMCAddress(InetAddress ip) {
        peerHMCAddress = ip;
    }

    /***************************************************************************
     * Returns the newly acquired peer HMC address
     * 
     * @return the peer's IP address See Also: #setPeerHMCAddress(InetAddress)
     */
    public InetAddress getPeerHMCAddress() {
        return peerHMCAddress;
    }

    /***************************************************************************
     * Executes the command
     * 
     * @param services
     *            Services object used to run the command
     * @param response
     *            Response interface which sends the results back
     */
    public void execute(NIServicesInterface services, NIResponseInterface response) {

        try {
            // Only agent type 3 looks up eth2; for any other type the address already on the
            // command is left as is.
            if (NIAgentProperties.getAgentType() == 3) {
                // pick an interface
                final NetworkInterface ni = NetworkInterface.getByName("eth2");
                if (ni != null) {
                    Enumeration e = ni.getInetAddresses();
                    InetAddress tmpAddress;
                    while (e.hasMoreElements()) {
                        tmpAddress = (InetAddress) e.nextElement();
                        // The first IPv4 address wins; IPv6 addresses on eth2 are skipped.
                        if (tmpAddress instanceof Inet4Address) {
                            peerHMCAddress = tmpAddress;
                            logger
                                .debug_general("ipv4 address for eth2 found, "
                                    + "setting peer to " + peerHMCAddress);
                            break;
                        }

                    }
                    // If an address was set before execute and eth2 has no IPv4 address, that
                    // earlier value stays and no error is logged.
                    if (peerHMCAddress == null) {
                        logger.error("there was no ipv4 address for eth2... "
                            + "set peerAddress to null");
                    }
                } else {
                    logger.error("there was no eth2... " + "set peerAddress to null");
                    peerHMCAddress = null;
                }
            }
        } catch (SocketException e) {
            logger.error("socket exception while trying to get eth2 network interface... "
                + "throw UnavailableServerException");
            logger.throwable(e);
            // On a socket error the command still replies, with a null address; nothing is thrown.
            peerHMCAddress = null;
        }
        // The address is reversed before the command itself is sent back through response.
        getAddress().reverseAddress();
        response.send(this);
    }

    @Override
    public String toString() {
        String peerHMCAddressString;
        // Three renderings: "null" when both destination and peer are null, NO_PEER_FOUND when
        // only the peer is null, PEER_FOUND otherwise.
        if (getAddress().getDestinationAddress() == null && peerHMCAddress == null) {
            peerHMCAddressString = "null";
        } else if (peerHMCAddress == null) {
            peerHMCAddressString = "NO_PEER_FOUND(" + peerHMCAddress + ")";
        } else {
            peerHMCAddressString = "PEER_FOUND(" + peerHMCAddress + ")";
        }
        return "NIGetPeerHMCAddressCommand (" + getAddress() + "): " + peerHMCAddressString;
    }

}
