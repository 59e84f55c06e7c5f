/*
 * Looks up the keystore path, its password and the host name in installer variables, loads the
 * file as a keystore of the JVM default type and returns true only when an alias equal to the host
 * name, ignoring case, holds a private key entry. A missing file, a load or keystore error, and a
 * matching alias that holds only a certificate all give false.
 */
package com.ibm.storage.ia.rules;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

/**
 * Checks if a private key can be found by an alias (certificate name) in a
 * keystore.
 * 
 * 
 */
public class KeyPairIsInKeystore extends LogCustomCodeRule {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
	 */
	@Override
	public boolean doEvaluateRule() {
		getLogger().add("Start validating keystore");
		String keystoreLocation = getVariable("$KEYSTORE$");
		String keystorePassword = getVariable("$KEYSTORE_PWD$");
		String hostname = getVariable("$AA_HOSTNAME$");
		boolean aliasFound = false;

		try {
			KeyStore keystore;
			keystore = KeyStore.getInstance(KeyStore.getDefaultType());

			// An unset password is null here, so this throws NullPointerException, which the base
			// evaluateRule logs before returning false.
			char[] password = keystorePassword.toCharArray();

			File keystore_file = new File(keystoreLocation);
			if (keystore_file.exists() && keystore_file.isFile()) {
				FileInputStream fis = new FileInputStream(keystore_file);
				try {
					// A wrong password or a damaged file throws IOException here; the finally
					// block still closes the stream.
					keystore.load(fis, password);
				} finally {
					fis.close();
				}

				Enumeration<String> aliases = keystore.aliases();

				getLogger().add(
						"Searching for: " + hostname + " in the keystore: "
								+ keystoreLocation);
				String alias;
				while (aliases.hasMoreElements()) {
					alias = aliases.nextElement();
					if (alias.equalsIgnoreCase(hostname)) {
						getLogger().add("Alias in Keystore matches !");
						aliasFound = true;
						if (keystore.isKeyEntry(alias)) {
							// Found the key entry
							getLogger().add("... and is a private key");
							return true;
						} else {
							getLogger().add("... and is a trusted certificate");
						}
					}
					// Only the first alias that matches the host name is examined, so a later case
					// variant of it that holds a key is never reached.
					if (aliasFound) {
						break;
					}
				}
				getLogger().add(hostname + " not found in " + keystoreLocation);
			} else {
				getLogger().add(
						keystoreLocation + " is not a valid file");
			}

		} catch (CertificateException e) {
			getLogger().add(e);
		} catch (NoSuchAlgorithmException e) {
			getLogger().add(e);
		} catch (KeyStoreException e) {
			getLogger().add(e);
		} catch (IOException e) {
			getLogger().add(e);
		}

		if (!aliasFound) {
			getLogger().add("... no matches found.");
		}

		return false;
	}
}
