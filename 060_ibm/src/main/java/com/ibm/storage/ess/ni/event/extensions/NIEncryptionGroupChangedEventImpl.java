package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Event for when an encryption group is changed
 */
public class NIEncryptionGroupChangedEventImpl extends NIEncryptionGroupEventImpl implements NIEncryptionGroupChangedEvent,
		NIEventExtractionConstants {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	// ______________________________________________________________________________________
	// private class members
	/**
	 * The old resources.
	 */
	private NIEncryptionGroup[] oldResources;

	/**
	 * The new resources.
	 */
	private NIEncryptionGroup[] newResources;

	/**
	 * The reference to the list of Listeners
	 */
	private static Class[] listenerTypes = null;

	// ______________________________________________________________________________________
	// constructors
	/**
	 * Contstructor.
	 */
	public NIEncryptionGroupChangedEventImpl() {
		super();
	}

	/**
	 * Constructor for the case when the resourceProperties are passed directly.
	 * 
	 * @param oldResources the old version of the resources being changed (those being replaced).
	 * @param newResources the new version of the resources being changed (those being replace the old versions).
	 */
	public NIEncryptionGroupChangedEventImpl(NIEncryptionGroup[] oldResources, NIEncryptionGroup[] newResources) {
		super();
		this.oldResources = oldResources;
		this.newResources = newResources;
		// Only this constructor stamps the current time into the inherited date field; setData
		// leaves it unchanged.
		date = Calendar.getInstance().getTime();
	}

	// ______________________________________________________________________________________
	// public methods
	/**
	 * Set the data on this event object. This implementation also sets the resources from the data.
	 * 
	 * @param data the data.
	 */
	public void setData(byte[] data) {
		// set the event data
		NIByteArray byteArray = new NIByteArray(data);
		// The byte order from the flag at offset 0 must be applied before any int is read, or the
		// size at offset 4 would be misread.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		int sizeOfFirstResource = byteArray.extractInt(4, true);
		byteArray.extractInt(8, true);
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		// The old block starts after the 20-byte header and the new block directly after it. With
		// a first-block size of 200, the new block starts at 220.
		oldResources = extractNIEncryptionGroup(byteArray, 20, reef);
		newResources = extractNIEncryptionGroup(byteArray, 20
				+ sizeOfFirstResource, reef);
	}

	/**
	 * Get the old Resources.
	 * 
	 * @return the old Resources.
	 */
	public NIEncryptionGroup[] getOldResources() {
		return oldResources;
	}

	/**
	 * Get the new Resources.
	 * 
	 * @return the new Resources.
	 */
	public NIEncryptionGroup[] getNewResources() {
		return newResources;
	}

	/**
	 * Get the listener Types.
	 * 
	 * @return the Types.
	 */
	public Class[] getListenerTypes() {
		// Cached per class after the first call and reused by all instances.
		if (listenerTypes == null) {
			this.buildListenerTypes();
		}
		return listenerTypes;
	}

	/**
	 * Builds the Listener Types.
	 */
	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		// Entry 0 is the runtime class of the instance that builds the array, not a listener
		// interface. The types from super.getListenerTypes() follow.
		listenerTypes[0] = this.getClass();
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}
