package com.ibm.storage.ess.ni.application.beacon.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.beacon.exception.BeaconException;
import com.ibm.storage.ess.ni.application.beacon.exception.BeaconServerException;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.jar.NIJarVerifier;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The Class that takes care of connection and disconnection the Beacon Services
 */
public class BeaconServiceManager {

    private static final Logger logger = NILoggerFactory.getLogger(BeaconServiceManager.class);

    /**
     * Setup a connection to an HMC server. 
     * 
     * @param hmc1 the first HMC
     * @param hmc2 the second HMC, may be null or empty
     * @param username the username
     * @param password the password
     * @return the BeaconService object
     * @throws BeaconException the Beacon exception
     */
    public static BeaconService connect(final String hmc1, final String hmc2, final String username, final String password)
        throws BeaconException {
        // Same as the five-argument form with distinct set to false.
        return connect(hmc1, hmc2, username, password, false);
    }
    
    /**
     * Setup a connection to an HMC server. 
     * 
     * @param hmc1 the first HMC
     * @param hmc2 the second HMC, may be null or empty
     * @param username the username
     * @param password the password
     * @param distinct currently not used
     * @return the BeaconService object
     * @throws BeaconException the Beacon exception   
     */
    public static BeaconService connect(final String hmc1, final String hmc2, final String username, final String password, final boolean distinct)
        throws BeaconException {
        try {
            // A null or empty hmc1 is not rejected here; InetAddress.getByName then resolves it to
            // the loopback address.
            final InetAddress addr1 = InetAddress.getByName(hmc1);
            InetAddress addr2 = null;
            // A null or empty second HMC leaves addr2 null, and NIServicesInfo receives that null.
            if (hmc2!=null && hmc2.length()>0) {
                addr2 = InetAddress.getByName(hmc2);                
            }
            final NIServicesInfo svcInfo = new NIServicesInfo(addr1, addr2);
            final NIAuthenticationInfo authInfo = new NIAuthenticationInfo(username, password);
            final NIServices services = new NIServices(svcInfo, authInfo);
            String version = NIJarVerifier.getVersionNumber(2);
            // This ensures connect always gets a non-null version string.
            if(version==null) {
                version="Unknown";
            }
            services.connect("BEACON", version);
            return new BeaconServiceImpl(services);          
        } catch (UnknownHostException e) {
            // An unresolvable host name maps to BeaconServerException code 6 with the lookup
            // message. Authentication and unavailable-server failures wrap the NI exception
            // instead.
            logger.throwable(e);
            throw new BeaconServerException(6, e.getMessage());
        } catch (NIAuthenticationFailureException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        } catch (NIUnavailableServerException e) {
            logger.throwable(e);
            throw new BeaconServerException(e);
        }
    }
    
    /**
     * Disconnects from the HMC server. 
     *
     * @param beaconService The BeaconService instance
     */
    public static void disconnect(final BeaconService beaconService) {
        // Errors are logged, not rethrown, so disconnecting an already closed service stays silent
        // to the caller. A BeaconService not created by connect fails the cast with
        // ClassCastException, which is not caught.
        try {
            ((BeaconServiceImpl) beaconService).disconnect();            
        } catch (BeaconException e) {
            logger.throwable(e);
        }
    }
    
    public static void main(final String[] args) {
        // Prints the same version string that connect sends, or "null" when none is found.
        System.out.println(NIJarVerifier.getVersionNumber(2));
    }

    
}
