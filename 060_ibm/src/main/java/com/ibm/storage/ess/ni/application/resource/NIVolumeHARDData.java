/*
 * Resource holding a HARD list as a Vector that can be read and replaced.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.util.Vector;

public interface NIVolumeHARDData extends NIResource
{
    public Vector getHARDList();

    public void setHARDList(Vector data);
}
