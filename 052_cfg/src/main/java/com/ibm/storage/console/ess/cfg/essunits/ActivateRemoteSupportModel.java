package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.sm.remotevpn.ConnectionStatusResult;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClient;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.List;

/**
 * Page model for activating remote support. It holds the facility in context, its ESS ID, the left
 * and right node addresses, and the modem and VPN availability read from the remote client.
 */
public class ActivateRemoteSupportModel extends EssPageModel {
	// address of the left node of the Network Element
	InetAddress leftIP = null;
	// address of the right node of the Network Element
	InetAddress rightIP = null;
	// own instance of an RemoteCLient
	private IBMRemoteClient remoteClient;
	// online ESSID
	private NIESSID essID = null;
	// current Storage Facility
	private NIStorageFacility storageFacility = null;
	// current Storage Facility ID
	private NIStorageFacilityID storageFacilityID = null;
	//	flag for Modem
	private boolean modemAvailable =  false;
	// flag for VPN support
	private boolean vpnAvailable =  false;
	// VPN status
	private boolean vpnConnection; 

	/**
	 * @param domainManager 
	 */
	public ActivateRemoteSupportModel(EssDomainManager domainManager) {
		super(domainManager);

		LogUtilities.logExit(this, "ActivateRemoteSupportModel()", null);
	}

	/**
	 * Gets the initialization parameters for the ActivateRemoteSupportModel panel.
	 * 
	 * @return null
	 */
	public Hashtable getInitParams() {
		LogUtilities.logEntry(this, "getInitParams()", null);

		LogUtilities.logExit(this, "getInitParams()", null);

		// This model supplies no init parameters, so callers get null rather than an empty table.
		return null;
	}

	/**
	 * Stores the LeftIP address.
	 * 
	 * @param address address information of an NetworkElement
	 */
	public void setLeftIP(InetAddress address) {
		LogUtilities.logEntry(this, "setLeftIP( InetAddress address )", address + "");

		leftIP = address;

		LogUtilities.logExit(this, "setLeftIP( InetAddress address )", null);
	}

	/**
	 * Gets the LeftIP address.
	 * 
	 * @return InetAddress - the IP address for the left side
	 */
	public InetAddress getLeftIP() {
		LogUtilities.logEntry(this, "getLeftIP(  )", null);

		LogUtilities.logExit(this, "getLeftIP(  )", leftIP + "");

		return leftIP;
	}

	/**
	 * getRemoteClient() returns the current Instance of the RemoteClient
	 * @return RemoteClient to talk to, obtained from the factory on first use.
	 */
	public IBMRemoteClient getRemoteClient() {
		LogUtilities.logEntry(this, "getRemoteClient()", null);

		// The client comes from the factory only while the field is null, so after
		// releaseResources() the next call asks the factory again.
		if (null == remoteClient) {
			remoteClient = IBMRemoteClientFactory.getInstance();
		}

		LogUtilities.logExit(this, "getRemoteClient()", null);

		return remoteClient;
	}

	/**
	 * Stores the RightIP address.
	 * 
	 * @param address address information of an NetworkElement
	 */
	public void setRightIP(InetAddress address) {
		LogUtilities.logEntry(this, "setRightIP( InetAddress address )", address + "");

		rightIP = address;

		LogUtilities.logExit(this, "setRightIP( InetAddress address )", null);
	}

	/**
	 * Gets the RightIP address.
	 * 
	 * @return InetAddress - the IP address for the right side
	 */
	public InetAddress getRightIP() {
		LogUtilities.logEntry(this, "getRightIP(  )", null);

		LogUtilities.logExit(this, "getRightIP( )", rightIP + "");

		return rightIP;
	}

	/**
	 * Stores the NI storage facility object that is currently in context.
	 * 
	 * @param facility the storage facility
	 */
	public void setStorageFacility(NIStorageFacility facility) {
		LogUtilities.logEntry(this, "setStorageFacility( NIStorageFacility facility )", facility + "");

		storageFacility = facility;

		LogUtilities.logExit(this, "setStorageFacility( NIStorageFacility facility )", null);
	}

	/**
	 * Gets the NI storage facility object that is currently in context.
	 * 
	 * @return the storage facility
	 */
	public NIStorageFacility getStorageFacility() {
		LogUtilities.logEntry(this, "getStorageFacility(  )", null);

		LogUtilities.logExit(this, "getStorageFacility( )", storageFacility + "");

		return storageFacility;
	}

