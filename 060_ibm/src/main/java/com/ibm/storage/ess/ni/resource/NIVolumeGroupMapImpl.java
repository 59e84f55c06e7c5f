/*
 * Keeps up to 256 volume ids in the inherited volumeList, a vector of slots in which null marks a
 * free slot; both constructors leave it at 256 entries, and compressMap restores that length.
 * Volumes are unique: add fills the lowest free slot, and remove nulls a slot without shifting the
 * others, so a volume keeps its position until compressMap moves the remaining volumes to the
 * front. size counts the filled slots, not the vector length. All methods that touch the slots are
 * synchronized on the instance.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Vector;

/**
 *  Implementation of NIVolumeGroupMap.
 *
 */

public class NIVolumeGroupMapImpl extends NIVolumeGroupVolumeListImpl implements
		NIVolumeGroupMap {

	/**
	 * Default serialversionuid
	 */
	private static final long serialVersionUID = 6950264445164264752L;

	/**
	 * Default constructor
	 */
	public NIVolumeGroupMapImpl(){
		super(256);
		for (int i=0; i<256; i++)
			volumeList.add(null);
	}
	
	/**
	 * Constructor
	 */
	public NIVolumeGroupMapImpl(NIVolumeID[] vols) throws NIParameterInvalidServerException {
		super(256);		
		// Build up volume list
		if(vols.length<=256){
			for (int i=0; i<vols.length; i++){
				// Nulls are not checked for duplicates, so several null entries are allowed and
				// still take up their positions as free slots; {A, null, A} throws on the third
				// element.
				if (vols[i] != null)
					if (volumeList.indexOf(vols[i]) != -1)
						throw new NIParameterInvalidServerException(
								2,
								vols,
								"Duplicate volume supplied: "+vols[i]);
				volumeList.add(vols[i]);
			}
			// Pads to 256 slots, so 10 supplied volumes get 246 trailing nulls.
			int volsToMax = 256-vols.length;
			for (int i=0; i<volsToMax; i++)
				volumeList.add(null);
		}
		else
			throw new NIParameterInvalidServerException(
					2,
					vols,
					"Number of volumes supplied, "+vols.length+", is greater than max allowed");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap#add(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public synchronized int add(NIVolumeID volume) {
		// Returns 1 on success, and also when the volume is already present, in which case nothing
		// changes; returns 2 when all 256 slots are filled and 3 for a null volume.
		int result = 1;
		if (size() < 256)
		{
			if(volume != null)
			{
				if (volumeList.indexOf(volume) == -1)
				{
					// With the vector at 256 entries and fewer than 256 filled, indexOf(null)
					// finds the lowest free slot.
					int index = volumeList.indexOf(null);
					volumeList.setElementAt(volume, index);
				}
			}
			else
				result = 3;
		}
		else
			result = 2;
		    
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap#remove(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public synchronized boolean remove(NIVolumeID volume) {
		// Removing a volume that is not present still returns true; only a null argument returns
		// false.
		boolean result = true;
		if(volume != null)
		{
			int index = volumeList.indexOf(volume);
			if (index >= 0)
				volumeList.setElementAt(null, index);
		}
		else
			result = false;
		    
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap#contains(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	public synchronized boolean contains(NIVolumeID volume)
	{
		boolean result = false;
		if(volume != null)
			result = volumeList.contains(volume);
		    
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap#size()
	 */
	public synchronized int size() {
		int result = 0;
		for (int i = 0; i < volumeList.size(); i++)
			if (volumeList.get(i) != null)
				result++;
				
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap#compressMap()
	 */
	public synchronized void compressMap() {
		// Walks backwards so that each removal cannot shift an index still to be visited; for
		// example, [A, null, B, null...] becomes [A, B] before padding.
		for(int i = volumeList.size()-1; i >= 0; i--)
		{
			if(volumeList.get(i) == null)
				volumeList.remove(i);
		}
		
		// pad the map to 256 entries
		int volsToMax = 256-volumeList.size();
		for (int i=0; i<volsToMax; i++)
			volumeList.add(null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap#getMapContents()
	 */
	public synchronized Vector getMapContents() {
		// A shallow copy: a new vector holding the same id objects and null slots, so changing it
		// does not alter the map.
		return (Vector)volumeList.clone();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap#getVolumesInVolumeGroup()
	 */
	public synchronized Vector getVolumesInVolumeGroup() {
		// Only filled slots are returned, in slot order, so the result has size() elements.
		Vector result = new Vector(size());
		for(int i=0; i < volumeList.size(); i++)
		{
			Object currElement = volumeList.get(i);
			if(currElement != null)
				result.add(currElement);
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("NIVolumeGroupMapImpl: [");
		result.append(super.toString());
		result.append("]");
		return result.toString();
	}

}
