package com.ibm.tivoli.tsm.ve.vcloudsuite.pw;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the optional properties file that RetrieveCredentials takes its settings from.
 */
class PropertyFileRetrieval {

    /**
     * The properties in the file, or none when no path is given.
     */
    static Properties getPropertiesFromFile(String propertyFilePath) throws IOException {
        Properties props = new Properties();
        if (propertyFilePath != null) {
            try (InputStream in = new FileInputStream(propertyFilePath)) {
                props.load(in);
            }
        }
        return props;
    }
}
