/*
 * Converts SCSI host port resources to and from the RMC attributes of IBM.EssScsiHostPort, and
 * builds the select strings used to query them. toResource and toResourceID both load the
 * attributes into a table keyed by name and read the values through NIfromMcConverter. toResource
 * returns null for any record whose hidden flag is 0 or whose host name is empty. Every select
 * string starts from the filter built by toSelectHostString, which is hidden==1 AND host!="", so
 * the queries and toResource agree on which records count as hosts. Creation always sets hidden to
 * 1 and sends an all-enabled port mask. Modification sends the port mask and port group only when
 * NISCSIHostImpl has recorded that their setters were called.
 */
package com.ibm.storage.ess.ni.agent.common.convert.host;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Covers all three conversion directions: reading records, creating hosts and modifying hosts.
 */
public class NISCSIHostConverter implements NIResourceConverter, NIResourceCreationConverter, NIResourceModificationConverter {

    private static final Logger logger = NILoggerFactory.getLogger(NISCSIHostConverter.class);

    public static interface Constants {
        public static final int WWPN_LENGTH = 16;

        public static final String CLASS_NAME = "IBM.EssScsiHostPort";

        public static interface ClassAct {
        }
        public static interface RsrcAct {
        }
        /**
         * These are RMC attribute names, used both as lookup keys in the table and as field names
         * inside the select strings.
         */
        public static interface Attr {
            public static final String SFI_MTMS = "storageFacilityImageMTMS";
            public static final String SCSI_HOST_ID = "scsiHostPort";
            public static final String VOLUME_GROUP = "scsiVolumeGroup";
            public static final String HOST_NAME = "userHostName";
            public static final String HOST_DESCRIPTION = "userHostDescription";
            public static final String HOST_TYPE = "hostType";
            public static final String BLOCK_SIZE = "logicalBlockSize";
            public static final String ADDRESS_DISCOVERY = "addressDiscovery";
            public static final String PORT_PROFILE = "portProfile";
            public static final String PORT_MASK = "ioPortMask";
            public static final String HOST = "host";
            public static final String CLUSTER = "cluster";
            public static final String HIDDEN = "hidden";
            public static final String PORT_GROUP = "portGroup";
        }
    }

