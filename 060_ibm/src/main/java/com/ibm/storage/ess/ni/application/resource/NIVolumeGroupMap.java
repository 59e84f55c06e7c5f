/*
 * Editable volume list for a volume group, with add, remove, contains and size over volume IDs,
 * plus compressMap and two raw Vector views of the contents.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import java.util.Vector;

/**
 *  Implementation of NIVolumeGroupMap.
 */
public interface NIVolumeGroupMap extends NIVolumeGroupVolumeList
{
    public int add(NIVolumeID volume);

    public boolean remove(NIVolumeID volume);

    public boolean contains(NIVolumeID volume);

    public int size();

    public void compressMap();

    public Vector getMapContents();

    public Vector getVolumesInVolumeGroup();
}
