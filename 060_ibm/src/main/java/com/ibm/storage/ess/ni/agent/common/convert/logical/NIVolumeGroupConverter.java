/*
 * Converts storage volume groups between the application's NIVolumeGroup objects and RMC data for
 * the IBM.EssVolumeGroup resource class. Creation sends a type and user name, modification sends
 * only the user name, and query results are rebuilt from attribute arrays by looking each value up
 * by attribute name. Select strings pick groups by number, either one group or a set. Responses to
 * the get-map and get-mask resource actions become a one-element result holding the decoded volume
 * list. The queryVolumeGroups class action response becomes a volume, its data type, and the
 * volume groups that contain it.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryClassActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeGroupResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolumeGroupResultImpl;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One instance serves five converter roles, so the same object handles the create, modify,
 * attribute-query, resource-action and class-action paths for volume groups.
 */
public class NIVolumeGroupConverter implements NIResourceConverter,
    NIResourceModificationConverter,
    NIResourceCreationConverter,
    NIResourceQueryActionConverter,
    NIResourceQueryClassActionConverter {

    private static final Logger logger = NILoggerFactory.getLogger(NIVolumeGroupConverter.class);

    public interface Constants {
        String CLASS_NAME = "IBM.EssVolumeGroup";

        /** Attributes associated with the IBM.EssVolumeGroup class. */
        interface Attr {
            String SFI_MTMS = "storageFacilityImageMTMS";
            /**
             * Holds the same attribute name as SFI_MTMS, so a lookup under either constant reaches
             * the same hash entry.
             */
            String STORAGE_FACILITY_IMAGE = "storageFacilityImageMTMS";

            String VOLUME_GROUP = "volumeGroup";
            String USER_NAME = "userName";
            String TYPE = "type";
            String VOLUME_MAP = "volumeMapMaskMetadata";
            String INCOMPLETE_DOWNLOAD = "incompleteDownload";
        }

        /** Resource Actions associated with the IBM.EssVolumeGroup class. */
        interface RsrcAct {
            /**
             * Only the two get actions are parsed by convertQueryAction; the change actions have
             * no response handling in this class.
             */
            String CHANGE_VOLUME_MAP = "changeVolumeMap";
            String GET_VOLUME_MAP = "getVolumeMap";
            String CHANGE_VOLUME_MASK = "changeVolumeMask";
            String GET_VOLUME_MASK = "getVolumeMask";
        }

        /** Class Actions associated with the IBM.EssVolumeGroup class. */
        interface ClassAct {
            String QUERY_VOLUME_GROUPS = "queryVolumeGroups";
        }
    }

    @Override
    public McAttribute[] toMcAttributes_forCreate(NIResource resource) throws NIServerException {
        NIVolumeGroup volumeGroup = (NIVolumeGroup)resource;

        McAttribute[] attributes = new McAttribute[2];
        attributes[0] = new McAttribute(Constants.Attr.TYPE, 0,
            NItoMcConverter.fromVolumeGroupType(volumeGroup.getType()));
        attributes[1] = new McAttribute(Constants.Attr.USER_NAME, 0,
            NItoMcConverter.fromString(volumeGroup.getUserName()));
        return (attributes);
    }

    @Override
    public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException {
        NIVolumeGroup volumeGroup = (NIVolumeGroup)resource;
        // Only the user name is modified.
        McAttribute[] attributes = new McAttribute[1];
        attributes[0] = new McAttribute(Constants.Attr.USER_NAME, 0,
            NItoMcConverter.fromString(volumeGroup.getUserName()));

        return (attributes);
    }

    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {

        // A null array is rejected with an error code of 1 before any lookup; an empty array
        // passes and every lookup then gets null from the hash.
        if (null == attributes) {
            logger.error("Attributes were null while querying the NIVolumeGroup.");
            throw new NIServerException(1, "Attributes were null while querying the NIVolumeGroup.");
        }

        // Indexing by name makes the array order irrelevant; if a name appears twice, the later
        // value replaces the earlier one.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        String essMTMS = NIfromMcConverter.toString(
            (CtDataType)hash.get(Constants.Attr.STORAGE_FACILITY_IMAGE));

        int volumeGroupNum = NIfromMcConverter.toInteger(
            (CtDataType)hash.get(Constants.Attr.VOLUME_GROUP));

        // A group is identified by its storage facility image MTMS together with its number within
        // that image.
        NIVolumeGroupID id = new NIVolumeGroupID(
            new NIESSID(essMTMS),
            volumeGroupNum);

        String userName = NIfromMcConverter.toString(
            (CtDataType)hash.get(Constants.Attr.USER_NAME));

        NIVolumeGroupType type = NIOptionConverter.toNIVolumeGroupType(
            NIfromMcConverter.toInteger(
                (CtDataType)hash.get(Constants.Attr.TYPE)));

        // The volume list is not among these attributes, so the resource is built without one; the
        // list arrives only through the get-map and get-mask action responses.
        NIVolumeGroupVolumeList volList = null;

        NIVolumeGroup volumeGroup = new NIVolumeGroupImpl(id, userName, type, volList);
        return (volumeGroup);
    }

    @Override
    public NIResourceID toResourceID(McAttribute[] attributes) throws NIServerException {
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }
        String essMTMS = NIfromMcConverter.toString(
            (CtDataType)hash.get(Constants.Attr.STORAGE_FACILITY_IMAGE));
        int volumeGroupNum = NIfromMcConverter.toInteger(
                (CtDataType)hash.get(Constants.Attr.VOLUME_GROUP));

        NIVolumeGroupID id = new NIVolumeGroupID(
                new NIESSID(essMTMS),
                volumeGroupNum);
        return (id);
    }

    // the select string will find the desired NIVolumeGroup by its number
    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        // For group number 7 this produces the RMC selection "volumeGroup==7".
        StringBuffer b = new StringBuffer();

        b.append(Constants.Attr.VOLUME_GROUP);
        b.append("==");
        b.append(((NIVolumeGroupID)id).getVolumeGroupNumber());

        return (b.toString());
    }

    public CtStructuredData toQueryVolumeMapAction() {
        return (null);
    }

    /**
     * Decodes a get-map or get-mask response, in which element 1 of the first structured data is
     * the group type and element 2 is the binary volume map.
     */
    private NIResult fromGetVolumeMap(McActionRsp[] response,
                                      NIESSID ess) throws NIServerException {
        NIVolumeGroupType groupType = null;
        NIVolumeGroupVolumeList volumeList = null;
        // Only the first response and its first structured data are read; any further responses or
        // data entries are ignored.
        CtStructuredData data = response[0].getData()[0];

        // The loop starts at 1, so element 0 is never read, and elements past index 2 are fetched
        // but match no case.
        for (int i = 1 ; i < data.getElementCount() ; i++) {
            CtDataType element = null;
            try {
                element = data.getData(i);
            }
            catch (Exception e) {
                logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1,
                                            "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            }
            switch (i) {
                case 1: {
                    groupType = NIOptionConverter.toNIVolumeGroupType(NIfromMcConverter.toInteger(element));
                    break;
                }
                case 2: {
                    // Relies on the loop visiting element 1 before element 2, so groupType is
                    // already set. The two SCSI map-256 types are decoded without the type
                    // argument; every other type is passed along to the decoder.
                    volumeList = ((groupType instanceof NIVolumeGroupTypeSCSIMap256) ||
                                  (groupType instanceof NIVolumeGroupTypeSCSI520Map256))
                                  ? NIMiscConverter.toNIVolumeGroupVolumeList(ess,
                                               ((CtBinary)element).getData())
                                  : NIMiscConverter.toNIVolumeGroupVolumeList(ess,
                                               ((CtBinary)element).getData(),
                                               groupType);
                    break;
                }
            }
        }
        // If the data has fewer than three elements, volumeList stays null and the vector holds a
        // single null entry.
        Vector map = new Vector();
        map.add(volumeList);

        return (new NIConfigQueryResultImpl(map, true, 0L));
    }

    @Override
    public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess) throws NIServerException {
        NIResult result = null;

        // Map and mask responses share one parser; any other action name returns null.
        if (actionName.equals(Constants.RsrcAct.GET_VOLUME_MAP) ||
                actionName.equals(Constants.RsrcAct.GET_VOLUME_MASK)) {

            result = fromGetVolumeMap(response, ess);
        }
        return (result);
    }

    /**
     * Takes the text after the first "/" of the volume's string form, trims and upper-cases it, so
     * "x/00ab " becomes "00AB"; with no "/", indexOf gives -1 and the whole string is used.
     */
    public CtStructuredData toQueryVolumeGroupsVolumes(NIVolumeID volume) {
        // get the lvn part of the ess.location/lvn
        int index = volume.toString().indexOf("/");
        String lvn = volume.toString().substring(index+1).trim();
        return (new CtStructuredData(new CtDataType[]{new CtString(lvn.toUpperCase())}));
    }

    @Override
    public NIResult convertQueryClassAction(String actionName, McClassActionRsp[] response, NIESSID ess)
            throws NIServerException {
        NIResult result = null;
        // Any class action name other than queryVolumeGroups returns null.
        if (actionName.equals(Constants.ClassAct.QUERY_VOLUME_GROUPS)) {
            result = fromQueryVolumeGroupsAction(response, ess);
        }
        return(result);
    }

    /**
     * Walks every response. The first structured data of each describes the volume, and each later
     * entry describes one volume group, with its number first and its type after it.
     */
    private NIQueryVolumeGroupResult fromQueryVolumeGroupsAction(McClassActionRsp[] response,
                NIESSID ess) throws NIServerException {

        NIVolumeID volID = null;
        NIDataType dataType = null;
        Vector vgIDs = new Vector();
        Vector vgTypes = new Vector();

        for (int i = 0; (response != null) && (i < response.length); i++) {
            CtStructuredData[] data = response[i].getData();

            // the first entry describes the volume, the following ones its volume groups
            for (int j = 0; (data != null) && (j < data.length); j++) {
                CtStructuredData volInfo = data[j];
                CtDataType element = null;
                for (int k = 0 ; (volInfo != null) &&
                             (k < volInfo.getElementCount()) ; k++) {
                    try {
                        element = volInfo.getData(k);
                    }
                    catch (Exception e) {
                        logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                        logger.throwable(e);
                        throw new NIServerException(1,
                                    "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                    }
                    // The switch is on j, the entry index, so all elements of entry 0 describe the
                    // volume and all elements of later entries describe groups.
                    switch (j) {
                        case 0: {
                            // In the volume entry, a string element is the volume number and any
                            // other element is read as an integer data type code; when several
                            // responses are given, later values overwrite earlier ones.
                            if (element instanceof CtString) {
                                String volNumString = NIfromMcConverter.toString(element);
                                // An empty volume string leaves volID as it was, so it can stay
                                // null.
                                if (!("".equals(volNumString))) {
                                    volID = new NIVolumeID(ess,volNumString);
                                }
                            } else {
                                dataType = NIOptionConverter.toNIDataType(NIfromMcConverter.toInteger(element));
                            }
                            break;
                        }
                        default: {
                            // Element 0 of a group entry becomes a group ID. Every further element
                            // adds a type, so the two vectors line up only while each entry has
                            // exactly two elements.
                            if (k == 0) {
                                vgIDs.add(new NIVolumeGroupID(ess,NIfromMcConverter.toInteger(element)));
                            } else {
                                vgTypes.add(NIOptionConverter.toNIVolumeGroupType(NIfromMcConverter.toInteger(element)));
                            }
                        }
                    } // switch j
                } // for k
            } // for j
        } // for i

        // A null or empty response yields a null volume, a null data type and empty group lists.
        return (new NIQueryVolumeGroupResultImpl(volID,
                                                 dataType,
                                                 vgIDs,vgTypes,true,
                                                 0));
    }

    /**
     * Builds an RMC IN selection over group numbers; an empty array yields "volumeGroup IN {}".
     */
    public String toSelectStringVolumeGroups(NIResourceID[] resources) throws NIServerException {
        // volumeGroup IN {1,2,3}
        StringBuffer selectString = new StringBuffer();

        selectString.append(Constants.Attr.VOLUME_GROUP);
        selectString.append(" IN ");
        selectString.append("{");
        for (int i = 0 ; i < resources.length ; i++) {
            selectString.append(((NIVolumeGroupID)resources[i]).getVolumeGroupNumber());
            // Adds a comma only between numbers, so the list never ends with a trailing comma.
            if (i + 1 < resources.length) selectString.append(",");
        }
        selectString.append("}");

        return (selectString.toString());
    }
}
