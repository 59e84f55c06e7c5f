/*
 * Loads a native Windows library once per class and exposes four native calls that return
 * integers. Constructing an instance attempts the load that the native calls depend on.
 * involvedResources reports the library's resource URL together with its file name.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.LibraryLoader;

import java.net.URL;

public class W32GetSysLang
{
    private static final String DLLNAME = "W32GetSysLang.dll";
    /**
     * Static, so one successful load is shared by all instances and is not repeated.
     */
    private static boolean libraryLoaded = false;
    static Class cachedClass = null;

    public static Object[] involvedResources()
    {
        // The Class object is looked up by name once and cached for later calls.
        if(cachedClass == null)
            cachedClass = loadClass("com.ibm.itcins.ica1.utils.W32GetSysLang");
        return (new Object[] {
            cachedClass.getResource("W32GetSysLang.dll"), "W32GetSysLang.dll"
        });
    }

    public W32GetSysLang()
    {
        loadLibrary();
    }

    private boolean loadLibrary()
    {
        // On systems other than Windows, or once loaded, nothing is attempted and the current flag
        // is returned.
        if(System.getProperty("os.name", "").toUpperCase().startsWith("WINDOWS") && !libraryLoaded)
        {
            String s = null;
            try
            {
                URL url = ICAInstGlobals.getWizard().getResource("W32GetSysLang.dll");
                if(url != null)
                    s = LibraryLoader.loadLibrary(url, "W32GetSysLang.dll");
                // A null result from LibraryLoader counts as failure and leaves the flag false, so
                // a later instance tries again.
                if(s != null)
                    libraryLoaded = true;
            }
            catch(Exception exception)
            {
                ICAInstGlobals.getServices().logEvent(this, "wrn", "Exception loading library W32GetSysLang.dll:    " + exception.toString());
            }
            if(!libraryLoaded)
                ICAInstGlobals.getServices().logEvent(this, "wrn", "Could not load library W32GetSysLang.dll");
        }
        return libraryLoaded;
    }

    public native int getSystemDefaultUILanguage();

    public native int getUserDefaultUILanguage();

    public native int getSystemDefaultLangID();

    public native int getUserDefaultLangID();

    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Turns the checked exception into an error so callers need no handler.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
