package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.dm.MDMConfiguration;
import com.ibm.storage.mdm.console.dm.MdmCoserverAddress;
import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.ESSDevice;
import com.ibm.storage.mdm.console.pm.PMConsoleException;
import com.ibm.storage.mdm.console.pm.PMLogger;
import com.ibm.storage.mdm.console.pm.PMPkg;
import com.ibm.storage.mdm.console.pm.PMUtilities;
import com.ibm.storage.mdm.pm.client.AdvisorProxy;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.client.WorkloadProfileProxy;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.LssCapExhaustedException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.SizeException;
import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

/**
 * Contains the configuration information for the Storage Advisor. Sets up and stores the advisor connection to 
 * the MDM server and the configuration information to connect to the server.
 */
public class AdvisorConfiguration extends PMLogger {
	
	public static class VolumeIDComparator
		implements Comparator {
		/**
		 * Orders ids by the text after the last ':' read as a hexadecimal int, so "a:1A" (26)
		 * sorts after "a:9" (9). An id without ':' is parsed whole. A suffix that is not hex, or
		 * is above 7FFFFFFF, throws NumberFormatException. If either argument is not a String, the
		 * two compare as equal.
		 */
		public int compare(Object arg0, Object arg1) {
			if(arg0 instanceof String && arg1 instanceof String) {
				String s1 = (String) arg0;
				String s2 = (String) arg1;
				s1 = s1.substring(s1.lastIndexOf(":")+1);
				s2 = s2.substring(s2.lastIndexOf(":")+1);
				int i1 = Integer.valueOf(s1, 16).intValue();
				int i2 = Integer.valueOf(s2, 16).intValue();
				if (i1 < i2) {
					return -1;
				} else if (i1 == i2) {
					return 0;
				} else {
					return 1;
				}
			} else {
				return 0;
			}
		}
	}
	
	public static class LocationComparator
	implements Comparator {
		/**
		 * Natural String order. If either argument is not a String, the two compare as equal.
		 */
		public int compare(Object arg0, Object arg1) {
			if(arg0 instanceof String && arg1 instanceof String) {			
				return ((String)arg0).compareTo((String)arg1);
			} else {
				return 0;
			}
		}
	};
	
	/**
	 * Minimum volume size used in size calculations.
	 */
	public static double VOL_SIZE_MIN = 0.1;
	
	/**
	 * Strings looked for in the package name of a root exception to decide whether it is an application exception.
	 */
	public static String[] APPLICATION_EXCEPTIONS = {
			"com.ibm.storage.mdm",
			"java.rmi.RemoteException"
	};
	
	/**
	 * Error key used when a root cause comes from outside the packages in APPLICATION_EXCEPTIONS.
	 */
	public static final String ADVISOR_WASERROR = "ADVISOR_WASERROR";

	private static PMPkg m_pkg = new PMPkg();
	
	/**
	 * Returns the PMPkg instance for this server.
	 * @return
	 */
	public static PMPkg getPackage(){
		return m_pkg;
	}
	
	/**
	 * Returns a comparator class capable of comparing two volume ids.
	 * 
	 * @return
	 */
	public static VolumeIDComparator getVolumeIDComparator() {
		return new VolumeIDComparator();
	}
	
	/**
	 * Returns a comparator class capable of comparing two table locations.
	 * 
	 * @return
	 */
	public static LocationComparator getLocationComparator() {
		return new LocationComparator();
	}
	
	
	/**
	 * Initializes the Advisor configuration. Initializes the current services and property settings for the 
	 * Advisor server.
	 * @return
	 * @throws PMConsoleException
	 */
	public static AdvisorConfiguration initializationConfiguration() throws PMConsoleException {
		// Always builds a new instance and replaces the shared one, even if one already exists.
		m_config = new AdvisorConfiguration();
		return m_config;

	}
	
	/**
	 * Sets the password for the Advisor.
	 * @param password
	 */
	public void setPassword(String password) {
		m_pass = password;
	}
	
	/**
	 * Sets the username for the Advisor.
	 * @param user
	 */
	public void setUser(String user) {
		m_user = user;
	}
	
