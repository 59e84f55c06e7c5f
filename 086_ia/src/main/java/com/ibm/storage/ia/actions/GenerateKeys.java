/*
 * Creates an RSA 2048-bit key pair with a self-signed SHA256withRSA certificate in a keystore by
 * running the JDK keytool as a child process, using a distinguished name built from the $PKI_*$
 * variables and the host name as alias. The command is logged with passwords masked, and keytool's
 * standard output and error are stored in $PKI_CRT_mKeytool*$ variables for later installer steps.
 * The keystore is then loaded with the same password, and failures are logged, not rethrown.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;

public class GenerateKeys extends LogCustomCodeAction {

	@Override
	protected void doInstall(InstallerProxy aInstallerProxy) throws InstallException {

		String keystoreLocation = getVariable("$KEYSTORE$");
		String keystorePassword = getVariable("$KEYSTORE_PWD$");
		String commonName = getVariable("$PKI_COMMON_NAME$");
		String organizationUnit = getVariable("$PKI_ORGANIZATION_UNIT$");
		String organization = getVariable("$PKI_ORGANIZATION$");
		String location = getVariable("$PKI_LOCATION$");
		String province = getVariable("$PKI_PROVINCE$");
		String country = getVariable("$PKI_COUNTRY$");
		String validity = getVariable("$PKI_VALIDITY$");
		String alias = getVariable("$AA_HOSTNAME$");
		String keyAlgorithm = "RSA";
		String signatureAlgorithm = "SHA256withRSA";
		String keySize = "2048";
		// Example: common name host1 and country US give "CN=host1, OU=..., O=..., L=..., S=...,
		// C=US".
		String dname = "CN=" + commonName + ", " + "OU=" + organizationUnit + ", " + "O=" + organization + ", " + "L=" + location + ", "
				+ "S=" + province + ", " + "C=" + country;
		// On Windows keytool is started through cmd /C; both arrays pass one password to -keypass
		// and -storepass, so key and store share it.
		final String[] keytoolCommandWin = { "cmd", "/C", "keytool", "-genkey", "-keyalg", keyAlgorithm, "-sigalg", signatureAlgorithm,
				"-keysize", keySize, "-alias", alias, "-keystore", keystoreLocation, "-dname", dname, "-validity ", validity, "-keypass",
				keystorePassword, "-storepass", keystorePassword };
		final String[] keytoolCommandUx = { "keytool", "-genkey", "-keyalg", keyAlgorithm, "-sigalg", signatureAlgorithm, "-keysize",
				keySize, "-alias", alias, "-keystore", keystoreLocation, "-dname", dname, "-validity ", validity, "-keypass",
				keystorePassword, "-storepass", keystorePassword };

		// The child gets an environment holding only PATH=<java.home>/bin, so the keytool of the
		// running JVM is found; if java.home is absent envp becomes null and Runtime.exec passes
		// on the installer's own environment.
		final String envp_var = "PATH=";
		String thisPath = System.getProperty("java.home");
		String[] envp = { envp_var };
		if (thisPath != null) {
			if (!thisPath.endsWith(File.separator)) {
				thisPath = thisPath.concat(File.separator);
			}
			thisPath = thisPath.concat("bin");
			envp[0] = envp[0].concat(thisPath);
		} else {
			getLogger().add("JAVA_HOME not set", Logger.MsgType.ERROR);
			envp = null;
		}

		File keystoreFile = new File(keystoreLocation);
		getLogger().add("File: " + keystoreFile.getAbsolutePath());

		try {
			Runtime keytoolRt = Runtime.getRuntime();
			Process keytoolPr = null;
			final String blank = " ";
			String logString = keytoolCommandUx[0];
			String keytoolError = "false";
			// Indices 1 to 19 cover every remaining element of the 20-entry Unix array, so the
			// logged line mirrors the whole command.
			for (int count = 1; count < 20; count++) {
				String arg = keytoolCommandUx[count];
				// keep the keystore password out of the logged command
				if ("-keypass".equals(keytoolCommandUx[count - 1]) || "-storepass".equals(keytoolCommandUx[count - 1])) {
					arg = "****";
				}
				logString = logString.concat(blank + arg);
			}
			getLogger().add("keytool command issued: " + logString);
			try {

				// Preset to false so the flag has a value even if exec throws before the variables
				// below are written.
				setVariable("$PKI_CRT_mKeytoolError$", "false");

				if (OSHelper.osWin) {
					keytoolPr = keytoolRt.exec(keytoolCommandWin, envp);
				} else {
					// for non-windows machines we need to specify the PATH
					// otherwise keytool error (keytool not found..)
					keytoolPr = keytoolRt.exec(keytoolCommandUx, envp);
				}

				String outString = "";
				StringBuffer keytoolOutput = new StringBuffer();
				BufferedReader keytoolOut = null;
				BufferedReader keytoolErr = null;
				keytoolOut = new BufferedReader(new InputStreamReader(keytoolPr.getInputStream()));
				// Standard output is read to its end before standard error is read.
				while ((outString = keytoolOut.readLine()) != null) {
					keytoolOutput.append(outString);
					keytoolOutput.append("\n");
					getLogger().add(outString);
					keytoolError = "false";

				}

				keytoolOut.close();
				keytoolErr = new BufferedReader(new InputStreamReader(keytoolPr.getErrorStream()));
				while ((outString = keytoolErr.readLine()) != null) {
					keytoolOutput.append(outString);
					keytoolOutput.append("\n");
					getLogger().add(outString);
					// Any line on standard error marks the run as failed; since error is read
					// last, one such line leaves the flag true.
					keytoolError = "true";
				}
				keytoolErr.close();
				keytoolPr.waitFor();
				keytoolPr = null;
				// These are written only after waitFor returns; an exception earlier leaves just
				// the preset error flag.
				setVariable("$PKI_CRT_mKeytoolCommand$", logString);
				setVariable("$PKI_CRT_mKeytoolOutput$", keytoolOutput.toString());
				setVariable("$PKI_CRT_mKeytoolError$", keytoolError);
			} catch (Throwable t) {
				getLogger().add(t);
			}
			// Loading checks that keytool produced a store readable with this password; a missing
			// file or wrong password throws, and that is only logged.
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			FileInputStream fis = new FileInputStream(keystoreFile);
			try {
				keyStore.load(fis, keystorePassword.toCharArray());
			} finally {
				fis.close();
			}
		} catch (Throwable e) {

			getLogger().add(e);
		}

	}
}
