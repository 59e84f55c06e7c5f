/*
 * Registry of storage-system identifiers that have a pending deletion request, reached through one
 * eagerly built shared instance. The list is static, so every caller sees the same entries.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

public class DeletionManager {
	// Singleton
	private DeletionManager(){};
	private static DeletionManager cSingletonDeletionManager = new DeletionManager();
	public static DeletionManager getDeletionManager(){
		return cSingletonDeletionManager;
	}

	/**
	 * Storage systems with a pending deletion request
	 */
	private static Vector cStorageSystems = new Vector();;
	
	/**
	 * Adding is idempotent: an identifier that is already pending returns true without a second
	 * entry.
	 */
	public boolean setDeletionRequest(String vpd){
		if (hasDeletionRequestFor(vpd)){
			return true;
		}  else {
			return cStorageSystems.add(vpd);
		}
	}
	
	public boolean resetDeletionRequest(String vpd){
		// Returns false when the identifier was not pending.
		return cStorageSystems.remove(vpd);
	}
	
	/**
	 * Each hit also prints a line to standard output.
	 */
	public boolean hasDeletionRequestFor(String vpd){
		if (cStorageSystems.contains(vpd))	{
			System.out.println("deletion request returned for "+vpd);
			return true;
		} else {
			return false;
		}	
	}

}
