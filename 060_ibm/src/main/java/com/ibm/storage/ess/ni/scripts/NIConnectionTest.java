package com.ibm.storage.ess.ni.scripts;

import java.net.InetAddress;

/**
 * This script attempts to connect to the provided HMC's via NIServices and NIEssniService and checks the status
 * of the connection to each HMC.
 * It then disconnects and validates on the disconnection.
 * This will bind to the HMC1 and HMC2 values, and use them.
 * 
 * 0. connect()
 * 1. checkConnection
 * 2. disconnect
 * 3. checkConnection
 * 
 */
public class NIConnectionTest extends NIScript {

	public NIConnectionTest(InetAddress hmc1, InetAddress hmc2, String username, String password) throws Exception {
		super(hmc1, hmc2, username, password);
	}	
	
	/**
	 * Returns 0 only if connect, check and disconnect all behave as expected; any failure returns
	 * 1. An unknown connect code is printed, but the test continues.
	 */
	public int runScript() throws Exception {
		System.out.println("Connecting...");
		int result = services.connect();
		
		// The numeric cases mirror the NIServices constant names printed. Code 2 is not listed and
		// lands in the default branch.
		switch(result) {
		case 0:
			System.out.println("    result = NIServices.CONNECTION_SUCCESSFUL");		
			break;
		case 1:
			System.out.println("    result = NIServices.CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY");
			break;
		case 3:
			System.out.println("    result = NIServices.CONNECTION_FAILED");
			return 1;
		case 4:
			System.out.println("    result = NIServices.CONNECTION_FAILED_INVALID_PEERS");
			return 1;
		default:
			System.out.println("\nResult of " + result + " is an unknown return code from NIServices.connect()!\n");
			break;
		}
				
		// There is no default: an unlisted connection type prints nothing and does not stop the
		// test.
		switch(services.getConnectionType()) {
		case 0:
			System.out.println("    connectionType = NIServices.CONNECTION_TYPE_NOT_CONNECTED");
			break;
		case 1:
			System.out.println("    connectionType = NIServices.CONNECTION_TYPE_1750");
			break;
		case 3:
			System.out.println("    connectionType = NIServices.CONNECTION_TYPE_2107");
			break;
		case 5:
			System.out.println("    connectionType = NIServices.CONNECTION_TYPE_2105");
			break;
		case 10:
			System.out.println("    connectionType = NIServices.CONNECTION_TYPE_OFFLINE");
			break;
		case 11:
			System.out.println("    connectionType = NIServices.CONNECTION_TYPE_SIMULATION");
			break;
		}
		
		boolean connected = services.checkConnection();
		System.out.println("Check connect returned: " + connected);
		if(!connected) {
			System.out.println("\nFailed to Connect!!!\n");
			return 1;
		}
		
		System.out.println("Checking HMC Connection Status...");
		// 0 = HMC1, 1 = HMC2; a status of 0 means connected
		int hmc1_status = services.getEssniService().getStatusOfConnectionToHMC(0);
		int hmc2_status = services.getEssniService().getStatusOfConnectionToHMC(1);		
		System.out.println("    HMC1 = " + (hmc1_status == 0 ? "Connected" : "Not Connected"));
		System.out.println("    HMC2 = " + (hmc2_status == 0 ? "Connected" : "Not Connected"));
		
		System.out.println("Disconnecting...");
		services.disconnect();
		
		// After disconnect the check must return false; otherwise the test fails.
		connected = services.checkConnection();
		System.out.println("Check connect returned: " + connected);
		if(connected) {
			System.out.println("\nFailed to Disconnect!!!\n");
			return 1;
		}
		
		return 0;
	}
}
