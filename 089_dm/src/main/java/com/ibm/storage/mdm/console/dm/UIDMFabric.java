/*
 * Wraps the fabric-related SOAP proxies of a storage management server for console code, turning
 * their raw result tables and arrays into UI objects such as port, host, disk array and zone set
 * wrappers. The constructor builds three proxies that share the same credentials, user ID and
 * endpoint, and each public server call goes through one of them. Query methods log the call,
 * check the returned result, then walk the returned tables or arrays to build lists, returning
 * null when nothing was found. Most methods map MalformedURLException, SOAPException and other
 * failures to console exceptions through inherited helpers, and rethrow console exceptions
 * unchanged. Only getInactiveZoneSets writes shared state: the active zone set that
 * getCurrentActiveZoneSet later reads.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostWithPorts;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.proxy.DMFabric;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.SOAPException;

public class UIDMFabric extends UIObject{

	/**
	 * Key of the host name in each host's attribute table returned by getAllHostsInFabric.
	 */
	private static final String HOST_NAME_KEY = "Name";
	/**
	 * Keys read from each zone set table returned by getAllZoneSetsInFabric; the Active entry must
	 * hold a Boolean.
	 */
	private static final String ZONE_SET_INSTANCE_ID_KEY = "InstanceID";
	private static final String ZONE_SET_ELEMENT_NAME_KEY = "ElementName";
	private static final String ZONE_SET_ACTIVE_KEY = "Active";
	public static final String DM_TSANM_CREATE_ZONE_PARTIAL_SUCCESS = "DM_TSANM_CREATE_ZONE_PARTIAL_SUCCESS";
	public static final String DM_TSANM_CREATE_ZONE_ERROR = "DM_TSANM_CREATE_ZONE_ERROR";
	/**
	 * Keys of each port table in a host's ports Vector, read by
	 * convertPortsHashtableToUIBasedHashtable.
	 */
	public static final String DM_PORT_HASHTABLE_WWPN_KEY = "DeviceID";
	public static final String DM_PORT_HASHTABLE_STATUS_KEY = "OperationalStatus";
	public static final String DM_PORT_HASHTABLE_ISINTHESAMEADMIN_KEY = "IsInSameAdminDomain";

	/**
	 * Keys of the table built by convertPortsHashtableToUIBasedHashtable, which holds three
	 * parallel arrays indexed by port position.
	 */
	public static final String HOST_PORTS_WWPNS_KEY = "HOST_PORTS_WWPNS_KEY";
	public static final String HOST_PORTS_ADMIN_DOMAIN_STATUS_KEY = "HOST_PORTS_ADMIN_DOMAIN_STATUS_KEY";
	public static final String HOST_PORTS_STATUS_KEY = "HOST_PORTS_STATUS_KEY";
	
	//-----------------------
	//
	//	Attributes
	//
	//-----------------------
	private DMFabric				m_proxyDMFabric					= null;
	private DMStorageCatalog		m_proxyDMStorageCatalog			= null;
	/**
	 * Used only to fetch the managed-object attributes of each device key in
	 * getAllDiskArraysInFabric.
	 */
	private StorageController		m_proxyStorageController		= null;
	/**
	 * The credentials are kept after construction because getAllDiskArraysInFabric passes them,
	 * together with the endpoint, to each UIDiskArray it creates.
	 */
	private String               	m_password           			= null;
	private String					m_username	          			= null;
	/**
	 * Only getInactiveZoneSets assigns this and nothing clears it, so a call that finds no active
	 * set leaves the previous value in place; it stays null until an active set is first found.
	 */
	private UIZoneSet				currentActiveZoneSet			= null;
	private URL 					m_coServerSoapURL				= null;
	
	/**
	 * Builds all three proxies eagerly and points each one at the same SOAP URL, so every later
	 * call shares one server and one identity. The user ID comes from DMUtilities, not from the
	 * parameters.
	 */
	public UIDMFabric(URL coServerSoapURL, String username, String password){
		final String methodName = "UIDMFabric(key)";
		DMDefaultLogger.logEntry(this, methodName);
		
		m_username			= username;
		m_password  		= password;
		String userID 	= DMUtilities.getUserID();
		
		m_coServerSoapURL = coServerSoapURL;
		
		m_proxyDMFabric = new DMFabric(m_username , m_password, userID);
        m_proxyDMFabric.setEndPoint(m_coServerSoapURL);
        
        m_proxyDMStorageCatalog =  new DMStorageCatalog(m_username, m_password, userID);
        m_proxyDMStorageCatalog.setEndPoint(m_coServerSoapURL);
        
        m_proxyStorageController = new StorageController(m_username, m_password, userID);
        m_proxyStorageController.setEndPoint(m_coServerSoapURL);
        
		DMDefaultLogger.logExit(this, methodName);
	}
	
	/**
	 * The aliases doesn't come in the order of the wwnps array so a 
	 * specific operation is necessary to find for each wwpn the specific aliases.
	 * @param WWPNs
	 * @param wwpnsStatus
	 * @param wwpnsAdminDomainStatus
	 * @param key
	 * @param parentDeviceType
	 * @param parentDeviceName
	 * @return
	 * @throws DMConsoleException
	 */
	public ArrayList getAliasesForWWPNs(String[] WWPNs,int[] wwpnsStatus, boolean[] wwpnsAdminDomainStatus, String key, int parentDeviceType, String parentDeviceName) throws DMConsoleException{

		// Returns one UIPortWWPN per WWPN in input order, even though the server table is keyed by
		// WWPN in no particular order, by looking each WWPN up in that table. The status arrays
		// are optional, but when given they must match WWPNs in length. The length checks throw
		// IllegalArgumentException before the try block, so it is not converted to a console
		// exception. A null WWPNs array returns null without any server call.
		final String methodName = "getAliasesForWWPNs(WWPNs, key)";
		DMDefaultLogger.logEntry(this, methodName);
		
		ArrayList returnAliasesForWWPNs			= null; 
		
		if (WWPNs != null){
			int wwpnsNumber = WWPNs.length;
			if ((wwpnsStatus != null) && (wwpnsStatus.length != wwpnsNumber)){
				throw new IllegalArgumentException("The wwpnsStatus array doesn't have the same number of elements as the WWPNs array.");
			}
			if ((wwpnsAdminDomainStatus != null) && (wwpnsAdminDomainStatus.length != wwpnsNumber)){
				throw new IllegalArgumentException("The wwpnsAdminDomainStatus array doesn't have the same number of elements as the WWPNs array.");
			}
			
			try{
				DMDefaultLogger.logDebug(this, methodName, 
						"Proxy call for DMFabric.getAliasesForWWPNs( WWPNs="+DMUtilities.convertToString(WWPNs)+
						" ,key=["+key+"] )");
				HashtableResultExt result		= m_proxyDMFabric.getAliasesForWWPNs(WWPNs, key);
				// this variable is used to store the information about the error occurred or not
				boolean resultErrorOccured = false;
				
				UIPortWWPN currentUIPort		= null;
				
				// if an error occured then the resultItem will not be taken from the result
				if (result.getResultType() == 2){
					DMDefaultLogger.logDebug(this, methodName, 
							"Error occured when made a proxy call for DMFabric.getAliasesForWWPNs( "+
							"WWPNs="+DMUtilities.convertToString(WWPNs)+" , key=["+key+"]. )");
					DMDefaultLogger.logDebug(this, methodName, "Error code is"+result.getMsgKey()+". Description of this error is"+DMUtilities.getErrorStringForCode(result.getMsgKey()));
					resultErrorOccured			= true;
				}
				
				Hashtable aliasesForWWPNs		= result.getValue();
				// The list always ends up with exactly wwpnsNumber entries, one per input WWPN,
				// whether or not aliases were found.
				returnAliasesForWWPNs			= new ArrayList(wwpnsNumber);	
				// Example: WWPNs {A, B} with a table that holds only A yields [port A with A's
				// aliases, port B with null aliases]. Each port gets the status and admin-domain
				// flag at its own index.
				for (int index = 0 ;index < wwpnsNumber; index++){
					//check if the aliases for the current wwpn were found	
					if ((aliasesForWWPNs  != null) && (aliasesForWWPNs.containsKey(WWPNs[index])) && (!resultErrorOccured)){
						
						DMDefaultLogger.logDebug(this, methodName, "The result from DMFabric.getAliasesForWWPNs( ) contains WWPN="+
								"["+WWPNs[index]+"]");
						//add an UIWWPN object with aliases
						currentUIPort			= new UIPortWWPN(WWPNs[index], (String[])aliasesForWWPNs.get(WWPNs[index]), parentDeviceType, parentDeviceName);
						if (wwpnsStatus != null){
							currentUIPort.setStatus(wwpnsStatus[index]);
						}
						if (wwpnsAdminDomainStatus != null){
							currentUIPort.setAdminDomainStatus(wwpnsAdminDomainStatus[index]);
						}
						returnAliasesForWWPNs.add(currentUIPort);
					}else{
						
						DMDefaultLogger.logDebug(this, methodName, "The result from DMFabric.getAliasesForWWPNs( ) does NOT contain WWPN="+
								"["+WWPNs[index]+"]");
						//add an UIWWPN object without aliases
						currentUIPort			= new UIPortWWPN(WWPNs[index], null, parentDeviceType, parentDeviceName);
						if (wwpnsStatus != null){
							currentUIPort.setStatus(wwpnsStatus[index]);
						}
						if (wwpnsAdminDomainStatus != null){
							currentUIPort.setAdminDomainStatus(wwpnsAdminDomainStatus[index]);
						}
						returnAliasesForWWPNs.add(currentUIPort);
					}
				}
			}catch (java.net.MalformedURLException e){
				DMDefaultLogger.logDebug(this, methodName, e);
				throw getMalformedURLException();
			}catch (org.apache.soap.SOAPException e){
				DMDefaultLogger.logDebug(this, methodName, e);
				throw getSpecificExceptionBySOAPException(e);
			}catch (DMConsoleException e){
				DMDefaultLogger.logDebug(this, methodName, e);
				throw e;
			}catch (Exception e){
				DMDefaultLogger.logDebug(this, methodName, e);
				throw getGenericException();
			}
		}else {
			DMDefaultLogger.logDebug(this, methodName, "WWPN array received as parameter is null." );
		}
    	DMDefaultLogger.logExit(this, methodName);
    	
    	return returnAliasesForWWPNs;
	}
	
	/**
	 * @param dmKey
	 * @return
	 * @throws DMConsoleException
	 * This method can be used to get all the disk controllers from
	 * the same San as the current one.
	 */
	
	
	public ArrayList		getAllDiskArraysInFabric(String dmKey) throws DMConsoleException{
	// Gets the device keys in the same fabric as dmKey, then fetches the attributes of each key
	// with a separate StorageController call. It keeps only the devices that UIDiskArray
	// recognises as disk arrays. Returns null both when the server returns no keys and when none
	// of them is a disk array, never an empty list.
	final String methodName = "getAllDiskArraysInFabric";
		
		DMDefaultLogger.logEntry(this, methodName);
		ArrayList		returnAllDevices						= null;
		try{
			DMDefaultLogger.logDebug(this, methodName, "Proxy call for DMFabric.getAllDiskArraysInFabric( dmKey=["+dmKey+"] )");
			StringArrayResultExt		result					= m_proxyDMFabric.getAllDiskArraysInFabric(dmKey);
			DMDefaultLogger.logDebug(this, methodName, "Result for DMFabric.getAllDiskArraysInFabric() in for dmKey=["+dmKey+"] "+
																								"returned "+DMUtilities.objectToString(result));
			checkResultByError(result, true);
							
			String[] allDeviceKeys								= result.getValue();
			
			// When isTSANMResult returns true for the result, the keys are ignored and the method
			// returns null without any per-device calls.
			if ((allDeviceKeys != null)&&(allDeviceKeys.length > 0) && (!isTSANMResult(result))){
				
				returnAllDevices								= new ArrayList();
				
				Hashtable moAttributes							= null;
				String currentDeviceKey							= null;
				UIDiskArray currentDiskArray					= null;
				
				HashtableResult moAttributesResult				= null;
				
				for (int i=0; i<allDeviceKeys.length; i++) {
					
					currentDeviceKey							= allDeviceKeys[i];
					
					//	call soap for disk
					DMDefaultLogger.logDebug(this, methodName,"Proxy call for StorageController.getMOAttributes( key="+
																				currentDeviceKey);
					// One round trip per device key, so the cost grows with the number of devices.
					// If the check below throws for any single device, the whole method fails and
					// no partial list is returned.
					moAttributesResult							= m_proxyStorageController.getMOAttributes(currentDeviceKey);
					DMDefaultLogger.logDebug(this, methodName, "Proxy call for StorageController.getMOAttributes( ) "
																					+"returned [ "+DMUtilities.objectToString(moAttributesResult));
	    			
					checkResultByError(moAttributesResult, true);
					
					moAttributes								= moAttributesResult.getValue();
					
					if (UIDiskArray.isDiskArray(moAttributes)){
						// Each array gets the same endpoint and credentials as this object and is
						// flagged as discovered through this path before it is added.
						currentDiskArray						= UIDiskArray.getInstance(moAttributes, m_coServerSoapURL, currentDeviceKey, m_username, m_password, 1);
						currentDiskArray.setTSANMDiscovered(true);
						returnAllDevices.add(currentDiskArray);
					}else{
						DMDefaultLogger.logDebug(this, methodName, "Device with key=["+currentDeviceKey+"] is not a supported disk array.");
					}
				}
				DMDefaultLogger.logDebug(this, methodName, "Found arrays (total number):"+returnAllDevices.size());
				//if returnAllDevices is empty, then the method will return null.
				if (returnAllDevices.isEmpty()){
					returnAllDevices							= null;
					
				}
				
			}else{
				DMDefaultLogger.logDebug(this, methodName, "No disk array found in the same DMFabric as the element=["+dmKey+"] ");
			}
		}catch (java.net.MalformedURLException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getMalformedURLException();
		}catch (org.apache.soap.SOAPException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getSpecificExceptionBySOAPException(e);
		}catch (DMConsoleException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		}catch (Exception e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getGenericException();
		}
		
    	DMDefaultLogger.logExit(this, methodName);
		
    	return returnAllDevices;
	}
	
	/**
	 * Returns the active zone set found by the last call of getInactiveZoneSets.
	 * @return
	 */
	public UIZoneSet getCurrentActiveZoneSet(){
		// Null until a call to getInactiveZoneSets has found an active set.
		return currentActiveZoneSet;
	}
	
	/**
	 * @param key
	 * @return
	 * @throws DMConsoleException
	 * The method will return a list with UIHost objects for the hosts found in the same fabric
	 * as the device with the given key.
	 */
	public ArrayList getHostPortWWPNs(String key) throws DMConsoleException{
		// Builds one UIHost per host returned by getAllHostsInFabric. Each host is named from the
		// Name entry of its host table, and its ports are resolved to UIPortWWPN objects through
		// getAliasesForWWPNs, using the same key and the fixed parent device type 5. Returns null
		// when the server reports no hosts.
		final String methodName = "getHostPortWWPNs(key)";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		ArrayList returnHosts						= null;
		
		try{
			DMDefaultLogger.logDebug(this, methodName, "Proxy call for DMFabric.getAllHostsInFabric( key=[ "+key+"] )");
			HostArrayResultExt result				= m_proxyDMFabric.getAllHostsInFabric(key);
			
			checkResultByError(result, true);
			
			HostWithPorts[] hostWithPorts			= result.getValue();
			
			ArrayList uiWWPNs						= null;
			
			if ((hostWithPorts != null)&&(hostWithPorts.length>0)){
				
				DMDefaultLogger.logDebug(this, methodName, "Hosts found: ["+hostWithPorts.length+
															"] in the same DM fabric  as the storage device with key=["+key+"]" );
				// The capacity matches the host count because every host, with or without ports,
				// gets exactly one UIHost.
				returnHosts							= new ArrayList(hostWithPorts.length) ;
				
				HostWithPorts currentHostWithPorts	= null;
				String currentHostName				= null;
				Vector currentPortWWPNs				= null;
				Hashtable wwpnsData					= null;
				String[] wwpns						= null;
				int[] wwpnsStatus						= null;
				boolean[] wwpnsAdminDomainStatus		= null;
				
				for (int index = 0; index < hostWithPorts.length; index++){
					currentHostWithPorts		= hostWithPorts[index];
					// A host table without a Name entry gives a null host name; a null getHost()
					// throws NullPointerException, which becomes the generic exception.
					currentHostName	 			= (String)currentHostWithPorts.getHost().get(HOST_NAME_KEY);
					
					currentPortWWPNs			= currentHostWithPorts.getPorts();
					
					if (currentPortWWPNs != null){
						DMDefaultLogger.logDebug(this, methodName, "The host("+index+")=["+currentHostName+"] has WWPNPorts=["+currentPortWWPNs+"]");
					
						// An empty ports Vector yields an empty table, so the three arrays read
						// below are null and getAliasesForWWPNs returns null. The host then gets
						// null ports, just as with a null Vector.
						wwpnsData					= convertPortsHashtableToUIBasedHashtable(currentPortWWPNs);
						if (wwpnsData != null){
							wwpns							= (String[])wwpnsData.get(HOST_PORTS_WWPNS_KEY);
							wwpnsStatus						= (int[])wwpnsData.get(HOST_PORTS_STATUS_KEY);
							wwpnsAdminDomainStatus			= (boolean[])wwpnsData.get(HOST_PORTS_ADMIN_DOMAIN_STATUS_KEY);
							
							// Makes one extra server call per host that has ports, so a fabric
							// with N such hosts costs N+1 calls.
							uiWWPNs						= getAliasesForWWPNs( wwpns,  wwpnsStatus,  wwpnsAdminDomainStatus,  key,  5,  currentHostName);
						}else{
							uiWWPNs						= null;
						}
						
						returnHosts.add(new UIHost( currentHostName, uiWWPNs));
					}else{

						DMDefaultLogger.logDebug(this, methodName, "The host("+index+")="
									+currentHostName+"] has no WWPNPort.");
						
						
						returnHosts.add(new UIHost( currentHostName, null));
					}
				}
			}else{
				DMDefaultLogger.logDebug(this, methodName, "No host found in the same DM fabric as the storage device with key=["+key+"]");
			}
		}catch (java.net.MalformedURLException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getMalformedURLException();
		}catch (DMConsoleException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		}catch (org.apache.soap.SOAPException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getSpecificExceptionBySOAPException(e);
		}catch (Exception e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getGenericException();
		}
		DMDefaultLogger.logExit(this, methodName);
		
		return returnHosts;
	}
	
	
	/**
	 * Check if the ports whose wwpns are given as parameters are in the same zone
	 * of the given zoneSet.
	 * @param WWPNs
	 * @param zoneSetInstanceID
	 * @return
	 * @throws DMConsoleException
	 */
	public boolean isInTheSameZone(String[] WWPNs, String zoneSetInstanceID) throws DMConsoleException{
		// Asks the server for the zones of the given zone set that contain the WWPNs. Answers true
		// when the returned table has at least one entry and false when it is null or empty; the
		// entries themselves are not inspected.
		final String methodName = "isInTheSameZone(WWPNs, zoneSetInstanceID)";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		boolean returnIsInTheSameZone					= false;
		Hashtable zoneSets								= null;
	
	try{
		DMDefaultLogger.logDebug(this, methodName, "Proxy call for DMFabric.getZones( "+
				"WWPNs="+DMUtilities.convertToString(WWPNs)+", zoneSetInstanceID=["+zoneSetInstanceID+"] )" );
		HashtableResultExt result		= m_proxyDMFabric.getZones(WWPNs, zoneSetInstanceID);
		checkResultByError(result, false);
	
		zoneSets										= result.getValue();
		DMDefaultLogger.logDebug(this, methodName, "ZoneSets returned by server:"+ zoneSets);
		if ((zoneSets != null)&&(!zoneSets.isEmpty())){
			DMDefaultLogger.logDebug(this, methodName, "Zonesets is not null, so the ports are in the same zone.");
			returnIsInTheSameZone						= true;
			
		}else{
			DMDefaultLogger.logDebug(this, methodName, "Zonesets is null, so the ports are not in the same zone.");
		}
		
	}catch (java.net.MalformedURLException e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw getMalformedURLException();
	}catch (org.apache.soap.SOAPException e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw getSpecificExceptionBySOAPException(e);
	}catch (DMConsoleException e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw e;
	}catch (Exception e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw getGenericException();
	}
	
	DMDefaultLogger.logExit(this, methodName);
	
	DMDefaultLogger.logDebug(this, methodName, "Returned parameter isInTheSameZone=["+returnIsInTheSameZone+"]");
	return returnIsInTheSameZone;	
	}
	
	/**
	 * Returns all inative ZoneSetts from a fabric. The active zone set found
	 * is kept as the current active zone set.
	 * @param key
	 * @return
	 * @throws DMConsoleException
	 */
	public ArrayList getInactiveZoneSets(String key) throws DMConsoleException{
		// Splits the fabric's zone sets into the inactive ones, returned as a list, and the active
		// one, stored in currentActiveZoneSet as a side effect. Returns null when the server
		// returns no zone sets, and an empty list when every set is active. key must be non-null
		// because it is dereferenced while the first log message is built.
		final String methodName = "getInactiveZoneSets(key)";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		ArrayList returnInactiveZoneSets	= null;
		Hashtable zoneSets					= null;
		Hashtable currentZoneSet			= null;
		Boolean currentZoneSetActive		= null;
		
	try{
		
		DMDefaultLogger.logDebug(this, methodName, "Proxy call for DMFabric.getAllZoneSetsInFabric( key="+key.toString()+"] )" );
		HashtableResultExt result						= m_proxyDMFabric.getAllZoneSetsInFabric(key);
		
		checkResultByError(result, false);
	
		zoneSets										= result.getValue();
		DMDefaultLogger.logDebug(this, methodName, "All zonesets keys:"+ zoneSets);
		
		if ((zoneSets != null)&&(zoneSets.size()> 0)){
			// The capacity is only an upper bound, since an active set is not added to the list.
			returnInactiveZoneSets						= new ArrayList(zoneSets.size());
			
			// Only the table values are used. Each must be a Hashtable holding InstanceID,
			// ElementName and a Boolean Active; a missing Active entry throws
			// NullPointerException, which is mapped to the generic exception.
			Enumeration allZoneSets						= zoneSets.elements();
			
			DMDefaultLogger.logDebug(this, methodName, "Iterating through zone sets list.");
			
			while (allZoneSets.hasMoreElements()){
				
				currentZoneSet							= (Hashtable)allZoneSets.nextElement();
				DMDefaultLogger.logDebug(this, methodName, "Zoneset=["+currentZoneSet+"]");
				
				currentZoneSetActive				= (Boolean)currentZoneSet.get(ZONE_SET_ACTIVE_KEY);
				
				if (!currentZoneSetActive.booleanValue()){
					
					returnInactiveZoneSets.add(new UIZoneSet(
							(String)currentZoneSet.get(ZONE_SET_INSTANCE_ID_KEY), 
							(String)currentZoneSet.get(ZONE_SET_ELEMENT_NAME_KEY), 
							currentZoneSetActive.booleanValue()));
				
				}else{
					// If several sets report Active as true, the one enumerated last is kept, and
					// Hashtable enumeration order is not defined.
					currentActiveZoneSet				= new UIZoneSet(
							(String)currentZoneSet.get(ZONE_SET_INSTANCE_ID_KEY), 
							(String)currentZoneSet.get(ZONE_SET_ELEMENT_NAME_KEY), 
							currentZoneSetActive.booleanValue());
				}
			}
			// The sort below uses UIZoneSet's natural ordering, so UIZoneSet must be Comparable;
			// otherwise ClassCastException becomes the generic exception.
			DMDefaultLogger.logDebug(this, methodName, "Found ["+returnInactiveZoneSets.size()+"] inactive zonesets.");
			
			/*
			 * sorting the inactives zone sets by (ascending order - a to z).
			 */
			Collections.sort(returnInactiveZoneSets);
		}
	}catch (java.net.MalformedURLException e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw getMalformedURLException();
	}catch (org.apache.soap.SOAPException e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw getSpecificExceptionBySOAPException(e);
	}catch (DMConsoleException e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw e;
	}catch (Exception e){
		DMDefaultLogger.logDebug(this, methodName, e);
		throw getGenericException();
		
	}
	DMDefaultLogger.logExit(this, methodName);
	
	return returnInactiveZoneSets;
	}
	
	/**
	 * 
	 * @param keyMDiskGroup
	 * @param keyMDisks
	 * @throws DMConsoleException
	 * The method is used either to add an MDisk or a list of MDisks to an MDiskgroup. 
	 */
	
	
	public void addMDiskToMDiskGroup(String keyMDiskGroup, ArrayList keyMDisks) throws DMConsoleException{
		// Sends one server call per MDisk key and checks each result before the next call, so an
		// exception stops the loop after the earlier MDisks have already been sent. A null list or
		// a non-String element fails with a runtime exception that is mapped to the generic one.
		final String methodName = "addMDiskToMDiskGroup(keyMDiskGroup, MDisks)"; 
		
		DMDefaultLogger.logEntry(this, methodName);
		
		DMDefaultLogger.logDebug(this, methodName, "Parameter received are MDisks = "+keyMDisks+
				" and  MDiskGroup = "+ keyMDiskGroup);
		
		try{
			
			CmdResultExt result			= null;
			
			String currentKeyMDisk		= null;
			
			for (int index = 0; index < keyMDisks.size(); index++){
				
				currentKeyMDisk 		= (String)keyMDisks.get(index);
				DMDefaultLogger.logDebug(this, methodName, 
						"Add current MDisk = " +currentKeyMDisk+" to  MDiskGroup = "+ keyMDiskGroup);
				result	 			= m_proxyDMFabric.addMDiskToMDiskGroup(keyMDiskGroup, currentKeyMDisk);
				checkResultByError(result, true);
			}		
		}catch (java.net.MalformedURLException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getMalformedURLException();
		}catch (org.apache.soap.SOAPException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getSpecificExceptionBySOAPException(e);
		}catch (DMConsoleException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		}catch (Exception e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getGenericException();
		}
		
		DMDefaultLogger.logExit(this, methodName);
	}
	
	/**
	 * The method checks if the result reports that there is a zone with the same name.
	 * If so, then a DmZoneNameExistsException is thrown.
	 * @param result
	 * @throws DmZoneNameExistsException
	 */
	public void checkResultByCreateZoneFunction(CmdResult result) throws DmZoneNameExistsException{
		// Only the message key is compared, against a single fixed code, and the result's inserts
		// are passed to DmZoneNameExistsException. Any other result, including an error result,
		// passes through to the caller's general check. A non-null result with a null message key
		// throws NullPointerException.
		final String methodName = "checkResultByCreateZoneFunction(result)"; 
		
		DMDefaultLogger.logEntry(this, methodName);
		
		if (result!= null){
			if (result.getMsgKey().equals("HWN040018E")){
				throw new DmZoneNameExistsException(result.getInserts());
			}
		}
		
	}
	
	/**
	 * 
	 * @param uiSVC
	 * @param size
	 * @param keyMDiskGroup
	 * @param VDiskNumber
	 * @param VDiskNames
	 * @param formatOnCreate
	 * @param hostWWPNs
	 * @return
	 * @throws Exception
	 */
	public StringArrayResultExt createVDisks(UISVC uiSVC, long size, String keyMDiskGroup, int VDiskNumber,
			String[] VDiskNames, boolean formatOnCreate, String[] hostWWPNs) throws Exception{
		
		// Unlike the other server calls, no exception is mapped here: SOAP and URL failures
		// propagate as thrown, as does a NullPointerException from a null uiSVC. The result is
		// returned unchecked, so the caller must inspect its status and value.
		final String methodName = "createVDisks(keySVC, size, keyMDiskGroup, VDiskNumber, VDiskNames, "+
													"formatOnCreate, hostWWPNs)"; 
		 
		DMDefaultLogger.logEntry(this, methodName);
		
		StringArrayResultExt resultExt = null;
		
		// A null or empty host WWPN array is replaced by a zero-length array, so the proxy never
		// receives null.
		if ((hostWWPNs == null)||(hostWWPNs.length <= 0)){
			DMDefaultLogger.logDebug(this, methodName, "Host WWPNs is null so it is initialized to String array with an empty element.");
			hostWWPNs = new String[0];
		}
		DMDefaultLogger.logDebug(this, methodName, 
			"Proxy call for DMFabric.createSVCVolumes(keySVC=[" +uiSVC.getKey()+
			"], size=["+ String.valueOf(size)+
			"] bytes, keyMDiskGroup=["+ keyMDiskGroup+
			"], VDiskNumber=["+String.valueOf(VDiskNumber)+
			"], VDiskNames="+DMUtilities.convertToString(VDiskNames)+", formatOnCreate=["+formatOnCreate+
			"], hostWWPNs="+DMUtilities.convertToString(hostWWPNs)+"."); 
		resultExt =  m_proxyDMFabric.createSVCVolumes(uiSVC.getKey(), size,keyMDiskGroup,
				VDiskNumber,VDiskNames, formatOnCreate, hostWWPNs);
		
		DMDefaultLogger.logDebug(this, methodName, "DMFabric.createSVCVolumes()=" +DMUtilities.objectToString(resultExt));
		DMDefaultLogger.logDebug(this, methodName, "Keys for the created VDisks:"+
					DMUtilities.convertToString(resultExt.getValue()));
		DMDefaultLogger.logExit(this, methodName);
		
		return resultExt;
	}
	
	/**
	 * 
	 * @param key
	 * @param WWPNs
	 * @param zoneName
	 * @param zoneSetInstance
	 * @param active
	 */
	public void createZone(String key, String[]WWPNs, String zoneName, String zoneSetInstance,
																	boolean active)throws DmZoneNameExistsException, ConsoleException{
		// Creates the zone through the fabric proxy, then checks the result twice in a fixed
		// order: first for a name conflict, then for general errors. Both declared exception types
		// pass through unchanged, while URL, SOAP and other failures are wrapped.
		final String methodName = "createZone(key, WWPNs, zoneName, zoneSetInstance, active)";
		
			DMDefaultLogger.logEntry(this, methodName);
		
		try{
			DMDefaultLogger.logDebug(this, methodName,
						"DMFabric.createZone( key=["+key+ 
						"], WWPNs=" +DMUtilities.convertToString(WWPNs)+
						", zoneName=["+zoneName+
						"], zoneSetInstance=["+zoneSetInstance+
						"],active=["+active+"] )");
		
			CmdResultExt result  				= m_proxyDMFabric.createZone(key, WWPNs, zoneName,
																			zoneSetInstance,active);
			// This check must run before the general one so that a duplicate name reaches the
			// caller as DmZoneNameExistsException rather than as a generic error.
			checkResultByCreateZoneFunction(result);
			
			checkResultByError(null, result, false);
		}catch (java.net.MalformedURLException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getMalformedURLException();
		}catch (org.apache.soap.SOAPException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getSpecificExceptionBySOAPException(e);
		}catch (DmZoneNameExistsException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		}catch (ConsoleException e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw e;
		}catch (Exception e){
			DMDefaultLogger.logDebug(this, methodName, e);
			throw getGenericException();
		}
	
		DMDefaultLogger.logExit(this, methodName);
	}
	
	/**
	 * The method filters the result from creation of VDisks so that the 
	 * created VDisks keys to be returned. This is necessary because the result of the operation
	 * is an array of object that contains null and not null values. In order to extract the results
	 * and to hide this logic from the UI, this method is created. The method can return null if between
	 * the created objects there is no VDisk key.
	 * @param createdVDisksKeys
	 * @return
	 */
	public String[] filterVDisksResult(String[] createdVDisksKeys){
		// Example: {"k1", null, "k2"} gives {"k1", "k2"}, keeping the order of the remaining keys.
		// {null, null}, an empty array or null gives null rather than an empty array.
		final String methodName = "filterVDisksResult(createdVDisksKeys)";
		
		DMDefaultLogger.logEntry(this, methodName);
		
		ArrayList keys = new ArrayList();
		String[] filteredResult = null;
		
		if (createdVDisksKeys != null){
			for (int i = 0; i < createdVDisksKeys.length; i++){
				if(createdVDisksKeys[i] != null){
					keys.add(createdVDisksKeys[i]);
				}
			}
		}
		
		if(!keys.isEmpty()){
			int keysNumber = keys.size();
			filteredResult = new String[keysNumber];
			for (int i = 0; i < keysNumber; i++){
				filteredResult[i] = (String) keys.get(i);
			}
		}
		DMDefaultLogger.logExit(this, methodName);
		
		return filteredResult;
	}
	
	/**
	 * It returns the WWPNs table with status for host port, or alias.
	 * If the vector received as parameter is empty or null the method will return 
	 * an empty Hashtable.
	 * The parameter received is a Vector with port Hashtables which follows the guide:
	 * parameter {Hashtable, Hashtable, ...}
	 * parameter().get(DM_PORT_HASHTABLE_WWPN_KEY) = String wwpn;
	 * parameter().get(DM_PORT_HASHTABLE_STATUS_KEY) = int[] status;
	 * parameter().get(DM_PORT_HASHTABLE_ISINTHESAMEADMIN_KEY) = Boolean is in the same SAN
	 * 
	 * The method will return an Hashtable having the following keys and values:
	 * - "HOST_PORTS_WWPNS_KEY" -> String[] wwpns
	 * - "HOST_PORTS_STATUS_KEY" -> int[] status
	 * - "HOST_PORTS_ADMIN_DOMAIN_STATUS_KEY" -> boolean[] isInSameAdminDomain
	 * @param vector
	 * @return
	 */

	private Hashtable convertPortsHashtableToUIBasedHashtable(Vector vector){
		// Turns a Vector of per-port tables into three parallel arrays, one slot per port in
		// Vector order, stored under the HOST_PORTS keys. A null or empty Vector returns an empty
		// table, never null, so callers that read the keys get null arrays.
		final String methodName = "convertPortsHashtableToUIBasedHashtable(vector)";
		DMDefaultLogger.logEntry(DMUtilities.class, methodName);
		
		String[] returnWWPNsArray 			= null;
		int[] returnStatusArray				= null;
		boolean[] returnSameSANArray		= null;
		Hashtable wwpnsWithStatus			= new Hashtable();
		
		if ((vector != null)&&(!vector.isEmpty())){
			int wwpnsNumber						= vector.size();
			returnWWPNsArray 					= new String[wwpnsNumber];
			returnStatusArray					= new int[wwpnsNumber];
			returnSameSANArray					= new boolean[wwpnsNumber];
			
			int[] statusForWWPN					= null;
			int currentStatus					= 0;
			
			Hashtable currentPort				= null;
			
			for (int index=0; index < vector.size(); index++){
				currentPort						= (Hashtable)vector.get(index);
				returnWWPNsArray[index]			= (String)currentPort.get(DM_PORT_HASHTABLE_WWPN_KEY);
				statusForWWPN					= (int[]) currentPort.get(DM_PORT_HASHTABLE_STATUS_KEY);
				
				// Every port table needs a Boolean admin-domain entry; a missing one throws
				// NullPointerException, which reaches the generic handler of getHostPortWWPNs.
				returnSameSANArray[index]		= ((Boolean)currentPort.get(DM_PORT_HASHTABLE_ISINTHESAMEADMIN_KEY)).booleanValue();
				
				DMDefaultLogger.logDebug(this, methodName, "Port=[" +currentPort+"]");
				
				// Only the second element of the status array is used. Example: {2, 5} gives
				// status 5, while a null status array or {2} gives -1.
				if ((statusForWWPN != null)&&(statusForWWPN.length > 1)){
					
					currentStatus			= statusForWWPN[1];
					DMDefaultLogger.logDebug(this, methodName, 
							"WWPN with index "+index+ "has status=["+currentStatus+ "]");
					returnStatusArray[index] =  currentStatus;
				}else{
					//this case is possible and therefore exceptions are not thrown.
					DMConsoleException e		= new DMConsoleException("RUNTIME_EXCEPTION");
					e.setRuntimeMessage("WWPN with index "+index+ " has no status.");
					DMDefaultLogger.logDebug(this, methodName, e);
					returnStatusArray[index] 	= -1;
				}	
			}
			

			wwpnsWithStatus.put(HOST_PORTS_STATUS_KEY, returnStatusArray);
			wwpnsWithStatus.put(HOST_PORTS_WWPNS_KEY, returnWWPNsArray);
			wwpnsWithStatus.put(HOST_PORTS_ADMIN_DOMAIN_STATUS_KEY, returnSameSANArray);
			
		}else{
			DMDefaultLogger.logDebug(this, methodName, "Host doesn't have any ports.");
		}
		DMDefaultLogger.logExit(DMUtilities.class, methodName);
		return wwpnsWithStatus;
	}	
}
