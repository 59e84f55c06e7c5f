package com.ibm.storage.snapshot.configuration.gui2;

import com.ibm.storage.snapshot.configuration.gui2.logic.PasswordHandler;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.flowlogic.FlowLogic;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.IOException;

public class MainGui {
	
	private static final ExtLogger logger = ExtLogger.create(MainGui.class);

	///////////////private constructor///////////////
	private MainGui() {} 

	/**
	 * Sets up the config wizard for the local instance home before any window opens. In root's
	 * flow (copy to the instance) the server is then handed the instance, which also gives it the
	 * profile the windows save to.
	 */
	public void run() throws IOException, RestClientException, MessageNotFoundException {
		logger.entry();
		String homeDir = Host.getLocalInstanceHome().toString();		
		RestClient.getInstance().setupConfigWizard(homeDir, false, false);
		if (RestClient.getInstance().getConfigFlow() == FlowLogic.ConfigFlow.COPY_TO_INSTACE) {
			try {
				RestClient.getInstance().handleInstance(homeDir);
			}
			catch (RestClientException e) {
				// The server keeps the instance and its profile even when the copy fails; no
				// window can show the error yet, so it is logged.
				logger.error(e.getMessage());
			}
		}
		// A password failure is only reported; the GUI still starts.
		try {
			PasswordHandler.setAcsdPasswordAutoIfEmpty();
		}
		catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
		/////////// Start the GUI //////////////////
		WindowManager.getInstance().startConfigGui();  

		logger.exit();
	}

	/**
	 * Exit codes: 0 after -h, 2 for bad or missing options and for any failure in run.
	 */
	public static void main(String[] args) {
		int i = 0;

		// Every argument is checked, option values included, so a value spelled like an option is
		// handled as one. A later repeat of an option overrides an earlier one.
		for(String arg: args) {
			// value following the option, empty if the option is the last argument
			String optionValue = (i + 1 < args.length) ? args[i+1] : "";
			switch(arg) {
			case "-p" :
				try {
					// Any parse failure, including a missing value when -p is last, ends the
					// program.
					RestClient.HTTP_PORT = Integer.parseInt(optionValue);
				} catch (Exception e) {
					System.out.println("invalid option " + "-p " + optionValue);
					showCommandlineHelp();
					System.exit(2);
				}
				break;
			case "-t" :
				try {
					// valueOf throws IllegalArgumentException for an unknown name, including the
					// empty one when -t is last. Valid flavors other than ORAFLAVOR and
					// ORASAPFLAVOR are rejected the same way.
					CurrentSPSFlavor.setSpsFlavor(RestAPIInstanceHandlingInterface.SPSFlavor.valueOf(optionValue));
					if (!CurrentSPSFlavor.getSpsFlavor().equals(RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR) && !CurrentSPSFlavor.getSpsFlavor().equals(RestAPIInstanceHandlingInterface.SPSFlavor.ORASAPFLAVOR) )
						throw new IllegalArgumentException();
				} catch (IllegalArgumentException e) {
					System.out.println("invalid option " + "-t " + optionValue + ", use " + "ORAFLAVOR | ORASAPFLAVOR");
					showCommandlineHelp();
					System.exit(2);
				}
				break;
			case "-h" :
				showCommandlineHelp();
				System.exit(0);			
				break;
			}
			i++;
		}
		// The null check comes first because without -t no flavor may be set at all.
		if (null == CurrentSPSFlavor.getSpsFlavor() || !( CurrentSPSFlavor.getSpsFlavor().equals(RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR) || CurrentSPSFlavor.getSpsFlavor().equals(RestAPIInstanceHandlingInterface.SPSFlavor.ORASAPFLAVOR) )) {
			System.out.println("missing option " + "-t" + ", use " + "ORAFLAVOR | ORASAPFLAVOR");
			showCommandlineHelp();
			System.exit(2);
		}


		MainGui gui = new MainGui();
		try {
			gui.run();
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println(e);
			StackTraceElement[] st = e.getStackTrace();
			for(StackTraceElement stackTraceElement : st) {
				logger.error(stackTraceElement);
			}
			logger.error(e.getMessage())	;
			logger.exit();
			System.exit(2);
		}
		logger.exit();		
	}
	
	private static void showCommandlineHelp() {
		System.out.println("Usage: -t <type: ORAFLAVOR | ORASAPFLAVOR> [-p <port number>] default port is 8000");
	}
}
