package com.ibm.storage.mdm.dm.coserver.hicollection;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.dm.coserver.HostInfoCollector;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Builds privilege lookups once from the collector's privilege map. Per-HWID and per-collection
 * privilege queries are then answered from memory, with no CIM call each time.
 */
public class SSICollectorPlugin extends GenericHICollectorPlugin {
	/**
	 * Map holding a reference list to privilege associated to each HWID <HWIDPK, List<PrivilegePK>>
	 */
	private Map cHWIDToPrivMapping = null;
	/**
	 * Map holding a reference to the privilege associated to each collection <CollectionPK, List<PrivilegePK>>
	 */
	private Map cCollToPrivMapping = null;
	 
    public SSICollectorPlugin (CIMClient pCimClient, HostInfoCollector pCollector, String pControler) {
    	super(pCimClient, pCollector, pControler);
    }
	//
    //  ************************  Generic  *********************************************************************************************************
	//
    
    
    	
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.dm.coserver.hicollection.GenericHICollectorPlugin#mapActivities(java.util.Vector)
     */
    public int mapActivities(Vector cimActivityVec) 	throws ExtInfoCollectException {
      	// Folds CIM activity codes into bits: 5 sets bit 1, 6 sets bit 2, other codes are ignored.
      	// E.g. [5, 6, 5] gives 3, [2] gives 0, an empty vector gives 0. Every element must be an
      	// UnsignedInt16 or the cast throws.
      	int mappedActivities = 0;
      	
      	for (int i=0; i < cimActivityVec.size(); i++) {         
      		if (((UnsignedInt16) cimActivityVec.elementAt(i)).intValue() == 5) 
      			mappedActivities |= 1;
         
      		if(((UnsignedInt16) cimActivityVec.elementAt(i)).intValue() == 6) 
      			mappedActivities |= 2; 
      	}
      	
      	return mappedActivities;      		
    }
    
	
	/**
	 * Will cycle through all privileges and create mapping entries
	 * @param pPrivileges
	 */
	private void createMappings(Map pPrivileges) throws CIMException {
		// New tables on every call, so mappings from an earlier run are dropped. Keys are object
		// path strings. Values are Vectors of privilege paths in the order found, and a privilege
		// returned twice is added twice.
		cHWIDToPrivMapping = new Hashtable();
		cCollToPrivMapping = new Hashtable();
		
		// Only the keys of the privilege map are used; its values are ignored.
		Iterator iter = pPrivileges.keySet().iterator();
		CIMObjectPath privAuthSubject = null;
		Enumeration assocEnum = null;
		
		while (iter.hasNext()) {
			privAuthSubject = (CIMObjectPath) iter.next();
			
			// Determine HWIDs for privilege
			assocEnum = enumHWIDsForprivilege(privAuthSubject);
			while (assocEnum.hasMoreElements()) 
				addMapping(cHWIDToPrivMapping, (CIMObjectPath) assocEnum.nextElement(), privAuthSubject);
			// Determine Collections for privilege
			assocEnum = enumCollectionsForprivilege(privAuthSubject);
			while (assocEnum.hasMoreElements()) 
				addMapping(cCollToPrivMapping, (CIMObjectPath) assocEnum.nextElement(), privAuthSubject);
		}
	}
    
	/**
	 * Enum collections for a privilege
	 * @param pPrivilege
	 * @throws CIMException
	 */
	protected Enumeration enumCollectionsForprivilege(CIMObjectPath pPrivilege) throws CIMException {
		return cCIMClnt.associatorNames(pPrivilege, "CIM_AuthorizedSubject", "CIM_SystemSpecificCollection", null, null); 
	} 
	
	/**
	 * Enum HWIDs for a privilege
	 * @param pPrivilege
	 * @throws CIMException
	 */
	protected Enumeration enumHWIDsForprivilege(CIMObjectPath pPrivilege) throws CIMException {
		return cCIMClnt.associatorNames(pPrivilege, "CIM_AuthorizedSubject", "CIM_StorageHardwareID", null, null); 
	}
	
	/**
	 * Enum privileges for Collection
	 * @param pCollection
	 * @throws CIMException
	 */
	protected Enumeration enumPrivilegesForCollection(CIMInstance pCollection) throws CIMException {
		CIMObjectPath collectionPK = createCIMObjectPath(pCollection);
		// Requires createMappings to have run, since the table is null before that. A collection
		// with no privileges gives an empty enumeration, not null.
		Vector privileges = (Vector) cCollToPrivMapping.get(collectionPK.toString());
		
		if (privileges == null) privileges = new Vector(); 
		
		return privileges.elements();
	}
	
