package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates a Certificate Signing Request (CSR) and stores it in the specified file.
 */
public class CreateCertificateRequest extends LogCustomCodeAction {
	/**
	 * Set by doInstall and returned as the status message. It stays empty until doInstall has run.
	 */
	String certReqFile = ""; 

	@Override
	protected void doInstall(InstallerProxy ip) {
		String keystoreLocation = getVariable("$KEYSTORE$");
		String keystorePassword = getVariable("$KEYSTORE_PWD$");
		String alias = getVariable("$AA_HOSTNAME$"); // alias name of keystore
		certReqFile = getVariable("$PKI_CSR_LOCATION$");
		String signatureAlgorithm = "SHA256withRSA";

		// keytool -certreq -sigalg SHA256withRSA -alias "${HOSTNAME}" \
		// -keystore "${KEYSTORE_PATHNAME}" -keypass "${KEYSTORE_PWD}" \
		// -storepass "${KEYSTORE_PWD}" -file "${REQUEST_PATHNAME}"
		// for windows keytool is run through cmd
		String[] keytoolCommandWin = { "cmd", "/C", "keytool",
				"-certreq", "-sigalg", signatureAlgorithm,
				"-alias", alias,
				"-keystore", keystoreLocation,
				"-keypass", keystorePassword,
				"-storepass", keystorePassword,
				"-file", certReqFile };
		String[] keytoolCommandUx = { "keytool",
				"-certreq", "-sigalg", signatureAlgorithm,
				"-alias", alias,
				"-keystore", keystoreLocation,
				"-keypass", keystorePassword,
				"-storepass", keystorePassword,
				"-file", certReqFile };

		String keytoolError = "false";

		String javaHome = System.getProperty("java.home");
		// A non-null env means Runtime.exec gives keytool only these variables, so PATH alone
		// decides which keytool runs. For example, java.home "/opt/jre" gives "PATH=/opt/jre/bin".
		String[] env = { 
				"PATH=" // get java from java_home
		};

		if (javaHome != null) {
			if (! javaHome.endsWith(File.separator)) {
				javaHome = javaHome.concat(File.separator);
			}
			javaHome = javaHome.concat("bin");
			env[0] = env[0].concat(javaHome);
		}
		else {
			getLogger().add("JAVA_HOME not set", Logger.MsgType.ERROR);
			env = null; // inherit the environment of the installer
		}
		
		File kl = new File(keystoreLocation);
		File cl = new File(certReqFile);
		getLogger().add("Keystore file: " + kl.getAbsolutePath());
		getLogger().add("CSR file: " + cl.getAbsolutePath());
		
		// run keytool if keystore is found
		if (kl.exists()) {
			try {
				Runtime keytoolRt = Runtime.getRuntime();
				Process keytoolPr = null;
				String blank = " ";

				String logString = keytoolCommandUx[0];
				// same command with the passwords hidden, for the log
				String maskedLogString = keytoolCommandUx[0];
				// Covers indexes 1 to 13, which with index 0 are all 14 elements of
				// keytoolCommandUx. The bound must change if that array changes. Each value after
				// -keypass or -storepass is masked in maskedLogString; logString keeps them as
				// they are.
				for (int count = 1; count < 14; count++) {
					logString = logString.concat(blank + keytoolCommandUx[count]);
					String previous = keytoolCommandUx[count - 1];
					if ("-keypass".equals(previous) || "-storepass".equals(previous)) {
						maskedLogString = maskedLogString.concat(blank + "********");
					} else {
						maskedLogString = maskedLogString.concat(blank + keytoolCommandUx[count]);
					}
				}
				getLogger().add("keytool Command issued: " + maskedLogString);
				if (OSHelper.osWin) {
					keytoolPr = keytoolRt.exec(keytoolCommandWin, env);
				}
				else {
					keytoolPr = keytoolRt.exec(keytoolCommandUx, env);
				}
				
				// record output and error
				String outString = "";
				StringBuilder keytoolOutput = new StringBuilder(" >");

				// report stdout of keytool
				BufferedReader keytoolOut = null;
				BufferedReader keytoolErr = null;

				keytoolOut = new BufferedReader(new InputStreamReader(keytoolPr.getInputStream()));

				// Stdout is read to its end before stderr is read at all.
				while ((outString = keytoolOut.readLine()) != null) {
					keytoolOutput.append(outString);
					keytoolOutput.append("\n");
					keytoolError = "false";
					getLogger().add(outString);
				}
				keytoolOut.close();

				// also consume error stream (readLine returns null if no more output is there)
				keytoolErr = new BufferedReader(new InputStreamReader(keytoolPr.getErrorStream()));
				// Any line on stderr leaves keytoolError "true", because this loop runs after the
				// stdout loop.
				while ((outString = keytoolErr.readLine()) != null) {
					keytoolOutput.append(outString);
					keytoolOutput.append("\n");
					keytoolError = "true";
					getLogger().add(outString);
				}
				keytoolErr.close();

				// Waits only after both streams have reached end of file.
				keytoolPr.waitFor();
				keytoolPr = null;
				
				// write keytool command and output into variables
				// those variables are used in GUI to display information to user
				setVariable("$PKI_CSR_mKeytoolCommand$", maskedLogString);
				// These variables are set only when the keystore exists and no exception is
				// thrown.
				setVariable("$PKI_CSR_mKeytoolOutput$", keytoolOutput.toString());
				setVariable("$PKI_CSR_mKeytoolError$", keytoolError);

			} catch (IOException e) {
				getLogger().add(e);
			} catch (InterruptedException e) {
				getLogger().add(e);
			}
		}
	}
	
	@Override
	public String getInstallStatusMessage() {
		return certReqFile;
	}
}
