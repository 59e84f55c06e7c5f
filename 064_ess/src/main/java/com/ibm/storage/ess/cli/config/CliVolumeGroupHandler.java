/*
 * Runs the CLI volume-group commands (create, list, show, modify and delete) against the storage
 * service held in lService. Create is a two-step path: executeConstructor builds the group locally
 * and fills its volume list, then createVolumeGroup creates the group on the service and, if any
 * volumes were given, reads the group back and modifies it with the saved list. For this to work,
 * executeConstructor must run before createVolumeGroup, because it sets newVolumeGroupName and
 * newVolumeList, which both createVolumeGroup and createResultText read. Listing stores an
 * optional volume filter in filterVolumeID and applies it to each query result; the lunmap and
 * etccmap flags replace the default output with one row per LUN.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupLunIdAndVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSI;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupSCSIMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupSafeRemoveVolumes;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeCopyServices;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class CliVolumeGroupHandler extends CliHandler
{	
	//constants
	private static final int MAX_LUNID_SCSIMAP = 255;
	/**
	 * Lowest LUN ID accepted, and the starting LUN for SCSI map groups when no -lun value is
	 * given.
	 */
	private static final int MIN_LUNID = 0;
	
	/**
	 *  create-volgrp specific data
	 */
	private String newVolumeGroupName;
	/**
	 * Set by executeConstructor and read by createVolumeGroup once the group exists on the
	 * service.
	 */
	private NIVolumeGroupVolumeList newVolumeList;

    /**
     * Holds the VolumeID parameter passed into the list command.
     */
    private NIVolumeID filterVolumeID;

	public CliVolumeGroupHandler()
	{
		super("CliVolumeGroupHandler");
	}
	
	/**
	 * Builds the service call for commands that act either on the whole ESS or on named groups.
	 * With no resource IDs, the ESS ID is passed; otherwise each ID is cast to NIVolumeGroupID, so
	 * a non-group ID would fail the cast.
	 */
	protected ServiceClassMethodInfo createMethodInfo(Object targetObject, String methodName) {
		Object methodParam = null;
		NIResourceID[] allResIDs = idInfo.getResourceIDs();
		if (allResIDs == null)
			methodParam = idInfo.getESSID();
		else              
		{
			NIVolumeGroupID[] resIDList = new NIVolumeGroupID[allResIDs.length];
			for (int i = 0; i < allResIDs.length; i++)
			{
                resIDList[i] = (NIVolumeGroupID) allResIDs[i];
			}
			methodParam = resIDList;
		}
		return new ServiceClassMethodInfo(methodParam, targetObject, methodName);
	}
	
	/**
	 * Describes the handled resource: its class, its ID class, and the parameter names used for
	 * the group ID and for the name given at creation.
	 */
	protected Object[] getResourceInfo()
	{
        return new Object[]
        { 
                NIVolumeGroup.class,
                NIVolumeGroupID.class,
                "volgrp_id",  
                "create_volgrp_name" };
	}
	
	/**
	 * Builds the text/value tables for enumerated parameters. "type" covers all nine group types,
	 * "type_create" restricts creation to five of them, and "etcc_status" maps integer status
	 * codes to text. Its -1 entry ("unknown") is reused for empty LUN slots in the etccmap
	 * listing.
	 */
	protected CliEnumInfo[] getEnumInfo(boolean setValueOption)
	{		
		// type
		Object[][] itemInfo =
		{
				{NIVolumeGroupTypeCopyServices.Option, 		"essnetcs"},
				{NIVolumeGroupTypeFiconEsconAll.Option,		"ficonall"},
				{NIVolumeGroupTypeFiconEsconMask.Option,	"ficonesconmask"},
				{NIVolumeGroupTypeSCSI520All.Option,		"scsi520all"},
				{NIVolumeGroupTypeSCSI520Map256.Option,		"scsi520map256"},
				{NIVolumeGroupTypeSCSI520Mask.Option,		"scsi520mask"},
				{NIVolumeGroupTypeSCSIAll.Option,			"scsiall"},
				{NIVolumeGroupTypeSCSIMap256.Option,		"scsimap256"},
				{NIVolumeGroupTypeSCSIMask.Option,			"scsimask"}
		};
		CliEnumInfo typeEnumInfo = new CliEnumInfo("type", itemInfo, setValueOption);
		
		// type_create
		Object[][] itemCreateInfo =
		{
				{NIVolumeGroupTypeCopyServices.Option, 		"essnetcs"},
				{NIVolumeGroupTypeFiconEsconMask.Option,	"ficonesconmask"},
				{NIVolumeGroupTypeSCSI520Mask.Option,		"scsi520mask"},
				{NIVolumeGroupTypeSCSIMap256.Option,		"scsimap256"},
				{NIVolumeGroupTypeSCSIMask.Option,			"scsimask"}			
		};
		CliEnumInfo typeCreateEnumInfo = new CliEnumInfo("type_create", itemCreateInfo, setValueOption);

		// etccstatus
		Object[][] etccStatusInfo =
		{
				{new Integer(1),		"disabled"},
				{new Integer(2),		"managed"},
				{new Integer(3),		"unmanaged"},
				{new Integer(4),		"unmonitored"},
				{new Integer(0),		"unsupported"},
				{new Integer(-1),		"unknown"}				
		};
		CliEnumInfo etccStatusInfoEnumInfo = new CliEnumInfo("etcc_status", etccStatusInfo, setValueOption);
		
		return new CliEnumInfo[] {typeEnumInfo, typeCreateEnumInfo, etccStatusInfoEnumInfo};
	}
	
    /**
     * After a create, the result text is the name the user supplied rather than the service's
     * default text.
     */
    protected String createResultText(NIConfigResult result) throws CliException
    {
        if (mm.getName().equals("executeCreate"))
        {
            return newVolumeGroupName;
        }

        return super.createResultText(result);
    }

    /**
     * Adds the volumes in the given order and stops with a CliException at the first status other
     * than 1; volumes added before the failure stay in volList. For SCSI map groups with -lun, LUN
     * IDs are consecutive from the given start, e.g. -lun 0A with three volumes assigns 0x0A, 0x0B
     * and 0x0C.
     */
    private void setVolumeList(NIVolumeGroupVolumeList volList, NIVolumeID[] volIDs) throws CliException
    {
        //check if there is an LUN ID parameter specified by user
        //only applicable when the -lun parameter is specified
        boolean isMap = volList instanceof NIVolumeGroupSCSIMap;
        // Returns -1 when -lun is absent, and throws for non-map groups if -lun is present.
        int lunID = getLunID(isMap);
        
        int numVol = volIDs.length;
        // Only map groups can reach this state; for other types a missing -lun also gives -1, but
        // the LUN value is never used when adding.
        boolean noLunID = isMap && lunID < MIN_LUNID;
        //for volume group map the -lun parameter is supposed to be always on:
        if(noLunID) lunID = MIN_LUNID;
        int i;
        int status;
        for(i = 0; i < numVol; i++) {
            if(!isMap) {
                status = volList.add(volIDs[i]);
            } else {
                // Without -lun the list picks the LUN itself; lunID keeps counting from MIN_LUNID
                // only so that error text has a value to show.
                if(noLunID) {
                    status = volList.add(volIDs[i]);
                } else {
                    //lun ID is on:
                    status = ((NIVolumeGroupSCSIMap)volList).add(volIDs[i], lunID);
                }
            }
            
            // Status 1 means the volume was added; any other code is turned into a specific error
            // below.
            if(status == 1) {
                lunID++;
                continue;
            }
            String volText = CliHandlerCommon.getResourceIDText(volIDs[i], false);
            // The LUN is shown as two hex digits, e.g. 10 becomes "0A".
            String lunText = CliHandlerCommon.toHexText(lunID, 2);
            switch(status) {
            //volume already in group
            case 2:
                throw new CliException(803, volText);
            //LUN ID occupied
            case 4:
                throw new CliException(801, new Object[] {volText, lunText});
            //group address is not right
            case 5:
                throw new CliException(802, new Object[] {volText, lunText});
            //volumegroup size is at maximum
            case 6:
                throw new CliException(804, volText);
            //all other errors
            default:
                // Unlisted status codes are reported with the raw status number.
                throw new CliException(800, new Object[] {volText, new Integer(status)});
            }
        }
    }

    private NIVolumeID[] getVolumeIDList() throws CliException
    {
    	// The -volumes value is split into separate ID texts and converted to volume IDs by
    	// idInfo.
    	String volID = getMMParameter("volumes");
    	String[] resourceIDText = CliHandlerCommon.parseString(volID, ", ");
        return idInfo.createVolumeIDs(resourceIDText, true);        
    }

    /**
     * Compares IDs by their text form and throws error 323, naming the -volumes option and the
     * repeated ID, at the first duplicate. An empty array passes.
     */
    private void checkDuplicatedResouceIDs(NIVolumeID[] ids) throws CliException
    {
    	Set resourceIDTexts = new HashSet();
    	for (int i = 0; i < ids.length; i++)
    	{
    		String resourceIDText = CliHandlerCommon.getResourceIDText(ids[i], false);
    		if (resourceIDTexts.contains(resourceIDText))
    		{
    			throw new CliException(323, new Object[] {getMMParameterCLIName("volumes"), resourceIDText});
    		}
    		else
    		{
    			resourceIDTexts.add(resourceIDText);
    		}
    	}
    }
    
    private int getLunID(boolean isMap) throws CliException
    {
        String lunID = getMMParameter("lunID");
        // An empty parameter means -lun was not given; this is reported as -1, which is below
        // MIN_LUNID.
        if (lunID.length() == 0)
        	return -1;
        if (!isMap)
        	throw new CliException(346, getMMParameterCLIName("lunID"));
        
        // The value is read as hexadecimal, so "1F" gives 31.
        return CliHandlerCommon.parseInt(lunID, 16);
    }
    
	/**
	 * The create call targets this handler's createVolumeGroup instead of the service directly, so
	 * volumes can be attached after the group is created.
	 */
	protected ServiceClassMethodInfo createMethodInfoCreate(Object params) throws CliException
	{
		NIVolumeGroup volumeGroup = (NIVolumeGroup) params;
		return new ServiceClassMethodInfo(NIVolumeGroup.class ,volumeGroup, this, "createVolumeGroup");
	}
	
	/**
	 * Builds the group to be created without contacting the service for the group itself. A
	 * -hosttype value takes precedence over -type, and an unrecognised host type fails with error
	 * 341.
	 */
	protected Object executeConstructor() throws CliException
	{
        NIESSID essid = idInfo.getESSID();
        newVolumeGroupName = getMMParameter("volgrp_name");
        NIVolumeGroupType volumeGroupType = null;
        
        String hostType = getMMParameter("hosttype");
        String hostTypeFullCLIName = getMMParameterCLIName("hosttype");
        if (hostType != null&&hostType.length() > 0)
        {
        	volumeGroupType = getVolumeGroupType(hostType);
        	if(volumeGroupType == null) {
        		throw new CliException(341, new Object[] {hostTypeFullCLIName, hostType});
        	}
        } else {
        	volumeGroupType = (NIVolumeGroupType) getMMParameterObject("type_create", NIVolumeGroupType.class);
        }
        
        NIVolumeGroup volumeGroup = NIResourceFactory.newVolumeGroup(essid, newVolumeGroupName, volumeGroupType);
        // Kept in a field so createVolumeGroup can apply the list once the service has assigned
        // the group ID.
        newVolumeList = volumeGroup.getVolumeGroupList();
        NIVolumeID[] volIDs = getVolumeIDList();
        // Duplicates are rejected before any volume is added, so a repeated ID never reaches the
        // list's own status 2 check.
        checkDuplicatedResouceIDs(volIDs);
        setVolumeList(newVolumeList, volIDs);
		return volumeGroup;
	}
	
	/**
	 * Finds the group type for a host type name. It collects the host types compatible with
	 * scsiall and scsi520all, matches the name case-insensitively, and asks the advisor for that
	 * host's group type. Advisor failures are only logged; null means no usable match.
	 */
	private NIVolumeGroupType getVolumeGroupType(String hostType)
	{
		NIConfigurationAdvisor nica = getConfigurationAdvisor();
		List niHostTypeList = null;
		try
		{
			niHostTypeList = nica.getCompatibleHostTypes(NIVolumeGroupTypeSCSIAll.Option);
			niHostTypeList.addAll(nica.getCompatibleHostTypes(NIVolumeGroupTypeSCSI520All.Option));
		}
		catch(NIParameterInvalidCAException pe)
		{
			// If either compatibility query fails, niHostTypeList may still be null and no host
			// type can match.
			m_logger.debug("Failed to construct a list of niHostType.", pe);
		}
		
		if (niHostTypeList != null)
		{
			Iterator iterator = niHostTypeList.iterator();
			while(iterator.hasNext())
			{
				NIHostType niHostType = (NIHostType)iterator.next();
				if (hostType.compareToIgnoreCase(niHostType.getHostType()) == 0)
				{
					try
					{
						return nica.getVolumeGroupType(niHostType);
					}
					catch(NIParameterInvalidCAException pe)
					{
						// A failed lookup for one matching host type does not end the search;
						// later entries are still tried.
						m_logger.debug("Cannot get niVolumeGroupType from niHostType: " + niHostType.getHostType(), pe);
					}
				}
			}
		}
		return null;
	}
	
	/**
	 *  @ut.actions create-volgrp
	 */
	public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup volumeGroup) throws CliException, NIServerException 
	{
		// On failure the service result is returned as is, with no output and no completion
		// message.
		NIConfigCreatedResult result = lService.createVolumeGroup(volumeGroup);
		
		if (!result.isSuccessful())
		{
			return result;
        }
        else
        {
			outputResult(result);

            //check if this volume group has volume, if so, add result infos:
            if (newVolumeList.size() != 0)
            {
                NIVolumeGroupID volumeGroupID = (NIVolumeGroupID) result.getResourceID();
                NIVolumeGroupID[] resourceIDs = { volumeGroupID };
                NIConfigQueryResult queryResult = lService.getVolumeGroups(resourceIDs);
                outputResultOnError(queryResult);

                List volumeGroupList = queryResult.getResourceList();
                // Exactly one group must come back for the single ID just created; anything else
                // is an error.
                if (volumeGroupList.size() != 1)
                    throw new CliException(0, resourceIDs);

                NIVolumeGroup queryVolumeGroup = (NIVolumeGroup) volumeGroupList.get(0);
                // Replaces the queried group's list with the one built from -volumes before
                // sending the modify.
                queryVolumeGroup.setVolumeGroupList(newVolumeList);
                NIConfigResult modifyResult = lService.modifyVolumeGroup(queryVolumeGroup);
                outputResultOnError(modifyResult);
            }
            // Marks completion only on the success path, after the optional volume modify.
            this.setCompletionMessageDone();

        }
		return result;
	}

    /**
     * Orders entries by ascending LUN ID so the map listing can walk LUNs in order.
     */
    class VolumeGroupLunIdAndVolumeComparator implements Comparator
    {
        /**
         * implements the compare() method of the Comparator interface.
         */
        public int compare(Object v1, Object v2)
        {
            NIVolumeGroupLunIdAndVolume vv1 = (NIVolumeGroupLunIdAndVolume) v1;
            NIVolumeGroupLunIdAndVolume vv2 = (NIVolumeGroupLunIdAndVolume) v2;
            
            return vv1.getLunID() - vv2.getLunID();
        }
    }

	//Supports listing the LUN map and the ETCC status map of a volume group.
	protected MetaInstance[] createMetaInstance(MetaClass mc, List resourceList) throws MetaProcessException, CliException
	{   
		// With -lunmap or -etccmap, only the first resource is listed: row 0 shows the group, and
		// each later row shows one LUN. A null or empty resource list gives null, and a group with
		// no volumes falls back to the default listing.
		if(getMMFlag("lunmap") || getMMFlag("etccmap"))
		{
			if ((resourceList == null)||(resourceList.size() == 0))
                return null;
			
			NIVolumeGroup volumeGroup = (NIVolumeGroup) resourceList.get(0);
			NIVolumeGroupVolumeList volumeGroupList = volumeGroup.getVolumeGroupList();
			if(volumeGroupList == null || volumeGroupList.size() == 0)
				return super.createMetaInstance(mc, resourceList);
			
			boolean bListETCC = getMMFlag("etccmap");			
			
			//Only support listing etccmap for SCSI hosts.
			if(!(volumeGroupList instanceof NIVolumeGroupSCSI))
			{
				// The error names whichever of the two flags was used.
				String option = bListETCC ? "etccmap" : "lunmap";
                throw new CliException(346, getMMParameterCLIName(option));
			}
			
			NIQueryVolumeTritonStatusResult result[] = null;
			if (bListETCC)
			{
				try 
				{
					// ETCC status is queried once for the whole group; result[0] is then read per
					// volume below.
					result = lService.queryVolumesWithTritonStatus(new NIVolumeGroupID[] {(NIVolumeGroupID)volumeGroup.getID()});
				}
				catch ( NIServerException ne )
				{
					throw new CliException(ne, 200, volumeGroup.getID());
				}
				// Stops with the service's error before any rows are built if the status query
				// failed.
				checkNIResult(result[0], new Object[0]);
			}
			
			//group addresses are 1 bytes for map and 4 bytes for mask.
			boolean isMap = volumeGroupList instanceof NIVolumeGroupMap;
			// LUN IDs are printed as 2 hex digits for map groups and 8 for mask groups.
			int groupAddressLength = isMap ? 2 : 8;		
            
            //Get the LUN IDs and volumes, sorted by LUN ID.
            NIVolumeGroupSCSI volumeSCSIGroup = (NIVolumeGroupSCSI) volumeGroupList;
            Vector mapVolumeList = volumeSCSIGroup.getVolsAndLunIDsInGroup();
            // Sorting makes firstElement and lastElement the lowest and highest LUN and lets gaps
            // be filled in order.
            Collections.sort(mapVolumeList, new VolumeGroupLunIdAndVolumeComparator());

			//Create the metainstance.
			MetaInstance[] metaInstances = null;
            //Get the 1st address and last address.
            NIVolumeID vol = null;
            int lunID = 0;
			if (isMap)
			{
				NIVolumeGroupLunIdAndVolume volumeLunID = (NIVolumeGroupLunIdAndVolume) mapVolumeList.lastElement();
				int lastLunID = volumeLunID.getLunID();
				volumeLunID = (NIVolumeGroupLunIdAndVolume) mapVolumeList.firstElement();
				lunID = volumeLunID.getLunID();
                // One row per LUN from first to last, plus the group row. For LUNs 00, 02 and 05:
                // 5 - 0 + 2 = 7 slots, i.e. the group row, three volume rows and three gap rows
                // (01, 03, 04).
                metaInstances = new MetaInstance[lastLunID - lunID + 2];
			}
			else
			{
                // Mask groups get no gap rows, so there is one row per volume plus the group row.
                metaInstances = new MetaInstance[mapVolumeList.size() + 1];
			}
            //Add the first instance to show the volume group information.
            metaInstances[0] = super.createMetaInstance(mc, resourceList)[0];			
            
			MetaInstance volumeInstance = null;			
            int startIndex = 1;
            MetaClass mHandlerClass = null;
            // The row class depends on the flag. The "etccstatus" property is looked up in both
            // cases but is only filled when listing ETCC.
            if (bListETCC)
            	mHandlerClass = mm.getMotherProvider().getClassByName("CliVolumeGroupHandler_EtccMap");
            else
            	mHandlerClass = mm.getMotherProvider().getClassByName("CliVolumeGroupHandler_LunMap");
            MetaProperty volid = mHandlerClass.getPropertyByName("volid");
            MetaProperty lunid = mHandlerClass.getPropertyByName("lunid");
            MetaProperty etccstatus = mHandlerClass.getPropertyByName("etccstatus");
			int lastLunID = 0;

            int i=0;
            //for each entry in mapVolumeList, create MetaInstance
            Iterator it = mapVolumeList.iterator();
            while(it.hasNext())
            {
            	NIVolumeGroupLunIdAndVolume volumeLunID = (NIVolumeGroupLunIdAndVolume) it.next();
            	vol = volumeLunID.getVolumeID();
            	lunID = volumeLunID.getLunID();
                // Combines LSS and volume number into one 16-bit ID, e.g. LSS 0x10 with volume
                // 0x05 gives 0x1005, printed as four hex digits.
                int volID = (vol.getLSS().getLSSNumber() * 256) + vol.getVolNumber();

                // For map groups, empty LUNs between the previous and current entry get
                // placeholder rows; i != 0 skips this before the first entry, since the range
                // starts at the lowest LUN.
                if (isMap&&i!=0)
                {
                    for (int j = lastLunID + 1; j < lunID; j++)
                    {
                    	volumeInstance = new MetaInstance(mHandlerClass, null, getObserver());
                    	volumeInstance.addProperty(volid, "-");
                        volumeInstance.addProperty(lunid, CliHandlerCommon.toHexText(j, groupAddressLength));

                        if (bListETCC)
                		{
                            // Empty slots show the "unknown" status (-1).
                            volumeInstance.addProperty(etccstatus, classInfo.getEnumInfo("etcc_status").getString(new Integer(-1)));
                		}
                        
                        metaInstances[startIndex++] = volumeInstance;
                    }
                }
                
                volumeInstance = new MetaInstance(mHandlerClass, null, getObserver());
                volumeInstance.addProperty(volid, CliHandlerCommon.toHexText(volID, 4));
                volumeInstance.addProperty(lunid, CliHandlerCommon.toHexText(lunID, groupAddressLength));

                if (bListETCC)
        		{
                	// The status lookup is keyed by the volume ID taken from the sorted LUN list.
                	int status = result[0].getTritonStatus(vol);
                    volumeInstance.addProperty(etccstatus, classInfo.getEnumInfo("etcc_status").getString(new Integer(status)));
        		}
                
                metaInstances[startIndex++] = volumeInstance;
                // Remembered so the next entry knows where its gap starts.
                lastLunID = lunID;
                i++;
            }                    
            
            return metaInstances;
		}

		return super.createMetaInstance(mc, resourceList);
	}

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException
    {
        // check whether the parameter for VolumeID has been supplied.

        this.filterVolumeID = (NIVolumeID)this.getMMParameterObject("volume_id", NIVolumeID.class);
        
        return createMethodInfo(this, "getVolumeGroups");
    }

    /**
     * Columns for list output. Each row gives the parameter name, the getter on NIVolumeGroup, its
     * argument types and the value type.
     */
    protected Object[][] getResourceClassMethodInfoList() throws CliException
    {
        return new Object[][]
                {
                        {"volgrp_name",         "getUserName",             null,           String.class},
                        {"volgrp_id",           "getID",                   null,           NIVolumeGroupID.class},
                        {"type",                "getType",                 null,           NIVolumeGroupType.class}                        
                };

    }

    /**
     * Show output adds the group's volume list to the list columns.
     */
    protected Object[][] getResourceClassMethodInfoShow() throws CliException
    {
        return new Object[][]
                {
                        {"volgrp_name",         "getUserName",             null,           String.class},
                        {"volgrp_id",           "getID",                   null,           NIVolumeGroupID.class},
                        {"type",                "getType",                 null,           NIVolumeGroupType.class},                                              
                        {"volumes",                "getVolumeGroupList",                 null,           NIVolumeGroupVolumeList.class},                     		                			                
                };

    }    

    /**
     *  @ut.actions list-volgrp
     */
	public NIConfigQueryResult getVolumeGroups(NIESSID id) throws NIServerException, CliException
	{
		// list-volgrp queries every group on the ESS and then applies the optional volume filter.
		return filterByVolume(lService.getVolumeGroups(id));
	}

    /**
     *  @ut.actions show-volgrp
     */
	public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] ids) throws NIServerException, CliException
	{
		// show-volgrp queries the named groups and applies the same filter.
		return filterByVolume(lService.getVolumeGroups(ids));
	}

    /**
     * Checks the result of the lService call to filter out volume groups
     * that do not contain the volume id specified by -volume_id if this
     * parameter is supplied.
     */
    private NIConfigQueryResult filterByVolume(NIConfigQueryResult result) throws CliException
    {
        // short-circuit if not needed
        if ((result == null) || (this.filterVolumeID == null))
        {
            return result;
        }

        // look for a match for the given volume id
        if (result.isSuccessful() && (result.getResourceList() != null))
        {
            // Groups without the volume are removed in place through the iterator, so the
            // service's resource list is changed directly.
            Iterator i = result.getResourceList().iterator();
            while (i.hasNext())
            {
                NIVolumeGroup group = (NIVolumeGroup)i.next();
                if (!group.getVolumeGroupList().contains(this.filterVolumeID))
                {
                    i.remove();
                }
            }
        }

        // check for empty list
        if ((result.getResourceList() != null) && result.getResourceList().isEmpty())
        {
            this.errorNoInstanceMessage("volume_id");
        }

        return result;
    }

	/**
	 * Validates parameter combinations before returning the setters. The name is applied with
	 * setUserName, and -volumes goes through updateVolumeList on this handler.
	 */
	protected Object[][] getResourceClassMethodInfoModify() throws CliException
	{
		checkInputParametersModify();
		return new Object[][]
		        {
		                {"volgrp_name",         "setUserName",             new Class[]{String.class},           null},
	            		getLocalHandlerSet("volumes", "updateVolumeList", NIVolumeID[].class)
		        };
	}

	protected ServiceClassMethodInfo createMethodInfoModify(Object[] params) throws CliException
	{
		ServiceClassMethodInfo methodInfo = null;
		// With -safe, the modify call carries the safe-remove option; otherwise the
		// single-argument modify is used.
		if (isParameterSpecified("safe"))
		{
			NIVolumeGroupSafeRemoveVolumes[] options = {NIVolumeGroupSafeRemoveVolumes.Option};
			methodInfo = new ServiceClassMethodInfo(new Class[] {NIVolumeGroup.class, NIVolumeGroupOption[].class},
					new Object[] {(NIVolumeGroup) params[0], options}, lService, "modifyVolumeGroup");
		}
		else
		{
			methodInfo = new ServiceClassMethodInfo(NIVolumeGroup.class, (NIVolumeGroup) params[0], lService, "modifyVolumeGroup");
		}
		
		return methodInfo;
	}
	
	/**
	 * Enforces these pairings: -lunid needs -volumes, -action needs -volumes, -volumes needs
	 * -action, and remove cannot take a LUN ID. Each failure raises error 360 with both option
	 * names prefixed by "-".
	 */
	private void checkInputParametersModify() throws CliException
	{
		String volumeGroupAction = getMMParameter("action");
		String volumes = getMMParameter("volumes");
		String lunID = getMMParameter("lunid");
		if(lunID.length() > 0 && volumes.length() == 0)
        {
			String optionlunid = getMMParameterCLIName("lunid");
			String optionvolumes = getMMParameterCLIName("volumes");
			String[] subst = new String[2];
            subst[0] = "-" + optionlunid;
            subst[1] = "-" + optionvolumes;
            throw new CliException(360, subst);
        }
		
		if(volumeGroupAction.length() > 0 && volumes.length() == 0)
		{
			String optionaction = getMMParameterCLIName("action");
			String optionvolumes = getMMParameterCLIName("volumes");
			String[] subst = new String[2];
            subst[0] = "-" + optionaction;
            subst[1] = "-" + optionvolumes;
            throw new CliException(360, subst);
        }
		
		if(volumes.length() > 0 && volumeGroupAction.length() == 0)
		{
			String optionvolumes = getMMParameterCLIName("volumes");
			String optionaction = getMMParameterCLIName("action");
			String[] subst = new String[2];
            subst[0] = "-" + optionvolumes;
            subst[1] = "-" + optionaction;
            throw new CliException(360, subst);
        }
		
		if(volumeGroupAction.length() > 0 && volumeGroupAction.equals("remove") && lunID.length() > 0)
		{
			String optionlunID = getMMParameterCLIName("lunID");
			String lunIDTextValue = getMMParameter("lunID");
			if(lunIDTextValue.length() != 0)
	        {
				String[] subst = new String[2];
	            subst[0] = "-" + optionlunID;
	            subst[1] = "-action add|replace";
	            throw new CliException(360, subst);
	        }
        }
	}
	
	/**
	 * Applies -action to the group's volume list. "add" appends, "replace" removes every current
	 * volume and then adds the given ones, and "remove" takes the given ones out. Any other value
	 * leaves the list as it was, and the list is set back on the group in every case.
	 */
	public void updateVolumeList(NIVolumeID[] volIDs, NIVolumeGroup volumeGroup) throws CliException
	{
		checkDuplicatedResouceIDs(volIDs);
		
		String volumeGroupAction = getMMParameter("action");
        NIVolumeGroupVolumeList volList = volumeGroup.getVolumeGroupList();
        if (volumeGroupAction.equals("add"))
        	setVolumeList(volList, volIDs);
        else if (volumeGroupAction.equals("replace"))
        {
        	// The current volumes are copied to an array first, so removal does not iterate the
        	// list being changed.
        	removeVolumeList(volList, volList.getVolumesInVolumeGroup().toArray());
        	setVolumeList(volList, volIDs);
        }
        else if (volumeGroupAction.equals("remove"))
        {
        	removeVolumeList(volList, volIDs);
        }
        
        volumeGroup.setVolumeGroupList(volList);
	}
	
	/**
	 * Stops with error 805 at the first volume not in the group; volumes removed before it stay
	 * removed.
	 */
	private void removeVolumeList(NIVolumeGroupVolumeList volList, Object[] volIDs) throws CliException
	{
		for (int i = 0; i < volIDs.length; i++)
        {
			NIVolumeID volID = (NIVolumeID) volIDs[i];
			boolean success = volList.remove(volID);
            if(!success)
            	throw new CliException(805, CliHandlerCommon.getResourceIDText(volID, false));
        }
	}

	protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException
	{
		return createMethodInfo(this, "deleteVolumeGroup");
	}

    /**
     * Deletes the groups one service call at a time and returns the results in ID order; a server
     * exception ends the loop and no results are returned for the rest.
     */
    public NIConfigResult[] deleteVolumeGroup(NIVolumeGroupID[] ids) throws NIServerException
    {
        NIConfigResult[] results = new NIConfigResult[ids.length];
        for (int i = 0; i < ids.length; i++)
        	results[i] = lService.deleteVolumeGroup(ids[i]);
        return results;
    }

}
