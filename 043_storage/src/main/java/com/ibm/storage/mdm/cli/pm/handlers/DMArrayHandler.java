/*
 * Lists the arrays (storage pools) of one device whose redundancy matches a requested storage
 * type, and parses location strings into rack, module, slot and cluster. lsarray fetches pool
 * names from the storage controller, then their attributes from the catalog proxy, and builds one
 * MetaInstance per matching pool, sorted by array id. Location parsing is static and reads
 * characters at fixed positions.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DMMessageHandler;
import com.ibm.storage.mdm.cli.common.MetaInstanceComparator;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMArrayHandler extends PMHandler {
	private static final Logger logger = 
		Logger.getLogger("com.ibm.storage.mdm.cli");

	//Constructor.
	public DMArrayHandler(){
		// Handler name passed to the superclass constructor.
		super(DM_ARRAY_NAME);
	}
    
    /**
     * This method returns the arrays of a device with the given storage type.
     * @param mmd
     * @param mc
     * @param filter
     * @param filterIds array ids to include; all arrays if empty
     * @return instances
     * @throws MetaProcessException
     */
	public MetaInstance[] lsarray(MetaMethod mmd, MetaClass mc, Hashtable filter, String []filterIds)
    throws MetaProcessException {
		List<MetaInstance> instances = new ArrayList<MetaInstance>();
		try {			
			String deviceName = mmd.getParamByName(DEVICE_ID).getValue();
			String storagetype = mmd.getParamByName(STORAGE_TYPE).getValue();	
			
			// Validate device name 
			pmGlobal.validateEssName(mmd, deviceName);
			
			// convert to DM ID
			String essID = pmGlobal.validateAndConvertDevID(mmd, deviceName);
			// 1. Get Storage Pool names
			logger.log(Level.FINER, "Loding VolumeSpaces...");
			        	
        	// Each result is checked by interpretCmdResultMessageErr before its value is used.
        	StringArrayResult saResult = pmGlobal.getDmStorageController().getAllStoragePools(essID);        	
        	DMMessageHandler.interpretCmdResultMessageErr(mmd, saResult);
        	String[] storagepoolNames = saResult.getValue();
        	// valueTable maps each pool name to a Hashtable holding these three attributes.
        	HashtableResult vsHT = pmGlobal.getDmStorageCatalogProxy().getAttributesFor(storagepoolNames, new String[]{
        			"PoolID", "Redundancy", "Free"});        	
        	DMMessageHandler.interpretCmdResultMessageErr(mmd, vsHT);
        	Hashtable valueTable = vsHT.getValue();
			
			// 2. Generate array instances
			for(Iterator keys=valueTable.keySet().iterator(); keys.hasNext(); ) {
				Hashtable attrValues= (Hashtable)valueTable.get(keys.next());

				String attrPoolId=(String)attrValues.get("PoolID");
				String attrRedundancy = (String)attrValues.get("Redundancy");
				// Pools without Redundancy are skipped; otherwise Redundancy must equal
				// StorageType exactly, case included.
				if (attrRedundancy == null)
					continue;
				float attrFree=((Float)attrValues.get("Free")).floatValue();
				if(storagetype.equals(attrRedundancy)){
					boolean isIncludedId = false;
					
					// Filter ids are compared with PoolID; a null or empty filter includes every
					// matching pool.
					if(filterIds != null && filterIds.length > 0){
						for(int index=0; index<filterIds.length; index++){
							if(filterIds[index].equals(attrPoolId)){
								isIncludedId = true;
								break;
							}						
						}
					} else {
						isIncludedId = true;
					}
					
					if(isIncludedId){
						MetaInstance mi = MetaInstanceFactory.createMetaInstance(mc, pmGlobal.getPmObserver());
						mi.addProperty(mc.getPropertyByName(ARRAY_ID), attrPoolId);
						// The name is a fixed text for every instance.
						mi.addProperty(mc.getPropertyByName(ARRAY_NAME), "Name not supported yet.");
						mi.addProperty(mc.getPropertyByName(ARRAY_FREE_SPACE), String.valueOf(attrFree));
						instances.add(mi);
					}
				}
			}	
		} catch(MetaProcessException mpe) {
	    	throw mpe;
	    } catch(Exception ex){
			// Any other error
			logger.log(Level.SEVERE, ex.getMessage(), ex);
			// Other exceptions are logged and replaced by a generic server error.
			throw new MetaProcessException(mmd, "common.serverError", null);		  
		} 

		// Sort instances based on array id
		Collections.sort(instances, new MetaInstanceComparator(ARRAY_ID));
		return instances.toArray(new MetaInstance[instances.size()]);
    }
	
	
	/**
     * implements array information provider
     * @param properties 
     * @return String[]
     */
    public String[] getLocationInformation(Hashtable properties){
    	// Returns null when there is no Location entry or parsing fails.
    	String[] locationinformation = null;
   	String location = (String) properties.get("Location");
	    	if (location != null) {
	    		locationinformation = parseLocation(location);
       }        
        return locationinformation;
    }
    
    /**parseLocation
     * @param location
     * @return String[]
     */
    private static String[] parseLocation(String location) {
	String[] results = null;
	String rack;
	String module;
	String slotNumber;
	String cluster;
	if (location == null)
		return null;
	// Only strings of exactly 47 characters are accepted; rack, module and slot are the single
	// characters at indexes 13, 28 and 46, the last one.
	if (location.length() != 47)
		return null;     
	rack = location.substring(13, 14);
	module = location.substring(28, 29);
	slotNumber = location.substring(46, 47);
	cluster = determineCluster(slotNumber);
	// A non-numeric slot character makes the whole result null.
	if (cluster == null)
		return null;     
	results = new String[4];
	results[0] = rack;
	results[1] = module;
	results[2] = slotNumber;
	results[3] = cluster;     
	return results;
    }
    
    /** determineCluster(String slotNumber)
     * @param slotNumber
     * @return String
     */
    private static String determineCluster(String slotNumber) {
	String result;
	int integerValue;
	try {
		integerValue = Integer.parseInt(slotNumber);
	} catch (NumberFormatException nfe) {
		return null;
	}    
	// Even slots give cluster "0" and odd slots "1"; for example slot "3" gives "1" and slot "8"
	// gives "0".
	if ((integerValue  % 2) == 0)  
		result = "0";
	else
		result = "1";
	return result;
    }
    
    
    
    public static final String DM_ARRAY_NAME = "DM_Array";    
    
    /**
     * Parameter and property names looked up on the MetaMethod and MetaClass.
     */
    private static final String DEVICE_ID = "DeviceId";
    private static final String STORAGE_TYPE = "StorageType";
    private static final String ARRAY_ID = "ArrayId";
    private static final String ARRAY_NAME = "ArrayName";
    private static final String ARRAY_FREE_SPACE = "FreeSpace";    
}
