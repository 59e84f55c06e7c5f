package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

/**
 * Keeps volume IDs sorted and free of duplicates, so binarySearch can be used for lookup and
 * insertion. Every method that reads or changes the list is synchronized on this object.
 */
public class NIVolumeGroupVolumeListImpl implements NIVolumeGroupVolumeList, Serializable {

    private static final long serialVersionUID = -7364126687826470222L;
    /**
     * A vector to hold the volume list, kept in sorted order.
     */
    protected Vector volumeList = null;
    

    /**
     * Create an empty <code>NIVolumeGroupVolumeListImpl</code>.
     */
    public NIVolumeGroupVolumeListImpl() {
        // Starts with room for 256 IDs and grows in steps of 256.
        this.volumeList = new Vector(256, 256);
    }

    /**
     * Create an empty <code>NIVolumeGroupVolumeListImpl</code> with the given initial capacity.
     * @param initialCapacity the initial capacity of this vector.
     */
    public NIVolumeGroupVolumeListImpl(int initialCapacity) {
        this.volumeList = new Vector(initialCapacity, 256);
    }

    /**
     * This constructor is used to create an NIVolumeGroupVolumeListImpl instance from a list of volume id objects.
     * @param volArray - An array of volume id objects.
     */
    public NIVolumeGroupVolumeListImpl(NIVolumeID[] volArray){
        // A null array throws NullPointerException here. An empty array gives an empty list.
        volumeList = new Vector(volArray.length, 256);
        // First, populate the vector from the array. Then sort the objects.
        for(int cnt = 0; cnt < volArray.length; cnt++){
            if(volArray[cnt] != null){
                volumeList.add(volArray[cnt]);
            } else {
                // A single null entry stops construction, so no list is built that holds a null.
                throw new NullPointerException("Null entry at array index " + cnt);
            }
        }
        // Sort the elements in the list using the comparable
        // methods of the volume id objects in the list.
        java.util.Collections.sort(volumeList);
        // Compare the object at each index with the object at the next index.
        // If the objects are equal, remove one of them, so that only one of
        // each set of duplicates remains.
        int index=0;
        // Compares neighbours after sorting. For example, [A, A, A, B] becomes [A, B]. On an empty
        // list size()-1 is -1, so the loop does not run.
        while(index < (volumeList.size()-1)){// '-1' because the index+1 comparison is needed.
           if(volumeList.get(index).equals(volumeList.get(index+1))){
               // The index stays put after a removal, so a run of any length shrinks to one entry.
               // This relies on equals agreeing with the IDs' compareTo.
               volumeList.remove(index);
           }else{
               index++;
           }
        }
    }

    /**
     * Adds the volume to this list in sorted order if it is not already in the list.
     *
     * @return 1 if the call was made with a non-null volume, 3 if the volume is null.
     */
    public synchronized int add(NIVolumeID volume) {
        // Still returns 1 when the volume is already present and nothing is inserted.
        int result = 1;
        if (volume != null) {
            int volIndexValue = Collections.binarySearch(this.volumeList, volume);
            if(volIndexValue < 0){
                // The volume couldn't be found.  Insert the new volume in the list in sorted order.
                volIndexValue = Math.abs(volIndexValue + 1);
                this.volumeList.add(volIndexValue, volume);
            }
        } else {
            result = 3;
        }
        return result;
    }

    /**
     * Removes the volume from this list.
     * If the volume does not exist in the list, this method simply returns, as this operation is
     * idempotent.
     * @return true - The call was made with a non-null NIVolumeID object.
     * false - The call was made with a null NIVolumeID object; nothing is removed.
     */
    public synchronized boolean remove(NIVolumeID volume) {
        boolean result = true;
        if(volume != null){
            int volIndexValue = Collections.binarySearch(this.volumeList, volume);
            if(volIndexValue >= 0){
                // The volume exists in the list.  Remove it from the list.
                this.volumeList.remove(volIndexValue);
            }
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Returns true if this collection contains a reference to the specified volume,
     * otherwise, false.
     * @return true: The volume is a member of this collection.
     * <br>false: The volume is not a member of this collection.
     */
    public synchronized boolean contains(NIVolumeID volume) {
        boolean result = false;
        if(volume != null){
            int volIndexValue = Collections.binarySearch(this.volumeList, volume);
            if(volIndexValue >= 0){
                // The volume is in the list.
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the number of NIVolumeID objects held in this collection.
     * @return the number of NIVolumeID objects held in this collection.
     */
    public synchronized int size(){
        return this.volumeList.size();
    }

    /**
     * This method returns the volumes contained in this volume group as of this point in time.
     * Later changes made to this volume list will not be reflected in the list of volume
     * ids returned by this method.
     *
     * @return - A clone of the vector holding the volume ids.
     */
    public synchronized java.util.Vector getVolumesInVolumeGroup(){
        // The Vector copy is shallow. Its elements are the same ID objects held by this list.
        return (Vector)this.volumeList.clone();
    }

    public synchronized String toString()
    {
        StringBuffer result = new StringBuffer("NIVolumeGroupVolumeListImpl: [");
        int numVols = this.size();
        // Lists of up to eight volumes are printed in full. Longer lists show only their count.
        if (numVols <= 8)
        {
            for (int i = 0; i < numVols; i++)
            {
                result.append(this.volumeList.elementAt(i));
                if ((i + 1) < numVols)
                {
                    result.append(", ");
                }
            }
        }
        else
        {
            result.append(numVols).append(" volumes in list");
        }
        result.append("]");
        return result.toString();
    }    

}