	/**
	 * Returns a newly initialized Advisor service for the advisor configuration.
	 * @return
	 * @throws PMConsoleException (ADVISOR_ADVISORSERVICE_INIT)
	 */
	public AdvisorService getNewAdvisorService() throws PMConsoleException {
		return getNewService();
	}
	
	/**
	 * Retrieves the volume data of the given devices and adds the volumes to the matching AdvisorESS devices.
	 * @throws PMConsoleException (ADVISOR_ADVISORSERVICE_INIT, ADVISOR_VOLS)
	 */
	public void setVolumes(Device[] devices) throws PMConsoleException {
		String methodName = "setVolumes( Device[] )";
		Enter(methodName);
		AdvisorConfiguration configuration = AdvisorConfiguration.getConfiguration();
		AdvisorService service = configuration.getNewAdvisorService();
		ArrayList list = new ArrayList();
		Hashtable hash = new Hashtable();
		Hashtable deviceHash = new Hashtable();
		for(int i=0;i<devices.length;i++) {
			// Devices that are not AdvisorESS are skipped and receive no volumes.
			if(devices[i] instanceof AdvisorESS) {
				list.add(((AdvisorESS)devices[i]).getDeviceID());
				hash.put(((AdvisorESS)devices[i]).getDeviceID(),new ArrayList());
				deviceHash.put(devices[i].getDeviceID(),devices[i]);
			}
		}
		try {
			// Retrieval uses the service of the shared configuration, not this instance.
			Collection collection;
			try {
				collection = service.retrieveVolumeData(list);
			} catch (Exception e) {
				try {
					Advisor.close(service);
				} catch(PMConsoleException ce) {
					D(methodName, ce);
				}
				throw e;
			}
			try {
				// The session is closed before the nodes are processed. A failure with key
				// ADVISOR_CLOSE is only logged; any other key is rethrown unchanged by the outer
				// catch.
				Advisor.close(service);
			} catch(PMConsoleException e){
				D(methodName,e);
				if(!e.getErrorKey().equals("ADVISOR_CLOSE")) {
					throw e;
				}
				D(methodName, "Error closing advisor session.");
			}
			Object[] objects = collection.toArray();
			for(int i=0;i<objects.length;i++) {
				AdvisorNodeEss node = (AdvisorNodeEss) objects[i];
				// Nodes are matched to devices by their id at index 1. A node whose id matches
				// none of the given AdvisorESS devices ends in the generic catch and surfaces as
				// ADVISOR_VOLS.
				String id = node.getId((short) 1);
				AdvisorESS dev = (AdvisorESS)deviceHash.get(id);
				UIVolume vol = new UIVolume(dev,node);
				dev.addVolume(vol);
			}
		} catch(PMConsoleException e) {
			D(methodName,e);
			throw e;
		} catch (Exception e) {
			D(methodName,e);
			throw new PMConsoleException("ADVISOR_VOLS");
		}
		Exit(methodName);		
	}
	
	/**
	 * Returns the current instance of the WorkloadProfileService.
	 * @return
	 */
	public WorkloadProfileService getWorkloadService() {
		return m_workloadService;
	}
	
	/**
	 * Returns an instance of the AdvisorConfiguration class.
	 * @return
	 * @throws PMConsoleException
	 */
	public static AdvisorConfiguration getConfiguration() throws PMConsoleException {
		// Lazy and unsynchronized. If construction throws, m_config stays null and the next call
		// tries again.
		if(m_config == null) {
			m_config = new AdvisorConfiguration();
		}
		return m_config;
	}
	
	/**
	 * Convert from GigaBytes to MegaBytes
	 * @param numInGB
	 * @return
	 */
	public static long convertGBtoMB (double numInGB){
		Double d = new Double(numInGB);
		// Uses a factor of 1000, the same one processSizeException divides by through 0.001. The
		// cast truncates toward zero, so 1.2345 GB gives 1234 MB.
		long value = (long)(d.doubleValue() * 1000.0);
		return value;
	}
	
