package com.ibm.gem.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings come from connection.properties, loaded once when the class initializes.
 */
public class Connection {
    private static final String CONNECTION_FILE_NAME = "connection.properties";
    private static final String CONNECTION_FILE_SYSTEM_PROPERTY = "com.ibm.gem.util.Connection";

    public enum GuiMode {
        demo,
        preview,
        full
    }

    public static final String LOCALHOST = "localhost";

    /**
     * Static fields initialize in text order, so this constructor runs before info's declaration.
     * Giving info an initializer there would replace the loaded properties afterwards.
     */
    private static Connection instance = new Connection();

    // getLocalHostName
    //
    // Purpose: This method will determine the appropriate name or ip address
    //          to build local web service name with.
    // Description: Normally this name will be localhost, but the "server"
    //              property overrides it when set.
    //
    // Input parms: None
    // Output parms: None
    // Returns: String - the name to be used by local client code in building web service name.
    public static String getLocalHostName() {
        String localHostName = "localhost";
        //
        // The client supplied name comes from the server property.
        //
        
        String alternateLocalHost = getServer();
        // A blank server value is ignored, and surrounding whitespace is trimmed.
        if (alternateLocalHost != null && alternateLocalHost.trim().length() > 0) {
            localHostName = alternateLocalHost.trim();
        }
        
        return localHostName;
    }
    
    private Connection() {
        InputStream configStream = null;
        String fileName = null;

        try {
            // A system property can name another file. A relative name resolves against the
            // working directory. If no file exists there, the same name is tried as a classpath
            // resource.
            fileName = System.getProperty(CONNECTION_FILE_SYSTEM_PROPERTY, CONNECTION_FILE_NAME);
            File configFile = new File(fileName);

            if (configFile.exists()) {
                configStream = new FileInputStream(configFile);
            }
            else {
                configStream = Connection.class.getClassLoader().getResourceAsStream(fileName);
            }

        } catch (Exception e) {
            // On failure info stays empty, and the getters return only system properties or null.
            e.printStackTrace();
            configStream = null;
            // ok if no config stream, user can set connection criteria
        }

        info = new Properties();

        try {
            if (configStream != null) {
                info.load(configStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // ok if no config stream, user can set connection criteria
        } finally {
            if (configStream != null) {
                try {
                    configStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getServer() {
        return getProperty("server");
    }

    public static String getUsername() {
        return getProperty("username");
    }

    public static String getPassword() {
        return getProperty("password");
    }
    
    public static String getHMCNumber() {
        return getProperty("HMCNumber");
    }    

    // A system property takes precedence over the properties file
    private static String getProperty(String name) {
        // Checked key by key, so one system property overrides just that entry of the file.
        String vm   = System.getProperty(name);
        String prop = info.getProperty(name);

        if (vm != null) return vm; else return prop;
    }

    public static GuiMode getMode() {
        String modeStr = getProperty("mode");

        GuiMode mode;
        if ("demo".equalsIgnoreCase(modeStr)) {
            mode = GuiMode.demo;
        } else if ("preview".equalsIgnoreCase(modeStr)) {
            mode = GuiMode.preview;
        } else if ("full".equalsIgnoreCase(modeStr)) {
            mode = GuiMode.full;
        } else {
            // A missing or unrecognised mode runs as full.
            mode = GuiMode.full;
        }

        return mode;
    }
        
    //for dev 2by2 setup
    public static String getSecondayServer() {
        return getProperty("server2");        
    }
    
    public static boolean isDevTwoByTwo() {
        // Any server2 value, even an empty one, enables this setup.
        if (getSecondayServer()!=null) return true;
        return false;
    }

    private static Properties info;
}
