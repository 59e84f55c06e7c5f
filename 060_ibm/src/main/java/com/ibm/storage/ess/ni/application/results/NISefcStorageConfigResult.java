package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import java.util.List;

public interface NISefcStorageConfigResult extends NIConfigResult, NIResult
{
    /**
     * Returns the Session Extent Pool ID created
     *
     * @return NIExtentPoolID
     */
    public NIExtentPoolID getExtentPoolId();

    /**
     * Returns the rav id created
     *
     * @return NIAuxVolumeID
     */
    public NIAuxVolumeID getRavId();

    /**
     * Returns the list  of newly created VRAVs
     *
     * @return List of NIAuxVolumeID
     */
    public List getVravIds();
}