	/**
	 * disconnectRemoteClient disconnects this connection to the RemoteClient.
	 * @throws ConsoleException 
	 */
	public void disconnectRemoteClient() throws ConsoleException {

		LogUtilities.logEntry(this, "disconnectRemoteClient()", null);

		try {
			LogUtilities.log(this, "disconnectRemoteClient()", "call getRemoteClient(  ).disconnect(  )");
			getRemoteClient().disconnect();
			LogUtilities.log(this, "disconnectRemoteClient()", "return from getRemoteClient(  ).disconnect(  )");
		} catch (IBMRemoteException e) {
			// A failed disconnect is reported with the same key, IRC0100E, that populate() uses
			// for a failed status query.
			LogUtilities.throwError(this, "disconnectRemoteClient()-cancel test", new ConsoleException(CfgMessageConstants.IRC0100E, e));
		}

		LogUtilities.logExit(this, "disconnectRemoteClient()", null);
	}

	/**
	 * Populate the model.
	 * 
	 * <ul>
	 * <li>Get the online ESSID, its LeftIP and its RightIP.
	 * <li>Get the remoteSupportConnectionStatus to RemoteClient.
	 * </ul>
	 * 
	 * @param initParams a Hashtable from which the storage facility ID is taken
	 * @throws ConsoleException if there are problems populating the model
	 */
	public void populate(Hashtable initParams) throws ConsoleException {
		LogUtilities.logEntry(this, "populate()", null);

		// the storage Facility ID is retrieved from the initParams Hashtable
		setStorageFacilityID(EssUnitsUtils.getSFID(initParams));
		LogUtilities.log(this, "populate", "storage Facility ID = " + storageFacilityID);

		// Without a facility ID nothing else is read. The facility, ESS ID, addresses and modem
		// and VPN flags keep whatever values they had before.
		if (storageFacilityID == null) {
			LogUtilities.log(this, "populate(hashtable)", ":Error! Cannot find storage facility in online domain services");
			return;
		} else {
			LogUtilities.log(this, "populate()", "stored facility id=" + storageFacilityID + ", ess id=" + storageFacilityID.getESS());
			// the model keeps a reference to the current SF
			setStorageFacility(EssUnitsUtils.findSFForSFID(getEssDomainManager(), storageFacilityID));

			//
			// get the EssID first, then the Network Elements.
			//
			NIESSDomainElement domainElement = null;
			// If no domain element is found, the ESS ID and addresses are left as they were, but
			// the connection status below is still queried.
			domainElement = EssUnitsUtils.findNIEssDomainElement(getEssDomainManager(), storageFacilityID);

			// validate
			if (domainElement != null) {
				setEssID(domainElement.getESS()); // online ESSID
				setLeftIP(domainElement.getLeftNode()); //LeftIP
				setRightIP(domainElement.getRightNode()); // RightIP

				//
				// To setLeftIP()/setRightIP, try another way from PhysicalConfigurationService.
				//
				if (null == getLeftIP() || null == getRightIP()) {

					// The physical configuration service is consulted only when the domain element
					// left a node address null. An address the domain element supplied is never
					// overwritten here.
					NIServices niServ = getEssDomainManager().getNIServices(getStorageFacilityID());
					if (null != niServ) {
						NIPhysicalConfigurationService ps = niServ.getPhysicalConfigurationService();
						if (null != ps) {
							LogUtilities.log(this, "populate()", "call PS.getNetworkPorts()");

							NIConfigQueryResult query = null;
							try {
								query = ps.getNetworkPorts(getEssID());
							} catch (NIServerException e) {
								// A server error is only logged. The query stays null, the port
								// lookup is skipped, and population goes on to the connection
								// status query.
								LogUtilities.logError(this, "populate()", "This error was only logged", EssUtilities.createConsoleExceptionfromNIServerException(e));
							}
							LogUtilities.log(this, "populate()", null == query ? "query failed" : query.isSuccessful() ? "query success" : "query failed code:" + query.getCode());

							// NiQueryResult
							if (null != query && query.isSuccessful()) {
								List networkports = query.getResourceList();
								NINetworkPort controlercard = null;
								
								// Only a result with exactly two ports is used. Any other count
								// leaves the missing addresses as they were.
								if (null != networkports && networkports.size() == 2) {
									LogUtilities.log(this, "populate()", "network ports size:" + networkports.size());
									for (int cnt = 0; cnt < networkports.size(); cnt++) {
										controlercard = (NINetworkPort) networkports.get(cnt);
										// the enclosure number is taken from bits 8-12 of the interface identifier
										int enclosure = ((NIIOPortID) controlercard.getID()).getInterfaceIdentifier() >> 8 & 0x1F;
										// Ports in enclosures other than 0 and 1 are ignored. The
										// first port found for a side wins, because each setter
										// runs only while that side is still null.
										if (0 == enclosure && null == getLeftIP()) {
											setLeftIP(controlercard.getIPAddress());
										}
										if (1 == enclosure && null == getRightIP()) {
											setRightIP(controlercard.getIPAddress());
										}
									}
									
								}
							}
							// end NiQueryResult
						}
					}
				}

			} else {
				LogUtilities.log(this, "populate()", "ERROR ! Null domainElement !");
			}

			// query the remote support connection status
			try {
				LogUtilities.log(this, "populate()", "call getRemoteClient(  ).getRemoteSupportConnectionStatus(  )");
				ConnectionStatusResult result = getRemoteClient().getRemoteSupportConnectionStatus();
				LogUtilities.log(this, "populate()", "return from getRemoteClient(  ).getRemoteSupportConnectionStatus(  ):" + result);

				setModemAvailable(result.isModemAvailable());
				setVpnAvailable(result.isVpnAvailable());

			} catch (IBMRemoteException e) {
				// A failed status query leaves modemAvailable and vpnAvailable unchanged and is
				// reported as a ConsoleException with IRC0100E.
				LogUtilities.throwError(this, "populate()", new ConsoleException(CfgMessageConstants.IRC0100E, e));
			}
		}

		LogUtilities.log(this, "populate", "ESSID = " + essID);

		LogUtilities.logExit(this, "populate()", null);
	}

