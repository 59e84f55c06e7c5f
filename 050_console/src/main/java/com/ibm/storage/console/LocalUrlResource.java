/*
 * Holds a server-relative URL string built from a locator. setLocator substitutes ${locale} for
 * LOCALIZED resources and stores the result, and getFilePart returns it with or without the web
 * application's root context prefixed. Subclasses can override setLocator to build the URL
 * differently.
 */
package com.ibm.storage.console;

import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Locale;

/**
 * A Resource that's a URL which is published from the webserver in-context.
 *
 */
public class LocalUrlResource extends Resource {
	/**
	 * Modes for getFilePart(int); any other value is reported as an unexpected error.
	 */
	public static final int INCLUDE_CONTEXT_PATH = 0;
	public static final int EXCLUDE_CONTEXT_PATH = 1;

	/**
	 * Locale and type are set before setLocator because it reads both; since setLocator is
	 * overridable, a subclass's override is the one that runs here, inside this constructor.
	 */
	public LocalUrlResource(String locator, Locale locale, int type) {
		setLocale(locale);
		setType(type);
		setLocator(locator);
	}

	public LocalUrlResource(String locator) {
		setType(LOCALE_INDEPENDENT);
		setLocator(locator);
	}
	
	/**
	 * With root_context "/console" and URL "/css/a.css", this yields "url(/console/css/a.css)".
	 */
	public String getCssUrl() {
		return new StringBuffer().append("url(").append(getFilePart()).append(")").toString();
	}

	public String getFilePart() {
		return getFilePart(INCLUDE_CONTEXT_PATH);
	}
	
	// Prefixes the root context path for INCLUDE_CONTEXT_PATH; only absolute URLs allowed.
	public String getFilePart(int mode) {
        if (mode == INCLUDE_CONTEXT_PATH) {
            if (!m_urlStr.startsWith("/")) {
                SsgLogUtilities.throwUnexpectedError(this, "getFilePart(int)",
                                                     "Can't include context path for relative URLs!", null);
            }
            // This is plain concatenation with no separator added, which is why the URL must start
            // with '/'.
            return new StringBuffer().append(Console.getAppAttributeValue("root_context")).append(m_urlStr).toString();
        } else if (mode == EXCLUDE_CONTEXT_PATH) {
            return m_urlStr;
        } else {
            SsgLogUtilities.throwUnexpectedError(this, "getFilePart(int)", new StringBuffer().append("Unknown mode: ").append(mode).append(".").toString(), null);
        }
        return null;
	}
	
	public String toString() {
		String localeStr = (getLocale() == null ? "(none)" : getLocale().toString());

		switch (getType()) {
		case GLOBALIZED:
			return new StringBuffer().append("<FileResource: ").append(m_locator)
				.append(", GLOBALIZED with ").append(localeStr).append(">").toString();
		case LOCALIZED:
			return new StringBuffer().append("<FileResource: ").append(m_locator)
				.append(", LOCALIZED as ").append(localeStr).append(">").toString();
		case LOCALE_INDEPENDENT:
			return new StringBuffer().append("<FileResource: ")
				.append(m_locator).append(", LOCALE_INDEPENDENT>").toString();
		default:
			return new StringBuffer().append("<FileResource: ").append(m_locator)
				.append(", (unknown type)>").toString();
		}
	}

	protected void setLocator(String locator) {
		m_locator = locator;

		if (getType() == LOCALIZED) {
			locator = parseLocalizedLocator(locator);
		} else if (Resource.isLocatorLocalized(locator)) {
			SsgLogUtilities.throwUnexpectedError(this, "setLocator(String)",
					"Resource locator is localized but resource type is not Resource.LOCALIZED!", null);
		}

		m_urlStr = locator;
	}

	/**
	 * m_locator keeps the locator as passed; m_urlStr holds the resolved URL and is what
	 * getFilePart returns.
	 */
	protected String m_locator = null;
	protected String m_urlStr = null;
}
