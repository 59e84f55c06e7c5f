/*
 * Models a copy-relationship change event whose payload is a list of change-data objects, each
 * pairing a new relationship with the old attribute, instead of the parent's relationship list.
 * The full constructor builds one such object. Listener types are this class's listener followed
 * by the parent's, and toString lists every payload entry by index.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.data.cs.NIFlashCopyChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEventListener;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.data.cs.NIFlashCopyChangedEventDataImpl;

import java.util.Date;
import java.util.Vector;

public class NIFlashCopyChangedEventImpl extends NIFlashCopyEventImpl implements
		NIFlashCopyChangedEvent {
	private static final long serialVersionUID = 1L;
	public static int OFFSET=48;
	/**
	 * Holds NIFlashCopyChangedEventData entries; the full constructor adds exactly one, and the
	 * no-arg constructor leaves it empty.
	 */
	private Vector resourceList;
	
	private static Class[] listenerTypes = null;

	private int attributelength = 0;

	public NIFlashCopyChangedEventImpl() {
		resourceList = new Vector<>();
	}

	public NIFlashCopyChangedEventImpl(Date eventDate, NIFlashCopyAttribute oldAttribute, NIRelationship newRelationship) {
		// Uses the date-only parent constructor, so this constructor puts nothing into the
		// parent's relationship list.
		super(eventDate);
		NIFlashCopyChangedEventData changedEventData = new NIFlashCopyChangedEventDataImpl(newRelationship, oldAttribute);

		resourceList = new Vector<>();
		resourceList.addElement(changedEventData);
	}

	public Class[] getListenerTypes() {
		if (listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
	}

	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		// Built once and cached in this class's own static field, so a parent list of [A, B]
		// becomes [NIFlashCopyChangedEventListener, A, B].
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIFlashCopyChangedEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	public NIFlashCopyChangedEventData[] getFlashCopyChangedEventData() {
		// The array is sized to the list so toArray fills it in place; an empty list yields an
		// empty array.
		NIFlashCopyChangedEventData[] resource = new NIFlashCopyChangedEventData[resourceList
				.size()];
		resourceList.toArray(resource);
		return resource;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
		for (int i = 0; i < resourceList.size(); i++) {
			buffer.append(i + " - " + resourceList.elementAt(i));
			if (i < resourceList.size() - 1) {
				buffer.append(", ");
			}
		}
		buffer.append(" ]");
		return buffer.toString();
	}
}
