/*
 * Converts extent pool data between the NI resource model and RMC attribute arrays and action
 * payloads. For output, the create and modify methods flatten an NIExtentPoolImpl into McAttribute
 * arrays, and they add the optional limits only when the name of the matching setter was recorded
 * on the pool. For input, toResource and toResourceID index the attribute array by name through
 * the Attr constants and rebuild the pool or its ID. Query-action responses are routed by action
 * name to two parsers that read structured data elements by position. The Constants interface
 * holds the attribute and action names that the input side, the selection string and the action
 * routing match against.
 */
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
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.results.NIExtentAvailabilityResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryConfigAction;
import com.ibm.storage.ess.ni.results.NIQueryConfigActionsResultImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Takes on the four converter roles for extent pools. The class has no instance fields, only the
 * static logger, so results depend only on the arguments passed in.
 */
public class NIExtentPoolConverter implements NIResourceConverter,
                                              NIResourceModificationConverter,
                                              NIResourceCreationConverter,
                                              NIResourceQueryActionConverter {

    /**
     * Shared by all instances, and used to record each error condition before the matching
     * NIServerException is thrown.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIExtentPoolConverter.class);

    /**
     * Builds the attribute list sent when a pool is created. There are eight attributes that are
     * always present, plus two when setExtentLimit was called and one when the threshold setter
     * was called. For example, a pool with both set yields 11 attributes, and one with neither
     * yields 8.
     */
    public McAttribute[] toMcAttributes_forCreate(NIResource niResource) throws NIServerException {
        // The cast requires the concrete NIExtentPoolImpl, because getSetMethods is read from it.
        // Any other NIResource fails here with a ClassCastException.
        NIExtentPoolImpl extPool = (NIExtentPoolImpl) niResource;
        List attributes = new ArrayList();
        attributes.add(new McAttribute("userName", 0, NItoMcConverter.fromString(extPool.getUserName())));
        attributes.add(new McAttribute("rankGroup", 0, NItoMcConverter.fromInt(extPool.getRankGroup())));
        attributes.add(new McAttribute("segmentType", 0, NItoMcConverter.fromExtentType(extPool.getExtentType())));
        attributes.add(new McAttribute("segmentLimitEnabled", 0, NItoMcConverter.fromBoolean(extPool.isExtentLimitEnabled())));
        // The limit is sent only if its setter was called. This lets the other side apply its own
        // default when the caller never chose a limit.
        if (extPool.getSetMethods().contains("setExtentLimit")) {
            attributes.add(new McAttribute("segmentLimit", 0, NItoMcConverter.fromPercentage(extPool.getExtentLimit())));
            // On create, the same extent limit value fills both segmentLimit and
            // eseSegmentMaximumLimit. Changing one without the other alters what a new pool
            // receives.
            attributes.add(new McAttribute("eseSegmentMaximumLimit", 0, NItoMcConverter.fromPercentage(extPool.getExtentLimit())));
        }
        if (extPool.getSetMethods().contains(NIExtentPoolImpl.SET_EXTENT_THRESHOLD_METHOD_NAME)) {
            attributes.add(new McAttribute("segmentThreshold", 0, NItoMcConverter.fromPercentage(extPool.getExtentThreshold())));
        }
        // The virtual limit fields are added unconditionally, even when the caller never set them,
        // so their current values on the pool are always sent.
        attributes.add(new McAttribute("virtualSegmentLimitEnabled", 0, NItoMcConverter.fromBoolean(extPool.isVirtualExtentLimitEnabled())));
        attributes.add(new McAttribute("virtualSegmentLimit", 0, NItoMcConverter.fromPercentage(extPool.getVirtualExtentLimit())));
        attributes.add(new McAttribute("virtualSegmentThreshold", 0, NItoMcConverter.fromPercentage(extPool.getVirtualExtentThreshold())));
        // Only the numeric part of the encryption group ID is sent. The ESS part of the ID is
        // dropped.
        attributes.add(new McAttribute("encryptionGroup", 0, NItoMcConverter.fromInt(extPool.getEncryptionGroupID().getID())));
        // The typed array argument makes toArray return McAttribute[] rather than Object[].
        // Without it, the cast on this line would fail at run time.
        return (McAttribute[]) attributes.toArray(new McAttribute[attributes.size()]);
    }


    /**
     * Builds the attribute list for modifying an existing pool. Unlike create, it never sends
     * rankGroup, segmentType or encryptionGroup. Five attributes are always present, and up to
     * five more are added, each one only if its setter name was recorded. The result therefore
     * holds between 5 and 10 attributes.
     */
    public McAttribute[] toMcAttributes_forModify(NIResource niResource)  throws NIServerException {
        NIExtentPoolImpl extPool = (NIExtentPoolImpl) niResource;
        List attributes = new ArrayList();
        attributes.add(new McAttribute("userName", 0, NItoMcConverter.fromString(extPool.getUserName())));
        attributes.add(new McAttribute("segmentLimitEnabled", 0, NItoMcConverter.fromBoolean(extPool.isExtentLimitEnabled())));
        // The setter-name checks make modify a partial update. A limit the caller did not touch is
        // left out, rather than being overwritten with the pool's current field value.
        if (extPool.getSetMethods().contains("setExtentLimit")) {
            attributes.add(new McAttribute("segmentLimit", 0, NItoMcConverter.fromPercentage(extPool.getExtentLimit())));
        }
        if (extPool.getSetMethods().contains(NIExtentPoolImpl.SET_EXTENT_THRESHOLD_METHOD_NAME)) {
            attributes.add(new McAttribute("segmentThreshold", 0, NItoMcConverter.fromPercentage(extPool.getExtentThreshold())));
        }
        attributes.add(new McAttribute("virtualSegmentLimitEnabled", 0, NItoMcConverter.fromBoolean(extPool.isVirtualExtentLimitEnabled())));
        attributes.add(new McAttribute("virtualSegmentLimit", 0, NItoMcConverter.fromPercentage(extPool.getVirtualExtentLimit())));
        attributes.add(new McAttribute("virtualSegmentThreshold", 0, NItoMcConverter.fromPercentage(extPool.getVirtualExtentThreshold())));
        // On modify, eseSegmentMaximumLimit comes from its own ESE getter and is gated by
        // setEseMaxLimit. On create, by contrast, it copies the extent limit.
        if (extPool.getSetMethods().contains("setEseMaxLimit")) {
            attributes.add(new McAttribute("eseSegmentMaximumLimit", 0, NItoMcConverter.fromPercentage(extPool.getEseMaxLimit())));
        }
        if (extPool.getSetMethods().contains("setEseMinLimit")) {
            attributes.add(new McAttribute("eseSegmentMinimumLimit", 0, NItoMcConverter.fromPercentage(extPool.getEseMinLimit())));
        }
        if (extPool.getSetMethods().contains("setEseThreshold")) {
            attributes.add(new McAttribute("eseSegmentThreshold", 0, NItoMcConverter.fromPercentage(extPool.getEseThreshold())));
        }
        return (McAttribute[]) attributes.toArray(new McAttribute[attributes.size()]);
    }


    /**
     * Rebuilds a full NIExtentPool from a queried attribute array. Values are looked up by the
     * names in Constants.Attr, so the order of the array does not matter.
     */
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {
        // A null array is rejected up front with a logged NIServerException. Without this check,
        // the loop below would throw a NullPointerException instead.
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIExtentPool.");
            throw new NIServerException(1, "Attributes were null while querying the NIExtentPool.");
        }

        // Hashtable.put throws NullPointerException for a null name or value. If the same name
        // appears twice, the later attribute replaces the earlier one.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // An attribute that is absent makes hash.get return null, which is handed to the
        // NIfromMcConverter method as-is.
        String essMTMS      = NIfromMcConverter.toString(  (CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        int    poolNum      = NIfromMcConverter.toInteger( (CtDataType) hash.get(Constants.Attr.EXTENT_POOL_ID));
        // The pool ID combines the ESS identity from the MTMS attribute with the pool number.
        // toResourceID builds the same key in the same way.
        NIExtentPoolID id   = new NIExtentPoolID(new NIESSID(essMTMS), poolNum);

        int                 rankGroup               = NIfromMcConverter.toInteger(  (CtDataType) hash.get(Constants.Attr.RANK_GROUP));
        NIExtentType        type                    = NIOptionConverter.toNIExtentType(   
                                                        NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.EXTENT_TYPE)));
        String              userName                = NIfromMcConverter.toString(   (CtDataType) hash.get(Constants.Attr.USER_NAME));
        int                 numRanks                = NIfromMcConverter.toInteger(  (CtDataType) hash.get(Constants.Attr.NUMBER_RANKS));
        int                 numVirtualRanks         = NIfromMcConverter.toInteger(  (CtDataType) hash.get(Constants.Attr.NUMBER_VIRTUAL_RANKS));
        int                 numVolumes              = NIfromMcConverter.toInteger(  (CtDataType) hash.get(Constants.Attr.NUMBER_LOGICAL_VOLUMES));
        int                 numAuxVolumes           = NIfromMcConverter.toInteger(  (CtDataType) hash.get(Constants.Attr.NUMBER_AUXILIARY_VOLUMES));
        long                numExtents              = NIfromMcConverter.toLong(     (CtDataType) hash.get(Constants.Attr.NUMBER_EXTENTS));
        long                numVirtualExtents       = NIfromMcConverter.toLong(     (CtDataType) hash.get(Constants.Attr.NUMBER_VIRTUAL_EXTENTS));
        boolean             extentLimitEnabled      = NIfromMcConverter.toBoolean(  (CtDataType) hash.get(Constants.Attr.EXTENT_LIMIT_ENABLED));
        boolean             virtualExtentLimitEnabled= NIfromMcConverter.toBoolean( (CtDataType) hash.get(Constants.Attr.VIRTUAL_EXTENT_LIMIT_ENABLED));
        // Limits and thresholds are read as float percentages here. The availability parser below,
        // by contrast, reads its percentage fields as integers.
        float               extentLimit             = NIfromMcConverter.toPercentage(  (CtDataType) hash.get(Constants.Attr.EXTENT_LIMIT));
        float               virtualExtentLimit      = NIfromMcConverter.toPercentage(  (CtDataType) hash.get(Constants.Attr.VIRTUAL_EXTENT_LIMIT));
        float               extentThreshold         = NIfromMcConverter.toPercentage(  (CtDataType) hash.get(Constants.Attr.EXTENT_THRESHOLD));
        float               virtualExtentThreshold  = NIfromMcConverter.toPercentage(  (CtDataType) hash.get(Constants.Attr.VIRTUAL_EXTENT_THRESHOLD));
        int                 extentStatus            = NIfromMcConverter.toInteger(  (CtDataType) hash.get(Constants.Attr.EXTENT_STATUS));
        int                 virtualExtentStatus     = NIfromMcConverter.toInteger(  (CtDataType) hash.get(Constants.Attr.VIRTUAL_EXTENT_STATUS));
        // The encryption group ID reuses the same MTMS string as the pool ID, so both IDs refer to
        // the same ESS.
        NIEncryptionGroupID egID                    = new NIEncryptionGroupID(new NIESSID(essMTMS), NIfromMcConverter.toInteger( (CtDataType) hash.get(Constants.Attr.EG_ID)));

        // The ESE fields are read after the base fields but are passed last to the constructor.
        // Their order there must match the NIExtentPoolImpl parameter list.
        float               eseMaxLimit             = NIfromMcConverter.toPercentage(  (CtDataType) hash.get(Constants.Attr.ESE_MAX_LIMIT));
        float               eseMinLimit             = NIfromMcConverter.toPercentage(  (CtDataType) hash.get(Constants.Attr.ESE_MIN_LIMIT));
        float               eseThreshold            = NIfromMcConverter.toPercentage(  (CtDataType) hash.get(Constants.Attr.ESE_THRESHOLD));
        int                 eseStatus               = NIfromMcConverter.toInteger( (CtDataType) hash.get(Constants.Attr.ESE_STATUS));
        
        // The argument order is positional and must match the NIExtentPoolImpl constructor
        // exactly. Several neighbouring parameters share a type, such as the int counts and the
        // float limits, so a swap would still compile.
        NIExtentPool extentPool = new NIExtentPoolImpl(id, rankGroup, type, userName, numRanks,
                                                       numVirtualRanks, numVolumes,
                                                       numAuxVolumes, numExtents, numVirtualExtents,
                                                       extentLimitEnabled, virtualExtentLimitEnabled,
                                                       extentLimit, virtualExtentLimit,
                                                       extentThreshold, virtualExtentThreshold,
                                                       extentStatus, virtualExtentStatus,
                                                       egID, eseMaxLimit, eseMinLimit, eseThreshold, eseStatus);
        
        return extentPool;
    }


    /**
     * Builds only the identity of a pool from the MTMS and pool-number attributes, and ignores all
     * other attributes. The array must be non-null, because the loop reads its length directly.
     */
    public NIResourceID toResourceID(McAttribute[] attributes) throws NIServerException {
        Hashtable hash = new Hashtable();
        // The name-keyed lookup works the same way as in toResource: a later duplicate replaces an
        // earlier one, and a null name or value makes Hashtable throw.
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        String essMTMS = NIfromMcConverter.toString(  (CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        int    poolNum = NIfromMcConverter.toInteger( (CtDataType) hash.get(Constants.Attr.EXTENT_POOL_ID));

        NIExtentPoolID id = new NIExtentPoolID(new NIESSID(essMTMS), poolNum);

        return id;
    }


    /**
     * Produces the RMC selection expression that picks out a single pool. For example, pool number
     * 3 gives "segmentPool==3". The ESS part of the ID is not included.
     */
    public String toSelectString(NIResourceID id) throws NIServerException {
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.EXTENT_POOL_ID);
        b.append("==");
        // The cast requires an NIExtentPoolID. Any other NIResourceID fails with a
        // ClassCastException.
        b.append(((NIExtentPoolID) id).getExtentPoolNumber());
        return b.toString();
    }


    /**
     * Routes a query-action response to the parser for that action name.
     */
    public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess)                   throws NIServerException {
        NIResult result = null;
        if (actionName.equals(Constants.RsrcAct.QUERY_EXTENT_AVAILABLILITY)) {
            result = fromQueryExtentAvailabilityAction(response, ess);
        } else if (actionName.equals(Constants.RsrcAct.QUERY_CONFIG_ACTIONS)) {
            result = fromQueryConfigActionsAction(response, ess);
        }
        // Any action name that is not matched returns null. This includes the merge action in
        // Constants.RsrcAct, so callers must allow for a null result.
        return result;
    }

    
    /**
     * Parses each structured record in the first response into an NIQueryConfigAction. The records
     * are placed in the result array in the same order they arrive. Only response[0] is read, so
     * the array must hold at least one response.
     */
    private NIQueryConfigActionsResultImpl fromQueryConfigActionsAction(McActionRsp[] response, NIESSID ess) throws NIServerException {
        // A null data array is treated as a malformed response. An empty array, by contrast,
        // passes and yields zero actions.
        CtStructuredData[] actionArray = response[0].getData();
        if (actionArray == null) {
            logger.error("Invalid RMC response from queryConfigActions action. ");
            throw new NIServerException(1, "Invalid RMC response from queryConfigActions action.");
        }

        NIQueryConfigAction[] configActions = new NIQueryConfigAction[actionArray.length];
        // The pool ID is declared outside the loop and overwritten by each record that carries
        // element 6, so the last such record decides it. It stays null if no record has element 6
        // or the array is empty.
        NIExtentPoolID        extPoolID     = null;
        
        for (int actionIndex = 0; actionIndex < actionArray.length; actionIndex++) {
            String          recommendedAction        = null;
            int             numTimeToRun             = 0;
            NIAuxVolumeType auxVolType               = null;
            NIAuxVolumeID   auxVolID                 = null;
            // These per-record defaults are reset for each record, so a record with fewer than six
            // elements keeps null or zero for the fields it lacks.
            long            requestedCapacity        = 0; 
            long            capacityAllocated        = 0; 
            
            CtStructuredData data = actionArray[actionIndex];
            // Fields are identified by position rather than by name. Any element at index 7 or
            // above falls through the switch, which has no default case, and is ignored.
            for (int i = 0; i < data.getElementCount(); i++) {
                CtDataType element = null;
                // An exception from getData is logged together with its element index and then
                // replaced by an NIServerException. The original exception is only logged; it is
                // not attached to the new one.
                try { element = data.getData(i); }
                catch (Exception e) {
                    logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                    logger.throwable(e);
                    throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                }
                switch (i) {
                    case 0:         //"recommendedAction"
                        recommendedAction = NIfromMcConverter.toString(element);
                        break;
                    case 1:         //"numTimeToRun"
                        numTimeToRun = NIfromMcConverter.toInteger(element);
                        break;
                    case 2:         //"auxVolType"
                        auxVolType = NIOptionConverter.toAuxVolumeType(NIfromMcConverter.toInteger(element));
                        break;
                    // The aux volume ID is parsed from a hex string through toIntfromHexString and
                    // tied to the ESS passed in, not to a value from the response.
                    case 3:         //"auxVolID"
                        //empty string means no aux volume
                        if ("".equals(NIfromMcConverter.toString(element))) { auxVolID = null; }
                        else {  auxVolID = new NIAuxVolumeID(ess, NIfromMcConverter.toIntfromHexString(element)); }
                        break;
                    case 4:         //"requestedCapacity"
                        requestedCapacity = NIfromMcConverter.toLong(element);
                        break;
                    case 5:         //"capacityAllocated"
                        capacityAllocated = NIfromMcConverter.toLong(element);
                        break;
                    case 6:         //"poolId"
                        // Every record is built with the same ESS, so only the pool number varies
                        // between records.
                        extPoolID = new NIExtentPoolID(ess, NIfromMcConverter.toInteger(element));
                        break;
                }
            }
            // The pool ID is not stored in each action. It goes once into the overall result
            // below.
            configActions[actionIndex] = new NIQueryConfigAction(recommendedAction, numTimeToRun, 
                                                                 auxVolType, auxVolID, 
                                                                 requestedCapacity, capacityAllocated);
        }
        
        // The overall result is created with the fixed values true and 0 after every record has
        // been parsed.
        NIQueryConfigActionsResultImpl result = new NIQueryConfigActionsResultImpl(extPoolID, true, 0, configActions);
        return result;
    }

    /**
     * Decodes the availability action into an NIExtentAvailabilityResult. Only the first
     * structured record of the first response is read, response[0].getData()[0], which needs at
     * least one response and one record with no null data array.
     */
    private NIExtentAvailabilityResult fromQueryExtentAvailabilityAction(McActionRsp[] response,
                                                                         NIESSID ess)                                                                                
                                                                                     throws NIServerException {

        // These defaults remain in the result for any position the record does not reach. For
        // example, a record of 12 elements fills only the pool and real-extent fields, and all
        // virtual, tier and ESE fields stay zero or false.
        NIExtentPoolID extentPool = null;
        boolean extentLimitEnabled = false;
        int extentLimit = 0;
        int extentThreshold = 0;
        int status = 0;
        float percentExtentsAllocated = 0;
        float percentExtentsAvailable = 0;
        int realExtents = 0;
        int realExtentsAllowed = 0;
        int realExtentsAllocated = 0;
        int realExtentsReserved = 0;
        int realExtentsAvailable = 0;
        boolean virtualExtentLimitEnabled = false;
        int virtualExtentLimit = 0;
        int virtualExtentThreshold = 0;
        int virtualExtentStatus = 0;
        float percentVirtualExtentsAllocated = 0;
        float percentVirtualExtentsAvailable = 0;
        int virtualExtents = 0;
        int virtualExtentsAllowed = 0;
        int virtualExtentsAllocated = 0;
        int virtualExtentsReserved = 0;
        int virtualExtentsAvailable = 0;
        int numTiers = 0;
        boolean managedByEasyTier = false;
        int eseMaxLimit = 0;                          
        int eseMinLimit = 0;                          
        int eseThreshold = 0;                         
        int eseStatus = 0;                            
        int monitorStatus= 0;                         


        CtStructuredData data = response[0].getData()[0];

        // Positions 0 through 29 map to fixed fields in the order the comments on the case labels
        // give. A change in the layout of the response must be mirrored in these indexes.
        for (int i = 0; i < data.getElementCount(); i++) {
            CtDataType element = null;
            try { element = data.getData(i); }
            catch (Exception e) {
                logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1,
                                            "Caught exception from CtStructuredData.getData(int) on element "
                                            + i + ".");
            }

            // Positions above 29 reach the default case and are skipped, so extra trailing
            // elements are tolerated.
            switch (i) {
                case 0:    //"segmentPool"
                    extentPool = new NIExtentPoolID(ess, NIfromMcConverter.toInteger(element));
                    break;
                case 1:    //"segmentLimitEnabled"
                    extentLimitEnabled = NIfromMcConverter.toBoolean(element);
                    break;
                case 2:    //"segmentLimit"
                    extentLimit = NIfromMcConverter.toInteger(element);
                    break;
                case 3:    //"segmentThreshold"
                    extentThreshold = NIfromMcConverter.toInteger(element);
                    break;
                case 4:    //"status"
                    status = NIfromMcConverter.toInteger(element);
                    break;
                case 5:    //"percentSegmentsAllocated"
                    // The percentage fields are decoded as integers and widened to float. For
                    // example, an element of 42 is stored as 42.0f, and any fractional part is not
                    // kept.
                    percentExtentsAllocated = NIfromMcConverter.toInteger(element);
                    break;
                case 6:    //"percentSegmentsAvailable"
                    percentExtentsAvailable = NIfromMcConverter.toInteger(element);
                    break;
                case 7:    //"realSegments"
                    realExtents = NIfromMcConverter.toInteger(element);
                    break;
                case 8:    //"realSegmentsAllowed"
                    realExtentsAllowed = NIfromMcConverter.toInteger(element);
                    break;
                case 9:    //"realSegmentsAllocated"
                    realExtentsAllocated = NIfromMcConverter.toInteger(element);
                    break;
                case 10:   //"realSegmentsReserved"
                    realExtentsReserved = NIfromMcConverter.toInteger(element);
                    break;
                case 11:   //"realSegmentsAvailable"
                    realExtentsAvailable = NIfromMcConverter.toInteger(element);
                    break;
                case 12:   //"virtualSegmentLimitEnabled"
                    virtualExtentLimitEnabled = NIfromMcConverter.toBoolean(element);
                    break;
                case 13:   //"virtualSegmentLimit"
                    virtualExtentLimit = NIfromMcConverter.toInteger(element);
                    break;
                case 14:   //"virtualSegmentThreshold"
                    virtualExtentThreshold = NIfromMcConverter.toInteger(element);
                    break;
                case 15:   //"virtualSegmentStatus"
                    virtualExtentStatus = NIfromMcConverter.toInteger(element);
                    break;
                case 16:   //"percentVirtualSegmentsAllocated"
                    percentVirtualExtentsAllocated = NIfromMcConverter.toInteger(element);
                    break;
                case 17:   //"percentVirtualSegmentsAvailable"
                    percentVirtualExtentsAvailable = NIfromMcConverter.toInteger(element);
                    break;
                case 18:   //"virtualSegments"
                    virtualExtents = NIfromMcConverter.toInteger(element);
                    break;
                case 19:   //"virtualSegmentsAllowed"
                    virtualExtentsAllowed = NIfromMcConverter.toInteger(element);
                    break;
                case 20:   //"virtualSegmentsAllocated"
                    virtualExtentsAllocated = NIfromMcConverter.toInteger(element);
                    break;
                case 21:   //"virtualSegmentsReserved"
                    virtualExtentsReserved = NIfromMcConverter.toInteger(element);
                    break;
                case 22:   //"virtualSegmentsAvailable"
                    virtualExtentsAvailable = NIfromMcConverter.toInteger(element);
                    break;
                case 23:   //"numberOfTiers"
                    numTiers = NIfromMcConverter.toInteger(element);
                    break;
                case 24:   //"managedByEasyTier"
                    managedByEasyTier = NIfromMcConverter.toBoolean(element);
                    break;
                // In the response, the minimum comes at 25 and the maximum at 26. The constructor
                // below takes the maximum first, and the named variables keep the two straight.
                case 25:   //"eseSegmentMinimumLimit"
                    eseMinLimit = NIfromMcConverter.toInteger(element);
                    break;
                case 26:   //"eseSegmentMaximumLimit"
                    eseMaxLimit = NIfromMcConverter.toInteger(element);
                    break;
                case 27:   //"eseSegmentThreshold"
                    eseThreshold = NIfromMcConverter.toInteger(element);
                    break;
                case 28:   //"eseSegmentStatus"
                    eseStatus = NIfromMcConverter.toInteger(element);
                    break;
                case 29:   //"monitorStatus"
                    monitorStatus = NIfromMcConverter.toInteger(element);
                    break;

                default:
                    break;
            }
        }

        // The result is created with the fixed values true and 0. Every other argument follows the
        // variable order and must match the parameter list of NIExtentAvailabilityResultImpl.
        return new NIExtentAvailabilityResultImpl(true, 0, extentPool, extentLimitEnabled, extentLimit,
                                                  extentThreshold, status, percentExtentsAllocated,
                                                  percentExtentsAvailable, realExtents,
                                                  realExtentsAllowed, realExtentsAllocated,
                                                  realExtentsReserved, realExtentsAvailable,
                                                  virtualExtentLimitEnabled, virtualExtentLimit,
                                                  virtualExtentThreshold, virtualExtentStatus,
                                                  percentVirtualExtentsAllocated,
                                                  percentVirtualExtentsAvailable, virtualExtents,
                                                  virtualExtentsAllowed, virtualExtentsAllocated,
                                                  virtualExtentsReserved, virtualExtentsAvailable,
                                                  numTiers, managedByEasyTier, 
                                                  eseMaxLimit, eseMinLimit, eseThreshold, 
                                                  eseStatus, monitorStatus);
    }

    public CtStructuredData toQueryExtentAvailabilityAction() {
        return null;
    }


    /**
     * Builds the two-element input for the configuration-actions query. The first element is
     * ravCapacity and the second is vravCapacity; the receiver reads them by position, so the
     * order matters.
     */
    public CtStructuredData toQueryConfigActionsAction(long ravCapacity, long vravCapacity) {
        logger.debug_general("toQueryConfigActionsAction() returning: " + ravCapacity + ", " + vravCapacity);
        // Both capacities go through fromRequestedCapacity, and the values are logged first so
        // that they can be traced.
        return (new CtStructuredData(new CtDataType[] { NItoMcConverter.fromRequestedCapacity( ravCapacity ),
                                                        NItoMcConverter.fromRequestedCapacity( vravCapacity ) }) );
    }

    /**
     * Builds the input for the merge action with the source pool number first and the target pool
     * number second. Only the pool numbers are sent, so both IDs are assumed to be on the same
     * ESS, and a null ID throws a NullPointerException.
     */
    public CtStructuredData toMergeExtentPoolAction(NIExtentPoolID sourcePool, NIExtentPoolID targetPool) {
        return (new CtStructuredData(new CtDataType[] { NItoMcConverter.fromInt( sourcePool.getExtentPoolNumber() ),
                                                        NItoMcConverter.fromInt( targetPool.getExtentPoolNumber() ) }) );
    }

    public interface Constants {

        public static final String CLASS_NAME =     "IBM.EssSegmentPool";

        /**
         * Action names that convertQueryAction matches with equals, so they must agree exactly
         * with the names in the response.
         */
        public interface RsrcAct {

            public static final String QUERY_CONFIG_ACTIONS =           "queryConfigurationActions";
            public static final String QUERY_EXTENT_AVAILABLILITY =     "queryExtentAvailability";
            public static final String MERGE_EXTENT_POOL =              "reconfigurePools";
            
        }

        /**
         * Attribute names used as Hashtable keys by toResource and toResourceID, and by
         * toSelectString. The create and modify methods write these names as string literals, so
         * renaming a constant here does not change what they send.
         */
        public interface Attr {

            public static final String SFI_MTMS =               "storageFacilityImageMTMS";
            public static final String EXTENT_POOL_ID =         "segmentPool";
            public static final String USER_NAME =              "userName";
            public static final String RANK_GROUP =             "rankGroup";
            public static final String NUMBER_RANKS =           "numberRanks";
            public static final String NUMBER_LOGICAL_VOLUMES = "numberLogicalVolumes";
            public static final String EXTENT_TYPE =            "segmentType";
            public static final String NUMBER_EXTENTS =         "numberSegments";
            public static final String EXTENT_LIMIT_ENABLED =   "segmentLimitEnabled";
            public static final String EXTENT_LIMIT =           "segmentLimit";
            public static final String EXTENT_THRESHOLD =       "segmentThreshold";
            public static final String EXTENT_STATUS =          "status";
            public static final String VIRTUAL_EXTENT_LIMIT_ENABLED =       "virtualSegmentLimitEnabled";
            public static final String VIRTUAL_EXTENT_LIMIT =               "virtualSegmentLimit";
            public static final String VIRTUAL_EXTENT_THRESHOLD =           "virtualSegmentThreshold";
            public static final String VIRTUAL_EXTENT_STATUS =              "virtualSegmentStatus";
            public static final String NUMBER_VIRTUAL_EXTENTS =             "numberVirtualSegments";
            public static final String NUMBER_VIRTUAL_RANKS =               "numberVirtualRanks";
            public static final String NUMBER_AUXILIARY_VOLUMES =           "numberAuxiliaryVolumes";
            public static final String EG_ID =                              "encryptionGroup";
            public static final String ESE_MAX_LIMIT =                      "eseSegmentMaximumLimit";
            public static final String ESE_MIN_LIMIT   =                    "eseSegmentMinimumLimit";
            public static final String ESE_THRESHOLD =                      "eseSegmentThreshold";
            public static final String ESE_STATUS =                         "eseSegmentStatus";
        }
    }
}
