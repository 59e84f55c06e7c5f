package com.ibm.storage.console;

import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * A Resource that's a URL used in the context of an image to locate a file
 * on the local server.
 *
 */
public class ImageUrlResource extends LocalUrlResource
{
	public ImageUrlResource(String locator, Locale locale)
	{
		super(locator, locale, LOCALIZED);
	}

	public ImageUrlResource(String locator)
	{
		super(locator);
	}

	protected void setLocator(String locator)
	{
		m_locator = locator;
		
		if (getType() == LOCALIZED)
		{
			locator = parseLocalizedLocator(locator);
		}
		else
		{
			// Assume the image is globalized and relative to the root 
			// of the images directory.
			locator = new StringBuffer().append("/images/").append(locator).toString();
		}
		
		m_urlStr = locator;
	}

	protected String parseLocalizedLocator(String locator)
	{
		// See if an image-specific locale (en and/or en_us) directory 
		// exists and, if so, use it in the URL.  Else use en.
		String locale = getLocale().toString();
		String country = locale;
		int sep = locale.indexOf('_');
		if (sep != -1)
		{
			country = country.substring(0, sep);
		}
		try
		{
			String webinfPath = Console.getWebInfPath();
			File appDir = new File(webinfPath).getParentFile();
			String appPath = appDir.getCanonicalPath();

			String imglocalePath = new StringBuffer().append(appPath)
				.append(File.separatorChar).append("images")
				.append(File.separatorChar).append(locale).toString();
			if ((new File(imglocalePath)).exists())
			{
				return new StringBuffer().append("/images/").append(locale).append("/").append(locator).toString();
			}
	
			String imgcountryPath = new StringBuffer().append(appPath)
				.append(File.separatorChar).append("images")
				.append(File.separatorChar).append(country).toString();
			if ((new File(imgcountryPath).exists()))
			{
				return new StringBuffer().append("/images/").append(country).append("/").append(locator).toString();
			}
		}
		catch (IOException ioex)
		{
			SsgLogUtilities.logUnexpectedError
				(this, "parseLocalizedLocator()",
				 new StringBuffer().append
				 ("Could not parse local image directory: ")
				 .append(locator).toString(), null);
		}

		
		return new StringBuffer().append("/images/en/").append(locator).toString();
	}
}
