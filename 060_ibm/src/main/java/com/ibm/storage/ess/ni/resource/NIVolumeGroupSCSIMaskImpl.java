package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMask;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Collections;
import java.util.Vector;

/**
 *  Implementation of NIVolumeGroupSCSIMask.
 *
 */

public class NIVolumeGroupSCSIMaskImpl extends NIVolumeGroupMaskImpl
												implements NIVolumeGroupSCSIMask {
	/**
	 * Default serialversionuid
	 */
	private static final long serialVersionUID = -6567095121084338854L;
	/**
	 * The LUN ID keeps these base bits, with the LSS number in byte 2 and the volume number in
	 * byte 0.
	 */
	private int BASE_LUN_ID = 0x40004000;
	private int LSS_BITS_OFFSET = 16;
	private int BYTE_2 = 0x00FF0000;
	private int BYTE_0 = 0x000000FF;


	/**
	 * Default constructor
	 */
	public NIVolumeGroupSCSIMaskImpl(){
		super();
	}
	
	/**
	 * Constructor
	 */
	public NIVolumeGroupSCSIMaskImpl(NIVolumeID[] volumes) throws NIParameterInvalidServerException {
		super(volumes);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMask#getLunID(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public synchronized int getLunID(NIVolumeID volume)
	{
		int result = -1;
		// Volumes not in the mask return -1, even though a LUN ID could be computed for them.
		if(volume != null && this.contains(volume))
			result = convertVolIdToLunId(volume);
		
		return result;
	}
	
	/**
	 * Convenience method for converting volume ids to LUN ids by combining
	 * the base LUN id with the LSS number (in byte 2) and the volume number
	 * (in byte 0).
	 * @param volume
	 * @return lun id
	 */
	private int convertVolIdToLunId(NIVolumeID volume)
	{
		// Assumes the LSS and volume numbers each fit in one byte. For example, LSS 0x12 with
		// volume 0x34 gives 0x40124034.
		int lssNum = volume.getLSS().getLSSNumber() << LSS_BITS_OFFSET;
		return BASE_LUN_ID | lssNum | volume.getVolNumber();
	}

	public synchronized NIVolumeID getVolume(int lunID)
	{
		NIVolumeID result = null;
		// pull out the lss number and volume id
		int lssNum = (lunID & BYTE_2) >>> LSS_BITS_OFFSET;
		int volNum = lunID & BYTE_0;
		
		// verify the mask by masking out the lss and volume bits
		// and comparing the rest with the base LUN id.
		int baseLunID = (lunID & ~BYTE_2) & ~BYTE_0;
        if(baseLunID == BASE_LUN_ID && this.size() > 0)
        {
            // build a volume id from the input params
            NILSSID lssID = new NILSSID(((NIVolumeID)volumeList.get(0)).getESS(), lssNum);
            NIVolumeID volToFind = new NIVolumeID(lssID, volNum);
            // binarySearch needs volumeList sorted in NIVolumeID's natural order. Otherwise the
            // lookup may miss a volume that is present.
            int index = Collections.binarySearch(volumeList, volToFind);

            if (index >= 0)
            {
                result = (NIVolumeID)volumeList.get(index);
            }
        }

		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMask#getLunIDsOfVolsInGroup()
	 */
	public synchronized int[] getLunIDsOfVolsInGroup()
	{
		int[] result = new int[size()];
		// Reads the first size() entries, so the volumes must sit at the front of the list with no
		// null gaps.
		for(int i=0; i < result.length; i++)
			result[i] = convertVolIdToLunId((NIVolumeID)volumeList.get(i));
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMask#getVolsAndLunIDsInGroup()
	 */
	public synchronized Vector getVolsAndLunIDsInGroup()
	{
		int numVols = size();
		Vector result = new Vector(numVols);
		for(int i=0; i < numVols; i++)
		{
			NIVolumeID currElement = (NIVolumeID)volumeList.get(i);
			int lunID = convertVolIdToLunId(currElement);
			result.add(new NIVolumeGroupLunIdAndVolumeImpl(currElement, lunID));
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("NIVolumeGroupSCSIMaskImpl: [");
		result.append(super.toString());
		result.append("]");
		return result.toString();
	}
}
