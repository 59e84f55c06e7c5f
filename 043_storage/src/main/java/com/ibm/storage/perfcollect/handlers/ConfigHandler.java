package com.ibm.storage.perfcollect.handlers;

import com.ibm.storage.mdm.cli.pm.PMGlobal;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ConfigHandler {
	private static final Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");

	/**
	 * Every prompt and error text below comes from this instance's custom resource bundle.
	 */
	private PMGlobal pmGlobal = PMGlobal.getInstance();
	
	/**
	 * Load the native perfcollect library
	 */
	static {
		// Runs once when the class loads. If the perfcollect library cannot be found, loading
		// fails with UnsatisfiedLinkError.
		System.loadLibrary("perfcollect");
	}

	/**
	 * Method defined in the JNI library
	 */
	private native String readPassword(); // jni

	/**
	 * Method defined in the JNI library
	 */
	private native String passwordError(); // jni
	
	/**
	 * Prompts for a password twice and checks both entries.
	 * @return the password, or null if it is empty or the entries differ
	 */
    public String promptPassword() {
    	logger.log(Level.FINER, "promptPassword()"); //$NON-NLS-1$
    	
    	String password, verify;
        String promptPassword = pmGlobal.getCustomResourceBundle().getString("promptPassword"); //$NON-NLS-1$
        String verifyPassword = pmGlobal.getCustomResourceBundle().getString("verifyPassword"); //$NON-NLS-1$

        // Calls the JNI to prompt for a password.
        // Ask for a password
        System.out.print(promptPassword + ": "); //$NON-NLS-1$
        password = readPassword();
        // Ends the prompt line before any following message is printed.
        System.out.println();
        if (password.equals("")) { //$NON-NLS-1$
            System.out.println(pmGlobal.getCustomResourceBundle().getString("invalidPassword")); //$NON-NLS-1$
            return null;
        }
        // Verify the password
        System.out.print(verifyPassword + ": "); //$NON-NLS-1$
        verify = readPassword();
        System.out.println();
        if ("".equals(verify)) { //$NON-NLS-1$
            System.out.println(pmGlobal.getCustomResourceBundle().getString("invalidPassword")); //$NON-NLS-1$
            return null;
        }

        // Reached only when both entries are non-empty, so empty input reports invalidPassword,
        // never nomatchPassword.
        if (!password.equals(verify)) {
            System.out.println(pmGlobal.getCustomResourceBundle().getString("nomatchPassword")); //$NON-NLS-1$
            return null;
        }
        return password;
	}

}
