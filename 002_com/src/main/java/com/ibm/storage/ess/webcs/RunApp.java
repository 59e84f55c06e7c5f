package com.ibm.storage.ess.webcs;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.LoggerInterface;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Entry point for wbCSApp.
 */
public class RunApp {
	
	/**
	 * Main method.
	 * <p>Starts the program by showing the DomainWindow object.</p>
	 * @param args Command line argument. Not used.
	 */
	public static void main(String[] args) { 
		LoggerInterface logger = 
			(LoggerInterface) LogManager.getLogManager(
					RunApp.class.getResourceAsStream("wbCSApp.properties"))
					.getLogger("wbCSApp.log");

		NIFileMaintenanceThread.initialize();
		try {
			// Standard output and standard error share one file in the working directory,
			// recreated on each run. If it cannot be opened, output stays on the console and
			// startup goes on.
			PrintStream outErrFile = new PrintStream(new FileOutputStream("wbCSAppStdOut.log"));
			System.setErr(outErrFile);
			System.setOut(outErrFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.debug_general("*****Starting wbCSApp*****");
		DomainWindow domainWindow = new DomainWindow();
		domainWindow.show();
	}
}
