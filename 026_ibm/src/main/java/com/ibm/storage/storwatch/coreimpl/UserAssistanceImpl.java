package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.core.UserAssistanceAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Keeps the user assistance (help) items of each application: the entries of the properties files
 * in the application's help base directory (&lt;home&gt;/Apps/&lt;app&gt;/NLS/help), read in file
 * name order. One instance serves all applications.
 */
public class UserAssistanceImpl implements UserAssistanceAPI {

    private static UserAssistanceImpl userAssistanceImpl = null;

    /** application short name to the Properties of its help items */
    private final Hashtable items = new Hashtable();

    private UserAssistanceImpl() {
    }

    public static synchronized UserAssistanceImpl getInstance() {
        if (userAssistanceImpl == null) {
            userAssistanceImpl = new UserAssistanceImpl();
        }
        return userAssistanceImpl;
    }

    /**
     * Reads the help properties files of the application. An application without a help base
     * directory has no items (PathNameAPI.getHelpBase writes the message for it).
     */
    public void addUserAssistanceItems(String appShortName) throws Exception {
        String helpBase = ((PathNameAPI) APIFactory.getAPI("PathNameAPI")).getHelpBase(appShortName);
        Properties appItems = new Properties();
        if (helpBase != null) {
            String[] names = new File(helpBase).list();
            if (names != null) {
                Arrays.sort(names);
                for (int i = 0; i < names.length; i++) {
                    File f = new File(helpBase, names[i]);
                    if (f.isFile() && names[i].endsWith(".properties")) {
                        load(appItems, f);
                    }
                }
            }
        }
        items.put(appShortName, appItems);
    }

    /** the help items of the application; empty when it added none */
    public Properties getUserAssistanceItems(String appShortName) {
        Properties p = (Properties) items.get(appShortName);
        return p == null ? new Properties() : p;
    }

    private static void load(Properties p, File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            p.load(in);
        } finally {
            in.close();
        }
    }
}
