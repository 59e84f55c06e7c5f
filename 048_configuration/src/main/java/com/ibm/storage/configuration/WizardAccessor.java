/*
 * A command-line entry point that runs the native profile sequence directly on a fixed library and
 * profile path. It opens ProfileAccess in PH mode, prepares the profile through init, loads it
 * again, prints the application type, saves it back and requests elements with a null argument.
 * init loads the file if it exists and is writable, or else checks that it can be created. It then
 * sets up the base set.
 */
package com.ibm.storage.configuration;

import com.ibm.storage.configuration.exceptions.ProfileException;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("restriction")
public class WizardAccessor {
	
	/**
	 * Only PH is used in this class.
	 */
	enum SYSTEM_MODE {PS, BS, PSBS, PH};
	
	static ProfileAccess profileAccess = null;

	public static void main(String[] args) {

		profileAccess = new ProfileAccess("/opt/tivoli/tsm/tdpvmware/fcm/libwizard.so", false, null, SYSTEM_MODE.PH.toString());
		String filename = "/home/jdoe/IBM/rationalsdp/workspace/fcm_config_wizard/lib/vmcliprofile";
		
		// Errors from init are printed only, and the load, save and element request still run
		// afterwards.
		try {
			init(filename);
		} catch (ProfileException pe) {
			System.out.println(pe.getMessage());
		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		
		profileAccess.loadProfile("VM", filename,true);
		System.out.println(profileAccess.getApplicationType());
		
		profileAccess.saveProfile(filename);

		profileAccess.getElements (null);
		return;
	}

	/**
	 * Only the bare file name is passed to the native layer, without its directory, while the
	 * existence and write checks use the full path.
	 */
	private static void init(String filename) throws ProfileException, IOException {
		File profileFile = new File(filename);
    	if (profileFile.exists()) {
    		try {
				if (!profileFile.canWrite()) {
					throw new ProfileException(profileFile.getAbsolutePath()+" file is not writable.");
				}
			}
			catch (SecurityException se) {
				throw new ProfileException(profileFile.getAbsolutePath()+" file is not writable.");
			}
        	// Throws before loading if the file exists but cannot be written, or if a security
        	// manager denies the check.
        	profileAccess.loadProfile("VMware",profileFile.getName(),true);
        } else {
            // Probe that the file can be created, then remove it again.
            if (!profileFile.createNewFile()) {
                throw new ProfileException(profileFile.getAbsolutePath() + " could not be created.");
            }
            profileFile.delete(); 
        }
        // Runs in both branches, so the base set is set up whether the profile was loaded or is
        // still absent.
        profileAccess.initBaseSet("VMware",profileFile.getName());
	}
}
