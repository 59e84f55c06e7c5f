package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * Keeps volume IDs sorted and free of duplicates, so binarySearch can be used for lookup and
 * insertion. Every method that reads or changes the list is synchronized on this object, except
 * toString.
 */
public interface NIVolumeGroupVolumeList
{
    /**
     * Adds the volume to this list in sorted order if it is not already in the list.
     *
     * @return 1 if the call was made with a non-null volume, 3 if the volume is null.
     */
    public int add(NIVolumeID volume);

    /**
     * Removes the volume from this list.
     * If the volume does not exist in the list, this method simply returns, as this operation is
     * idempotent.
     * @return true - The call was made with a non-null NIVolumeID object.
     * false - The call was made with a null NIVolumeID object; nothing is removed.
     */
    public boolean remove(NIVolumeID volume);

    /**
     * Returns true if this collection contains a reference to the specified volume,
     * otherwise, false.
     * @return true: The volume is a member of this collection.
     * <br>false: The volume is not a member of this collection.
     */
    public boolean contains(NIVolumeID volume);

    /**
     * Returns the number of NIVolumeID objects held in this collection.
     * @return the number of NIVolumeID objects held in this collection.
     */
    public int size();

    /**
     * This method returns the volumes contained in this volume group as of this point in time.
     * Later changes made to this volume list will not be reflected in the list of volume
     * ids returned by this method.
     *
     * @return - A clone of the vector holding the volume ids.
     */
    public java.util.Vector getVolumesInVolumeGroup();
}
