/*
 * Holds the login prompt setting as a resource: a flag saying whether a prompt is shown at login,
 * and the message text. Both fields are marked for JSON serialization and change only through the
 * full constructor or the two setters. Nothing here checks or ties the two together, so a prompt
 * can be enabled with an empty message. Copies come from the inherited field-by-field clone, and
 * the resource builds no reference object.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class LoginPreference extends DSResource implements DSDeepCloneable {
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = LoginPreference.class.toString();

	/**
	 * Together with the empty message below, these defaults mean the no-argument constructor
	 * yields a disabled prompt with no text.
	 */
	@JSONSerializable
	private boolean loginPromptEnabled = false;
	
	@JSONSerializable
	private String promptMessage = "";
	
	public LoginPreference() {}
	
	/**
	 * Stores both values as given, with no null check; a null message later prints as "null" in
	 * toString.
	 */
	public LoginPreference(boolean loginPromptEnabled, String promptMessage) {
		this.loginPromptEnabled = loginPromptEnabled;
		this.promptMessage = promptMessage;
	}

	//////////////////////////////////////////////////////////////////////////////
	//	Setter Methods
	//////////////////////////////////////////////////////////////////////////////
	
	public void setLoginPromptEnabled(boolean loginPromptEnabled) {
		this.loginPromptEnabled = loginPromptEnabled;
	}

	public void setPromptMessage(String promptMessage) {
		this.promptMessage = promptMessage;
	}

	//////////////////////////////////////////////////////////////////////////////
	//	Getter Methods
	//////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Get login prompt enabled info
	 * @return true if enabled, false if disabled
	 */
	public boolean getLoginPromptEnabled() {
		return loginPromptEnabled;
	}
	
	/**
	 * Get prompt message
	 * @return the message
	 */
	public String getPromptMessage() {
		return promptMessage;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("loginPromptEnabled=");
		builder.append(loginPromptEnabled);
		builder.append(", promptMessage=");
		builder.append(promptMessage);

		return builder.toString();
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Deep cloning methods
	////////////////////////////////////////////////////////////////////////////
	public synchronized Object clone() {
		LoginPreference objectClone = null;
		try {
			// The copy shares the promptMessage String, which cannot change, so a setter call on
			// one copy never alters the other.
			objectClone = (LoginPreference) super.clone();
		} catch ( CloneNotSupportedException cnse ) {
			log.throwUnexpectedError(CLASSNAME,"clone()","Error in cloning LoginPreference object",cnse);
		}
		
		return objectClone;
	}
	
	@Override
	protected DSReference constructReference() {
		// Returning null means this resource has no reference to hand out, unlike resources that
		// build one from their container.
		return null;
	
	}
}
