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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Class that defines an Encryption Group Event.
 */
public class NIEncryptionGroupEventImpl extends NIEventImpl implements NIEncryptionGroupEvent, NIEventExtractionConstants {
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The reference to the logger
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NIEncryptionGroupEventImpl.class);

	// ______________________________________________________________________________________
	// private class members
	/**
	 * The reference to the list of Listeners
	 */
	private static Class[] listenerTypes = null;

	// ______________________________________________________________________________________
	// constructors
	/**
	 * Constructor.
	 */
	public NIEncryptionGroupEventImpl() {
		super();
	}

	// ______________________________________________________________________________________
	// public methods

	/**
	 * Get the listener Types.
	 * 
	 * @return the Types.
	 */
	public Class[] getListenerTypes() {
		// Stored in this class's static field and reused by every later caller, including
		// subclasses that do not override this method.
		if (listenerTypes == null) {
			this.buildListenerTypes();
		}
		return listenerTypes;
	}

	/**
	 * Builds the Listener Types.
	 * <p>
	 * TODO : A nicer way to do this, so that it "just works" if you add a superclass.
	 */
	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		// Entry 0 is the runtime class of the first instance that triggers the build. Later
		// instances of any class reuse that same array.
		listenerTypes[0] = this.getClass();
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}

	/**
	 * Extracts an NIEncryptionGroup based on the offset in the byte array.
	 * 
	 * @param byteArray the byte array to pull the data form.
	 * @param base the starting offset of the data to format.
	 * @param reef unused.
	 * 
	 * @return the newly formatted resource.
	 */
	protected NIEncryptionGroup[] extractNIEncryptionGroup(NIByteArray byteArray, int base, boolean reef) {
		// Layout of one group from base: MTMS, 18 bytes at 0; ID at 18; key label, 65 bytes at 22;
		// secondary label, 65 bytes at 87; state at 152; the three times at 156, 160 and 164; time
		// state at 168; error code at 172; cert type, 5 bytes at 176. That is 181 bytes in all.
		NIEncryptionGroup[] resource = null;
		int offset = 0;

		// eg_parent
		// 1. ess_id
		String[] storageFacilityImageMTMSs = extractStringArray(byteArray, base + offset, 18);
		offset += 18;
		// Every helper returns exactly one element, so all the parallel arrays have length 1 and
		// share index i.
		NIESSID[] essIDs = new NIESSID[storageFacilityImageMTMSs.length];
		NIEncryptionGroupID[] egIDs = new NIEncryptionGroupID[essIDs.length];
		for (int i = 0; i < storageFacilityImageMTMSs.length; i++) {
			essIDs[i] = new NIESSID(storageFacilityImageMTMSs[i]);
			// The ID is read at base+18, before the offset is moved past it.
			egIDs[i] = new NIEncryptionGroupID(essIDs[i], extractIntArray(byteArray, base + offset)[i]);
		}
		// 2. id
		offset += 4;

		// 3. Encryption group key label
		String[] keyLabels = extractStringArray(byteArray, base + offset, 65, "utf-8");
		offset += 65;
		String[] secKeyLabels = extractStringArray(byteArray, base + offset, 65, "utf-8");
		// A secondary label equal to the primary label is reported as null.
		for (int i = 0; i < secKeyLabels.length; i++) {
			if (keyLabels[i] != null && keyLabels[i].equals(secKeyLabels[i])) {
				secKeyLabels[i] = null;
			}
		}
		offset += 65;

		// 5. state
		int[] states = extractIntArray(byteArray, base + offset);
		offset += 4;

		// 13. generate key time
		int[] gkTimestamps = extractIntArray(byteArray, base + offset);
		Calendar gkCalendars[] = new Calendar[gkTimestamps.length];
		for (int i = 0; i < gkTimestamps.length; i++) {
			gkCalendars[i] = null;
			if (gkTimestamps[i] > 0) {
				gkCalendars[i] = Calendar.getInstance();
				// Timestamps are seconds. The cast to long before multiplying by 1000 prevents int
				// overflow: 2,000,000,000 s becomes 2,000,000,000,000 ms. A zero or negative value
				// leaves the calendar null.
				gkCalendars[i].setTime(new Date(((long) gkTimestamps[i]) * 1000));
			}
		}

		// 14. disable key time
		offset += 4;
		int[] dkTimestamps = extractIntArray(byteArray, base + offset);
		Calendar dkCalendars[] = new Calendar[dkTimestamps.length];
		for (int i = 0; i < dkTimestamps.length; i++) {
			dkCalendars[i] = null;
			if (dkTimestamps[i] > 0) {
				dkCalendars[i] = Calendar.getInstance();
				dkCalendars[i].setTime(new Date(((long) dkTimestamps[i]) * 1000));
			}
		}

		// 15. disable rekey time
		offset += 4;
		int[] drkTimestamps = extractIntArray(byteArray, base + offset);
		Calendar drkCalendars[] = new Calendar[drkTimestamps.length];
		for (int i = 0; i < drkTimestamps.length; i++) {
			drkCalendars[i] = null;
			if (drkTimestamps[i] > 0) {
				drkCalendars[i] = Calendar.getInstance();
				drkCalendars[i].setTime(new Date(((long) drkTimestamps[i]) * 1000));
			}
		}

		// 16. global key time state
		offset += 4;
		int[] drkStates = extractIntArray(byteArray, base + offset);

		// 17. error code
		offset += 4;
		int[] errorCodes = extractIntArray(byteArray, base + offset);

		// 18. key label cert type
		offset += 4;
		String[] certTypes = extractStringArray(byteArray, base + offset, 5);
		offset += 5;

		// 19. make all the elements to return
		List resourcesList = new ArrayList();
		for (int i = 0; i < storageFacilityImageMTMSs.length; i++) {
			// Return the EG only if its ID is greater than 0
			if (egIDs[i].getID() > 0) {
				resourcesList.add(new NIEncryptionGroupImpl(egIDs[i], keyLabels[i], secKeyLabels[i], states[i],
						errorCodes[i], null, 0, 0, gkCalendars[i], dkCalendars[i], drkCalendars[i], drkStates[i],
						certTypes[i]));
			}
		}
		resource = new NIEncryptionGroup[resourcesList.size()];
		resource = (NIEncryptionGroup[]) resourcesList.toArray(resource);
		return resource;
	}

	/**
	 * The count is fixed at 1, so only the string at the given offset is read and the i * strlen
	 * step stays 0.
	 */
	private String[] extractStringArray(NIByteArray byteArray, int offset, int strlen, String encoding) {
		int eId_count = 1;
		String[] returnArry = new String[eId_count];
		for (int i = 0; i < eId_count; i++) {
			returnArry[i] = byteArray.extractString(offset + i * strlen, strlen, encoding);
		}
		return returnArry;
	}

	private String[] extractStringArray(NIByteArray byteArray, int offset, int strlen) {
		int eId_count = 1;
		String[] returnArry = new String[eId_count];
		for (int i = 0; i < eId_count; i++) {
			returnArry[i] = byteArray.extractString(offset + i * strlen, strlen);
		}
		return returnArry;
	}

	/**
	 * One int is read at offset, in the byte order already set on the array.
	 */
	private int[] extractIntArray(NIByteArray byteArray, int offset) {
		int eId_count = 1;
		int[] returnArry = new int[eId_count];

		for (int i = 0; i < eId_count; i++) {
			returnArry[i] = byteArray.extractInt(offset + i * 4);
		}

		return returnArry;
	}
}
