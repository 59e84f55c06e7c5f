/*
 * Listens for ESSNI volume group change events and records in a flag whether a changed group is
 * one of those being monitored. process matches the event's group number against the monitored
 * device ids, then re-reads the group from the configuration service and logs its volumes. Callers
 * poll isVolumeGroupChanged and clear the flag with resetVolumeGroupChangedStatus. Apart from that
 * reset, only a non-ESSNI failure on an unmatched event clears it.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;
import java.util.Vector;

public class EssniGroupChangedEventHandler implements NIVolumeGroupChangedEventListener{
	public NILogicalConfigurationService niLogicalCfgSvc = null;
	public NIVolumeGroup eventVolGrp = null;
	private static Logger log = new Logger("EssniEventHandler");
	private boolean changeFlag = false;
	public static int eventCount = 0;
	public static boolean turnOn = false;
	/**
	 * Monitored ids, each ending in a hyphen followed by a decimal group number; when this is null
	 * no event can match.
	 */
	private String[] monitoringVolumeGroup = null;
	
	public EssniGroupChangedEventHandler(NILogicalConfigurationService niLogicalCfgSvc , String[] volGrpIdsToMonitor){
		this.niLogicalCfgSvc = niLogicalCfgSvc;
		monitoringVolumeGroup = volGrpIdsToMonitor;
	}

	/**
	 * Only volume group change events are handled; the query and logging below run whether or not
	 * the group matched.
	 */
	public void process(NIEvent evt) {
		
		if (!(evt instanceof NIVolumeGroupChangedEvent)) {

			return; // = nothing to do here ...
		}

		
		
		boolean matched = false;
		try {
			NIVolumeGroupChangedEvent vgChgEvent = (NIVolumeGroupChangedEvent) evt;
			
			// grab new data from event
			eventVolGrp = vgChgEvent.getNewResource();
			
			NIVolumeGroupID volGrpID = (NIVolumeGroupID) eventVolGrp.getID();
			// The group number is the text after the last hyphen, parsed as a decimal integer, so
			// an id ending in -12 matches group 12. An id with no hyphen is parsed whole, and a
			// non-numeric suffix throws NumberFormatException, which the generic catch handles.
			for(int i = 0; ( monitoringVolumeGroup != null ) && (i < monitoringVolumeGroup.length); i ++)
			{
				String volGrpDevId = monitoringVolumeGroup[i]; // 1fa3f-4002
				log.printInfo("changed volume group: [" + volGrpID.getVolumeGroupNumber() +"] [" + Integer.parseInt(volGrpDevId.substring(volGrpDevId.lastIndexOf('-') + 1)) +"]");
				if(volGrpID.getVolumeGroupNumber() == Integer.parseInt(volGrpDevId.substring(volGrpDevId.lastIndexOf('-') + 1)))
				{
					changeFlag = true;
					matched = true;
					break;
				}
			}
			// retrieve volume group from ESS
			NIConfigQueryResult volGrpRes = niLogicalCfgSvc.getVolumeGroups(
					new NIVolumeGroupID[] { volGrpID });
			List<NIVolumeGroup> volGrpList = volGrpRes.getResourceList();
			// Takes the first returned group; an empty result list throws, and the generic catch
			// handles that.
			NIVolumeGroup newVolGrp = volGrpList.get(0);
			
			// get volumes in group
			NIVolumeGroupVolumeList volList =newVolGrp.getVolumeGroupList();
			Vector<NIVolumeID> volVec = volList.getVolumesInVolumeGroup();
			log.printInfo("VG Change notification received from ESSNI for " + (eventVolGrp.getID()).toString().toString());
			for ( int i = 0; i<volVec.size();i++)
			{
				NIVolumeID volID = volVec.get(i);
				log.printInfo(volID.toString().toString());
			}

		} catch (NIUnsupportedException e) {

		} catch (NIUnavailableServerException e) {

			// likely transient problem; ignore
		} catch (NIUnauthorizedServerException e) {

		} catch (NIServerException e) {

		} 
		catch (Exception e)
		{
			// Any non-ESSNI failure clears the flag, unless a match set it earlier in this call.
			// ESSNI exceptions leave the flag as it was.
			if (!matched)
			{
				changeFlag = false;
			}
		}
	}
	
	public boolean isVolumeGroupChanged()
	{
		return changeFlag;
	}
	public void resetVolumeGroupChangedStatus()
	{
		changeFlag = false;
	}
}
