/*
 * Wraps a filesystem file named by a locator string. The constructors record the type (and the
 * locale), then setLocator builds the File that getFile and getFilename expose: it substitutes
 * ${locale}, converts '/' to the platform separator and anchors relative paths under the WEB-INF
 * directory. The raw locator is kept separately for getLocator and toString.
 */
package com.ibm.storage.console;

import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.io.File;
import java.util.Locale;

/**
 * A Resource that's a filesystem file.
 *
 */

public class FileResource extends Resource
{
	// Constructor for localized files.
	public FileResource(String locator, Locale locale, int type)
	{
		// Type and locale must be set before setLocator, which reads the type and uses the locale
		// to substitute ${locale}.
		setType(type);
		setLocale(locale);
		setLocator(locator);
	}

	// Constructor for non-localized files
	public FileResource(String locator)
	{
		setType(LOCALE_INDEPENDENT);
		setLocator(locator);
	}

	public File getFile()
	{
		return m_file;
	}

	public String getFilename()
	{
		return m_file.toString();
	}

	public String getLocator()
	{
		return m_locator;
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
	
	/**
	 * m_locator keeps the locator as passed, so with locale en_US a locator "${locale}/help.xml"
	 * stays unchanged here while m_file becomes the WEB-INF path plus "en_US/help.xml".
	 */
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
				 "Resource locator is localized but type is not Resource.LOCALIZED!",
				 null);
		}
			
		// For all locators, convert forward slashes (/) to the local 
		// directory separator if necessary.
		StringBuffer sb = new StringBuffer(locator);
		if (File.separatorChar != '/')
		{
			for (int i = 0; i < sb.length(); i++)
			{
				if (sb.charAt(i) == '/')
				{
					sb.setCharAt(i, File.separatorChar);
				}
			}
		}
		m_file = new File(sb.toString());

		// If we've specified a relative pathname, append it to the 
		// current WEB-INF/ directory.
		if (!m_file.isAbsolute())
		{
			// A relative path gets the WEB-INF path and a separator prepended, so "users.xml"
			// becomes the WEB-INF path plus "users.xml"; absolute paths are left as given.
			sb.insert(0, new StringBuffer()
					  .append(Console.getWebInfPath())
					  .append(File.separatorChar).toString());
			m_file = new File(sb.toString());
		}
	}


	private File m_file = null;
	private String m_locator = null;
}
