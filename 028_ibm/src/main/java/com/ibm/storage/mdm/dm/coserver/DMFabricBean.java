package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostWithPorts;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.syrerio.sanmgmt.smis.client.ITSANMClient;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;
import com.syrerio.sanmgmt.smis.spec.CIM_Zone;
import com.syrerio.sanmgmt.smis.spec.CIM_ZoneMembershipSettingData;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomainOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystem;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystemOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPort;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPortOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_MemberOfCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_NamedAddressCollection;
import com.syrerio.sanmgmt.smis.spec.ITSANM_Zone;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneMembershipSettingData;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneMembershipSettingDataOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneServiceOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneSet;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneSetOP;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Declares no fields of its own; every call gets the fabric client, entity homes, credentials and
 * loggers through accessors inherited from BaseSessionBean.
 */
public class DMFabricBean extends BaseSessionBean
{
	/**
	 * The lifecycle callbacks are empty because the bean keeps no per-instance state that would
	 * need saving or releasing.
	 */
	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbRemove() {}

	/**
	 * Finds the admin domains for the controller with this key. It looks for a fabric port whose
	 * DeviceID matches one of the controller's stored permanent addresses, ignoring case, and asks
	 * the client for the domains of the first computer system that owns that port. The key
	 * HWN020001I, set only when such a port is found, tells callers that getValue holds the
	 * domains. Failures yield other keys with a null value, but a CIMException is rethrown so each
	 * caller can map it to its own result.
	 */
	private ITSANM_AdminDomainOPArrayResult getAllAdminDomains(String key) throws CIMException
	{
		String methodName = "getAllAdminDomains";
		ITSANM_AdminDomainOPArrayResult result = new ITSANM_AdminDomainOPArrayResult();

		getLogHelper ().logTrace(4L, 1, new Object[] {this, methodName, "DM Key: " + key});
		prepareEntryMessage(result, methodName, new String[] {"DM Key: " + key});
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());	

		// initTsanmClient must return HWN040001I before the client is used; any other key is
		// copied into the result with two empty inserts and no domain lookup.
		String initResult = initTsanmClient();
		ITSANMClient client = getTsanmClient();
		