    @Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {
        if (attributes == null) {
            logger.error("Attributes were null while querying the NIScsiHostPort.");
            throw new NIServerException(
                    1,
                    "Attributes were null while querying the NIScsiHostPort.");
        }

        // If two attributes share a name, the later one wins. A null name or value makes Hashtable
        // throw NullPointerException.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // The hidden flag is read as an integer. Any value other than 0 counts as flagged by the
        // check below.
        int hidden = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.HIDDEN));

        String hostname = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.HOST));
        //only flagged hosts with a name are returned
        if (hidden == 0 || hostname == null || hostname.length() == 0) {
            // Callers must expect null here, not an exception. For example, a record with hidden 1
            // and host "" is skipped, and so is one with hidden 0 and host "h1".
            return null;
        }

        String essMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        int scsiHostID = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.SCSI_HOST_ID));
        // The host ID pairs the storage image's MTMS string with the numeric port identifier.
        // toResourceID builds the same pair.
        NISCSIHostID hostID = new NISCSIHostID(new NIESSID(essMTMS), scsiHostID);

        int volGroupNum = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.VOLUME_GROUP));
        NIVolumeGroupID volumeGroupID = null;
        // A volume group number of -1 means there is no volume group, so volumeGroupID stays null.
        // toMcAttributes_forModify sends -1 for a null group, which keeps the two directions
        // symmetric.
        if (volGroupNum != -1) {
            volumeGroupID = new NIVolumeGroupID(new NIESSID(essMTMS), volGroupNum);
        }

        String hostType = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.HOST_TYPE));
        //look up the index of a known host type
        int hostTypeIndex = -1;
        // A missing or empty host type skips the lookup and keeps the index at -1, the same as a
        // type that findHostTypeIndex does not know.
        if (hostType != null && hostType.length() > 0) {
            hostTypeIndex = NIHostConstants.findHostTypeIndex(hostType);
        }

        int portGroup = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.PORT_GROUP));

        NISCSIHost scsiHost;
        // For a host type that is unknown or empty, the port profile, address discovery and block
        // size come from the record and go to the long constructor, with an empty string in the
        // fifth position. A known type uses the short constructor, and these three attributes are
        // not read.
        if (hostTypeIndex < 0) {
            String portProfile = NIfromMcConverter.
                    toString((CtDataType) hash.get(Constants.Attr.PORT_PROFILE));
            int logicalBlockSize = NIfromMcConverter.toInteger(
                    (CtDataType) hash.get(Constants.Attr.BLOCK_SIZE));
            int addressDiscovery = NIfromMcConverter.toInteger(
                    (CtDataType) hash.get(Constants.Attr.ADDRESS_DISCOVERY));
            scsiHost = new NISCSIHostImpl(hostID, hostname, volumeGroupID, hostType,
                    "", portProfile, addressDiscovery, logicalBlockSize, portGroup);
        } else {
            scsiHost = new NISCSIHostImpl(hostID, hostname, volumeGroupID, hostType, portGroup);
        }

        // The port mask is applied after construction through the implementation class, so every
        // host built above must be an NISCSIHostImpl.
        String portMaskStr = NIfromMcConverter.
                toString((CtDataType) hash.get(Constants.Attr.PORT_MASK));
        ((NISCSIHostImpl) scsiHost).setPortMaskStr(portMaskStr);

        return scsiHost;
    }

    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        // Each branch starts from the shared hidden and named filter. An NIESSID adds nothing, so
        // it matches every named host the query reaches. For example, an NISCSIHostID with
        // identifier 5 gives hidden==1 AND host!="" AND scsiHostPort==5. Any other ID type returns
        // null.
        StringBuffer buffer = new StringBuffer(toSelectHostString());
        if (id instanceof NIESSID) {
            return buffer.toString();
        } else if (id instanceof NISCSIHostID) {
            NISCSIHostID scsiHostId = (NISCSIHostID) id;
            buffer.append(" AND ");
            buffer.append(Constants.Attr.SCSI_HOST_ID).append("==");
            buffer.append(scsiHostId.getHostIdentifier());
            return buffer.toString();
        } else if (id instanceof NISCSIHostName) {
            NISCSIHostName scsiHostName = (NISCSIHostName) id;
            buffer.append(" AND ");
            buffer.append(Constants.Attr.HOST).append("==");
            buffer.append("\"");
            buffer.append(scsiHostName.getName());
            buffer.append("\"");
            return buffer.toString();
        } else {
            return null;
        }
    }

    /**
     * The IDs are ORed inside one parenthesised group. For example, IDs 3 and 7 give hidden==1 AND
     * host!="" AND (scsiHostPort==3 OR scsiHostPort==7). An empty array leaves the group as "()".
     * A null array throws NullPointerException in the loop.
     */
    public String toSelectStringHostIDs(NISCSIHostID[] hostIDs) {
        StringBuffer buffer = new StringBuffer(toSelectHostString());
        buffer.append(" AND ");
        buffer.append("(");

        for (int i = 0; i < hostIDs.length; i++) {
            if (i > 0) {
                buffer.append(" OR ");
            }
            int id = hostIDs[i].getHostIdentifier();
            buffer.append(Constants.Attr.SCSI_HOST_ID);
            buffer.append("==");
            buffer.append(id);
        }

        buffer.append(")");

        return buffer.toString();
    }

    /**
     * Works like toSelectStringHostIDs, but quotes each name. For example, "a" and "b" give ...
     * AND (host=="a" OR host=="b"). Calling it with no arguments leaves "()".
     */
    public String toSelectStringHostNames(NISCSIHostName... names) {
        StringBuffer buffer = new StringBuffer(toSelectHostString());
        buffer.append(" AND ");
        buffer.append("(");

        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                buffer.append(" OR ");
            }
            buffer.append(Constants.Attr.HOST);
            buffer.append("==");
            buffer.append("\"");
            buffer.append(names[i].getName());
            buffer.append("\"");
        }

        buffer.append(")");

        return buffer.toString();
    }

    /**
     * Filters on the volume group number alone. The MTMS inside the ID is not part of the string.
     */
    public String toSelectStringVolumeGroupID(NIVolumeGroupID volgrp) {
        StringBuffer selectString = new StringBuffer(toSelectHostString());
        selectString.append(" AND ");
        selectString.append(Constants.Attr.VOLUME_GROUP);
        selectString.append("==");
        selectString.append(volgrp.getVolumeGroupNumber());

        return selectString.toString();
    }

    /**
     * This is the base filter for every query in this class: hidden==1 AND host!="". It mirrors
     * the check in toResource, which drops any record that fails these conditions.
     */
    private String toSelectHostString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Constants.Attr.HIDDEN).append("==").append(1);
        buffer.append(" AND ");
        buffer.append(Constants.Attr.HOST);
        buffer.append("!=");
        buffer.append("\"").append("\"");
        return buffer.toString();
    }

    @Override
    public McAttribute[] toMcAttributes_forCreate(NIResource resource) throws NIServerException {
        // Any resource that is not an NISCSIHost fails here with a ClassCastException.
        NISCSIHost scsiHost = (NISCSIHost) resource;

        List<McAttribute> attrList = new ArrayList<McAttribute>();
        attrList.add(new McAttribute(Constants.Attr.HOST, 0, NItoMcConverter.fromString(scsiHost.getName())));
        // Hidden is always set to 1, so the new record passes both toSelectHostString and the
        // filter in toResource.
        attrList.add(new McAttribute(Constants.Attr.HIDDEN, 0, NItoMcConverter.fromInt(1)));

        // Only the host type name is optional. The port profile, address discovery and block size
        // are always sent, whatever the host type.
        if (scsiHost.getHostType().getHostType() != null) {
            attrList.add(new McAttribute(Constants.Attr.HOST_TYPE, 0, NItoMcConverter.fromString(scsiHost.getHostType().getHostType())));
        }
        attrList.add(new McAttribute(Constants.Attr.PORT_PROFILE, 0, NItoMcConverter.fromString(scsiHost.getHostType().getPortProfile())));
        attrList.add(new McAttribute(Constants.Attr.ADDRESS_DISCOVERY, 0, NItoMcConverter.fromInt(scsiHost.getHostType().getAddressDiscovery())));
        attrList.add(new McAttribute(Constants.Attr.BLOCK_SIZE, 0, NItoMcConverter.fromInt(scsiHost.getHostType().getLogicalSize())));

        // The mask is built for the "2107" argument with every port enabled, then sent as its
        // string form. A new host therefore starts with all ports enabled, not with any mask
        // carried by the resource.
        NIPortMask portMask = new NIPortMask("2107");
        portMask.setAllEnabled(true);
        attrList.add(new McAttribute(Constants.Attr.PORT_MASK, 0,
                NItoMcConverter.fromString(portMask.toString())));

        // The port group is always sent on creation. On modify it is sent only when its setter was
        // called.
        attrList.add(new McAttribute(Constants.Attr.PORT_GROUP, 0, NItoMcConverter.fromInt(scsiHost.getPortGroup())));

        return attrList.toArray(new McAttribute[attrList.size()]);
    }

    @Override
    public NIResourceID toResourceID(McAttribute[] attributes) throws NIServerException {
        if (attributes == null) {
            logger.error("Attributes were null while querying the NISCSIHost.");
            throw new NIServerException(
                    1,
                    "Attributes were null while querying the NISCSIHost.");
        }

        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        String essMTMS = NIfromMcConverter.toString(
                (CtDataType) hash.get(Constants.Attr.SFI_MTMS));
        int scsiHostID = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.SCSI_HOST_ID));
        NISCSIHostID id = new NISCSIHostID(new NIESSID(essMTMS), scsiHostID);

        return id;
    }

    @Override
    public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException {
        NISCSIHost scsiHost = (NISCSIHost) resource;

        List<McAttribute> attrList = new ArrayList<McAttribute>();
        // A null volume group is sent as -1, the same value that toResource reads back as no
        // group.
        if (scsiHost.getVolGroup() != null) {
            attrList.add(new McAttribute(Constants.Attr.VOLUME_GROUP, 0, NItoMcConverter.fromInt(scsiHost.getVolGroup().getVolumeGroupNumber())));
        } else {
            attrList.add(new McAttribute(Constants.Attr.VOLUME_GROUP, 0, NItoMcConverter.fromInt(-1)));
        }
        // The name is always sent on modify, even if it was not changed.
        attrList.add(new McAttribute(Constants.Attr.HOST, 0, NItoMcConverter.fromString(scsiHost.getName())));

        // getSetMethods holds the names of the setters called on the implementation. The port mask
        // and port group are sent only if setPortMask or setPortGroup appears there, so unchanged
        // values are not overwritten.
        if (((NISCSIHostImpl) scsiHost).getSetMethods().contains("setPortMask")) {
            attrList.add(new McAttribute(Constants.Attr.PORT_MASK, 0,
                    NItoMcConverter.fromString(((NISCSIHostImpl) scsiHost).getPortMaskStr())));
        }
        if (((NISCSIHostImpl) scsiHost).getSetMethods().contains("setPortGroup")) {
            attrList.add(new McAttribute(Constants.Attr.PORT_GROUP, 0,
                    NItoMcConverter.fromInt(((NISCSIHostImpl) scsiHost).getPortGroup())));
        }

        // The array holds two to four attributes, depending on which setters were recorded.
        return attrList.toArray(new McAttribute[attrList.size()]);
    }

}
