/*
 * Converts between RMC attribute arrays and SCSI host cluster resources, where a cluster is stored
 * as a record of a port class with hidden set to 1, an empty host and a non-empty cluster name.
 * Each select string built here starts from that base filter in toSelectClusterString and then
 * adds either a name match or an IN list. toResource and toResourceID first load the attributes
 * into a name-keyed table, then build identifiers from the storage facility image MTMS. The two
 * toMcAttributes methods produce the attribute arrays used for creation and modification, and the
 * only shared state is the static logger.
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
import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterPhantomID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Convert between various NI Resource objects and the
 * appropriate RMC structures. Encapsulates all knowledge
 * related to the resources, their corresponding RMC 
 * classes, and the attributes of the RMC classes.
 */
public class NIClusterConverter implements NIResourceConverter, 
		NIResourceCreationConverter, NIResourceModificationConverter {
	private static final Logger logger =
		NILoggerFactory.getLogger(NIClusterConverter.class);
	
	/**
	 * Returns null rather than a resource when the record is not a cluster record: hidden is 0, a
	 * host name is present, or the cluster name is null or empty. A null array is logged and
	 * raised as error code 1.
	 */
	public NIResource toResource(McAttribute[] attributes)
			throws NIServerException {
		if (attributes == null) {
			logger.error("Attributes were null while " +
					"querying the NIHostCluster.");
			throw new NIServerException(
					1,
					"Attributes were null while querying " +
					"the NIHostCluster.");
		}
		// Attributes are looked up by name afterwards; if a name repeats in the array, the later
		// value replaces the earlier one.
		Hashtable hash = new Hashtable();
		for (int i = 0; i < attributes.length; i++) {
	 		hash.put(attributes[i].getName(),
					 attributes[i].getValue());
 		}
		int hidden = NIfromMcConverter.toInteger((CtDataType) 
				hash.get(Constants.Attr.HIDDEN));
		String hostName = NIfromMcConverter.toString(
				(CtDataType) hash.get(Constants.Attr.HOST));
		String clusterName = NIfromMcConverter.toString(
				(CtDataType) hash.get(Constants.Attr.CLUSTER));
		// For example, hidden 1, host "" and cluster "c1" passes on to build a resource, while
		// hidden 1 with host "h1" returns null because the record belongs to a host.
		if (hidden == 0 || (hostName != null && hostName.length() > 0) ||
				clusterName == null || clusterName.length() == 0) {
			return null;
		}
		String essMTMS = NIfromMcConverter.toString
			((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
		// The name-based ID and the phantom ID share the same MTMS; the phantom ID is keyed by the
		// numeric CLUSTER_ID attribute instead of the name.
		NISCSIHostClusterID id = new NISCSIHostClusterID(
				new NIESSID(essMTMS), clusterName);
		
		int clusterID = NIfromMcConverter.toInteger
				((CtDataType) hash.get(Constants.Attr.CLUSTER_ID));
		NISCSIHostClusterPhantomID phantomID = 
					new NISCSIHostClusterPhantomID(new NIESSID(essMTMS),
							clusterID);
		int volGroupNum = NIfromMcConverter.toInteger
			((CtDataType) hash.get(Constants.Attr.VOLUME_GROUP));
		NIVolumeGroupID volumeGroupID = null;
		// A volume group number of -1 means no group, so the ID stays null;
		// toMcAttributes_forModify writes -1 for a missing group, which this reads back the same
		// way.
		if (volGroupNum != -1) {
			volumeGroupID = new NIVolumeGroupID(new NIESSID(essMTMS),volGroupNum);
		}
		int addressDiscovery = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.ADDRESS_DISCOVERY)); 
		int logicalBlockSize = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.BLOCK_SIZE));


		NIResource resource =
			new NISCSIHostClusterImpl(id, phantomID, volumeGroupID,addressDiscovery,logicalBlockSize);
		return resource;
	}

	/**
	 * An NIESSID yields only the base cluster filter, a cluster ID adds a quoted equality on the
	 * cluster name, and any other ID type returns null. The name is inserted between quotes as is.
	 */
	public String toSelectString(NIResourceID id)
					throws NIServerException {
		StringBuffer buffer =
			new StringBuffer(toSelectClusterString());
		if (id instanceof NIESSID) {
			return buffer.toString();
		} else if (id instanceof NISCSIHostClusterID) {
			NISCSIHostClusterID scsiHostClusterID = 
					(NISCSIHostClusterID) id;
			
			buffer.append(" AND ");
			
			buffer.append(Constants.Attr.CLUSTER).append(
					"==");
			
			buffer.append("\"");
			buffer.append(scsiHostClusterID.getName());
			buffer.append("\"");
			return buffer.toString();
		} 
		return null;
	}	
	
