/*
 * Serializable holder for the GUI's saved settings: the client node table rows, the client node
 * and file system table layouts as byte arrays, flags for saving on exit, remembering the view,
 * and showing the banner, toolbar and toolbar labels, and a trace flag string. The constructors
 * fill progressively more of the three table fields, and every other field keeps its default until
 * a setter changes it. Getters and setters store and return the same references they are given,
 * without copying.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import java.io.Serializable;
import java.util.Vector;

/**
 * Because the class is Serializable, renaming or retyping a field changes its serialized form, so
 * settings written before such a change may not read back.
 */
class DhgvCustomizedSettings implements Serializable {

	/************************************************************************
	 *
	 * DATA MEMBERS
	 *
	 ************************************************************************/
	protected Vector p_vClientNodesTableDataValues = null;

	/**
	 * Both byte arrays are kept exactly as passed in, and this class never reads their contents.
	 */
	protected byte[] p_ClientNodesTableSettings = null;

	protected byte[] p_FileSystemTableSettings = null;

	/**
	 * Defaults: save on exit and remember the view are on, banner and toolbar are shown, toolbar
	 * labels are hidden, and the trace flags are an empty string rather than null.
	 */
	protected boolean p_bSaveSettingsOnExit = true;

	protected boolean p_bRememberViewSettings = true;

	protected String p_sTraceFlags = "";

	protected boolean p_bShowBanner = true;

	protected boolean p_bShowToolbar = true;

	protected boolean p_bShowToolbarLabels = false;

	/************************************************************************
	 *
	 * CONSTRUCTORS
	 *
	 ************************************************************************/
	// constructor1: like default constructor
	public DhgvCustomizedSettings() {
	}

	// constructor2: needs CN table data
	public DhgvCustomizedSettings(Vector p_vClientNodesTableDataValues) {
		// A null vector is accepted, and the caller's vector is kept by reference.
		this.p_vClientNodesTableDataValues = p_vClientNodesTableDataValues;
	}

	// constructor3: needs CN table data and CN table's setting
	public DhgvCustomizedSettings(Vector p_vClientNodesTableDataValues, byte[] p_ClientNodesTableSettings) {
		this.p_vClientNodesTableDataValues = p_vClientNodesTableDataValues;
		this.p_ClientNodesTableSettings = p_ClientNodesTableSettings;
	}

	// constructor4: needs CN table data, CN table's setting and FS
	// table's setting
	public DhgvCustomizedSettings(Vector p_vClientNodesTableDataValues, byte[] p_ClientNodesTableSettings,
		byte[] p_FileSystemTableSettings) {
		this.p_vClientNodesTableDataValues = p_vClientNodesTableDataValues;
		this.p_ClientNodesTableSettings = p_ClientNodesTableSettings;
		this.p_FileSystemTableSettings = p_FileSystemTableSettings;
	}

	/************************************************************************
	 *
	 * METHODS
	 *
	 ************************************************************************/

	public Vector getClientNodesDataValues() {
		// Returns the stored vector itself, so a caller that edits it also changes these settings.
		return p_vClientNodesTableDataValues;
	}

	public void setClientNodesDataValues(Vector p_vClientNodesTableDataValues) {
		this.p_vClientNodesTableDataValues = p_vClientNodesTableDataValues;
	}

	public byte[] getClientNodesTableSettings() {
		return p_ClientNodesTableSettings;
	}

	public void setClientNodesTableSettings(byte[] p_ClientNodesTableSettings) {
		this.p_ClientNodesTableSettings = p_ClientNodesTableSettings;
	}

	public byte[] getFileSystemTableSettings() {
		return p_FileSystemTableSettings;
	}

	public void setFileSystemTableSettings(byte[] p_FileSystemTableSettings) {
		this.p_FileSystemTableSettings = p_FileSystemTableSettings;
	}

	public boolean isSettingsTobeSavedOnExit() {
		return p_bSaveSettingsOnExit;
	}

	public void setSaveSettingsOnExit(boolean p_bSaveSettingsOnExit) {
		this.p_bSaveSettingsOnExit = p_bSaveSettingsOnExit;
	}

	public boolean isViewSettingsTobeRemembered() {
		return p_bRememberViewSettings;
	}

	public void setRememberViewSettings(boolean p_bRememberViewSettings) {
		this.p_bRememberViewSettings = p_bRememberViewSettings;
	}

	public void setTraceFlags(String p_sTraceFlags) {
		this.p_sTraceFlags = p_sTraceFlags;
	}

	public String getTraceFlags() {
		return p_sTraceFlags;
	}

	public void setBannerVisible(boolean p_bShowBanner) {
		this.p_bShowBanner = p_bShowBanner;
	}

	public boolean isBannerVisible() {
		return p_bShowBanner;
	}

	public void setToolbarVisible(boolean p_bShowToolbar) {
		this.p_bShowToolbar = p_bShowToolbar;
	}

	public boolean isToolbarVisible() {
		return p_bShowToolbar;
	}

	public void setToolbarLabelsVisible(boolean p_bShowToolbarLabels) {
		this.p_bShowToolbarLabels = p_bShowToolbarLabels;
	}

	public boolean isToolbarLabelsVisible() {
		return p_bShowToolbarLabels;
	}

}
