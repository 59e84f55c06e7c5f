package com.ibm.storage.ess.ni.sa.remotevpn;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Instances of this class represent a failure to perform an operation
 * 
 *
 */
@SuppressWarnings("serial")
public class IBMRemoteException extends Exception
{
	/**
	 * The message is a resource key such as MSG_UNSATISFIED_LINK, not display text.
	 */
	public IBMRemoteException(String messageKey)
	{
		super(messageKey);
	}

	public String toString(String resBundleName)
	{
		//  Process message as literal or key value for look up in the specified resource bundle
		StringBuffer text = new StringBuffer("");
		boolean haveBundle = false;
		ResourceBundle resBndl = null;
		
		// An empty bundle name skips the lookup, and the result is "MsgKey = " plus the key.
		if (!resBundleName.equals(""))
		{
			try
			{
				resBndl = ResourceBundle.getBundle(resBundleName);
				haveBundle = true;
			}
			catch (MissingResourceException mre)
			{
				//  No bundle - Append message that says resource bundle cannot be accessed
				text.append("Error accessing resource bundle: Message text cannot be printed");
			}
		}
			
		// When the bundle is missing, its error text is followed by the key text.
		if (getMessage() != null)
		{
			if (haveBundle)
			{
				try
				{
					// Formatting with no arguments still applies MessageFormat quoting, so single
					// quotes in the bundle text are consumed.
					text.append(MessageFormat.format(resBndl.getString(getMessage()), null));
				}
				catch (MissingResourceException mre)
				{
					//  No bundle message key was not found - Append the message key that was not found
					text.append("MsgKey = " + getMessage());
				}
			} 
			else
			{
				// if previous step determined we do not have a bundle, insert the key value
				text.append("MsgKey = " + getMessage());
			}
		}

		return (text.toString());
	}
}