	/**
	 * Convert MegaBytes to GigaBytes
	 * @param numInMB
	 * @return
	 */
	public static double convertMBtoGB (long numInMB){
		Double d = new Double(numInMB);
		// Truncates to one decimal place of GB rather than rounding: 1234 MB gives 12.34, floored
		// to 12, then 1.2. Floor goes toward negative infinity, so -1234 gives -1.3.
		double v = d.doubleValue()/100.0;
		v = Math.floor(v);
		v = v/10.0;
		DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		v = Double.parseDouble(df.format(v));
		return v;
	}
	
	/**
	 * Converts an exception thrown while communicating with the advisor server into a PMConsoleException
	 * that can be shown to the user.
	 * @param rootCause The exception thrown while attempting communication with the server.
	 * @param nonAppline The exception to throw when the root cause is an application exception.
	 * @throws PMConsoleException (SERVER_ERR, AdvisorConfiguration.ADVISOR_WASERROR)
	 */
	public static void processException(Exception rootCause,PMConsoleException nonAppline) throws PMConsoleException {
		String methodName="processException( Exception, PMConsoleException )";
		PMLogger.Enter(AdvisorConfiguration.class, methodName);
		
		// Nothing to process when either exception is null; only logs.
		if(rootCause==null || nonAppline==null) {
			PMLogger.D(AdvisorConfiguration.class, methodName, "all exceptions are null");
			PMLogger.Exit(AdvisorConfiguration.class, methodName);
			return;
		}
		
		// Branch order matters. A PMConsoleException is rethrown unchanged, and the specific
		// server exception types are mapped before the package-name test in the final branch.
		if(rootCause instanceof PMConsoleException){
			throw (PMConsoleException)rootCause;
		} else if (rootCause instanceof HostAssignmentException){
			HostAssignmentException hae = (HostAssignmentException)rootCause;
			PMPkg pkg = new PMPkg();
			Locale loc = Locale.getDefault();
			StringBuffer hostMsgs = new StringBuffer();
			NumberFormat nf = PMUtilities.getNumberFormatter();
			// Adds one localized paragraph per port, so all ports appear together in a single
			// INSUFFICIENT_LUN_ADDRESSES insert.
			for(int i = 0; i < hae.getNumberOfPorts(); i++){
				hostMsgs.append("\n\n");
				String essId = "";
				// A missing ESS id must not abort the message. It is logged and the insert stays
				// empty.
				try{
					essId = hae.getEssId(i);
				} catch(NullPointerException npe){
					PMLogger.D(AdvisorConfiguration.class, methodName,"essId in HostAssignmentException at index " + i + " threw a null pointer");
					PMLogger.D(AdvisorConfiguration.class, methodName, npe);
				}
				String avail = nf.format(new Double(hae.getAvailSpace(i)));
				Object[] args = {hae.getPortId(i),
								 new Integer(hae.getLunAddresses(i)),
								 avail,
								 essId};
				String hostMsg = pkg.getString(loc, "ADVISOR_INSUFFICIENT_ESS_SPACE", args);
				hostMsgs.append(hostMsg);
			}
			PMConsoleException ce = new PMConsoleException("INSUFFICIENT_LUN_ADDRESSES");
			String[] ins = {hostMsgs.toString()};
			ce.setInserts(ins);
			throw ce;
		} else if(rootCause instanceof SQLException || rootCause instanceof RemoteException){
			throw new PMConsoleException("SERVER_ERR");
		} else if(rootCause instanceof DeviceCfgDataException) {
			DeviceCfgDataException de = (DeviceCfgDataException) rootCause;
			PMPkg pkg = new PMPkg();
			int errorType = de.getErrorType();
			String uiType = "";
			// Error types 1 to 4 map to localized category names. Any other value is shown as
			// UNKNOWN.
			switch(errorType) {
			case 1:
				uiType = pkg.getString("NETWORK");
				break;
			case 2:
				uiType = pkg.getString("CONNECTION");
				break;
			case 3:
				uiType = pkg.getString("COMMUNICATION");
				break;
			case 4:
				uiType = pkg.getString("DEVICE");
				break;
			default:
				uiType = pkg.getString("UNKNOWN");
				break;
			}
			String id = "";
			if (de.getDeviceId() == null) {
				PMLogger.D(AdvisorConfiguration.class, methodName, "device id is unexpectedly null");
			} else {
				id = de.getDeviceId();
			}
			PMConsoleException ce = new PMConsoleException("DEVICE_CONFIG",id,uiType);
			throw ce;
		} else if(rootCause instanceof AccessDeniedException) {
			AccessDeniedException ade = (AccessDeniedException) rootCause;
			PMPkg pkg = new PMPkg();
			StringBuffer namesAndPWs = new StringBuffer("");
			for(int i=0;i<ade.getNumberOfErrors();i++) {
				namesAndPWs.append("\n");
				Object[] args = new Object[2];
				args[0] = ade.getEssId(i);
				args[1] = ade.getUsername(i);
				String combo = pkg.getString(Locale.getDefault(),"ESS_ID_PW",args);
				namesAndPWs.append(combo);
			}
			PMConsoleException ce = new PMConsoleException("ACCESS_DENIED",namesAndPWs.toString());
			throw ce;
		}  else { //other exception
			// Matches by substring of the root cause's package name. Causes outside the listed
			// packages become ADVISOR_WASERROR, and matching ones rethrow nonAppline.
			String rootName = rootCause.getClass().getPackage().getName();
			boolean found = false;
			for(int i=0;i<APPLICATION_EXCEPTIONS.length;i++) {
				String pkg = APPLICATION_EXCEPTIONS[i];
				if(rootName.indexOf(pkg)>=0) {
					found = true;
				}
			}
			if(!found) throw new PMConsoleException(ADVISOR_WASERROR);
			if(nonAppline!=null) throw nonAppline;
			throw new PMConsoleException("COMMON_INTERNAL_ERROR");
		}
	}
	
