package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.eventManager.snmp.NISNMPManager;

public class NIUpdateSNMPSettingsCommand extends NICommand {

	private static final long serialVersionUID = 1L;

	private NIStoragePlex storagePlex;

	/**
	 * NIUpdateSNMPSettingsCommand
	 * 
	 * @param storagePlex storage plex holding the SNMP trap settings
	 */
	public NIUpdateSNMPSettingsCommand(NIStoragePlex storagePlex) {
		this.storagePlex = storagePlex;
	}

	public void execute(NIServicesInterface services, NIResponseInterface response) {
	
		NICommandAddress address = super.getAddress();
		// The destination address must carry a server name. Names starting with HMC update the MM
		// SNMP manager, all others the Reef manager. Nothing is sent through response.
		String serverName = address.getDestinationAddress().getEssServerName();
		
		// check if the destination of this command is an HMC command
		if (serverName.startsWith("HMC")) {
			// set the SNMP trap target info for the MM snmp manager
			NISNMPManager.getMMSNMPManager().setTrapInformation(storagePlex);			
		} else {
			// set the SNMP trap target info for the Controller snmp manager
			NISNMPManager.getReefSNMPManager().setTrapInformation(storagePlex);
		}			
		
	}

	public String toString() {
		StringBuffer result = new StringBuffer("NIUpdateSNMPSettingsCommand:");
		result.append("storagePlex=").append(storagePlex);
		return result.toString();
	}

}
