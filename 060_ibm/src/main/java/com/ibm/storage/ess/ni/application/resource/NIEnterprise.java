/*
 * Describes an enterprise resource: its identifier, the user name and user ID it belongs to, and
 * the storage plex IDs it holds. It also carries a private flag, a changes-pending flag, string
 * creation and modification dates and versions, and a description. The whole record can be
 * rendered through toXml.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

public interface NIEnterprise extends NIResource
{
    public NIResourceID getID();

    public void setID(NIResourceID id);

    public String getUserName();

    public void setUserName(String strUserName);

    public String getUserID();

    /**
     * Returns the whole set of storage plex IDs at once; setStoragePlexes replaces the set and the
     * two methods below change one entry at a time.
     */
    public NIStoragePlexID[] getStoragePlexes();

    public void setStoragePlexes(NIStoragePlexID[] plexes);

    public void addStoragePlex(NIStoragePlexID plexID);

    public void removeStoragePlex(NIStoragePlexID plexID);

    public boolean isPrivate();

    public void setPrivate(boolean zPrivate);

    /**
     * Reads the flag written by setChangesPending; the interface itself does not set it.
     */
    public boolean areChangesPending();

    public void setChangesPending(boolean changesPending);

    public void setUserID(String userID);

    public String getDateCreated();

    public String getDateLastModified();

    public String getOlcVersion();

    public String getVersionCreated();

    public String getDescription();

    public String getVersionLastModified();

    public void setDateCreated(String strDateCreated);

    public void setDescription(String strDescription);

    public void setDateLastModified(String strDateLastModified);

    public void setOlcVersion(String strOlcVersion);

    public void setVersionCreated(String strVersionCreated);

    public void setVersionLastModified(String strVersionLastModified);

    /**
     * Produces a String rendering of the enterprise.
     */
    public String toXml();
}
