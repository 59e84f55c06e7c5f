package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Locale;

/**
 * An abstraction object for accessing resources that might be files, URL's
 * or otherwise and which might be translated in a particular locale.
 *
 */

public abstract class Resource
{
	/**
	 * <code>GLOBALIZED</code> is a static flag that denotes that a Resource has a
	 * single object that is globalized and can be used.
	 */
	public static final int GLOBALIZED = 0;
	/**
	 * <code>LOCALIZED</code> is a static flag that denotes that a Resource has multiple objects
	 * for different locales and should be chosen based on the locale of the client
	 * in question.
	 */
	public static final int LOCALIZED = 1;
	public static final int LOCALE_INDEPENDENT = 2;

	public Locale getLocale()
	{
		if (m_type == -1)
		{
			SsgLogUtilities.throwUnexpectedError
				(this, "getLocale()", "Resource type has not been set!", null);
		}
		return m_locale;
	}
	
	public int getType()
	{
		return m_type;
	}
	
	public abstract String toString();

	protected void setLocale(Locale locale)
	{
		m_locale = locale;
	}

	protected static boolean isLocatorLocalized(String locator)
	{
		return (locator.indexOf("${locale}") != -1);
	}

	protected void setType(int type)
	{
		if (type != GLOBALIZED &&
			type != LOCALIZED &&
			type != LOCALE_INDEPENDENT)
		{
			SsgLogUtilities.throwUnexpectedError
				(this, "setType(int)",
				 new StringBuffer().append("Invalid resource type: ")
				 .append(type).append(".").toString(), null);
		}
		m_type = type;
	}

	protected String parseLocalizedLocator(String locator)
	{
		StringBuffer sb = new StringBuffer(locator);
		int pos = 1;
		while ((pos = sb.toString().indexOf("${locale}", 0)) != -1)
		{
			sb.replace(pos, pos + 9, getLocale().toString());
		}
		return sb.toString();
	}


	protected Locale m_locale = null;
	protected int m_type = -1;
}
