/*
 * Entry point for the terminal migration tool. It reads command-line options and sets the REST
 * client port, then fixes the SPS flavor to the Oracle flavor. Last, it prepares the config wizard
 * under the SPS user home and hands control to the window manager's migration flow.
 */
package com.ibm.storage.snapshot.configuration.gui2.migration;

import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;

import java.io.IOException;
import java.net.URISyntaxException;

public class MainMigration {

    public static int HTTP_PORT = 8000;

    public static void main(String[] args) {
	int i = 0;
	// Option values are found by position: for args {"-p", "9000"} the "-p" at i = 0 reads args[1]
	// = 9000, and "9000" itself then falls to the default case.
	for (String arg : args) {
	    switch (arg) {
		case "-p":
		    try {
			RestClient.HTTP_PORT = Integer.parseInt(args[i + 1]);
		    } catch (Exception e) {
			// A missing port value (index out of range) or a non-numeric one
			// (NumberFormatException) lands here and ends the process with status 2.
			System.out.println("invalid option");
			showCommandlineHelp();
			System.exit(2);
		    }
		    break;
		case "-h":
		    showCommandlineHelp();
		    System.exit(0);
		    break;
		default:
		    break;
	    }
	    i++;
	}
	CurrentSPSFlavor.setSpsFlavor(RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR);

	MainMigration gui = new MainMigration();
	try {
	    gui.run();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public void run() throws IOException, RestClientException, MessageNotFoundException, CommandFailedException, URISyntaxException {

	String homeDir = WindowManager.getSPSUserHomeAsRoot();
	RestClient.getInstance().setupConfigWizard(homeDir, false, false);
	WindowManager.getInstance().startMigartion();

    }

    /**
     * Shows the commandline help.
     */
    private static void showCommandlineHelp() {
	System.out.println("Usage: [-p <port number>] default is 8000");
    }
}
