/*
 * Collector plugin variant that builds, for each privilege, a map from its protocol controllers to
 * their volumes. It overrides the unit-association lookup to fetch full association instances in
 * one call. It also repeats the parent's traversal so each element is used as an instance
 * directly, instead of being fetched by path with getInstance.
 */
package com.ibm.storage.mdm.dm.coserver.hicollection;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.dm.coserver.HostInfoCollector;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class SSI102CollectorPlugin extends SSICollectorPlugin {
	
	public SSI102CollectorPlugin (CIMClient pCimClient, HostInfoCollector pCollector, String pControler) {
		super(pCimClient, pCollector, pControler);
	}
	
	protected Enumeration enumProtocolCtrlFUnitAssocs(CIMObjectPath pProtocolController) throws CIMException {
		// The two true flags ask for qualifiers and class origin, and the null property list
		// returns every property, so DeviceNumber and Dependent are already present on each
		// result.
		return cCIMClnt.references(pProtocolController, "CIM_ProtocolControllerForUnit", "Antecedent", true, true, null);
	}
	
	public Map traversePrivilege(CIMObjectPath pPrivilege) 	throws ExtInfoCollectException {	
		try {
			// Pinpoint protocol controllers
			Enumeration controllerCimInstEnum = enumProtocolControllersForPrivilege(pPrivilege);
			Map controllerMap = new HashMap();
		
			while (controllerCimInstEnum.hasMoreElements()) {
				CIMInstance protocolController = (CIMInstance) controllerCimInstEnum.nextElement();	
				CIMObjectPath controllerCIMPath = createCIMObjectPath(protocolController); 
				
				// A controller whose path string is already a cache key reuses the cached volume
				// map, which may be null, without querying the server again.
				if (cCtrlCache.containsKey(controllerCIMPath.toString())) {
					controllerMap.put(controllerCIMPath, cCtrlCache.get(controllerCIMPath.toString()));
					continue;
				}
				
				// For each protocol controller associated to the collection, get it's units
				Enumeration UnitAssocCIMInstances = enumProtocolCtrlFUnitAssocs(controllerCIMPath);
				Map VolList = null;
				
				//
				// Traverse associated volumes and store DeviceNumber + VolumePK
				//
				if (UnitAssocCIMInstances != null && UnitAssocCIMInstances.hasMoreElements()) {
					VolList = new HashMap();
					
					while (UnitAssocCIMInstances.hasMoreElements()) {
						CIMInstance UnitAssocCIMInst = (CIMInstance) UnitAssocCIMInstances.nextElement();
						String deviceNo = (String) HostInfoCollector.getCIMProperyValue(UnitAssocCIMInst, "DeviceNumber");
						
						if (deviceNo != null)
							deviceNo = deviceNo.toLowerCase().startsWith("0x") ? deviceNo.substring(2) : deviceNo;
						
						// Maps device number to volume path; a repeated device number overwrites
						// the earlier volume path.
						VolList.put(deviceNo, ((CIMObjectPath) HostInfoCollector.getCIMProperyValue(UnitAssocCIMInst, "Dependent")).toString());						
					}
					controllerMap.put(controllerCIMPath, VolList);
					cCtrlCache.put(controllerCIMPath, VolList);
				}
				else {
					// Controllers with no unit associations map to null rather than to an empty
					// map.
					controllerMap.put(controllerCIMPath, null);
					cCtrlCache.put(controllerCIMPath.toString(), null);
				}
			}
			
			return controllerMap;
		} 
		catch (CIMException cimEx) {
			// Logs the CIM failure, then rethrows it as the collector's own exception type
			// carrying the controller key.
			new RasLogHelper().logTrace(8L, 
					3, 
					new Object[] { cimEx });
			throw new ExtInfoCollectException(cimEx.toString(), "HWN021517E", new String[] { cCollector.getControlerPK() } );
		}		
	}
}
