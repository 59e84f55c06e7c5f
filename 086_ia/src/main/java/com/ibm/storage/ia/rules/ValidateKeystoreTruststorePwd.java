package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

/**
 * <code>ValidateKeystoreTruststorePwd</code> checks if the given passwords are
 * valid. Also it checks if the files which are given exists.
 */
public class ValidateKeystoreTruststorePwd extends LogCustomCodeRule {

	/**
	 * The messages start empty, so if loading the localized texts fails, a failed check adds only
	 * a bare newline.
	 */
	private String wrongKeystorePWD = "";   
	private String wrongTruststorePWD = ""; 
	private String wrongPWDLength = "";     

	/**
	 * Returns true if any check failed. The messages for the failed checks are put in
	 * "$PKI_PWD_MSG$" as one line each.
	 */
	@Override
	public boolean doEvaluateRule() {
		// retrieve path to keystore
		String keystoreLocation = getVariable("$KEYSTORE$");
		// retrieve password from keystore
		String keystorePassword = getVariable("$KEYSTORE_PWD$");
		// retrieve path to truststore
		String truststoreLocation = getVariable("$TRUSTSTORE$");
		// retrieve password from truststore
		String truststorePassword = getVariable("$TRUSTSTORE_PWD$");

		// try to get locales from localized messages
		try {
			wrongKeystorePWD = getLocale("wrongKeystorePWD");
			wrongTruststorePWD = getLocale("wrongTruststorePWD");
			wrongPWDLength = getLocale("wrongPWDLength");
		} catch (Exception e) {
			getLogger().add("Couldn't load localized message : "+e.getMessage(), Logger.MsgType.WARNING);
		}

		getLogger().add("Start validating keystore...");

		// create a file
		File keystore_file = new File(keystoreLocation);
		File truststore_file = new File(truststoreLocation);

		// Both checks always run, so the user sees every failure at once.
		boolean notSuccessful = false;
		String returnMessage = "";

		// check if keystore file exists (if not the user wants to create new
		// keystore)
		if (keystore_file.exists() && keystore_file.isFile()) {
			// checks if keystore password is valid
			if (!checkConnection(keystore_file, keystorePassword)) {
				notSuccessful = true;
				returnMessage += wrongKeystorePWD + "\n";
			}
		} else {
			// checks if keystore password is valid to create the new keystore
			if (!validateNewPassword(keystorePassword)) {
				notSuccessful = true;
				returnMessage += wrongPWDLength + "\n";
			}
		}

		// checks if truststore password is valid
		// (if keystore file does not exists, truststore can't exists)
		if (keystore_file.exists() && keystore_file.isFile() && !checkConnection(truststore_file, truststorePassword)) {
			notSuccessful = true;
			returnMessage += wrongTruststorePWD + "\n";
		}

		ruleProxy.setVariable("$PKI_PWD_MSG$", returnMessage);

		return notSuccessful;
	}

	/**
	 * Checks if an connection can be established to establish the same keystore file as the given
	 * (and if the given password works)
	 * 
	 * @param keystore_file
	 *            the keystore file or truststore file
	 * @param keystorePassword
	 *            the corresponding password
	 * @return true as soon as no error occurs and false if an error occurs
	 */
	private boolean checkConnection(File keystore_file, String keystorePassword) {
		boolean successful = false;

		try {
			// get default instance of keystore
			KeyStore keystore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// toCharArray fails on a null password, which is not among the caught exceptions.
			char[] password = keystorePassword.toCharArray();
			// create FileInputStream
			try (FileInputStream fis = new FileInputStream(keystore_file)) {
				keystore.load(fis, password);
			}

			// The aliases are only walked, not used. Success depends only on load and aliases not
			// throwing.
			Enumeration<String> aliases = keystore.aliases();

			// go through all aliases of the keystore
			while (aliases.hasMoreElements())
				aliases.nextElement();

			// everything has worked so this is the successful way
			successful = true;
			// exception caught when no such certificate algorithm exception
			// occurred
		} catch (CertificateException e) {
			getLogger().add(e);
			// exception caught when no such algorithm exception occurred
		} catch (NoSuchAlgorithmException e) {
			getLogger().add(e);
			// exception caught when no such keystore exception occurred
		} catch (KeyStoreException e) {
			getLogger().add(e);
			// exception caught when no file was found and/or if the password
			// doesn't work
		} catch (IOException e) {
			getLogger().add(e);
		}

		return successful;
	}

	/**
	 * Length of the password has to be 6 or bigger because this is the minimum
	 * length specified for the keytool command.
	 * 
	 * @param password
	 *            new password
	 * @return true if password is valid otherwise false
	 */
	private boolean validateNewPassword(String password) {
		if (password == null || password.length() < 6) {
			return false;
		} else {
			return true;
		}
	}
}
