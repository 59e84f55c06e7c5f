package com.ibm.storage.fcm.gendev.api;

import com.ibm.storage.fcm.gendev.functions.GenericDeviceAdapterMain;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Container for entry functions to run the Storage Device Adapters.
 * 
 * The methods of this class provide the static entry function for the main of the jar-file.
 *
 */
public class GenericDeviceAdapter {
    
    /**
     * Attribute names in the manifest main section; the model value becomes the key in the printed
     * output.
     */
    private static final String MF_ATTR_STORAGE_VENDOR = "Storage-Vendor";
    private static final String MF_ATTR_STORAGE_MODEL = "Storage-Model";    
    /**
     * Compared case-insensitively, so "xiv" is excluded as well.
     */
    private static final String EXCLUDED_STORAGE_MODEL_XIV = "XIV";

    /**
     * Wrapper for the adapter to run the Storage Device Connectors.
     * 
     * @param myAdapterImplementation The object of the implementation class (for function call via callback)  
     * @param args Args for the adapter (command line args of the main())
     * @return the result of the processing
     */
      
    public static int run(IStorageDevice myAdapterImplementation, String[] args) {
    	
    	// call the internal function without an expected API version
    	GenericDeviceAdapterMain theAdapter = new GenericDeviceAdapterMain(myAdapterImplementation, args);
    	return theAdapter.doProcessing();
    }
    
    /**
     * Alternate entry point which permits the specification of the expected API version.
     * 
     * @param myAdapterImplementation The object of the implementation class (for function call via callback)
     * @param expectedAPIVersion requirement for API version which the adapter will be expected to provide
     * @param args Args for the adapter (command line args of the main())
     * @return the result of the processing
     */
      
    public static int run(IStorageDevice myAdapterImplementation, Capabilities.Version expectedAPIVersion, String[] args) {
    	
    	// call the internal function with the expected API version
    	GenericDeviceAdapterMain theAdapter = new GenericDeviceAdapterMain(myAdapterImplementation, expectedAPIVersion, args);
    	return theAdapter.doProcessing();
    }
    
    
    /**
     *  Search recursively for jar files for storage adapters and incrementally updates 
     *  the data structure to keep track of Adapters
     *  
     * @param root - from where we should start search for jar files
     * @param storageAdapters - data structure to keep records for already found adapters
     * @throws IOException
     */
    private static void searchForStorageAdapters(File root, HashMap<String, String> storageAdapters) throws IOException
    {
    	// if this is a directory, go through all entries and call recursively here
        if (root.isDirectory())
        {
            for (File file : root.listFiles())
            {
            	searchForStorageAdapters(file, storageAdapters);
            }
        }
        
        // if this is a jar file, check if this is a storage adapter jar and record its info in data structure
        if (root.isFile() && root.getName().endsWith("jar"))
        {
        	JarFile storageAdapterJar = new JarFile(root);
        	Manifest manifest;
			try {
				manifest = storageAdapterJar.getManifest();
			} finally {
				storageAdapterJar.close();
			}
			// A jar without a manifest is skipped silently.
			if(manifest != null) {
	        	Attributes attributes = manifest.getMainAttributes();  
	        	
	        	// if this is a valid adapter, put it in a data structure
	        	if(isJarValid(attributes)) {
	        		// Entries are keyed by model, so a later jar with the same model replaces an
	        		// earlier one. Which jar wins depends on the listing order of listFiles(),
	        		// which is not specified.
	        		storageAdapters.put(attributes.getValue(MF_ATTR_STORAGE_MODEL), root.getAbsolutePath());	        		
	        	}
			}      
        }
    }
    
    /**
     * helper function, which checks if all mandatory attributes are specified in 
     * a jar file's manifest file and the supported device is not XIV. In such a case
     * it returns true, false otherwise. 
     * 
     * @param jarAttribs - attributes of a jar file
     * @return - true if validated against mandatory fields and we are not storing info about XIV
     */
    private static boolean isJarValid(Attributes jarAttribs) {
    	// All three attributes must be present. The model is read twice, and the null check comes
    	// before equalsIgnoreCase().
    	if (jarAttribs.getValue(Attributes.Name.MAIN_CLASS) != null 
    			&& jarAttribs.getValue(MF_ATTR_STORAGE_VENDOR) != null	
    			&& jarAttribs.getValue(MF_ATTR_STORAGE_MODEL) != null
    			&& ! jarAttribs.getValue(MF_ATTR_STORAGE_MODEL).equalsIgnoreCase(EXCLUDED_STORAGE_MODEL_XIV))
    		return true;
    	else 
    		return false;    	
    }
    
	public static void main(String[] args) {
    	// argument: the directory from which we should start a search for jars with adapters.
		// expect one argument only
		if(args.length != 1) {
			// Exit code 1 means a wrong argument count, and nothing is printed.
			System.exit(1);
		}

		File currentDir = new File(args[0]);		
		
		// Data structure to keep track to already found adapters
		HashMap<String, String> storageAdpaterInfo = new HashMap<String, String>();		

		// search for the adapters and print "model>subfolder" for each of them
		try {
			searchForStorageAdapters(currentDir, storageAdpaterInfo);
			// HashMap iteration order is not specified, so the output line order can vary between
			// runs.
			for(String model : storageAdpaterInfo.keySet()) {
				// Strips the root path plus one separator character. For example, root /opt/a with
				// jar /opt/a/x/y.jar prints "x/y.jar".
				String adapterSubfolder = storageAdpaterInfo.get(model).substring(currentDir.getAbsolutePath().length()+1);		  
				System.out.println(model + ">" + adapterSubfolder);
			}	   
		} catch (IOException ioEx) {
			// An I/O error ends with code 1, after any lines already printed.
			System.exit(1);
		}		
	   
		// Exit code 0 also applies when no adapter was found and nothing was printed.
		System.exit(0);
		
	}
}