	/**
	 * Executes the appropriate actions for each type of SizeException.
	 * @param se The size exception thrown.
	 * @param tot The total amount of available storage.
	 * @throws PMConsoleException Appropriate to the exception
	 */
	public static void processSizeException( SizeException se, double tot) throws PMConsoleException {
		String methodName = "processSizeException( SizeException, double )";
		PMLogger.Enter(AdvisorConfiguration.class, methodName);
		NumberFormat nf = PMUtilities.getNumberFormatter();
		PMConsoleException pce = null;
		String[] inserts = new String[2];
		// The recommended size is scaled by 0.001 to match the unit of tot, the inverse of
		// convertGBtoMB. With a recommendation of 30000 and tot of 100, rec is 30.0 and
		// volQuantity is about 3.33.
		double mult = 0.001;
		double rec = se.getRecommendedSize() * mult;
		double volQuantity = tot/rec;
		inserts[0] = nf.format(new Double(rec));
		inserts[1] = "";
		if(se instanceof MinSizeTooLargeException){
			// A minimum that is too large is reported with the count rounded up: 3.33 gives 4.
			long adjusted = (long)Math.ceil(volQuantity);
			inserts[1] = nf.format(new Long(adjusted));
			pce = new PMConsoleException("MIN_TOO_LARGE");
		} else if (se instanceof MaxSizeTooSmallException) {
			// A maximum that is too small is reported with the count rounded down: 3.33 gives 3.
			long adjusted = (long)Math.floor(volQuantity);
			inserts[1] = nf.format(new Long(adjusted));
			// LssCapExhaustedException is tested only inside the MaxSizeTooSmallException branch
			// and takes its own key before the plain MAX_TOO_SMALL one.
			if (se instanceof LssCapExhaustedException) {
				pce = new PMConsoleException("LSS_CAP_EXHAUSTED");
			} else {
				pce = new PMConsoleException("MAX_TOO_SMALL");
			}
		} else {
			PMLogger.D(AdvisorConfiguration.class, methodName,"SizeException was not an instance  of MinSizeTooLargeException or MaxSizeTooSmallException.  This should never happen.");
			PMLogger.D(AdvisorConfiguration.class, methodName, se);
		}
		pce.setInserts(inserts);
		PMLogger.Exit(AdvisorConfiguration.class, methodName);
		throw pce;
	}
	
	
	/**
	 * Returns whether the Advisor can run. Always true.
	 * @return
	 */
	public static boolean runServer() {
		return true;
	}
	
