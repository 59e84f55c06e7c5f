/*
 * Creates one fixed-block volume in a given LSS and extent pool through the ESSNI logical
 * configuration service. createVolume first asks findFirstAvailableVolumeNumber for the lowest
 * volume number not yet used in the LSS. It then builds the volume from that number, the caller's
 * capacity and space-efficiency setting, and fixed defaults, and submits it as a one-element
 * batch. Query failures and a full LSS surface as exceptions before anything is created.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.error.LSSFullException;
import com.ibm.hsg.sra.error.VolumeQueryFailedException;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.HashSet;
import java.util.List;

public class CreateVolumeCommand
{
    private static final String DEFAULT_VOLUME_NAME = "";

    private static final NIDataType DEFAULT_DATA_TYPE = NIDataTypeBlock512.Option;
    
    private static final NIVolumeType DEFAULT_VOLUME_TYPE = NIVolumeTypeFixedBlockBase.Option;

    private static final int DEFAULT_ALLOCATION = -1;
    
    /**
     * Returns the result for the single volume submitted: createVolumes receives a one-element
     * array, so index 0 belongs to that volume. Capacity is passed through unchanged, the
     * space-efficient option comes from spaceEfficientType, and data and volume type are always
     * the Block512 and fixed-block base options.
     */
    public NIConfigCreatedResult createVolume(EssniService essniService, NIExtentPoolID extentPoolId, long capacity, NILSSID lssid, SpaceEfficientType spaceEfficientType) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException, VolumeQueryFailedException, LSSFullException 
    {
    	NIServices niServices = essniService.getESSNIServices();
        NILogicalConfigurationService configurationService = niServices.getLogicalConfigurationService();

        int volumeNumber = findFirstAvailableVolumeNumber(configurationService, lssid);
        NIVolume volumeToBeCreated = NIResourceFactory.newVolume(
                lssid,
                volumeNumber,
                DEFAULT_VOLUME_NAME,
                extentPoolId,
                DEFAULT_DATA_TYPE,
                DEFAULT_VOLUME_TYPE,
                capacity,
                spaceEfficientType.getSpaceEfficientType(),
                DEFAULT_ALLOCATION
        );
        NIConfigCreatedResult[] results = configurationService.createVolumes(new NIVolume[] { volumeToBeCreated });
        return results[0];
    }

    /**
     * Picks the lowest free volume number in the range 0 to 255. For example, if the LSS already
     * holds volumes 0, 1 and 3, the scan returns 2; an LSS with no volumes returns 0.
     */
    private int findFirstAvailableVolumeNumber(NILogicalConfigurationService configurationService, NILSSID lssid) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException, VolumeQueryFailedException, LSSFullException
    {
        NIConfigQueryResult result = configurationService.getVolumes(lssid);
        // A failed query is reported with the service's result code, so an error cannot be
        // mistaken for an empty LSS that would yield number 0.
        if(!result.isSuccessful())
        {
            throw new VolumeQueryFailedException(result.getCode());
        }
        List resources = result.getResourceList();
        // With more than 255 entries every number from 0 to 255 is taken, so this check avoids
        // building the set and scanning it.
        if(resources.size() > 255)
        {
            // all 256 volume are used in the LSS, so the LSS is full
            throw new LSSFullException();
        }
        HashSet<Integer> allUsedVolumes = new HashSet<Integer>();
        for (Object obj : resources)
        {
            // Entries that are not volumes, or whose ID is not a volume ID, are skipped and do not
            // count as used numbers.
            if(!(obj instanceof NIVolume))
            {
                continue;
            }
            NIVolume volume = (NIVolume)obj;
            NIResourceID id = volume.getID();
            if(!(id instanceof NIVolumeID))
            {
                continue;
            }
            NIVolumeID volumeId = (NIVolumeID)id;
            allUsedVolumes.add(volumeId.getVolNumber());
        }
        for(int i = 0; i <= 255 ; i++)
        {
            if(!allUsedVolumes.contains(i))
            {
                return i;
            }
        }
        // all 256 volume are used in the LSS, so the LSS is full
        throw new LSSFullException();
    }
}
