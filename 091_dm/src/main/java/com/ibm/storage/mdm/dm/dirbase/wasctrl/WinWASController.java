/*
 * Gives the Windows commands for the application server, using settings read from
 * bin/setupCmdLine.bat under the install path. Starting opens a minimized console window with a
 * localized title, which runs startServer.bat. Stopping runs the server's stop tool directly in a
 * Java VM, built from the Java home, class path and other values found in the setup script.
 */
package com.ibm.storage.mdm.dm.dirbase.wasctrl;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

public class WinWASController extends WASController {

	public WinWASController(String wasSetupPath) throws IOException {
		// The base class receives the setup script's path, not the install folder, so
		// cWASSetupPath holds that script path.
		super(wasSetupPath + (!(wasSetupPath.endsWith("/") || wasSetupPath.endsWith("\\")) ? "/" : "")
				+ "bin/setupCmdLine.bat");
	}

	protected ConfigProvider getCfgProvider(String setupScript) throws IOException {
		ConfigProvider cp = new WinConfigProvider(setupScript);
		return cp;
	}

	protected String[] getStartCmd() {
		String[] startCmd = new String[8];
		startCmd[0] = "cmd.exe";
		startCmd[1] = "/C";
		startCmd[2] = "start";
		// The title is quoted because "start" takes its first quoted argument as the window title.
		startCmd[3] = "\"" + java.util.ResourceBundle.getBundle(
				"com.ibm.storage.mdm.dm.dirbase.DMLocalization").getString(
				"WAS.SRTWND.TITLE") + "\"";
		startCmd[4] = "/MIN";
		startCmd[5] = "cmd.exe";
		startCmd[6] = "/C";
		startCmd[7] = cCfgProvider.getProperty("WAS_HOME") + "/bin/startServer.bat";
		return startCmd;
	}

	protected String[] getStopCmd() {
		String[] stopCmd = new String[13];
		// getProperty returns "" for a missing setting, so an absent value becomes an empty
		// argument rather than null.
		stopCmd[0] = cCfgProvider.getProperty("JAVA_HOME") + "/bin/javaw";
		stopCmd[1] = cCfgProvider.getProperty("CLIENTSOAP");
		stopCmd[2] = cCfgProvider.getProperty("CLIENTSAS");
		stopCmd[3] = "-classpath";
		stopCmd[4] = cCfgProvider.getProperty("WAS_CLASSPATH");
		stopCmd[5] = "-Dws.ext.dirs=" + cCfgProvider.getProperty("WAS_EXT_DIRS");
		stopCmd[6] = "-Dwas.install.root=" + cCfgProvider.getProperty("WAS_HOME");
		// Appends WAS_PATH to this JVM's own library path.
		stopCmd[7] = "-Djava.library.path=" + System.getProperty("java.library.path") + File.pathSeparator
				+ cCfgProvider.getProperty("WAS_PATH");
		stopCmd[8] = "com.ibm.ws.bootstrap.WSLauncher";
		stopCmd[9] = "com.ibm.ws.management.tools.WsServerStop";
		stopCmd[10] = cCfgProvider.getProperty("CONFIG_ROOT");
		stopCmd[11] = cCfgProvider.getProperty("WAS_CELL");
		stopCmd[12] = cCfgProvider.getProperty("WAS_NODE");
		return stopCmd;
	}

	/**
	 * Manual run: starts "server1", waits for one byte on standard input, then stops it.
	 */
	public static void main(String[] args) {
		try {
			WASController wc = new WinWASController("d:/dp/was5");
			wc.startWAS(new String[] { "server1" });
			System.in.read();
			wc.stopWAS(new String[] { "server1" });
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

}
