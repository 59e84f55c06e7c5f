/*
 * Result listing the volume IDs on one mArray as a raw List. combine takes several results as
 * Objects and returns one Object built from them.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import java.util.List;

public interface NIQueryMArrayVolumesResult extends NIResult
{
    public NIMArrayID getMArrayID();

    public List getVolumeIDs();

    public Object combine(Object[] objects);
}
