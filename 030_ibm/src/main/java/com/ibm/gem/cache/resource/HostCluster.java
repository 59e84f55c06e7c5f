/*
 * Caches one storage host cluster: its ID, name, state, member hosts and volume group, built from
 * an NI host cluster record and then kept current by later updates. The NI constructor and
 * updateHostCluster_BaseData resolve member hosts through the owning StorageImageContainer, so
 * only hosts the container already holds are kept. The getters for host count, volume count and
 * addressing mode recompute their values from the host list and the volume group, and overwrite
 * the stored fields each time. State-changed events only touch the state, while base-data updates
 * older than the last applied timestamp are discarded.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIHostCluster;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HostCluster extends DSResource implements DSDeepCloneable, IExport{

	private static final long serialVersionUID = 1L;
	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private final static String CLASSNAME = HostCluster.class.toString();
	
	private static final String SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS_PREFIX;
	public static final String SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS;
	public static final String SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES;
	
	static{
		// Both special IDs share this 32-character prefix and differ only in their suffix.
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<32; i++)
			sb.append("x");
		SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS_PREFIX = sb.toString();
		SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS = SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS_PREFIX + "_-6";
		SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES = SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS_PREFIX + "_-8";
	}
		
	public enum HostClusterState { 
		offline,
		online,
		degraded,
		unknown;
	
		/**
		 * Maps the NI numeric state: 0 is offline, 1 is online and 2 is degraded; any other value,
		 * for example -1 or 3, gives unknown.
		 */
		public static HostClusterState getState(int niHostClusterState){
			HostClusterState state = unknown;
			switch(niHostClusterState){
				case 0:
					state = offline;
					break;
				case 1:
					state = online;
					break;
				case 2:
					state = degraded;
					break;
				default:
					state = unknown;
			}
			return state;
		}
	}
	
	@JSONSerializable
	private String id = null;
	@JSONSerializable
	private String name = null;
	@JSONSerializable
	private HostClusterState state = HostClusterState.unknown;

	/**
	 * Replaced by a new record on every call to updateHostCluster_ClusterStateChanged, whether or
	 * not the state changes.
	 */
	public EventInfo hostClusterStateChanged_eventInfo = EventInfo.createEventInfo();
	
	@JSONSerializable
	private int numberOfHosts = 0;
	@JSONSerializable
	private int numberOfVolumes = 0;
	@JSONSerializable
	private Host.HostType mappedHostType = Host.HostType.unknown;
	@JSONSerializable
	private List<HostSystem> hosts = null;
	/**
	 * -1 means no volume group, and generateVolumeList then returns null without asking the
	 * container.
	 */
	@JSONSerializable
	private int volumeGroupNumber = -1;
	@JSONSerializable
	private Host.AddressingMode addressingMode = null;

	@JSONSerializable
	private int numOfAvaiLunIds = -1;

	private boolean queryNeeded = false;
	

	/**
	 * Sets only the ID and leaves hosts null, so the host count comes from the stored field, as
	 * the standalone factory uses it.
	 */
	public HostCluster(String clusterId){
		this.id = clusterId;
	}
	
	public HostCluster(NIHostCluster niHostCluster, StorageImageContainer container, long timeStamp) {
		super(container);
		this.setNIResource_timeStamp(timeStamp);
		// The cast requires an NISCSIHostClusterImpl; any other NIHostCluster implementation
		// throws ClassCastException here.
		NISCSIHostClusterImpl niSCSIHostClusterImpl = (NISCSIHostClusterImpl)niHostCluster;
		this.id =  String.valueOf(niSCSIHostClusterImpl.getClusterPhantomID().getClusterPhantomID());
		this.name = niHostCluster.getName();
		NIVolumeGroupID niVolumeGroupID = niSCSIHostClusterImpl.getVolumeGroupID();
		if(niVolumeGroupID!=null)
			this.volumeGroupNumber = niVolumeGroupID.getVolumeGroupNumber();
		else
			this.volumeGroupNumber = -1;
		this.numberOfVolumes = niHostCluster.getNumVols();
		this.state = HostClusterState.getState(niHostCluster.getState());
		this.hosts = generateHosts(container,niHostCluster.getHosts());
	}


	/**
	 * The host count is the size of the container's list under the standalone special ID, or 0
	 * when there is no such entry. Because hosts stays null, getNumberOfHosts returns this stored
	 * count.
	 */
	public static HostCluster createStandaloneHostsHostClusterBean(
			StorageImageContainer sic) {
		Map<String,List<HostSystem>> hostsByHostClusters = sic.getHostSetsByHostClusters();
		
		HostCluster standaloneHostsHostClusterBean = new HostCluster(SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS);
		int unassignedHostsCount=0;
		if(hostsByHostClusters.get(SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)!=null){
			unassignedHostsCount=hostsByHostClusters.get(SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS).size();
		}
		standaloneHostsHostClusterBean.setNumberOfHosts(unassignedHostsCount);
		return standaloneHostsHostClusterBean;
	}


	@Override
	protected DSReference constructReference() {
		return null;
	}

	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}

	public HostClusterState getState() {
		return state;
	}
	
	public void setState(HostClusterState state) {
		this.state = state;
	}

	
	public int getVolumeGroupNumber() {
		return volumeGroupNumber;
	}

	public void setVolumeGroupNumber(int volumeGroupNumber) {
		this.volumeGroupNumber = volumeGroupNumber;
	}


	public int getNumberOfVolumes() {
		VolumeList volumeList = getVolumeList();
		// The stored value is replaced on each call. It is 0 when there is no volume list or no
		// member hosts, so a group holding 5 volumes with an empty host list reports 0.
		numberOfVolumes = volumeList == null || hosts==null || hosts.size() == 0 ? 0:volumeList.numberOfVolumes();
		return numberOfVolumes;
	}

	/**
	 * Adds the volume count of the cluster's volume group to the number of distinct LUN IDs that
	 * member hosts use for their private volumes. Unlike getNumberOfVolumes, the group count is
	 * used even when hosts is empty. For example, 4 group volumes plus two hosts whose private
	 * volumes carry LUN IDs "1", "2" and "2" gives 4 + 2 = 6. Addresses the container cannot
	 * resolve, and volumes with no LUN entry for the host, add nothing.
	 */
	public int getNumberOfUsedLUNIds() {
		int numberOfUsedLUNIds = 0;
		VolumeList volumeList = getVolumeList();
		if(volumeList!=null)
			numberOfUsedLUNIds = volumeList.numberOfVolumes();
		List<HostSystem> hosts = getHosts();
		if(hosts!=null){
			Set<String> lunIdSet = new HashSet<String>();
			StorageImageContainer sic = this.getStorageImageContainer();
			for(HostSystem host:hosts){
				for(Integer volumeAddress:host.getPrivateVolumeAddresses()){
					Volume volume = sic.getVolume(volumeAddress);
					if(volume!=null){
						Map<Integer, String> lunIdMap = volume.getLunIdMap();
						if(lunIdMap!=null){
							String lunId = lunIdMap.get(host.getHostId());
							if(lunId!=null){
								lunIdSet.add(lunId);
							}
						}
					}
				}				
			}			
			numberOfUsedLUNIds += lunIdSet.size();
		}
		return numberOfUsedLUNIds;
	}
	
	
	public void setNumberOfVolumes(int numberOfVolumes) {
		this.numberOfVolumes = numberOfVolumes;
	}


	/**
	 * Built anew on every call and can be null.
	 */
	public VolumeList getVolumeList() {
		return generateVolumeList();
	}

	
	public List<HostSystem> getHosts() {
		return hosts;
	}

	public Host.HostType getMappedHostType() {
		return mappedHostType;
	}


	public void setMappedHostType(Host.HostType mappedHostType) {
		this.mappedHostType = mappedHostType;
	}


	public int getNumberOfHosts() {
		// A null hosts list on a cluster whose id is also null throws NullPointerException here.
		numberOfHosts = hosts != null ? hosts.size()  : (id.equals(SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)?numberOfHosts:0);
		return numberOfHosts;
	}


	public void setNumberOfHosts(int numberOfHosts) {
		this.numberOfHosts = numberOfHosts;
	}

	public Host.AddressingMode getAddressingMode() {
		//Uses the 1st host's AddressingMode 
    	addressingMode = ((hosts != null) && (hosts.size()>0)) ? hosts.get(0).getAddressingMode() : null;
		// The result is also stored, so toString shows the value from the last call.
		return addressingMode;
	}

	

	public int getNumOfAvaiLunIds() {
		return numOfAvaiLunIds;
	}


	public void setNumOfAvaiLunIds(int numOfAvaiLunIds) {
		this.numOfAvaiLunIds = numOfAvaiLunIds;
	}


	public boolean isQueryNeeded() {
		return queryNeeded;
	}


	public void setQueryNeeded(boolean queryNeeded) {
		this.queryNeeded = queryNeeded;
	}
	
	
	@Override
	public String toString(){
		StringBuilder buffer = new StringBuilder("[");
		buffer.append("id="+id+", ");
		buffer.append("name="+name+", ");
		buffer.append("state="+state+", ");
		buffer.append("volumeGroupNumber="+volumeGroupNumber+", ");
		buffer.append("numberOfVolumes="+numberOfVolumes+", ");
		buffer.append("hosts="+toString(hosts)+", ");
		buffer.append("mappedHostType="+mappedHostType+", ");
		buffer.append("numberOfHosts="+numberOfHosts+", ");
		buffer.append("addressingMode="+addressingMode+", ");
		buffer.append("queryNeeded="+queryNeeded);
		
		buffer.append("]");
		return buffer.toString();
	}
	/*
	 * Generate string format for a list
	 */
	private String toString(List<?> fields) {
		StringBuilder buffer = new StringBuilder("[");
		int len = fields != null ? fields.size() : 0;
		for (int i=0; i < len; i++) {
			buffer.append(fields.get(i).toString());
			if (i < len - 1)
				buffer.append(", ");
		}
		return buffer.append("]").toString();
	}
	
	/**
	 * Name and volume group number are always overwritten and compared to decide the result. A
	 * query also refreshes state and hosts and always reports a change. A null name from the NI
	 * record throws NullPointerException at the comparison.
	 */
	public boolean updateHostCluster_BaseData(NIHostCluster niHostCluster, long timeStamp, boolean fromQuery) {
		boolean isModified = false;
		// Only strictly older records are dropped; an equal timestamp is applied and becomes the
		// new mark.
		if (timeStamp < this.getNiResource_timeStamp()) {
			log.logCacheDebug(CLASSNAME, "updateHostCluster_BaseData", 
					"Discarding NIHostCluster " + getId() + " with older timestamp " + Utils.getFormattedTime(timeStamp));
			return false;
		} else
			this.setNIResource_timeStamp(timeStamp);
		
		NISCSIHostClusterImpl niSCSIHostClusterImpl = (NISCSIHostClusterImpl)niHostCluster;
		
		String newName = niHostCluster.getName();
		int newVolumeGroupNumber = -1;
		NIVolumeGroupID niVolumeGroupID = niSCSIHostClusterImpl.getVolumeGroupID();
		if(niVolumeGroupID!=null)
			newVolumeGroupNumber = niVolumeGroupID.getVolumeGroupNumber();
		else
			newVolumeGroupNumber = -1;
			
		StringBuilder updateLog = new StringBuilder();

		if (!newName.equals(this.name)) {
			updateLog.append("name=" + newName + ", ");
			isModified = true;
		}
		
		if (newVolumeGroupNumber != this.volumeGroupNumber) {
			updateLog.append("volumeGroupNumber=" + newVolumeGroupNumber + ", ");
			isModified = true;
		}

		this.name = newName;
		this.volumeGroupNumber = newVolumeGroupNumber;
		
		if (fromQuery) {
			this.state = HostClusterState.getState(niHostCluster.getState());
			this.hosts = generateHosts(this.getStorageImageContainer(),niHostCluster.getHosts());
			// Set without comparing, so every query counts as a change, and the log line does not
			// list state or host changes.
			isModified = true;
		}
		
		if (isModified) {
			log.logCache(CLASSNAME, "updateHostCluster_BaseData", "Updated HostCluster " + this.id + ":" + updateLog.toString());
		} else {
			log.logCache(CLASSNAME, "updateHostCluster_BaseData", "No attribites updated for HostCluster " + this.id);
		}

		return isModified;
	}	
	
	public boolean updateHostCluster_ClusterStateChanged(NISystemEvent niEvent, long receivedTimeStamp) {
		final String METHOD = "updateHostCluster_ClusterStateChanged";
		final String UPDATE_LOG_PREFIX = "updateHostCluster_ClusterStateChanged - Updating HostCluster " + getName() + ": ";
		boolean attributesModified = false;
		
		this.hostClusterStateChanged_eventInfo = EventInfo.createEventInfo(niEvent, receivedTimeStamp);
		
		// Event parameter 2 is read as the state; a value that is not an Integer throws
		// ClassCastException, and a null throws NullPointerException on unboxing.
		int niHostState = (Integer)niEvent.getParameter(2);
		HostClusterState newState = HostClusterState.getState(niHostState);
		if(this.getState()!=newState){
			log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX + "hostClusterState changed from " + this.getState() + " to " + newState);
			this.setState(newState);
			attributesModified = true;
		}
		
		return attributesModified;
	}



	/**
	 * Never returns null: a null input gives an empty list, and IDs the container does not know
	 * are skipped without notice.
	 */
	private List<HostSystem> generateHosts(StorageImageContainer sic, List<NISCSIHost> niSCSIHosts) {
		List<HostSystem> hosts = new ArrayList<HostSystem>();
		if(niSCSIHosts!=null){
			HostSystem host = null;
			for(int i=0,n=niSCSIHosts.size();i<n;i++){
				// The ID is cast to NISCSIHostID, and any other ID type throws ClassCastException.
				host = sic.getHost(((NISCSIHostID)(Object)niSCSIHosts.get(i).getID()).getHostIdentifier());
				if(host!=null)
					hosts.add(host);
			}
		}
		return hosts;
	}


	private VolumeList generateVolumeList() {
		if(volumeGroupNumber==-1)
			return null;
		VolumeGroup volumeGroup = getStorageImageContainer().getVolumeGroup(volumeGroupNumber);
		if(volumeGroup!=null)
			return volumeGroup.getVolumeList();
		return null;
	}

	@Override
	public synchronized Object clone() {
		HostCluster objectClone = null;
		try{
			// shallow copy
			objectClone= (HostCluster)super.clone();			
		}
		catch(CloneNotSupportedException cnse){
			log.throwUnexpectedError(CLASSNAME, "clone()", 
					"Error in cloning Cluster object", cnse);
		}
		return objectClone;
	}

	
	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(this.getName());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.getState().toString(), "-"));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.getAddressingMode() == null ? "-" : this.getAddressingMode().toString(), "-"));
		resource.add(""+this.getNumberOfHosts());
		resource.add(""+this.getNumberOfVolumes());
		
		return CSVConverter.toCSV(resource);
	}

}
