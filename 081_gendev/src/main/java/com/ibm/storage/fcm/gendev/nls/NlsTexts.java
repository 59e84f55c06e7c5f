package com.ibm.storage.fcm.gendev.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static lookup of localized texts from one resource bundle; the class is never instantiated.
 */
public class NlsTexts 
{
	private static final String mBUNDLE_NAME = "com.ibm.storage.fcm.gendev.nls.nlstexts"; //$NON-NLS-1$

	private NlsTexts() {
	}

	/** 
	 * getString
	 * 
	 * @param pKey the key of the message in the resource bundle
	 * @param currentLocale maybe null in this case the default locale is used
	 * @return the message that is associated with the given key
	 */
	public static String getString( String pKey, Locale currentLocale) 
	{
	    if (currentLocale == null)
	    {
	    	currentLocale = Locale.getDefault(); 
	    }
		ResourceBundle messages = ResourceBundle.getBundle(mBUNDLE_NAME, currentLocale);
		try 
		{
			return messages.getString(pKey);
		} 
		catch (MissingResourceException e) 
		{
			// A missing key comes back marked instead of throwing, e.g. key "a.b" gives "!a.b!".
			return '!' + pKey + '!';
		}  
	}

	public static String getString( String pKey, Object[] pMessageElements, Locale currentLocale) 
	{
	    if (currentLocale == null)
	    {
	    	currentLocale = Locale.getDefault(); 
	    }
		ResourceBundle messages = ResourceBundle.getBundle(mBUNDLE_NAME, currentLocale);
		try 
		{
			// The formatter uses the same locale as the bundle, so numbers in the message match
			// the text's language.
			MessageFormat formatter = new MessageFormat(messages.getString(pKey), currentLocale);
			return formatter.format(pMessageElements, new StringBuffer(), null).toString();
		} 
		catch (MissingResourceException e) 
		{
			// This marker differs from the plain lookup, e.g. "!?! <a.b> !?!", so a missing
			// formatted key can be told apart.
			return "!?! <" + pKey + "> !?!";  //$NON-NLS-1$//$NON-NLS-2$
		}  
	}
}
