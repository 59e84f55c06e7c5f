/*
 * Writes the certificate stored under the host-name alias in a password-protected keystore to the
 * file named by $PKI_CRT_LOCATION$, as its encoded bytes (DER for X.509). The keystore is opened
 * with the platform default type, the first chain entry is the alias's own certificate, and
 * keystore, certificate or I/O failures are logged rather than thrown.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

public class ExportCertificate extends LogCustomCodeAction {

	/**
	 * Target path, kept in a field so getInstallStatusMessage can show it; empty until doInstall
	 * runs.
	 */
	private String file = "";

	@Override
	protected void doInstall(InstallerProxy aInstallerProxy) throws InstallException {

		String keystoreLocation = getVariable("$KEYSTORE$");
		String keystorePassword = getVariable("$KEYSTORE_PWD$");
		file = getVariable("$PKI_CRT_LOCATION$");
		String alias = getVariable("$AA_HOSTNAME$");
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			FileInputStream fis = new FileInputStream(keystoreLocation);
			try {
				keyStore.load(fis, keystorePassword.toCharArray());
			} finally {
				fis.close();
			}
			Certificate[] chain = keyStore.getCertificateChain(alias);
			// An alias without a key entry yields no chain; it is turned into a KeyStoreException
			// so it is logged like other keystore errors.
			if (chain == null) {
				throw new KeyStoreException("No certificate chain for alias " + alias);
			}
			byte[] buffer = chain[0].getEncoded();
			File exportFile = new File(file);
			FileOutputStream fos = new FileOutputStream(exportFile);
			try {
				fos.write(buffer);
				fos.flush();
			} finally {
				fos.close();
			}

		} catch (CertificateException e) {
			getLogger().add(e);
		} catch (KeyStoreException e) {
			getLogger().add(e);
		} catch (NoSuchAlgorithmException e) {
			getLogger().add(e);
		} catch (IOException e) {
			getLogger().add(e);
		}
	}

	@Override
	public String getInstallStatusMessage() {

		return file;
	}
}
