/*
 * Carries an HMC connection status change made up of a number, a status code and an address, all
 * fixed at construction. Unlike the other events here, its listener types are a fixed two-entry
 * per-instance array rather than a list built from the parent's.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

import java.net.InetAddress;

public class NIHMCConnectionStatusChangedEventImpl extends NIEventImpl implements
		NIHMCConnectionStatusChangedEvent {

	private static final long serialVersionUID = 1L;

	private Class[] listenerTypes = { NIEventListener.class, NIHMCConnectionStatusChangedEventListener.class };
	private int hmcNumber;

	private int status;

	private InetAddress hmcAddress;

	public NIHMCConnectionStatusChangedEventImpl() {
		// -1 marks the number and status as unset, and toString reports status -1 as
		// HMC_DISCONNECTED.
		hmcNumber = -1;
		status = -1;
		hmcAddress = null;
	}

	public NIHMCConnectionStatusChangedEventImpl(int hmcNumber, int status, InetAddress hmcAddress) {
		super();
		this.hmcNumber = hmcNumber;
		this.status = status;
		this.hmcAddress = hmcAddress;
	}

	@Override
	public Class[] getListenerTypes() {
		return listenerTypes;
	}

	@Override
	public int getHMCNumber() {
		return hmcNumber;
	}

	@Override
	public int getConnectionStatus() {
		return status;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString() + " [ ");
		sb.append("Status: ");
		// Only codes 0 and 2 have their own labels; every other value, including 1 and -1, prints
		// as HMC_DISCONNECTED.
		if (0 == status) {
			sb.append("HMC_CONNECTED, ");
		} else if (2 == status) {
			sb.append("HMC_CONNECTION_DEAD, ");
		} else {
			sb.append("HMC_DISCONNECTED, ");
		}
		// A null address, as left by the no-arg constructor, prints as "HMC Addr:null".
		sb.append("HMC Addr:" + hmcAddress + " ]");
		return sb.toString();
	}

}
