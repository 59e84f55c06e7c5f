package com.ibm.storage.mdm.pm.client;

/**
 * This interface defines the layer who's implementation assumed by the actual implementation class is responsible for retrieving
 * the physical configuration data from the storage device (or a local representation thereof).  
 * In order to use an instance of this interface in your prgram, follow the steps 
 * described below:
 *
 * 1) call the static getInstance method in ConfigDataProxy, specifying the UserID and Password for PerfMgr authentication
 *
 * 2) optionally retrieve all or some of the physical configuration data from the storage device.
 *
 */

public interface ConfigDataService
{
    /**
     * The only query here that takes no arrayGroupID and declares no AccessDeniedException.
     */
    public String[] getEssIdList()
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException;

    /**
     * Each per-device query below takes an arrayGroupID and may throw DeviceCfgDataException or
     * AccessDeniedException.
     */
    public com.ibm.storage.mdm.pm.config.EssSystem getEss( String arrayGroupID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    public com.ibm.storage.mdm.pm.config.EssDa[] getEssDas( String arrayGroupID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    public com.ibm.storage.mdm.pm.config.EssCluster[] getEssClusters( String arrayGroupID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    public com.ibm.storage.mdm.pm.config.EssRank[] getEssRanks( String arrayGroupID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    /**
     * Overload of getEssRanks with an added boolean filter.
     */
    public com.ibm.storage.mdm.pm.config.EssRank[] getEssRanks( String arrayGroupID, boolean freeOnly )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    public com.ibm.storage.mdm.pm.config.EssVolume[] getAllEssVolumes( String arrayGroupID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    /**
     * Overload of getAllEssVolumes with an added boolean argument.
     */
    public com.ibm.storage.mdm.pm.config.EssVolume[] getAllEssVolumes( String arrayGroupID, boolean includeDetails )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    public com.ibm.storage.mdm.pm.config.EssVolume[] getUnassignedEssVolumes( String arrayGroupID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    /**
     * Looks up volumes by an array of start IDs rather than a single volumeID.
     */
    public com.ibm.storage.mdm.pm.config.EssVolume[] getEssVolumes( String arrayGroupID, String[] startVolumeIDs )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    public com.ibm.storage.mdm.pm.config.EssVolume getEssVolume( String arrayGroupID, String volumeID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;
    public com.ibm.storage.mdm.pm.config.EssHostConn[] getEssHostConns( String arrayGroupID )
        throws com.ibm.storage.mdm.pm.data.DeviceCfgDataException, 
               com.ibm.storage.mdm.pm.data.AccessDeniedException;

    /**
     * Supplies the credential service used by the implementation. It declares no checked
     * exceptions.
     */
    public void setDevCredService( DevCredService devCredSvc );
}
