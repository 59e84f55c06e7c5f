/*
 * Handles CLI commands for aux volumes: it builds create requests from command parameters, turns
 * the selected IDs into service calls for list and delete, wraps resources for modify, and
 * supplies the values of each list column. After each successful list query with the long flag
 * set, queryTrackSummary builds one TrackSummary per repository aux volume. Each summary holds the
 * pool's assigned repository space and the summed GB size of the volumes in the same extent pool.
 * The two maps it fills are the state shared with the public getVolumeCapacity and
 * getAssignedCapacity column getters, which read them per listed resource.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBRepos;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeBlocks;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeZSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CliAuxVolumeHandler extends CliHandler {
    /**
     * Per-repository accumulator. The assigned space comes from the extent pool repository query,
     * and the volume IDs and GB sizes come from volumes found in the same extent pool.
     */
    class TrackSummary{
        private List volumeIDs=new ArrayList();
        private long assignedCapacity=0;
        /**
         * Kept as a double so fractional GB sizes add up without loss; getVolumeCapacity truncates
         * only the total, so 1.5 + 2.7 gives 4, not 3.
         */
        private double volumeCapacity=0;
        
        void addVolumeCapacity(double volume){
        	volumeCapacity+=volume;
        }
        long getVolumeCapacity(){
            return (long)volumeCapacity;
        }

        void addAssignedCapacity(long assigned){
            assignedCapacity+=assigned;
        }
        long getAssignedCapacity(){
            return assignedCapacity;
        }
        
        void addVolumeID(NIResourceID volumeID){
            volumeIDs.add(volumeID);
        }
        
        List getVolumeIDs(){
            return volumeIDs;
        }
    }
    /**
     * Both maps are rebuilt on every long list query and share the same TrackSummary objects, so
     * data added by extent pool shows up when looked up by aux volume ID.
     */
    private HashMap extpoolToTrackSummary;
    private HashMap auxVolToTrackSummary;

    public CliAuxVolumeHandler() {
        super("CliAuxVolumeHandler");
    }
	protected Object[] getResourceInfo() {
		return new Object[] { NIAuxVolume.class, NIAuxVolumeID.class, "auxvol_id", "auxvol_id" };
	}

	/**
	 * Each table pairs a raw value (numeric code or service option) with its CLI text, so the same
	 * table turns output values into names and CLI arguments into options.
	 */
	protected CliEnumInfo[] getEnumInfo(boolean expand) {
		Object[][] datamap = new Object[][] {
				{ new Integer(0),"normal" },
				{ new Integer(1),"pinned" },
				{ new Integer(2),"readonly" },
				{ new Integer(3),"inaccessible" },
				{ new Integer(5),"indeterminate_data_loss" },
				{ new Integer(6),"rank_failed" },
				{ new Integer(7),"rank_repairing" },
				{ new Integer(8),"rank_repaired" },
				{ new Integer(9),"global_inaccessible" },
				{ new Integer(10),"global_lost" },
				{ new Integer(4),"virtual_space_fault" },
				{ new Integer(11),"nvs_inaccessible" }, };
		CliEnumInfo datainfo = new CliEnumInfo("datastate", datamap, expand);

		Object[][] configmap = new Object[][] {
				{ new Integer(0),"normal" },
				{ new Integer(2),"configuring" },
				{ new Integer(3),"reconfiguring" },
				{ new Integer(4),"migrating" },
				{ new Integer(5),"deconfiguring" },
				{ new Integer(6),"config_error" },
				{ new Integer(1),"config_pending" },
				{ new Integer(7),"reconfig_error" },
				{ new Integer(8),"migration_error" },
				{ new Integer(16),"config_pending_error" },
				{ new Integer(12),"config_out_sync" },
				{ new Integer(56),"deconfig_error" }, };
		CliEnumInfo configinfo = new CliEnumInfo("configstate", configmap, expand);

		Object[][] typemap = new Object[][] {
				{ NIAuxVolumeTypeFBVR.Option,"fb_virtualrank" },
				{ NIAuxVolumeTypeFBRepos.Option,"fb_repository" },
				{ NIAuxVolumeTypeCKDVR.Option,"ckd_virtualrank" },
				{ NIAuxVolumeTypeCKDRepos.Option,"ckd_repository" }, };
		CliEnumInfo typeinfo = new CliEnumInfo("auxtype", typemap, expand);

		Object[][] sizemap = new Object[][] {
				{ NIVolumeSizeTypeDS.Option,"gib" },
				{ NIVolumeSizeTypeZSeries.Option,"cyls" },
				{ NIVolumeSizeTypeBlocks.Option,"blocks" }, };
		CliEnumInfo sizeinfo = new CliEnumInfo("captype", sizemap, expand);

		return new CliEnumInfo[] { datainfo, configinfo, typeinfo, sizeinfo };
	}

    /**
     * Builds one NIAuxVolume per target ID, each sharing the same name, extent pool, type and
     * capacity, and rejects capacity units that do not fit the aux type with error 360.
     */
    protected Object executeConstructor() throws CliException {
        NIAuxVolumeID[] auxVolumeIDs=idInfo.createAuxVolumeIDs(mm.getTargetNames(true),false);
        String name =(String)getMMParameterObject("name", String.class);
        NIExtentPoolID extentPoolID =(NIExtentPoolID)getMMParameterObject("extpool_id",NIExtentPoolID.class);
        NIAuxVolumeType auxType=(NIAuxVolumeType)getMMParameterObject("auxtype", NIAuxVolumeType.class);
        NIVolumeSizeType sizeType=(NIVolumeSizeType)getMMParameterObject("captype", NIVolumeSizeType.class);
        long cap=getMMParameterLong("cap");
        long capacity=cap;
        // Cylinders are accepted only for CKD types, and gib or blocks only for FB types; a cyls
        // or blocks value is passed on unchanged.
        if (sizeType.equals(NIVolumeSizeTypeZSeries.Option))
        {
            //cyls nur für CKD erlaubt
            if (auxType.equals(NIAuxVolumeTypeFBRepos.Option) || auxType.equals(NIAuxVolumeTypeFBVR.Option))
                throw new CliException(360, new Object[]{"-auxtype fb_repository|fb_virtualrank","-captype gib|blocks"});
        }
        else
        {
            //gib oder blocks erlaubt
            if (auxType.equals(NIAuxVolumeTypeCKDRepos.Option) || auxType.equals(NIAuxVolumeTypeCKDVR.Option))
                throw new CliException(360, new Object[]{"-auxtype ckd_repository|ckd_virtualrank","-captype cyls"});
            
            // Only gib needs converting, so an FB volume's capacity always reaches the service in
            // blocks.
            if (sizeType.equals(NIVolumeSizeTypeDS.Option))
                //In blocks umrechnen
                capacity=getConfigurationAdvisor().convertDoubleGBToBlocks(cap, true);
        }
        
        // Volume numbers come from the target IDs, so asking for three IDs yields a three-element
        // array for one createAuxVolumes call.
        Vector resources=new Vector();
        for (int i = 0; i < auxVolumeIDs.length; i++)
        {
            resources.add(NIResourceFactory.newAuxVolume(
                    auxVolumeIDs[i].getVolNumber(), name, extentPoolID, auxType, capacity));
        }                        

        return resources.toArray(new NIAuxVolume[resources.size()]);
    }

    protected ServiceClassMethodInfo createMethodInfoCreate(Object resource)
            throws CliException {
        return new ServiceClassMethodInfo(NIAuxVolume[].class, resource, lService,
                "createAuxVolumes");
    }
    /**
     * Chooses the call argument: the ESS ID when no resource IDs were given, which targets all aux
     * volumes, or else the IDs copied into a typed NIAuxVolumeID array.
     */
    protected ServiceClassMethodInfo createMethodInfo(Object ioObject, String method) throws CliException {
        Object resourceIDs=null;
        
        NIResourceID[] ids=idInfo.getResourceID();
        if (ids==null)
            resourceIDs=idInfo.getESSID();
        else
        {
            //AuxVolumeIDs erzeugen
            NIAuxVolumeID[] auxIds=new NIAuxVolumeID[ids.length];
            for (int i = 0; i < ids.length; i++)
            {
                auxIds[i]=(NIAuxVolumeID)ids[i];
            }
            resourceIDs=auxIds;
        }
        return new ServiceClassMethodInfo(resourceIDs,ioObject, method);
    }
    
    /**
     * Routes listing through this handler's own getAuxVolumes overloads, so track summaries are
     * built before columns are read.
     */
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        return createMethodInfo(this,"getAuxVolumes");
    }
    /**
     * Used when no IDs are given; a failed result is returned without building summaries.
     */
    public NIConfigQueryResult getAuxVolumes(NIESSID ess) throws NIServerException {
        NIConfigQueryResult result = lService.getAuxVolumes(ess);
        if (isSuccessful(result))
            queryTrackSummary(result);
        return result;
	}	    
    public NIConfigQueryResult getAuxVolumes(NIAuxVolumeID[] ids) throws NIServerException {
        NIConfigQueryResult result = lService.getAuxVolumes(ids);
        if (isSuccessful(result))
            queryTrackSummary(result);
        return result;
    }
    
    /**
     * The last five entries name public methods of this class that compute values not read
     * directly from NIAuxVolume, so those methods must keep their names and parameter types.
     */
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        return new Object[][] { { "name", "getUserName", null, String.class },
				{ "auxvol_id", "getID", null, NIAuxVolumeID.class },
				{ "datastate", "getDataState", null, CliEnumInfo.class },
				{ "configstate", "getConfigState", null, CliEnumInfo.class },
				{ "auxtype", "getAuxVolumeType", null, CliEnumInfo.class },
				{ "extpool_id", "getExtentPool", null, NIExtentPoolID.class },
				getLocalHandlerGet("captype", "getCapacityType", String.class),
				getLocalHandlerGet("usablecap", "getCapacityUsable", Long.TYPE),
				getLocalHandlerGet("allocatedcap", "getCapacityAllocated",Long.TYPE),
                getLocalHandlerGet("volumecap", "getVolumeCapacity",Long.class),
                getLocalHandlerGet("assignedcap", "getAssignedCapacity",Long.class)
        };
	}
    
    /**
     * Runs in three steps: map repository volumes, add assigned space per extent pool, then add up
     * volume sizes per extent pool. Service errors from step two are passed on to the caller.
     */
    private void queryTrackSummary(NIConfigQueryResult nicqr) throws NIUnavailableServerException, NIUnsupportedException,
        NIUnauthorizedServerException, NIServerException {
        // Without the long flag the maps are left as they were, since only the long output shows
        // these columns.
        if (!getMMFlag("long"))
            return;
        
        List resourceList=nicqr.getResourceList();
        if (resourceList==null || resourceList.size()==0)
            return;
        
        //Schritt 1
        //Für jedes RAV eine TrackSummary anlegen, erreichbar über AuxVolume und Extentpool.
        auxVolToTrackSummary=new HashMap();        
        // Only repository aux volumes (isRAV) get a summary, so virtual-rank aux volumes show no
        // volumecap or assignedcap.
        extpoolToTrackSummary=new HashMap();
        Iterator iterator=resourceList.iterator();
        while (iterator.hasNext())
        {
            NIAuxVolume niauxv=(NIAuxVolume)iterator.next();
            if (isRAV(niauxv))
            {
                TrackSummary trackSummary=new  TrackSummary();
                auxVolToTrackSummary.put(niauxv.getID(), trackSummary);
                extpoolToTrackSummary.put(niauxv.getExtentPool(),trackSummary);
            }
        }
        //Schritt 2
        //Assigned Spaces
        NIExtentPoolID[] extentPools=(NIExtentPoolID[])extpoolToTrackSummary.keySet().toArray(new NIExtentPoolID[extpoolToTrackSummary.size()]);
        // One query covers all pools that hold a repository volume; failed entries are skipped, so
        // that pool's assigned capacity stays 0.
        NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAllocResult=lService.queryExtentPoolRepositoryAlloc(extentPools);
        for (int i = 0; i < queryExtentPoolRepositoryAllocResult.length; i++)
        {
            if (queryExtentPoolRepositoryAllocResult[i].isSuccessful())
            {
                ((TrackSummary)extpoolToTrackSummary.get(queryExtentPoolRepositoryAllocResult[i].getExtentPoolID())).
                    addAssignedCapacity(queryExtentPoolRepositoryAllocResult[i].getAllocatedSpaceForExtentPoolRepository());
            }
        }
        //Schritt 3
        //Volumes mit deren Kapazity. Je einmal für FB und/oder CKD.
        boolean fbDone=false;
        // Volumes are scanned at most once per device type, using the ESS of the first repository
        // volume of that type, because one scan covers every extent pool of that type.
        boolean ckdDone=false;
        iterator=resourceList.iterator();
        while (iterator.hasNext())
        {
            NIAuxVolume niauxv=(NIAuxVolume)iterator.next();
            if (isRAV(niauxv)){
                //Die ESSID.
                NIESSID ess=niauxv.getID().getESS();
                // An FB volume found after fbDone is set falls through to isCKD, which is false
                // for it, so nothing happens.
                if (isFB(niauxv) && !fbDone){
                    getVolumeCapacity(ess,NIDeviceTypeFB.Option);
                    fbDone=true;
                }
                else if (isCKD(niauxv) && !ckdDone){
                    getVolumeCapacity(ess,NIDeviceTypeCKD.Option);
                    ckdDone=true;
                }
            }
        }
    }
    
    /**
     * Walks every LSS of the given device type and every volume in it, adding matching volumes to
     * the summary of their extent pool. Any LSS or volume query that throws or fails is skipped,
     * leaving partial totals rather than an error.
     */
    private void getVolumeCapacity(NIESSID ess,NIDeviceType deviceType) {
        //LSS suchen
        NIConfigQueryResult lssResult;
        try{
            lssResult=lService.getLogicalSubsystems(ess, deviceType);
        }
        catch(NIServerException
                e){
            return;
        }
        if (!lssResult.isSuccessful())
            return;
        Iterator iterator=lssResult.getResourceList().iterator();
        while (iterator.hasNext()){
            NILSS nilss=(NILSS)iterator.next();
            NILSSID lssID=(NILSSID)nilss.getID();
            //Volumes suchen.
            NIConfigQueryResult volumeResult;
            try {
                volumeResult=lService.getVolumes(lssID);
            }
            catch(NIServerException e) {
                continue;
            }
            if (!volumeResult.isSuccessful())
                continue;
            Iterator volumeIterator=volumeResult.getResourceList().iterator();
            while (volumeIterator.hasNext()){
                NIVolume part=(NIVolume)volumeIterator.next();
                // Only volumes with allocation method 1 and a config state other than 6 are
                // counted.
                if (part.getStorageAllocationMethod()==1 && part.getConfigState()!=6){
                    //Es ist ein Volume im Extentpool
                    TrackSummary trackSummary=(TrackSummary)extpoolToTrackSummary.get(part.getExtentPool());
                    // Volumes in pools without a repository aux volume have no summary and are
                    // ignored.
                    if (trackSummary!=null){
                        trackSummary.addVolumeID(part.getID());
                        try {
                        	// A size that cannot be converted is left out of the total, but its
                        	// volume ID has already been recorded.
                        	double size = getConfigurationAdvisor().getStorageInGB(part.getCapacity(),part.getDataType());
                        	trackSummary.addVolumeCapacity(size);
                        }
                        catch(NIParameterInvalidCAException e){
                        }
                    }
                }
            }            
        }
    }
    private boolean isCKD(NIAuxVolume auxVolume){
        NIAuxVolumeType typ=auxVolume.getAuxVolumeType();
        return typ.equals(NIAuxVolumeTypeCKDRepos.Option)|| typ.equals(NIAuxVolumeTypeCKDVR.Option);
    }
    /**
     * True only for the two repository types, FB and CKD.
     */
    private boolean isRAV(NIAuxVolume auxVolume){
        NIAuxVolumeType typ=auxVolume.getAuxVolumeType();
        return typ.equals(NIAuxVolumeTypeCKDRepos.Option)|| typ.equals(NIAuxVolumeTypeFBRepos.Option);
    }
    //Bevor diese Methoden aufgerufen werden, muss queryTrackSummary() gemacht werden!
    public Long getVolumeCapacity(NIAuxVolume auxVolume) {
        // Returns null both for aux volumes without a summary and for unknown IDs.
        TrackSummary trackSummary=(TrackSummary)auxVolToTrackSummary.get(auxVolume.getID());
        if (trackSummary!=null)
            return new Long(trackSummary.getVolumeCapacity());
        else
            return null;
    }
    
    public Long getAssignedCapacity(NIAuxVolume auxVolume) {
        TrackSummary trackSummary=(TrackSummary)auxVolToTrackSummary.get(auxVolume.getID());
        if (trackSummary!=null)
            return new Long(trackSummary.getAssignedCapacity());
        else
            return null;
    }
    
    /**
     * Gives the unit of usablecap and allocatedcap for the volume; an unknown type gives an empty
     * string.
     */
    public String getCapacityType(NIAuxVolume auxVolume) {
        NIAuxVolumeType auxVolumeType=auxVolume.getAuxVolumeType();
        if (auxVolumeType.equals(NIAuxVolumeTypeCKDRepos.Option) || 
                auxVolumeType.equals(NIAuxVolumeTypeCKDVR.Option))
            return "cyls";
        else if (auxVolumeType.equals(NIAuxVolumeTypeFBRepos.Option)  || 
                auxVolumeType.equals(NIAuxVolumeTypeFBVR.Option))
            return "gib";
        return "";
    }
    private boolean isFB(NIAuxVolume auxVolume) {
        NIAuxVolumeType auxVolumeType=auxVolume.getAuxVolumeType();
        if (auxVolumeType.equals(NIAuxVolumeTypeFBRepos.Option)  || 
                auxVolumeType.equals(NIAuxVolumeTypeFBVR.Option))
            return true;
        else
            return false;
    }
    
    /**
     * FB capacity arrives in blocks and is shown in GB; CKD values are returned unconverted,
     * matching the cyls unit from getCapacityType.
     */
    public long getCapacityUsable(NIAuxVolume auxVolume) {
        long cap=auxVolume.getCapacityUsable();
        if (isFB(auxVolume))
        {
            //In GB umrechnen.
            cap=getConfigurationAdvisor().convertBlocksToGB(cap,true);
        }
        return cap;
    }
    
    public long getCapacityAllocated(NIAuxVolume auxVolume) {
        long cap=auxVolume.getCapacityAllocated();
        if (isFB(auxVolume))
        {
            //In GB umrechnen.
            cap=getConfigurationAdvisor().convertBlocksToGB(cap,true);
        }
        return cap;
    }
    
    
    /**
     * Copies into a typed array because modifyAuxVolumes takes NIAuxVolume[] rather than Object[].
     */
    protected ServiceClassMethodInfo createMethodInfoModify(Object[] resources)
            throws CliException {
        NIAuxVolume[] auxVolumes=new NIAuxVolume[resources.length];
        for (int i = 0; i < resources.length; i++) {
            auxVolumes[i]=(NIAuxVolume)resources[i];
        }
        return new ServiceClassMethodInfo(NIAuxVolume[].class, auxVolumes, lService,
                "modifyAuxVolumes");
    }

    /**
     * Only the user name can be changed through modify.
     */
    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        return new Object[][] { { "name", "setUserName",
                new Class[] { String.class }, null }
                };
    }
    
    /**
     * Uses the same ID-or-ESS choice as listing, so calling delete without IDs passes the ESS ID.
     */
    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        return createMethodInfo(lService,"deleteAuxVolumes");
    }   	
}
