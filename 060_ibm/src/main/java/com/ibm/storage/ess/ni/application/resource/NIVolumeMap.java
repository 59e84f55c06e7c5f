package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

/**
 * A sorted collection of volume IDs.
 */
public class NIVolumeMap implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The list is kept sorted by the natural order of NIVolumeID. add, remove and contains all
	 * rely on binary search and give wrong results if that order is broken.
	 */
	protected Vector volumeList;

    /**
     * Constructs an empty volume map.
     */
    public NIVolumeMap()
    {
        // The list starts with room for 256 entries and grows by 256 at a time.
        volumeList = new Vector (256, 256);
    }

    /**
     * Constructs a volume map from the given volume IDs array.
     * Like all volume maps, the resulting volume map will be a sorted
     * collection, not a simple array.
     * @param volumes The volumes to include in this volume map.
     */
    public NIVolumeMap(NIVolumeID[] volumes)
    {
        volumeList = new Vector (volumes.length, 256);

        for (int i = 0; i < volumes.length; i++)
        {
            volumeList.add(volumes[i]);
        }

        // Sorting once here sets up the order that binary search needs. Elements must be
        // Comparable or this throws ClassCastException. Duplicates in the array are kept; only add
        // skips them.
        Collections.sort(volumeList);
    }

    /**
     * Adds the given volume to the map if it
     * is not already present.
     * @param volume The volume to include in the volume map.
     */
    public void add(NIVolumeID volume)
    {
        int volIndex = Collections.binarySearch(volumeList, volume);

        if (volIndex < 0)
        {
            // Volume was not found, so it wasn't already in list.
            int insertionPoint = Math.abs(volIndex + 1);

            // For an absent volume, binarySearch returns minus the insertion point minus one. For
            // example, -3 gives index 2, and inserting there keeps the list sorted.
            volumeList.add(insertionPoint,  volume);
        }
    }

    /**
     * Removes the given volume from the volume map if it is present.
     * @param volume The volume to remove from the volume map.
     */
    public void remove(NIVolumeID volume)
    {
        int volIndex = Collections.binarySearch(volumeList,  volume);

        if (volIndex >= 0)
        {
            volumeList.remove(volIndex);
        }
    }

    /**
     * tests to see if the volume map contains the given volume
     */
    public boolean contains(NIVolumeID volume)
    {
        int volIndex = Collections.binarySearch(volumeList, volume);

        if  ( volIndex >= 0 )    return true;
        else                     return false;
    }

    /**
     * Method to get the size of the volume map
     */
    public int size()
    {
        return volumeList.size();
    }

    /**
     * Returns a sorted array with the volumes in this volume map.
     */
    public NIVolumeID[] toArray()
    {
        // A new array is built, so changes to it leave the map untouched.
        NIVolumeID[] array = new NIVolumeID[volumeList.size()];
        for (int i = 0; i < array.length; i++)
            array[i] = (NIVolumeID) volumeList.get(i);
        return array;
    }
}
