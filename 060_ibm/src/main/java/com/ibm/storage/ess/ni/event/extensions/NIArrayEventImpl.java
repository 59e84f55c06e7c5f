/*
 * Decodes one storage array record from a raw event buffer into an NIArray and supplies the
 * listener types that receive array events. getListenerTypes fills a static cache on first use,
 * putting the array listener ahead of the parent's types. extractNIArray walks fixed-width fields
 * forward from a caller-given base, keeping a running offset. It builds the array, array-site and
 * rank identifiers from one image string read at the start, then hands every decoded value to
 * NIArrayImpl.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArrayEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArrayEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.resource.NIArrayImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIArrayEventImpl extends NIEventImpl implements NIArrayEvent,
		NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;

	/** The listener types [] */
	private static Class[] listenerTypes = null;

	/**
	 * Load the array of listener types.
	 * 
	 * @return listenerTypes
	 */

	public Class[] getListenerTypes() {
		// The field is static, so the array is built on the first call and then returned to every
		// instance of this class.
		if (listenerTypes == null) {
			buildListenerTypes();
		}

		return listenerTypes;

	}

	/**
	 * Build the array of listener types
	 */

	private void buildListenerTypes() {

		Class[] parentListeners = super.getListenerTypes();

		// The result is one slot longer than the parent's list, with this class's listener at
		// index 0 and the parent types shifted to start at index 1; a parent list of 2 gives 3
		// entries.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIArrayEventListener.class;

		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);

	}
	
	/**
	 * base is where the record starts in the buffer and offset counts the bytes consumed from
	 * there; adding up the steps below, a record spans 160 bytes from base.
	 */
	protected NIArray extractNIArray(NIByteArray byteArray, int base, boolean reef){
		
		NIArray resource = null;
		int offset = 0;
		
		String storageFacilityImageMTMS = byteArray.extractString(base+offset, 18);
		offset += 18;
		// The same essID is reused for the array, array-site and rank identifiers, so all three
		// name the same storage image.
		NIESSID essID = new NIESSID(storageFacilityImageMTMS);
		NIArrayID array = new NIArrayID(essID, byteArray.extractInt(base+offset));
		offset += 4;
		
		String serialNumber = byteArray.extractString(base+offset, 17);
		offset += 17;
		NIRaidType raidType = NIOptionConverter.toNIRaidType(byteArray.extractString(base+offset, 9));
		offset += 9;

		int arraySiteConfigurationCount = 0;
		String[] tempArraySiteConfigurations = new String[2];
		boolean arraySiteConfigurationsDone = false;
    		// There are two 17-byte slots, and counting stops at the first empty one; slots "A",""
    		// give a count of 1, while "","B" give 0 because the later slot is never looked at
    		// again.
    		for(int i=0;i<2;i++) {
		    if(!arraySiteConfigurationsDone && byteArray.extractString(base+offset+(i*17), 17).compareTo("") != 0) {
		    	arraySiteConfigurationCount++;
			tempArraySiteConfigurations[i] = byteArray.extractString(base+offset+(i*17), 17);
		    }
		    else {
				arraySiteConfigurationsDone = true;
		    }
    		}
    		NIArraySiteConfiguration[] arraySiteConfigurations = new NIArraySiteConfiguration[arraySiteConfigurationCount];
    		for(int i=0;i<arraySiteConfigurationCount;i++) {
    			arraySiteConfigurations[i] = NIMiscConverter.toNIArraySiteConfiguration(tempArraySiteConfigurations[i]);
    		}
	    	// The offset always moves past both slots (34 bytes), however many were filled, so the
	    	// fields after them stay aligned.
	    	offset += 2 * 17;				
	
    		
    		int arraySiteCount = 0;
    		int[] tempArraySites = new int[2];
    		boolean arraySitesDone = false;
    	    	// There are two 4-byte slots, and -1 ends the list; {5,-1} yields one site ID,
    	    	// while {-1,7} yields none because the count stops at the first -1.
    	    	for(int i=0;i<2;i++) {
    		    tempArraySites[i] = byteArray.extractInt(base+offset+(i*4));
    		    if(!arraySitesDone && tempArraySites[i] != -1) { 
    		    	arraySiteCount++;
    		    }
    		    else if(tempArraySites[i] == -1){
    			arraySitesDone = true;
    		    }
    	    	}
	    		
    	    	NIArraySiteID[] arraySites = new NIArraySiteID[arraySiteCount];
    	    	for(int i=0;i<arraySiteCount;i++) {
    	    		arraySites[i] = new NIArraySiteID(essID, tempArraySites[i]);
    	    	}
    		// The offset again moves past both slots (8 bytes), whatever the count.
    		offset += 2 * 4;
	    	
	    	int daPair = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	int diskCapacity = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	int diskRPM = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	String diskInterfaceType = byteArray.extractString(base+offset, 9);
	    	offset += 9;
	    	
	    	int diskInterfaceRate = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	int status = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	NIRankID rank = new NIRankID(essID, byteArray.extractInt(base+offset));
	    	offset += 4;
	    	
	    	int rankPosition = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	int dataState = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	int diskClass = byteArray.extractInt(base+offset);
	    	offset += 4;

	    	// skip a 9-byte field that is not part of the resource
	    	offset += 9;
	    	
	    	// Any nonzero int is read as true.
	    	boolean encryptionSupported = byteArray.extractInt(base+offset) != 0;
	    	offset += 4;
	    	
	    	int daPairType = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	int diskFormFactor = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	int pendingAction = byteArray.extractInt(base+offset);
	    	offset += 4;

	    	// The arguments follow the constructor's order, not the read order; diskClass is
	    	// placed before status, and diskFormFactor before daPairType.
	    	resource = new NIArrayImpl(array, rank, serialNumber, raidType,
	    			                      arraySiteConfigurations, arraySites, daPair, diskCapacity,
	    			                      diskRPM, diskInterfaceType, diskInterfaceRate, diskClass,
	    			                      status, rankPosition, dataState, encryptionSupported,
	    			                      diskFormFactor, daPairType, pendingAction);

		return resource;
	}

}
