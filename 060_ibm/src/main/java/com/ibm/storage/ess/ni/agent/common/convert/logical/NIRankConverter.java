/*
 * Converts storage ranks between the NI rank model and the RMC attribute and action data of the
 * "IBM.EssRank" resource class. Creation reads an NIRank and, when the converter was built with
 * one, an extent pool, and turns them into create attributes. Query responses go the other way:
 * named attributes are loaded into a table by name and rebuilt into NIRank objects or rank IDs.
 * Action helpers pack option objects into CtStructuredData arguments. convertQueryAction routes
 * query action responses by action name to private parsers, and each parser reads the first data
 * structure of the first response.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint32;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignOption;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignReserved;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIReserveNormalRank;
import com.ibm.storage.ess.ni.option.config.NIReserveRankOption;
import com.ibm.storage.ess.ni.option.config.NIReserveWithDepopStop;
import com.ibm.storage.ess.ni.option.config.NIUnassignRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignReservedRank;
import com.ibm.storage.ess.ni.option.config.NIUnassignWithDepopRank;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeCopyServices;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentUsageResultImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The only instance state is extPool, which affects toMcAttributes_forCreate alone; the query,
 * selection and action methods give the same result whichever constructor was used.
 */
public class NIRankConverter implements NIResourceConverter, 
                                        NIResourceCreationConverter,
                                        NIResourceQueryActionConverter {
    private static final Logger logger = NILoggerFactory.getLogger(NIRankConverter.class);
    
    /**
     * Stays null with the empty constructor, in which case created ranks get no segmentPool
     * attribute.
     */
    private NIExtentPool extPool = null;
    
    /**
     * Empty constructor
     */
    public NIRankConverter (){
                                                
    }
    
    /**
     * Creates a converter whose created ranks are placed in the given extent pool.
     * @param extPool extent pool for created ranks, or null for none
     */
    public NIRankConverter (NIExtentPool extPool){
        this.extPool = extPool;
    }

    /**
     * Wire-level names and codes: RsrcAct holds action names (convertQueryAction matches three of
     * them), the option interfaces hold the Uint32 codes sent by the action builders, and Attr
     * holds the attribute names used as table keys.
     */
    public interface Constants {
        String CLASS_NAME = "IBM.EssRank";
        
        interface RsrcAct { 
            String ASSIGN_RANKS = "assign";
            String UNASSIGN_RANKS = "unassign";
            String RESERVE_RANKS = "reserve";
            String RELEASE_RANKS = "release";
            String QUERY_EXTENT_USAGE = "queryExtentUsage";
            String QUERY_LOGICAL_VOLUMES = "queryLogicalVolumes";
            String QUERY_AUXILIARY_VOLUMES = "queryAuxiliaryVolumes";
            String REASSIGN_RANKS = "reassign";
            String DEPOP_AND_DELETE = "depopAndDelete";
        }
        
        /**
         * Codes sent by toUnassignAction; a null option also maps to RESERVED.
         */
        interface UnassignOption {
            int RESERVED = 0;
            int DEPOP = 1;
        }
        
        /**
         * Codes sent as the second element by toReAssignAction.
         */
        interface ReassignOption {
            int NORMAL = 0;
            int RESERVED = 1;
        }
        
        /**
         * Codes sent by toReserveAction; a null option also maps to NORMAL.
         */
        interface ReserveOption {
            int NORMAL = 0;
            int DEPOPSTOP = 1;
        }

        // access to attributes
        interface Attr {
            String SFI_MTMS = "storageFacilityImageMTMS";
            String RANK = "rank";
            String SERIAL_NUMBER = "rankSerialNumber";
            String VIRTUAL_RANK = "virtualRank";
            String EXTENT_POOL = "segmentPool";
            String RANK_GROUP = "rankGroup";
            String EXTENT_TYPE = "segmentType";
            String NUMBER_SEGMENTS = "numberSegments";
            String RAID_TYPE = "raidType";
            String ARRAYS = "arrays";
            String NUMBER_WIDE_ARRAYS = "numberWideArrays";
            String NUMBER_NARROW_ARRAYS = "numberNarrowArrays";
            String TRACK_SIZE = "trackSize";
            String STRIP_SIZE = "stripSize";
            String STRIDE_SIZE = "strideSize";
            String SEGMENT_SIZE = "segmentSize";
            String DATA_STATE = "dataState";
            String CONFIGURATION_STATE = "configurationState";
            String CREATION_DATE = "creationDate";
            String ERROR_CODE = "errorCode";
            String EG_ID = "encryptionGroup";
            String RANK_SATURATION = "rankSaturation";
            String PENDING_ACTION = "pendingAction";
            String TARGET_SEGMENT_POOL = "targetSegmentPool";
        }
    }

    /**
     * Converts an NIRank into attributes to be used with a
     * ResourceHandle.createResource() call.
     * 
     * @param resource A NIResource of type NIRank.
     * @return An array of attributes holding the names and values to be used.
     * @throws NIServerException
     */
    @Override
    public McAttribute[] toMcAttributes_forCreate(NIResource resource) throws NIServerException {
    	
    	
        // A resource that is not an NIRank fails here with ClassCastException.
        NIRank rank = (NIRank)resource;
        List attributesList = new ArrayList();
        // The arrays, extent type and encryption group attributes are always sent, in this order.
        // The rank's encryption group ID must be non-null, or getID() throws NullPointerException.
        attributesList.add(new McAttribute(Constants.Attr.ARRAYS, 0, NItoMcConverter.arraysFromRank(rank)));
        attributesList.add(new McAttribute(Constants.Attr.EXTENT_TYPE, 0, NItoMcConverter.fromExtentType(rank.getExtentType())));
        attributesList.add(new McAttribute(Constants.Attr.EG_ID, 0, NItoMcConverter.fromInt(rank.getEncryptionGroupID().getID())));
        
        // The pool attribute is appended last, only when a pool was given to the constructor. That
        // pool's ID must be an NIExtentPoolID.
        if(extPool != null)
        	attributesList.add(new McAttribute(Constants.Attr.EXTENT_POOL, 0, NItoMcConverter.fromInt(((NIExtentPoolID)extPool.getID()).getExtentPoolNumber())));
        
        McAttribute[] attributes = (McAttribute[]) attributesList.toArray(new McAttribute[attributesList.size()]);
        return attributes;
    }
    
    /**
     * Converts an array of attributes values into an NIRank.
     * @param attributes Attributes read from a ResourceHandle.
     * @return An NIResource of type NIRank.
     * @throws NIServerException
     */
    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {
    	
        // Only a null array is rejected; an empty array passes, and every later lookup then gets
        // null from the table.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIRank.");
            throw new NIServerException(1, "Attributes were null while querying the NIRank.");
        }
        
        // convert attributes array into map 
        Hashtable hash = new Hashtable();
        // Loads attributes into a table keyed by name so the order of attributes does not matter;
        // a duplicate name keeps the last value. A null name or value makes Hashtable.put throw
        // NullPointerException.
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        
        // retrieve individual attribute values from the map
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        int rankNum = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RANK));
        
        NIRankID id = new NIRankID(new NIESSID(essMTMS), rankNum);
        // Array numbers share the same MTMS as the rank, so every ID built below uses essMTMS.
        int[] arrayNums = NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.ARRAYS));
        
        //Check that "none" (-1) is not dereferenced as a valid array
        NIArrayID[] arrayIDs = new NIArrayID[arrayNums.length];
        // A -1 entry leaves a null slot, so arrayIDs keeps the length and positions of the
        // reported list; for example {3, -1} gives [array 3, null].
        for(int i = 0; i < arrayNums.length; i++)
        {
        	if(arrayNums[i] != -1)
        	{
        		arrayIDs[i] = new NIArrayID(new NIESSID(essMTMS), arrayNums[i]);
        	}
        }
        // The extent type arrives as an integer code and is mapped through NIOptionConverter.
        NIExtentType extentType = NIOptionConverter.toNIExtentType(NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.EXTENT_TYPE)));
        
        int poolNum = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.EXTENT_POOL));
        NIExtentPoolID extentPoolID = null;
        // Only exactly -1 means the rank has no pool; any other number, negative included, builds
        // a pool ID.
        if (poolNum != -1) {
            extentPoolID = new NIExtentPoolID(new NIESSID(essMTMS), poolNum);
        }
		String rankSerial = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SERIAL_NUMBER));
		int rankGroup = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RANK_GROUP));
		NIRaidType raidType = NIOptionConverter.toNIRaidType(NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.RAID_TYPE)));
		long numWideArrays = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.NUMBER_WIDE_ARRAYS));
		long numNarrowArrays = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.NUMBER_NARROW_ARRAYS));
		long trackSize = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.TRACK_SIZE));
		long stripSize = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.STRIP_SIZE));
		long sizeOfStripe = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.STRIDE_SIZE));
		long extentSize = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.SEGMENT_SIZE));
		int dataState = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.DATA_STATE));
		int configurationState = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.CONFIGURATION_STATE));		
		long numExtents = NIfromMcConverter.toLong((CtDataType) hash.get(Constants.Attr.NUMBER_SEGMENTS));		
		// The error code is read from a hexadecimal string, not from an integer attribute.
		long errorCode = NIfromMcConverter.toLongfromHexString((CtDataType) hash.get(Constants.Attr.ERROR_CODE));
		
    	// The encryption group ID is built for every value, with no check for -1.
    	NIEncryptionGroupID egID = new NIEncryptionGroupID(new NIESSID(essMTMS), NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.EG_ID)));
        int rankSaturation = 	NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RANK_SATURATION));
        
        int pendingAction = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.PENDING_ACTION));
        
        int targetPoolNumber = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.TARGET_SEGMENT_POOL));
        // The target pool uses a different test than the current pool: any negative number, such
        // as -1 or -2, gives null.
        NIExtentPoolID targetExtentPool = (targetPoolNumber >= 0) ? new NIExtentPoolID((new NIESSID(essMTMS)), targetPoolNumber) : null;
       
		// Arguments follow the NIRankImpl constructor order. The error code is not a constructor
		// argument, so it is set on the new object afterwards.
		NIRank rank = new NIRankImpl(id, arrayIDs, extentType, extentPoolID, rankSerial, 
				            rankGroup, raidType, numWideArrays,
				            numNarrowArrays, trackSize, stripSize, sizeOfStripe,
				            extentSize, dataState, configurationState, numExtents, egID,
				            rankSaturation, pendingAction, targetExtentPool);
		((NIRankImpl)rank).setErrorCode(errorCode);
        return rank;
    }
    
    /**
     * Converts an array of attribute values read from a query of all resources of this type into 
     * an NIRankID.
     * 
     * @param attributes An array of attributes read from a ResourceHandle.
     * @return NIResourceID for the corresponding resource.
     * @throws NIServerException
     */
    @Override
    public NIResourceID toResourceID(McAttribute[] attributes) throws NIServerException {
    	
        // convert attributes array into map
    	Hashtable hash = new Hashtable();
        // Only the MTMS and rank number are needed, so the other attributes are ignored. There is
        // no null check here, so a null array throws NullPointerException.
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        
        // retrieve individual attribute values from the map
        String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        int rankNum = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RANK));
        
        NIRankID id = new NIRankID(new NIESSID(essMTMS), rankNum);
        
        return id;
    }
    
    /**
     * Creates a String to be used with an attribute name to select a specific resource (NIRankID) 
     * to fetch.
     * 
     * @param id NIResource ID for which this should be created.
     * @return String to be used with the attribute names to fetch by ID.
     * @throws NIServerException
     */
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        
    	// Selects by rank number only; rank 5 gives "rank==5". The MTMS in the ID is not part of
    	// the string.
    	StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.RANK);
        b.append("==");
        b.append(((NIRankID)id).getRankNumber());
        return b.toString();
    }
    
    /**
     * The argument structure is a single signed 32-bit element holding the pool number, which is
     * taken from the pool's ID and so must be an NIExtentPoolID.
     */
    public CtStructuredData toAssignAction(NIExtentPool pool)
    {		
		return new CtStructuredData(
			new CtDataType [ ]
			{
				new CtInt32 (((NIExtentPoolID) pool.getID() ).getExtentPoolNumber() ),
			});
	}
    
    /**
     * Builds a single Uint32 element. A null option and NIUnassignReservedRank both send RESERVED
     * (0), NIUnassignWithDepopRank sends DEPOP (1), and any other option type is logged and thrown
     * as NIServerException code 2.
     */
    public CtStructuredData toUnassignAction(NIUnassignRankOption option) throws NIServerException
    {		
    	if (option == null) {
    		return new CtStructuredData(
    				new CtDataType [ ] {
    					new CtUint32(Constants.UnassignOption.RESERVED),
    				});
    	}
    	// The reserved check runs before the depop check, so an object that is an instance of both
    	// types sends RESERVED.
    	if (option instanceof NIUnassignReservedRank) {
    		return new CtStructuredData(
    				new CtDataType [ ] {
    					new CtUint32(Constants.UnassignOption.RESERVED),
    				});
    	} 
    	if (option instanceof NIUnassignWithDepopRank) {
    		return new CtStructuredData(
    				new CtDataType [ ] {
    					new CtUint32(Constants.UnassignOption.DEPOP),
    				});
	
    	} 
    	logger.error("Unknown volume delete option given: "+option.getClass());
    	throw new NIServerException(2, "Unknown volume delete option given: "+option.getClass());
    }
    
    /**
     * Builds a single Uint32 element the same way: null or NIReserveNormalRank sends NORMAL (0),
     * NIReserveWithDepopStop sends DEPOPSTOP (1), and any other type is logged and thrown with
     * code 2.
     */
    public CtStructuredData toReserveAction(NIReserveRankOption option) throws NIServerException
    {		
    	if (option == null) {
    		return new CtStructuredData(
    				new CtDataType [ ] {
    					new CtUint32(Constants.ReserveOption.NORMAL),
    				});
    	} else if (option instanceof NIReserveNormalRank) {
    		return new CtStructuredData(
    				new CtDataType [ ] {
    					new CtUint32(Constants.ReserveOption.NORMAL),
    				});
    	} else if (option instanceof NIReserveWithDepopStop) {
    		return new CtStructuredData(
    				new CtDataType [ ] {
    					new CtUint32(Constants.ReserveOption.DEPOPSTOP),
    				});
    	} else {
    		// this is an internal error!
        	logger.error("Unknown volume delete option given: "+option.getClass());
        	throw new NIServerException(2, "Unknown volume delete option given: "+option.getClass());
    	}
	}
    
        /**
         * Returns null; no argument structure is built for release.
         */
        public CtStructuredData toReleaseAction() {
		return null;
    }
    
    /**
     * Builds two elements in fixed order: the pool number as Int32, then the assign option as
     * Uint32. The pool ID must be non-null.
     */
    public CtStructuredData toReAssignAction(NIExtentPoolID pool, NIMArrayAssignOption[] options)
    {		
    	List data = new ArrayList(); 
    	data.add(new CtInt32(pool.getExtentPoolNumber()));
    	// A null options array, or one without NIMArrayAssignReserved, sends NORMAL (0); with that
    	// option present it sends RESERVED (1).
    	if (options != null && NIOption.isOptionPresent(options, NIMArrayAssignReserved.Option)) {
    		data.add(new CtUint32(Constants.ReassignOption.RESERVED));
    	} else {
    		data.add(new CtUint32(Constants.ReassignOption.NORMAL));
    	}
    	return new CtStructuredData(
    			(CtDataType []) data.toArray(new CtDataType[data.size()]));
    }
    
    /**
     * The single element is the rank number, sent as an unsigned 32-bit value.
     */
    public CtStructuredData toDepopAndDelete(NIRankID rankID)
    {		
		return new CtStructuredData(
			new CtDataType [ ]
			{
				new CtUint32(rankID.getRankNumber())
			});

    }
    
    /**
     * Creates the CtStructuredData for doing a query extent 
     * usage action on an NIRank.
     * 
     * @return CtStructuredData for doing a query extent usage action on an NIRank.
     */
    public CtStructuredData toQueryExtentUsageAction() {
        // Returns null, so this query builds no argument structure.
        return null;
    }
    
    /**
     * Returns null like the other query builders, with no argument structure.
     */
    public CtStructuredData toQueryVolumesAction() {
        return null;
    }
    
    /**
     * Used in querying aux. volumes on a rank.
     * @return CtStructuredData for the query auxiliary volumes action.
     */
    public CtStructuredData toQueryAuxVolumesAction() {
        // Returns null; the result is decoded by fromQueryAuxVolumesAction.
        return null;
    }
    
    /**
     * Names are matched exactly and case-sensitively. Any other name, including the assign,
     * reserve and reassign actions, returns null. A null actionName throws NullPointerException.
     */
    @Override
    public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess) throws NIServerException {
        NIResult result = null;

        if (actionName.equals(Constants.RsrcAct.QUERY_EXTENT_USAGE)) {
            result = fromQueryExtentUsageAction(response, ess);
        } else if (actionName.equals(Constants.RsrcAct.QUERY_LOGICAL_VOLUMES)) {
        	result = fromQueryVolumesAction(response, ess);
        } else if (actionName.equals(Constants.RsrcAct.QUERY_AUXILIARY_VOLUMES)) {
            result = fromQueryAuxVolumesAction(response, ess);
        }
        
        return result;
    }
    
    /**
     * Decodes the extent usage structure by position: element 0 is the rank, 1 the pool, 2 the
     * extent type, 3 and 4 the data and configuration states, 5 the extent count, 6 the used
     * count, and 7 and 8 the migrating source and target counts.
     */
    private NIExtentUsageResult fromQueryExtentUsageAction(McActionRsp[] response, NIESSID ess) throws NIServerException {
        
    	NIRankID rank;
        NIExtentPoolID extentPoolID;
        NIExtentType extentType;
        int dataState;
        int configState;
        int numExtents;
        int numExtentsUsed;
        int numExtentsMigratingSource;
        int numExtentsMigratingTarget;
        int numExtentsAllocated;
        
        // Defaults are used for any position the response does not hold: counts and states stay 0
        // and IDs stay null. Elements after position 8 are read but ignored.
        dataState = configState = 
        numExtents = numExtentsUsed = 0;
        
        numExtentsAllocated = numExtentsMigratingSource = 
        numExtentsMigratingTarget = 0;
        
        extentPoolID = null;
        rank = null;
        extentType = null;
        
        int i;
        
        // The response array and its first data array must each hold at least one entry, or this
        // line throws.
        CtStructuredData data = response[0].getData()[0];
        
        for (i = 0; i < data.getElementCount(); i++)
        {
            CtDataType element = null;
            // A failing read of any element is logged with its position and rethrown as
            // NIServerException code 1, so no partial result is returned.
            try
	    {
                element = data.getData(i);
	    }
	    catch (Exception e)
	    {
                logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                logger.throwable(e);
                
                throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
	    }
	    
            switch (i)
            {
            case 0:
                // Rank and pool numbers are paired with the ESS passed by the caller, not with an
                // MTMS read from the response.
                rank = new NIRankID(ess, NIfromMcConverter.toInteger(element));
                break;
                
            case 1:
                extentPoolID = new NIExtentPoolID(ess, NIfromMcConverter.toInteger(element));
                break;
                
            case 2:
                extentType = NIOptionConverter.toNIExtentType(NIfromMcConverter.toInteger(element));
                break;
                
            case 3:
                dataState = NIfromMcConverter.toInteger(element);
                break;
                
            case 4:
                configState = NIfromMcConverter.toInteger(element);
                break;
                
            case 5:                
                numExtents = NIfromMcConverter.toInteger(element);
                break;
                
            case 6:
                // Element 6 fills both the used and the allocated counts, so the two are always
                // equal in the result.
                numExtentsUsed = NIfromMcConverter.toInteger(element);                
                numExtentsAllocated =  NIfromMcConverter.toInteger(element);
                break;
                
            case 7:
                numExtentsMigratingSource = NIfromMcConverter.toInteger(element);
                break;
                
            case 8:
                numExtentsMigratingTarget = NIfromMcConverter.toInteger(element);
                break;
            }
        }
        
        return new NIExtentUsageResultImpl(true, 0L, configState, dataState, numExtents, numExtentsUsed, extentPoolID, rank, extentType, numExtentsAllocated, 
                                           numExtentsMigratingSource, numExtentsMigratingTarget);
    }
    
    /**
     * Reads only element 4, which holds the volume bitmap, and decodes it through NIMiscConverter
     * as a copy-services volume list.
     */
    private NIConfigQueryResult fromQueryVolumesAction(McActionRsp[] response, NIESSID ess) throws NIServerException {
    	final int INDEX_OF_VOLUME_MAP = 4;
        
        CtStructuredData data = response[0].getData()[0];
        CtDataType element = null;
        
        try
        {
            // A failing read is logged and rethrown as NIServerException code 1.
            element = data.getData(INDEX_OF_VOLUME_MAP);
        }
        catch (Exception e)
        {
            logger.error("Caught exception from CtStructuredData.getData(int) on element " + INDEX_OF_VOLUME_MAP + ".");
            logger.throwable(e);
            
            throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + INDEX_OF_VOLUME_MAP + ".");
        }
        
        // The element is cast to CtBinary without a type check, so any other type throws
        // ClassCastException.
        NIVolumeGroupVolumeList volumeMask = NIMiscConverter.toNIVolumeGroupVolumeList(ess, ((CtBinary)element).getData(), NIVolumeGroupTypeCopyServices.Option);
        
        Vector volumeList = volumeMask.getVolumesInVolumeGroup();
        
        return new NIConfigQueryResultImpl(volumeList, true, 0L);
    }
    
    /**
     * Used in querying auxillary volumes on a rank.
     * @param response action response holding the volume bitmap
     * @param ess storage facility image the volumes belong to
     * @return query result holding the auxiliary volume IDs
     */
    private NIConfigQueryResult fromQueryAuxVolumesAction(McActionRsp[] response, NIESSID ess) throws NIServerException {
        // Starts empty, so a missing or non-binary bitmap still yields a result with no volumes.
        Vector auxVols = new Vector();
        
        final int INDEX_OF_VOLUME_MAP = 4;
        
        CtStructuredData data = response[0].getData()[0];
        CtDataType element = null;
        
        try
        {
            element = data.getData(INDEX_OF_VOLUME_MAP);
        }
        catch (Exception e)
        {
            logger.error("Caught exception from CtStructuredData.getData(int) on element " + INDEX_OF_VOLUME_MAP + ".");
            logger.throwable(e);
            
            throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + INDEX_OF_VOLUME_MAP + ".");
        }
        
        // The bitmap of the volumes is contained in the binary
        // data.  Bit 0 is the msb of the first byte in the array;
        // bit 7 is the lsb.  A set bit means the corresponding
        // volume number is valid.  A cleared bit means it is not
        // valid.
        if (element == null || ! (element instanceof CtBinary)) {
            // A bad element is only logged; the method goes on to return the empty list.
            logger.error("Bad data retrieved from CtStructuredData.getData(int) on element " + INDEX_OF_VOLUME_MAP + ".");
        } else {
            final byte[] bitMap = ((CtBinary) element).getData();
            
            final int bitsPerByte = 8;
            
            // For example, a 8192-byte bitmap gives 65536 bits.
            final int numBits = bitMap.length * bitsPerByte;
            
            // 0x10000 is 65536 bits, or 8192 bytes. A different size is only logged, and the loop
            // below still scans the actual length, so a short map gives fewer candidate volumes.
            final int expectedNumBits = 0x10000;
            
            if (numBits != expectedNumBits) {
                logger.error("fromQueryAuxVolumesAction: expected " + expectedNumBits + " bits, got " + Integer.toHexString(numBits) + " bits.");
            }
            
            // The mask starts at the most significant bit and is shifted right one place per bit
            // within a byte.
            final int bitMask = 0x80;

            // For example, bit 10 reads byte 1 with mask 0x80 >>> 2 = 0x20.
            for (int bitNumber = 0; bitNumber < numBits; bitNumber++) {
                final int byteNumber = bitNumber / 8;
                
                // The byte is sign-extended to int, but the mask keeps only bits 0x80 to 0x01, so
                // the result is never negative. For byte 0x80 (-128) the result is 0x80, which is
                // greater than 0 and so counts as set.
                final boolean bitIsSet = (bitMap[byteNumber] & ((bitMask >>> (bitNumber % bitsPerByte)))) > 0;
                
                if (bitIsSet) {
                    // The volume number is the bit's position in the whole map, so IDs come out in
                    // ascending order.
                    auxVols.add(new NIAuxVolumeID(ess, bitNumber));
                }
            }
        }

    	return new NIConfigQueryResultImpl(auxVols, true, 0L);
    }
    
    /**
     * Creates a String to be used with an attribute name to do a query 
     * on resources according to the extent pool number in which they 
     * belong (NIExtentPoolID).
     *
     * @param poolID NIExtentPoolID for which this should be created.
     * @return String to use with the attribute names to query by pool.
     */
    public String toSelectStringExtentPoolID (NIExtentPoolID poolID) {
        // Builds a filter by pool number; pool 3 gives "segmentPool==3". The MTMS in the pool ID
        // is not included, and poolID must be non-null.
        StringBuffer buffer = new StringBuffer();
        
    	int poolNumber = poolID.getExtentPoolNumber();
    	
    	buffer.append(Constants.Attr.EXTENT_POOL);
        buffer.append("==");
        buffer.append(poolNumber);
        
        return buffer.toString();
    }
}
