/*
 * Reads $TRUSTSTORE$, its password and $AA_HOSTNAME$, loads the file as a keystore of the JVM
 * default type and returns true only when an alias equal to the host name, ignoring case, is a
 * trusted certificate entry. A missing file, a load or keystore error, and a matching alias that
 * holds a private key all give false.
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
 * Checks if a trusted certificate can be found by an alias (host name) in a
 * truststore.
 * 
 * 
 */
public class TrustedCertificateIsPresent extends LogCustomCodeRule {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
	 */
	@Override
	public boolean doEvaluateRule() {
		getLogger().add("Start validating truststore");
		String truststoreLocation = getVariable("$TRUSTSTORE$");
		String truststorePassword = getVariable("$TRUSTSTORE_PWD$");
		String hostname = getVariable("$AA_HOSTNAME$");
		boolean aliasFound = false;

		try {
			KeyStore keystore;
			keystore = KeyStore.getInstance(KeyStore.getDefaultType());

			// Null when $TRUSTSTORE_PWD$ is unset; the NullPointerException escapes the catches
			// below, and the base evaluateRule turns it into false.
			char[] password = truststorePassword.toCharArray();

			File truststore_file = new File(truststoreLocation);
			if (truststore_file.exists() && truststore_file.isFile()) {
				FileInputStream fis = new FileInputStream(truststore_file);
				try {
					keystore.load(fis, password);
				} finally {
					fis.close();
				}

				Enumeration<String> aliases = keystore.aliases();

				getLogger().add(
						"Searching for: " + hostname + " in the truststore: "
								+ truststoreLocation);

				String alias;
				while (aliases.hasMoreElements()) {
					alias = aliases.nextElement();
					// If the host name variable is unset, it is null, and equalsIgnoreCase(null)
					// is false for every alias, so the result is false.
					if (alias.equalsIgnoreCase(hostname)) {
						getLogger().add("Alias in truststore matches !");
						aliasFound = true;
						if (keystore.isCertificateEntry(alias)) {
							// Found the certificate entry
							getLogger().add("... and is a trusted certificate");
							return true;
						} else {
							getLogger().add("... is a private key");
						}
					}
					if (aliasFound) {
						break;
					}
				}
			} else {
				getLogger().add(
						truststoreLocation + " is not a valid file");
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

		// aliasFound is set only when a matching alias held a private key, so this message means
		// that no alias matched at all.
		if (!aliasFound) {
			getLogger().add("... no matches found.");
		}

		return false;
	}
}