	/**
	 * Enum privileges for HWID
	 * @param pStorageHardwareID
	 * @throws CIMException
	 */
	protected Enumeration enumPrivilegesForHWID(CIMObjectPath pStorageHardwareID) throws CIMException {
		// Same precondition as above. An unknown HWID gives an empty enumeration.
		Vector instances = (Vector) cHWIDToPrivMapping.get(pStorageHardwareID.toString());
		
		if (instances == null) instances = new Vector();
		
		return instances.elements();
	}
	
	/**
	 * Updates mapping
	 * @param pTable
	 * @param pHWId
	 * @param pPrivilege
	 */
	private static void addMapping(Map pTable, CIMObjectPath pHWId, CIMObjectPath pPrivilege) {
		Vector privileges = (Vector) pTable.get(pHWId.toString());
		if (privileges == null) {
			privileges = new Vector();
			pTable.put(pHWId.toString(), privileges);
		}
		privileges.add(pPrivilege);
	}
	
	
	public void traverseStorageHWIDs(List pStorageControllerPKs, Map pBadSsList, DMTaskStatus pTaskStatus) 	
		throws ExtInfoCollectException {
		// First get all privileges, so we don't have to do this for every HWID
		// as an extra performance gain
		Map privileges = null;
		try {
			// The mappings must exist before the superclass traversal calls the enumPrivilegesFor
			// methods.
			privileges = cCollector.getPrivilegeMap();
			createMappings(privileges);
			super.traverseStorageHWIDs(pStorageControllerPKs, pBadSsList, pTaskStatus);
		} catch (CIMException cimEx) {
			throw new ExtInfoCollectException(cCollector.getControlerPK(), "HWN021517E", new String[] { cCollector.getControlerPK() } );
		}
	}
	
	
    
// ================================================ traversePrivilege ================================================
	public Map traversePrivilege(CIMObjectPath pPrivilege) 	throws ExtInfoCollectException {	
		// Result maps each controller path to a map of device number to volume path string, or to
		// null when the controller has no units. cCtrlCache is checked first by path string.
		try {
			// Pinpoint protocol controllers
			Enumeration controllerCimInstEnum = enumProtocolControllersForPrivilege(pPrivilege);
			Map controllerMap = new HashMap();
		
			while (controllerCimInstEnum.hasMoreElements()) {
				CIMInstance protocolController = (CIMInstance) controllerCimInstEnum.nextElement();	
				CIMObjectPath controllerCIMPath = createCIMObjectPath(protocolController);
				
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
						// referenceNames yields paths only, so each association is fetched to read
						// DeviceNumber and Dependent.
						CIMObjectPath UnitAssocCIMInst = (CIMObjectPath) UnitAssocCIMInstances.nextElement();
						CIMInstance UnitAssocCIM = cCIMClnt.getInstance(UnitAssocCIMInst, false, true);
						
						String deviceNo = (String) HostInfoCollector.getCIMProperyValue(UnitAssocCIM, "DeviceNumber");
						// Drops "0x" or "0X", e.g. "0X00ff" becomes "00ff". A null device number
						// stays null.
						if (deviceNo != null)
							deviceNo = deviceNo.toLowerCase().startsWith("0x") ? deviceNo.substring(2) : deviceNo;
						
						VolList.put(deviceNo, ((CIMObjectPath) HostInfoCollector.getCIMProperyValue(UnitAssocCIM, "Dependent")).toString());						
					}
					controllerMap.put(controllerCIMPath, VolList);
					cCtrlCache.put(controllerCIMPath, VolList);
				}
				else {
					controllerMap.put(controllerCIMPath, null);
					cCtrlCache.put(controllerCIMPath.toString(), null);
				}
			}
			
			return controllerMap;
		} catch (CIMException cimEx) {
			new RasLogHelper().logTrace(8L, 
					3, 
					new Object[] { cimEx });
			throw new ExtInfoCollectException(cimEx.toString(), "HWN021517E", new String[] { cCollector.getControlerPK() } );
		}
		
	}
	      
	/**
	 * Enumerates protocol controller for unit associations
	 * @param pProtocolController
	 * @throws CIMException
	 */
	protected Enumeration enumProtocolCtrlFUnitAssocs(CIMObjectPath pProtocolController) throws CIMException {
		// Returns names only; SSI102CollectorPlugin overrides this to return full instances.
		return cCIMClnt.referenceNames(pProtocolController, "CIM_ProtocolControllerForUnit", "Antecedent");
	}
}
