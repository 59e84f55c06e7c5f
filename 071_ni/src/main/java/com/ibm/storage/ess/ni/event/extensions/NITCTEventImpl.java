/*
 * Holds the decoded fields common to these events and supplies their getters. Subclasses fill the
 * fields in setData, and the listener-type list is built once by putting NITCTEventListener in
 * front of NIEventImpl's list.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NITCTEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NITCTEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NITCTEventImpl extends NIEventImpl implements NITCTEvent {

    private static final long serialVersionUID = 1L;

    protected String cloudName;

    protected String cloudIP;

    protected int cecNumber;

    protected NITCTEvtSubType subType;
    
    private static volatile Class[] listenerTypes;
	static {
		listenerTypes = null;
	}

	{
		// The defaults -1 and INVALID stay visible through the getters until a subclass's setData
		// overwrites them.
		cecNumber = -1;
		subType = NITCTEvtSubType.INVALID;
	}

	@Override
	public Class[] getListenerTypes() {
		if (listenerTypes == null) {
			buildListenerTypes();
		}
		return listenerTypes;
	}

	/**
	 * This class's listener goes at index 0 and the parent's entries follow in order, so a parent
	 * list of two yields three entries.
	 */
	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		Class[] types = new Class[parentListeners.length + 1];
		types[0] = NITCTEventListener.class;
		System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
		listenerTypes = types;
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String getCloudName() {
		return cloudName;
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public String getCloudIP() {
		return cloudIP;
	}

	/**
	 * @{inheritDoc
	 */
	@Override
	public int getCECNumber() {
		return cecNumber;
	}
	
    /**
     * @{inheritDoc}
     */
    @Override
    public NITCTEvtSubType getSubType() {
    	return subType;
    }

}
