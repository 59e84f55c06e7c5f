/*
 * Resolves an ESSNI LSS ID for a LogicalSubsystem. It uses the subsystem's attached ESSNI LSS
 * object when present, and otherwise builds one from the service's ESSID and the subsystem's ID.
 */
package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class LogicalSubsystemUtil {

	public static NIResourceID getNILSSID(EssniService essniService, LogicalSubsystem ls) {

		NIResourceID niLSSID = null;

		if (ls.getNiLss() == null) {
			niLSSID = new NILSSID(essniService.getESSID(), ls.getId());
		} else {
			niLSSID = ls.getNiLss().getID();
		}

		return niLSSID;
	}
}
