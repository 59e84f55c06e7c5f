/*
 * Base type for a monitored device, holding its ID, IP address, name, user name, attributes and
 * performance bean. Subclasses supply the type-specific parts: collector panel names, table
 * structure, device type and sample frequencies. The display name and the VPD both fall back to
 * the device ID when they are not set. initSampleFrequency builds the evenly spaced frequency
 * lists that subclasses can return.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean;
import com.ibm.ui.framework.ColumnDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.io.Serializable;
import java.util.Hashtable;

public abstract class Device extends PMLogger implements Serializable {

	public final static String IDENTIFIER_FOR_AUIML = "IDENTIFIER_"; //$NON-NLS-1$

	protected Hashtable m_attributes;

	abstract public void setAttributes(Hashtable attrs);

	public Hashtable getAttributes() {
		return m_attributes;
	}

	public abstract String[] getCollectorPanelName();

	public abstract String[] getCollectorSubPanelName();

	public abstract int getDMDeviceType();

	public abstract ColumnDescriptor[] getDeviceStructure();

	public abstract String getDeviceType();

	public abstract int[] getSampleFrequency();

	public void setDeviceDisplayName(String dn) {
		m_displayName = dn;
	}

	public String getDeviceDisplayName() {
		// Returns the device ID until a display name has been set.
		if (m_displayName == null) {
			return getDeviceID();
		} else {
			return m_displayName;
		}
	}

	protected String m_deviceID = null;
	protected String m_deviceIP = null;
	protected String m_userName = ""; //$NON-NLS-1$

	private PMPerfDeviceBean m_PMDevice;

	private PMPkg m_pkg = null;

	private String m_displayName;

	private String m_name = ""; //$NON-NLS-1$

	public void setDeviceID(String id) {
		m_deviceID = id;
	}

	public String getDeviceID() {
		return m_deviceID;
	}

	public void setDeviceIP(String ip) {
		// only the part before the first ';' is kept
		int i = ip.indexOf(";"); //$NON-NLS-1$
		if (i > 0) {
			m_deviceIP = ip.substring(0, i);
		} else {
			m_deviceIP = ip;
		}
	}

	public String getDeviceIP() {
		return m_deviceIP;
	}

	public void setDeviceName(String name) {
		m_name = name;
	}

	public String getDeviceName() {
		return m_name;
	}

	public void setPMDevice(PMPerfDeviceBean pmd) {
		m_PMDevice = pmd;
	}

	public PMPerfDeviceBean getPMPerfDeviceBean() {
		return m_PMDevice;
	}

	/**
	 * The base class has no password and returns null.
	 */
	public String getPassword() {
		return null;
	}

	public PMPkg getPkg() {
		// Created on first use and reused afterwards.
		if (m_pkg == null) {
			m_pkg = new PMPkg();
		}
		return m_pkg;
	}

	public void setUserName(String u) {
		m_userName = u;
	}

	public String getUserName() {
		return m_userName;
	}

	public String getVPD() {
		// Without attributes, or without an MDM.VPD entry, the device ID serves as the VPD.
		if (m_attributes == null) {
			return getDeviceID();
		}
		TWGString twgs = (TWGString) m_attributes.get("MDM.VPD"); //$NON-NLS-1$
		return (twgs != null) ? twgs.getValue() : getDeviceID();
	}

	protected int[] initSampleFrequency(int lower, int upper, int step) {
		// Integer division drops any remainder; lower 5, upper 62, step 5 gives upindex 11 and
		// twelve values 5, 10, …, 60, so the last value never exceeds upper.
		int upindex = (upper - lower) / step;
		int[] sampleFrequency = new int[upindex + 1];

		sampleFrequency[0] = lower;
		for (int i = 1; i < sampleFrequency.length; i++) {
			sampleFrequency[i] = sampleFrequency[i - 1] + step;
		}

		return sampleFrequency;
	}
}
