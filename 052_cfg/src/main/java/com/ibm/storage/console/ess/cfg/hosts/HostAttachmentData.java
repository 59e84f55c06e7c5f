/*
 * Holds the per-storage-image configuration gathered for one host attachment: a nickname list, a
 * list of volume group entries and a table of port location Vectors, all addressed by the same
 * storage image index. Each volume group entry is a Vector with the name at position 0 and the
 * NIVolumeGroupID at position 1. The properties table model is built lazily on the first
 * setHostPropsTableModel call and reused after that.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class HostAttachmentData implements Serializable
{

    /** per storage image: Vector holding the volume group name and its id */
    private ArrayList volumeGroups;

    /** storage image index to Vector of port locations */
    private Hashtable portLocations;

    /**
     * Null until setHostPropsTableModel runs; once built it is never replaced.
     */
    private HostPropsTableModel hostPropsTableModel;
    
    /**
     * Set once by the constructor and only read afterwards.
     */
    private String hostAttachment;

    /** storage Images nicknames*/
    private Vector storageImageNicknames;

    /**
     * Constructor
     * 
     * @param hostAttachmentId
     *            the host attachment
     */
    public HostAttachmentData(String hostAttachmentId)
    {
        hostAttachment = hostAttachmentId;
        storageImageNicknames = new Vector();
        volumeGroups = new ArrayList();
        portLocations = new Hashtable();
    }

    public String getHostAttachment()
    {
        return hostAttachment;
    }

    /**
     * Only the first call builds the model; later calls keep the existing one and ignore their
     * arguments.
     */
    public void setHostPropsTableModel(EssDomainManager essDomainManger, ConsoleResource consoleResource) throws ConsoleException
    {
        if(null == hostPropsTableModel)
        {
            hostPropsTableModel = new HostPropsTableModel(essDomainManger, true, null, consoleResource);
            hostPropsTableModel.setConsoleResource(consoleResource);
        }
    }

    public HostPropsTableModel getHostPropsTableModel()
    {
        return hostPropsTableModel;
    }

    public void setPortLocations(int storageImageIdx, Vector ports)
    {
        // Keys are boxed Integers, so lookups box the same index again; storing for an index that
        // already has ports replaces its Vector.
        portLocations.put(new Integer(storageImageIdx), ports);
    }

    public Vector getPortLocations(int storageImageIdx)
    {
        LogUtilities.log(this, "getPortLocations", "():" + storageImageIdx);
        return (Vector) portLocations.get(new Integer(storageImageIdx));
    }

    public int getPortLocationsCount(int storageImageIdx)
    {
        // Expects ports to have been stored for this index, because the looked-up Vector is used
        // directly.
        return ((Vector) portLocations.get(new Integer(storageImageIdx))).size();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    //  STORAGE IMAGE NICKNAMES

    public String getStorageImageNickname(int storageImageIdx)
    {
        return (String) storageImageNicknames.elementAt(storageImageIdx);
    }

    public void setStorageImageNicknames(Vector stImgs)
    {
        // Keeps the caller's Vector itself, so getStorageImagesCount reflects any later changes
        // the caller makes to it.
        storageImageNicknames = stImgs;
    }

    public Vector getStorageImageNicknames()
    {
        return storageImageNicknames;
    }

    public int getStorageImagesCount()
    {
        // The image count comes from the nickname list only, not from volumeGroups or
        // portLocations.
        return storageImageNicknames.size();
    }

    // the volume group name is held at index 0
    public String getVolumeGroup(int storageImageIdx)
    {
        Vector volGrpVector = (Vector) volumeGroups.get(storageImageIdx);
        // An empty entry means the image has no volume group, and null is returned.
        if(volGrpVector.size() > 0)
        {
            return (String) volGrpVector.get(0);
        }
        return null;
    }
    
    // the volume group id is held at index 1
    public NIVolumeGroupID getVolumeGroupID(int storageImageIdx)
    {
        Vector volGrpVector = (Vector) volumeGroups.get(storageImageIdx);
        if(volGrpVector.size() > 0)
        {
            // Position 1 holds the id, so a non-empty entry is expected to carry both the name and
            // the id.
            return (NIVolumeGroupID) volGrpVector.get(1);
        }
        return null;
    }
    
    public void setVolumeGroups(ArrayList vGroups)
    {
        volumeGroups = vGroups;
    }

    public ArrayList getVolumeGroups()
    {
        return volumeGroups;
    }

}
