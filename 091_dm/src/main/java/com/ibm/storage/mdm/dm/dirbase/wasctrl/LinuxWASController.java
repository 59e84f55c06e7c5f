/*
 * Gives the Linux commands to start and stop the application server: the startServer.sh or
 * stopServer.sh script under the setup path, to which the base class appends the caller's
 * arguments. No configuration file is read, so cCfgProvider stays null for this class.
 */
package com.ibm.storage.mdm.dm.dirbase.wasctrl;

import java.io.IOException;

public class LinuxWASController extends WASController {

	public LinuxWASController(String wasSetupPath) throws IOException {
		super(wasSetupPath);
	}

	protected ConfigProvider getCfgProvider(String setupScript) throws IOException {
		return null;
	}

	protected String[] getStartCmd() {
		String[] startArgs = new String[1];
		StringBuffer curBuffer = new StringBuffer();
		curBuffer.append(cWASSetupPath);
		// Adds '/' only when the path does not already end in a separator, so "/opt/x" becomes
		// "/opt/x/bin/startServer.sh".
		curBuffer.append((!(cWASSetupPath.endsWith("/") || cWASSetupPath.endsWith("\\"))) ? "/" : "");
		curBuffer.append("bin/startServer.sh");
		startArgs[0] = curBuffer.toString();
		return startArgs;
	}

	protected String[] getStopCmd() {
		String[] stopArgs = new String[1];
		StringBuffer curBuffer = new StringBuffer();
		curBuffer.append(cWASSetupPath);
		curBuffer.append((!(cWASSetupPath.endsWith("/") || cWASSetupPath.endsWith("\\"))) ? "/" : "");
		curBuffer.append("bin/stopServer.sh");
		stopArgs[0] = curBuffer.toString();
		return stopArgs;
	}

	/**
	 * Manual run: starts "server1", waits for one byte on standard input, then stops it.
	 */
	public static void main(String[] args) {
		try {
			WASController wc = new LinuxWASController("/opt/WebSphere/AppServer");
			wc.startWAS(new String[] { "server1" });
			System.in.read();
			wc.stopWAS(new String[] { "server1" });
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

}
