package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeCKDVR;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeTypeFBVR;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.resource.NIAuxVolumeImpl;
import com.ibm.storage.ess.ni.results.NIExtentSummaryAuxVolResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankExtentsAuxVolResultImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class converts auxiliary volumes between NI resources and RMC attributes, select strings
 * and action data for the IBM.EssAuxiliaryVolume class.
 */
public class NIAuxVolumeConverter
    implements NIResourceConverter,
    NIResourceModificationConverter,
    NIResourceCreationConverter,
    NIResourceQueryActionConverter
{
	
	private static final Logger logger = NILoggerFactory.getLogger(NIAuxVolumeConverter.class);
	
	/**
	 * These strings are compared against the names returned by getSetMethods(). They must match
	 * those names exactly, or the modify request will quietly leave the field out.
	 */
	private static final String SET_THRESHOLD = "setLogicalTrackThreshold";
	private static final String SET_CAPACITY_REQ = "setCapacityRequested";
	
    /**
     * These strings must match the RMC class, attribute and action names exactly. The extent pool
     * is carried under the attribute name segmentPool.
     */
    public interface Constants
    {
        String CLASS_NAME = "IBM.EssAuxiliaryVolume";

    	public interface Attr
        {
            String SFI_MTMS = "storageFacilityImageMTMS";
            String AUX_VOLUME_NUMBER = "auxiliaryVolumeNumber";
            String AUX_VOLUME_TYPE = "auxiliaryVolumeType";
            String USER_NAME = "userName";
            String EXTENT_POOL = "segmentPool";
            String ALLOCATION_METHOD = "allocationMethod";
            String REQUESTED_CAPACITY = "requestedCapacity";
            String CAPACITY = "capacity";
            String CAPACITY_ALLOCATED = "capacityAllocated";
            String LOGICAL_TRACK_THRESHOLD = "logicalTrackThreshold";
            String LOGICAL_TRACK_STATUS = "logicalTrackStatus";
            String VIRTUAL_RANK = "virtualRank";
            String DATA_STATE = "dataState";
            String CONFIG_STATE = "configurationState";
            String CREATION_DATE = "creationDate";
            String ERROR_CODE = "errorCode";
        }

        public interface RsrcAct
        {
            String QUERY_EXTENT_SUMMARY  = "queryExtentSummary";
            String QUERY_RANK_EXTENTS = "queryRankExtents";
            String UNFENCE = "unfence";
        }

        public interface ClassAct
        {
            String VALIDATE = "validate";

        }

    }

    /**
     * Returns an array of McAttributes for creation of a resource.  This array will contain attributes
     * such as number, type, user name, extent pool, allocation method and requested capacity.
     *
     * @param resource The NIResource to be created.
     * @return An array of McAttributes
     * @throws NIServerException
     */
    public McAttribute[] toMcAttributes_forCreate(NIResource resource)
        throws NIServerException
    {
        NIAuxVolume volume = (NIAuxVolume)resource;

        McAttribute[] attributes = null;
        // The six slots are filled by fixed index. Changing the count requires changing the array
        // size to match.
        attributes = new McAttribute[6];
        NIAuxVolumeID id = (NIAuxVolumeID)volume.getID();
        attributes[0] = new McAttribute(Constants.Attr.AUX_VOLUME_NUMBER, 0,
            NItoMcConverter.fromAuxVolumeID(id));

        // Insert NIAuxVolumeType info
        attributes[1] = new McAttribute(Constants.Attr.AUX_VOLUME_TYPE, 0,
            NItoMcConverter.fromAuxVolumeType(volume.getAuxVolumeType()));

        // Insert user name
        attributes[2] = new McAttribute(Constants.Attr.USER_NAME, 0,
            NItoMcConverter.fromString(volume.getUserName()));

        // Insert NIExtentPoolID info
        attributes[3] = new McAttribute(Constants.Attr.EXTENT_POOL, 0,
            NItoMcConverter.fromInt(volume.getExtentPool().getExtentPoolNumber()));
        
        // Insert Allocation Method info
        attributes[4] = new McAttribute(Constants.Attr.ALLOCATION_METHOD, 0,
            NItoMcConverter.fromInt(volume.getStorageAllocMethod()));
        
        // Insert Capacity Requested info in requested capacity unit type
        attributes[5] = new McAttribute(Constants.Attr.REQUESTED_CAPACITY, 0,
            NItoMcConverter.fromRequestedCapacity(volume.getCapacityRequested()));
        
        return attributes;
    }

    /**
     * Returns an array of McAttributes for modification of a resource.  This array always contains
     * the user name, plus the logical track threshold and requested capacity if they were set.
     *
     * @param resource The NIResource to be modified.
     * @return An array of McAttributes
     * @throws NIServerException
     */
    public McAttribute[] toMcAttributes_forModify(NIResource resource)
        throws NIServerException
    {
        // Each optional attribute is counted in one pass and written in a second. Both passes must
        // test the same set-method names in the same order. If they drift, the array is either
        // overrun or left with a trailing null entry.
        NIAuxVolumeImpl volume = (NIAuxVolumeImpl)resource;

        // The user name is always sent, so the array starts with one slot and always has between
        // one and three entries.
        int size = 1;
        int index = 0;

        if (volume.getSetMethods().contains(SET_THRESHOLD))
        {
            size++;
        }
        
        if (volume.getSetMethods().contains(SET_CAPACITY_REQ))
        {
            size++;
        }

        McAttribute[] attributes = new McAttribute[size];
        // The user name always occupies index 0. The threshold and the requested capacity follow
        // only when they were set, in that order.
        attributes[index++] = new McAttribute(Constants.Attr.USER_NAME, 0,
            NItoMcConverter.fromString(volume.getUserName()));
        
        if (volume.getSetMethods().contains(SET_THRESHOLD))
        {
            attributes[index++] = new McAttribute(Constants.Attr.LOGICAL_TRACK_THRESHOLD, 0,
                NItoMcConverter.fromInt(volume.getLogicalTrackThreshold()));
        }
        
        if (volume.getSetMethods().contains(SET_CAPACITY_REQ))
        {
            attributes[index++] = new McAttribute(Constants.Attr.REQUESTED_CAPACITY, 0,
                NItoMcConverter.fromRequestedCapacity(volume.getCapacityRequested()));
        }

        return attributes;
    }


    /**
     * Returns an NIResource from an array of McAttributes.  This array will contain attributes
     * such as name, extent pool, capacity, etc...
     *
     * @param attributes The array of McAttributes.
     * @return An NIResource
     * @throws NIServerException
     */
    public NIResource toResource(McAttribute[] attributes)
        throws NIServerException
    {
        if (attributes == null)
        {
        	logger.error("Attributes were null while querying the Auxiliary Volume.");
            throw new NIServerException(1,
                    "Attributes were null while querying the Auxiliary Volume.");
        }

        // Attributes are keyed by name. If a name appears twice, the later value replaces the
        // earlier one.
        java.util.Hashtable hash = new java.util.Hashtable();
        for (int i =0; i < attributes.length; i++)
        {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        long datastate = 0;
        long configurationState = 0;
        long size = 0;
        long requestedCapacity = 0;
        long allocatedCapacity = 0;
        int logicalTrackStatus = 0;
        String userName = "";
        NIAuxVolumeType volumeType = null;

        // This starting value is replaced unconditionally by the logical track threshold read
        // below.
        int logicalTrackThreshold = -1;
        int allocationMethod = 0;

        // Retrieve the ESS ID
        NIESSID essId = new NIESSID(NIfromMcConverter.toString((CtDataType)hash.get(Constants.Attr.SFI_MTMS)));

        // Determine the volume ID
        NIAuxVolumeID id = new NIAuxVolumeID(essId, (NIfromMcConverter.toIntfromHexString(
            (CtDataType)hash.get(Constants.Attr.AUX_VOLUME_NUMBER))));

        // Retrieve the user name
        userName = NIfromMcConverter.toString((CtDataType)hash.get(Constants.Attr.USER_NAME));

        // Determine the extent pool ID
        NIExtentPoolID extentPool = new NIExtentPoolID(essId,
                NIfromMcConverter.toInteger(((CtDataType)hash.get(Constants.Attr.EXTENT_POOL))));
        
        // Retrieve the aux volume type
        int volType = NIfromMcConverter.toInteger(((CtDataType)hash.get(Constants.Attr.AUX_VOLUME_TYPE)));
        volumeType = NIOptionConverter.toAuxVolumeType(volType);
        
        // For CKD and FB VRs, the requested capacity is used as the aux volume's size
        if (volumeType instanceof NIAuxVolumeTypeCKDVR || volumeType instanceof NIAuxVolumeTypeFBVR)
        {
            size = NIfromMcConverter.toLong(
                    ((CtDataType)hash.get(Constants.Attr.REQUESTED_CAPACITY)));
        }
        else
        {
        	size = NIfromMcConverter.toLong(((CtDataType)hash.get(Constants.Attr.CAPACITY)));
        }
        
        // Retrieve the capacity requested
        requestedCapacity = NIfromMcConverter.toLong(
                ((CtDataType)hash.get(Constants.Attr.REQUESTED_CAPACITY)));

        // Retrieve the capacity allocated
        allocatedCapacity = NIfromMcConverter.toLong(
                ((CtDataType)hash.get(Constants.Attr.CAPACITY_ALLOCATED)));

        // Retrieve the logical track threshold
        logicalTrackThreshold = NIfromMcConverter.toInteger(((CtDataType)hash.get(Constants.Attr.LOGICAL_TRACK_THRESHOLD)));

        // Retrieve the logical track status
        logicalTrackStatus = NIfromMcConverter.toInteger(
                (CtDataType)hash.get(Constants.Attr.LOGICAL_TRACK_STATUS));

        // Determine the allocation method
        allocationMethod = NIfromMcConverter.toInteger(
                ((CtDataType)hash.get(Constants.Attr.ALLOCATION_METHOD)));

        // Determine the data state
        datastate = NIfromMcConverter.toInteger(
                ((CtDataType)hash.get(Constants.Attr.DATA_STATE)));

        // Determine the configuration state
        configurationState = NIfromMcConverter.toInteger(
                ((CtDataType)hash.get(Constants.Attr.CONFIG_STATE)));
        
        // The error code is also parsed from a hex string, and it is set on the resource after
        // construction rather than passed to the constructor.
        long errorCode = NIfromMcConverter.toLongfromHexString(((CtDataType)hash.get(Constants.Attr.ERROR_CODE)));

        // Retrieve the Virtual Rank ID info
        NIVirtualRankID virtualRankID = new NIVirtualRankID(essId,
            NIfromMcConverter.toInteger(((CtDataType)hash.get(Constants.Attr.VIRTUAL_RANK))));
        
        // Build up the auxiliary volume resource
        NIAuxVolume volume = new NIAuxVolumeImpl(id, userName, extentPool,
        		virtualRankID, allocationMethod, volumeType, logicalTrackThreshold,
        		logicalTrackStatus, size, allocatedCapacity, requestedCapacity, 
        		(int)datastate, (int)configurationState);
        
        // Set the error code
        ((NIAuxVolumeImpl)volume).setErrorCode(errorCode);

        return volume;
    }

    /**
     * Returns an NIResourceID from an array of McAttributes, built from the
     * storage facility image and the auxiliary volume number.
     *
     * @param attributes The array of McAttributes.
     * @return An NIResourceID
     * @throws NIServerException
     */
    public NIResourceID toResourceID(McAttribute[] attributes)
            throws NIServerException
    {
        // Unlike toResource, this method has no null check, so the attributes array must not be
        // null.
        java.util.Hashtable hash = new java.util.Hashtable();
        for (int i =0; i < attributes.length; i++)
        {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        NIESSID essId = new NIESSID((NIfromMcConverter.toString((CtDataType)hash.get(Constants.Attr.SFI_MTMS))));
        NIAuxVolumeID id = new NIAuxVolumeID(essId, NIfromMcConverter.toIntfromHexString((CtDataType)
        	hash.get(Constants.Attr.AUX_VOLUME_NUMBER)));
        
        return id;
    }


    /**
     * Returns a select string specifying the given auxiliary volume, or all
     * auxiliary volumes if the ID is null.
     *
     * @param id The ID of the resource to select, or null.
     * @return The select string for querying resources.
     * @throws NIServerException
     */
    public String toSelectString(NIResourceID id)
        throws NIServerException
    {
        // A null ID selects every auxiliary volume instead of a single one.
        if (id == null)
            return toSelectString();

        // This builds an equality selection on the volume number in quoted form, for example
        // auxiliaryVolumeNumber=="<volume data>". The quoted text is the same data that is sent as
        // the volume number on create.
        StringBuffer b = new StringBuffer();

        b.append(Constants.Attr.AUX_VOLUME_NUMBER);
        b.append("==");
        b.append("\"");
        b.append(NItoMcConverter.fromAuxVolumeID((NIAuxVolumeID)id).getData());
        b.append("\"");

        return b.toString();
    }

    /**
     * Returns the action data for the unfence action.
     *
     * @return Always null; the action takes no data.
     */
    public CtStructuredData toUnfenceAction()
    {
        return null;
    }
    
    /**
     * This dispatches on the action name to the matching response parser.
     */
    public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess) throws NIServerException
    {
    	NIResult result = null;
        // Any other action name, including unfence, produces a null result.
        if (actionName.equals(Constants.RsrcAct.QUERY_EXTENT_SUMMARY))
        {
        	result = fromQueryExtentSummaryAction(response, ess);
        }
        else if (actionName.equals(Constants.RsrcAct.QUERY_RANK_EXTENTS))
        {
        	result = fromQueryRankExtentsAction(response, ess);
        }
        
        return result;
    }

    /**
     * Returns the action data for the queryExtentSummary action.
     *
     * @return Always null; the action takes no data.
     */
    public CtStructuredData toQueryExtentSummaryAction()
    {
        return null;
    }

    /**
     * Returns the action data for the queryRankExtents action.
     *
     * @return Always null; the action takes no data.
     */
    public CtStructuredData toQueryRankExtentsAction()
    {
        return null;
    }
    
    /**
     * Returns the action data for the validate class action.
     *
     * @param poolId The extent pool to validate against.
     * @param ravCapacity The requested aux volume capacity.
     * @param vravCapacity The requested virtual aux volume capacity.
     * @return The structured data holding both capacities and the extent pool number.
     */
    public CtStructuredData toValidateAction(NIExtentPoolID poolId, long ravCapacity, long vravCapacity)
    {
        // The structured data is positional. The order must stay as aux volume capacity, then
        // virtual aux volume capacity, then extent pool number.
        return new CtStructuredData(new CtDataType[] { 
        		NItoMcConverter.fromRequestedCapacity(ravCapacity),
        		NItoMcConverter.fromRequestedCapacity(vravCapacity),
        		NItoMcConverter.fromInt(poolId.getExtentPoolNumber()) 
            });
    }

    /*
     * Converts a McActionRsp from a queryExtentSummary invocation into a corresponding NIResult instance.
     */
    private NIExtentSummaryAuxVolResult fromQueryExtentSummaryAction(McActionRsp[] response, NIESSID ess) throws NIServerException
    {
        NIAuxVolumeID id = null;
        // These defaults are kept for any position the response does not supply.
        NIExtentType extentType = null;
    	int volumeDataState = 0;
    	int volumeConfigurationState = 0;
    	long numExtents = 0;
    	long numRealExtents = 0;
    	long numVirtualExtents = 0;
    	NIAuxVolumeType volType = null;
    	int storageAllocMethod = 0;
        
    	// Only the first structured data of the first response is read. The response array and its
    	// data array must each hold at least one entry, or an ArrayIndexOutOfBoundsException is
    	// thrown.
    	CtStructuredData data = response[0].getData()[0];
        for (int i=0; i<data.getElementCount(); i++)
        {
            CtDataType element = null;
            try
            {
                element = data.getData(i);
            }
            catch (Exception e)
            {
            	logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            	logger.throwable(e);
            	throw new NIServerException(1, 
            			"Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }
            // Fields are identified by position only, from 0 to 8. Extra elements are ignored, and
            // missing trailing elements leave their defaults of null or 0.
            switch (i)
            {
            case 0: 
            	id = new NIAuxVolumeID(ess, NIfromMcConverter.toIntfromHexString(element));
            	break;
            case 1:
            	extentType = NIOptionConverter.toNIExtentType(NIfromMcConverter.toInteger(element));
            	break;
            case 2:
            	volumeDataState = NIfromMcConverter.toInteger(element);
            	break;
            case 3:
            	volumeConfigurationState = NIfromMcConverter.toInteger(element);
            	break;
            case 4:
            	numExtents = NIfromMcConverter.toLong(element);
            	break;
            case 5:
            	numRealExtents = NIfromMcConverter.toLong(element);
            	break;
            case 6:
            	numVirtualExtents = NIfromMcConverter.toLong(element);
            	break;
            case 7:
            	volType = NIOptionConverter.toAuxVolumeType(NIfromMcConverter.toInteger(element));
            	break;
            case 8:
            	storageAllocMethod = NIfromMcConverter.toInteger(element);
            	break;
        	default:
        		break;
            }
        }
        
        return new NIExtentSummaryAuxVolResultImpl(true, 0, id, extentType, volumeDataState, volumeConfigurationState, numExtents, 
        		numRealExtents, numVirtualExtents, volType, storageAllocMethod);
    }

    /*
     * Converts a McActionRsp from a queryRankExtents invocation into a corresponding NIResult instance.
     */
    private NIQueryRankExtentsAuxVolResult fromQueryRankExtentsAction(McActionRsp[] response, NIESSID ess) throws NIServerException
    {
        NIAuxVolumeID id = null;
        List rankIDs = new Vector();
        List virtualRankIDs = new Vector();
        NIAuxVolumeType volumeType = null;
        // The limit-exceeded flag stays false and the rank count stays 0 unless the volume-wide
        // data supplies them.
        int numRanks = 0;
        boolean limitExceeded = false;
        HashMap ExtentsByRank = new HashMap();
        HashMap VirtualExtentsByRank = new HashMap();
        
        final int RANK_TYPE_STANDARD = 0;
        final int RANK_TYPE_VIRTUAL = 1;

    	// The first structured data carries the fields that describe the whole volume. Each later
    	// one describes a single rank.
    	CtStructuredData data = response[0].getData()[0];
    	
        // Get the values that apply to the whole volume as opposed to individual ranks.
        for (int i=0; i<data.getElementCount(); i++)
        {
            CtDataType element = null;
            try
            {
                element = data.getData(i);
            }
            catch (Exception e)
            {
            	logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            	logger.throwable(e);
            	throw new NIServerException(1, 
            			"Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }
            // Volume-wide fields are positional: ID, type, rank count, then the limit-exceeded
            // flag. The rank count is passed through as reported, not computed from the entries
            // below.
            switch (i)
            {
	            case 0: 
	            	id = new NIAuxVolumeID(ess, NIfromMcConverter.toIntfromHexString(element));
	            	break;
	            case 1: 
	            	volumeType = NIOptionConverter.toAuxVolumeType(NIfromMcConverter.toInteger(element));
	            	break;
	            case 2:
	            	numRanks = NIfromMcConverter.toInteger(element);
	            	break;
	            case 3:
	            	limitExceeded = NIfromMcConverter.toBoolean(element);
	            	break;
	        	default:
	        		break;
            }
        }

    	// Get the rank-specific values - starting at element 1, since 0 (the first response element) 
        // corresponds to the values that apply to the whole volume.
        for (int i=1; i<response[0].getData().length; i++)
        {
        	data = response[0].getData()[i];
            CtDataType element = null;
        	CtDataType element1 = null;
        	CtDataType element2 = null;
            try
            {
                element = data.getData(0);
                element1 = data.getData(1);
                element2 = data.getData(2);
            }
            catch (Exception e)
            {
            	// In this loop i is the index of the structured data, not the index of the element
            	// within it.
            	logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            	logger.throwable(e);
            	throw new NIServerException(1, 
            			"Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }
			Long numExtents = new Long(NIfromMcConverter.toLong(element1));
           	
            int rankType = NIfromMcConverter.toInteger(element2);

            // Standard and virtual ranks are kept in separate ID lists and separate extent maps.
            // The extent count is the map value, keyed by the rank ID.
            if (rankType == RANK_TYPE_STANDARD)
            {
            	NIRankID rankID = new NIRankID(ess, NIfromMcConverter.toInteger(element));
            	rankIDs.add(rankID);
            	ExtentsByRank.put(rankID, numExtents);
            }
            else if (rankType == RANK_TYPE_VIRTUAL)
            {
            	NIVirtualRankID vrID = new NIVirtualRankID(ess, NIfromMcConverter.toInteger(element));
            	virtualRankIDs.add(vrID);
            	VirtualExtentsByRank.put(vrID, numExtents);
            }
            else
            {
            	// An unknown rank type is logged and skipped. It does not fail the query.
            	logger.error("Invalid rank type found = " + rankType + " on element " + i + ".");
            }
        }

        return new NIQueryRankExtentsAuxVolResultImpl(true, 0, id, volumeType, limitExceeded, numRanks, rankIDs, 
        		virtualRankIDs, ExtentsByRank, VirtualExtentsByRank);
    }

    // Select string matching all auxiliary volumes
    private String toSelectString()
    {
        // This selects all volumes whose number is not equal to the quoted literal, so no single
        // ID is needed.
        StringBuffer b = new StringBuffer();

        b.append(Constants.Attr.AUX_VOLUME_NUMBER);
        b.append("!=");
        b.append("\"");
        b.append("FFFF");
        b.append("\"");

        return b.toString();
    }
}
