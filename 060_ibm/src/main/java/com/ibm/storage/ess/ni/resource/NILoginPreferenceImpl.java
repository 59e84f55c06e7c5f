package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Local implementation of the NILoginPreference interface
 *
 *	<blockquote>Includes the following attributes:
 *	<ul>
 *	<li>LoginPromptState (Enabled/Disabled)</li>
 *	<li>LoginPromptMessage.</li>
 *	</ul>
 *	</blockquote>
 *
 */
public class NILoginPreferenceImpl extends NIResourceImpl 
			implements NILoginPreference
{
	/** Serial version ID */
	private static final long serialVersionUID = 1L;

	/** Boolean indicating whether prompt is enabled/disabled */
	private boolean loginPromptEnabled;
	/** Prompt message */
	private String promptMessage = "";
	/**
	 * Creates local implementation of login preference
	 * @param loginPromptEnabled Whether prompt is enabled/disabled
	 * @param promptMessage Message to prompt
	 */
	public NILoginPreferenceImpl(boolean loginPromptEnabled, String promptMessage)
	{
		super();
		this.loginPromptEnabled = loginPromptEnabled;
		// Replaces the "" default, so a null argument leaves promptMessage null; hashCode and
		// equals allow for that.
		this.promptMessage = promptMessage;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NILoginPreference#isLoginPromptEnabled()
	 */
	public boolean isLoginPromptEnabled()
	{
		return loginPromptEnabled;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NILoginPreference#getPromptMessage()
	 */
	public String getPromptMessage()
	{
		return promptMessage;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NILoginPreference#setLoginPromptEnabled(boolean)
	 */
	public void setLoginPromptEnabled(boolean loginPromptEnabled) 
	{
		// Both setters record a change even when the new value equals the current one.
		addChangedMethod( "setLoginPromptEnabled" );
		this.loginPromptEnabled = loginPromptEnabled;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NILoginPreference#setPromptMessage(java.lang.String)
	 */
	public void setPromptMessage(String promptMessage)
	{
		addChangedMethod( "setPromptMessage" );
		this.promptMessage = promptMessage;
	}

	 /**
     * Returns a String representation of this object.
     * @return A String representate of this object
     */
    public String toString()
    {
        return "NILoginPreference: [" +
        		"loginEnabled:" + Boolean.toString(loginPromptEnabled) + ", " +
        		"loginMessage:" + promptMessage + "]";
    }

	/**
	 * Login preferences have no resource ID; always returns null.
	 */
	public NIResourceID getID() 
	{
		return null;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() 
	{
		// Uses the same two fields as equals, so equal objects hash alike.
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values of Boolean.hashCode. For example, enabled with a null
		// message gives 31 * (31 + 1231) + 0 = 39122.
		result = prime * result + (loginPromptEnabled ? 1231 : 1237);
		result = prime * result
				+ ((promptMessage == null) ? 0 : promptMessage.hashCode());
		return result;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass instead of instanceof, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		NILoginPreferenceImpl other = (NILoginPreferenceImpl) obj;
		if (loginPromptEnabled != other.loginPromptEnabled)
			return false;
		// Two null messages count as equal; null never equals a non-null message.
		if (promptMessage == null) 
		{
			if (other.promptMessage != null)
				return false;
		} 
		else if (!promptMessage.equals(other.promptMessage))
			return false;
		return true;
	}
}
