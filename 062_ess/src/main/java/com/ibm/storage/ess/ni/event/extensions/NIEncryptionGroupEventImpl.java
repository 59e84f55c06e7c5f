/*
 * Decodes encryption group records from a byte buffer into NIEncryptionGroup resources, and lists
 * this event's class ahead of the parent's listener types. extractNIEncryptionGroup moves a
 * running offset forward from base. It uses private helpers that each read exactly one element, so
 * every parsed array holds a single group's field. Timestamps arrive in three forms: integer
 * seconds since the epoch, 14-digit yyyyMMddHHmmss strings, and comma-separated strings carrying
 * group, key manager and millisecond values. Each is turned into a Calendar or left null. Only
 * groups with a positive ID are returned.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NIEncryptionGroupEventImpl extends NIEventImpl implements NIEncryptionGroupEvent, NIEventExtractionConstants {
    private static final long serialVersionUID = 1L;

    private static final Logger logger = NILoggerFactory.getLogger(NIEncryptionGroupEventImpl.class);

    /**
     * Filled lazily on the first getListenerTypes call and shared by every instance.
     */
    private static Class[] listenerTypes = null;

    /**
     * Get an array of listener types that will be notified for this event.
     *
     * @return array of listener types
     */
    @Override
    public Class[] getListenerTypes() {
        if (listenerTypes == null) buildListenerTypes();
        return listenerTypes;
    }

    /**
     * Build individual listener type.
     */
    private void buildListenerTypes() {
        // Parent types are copied in from index 1, after this event's own class at index 0.
        Class[] parentListeners = super.getListenerTypes();
        listenerTypes = new Class[parentListeners.length+1];
        listenerTypes[0] = this.getClass();
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }

    /**
     * Field starts relative to base: MTMS 0, group ID 18, key label 22, second key label 87, state
     * 152, the three key timestamps 156 to 164, certificate type 176, key-manager status ints 189,
     * success and failure strings 205 and 265, UUID 340, certificate info 424, imported
     * certificate info 967; the record ends at 1480.
     */
    protected NIEncryptionGroup[] extractNIEncryptionGroup(NIByteArray byteArray, int base, boolean reef) {
        // array resources for each encryption group
        NIEncryptionGroup[] resource = null;

        int offset = 0;
        String[] storageFacilityImageMTMSs = extractStringArray(byteArray, (base+offset), 18);
        offset += 18;
     
        NIESSID[] essIDs = new NIESSID[storageFacilityImageMTMSs.length];
        NIEncryptionGroupID[] egIDs = new NIEncryptionGroupID[essIDs.length];
        for(int i = 0; i < storageFacilityImageMTMSs.length; i++) {
	    essIDs[i] = new NIESSID(storageFacilityImageMTMSs[i]);
	    // The group ID follows the 18-byte MTMS, at base+18. The offset moves past it only after
	    // the loop, and the helper is re-run for each index.
	    egIDs[i] = new NIEncryptionGroupID(essIDs[i], extractIntArray(byteArray, (base+offset))[i]);
        }
        offset += 4;


        String[] keyLabels = extractStringArray(byteArray, (base+offset), 65, "utf-8");
        offset += 65;
	
        String[] secKeyLabels = extractStringArray(byteArray, (base+offset), 65, "utf-8");
	// A second label equal to the primary one is set to null, so it is reported only when it
	// differs; a null primary label leaves the second label as read.
	for(int i = 0; i < secKeyLabels.length; i++) {
	    if(keyLabels[i] != null && keyLabels[i].equals(secKeyLabels[i])) {
		secKeyLabels[i] = null;
	    }
	}
        offset += 65;

        int[] states = extractIntArray(byteArray, (base+offset));
        offset += 4;

	int[] gkTimestamps = extractIntArray(byteArray, (base+offset));
	Calendar[] gkCalendars = new Calendar[gkTimestamps.length];
	for(int i = 0; i < gkTimestamps.length; i++) {
	    // Values are seconds since the epoch; zero or negative leaves the Calendar null. Casting
	    // to long before multiplying stops large values from overflowing int, as with
	    // 2,000,000,000 seconds times 1000.
	    if(gkTimestamps[i] > 0) {
		gkCalendars[i] = Calendar.getInstance();
		gkCalendars[i].setTime(new Date((long)gkTimestamps[i] * 1000L));
	    }
	}
        offset += 4;

	int[] dkTimestamps = extractIntArray(byteArray, (base+offset));
	Calendar[] dkCalendars = new Calendar[dkTimestamps.length];
	for(int i = 0; i < dkTimestamps.length; i++) {
	    if(dkTimestamps[i] > 0) {
		dkCalendars[i] = Calendar.getInstance();
		dkCalendars[i].setTime(new Date((long)dkTimestamps[i] * 1000L));
	    }
	}
        offset += 4;

	int[] drkTimestamps = extractIntArray(byteArray, (base+offset));
	Calendar[] drkCalendars = new Calendar[drkTimestamps.length];
	for(int i = 0; i < drkTimestamps.length; i++) {
	    if(drkTimestamps[i] > 0) {
		drkCalendars[i] = Calendar.getInstance();
		drkCalendars[i].setTime(new Date((long)drkTimestamps[i] * 1000L));
	    }
	}
        offset += 4;

	int[] drkStates = extractIntArray(byteArray, (base+offset));
        offset += 4;

        int[] errorCodes = extractIntArray(byteArray, (base+offset));
        offset += 4;

        String[] certTypes = extractStringArray(byteArray, (base+offset), 9);
        offset += 9;

        int[] protocolTypes = extractIntArray(byteArray, (base+offset));
        offset += 4;

	// Four 4-byte integers for the one group, so the offset advances 16 bytes.
	int[][] kRStatus = extract2dIntArray(byteArray, (base+offset));
        offset += (4 * 4);
	
	// Four 15-byte strings, 60 bytes in all. stringArrayToCalendar places each parsed time by the
	// IDs inside the string, not by its slot.
	String[][] encryptionGroupsLastSuccessfulPKRs = extract2dStringArray(byteArray, (base+offset), 15);
	Calendar[][] kRSuccessfulCalendars = stringArrayToCalendar(encryptionGroupsLastSuccessfulPKRs);
        offset += (4 * 15);

	String[][] encryptionGroupsLastFailedPKRs = extract2dStringArray(byteArray, (base+offset), 15);
	Calendar[][] kRFailedCalendars = stringArrayToCalendar(encryptionGroupsLastFailedPKRs);
        offset += (4 * 15);

        String[] certExpirationTimestamps = extractStringArray(byteArray, (base+offset), 15);
	Calendar[] certExpiration = timestampStringToCalendar(certExpirationTimestamps);
        offset += 15;

        String[] uuid = extractStringArray(byteArray, (base+offset), 65);
        offset += 65;

        String[] certNotValidBeforeTimestamps = extractStringArray(byteArray, (base+offset), 15);
	Calendar[] certNotValidBeforeCal = timestampStringToCalendar(certNotValidBeforeTimestamps);
        offset += 15;
	
	int[] cgcInstallState = extractIntArray(byteArray, (base+offset));
        offset += 4;

	// Certificate text is read as UTF-8 over 513 bytes; the imported certificate info below uses
	// the same width and encoding.
	String[] certInfo = extractStringArray(byteArray, (base+offset), 513, "utf-8");
        offset += 513;

	String[] importedCertNotValidBeforeTimestamps = extractStringArray(byteArray, (base+offset), 15);
	Calendar[] importedCertNotValidBeforeCal = timestampStringToCalendar(importedCertNotValidBeforeTimestamps);
        offset += 15;

	String[] importedCertNotValidAfterTimestamps = extractStringArray(byteArray, (base+offset), 15);
	Calendar[] importedCertNotValidAfterCal = timestampStringToCalendar(importedCertNotValidAfterTimestamps);
        offset += 15;
	
	String[] importedCertInfo = extractStringArray(byteArray, (base+offset), 513, "utf-8");
        offset += 513;

	// populate array of resources for each encryption group
	List resourcesList = new ArrayList();
	for(int i = 0; i < storageFacilityImageMTMSs.length; i++) {
	    // Records whose group ID is zero or negative are left out, so the result can be an empty
	    // array but is not null.
	    if(egIDs[i].getID() > 0) {
		// Arguments are positional and must follow NIEncryptionGroupImpl's constructor order;
		// every per-group array is indexed with the same i.
		resourcesList.add(new NIEncryptionGroupImpl(egIDs[i], keyLabels[i], secKeyLabels[i], states[i], errorCodes[i], null, 0, 0,
			gkCalendars[i], dkCalendars[i], drkCalendars[i], drkStates[i], certTypes[i], protocolTypes[i], kRStatus[i],
			kRSuccessfulCalendars[i], kRFailedCalendars[i], certExpiration[i], uuid[i], certNotValidBeforeCal[i], certInfo[i],
			cgcInstallState[i], importedCertNotValidBeforeCal[i], importedCertNotValidAfterCal[i], importedCertInfo[i]));
	    }
	} // for
	resource = new NIEncryptionGroup[resourcesList.size()];
	// toArray fills the presized NIEncryptionGroup array, so the cast to NIEncryptionGroup[]
	// holds.
	resource = (NIEncryptionGroup[])resourcesList.toArray(resource);
        return resource;
    }

    /**
     * Returns one entry per input string: null for null or blank input, the parsed time for a
     * yyyyMMddHHmmss string, and null with the exception logged when parsing fails.
     */
    private Calendar[] timestampStringToCalendar(String[] timestampString) {
	Calendar[] cals = new Calendar[timestampString.length];
	for(int i = 0; i < timestampString.length; i++) {
	    // A new formatter is made for each element because SimpleDateFormat keeps mutable parsing
	    // state; it reads the digits in the default time zone.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss" );
	    if((timestampString[i] != null) && !(timestampString[i].trim().length() == 0)) {
		try {
		    Date date = sdf.parse(timestampString[i]);
		    cals[i] = Calendar.getInstance();
		    cals[i].setTime(date);
		} catch (ParseException e) {
		    logger.throwable(e);
		}
	    } else { // string was empty
		cals[i] = null;
	    }
	}
	return cals;
    }

    // include encoding type
    private String[] extractStringArray(NIByteArray byteArray, int offset, int strlen, String encoding) {
	String[] returnArry = new String[1];
	for(int i = 0; i < 1; i++) {
	    returnArry[i] = byteArray.extractString(offset + (i*strlen), strlen, encoding);
	}
	return returnArry;
    }

    private String[] extractStringArray(NIByteArray byteArray, int offset, int strlen) {
	String[] returnArry = new String[1];
	for(int i = 0; i < 1; i++) {
	    returnArry[i] = byteArray.extractString(offset + (i*strlen), strlen);
	}
	return returnArry;
    }

    /**
     * Reads one 4-byte integer at offset into a one-element array.
     */
    private int[] extractIntArray(NIByteArray byteArray, int offset) {
	int[] returnArry = new int[1];
	for(int i = 0; i < 1; i++) {
	    returnArry[i] = byteArray.extractInt(offset + (i * 4));
	}
	return returnArry;
    }

    /**
     * Reads four consecutive 4-byte integers into a 1 by 4 array, with element j at offset plus
     * 4j.
     */
    private int[][] extract2dIntArray(NIByteArray byteArray, int offset) {
	int[][] returnArry = new int[1][4];
	for(int i = 0; i < 1; i++) {
	    for(int j = 0; j < 4; j++) {
	        returnArry[i][j] = byteArray.extractInt(offset + (i * 4 * 4) + (j * 4));
	    }
	}
	return returnArry;
    }

    /**
     * Element j is the strlen-byte string at offset plus j times strlen, so with strlen 15 the
     * four strings sit at 0, 15, 30 and 45.
     */
    private String[][] extract2dStringArray(NIByteArray byteArray, int offset, int strlen) {
	String[][] returnArry = new String[1][4];
	for(int i = 0; i < 1; i++) {
	    for(int j = 0; j < 4; j++) {
	        returnArry[i][j] = byteArray.extractString(offset + (i * strlen * 4) + (j * strlen), strlen);
	    }
	}
	return returnArry;
    }

    /**
     * Returns a 1 by 4 array whose cells stay null unless a matching entry parses.
     */
    private Calendar[][] stringArrayToCalendar(String[][] stringArray) {
	Calendar[][] calendars = new Calendar[1][4];
	for(int i = 0; i < stringArray.length; i++) {
	    for(int j = 0; j < stringArray[0].length; j++) {
		if(stringArray[i][j] != null) {
		    // each entry is "<group id>,<key manager id>,<time in millis>"
		    String[] element = stringArray[i][j].split(",");
		    // Entries must split into exactly three parts; a non-numeric part makes parseInt or
		    // parseLong throw NumberFormatException out of the method.
		    if((element != null) && (element.length == 3)) {
		        int egID = Integer.parseInt(element[0]);
		        int ekmID = Integer.parseInt(element[1]);
		        long timeInMillis = Long.parseLong(element[2]);
			// Only group ID 1 with key-manager IDs 1 to 4 is stored, at [egID-1][ekmID-1]. For
			// example, "1,3,5000" sets calendars[0][2] to 5000 ms after the epoch in the default
			// time zone, and a later entry with the same IDs overwrites an earlier one.
			if((egID > 0) && (egID <= 1) && (ekmID > 0) && (ekmID <= 4)) {
		            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		            cal.setTimeInMillis(timeInMillis);
		            calendars[egID-1][ekmID-1] = cal;
			}
		    }
		}
	    }
	}
	return calendars;
    }
}
