/*
 * Builds a SCSI host change event from a before/after pair of hosts, either given to the
 * constructor or parsed from a byte buffer in setData. After parsing, setExtraData looks up the
 * clusters of both hosts through the host configuration service and sets their cluster ids. It
 * then passes the new host and its cluster to setSCSIHostVolumeMap, which queries the volume
 * groups through the logical configuration service and sets a volume map on that host. Any failed
 * or incomplete query is logged and stops the rest of that enrichment. Listener types are built
 * lazily and cached in a static array shared by all instances.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.NIHostConfigurationServiceAgent;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterPhantomID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Describes a changed event for a SCSI host connection
 */
public class NISCSIHostChangedEventImpl
    extends NISCSIHostEventImpl
    implements NISCSIHostChangedEvent, NIEventExtractionConstants {
	
	// logger
	private static final Logger logger = NILoggerFactory.getLogger(NISCSIHostChangedEventImpl.class);
	
	private static final long serialVersionUID = 1L;
	// O L D  , before this change
    private NISCSIHost oldResource;
    // N E W, after this change
    private NISCSIHost newResource;
	/**
	 * Cached per class, not per instance; it stays null until the first getListenerTypes call
	 * fills it.
	 */
	private static volatile Class[] listenerTypes = null;

    /* Zero-argument constructor */
    public NISCSIHostChangedEventImpl() { }
	
	public NISCSIHostChangedEventImpl(NISCSIHost oldResource, NISCSIHost newResource)
	{
	    this.oldResource = oldResource;
	    this.newResource = newResource;
		
		// date is inherited, and this constructor stamps it with the time of construction; the
		// no-argument constructor leaves it unset.
		date = Calendar.getInstance().getTime();
	}
	
	/**
	 * Sets the data in this event to the extraction of the values	 
	 * from the byte array passed in.
	 * 
	 * @param data the byte array to extract data from
	 */	
	@Override
	public void setData( byte[] data )
	{
		NIByteArray byteArray = new NIByteArray( data );
		// The flag in the first byte picks the byte order used for every later read from this
		// buffer, so it must be set before any other field is extracted.
		boolean bigEndian = byteArray.extractBooleanZeroTrue( 0 );
		
		byteArray.setBigEndian( bigEndian );

		// Holds the length of the old host's record, which locates the new host's record.
		int sizeOfFirstResource = byteArray.extractInt( 4, true );

		// Both host records come after a 20-byte header; the old one starts right at 20.
		oldResource = extractNISCSIHost( byteArray, 20 );
		// For example, if the old record is 300 bytes long, the new record starts at offset 320.
		newResource = extractNISCSIHost( byteArray, 20 + sizeOfFirstResource );	
		// Runs after both hosts are parsed and before clearSetMethods, so setCluster and
		// setVolumeMap act on the fully extracted hosts.
		setExtraData();
		((NISCSIHostImpl)oldResource).clearSetMethods();
		((NISCSIHostImpl)newResource).clearSetMethods();
	}

    @Override
    protected NISCSIHostClusterID getClusterID(NISCSIHostClusterPhantomID clusterPhantomID) {
        // Returns null for every phantom id; this class assigns cluster ids to its hosts itself in
        // setExtraData.
        return null;
    }
    
    // resolves the cluster ids of the old and new host and sets the volume map of the new host
    private void setExtraData() {
    	NISCSIHostClusterPhantomID oldClusterPhantomID = ((NISCSIHostImpl) oldResource).getClusterPhantomID();
    	NISCSIHostClusterPhantomID newClusterPhantomID = ((NISCSIHostImpl) newResource).getClusterPhantomID();
    	// A set, so that when both hosts point to the same cluster it is queried only once.
    	Set<NISCSIHostClusterPhantomID> clusterPhantomIDSet = new HashSet<NISCSIHostClusterPhantomID>();
    	if(oldClusterPhantomID != null)
    		clusterPhantomIDSet.add(oldClusterPhantomID);
    	if(newClusterPhantomID != null)
    		clusterPhantomIDSet.add(newClusterPhantomID);
        NIConfigQueryResult clusterQueryResult = null;
        // If neither host has a phantom id, no query is made, both cluster ids stay unset, and the
        // volume map is still built with no cluster.
        if(clusterPhantomIDSet.size() > 0) {
            try {
                clusterQueryResult = NIHostConfigurationServiceAgent.getInstance().getSCSIClustersBasicInfo(clusterPhantomIDSet.toArray(new NISCSIHostClusterPhantomID[clusterPhantomIDSet.size()]));
            } catch (NIServerException e) {
                logger.error("Failed to query cluster with exception: " + e.getMessage());
                return;
            }
            if( ! clusterQueryResult.isSuccessful()) {
                logger.error("Failed to query cluster with error code: " + clusterQueryResult.getCode());
                return;
            } else if (clusterQueryResult.getResourceList().size() != clusterPhantomIDSet.size()) {
                logger.error( "Failed to query cluster, the input size is: " + clusterPhantomIDSet.size() + ", but the result size is: " + clusterQueryResult.getResourceList().size());
                return;
            }
        }
    	NISCSIHostCluster newcluster = null;
        if (clusterQueryResult != null) {
        	for(NISCSIHostClusterImpl cluster :(List<NISCSIHostClusterImpl>) (clusterQueryResult.getResourceList())) {
        		// Not an else-if: one cluster can match both hosts when they share a phantom id.
        		if(cluster.getClusterPhantomID().equals(oldClusterPhantomID)) {
        			oldResource.setCluster((NIHostClusterID) cluster.getID());
        		}
        		if(cluster.getClusterPhantomID().equals(newClusterPhantomID)) {
        			newResource.setCluster((NIHostClusterID) cluster.getID());
        			newcluster = cluster;
        		}
        	}
        }
        setSCSIHostVolumeMap(newResource, newcluster);
    }
    
    private void setSCSIHostVolumeMap(NISCSIHost host, NISCSIHostCluster cluster) {
    	if (host != null) {
    		// A host with no volume group, or with group number -1, gets an empty volume list
    		// whose type is chosen from its host type's address discovery and logical size, and no
    		// query is made.
    		if((host.getVolGroup() == null) || (host.getVolGroup().getVolumeGroupNumber() == -1)) {
    			NIVolumeGroupType type = NIHostConfigurationServiceAgent.getInstance().getVolumeGroupType(host.getHostType().getAddressDiscovery(), host.getHostType().getLogicalSize());
    			NIVolumeGroupVolumeList volList = NIResourceFactory.newVolumeGroupVolumeList(type);
    			NIHostVolumeMap volMap = new NIHostVolumeMap(volList);
    			((NISCSIHostImpl)host).setVolumeMap(volMap);
    			return;
    		}
    	} else
    		return;
    	Set<NIVolumeGroupID> volGrpSet = new HashSet<NIVolumeGroupID>();
    	volGrpSet.add(host.getVolGroup());
    	// The cluster's group is added only if it is real (not null and not -1); if it equals the
    	// host's group, the set keeps a single entry.
    	if((cluster != null) && (((NISCSIHostClusterImpl)cluster).getVolumeGroupID() != null) && (((NISCSIHostClusterImpl)cluster).getVolumeGroupID().getVolumeGroupNumber() != -1)) {
    		volGrpSet.add(((NISCSIHostClusterImpl)cluster).getVolumeGroupID());
    	}
        NIConfigQueryResult volGrpQueryResult = null;
        try {
        	volGrpQueryResult = NILogicalConfigurationServiceAgent.getInstance().getVolumeGroups(volGrpSet.toArray(new NIVolumeGroupID[volGrpSet.size()]));
        } catch (NIServerException e) {
            logger.error("Failed to query volume group with exception: " + e.getMessage());
            return;
        }
        if (!volGrpQueryResult.isSuccessful()) {
            logger.error("Failed to query volume group with error code: " + volGrpQueryResult.getCode());
            return;
        } else if (volGrpQueryResult.getResourceList().size() != volGrpSet.size()) {
            logger.error( "Failed to query volume group, the input size is: " + volGrpSet.size() + ", but the result size is: " + volGrpQueryResult.getResourceList().size());
            return;
        }
        if(volGrpQueryResult != null) {
        	NIVolumeGroup hostVolGrp = null;
        	NIVolumeGroup clusterVolGrp = null;
        	for(NIVolumeGroup volgrp :(List<NIVolumeGroup>) (volGrpQueryResult.getResourceList())) {
        		if(volgrp.getID().equals(host.getVolGroup())) {
        			hostVolGrp = volgrp;
        		} else if((cluster != null) && volgrp.getID().equals(((NISCSIHostClusterImpl)cluster).getVolumeGroupID())) {
        			clusterVolGrp = volgrp;
        		}
        	}
        	// volumes of the host's volume group that are not shared through the cluster's volume group
        	List<NIVolumeID> privateVolumeList = new ArrayList<NIVolumeID>();
        	// Without a cluster the private list stays empty.
        	if(cluster != null) {
        		if(clusterVolGrp == null) {
        			privateVolumeList.addAll(hostVolGrp.getVolumeGroupList().getVolumesInVolumeGroup());
        		} else {
            		for(NIVolumeID volumeID : (Vector<NIVolumeID>)hostVolGrp.getVolumeGroupList().getVolumesInVolumeGroup()) {
            			// For example, if the host group holds volumes 1, 2 and 3 and the cluster
            			// group holds 2, then the private list is 1 and 3.
            			if(!clusterVolGrp.getVolumeGroupList().contains(volumeID))
            				privateVolumeList.add(volumeID);
            		}
        		}
        	}
        	// The map is built from the host's full volume list plus the private subset computed
        	// above.
        	NIHostVolumeMap volMap = new NIHostVolumeMap(hostVolGrp.getVolumeGroupList(), privateVolumeList);
        	((NISCSIHostImpl)host).setVolumeMap(volMap);
    	}
    }

	/**
	 * returns the listener type, forcing a rebuild if we have changed the listener types
	 */
	@Override
	public Class[] getListenerTypes()
	{
		// Concurrent first calls may each build the array, but each build yields the same
		// contents.
		if ( listenerTypes == null )
			buildListenerTypes();
		return listenerTypes;
	}
	
	/**
	 * Constructs the listenertypes by inserting subclass listeners at the front
	 * of the listeners of the superclass.
	 */
	private void buildListenerTypes()
	{
		// get the listeners from the superclass
		Class[] parentListeners = super.getListenerTypes();
		
		// add the extra listener types
		Class[] types = new Class[parentListeners.length + 1];
		// This class's listener goes first, ahead of the superclass listeners.
		types[0] = NISCSIHostChangedEventListener.class;
		
		// add the listeners from the superclass
		System.arraycopy( parentListeners, 0, types, 1, parentListeners.length );
		// Assigned only once fully filled, so the volatile write never shows another thread a
		// partly copied array.
		listenerTypes = types;
	}
    
	/**
	 * Return the old resource before the change occurred.
	 */
    @Override
    public NISCSIHost getOldResource()
    {
        // Null when the event was made with the no-argument constructor and setData has not run.
        return oldResource;
    }
    
    /**
     * Return the new resource
     */
    @Override
    public NISCSIHost getNewResource()
    {
        // After setData, this host also carries the cluster id and volume map, provided every
        // lookup in setExtraData succeeded.
        return newResource;
    }
}
