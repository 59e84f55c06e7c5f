/*
 * Pairs one volume ID, fixed at construction and returned by getID as the resource ID, with a
 * caller-supplied vector that can be replaced at any time.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Vector;

public class NIVolumeHARDDataImpl extends NIResourceImpl implements NIVolumeHARDData
{
    private static final long serialVersionUID = 1L;
    private NIVolumeID volID;
    /**
     * Null until setHARDList is called, so getHARDList may return null; the stored vector is the
     * caller's own reference.
     */
    private Vector data;
    
    public NIVolumeHARDDataImpl(NIVolumeID volume)
    {
        this.volID = volume;        
    }

    public Vector getHARDList()
    {
        return data;
    }

    public void setHARDList(Vector data)
    {
        this.data = data;
    }

    public NIResourceID getID()
    {
        return this.volID;
    }

}
