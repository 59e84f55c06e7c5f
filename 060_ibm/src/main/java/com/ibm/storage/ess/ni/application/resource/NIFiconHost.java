/*
 * Describes a host with a user-given name and description, a volume group, a 64-bit WWNN and a
 * port mask, each with a getter and a setter.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIFiconHost extends NIHost
{
    public NIResourceID getID();

    public String getUserHostDescription();

    public String getUserHostName();

    public NIVolumeGroup getVolGroup();

    /**
     * The WWNN is carried as a primitive long, so it always has a value and is never absent.
     */
    public long getWwnn();

    public void setID(NIResourceID id);

    public void setUserHostDescription(String string);

    public void setUserHostName(String string);

    public void setVolGroup(NIVolumeGroup i);

    public void setWwnn(long wwnn);

    /**
     * The port mask is a separate NIPortMask object that is read and replaced as a whole.
     */
    public NIPortMask getPortMask();

    public void setPortMask(NIPortMask portMask);
}
