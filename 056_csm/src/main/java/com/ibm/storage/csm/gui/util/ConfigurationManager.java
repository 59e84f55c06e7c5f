package com.ibm.storage.csm.gui.util;

import com.ibm.storage.csm.gui.exception.PropertyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The ConfigurationManager class is a helper class for maintaining application
 * properties.
 *
 */
public class ConfigurationManager {
    /* The root directory of WebSphere Application Server */
    private static final String WAS_HOME = System.getProperty("server.root",
            System.getProperty("user.dir", "."));

    /* The file separator character */
    private static final String DIRECTORY_SEPARATOR = System.getProperty("file.separator",
            "/");

    /* The location of the property files in the WebSphere installation */
    private static final String PROPERTY_FILE_DIRECTORY = "properties";
    /**
     * By default files are read from server.root, else user.dir, else ".", followed by
     * "properties".
     */
    private static final String PROPERTY_FILE_LOCATION = WAS_HOME + DIRECTORY_SEPARATOR +
        PROPERTY_FILE_DIRECTORY;

    /* The default extension for the property files */
    private static final String PROPERTY_FILE_EXTENSION = ".properties";

    /* The Stores a Properties object */
    private Properties properties = null;

    /* The Store the location of the property file */
    private String propertyFileLocation = null;

    /* The File object for the property file */
    private File propertyFile = null;

    /* The comment header read from the property file */
    private String header = null;

    /**
     * No file is set here, so commitChanges does nothing until load has been called.
     */
    public ConfigurationManager() {
        properties = new Properties();
    }

    public ConfigurationManager(String file)
        throws PropertyException {
        this(file, PROPERTY_FILE_LOCATION);
    }

    public ConfigurationManager(String file, String directory)
        throws PropertyException {
        this.properties = new Properties();
        load(file, directory);
    }

    public void load(String file)
        throws PropertyException {
        load(file, PROPERTY_FILE_LOCATION);
    }

    /**
     * The path is directory, separator, file and ".properties". For example, load("gui", "/opt")
     * reads /opt/gui.properties on Unix.
     */
    public void load(String file, String directory)
        throws PropertyException {
        /* Form the property file location */
        propertyFileLocation = directory + DIRECTORY_SEPARATOR + file +
            PROPERTY_FILE_EXTENSION;

        /* Create the File object */
        propertyFile = new File(propertyFileLocation);
        System.out.println("propertyFile = " + propertyFile);

        /* Load the property file */
        FileInputStream fis = null;

        // Keys are added into the Properties already held, so a second load overwrites matching
        // keys and keeps the rest. Any IOException, not only a missing file, becomes
        // PropertyException.
        try {
            fis = new FileInputStream(propertyFile);
            properties.load(fis);
        } catch (IOException ioe) {
            throw new PropertyException("Property file " +
                propertyFileLocation +
                " does not exist and has failed to load: " + ioe.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioe2) {
                }
            }
        }

        /* Check to see if we need to load the comment */
        LineNumberReader lnr = null;

        // The file is read again as text to capture its leading comment block, so commitChanges
        // can write it back.
        try {
            lnr = new LineNumberReader(new FileReader(propertyFile));

            StringBuffer sb = new StringBuffer("#").append(System.getProperty(
                        "line.separator"));
            String line = lnr.readLine();
            boolean commentRead = false;

            // Properties.store puts "#" before the comment text, and the saved header starts with
            // its own "#" line, so that line comes back as "##". Skipping it keeps the header from
            // growing by a line on each save.
            if ((line != null) && line.equals("##")) {
                line = lnr.readLine();
            }

            while ((line != null) && line.startsWith("#")) {
                commentRead = true;
                sb.append(line).append(System.getProperty("line.separator"));
                line = lnr.readLine();
            }

            // The header is replaced only if at least one comment line was read; otherwise it
            // keeps its earlier value.
            if (commentRead) {
                header = sb.toString();
            }
        } catch (IOException ioe) {
            throw new PropertyException("Property file " +
                propertyFileLocation +
                " does not exist and has failed to load: " + ioe.getMessage());
        } finally {
            if (lnr != null) {
                try {
                    lnr.close();
                } catch (IOException ioe2) {
                    /* Shutting down anyways */
                }
            }
        }
    }

    public String getPropertyValue(String propertyKey) {
        return properties.getProperty(propertyKey);
    }

    public String getPropertyValue(String propertyKey, String defaultValue) {
        return properties.getProperty(propertyKey, defaultValue);
    }

    public void setPropertyValue(String propertyKey, String propertyValue) {
        properties.setProperty(propertyKey, propertyValue);
    }

    public Enumeration getPropertyKeys() {
        return properties.propertyNames();
    }

    /**
     * This rewrites the whole file through Properties.store, which does not keep the original key
     * order or any comments below the header.
     */
    public void commitChanges()
        throws PropertyException {
        /* If the property file has not yet been set, then we cannot do this */
        if (propertyFile == null) {
            return;
        }

        String comments = "This is an auto-generated property file for " +
            propertyFile.getName() +
            ".  Please do not change this file as it could result in undesirable conditions.";

        if (header != null) {
            // A header read at load time takes the place of the generated notice.
            comments = header;
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(propertyFile);
            properties.store(fos, comments);
        } catch (IOException ioe) {
            throw new PropertyException("Failed to save the property file " +
                propertyFileLocation + ": " + ioe.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe2) {
                }
            }
        }
    }
}
