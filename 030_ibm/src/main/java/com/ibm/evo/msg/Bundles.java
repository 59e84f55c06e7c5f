/*
 * Looks up localized text from resource bundles named by Bundle constants. getString builds a
 * TextResource and renders it for either a given locale or the session's effective locale.
 * getBestMatchLocale picks the first requested locale that the Evo bundle supports.
 */
package com.ibm.evo.msg;

import com.ibm.evo.util.UserSession;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

public class Bundles
{
    
    
    public static class Bundle
    {
        /**
         * The base name is handed to ResourceBundle.getBundle through toString.
         */
        public static Bundle Evo = new Bundle("com.ibm.evo.msg.Evo");
        
        private String name;
        
        public Bundle(String name)
        {
            this.name = name;
        }
        
        public String toString()
        {
            return name;
        }
        
    }
    
    
    protected static ResourceBundle getBundle(Bundle bundleName, Locale locale)
    {
        return ResourceBundle.getBundle(bundleName.toString(), locale);
    }



    public static String getString(Bundle bundle, Locale locale, String key, Object ... arguments)
    {
        TextResource tr = new TextResource(bundle, key, arguments);
        return tr.toString(locale);
    }
    
    public static String getString(Bundle bundle, String key, Object ... arguments)
    {
        // Uses the locale from UserSession.getEffectiveLocale().
        return getString(bundle, UserSession.getEffectiveLocale(), key, arguments);
    }
    
    /**
     * Returns Locale.ENGLISH if no best match was found in given Locales
     * 
     * @param locales
     * @return matching Locale for any of the resourcebundles
     */
    public static Locale getBestMatchLocale( Enumeration locales )
    {
        Locale bestMatch = Locale.ENGLISH;
        while ( locales.hasMoreElements() )
        {
            Locale locale = (Locale)locales.nextElement();
            // Locales whose string form starts with zh_HANS or zh_HANT are mapped to
            // Locale.SIMPLIFIED_CHINESE or Locale.TRADITIONAL_CHINESE before the lookup.
            if (locale.toString().startsWith("zh_HANS"))
                locale = Locale.SIMPLIFIED_CHINESE;
            else if (locale.toString().startsWith("zh_HANT"))
                locale = Locale.TRADITIONAL_CHINESE;
            ResourceBundle bundle = getBundle( Bundle.Evo, locale);
            
            // An empty bundle locale means only the base bundle was found, which does not count as
            // a match. For example, a request for fr_CA that loads the fr bundle matches, because
            // "fr_CA" starts with "fr".
            if ( bundle.getLocale().toString().length() != 0
                    && locale.toString().startsWith(bundle.getLocale().toString()))
            {
                bestMatch = bundle.getLocale();
                break;
            }
        }  
        return bestMatch;
    }

}
