/*
 * Converts between the storage facility image resource and the McAttribute and Ct data types, in
 * both directions. toResource collects queried McAttributes into a name-keyed table and builds an
 * NIESS from them, while toMcAttributes_forModify and the select-string builders go the other way.
 * convertQueryAction hands an action response, chosen by action name, to a private parser. Each
 * parser walks the first CtStructuredData of the first response element by element, lets the
 * position decide which field is filled, and wraps the values in a result object. The public
 * to...Action and toSet... builders produce positional CtStructuredData payloads for encryption
 * group, DRK, license key and rsControls actions. Shared data is only the static logger and the
 * constant names and values, which both directions must agree on.
 */
package com.ibm.storage.ess.ni.agent.common.convert.domain;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupReplicationMethod;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertType;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.application.results.NIDRKResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLocalDAREncryptionEnablementResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRsControlsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupCertificateUpdate;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.resource.NISoftwarePIDImpl;
import com.ibm.storage.ess.ni.results.NIDRKResultImpl;
import com.ibm.storage.ess.ni.results.NIDeviceCertificateResultImpl;
import com.ibm.storage.ess.ni.results.NILICFeatureKeyDescriptorImpl;
import com.ibm.storage.ess.ni.results.NIQueryEncryptionGroupsResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryLICFeatureKeysResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryLocalDAREncryptionEnablementResultImpl;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class NIESSConverter implements NIResourceConverter, NIResourceModificationConverter, NIResourceQueryActionConverter
{

    // Logger for this class
    public static final Logger logger = NILoggerFactory.getLogger(NIESSConverter.class);

    /**
     * Get all NI software PIDs for this SFI resource
     * 
     */
    public static List extractSoftwarePIDs(NIESS ess)
    {
        // A null resource yields a new empty list rather than null. Otherwise the four pid
        // attribute arrays are read in the fixed order MCH, MCZS, MCBC, MCBCA. The returned list
        // keeps that order and holds at most one entry per type, so it has zero to four elements.
        if (ess == null)
            return new ArrayList<NISoftwarePID>();

        List<NISoftwarePID> listSWPID = new ArrayList<NISoftwarePID>();
        // numOfPids must stay equal to the number of switch cases below; a larger value would
        // reach the default branch, leave attrValues null and add nothing.
        int numOfPids = 4;
        for (int j = 0; j < numOfPids; j++)
        {
            String[] attrValues = null;
            String type = "";
            switch (j)
            {
            case 0:
                attrValues = ess.getMCHAttributes();
                type = "MCH";
                break;
            case 1:
                attrValues = ess.getMCZSAttributes();
                type = "MCZS";
                break;
            case 2:
                attrValues = ess.getMCBCAttributes();
                type = "MCBC";
                break;
            case 3:
                attrValues = ess.getMCBCAAttributes();
                type = "MCBCA";
                break;
            default:
                break;
            }
            // A type contributes nothing when its array is null or empty. The nested check below
            // also drops arrays whose length is not exactly six, so for example a five-entry MCZS
            // array is skipped without a log message.
            if (attrValues != null && attrValues.length > 0)
            {
                String pidNum = "";
                String bundleVrmf = "";
                String pidVrmf = "";
                String sfMtms = "";
                String installationDate = "";
                String expirationDate = "";
                Calendar expire;
                Calendar install;
                // Both calendars start at the current time only so a parse result can be stored
                // with setTime; each ends as either the parsed date or null, never as the current
                // time.
                expire = Calendar.getInstance();
                install = Calendar.getInstance();
                if (attrValues != null && attrValues.length == 6)
                {
                    // PID level for 1 Type Level
                    for (int i = 0; i < 6; i++)
                    {
                        // Any entry equal to "N/A" is replaced by an empty string. Positions are
                        // fixed: 0 pid number, 1 bundle VRMF, 2 pid VRMF, 3 MTMS, 4 installation
                        // date, 5 expiration date.
                        String value = "N/A".equals(attrValues[i]) ? "" : attrValues[i];
                        switch (i)
                        {
                        case 0:
                            pidNum = value;
                            break;
                        case 1:
                            bundleVrmf = value;
                            break;
                        case 2:
                            pidVrmf = value;
                            break;
                        case 3:
                            sfMtms = value;
                            break;
                        case 4:
                            installationDate = value;
                            break;
                        case 5:
                            expirationDate = value;
                            break;
                        default:
                            break;
                        }
                    }

                    // A date given as "N/A" was already turned into an empty string above, so it
                    // takes the parse branch; parse throws on the empty string, the error is
                    // logged and the calendar becomes null.
                    if (expirationDate == null || expirationDate.trim().equals("N/A"))
                    {
                        expire = null;
                    }
                    else
                    {
                        try
                        {
                            // yyyyMMdd reads eight digits as year, month and day at midnight in
                            // the JVM default time zone; SimpleDateFormat is lenient by default,
                            // so an out-of-range month or day rolls over into a later date instead
                            // of failing.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                            Date expireDate = sdf.parse(expirationDate);
                            expire.setTime(expireDate);
                        }
                        catch (Exception e)
                        {
                            // Any exception, not only ParseException, is caught here, so one bad
                            // date never stops the loop; the PID is still added, with a null
                            // expiration.
                            logger.error("Parse pid expire date hit error, pidExpireDate is " + expirationDate);
                            expire = null;
                        }
                    }

                    if (installationDate == null || installationDate.trim().equals("N/A"))
                    {
                        install = null;
                    }
                    else
                    {
                        try
                        {
                            // The installation date follows the same yyyyMMdd rules as the
                            // expiration date; a failure logs the raw string and leaves install
                            // null while the other fields are kept.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                            Date installDate = sdf.parse(installationDate);
                            install.setTime(installDate);
                        }
                        catch (Exception e)
                        {
                            logger.error("Parse pid install date hit error, pidInstallDate is " + installationDate);
                            install = null;
                        }
                    }

                    // The pid VRMF decides whether the type is listed: a blank value, including
                    // one emptied from "N/A", drops the entry, while an empty pid number or MTMS
                    // does not. Each entry is tied to the resource's own ID and carries the type
                    // label set by the switch.
                    if (pidVrmf != null && !pidVrmf.trim().isEmpty() && !pidVrmf.trim().equals("N/A"))
                        listSWPID.add(new NISoftwarePIDImpl(ess.getID(), type, pidNum, bundleVrmf, pidVrmf, sfMtms, install, expire));
                }
            }
        }

        return listSWPID;

    }

    @Override
    public String toSelectString(NIResourceID id) throws NIServerException
    {
        // The ID's string form is parsed as an MTMS and re-rendered with getRASString, so a RAS
        // string X gives storageFacilityImageMTMS=?"X" with the value in double quotes.
        NIMtmsParser parser = new NIMtmsParser(id.toString());
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.SFI_MTMS + "=?\"");
        b.append(parser.getRASString());
        b.append("\"");
        return b.toString();
    }

    public String toSelectStringWithSF(NIStorageFacilityID id) throws NIServerException
    {
        // Same shape as toSelectString, but it tests the storageFacilityMTMS attribute instead of
        // the image MTMS attribute, using the MTMS of the given storage facility ID.
        NIMtmsParser parser = new NIMtmsParser(id.toString());
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.SF_MTMS + "=?\"");
        b.append(parser.getRASString());
        b.append("\"");
        return b.toString();
    }

    public String toSelectStringWithESSID(NIESSID id) throws NIServerException
    {
        // Unlike the MTMS selects, the image number is compared with == and is not quoted, so
        // image number 1 gives storageFacilityImage==1.
        StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.SFI + "==");
        b.append(id.getImageNumber());
        return b.toString();
    }

    /*
     * NIResourceModificationConverter (non-Javadoc)
     * 
     * Create an array of McAttributes based on a supplied
     * NIStorageFacilityImage. Retrieve all visible attributes and convert them
     * to McAttributes.
     * 
     * @see
     * com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter
     * #toMcAttributes_forModify(com.ibm.storage.ess.ni.application.resource.
     * NIResource)
     */
    @Override
    public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException
    {
        // Any resource that is not an NIESS makes this cast throw ClassCastException.
        NIESS ess = (NIESS) resource;
        // Seven attributes are sent, each with flags 0. Values that toResource reads but that are
        // absent here, such as WWNN, MTMS, state, memory sizes, encryption group data and pid
        // arrays, are not part of a modify request built by this method.
        McAttribute[] attributes = new McAttribute[] { // Note:McAttribute([name],flags,value)
        new McAttribute(Constants.Attr.SFI_USER_NAME, 0, NItoMcConverter.fromString(ess.getUserName())),
        new McAttribute(Constants.Attr.USER_DESCRIPTION, 0, NItoMcConverter.fromString(ess.getUserDescription())),
        new McAttribute(Constants.Attr.ESS_NET_COPY_SERVICES_ENABLED, 0, NItoMcConverter.fromBoolean(ess.isEssNetCSEnabled())),
        new McAttribute(Constants.Attr.LIMIT_ESS_NET_COPY_SERVICES, 0, NItoMcConverter.fromBoolean(ess.isLimitEssNetCS())),
        new McAttribute(Constants.Attr.ESS_NET_COPY_SERVICES_VOLUME_GROUP, 0, NItoMcConverter.fromVolumeGroupID(ess.getAllowedEssNetCS())),
        new McAttribute(Constants.Attr.REQUESTED_STATE, 0, NItoMcConverter.fromESSState(ess.getRequestedState())),
        new McAttribute(Constants.Attr.AS400SN, 0, NItoMcConverter.fromString(ess.getiSeriesSerialNumber())) };
        return attributes;
    }

    /*
     * NIResourceConverter (non-Javadoc)
     * 
     * Convert the supplied McAttributes into an NIStorageFacilityImage.
     * 
     * @see
     * com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource
     * (com.ibm.rsct.rmcjni.McAttribute[])
     */
    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException
    {
        // A null array is an error with code 1, logged before the throw, rather than an empty
        // resource.
        if (attributes == null)
        {
            logger.error("Attributes were null while querying the NIStorageFacilityImage.");
            throw new NIServerException(1, "Attributes were null while querying the NIStorageFacilityImage.");
        }
        // Place McAttributes in a Hashtable for convenient access by name
        Hashtable hash = new Hashtable();
        // Entries with a null name or null value are skipped, so an absent attribute reaches each
        // NIfromMcConverter call as null from hash.get; if a name appears twice, the later entry
        // replaces the earlier one.
        for (int i = 0; i < attributes.length; i++)
        {
            if (null != attributes[i].getName() && null != attributes[i].getValue())
            {
                hash.put(attributes[i].getName(), attributes[i].getValue());
            }
        }

        // The WWNN arrives as a hexadecimal string and becomes a long; together with the MTMS it
        // forms the NIESSID, which is also the parent of the volume group ID built below.
        long wwnn = NIfromMcConverter.toLongfromHexString((CtDataType) hash.get(Constants.Attr.SFI_WWNN));
        String mtms = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        NIMtmsParser parser = new NIMtmsParser(mtms);
        String model = parser.getModel();
        NIESSID id = new NIESSID(mtms, wwnn);
        String userName = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_USER_NAME));
        String userDescription = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.USER_DESCRIPTION));
        boolean essNetCSEnabled = NIfromMcConverter.toBoolean((CtDataType) hash.get(Constants.Attr.ESS_NET_COPY_SERVICES_ENABLED));
        boolean limitEssNetCS = NIfromMcConverter.toBoolean((CtDataType) hash.get(Constants.Attr.LIMIT_ESS_NET_COPY_SERVICES));
        // -1 means no volume group is set
        int volGroupNum = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.ESS_NET_COPY_SERVICES_VOLUME_GROUP));
        NIVolumeGroupID allowedEssNetCS = null;
        // Any value other than -1, zero included, creates a volume group ID under this image; -1
        // leaves allowedEssNetCS null.
        if (volGroupNum != -1)
        {
            allowedEssNetCS = new NIVolumeGroupID(id, volGroupNum);
        }
        // Both state attributes arrive as integers and are mapped to NIESSState by
        // NIOptionConverter, so requested and current state share one encoding.
        NIESSState requestedState = NIOptionConverter.toNIESSState(NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.REQUESTED_STATE)));
        NIESSState state = NIOptionConverter.toNIESSState(NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.STATE)));

        int nvsMemory = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.IMAGE_NVS_MEMORY));
        int cacheMemory = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.IMAGE_CACHE_MEMORY));
        int processorMemory = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.IMAGE_PROCESSOR_MEMORY));
        String iSeriesSN = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.AS400SN));
        int numEncryptionGroupsSupported = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.NUM_ENCRYPTION_GROUPS_SUPPORTED));
        // Array-valued attributes are cast to CtArray; a value of another Ct type under these
        // names would throw ClassCastException.
        int[] encryptionGroupsStates = NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.ENCRYPTION_GROUPS_STATES));
        String bundleVer = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.BUNDLE_VERSION));
        // The two PKR string arrays are kept raw here and split into per-group element arrays by
        // parseEncryptionGroupsLastPKR when the resource is built.
        String[] encryptionGroupsLastSuccessfulPKR = NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.LAST_SUCCESS_PKR));
        String[] encryptionGroupsLastFailedPKR = NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.LAST_FAILURE_PKR));

        // The four pid arrays go to the resource as raw string arrays; extractSoftwarePIDs reads
        // arrays of this shape back through the NIESS getters and expects six entries per type.
        String[] mchAttrs = NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.PID_TYPE_MCH));
        String[] mczsAttrs = NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.PID_TYPE_MCZS));
        String[] mcbcAttrs = NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.PID_TYPE_MCBC));
        String[] mcbcaAttrs = NIfromMcConverter.toStringArray((CtArray) hash.get(Constants.Attr.PID_TYPE_MCBCA));

        // machineTypeCode is not taken from any attribute; it is always passed as 0.
        int machineTypeCode = 0;

        // The literal false and 0 arguments fill constructor parameters for which no attribute is
        // read here. The argument order must match the NIESSImpl constructor exactly, since many
        // neighbouring parameters share a type and a swap would still compile.
        NIESS sfi = new NIESSImpl(id,
                userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS, requestedState, state,
                model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported, encryptionGroupsStates,
                false, 0, 0, 0, 0, 0,
                bundleVer, 0, 0, 0, parseEncryptionGroupsLastPKR(encryptionGroupsLastSuccessfulPKR),
                parseEncryptionGroupsLastPKR(encryptionGroupsLastFailedPKR),
                iSeriesSN, 0, 0,
                mchAttrs, mczsAttrs, mcbcAttrs, mcbcaAttrs, machineTypeCode);
        return sfi;
    }

    // Splits each entry of encryptionGroupsLastSuccessfulPKR or
    // encryptionGroupsLastFailedPKR on "::" into its elements.
    // The first dimension follows the entries of the input array.
    private String[][] parseEncryptionGroupsLastPKR(String[] encryptionGroupsLastPKR)
    {
        // A null input returns null rather than an empty array, and a null entry gives a null row,
        // so callers must check both levels.
        String[][] parsedEncryptionGroupsLastPKR = null;

        if (encryptionGroupsLastPKR != null)
        {
            parsedEncryptionGroupsLastPKR = new String[encryptionGroupsLastPKR.length][];
            for (int i = 0; i < encryptionGroupsLastPKR.length; i++)
            {
                String[] elements = null;
                if (encryptionGroupsLastPKR[i] != null)
                {
                    // split drops trailing empty strings: "a::b::c" gives {"a", "b", "c"}, "a::"
                    // gives {"a"}, and "::b" gives {"", "b"}.
                    elements = encryptionGroupsLastPKR[i].split("::");
                }
                parsedEncryptionGroupsLastPKR[i] = elements;
            }
        }
        return parsedEncryptionGroupsLastPKR;
    }

    /**
     * These names and values are what is sent to or read from the resource class, so changing one
     * changes what is sent or looked up, not just a label.
     */
    public interface Constants
    {
        String CLASS_NAME = "IBM.EssStorageFacilityImage";

        /**
         * Attribute names used as keys when toResource reads the Hashtable, as McAttribute names
         * in toMcAttributes_forModify, and as the left side of the select strings.
         */
        public interface Attr
        {
            String SF_MTMS = "storageFacilityMTMS";
            String SFI = "storageFacilityImage";
            String SFI_MTMS = "storageFacilityImageMTMS";
            String SFI_USER_NAME = "storageFacilityImageUserName";
            String SFI_WWNN = "storageFacilityImageWWNN";
            String USER_DESCRIPTION = "userDescription";
            String ESS_NET_COPY_SERVICES_ENABLED = "essNetCopyServicesEnabled";
            String LIMIT_ESS_NET_COPY_SERVICES = "limitESSNetCopyServices";
            String ESS_NET_COPY_SERVICES_VOLUME_GROUP = "essNetCopyServicesVolumeGroup";
            String REQUESTED_STATE = "requestedState";
            String IMAGE_PROCESSOR_MEMORY = "imageProcessorMemory";
            String IMAGE_NVS_MEMORY = "imageNvsMemory";
            String IMAGE_CACHE_MEMORY = "imageCacheMemory";
            String AS400SN = "As400SN";
            String BUNDLE_VERSION = "cdaCommittedBundleVrmf";
            String NUM_ENCRYPTION_GROUPS_SUPPORTED = "numEncryptionGroupsSupported";
            String ENCRYPTION_GROUPS_STATES = "encryptionGroupsStates";
            String RS_CONTROLS = "rsControls";
            String LAST_SUCCESS_PKR = "encryptionGroupsLastSuccessfulPKR";
            String LAST_FAILURE_PKR = "encryptionGroupsLastFailedPKR";
            String STATE = "state";
            String PID_TYPE_MCH = "pidMCH";
            String PID_TYPE_MCZS = "pidMCZS";
            String PID_TYPE_MCBC = "pidMCBC";
            String PID_TYPE_MCBCA = "pidMCBCA";
        }

        /**
         * convertQueryAction compares the incoming action name against eight of these; any other
         * name, including other ones listed here, gets a null result there.
         */
        public interface RsrcAct
        {
            String INSTALL_LIC_FEATURE_KEY = "installLICFeatureKey";
            String QUERY_LIC_FEATURE_KEYS = "queryLICFeatureKeys";
            String QUERY_ENCRYPTION_GROUPS = "queryEncryptionGroups";
            String QUERY_LOCAL_DAR_ENCRYPTION_ENABLEMENT = "queryLocalDAREncryptionEnablement";
            String CREATE_ENCRYPTION_GROUP = "createEncryptionGroup";
            String DELETE_ENCRYPTION_GROUP = "deleteEncryptionGroup";
            String RELABEL_ENCRYPTION_GROUP = "relabelEncryptionGroup";
            String EXPORT_DEVICE_CERTIFICATE = "exportDeviceCertificate";
            String DELETE_KEYSERVER_CERTIFICATE = "deleteKeyServerCertificate";
            String MODIFY_ENCRYPTION_GROUP_NAME = "modifyEncryptionGroupName";
            String CONFIGURE_ENCRYPTION_DRK = "configureEncryptionDrk";
            String VERIFY_ENCRYPTION_DRK = "verifyEncryptionDrk";
            String REQUEST_REKEY_ENCRYPTION_DRK = "requestRekeyEncryptionDrk";
            String CANCEL_ENCRYPTION_DRK = "cancelEncryptionDrk";
            String AUTHENTICATE_ENCRYPTION_DRK = "inputEncryptionDrkAuthenticationOnly";
            String INPUT_ENCRYPTION_DRK = "inputEncryptionDrkForRecovery";
            String DECONFIGURE_ENCRYPTION_DRK = "deconfigureEncryptionDrk";
            String AUTHORIZE_ENCRYPTION_DRK = "authorizeEncryptionDrk";
            String DISABLE_ENCRYPTION_DRK = "disableEncryptionDrk";
            String ENABLE_ENCRYPTION_DRK = "enableEncryptionDrk";
            String UPDATE_RS_CONTROLS = "updateRsControls";
            String GET_RS_CONTROL = "getRsControls";
            String GET_ER_CONTROL = "queryERControls";
        }

        public interface RS_CONTROLS_INDEXES
        {
            // Array indexes of the entries in the rsControls attribute
            public static final int INDEX_HOST_PRECHECK_ENABLED = 17;
            public static final int INDEX_SMT_MODE = 18;
            public static final int INDEX_SMT_MONITOR_MODE = 19;
            public static final int INDEX_IO_PRIORITY_MANAGEMENT_MODE = 24;
            public static final int INDEX_TRITON_MODE = 32;
            public static final int INDEX_ET_MIRROR_COORDINATION_MODE = 33;
            public static final int INDEX_SSD_RAID10_ARRAY_SWITCH = 30;
            public static final int INDEX_NEARLINE_RAID10_ARRAY_SWITCH = 31;
            public static final int INDEX_SSD_RAID6_ARRAY_SWITCH = 35;
            /**
             * The indexes are not declared in ascending order; INDEX_LAST equals
             * INDEX_SSD_RAID6_ARRAY_SWITCH, 35, the highest index listed, so an array reaching it
             * has at least 36 entries.
             */
            public static final int INDEX_LAST = 35;
        }

        public interface RS_CONTROLS_ENTRIES
        {
            // String keys of the entries in the rsControls attribute
            public static final String SMT_ENABLEMENT = "rsAutoDataRelocation";
            /**
             * The toSet builders below place one of these keys as the first element of their
             * payload, followed by the integer value as a CtInt32.
             */
            public static final String SMT_MONITOR_ENABLEMENT = "rsAutoDataRelocationMonitorAll";
            public static final String IO_PRIORITY_MANAGER_MODE = "rsIOPriorityManagerMode";
            public static final String TRITON_MODE = "rsETCooperativeCaching";
            public static final String ET_MIRROR_COORDINATION_MODE = "rsETMirrorCoordination";
            public static final String HOST_PRECHECK_ENABLED = "rsAllowHostPreCheck";
            public static final String SSD_RAID10_SWITCH = "rsSsdRaid10Array";
            public static final String NL_RAID10_SWITCH = "rsNearlineRaid10Array";
            public static final String SSD_RAID6_SWITCH = "rsSsdRaid6Array";
            public static final String ET_SPACE_RESERVATION_MODE = "rsETSpaceReservation";
            public static final String ET_ALLOCATION_ORDER = "rsETAllocationOrder";
            public static final String RAID5_ARRAY_LARGE_CAP = "rsRaid5ArrayLargeCapacity";
            public static final String Z_HYPER_LINK_READ = "zHyperLinkRead";
            public static final String Z_HYPER_LINK_WRITE = "zHyperLinkWrite";
            public static final String ENTERPRISE_RAID5_MANUFACTURING_SWITCH = "rsEnterpriseRaid5Manufacturing";
            public static final String ENTERPRISE_RAID5_RPQ_SWITCH = "rsEnterpriseRaid5Rpq";
            public static final String ET_AUTO_MIGRATION_ACCELERATION = "rsETAutoMigrationAcceleration";
            public static final String FAST_NODE_FAILURE_DETECTION = "rsFastNodeFailureDetection";
        }

        public interface ER_CONTROLS_ENTRIES
        {
            public static final String ER_ENABLE_TSE = "erEnableTSE";
        }

        /**
         * Its single value is sent only by toDeleteEncryptionGroupAction when force is true,
         * wrapped in a one-element string array.
         */
        public static interface DELETE_ENCRYPTION_GROUP_FLAGS
        {
            String IGNORE_PORT_SECURITY = "ignorePortSecurityStatus";
        }
    }

    /**
     * Bit positions count from the most significant end of a 32-bit int, so bit 0 is the top bit;
     * valueOfBits turns them into a right shift.
     */
    private static final int BITS_PER_INTEGER = 32;
    @SuppressWarnings("unused")
    private static final int LIC_STORAGE_TYPE_FIRST_BIT = 0;
    /**
     * Within the 16-bit enablement value, counted from its top bit: bits 0-1 storage type, 2-5
     * scale, 6-15 base. The fields fill all 16 bits, so a value shifted left by 16 lines them up
     * with bits 0-15 of the int.
     */
    private static final int LIC_STORAGE_TYPE_LAST_BIT = 1;
    private static final int LIC_SCALE_FIRST_BIT = 2;
    private static final int LIC_SCALE_LAST_BIT = 5;
    private static final int LIC_RANGE_FIRST_BIT = 6;
    private static final int LIC_RANGE_LAST_BIT = 15;
    @SuppressWarnings("unused")
    private static final int LIC_KEY_FIELD_LEN = 4;
    /**
     * Reported as the control value whenever the rsControls or ER controls response is unusable;
     * it shares the number 0 with the disabled values below, so only the success flag and code 2
     * tell the two apart.
     */
    private static final int RS_CONTROLS_UNSUPPORTED = 0;

    /**
     * RAS values for Smart-Tier migration; toSetSmartTierEnablement maps NI modes 1, 2 and 3 to 0,
     * 1 and 2 here.
     */
    public static final int RS_MIGRATE_DISABLED = 0;
    public static final int RS_MIGRATE_ENABLED_HYBRID = 1;
    public static final int RS_MIGRATE_ENABLED_ALL = 2;

    /**
     * RAS values for Smart-Tier monitoring; toSetSmartTierMonitoringEnablement maps NI modes 1, 2
     * and 3 to these in declaration order.
     */
    public static final int RS_MONITOR_HYBRID_VOLUMES = 0;
    public static final int RS_MONITOR_ALL_VOLUMES = 1;
    public static final int RS_MONITOR_DISABLED = 2;

    // values for rsControls.rsIOPriorityManagerMode
    public static final int RS_IO_PRIORITY_MANAGEMENT_DISABLED = 0;
    public static final int RS_IO_PRIORITY_MANAGEMENT_MONITORED = 1;
    public static final int RS_IO_PRIORITY_MANAGEMENT_MONITORED_WITH_SNMP = 2;
    public static final int RS_IO_PRIORITY_MANAGEMENT_MANAGED = 3;
    public static final int RS_IO_PRIORITY_MANAGEMENT_MANAGED_WITH_SNMP = 4;

    public static final int RS_TRITON_DISABLED = 0;
    public static final int RS_TRITON_ENABLED = 1;

    public static final int RS_MIRROR_COORDINATION_DISABLED = 0;
    public static final int RS_MIRROR_COORDINATION_ENABLED = 1;

    // Add the value of Array Switch rsControls attribute
    public static final int RS_SSD_RAID10_ARRAY_SWITCH_DISABLED = 0;
    public static final int RS_SSD_RAID10_ARRAY_SWITCH_ENABLED = 1;
    public static final int RS_NEARLINE_RAID10_ARRAY_SWITCH_DISABLED = 0;
    public static final int RS_NEARLINE_RAID10_ARRAY_SWITCH_ENABLED = 1;
    public static final int RS_SSD_RAID6_ARRAY_SWITCH_DISABLED = 0;
    public static final int RS_SSD_RAID6_ARRAY_SWITCH_ENABLED = 1;

    // Values for rsControls.rsETSpaceReservation
    public static final int RS_ET_SPACE_RESERVATION_DISABLED = 0;
    public static final int RS_ET_SPACE_RESERVATION_ENABLED = 1;

    // Values for rsControls.rsETAutoMigrationAcceleration.

    public static final int RS_ET_AUTO_MIGRATION_ACCELERATION_DISABLED = 0;
    public static final int RS_ET_AUTO_MIGRATION_ACCELERATION_ENABLED = 1;


    // Values for rsControls.rsFastNodeFailureDetection
    public static final int RS_FAST_NODE_FAILURE_DETECTION_DISABLED = 0;
    public static final int RS_FAST_NODE_FAILURE_DETECTION_ENABLED = 1;

    // Values for rsControls.rsETAllocationOrder
    public static final int RS_ET_ALLOCATION_ORDER_HIGH_UTILIZATION = 0;
    public static final int RS_ET_ALLOCATION_ORDER_HIGH_PERFORMANCE = 1;

    // Values for rsControls.rsRaid5ArrayLargeCapacity
    public static final int RS_RAID5_ARRAY_LARGE_CAP_DISABLED = 0;
    public static final int RS_RAID5_ARRAY_LARGE_CAP_ENABLED = 1;

    // Values for rsControls.rsEnterpriseRaid5Manufacturing
    public static final int RS_ENTERPRISE_RAID5_MANUFACTURING_DISABLED = 0;
    public static final int RS_ENTERPRISE_RAID5_MANUFACTURING_ENABLED = 1;

    // Values for rsControls.rsEnterpriseRaid5Rpq
    public static final int RS_ENTERPRISE_RAID5_RPQ_DISABLED = 0;
    public static final int RS_ENTERPRISE_RAID5_RPQ_ENABLED = 1;

    /**
     * Decimal terabyte of 10^12 bytes, not 2^40, so a capacity of exactly 2^40 bytes shows as
     * about 1.0995 TB.
     */
    private static final long BYTES_PER_TERABYTE = 1000000000000L;
    /**
     * formatLicString inserts this between four-character groups, and stripLicString removes it
     * before a key is sent.
     */
    private static final String LIC_KEY_DELIMITER = "-";
    /**
     * Group ID used where the caller chooses no group: in the export certificate result and in
     * toDeleteKeyServerCertificate.
     */
    public static final int DEFAULT_ENCRYPTION_GROUP_ID = 1;

    private int valueOfBits(int bitField, int firstBit, int lastBit)
    {
        // Top-down bit numbers become a right shift: for bits 2-5, shift = 32 - 5 - 1 = 26, length
        // 4 and mask 15, so the result is (bitField >> 26) & 15. The >> is arithmetic, but the
        // mask removes any copied sign bits for fields narrower than 32 bits.
        int shiftAmount = BITS_PER_INTEGER - lastBit - 1;
        int subFieldLen = lastBit - firstBit + 1;
        // Math.pow returns a double; the cast is exact for the field widths used here, where 2, 4
        // and 10 bits give masks 3, 15 and 1023.
        int mask = (int) Math.pow(2, subFieldLen) - 1;

        return (bitField >> shiftAmount) & mask;
    }

    @Override
    public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess) throws NIServerException
    {
        // Action names not matched below leave the result null; the configure and rekey DRK
        // actions share one parser, and a null actionName throws NullPointerException at the first
        // equals.
        NIResult result = null;
        if (actionName.equals(Constants.RsrcAct.QUERY_LIC_FEATURE_KEYS))
        {
            result = fromQueryLICFeatureKeysAction(response, ess);
        }
        else if (actionName.equals(Constants.RsrcAct.QUERY_ENCRYPTION_GROUPS))
        {
            result = fromQueryEncryptionGroupsAction(response, ess);
        }
        else if (actionName.equals(Constants.RsrcAct.CONFIGURE_ENCRYPTION_DRK) || actionName.equals(Constants.RsrcAct.REQUEST_REKEY_ENCRYPTION_DRK))
        {
            result = fromEncryptionDrkAction(response, ess);
        }
        else if (actionName.equals(Constants.RsrcAct.GET_RS_CONTROL))
        {
            result = fromRsControlsAction(response, ess);
        }
        else if (actionName.equals(Constants.RsrcAct.GET_ER_CONTROL))
        {
            result = fromErControlsAction(response, ess);
        }
        else if (actionName.equals(Constants.RsrcAct.EXPORT_DEVICE_CERTIFICATE))
        {
            result = fromExportCertificateAction(response, ess);
        }
        else if (actionName.equals(Constants.RsrcAct.QUERY_LOCAL_DAR_ENCRYPTION_ENABLEMENT))
        {
            result = fromQueryLocalDAREncryptionEnablement(response, ess);
        }
        return result;
    }

    /*
     * The Agent needs to strip the "-" characters out of the license string
     */
    public CtStructuredData toInstallLICFeatureKeyAction(String featureKey)
    {
        // For example "ABCD-EFGH" becomes "ABCDEFGH"; the key is sent as the only element of the
        // structured data.
        String strippedKey = stripLicString(featureKey);
        logger.debug_general("Installing key: \"" + strippedKey + "\"");
        return new CtStructuredData(new CtDataType[] { new CtString(strippedKey) });
    }

    /**
     * Returns null: no input data is built for this query.
     */
    public CtStructuredData toQueryLICFeatureKeysAction()
    {
        return null;
    }

    /**
     * Returns null: no input data is built for this query.
     */
    public CtStructuredData toQueryLocalDAREncryptionEnablementAction()
    {
        return null;
    }

    private NIQueryLICFeatureKeysResult fromQueryLICFeatureKeysAction(McActionRsp[] response, NIESSID ess) throws NIServerException
    {

        // Expects at least one response with at least one data block; elements are identified only
        // by position, and positions other than 3, 6, 7, 8 and 9 are ignored.
        CtStructuredData data = response[0].getData()[0];
        int elementCount = data.getElementCount();
        CtDataType element = null;

        // Arrays returned from RAS
        int[] enablementVals = {}; // field 9
        int[] licFeatureKeyTypes = {}; // field 7
        int numLicFeatureKeyDescs = 0; // field 3

        // Arrays of derived values:
        int shiftAmount = 16; // Move the 16-bit RAS enablementValue into the
        // upper half of a 32-bit number before extracting its bit fields.
        int[] storageTypes = {};
        double[] capacityTbs = {};
        int[] licStatus = {};
        String[] encryptedKeys = {};
        String machineSignature = null; // field 6

        // Elements are visited in index order, so the count from position 3 is already known when
        // positions 7, 8 and 9 compare their array lengths against it; those mismatches are only
        // logged.
        for (int i = 0; i < elementCount; i++)
        {
            try
            {
                element = data.getData(i);
            }
            catch (Exception e)
            {
                // Any failure reading an element is logged with its stack trace and rethrown as
                // NIServerException code 1, so a partly read response never produces a result.
                logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }

            switch (i)
            {
            case (3):
                numLicFeatureKeyDescs = NIfromMcConverter.toInteger(element);
                break;
            case (6):
                machineSignature = NIfromMcConverter.toString(element);
                break;
            case (7):
                licFeatureKeyTypes = NIfromMcConverter.toIntegerArray((CtArray) element);
                // Log if the number of descriptors does not equal the number of feature types
                if ( numLicFeatureKeyDescs != licFeatureKeyTypes.length )
                {
                    logger
                            .warning("numLicFeatureKeyDescs (" + numLicFeatureKeyDescs
                                    + ") does not equal the number of feature types actually retrieved (" + licFeatureKeyTypes.length + ")");
                }
                break;
            case (8):
                encryptedKeys = NIfromMcConverter.toStringArray((CtArray) element);
                // Log if the number of descriptors does not equal the number of encrypted keys
                if ( numLicFeatureKeyDescs != encryptedKeys.length )
                {
                    logger
                            .warning("numLicFeatureKeyDescs (" + numLicFeatureKeyDescs
                                    + ") does not equal the number of encrypted keys actually retrieved (" + encryptedKeys.length + ")");
                }
                break;
            case (9):
                enablementVals = NIfromMcConverter.toIntegerArray((CtArray) element);
                // Since the enablementVals array is the basis for converting arrays
                // below, initialize those arrays here now that they're needed
                capacityTbs = new double[enablementVals.length];
                licStatus = new int[enablementVals.length];
                storageTypes = new int[enablementVals.length];
                for (int j = 0; j < enablementVals.length; j++)
                {
                    // Set the current list item storage type based on a specific two-bit
                    // subfield within the 16-bit value:
                    storageTypes[j] = valueOfBits(enablementVals[j] << shiftAmount, LIC_STORAGE_TYPE_FIRST_BIT, LIC_STORAGE_TYPE_LAST_BIT);
                    // Bits 2-5 are the scale and bits 6-15 the base; the capacity in
                    // bytes is 2^(scale*5) multiplied by the base
                    int scale = valueOfBits(enablementVals[j] << shiftAmount, LIC_SCALE_FIRST_BIT, LIC_SCALE_LAST_BIT);
                    int base = valueOfBits(enablementVals[j] << shiftAmount, LIC_RANGE_FIRST_BIT, LIC_RANGE_LAST_BIT);
                    // Capacity in bytes is 2^(scale*5) times base, divided by 10^12: for 8193,
                    // scale is 8 and base is 1, giving 2^40 bytes, about 1.0995 TB; a scale of 0
                    // with base 1 gives 1 byte, and base 0 gives 0.
                    capacityTbs[j] = ((Math.pow(2, (scale * 5)) * base) / BYTES_PER_TERABYTE);
                    // Log invalid enablementVals
                    if ( (scale < 0) || (base < 0) )
                    {
                        logger.warning("Invalid enablementVal received (" + enablementVals[j] + ") for index " + j);
                    }
                    // Set the current list item status: 1 when scale and base are zero,
                    // 2 when both are at their maximum, 3 otherwise
                    if ( (scale == 0) && (base == 0) )
                    {
                        // For example enablement value 0 gives status 1, 65535 (storage type 3,
                        // scale 15, base 1023) gives status 2, and 8193 gives status 3.
                        licStatus[j] = 1;
                    }
                    else if ( ((scale == 15) && (base == 1023)) )
                    {
                        licStatus[j] = 2;
                    }
                    else
                    {
                        licStatus[j] = 3;
                    }
                }
                // Log if the number of descriptors does not equal the number of enablement vals
                if ( numLicFeatureKeyDescs != enablementVals.length )
                {
                    logger.warning("numLicFeatureKeyDescs (" + numLicFeatureKeyDescs + ") does not equal the number actually retrieved (" + enablementVals.length
                            + ")");
                }
                break;
            default:
                break;
            }
        }

        // Crop number of actual returned params to number of Descs returned
        if ( numLicFeatureKeyDescs > licFeatureKeyTypes.length )
            numLicFeatureKeyDescs = licFeatureKeyTypes.length;
        // Together with the check above, the count is cut to the shortest of the five arrays, so
        // every index in the loop below is in range; for example 5 declared with 4 encrypted keys
        // gives 4 descriptors, and an absent array makes the count 0.
        if ( numLicFeatureKeyDescs > storageTypes.length )
            numLicFeatureKeyDescs = storageTypes.length;
        if ( numLicFeatureKeyDescs > capacityTbs.length )
            numLicFeatureKeyDescs = capacityTbs.length;
        if ( numLicFeatureKeyDescs > licStatus.length )
            numLicFeatureKeyDescs = licStatus.length;
        if ( numLicFeatureKeyDescs > encryptedKeys.length )
            numLicFeatureKeyDescs = encryptedKeys.length;
        // Create and populate an NILICFeatureKeyDescriptor for each number of NumLicFeatureKeyDescs
        NILICFeatureKeyDescriptor[] keyDescriptors = new NILICFeatureKeyDescriptor[numLicFeatureKeyDescs];
        // Nothing to populate when there are no descriptors
        if ( numLicFeatureKeyDescs > 0 )
        {
            for (int i = 0; i < numLicFeatureKeyDescs; i++)
            {
                // For feature type 99 the status only depends on whether any
                // capacity is enabled
                if ( 99 == licFeatureKeyTypes[i] )
                {
                    // For type 99 the status derived from scale and base is replaced: any positive
                    // capacity gives 2 and zero capacity gives 1, so status 3 never appears for
                    // this type.
                    if ( capacityTbs[i] > 0 )
                    {
                        licStatus[i] = 2;
                    }
                    else
                    {
                        licStatus[i] = 1;
                    }
                }
                // Each encrypted key is regrouped by formatLicString; type, storage type, capacity
                // and status all come from the same index i of their arrays.
                keyDescriptors[i] = new NILICFeatureKeyDescriptorImpl(licFeatureKeyTypes[i], storageTypes[i], capacityTbs[i], licStatus[i], formatLicString(encryptedKeys[i]));
            }

        }
        // Return keyDescs array in populated NIQueryLICFeatureKeysResult
        return new NIQueryLICFeatureKeysResultImpl(formatLicString(machineSignature), keyDescriptors, true, 0);
    }

    private NIQueryLocalDAREncryptionEnablementResult fromQueryLocalDAREncryptionEnablement(McActionRsp[] response, NIESSID ess) throws NIServerException
    {
        // Only position 0 is read. A null data block or a missing element leaves -1, so enablement
        // is true only when an explicit 0 is returned.
        CtStructuredData data = response[0].getData()[0];
        int touchFileReturnCode = -1;
        if (data != null)
        {
            CtDataType element = null;

            for (int i = 0; i < data.getElementCount(); i++)
            {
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
                case (0):
                    touchFileReturnCode = NIfromMcConverter.toInteger(element);
                    break;
                default:
                    break;
                }

            }
        }
        boolean enableLocalDAREncryption = touchFileReturnCode == 0;
        logger.debug_general("enableLocalDAREncryption: " + enableLocalDAREncryption);
        // The result always reports success with code 0, including when no data came back and
        // enablement is false.
        return new NIQueryLocalDAREncryptionEnablementResultImpl(true, 0L, enableLocalDAREncryption);
    }

    private String formatLicString(String licStr)
    {
        String formattedLicStr = null;

        // If the string is not null and doesn't already contain a delimiter,
        // add the delimiters here because they are not returned from RAS
        if ( (licStr != null) && (licStr.indexOf(LIC_KEY_DELIMITER) < 0) )
        {
            // For example "ABCDEFGH" becomes "ABCD-EFGH". The input length must be a multiple of
            // four, since substring(i, i + 4) throws StringIndexOutOfBoundsException past the end
            // of the string.
            int strlen = licStr.length();
            formattedLicStr = "";
            for (int i = 0; i < strlen; i += 4)
            {
                // Add "-" every four characters (but not to the first)
                if ( i != 0 )
                {
                    formattedLicStr += LIC_KEY_DELIMITER;
                }
                formattedLicStr += licStr.substring(i, i + 4);
            }
        }
        else
        {
            // A null string or one that already contains "-" is returned unchanged, so formatting
            // an already formatted key leaves it as it is.
            formattedLicStr = licStr;
        }
        return formattedLicStr;
    }

    private String stripLicString(String licStr)
    {
        String strippedString = "";

        // StringTokenizer treats runs of delimiters as one and skips leading and trailing ones, so
        // "AB--CD-" gives "ABCD"; text without "-" comes back unchanged.
        StringTokenizer tok = new StringTokenizer(licStr, LIC_KEY_DELIMITER);
        int numTokens = tok.countTokens();
        for (int i = 0; i < numTokens; i++)
        {
            strippedString += tok.nextToken();
        }
        return strippedString;
    }

    /**
     * Returns null: no input data is built for this query.
     */
    public CtStructuredData toQueryEncryptionGroupsAction()
    {
        return null;
    }

    private NIQueryEncryptionGroupsResult fromQueryEncryptionGroupsAction(McActionRsp[] response, NIESSID ess) throws NIServerException
    {
        // Expects at least one response. A null data block returns an unsuccessful result with
        // code 2 and no group list; otherwise elements 0 to 25 fill the arrays by position, and
        // any position not returned leaves its array empty.
        CtStructuredData data = response[0].getData()[0];
        if (data != null)
        {
            CtDataType element = null;
            int[] ids = {}, states = {};
            String[] labels = {};
            int errorCode = 0;
            int[] gkTimestamps = {}, dkTimestamps = {}, drkTimestamps = {}, drkStates = {};
            String[] secondaryLabels = {};
            String[] groupCertificateTypes = {};
            String[] groupProtocol = {};
            String[] groupCertificateExpirationTimestamps = {};
            String[] uuid = {};
            String[] groupCertificateNotValidBeforeTimestamps = {};
            String[] groupCertificateInfo = {};
            int[] groupCGCImportStatus = {};
            String[] groupImportedCGCNotValidBeforeTimestamp = {};
            String[] groupImportedCGCNotValidAfterTimestamp = {};
            String[] groupImportedCGCInfo = {};
            String[] encryptionType = {};
            String[] name = {};
            int[] endpointCertEnabled = {};
            int[] endpointPendingCertEnabled = {};
            String[] replicationMethod = {};
            int[] replicationInterval = {};
            int[] masterKeyServerId = {};
            for (int i = 0; i < data.getElementCount(); i++)
            {
                try
                {
                    element = data.getData(i);
                    // A null element makes getClass throw inside this try, so it is reported like
                    // a read failure, as NIServerException code 1.
                    logger.debug_general("Element[" + i + "] : " + element + "{ " + element.getClass() + " }");
                }
                catch (Exception e)
                {
                    logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                    logger.throwable(e);
                    throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                }

                switch (i)
                {
                case (0):
                    ids = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (1):
                    states = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (2):
                    labels = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (3):
                    // Position 3 is a single integer, not an array, and is passed unchanged to
                    // every group built below.
                    errorCode = NIfromMcConverter.toInteger(element);
                    break;
                case (4):
                    gkTimestamps = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (5):
                    dkTimestamps = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (6):
                    drkTimestamps = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (7):
                    drkStates = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (8):
                    secondaryLabels = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (9):
                    groupCertificateTypes = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (10):
                    groupProtocol = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (11):
                    groupCertificateExpirationTimestamps = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (12):
                    uuid = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (13):
                    groupCertificateNotValidBeforeTimestamps = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (14):
                    groupCertificateInfo = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (15):
                    groupCGCImportStatus = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (16):
                    groupImportedCGCNotValidBeforeTimestamp = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (17):
                    groupImportedCGCNotValidAfterTimestamp = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (18):
                    groupImportedCGCInfo = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (19):
                    encryptionType = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (20):
                    name = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (21):
                    endpointCertEnabled = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (22):
                    endpointPendingCertEnabled = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (23):
                    replicationMethod = NIfromMcConverter.toStringArray((CtArray) element);
                    break;
                case (24):
                    replicationInterval = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                case (25):
                    masterKeyServerId = NIfromMcConverter.toIntegerArray((CtArray) element);
                    break;
                default:
                    break;
                }
            }

            // Return the EG information based on the different arrays returned
            // from RAS -- one for each type of EG info
            if ( (ids.length == labels.length) && (ids.length == states.length) && (ids.length == gkTimestamps.length) && (ids.length == dkTimestamps.length)
                    && (ids.length == drkTimestamps.length) && (ids.length == drkStates.length) && (ids.length == secondaryLabels.length)
                    && (ids.length == groupCertificateTypes.length) && (ids.length == groupProtocol.length) && (ids.length == groupCertificateExpirationTimestamps.length)
                    && (ids.length == uuid.length) && (ids.length == groupCertificateNotValidBeforeTimestamps.length) && (ids.length == groupCertificateInfo.length)
                    && (ids.length == groupCGCImportStatus.length) && (ids.length == groupImportedCGCNotValidBeforeTimestamp.length)
                    && (ids.length == groupImportedCGCNotValidAfterTimestamp.length) && (ids.length == groupImportedCGCInfo.length)
                    && (ids.length == encryptionType.length) && (ids.length == name.length) && (ids.length == endpointCertEnabled.length)
                    && (ids.length == endpointPendingCertEnabled.length) && (ids.length == replicationMethod.length) && (ids.length == replicationInterval.length)
                    && (ids.length == masterKeyServerId.length))
            {
                // Certificate timestamps are given in GMT
                TimeZone GMTTimeZone = TimeZone.getTimeZone("GMT");

                // Reached only when every array has the same length as ids, the all-empty case
                // included. The result starts with an empty list, success and code 0, and the loop
                // only ever sets the configured, enabled and inaccessible flags to true.
                NIQueryEncryptionGroupsResultImpl result = new NIQueryEncryptionGroupsResultImpl(new ArrayList<>(), true, 0L);
                if (ids.length > 0)
                {
                    for (int i = 0; i < ids.length; i++)
                    {
                        // Only populate return array for used encryption groups (with
                        // nonzero ids)
                        if (ids[i] != 0)
                        {
                            // Convert the StatusTimeStamp int to a Calendar
                            Calendar gkCalendar = null;
                            Calendar dkCalendar = null;
                            Calendar drkCalendar = null;
                            Calendar certificateExpirationCalendar = null;
                            Calendar certificateNotValidBefore = null;
                            Calendar importedCertNotValidBefore = null;
                            Calendar importedCertNotValidAfter = null;
                            NIEncryptionGroupType type = null;
                            NIEncryptionGroupReplicationMethod replicationType = null;

                            // Key timestamps are seconds since the epoch; the cast to long before
                            // multiplying by 1000 avoids int overflow, since 1700000000 seconds is
                            // 1.7e12 milliseconds, far beyond the int range. Zero or negative
                            // leaves the calendar null.
                            if (gkTimestamps[i] > 0)
                            {
                                gkCalendar = Calendar.getInstance();
                                gkCalendar.setTime(new Date((long) gkTimestamps[i] * 1000));
                            }
                            if (dkTimestamps[i] > 0)
                            {
                                dkCalendar = Calendar.getInstance();
                                dkCalendar.setTime(new Date((long) dkTimestamps[i] * 1000));
                            }
                            if (drkTimestamps[i] > 0)
                            {
                                drkCalendar = Calendar.getInstance();
                                drkCalendar.setTime(new Date((long) drkTimestamps[i] * 1000));
                            }

                            if (groupCertificateExpirationTimestamps[i] != null)
                            {
                                // Certificate times are fourteen-digit yyyyMMddHHmmss strings read
                                // in GMT. A null string leaves the calendar null; a ParseException
                                // is logged and also leaves it null, while the group is still
                                // added.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                sdf.setTimeZone(GMTTimeZone);
                                try
                                {
                                    Date date = sdf.parse(groupCertificateExpirationTimestamps[i]);
                                    certificateExpirationCalendar = Calendar.getInstance();
                                    certificateExpirationCalendar.setTime(date);
                                }
                                catch (ParseException e)
                                {
                                    logger.throwable(e);
                                }
                            }

                            if (groupCertificateNotValidBeforeTimestamps[i] != null)
                            {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                sdf.setTimeZone(GMTTimeZone);
                                try
                                {
                                    Date date = sdf.parse(groupCertificateNotValidBeforeTimestamps[i]);
                                    certificateNotValidBefore = Calendar.getInstance();
                                    certificateNotValidBefore.setTime(date);
                                }
                                catch (ParseException e)
                                {
                                    logger.throwable(e);
                                }
                            }

                            // Process the Key Server Certificate imported attributes.
                            if (groupImportedCGCNotValidBeforeTimestamp[i] != null && groupImportedCGCNotValidBeforeTimestamp[i].trim().length() != 0)
                            {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                sdf.setTimeZone(GMTTimeZone);
                                try
                                {
                                    Date date = sdf.parse(groupImportedCGCNotValidBeforeTimestamp[i]);
                                    importedCertNotValidBefore = Calendar.getInstance();
                                    importedCertNotValidBefore.setTime(date);
                                }
                                catch (ParseException e)
                                {
                                    logger.throwable(e);
                                }
                            }
                            else
                            {
                                importedCertNotValidBefore = null;
                            }

                            if (groupImportedCGCNotValidAfterTimestamp[i] != null && groupImportedCGCNotValidAfterTimestamp[i].trim().length() != 0)
                            {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                sdf.setTimeZone(GMTTimeZone);
                                try
                                {
                                    Date date = sdf.parse(groupImportedCGCNotValidAfterTimestamp[i]);
                                    importedCertNotValidAfter = Calendar.getInstance();
                                    importedCertNotValidAfter.setTime(date);
                                }
                                catch (ParseException e)
                                {
                                    logger.throwable(e);
                                }
                            }
                            else
                            {
                                importedCertNotValidAfter = null;
                            }

                            // Process the encryption group type attributes.
                            if (encryptionType[i] != null)
                            {
                                // Matched case-insensitively, so "endpoint" and "ENDPOINT" both
                                // give ENDPOINT; null or any other text leaves type null.
                                if (encryptionType[i].equalsIgnoreCase("ENDPOINT"))
                                {
                                    type = NIEncryptionGroupType.ENDPOINT;
                                }
                                else if (encryptionType[i].equalsIgnoreCase("TCT"))
                                {
                                    type = NIEncryptionGroupType.TCT;
                                }
                                else if (encryptionType[i].equalsIgnoreCase("DAR"))
                                {
                                    type = NIEncryptionGroupType.DAR;
                                }
                            }

                            // Process the encryption group replication method attributes.
                            if (replicationMethod[i] != null)
                            {
                                // A null method leaves replicationType null, while any
                                // unrecognised non-null text becomes UNKNOWN_REPLICATION; matching
                                // ignores case but needs the exact spacing and hyphens shown.
                                if (replicationMethod[i].equalsIgnoreCase("Stand Alone"))
                                {
                                    replicationType = NIEncryptionGroupReplicationMethod.STANDALONE_REPLICATION;
                                }
                                else if (replicationMethod[i].equalsIgnoreCase("Master-Clone"))
                                {
                                    replicationType = NIEncryptionGroupReplicationMethod.MASTERCLONE_REPLICATION;
                                }
                                else if (replicationMethod[i].equalsIgnoreCase("Master-Clone with Incremental Replication"))
                                {
                                    replicationType = NIEncryptionGroupReplicationMethod.MASTERCLONE_INCREMENTAL_REPLICATION;
                                }
                                else if (replicationMethod[i].equalsIgnoreCase("Multi-Master"))
                                {
                                    replicationType = NIEncryptionGroupReplicationMethod.MULTIMASTER_REPLICATION;
                                }
                                else
                                { // Last case
                                    replicationType = NIEncryptionGroupReplicationMethod.UNKNOWN_REPLICATION;
                                }
                            }

                            // Add a new encryption group to the result with all
                            // populated values. For secondary label, use value only
                            // if it differs from the label.
                            result.getEncryptionGroups()
                                    .add(new NIEncryptionGroupImpl(new NIEncryptionGroupID(ess, ids[i]), labels[i], ((secondaryLabels[i] != null) &&
                                    		(secondaryLabels[i].equals(labels[i]))) ? null : secondaryLabels[i],
                                            states[i], errorCode, null, 0, 0, gkCalendar, dkCalendar, drkCalendar, drkStates[i], groupCertificateTypes[i],
                                            groupProtocol[i], certificateExpirationCalendar, uuid[i], certificateNotValidBefore, groupCertificateInfo[i],
                                            groupCGCImportStatus[i], importedCertNotValidBefore, importedCertNotValidAfter, groupImportedCGCInfo[i],
                                            type, name[i], endpointCertEnabled[i], endpointPendingCertEnabled[i], replicationType,
                                            replicationInterval[i], masterKeyServerId[i]));
                            // Any group not in state 3 marks encryption groups as
                            // configured and enabled; state 2 marks them inaccessible
                            if (states[i] != 3)
                            {
                                // One group outside state 3 is enough to set both flags; a list
                                // holding only state 3 groups leaves them at the values the result
                                // was created with.
                                result.setEncryptionGroupsConfigured(true);
                                result.setEncryptionGroupsEnabled(true);
                                if (states[i] == 2)
                                {
                                    result.setEncryptionGroupsInaccessible(true);
                                }
                            }
                        }
                    }
                }
                return result;
            }
            // The query returned arrays of different lengths
            else
            {
                // Any array whose length differs from ids, for example 3 ids with 2 labels, fails
                // the whole query with code 1 instead of returning partial groups.
                logger.error("Encryption group query returns fields of different length.");
                throw new NIServerException(1, "Encryption group query returns fields of different length.");
            }
        }
        // If the result block is empty then return an unsuccessful result
        return new NIQueryEncryptionGroupsResultImpl(null, false, 2L);
    }

    private NIDeviceCertificateResultImpl fromExportCertificateAction(McActionRsp[] response, NIESSID ess) throws NIServerException
    {
        // Expects at least one response. The result carries the certificate text from position 1
        // and reports success with code 0 whenever a data block is present; its group ID is always
        // DEFAULT_ENCRYPTION_GROUP_ID under the given image.
        CtStructuredData data = response[0].getData()[0];
        if (data != null)
        {
            CtDataType element = null;
            String deviceCertData = null;
            int rc = -1;
            for (int i = 0; i < data.getElementCount(); i++)
            {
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
                case (0):
                    rc = NIfromMcConverter.toInteger(element);
                    break;
                case (1):
                    deviceCertData = NIfromMcConverter.toString(element);
                    break;
                default:
                    break;
                }
            }
            return new NIDeviceCertificateResultImpl(new NIEncryptionGroupID(ess, DEFAULT_ENCRYPTION_GROUP_ID), true, 0L, deviceCertData);
        }
        // A null data block gives an unsuccessful result with code 2 and no certificate text,
        // under the same default group ID.
        return new NIDeviceCertificateResultImpl(new NIEncryptionGroupID(ess, DEFAULT_ENCRYPTION_GROUP_ID), false, 2L, null);
    }

    public CtStructuredData toCreateEncryptionGroupAction(NIEncryptionGroup encryptionGroup)
    {
        // Six positional elements in this order: group ID, key label, secondary label, protocol
        // via toString, type via its enum name, and name; a null protocol or type throws
        // NullPointerException.
        return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroup.getEncryptionGroupID()), new CtString(encryptionGroup.getKeyLabel()),
                new CtString(encryptionGroup.getSecondaryKeyLabel()), new CtString(encryptionGroup.getGroupProtocol().toString()),
                new CtString(encryptionGroup.getEncryptionGroupType().name()), new CtString(encryptionGroup.getName()) });
    }

    public CtStructuredData toModifyEncryptionGroupNameAction(NIEncryptionGroupID encryptionGroupID, String name)
    {
        // Two elements: the group's numeric ID and the new name.
        return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroupID.getID()), new CtString(name) });
    }

    public CtStructuredData toDeleteEncryptionGroupAction(NIEncryptionGroupID encryptionGroupID, NIEncryptionGroupOption option, boolean force)
    {
        // Both forms start with the group ID and the option value, or an empty string when option
        // is null; force adds a third element, a one-element string array holding
        // IGNORE_PORT_SECURITY.
        if (force)
        {
            return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroupID.getID())
                    , option != null ? new CtString(option.getValue()) : new CtString("")
                    , NItoMcConverter.fromStringArray(new String[]
                    { Constants.DELETE_ENCRYPTION_GROUP_FLAGS.IGNORE_PORT_SECURITY }) });
        }
        else
        {
            return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroupID.getID())
                    , option != null ? new CtString(option.getValue()) : new CtString("") });
        }
    }

    public CtStructuredData toDeleteKeyServerCertificate(NIEKMServerID keyServerID)
    {
        // The group is always DEFAULT_ENCRYPTION_GROUP_ID, followed by the key server's EKM number
        // taken from keyServerID.
        return new CtStructuredData(new CtDataType[] { new CtInt32(DEFAULT_ENCRYPTION_GROUP_ID), new CtInt32(keyServerID.getEKMNumber()) });
    }

    public CtStructuredData toRelabelEncryptionGroupAction(NIEncryptionGroupID encryptionGroupID, String label, String secondaryLabel,
            NIEncryptionGroupOption option, NIEncyptionGroupCertType certType, NIEncryptionGroupOption retireOption)
    {
        // option must not be null, since getValue is called on it directly. The fifth element is
        // the cert type name only when option is an NIEncryptionGroupCertificateUpdate and
        // certType is not null; otherwise it, like a null retireOption, is sent as an empty
        // string, keeping six elements every time.
        return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroupID.getID())
                , new CtString(label)
                , new CtString(secondaryLabel)
                , new CtString(option.getValue())
                , (option instanceof NIEncryptionGroupCertificateUpdate) ? ((certType != null) ? new CtString(certType.name()) : new CtString(""))
                        : new CtString("")
                , (retireOption != null) ? new CtString(retireOption.getValue()) : new CtString("") });
    }

    public CtStructuredData toExportDeviceCertificateAction(NIEncryptionGroupID encryptionGroupID, String certType)
    {
        // A null or blank cert type, such as an all-space string, is sent as an empty string, so
        // the payload always has two elements.
        if (certType == null || certType.trim().length() == 0)
        {
            certType = "";
        }
        return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroupID.getID()), new CtString(certType) });
    }

    public CtStructuredData toDrkActionEGOnly(NIEncryptionGroupID encryptionGroupID)
    {
        // One element, the group ID, for DRK actions that need no key text.
        return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroupID.getID()) });
    }

    public CtStructuredData toDrkActionEGAndDRK(NIEncryptionGroupID encryptionGroupID, String drk)
    {
        // A null DRK is sent as an empty string, so the payload always has two elements.
        if (drk == null)
        {
            drk = "";
        }
        return new CtStructuredData(new CtDataType[] { new CtInt32(encryptionGroupID.getID()), new CtString(drk) });
    }

    private NIDRKResult fromEncryptionDrkAction(McActionRsp[] response, NIESSID ess) throws NIServerException
    {
        // Expects at least one response. Positions 0, 1 and 2 are read, and the result is built
        // from the DRK text at position 1, with success and code 0 whenever a data block is
        // present.
        CtStructuredData data = response[0].getData()[0];
        if (data != null)
        {
            CtDataType element = null;
            int egID = -1;
            String drk = null;
            int rc = -1;
            for (int i = 0; i < data.getElementCount(); i++)
            {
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
                case (0):
                    egID = NIfromMcConverter.toInteger(element);
                    break;
                case (1):
                    drk = NIfromMcConverter.toString(element);
                    break;
                case (2):
                    rc = NIfromMcConverter.toInteger(element);
                    break;
                default:
                    break;
                }
            }
            return new NIDRKResultImpl(drk, true, 0L);
        }
        // A null data block gives an unsuccessful result with code 2 and a null DRK.
        return new NIDRKResultImpl(null, false, 2L);
    }

    /**
     * Builds the rsControls action data that sets the Smart-Tier migration mode.
     * 
     * @param mode
     */
    public CtStructuredData toSetSmartTierEnablement(int mode)
    {
        // The RAS value is one less than the value used here.
        int rsValue = -1;
        // For example NI mode 2 becomes RS_MIGRATE_ENABLED_HYBRID, value 1, and mode 3 becomes
        // RS_MIGRATE_ENABLED_ALL, value 2.
        if (mode == 2)
        {
            rsValue = RS_MIGRATE_ENABLED_HYBRID;
            logger.debug_general("Building CtStructuredData to enable hybrid Smart-Tier migration");
        }
        else if (mode == 1)
        {
            rsValue = RS_MIGRATE_DISABLED;
            logger.debug_general("Building CtStructuredData to disable Smart-Tier migration");
        }
        else if (mode == 3)
        {
            rsValue = RS_MIGRATE_ENABLED_ALL;
            logger.debug_general("Building CtStructuredData to enable all Smart-Tier migration");
        }
        else
        {
            // Any other mode, such as 0 or 7, is sent unchanged; only an error is logged here and
            // no exception is thrown.
            rsValue = mode;
            logger.error("Bad value for Smart-Tier migration enablement. RAS to report error!");
        }

        // Two elements: the rsControls entry key and the integer value, the same shape the other
        // toSet builders use.
        return new CtStructuredData(new CtDataType[] { new CtString(Constants.RS_CONTROLS_ENTRIES.SMT_ENABLEMENT), new CtInt32(rsValue) });
    }

    /**
     * Builds the rsControls action data that sets the Smart-Tier monitoring mode.
     * 
     * @param mode
     */
    public CtStructuredData toSetSmartTierMonitoringEnablement(int mode)
    {
        // The RAS value is one less than the value used here.
        int rsValue = -1;
        // For example NI mode 1 becomes RS_MONITOR_HYBRID_VOLUMES, 0, and mode 3 becomes
        // RS_MONITOR_DISABLED, 2.
        if (mode == 1)
        {
            rsValue = RS_MONITOR_HYBRID_VOLUMES;
            logger.debug_general("Building CtStructuredData to enable Smart-Tier Monitoring -- HYBRID_VOLUMES");
        }
        else if (mode == 2)
        {
            rsValue = RS_MONITOR_ALL_VOLUMES;
            logger.debug_general("Building CtStructuredData to enable Smart-Tier Monitoring -- ALL_VOLUMES");
        }
        else if (mode == 3)
        {
            rsValue = RS_MONITOR_DISABLED;
            logger.debug_general("Building CtStructuredData to disable Smart-Tier Monitoring");
        }
        else
        {
            // Out-of-range modes pass through unchanged, as in toSetSmartTierEnablement.
            rsValue = mode;
            logger.error("Bad value for Smart-Tier mornitoring enablement. RAS to report error!");
        }

        return new CtStructuredData(new CtDataType[] { new CtString(Constants.RS_CONTROLS_ENTRIES.SMT_MONITOR_ENABLEMENT), new CtInt32(rsValue) });
    }

    /**
     * Builds the rsControls action data that sets the I/O priority manager mode.
     * 
     * @param mode
     */
    public CtStructuredData toSetIoPriorityManagementMode(int mode)
    {
        // NIMiscConverter maps the NI mode to the rsControls value; the builders below follow the
        // same two-element key and value pattern.
        return new CtStructuredData(
                new CtDataType[] { new CtString(Constants.RS_CONTROLS_ENTRIES.IO_PRIORITY_MANAGER_MODE),
                        new CtInt32(NIMiscConverter.toRsIoPriorityManagementMode(mode)) });
    }

    public CtStructuredData toSetMirrorCoordinationMode(int mode)
    {
        return new CtStructuredData(
                new CtDataType[] { new CtString(Constants.RS_CONTROLS_ENTRIES.ET_MIRROR_COORDINATION_MODE), new CtInt32(NIMiscConverter.toRsMirrorCoordinationMode(mode)) });
    }

    public CtStructuredData toSetETSpaceReservation(int mode)
    {
        return new CtStructuredData(
                new CtDataType[] { new CtString(Constants.RS_CONTROLS_ENTRIES.ET_SPACE_RESERVATION_MODE),
                        new CtInt32(NIMiscConverter.toRsETSpaceReservation(mode)) });
    }

    public CtStructuredData toSetETAllocationOrder(int mode)
    {
        return new CtStructuredData(
                new CtDataType[] { new CtString(Constants.RS_CONTROLS_ENTRIES.ET_ALLOCATION_ORDER), new CtInt32(NIMiscConverter.toRsETAllocationOrder(mode)) });
    }

    public CtStructuredData toSetETAutoMigrationAcceleration(int mode)
    {
        return new CtStructuredData(
                new CtDataType[] { new CtString(Constants.RS_CONTROLS_ENTRIES.ET_AUTO_MIGRATION_ACCELERATION),
                        new CtInt32(NIMiscConverter.toRSETAutoMigrationAcceleration(mode)) });
    }

    public NIResult fromRsControlsAction(McActionRsp[] response, NIESSID essid) throws NIServerException
    {
        int result = RS_CONTROLS_UNSUPPORTED;

        // Every layer is checked before use: a null or empty response array, or a first response
        // without data blocks, returns failure with code 2 and RS_CONTROLS_UNSUPPORTED.
        if (response != null && response.length > 0 && response[0].getData() != null && response[0].getData().length > 0)
        {
            CtStructuredData data = response[0].getData()[0];
            if (data != null)
            {
                CtDataType element = null;
                // Each element is converted to an integer in turn and result keeps the last one; a
                // -1 at any position ends the call with the unsupported failure, and a conversion
                // error becomes NIServerException code 1.
                for (int i = 0; i < data.getElementCount(); i++)
                {
                    try
                    {
                        if (data == null || data.getData() == null || data.getData().length <= 0)
                        {
                            return new NIQueryRsControlsResult(false, 2, RS_CONTROLS_UNSUPPORTED);
                        }
                        element = data.getData(i);
                        result = NIfromMcConverter.toInteger(element);
                        if (result == -1)
                        {
                            return new NIQueryRsControlsResult(false, 2, RS_CONTROLS_UNSUPPORTED);
                        }
                    }
                    catch (Exception e)
                    {
                        logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                        logger.throwable(e);
                        throw new NIServerException(1,
                                "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                    }
                }
            }
            // When the first data block is null or has no elements, the loop does not run and this
            // success result carries RS_CONTROLS_UNSUPPORTED, which is 0.
            return new NIQueryRsControlsResult(true, 0, result);
        }
        else
        {
            if (response != null)
                logger.debug_general(response.toString());
                
            return new NIQueryRsControlsResult(false, 2, RS_CONTROLS_UNSUPPORTED);
        }
    }

    private NIResult fromErControlsAction(McActionRsp[] response, NIESSID essid) throws NIServerException
    {
        // Mirrors fromRsControlsAction, but each element is text mapped by
        // convertRasErControlToNIControlStatus, and the result is still an
        // NIQueryRsControlsResult.
        int result = -1;
        String rasErControlValue = "";

        if (response != null && response.length > 0 && response[0].getData() != null && response[0].getData().length > 0)
        {
            CtStructuredData data = response[0].getData()[0];
            if (data != null)
            {
                CtDataType element = null;
                for (int i = 0; i < data.getElementCount(); i++)
                {
                    try
                    {
                        if (data == null || data.getData() == null || data.getData().length <= 0)
                        {
                            return new NIQueryRsControlsResult(false, 2, RS_CONTROLS_UNSUPPORTED);
                        }
                        element = data.getData(i);
                        rasErControlValue = NIfromMcConverter.toString(element);
                        // Text that starts with neither "on" nor "off" maps to -1 and ends the
                        // call with the unsupported failure, code 2.
                        result = convertRasErControlToNIControlStatus(rasErControlValue);
                        if (result == -1)
                        {
                            return new NIQueryRsControlsResult(false, 2, RS_CONTROLS_UNSUPPORTED);
                        }
                    }
                    catch (Exception e)
                    {
                        logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                        logger.throwable(e);
                        throw new NIServerException(1,
                                "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                    }
                }
            }
            // If the data block has no elements, result stays -1 while success is still reported
            // with code 0.
            return new NIQueryRsControlsResult(true, 0, result);
        }
        else
        {
            if (response != null)
                logger.debug_general(response.toString());
            return new NIQueryRsControlsResult(false, 2, RS_CONTROLS_UNSUPPORTED);
        }
    }

    public int convertRasErControlToNIControlStatus(String rasErControlStatus)
    {
        int niControlStatus = -1; // -1 when the RAS value is neither "on" nor "off"

        // Matching is by prefix and case-sensitive: "on" and "online" give 1, "off" gives 0, "On"
        // gives -1, and a null argument throws NullPointerException. Testing "on" first cannot
        // catch "off", because "off" does not start with "on".
        if (rasErControlStatus.startsWith("on"))
        {
            niControlStatus = 1;
        }
        else if (rasErControlStatus.startsWith("off"))
        {
            niControlStatus = 0;
        }

        return niControlStatus;
    }

    /**
     * Inverse of convertRasErControlToNIControlStatus for 1 and 0: 1 gives "on" and 0 gives "off",
     * and each maps back to the same number; any other status gives the empty string.
     */
    public String convertNIErControlToRasErControlStatus(int niErControlStatus)
    {
        String rasControlStatus = ""; // empty when the status is neither 1 nor 0
        if (niErControlStatus == 1)
            rasControlStatus = "on";
        else if (niErControlStatus == 0)
            rasControlStatus = "off";
        return rasControlStatus;
    }
}
