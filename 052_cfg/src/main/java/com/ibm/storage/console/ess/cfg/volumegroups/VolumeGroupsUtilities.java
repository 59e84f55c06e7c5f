/*
 * Volume group helpers: one check tells whether a group's type is one of three NI type classes,
 * and the other detaches SCSI host ports from their volume group by clearing the field on each
 * port and sending it to the host configuration service.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;

public class VolumeGroupsUtilities{

	public static boolean isVolumeGroupDefault(NIVolumeGroup volGroup){
		
		NIVolumeGroupType volGrpType = null != volGroup ? volGroup.getType() : null;
		// A null group, or a group whose type is null, yields false instead of an exception.
		boolean isDefault = (null != volGrpType) && 
								  ((volGroup.getType() instanceof NIVolumeGroupTypeFiconEsconAll)
									  || (volGroup.getType() instanceof NIVolumeGroupTypeSCSIAll)
									  || (volGroup.getType() instanceof NIVolumeGroupTypeSCSI520All));

		return isDefault;
	}
	
	public static void releaseHostAttachments(NIHostConfigurationService hcSrv, NISCSIHostPort[] hostPorts) throws ConsoleException{
		final String methodName="releaseHostAttachments";
		final String className="VolumeGroupsUtilities";
		LogUtilities.logEntry(className,methodName, "");

		try
		{
			// Ports are modified one at a time, so a server failure leaves earlier ports already
			// detached and the failing port's local copy already cleared; a null array throws
			// NullPointerException.
			for (int i = 0; i < hostPorts.length; i++){
				hostPorts[i].setVolumeGroup(null);  // Set the Volume Group field to null to release the host attachments
				hcSrv.modifyHostPort(hostPorts[i]);
			}
		}
		catch (NIServerException niSE)
		{
			// Server errors are converted to ConsoleException and handed to
			// LogUtilities.throwError.
			LogUtilities.throwError(className,methodName,EssUtilities.createConsoleExceptionfromNIServerException(niSE));
		}
		LogUtilities.logExit(className,methodName, "");
	}
}
