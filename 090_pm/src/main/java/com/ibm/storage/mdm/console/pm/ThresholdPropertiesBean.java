/*
 * Holds an editable copy of one threshold for the properties dialog, built from a
 * PMThresholdInfoBean with its status and alert code turned into localized display text. The alert
 * level is kept in two forms: the localized label that the dialog shows and selects, and the
 * one-letter code N, Y or C that is sent back to the server. setAlertLevel maps a label back to
 * its code. ThresholdPropertiesPanel edits the bean through the UI framework, and
 * ThresholdListBean.setThresholdProperties reads the warning level, error level and display alert
 * level to update its table row.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;
import java.util.Locale;

public class ThresholdPropertiesBean implements DataBean {

	/**
	 * Maps the server alert codes N, Y and C to their localized labels; built once in the
	 * constructor and exposed through getAlertValues.
	 */
	private Hashtable m_alertValues = null;
	private PMPkg m_pkg = null;

	/**
	 * Code form of the alert level (N, Y or C); m_sAlertLevel below holds the label form shown in
	 * the dialog.
	 */
	private String m_alertLevel = null;
	private String m_sAlertLevel;
	private String m_sDeviceID;
	private String m_sDeviceType = null;
	private String m_sFilterID = null;
	private String m_sName;
	private String m_sStatus;
	private String m_sThresholdID = null;
	/**
	 * Choices for the alert drop-down. They use the same three labels as m_alertValues, so a
	 * selected title can be matched back to a code by setAlertLevel.
	 */
	private ValueDescriptor[] m_vdAlertLevel;

	// warning and error levels
	private boolean m_warningChanged = false;
	private double m_sErrorLevel;
	private double m_sWarningLevel;

	public ThresholdPropertiesBean(PMThresholdInfoBean thBean) {

		m_pkg = new PMPkg();

		m_sThresholdID = thBean.getThresholdID();
		m_sDeviceID = thBean.getDeviceID();
		m_sName = PMUtilities.getThresholdName(thBean);

		String status = thBean.getStatus();
		// Only "Y" is shown as enabled; any other value gets the disabled text, and a null status
		// makes equals throw.
		if( status.equals( "Y" )) {
			m_sStatus = m_pkg.getString( Locale.getDefault(), "THRESHOLD_ENABLED" );
		} else {
			m_sStatus = m_pkg.getString( Locale.getDefault(), "THRESHOLD_DISABLED" );
		}

		m_sWarningLevel = thBean.getWarningValue();
		m_sErrorLevel = thBean.getCriticalValue();
		m_sDeviceType = thBean.getDeviceType();
		m_sFilterID = thBean.getFilterID();

		m_alertValues = new Hashtable();
		m_alertValues.put("N", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_NONE"));
		m_alertValues.put("Y", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL1"));
		m_alertValues.put("C", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL2"));

		String alertLevel = thBean.getToAlert();
		// The server code must be N, Y or C. Any other code gets null from the table, and toString
		// then throws.
		m_sAlertLevel = m_alertValues.get(alertLevel).toString();
		m_alertLevel = alertLevel;

		m_vdAlertLevel = new ValueDescriptor[3];
		m_vdAlertLevel[0] = new ValueDescriptor( "0", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_NONE" ));
		m_vdAlertLevel[1] = new ValueDescriptor( "1", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL1" ));
		m_vdAlertLevel[2] = new ValueDescriptor( "2", m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL2" ));

	}

	// -------------------------------------------------
	// AUIF Interface for this bean
	// -------------------------------------------------

	public void setAlertLevel(String alertLevel) throws IllegalUserDataException {
		// The label is stored as given. If it matches none of the three labels, m_alertLevel keeps
		// its previous code; for example, the LEVEL2 label gives code "C".
		m_sAlertLevel = alertLevel;

		if( alertLevel.equals( m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_NONE" ))) {
			m_alertLevel = "N";
		} else if( alertLevel.equals( m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL1" ))) {
			m_alertLevel = "Y";
		} else if( alertLevel.equals( m_pkg.getString( Locale.getDefault(), "THRESHOLD_ALERT_LEVEL2" ))) {
			m_alertLevel = "C";
		}
	}

	public String getAlertLevel() {
		return m_sAlertLevel;
	}

	/**
	 * Returns the code form, which the panel writes into the info bean it sends to the server.
	 */
	public String getAlertLevelBE() {
		return m_alertLevel;
	}

	public String getAlertLevelDisplay() {
		// Derived from the code rather than from m_sAlertLevel, so it shows the label of the last
		// recognized choice.
		return m_alertValues.get( m_alertLevel).toString();
	}

	public ValueDescriptor[] getAlertLevelList() {
		return m_vdAlertLevel;
	}

	public Hashtable getAlertValues(){
		return m_alertValues;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	public void setDeviceID(String deviceID) {
		m_sDeviceID = deviceID;
	}

	public String getDeviceID() {
		return m_sDeviceID;
	}

	public String getDeviceType() {
		return m_sDeviceType;
	}

	public void setErrorLevel(double errorLevel) throws IllegalUserDataException {
		m_sErrorLevel = errorLevel;
	}

	public double getErrorLevel() {
		return m_sErrorLevel;
	}

	public String getFilterID() {
		return m_sFilterID;
	}

	public void setName(String name) throws IllegalUserDataException {
		m_sName = name;
	}

	public String getName() {
		return m_sName;
	}

	public void setStatus(String status) throws IllegalUserDataException {
		m_sStatus = status;
	}

	public String getStatus() {
		return m_sStatus;
	}

	public String getThresholdID() {
		return m_sThresholdID;
	}

	public void setWarningLevel(double warningLevel) throws IllegalUserDataException {
		m_sWarningLevel = warningLevel;
		m_warningChanged = true;
	}

	public double getWarningLevel() {
		return m_sWarningLevel;
	}

	// -------------------------------------------------
	// DataBean interface methods
	// -------------------------------------------------

	public void load() {
	}

	public void save() {
	}

	public void verifyChanges() throws IllegalUserDataException {
	}
}