	/**
	 * Returns a collection of DevCredData objects representing each credential 
	 * remaining in the database.
	 * @return Collection of all current credentials
	 * @throws PMConsoleException if the credential retrieval fails
	 */
	public Collection getCurrentDeviceCredentials() throws PMConsoleException {
		String methodName = "getCurrentDeviceCredentials( )";
		Enter(methodName);
		// Any service failure becomes ADVISOR_CRED_ALL. The result may still be null, which
		// getDevices handles.
		Collection credentials = null;		
		try {
			credentials = getDevicesService().getAllCredentials();
		} catch (Exception e) { 
			D(methodName, e);
			throw new PMConsoleException("ADVISOR_CRED_ALL");
		}
		Exit(methodName);
		return credentials;
	}
	
	public ArrayList getCurrentProfiles(){
		ArrayList l = new ArrayList();
		// Always returns a new list, so callers can change it without touching m_profiles. A null
		// or empty array gives an empty list.
		if(m_profiles==null || m_profiles.length<1) return l;
		l.addAll(Arrays.asList(m_profiles));
		return l;
	}

	/**
	 * Returns the SOAP URL of the MDM coserver.
	 * @return URL
	 * @throws PMConsoleException (ADVISOR_DMPROXY_INIT)
	 */
	public URL getDMSOAPURL() throws PMConsoleException {
		String methodName = "getDMSOAPURL( )";
		Enter(methodName);
		// The URL is cached after the first success. This early return skips the Exit log.
		if (m_soapURL != null) {
			return m_soapURL;
		}
		try {
			m_coServer = new MdmCoserverAddress(getServiceNode());
			if (m_coServer != null) {
				m_soapURL = m_coServer.getCoserverSOAPURL();
				D(methodName, "SOAP URL: " + m_soapURL.toString());
			}

		} catch (ConsoleException e) {
			D(methodName, e);
			throw new PMConsoleException("ADVISOR_DMPROXY_INIT");
		}
		Exit(methodName);
		return m_soapURL;
	}
	
	
	/**
	 * Sets the devices of this configuration.
	 * @param devices The devices to use
	 */
	public void setDevices(Device[] devices){
		m_devices = devices;
	}
	
