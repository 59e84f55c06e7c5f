/*
 * Command-line entry point. It loads the logging configuration and, when the system property
 * fake.infile names a readable file, redirects standard input from that file. It then runs
 * GenericDeviceAdapter with a new XIVStorageDevice and the arguments, and exits the JVM with the
 * return code.
 */
package com.ibm.storage.xiv;

import com.ibm.storage.fcm.dev.xiv.XIVStorageDevice;
import com.ibm.storage.fcm.gendev.api.GenericDeviceAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class XivAdapter {

	private static Logger logger = Logger.getLogger(XivAdapter.class.getName());

	public static void main(String[] args){

		configureLogging();

		// if fake.infile was set, stdin is redirected from the infile
		String infileName = System.getProperty("fake.infile","");

		if(!infileName.isEmpty()){
			logger.info("Fake mode, reading infile: " + infileName);
			
			File f_in = new File(infileName);
			// A missing or unreadable file is only logged, and the run goes on with the normal
			// standard input.
			if(f_in.isFile() && f_in.canRead()){
				try {
					System.setIn(new FileInputStream(f_in));
					logger.info("Successfully opened infile and redirected stdin.");
				} catch (FileNotFoundException e) {}
			}else logger.severe("Failed to load infile: " + f_in.getAbsolutePath());

		}

		// The adapter's int result becomes the process exit status.
		int rc = GenericDeviceAdapter.run(new XIVStorageDevice(),args);
		System.exit(rc);
	}

	private static void configureLogging(){

		// The file named by the standard logging property is read again explicitly. A load failure
		// only prints a stack trace and leaves the current configuration in place.
		String configFileName = System.getProperty("java.util.logging.config.file");

		if(configFileName != null){

			try {

				try (FileInputStream fis  = new FileInputStream(configFileName)) {
					LogManager.getLogManager().readConfiguration(fis);
				}
				logger.info("Successfully loaded logging configuration from file: " + configFileName);

			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}else{
			logger.info("No logging configuration file specified via java.util.logging.config.file property, logging is configured programmatically.");
		}	
	}

}