	/**
	 * Releases all resources held by the Model.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);

		// Only references are cleared here. modemAvailable, vpnAvailable and vpnConnection keep
		// their values.
		leftIP = null;
		rightIP = null;

		remoteClient = null;
		essID = null;
		storageFacility = null;
		storageFacilityID = null;

		LogUtilities.logExit(this, "releaseResources()", null);
	}

	/**
	 * Store the essID
	 * @param niessid 
	 */
	protected void setEssID(NIESSID niessid) {
		LogUtilities.logEntry(this, "setEssID( NIESSID niessid )", essID + "");

		essID = niessid;

		LogUtilities.logExit(this, "setEssID( NIESSID niessid )", null);
	}

	/**
	 * Get the essID
	 * @return NIESSID of essID
	 */
	protected NIESSID getEssID() {
		LogUtilities.logEntry(this, "getEssID(  )", null);

		LogUtilities.logExit(this, "getEssID(  )", essID + "");

		return essID;
	}

	/**
	 * Store modemAvailable
	 * @param b
	 */
	protected void setModemAvailable(boolean b) {
		LogUtilities.logEntry(this, "setModemAvailable()", "" + b);
		modemAvailable =b;
		LogUtilities.logExit(this, "setModemAvailable()", "" + modemAvailable);
	}

	/**
	 * Get modemAvailable
	 * @return boolean of modemAvailable
	 */
	protected boolean isModemAvailable() {
		LogUtilities.logEntry(this, "isModemAvailable()", null);
		LogUtilities.logExit(this, "isModemAvailable()", "" + modemAvailable);
		return modemAvailable;
	}

	/**
	 * Store the NIStorageFacilityID
	 * @param facilityID 
	 */
	protected void setStorageFacilityID(NIStorageFacilityID facilityID) {
		LogUtilities.logEntry(this, "setStorageFacilityID( NIStorageFacilityID facilityID )", facilityID + "");

		storageFacilityID = facilityID;

		LogUtilities.logExit(this, "setStorageFacilityID( NIStorageFacilityID facilityID )", null);
	}

	/**
	 * Get the NIStoragefacilityID
	 * @return NIStorageFacilityID
	 */
	protected NIStorageFacilityID getStorageFacilityID() {
		LogUtilities.logEntry(this, "getStorageFacilityID()", null);
		LogUtilities.logExit(this, "getStorageFacilityID()", storageFacilityID + "");

		return storageFacilityID;
	}

	/**
	 * Store vpnAvailable
	 * @param b
	 */
	protected void setVpnAvailable(boolean b) {
		LogUtilities.logEntry(this, "setVpnAvailable()", "" + b);
		vpnAvailable =b;
		LogUtilities.logExit(this, "setVpnAvailable()", "" + vpnAvailable);
	}

	/**
	 * Store vpnConnection
	 * @param b
	 */
	public void setVPNconnection(boolean b) {
		LogUtilities.logEntry(this, "setVPNconnection()", "" + b);
		vpnConnection =b;
	}

	/**
	 * Get vpnAvailable
	 * @return boolean of vpnAvailable
	 */
	protected boolean isVpnAvailable() {
		LogUtilities.logEntry(this, "isVpnAvailable()", null);
		LogUtilities.logExit(this, "isVpnAvailable()", "" + vpnAvailable);
		return vpnAvailable;
	}
}
