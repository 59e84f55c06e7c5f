/*
 * Copies a keystore bundled with the installer's resources to the path in $AA_KEYSTORE_LOC$, one
 * byte at a time, then reopens it with the KeyStore API and stores it again protected by
 * $AA_KEYSTORE_PWD$. The password change runs only after the copy has produced a file. Every
 * failure is logged and not rethrown, so the install goes on.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/*
 ****** Copy the bundled keystore to the configured location and set its password ****** 
 */

public class CreateKeystore extends LogCustomCodeAction {
	@Override
	protected void doInstall(InstallerProxy ip) {
		String keystoreLocation = getVariable("$AA_KEYSTORE_LOC$"); // keystore file
		getLogger().add("keystoreLoc = " + keystoreLocation);

		String keystorePassword = getVariable("$AA_KEYSTORE_PWD$"); 

		// ip.getResource resolves this path; a null result is logged as an error and nothing is
		// written.
		String newKeystorePath = "$IA_PROJECT_DIR$/files/other/.keystore";

		try {
			URL srcUrl = ip.getResource(newKeystorePath);
			if (srcUrl == null) {
				getLogger().add("srcUrl invalid!!", Logger.MsgType.ERROR);
			} else {
				getLogger().add("srcUrl: " + srcUrl.toString());

				File file = new File(keystoreLocation);
				// FileOutputStream creates or truncates the target; the nested finally blocks
				// close the input and then the output even when reading fails.
				OutputStream fos = new FileOutputStream(file);
				try {
					InputStream in = srcUrl.openStream();
					try {
						int i = 0;

						while ((i = in.read()) != -1) {
							fos.write(i);
						}
						fos.flush();
					} finally {
						in.close();
					}
				} finally {
					fos.close();
				}

				if (file.exists())
				{
					getLogger().add("Keystore now exists.");
					changeKeystorePassword(keystoreLocation, keystorePassword, ip);
				}
				else
					getLogger().add("Keystore doesn't not exist.");
			}
		} catch (IOException ioe) {
			getLogger().add(ioe);
		}

	}

	public void changeKeystorePassword(String keystore, String password, InstallerProxy ip)
	{

		try
		{
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			FileInputStream fis = new FileInputStream(new File(keystore));	
			// The copied keystore is opened with the fixed password changeit; if that does not
			// match, load throws and the file stays as copied.
			ks.load(fis, "changeit".toCharArray());
			fis.close();
			// The output stream is opened only after the input is closed because both use the same
			// file; store rewrites the whole file with the new password.
			OutputStream os = new FileOutputStream(new File(keystore));
			ks.store(os, password.toCharArray()); // last argument = new keystore password
			os.close();

			getLogger().add("Password for Keystore changed.");
		}catch (CertificateException e) {
			getLogger().add(e);
		} catch (NoSuchAlgorithmException e) {
			getLogger().add(e);
		} catch (KeyStoreException e) {
			getLogger().add(e);
		} catch (FileNotFoundException e) {
			getLogger().add(e);
		} catch (IOException e) {
			getLogger().add(e);
		}
	}

}
