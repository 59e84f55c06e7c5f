/*
 * Translates storage volumes between the agent's NI objects and the RMC attribute,
 * selection-string and structured-data forms used for the IBM.EssLogicalVolume resource class.
 * Outbound paths build McAttribute arrays for create and modify, selection strings that filter
 * queries, and packed structured data for the batch create and delete class actions. The batch
 * create packer reuses the create attribute builder to fill its shared fields. Inbound paths
 * rebuild an NIVolumeImpl or NIVolumeID from queried attributes, and decode the positional
 * structured data returned by the extent queries and by batch actions. Optional fields are sent
 * only when the volume's recorded setter names show a caller set them, and -1 marks "not
 * specified" in several places.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint32;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIBatchResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSGroupID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteForced;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIConfigBatchResultImpl;
import com.ibm.storage.ess.ni.results.NIExtentSummaryResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRankExtentsResultImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds no per-call state: the only field is the static logger, so each method works only from its
 * arguments.
 */
public class NIVolumeConverter implements
        NIResourceConverter,
        NIResourceModificationConverter,
        NIResourceCreationConverter,
        NIResourceQueryActionConverter,
        NIBatchResourceConverter {

    private static final Logger logger = NILoggerFactory
            .getLogger(NIVolumeConverter.class);

    /**
     * Names used on the RMC side: the resource class, its attribute names, its per-resource and
     * class action names, and the numeric delete-option codes.
     */
    public static interface Constants {
        public static final String CLASS_NAME = "IBM.EssLogicalVolume";

        /**
         * Attribute names as they appear on IBM.EssLogicalVolume resources; the same strings are
         * keys when reading queried attributes back and names when building attributes to send.
         */
        public static interface Attr {
            /**
             * Read only by toResource and toResourceID, where its string value becomes the NIESSID
             * that every rebuilt identifier is tied to.
             */
            public static final String SFI_MTMS = "storageFacilityImageMTMS";

            public static final String ACCESS_STATE = "accessState";
            public static final String ADDRESS_GROUP = "addressGroup";
            public static final String ALIAS_VOLUME_GROUP = "aliasVolumeGroup";
            public static final String CAPACITY = "capacity";
            public static final String CONFIG_STATE = "configurationState";
            public static final String CREATION_DATE = "creationDate";
            public static final String DATA_STATE = "dataState";
            public static final String DATA_SHARING_ALLOWED = "dataSharingAllowed";
            public static final String DATA_TYPE = "dataType";
            public static final String DEVICE_MTM = "deviceMTM";
            public static final String DYNAMIC_EXTENT_ALLOCATION = "dynamicSegmentAllocation";
            public static final String EXTENT_POOL = "segmentPool";
            public static final String LOGICAL_VOLUME_NUMBER = "logicalVolumeNumber";
            public static final String LSS = "logicalSubsystem";
            public static final String ORIGINAL_BASE_VOLUME_NUM = "originalBaseLogicalVolumeNumber";
            public static final String OVERRIDE_DEFAULT_PRIORITY = "overrideDefaultPriority";
            public static final String OVERRIDE_DEFAULT_PRIORITY_VALUE = "overrideDefaultPriorityValue";
            public static final String REQUESTED_CAPACITY = "requestedCapacity";
            public static final String USER_NAME = "userName";
            public static final String VOLUME_TYPE = "volumeType";
            public static final String LSS_GROUP = "lssGroup";
            public static final String ERROR_CODE = "errorCode";
            public static final String EXTENT_ALLOCATION_METHOD = "extentAllocationMethod";
            public static final String PERFORMANCE_GROUP = "performanceGroup";
            public static final String RESOURCE_GROUP = "resourceGroup";

        }

        /**
         * Resource action names; convertQueryAction decodes responses only for the two query
         * actions and returns null for any other name.
         */
        public static interface RsrcAct {
            public static final String QUERY_EXTENT_SUMMARY = "queryExtentSummary";
            public static final String QUERY_RANK_EXTENTS = "queryRankExtents";
            public static final String UNFENCE = "unfence";
            public static final String PAUSE_VOLUME_MIGRATION = "pauseVolumeMigration";
            public static final String CANCEL_VOLUME_MIGRATION = "cancelVolumeMigration";
            public static final String RESUME_VOLUME_MIGRATION = "resumeVolumeMigration";
        }

        /**
         * Numeric codes that toDeleteOption wraps in a single CtUint32.
         */
        public static interface DeleteOption {
            public static final int NONE = 0;
            public static final int FORCED = 1;
        }

        /**
         * Class-level actions whose arguments come from toMutipleVolumesCreateAction and
         * toMutipleVolumesDeleteAction.
         */
        public static interface ClassAct {
            public static final String CREATE_VOLUMES = "createVolumes";
            public static final String DELETE_VOLUMES = "deleteVolumes";
        }
    }

    // Methods set on NIVolumes
    private static final String SET_ORG_BASE_VOL_ID = "setOriginalBaseVolumeID";
    /**
     * These strings are matched against NIVolumeImpl.getSetMethods(), so each must equal the name
     * of the setter that records it; if a setter name changes, the matching field is silently
     * dropped from create and modify requests.
     */
    private static final String SET_DATA_TYPE = "setDataType";
    private static final String SET_EXTENT_ALLOCATION_METHOD = "setExtentAllocationMethod";
    private static final String SET_REQ_CAPACITY = "setRequestedCapacity";
    private static final String SET_EXTENT_POOL = "setExtentPool";
    private static final String SET_PERFORMANCE_GROUP = "setPerformanceGroup";
    private static final String SET_RESOURCE_GROUP = "setResourceGroup";

    /**
     * Builds the attributes for creating one volume, with two different sets depending on
     * isAlias(). The alias branch sends the volume number, original base volume, type, user name
     * and dynamic allocation, plus the alias volume group and performance group when present. The
     * non-alias branch sends pool, data type and requested capacity instead, and needs a non-null
     * extent pool. toMutipleVolumesCreateAction picks fields out of this result by attribute name,
     * so renaming or dropping an attribute here also changes the batch request.
     */
    public McAttribute[] toMcAttributes_forCreate(NIResource resource)
            throws NIServerException {
        NIVolumeImpl volume = (NIVolumeImpl) resource;
        ArrayList attributes = new ArrayList();

        // The alias volume group is sent only when one is set.
        if (volume.isAlias()) {
            if (volume.getAliasMapVolumeGroup() != null) {
                attributes.add(new McAttribute(
                        Constants.Attr.ALIAS_VOLUME_GROUP, 0,
                        NItoMcConverter.fromVolumeGroupID(volume
                                .getAliasMapVolumeGroup())));
            }

            NIVolumeID id = (NIVolumeID) volume.getID();
            attributes.add(new McAttribute(
                    Constants.Attr.LOGICAL_VOLUME_NUMBER, 0, NItoMcConverter
                            .fromVolumeID(id)));

            // The base volume is passed to the converter as-is, with no null check, unlike the
            // modify path, which sends an empty string when it is null.
            id = volume.getOriginalBaseVolumeID();
            attributes.add(new McAttribute(
                    Constants.Attr.ORIGINAL_BASE_VOLUME_NUM, 0, NItoMcConverter
                            .fromVolumeID(id)));

            attributes.add(new McAttribute(Constants.Attr.VOLUME_TYPE, 0,
                    NItoMcConverter.fromVolumeType(volume.getVolumeType())));
            attributes.add(new McAttribute(Constants.Attr.USER_NAME, 0,
                    NItoMcConverter.fromString(volume.getUserName())));
            attributes.add(new McAttribute(
                    Constants.Attr.DYNAMIC_EXTENT_ALLOCATION, 0, NItoMcConverter
                            .fromInt(volume.getStorageAllocationMethod())));

            // A performance group number of -1 means unset and is skipped. For aliases the setter
            // record is not consulted, whereas the non-alias branch also requires
            // SET_PERFORMANCE_GROUP.
            NIPerformanceGroupID perfGroupId = volume.getPerformanceGroup();
            if (perfGroupId != null
                    && perfGroupId.getPerformanceGroupNumber() != -1) {
                attributes.add(new McAttribute(
                        Constants.Attr.PERFORMANCE_GROUP, 0, NItoMcConverter
                                .fromInt(perfGroupId.getPerformanceGroupNumber())));
            }

        } else {
            NIVolumeID id = (NIVolumeID) volume.getID();
            attributes.add(new McAttribute(
                    Constants.Attr.LOGICAL_VOLUME_NUMBER, 0, NItoMcConverter
                            .fromVolumeID(id)));

            attributes.add(new McAttribute(Constants.Attr.VOLUME_TYPE, 0,
                    NItoMcConverter.fromVolumeType(volume.getVolumeType())));

            // getExtentPool() is dereferenced directly, so a non-alias volume must have an extent
            // pool before it is created.
            attributes.add(new McAttribute(Constants.Attr.EXTENT_POOL, 0,
                    NItoMcConverter.fromInt(volume.getExtentPool()
                            .getExtentPoolNumber())));

            NIDataType dataType = volume.getDataType();
            attributes.add(new McAttribute(Constants.Attr.DATA_TYPE, 0,
                    NItoMcConverter.fromDataType(dataType)));

            // Requested capacity is taken from getCapacity() here, whereas the modify path reads
            // getRequestedCapacity().
            attributes.add(new McAttribute(Constants.Attr.REQUESTED_CAPACITY,
                    0, NItoMcConverter.fromRequestedCapacity(volume
                            .getCapacity())));

            attributes.add(new McAttribute(Constants.Attr.USER_NAME, 0,
                    NItoMcConverter.fromString(volume.getUserName())));

            attributes.add(new McAttribute(
                    Constants.Attr.DYNAMIC_EXTENT_ALLOCATION, 0, NItoMcConverter
                            .fromInt(volume.getStorageAllocationMethod())));

            // The extent allocation method is sent only when its setter was called, so an
            // untouched default never overrides the server's choice.
            if (volume.getSetMethods().contains(SET_EXTENT_ALLOCATION_METHOD)) {
                attributes.add(new McAttribute(
                        Constants.Attr.EXTENT_ALLOCATION_METHOD, 0,
                        NItoMcConverter.fromInt(volume
                                .getExtentAllocationMethod())));
            }

            // Three conditions must all hold: a group object exists, its number is not the -1
            // sentinel, and the caller explicitly set it.
            NIPerformanceGroupID perfGroupId = volume.getPerformanceGroup();
            if (perfGroupId != null
                    && perfGroupId.getPerformanceGroupNumber() != -1
                    && volume.getSetMethods().contains(SET_PERFORMANCE_GROUP)) {
                attributes.add(new McAttribute(
                        Constants.Attr.PERFORMANCE_GROUP, 0, NItoMcConverter
                                .fromInt(perfGroupId.getPerformanceGroupNumber())));
            }

            // The resource group needs only to be non-null and not -1; no setter check is made.
            NIResourceGroupID resourceGroup = volume.getResourceGroup();
            if (resourceGroup != null
                    && resourceGroup.getResourceGroupNumber() != -1) {
                attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP, 0,
                        NItoMcConverter.fromInt(resourceGroup
                                .getResourceGroupNumber())));
            }
        }

        // The raw ArrayList is copied into a typed array sized to its contents, so the result
        // length equals the number of attributes added.
        return ((McAttribute[]) attributes
                .toArray(new McAttribute[attributes.size()]));
    }

    /**
     * Builds the attributes for changing an existing volume. The user name is always included;
     * every other field goes out only if its setter name appears in getSetMethods(), so the
     * request carries just what the caller changed. For pool, performance group and resource group
     * a recorded setter with a null value is skipped rather than sent.
     */
    public McAttribute[] toMcAttributes_forModify(NIResource resource)
            throws NIServerException {
        NIVolumeImpl volume = (NIVolumeImpl) resource;
        ArrayList attributes = new ArrayList();

        attributes.add(new McAttribute(Constants.Attr.USER_NAME, 0, NItoMcConverter.fromString(volume.getUserName())));

        // A recorded setter with a null base volume is sent as an empty CtString, which toResource
        // also reads back as "no original base volume"; skipping the setter check would clear the
        // link on every modify.
        if (volume.getSetMethods().contains(SET_ORG_BASE_VOL_ID)) {
            CtString baseID;
            if (volume.getOriginalBaseVolumeID() == null) {
                baseID = new CtString(); // Send up an empty string to remove
            } else {
                baseID = NItoMcConverter.fromVolumeID(volume.getOriginalBaseVolumeID());
            }
            attributes.add(new McAttribute(Constants.Attr.ORIGINAL_BASE_VOLUME_NUM, 0, baseID));
        }
        if (volume.getSetMethods().contains(SET_DATA_TYPE)) {
            NIDataType dataType = volume.getDataType();
            attributes.add(new McAttribute(Constants.Attr.DATA_TYPE, 0, NItoMcConverter.fromDataType(dataType)));
        }
        if (volume.getSetMethods().contains(SET_REQ_CAPACITY)) {
            attributes.add(new McAttribute(Constants.Attr.REQUESTED_CAPACITY, 0,
                    NItoMcConverter.fromRequestedCapacity(volume.getRequestedCapacity())));
        }
        if (volume.getSetMethods().contains(SET_EXTENT_ALLOCATION_METHOD)) {
            attributes.add(new McAttribute(Constants.Attr.EXTENT_ALLOCATION_METHOD, 0, NItoMcConverter.fromInt(volume
                    .getExtentAllocationMethod())));
        }
        // Both the recorded setter and a non-null pool are required; a set-to-null pool is not
        // sent.
        if (volume.getSetMethods().contains(SET_EXTENT_POOL) && volume.getExtentPool() != null) {
            attributes.add(new McAttribute(Constants.Attr.EXTENT_POOL, 0, NItoMcConverter.fromInt(volume
                    .getExtentPool().getExtentPoolNumber())));
        }
        if (volume.getSetMethods().contains(SET_PERFORMANCE_GROUP) &&
                volume.getPerformanceGroup() != null) {
            attributes.add(new McAttribute(Constants.Attr.PERFORMANCE_GROUP, 0, 
                    NItoMcConverter.fromInt(volume.getPerformanceGroup().getPerformanceGroupNumber())));
        }
        if (volume.getSetMethods().contains(SET_RESOURCE_GROUP) && volume.getResourceGroup() != null) {
            attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP, 0, 
                    NItoMcConverter.fromInt(volume.getResourceGroup().getResourceGroupNumber())));
        }
        return ((McAttribute[]) attributes.toArray(new McAttribute[attributes.size()]));
    }
    
    /**
     * Rebuilds a full volume from queried attributes by first indexing them by name, then
     * converting each field. Every identifier is tied to the NIESSID made from the
     * storageFacilityImageMTMS value, so that attribute must be present for the IDs to mean
     * anything. A null array is logged and rejected with error code 1.
     */
    public NIResource toResource(McAttribute[] attributes)
            throws NIServerException {
        if (attributes == null) {
            logger.error("Attributes were null while querying the NILogicalVolume.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NILogicalVolume.");
        }

        // Later attributes with the same name overwrite earlier ones. Hashtable throws
        // NullPointerException on a null name or value, so every attribute must carry both.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; ++i) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Constants.Attr.SFI_MTMS));

        NIVolumeID id = new NIVolumeID(new NIESSID(essMTMS),
                NIfromMcConverter.toString((CtDataType) hash
                        .get(Constants.Attr.LOGICAL_VOLUME_NUMBER)));

        String userName = NIfromMcConverter.toString((CtDataType) hash
                .get(Constants.Attr.USER_NAME));

        String originalBaseVolumeNum = NIfromMcConverter.toString((CtDataType) hash
                .get(Constants.Attr.ORIGINAL_BASE_VOLUME_NUM));

        NIVolumeID originalBaseVolumeID = null;

        /* An unset original base volume comes as "". */

        if (!originalBaseVolumeNum.equals("")) {
            originalBaseVolumeID = new NIVolumeID(new NIESSID(essMTMS), originalBaseVolumeNum);
        }

        // The address group arrives as a hex string, so "1A", for example, becomes 26 in the
        // NIAddressGroupID.
        int addrGrpNum = NIfromMcConverter
                .toIntfromHexString((CtDataType) hash
                        .get(Constants.Attr.ADDRESS_GROUP));
        NIAddressGroupID addressGroup = new NIAddressGroupID(new NIESSID(
                essMTMS), addrGrpNum);

        int volGroupNum = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Constants.Attr.ALIAS_VOLUME_GROUP));
        NIVolumeGroupID aliasMapVolumeGroup = null;
        if (volGroupNum != -1) { // -1 means a VolumeGroup is not specified
            aliasMapVolumeGroup = new NIVolumeGroupID(new NIESSID(essMTMS),
                    volGroupNum);
        }

        int poolNum = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Constants.Attr.EXTENT_POOL));
        NIExtentPoolID extentPool = null;
        if (poolNum != -1) { // -1 means an extent pool is not specified
            extentPool = new NIExtentPoolID(new NIESSID(essMTMS), poolNum);
        }

        // The alias flag is not read from an attribute; it is inferred from a present alias volume
        // group, so a volume whose group number comes back as -1 is treated as a non-alias.
        boolean alias = (aliasMapVolumeGroup != null);
        NIVolumeType volumeType = NIOptionConverter
                .toNIVolumeType(NIfromMcConverter
                        .toInteger((CtDataType) hash
                                .get(Constants.Attr.VOLUME_TYPE)));
        NIDataType dataType = NIOptionConverter
                .toNIDataType(NIfromMcConverter.toInteger((CtDataType) hash
                        .get(Constants.Attr.DATA_TYPE)));
        long capacity = NIfromMcConverter
                .toLong((CtDataType) hash.get(Constants.Attr.CAPACITY));

        long requestedCapacity = NIfromMcConverter
                .toLong((CtDataType) hash.get(Constants.Attr.REQUESTED_CAPACITY));

        int dynamicAllocation = NIfromMcConverter
                .toInteger((CtDataType) hash.get(Constants.Attr.DYNAMIC_EXTENT_ALLOCATION));

        int mtm = NIfromMcConverter
                .toInteger((CtDataType) hash.get(Constants.Attr.DEVICE_MTM));
        int accessState = NIfromMcConverter
                .toInteger((CtDataType) hash.get(Constants.Attr.ACCESS_STATE));
        int dataState = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.DATA_STATE));
        int configState = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.CONFIG_STATE));
        long errorCode = NIfromMcConverter.toLongfromHexString((CtDataType) hash.get(Constants.Attr.ERROR_CODE));

        int extentAllocationMethod = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.EXTENT_ALLOCATION_METHOD));

        // Unlike the pool and alias group, the performance and resource groups are always wrapped
        // in ID objects, even when the number is -1; the create builder then skips -1 when
        // sending.
        int perfGroupNumber = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Constants.Attr.PERFORMANCE_GROUP));
        NIPerformanceGroupID perfGroupId = new NIPerformanceGroupID(id.getESS(), perfGroupNumber);

        int resourceGroup = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.RESOURCE_GROUP));
        
        NIVolumeImpl volume = new NIVolumeImpl(id,
                userName,
                originalBaseVolumeID,
                addressGroup,
                aliasMapVolumeGroup,
                extentPool,
                alias,
                volumeType,
                dataType,
                dynamicAllocation,
                capacity,
                mtm,
                accessState,
                dataState,
                configState,
                extentAllocationMethod,
                perfGroupId,
                new NIResourceGroupID(id.getESS(), resourceGroup));
        // Requested capacity and error code are not constructor arguments, so they are applied
        // after construction; errorCode was parsed from hex, so "10" becomes 16.
        volume.setRequestedCapacity(requestedCapacity);
        volume.setErrorCode(errorCode);
        return (volume);
    }

    /**
     * Builds only the identifier from the MTMS and volume number attributes. Unlike toResource
     * there is no null check, so a null array fails when the loop reads its length.
     */
    public NIResourceID toResourceID(McAttribute[] attributes)
            throws NIServerException {

        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; ++i) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Constants.Attr.SFI_MTMS));

        NIVolumeID id = new NIVolumeID(new NIESSID(essMTMS),
                NIfromMcConverter.toString((CtDataType) hash
                        .get(Constants.Attr.LOGICAL_VOLUME_NUMBER)));

        return (id);
    }

    /**
     * Dispatches on the runtime type of the ID: null selects every volume, then LSS, address group
     * and LSS group IDs get their own filters, and any other ID is cast to NIVolumeID, so an
     * unrelated ID type fails with ClassCastException. The order matters only in that the
     * instanceof tests must come before that final cast.
     */
    public String toSelectString(NIResourceID id) throws NIServerException {
        if (id == null) {
            return (toSelectString());
        } else {
            if (id instanceof NILSSID) {
                NILSSID lss = (NILSSID) id;
                return (toSelectString(lss));
            } else if (id instanceof NIAddressGroupID) {
                NIAddressGroupID addrGrp = (NIAddressGroupID) id;
                return (toSelectString(addrGrp));
            } else if (id instanceof NILSSGroupID) {
                NILSSGroupID lssGrp = (NILSSGroupID) id;
                return (toSelectString(lssGrp));
            } else {
                // Assume it is a NIVolumeID
                StringBuffer b = new StringBuffer();
                b.append(Constants.Attr.LOGICAL_VOLUME_NUMBER + "==\"");
                // The quoted value is the CtString data produced by the volume ID converter,
                // giving a filter of the form logicalVolumeNumber=="<converted id>".
                b.append(NItoMcConverter.fromVolumeID((NIVolumeID) id)
                        .getData());
                b.append("\"");
                return (b.toString());
            }
        }
    }

    /**
     * Builds an OR filter on volumeType codes: CKD matches four codes and FB two, for example
     * volumeType==20 OR volumeType==21. Any other device type, or null, yields an empty string.
     */
    public String toSelectStringWithDeviceType(NIDeviceType type) {
        StringBuffer b = new StringBuffer();

        if (type instanceof NIDeviceTypeCKD) {
            b.append(Constants.Attr.VOLUME_TYPE + "==");
            b.append(10);
            b.append(" OR ");
            b.append(Constants.Attr.VOLUME_TYPE + "==");
            b.append(11);
            b.append(" OR ");
            b.append(Constants.Attr.VOLUME_TYPE + "==");
            b.append(12);
            b.append(" OR ");
            b.append(Constants.Attr.VOLUME_TYPE + "==");
            b.append(13);
        } else if (type instanceof NIDeviceTypeFB) {
            b.append(Constants.Attr.VOLUME_TYPE + "==");
            b.append(20);
            b.append(" OR ");
            b.append(Constants.Attr.VOLUME_TYPE + "==");
            b.append(21);
        }

        return (b.toString());
    }

    /**
     * Filters on the logicalSubsystem attribute, quoting the string form produced for the LSS ID.
     */
    public String toSelectString(NILSSID lss) throws NIServerException {
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.LSS + "==\"");
        b.append(NItoMcConverter.fromLSSID(lss).getData());
        b.append("\"");
        return (b.toString());
    }

    /**
     * Supplies no structured data for the unfence action; the result is null.
     */
    public CtStructuredData toUnfenceAction() {
        return (null);
    }

    /**
     * Routes the response to the decoder for the named query action; for any other action name no
     * decoding is done and null is returned. actionName must not be null because equals is called
     * on it.
     */
    public NIResult convertQueryAction(String actionName,
            McActionRsp[] response, NIESSID ess) throws NIServerException {
        NIResult result = null;
        if (actionName.equals(Constants.RsrcAct.QUERY_EXTENT_SUMMARY)) {
            result = fromQueryExtentSummaryAction(response, ess);
        } else if (actionName.equals(Constants.RsrcAct.QUERY_RANK_EXTENTS)) {
            result = fromQueryRankExtentsAction(response, ess);
        }

        return (result);
    }
    
    /**
     * The query and migration action builders below also return null, so these actions are issued
     * without an argument structure.
     */
    public CtStructuredData toQueryExtentSummaryAction() {
        return (null);
    }

    public CtStructuredData toQueryRankExtentsAction() {
        return (null);
    }

    public CtStructuredData toPauseVolumeMigrationAction() {
        return (null);
    }
    
    public CtStructuredData toCancelVolumeMigrationAction() {
        return (null);
    }

    public CtStructuredData toResumeVolumeMigrationAction() {
        return (null);
    }

    /**
     * Decodes the first structured data of the first response by element position: 0 volume
     * number, 1 extent type, 2 data state, 3 configuration state, 4 to 6 total, real and virtual
     * extent counts, 7 volume type, 8 storage allocation method, 9 extents migrating, 10 source
     * pool. Elements past index 10 are ignored, and missing trailing elements leave the defaults
     * set above. The result is always built as successful with code 0.
     */
    private NIExtentSummaryResult fromQueryExtentSummaryAction(McActionRsp[] response, NIESSID ess) throws NIServerException {

        NIVolumeID volume = null;
        NIExtentType extentType = null;
        int volumeDataState = 0;
        int volumeConfigurationState = 0;
        long numExtents = 0;
        long numRealExtents = 0;
        long numVirtualExtents = 0;
        NIVolumeType volType = null;
        int storageAllocMethod = 0;
        int numExtentsMigrating = 0;
        // Starts empty so that a response without a source pool, or with -1 there, reports no
        // pools rather than null.
        NIExtentPoolID[] extentPoolsMigratingFrom = new NIExtentPoolID[0];
        
        // Requires at least one response with at least one structured data; otherwise an
        // ArrayIndexOutOfBoundsException is thrown before any decoding.
        CtStructuredData data = response[0].getData()[0];

        for (int i = 0; i < data.getElementCount(); ++i) {
            CtDataType element = null;
            // A failure reading any element is logged with its index and rethrown as an
            // NIServerException with code 1, ending the whole decode.
            try {
                element = data.getData(i);
            } catch (Exception e) {
                logger.error("Caught exception from CtStructuredData.getData(int) on element "+i+".");
                logger.throwable(e);
                throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element "+i+"."); 
            }

            switch (i) {
            case 0:
                volume = new NIVolumeID(ess, NIfromMcConverter.toString(element));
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
                volType = NIOptionConverter.toNIVolumeType(NIfromMcConverter.toInteger(element));
                break;
            case 8:
                storageAllocMethod = NIfromMcConverter.toInteger(element);
                break;
                
            case 9:
                numExtentsMigrating = NIfromMcConverter.toInteger(element);
                break;
                
            case 10:
                int sourceExtentPoolNumber = NIfromMcConverter.toInteger(element);
                // -1 means no migration source; any other number becomes a one-element array, e.g.
                // 3 becomes [pool 3 on this ESS].
                if (sourceExtentPoolNumber != -1) {
                    extentPoolsMigratingFrom = new NIExtentPoolID[] {new NIExtentPoolID(ess, sourceExtentPoolNumber)};
                }
                break;
            }
        }
        
        return (new NIExtentSummaryResultImpl(true, 0, volume, extentType, volumeDataState, volumeConfigurationState, numExtents, numRealExtents, 
                numVirtualExtents, volType, storageAllocMethod, numExtentsMigrating, extentPoolsMigratingFrom));
    }

    /**
     * Reads a header from the first structured data (volume number, volume type, rank count,
     * limit-exceeded flag), then treats every later structured data as one rank entry of rank
     * number, extent count and rank type. Standard and virtual ranks go to separate ID lists and
     * separate maps from rank ID to extent count.
     */
    private NIQueryRankExtentsResult fromQueryRankExtentsAction(McActionRsp[] response, NIESSID ess)
            throws NIServerException {
        NIVolumeID volume = null;
        List rankIDs = new Vector();
        List virtualRankIDs = new Vector();
        NIVolumeType volumeType = null;
        
        int numRanks = 0;
        boolean limitExceeded = false;
        HashMap ExtentsByRank = new HashMap();
        HashMap VirtualExtentsByRank = new HashMap();
        
        // Rank type codes as sent in element 2 of each entry; any other value is logged and that
        // entry is dropped.
        final int RANK_TYPE_STANDARD = 0;
        final int RANK_TYPE_VIRTUAL = 1;
        CtStructuredData data = response[0].getData()[0];

        for (int i = 0; i < data.getElementCount(); ++i) {
            CtDataType element = null;
            try {
                element = data.getData(i);
            } catch (Exception e) {
                logger.error("Caught exception from CtStructuredData.getData(int) on element "+i+".");
                logger.throwable(e);
                throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element "+i+"."); 
            }

            switch (i) {
            case 0:
                volume = new NIVolumeID(ess, NIfromMcConverter
                        .toString(element));
                break;

            case 1:
                volumeType = NIOptionConverter.toNIVolumeType(NIfromMcConverter.toInteger(element));
                break;

            case 2:
                numRanks = NIfromMcConverter.toInteger(element);
                break;

            case 3:
                limitExceeded = NIfromMcConverter.toBoolean(element);
                break;

            }
        }

        // Starts at 1 because index 0 is the header already decoded. The numRanks value from the
        // header is passed through but not used to bound this loop, so the entry count comes from
        // the response length.
        for (int i = 1; i < response[0].getData().length; ++i) {
            data = response[0].getData()[i];
            CtDataType element = null;
            CtDataType element1 = null;
            CtDataType element2 = null;
            // Each entry must have at least three elements; a short entry aborts the whole decode
            // with code 1.
            try {
                element = data.getData(0);
                element1 = data.getData(1);
                element2 = data.getData(2);
            } catch (Exception e) {
                logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }
            
            // For example an entry (5, 120, 0) records standard rank 5 with 120 extents, while (5,
            // 120, 1) records virtual rank 5 instead.
            Long numExtents = new Long(NIfromMcConverter.toLong(element1)); 
            int rankType = NIfromMcConverter.toInteger(element2);
            
            if (rankType == RANK_TYPE_STANDARD) {
                NIRankID rankID = new NIRankID(ess, NIfromMcConverter
                        .toInteger(element));
                rankIDs.add(rankID);
                ExtentsByRank.put(rankID, numExtents);
            } else if (rankType == RANK_TYPE_VIRTUAL) {
                NIVirtualRankID vrID = new NIVirtualRankID(ess, NIfromMcConverter.toInteger(element));
                virtualRankIDs.add(vrID);
                VirtualExtentsByRank.put(vrID, numExtents);
            } else {
                logger.error("Invalid rank type found = " + rankType + " on element " + i + ".");
            }
        }

        return (new NIQueryRankExtentsResultImpl(true, 0, volume, volumeType, limitExceeded, numRanks, rankIDs, virtualRankIDs, ExtentsByRank, 
                VirtualExtentsByRank));

    }

    /**
     * The no-ID filter matches every volume whose number is not the literal FFFF.
     */
    private String toSelectString() {
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.LOGICAL_VOLUME_NUMBER + "!=\"");
        b.append("FFFF");
        b.append("\"");
        return (b.toString());
    }

    /**
     * The address group number is written in uppercase hex to match the hex string the server
     * stores, so 10 becomes addressGroup=="A".
     */
    private String toSelectString(NIAddressGroupID id) {
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.ADDRESS_GROUP + "==\"");
        b.append(Integer.toHexString(id.getAddressGroupNumber()).toUpperCase() + "\"");
        return (b.toString());
    }
    
    /**
     * The LSS group number is compared unquoted, as a number, e.g. lssGroup==2.
     */
    private String toSelectString(NILSSGroupID id) {
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.LSS_GROUP + "==");
        b.append(id.getLSSGroupNumber());
        return (b.toString());
    }
    
    /**
     * Maps a delete option to a one-element structure: null becomes NONE, a forced option becomes
     * FORCED. Any other option subclass is logged and rejected with error code 2.
     */
    public CtStructuredData toDeleteOption(NIVolumeDelete option)
    throws NIServerException {
        if (option == null) {
            return (new CtStructuredData(new CtDataType[] {
                new CtUint32(Constants.DeleteOption.NONE)
            }));
        }
        
        if (option instanceof NIVolumeDeleteForced) {
            return (new CtStructuredData(new CtDataType[] {
                new CtUint32(Constants.DeleteOption.FORCED)
            }));
        }
        
        logger.error("Unknown volume delete option given: "+option.getClass());
        throw new NIServerException(2,
            "Unknown volume delete option given: "+option.getClass());
    }
    
    /**
     * Packs one create request for many volumes into twelve slots. Slot 0 is a flag bitmap of
     * which slots are filled, slot 1 a 256-bit volume bitmap, slot 2 the LSS, slots 3 to 10 shared
     * settings and slot 11 a 256-entry user-name array indexed by volume number. Only the volume
     * number and user name vary per volume; every other setting comes from volumes[0]. The array
     * must be non-empty and all volumes are assumed to share the first volume's LSS.
     */
    public CtStructuredData toMutipleVolumesCreateAction(NIVolume[] volumes)
        throws NIServerException {
        byte[] volumeBitmap = new byte[32];
        String[] userName = new String[256];
        byte[] attrTag = new byte[8];
        
        // Every slot starts as a CtInt32 zero so that unflagged slots still hold a value when the
        // structure is serialised.
        CtDataType[] data = new CtDataType[12];
        
        for( int i = 0; i < data.length; i++)
        	data[i] = new CtInt32(0);
        
        // Volumes not being created keep an empty user name in their slot.
        for (int i = 0; i < 256; i++)
            userName[i] = "";
        
        for (int i = 0; i < volumes.length; i++) {
            // Volume numbers must lie in 0 to 255: 256 and above overrun both the 32-byte bitmap
            // and the name array with ArrayIndexOutOfBoundsException.
            int volNumber = ((NIVolumeID)volumes[i].getID()).getVolNumber();
            // Bits run most significant first within each byte, e.g. volume 13 sets byte 1 with
            // mask 0x80>>5 = 0x04, and volume 0 sets the top bit of byte 0.
            volumeBitmap[volNumber/8] |= (0x0080 >> (volNumber % 8));
            userName[volNumber] = volumes[i].getUserName();
        }
        
        data[1] = new CtBinary(volumeBitmap);
        // Each field placed in data is flagged by a bit in attrTag
        attrTag[0] |= 0xc0;
        data[2] = NItoMcConverter.fromInt(((NIVolumeID)volumes[0].getID()).getLSS().getLSSNumber());
        attrTag[0] |= 0x20;
        data[11] = NItoMcConverter.fromStringArray(userName);
        attrTag[1] |= 0x10;
        
        // The shared settings are read from the single-volume create attributes of the first
        // volume, so only attributes that builder actually emitted get a slot and a flag; the rest
        // stay zero and unflagged.
        McAttribute[] attributes = toMcAttributes_forCreate(volumes[0]);
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getName().equals(Constants.Attr.EXTENT_POOL)) {
                data[3] = attributes[i].getValue();
                attrTag[0] |= 0x10;
            } else if (attributes[i].getName().equals(Constants.Attr.DATA_TYPE)) {
                data[4] = attributes[i].getValue();
                attrTag[0] |= 0x08;
            } else if (attributes[i].getName().equals(Constants.Attr.VOLUME_TYPE)) {
                data[5] = attributes[i].getValue();
                attrTag[0] |= 0x04;
            } else if (attributes[i].getName().equals(Constants.Attr.REQUESTED_CAPACITY)) {
                data[6] = attributes[i].getValue();
                attrTag[0] |= 0x02;
            } else if (attributes[i].getName().equals(Constants.Attr.EXTENT_ALLOCATION_METHOD)) {
                data[7] = attributes[i].getValue();
                attrTag[0] |= 0x01;
            } else if (attributes[i].getName().equals(Constants.Attr.DYNAMIC_EXTENT_ALLOCATION)) {
                data[8] = attributes[i].getValue();
                attrTag[1] |= 0x80;
            } else if (attributes[i].getName().equals(Constants.Attr.PERFORMANCE_GROUP)) {
                data[9] = attributes[i].getValue();
                attrTag[1] |= 0x40;
            } else if (attributes[i].getName().equals(Constants.Attr.RESOURCE_GROUP)) {
                data[10] = attributes[i].getValue();
                attrTag[1] |= 0x20;
            }
        }
        
        // The tag is written last, after every flag bit has been set.
        data[0] = new CtBinary(attrTag);
        return (new CtStructuredData(data));
    }

    /**
     * Packs a batch delete as LSS number, 256-bit volume bitmap and force flag. The bitmap layout
     * matches the create packer, e.g. volume 9 sets byte 1 mask 0x40. The LSS comes from the first
     * volume, so the array must be non-empty and all volumes are assumed to be in that LSS.
     */
    public CtStructuredData toMutipleVolumesDeleteAction(NIVolumeID[] volumes, NIVolumeDelete option)
    throws NIServerException {
        byte[] volumeBitmap = new byte[32];
        
        for (int i = 0; i < volumes.length; i++) {
            int volNumber = volumes[i].getVolNumber();
            volumeBitmap[volNumber/8] |= (byte)(0x0080 >> (volNumber % 8));
        }
        
        // Any non-null option counts as forced here, whatever its subclass, unlike toDeleteOption,
        // which rejects unknown subclasses.
        int forceOption = 0;
        if (option != null) {
            forceOption = 1;
        }
        
        return (new CtStructuredData(new CtDataType[] {
                NItoMcConverter.fromInt(volumes[0].getLSS().getLSSNumber()),
                new CtBinary(volumeBitmap),
                NItoMcConverter.fromInt(forceOption)
        }));
    }
    
    /**
     * Decodes a batch response: the first structured data gives the LSS and an overall result, and
     * each later one gives a volume number, a per-volume result and an error code. A non-zero
     * overall result short-circuits to a single failure entry for the LSS. Otherwise one result
     * per volume entry is returned in response order, with any element read failure logged and
     * rethrown as code 1.
     */
    public NIConfigBatchResultImpl[] convertBatchResponseAction(NIESSID ess,
            McClassActionRsp[] response) throws NIServerException {

        CtStructuredData[] result = response[0].getData();
        Vector resultVector = new Vector();

        CtDataType element = null;
        int actionResult = 0;
        int errorCode = 0;
        NIVolumeID id = null;
        NILSSID lss = null;
        
        try {
            for (int i = 0; i < result[0].getElementCount(); ++i) {
                element = result[0].getData(i);
    
                switch (i) {
                case 0:
                    lss = new NILSSID(ess, NIfromMcConverter.toInteger(element));
                    break;
                case 1:
                    actionResult = NIfromMcConverter.toInteger(element);
                    break;
                }
            }    
        } catch (Exception e) {
            logger.error("Caught exception from CtStructuredData.getData(int) on element ");
            logger.throwable(e);
            throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element "); 
        }

        // If the whole batch failed we will receive one response structured data with a flag set indicating the batch
        // command failed.  In this case we will have a different output then the normal case where the success flag
        // is associated with an individual volume.
        if (actionResult != 0) {
            return (new NIConfigBatchResultImpl[] { new NIConfigBatchResultImpl(lss, false, 1, true) });
        }

        try {
            for (int j = 1; j < result.length; ++j) {
                for (int i = 0; i < result[j].getElementCount(); ++i) {
                    element = result[j].getData(i);
    
                    switch (i) {
                    case 0:
                        // Only the low eight bits are kept as the volume number within the LSS, so
                        // a value of 0x1A05 yields volume 5.
                        int number = NIfromMcConverter.toInteger(element)
                                & 0xFF;
                        id = new NIVolumeID(lss, number);
                        break;
                    case 1:
                        actionResult = NIfromMcConverter.toInteger(element);
                        break;
                    case 2:
                        errorCode = NIfromMcConverter.toInteger(element);
                        break;
                    }
                }
    
                // Success is decided by the error code alone; the per-volume action result read in
                // element 1 does not affect it.
                resultVector.add(new NIConfigBatchResultImpl(id,
                        (errorCode == 0), errorCode, false));
            }
    
            return ((NIConfigBatchResultImpl[]) resultVector
                    .toArray(new NIConfigBatchResultImpl[resultVector.size()]));
        } catch (Exception e) {
            logger.error("Caught exception from CtStructuredData.getData(int) on element ");
            logger.throwable(e);
            throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element "); 
        }
    }

}