		if (initResult.equals("HWN040001I"))
		{
			try {
				// A FinderException here ends in HWN021504E with the key as insert.
				DMStorageControllerLocal dm = ((DMStorageControllerLocalHome)getHome("DMStorageController")).findByPrimaryKey(key);
				// get any port for the specified DM and get all FC Ports from the TSANM 
				if (!dm.getDmFCPorts().isEmpty())
				{
					Vector dmStorageFcPorts = new Vector();
					boolean matchingPortFound = false;
					// The controller's port collection is copied into a Vector so it can be read
					// by index.
					dmStorageFcPorts.addAll(dm.getDmFCPorts());
					
					// The controller's addresses are gathered once so the scan below compares
					// plain strings.
					Vector ports = new Vector();
					for(int i=0;i<dmStorageFcPorts.size();i++)
					{
						ports.add(((DMFCPortLocal)dmStorageFcPorts.get(i)).getPermanentAddress());
					}
					ITSANM_FCPortOP dmPort = null;
					// The scan stops at the first fabric port whose DeviceID equals any controller
					// address, ignoring case, and the two breaks leave dmPort on that port.
					// Example: with controller addresses {"50a"} and fabric DeviceIDs ["10b",
					// "50A"], the second port matches.
					ITSANM_FCPortOP[] allFcPorts = client.getAllFCPortsOP();
					for (int i=0; i<allFcPorts.length; i++)
					{
						dmPort = allFcPorts[i];
						for (int j=0; j<ports.size(); j++)
						{
							String portAddress = (String)ports.get(j);
							if (dmPort.getDeviceID().equalsIgnoreCase(portAddress))
							{
								matchingPortFound = true;
								break;
							}
						}
						if (matchingPortFound)
						{
							break;
						}
					}
					if (matchingPortFound)
					{
						// Several systems may own the matched port; only the first one returned is
						// used to look up admin domains.
						ITSANM_ComputerSystemOP[] computerOPs = client.getAllComputerSystemsOP(dmPort);
						ITSANM_AdminDomainOP[] adminDomainArray = client.getAllAdminDomainsOP(computerOPs[0]); 
						result.setMsgKey("HWN020001I");
						result.setInserts(new String[] {"DMFabric.getAllAdminDomains"});
						result.setValue(adminDomainArray);
					}
					else
					{
						// A controller whose ports are all absent from the fabric gets HWN040003E,
						// and a synthetic exception is traced so the case shows in the trace log.
						result.setMsgKey("HWN040003E");
						result.setInserts(new String[] {key});
						result.setValue(null);	
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
						if (getLogMachine().getDMTraceLogger().isLoggable(8L))
						{
							getLogHelper ().logTrace(8L, 3, new Object[]{new Exception("DMFabric.getAllAdminDomains found no matching FC ports")});
						}
					}
				}
				else
				{
					result.setMsgKey("HWN021511E");
					// The insert joins type, serial and vendor with no separator, so "T1", "S9"
					// and "V" become "T1S9V".
					result.setInserts(new String[] {dm.getType() + dm.getSerial() + dm.getVendor()});
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());	
					result.setValue(null);						
				}
			
			}
			catch (FinderException fe)
			{
				result.setMsgKey("HWN021504E");
				result.setInserts(new String[] {key});
				result.setValue(null);
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());	
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{fe});
				}		
			}
			catch (UndeclaredThrowableException ue)
			{
				// Client calls can surface wrapped failures as UndeclaredThrowableException; the
				// insert is the message of the wrapped throwable, not of the wrapper.
				result.setMsgKey("HWN040000E");
				result.setInserts(new String[] {ue.getUndeclaredThrowable().getMessage()});
				result.setValue(null);
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());	
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{ue});
				}			
			}
			catch (CIMException ce)
			{
				// Rethrown on purpose so getSystems and the public callers record HWN040015E with
				// their own context.
				throw ce;
			}
			catch (Exception e)
			{
				result.setMsgKey("HWN040003E");
				result.setInserts(new String[] {key});
				result.setValue(null);
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());	
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{e});
				}
			}
		}
		else
		{
			result.setMsgKey(initResult);
			result.setValue(null);
			result.setInserts(new String[] {"", ""});
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());	
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}

	/**
	 * Collects the zone sets from every admin domain of the controller whose Active flag equals
	 * the active argument. When the domain lookup fails, its key and inserts are copied and the
	 * set stays empty. CIMExceptions from the lookup or from getAllZoneSets reach the caller.
	 */
	private HashSetResult getZoneSets(String key, boolean active) throws CIMException
	{
		String methodName = "getZoneSets";
		HashSetResult result = new HashSetResult();
		// Starting with an empty set means callers get an empty collection, not null, on failure
		// paths.
		result.setValue(new HashSet());

		getLogHelper ().logTrace(4L, 1, new Object[] {this, methodName, "DM Key: " + key, "areActive: " + active});
		prepareEntryMessage(result, methodName, new String[]{"DM Key: " + key + ", areActive: " + active});
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());	
		ITSANM_AdminDomainOPArrayResult allAdminDomains = getAllAdminDomains(key);
		// The domain lookup's key is copied first; only the success branch replaces the inserts
		// with this method's name.
		result.setMsgKey(allAdminDomains.getMsgKey());
		if (allAdminDomains.getMsgKey().equals("HWN020001I"))
		{
			result.setInserts(new String[] {"DMFabricBean.getZoneSets"} );
			ITSANMClient client = getTsanmClient();

			for(int i=0;i<allAdminDomains.getValue().length;i++)
			{
				ITSANM_ZoneSet[] zoneSet = client.getAllZoneSets(allAdminDomains.getValue()[i]);
				for (int y=0; y<zoneSet.length; y++)
				{
					if (zoneSet[y].getActive().booleanValue() == active)
						result.getValue().add(zoneSet[y]);
				}
			}
		}
		else
		{
			result.setInserts(allAdminDomains.getInserts());
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());	
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}


	/**
	 * Lists the computer systems in each admin domain of the controller, and each entry pairs the
	 * system with the domain it was found in. The SystemType chooses which client query runs. The
	 * message key and inserts follow the domain lookup, and CIMExceptions propagate.
	 */
	private HashSetResult getSystems (String key, SystemType st) throws CIMException
	{
		String methodName = "getSystems";
		HashSetResult result = new HashSetResult();
		result.setValue(new HashSet());

		getLogHelper ().logTrace(4L, 1, new Object[]{this, methodName, "DM Key: " + key, "SystemType: " + st.toString()});
		prepareEntryMessage(result, methodName, new String[]{key + "; " + st.toString()});
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());	
		ITSANM_AdminDomainOPArrayResult allAdminDomains = getAllAdminDomains(key);
		result.setMsgKey(allAdminDomains.getMsgKey());
		if (allAdminDomains.getMsgKey().equals("HWN020001I"))
		{
			result.setInserts(new String[] {"DMFabricBean.getSystems"});
			ITSANMClient client = getTsanmClient();
			for (int i=0; i< allAdminDomains.getValue().length; i++)
			{
				ITSANM_AdminDomainOP adminDomain = allAdminDomains.getValue()[i];
				if (getLogMachine().getDMTraceLogger().isLoggable(16L))
				{
					getLogHelper ().logTrace(16L, 8, new Object[]{this, methodName, "System " + key + " is in the admin domain " + adminDomain});
				}
				ITSANM_ComputerSystem[] cs = null;
				// SystemType values are compared by identity; ALLELEMENTS, and any other value,
				// falls through to getAllComputerSystems.
				if (st == SystemType.HOST)
				{
					cs = client.getAllHosts(adminDomain);
				}
				else if (st == SystemType.DISKARRAY)
				{
					cs = client.getAllStorages(adminDomain);
				}
				else
				{
					cs = client.getAllComputerSystems(adminDomain);
				}
				for(int j=0; j<cs.length; j++)
				{
					
					if (getLogMachine().getDMTraceLogger().isLoggable(16L))
					{
						// This only rebuilds the name of the query used above, for the trace text.
						String fn = "getAllHosts";
						if (st == SystemType.DISKARRAY)
							fn = "getAllStorages";
						else if (st != SystemType.HOST)
							fn = "getAllComputerSystems";
						
						getLogHelper ().logTrace(16L, 8, new Object[]{this, methodName, fn + " called with " + adminDomain + " returned " + cs[j]});
					}
					// Each pair is a new object and its class does not override equals, so the
					// HashSet keeps every pair. A system seen in two domains therefore gives two
					// entries.
					ComputerSystemWithAdminDomainOP toAdd = new ComputerSystemWithAdminDomainOP();
					toAdd.setcsValue(cs[j]);
					toAdd.setadValue(adminDomain);
					result.getValue().add(toAdd);
				}
			}
		}
		else
		{
			result.setInserts(allAdminDomains.getInserts());
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());			
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}


	/**
	 * Returns the keys of repository storage controllers whose stored ports appear on any system
	 * in the same fabric as dmKey. For each system found by getSystems, it collects the system's
	 * port addresses and then checks every controller in the repository against them. Keys are
	 * gathered in a set, so a controller matched through several systems is listed once.
	 */
	public StringArrayResultExt getAllDiskArraysInFabric (String dmKey)
	{
		String methodName = "getAllDiskArraysInFabric";
		StringArrayResultExt result = new StringArrayResultExt();
		// The value starts as a one-element array holding null, and it stays that way on every
		// failure path.
		result.setValue(new String[] {null});
		result.setAdditionalInfo(null);

		getLogHelper ().logTrace(4L, 1, new Object[]{this, methodName, "DM Key: " + dmKey});
		prepareEntryMessage(result, methodName, new String[] {"DM Key: " + dmKey}) ;
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());	

		HashSetResult systems = null;
		// A null or empty key gives HWN021504E without any fabric call.
		if (dmKey!=null && !dmKey.equals(""))
		{
			try{
				// All element types are requested, so hosts and other systems also have their
				// ports compared, not only disk arrays.
				systems = getSystems(dmKey, SystemType.ALLELEMENTS);
			}
			catch (CIMException ce)
			{
				result.setMsgKey("HWN040015E");
				result.setInserts(new String[]{ce.getMessage()});
				result.setAdditionalInfo(new String[] {"getSystems", dmKey, "SystemType.DISKARRAY"});		
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{ce});
				}
				if (getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Exception thrown. Result: " + result.getMsgKey()});
				}
				return result;	
			}
			result.setMsgKey(systems.getMsgKey());
			if (systems.getMsgKey().equals("HWN020001I"))
			{
				result.setInserts(new String[] {"DMFabricBean.getAllDiskArraysInFabric"});
				ITSANMClient client = getTsanmClient();
				// A set, so a controller reached through several systems or ports is reported
				// once.
				HashSet dmKeys = new HashSet();
				ITSANM_FCPortOP[] fcPorts = null;
				Iterator setIt = systems.getValue().iterator();

				while (setIt.hasNext())
				{
					ComputerSystemWithAdminDomainOP toExamine = (ComputerSystemWithAdminDomainOP) setIt.next();
					ITSANM_ComputerSystem cs = toExamine.getcsValue();
					ITSANM_AdminDomainOP ad = toExamine.getadValue();
					if (getLogMachine().getDMTraceLogger().isLoggable(16L))
					{
						getLogHelper ().logTrace(16L, 8, new Object[]{this, methodName, cs.get_OP() + " is in the same Fabric with " + dmKey});
					}					
					try
					{
						// Each system's ports are listed by address; a port without a permanent
						// address falls back to its element name.
						fcPorts = client.getAllFCPortsOP((ITSANM_ComputerSystemOP)cs.get_OP());
						Vector portDeviceID = new Vector();
						ITSANM_FCPort csPort = null;
						for(int i=0;i<fcPorts.length;i++)
						{
							csPort = client.getFCPort(fcPorts[i]);
							// Example: a port with permanent address null and element name "p1"
							// adds "p1" to the list.
							String deviceID = (csPort.getPermanentAddress()!=null)?csPort.getPermanentAddress():csPort.getElementName();
							portDeviceID.add(deviceID);	
						
							if (getLogMachine().getDMTraceLogger().isLoggable(16L))
							{
								getLogHelper ().logTrace(16L, 8, new Object[]{this, methodName, cs.get_OP() + " has FCPort (TSANM reported): " + deviceID});
							}
						}
			
						DMStorageControllerLocal dm = null;
						// The whole repository is fetched again for every system. A controller
						// matches when any of its stored permanent addresses is in the system's
						// list; Vector.contains compares these exactly, so case matters here,
						// unlike in getAllAdminDomains.
						Iterator storageIt = ((DMStorageControllerLocalHome)getHome("DMStorageController")).findAll().iterator();
						while(storageIt.hasNext())
						{
							dm = (DMStorageControllerLocal)storageIt.next();
							if (getLogMachine().getDMTraceLogger().isLoggable(16L))
							{
								getLogHelper ().logTrace(16L, 8, new Object[]{this, methodName, "Looking at storage controller: " + dm.getDmPrimaryKey()});
							}
							Iterator fcportIt = dm.getDmFCPorts().iterator();
							while(fcportIt.hasNext())
							{
								DMFCPortLocal port = (DMFCPortLocal)fcportIt.next();
								String devID = port.getPermanentAddress();
								if (getLogMachine().getDMTraceLogger().isLoggable(16L))
								{
									getLogHelper ().logTrace(16L, 8, new Object[]{this, methodName, dm.getDmPrimaryKey() + "has FCPort (DM repository): " + devID});
								}									
								if (portDeviceID.contains(devID))
								{
									dmKeys.add((String)dm.getPrimaryKey());
									if (getLogMachine().getDMTraceLogger().isLoggable(16L))
									{
										getLogHelper ().logTrace(16L, 8, new Object[]{this, methodName, "Added " + dm.getDmPrimaryKey() + " to result."});
									}
								}
							}
						}
					}
					catch (FinderException fe)
					{
						// A failure for any one system ends the whole call, and keys gathered for
						// earlier systems are discarded because the value is still the preset
						// array.
						result.setMsgKey("HWN021504E");
						result.setInserts(new String[] {dmKey});
						result.setAdditionalInfo(new String[] {"findAll", "DMStorageController"});
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());	
						if (getLogMachine().getDMTraceLogger().isLoggable(8L))
						{
							getLogHelper ().logTrace(8L, 3, new Object[]{fe});
						}
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Exception thrown. Result: " + result.getMsgKey()});
						}

						return result;
					}							
					catch (CIMException ce)
					{
						result.setMsgKey("HWN040015E");
						result.setInserts(new String[]{ce.getMessage()});
						result.setAdditionalInfo(new String[] {"getAllFCPorts", cs.getElementName()});		
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
						if (getLogMachine().getDMTraceLogger().isLoggable(8L))
						{
							getLogHelper ().logTrace(8L, 3, new Object[]{ce});
						}
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Exception thrown. Result: " + result.getMsgKey()});
						}
						return result;
					}
					catch (Exception e)
					{
						result.setMsgKey("HWN040003E");
						result.setInserts(new String[] {dmKey});
						result.setAdditionalInfo(new String[] {e.getMessage()});
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());	
						if (getLogMachine().getDMTraceLogger().isLoggable(8L))
						{
							getLogHelper ().logTrace(8L, 3, new Object[]{e});
						}
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Exception thrown. Result: " + result.getMsgKey()});
						}
						return result;
					}
				}
				// The set is copied into an array; its order follows HashSet iteration and is not
				// stable.
				result.setValue(new String[dmKeys.size()]);
				setIt = dmKeys.iterator();
				int i=0;
				while (setIt.hasNext())
				{
					result.getValue()[i] = (String) setIt.next();
					i++;
				}
			}
			else
			{
				result.setInserts(systems.getInserts());
			}
		}
		else
		{
			result.setMsgKey("HWN021504E");
			result.setValue(new String[] {null});
			result.setInserts(new String[] {dmKey});
			result.setAdditionalInfo(new String [] {"getAllDiskArraysInFabric", dmKey, "parameter was null or empty string"});
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());						
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}

	/**
	 * Returns one HostWithPorts per host and admin domain pair from getSystems with
	 * SystemType.HOST. Each entry holds a table of host properties and a Vector of port tables. A
	 * host port is included only when the same DeviceID is also listed among the pair's
	 * admin-domain ports. Entries whose host and port data compare equal are then merged by
	 * filterDuplicatesFromHostWithPortsArray.
	 */
	public HostArrayResultExt getAllHostsInFabric (String dmKey)
	{
		String methodName = "getAllHostsInFabric";
		HostArrayResultExt result = new HostArrayResultExt();
		result.setValue(null);
		result.setAdditionalInfo(null);

		getLogHelper ().logTrace(4L, 1, new Object[]{this, methodName, "DM Key: " + dmKey});
		prepareEntryMessage(result, methodName, new String[] {"DM Key: " + dmKey}) ;
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());			
		HashSetResult systems = null;

		if(dmKey!=null && !dmKey.equals(""))
		{
			try{
				systems = getSystems(dmKey, SystemType.HOST);
			}
			catch (CIMException ce)
			{
				result.setMsgKey("HWN040015E");
				result.setInserts(new String[]{ce.getMessage()});
				result.setAdditionalInfo(new String[] {"getSystems", dmKey, "SystemType.HOST"});		
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{ce});
				}
				if (getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "CIMException thrown. Result: " + result.getMsgKey()});
				}
				return result;	
			}
			result.setMsgKey(systems.getMsgKey());
			if (systems.getMsgKey().equals("HWN020001I"))
			{
				result.setInserts(new String[] {"DMFabricBean.getAllHostsInFabric"});		
				ITSANMClient client = getTsanmClient();
				int i = 0;
				// Slots are preallocated, one per pair; i points at the slot being filled and
				// moves on only after a host's table is stored.
				HostWithPorts[] temp = new HostWithPorts[systems.getValue().size()];
				for(int j=0; j<temp.length;j++)
				{
					temp[j] = new HostWithPorts();
				}
				result.setValue(temp);
				ITSANM_FCPortOP[] fcPorts = null;
				Iterator setIt = systems.getValue().iterator();
				
				while(setIt.hasNext())
				{
					ComputerSystemWithAdminDomainOP toExamine = (ComputerSystemWithAdminDomainOP) setIt.next();
					ITSANM_ComputerSystem cs = toExamine.getcsValue();
					ITSANM_AdminDomainOP ad = toExamine.getadValue();
					try
					{
						fcPorts = client.getAllFCPortsOP((ITSANM_ComputerSystemOP)cs.get_OP());
						// Ports reported for the pair's admin domain are used as a membership
						// list; host ports are compared by exact DeviceID equality.
						ITSANM_FCPortOP[] domainPorts = client.getAllFCPortsOP(ad);
						result.getValue()[i].setPorts(new Vector());
						for(int j=0;j<fcPorts.length;j++)
						{
							boolean isInSameAD = false;
							for(int y=0;y<domainPorts.length;y++)
							{
								if (fcPorts[j].getDeviceID().equals(domainPorts[y].getDeviceID()))
								{
									isInSameAD = true;
								}
							}
							if (isInSameAD)
							{
								ITSANM_FCPort toConvert = client.getFCPort(fcPorts[j]);
								Hashtable ht = new Hashtable();
								// The flag is always true at this point, since only ports that
								// passed the domain check reach this block.
								ht.put("IsInSameAdminDomain", new Boolean(isInSameAD));
								ht.put("DeviceID", (toConvert.getDeviceID()==null?"null":toConvert.getDeviceID()));
								ht.put("Description", (toConvert.getDescription()==null?"null":toConvert.getDescription()));
								ht.put("PermanentAddress", (toConvert.getPermanentAddress()==null?"null":toConvert.getPermanentAddress()));

								// OperationalStatus values are copied in order into Integer
								// objects so the table holds plain Java types.
								UnsignedInt16[] temp16 = toConvert.getOperationalStatus();
								Integer[] temp16i = new Integer[temp16.length];
								for(int z=0;z<temp16.length;z++)
								{
									temp16i[z] = new Integer(temp16[z].intValue());
								}
								ht.put("OperationalStatus", temp16i);

								// A missing PortType or LinkTechnology is stored as 0 so the key
								// is always present.
								ht.put("PortType", (toConvert.getPortType()==null? new Integer(0):new Integer(toConvert.getPortType().intValue())));
								ht.put("LinkTechnology", (toConvert.getLinkTechnology()==null ? new Integer(0):new Integer(toConvert.getLinkTechnology().intValue())));
				
								String[] desc = toConvert.getStatusDescriptions();
								// A null or empty StatusDescriptions array becomes {"null"}, so
								// the value always has at least one entry.
								if ((desc == null) || (desc.length == 0))
								{
									desc = new String[1];
									desc[0] = "null";
								}

								ht.put("StatusDescriptions", desc);
							
								result.getValue()[i].getPorts().add(ht);
							}
						}
					}
					catch (CIMException ce)
					{
						// The first client failure stops the walk. The result carries HWN040015E
						// and the element name of the host being read.
						result.setMsgKey("HWN040015E");
						result.setInserts(new String[]{ce.getMessage()});
						result.setAdditionalInfo(new String[] {"getAllFCPorts", cs.getElementName()});		
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
						if (getLogMachine().getDMTraceLogger().isLoggable(8L))
						{
							getLogHelper ().logTrace(8L, 3, new Object[]{ce});
						}
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "CIMException thrown. Result: " + result.getMsgKey()});
						}
						result.setValue(filterDuplicatesFromHostWithPortsArray(result.getValue()));
						return result;
					}
					Hashtable h = new Hashtable();

					// Missing host properties become "" or 0. For OperationalStatus and Dedicated
					// only the first array entry is kept; for example, {2, 5} is stored as 2.
					if(cs.getElementName()!=null) 
					{
						h.put("ElementName", cs.getElementName());
					}
					else {
						h.put("ElementName", "");
					}

					if(cs.getName()!=null) 
					{
						h.put("Name", cs.getName());
					}
					else {
						h.put("Name", "");
					}

					if(cs.getOperationalStatus()!=null) 
					{
						h.put("OperationalStatus", new Integer(cs.getOperationalStatus()[0].intValue()));
					}
					else {
						h.put("OperationalStatus", new Integer(0));
					}

					if(cs.getNameFormat()!=null) 
					{
						h.put("NameFormat", cs.getNameFormat());
					}
					else {
						h.put("NameFormat","");
					}

					if(cs.getDedicated()!=null) 
					{
						h.put("Dedicated", new Integer(cs.getDedicated()[0].intValue()));
					}
					else {
						h.put("Dedicated", new Integer(0));
					}

					result.getValue()[i].setHost(h);
					i++;
				}

			}
			else
			{
				result.setInserts(systems.getInserts());
			}
		}
		else
		{
			result.setMsgKey("HWN021504E");
			result.setValue(null);
			result.setAdditionalInfo(new String [] {"getAllHostsInFabric", dmKey, "parameter was null or empty string"});
			result.setInserts(new String[] {dmKey});
		}
		// Filtering runs on every path that reaches here; when the value is null, as for an
		// invalid key, the filter returns null.
		result.setValue(filterDuplicatesFromHostWithPortsArray(result.getValue()));
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());					
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}

	/**
	 * Keeps the first of any entries whose host tables and port Vectors are equal by equals,
	 * preserving the order of first appearance. For example, [A, B, A'] where A' equals A gives
	 * [A, B]. The comparison is quadratic in the number of hosts.
	 */
	private HostWithPorts[] filterDuplicatesFromHostWithPortsArray(HostWithPorts[] fromTSANM)
	{
		if(fromTSANM==null)
			return null;
		Vector filteredHosts = new Vector();
		for(int i=0; i<fromTSANM.length;i++)
		{
			boolean exists = false;
			for(int j=0; j<filteredHosts.size(); j++)
			{
				if(fromTSANM[i].getHost().equals(((HostWithPorts)filteredHosts.get(j)).getHost()) && fromTSANM[i].getPorts().equals(((HostWithPorts)filteredHosts.get(j)).getPorts()))
				{
					exists = true;
					break;
				}
			}
			if(!exists)
			{
				filteredHosts.add(fromTSANM[i]);
			}
		}
		HostWithPorts[] actualResult = new HostWithPorts[filteredHosts.size()];
		for(int i=0; i<filteredHosts.size();i++)
		{
			actualResult[i] = (HostWithPorts)filteredHosts.get(i);
		}
		return actualResult;
	}

	/**
	 * Returns a table that maps each system's element name to a table of its properties, for all
	 * element types in the controller's fabric. A null or empty key gives HWN021504E; otherwise
	 * the key and inserts follow getSystems.
	 */
	public HashtableResultExt getAllElementsInFabric(String dmKey)
	{
		String methodName = "getAllElementsInFabric";
		HashtableResultExt result = new HashtableResultExt();
		result.setValue(new Hashtable());
		result.setAdditionalInfo(null);

		getLogHelper ().logTrace(4L, 1, new Object[]{this, methodName, "DM Key: " + dmKey});
		prepareEntryMessage(result, methodName, new String[] {"DM Key: " + dmKey}) ;
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());			
		HashSetResult systems = null;
		if (dmKey!=null && !dmKey.equals(""))
		{
			try{
				systems = getSystems(dmKey, SystemType.ALLELEMENTS);
			}
			catch (CIMException ce)
			{
				result.setMsgKey("HWN040015E");
				result.setInserts(new String[]{ce.getMessage()});
				result.setAdditionalInfo(new String[] {"getSystems", dmKey, "SystemType.ALLELEMENTS"});		
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{ce});
				}
				if (getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "CIMException thrown. Result: " + result.getMsgKey()});
				}
				return result;	
			}
			result.setMsgKey(systems.getMsgKey());
			if (systems.getMsgKey().equals("HWN020001I"))
			{
				result.setInserts(new String[] {"DMFabricBean.getAllElementsInFabric"});		
				int i = 0;
				if (systems.getValue().size()>0)
				{
					Iterator setIt = systems.getValue().iterator();
				
					while(setIt.hasNext())
					{
						ComputerSystemWithAdminDomainOP toExamine = (ComputerSystemWithAdminDomainOP) setIt.next();
						ITSANM_ComputerSystem cs = toExamine.getcsValue();
						Hashtable h = new Hashtable();

						if(cs.getElementName()!=null) 
						{
							h.put("ElementName", cs.getElementName());
						}
						else {
							h.put("ElementName", "");
						}

						if(cs.getName()!=null) 
						{
							h.put("Name", cs.getName());
						}
						else {
							h.put("Name", "");
						}

						if(cs.getOperationalStatus()!=null) 
						{
							h.put("OperationalStatus", new Integer(cs.getOperationalStatus()[0].intValue()));
						}
						else {
							h.put("OperationalStatus", new Integer(0));
						}

						if(cs.getNameFormat()!=null) 
						{
							h.put("NameFormat", cs.getNameFormat());
						}
						else {
							h.put("NameFormat","");
						}

						if(cs.getDedicated()!=null) 
						{
							h.put("Dedicated", new Integer(cs.getDedicated()[0].intValue()));
						}
						else {
							h.put("Dedicated", new Integer(0));
						}

						// The table is keyed by element name, so a later system with the same name
						// replaces an earlier one, and all unnamed systems share the key "".
						result.getValue().put(h.get("ElementName"), h);
						i++;
					}
				}
			}
			else
			{
				result.setInserts(systems.getInserts());
			}
		}
		else
		{
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] {dmKey});
			result.setAdditionalInfo(new String [] {"getAllElementsInFabric", dmKey, "parameter was null or empty string"});
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());					
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}

	/**
	 * Returns a table that maps each zone set's InstanceID to its ElementName, InstanceID and
	 * Active values, taken from every admin domain of the controller. A domain-lookup failure
	 * copies that key and inserts, and a CIMException becomes HWN040015E.
	 */
	public HashtableResultExt getAllZoneSetsInFabric(String dmKey)
	{
		String methodName = "getAllZoneSetsInFabric";
		HashtableResultExt result = new HashtableResultExt();
		result.setValue(new Hashtable());
		result.setAdditionalInfo(null);

		getLogHelper ().logTrace(4L, 1, new Object[]{this, methodName, "DM Key: " + dmKey});
		prepareEntryMessage(result, methodName, new String[] {"DM Key: " + dmKey}) ;
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());			
		if(dmKey!=null && !dmKey.equals("")){
			
			ITSANM_AdminDomainOPArrayResult allAdminDomains = null;
			try{
				allAdminDomains = getAllAdminDomains(dmKey);
				if (allAdminDomains == null)
				{
					result.setMsgKey("HWN040003E");
					result.setInserts(new String[]{dmKey});
					result.setAdditionalInfo(new String[] {"getAllAdminDomains returned null"});		
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
					if (getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
					}
					return result;
				}
				result.setMsgKey(allAdminDomains.getMsgKey());
				if (allAdminDomains.getMsgKey().equals("HWN020001I"))
				{
					ITSANMClient client = getTsanmClient();
					ITSANM_ZoneSet[] zoneSet = null;
					// Zone sets from all domains go into one HashSet, so entries that are equal
					// under ITSANM_ZoneSet's equals appear once.
					HashSet zoneSets = new HashSet();
					for(int i=0; i<allAdminDomains.getValue().length; i++)
					{
						zoneSet = client.getAllZoneSets(allAdminDomains.getValue()[i]);
						for(int j=0;j<zoneSet.length;j++)
						{
							zoneSets.add(zoneSet[j]);
						}
					}
					int i=0;
					if (zoneSets.size()>0)
					{
						Iterator setIt = zoneSets.iterator();
						while(setIt.hasNext())
						{
							ITSANM_ZoneSet toExamine = (ITSANM_ZoneSet) setIt.next();
							Hashtable h = new Hashtable();

							if(toExamine.getElementName()!=null) 
							{
								h.put("ElementName", toExamine.getElementName());
							}
							else {
								h.put("ElementName", "");
							}

							if(toExamine.getInstanceID()!=null) 
							{
								h.put("InstanceID", toExamine.getInstanceID());
							}
							else {
								h.put("InstanceID", "");
							}

							if(toExamine.getActive()!=null) 
							{
								// Active is stored as the Boolean from the client, or as "" when
								// it is absent.
								h.put("Active", toExamine.getActive());
							}
							else {
								h.put("Active","");
							}

							// The outer key is the raw InstanceID; zone sets with the same ID
							// overwrite each other.
							result.getValue().put(toExamine.getInstanceID(), h);
							i++;
						}
					}
					result.setInserts(new String[] {"DMFabricBean.getAllZoneSetsInFabric"});		
					getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());					
				}
				else
				{
					result.setInserts(allAdminDomains.getInserts());
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
				}
			}
			catch (CIMException ce)
			{
				// The value keeps any entries put before the failure.
				result.setMsgKey("HWN040015E");
				result.setInserts(new String[]{ce.getMessage()});
				result.setAdditionalInfo(new String[] {"getAllZoneSets", dmKey});		
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{ce});
				}
			}
		}
		else
		{
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] {dmKey});
			result.setAdditionalInfo(new String [] {"getAllZoneSetsInFabric", dmKey, "parameter was null or empty string"});
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());					
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}
		
	/**
	 * Maps each given WWPN to the aliases of the named address collections attached to its zone
	 * memberships, searching every zone of every zone set in the controller's admin domains. WWPNs
	 * without a matching membership are left out. The success key is returned even when nothing
	 * matched.
	 */
	public HashtableResultExt getAliasesForWWPNs(String[] wwpns, String dmKey)
	{
		StringBuffer wwpnsList = readOutEntries(wwpns);
		String methodName = "getAliasesForWWPNs";
		HashtableResultExt result = new HashtableResultExt();
		result.setAdditionalInfo(null);

		getLogHelper ().logTrace(4L, 1, new Object[]{this, methodName, "WWPNs: " + wwpnsList.toString(), "Key: " + dmKey});
		prepareEntryMessage(result, methodName, new String[] {"WWPNs: " + wwpnsList.toString() + "; Key: " + dmKey}) ;
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());			
		Hashtable ht = new Hashtable();

		// Requires a non-empty key and a non-null array; an empty array passes and yields an empty
		// table with the success key.
		if (dmKey != null && !dmKey.equals("") && wwpns != null)
		{
			String initResult = initTsanmClient();
			ITSANMClient client = getTsanmClient();			
			if (initResult.equals("HWN040001I"))
			{
				try{
					ITSANM_AdminDomainOPArrayResult allAdminDomains = getAllAdminDomains(dmKey);
					if (allAdminDomains == null)
					{
						result.setMsgKey("HWN040003E");
						result.setInserts(new String[]{dmKey});
						result.setAdditionalInfo(new String[] {"getAllAdminDomains returned null"});		
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
						}
						return result;
					}

					// A domain-lookup failure returns that key and inserts together with an empty
					// table.
					if (!allAdminDomains.getMsgKey().equals("HWN020001I"))
					{
						result.setMsgKey(allAdminDomains.getMsgKey());
						result.setValue(ht);
						result.setInserts(allAdminDomains.getInserts());
						result.setAdditionalInfo(new String[] {"getAllAdminDomains", dmKey, allAdminDomains.getMsgKey()});
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
						}
						return result;
					}
					ITSANM_AdminDomainOP[] adminDomainOPs = allAdminDomains.getValue();
					ITSANM_ZoneMembershipSettingData [] z = null;
					Vector allzmsd = new Vector();
					// Memberships are gathered from every zone of every zone set in every domain
					// before any WWPN is compared.
					for(int i=0; i < adminDomainOPs.length; i++)
					{
						ITSANM_ZoneSet[] zoneset = client.getAllZoneSets(adminDomainOPs[i]);
						for(int j=0; j < zoneset.length; j++)
						{
							ITSANM_Zone[] zone = client.getAllZones((ITSANM_ZoneSetOP)zoneset[j].get_OP());
							Vector currentZones = new Vector();
							for (int y=0; y<zone.length; y++)
							{
								// Remove-then-add keeps one copy of each equal zone at the place
								// it last appeared; for example, [Z1, Z2, Z1] becomes [Z2, Z1].
								currentZones.remove(zone[y]);
								currentZones.add(zone[y]);
							}
							for(int k=0; k < currentZones.size(); k++)
							{
								z = client.getAllZoneMembershipSettingDatas((ITSANM_ZoneOP)((ITSANM_Zone)currentZones.get(k)).get_OP());
								for (int l=0; l< z.length; l++)
								{
									allzmsd.addElement(z[l]);
								}
							}
						}
					}
					if (allzmsd.size() > 0)
					{
						for(int i=0; i < wwpns.length; i++)
						{
							String actualWWPN = wwpns[i];
							
							for(int j=0; j < allzmsd.size(); j++)
							{
								ITSANM_ZoneMembershipSettingData specificAllzmsd = (ITSANM_ZoneMembershipSettingData) allzmsd.get(j);
								
								// Only memberships whose member type is permanent address or
								// unknown are compared, and the ID comparison ignores case.
								if ((specificAllzmsd.getConnectivityMemberType().intValue() == ITSANM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS.intValue()) ||
										(specificAllzmsd.getConnectivityMemberType().intValue() == ITSANM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_UNKNOWN.intValue()))
								{
									if (specificAllzmsd.getConnectivityMemberID().equalsIgnoreCase(actualWWPN))
									{
										ITSANM_NamedAddressCollection [] aliases = null;
										Vector aliasColl = new Vector();
										aliases = client.getAllNamedAddressCollections((ITSANM_ZoneMembershipSettingDataOP)specificAllzmsd.get_OP());
										for( int k=0; k < aliases.length; k++)
										{
											String alias = aliases[k].getCollectionAlias();
											// Aliases are deduplicated with the same
											// remove-then-add pattern, so each alias appears once
											// in the order of its last occurrence.
											aliasColl.remove(alias);
											aliasColl.add(alias);
										}
										String[] sendAliases = new String[aliasColl.size()];
										for( int y=0; y<aliasColl.size(); y++)
										{
											sendAliases[y] = (String)aliasColl.get(y);
										}
										// The key is the WWPN exactly as the caller gave it. If
										// several memberships match the same WWPN, the last one's
										// aliases replace the earlier ones.
										ht.put(actualWWPN, sendAliases);
									}
								}
							}
						}
					}
					result.setMsgKey("HWN020001I");
					result.setValue(ht);
					result.setInserts(new String[] {"DMFabricBean.getAliasesForWWPNs"});
				}

				catch (CIMException ce) {
					result.setMsgKey("HWN040015E");
					result.setValue(ht);
					result.setInserts(new String[] {ce.getMessage()});
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());						
					if (getLogMachine().getDMTraceLogger().isLoggable(8L))
					{
						getLogHelper ().logTrace(8L, 3, new Object[] {ce});
					}
					if (getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
					}
					return result;
				} 
				catch (Exception e)
				{
					// Any non-CIM failure gives HWN021503E, with the exception message in the
					// additional info and whatever the table held so far as the value.
					result.setMsgKey("HWN021503E");
					result.setValue(ht);
					result.setAdditionalInfo(new String[] {e.getMessage()});
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());						
					if (getLogMachine().getDMTraceLogger().isLoggable(8L))
					{
						getLogHelper ().logTrace(8L, 3, new Object[] {e});
					}
					if (getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
					}
					return result;
				}
			}
			else
			{
				// A client-initialisation failure returns its key with a null value.
				result.setMsgKey(initResult);
				result.setValue(null);
				result.setInserts(new String[] {"", ""});
				result.setAdditionalInfo(new String[] {"getAliasesForWWPNs", "initTsanmClient", initResult});		
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
			}
		}
		else
		{
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] {dmKey});
			result.setAdditionalInfo(new String [] {"getAliasesForWWPNs", dmKey, "parameter was null or empty string"});
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());					
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}

	/**
	 * Returns the zones of the given zone set that contain every given WWPN as a permanent-address
	 * or unknown-type member, matching IDs without regard to case. The value maps 0, 1, 2 and so
	 * on to one property table per matching zone, and it is null when no zone qualifies.
	 */
	public HashtableResultExt getZones(String[] wwpns, String zoneSetID)
	{
 		StringBuffer wwpnsList = readOutEntries(wwpns);
		String methodName = "getZones";
		HashtableResultExt result = new HashtableResultExt();
		result.setValue(new Hashtable());
		result.setAdditionalInfo(null);

		getLogHelper ().logTrace(4L, 1, new Object[]{this, methodName, "WWPNs: " + wwpnsList, "ZoneSetID: " + zoneSetID});
		prepareEntryMessage(result, methodName, new String[]{"WWPNs: " + wwpnsList.toString() + "; ZoneSetID: " + zoneSetID}) ;
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());			
		String initResult = initTsanmClient();
		if (!initResult.equals("HWN040001I"))
		{
			result.setMsgKey(initResult);
			result.setValue(null);
			result.setInserts(null);
			result.setAdditionalInfo(new String[] {"getZones", "initTsanmClient", initResult});		
			getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
		}
		else
		{
			try{
				ITSANMClient client = getTsanmClient();
				// The zone set path is built directly from the namespace and the given ID, without
				// looking it up first.
				ITSANM_Zone[] zones = client.getAllZones(new ITSANM_ZoneSetOP(getTsanmNamespace(), zoneSetID));
				Vector allZones = new Vector();
				for(int i=0;i<zones.length;i++)
				{
					// Remove-then-add keeps one copy of each equal zone.
					allZones.remove(zones[i]);
					allZones.add(zones[i]);
				}
				// A zone set with no zones yields a null value but still the success key.
				if (allZones.size()==0)
				{
					result.setValue(null);
				}
				else
				{
					Vector res = new Vector();
					for (int i = 0; i < allZones.size(); i++)
					{
						ITSANM_Zone currentZone = (ITSANM_Zone)allZones.get(i);
						ITSANM_ZoneMembershipSettingData [] allzmsd = client.getAllZoneMembershipSettingDatas((ITSANM_ZoneOP)currentZone.get_OP());  
						
						// isOK[k] records whether WWPN k appears among this zone's members.
						boolean[] isOK = new boolean[wwpns.length];

						for(int k = 0; k < wwpns.length; k++)
						{
							isOK[k] = false;
							String actualWWPN = wwpns[k];
							for (int y=0; y<allzmsd.length; y++)
							{
								ITSANM_ZoneMembershipSettingData zmsd = allzmsd[y];
								if ((zmsd.getConnectivityMemberType().intValue() == ITSANM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS.intValue()) ||
										(zmsd.getConnectivityMemberType().intValue() == ITSANM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_UNKNOWN.intValue()))
								{
									if (zmsd.getConnectivityMemberID().equalsIgnoreCase(actualWWPN))
									{
										isOK[k] = true;
									}
								}
							}
						}
						// The flags are combined with AND. Example: WWPNs {A, B} against members
						// {a, C} give flags {true, false}, so the zone is skipped. With an empty
						// WWPN array the loop never runs, the result stays false, and no zone
						// qualifies.
						boolean allZmsdAreOK = false;
						for(int k = 0; k < wwpns.length; k++)
						{
							if (k==0)
								allZmsdAreOK = isOK[k];
							else
								allZmsdAreOK = allZmsdAreOK & isOK[k];
						}
						if (allZmsdAreOK)
						{
							Hashtable ht = new Hashtable();
							// Missing string properties become "" and missing type values become
							// 0, so every table has all five keys.
							if(currentZone.getInstanceID()!=null) 
							{
								ht.put("InstanceID", currentZone.getInstanceID());
							}
							else {
								ht.put("InstanceID","");
							}

							if(currentZone.getElementName()!=null) 
							{
								ht.put("ElementName", currentZone.getElementName());
							}
							else {
								ht.put("ElementName","");
							}

							if(currentZone.getZoneType()!=null) 
							{
								ht.put("ZoneType", new Integer(currentZone.getZoneType().intValue()));
							}
							else {
								ht.put("ZoneType",new Integer(0));
							}

							if(currentZone.getZoneSubType()!=null) 
							{
								ht.put("ZoneSubType", new Integer(currentZone.getZoneSubType().intValue()));
							}
							else {
								ht.put("ZoneSubType", new Integer(0));
							}

							if(currentZone.getActive()!=null) 
							{
								ht.put("Active", currentZone.getActive());
							}
							else {
								ht.put("Active","");
							}
							
							res.add(ht);
						}
					}
					for (int k=0; k<res.size(); k++)
					{
						// Keys are Integer positions in the order the zones were found, starting
						// at 0.
						result.getValue().put(new Integer(k), (Hashtable)res.elementAt(k));
					}
					if (res.size()==0)
						result.setValue(null);
				}
				result.setMsgKey("HWN020001I");
				result.setInserts(new String[] {"DMFabricBean.getZones"});
				getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());		
			}
			catch (CIMException ce)
			{
				result.setMsgKey("HWN040015E");
				result.setValue(null);
				result.setInserts(new String[]{ce.getMessage()});
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());					
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{ce});
				}
			}
			catch (Exception e)
			{
				// Any other runtime failure gives HWN021503E with a null value and the exception
				// message as additional info.
				result.setMsgKey("HWN021503E");
				result.setValue(null);
				result.setAdditionalInfo(new String[] {e.getMessage()});
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());						
				if (getLogMachine().getDMTraceLogger().isLoggable(8L))
				{
					getLogHelper ().logTrace(8L, 3, new Object[]{e});
				}
			}
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}

	/**
	 * Creates a zone named name with the given WWPNs as permanent-address members, adds it to
	 * zoneSet, and optionally activates that set. All of this happens in one zoning session on an
	 * admin domain whose path text contains the first 16 characters of zoneSet. Each failure after
	 * the session has started calls terminateSession before returning. On success, a controller
	 * for which isOfTypeSVC returns true is refreshed through updateStorageSystem.
	 */
	public CmdResultExt createZone(String key, String[] wwpns, String name, String zoneSet, boolean activate)
	{
		StringBuffer wwpnsList = readOutEntries(wwpns);
		String methodName = "createZone";
		CmdResultExt result = new CmdResultExt();
		result.setAdditionalInfo(null);

		getLogHelper().logTrace(4L, 1, new Object[] { this, methodName, key, wwpnsList, name, zoneSet } );
		prepareEntryMessage(result, methodName, new String[]{key + "; " + wwpnsList.toString() + "; " + name + "; " + zoneSet + "; " + (new Boolean(activate)).toString()}) ;
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());			
		// key, name and zoneSet must be non-empty and wwpns non-null; otherwise the result is
		// HWN021504E and no fabric call is made.
		if (key!=null && !key.equals("") && wwpns!=null && name!=null && !name.equals("") && zoneSet!=null && !zoneSet.equals(""))
		{
			boolean isSVC = false;
			
			try {
				// The controller is looked up before anything else. Any failure here ends the call
				// with HWN021504E before domains are read or a session is opened.
				DMStorageControllerLocal dmStorage = ((DMStorageControllerLocalHome)getHome("DMStorageController")).findByPrimaryKey(key);
				isSVC = dmStorage.isOfTypeSVC();
			}
			catch (Exception ex)
			{
				result.setMsgKey("HWN021504E");
				result.setInserts(new String[] {key});
				result.setAdditionalInfo(new String[] {"createZone", key, "no dm reference found"});
				getLogHelper ().logMessage(1L, 5, result.getMsgKey (), result.getInserts ());
				getLogHelper ().logMessage (4L, 5, result.getMsgKey (), result.getAdditionalInfo ());
				if (getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
				}
				return result;
			}
			
			ITSANMClient client = null;
			ITSANM_ZoneServiceOP zsOP = null;
			// RC starts at 1. If no domain matches the zone set, the check after the loop reports
			// HWN040017E with insert "1", and no session needs closing.
			UnsignedInt32 RC = new UnsignedInt32(1L);
			boolean sessionStarted = false;
			ITSANM_AdminDomainOP aDomain = null;
			try{
				ITSANM_AdminDomainOPArrayResult allAdminDomains = getAllAdminDomains(key);
				if (allAdminDomains.getMsgKey() == "HWN020001I")
				{
					ITSANM_AdminDomainOP[] adminDomainOPs = allAdminDomains.getValue();
					String initResult = initTsanmClient();
					if (!initResult.equals("HWN040001I"))
					{
						result.setMsgKey(initResult);
						result.setInserts(null);
						result.setAdditionalInfo(new String[] {"initTsanmClient", initResult});		
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
						}
						return result;
					}
					client = getTsanmClient();
					for(int i=0; i<adminDomainOPs.length; i++)
					{
						aDomain = adminDomainOPs[i];
						// substring(0, 16) requires zoneSet to be at least 16 characters long. A
						// domain is chosen when its path text contains that prefix.
						if (aDomain.toString().indexOf(zoneSet.substring(0, 16))>=0)
						{
							zsOP = client.getZoneServiceOP(aDomain);
							// Matching domains are tried in order. A failed startSession is only
							// traced, and the first domain whose session starts is kept in aDomain
							// and zsOP.
							RC = client.startSession(zsOP);
							if (RC.intValue() != 0)
							{
								if (getLogMachine().getDMTraceLogger().isLoggable(16L))
								{
									getLogHelper().logTrace(16L, 8, new Object[] {this, methodName ,"startSession failed for AdminDomain: " + aDomain.toString()});
								}
							}
							else
							{
								sessionStarted = true;
								getLogHelper().logMessage(1L, 5, "HWN040009I", new String[] {""});
								break;
							}
						}
					}
					// A nonzero RC here means no session was started, so this return does not call
					// terminateSession.
					if (RC.intValue() != 0)
					{
						result.setMsgKey("HWN040017E");
						result.setInserts(new String[] {String.valueOf(RC.intValue())});
						result.setAdditionalInfo(new String[] {"startSession", String.valueOf(zsOP), "AdminDomain=", String.valueOf(aDomain)});
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
						}
						return result;
					}

					// zoneOP starts as an empty path object, is passed as the last argument to
					// createZone, and is then reused as the zone for every membership and addZone
					// call.
					ITSANM_ZoneSetOP zoneSetOP = new ITSANM_ZoneSetOP(getTsanmNamespace(), zoneSet);
					ITSANM_ZoneOP zoneOP = new ITSANM_ZoneOP();
					getLogHelper().logMessage(1L, 5, "HWN040007I", new Object[] {zsOP, name, new Integer(2), new Integer(0)});

					// The name check ignores case and covers every zone in the session's domain,
					// not only those in zoneSet; a clash gives HWN040018E and ends the session.
					boolean zoneExists = false;
					ITSANM_Zone[] z = client.getAllZones(aDomain);
					for(int i=0; i<z.length; i++)
					{
						if(name.equalsIgnoreCase(z[i].getElementName()))
						{
							zoneExists = true;
							break;
						}
					}
					if(zoneExists)
					{
						result.setMsgKey("HWN040018E");
						result.setInserts(new String[] {name, zoneSet});
						result.setAdditionalInfo(new String[] {"getAllZones", zoneSetOP.toString()});
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
						}
						client.terminateSession(zsOP);
						return result;
					}
					getLogHelper().logMessage(1L, 5, "HWN040019I", new String[] {name, zoneSet});

					// The new zone uses the default zone type and the unknown subtype.
					RC = client.createZone(zsOP, name, CIM_Zone.ZONETYPE_DEFAULT, CIM_Zone.ZONESUBTYPE_UNKNOWN, zoneOP);

					if (RC.intValue() != 0)
					{
						result.setMsgKey("HWN040006E");
						result.setInserts(new String[] {String.valueOf(RC), zsOP.toString()});
						result.setAdditionalInfo(new String[] {"createZone", zsOP.toString(), name, "2", "1", zoneOP.toString(), String.valueOf(RC)});
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
						if (getLogMachine().getDMTraceLogger().isLoggable(16L))
						{
							getLogHelper().logTrace(16L, 8, new Object[] {this, methodName ,"RC from createZone is: " + String.valueOf(RC)});
						}
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
						}
						client.terminateSession(zsOP);
						return result;
					}

					// For each WWPN, one membership is created and then addZone is called with the
					// same zone and zone set. With an empty array the zone is created but never
					// added to the zone set.
					for (int i=0; i<wwpns.length; i++)
					{
						ITSANM_ZoneMembershipSettingDataOP zmsdOP = new ITSANM_ZoneMembershipSettingDataOP();
						getLogHelper().logMessage(1L, 5, "HWN040008I", new Object[] {zsOP.toString(), ITSANM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS.toString(), wwpns[i], zoneOP.toString(), zmsdOP.toString()});
						UnsignedInt32 RC0 = client.createZoneMembershipSettingData(zsOP, CIM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS, wwpns[i], zoneOP, zmsdOP);
						if (RC0.intValue() != 0)
						{
							result.setMsgKey("HWN040005E");
							result.setInserts(new String[] {wwpns[i]});
							result.setAdditionalInfo(new String[] {"createZoneMembershipSettingData", zsOP.toString(), CIM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS.toString(), wwpns[i], zoneOP.toString(), zmsdOP.toString()});
							getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
							getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
							if (getLogMachine().getDMTraceLogger().isLoggable(4L))
							{
								getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
							}
							client.terminateSession(zsOP);
							return result;
						}

						ITSANM_MemberOfCollectionOP mocOP = new ITSANM_MemberOfCollectionOP();
						RC = client.addZone(zsOP, zoneSetOP, zoneOP, mocOP);
						getLogHelper().logMessage(1L, 5, "HWN040012I", new String[] {zsOP.toString(), zoneOP.toString(), zoneSetOP.toString()});
						if (RC.intValue() != 0)
						{
							result.setMsgKey("HWN040006E");
							result.setInserts(new String[] {String.valueOf(RC), zsOP.toString()});
							result.setAdditionalInfo(new String[] {"addZone", zsOP.toString(), zoneSetOP.toString(), zoneOP.toString(), mocOP.toString()});
							getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
							getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
							if (getLogMachine().getDMTraceLogger().isLoggable(4L))
							{
								getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
							}
							client.terminateSession(zsOP);
							return result;
						}
					}
					if (activate)
					{
						// Activation runs only when requested, after all members have been added.
						RC = client.activateZoneSet(zsOP, zoneSetOP, true);
						getLogHelper().logMessage(1L, 5, "HWN040013I", new String[] {zsOP.toString(), zoneSetOP.toString()});						
						if (RC.intValue() != 0)
						{
							result.setMsgKey("HWN040006E");
							result.setInserts(new String[] {String.valueOf(RC), zsOP.toString()});
							result.setAdditionalInfo(new String[] {"activateZoneSet", zsOP.toString(), zoneSetOP.toString(), (new Boolean(activate)).toString()});
							getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
							getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
							if (getLogMachine().getDMTraceLogger().isLoggable(4L))
							{
								getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
							}
							client.terminateSession(zsOP);
							return result;
						}
					}
					// endSession is the last fabric step; a nonzero RC here still leads to
					// terminateSession and HWN040006E.
					RC = client.endSession(zsOP);
					getLogHelper().logMessage(1L, 5, "HWN040014I", new String[] {zsOP.toString()});
					if (RC.intValue() != 0)
					{
						result.setMsgKey("HWN040006E");
						result.setInserts(new String[] {String.valueOf(RC), zsOP.toString()});
						result.setAdditionalInfo(new String[] {"endSession", zsOP.toString()});
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
						if (getLogMachine().getDMTraceLogger().isLoggable(4L))
						{
							getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
						}

						client.terminateSession(zsOP);
						return result;
					}
					result.setMsgKey("HWN020001I");
					result.setInserts(new String[] {"DMFabricBean.createZone"});
					result.setAdditionalInfo(new String [] {""});
					getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());	
					if (isSVC)
					{
						// The refresh runs after the session has ended, so if it fails, its key
						// replaces the success key even though the zone changes are already in
						// place.
						CmdResultExt result1 = updateStorageSystem(key);
						if (!result1.getMsgKey ().equals ("HWN020001I"))
						{
							result.setMsgKey(result1.getMsgKey());
							result.setInserts(result1.getInserts());
							result.setAdditionalInfo(new String [] {"updateStorageSystem", key, result1.getMsgKey ()});
							getLogHelper ().logMessage (4L, 5, result.getMsgKey(), result.getInserts ());
							getLogHelper ().logMessage (4L, 5, result.getMsgKey(), result.getAdditionalInfo ());
							if (getLogMachine().getDMTraceLogger().isLoggable(4L))
							{
								getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
							}
							return result;
						}
					}
				}			
				else
				{
					result.setMsgKey(allAdminDomains.getMsgKey());
					result.setInserts(allAdminDomains.getInserts());
					result.setAdditionalInfo(new String [] {"getAllAdminDomains", key, allAdminDomains.getMsgKey()});		
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
					if (getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
					}
					return result;
				}
			}
			catch (CIMException ce)
			{
				// A CIMException after startSession succeeded gives HWN040016E and a
				// terminateSession attempt, and a failure of that attempt is only logged. Before a
				// session exists, the result is HWN040015E and nothing is rolled back.
				if (sessionStarted)
				{
					result.setMsgKey("HWN040016E");
					result.setInserts(new String[] {ce.getMessage(), zsOP.toString()});
					result.setAdditionalInfo(new String[] {"roll back after CIMException inside TSANM session"});
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
					getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
					try{
						client.terminateSession(zsOP);
					}
					catch (CIMException ce1)
					{
						getLogHelper().logMessage(4L, 5, result.getMsgKey(),new String[] {ce1.getMessage(), zsOP.toString()});
					}
					if (getLogMachine().getDMTraceLogger().isLoggable(4L))
					{
						getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
					}					
					return result;
				}
				result.setMsgKey("HWN040015E");
				result.setInserts(new String[] {ce.getMessage()});
				result.setAdditionalInfo(new String[] {"no roll back after CIMException outside TSANM session"});
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());
				getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
				if (getLogMachine().getDMTraceLogger().isLoggable(4L))
				{
					getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
				}
				return result;
			}						
		}
		else
		{
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] {key});
			result.setAdditionalInfo(new String [] {"createZone", key, "parameter was null or empty string"});
		}
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());
		getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getAdditionalInfo());
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "Result: " + result.getMsgKey()});
		}
		return result;
	}

	/**
	 * Triggers a new discovery collection for the controller key through a freshly created
	 * DMDiscovery local bean. Naming, class-loading and create failures become HWN021503E with the
	 * exception message.
	 */
	private CmdResultExt updateStorageSystem (String key)
	{
		String methodName = "updateStorageSystem";
		CmdResultExt result = new CmdResultExt ();

		getLogHelper ().logTrace (4L, 1, new Object[]{this, methodName, "Key: "+key});
		prepareEntryMessage (result, methodName, new String[] {"Key: " + key});
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());
		Credentials cd = null;
		try
		{
			 // Credential loading failures are ignored, and collection runs regardless.
			 cd = new Credentials ();
			 getCredentials (cd);
		}
		catch (Exception ex)
		{
			// ignored
		}
		try
		{
			((DMDiscoveryLocalHome)getHome("DMDiscovery")).create ().collect (key);
			result.setMsgKey ("HWN020001I");
		}
		catch (NamingException ne)
		{
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[]{ne.getMessage ()});
			result.setAdditionalInfo(new String[]{ne.getMessage ()});
			getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
			{
				getLogHelper ().logTrace (8L, 3, new Object [] {ne});
			}
		}
		catch (ClassNotFoundException cnfe)
		{
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[]{cnfe.getMessage ()});
			result.setAdditionalInfo(new String[]{cnfe.getMessage ()});
			getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
			{
				getLogHelper ().logTrace (8L, 3, new Object [] {cnfe});
			}
		}
		catch (CreateException ce)
		{
			result.setMsgKey("HWN021503E");
			result.setAdditionalInfo(new String[]{ce.getMessage ()});
			result.setInserts(new String[]{ce.getMessage ()});
			getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
			{
				getLogHelper ().logTrace (8L, 3, new Object [] {ce});
			}
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 2, new Object [] {this, methodName, "Result: " + result.getMsgKey()});	
		}
		return result;
	}

	/**
	 * Adds one WWPN as a permanent-address member of the given zone within an open zoning session
	 * and returns the client's return code.
	 */
	private UnsignedInt32 processOnePort(ITSANM_ZoneServiceOP zsOP, ITSANM_ZoneOP zoneOP, String wwpn)
	{
		String methodName = "processOnePort";
		CmdResult result = new CmdResult();
		// RC is preset to 1, so a CIMException from the client is returned as 1 after it is
		// logged.
		UnsignedInt32 RC = new UnsignedInt32(1L);

		getLogHelper ().logTrace(4L, 1, new Object[] {this, methodName, "Zone Service COP: " + zsOP, "Zone OP: " + zoneOP.toString(), "wwpn: " + wwpn} );
		prepareEntryMessage(result, methodName, new String [] {zsOP + "; " + zoneOP + "; " + wwpn});
		getLogHelper().logMessage(1L, 5, result.getMsgKey(),result.getInserts());
		ITSANMClient client = getTsanmClient();
		ITSANM_ZoneMembershipSettingDataOP zmsdOP = new ITSANM_ZoneMembershipSettingDataOP();
		getLogHelper().logMessage(1L, 5, "HWN040008I", new Object[] {zsOP, ITSANM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS, wwpn, zoneOP, zmsdOP});
		try{ 
			RC = client.createZoneMembershipSettingData(zsOP, ITSANM_ZoneMembershipSettingData.CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS, wwpn, zoneOP, zmsdOP);
		}
		catch (CIMException ce) 
		{
			getLogHelper().logMessage(4L, 5, "HWN040015E", new Object[] {ce.getMessage()});	
			if (getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper ().logTrace(8L, 3, new Object[] {ce});
			}			
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 2, new Object[] {this, methodName, "RC="+RC} );
		}
		return RC;
	}

	/**
	 * Adds the MDisk with mDiskId to the pool with mDiskGroupId through
	 * StorageConfigurationService. On success, it links the local MDisk bean to the pool bean and
	 * refreshes both from the CIM instances returned by the service. Otherwise the service's key,
	 * inserts and additional info are passed back.
	 */
	public CmdResultExt addMDiskToMDiskGroup(String mDiskGroupId, String mDiskId)
	{
		if (getLogMachine().getDMTraceLogger().isLoggable(4L))
		{
			getLogHelper ().logTrace(4L, 1, new Object[] {this, "addMDiskToMDiskGroup", mDiskGroupId, mDiskId});
		}

		CmdResultExt result = new CmdResultExt();
		result.setAdditionalInfo(null);

		getLogHelper ().logMessage(1L, 5, "HWN020000I", new String[] {"UnknownIP", "DMFabricBean.addMDiskToMDiskGroup", mDiskGroupId + "; " + mDiskId});
		String dmKey = null;
		DMSVCMDISKLocal mDisk = null;
		DMSVCPOOLLocal mDiskGroup = null;
		Credentials cd = null;
		try {
			BaseEntityLocalHome home = (BaseEntityLocalHome)getHome("BaseEntity");
			// Both beans come from the BaseEntity home and are cast. A FinderException for either
			// one reports mDiskId as the insert; other failures, such as a wrong bean type, give
			// HWN021503E.
			mDisk = (DMSVCMDISKLocal)home.findByPrimaryKey(mDiskId);
			mDiskGroup = (DMSVCPOOLLocal)home.findByPrimaryKey(mDiskGroupId);
		}
		catch (FinderException fe)
		{
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] {mDiskId});
			result.setAdditionalInfo(new String[] {"addMDiskToMDiskGroup", "UnknownIP", "addMDiskToMDiskGroup", mDiskGroupId, mDiskId});
			getLogHelper().logMessage(4L, 5, result.getMsgKey(),result.getInserts());	
			if (getLogMachine().getDMTraceLogger().isLoggable(8L))
			{
				getLogHelper ().logTrace(8L, 3, new Object[]{fe});
			}
			if (getLogMachine().getDMTraceLogger().isLoggable(4L))
			{
				getLogHelper ().logTrace(4L, 2, new Object[] {this, "addMDiskToMDiskGroup", "Result: " + result.getMsgKey()});
			}		
			return result;
		}
		catch (Exception e)
		{
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] {""});
			result.setAdditionalInfo(new String[] {"addMDiskToMDiskGroup", "UnknownIP", "addMDiskToMDiskGroup", mDiskGroupId, mDiskId});
			getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
			{
				getLogHelper ().logTrace (8L, 3, new Object [] {e});
			}		
			if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
			{
				getLogHelper().logTrace(4L, 2, new Object [] {this, "addMDiskToMDiskGroup", "Result: " + result.getMsgKey()});	
			}
    		return result;			
		}
		try {
			// A credential failure is only traced; the service is built with whatever the
			// Credentials object holds.
			cd = new Credentials();
			getCredentials(cd);
		}
		catch (Exception e){
			if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
			{
				getLogHelper ().logTrace (8L, 3, new Object [] {e});
			}
		}
		// The owning system's key comes from the MDisk bean, not from the caller.
		dmKey = mDisk.getDmsvc().getDmPrimaryKey();
		StorageConfigurationService scs = new StorageConfigurationService(dmKey, cd, getSessionContext());
		// Only the MDisk's key and the target pool ID are passed; the first three arguments are
		// null.
		HashtableResultExt hte = scs.createOrModifyStoragePool(null, null, null, new String[] {mDisk.getDmPrimaryKey()}, mDiskGroupId);
		result.setMsgKey(hte.getMsgKey());
		result.setInserts(hte.getInserts());
		result.setAdditionalInfo(hte.getAdditionalInfo());
		
		if (!hte.getMsgKey().equals("HWN020001I"))
		{
			getLogHelper ().logMessage(4L, 5, result.getMsgKey (), result.getInserts ());
			if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
			{
				getLogHelper ().logTrace (8L, 3, new Object [] {new Exception(hte.toString())});
			}		
		}
		else
		{
			// The success table must hold PoolInstance and an MDiskInstances array; only the first
			// MDisk instance is used.
			Hashtable htResult = hte.getValue();
			
			CIMInstance poolInst = (CIMInstance)htResult.get("PoolInstance");
			CIMInstance[] mDiskInst = (CIMInstance[])htResult.get("MDiskInstances");

			// The pool relation is set before the update calls so the bean is linked to its group
			// when updateBean writes the refreshed values.
			mDisk.setDmsvcpool(mDiskGroup);
			updateBean("DMSVC", "DMSVCMDISK", mDiskInst[0], mDisk);
			updateBean("DMSVC", "DMSVCPOOL", poolInst, mDiskGroup);	
			result.setInserts(new String[] {"DMFabric.addMDiskToMDiskGroup"});
			getLogHelper ().logMessage(1L, 5, result.getMsgKey (), result.getInserts ());
		}
		
		if (getLogMachine ().getDMTraceLogger ().isLoggable (4L))
		{
			getLogHelper ().logTrace (4L, 2, new Object [] {this, "addMDiskToMDiskGroup", "Result: " + result.getMsgKey()});
		}
		return result;	
	}
		
	/**
	 * Creates vdiskNumber volumes of the given size in one pool, one per call, through
	 * SVCStorageConfigurationService. For each volume it creates local beans for the volume and
	 * its pool and maps the volume to every host in hostNamesForMapping. The value lists the
	 * volume keys created so far, including when an error ends the loop early.
	 */
	public StringArrayResultExt createSVCVolumes(String dmKey, Long size, String storagePoolId, int vdiskNumber, 
														   String[] volumeNames, boolean formatVolume, String[] hostNamesForMapping)
	{		
		StringArrayResultExt result = new StringArrayResultExt();
		
		try {	
			StringBuffer vdiskNames = readOutEntries (volumeNames);
			StringBuffer hostNamesForVDiskMapping = readOutEntries (hostNamesForMapping);
			
			if (getLogMachine().getDMTraceLogger().isLoggable(4L))
			{
				getLogHelper ().logTrace(4L, 1, new Object[] {this, "createSVCVolumes", dmKey, size, storagePoolId, new Integer(vdiskNumber), vdiskNames, new Boolean(formatVolume), hostNamesForVDiskMapping});
			}
			
			getLogHelper ().logMessage(1L, 5, "HWN020000I", new String[] {"UnknownIP", "DMFabricBean.createSVCVolumes", dmKey + "; " + size.longValue() + "; " + storagePoolId + "; " + vdiskNumber + "; " + vdiskNames.toString() + "; " + formatVolume + "; " + hostNamesForVDiskMapping.toString()});
			
			// Zero volumes returns the success key with a null value and skips the service
			// entirely.
			if(vdiskNumber==0)
			{
				result.setMsgKey("HWN020001I");
				result.setValue(null);
				result.setAdditionalInfo(new String[] {"createSVCVolumes", "parameter vdiskNumber was null"});
				result.setInserts(new String[] {"DMFabricBean.createSVCVolumes"});
				getLogHelper ().logMessage (1L, 5, result.getMsgKey (), result.getInserts ());
				if (getLogMachine ().getDMTraceLogger ().isLoggable (4L)) 
				{
					getLogHelper ().logTrace (4L, 2, new Object [] {this, "createSVCVolumes", "Result: " + result.getMsgKey ()});
				}
				return result;
			}
			
			Credentials cd = null;
			try
			{
				// Credential loading failures are ignored; the service is built with whatever the
				// Credentials object holds.
				cd = new Credentials ();
				getCredentials (cd);
			}
			catch (Exception ex ) // doesn't matter
			{
			}
			Vector vdisks = new Vector();
			SVCStorageConfigurationService scs;
			HashtableResultExt htResult;
			scs = new  SVCStorageConfigurationService(dmKey, cd, getSessionContext());
			// volumeNames must have at least vdiskNumber entries. A shorter array throws inside
			// the loop and the outer catch reports HWN021503E.
			for(int i=0; i<vdiskNumber; i++){
				// Every volume uses the same size, pool and format flag; the constant 2 is passed
				// through unchanged.
				htResult =scs.createOrModifyElementFromStoragePool(volumeNames[i], 2, size, storagePoolId, null, formatVolume);
				if(!htResult.getMsgKey().equals("HWN020001I"))
				{
					result.setMsgKey(htResult.getMsgKey());
					result.setValue(toResultArray(vdisks));
					result.setAdditionalInfo(htResult.getAdditionalInfo());
					result.setInserts(htResult.getInserts());
					getLogHelper ().logMessage (4L, 5, result.getMsgKey (), result.getInserts ());
					if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
					{
						getLogHelper ().logTrace (8L, 7, new Object [] {this, "createSVCVolumes", "SVCStorageConfigurationService.createOrModifyElementFromStoragePool(" + dmKey, cd.toString() + ") failed with RC " + htResult.getMsgKey()});
					}
					if (getLogMachine ().getDMTraceLogger ().isLoggable (4L)) 
					{
						getLogHelper ().logTrace (4L, 2, new Object [] {this, "createSVCVolumes", "Result: " + result.getMsgKey ()});
					}
					return result;	
				}
				
				// create the beans for the new volume and its storage pool
				CIMInstance diskInstance = (CIMInstance)htResult.getValue().get("VDiskInstance");
				// The owning system bean is fetched again for each volume to get its CIMOM and
				// namespace for the new beans.
				DMSVCLocal dmSVC = (DMSVCLocal)((BaseEntityLocalHome)getHome("BaseEntity")).findByPrimaryKey(dmKey);
				String cimom = dmSVC.getCimom();
				createBean("DMSVC", "DMSVCVDISK", diskInstance, dmKey, cimom, dmSVC.getCIMObjectPath().getNameSpace());
				// The key joins SystemName and DeviceID from the new instance; for example, "sys1"
				// and "7" give "DMSVCVDISK-sys1-7".
				String primKey = "DMSVCVDISK-" + (String)diskInstance.getProperty("SystemName").getValue().getValue() + "-" + (String)diskInstance.getProperty ("DeviceID").getValue ().getValue ();
				// The pool bean is created from the pool instance that the service finds for the
				// new volume key.
				CIMInstance poolInstance = scs.getStoragePoolInstanceForVolumeEJBPK (primKey);
				createBean("DMSVC", "DMSVCPOOL", poolInstance, dmKey, cimom, dmSVC.getCIMObjectPath().getNameSpace());
				vdisks.add(primKey);
				if (hostNamesForMapping != null)
				{
					// map the volume to the given hosts
					for(int j=0; j<hostNamesForMapping.length; j++)
					{
						// The first mapping failure returns its key and the list of volume keys
						// created so far; volumes and mappings already made stay in place.
						CmdResultExt mapResult = scs.mapVDiskToHost(diskInstance, hostNamesForMapping[j]);
						if(!mapResult.getMsgKey().equals("HWN020001I"))
						{
							result.setMsgKey(mapResult.getMsgKey());
							result.setValue(toResultArray(vdisks));
							result.setAdditionalInfo(mapResult.getAdditionalInfo());
							result.setInserts(mapResult.getInserts());
							getLogHelper ().logMessage (4L, 5, result.getMsgKey (), result.getInserts ());
							if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
							{
								getLogHelper ().logTrace (8L, 7, new Object [] {this, "createSVCVolumes", "SVCStorageConfigurationService.mapVDiskToHost(" + diskInstance, hostNamesForMapping[j] + ") failed with RC " + mapResult.getMsgKey()});
							}
							if (getLogMachine ().getDMTraceLogger ().isLoggable (4L)) 
							{
								getLogHelper ().logTrace (4L, 2, new Object [] {this, "createSVCVolumes", "Result: " + result.getMsgKey ()});
							}
							return result;						
						}
					}
				}
			}
			

			// On full success the value lists every created key in creation order.
			result.setMsgKey("HWN020001I");
			result.setValue(toResultArray(vdisks));
			result.setAdditionalInfo(null);
			result.setInserts(new String[] {"DMFabric.createSVCVolumes"});
			getLogHelper ().logMessage (1L, 5, result.getMsgKey (), result.getInserts ());
			if (getLogMachine ().getDMTraceLogger ().isLoggable (4L)) 
			{
				getLogHelper ().logTrace (4L, 2, new Object [] {this, "createSVCVolumes", "Result: " + result.getMsgKey ()});
			}
			return result;
		}
		catch(Exception e)
		{
			// Any exception, including a null size when the entry message is built, gives
			// HWN021503E with the exception text, and the value is not set.
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] {});
			result.setAdditionalInfo(new String[] {e.toString()});
			getLogHelper ().logMessage (4L, 5, result.getMsgKey(), result.getInserts ());
			if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
			{
				getLogHelper ().logTrace (8L, 3, new Object [] {e});
			}
			if (getLogMachine ().getDMTraceLogger ().isLoggable (4L)) 
			{
				getLogHelper ().logTrace (4L, 2, new Object [] {this, "createSVCVolumes", "Result: " + result.getMsgKey ()});
			}
			return result;
		}
	}

	// utility methods
	private String[] toResultArray(Vector source)
	{
		// Copies the Vector into a String array; a null or empty Vector gives null, not an empty
		// array.
		String[] result = null;
		
		if (source != null)
		{
			if (source.size() > 0)
			{
				result = new String[source.size()];
			
				for(int i=0; i<source.size(); i++)
				{
					result[i] = (String)source.get(i);
				}
				return result;
			}
			return result;
		}
		else
		{
			return result;
		}
	}

	/**
	 * Joins entries with ", " for log messages, writing "null" for null entries. Example: {"a",
	 * null, "b"} gives "a, null, b"; a null or empty array gives "null".
	 */
	private StringBuffer readOutEntries (String[] entries)
	{
		StringBuffer buffer = new StringBuffer ();
		if (entries != null && entries.length > 0)
		{
			for (int i=0; i<entries.length; i++)
			{
				String entry = entries [i];
				if (entry != null)
				{
					buffer.append (entry);
				}
				else
				{
					buffer.append ("null");
				}
			
				if (i < (entries.length-1))
				{
					buffer.append (", ");
				}
			}
			return buffer;
		}
		else // entries is null or empty
		{
			buffer.append ("null");
			return buffer;
		}
	}

	/**
	 * Refreshes an existing entity bean from a CIM instance. The field list of the construction
	 * target named name is read from logicalName's XML file. Each field becomes either a quoted
	 * literal or the string value of the named property, and the list is passed to update with a
	 * null CIMOM. Returns false when no target has that name; otherwise it returns update's
	 * result.
	 */
	private boolean updateBean(String logicalName, String name, CIMInstance cimInstance, BaseEntityLocal baseBean)
	{
		Vector entities = null;
		boolean result = false;
		try
		{		
			// Example: logicalName "DMSVC" loads the class resource
			// "/com/ibm/storage/mdm/dm/coserver/DMSVC.xml".
			String xmlName = "/com/ibm/storage/mdm/dm/coserver/" + logicalName + ".xml";
			if (getLogMachine ().getDMTraceLogger ().isLoggable (16L)) 
			{
				getLogHelper ().logTrace (16L, 8, new Object [] {this, "updateBean", "Filename: " + xmlName});
			}
			entities = parseDOMDocument (getClass().getResource(xmlName));
		}
		catch (Exception ee)
		{
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 3, new Object[] { ee } );				
			}	
		}

		int i=0; 
		ConstructionTarget targets = null;
		boolean found = false;
		// Linear search; the first target whose name equals name is used.
		while(i<entities.size() && !found)
		{
			targets = (ConstructionTarget) entities.elementAt(i);
			if (targets.getName().equals(name))
				found = true;
			else
				i++;
		}

	
		if (!found)
			return result;

		Vector fields = getFieldsByClass(targets.getFields());
		Vector params = new Vector();
		
		// Parameters follow the field order in the XML. A literal field adds its text, and a
		// property field adds the property's string value, or "" when the property or its value is
		// missing.
		for(int a=0; a<fields.size(); a++)
		{
			String[] oneField = (String[]) fields.elementAt(a);
			if(oneField[1] == null)
				params.add(oneField[0]);
			else
			{
				// Only the property part of a "Class.Property" field is used here; the class part
				// is ignored because a single instance is given.
				CIMProperty prop = cimInstance.getProperty(oneField[1]);
				if (prop != null && prop.getValue() != null)
					params.add(prop.getValue().toString());
				else
					params.add("");
			}
		}
		return baseBean.update (params, null);
	}
	
	/**
	 * Creates, or on a duplicate key updates, one entity bean from a single CIM instance, using
	 * the construction target named name in logicalName's XML file. Returns false when the target
	 * is missing or buildObjects throws.
	 */
	private boolean createBean (String logicalName, String name, CIMInstance instance, String sysName, String cimom, String cimomNamespace)
	{
		Vector entities = null;
		try
		{		
			String xmlName = "/com/ibm/storage/mdm/dm/coserver/" + logicalName + ".xml";
			if (getLogMachine ().getDMTraceLogger ().isLoggable (16L)) 
			{
				getLogHelper ().logTrace (16L, 8, new Object [] {this, "updateBean", "Filename: " + xmlName});
			}
			entities = parseDOMDocument (getClass().getResource(xmlName));
		}
		catch (Exception ee)
		{
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 3, new Object[] { ee } );				
			}	
		}

		int i=0; 
		ConstructionTarget targets = null;
		boolean found = false;
		while(i<entities.size() && !found)
		{
			targets = (ConstructionTarget) entities.elementAt(i);
			if (targets.getName().equals(name))
				found = true;
			else
				i++;
		}

	
		if (!found)
			return false;

		// Wrapping the one instance in a Vector makes buildObjects' per-argument loop run exactly
		// once.
		Vector cimInstances = new Vector();
		cimInstances.add (instance);
		
		try {
			buildObjects(sysName, targets, cimom, cimInstances, cimomNamespace);
		}
		catch (Exception e){
			return false;
		}
		return true;
	}

	/**
	 * Reads a construction-target XML file into a Vector of ConstructionTarget objects, each
	 * holding a name, its raw field strings and its raw correlation strings. Parser and I/O errors
	 * propagate to the caller.
	 */
	private Vector parseDOMDocument(URL filename) throws Exception
	{
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 1, new Object[] { this, "parseDOMDocument", "URL: " + filename } );	
		}					
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External general and parameter entities are turned off and entity references are not
		// expanded, so the parser reads only the file's own content.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(filename.openStream ());
		doc.getDocumentElement().normalize();
		Vector result = new Vector();
		// Each constructiontarget element anywhere in the document becomes one ConstructionTarget,
		// in document order.
		NodeList listOfTargets = doc.getElementsByTagName("constructiontarget");
		
		for(int s=0; s<listOfTargets.getLength(); s++){
		
			Element targetElement = (Element)listOfTargets.item(s);
			
			// get the name of the construction target
			Element nameElement = (Element)getElementsByName(targetElement, "name").elementAt(0);
			// The name is the trimmed text of the first child of the first "name" element below
			// the target. getElementsByTagName searches all descendants, not only direct children.
			NodeList n = nameElement.getChildNodes ();
			String classname = n.item(0).getNodeValue ().trim ();
			
			// get the fields to use
			Vector tmpFields = getElementsByName(targetElement, "field");
			Vector fields = new Vector();
			for (int i=0; i<tmpFields.size(); i++){
				Node tmpNode = (Node)tmpFields.elementAt(i);
				NodeList nd = tmpNode.getChildNodes ();
				// Field strings are kept raw here and split later by getFieldsByClass.
				fields.add (nd.item (0).getNodeValue ().trim ());
			}           
			
			// get the correlations
			Vector tmpCommons = getElementsByName(targetElement, "correlation");
			Vector commons = new Vector();
			for (int i=0; i<tmpCommons.size(); i++){
				Node tmpNode = (Node)tmpCommons.elementAt(i);
				NodeList nd = tmpNode.getChildNodes ();
				// Correlations are read the same way and passed as the third constructor argument.
				commons.add (nd.item (0).getNodeValue ().trim ());
			}    
			result.add(new ConstructionTarget(classname, fields, commons));        
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 2, new Object[] { this, "parseDOMDocument" } );	
		}					
		return result;
	}

	/**
	 * Returns, in document order, the descendant elements of element with the given tag name,
	 * keeping only nodes of element type.
	 */
	private Vector getElementsByName(Element element, String name) 
	{
		Vector result = new Vector();
		
		NodeList list = element.getElementsByTagName(name); 
		
		for(int i=0; i<list.getLength(); i++)
		{
			if (list.item(i).getNodeType()==Node.ELEMENT_NODE)
			{
				Element e = (Element)list.item(i);
				if (e!=null)
					result.add(e);
			}
		}
		return result;
	}

	/**
	 * Turns raw field strings into pairs. Any string containing a single quote is a literal: its
	 * first and last characters are dropped and the second slot stays null, so "'abc'" gives
	 * {"abc", null}. Otherwise the string is split on dots and on tab, newline, carriage-return
	 * and form-feed characters, so "CIM_X.Name" gives {"CIM_X", "Name"}. A non-literal field must
	 * contain a second token, or nextToken throws NoSuchElementException.
	 */
	private Vector getFieldsByClass(Vector source)
	{
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 1, new Object[] { this, "getFieldsByClass", "Fields: " + source } );	
		}					
		Vector res = new Vector();

		for(int i=0; i<source.size(); i++)
		{
			String tmp = (String)source.elementAt(i);
			String[] elem = new String[2];

			if (tmp.indexOf("'")!=-1)
				elem[0] = tmp.substring(1,tmp.length()-1);
			else
			{
				StringTokenizer tokens = new StringTokenizer(tmp, ".\n\r\t\f");
				elem[0] = tokens.nextToken();
				elem[1] = tokens.nextToken();
			}
			res.add(elem);
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 2, new Object[] { this, "getFieldsByClass"} );	
		}					
		return res;
	}

	/**
	 * Creates one entity bean per argument for the construction target, through the target's local
	 * home found by JNDI and by class name. The bean's create(Vector) or create(Vector, String) is
	 * called by reflection, and a duplicate key falls back to updating the existing bean. A
	 * missing home class or JNDI name ends the call silently after tracing. Per-argument failures
	 * are traced and printed, and the loop goes on with the next argument.
	 */
	private void buildObjects(String sysName, ConstructionTarget targets, String cimomName, Vector args, String cimomNamespace) throws Exception
	{
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 1, new Object[] { this, "buildObjects", "VPD: " + sysName, "Targets: " + targets, "CIMOM: " + cimomName } );	
		}					
		InitialContext ctx = new InitialContext();

		Vector fields = targets.getFields();
		String targetsName = targets.getName();
		Method[] create = null;
		String mainClassName = getMainClass(targets);

		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 4, new Object[] { this, "buildObjects", "Now creating EJBs for: " + targetsName } );	
		}					
		Class clazzHome = null;
		Object homeObj = null;
		BaseEntityLocalHome myHome = ((BaseEntityLocalHome)getHome("BaseEntity"));

		try
		{
			// The home must be bound at "java:comp/env/ejb/" plus the target name, and a class
			// named the target name plus "LocalHome" must exist in this package.
			homeObj = ctx.lookup ("java:comp/env/ejb/" + targetsName);
			clazzHome = Class.forName("com.ibm.storage.mdm.dm.coserver."+targetsName+"LocalHome");
			homeObj = PortableRemoteObject.narrow(homeObj, clazzHome);
		}
		catch (ClassNotFoundException cnfe)
		{
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 3, new Object[] { cnfe } );	
			}	
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 8, new Object[] { this, "buildObjects", "The EJB " + targetsName + " could not be found! It is declared in the corresponding xml file but there is no matching java implementation." } );	
			}					
			return;
		}
		catch (NamingException ne)
		{
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 3, new Object[] { ne } );	
			}	
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 8, new Object[] { this, "buildObjects", "The JNDI name for the EJB " + targetsName + " could not be found! It is declared in the corresponding xml file but there is no EJB defined for this name." } );	
			}					
			return;
		}
		finally
		{
			// The context is closed here, before the later steps; afterwards it is only passed on
			// for trace output.
			ctx.close();
		}
		//find correct create methods
		create = getCreateUpdateMethods(clazzHome, ctx);

		// With neither create signature present, nothing is created.
		if (create == null)
			return;
		if (create[0] == null && create[1] == null)
			return;

		Method crt = create[0];
		Method crtFr = create[1];
			
		Vector createParams = null;
		// Fields are resolved once and reused for every argument.
		Vector fieldsToUse = getFieldsByClass(fields);
		String[] oneField = null;
		CIMInstance mainInstance = null;
		String primKey = null;

		try
		{
			for(int i=0; i<args.size(); i++)
			{
				createParams = new Vector();
				Object toExamine = args.elementAt(i);
				mainInstance = null;
				// A HashMap argument maps class names to CIM instances. Each property field reads
				// from the instance stored under its class part, and the main instance is the one
				// stored under getMainClass's result.
				if (toExamine instanceof HashMap)
				{
					HashMap hmToExamine = (HashMap) toExamine;
					mainInstance = (CIMInstance)hmToExamine.get(mainClassName);
					for(int j=0; j<fieldsToUse.size(); j++)
					{
						oneField = (String[]) fieldsToUse.elementAt(j);
						if(oneField[1] == null)
							createParams.add(oneField[0]);
						else
						{
							CIMProperty prop =  (((CIMInstance)hmToExamine.get(oneField[0])).getProperty(oneField[1]));
							if (prop != null && prop.getValue() != null)
								createParams.add(prop.getValue().toString());
							else
								createParams.add("");
						}
					}
				}
				else
				{
					// A single-instance argument uses that instance for every property field,
					// ignoring the class part.
					mainInstance = (CIMInstance)toExamine;
					for(int k=0; k<fieldsToUse.size(); k++)
					{
						oneField = (String[]) fieldsToUse.elementAt(k);
						if(oneField[1] == null)
							createParams.add(oneField[0]);
						else
						{
							CIMProperty prop = mainInstance.getProperty(oneField[1]);
							if (prop != null && prop.getValue() != null)
								createParams.add(prop.getValue().toString());
							else
								createParams.add("");
						}
					}
				}
				// The object path of the main instance in the given namespace serves as the
				// primary key, for the new bean's path and for the duplicate lookup.
				CIMObjectPath tmpPath = new CIMObjectPath(mainInstance, cimomNamespace);
				primKey = tmpPath.toString();
				try{

					// The one-argument create is used when present; otherwise the two-argument
					// form receives the CIMOM name.
					if (crt!=null)
						createObject(crt, createParams, null, ctx, homeObj, primKey);
					else
						createObject(crtFr, createParams, cimomName, ctx, homeObj, primKey);
				}
				catch (DuplicateKeyException de)
				{
					if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
					{
						getLogHelper ().logTrace (8L, 4, new Object [] {this, "buildObjects", "DMDiscovery interface", "Update object for " + targetsName + ", with parameters: " + createParams});
					}				
					// On a duplicate key, the existing bean is found by object path and updated
					// with the same parameters and CIMOM name.
					BaseEntityLocal obj = myHome.findByCIMObjectPath(primKey);
					obj.update (createParams , cimomName);
				}
				catch (Exception e ) 
				{
					// Other per-argument failures are traced and printed to standard error, and
					// the loop continues.
					if (getLogMachine ().getDMTraceLogger ().isLoggable (8L)) 
					{
						getLogHelper ().logTrace (8L, 4, new Object [] {this, "buildObjects", "DMDiscovery interface", "Failed to create object for " + targetsName + ", with parameters: " + createParams, "Exception: " + e.getMessage()});
					}
					if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
					{
						getLogHelper().logTrace(8L, 3, new Object[] { e} );	
					}
					e.printStackTrace(System.err);
				}				
			}
		}
		catch (Exception ex)
		{
			// Failures outside the per-argument handling, such as a missing instance in a HashMap
			// argument, stop the loop; they are traced and printed, not thrown.
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 3, new Object[] { ex} );	
			}
			ex.printStackTrace(System.err);
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 2, new Object[] { this, "buildObjects" } );	
		}					
		return ;		
	}

	/**
	 * Returns the class part of the first non-literal field, or null when every field is a quoted
	 * literal. Example: fields {"'x'", "CIM_A.Name"} give "CIM_A".
	 */
	private String getMainClass(ConstructionTarget ct)
	{	
		Vector fields = ct.getFields();	

		for(int j=0; j<fields.size(); j++)
		{
			String tmp = (String)fields.elementAt(j);
			String res = null;
			if (tmp.indexOf("'")==-1)
			{
				StringTokenizer tmpToken = new StringTokenizer(tmp, ".\n\r\t\f");
				res = tmpToken.nextToken();
				
				if (res != null || res != "")
					return res;
			}
		}
		return null; 
	}

	// returns create(Vector) in slot 0 or create(Vector, String) in slot 1, or null if the home has neither
	private Method[] getCreateUpdateMethods(Class clazzHome, Context ctx)
	{
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 1, new Object[] { this, "getCreateUpdateMethods", "Name: " + clazzHome.getName(), "Context: " + ctx } );	
		}
		// The two-argument create is looked up only when the one-argument form is missing, so at
		// most one slot is filled.
		Method[] methods = new Method[2];
		try
		{
			methods[0] = clazzHome.getMethod("create", new Class[] {Vector.class});
		}
		catch (Exception e)
		{
			try
			{
				methods[1] = clazzHome.getMethod("create", new Class[] {Vector.class, String.class});
			}
			catch (Exception e1)
			{
				if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
				{
					getLogHelper().logTrace(8L, 3, new Object[] { e1 } );	
				}
				if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
				{
					getLogHelper().logTrace(8L, 8, new Object[] { this, "getCreateUpdateMethods", "The EJB " + clazzHome.getName() + " does not implement any of the required ejbCreate methods: Either create( Vector params ) " + "or create( Vector params, String cimom ) must be implemented!" } );	
				}
				if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
				{
					getLogHelper().logTrace(4L, 2, new Object[] { this, "getCreateUpdateMethods", "Returned: Null." } );	
				}
				return null;
			}
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 2, new Object[] { this, "getCreateUpdateMethods" } );	
		}
		return methods;
	}

	/**
	 * Calls the chosen create method on the home by reflection, with or without the CIMOM name
	 * depending on whether cimomName is null, and then stores objectPath on the new bean. A
	 * DuplicateKeyException thrown by the bean is unwrapped and rethrown so buildObjects can
	 * switch to an update. Any other failure is only traced and yields null.
	 */
	private BaseEntityLocal createObject(Method create, Vector params, String cimomName, Context ctx, Object home, String objectPath) throws DuplicateKeyException
	{
		BaseEntityLocal result = null;
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 1, new Object[] { this, "createObject", "Method: " + create.getName(), "Parameters: " + params, "CIMOM: " + cimomName, "context: " + ctx } );	
		}
		try
		{
			if (cimomName == null)
				result = (BaseEntityLocal)create.invoke(home, new Object[] {params});
			else
				result = (BaseEntityLocal)create.invoke(home, new Object[] {params, cimomName});
			if (getLogMachine().getDMTraceLogger().isLoggable(16L) )
			{
				getLogHelper().logTrace(16L, 8, new Object[] { this, "createObject", "Invoke method called with the following parameters: " + home.toString() + " and " + params } );	
			}
			// The path is set only after creation succeeded; if create fails, this step is skipped
			// and null is returned.
			result.setCimObjectPath(objectPath);
		}
		catch (InvocationTargetException ite)
		{
			// Reflection wraps exceptions thrown by the bean; only a DuplicateKeyException is
			// unwrapped and passed to the caller.
			if (ite.getTargetException() instanceof DuplicateKeyException)
				throw (DuplicateKeyException)ite.getTargetException();
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 3, new Object[] { ite } );	
			}
		}
		catch (Exception e)
		{
			if (getLogMachine().getDMTraceLogger().isLoggable(8L) )
			{
				getLogHelper().logTrace(8L, 3, new Object[] { e } );	
			}
		}
		if (getLogMachine().getDMTraceLogger().isLoggable(4L) )
		{
			getLogHelper().logTrace(4L, 2, new Object[] { this, "createObject" } );	
		}
		return result;
	}