	/**
	 * Returns the devices of this configuration as AdvisorESS objects, together with their validated credentials.
	 * @throws PMConsoleException (ADVISOR_CRED_ALL)
	 */
	public AdvisorESS[] getDevices() throws PMConsoleException {
		String methodName = "getDevices(  )";
		Enter(methodName);
		
		// Initializes the final array of the ESS list which will be returned
		ArrayList devices = new ArrayList();
		
		// Collection of DevCredData objects obtained from querying the credential manager
		Collection collection = getCurrentDeviceCredentials();
		
		// List of all device ids indicating which devices currently exist
		ArrayList list = new ArrayList();
		// m_devices must have been set through setDevices first, or this throws
		// NullPointerException.
		for(int i=0;i<m_devices.length;i++){
			list.add(m_devices[i].getDeviceID());
		}
		
		// Stores a device credential keyed by device id
		Hashtable serverDevices = new Hashtable();
		
		// List of device ids for devices whose credentials currently exist
		ArrayList validationList = new ArrayList();
		DevCredData data;
		
		// Populate the device credential hash and the list of device ids
		if(collection!=null) {
			Iterator iterator = collection.iterator();
			while(iterator.hasNext()){
				data = (DevCredData)iterator.next();
				validationList.add(data.getDeviceId());
				serverDevices.put(data.getDeviceId(),data);
			}
		}
		
		// Validate existing credentials to see which are still good
		if(validationList.size()>0){
			// A failed validation is only logged, and the stored, unvalidated credentials are then
			// used for every device.
			try{
				DevCredData[] datas = getDevicesService().validateCredentials((String[])validationList.toArray(new String[0]));
				for(int i=0;i<datas.length;i++){
					String key = datas[i].getDeviceId();
					// A validated credential replaces a stored one only for an id already in the
					// map. Ids returned that were never stored are ignored.
					if(serverDevices.containsKey(key)){
						serverDevices.remove(key);
						serverDevices.put(key,datas[i]);
					}
				}
			} catch (Exception e) {
				D(methodName, "Error attempting to validate the existing credentials. Will attempt to recreate the credential.");
				D(methodName, e);
			}
		}
		
		// Iterate through the credentials on the server and on DM to create ui ESS objects
		data = null;
		// Stays true only if every device has a credential whose primary status is 1. An empty
		// device list leaves it true.
		m_bypassAuthentication = true;
		for(int i=0;i<m_devices.length;i++){
			if((data = (DevCredData) serverDevices.get(m_devices[i].getDeviceID()))!=null){
				devices.add(new AdvisorESS(m_devices[i], data));
				if(m_bypassAuthentication){
					if(data.getPrimaryStatus()!=1){
						m_bypassAuthentication = false;
					}
				}
				
			} else {
				// A device without a credential is still returned, just without credential data.
				devices.add(new AdvisorESS(m_devices[i]));
				m_bypassAuthentication = false;
			}
		}
		Exit(methodName);
		return (AdvisorESS[])devices.toArray(new AdvisorESS[0]);
	}

	
	/**
	 * Returns the devices of this configuration as ESSDevice objects, refreshed with their validated credentials.
	 * @throws PMConsoleException (ADVISOR_CRED_ALL)
	 */
	public ESSDevice[] getDevicesForCollection() throws PMConsoleException {
		String methodName = "getDevicesForCollection(  )";
		Enter(methodName);
		
		// Initializes the final array of the ESS list which will be returned
		ArrayList devices = new ArrayList();
		
		// Collection of DevCredData objects obtained from querying the credential manager
		Collection collection = getCurrentDeviceCredentials();
		
		// List of all device ids indicating which devices currently exist
		ArrayList list = new ArrayList();
		for(int i=0;i<m_devices.length;i++){
			list.add(m_devices[i].getDeviceID());
		}
		
		// Stores a device credential keyed by device id
		Hashtable serverDevices = new Hashtable();
		
		// List of device ids for devices whose credentials currently exist
		ArrayList validationList = new ArrayList();
		DevCredData data;
		
		// Populate the device credential hash and the list of device ids
		if(collection!=null) {
			Iterator iterator = collection.iterator();
			while(iterator.hasNext()){
				data = (DevCredData)iterator.next();
				validationList.add(data.getDeviceId());
				serverDevices.put(data.getDeviceId(),data);
			}
		}
		
		// Validate existing credentials to see which are still good
		if(validationList.size()>0){
			try{
				DevCredData[] datas = getDevicesService().validateCredentials((String[])validationList.toArray(new String[0]));
				for(int i=0;i<datas.length;i++){
					String key = datas[i].getDeviceId();
					if(serverDevices.containsKey(key)){
						serverDevices.remove(key);
						serverDevices.put(key,datas[i]);
					}
				}
			} catch (Exception e) {
				D(methodName, "Error attempting to validate the existing credentials. Will attempt to recreate the credential.");
				D(methodName, e);
			}
		}
		
		// Iterate through the credentials on the server and on DM to create ui ESS objects
		data = null;
		m_bypassAuthentication = true;
		for(int i=0;i<m_devices.length;i++){
			// Every device must be an ESSDevice, or the cast throws ClassCastException. The
			// returned elements are the same objects, updated in place.
			ESSDevice crntDevice = (ESSDevice) m_devices[i];
			// Credentials are looked up by the authentication id here, not by getDeviceID as in
			// getDevices.
			if((data = (DevCredData) serverDevices.get(crntDevice.getDeviceIDForAuthentification()))!=null){
				crntDevice.refreshCredData(data);
				devices.add(crntDevice);
				if(m_bypassAuthentication){
					if(data.getPrimaryStatus()!=1){
						m_bypassAuthentication = false;
					}
				}
				
			} else {
				devices.add(crntDevice);
				m_bypassAuthentication = false;
			}
		}
		Exit(methodName);
		return (ESSDevice[])devices.toArray(new ESSDevice[0]);
	}
	
