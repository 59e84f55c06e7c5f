package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

import java.util.Comparator;

/**
 * A comparator to sort in descending volume id sequence.
 * 
 * @see java.util.Comparator
 */
public class AliasDescendingVolumeNumberComparator
    implements Comparator
{
    /**
     * Compare two objects to determine which one is first.
     * 
     * The comparator is configured to sort in descending volume id sequence.
     * So easy: Just swap the order of the comparison for ascending!
     * 
     * @param Object the first Object; null or non-volume objects compare as equal.
     * @param Object the second Object; null or non-volume objects compare as equal.
     * 
     * @return int -1, 0 or +1 as outlined for a comparator.
     */
    public int compare( Object volume1Obj, Object volume2Obj )
    {
        // Stays 0 for nulls, non-volume objects and volumes whose number is -1, so such pairs
        // count as equal.
        int pos = 0;
        if ( null != volume1Obj && null != volume2Obj && volume1Obj instanceof NIVolume
                && volume2Obj instanceof NIVolume )
        {
            NIVolume volume1 = (NIVolume) volume1Obj;
            NIVolume volume2 = (NIVolume) volume2Obj;
            // Sorting uses the original base volume ID, not the volume's own ID, and -1 is treated
            // as having no number.
            if ( -1 != volume1.getOriginalBaseVolumeID().getVolNumber()
                    && -1 != volume2.getOriginalBaseVolumeID().getVolNumber() )
            {
                // The smaller number returns 1, so for 5 and 9 the volume with 9 sorts first.
                if ( volume1.getOriginalBaseVolumeID().getVolNumber() < volume2.getOriginalBaseVolumeID().getVolNumber() )
                {
                    pos = 1;
                }
                if ( volume1.getOriginalBaseVolumeID().getVolNumber() > volume2.getOriginalBaseVolumeID().getVolNumber() )
                {
                    pos = -1;
                }
            }
        }
        return pos;
    }
}