//nested classes

	private static final class SystemType
	{
		private final int type;
		private SystemType (int t)
		{
			this.type = t;
		}
		/**
		 * The three shared instances act as an enumeration; getSystems compares them by identity.
		 */
		public static final SystemType DISKARRAY = new SystemType (0);
		public static final SystemType HOST = new SystemType (1);
		public static final SystemType ALLELEMENTS = new SystemType (2);
	}

	/**
	 * CmdResult that also carries a HashSet, used for the systems and zone sets collected by
	 * getSystems and getZoneSets.
	 */
	private static class HashSetResult extends CmdResult
	{
		private HashSet value;
		public HashSet getValue ()
		{
			return this.value;
		}
		public void setValue (HashSet value)
		{
			this.value = value;
		}		
	}

	/**
	 * CmdResult that also carries the admin domain paths found by getAllAdminDomains; the value is
	 * null on every failure path.
	 */
	private static class ITSANM_AdminDomainOPArrayResult extends CmdResult
	{
		private ITSANM_AdminDomainOP[] value;
		public ITSANM_AdminDomainOP[] getValue ()
		{
			return this.value;
		}
		public void setValue (ITSANM_AdminDomainOP[] value)
		{
			this.value = value;
		}		
	}

	/**
	 * CmdResult that carries a single computer system path.
	 */
	private static class ITSANM_ComputerSystemOPResult extends CmdResult
	{
		private ITSANM_ComputerSystemOP value;
		public ITSANM_ComputerSystemOP getValue ()
		{
			return this.value;
		}
		public void setValue (ITSANM_ComputerSystemOP value)
		{
			this.value = value;
		}		
	}
	
	/**
	 * Pairs a computer system with the admin domain it was found in, so later steps can compare
	 * the system's ports with that domain's ports. It uses Object's identity equality, so
	 * equal-looking pairs stay distinct in a set.
	 */
	private class ComputerSystemWithAdminDomainOP
	{
		private ITSANM_ComputerSystem csValue;
		private ITSANM_AdminDomainOP adValue;
		
		public ITSANM_AdminDomainOP getadValue ()
		{
			return this.adValue;
		}
		public ITSANM_ComputerSystem getcsValue ()
		{
			return this.csValue;
		}
		public void setadValue (ITSANM_AdminDomainOP value)
		{
			this.adValue = value;
		}
		public void setcsValue (ITSANM_ComputerSystem value)
		{
			this.csValue = value;
		}		
	}
}
