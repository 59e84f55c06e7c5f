/*
 * Turns a volume, its ID and an optional retrieval error into the text shown as the volume's user
 * name. getUserName checks its cases in a fixed priority order, so an error message or a fixed
 * string can stand in for a name that cannot be read.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class VolumeUsernameWrapper {
	public VolumeUsernameWrapper(NIVolume volume, NIVolumeID volumeID, ConsoleException ce, ConsoleResource consoleResource) {
		this.volume = volume;
		this.consoleException = ce;	
		this.consoleResource = consoleResource;
		this.volumeID = volumeID;
	}

	public String getUserName() {
		// A missing volume or ID wins over everything else, so a wrapper holding both a null
		// volume and an exception still returns NOT_RETRIEVED.
		if (this.volume == null || this.volumeID == null) {
			userName = NOT_RETRIEVED;	
		} else if (this.consoleException != null) {
			userName = this.consoleException.getMessage();
		} else if (volumeID.getESS().getType().equals("2105")) {
			userName = this.consoleResource.getString("CSL_NOT_APPLICABLE_2105");
		}  else {
			userName = volume.getUserName();
		}
		
		
		// The field is overwritten on every call, so it only holds the last computed result.
		return userName;
	}
	
	public ConsoleException getConsoleException() {
		return this.consoleException;
	}
	
	public NIVolumeID getVolumeID() {
		return this.volumeID;
	}

	private NIVolume volume = null;
	private NIVolumeID volumeID = null;
	private String userName = null;
	private ConsoleException consoleException = null;
	private ConsoleResource consoleResource = null;
	public static String NOT_RETRIEVED = "Not retrieved";
}
