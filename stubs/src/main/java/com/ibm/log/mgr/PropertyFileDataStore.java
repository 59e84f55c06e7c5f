/*
 * Stand-in for the logging toolkit's PropertyFileDataStore (com.ibm.log.mgr): the logger
 * configuration, read from a properties file when it exists, kept in memory.
 */
package com.ibm.log.mgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyFileDataStore {
    private final Properties props = new Properties();
    private final String fileName;

    public PropertyFileDataStore(String fileName) {
        this.fileName = fileName;
        if (fileName != null && new File(fileName).isFile()) {
            try (InputStream in = new FileInputStream(fileName)) {
                props.load(in);
            } catch (IOException e) {
                // an unreadable file leaves the store empty
            }
        }
    }

    public String getFileName() {
        return fileName;
    }

    public synchronized String getProperty(String key) {
        return props.getProperty(key);
    }

    public synchronized void setProperty(String key, String value) {
        props.setProperty(key, value);
    }

    public synchronized boolean containsKey(String key) {
        return props.containsKey(key);
    }
}