	/**
	 * Returns the current instance of the DevCredService.
	 * @return
	 */
	public DevCredService getDevicesService() {
		return m_devCredService;
	}
	
	
	/**
	 * Returns true if only authenticated Devices are in this configuration
	 * @return
	 */
	public boolean bypassAuthentication(){
		return m_bypassAuthentication;
	}
	
	
	/**
	 * Sets the current workload profiles in the configuration object.
	 * @param profiles The workload profiles
	 */
	public void setCurrentProfiles(WorkloadProfile[] profiles){
		m_profiles = profiles;
	}
	
	
	/**
	 * Deletes all device credentials from the DevCredProxy server.
	 */
	public void deleteCredential() {
		String methodName = "deleteCredential(  )";
		Enter(methodName);
		DevCredService service = getDevicesService();
		try {
			// Deletes every stored credential. Any failure is only logged, and deletion stops at
			// that point, leaving the remaining credentials in place.
			Iterator itr  = service.getAllCredentials().iterator();
			while(itr.hasNext()) {
				D(methodName, "REMOVE ME ... DELETE CREDENTIAL");
				DevCredData data = (DevCredData) itr.next();
				service.deleteCredentials(data.getDeviceId());
			}
		} catch (Exception e) {
			D(methodName, e);
		}
		Exit(methodName);
	}
	
	/**
	 * Does nothing.
	 * @throws PMConsoleException
	 */
	public void validateDevices() throws PMConsoleException {
	}

	/**************************************************************************
	 * PRIVATE METHODS
	 *************************************************************************/
	
	/**
	 * Sets the Data Migrator properties for the advisor service.
	 * @throws PMConsoleException (ERROR_PROPERTIES)
	 */
	private void setDMProperties() throws PMConsoleException {
		String methodName = "setDMProperties(  )";
		Enter(methodName);
		try {
			m_user = MDMConfiguration.getProperty("MDM.SuperUserID");
			m_pass = MDMConfiguration.getProperty("MDM.SuperUserPassword");
			m_host = MDMConfiguration.getProperty("MDM.PM.SOAPAccessPoint");
			m_SOAPPort=MDMConfiguration.getProperty("MDM.HTTPSPort");
		} catch (ConsoleException e) {
			D(methodName, e);
			throw new PMConsoleException(e);
		}
		Exit(methodName);
	}
	
	/**
	 * Returns a newly initialized AdvisorService.
	 * 
	 * @return AdvisorService
	 * @throws PMConsoleException (ADVISOR_ADVISORSERVICE_INIT)
	 */
	private AdvisorService getNewService() throws PMConsoleException {
		String methodName = "getNewService(  )";
		Enter(methodName);
		try {
			// Each call replaces m_advisorService with a new instance. The caller is responsible
			// for closing it, as setVolumes does.
			m_advisorService = AdvisorProxy.getInstance(m_user, m_pass);// must be set properties
		} catch (Exception e1) {
			D(methodName, e1);
			throw new PMConsoleException("ADVISOR_ADVISORSERVICE_INIT");
		}
		Exit(methodName);
		return m_advisorService;
	}
	
	/**
	 * Sets up the Storage Advisor properties.
	 * @throws PMConsoleException (ERROR_PROPERTIES)
	 */
	private void setProperties() throws PMConsoleException {
		String methodName = "setProperties(  )";
		Enter(methodName);
		try {
			// Must run first: it loads m_host as a full URL, which is then cut down to its host
			// name.
			setDMProperties();
			URL url;
			try {
				url = new URL(m_host);
				m_host = url.getHost();
			} catch (MalformedURLException e1) {
				D(methodName, e1);
				throw new ConsoleException("ERROR_PROPERTIES", "MDM.PM.SOAPAccessPoint");
			}
			// Parsed as an int for m_port, but only the string m_SOAPPort is passed to the
			// proxies. A non-numeric value throws an unchecked NumberFormatException that is not
			// converted.
			m_port = Integer.parseInt(MDMConfiguration.getProperty("MDM.HTTPSPort"));
		} catch (ConsoleException e) {
			D(methodName, e);
			throw new PMConsoleException(e);
		}
		String[][] props = {
				{"com.ibm.storage.mdm.pm.AppServerAddr", m_host},
				{"com.ibm.storage.mdm.pm.AppServerUname", m_user},
				{"com.ibm.storage.mdm.pm.AppServerPwd", m_pass},
				{"com.ibm.storage.mdm.pm.AppServerSoapPort", m_SOAPPort},
				{"com.ibm.storage.mdm.pm.AppServerSoapProto", "https"},
		};
		// The same settings go to all three proxies and must be set before init asks them for
		// instances.
		for(int i=0;i<props.length;i++){
			AdvisorProxy.setProperty(props[i][0], props[i][1]);
			DevCredProxy.setProperty(props[i][0], props[i][1]);
			WorkloadProfileProxy.setProperty(props[i][0], props[i][1]);
		}
		Exit(methodName);
	}
	