/**
 * For IDs named a and b this appends AND (cluster IN {"a","b"}) to the base filter; the comma is
 * skipped after the last element, and an empty argument list leaves empty braces.
 */
public String toSelectStringClusterIDs(
            NISCSIHostClusterID... clusterIDs) {
        StringBuffer buffer =
            new StringBuffer(toSelectClusterString());
        
        buffer.append(" AND ");
        buffer.append("(");
        buffer.append(Constants.Attr.CLUSTER);
        buffer.append(" IN ");
        buffer.append("{");
        for (int i = 0; i < clusterIDs.length; i++) {
            NISCSIHostClusterID clusterID = clusterIDs[i];
            buffer.append("\"");
            buffer.append(clusterID.getName());
            buffer.append("\"");
            if (i != clusterIDs.length - 1) {
                buffer.append(",");
            }
        }
        buffer.append("}");
        buffer.append(")");
        return buffer.toString();
    }
	/**
	 * Volume group numbers are appended unquoted because the attribute is numeric, for example
	 * {3,7} for groups 3 and 7.
	 */
	public String toSelectStringVolumeGroupIDs(
	        NIVolumeGroupID... volGrpIDs) {
	    StringBuffer selectString =
	        new StringBuffer(toSelectClusterString());
	    selectString.append(" AND ");
	    selectString.append("(");
	    selectString.append(Constants.Attr.VOLUME_GROUP);
	    selectString.append(" IN ");
	    selectString.append("{");
	    for (int i = 0; i < volGrpIDs.length; i++) {
	        NIVolumeGroupID volgrp = volGrpIDs[i];
	        selectString.append(volgrp.getVolumeGroupNumber());
	        if (i != volGrpIDs.length - 1) {
	            selectString.append(",");
	        }
	    }
	    selectString.append("}");
	    selectString.append(")");
	    return selectString.toString();
	}	
	
    /**
     * Matches clusters by their numeric phantom ID stored in the CLUSTER_ID attribute, unquoted,
     * in the same IN-list form as the other select builders.
     */
    public String toSelectStringClusterPhantomIDs(NISCSIHostClusterPhantomID... clusterPhantomIDs) {
        StringBuffer selectString =
            new StringBuffer(toSelectClusterString());
        selectString.append(" AND ");
        selectString.append("(");
        selectString.append(Constants.Attr.CLUSTER_ID);
        selectString.append(" IN ");
        selectString.append("{");
        for (int i = 0; i < clusterPhantomIDs.length; i++) {
            NISCSIHostClusterPhantomID clusterPhantomID = clusterPhantomIDs[i];
            selectString.append(clusterPhantomID.getClusterPhantomID());
            if (i!= clusterPhantomIDs.length-1) {
                selectString.append(",");
            }
        }
        selectString.append("}");
        selectString.append(")");
        return selectString.toString();
    }
	
	/**
	 * The base filter is hidden==1 AND host=="" AND cluster!="", which selects the same kind of
	 * record that toResource accepts as a cluster.
	 */
	private String toSelectClusterString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constants.Attr.HIDDEN).append(
				"==").append(
						1);
		buffer.append(" AND ").append(Constants.Attr.HOST).append(
				"==").append("\"").append("\"");
		buffer.append(" AND ").append(Constants.Attr.CLUSTER).append(
		        "!=").append("\"").append("\"");
		return buffer.toString();	
	}
	
	/**
	 * Hidden is set to 1 so that the new record matches the base select filter; no host or volume
	 * group attribute is written at creation. The resource must be an NIHostCluster or the cast
	 * fails.
	 */
	public McAttribute[] toMcAttributes_forCreate(NIResource resource)
			throws NIServerException {
		NIHostCluster cluster = (NIHostCluster) resource;
		List attrList = new ArrayList();
        attrList.add(new McAttribute(Constants.Attr.CLUSTER,
				0, NItoMcConverter.fromString(cluster.getName())));
		attrList.add(new McAttribute(Constants.Attr.HIDDEN,
				0, NItoMcConverter.fromInt(1)));
		// address discovery and block size start out unknown
		attrList.add(new McAttribute(Constants.Attr.ADDRESS_DISCOVERY,0,NItoMcConverter.fromInt(NISCSIHostClusterImpl.ADDRESS_DISCOVERY_UNKNOWN)));
		attrList.add(new McAttribute(Constants.Attr.BLOCK_SIZE,0,NItoMcConverter.fromInt(NISCSIHostClusterImpl.BLOCK_SIZE_UNKNOWN)));

		return (McAttribute[]) attrList.
				toArray(new McAttribute[attrList.size()]);
	}

	/**
	 * Builds only the name-based cluster ID and skips the hidden, host and name checks that
	 * toResource applies, so it does not filter out non-cluster records.
	 */
	public NIResourceID toResourceID(McAttribute[] attributes)
			throws NIServerException {
		if (attributes == null) {
			logger.error("Attributes were null while " +
					"querying the NIHostCLuster.");
			throw new NIServerException(
					1,
					"Attributes were null while querying " +
					"the NIHostCLuster.");
		}
		Hashtable hash = new Hashtable();
		for (int i = 0; i < attributes.length; i++) {
	 		hash.put(attributes[i].getName(),
					 attributes[i].getValue());
 		}
		
		String essMTMS = NIfromMcConverter.toString
			((CtDataType) hash.get(Constants.Attr.SFI_MTMS));
		String  name  = NIfromMcConverter.toString
		    ((CtDataType) hash.get(Constants.Attr.CLUSTER));
				
		NISCSIHostClusterID clusterID = 
			new NISCSIHostClusterID(new NIESSID(essMTMS),name);
		return clusterID;
	}

	
	/**
	 * A real volume group, meaning a number other than -1, requires both address discovery and
	 * block size to be known. For example, group 5 with unknown address discovery is logged and
	 * raised as error code 2. A null group or group -1 skips this check, and the resource must be
	 * an NISCSIHostClusterImpl or the cast fails.
	 */
	public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException {
		NISCSIHostClusterImpl cluster = (NISCSIHostClusterImpl) resource;
		List attrList = new ArrayList();
		
		if (cluster.getVolumeGroupID() != null) {
			if (cluster.getVolumeGroupID().getVolumeGroupNumber() != -1) {
				if (cluster.getAddressDiscovery() == NISCSIHostClusterImpl.ADDRESS_DISCOVERY_UNKNOWN ||
						cluster.getLogicalSize() == NISCSIHostClusterImpl.BLOCK_SIZE_UNKNOWN) {
					logger.error("cluster volume group, address discovery and block size are conflicted");
					logger.error("volume group= "+
							cluster.getVolumeGroupID().getVolumeGroupNumber()
							+ " address discovery="+cluster.getAddressDiscovery()
							+ " block size="+cluster.getLogicalSize());
					throw new NIServerException(2,
							"cluster volume group, address discovery and block size are conflicted");
				}
			}
		}
		attrList.add(new McAttribute(Constants.Attr.CLUSTER, 0,
				NItoMcConverter.fromString(cluster.getName())));
		// Always writes the volume group attribute, using -1 when the cluster has none, so a
		// modify can clear an earlier assignment.
		if (cluster.getVolumeGroupID()!=null) {
		attrList.add(new McAttribute(Constants.Attr.VOLUME_GROUP,
									 0,NItoMcConverter.fromInt(cluster.getVolumeGroupID().getVolumeGroupNumber())));
		}
		else {
			attrList.add(new McAttribute(Constants.Attr.VOLUME_GROUP,
					 0,NItoMcConverter.fromInt(-1)));
		}
		attrList.add(new McAttribute(Constants.Attr.ADDRESS_DISCOVERY,0,NItoMcConverter.fromInt(cluster.getAddressDiscovery())));
		attrList.add(new McAttribute(Constants.Attr.BLOCK_SIZE,0,NItoMcConverter.fromInt(cluster.getLogicalSize())));
		
		return (McAttribute[]) attrList.toArray(new McAttribute[attrList.size()]);
	}

	
	/**
	 * RMC attribute names used by every conversion in this class; CLUSTER_ID names the
	 * scsiHostPort attribute that holds the numeric phantom ID.
	 */
	public interface Constants {
		interface ClassAct {}
		interface RsrcAct {}
		interface Attr {
			String SFI_MTMS = "storageFacilityImageMTMS";
			String CLUSTER_ID = "scsiHostPort";
			String VOLUME_GROUP = "scsiVolumeGroup";
			String BLOCK_SIZE = "logicalBlockSize";
			String ADDRESS_DISCOVERY = "addressDiscovery";
			String HOST = "host";
			String CLUSTER = "cluster";
			String HIDDEN = "hidden";
		}
		String CLASS_NAME = "IBM.EssScsiHostPort";
	}
}
