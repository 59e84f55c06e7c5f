package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Vector;

/**
 * Background upgrade of a security repository whose passwords are still stored unhashed: it
 * marks the settings entry as hashed and then rewrites each user account, which hashes the
 * account's password as it is stored.
 */
public class NIHashBackgroundRequest extends Thread {

	// For logging purposes.
	private static final Logger logger = NILoggerFactory.getLogger(NIHashBackgroundRequest.class);

	private NISecurityDatabaseHelper repositoryHelper = null;
	private volatile boolean running;
	private volatile boolean complete;

	private static NIHashBackgroundRequest singleton = null;

	private NIHashBackgroundRequest() {
		repositoryHelper = NISecurityDatabaseManager.getDatabaseHelper();
		running = false;
		complete = false;
	}

	public static synchronized NIHashBackgroundRequest getHashBackgroundRequest() {
		if (singleton == null) {
			singleton = new NIHashBackgroundRequest();
		}

		return singleton;
	}

	public void run() {
		logger.debug_general("Starting background password hash request");
		running = true;

		int rc = repositoryHelper.udpatePasswordsHashedField(true);
		if (rc != 0) {
			logger.error("Failed to mark the passwords as hashed and return code is 0x" + Integer.toHexString(rc));
		} else {
			Vector accounts = repositoryHelper.getAllUserAccounts();
			for (int i = 0; running && accounts != null && i < accounts.size(); i++) {
				NIUserAccount account = (NIUserAccount) accounts.get(i);
				rc = repositoryHelper.updateUserAccount(account.getName(), account);
				if (rc != 0) {
					logger.error("Failed to hash the password of " + account.getName()
							+ " and return code is 0x" + Integer.toHexString(rc));
				}
			}
			complete = true;
		}
		running = false;

		logger.debug_general("Background hash request thread is exiting");
	}

	public boolean needToRun() {
		return (complete == false && running == false && !isAlive());
	}

	public void shutdown() {
		logger.debug_general("Shutting down NIHashBackgroundRequest.");

		// Set flag to inform run thread to stop
		running = false;
	}
}
