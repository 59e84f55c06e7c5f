/*
 * Base class for array-site events: it decodes one fixed-layout array-site record into an
 * NIArraySite and supplies the shared listener list. Its created, deleted and changed subclasses
 * call extractNIArraySite with offsets they read from their own buffers. The listener list is
 * cached in a static volatile field with the array-site listener first, followed by the parent's
 * types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIArraySiteEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIArraySiteEventImpl extends NIEventImpl implements NIArraySiteEvent, NIEventExtractionConstants {

	private static final long serialVersionUID = 1L;

	/** The listener types [] */
	private static volatile Class[] listenerTypes = null;

	/**
	 * Load the array of listener types.
	 * 
	 * @return listenerTypes
	 */

	public Class[] getListenerTypes() {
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

		// The array is filled locally and only then assigned to the volatile field, so any reader
		// that sees a non-null value sees it fully filled.
		Class[] types = new Class[parentListeners.length + 1];
		types[0] = NIArraySiteEventListener.class;

		System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
		listenerTypes = types;

	}
	
	/**
	 * offset tracks the bytes consumed from base; adding up the steps gives a record of 229 bytes.
	 */
	protected NIArraySite extractNIArraySite(NIByteArray byteArray, int base, boolean reef){
		
		NIArraySite resource = null;
		int offset = 0;
		
		// The first 18 bytes are skipped, so the image string is read from bytes 18 to 35 of the
		// record.
		offset += 18;
		String storageFacilityImageMTMS = byteArray.extractString(base+offset, 18);
		offset += 18;
		NIESSID essID = new NIESSID(storageFacilityImageMTMS);
		NIArraySiteID arraySite = new NIArraySiteID(essID, byteArray.extractInt(base+offset));
		offset += 4;
		
	    	int diskSerialNumberCount = 0;
	    	String[] tempDiskSerialNumbers = new String[8];
	    	boolean diskSerialNumbersDone = false;
			// There are up to eight 17-byte serial slots, and counting stops at the first empty
			// one; "A","B","" and the rest give 2 serials, and a filled slot after an empty one is
			// dropped.
			for(int i=0;i<8;i++) {
			    if(!diskSerialNumbersDone && byteArray.extractString(base+offset+(i*17), 17).compareTo("") != 0) {
			    	diskSerialNumberCount++;
			    	tempDiskSerialNumbers[i] = byteArray.extractString(base+offset+(i*17), 17);
			    }
			    else {
				diskSerialNumbersDone = true;
			    }
		    	}
	    	String[] diskSerialNumbers = new String[diskSerialNumberCount];
	    	for(int i=0;i<diskSerialNumberCount;i++) {
	    		diskSerialNumbers[i]= tempDiskSerialNumbers[i];
	    	}
    		// The offset always moves past all eight slots (136 bytes), so the later fields stay
    		// aligned.
    		offset += 8  * 17;
 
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

	    	int numberOfRequiredSpares = byteArray.extractInt(base+offset);
	    	offset += 4;

	    	int status = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	NIArrayID array = new NIArrayID(essID, byteArray.extractInt(base+offset));
	    	offset += 4;
	    	
	    	int arrayPosition = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	// skip two int fields that are not part of the resource
	    	offset += 4;

	    	// This is the second of the two skipped ints.
	    	offset += 4;

	    	int diskFormFactor = byteArray.extractInt(base+offset);
	    	offset += 4;
	    	
	    	// Three constructor positions get the fixed values -1, false and 0 instead of values
	    	// from the buffer.
	    	resource = new NIArraySiteImpl(arraySite, array, diskSerialNumbers, daPair, diskCapacity,
	    			                          diskRPM, diskInterfaceType, diskInterfaceRate, -1, numberOfRequiredSpares,
	    			                          status, arrayPosition, false, diskFormFactor, 0);

		return resource;
	}


}