	private ServiceNode getServiceNode() throws PMConsoleException {
		String methodName = "getServiceNode(  )";
		Enter(methodName);
		if (m_serviceNode == null) {
			try {
				m_serviceNode = TWGConsoleServiceNode.getConsoleServiceNode();
			} catch (ServiceNodeClosedException e) {
				D(methodName, e);
				throw new PMConsoleException("ADVISOR_DMPROXY_INIT");
			}
		}
		Exit(methodName);
		return m_serviceNode;
	}

	/**
	 * Initializes the AdvisorConfiguration: sets the properties and creates the workload profile
	 * and device credential services.
	 *
	 * @throws PMConsoleException (ADVISOR_WORKLOAD_SERVICE_INIT, ADVISOR_DEVCRED_SERVICE_INIT)
	 */
	private void init() throws PMConsoleException {
		String methodName = "init( )";
		Enter(methodName);
		// runServer always returns true, so this branch is never taken.
		if(!runServer()) {
			D(methodName,"No server running!");
			Exit(methodName);
			return;
		}
		setProperties();
		
		try {
			// Both services are created once, at construction, with the user and password read
			// from configuration. Later calls to setUser or setPassword affect only getNewService.
			m_workloadService = WorkloadProfileProxy.getInstance(m_user,m_pass);
		} catch (Exception e) {
			D(methodName, e);
			throw new PMConsoleException("ADVISOR_WORKLOAD_SERVICE_INIT");
		}
		try {
			m_devCredService = DevCredProxy.getInstance(m_user,m_pass);
		} catch (Exception e) {
			D(methodName, e);
			throw new PMConsoleException("ADVISOR_DEVCRED_SERVICE_INIT");
		}
		Exit(methodName);
	}
	
	/**************************************************************************
	 * PRIVATE INSTANCE FIELDS
	 *************************************************************************/
	
	/**
	 * Stores the current AdvisorConfiguration instance.
	 */
	private static AdvisorConfiguration m_config = null;
	
	/**
	 * The connection to the advisor server for an AdvisorService instance.
	 */
	private AdvisorService m_advisorService;
	
	/**
	 * The connection to the advisor server for a DevCredService instance.
	 */
	private DevCredService m_devCredService;
	
	/**
	 * Access point for the advisor server.
	 */
	private MdmCoserverAddress m_coServer;

	/**
	 * The service node provided by the Message Bus
	 */
	private ServiceNode m_serviceNode;

	/**
	 * Host name for the advisor server
	 */
	private String m_host;
	
	/**
	 * The password used to login to the server.
	 */
	private String m_pass;
	
	/**
	 * The userName used to login to the server
	 */
	private String m_user;
	
	/**
	 * The SOAP URL of the coserver.
	 */
	private URL m_soapURL;
	
	/**
	 * HTTPS port of the server.
	 */
	private int m_port;
	
	/**
	 * HTTPS port as read from configuration, passed to the proxies as the SOAP port.
	 */
	private String m_SOAPPort;
	
	/**
	 * Service that contains data about workload profiles.
	 */
	private WorkloadProfileService m_workloadService;
	
	
	/**
	 * The current device collections in DM
	 */
	private Device[] m_devices;
	
	/**
	 * The current workload profiles on the MDM Server.
	 */
	private WorkloadProfile[] m_profiles;
	
	/**
	 * True if all devices in the configuration are authenticated, otherwise false
	 */
	private boolean m_bypassAuthentication = false;
	
	/**
	 * Initializes a new configuration.
	 */
	private AdvisorConfiguration() throws PMConsoleException {
		// Construction connects the proxies, so creating a configuration can fail with a
		// PMConsoleException.
		init();
	}
}
