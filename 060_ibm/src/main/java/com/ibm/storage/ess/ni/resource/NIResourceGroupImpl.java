/*
 * Holds a resource group's settings: ID, label, user name, two global resource scope strings, and
 * two GM limits. Each limit is a flag paired with an array of allowed session IDs. Each interface
 * setter first passes its own method name to addChangedMethod in the base class and then assigns
 * the field. setConfigState is the one setter that skips this, and the constructor records
 * nothing. toString uses a private overload to render both session arrays.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * Implementation of the NIResourceGroup interface. All getter methods
 * return the member information from the interface definition.
 */
public class NIResourceGroupImpl extends NIResourceImpl implements
		NIResourceGroup {

	private static final long serialVersionUID = 1L;

	private NIResourceGroupID id;

	private String label;

	private String username;

	private String copyServicesGRS;

	private String passthroughGRS;

	/**
	 * The constructor leaves this at the int default of 0 until setConfigState is called.
	 */
	private int configState;

	/**
	 * Flag for whether the GM master limit applies; its allowed sessions are in gmMastersAllowed.
	 */
	private boolean isLimitGMMasters;

	private NISessionID[] gmMastersAllowed;

	private boolean isLimitGMSessions;

	private NISessionID[] gmSessionsAllowed;


	/*
	 * NIResourceGroupImpl non-default constructor.
	 * 
	 * @param id
	 * @param label
	 * @param username
	 * @param copyServicesGRS
	 * @param passthroughGRS
	 * @param isLimitGMSessions
	 * @param gmSessionsAllowed
	 * @param isLimitGMMasters
	 * @param gmMastersAllowed
	 */
	public NIResourceGroupImpl(NIResourceGroupID id, String label,
			String username, String copyServicesGRS, String passthroughGRS,
			boolean isLimitGMSessions, NISessionID[] gmSessionsAllowed,
			boolean isLimitGMMasters, NISessionID[] gmMastersAllowed) {
		// Arrays are stored by reference, and no addChangedMethod call is made here, so the
		// constructed values are not recorded as changes.
		this.id = id;
		this.label = label;
		this.username = username;
		this.copyServicesGRS = copyServicesGRS;
		this.passthroughGRS = passthroughGRS;
		this.isLimitGMSessions = isLimitGMSessions;
		this.gmSessionsAllowed = gmSessionsAllowed;
		this.isLimitGMMasters = isLimitGMMasters;
		this.gmMastersAllowed = gmMastersAllowed;
	}


	/**
	 * @param configState
	 *            the configState to set
	 */
	public void setConfigState(int configState) {
		// Unlike the interface setters below, this does not call addChangedMethod, so the change
		// is not recorded.
		this.configState = configState;
	}

	/**
	 * Getter for configState.
	 * 
	 * @return int
	 */
	@Override
	public int getConfigState() {
		return configState;
	}

	@Override
	public String getCopyServicesGlobalResourceScope() {
		return copyServicesGRS;
	}

	@Override
	public NISessionID[] getGMMasterSessionsAllowed() {
		// Returns the stored array itself, so edits to its elements by a caller alter this object
		// without any addChangedMethod record.
		return gmMastersAllowed;
	}

	@Override
	public NISessionID[] getGMSessionsAllowed() {
		return gmSessionsAllowed;
	}

	@Override
	public NIResourceID getID() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getPassthroughGlobalResourceScope() {
		return passthroughGRS;
	}

	@Override
	public String getUserName() {
		return username;
	}

	@Override
	public boolean isLimitGMMasterSessions() {
		return isLimitGMMasters;
	}

	@Override
	public boolean isLimitGMSessions() {
		return isLimitGMSessions;
	}

	@Override
	public void setCopyServicesGlobalResourceScope(String resourceScope) {
		// The recorded name is the literal string, which must be kept in step if the method is
		// renamed.
		addChangedMethod("setCopyServicesGlobalResourceScope");
		this.copyServicesGRS = resourceScope;
	}

	@Override
	public void setGMMasterSessionsAllowed(NISessionID[] gmMastersAllowed) {
		addChangedMethod("setGMMasterSessionsAllowed");
		this.gmMastersAllowed = gmMastersAllowed;
	}

	@Override
	public void setGMSessionsAllowed(NISessionID[] gmSessionsAllowed) {
		addChangedMethod("setGMSessionsAllowed");
		this.gmSessionsAllowed = gmSessionsAllowed;
	}

	@Override
	public void setLabel(String label) {
		addChangedMethod("setLabel");
		this.label = label;
	}

	@Override
	public void setLimitGMMasterSessions(boolean isLimited) {
		addChangedMethod("setLimitGMMasterSessions");
		this.isLimitGMMasters = isLimited;
	}

	@Override
	public void setLimitGMSessions(boolean isLimited) {
		addChangedMethod("setLimitGMSessions");
		this.isLimitGMSessions = isLimited;
	}

	@Override
	public void setPassthroughGlobalResourceScope(String resourceScope) {
		addChangedMethod("setPassthroughGlobalResourceScope");
		this.passthroughGRS = resourceScope;
	}

	@Override
	public void setUserName(String name) {
		addChangedMethod("setUserName");
		this.username = name;
	}


	/**
	 * Builds "(" + session numbers + ")"; for example, sessions numbered 1 and 5 give "(1,5)". An
	 * empty array gives "()", a null array gives "(undefined)", and a null element throws a
	 * NullPointerException.
	 */
	private String toString(NISessionID[] gmSessions) {
		StringBuffer sb = new StringBuffer("(");
		if (gmSessions != null) {
			for (int i = 0; i < gmSessions.length; i++) {
				sb.append((gmSessions[i]).getSessionNumber());
				// Appends a comma after every element except the last: for three sessions, after i
				// = 0 and i = 1 only.
				if (i < (gmSessions.length - 1))
					sb.append(",");
			}
		} else
			sb.append("undefined");
		sb.append(")");
		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuffer strBuffer = new StringBuffer("NIResourceGroupImpl[ ");

		strBuffer.append("id = " + id + ", ");
		strBuffer.append("label = " + label + ", ");
		strBuffer.append("username = " + username + ", ");
		strBuffer.append("copyServicesGRS = " + copyServicesGRS + ", ");
		strBuffer.append("passThroughGRS = " + passthroughGRS + ", ");
		strBuffer.append("isLimitGMSessions = " + isLimitGMSessions + ", ");
		// Overload resolution picks the private array helper here, not Object.toString.
		strBuffer.append("gmSessionsAllowed = " + toString(gmSessionsAllowed) + ", ");
		strBuffer.append("isLimitGMMasterSessions = " + isLimitGMMasters + ", ");
		strBuffer.append("gmMastersAllowed = " + toString(gmMastersAllowed) + ", ");
		strBuffer.append("configState = " + configState + " ]");

		return strBuffer.toString();
	}


}
