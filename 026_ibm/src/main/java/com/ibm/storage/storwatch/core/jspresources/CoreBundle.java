package com.ibm.storage.storwatch.core.jspresources;

import com.ibm.storage.storwatch.core.config.ApplicationClassLoader;
import com.ibm.storage.storwatch.core.config.PropertiesLoader;
import com.ibm.storage.storwatch.coreimpl.UserSessionData;

import java.io.File;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 *
 * jsp support for resource bundles
 *
 */
public class CoreBundle {
    // copyright notice for inclusion in the executable
    public static final String copyright =
        "(c) Copyright IBM Corporation 1999";

    /**
     * Gets a ResourceBundle using the path and basename,
     * and the default locale.
     *
     * @param path the path
     * @param basename the bundle basename
     * @exception MissingResourceException if no resource bundle
     *      for the specified base name can be found
     */
    public static ResourceBundle
    getBundle(String basename, File path) throws MissingResourceException {
	// Uses the JVM default locale, not a locale chosen for any request; the HttpServletRequest
	// overloads apply the user's locale instead.
	return getBundle(basename, path, Locale.getDefault());
    }

    /**
     * Gets a ResourceBundle using the path and basename,
     * and the given locale.
     *
     * @param path the path
     * @param basename the bundle basename
     * @param loc the locale
     * @exception MissingResourceException if no resource bundle
     *      for the specified base name can be found
     */
    public static ResourceBundle
    getBundle(String basename, File path, Locale loc)
    throws MissingResourceException {
	// The lookup goes through the ApplicationClassLoader obtained for the given directory rather
	// than through this class's own loader.
	ApplicationClassLoader loader = ApplicationClassLoader.getLoader(path);
	return loader.getBundle(basename, loc);
    }
   
    /** get a bundle based on the request 
     *  path comes from the request's real path of the core classes
     */
    public static ResourceBundle
    getBundle(String basename, HttpServletRequest req)
	throws MissingResourceException
    {
	// The locale is taken from the session's user data first, then from the core.locale property,
	// then from the JVM default.
	return getBundle (basename, req, getLocale (req));
    }

    public static ResourceBundle
    getBundle(String basename, HttpServletRequest req, Locale loc)
	throws MissingResourceException
    {
	// getRealPath returns null when the container cannot map the path to a directory, and new File
	// then throws NullPointerException.
	String path = req.getRealPath ("/StorWatch/Apps/Core/classes");
	return getBundle (basename, new File (path), loc);
    }
    
    // determine the locale for a specific request
    //
    public static Locale getLocale (HttpServletRequest req) {
        Locale locale = null;
        // look in session data
        HttpSession ses = req.getSession (true);
        // getSession(true) creates a session when the request has none, so a first request finds
        // no user data here.
        UserSessionData userdata = (UserSessionData) ses.getValue ("storwatch.core.user_session_data");
        if (userdata != null) {
            locale = userdata._locale;
        }
        // if no session data, use global value
        if (locale == null) {
            // get properties for this servlet
            // use the "core.locale" property to acquire the Locale object
            Properties props;
            // Any failure is swallowed and leaves the JVM default to apply. This includes missing
            // properties, or a value with no tokens such as an empty or all-underscore string,
            // where nextToken throws.
            try {
                props = PropertiesLoader.getProps (req);
                if (props.getProperty ("core.locale") != null) {
                    String localeStr = props.getProperty ("core.locale").trim();
                    String language = "";
                    String country = "";
                    String variant = "";
                    StringTokenizer st = new StringTokenizer (localeStr, "_");
                    language = st.nextToken();
                    if (st.hasMoreTokens()) {
                        country = st.nextToken();
                    }
                    if (st.hasMoreTokens()) {
                    	// The variant is everything after the second underscore, so it may itself
                    	// contain underscores: "de_DE_A_B" gives language "de", country "DE",
                    	// variant "A_B".
                    	variant = localeStr.substring(language.length() + country.length() + 2);
                    }
                    locale = new Locale (language, country, variant);
                }
            } catch (Exception ex) {
            }
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
	return locale;
    }
}
