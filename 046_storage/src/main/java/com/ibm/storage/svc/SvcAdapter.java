package com.ibm.storage.svc;

import com.ibm.storage.fcm.dev.svc.SVCStorageDevice;
import com.ibm.storage.fcm.gendev.api.Capabilities;
import com.ibm.storage.fcm.gendev.api.GenericDeviceAdapter;
import com.ibm.storage.fcm.gendev.functions.GenericDeviceAdapterMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class SvcAdapter {

  private static Logger logger = Logger.getLogger(com.ibm.storage.svc.SvcAdapter.class.getName());

  public static void main(String[] args) {
    configureLogging();

    String expectedAPIVersion = getExpectedAPIVersionFromManifest();
    if (expectedAPIVersion == null) {
      // Fall back to the default API version if the manifest does not provide one
      expectedAPIVersion = "4.1.0.2";
    }

    // Fake GenericDevice: read infile supplied by test, redirect to stdin
    String infileName = System.getProperty("fake.infile", "");
    if (infileName.isEmpty() == false) {
      logger.info("Fake mode, reading infile: " + infileName);
      File f_in = new File(infileName);
      if ((f_in.isFile()) && (f_in.canRead())) {
        try {
          System.setIn(new FileInputStream(f_in));
          logger.info("Successfully opened infile and redirected stdin.");
        } catch (FileNotFoundException ignored) {
          // The file was checked to be readable just before, so this is ignored
        }
      } else {
        logger.severe("Failed to load infile: " + f_in.getAbsolutePath());
      }
    }
    try {
      Capabilities.Version GenericDeviceAdapterVersion = GenericDeviceAdapterMain.getActualAPIVersion();
      logger.info("GenericDeviceAdapterVersion: " + String.valueOf(GenericDeviceAdapterVersion));

    } catch (IllegalAccessError e) {
      logger.info("GenericDeviceAdapterVersion: 4.1.2.0");
    }

    int rc = GenericDeviceAdapter.run(new SVCStorageDevice(), new Capabilities.Version(expectedAPIVersion), args);

    System.exit(rc);
  }

  // Allow overriding the logging configuration using the config file specified by
  // the java.util.logging.config.file property
  private static void configureLogging() {
    String configFileName = System.getProperty("java.util.logging.config.file");
    if (configFileName != null) {
      try (FileInputStream fis = new FileInputStream(configFileName)) {
        LogManager.getLogManager().readConfiguration(fis);
        logger.info("Successfully loaded logging configuration from file: " + configFileName);
      } catch (FileNotFoundException e1) {
        e1.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      logger.info("No logging configuration file specified via java.util.logging.config.file property, "
                      + "logging is configured programmatically.");
    }
  }

  private static String getExpectedAPIVersionFromManifest() {
    String version = null;
    try {
      // Read the expected API version from the manifest of the jar containing this class
      File jarFile = new File(SvcAdapter.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      JarFile jar = new JarFile(jarFile);
      Manifest manifest = jar.getManifest();
      if (manifest != null) {
        Attributes attr = manifest.getMainAttributes();
        if (attr != null) {
          version = attr.getValue("Expected-API-Version");
        }
      }
      jar.close();
    } catch (URISyntaxException | IOException e) {
      // don't generate exceptions under any circumstances!
    }
    return (version);
  }

}
