package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Event for when an encryption group is created
 */
public class NIEncryptionGroupCreatedEventImpl extends NIEncryptionGroupEventImpl implements NIEncryptionGroupCreatedEvent {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	// ______________________________________________________________________________________
	// private class members
	/**
	 * The created Resources.
	 */
	private NIEncryptionGroup[] resources;

	/**
	 * The reference to the list of Listeners
	 */
	private static Class[] listenerTypes = null;

	// ______________________________________________________________________________________
	// constructors
	/**
	 * Contstructor.
	 */
	public NIEncryptionGroupCreatedEventImpl() {
		super();
	}

	/**
	 * constructor for the case where the resources are passed directly by the listener
	 * 
	 * @param resources the array of resources being created
	 */
	public NIEncryptionGroupCreatedEventImpl(NIEncryptionGroup[] resources) {
		super();
		this.resources = resources;
		// Stamps the current time into the inherited date field; the setData path does not set it.
		date = Calendar.getInstance().getTime();
	}

	// ______________________________________________________________________________________
	// public methods
	@Override
	public void setData(byte[] data) {
		NIByteArray byteArray = new NIByteArray(data);
		// Byte order must be set before anything else is read. Only one block follows the 20-byte
		// header, so no size field is needed.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		// The result can be an empty array but is never null.
		resources = extractNIEncryptionGroup(byteArray, 20, reef);
	}

	/**
	 * Get the created Resources.
	 * 
	 * @return the created Resources.
	 * @see com.ibm.storage.ess.ni.application.resource.NIResource
	 */
	public NIEncryptionGroup[] getResources() {
		return resources;
	}
}
