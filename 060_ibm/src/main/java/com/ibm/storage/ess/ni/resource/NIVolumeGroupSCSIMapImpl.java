/*
 * Extends the 256-slot map so that each slot index serves as a SCSI LUN id. add places a volume at
 * a chosen LUN, getLunID and getVolume translate between volume and LUN by slot position, and the
 * listing methods pair each present volume with its index. Because the LUN is the slot position,
 * the inherited compressMap changes the LUN ids of any volumes it moves.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupLunIdAndVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Vector;

/**
 *  Implementation of NIVolumeGroupSCSIMap.
 *
 */

public class NIVolumeGroupSCSIMapImpl extends NIVolumeGroupMapImpl implements
		NIVolumeGroupSCSIMap {
	/**
	 * Default serialversionuid
	 */
	private static final long serialVersionUID = 4201819341160740508L;

	/**
	 * Default constructor
	 */
	public NIVolumeGroupSCSIMapImpl(){
		super();
	}
	
	/**
	 * Constructor
	 */
	public NIVolumeGroupSCSIMapImpl(NIVolumeID[] volumes) throws NIParameterInvalidServerException {
		super(volumes);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap#add(com.ibm.storage.ess.ni.identifiers.NIVolumeID, int)
	 */
	public synchronized int add(NIVolumeID volume, int lunID) {
		// Returns 1 when the volume is placed, 3 for a null volume, 4 for a LUN outside 0 to 255,
		// 5 for an occupied slot and 6 when the volume already sits at another LUN. The checks run
		// in that order, so a null volume with LUN 300 returns 3.
		int result = 1;
		if(volume != null)
		{
			if((lunID >= 0) && (lunID < 256))
			{
				if (volumeList.get(lunID) == null)
				{
					if (volumeList.indexOf(volume) == -1)
					{
						volumeList.setElementAt(volume, lunID);
					}
					else
						result = 6;
				}
				else
					result = 5;
			}
			else
				result = 4;
		}
		else
			result = 3;
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap#getLunID(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public synchronized int getLunID(NIVolumeID volume)
	{
		// Gives -1 for a null or absent volume, since indexOf returns -1 when nothing matches.
		int result = -1;
		if(volume != null)
			result = volumeList.indexOf(volume);
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap#getVolume(int)
	 */
	public synchronized NIVolumeID getVolume(int lunID)
	{
		NIVolumeID result = null;
		// A LUN outside 0 to 255 gives null, as does an empty slot inside that range.
		if((lunID >= 0) && (lunID < 256))
			result = (NIVolumeID)volumeList.get(lunID);
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap#getLunIDsOfVolsInGroup()
	 */
	public synchronized int[] getLunIDsOfVolsInGroup() {
		// The array is sized by size(), which counts the same filled slots the loop visits;
		// volumes in slots 0 and 5 give [0, 5].
		int[] result = new int[size()];
		int index = 0;
		for(int i=0; i < volumeList.size(); i++)
		{
			if(volumeList.get(i) != null)
				result[index++] = i;
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap#getVolsAndLunIDsInGroup()
	 */
	public synchronized Vector getVolsAndLunIDsInGroup() {
		Vector result = new Vector(size());
		for(int i=0; i < volumeList.size(); i++)
		{
			NIVolumeID currElement = (NIVolumeID)volumeList.get(i);
			if(currElement != null)
				result.add(new NIVolumeGroupLunIdAndVolumeImpl(currElement, i));
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("NIVolumeGroupSCSIMapImpl: [");
		Vector vols = getVolsAndLunIDsInGroup();
        // Up to 8 volumes are listed with their LUN ids; larger groups print only their count.
        if(vols.size() <= 8)
        {
            for(int i=0; i<vols.size(); i++)
            {
                NIVolumeGroupLunIdAndVolume currVol = (NIVolumeGroupLunIdAndVolume)vols.elementAt(i);
                result.append(currVol.getVolumeID()).append(" at LUN ID ").append(currVol.getLunID());
                if(i+1 < vols.size())
                    result.append(", ");
            }
        }
        else
            result.append(vols.size()).append(" volumes in list");
        
        result.append("]");
		return result.toString();
	}

}
