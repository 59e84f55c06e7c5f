/*
 * Caches one storage-image host and the values derived from it. It is built either from an NI SCSI
 * host snapshot or as a placeholder keyed by a special negative host id for unassigned host ports
 * or unmapped volumes. The snapshot supplies the host id, cluster, state, host type, private
 * volume addresses, volume group and IO port mask. Later snapshots arrive through
 * updateHostSystem_BaseData and state events through updateHostSystem_HostStateChanged, and each
 * reports whether anything changed. Counts of host ports, IO ports and used LUN ids are computed
 * on demand from the owning StorageImageContainer, so the container and port mask must be set
 * before those are read. toCSV renders one export row.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class HostSystem extends Host implements IExport
{
  ///
  // HostSystem class data
  ///
  private static final long serialVersionUID = 1;

  // Log and trace
  private final static GemLogger log = GemLogUtilities.getGemLogger();
  private final static String CLASSNAME = HostSystem.class.toString();
  
  // Special hostId value for host ports unassigned to a host
  public final static int hostId_UNASSIGNED_HOST_PORT = -4;
  
  // Special hostId value that marks the HostSystem object representing unmapped volumes 
  public final static int hostId_UNMAPPED_VOLUMES = -2;

  public final static int PORT_GROUP_UNDEFINED = 0;
  
  // Same as above, but in String format
  public final static String hostId_UNASSIGNED_HOST_PORT_asString = new Integer(hostId_UNASSIGNED_HOST_PORT).toString(); 
  /**
   * For the same host id this matches the id string from the constructors that take only an int
   * id; the constructor taking a Volume appends a suffix, so its id differs.
   */
  public final static String hostId_UNMAPPED_VOLUMES_asString = new Integer(hostId_UNMAPPED_VOLUMES).toString(); 

  /**
   * Key returned by getId, set once by the constructors: the decimal host id, or for a per-volume
   * placeholder the host id, "__" and the volume id.
   */
  @JSONSerializable
  private String id;
  
  /**
   * HostSystemState enum
   */
  public static enum HostState {
	  state_offline,
      state_online,
      unknown;

      /**
       * Maps the raw NI state: 0 gives state_offline, 1 gives state_online, and any other value,
       * e.g. 5 or -1, gives unknown.
       */
      public static HostState getStateEnum (int niHostState)
      {
          HostState enumValue = HostSystem.HostState.unknown;
          if (niHostState == 0)
          {
              enumValue = HostSystem.HostState.state_offline;
          } // end if // niHostState == 0 // offline
          else if (niHostState == 1)
          {
              enumValue = HostSystem.HostState.state_online;
          } // end if // niHostState == 1 // online
          return enumValue;
      } // end getStateEnum
      
      /**
       * Severity ordinal for the same raw value: 0 gives yellow_warning, 1 gives green_check,
       * anything else no_icon. It is applied together with getStateEnum on every state change, so
       * keep the two mappings in step.
       */
      public static int getStateSeverity (int niHostState)
      {
          int sev = Constants.StateSeverity.no_icon.ordinal();
          
          if (niHostState == 0)
          {
              sev = Constants.StateSeverity.yellow_warning.ordinal();
          } // end if // niHostState == 0 // offline
          else if (niHostState == 1)
          {
              sev = Constants.StateSeverity.green_check.ordinal();
          } // end if // niHostState == 1 // online
          return sev;
      } // end getStateSeverity
  };

  
  ////
  // Class data members
  ////
  @JSONSerializable
  private String hostClusterId = HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS;

  /**
   * Acts only as a cache: getHostClusterName refreshes it from the container for clustered hosts
   * and otherwise returns whatever was last stored, which is null if nothing was ever stored.
   */
  @JSONSerializable
  private String hostClusterName;
  
  /**
   * The live state, read by both getHostState and getState.
   */
  @JSONSerializable
  private HostState hostState;
  
  @JSONSerializable
  private HostState state;
  
  /**
   * Ordinal of Constants.StateSeverity, always written together with hostState.
   */
  @JSONSerializable
  private int severity;
  
  /**
   * Replaced with the event's info on every host state change event.
   */
  public DSResource.EventInfo       hostStateChanged_eventInfo = DSResource.EventInfo.createEventInfo();
  
  /**
   * Holds the count from the last getNumberOfHostPorts call, so it is only as fresh as that call.
   */
  @JSONSerializable
  private int numberOfHostPorts;
  
  /**
   * NI host identifier, or hostId_UNASSIGNED_HOST_PORT or hostId_UNMAPPED_VOLUMES for
   * placeholders; several getters return 0 or null for those two values.
   */
  @JSONSerializable
  protected int hostId;
  
  /**
   * Holds the result of the last isAllIOPortsEnabled call and is false until that method runs.
   */
  @JSONSerializable
  private boolean allIOPortsEnabled = false;

  @JSONSerializable
  private List<HostPort> hostPorts;
  
  // count of unassigned host ports
  @JSONSerializable
  private int unassignedHostPortsCount;
  
  // count of unmapped volumes
  @JSONSerializable
  private int unmappedVolumesCount;

  
  /**
   * Addresses of the NI host's private volumes. The NI constructor fills it, a base-data update
   * empties it when the volume group goes away, and the other constructors leave it null.
   */
  private Set<Integer>    privateVolumeAddresses = null;
  
  /**
   * Set only by the constructor that takes a Volume.
   */
  @JSONSerializable
  private Volume unmappedVolume;
  
  // number of available LUN ids
  @JSONSerializable
  private int numOfAvaiLunIds = -1;
 
  
  ////
  // Methods
  ////

  
  ////
  // HostSystem constructors
  ////
  public HostSystem(int iHostId) {
    // Bare host or placeholder keyed only by id; the cluster id keeps its standalone default.
    super();
    this.hostId = iHostId;
    this.id = Integer.toString(iHostId);
  }
  
  public HostSystem(String clusterId, int iHostId) {
    super();
    this.hostClusterId = clusterId;
    this.hostId = iHostId;
    this.id = Integer.toString(iHostId);
  }
  
  /**
   * Per-volume placeholder whose id carries the volume id, e.g. host id -2 with volume id V gives
   * "-2__V", so several such objects get distinct ids. unmappedVol must not be null.
   */
  public HostSystem(String clusterId, int iHostId, Volume unmappedVol) {
      super();
      this.hostClusterId = clusterId;
      this.hostId = iHostId;
      this.unmappedVolume = unmappedVol;
      this.id = Integer.toString(iHostId) + "__" + unmappedVol.getId();
  }

  /**
   * The given timestamp becomes both the resource timestamp and the baseline, so
   * updateHostSystem_BaseData later ignores snapshots older than it.
   */
  public HostSystem(NISCSIHost niHost, NIPortMask niPortMask, StorageImageContainer container, long timestamp) {
      super();
      
      // The NI id is cast to NISCSIHostID, and its host identifier feeds both hostId and id.
      this.hostId = ((NISCSIHostID)niHost.getID()).getHostIdentifier();
      this.id = Integer.toString(this.hostId);
      setNIResource_timeStamp(timestamp);
      setBaseline_eventInfo(DSResource.EventInfo.createBaselineEventInfo(timestamp));
      
      // The container is set before anything reads it, in particular updateIOPortMask at the end.
      setContainer(container);
      // Only hosts reported inside a cluster take the cluster phantom id as a string; the others
      // keep the standalone default.
      if (niHost.getCluster() != null) {
    	  this.hostClusterId = String.valueOf(((NISCSIHostImpl)niHost).getClusterPhantomID().getClusterPhantomID());
      }
      setName(niHost.getName());
      setHostState(HostState.getStateEnum(niHost.getState()));
      setSeverity(HostState.getStateSeverity(niHost.getState()));
      setHostType(HostType.getHostTypeFromNIHostType(niHost.getHostType().getHostType()));
      setLogicalSize(niHost.getHostType().getLogicalSize());
      setAddressDiscoveryAndMode(niHost.getHostType().getAddressDiscovery());

      // Each private volume's address is derived from its LSS number and volume number. The set is
      // wrapped with Collections.synchronizedSet, so each add and clear call is synchronized.
      Set<Integer> volumeAddresses = Collections.synchronizedSet(new HashSet<Integer>());
      // Without a volume map the set stays empty rather than null.
      if (niHost.getVolumeMap() != null) 
      {
	      List privateVolumes = niHost.getVolumeMap().getPrivateVolumes();
	      int size = privateVolumes.size();
	      for (int i=0; i < size; i++)
	      {
	    	  NIVolumeID niVolumeID = (NIVolumeID) privateVolumes.get(i);
	    	  int volumeAddress = Volume.getVolumeAddress(niVolumeID.getLSS().getLSSNumber(), niVolumeID.getVolNumber());
	    	  volumeAddresses.add(volumeAddress);
	      }
      }
      privateVolumeAddresses = volumeAddresses;
      
      //update volume group number
      if (niHost.getVolGroup() != null ) {
        setVolumeGroupNumber (niHost.getVolGroup().getVolumeGroupNumber());
      } 
      
      // updateIOPortMask needs the container to exist
      updateIOPortMask(niPortMask, timestamp);
  }
  
  ////
  // override functions
  ////
  @Override
  protected DSReference constructReference() {
    // No reference is built for this resource.
    return null;
  }
  
  /**
   * Updates name, host cluster, state, host type and volume group number
   * from the given NI host, if it has this host's id and is not older
   * than the current data.
   * 
   * @return is the attributes modified?
   */
  public boolean updateHostSystem_BaseData(NISCSIHost niHost, long timestamp, boolean isHostStateValid){
    // Each attribute is compared and overwritten on its own, so modified ends true if any one of
    // them changed. Nothing changes and false is returned when the host is null, has another id,
    // or is older than the stored timestamp.
    String METHOD = "updateHostSystem_BaseData(NISCSIHost niHost, long timestamp, boolean isHostStateValid)";
    boolean modified = false;
    
    // validate data, if null or out dated, just skip
    if(niHost != null 
        && (((NISCSIHostID) niHost.getID()).getHostIdentifier() == this.getHostId()) 
        && (timestamp >= this.getNiResource_timeStamp()) 
       ) 
    {
      String UPDATE_LOG_PREFIX = METHOD + " - Updating HostSystem " + this.getHostId() + ": ";
      
      // update host name
      if(!this.getName().equals(niHost.getName())){
        log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX +
          "name changed from " + this.getName() + " to " + niHost.getName());
        this.setName(niHost.getName());
        modified = true ;
      }
      
      // update hostClusterId
      if(niHost.getCluster() == null) {
    	  // When the host leaves its cluster, the cluster id resets to the standalone marker.
    	  if (!this.getHostClusterId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
    		  log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX +
    		          "hostClusterId changed from " + this.hostClusterId + " to " + HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS);
    		  this.setHostClusterId(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS);
    		  modified = true ;
    	  }
      } else {
    	  // Cluster membership is compared using the phantom id rendered as a string.
    	  String newHostClusterId = String.valueOf(((NISCSIHostImpl)niHost).getClusterPhantomID().getClusterPhantomID());
    	  if (!this.getHostClusterId().equals(newHostClusterId)) {
    		  log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX +
    		          "hostClusterId changed from " + this.hostClusterId + " to " + newHostClusterId);
    		  this.setHostClusterId(newHostClusterId);
    		  modified = true ;
    	  }
      }	
      
      // update hostState only when the host state is valid
      if(isHostStateValid && this.getHostState() != HostState.getStateEnum(niHost.getState())){
          log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX +
            "hostState changed from " + this.getHostState() + " to " + HostState.getStateEnum(niHost.getState()));
          // Severity is derived from the same raw NI state, so it changes together with the state.
          this.setHostState(HostState.getStateEnum(niHost.getState()));
          this.setSeverity(HostState.getStateSeverity(niHost.getState()));
          modified = true ;
      }
      
      // update hostType
      Host.HostType ht = Host.HostType.getHostTypeFromNIHostType(niHost.getHostType().getHostType());
      // Logical size and address discovery are copied only inside this branch, that is, when the
      // host type differs from the stored one.
      if(this.getHostType() != ht ){
        log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX +
            "hostType changed from " + this.getHostType() + " to " + ht);
        this.setHostType(ht);
        this.setLogicalSize(niHost.getHostType().getLogicalSize());
        this.setAddressDiscoveryAndMode(niHost.getHostType().getAddressDiscovery());
        modified = true ;
      }
      
      // update volume group number
      int volgrpNum = -1;
      // -1 stands for no volume group.
      if (niHost.getVolGroup() != null ) {
        volgrpNum = niHost.getVolGroup().getVolumeGroupNumber();
      } 
      // Example: moving from group 3 to no group sets volgrpNum to -1, clears the private
      // addresses, then recomputes LUN mappings for group 3 and for -1.
      if(this.getVolumeGroupNumber() != volgrpNum) {
        int oldVolgrpNum = this.getVolumeGroupNumber();
        log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX +
            "volumeGroupNumber changed from " + oldVolgrpNum + " to " + volgrpNum);
        this.setVolumeGroupNumber(volgrpNum);
        modified = true ;
        
        // no volume group left, so no private volumes either
        if (volgrpNum == -1 && privateVolumeAddresses != null)
          privateVolumeAddresses.clear();

        // update LUN mappings of the old and the new volume group
        updateVolumeLUNMappings(oldVolgrpNum); 
        // Both the old and the new group numbers are passed, so volumes leaving one group and
        // entering the other are both refreshed.
        updateVolumeLUNMappings(volgrpNum);
      }
      
      // Stamped only after the guard passes, so a later but older snapshot fails the timestamp
      // check.
      this.setNIResource_timeStamp(timestamp);
    
    } // end validate data
    
    return modified;
  } // updateHostSystem_BaseData
  
  /**
   * Callback function for NISystemEvent
   * This is called when Host's state has changed
   * 
   * @param niEvent the host state change event
   * @param receivedTimeStamp time the event was received
   * @return is the attributes modified?
   */
  public boolean updateHostSystem_HostStateChanged(NISystemEvent niEvent, long receivedTimeStamp){
    final String METHOD = "updateHostSystem_HostStateChanged";
    final String UPDATE_LOG_PREFIX = 
      METHOD + " - Updating HostSystem " + this.getHostId() + ": ";
    boolean attributesModified = false;
    
    // The event info is recorded for every event, even when the state turns out unchanged, and no
    // timestamp comparison is made here.
    hostStateChanged_eventInfo = DSResource.EventInfo.createEventInfo(niEvent, receivedTimeStamp);
    
    // Parameter index 2 carries the raw NI host state as an Integer; e.g. 1 yields state_online
    // with green_check severity.
    final int niHostState = (Integer) niEvent.getParameter(2);
    final HostSystem.HostState newState = HostSystem.HostState.getStateEnum(niHostState);
    if ( this.getHostState() != newState ) {
      log.logCacheDebug(CLASSNAME, METHOD, UPDATE_LOG_PREFIX + "hostState changed from " + this.getHostState() + " to " + newState);
      this.setHostState(newState);
      this.setSeverity(HostState.getStateSeverity(niHostState));
      attributesModified = true;
    }
        
    return attributesModified;
  } // updateHostSystem_HostStateChanged

  ////
  // HostSystem class data functions
  ////
  
  @Override
  public String getId()
  {
    return this.id;
  }
  
  public int getHostId()
  {
    return this.hostId;
  }

  public HostState getHostState()
  {
    return this.hostState;
  }
  
  public String getHostStateText()
  {
    // Placeholders have no state text. Other hosts look up "hosts.state." followed by the enum
    // name, e.g. hosts.state.state_online.
    if ((hostId == hostId_UNASSIGNED_HOST_PORT) || (hostId == hostId_UNMAPPED_VOLUMES)) {
      return null;
    }
    return GemBundles.getStringWithDefault(GemBundles.Hosts, "hosts.state."+getHostState());
  }
  
  public void setHostState(HostState hostState)
  {
    this.hostState = hostState;
  }
  
  public HostSystem.HostState getState()
  {
    // Returns hostState, the same value as getHostState.
    return this.hostState;
  }
  
  public int getSeverity()
  {
    return this.severity;
  }
  
  public void setSeverity(int severity)
  {
    this.severity = severity;
  }
  
  @Override
  public int getNumberOfVolumes()
  {
      // Placeholders report zero volumes whatever the parent class would count.
      return (hostId == hostId_UNMAPPED_VOLUMES || hostId == hostId_UNASSIGNED_HOST_PORT)
                  ? 0 : super.getNumberOfVolumes();
  }
    
  public int getNumberOfUsedLUNIds() {
    
    // Standalone hosts count their own volumes. Clustered hosts report the cluster's used LUN ids,
    // and fall back to their own count when the container has no such cluster.
    if (HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS.equals(this.hostClusterId)) {
      return getNumberOfVolumes();
    }
    HostCluster hostCluster = getStorageImageContainer().getHostCluster(this.hostClusterId);
    if (hostCluster != null) {
      return hostCluster.getNumberOfUsedLUNIds();
    }
    return getNumberOfVolumes();
  }
  
  @Override
  public int getNumberOfIOPorts()
  {
      // For real hosts this is the size of the IO port list in the NI port mask, so the mask must
      // already be set.
      return ((hostId != hostId_UNMAPPED_VOLUMES) && (hostId != hostId_UNASSIGNED_HOST_PORT))
                                 
      ? getIOPortMask().getNIPortMask().getIOPortList().size()
      : 0 ;   

  }
  
  /**
   * Counts the host ports in the container that belong to this host.
   */
  public int getNumberOfHostPorts() {
    StorageImageContainer suc = getStorageImageContainer();
    // Placeholders own no ports.
    if ((hostId == hostId_UNMAPPED_VOLUMES) || (hostId == hostId_UNASSIGNED_HOST_PORT)) return 0;

    int count = 0;
    if (suc != null) { 
      // Scans the container's host ports under its host-and-port lock, counting those whose host
      // id equals this one; with no container the count is 0.
      synchronized (suc.getHostAndHostPortLock()) {
        for (HostPort hp : suc.getHostPorts()) {
          if (hp.getHostID() == this.getHostId()) {
            ++count;
          }
        }
      }
    }
    this.numberOfHostPorts = count;
    return this.numberOfHostPorts;
  }
  
  @Override
  public boolean isAllIOPortsEnabled()
  {
      // Recomputed from the IO port mask on every call and cached in the field.
      this.allIOPortsEnabled = this.getIOPortMask().isAllEnabled();
      return this.allIOPortsEnabled;
  }
  
  public List<HostPort> getHostPorts()
  {
    return this.hostPorts;
  }
  
  public void setHostPorts(List<HostPort> hostPorts)
  {
    this.hostPorts = hostPorts;
  }
  
  public int getUnassignedHostPortsCount()
  {
    return this.unassignedHostPortsCount;
  }
  
  public void setUnassignedHostPortsCount(int unassignedHostPortsCount)
  {
    this.unassignedHostPortsCount = unassignedHostPortsCount;
  }
  
  public int getUnmappedVolumesCount()
  {
    return this.unmappedVolumesCount;
  }
  
  public void setUnmappedVolumesCount(int unmappedVolumesCount)
  {
    this.unmappedVolumesCount = unmappedVolumesCount;
  }
  
  public boolean isUnassignedHost() {
    // True only while the cluster id is the standalone marker, that is, for hosts in no host
    // cluster.
    return HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS.equals(this.hostClusterId);
  }
  
  public String getHostClusterId() {
    return this.hostClusterId;
  }
  
  public void setHostClusterId(String hostClusterId) {
    this.hostClusterId = hostClusterId;
  }
  
  public String getHostClusterName() {
    if ( !getHostClusterId().equals (HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
    	// For clustered hosts the name is looked up in the container on every call and cached.
    	hostClusterName = getStorageImageContainer().getHostCluster(getHostClusterId()).getName();
    }
    return hostClusterName;
  }
  
  public int getNumOfAvaiLunIds() { 
    return this.numOfAvaiLunIds;
  }
  
  public void setNumOfAvaiLunIds(int numOfAvaiLunIds) { 
     this.numOfAvaiLunIds = numOfAvaiLunIds;
  }
  
  public Volume getUnmappedVolume() {
    return this.unmappedVolume;
  }
  
  public Set<Integer> getPrivateVolumeAddresses() {
    return this.privateVolumeAddresses;
  }
  
  public NISCSIHostID getSCSIHostID() {

	// Rebuilds the NI host id from the container's ESS id and this host id, so the container must
	// be a StorageImageContainer.
	StorageImageContainer unitContainer = (StorageImageContainer) getContainer();
    NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
    
    return new NISCSIHostID(essID, getHostId());
  }
  
  @Override
  public String toString()
  {
    StringBuilder s = new StringBuilder();
    // recursively append from parent class
    s.append(super.toString());
    s.append("; HostSystem");
    s.append(" [");
    s.append("hostState=" + this.hostState);
    s.append(", hostPorts=" + this.hostPorts);
    s.append(", hostClusterId=" + this.hostClusterId);
    s.append("]");
    return s.toString();
  }
  
  @Override
  public String toCSV() {
    // Column order: name, state, host type, cluster name or "-", addressing mode, volume count,
    // host port count, IO port count, address discovery, logical size. Each localized column is
    // looked up with "-" as its default text.
    List<String> resource = new LinkedList<String>();
        

        resource.add(this.getName());
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export,this.getState().toString(), "-"));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export,this.getHostType().toString(), "-"));
        resource.add(this.getHostClusterId().equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)?"-":this.getStorageImageContainer().getHostCluster(this.getHostClusterId()).getName());
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export,this.getAddressingMode().toString(), "-"));
        resource.add(""+this.getNumberOfVolumes());
        // Calling getNumberOfHostPorts here also refreshes the cached numberOfHostPorts.
        resource.add(""+this.getNumberOfHostPorts());
        resource.add(""+this.getNumberOfIOPorts());
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export,this.getAddressDiscovery().toString(), "-"));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export,this.getLogicalSize().toString(), "-"));

    return CSVConverter.toCSV(resource);
   
  }
  
} // end public class HostSystem
