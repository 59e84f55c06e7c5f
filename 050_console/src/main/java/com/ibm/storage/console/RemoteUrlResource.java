/*
 * Turns a locator naming a remote server into a java.net.URL. The constructors set locale and
 * type, then setLocator substitutes ${locale} for LOCALIZED resources and parses the result,
 * reporting malformed text as an unexpected error. getLocator returns the text as passed and
 * getUrl the parsed URL.
 */
package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * A Resource that's a URL which resides on a remote server.
 * RemoteUrlResources are parsed into and referenced as URL objects
 * as opposed to String objects.
 */

public class RemoteUrlResource extends Resource
{
	// Constructor for resources with a locale and resource type
	public RemoteUrlResource(String locator, Locale locale, int type)
	{
        // Both must precede setLocator, which checks the type and uses the locale for
        // substitution.
        setLocale(locale);
        setType(type);
		setLocator(locator);
	}

    // Constructor for locale-independent resources
	public RemoteUrlResource(String locator)
	{
		setType(LOCALE_INDEPENDENT);
		setLocator(locator);
	}
    
	public String getLocator()
    {
		return m_locator;
    }
    
    public URL getUrl()
    {
        return m_url;
    }

	public String toString()
	{
		String localeStr = (getLocale() == null ? "(none)" :
							getLocale().toString());
		switch (getType())
		{
		case GLOBALIZED:
			return new StringBuffer()
				.append("<FileResource: ").append(m_locator)
				.append(", GLOBALIZED with ")
				.append(localeStr)
				.append(">").toString();
		case LOCALIZED:
			return new StringBuffer()
				.append("<FileResource: ").append(m_locator)
				.append(", LOCALIZED as ")
				.append(localeStr)
				.append(">").toString();
		case LOCALE_INDEPENDENT:
			return new StringBuffer()
				.append("<FileResource: ").append(m_locator)
				.append(", LOCALE_INDEPENDENT>").toString();
		default:
			return new StringBuffer()
				.append("<FileResource: ").append(m_locator)
				.append(", (unknown type)>").toString();
		}
	}

	private void setLocator(String locator)
	{
		m_locator = locator;
		
		if (getType() == LOCALIZED)
		{
			locator = parseLocalizedLocator(locator);
		}
		else if (Resource.isLocatorLocalized(locator))
		{
			SsgLogUtilities.throwUnexpectedError
				(this, "setLocator(String)",
				 "Resource locator is localized but resource type is not Resource.LOCALIZED!",
				 null);
		}
			
        try
        {
            // The URL is built from the substituted text, not m_locator, so getLocator and getUrl
            // can differ.
            m_url = new URL(locator);
        }
        catch (MalformedURLException mue)
        {
            // m_url is not assigned on this path, so it stays null, since setLocator is called
            // only from the constructors.
            SsgLogUtilities.throwUnexpectedError
                (this, "setLocator(String)",
                 new StringBuffer().append("Invalid resource locator: ")
                 .append(locator).append(".").toString(), null);
        }
	}


	private String m_locator = null;
    private URL m_url = null;
}
