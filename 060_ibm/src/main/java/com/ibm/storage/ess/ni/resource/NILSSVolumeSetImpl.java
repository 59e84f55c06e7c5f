/*
 * Keeps one LSS's volumes in two maps: a serialized map from volume ID to volume, and a transient
 * map from volume object to its integer index. addVolume feeds both maps, while lookup, removal
 * and base filtering use only the ID map. After deserialization the transient index comes back
 * null, so methods that touch it recreate it empty first.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NILSSVolumeSetImpl extends NIResourceImpl 
{
	private static final long serialVersionUID = 1L;
	
	private Map volumes;
	/**
	 * Keyed by the volume object itself, so lookups rely on NIVolumeImpl equality; indexes
	 * recorded before serialization are lost.
	 */
	private transient Map volumeIndex;

	public NILSSVolumeSetImpl()
	{
		volumes = new HashMap(256);
		if (volumeIndex == null) {
			volumeIndex = new HashMap(256); 
		}
	}
	
	public void addVolume( NIVolumeImpl volume, int volumeIndex, boolean persistAlways )
	{
		if (this.volumeIndex == null) {
			this.volumeIndex = new HashMap(256);
		}
		
        /* 
    	 * 	Only volumes added with persistAlways are kept in the persisted volume map,
    	 *  and only the first instance per volume ID is kept; later ones are ignored.
    	 *  The association between volume and index is always recorded.
    	 */

        NIVolumeID volumeID = (NIVolumeID) volume.getID();
        if (persistAlways)
        {
        	if (volumes.containsKey(volumeID) == false)
        		volumes.put(volumeID, volume);        	
        }

    	this.volumeIndex.put(volume, new Integer(volumeIndex));         
	}
	
	public void removeVolume( NIVolumeImpl volume ) 
	{
		// Only the ID map is changed; the volume's index entry stays, so getNewVolumesIterator
		// still returns it.
		volumes.remove((NIVolumeID)volume.getID());
	}
	
	public boolean containsVolume( NIVolumeID volumeID ) 
	{
		return volumes.containsKey( volumeID );
	}
	
	public Collection getVolumes() 
	{
		// The returned collection is a live view of the map, so later adds and removals show
		// through it.
		return volumes.values();
	}
	
	public Iterator getNewVolumesIterator() 
	{
		if (volumeIndex == null) {
			volumeIndex = new HashMap(); 
		}

		return volumeIndex.keySet().iterator();
	}
	
	public int getVolumeIndex (NIVolume volume)
	{
		// A volume with no recorded index makes get return null, and the unboxing then throws
		// NullPointerException.
		return ((Integer)volumeIndex.get(volume)).intValue();
	}
	
	public boolean isEmpty() 
	{
		return volumes.isEmpty();
	}

	public NIVolumeImpl getVolume( NIVolumeID volumeID ) 
	{
		return (NIVolumeImpl)volumes.get( volumeID );
	}
	
	public Collection getVolumesByBase(int baseVolumeNum)
    {
        List results = new ArrayList();

        Iterator iter = volumes.keySet().iterator();

        while(iter.hasNext())
        {
            NIVolumeID volumeID = (NIVolumeID)iter.next();

            // A linear scan: with a base number of 5, every volume whose ID reports base 5 is
            // collected, in HashMap order.
            if(volumeID.getBaseVolumeNum() == baseVolumeNum)
            {
                results.add(volumes.get(volumeID));
            }
        }
        return results;
    }
    public void replaceVolume(NIVolume volume)
    {
        NIVolumeID volumeID = (NIVolumeID)volume.getID();
        // Unlike addVolume, this overwrites any existing entry for the ID and leaves the index map
        // untouched.
        volumes.put(volumeID, volume);
    }
}
