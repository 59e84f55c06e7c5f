package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.error.QueryFailedException;
import com.ibm.hsg.sra.error.VolumeQueryFailedException;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every volume of an array as a Lun with its NI identifier and volume attached.
 */
public class QueryAllVolumesCommand {

	/**
	 * Throws VolumeQueryFailedException with the result code when the query fails. Entries that
	 * are not volumes, or whose ID is not a volume ID, are skipped.
	 */
	public List<Lun> queryAllVolumes(EssniService essniService) throws NIUnavailableServerException,
			NIUnsupportedException, NIUnauthorizedServerException, NIServerException, QueryFailedException {
		NIConfigQueryResult result = essniService.getESSNIServices().getLogicalConfigurationService()
				.getVolumes(essniService.getESSID());
		if (!result.isSuccessful()) {
			throw new VolumeQueryFailedException(result.getCode());
		}
		List<Lun> luns = new ArrayList<Lun>();
		for (Object obj : result.getResourceList()) {
			if (!(obj instanceof NIVolume) || !(((NIVolume) obj).getID() instanceof NIVolumeID)) {
				continue;
			}
			luns.add(toLun(essniService, (NIVolume) obj));
		}
		return luns;
	}

	/**
	 * The device id is the volume id with '/' turned into '-', as RemoteCopy names its LUNs. The
	 * WWN is built from the array's LUN WWN prefix.
	 */
	static Lun toLun(EssniService essniService, NIVolume volume) {
		NIVolumeID volumeID = (NIVolumeID) volume.getID();
		Lun lun = new Lun(volumeID.toString().replaceAll("/", "-"));
		lun.setNiVolumeID(volumeID);
		lun.setNIVolume(volume);
		lun.setWWN(essniService.getLunWwnPrefix() + lun.getId());
		return lun;
	}
}
