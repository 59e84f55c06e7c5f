package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

/**
 * Event for when an encryption group is deleted
 */
public class NIEncryptionGroupDeletedEventImpl extends NIEncryptionGroupEventImpl implements NIEncryptionGroupDeletedEvent {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	// ______________________________________________________________________________________
	// private class members
	/**
	 * The deleted Resources.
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
	public NIEncryptionGroupDeletedEventImpl() {
		super();
	}

	/**
	 * constructor for the case where the resources are passed directly by the listener
	 * 
	 * @param resources the NIResources being deleted
	 */
	public NIEncryptionGroupDeletedEventImpl(NIEncryptionGroup[] resources) {
		super();
		this.resources = resources;
		// Records the creation time in the inherited date field. Events filled through setData do
		// not get one here.
		date = Calendar.getInstance().getTime();

	}

	// ______________________________________________________________________________________
	// public methods
	@Override
	public void setData(byte[] data) {
		NIByteArray byteArray = new NIByteArray(data);
		// Byte order from offset 0 is applied before the flag at 12 is read.
		boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
		byteArray.setBigEndian(bigEndian);
		boolean reef = byteArray.extractBooleanZeroTrue(12);
		// A single block follows the 20-byte header. Groups with IDs of 0 or less are dropped, so
		// this may be empty but not null.
		resources = extractNIEncryptionGroup(byteArray, 20, reef);
	}

	/**
	 * Get the deleted Resources.
	 * 
	 * @return the deleted Resources.
	 */
	public NIEncryptionGroup[] getResources() {
		return resources;
	}

	/**
	 * Get the listener Types.
	 * 
	 * @return the Types.
	 */
	public Class[] getListenerTypes() {
		// Built once per class, then shared; callers must not modify the array.
		if (listenerTypes == null) this.buildListenerTypes();
		return listenerTypes;
	}

	/**
	 * Builds the Listener Types.
	 */
	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		listenerTypes = new Class[parentListeners.length + 1];
		// This event class itself is entry 0, followed by the parent's types. The parent's own
		// entry 0 is set by whichever instance first built that array.
		listenerTypes[0] = NIEncryptionGroupDeletedEventImpl.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
	}
}
