package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Defines the behaviour for the NIIPSecService. The IPSec operations are not
 * supported for this ESS model.
 */
public class NIIPSecServiceAgent {

	/**
	 * The java logger for this class.
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NIIPSecServiceAgent.class);

	/* Single instance of the NIIPSecServiceAgent. */
	private static NIIPSecServiceAgent ipsecServiceAgent = null;

	/* Location where IPSEC files are placed */
	public static final String IPSEC_HMC_CONN_INCLUDE_DIR = "/etc/ipsec.d/hmc_conns";

	/* Location where IPSEC output files are placed */
	public static final String IPSEC_COMMAND_OUTPUT_FILE = "/var/essni/logs/ipsec.out";

	/* IPSEC file extension for connection files. */
	public static final String IPSEC_CONN_FILE_EXTENSION = ".conn";


	/**
	 * Gets the NIIPSecServiceAgent.
	 * 
	 * @return NIIPSecServiceAgent.
	 */
	public synchronized static NIIPSecServiceAgent getIPSecServiceAgent() {
		// Synchronized, so concurrent first calls create only one instance and probe eth2 only
		// once.
		if (ipsecServiceAgent == null) {
			ipsecServiceAgent = new NIIPSecServiceAgent();
		}
		return ipsecServiceAgent;
	}

	/* Local address of the node */
	private InetAddress localAddrv4 = null;
	private InetAddress localAddrv6 = null;

	/**
	 * Private constructor
	 */
	private NIIPSecServiceAgent() {
		// Called for its side effect of filling localAddrv4 and localAddrv6. The returned address
		// is not kept, and the lookup runs once for the single instance.
		getLocalAddress();
	}

	/**
	 * Add a certificate/key pair to the IPSEC certificate storage area.
	 * 
	 * @param certFile
	 *            Certificate file to add.
	 * @param options
	 *            Options to apply to the add certificate command.
	 * @return NIIPSecResult Result of the command.
	 */
	public NIIPSecResult[] addIPSecCertificate(int location, String certFile,
			String keyFile, String phrase, NIIPSecCreate[] options)
			throws NIServerException {
		// Every IPSec operation on this model throws NIUnsupportedException instead of returning
		// an empty or partial result.
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Gets the IPSEC certificates.
	 * 
	 * @return NIIPSecCertQueryResult[] Results of the query.
	 */
	public NIIPSecCertQueryResult[] getIPSecCertificates(int location)
			throws NIServerException {
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Remove IPSEC certificates.
	 * @param certIDs
	 *            List of certificate IDs to be removed.
	 * @return NIIPSecResult Results of the remove.
	 */
	public NIIPSecResult[] removeIPSecCertificates(int location, String[] certIDs)
		throws NIServerException {
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Create IPSEC connections based on specified configuration file.
	 * 
	 * @param connFilename
	 *            Configuration file to add.
	 * @param phrase
	 *            Optional phrase to be given to the certificate file.
	 * @param options
	 *            Options to apply to the create command.
	 * @return NIIPSecResult Result of the command.
	 */
	public NIIPSecResult[] createIPSecConnections(int location, String connFilename,
			String phrase, NIIPSecCreate[] options) throws NIServerException {
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Delete the IPSEC connections specified.
	 * 
	 * @param connNames
	 *            List of connection names to be deleted.
	 * @return NIIPSecResult[] Results of the delete.
	 */
	public NIIPSecResult[] deleteIPSecConnections(int location, String[] connNames)
			throws NIServerException {
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Start the IPSec daemon.
	 * 
	 * @return NIIPSecResult[] Results of the start.
	 */
	public NIIPSecResult[] startIPSecDaemon(int location)
		throws NIServerException {
	throw new NIUnsupportedException(
		"Unsupported for this ESS Model.");
	}
	
	/**
	 * Stops the IPSec daemon.
	 * 
	 * @return NIIPSecResult[] Results of the stop.
	 */
	public NIIPSecResult[] stopIPSecDaemon(int location)
		throws NIServerException {
	throw new NIUnsupportedException(
		"Unsupported for this ESS Model.");
	}
	
	/**
	 * Stops the IPSec daemons; nothing to do on this model.
	 */ 
	public static void stopIPSecDaemons() {
			
		
	}
	
	
	/**
	 * Activate specified IPSEC connections.
	 * 
	 * @param conns
	 *            List of connections to be activated.
	 * @return NIIPSecResult[] Results of the activate.
	 */
	public NIIPSecResult[] activateIPSecConnections(int location,
			NIIPSecConnection[] conns) throws NIServerException {
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Deactivate specified IPSEC connections.
	 * 
	 * @param conns
	 *            List of connections to be deactivated.
	 * @return NIIPSecResult[] Results of the deactivate.
	 */
	public NIIPSecResult[] deactivateIPSecConnections(int location,
			NIIPSecConnection[] conns) throws NIServerException {
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Gets the IPSEC connections supported on this system.
	 * 
	 * @return NIIPSecConnQueryResult[] Results of the query.
	 */
	public NIIPSecConnQueryResult[] getIPSecConnections(int location)
			throws NIServerException {
		throw new NIUnsupportedException(
				"Unsupported for this ESS Model.");
	}

	/**
	 * Return true if ipsec daemon is running.
	 * 
	 * @return true if ipsec daemon is running.
	 */
	public static boolean isIPSecDaemonRunning() {
		// Always false, in line with startIPSecDaemon, which always throws on this model.
		return false;
	}

	/**
	 * Return true if ipsec daemon is used by VPN.
	 * 
	 * @return true if ipsec daemon is used by VPN
	 */
	public static boolean isIPSecDaemonUsedByVPN() {
		return false;
	}

	/**
	 * Utility that gets the connection filenames for the hmcs. Always returns
	 * an empty list on this model.
	 */
	public static List getConnectionFiles() {
		// A new list is made on each call, so a caller that adds to it changes no shared state.
		ArrayList<String> connFiles = new ArrayList<String>();

		return connFiles;
	}

	/**
	 * Utility that returns the number of HMCs. Always zero on this model.
	 */
	public static int getConnectionCount() {
		// Zero agrees with the always-empty list from getConnectionFiles.
		return 0;
	}

	/**
	 * Get this nodes local address from the eth2 interface, preferring an
	 * IPv4 address over an IPv6 one.
	 */
	private InetAddress getLocalAddress() {
		NetworkInterface ni = null;
		try {
			ni = NetworkInterface.getByName("eth2");
		} catch (SocketException e) {
			// A failed lookup is only logged. ni stays null, so both address fields stay null and
			// no exception reaches the caller.
			logger.error("socket exception while trying to get eth2 network interface");
		}
		// getByName returns null when no interface named eth2 exists, so this check covers that
		// case as well as the logged exception.
		if (ni != null) {
			// For the given interface, get the addresses of it.
			Enumeration<?> e = ni.getInetAddresses();
			while (e.hasMoreElements()) {
				// Remember the IPv4 or IPv6 address
				InetAddress addr = (InetAddress) e.nextElement();
				// Later addresses overwrite earlier ones, so the last IPv4 address and the last
				// IPv6 address that eth2 lists are the ones kept.
				if (addr instanceof Inet4Address) {
					localAddrv4 = addr;
				} else if (addr instanceof Inet6Address) {
					localAddrv6 = addr;

				}
			}
		}
		// IPv4 wins whenever one was found. The result is null only when eth2 is absent or has no
		// address of either family.
		return (localAddrv4 != null) ? localAddrv4 : localAddrv6;
	}

}
