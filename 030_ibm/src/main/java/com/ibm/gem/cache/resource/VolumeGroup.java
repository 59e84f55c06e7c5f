/*
 * Caches one volume group of a storage image and rebuilds its volume list from the storage
 * interface's volume group data. The constructor fixes the number and type, then calls
 * updateVolumeGroup_BaseData. Later calls use the same method to refresh the name and volume list,
 * and it discards data older than the last accepted timestamp. The list becomes a VolumeMap when
 * the source data is a position-indexed map and a VolumeMask otherwise, and each accepted update
 * returns both the replaced list and the new one. The attached-host lookups scan the container's
 * host systems, host clusters and unassigned host ports for a matching group number.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.VolumeGroupReference;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMask;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolumeGroup extends DSResource
{
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = VolumeGroup.class.toString();

	public static final int UNASSIGNED = -1;

	private int volumeGroupNumber;
	private String volumeGroupName;
	private NIVolumeGroupType volumeGroupType;
	/**
	 * Transient, so it is not serialized and is null after deserialization until the next update.
	 * It is also null before the first update, which makes the first returned previous list null.
	 */
	protected transient VolumeList volumeList;

	public VolumeGroup()
	{
	}

	public VolumeGroup(
		NIVolumeGroup niVolumeGroup,
		StorageImageContainer container,
		long timeStamp)
	{
		super(container);
    
		this.volumeGroupNumber = ((NIVolumeGroupID) niVolumeGroup.getID()).getVolumeGroupNumber();
		this.volumeGroupName = niVolumeGroup.getUserName();
		this.volumeGroupType = niVolumeGroup.getType();

		// Passing true makes the update skip the timestamp check and record baseline event info,
		// so the first data is always accepted.
		updateVolumeGroup_BaseData(niVolumeGroup, true, timeStamp);
	}

	@Override
	protected DSReference constructReference()
	{
		// References identify the group by number within the container's core storage image, so
		// the number must stay stable; only the constructor assigns it.
		return new VolumeGroupReference(volumeGroupNumber, (StorageImage) getContainer().getCore());
	}

	public Map<VolumeList.VolumeListVersion, VolumeList> updateVolumeGroup_BaseData(
		NIVolumeGroup niVolumeGroup,
		boolean newVolumeGroup,
		long timeStamp)
	{
		// Later updates are rejected only when strictly older, so an equal timestamp is accepted
		// and the list is rebuilt. A rejected update returns null instead of a map, so callers
		// must check for null.
		if (!newVolumeGroup)
		{
			if (timeStamp < this.getNiResource_timeStamp())
			{
				log.logCache(CLASSNAME, "updateVolumeGroup_BaseData", "Discarding NIVolumeGroup "+ this.getVolumeGroupNumber() + " with older timestamp " + Utils.getFormattedTime(timeStamp));
				return null;
			}
		}
		else
			this.setBaseline_eventInfo(EventInfo.createBaselineEventInfo(timeStamp));

		this.setNIResource_timeStamp(timeStamp);

		this.volumeGroupName = niVolumeGroup.getUserName();

		// Kept so the caller can compare the list being replaced with the new one.
		VolumeList oldVolumeList = this.volumeList;

		NIVolumeGroupVolumeList niVGList = niVolumeGroup.getVolumeGroupList();

		// A null list fails this instanceof test and falls to the else branch, where it yields an
		// empty VolumeMask.
		if (niVGList instanceof NIVolumeGroupMap)
		{
			// The map position of each volume is kept by passing its index to add()
			VolumeMap volumeMap = new VolumeMap((StorageImageContainer) getContainer());  
			NIVolumeGroupMap niVGMap = (NIVolumeGroupMap) niVGList;

			if (niVGMap != null)
			{
				List<?> niVolumes = niVGMap.getMapContents();

				// The loop index is the map position, so null slots are skipped without
				// renumbering: contents [A, null, B] add A at position 0 and B at position 2.
				for (int j = 0; j < niVolumes.size(); ++j)
				{
					NIVolumeID volumeID = (NIVolumeID) niVolumes.get(j);

					if (volumeID != null)
					{
						int lssNumber = volumeID.getLSS().getLSSNumber();
						int volNumber = volumeID.getVolNumber();

						volumeMap.add(lssNumber, volNumber, j);
					}
				}
			}

			this.volumeList = volumeMap;
		}
		else // NIVolumeGroupMask
		{
			VolumeMask volumeMask = new VolumeMask((StorageImageContainer) getContainer());  
			NIVolumeGroupMask niVGMask = (NIVolumeGroupMask) niVGList;

			if (niVGMask != null)
			{
				@SuppressWarnings("unchecked")
				List<NIVolumeID> niVolumes = (List<NIVolumeID>) niVGMask.getVolumesInVolumeGroup();

				// Mask entries carry no position; each volume is added by its LSS and volume
				// number only.
				for (int j = 0; j < niVolumes.size(); ++j)
				{
					NIVolumeID volumeID = niVolumes.get(j);

					int lssNumber = volumeID.getLSS().getLSSNumber();
					int volNumber = volumeID.getVolNumber();

					volumeMask.add(lssNumber, volNumber);
				}
			}

			this.volumeList = volumeMask;
		}

		// The new list replaces the old one wholesale rather than being merged into it.
		Map<VolumeList.VolumeListVersion, VolumeList> volumeLists = new HashMap<VolumeList.VolumeListVersion, VolumeList>();
		volumeLists.put(VolumeList.VolumeListVersion.previous, oldVolumeList);
		volumeLists.put(VolumeList.VolumeListVersion.current, this.volumeList);

		log.logCache(CLASSNAME, "updateVolumeGroup_BaseData", "Updated " + this.volumeGroupNumber + ":" + this.volumeList);
		return volumeLists;
	}

	public int getVolumeGroupNumber()
	{
		return volumeGroupNumber;
	}

	public String getVolumeGroupName()
	{
		return volumeGroupName;
	}

	public NIVolumeGroupType getVolumeGroupType()
	{
		return volumeGroupType;
	}

	public VolumeList getVolumeList()
	{
		return volumeList;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("[");

		buffer.append("vgNumber = " + this.getVolumeGroupNumber() + ", ");

		if (getVolumeList() != null)
			buffer.append(getVolumeList().toString());

		buffer.append("]");

		return buffer.toString();
	}

	/**
	 * Returns host systems first, then unassigned host ports, both filtered on this group's
	 * number. The list is built fresh on each call and is empty when nothing matches.
	 */
	public List<Host> getAttachedHosts()
	{
		List<Host> attachedHosts = new ArrayList<Host>();

		Collection<HostSystem> hostSystems = ((StorageImageContainer) getContainer()).getHosts();
		for (HostSystem hostSystem : hostSystems)
			if (hostSystem.getVolumeGroupNumber() == this.getVolumeGroupNumber())
				attachedHosts.add(hostSystem);

		Collection<HostPort> unassignedHostPorts = ((StorageImageContainer) getContainer()).getUnassignedHostPorts();
		for (HostPort hostPort : unassignedHostPorts)
			if (hostPort.getVolumeGroupNumber() == this.getVolumeGroupNumber())
				attachedHosts.add(hostPort);

		return attachedHosts;
	}

	public List<HostCluster> getAttachedHostClusters()
	{
		List<HostCluster> attachedHostClusters = new ArrayList<HostCluster>();

		Collection<HostCluster> hostClusters = ((StorageImageContainer) getContainer()).getHostClusters();
		for (HostCluster hostCluster : hostClusters)
			if (hostCluster.getVolumeGroupNumber() == this.getVolumeGroupNumber())
				attachedHostClusters.add(hostCluster);

		return attachedHostClusters;
	}

	/**
	 * Same filter as the first half of getAttachedHosts, but the result is typed to HostSystem.
	 */
	public List<HostSystem> getAttachedHostSystems()
	{
		List<HostSystem> attachedHostSystems = new ArrayList<HostSystem>();

		Collection<HostSystem> hostSystems = ((StorageImageContainer) getContainer()).getHosts();
		for (HostSystem hostSystem : hostSystems)
			if (hostSystem.getVolumeGroupNumber() == this.getVolumeGroupNumber())
				attachedHostSystems.add(hostSystem);

		return attachedHostSystems;
	}

	public List<HostPort> getAttachedUnassignedHostPorts()
	{
		List<HostPort> attachedUnassignedHostPorts = new ArrayList<HostPort>();

		Collection<HostPort> unassignedHostPorts = ((StorageImageContainer) getContainer()).getUnassignedHostPorts();
		for (HostPort hostPort : unassignedHostPorts)
			if (hostPort.getVolumeGroupNumber() == this.getVolumeGroupNumber())
				attachedUnassignedHostPorts.add(hostPort);

		return attachedUnassignedHostPorts;
	}

	public NIVolumeGroupID getVolumeGroupID()
	{
    	StorageImageContainer unitContainer = (StorageImageContainer) this.getContainer();
        
        // Expects the container's NI resource ID to be an NIESSID; the group ID is rebuilt from it
        // and the group number on each call.
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();

        return new NIVolumeGroupID(essID, this.getVolumeGroupNumber());
	}
}
