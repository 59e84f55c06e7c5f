package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationResource;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.List;
import java.util.Map;

/**
 * This class holds all pertinent data related to a managed pool migration resource.
 * 
 * 
 */
public class NIPoolMigrationResourceImpl extends NIResourceImpl implements
		NIPoolMigrationResource {

	private static final long serialVersionUID = 1L;

	private NIExtentPoolID extPoolID;
	private Map sampleResultsMap;
	private int[] migrationTypes;
	
	/**
	 * @param extentPoolID The id of the extent pool
	 * @param sampleResultsMap A Map from migration type to the List of sample data for that type within this pool.
	 */
	public NIPoolMigrationResourceImpl(NIExtentPoolID extentPoolID, Map sampleResultsMap) {
		this.extPoolID = extentPoolID;
		this.sampleResultsMap = sampleResultsMap;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIPoolMigrationResource#getPoolMigrationSampleDataByType(int)
	 */
	public List getPoolMigrationSampleDataByType(int type) {
		// The int is boxed to an Integer key. A type with no entry gives null.
		return (List) sampleResultsMap.get(type);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.resource.NIResource#getID()
	 */
	public NIResourceID getID() {
		return extPoolID;
	}

	public int[] getMigrationTypeNumbers(){
		// Every key must be an Integer or the cast fails. The order follows the map's own
		// iteration, and the array is rebuilt on each call.
		Object[] keys = sampleResultsMap.keySet().toArray();
		migrationTypes = new int[keys.length];
		for(int i = 0; i<keys.length; i++){
			migrationTypes[i] = ((Integer)keys[i]).intValue();
		}
		return migrationTypes;
	}
	
}
