/*
 * Connects the host-related storage services reached through NIServices to this program's cache
 * and long-running tasks. Query methods read hosts, host ports, volume groups, WWPN logins and IO
 * port performance, then write them into the StorageImageContainer through CacheUpdater, or into
 * IOPort objects while holding the container's hardware resource lock. Task methods create, rename
 * and delete hosts, attach or detach host ports, change LUN maps, IO port masks and host clusters,
 * and report progress and status text on a BaseTask. Most task methods collect failures in a
 * MultipleInternalExceptions and report them together through log.throwError, and many refresh the
 * changed host by calling queryHosts with initialPopulate false when
 * CacheUpdater.updateCacheWithQueriesDuringTask allows it. findFreePortGroup, setHostPortGroup and
 * unsetHostPortGroup keep a host's port group nonzero while it has ports and reset it to 0 once
 * the last port is gone.
 */
package com.ibm.gem.essni;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.msg.Bundles;
import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.IOPortPerformance;
import com.ibm.gem.cache.resource.PerformanceEntries;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.events.HardwareStatusEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.host.beans.KnownWWPNBean;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The ESSNIAdapter is handed to ESSNIAdapter_Component, which supplies the getServices,
 * handleNIResult and handleNIException calls used throughout. The query methods take their
 * services from the container or a parameter, while the task methods use this.getServices() for
 * configuration changes.
 */
public class ESSNIAdapter_Host extends ESSNIAdapter_Component {
   private static final GemLogger log = GemLogUtilities.getGemLogger(); 
	/**
	 * Class.toString() prefixes the class name with "class ", so CLASSNAME differs from _CLASS,
	 * which holds only the fully qualified name from getName(). All log calls in this class pass
	 * CLASSNAME.
	 */
	private static final String CLASSNAME = ESSNIAdapter_Host.class.toString();
	/**
	 * 0x007F is 127, the page size for the WWPN paging queries. queryUnknownWWPNs and
	 * queryKnownWWPNs declare a local QUERY_COUNT of the same value, which hides this field inside
	 * those methods.
	 */
	static final int QUERY_COUNT = 0x007F;
	static final String _CLASS = ESSNIAdapter_Host.class.getName();

   /**
    * The adapter is stored by the superclass, and getServices() later returns the services used by
    * createHost, renameHost, deleteHost and the other task methods.
    */
   public ESSNIAdapter_Host(ESSNIAdapter adapter) {
      super(adapter);
   }
   
   /**
    * Returns the union of the display host types for the two SCSI volume group type options. The
    * HashSet merges types that appear under both options. The result is never null: on any
    * exception the error is logged and the set is returned holding whatever was added before the
    * failure, possibly nothing.
    */
   public Set<NIHostType> querySimplifiedHostTypes(StorageImageContainer sic) {
   	String methodName = "querySimplifiedHostTypes()";
   	log.logEntry(CLASSNAME, methodName);
   	
      Set<NIHostType> niHostTypes = new HashSet<NIHostType>();
      List<NIHostType> queriedNIHostTypes = null;
         
      try {
         // A new configuration advisor is built from the container's services on every call, so no
         // advisor state is kept between calls.
         NIConfigurationAdvisor niConfigurationAdvisor = new NIConfigurationAdvisor(sic.getNIServices());

         queriedNIHostTypes = niConfigurationAdvisor.getDisplayHostTypes(NIVolumeGroupTypeSCSIAll.Option);
         // getDisplayHostTypes may return null. That case is skipped so that addAll is never given
         // a null collection.
         if (queriedNIHostTypes != null) {
            niHostTypes.addAll(queriedNIHostTypes);
         }
         
         // The second option is queried even when the first query returned nothing. Its types join
         // the same set.
         queriedNIHostTypes = niConfigurationAdvisor.getDisplayHostTypes(NIVolumeGroupTypeSCSI520All.Option);
         if (queriedNIHostTypes != null) {
            niHostTypes.addAll(queriedNIHostTypes);
         }
         
      } catch (NIParameterInvalidCAException nipicae) {
    	  // None of the three branches rethrows. Each exception is only logged, and execution
    	  // falls through to the normal exit.
    	  log.logUnexpectedError(CLASSNAME, methodName, nipicae);
      } catch (NIConnectionCAException nicae) {
    	  log.logUnexpectedError(CLASSNAME, methodName, nicae);
      } catch (Exception e) {
    	  log.logUnexpectedError(CLASSNAME, methodName, e);
      }
      
      log.logExit(CLASSNAME, methodName, null);
      return niHostTypes;
   }
   
   /**
    * Returns the first IO port mask the storage reports for the host, or null when the query
    * fails, returns no masks or throws. Result failures go to mie through handleNIResult, and the
    * four caught server exceptions go to mie through handleNIException, so the caller can carry on
    * with a null mask.
    */
   private NIPortMask queryPortMask(NIServices niServices, NISCSIHost niHost, MultipleInternalExceptions mie){

	   final String _METHOD = "queryPortMask";
	   
	   NIPortMask niPortMask = null;
	   NIHostConfigurationService hostService = niServices.getHostConfigurationService();
      try {
          
         // The host's ID is passed as a generic NIHostID because queryIOPortMask takes that type.
         NIConfigQueryResult iOPortMaskResult = hostService.queryIOPortMask((NIHostID)niHost.getID() );
         // checkForNull runs before isSuccessful is read on the result.
         ESSNIUtils.checkForNull(iOPortMaskResult);
         if(iOPortMaskResult.isSuccessful()) {
        	List<NIPortMask> maskList = (List<NIPortMask>)iOPortMaskResult.getResourceList();
        	Iterator iterator = maskList.iterator();
	        // Only the first mask in the list is used. Any further entries are ignored.
	        if (iterator.hasNext()) {
	        	NIPortMask mask = (NIPortMask)iterator.next();
	        	niPortMask = mask;
	        	log.log(CLASSNAME, _METHOD, "Setting niPortMask for " + niHost.getName());
	        }
         }
         else {
        	 log.log(CLASSNAME, _METHOD, "Failed to create query NIPortMask.");
        	 // The host ID string is passed as context for the error that handleNIResult records.
        	 handleNIResult(iOPortMaskResult, mie, niHost.getID().toString());
         }       
      }
      catch (NIUnavailableServerException e) {
    	  handleNIException(e,mie);
      }
      catch (NIUnsupportedException e) {
    	  handleNIException(e,mie);
      }
      catch (NIUnauthorizedServerException e) {
    	  handleNIException(e,mie);
      }
      catch (NIServerException e) {
    	  handleNIException(e,mie);
      }
	   return niPortMask;
	   
   }

   /**
    * Brings the cached HostSystem set into line with the storage. A null or empty hostNumbers
    * queries every host. Otherwise only the listed numbers are queried. Each returned host is
    * cached together with its IO port mask, and then cached hosts that the storage no longer
    * reports are removed. Errors are added to mce rather than thrown, so callers check mce
    * afterwards.
    */
   public void queryHosts(NIESSID essID, StorageImageContainer unitContainer, NIServices niServices, Set<Integer> hostNumbers, MultipleInternalExceptions mce, boolean initialPopulate) {
	   	String methodName = "queryHosts(NIESSID, StorageImageContainer, NIServices, hostNumbers, MultipleInternalExceptions, initialPopulate)";
	   	log.logEntry(CLASSNAME, methodName);
	   	
	   	boolean queryAllHosts = false;
	   	// An empty set is treated the same as null. Asking for no specific hosts means asking for
	   	// all of them.
	   	if (hostNumbers == null || hostNumbers.size() == 0) {
	   		queryAllHosts = true;
	   	}
	   	
	   	try {
			NIHostConfigurationService hostService = niServices.getHostConfigurationService();
			// One timestamp is taken before the query and passed to every update and removal
			// below, so every cache change from this call carries the same time.
			long queryTimeStamp = System.currentTimeMillis();
			NIConfigQueryResult queryResult = null;
			if (queryAllHosts) {
				queryResult = hostService.getHosts(essID);
			} else {
				// The array has one slot per requested number. idIndex fills it in the set's
				// iteration order.
				NISCSIHostID[] hostIDs = new NISCSIHostID[hostNumbers.size()];
				int idIndex = 0;
				Iterator<Integer> iter = hostNumbers.iterator();
				while (iter.hasNext()) {
					Integer hostNumber = iter.next();
					hostIDs[idIndex] = new NISCSIHostID(essID, hostNumber.intValue());
					idIndex++;
				}
				queryResult = hostService.getHosts(hostIDs);
			}
			ESSNIUtils.checkForNull(queryResult);
			log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried Hosts", queryResult);
			// On a failed query the cache is left untouched. The result is turned into an
			// InternalException, logged against the storage image ID and added to mce.
			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, methodName, "Failed to query hosts, return code = " + Integer.toHexString(queryResult.getCode()));
				InternalException cex = ESSNIUtils.createInternalException(queryResult);
				log.logError(CLASSNAME, methodName, essID.toString(), cex);
				ESSNIUtils.addException(mce, cex);
			} else {
				@SuppressWarnings("unchecked")
				List<NISCSIHost> hosts = queryResult.getResourceList();
				// A null list is handled as an empty one. In all-hosts mode that causes every
				// cached host to be removed further down.
				if (hosts == null) {
					hosts = new ArrayList<NISCSIHost>();
				}
				log.log(CLASSNAME, methodName, "Queried " + hosts.size() + " NISCSIHosts");
				Set<Integer> existingHostNumbers = new HashSet<Integer>();
				Set<Integer> hostNumbersForRemove = new HashSet<Integer>();
				
				Iterator<NISCSIHost> iter = hosts.iterator();
				while (iter.hasNext()) {
					NISCSIHost niHost = iter.next();
		    	   NISCSIHostID hostID = (NISCSIHostID)niHost.getID();
		     	   // The numbers of the hosts returned are kept so that the removal pass can tell
		     	   // which cached or requested hosts are gone.
		     	   existingHostNumbers.add(Integer.valueOf(hostID.getHostIdentifier()));

		     	  // This is one extra mask query per host. If it fails, its error is added to mce
		     	  // and updateHostSystem receives a null mask, but the host is still updated.
		     	  NIPortMask niPortMask = queryPortMask(niServices,niHost, mce);
					CacheUpdater.updateHostSystem(unitContainer, niHost, niPortMask , queryTimeStamp, initialPopulate, true);
					
				}
				// In all-hosts mode, any cached host missing from the reply is stale. For example,
				// cache {1,2,3} and reply {1,3} remove host 2.
				if (queryAllHosts) {
					for (HostSystem host : unitContainer.getHosts()) {
						if (!existingHostNumbers.contains(Integer.valueOf(host.getHostId()))) {
							hostNumbersForRemove.add(Integer.valueOf(host.getHostId()));
						}
					}
				} else {
					// In selected mode, only the requested numbers are checked. For example, a
					// request for {3,5} answered with host 3 alone removes host 5 and leaves other
					// cached hosts alone.
					Iterator<Integer> iter1 = hostNumbers.iterator();
					while (iter1.hasNext()) {
						Integer hostNumber = iter1.next();
						if (!existingHostNumbers.contains(hostNumber)) {
							hostNumbersForRemove.add(hostNumber);						
						}
					}
				}
				// Removals run after all updates and use the same queryTimeStamp.
				Iterator<Integer> iter1 = hostNumbersForRemove.iterator();
				while (iter1.hasNext()) {
					Integer hostNumber = iter1.next();
					CacheUpdater.removeHostSystem(unitContainer, hostNumber.intValue(), queryTimeStamp, initialPopulate);
				}
			}
		} 
		catch(NIUnsupportedException niue) {
			// An NIUnsupportedException is only logged and is not added to mce, so the caller sees
			// no error for it.
			log.logUnexpectedError(CLASSNAME, methodName, niue);
		}
	   catch(NIServerException exc) {
		   // Any other NIServerException is converted, logged and added to mce. Cache updates
		   // already made before the exception stay in place.
		   InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
		   log.logError(CLASSNAME, methodName, essID.toString(), cex);
		   ESSNIUtils.addException(mce, cex);
		}
		log.logExit(CLASSNAME, methodName, null);
   }
   
   /**
    * Reads every host port of the storage image and hands the list to
    * CacheUpdater.updateHostPorts. When the list is non-null it first queries IO port performance
    * and, under the hardware resource lock, moves ports that are online to no_light_detected or
    * communication_established according to the reported link type. Errors are added to mce,
    * except NIUnsupportedException, which is only logged.
    */
   protected void queryHostPorts(NIESSID essID, StorageImageContainer unitContainer, NIServices niServices, MultipleInternalExceptions mce, boolean initialPopulate) {
	   	String methodName = "queryHostPorts(NIESSID, StorageImageContainer, NIServices)";
	   	log.logEntry(CLASSNAME, methodName);
	   	
	   	try {
			// The host service comes from unitContainer.getNIServices(), not from the niServices
			// parameter.
			NIHostConfigurationService hostService = unitContainer.getNIServices().getHostConfigurationService();
			long queryTimeStamp = System.currentTimeMillis();
			NIConfigQueryResult queryResult = null;
			queryResult = hostService.getHostPorts(essID);
			ESSNIUtils.checkForNull(queryResult);
			log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried Host Ports:", queryResult);
			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, methodName, "Failed to query host ports, return code = " + Integer.toHexString(queryResult.getCode()));
				InternalException cex = ESSNIUtils.createInternalException(queryResult);
				log.logError(CLASSNAME, methodName, essID.toString(), cex);
				ESSNIUtils.addException(mce, cex);
			} else {
				@SuppressWarnings("unchecked")
				List<NISCSIHostPort> niHostPorts = queryResult.getResourceList();
				// With a null list the performance pass is skipped. updateHostPorts is still
				// called with the empty list.
				if (niHostPorts == null) {
					niHostPorts = new ArrayList<NISCSIHostPort>();
				} else {
					NIPortPerformanceResult[] performanceResults = null;
	
					// A single performance query covers every IO port of the image.
					performanceResults = unitContainer.getNIServices().getPerformanceService().queryIOPortPerformance(essID);
					
					if (performanceResults != null) {
						// The lock guards the IOPort states while they are read and changed. The
						// hardware resource manager is fetched inside the lock.
						synchronized(unitContainer.getHardwareResourceLock()) {
							HardwareResourceManager hrm = unitContainer.getHardwareResourceManager();
							for (int i=0 ; i<performanceResults.length; i++) {
								// Unsuccessful per-port results, and ports the resource manager
								// does not know, are skipped without an error.
								if (performanceResults[i].isSuccessful()) {
									NIIOPortID iopID = performanceResults[i].getIOPort();
									IOPort ioPort = hrm.getIOPort(iopID.getInterfaceIdentifier());
									
									if (ioPort != null) {
										IOPortPerformance ioPortPerformance = new IOPortPerformance(iopID.getInterfaceIdentifier(), performanceResults[i]);
										// Only ports in the online state change here. For example,
										// online with link type 0 becomes no_light_detected, and
										// online with any nonzero link type becomes
										// communication_established. Ports already in either of
										// those states are left as they are.
										if (ioPort.getState() == IOPort.IOPortState.online && ioPortPerformance.getLinkType() == 0) {
											ioPort.setState(IOPort.IOPortState.no_light_detected);
											log.logCache(CLASSNAME, methodName, "Severity changed to no_light_detected for Port '" + ioPort.getId() + "." );
										} else if (ioPort.getState() == IOPort.IOPortState.online && ioPortPerformance.getLinkType() != 0) {
											ioPort.setState(IOPort.IOPortState.communication_established);
											log.logCache(CLASSNAME, methodName, "Severity changed to communication_stablished for Port '" + ioPort.getId() + "." );
										}
									}
								}
							}
						}
					}
				}
				log.log(CLASSNAME, methodName, "Queried " + niHostPorts.size() + " NISCSIHostPorts");
				// The ports are written to the cache after the state pass, with the same timestamp
				// as the query.
				CacheUpdater.updateHostPorts(unitContainer, niHostPorts, queryTimeStamp, initialPopulate, true);
			}
		} 
		catch(NIUnsupportedException niue) {
			log.logUnexpectedError(CLASSNAME, methodName, niue);
		}
	   catch(NIServerException exc) {
		   InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
		   log.logError(CLASSNAME, methodName, essID.toString(), cex);
		   ESSNIUtils.addException(mce, cex);
		}
		log.logExit(CLASSNAME, methodName, null);
	}
   
   /**
    * Re-evaluates the state of one IO port from a fresh performance query and returns the cached
    * IOPort. It returns null when the query throws or returns null, when the result is
    * unsuccessful, or when the port is not in the cache. The state rule is the same online-only
    * transition used by queryHostPorts.
    */
   public IOPort refreshIOPortStates(int interfaceID) {
		String methodName="refreshIOPortStates";
	   	log.logEntry(CLASSNAME, methodName);
	   	MultipleInternalExceptions mce = new MultipleInternalExceptions();
	   	IOPort ioPort = null;
	   	
		NIPortPerformanceResult[] performanceResults = null;
	   	
		// The container comes from BaseLogic's current storage image, not from a parameter.
		StorageImageContainer unitContainer = BaseLogic.getCurrentStorageImageContainer();
		NIESSID essID = (NIESSID)unitContainer.getNIResourceID();
		// A one-element ID array asks for performance data on this interface alone.
		NIIOPortID[] iopID = {new NIIOPortID(essID, interfaceID)};
	   	
	   	try {
	   		performanceResults = unitContainer.getNIServices().getPerformanceService().queryIOPortPerformance(iopID);
	   		if (performanceResults != null) {
				synchronized(unitContainer.getHardwareResourceLock()) {
					HardwareResourceManager hrm = unitContainer.getHardwareResourceManager();
					// Only element 0 is read, because exactly one port was requested.
					if (performanceResults[0].isSuccessful()) {
						NIIOPortID ioID = performanceResults[0].getIOPort();
						ioPort = hrm.getIOPort(ioID.getInterfaceIdentifier());
						if (ioPort != null) {
							IOPortPerformance ioPortPerformance = new IOPortPerformance(ioID.getInterfaceIdentifier(), performanceResults[0]);
							if (ioPort.getState() == IOPort.IOPortState.online && ioPortPerformance.getLinkType() == 0) {
								ioPort.setState(IOPort.IOPortState.no_light_detected);
								log.logCache(CLASSNAME, methodName, "Severity changed to no_light_detected for Port '" + ioPort.getId() + "." );
							}
							else if (ioPort.getState() == IOPort.IOPortState.online && ioPortPerformance.getLinkType() != 0) {
								ioPort.setState(IOPort.IOPortState.communication_established);
								log.logCache(CLASSNAME, methodName, "Severity changed to communication_stablished for Port '" + ioPort.getId() + "." );
							}
						}
					}
				}
			}
    	}
		catch(NIUnsupportedException niue) {
	    	log.logUnexpectedError(CLASSNAME, methodName, niue);
	    }
	   	 catch(NIServerException exc) {
	 	   InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
	 	   log.logError(CLASSNAME, methodName, essID.toString(), cex);
	 	   // The error is logged and added to a mce created inside this method. The method then
	 	   // returns whatever ioPort holds, which may be null.
	 	   ESSNIUtils.addException(mce, cex);
	 	}
	   	 
	   	log.logExit(CLASSNAME, methodName);
	   	return ioPort;
   }
   
   /**
    * Synchronizes cached volume groups with the storage. Unlike queryHosts, only a null
    * volumeGroupNumbers selects every group, and in that case the whole list goes to
    * updateVolumeGroups. With a set, each returned group is updated on its own and requested
    * numbers that were not returned are removed. Failures are added to mce.
    */
   public void queryVolumeGroups(NIESSID essID, StorageImageContainer unitContainer, NIServices niServices, Set<Integer> volumeGroupNumbers, MultipleInternalExceptions mce, boolean initialPopulate) {
	   	String methodName = "queryVolumeGroups(NIESSID, StorageImageContainer, NIServices, volumeGroupNumbers, MultipleInternalExceptions)";
	   	log.logEntry(CLASSNAME, methodName);
	   	
	   	try {
			NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();
			long queryTimeStamp = System.currentTimeMillis();
			NIConfigQueryResult queryResult = null;
			// An empty set is not treated as "all" here. It builds a zero-length ID array and
			// queries with it.
			if (volumeGroupNumbers == null) {
				queryResult = logicalService.getVolumeGroups(essID);
			} else {
				NIVolumeGroupID[] volumeGroupIDs = new NIVolumeGroupID[volumeGroupNumbers.size()];
				int idIndex = 0;
				Iterator<Integer> poolIter = volumeGroupNumbers.iterator();
				while (poolIter.hasNext()) {
					Integer volumeGroupNumber = poolIter.next();
					volumeGroupIDs[idIndex] = new NIVolumeGroupID(essID, volumeGroupNumber.intValue());
					idIndex++;
				}
				queryResult = logicalService.getVolumeGroups(volumeGroupIDs);
			}
			ESSNIUtils.checkForNull(queryResult);
			log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried Volume groups:", queryResult);
			// On failure, no cache change is made. The result becomes an InternalException in mce.
			if (!queryResult.isSuccessful()) {
				log.log(CLASSNAME, methodName, "Failed to query volume groups, return code = " + Integer.toHexString(queryResult.getCode()));
				InternalException cex = ESSNIUtils.createInternalException(queryResult);
				log.logError(CLASSNAME, methodName, essID.toString(), cex);
				ESSNIUtils.addException(mce, cex);
			} else {
				@SuppressWarnings("unchecked")
				List<NIVolumeGroup> volumeGroups = queryResult.getResourceList();
				// A null list counts as empty. In all-groups mode it is still passed to
				// updateVolumeGroups.
				if (volumeGroups == null) {
					volumeGroups = new ArrayList<NIVolumeGroup>();
				}
				log.log(CLASSNAME, methodName, "Queried " + volumeGroups.size() + " NIVolumeGroups");
				if (volumeGroupNumbers == null) {
					CacheUpdater.updateVolumeGroups(unitContainer, volumeGroups, queryTimeStamp, initialPopulate);
				} else {
					// For example, a request for {1,2} answered with group 1 alone updates group 1
					// and removes group 2 from the cache.
					Set<Integer> existingVolumeGroupNumbers = new HashSet<Integer>();
					Iterator<NIVolumeGroup> pIter = volumeGroups.iterator();
					while (pIter.hasNext()) {
						NIVolumeGroup niVolumeGroup = pIter.next();
						NIVolumeGroupID poolID = (NIVolumeGroupID)niVolumeGroup.getID();
						// The group number read from each returned ID is what the removal pass
						// compares against the requested numbers.
						existingVolumeGroupNumbers.add(Integer.valueOf(poolID.getVolumeGroupNumber()));
						CacheUpdater.updateVolumeGroup(unitContainer, niVolumeGroup, queryTimeStamp, initialPopulate);
					}
					Iterator<Integer> poolIter = volumeGroupNumbers.iterator();
					while (poolIter.hasNext()) {
						Integer volumeGroupNumber = poolIter.next();
						if (!existingVolumeGroupNumbers.contains(volumeGroupNumber)) {
							CacheUpdater.removeVolumeGroup(unitContainer, volumeGroupNumber.intValue(), queryTimeStamp, initialPopulate);
						}
					}
				}
				NIVolumeGroupID[] volumeGroupIDs = new NIVolumeGroupID[volumeGroups.size()];
				for (int i=0; i<volumeGroupIDs.length; i++) {
					NIVolumeGroup niVolumeGroup = volumeGroups.get(i);
					volumeGroupIDs[i] = (NIVolumeGroupID)niVolumeGroup.getID();
				}
			}
		} 
		catch(NIUnsupportedException niue) {
			// As in queryHosts, an NIUnsupportedException is logged but not added to mce.
			log.logUnexpectedError(CLASSNAME, methodName, niue);
		}
	   catch(NIServerException exc) {
		   InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
		   log.logError(CLASSNAME, methodName, essID.toString(), cex);
		   ESSNIUtils.addException(mce, cex);
		}
		log.logExit(CLASSNAME, methodName, null);
	}

   
   /**
    * Query the unknown WWPNs logged in to the storage image
    */
   public List<Long> queryUnknownWWPNs(StorageImageContainer suc)
   	throws 	NIUnavailableServerException,
   			NIUnsupportedException,
   			NIUnauthorizedServerException,
   			NIServerException
   {
	   // Pages through the unknown WWPN logins 127 at a time and returns each distinct WWPN once.
	   // Server exceptions propagate to the caller, since the method catches nothing.
	   String methodName = "queryUnknownWWPNs(NIESSID, StorageImageContainer, NIServices)";
	   
	   log.logEntry(CLASSNAME, methodName);
	   
	   NIESSID essID = (NIESSID)suc.getNIResourceID();
	   NIServices niServices = suc.getNIServices();
	   final int QUERY_COUNT = 0x007F;
	   
	   // A set is used so that a WWPN reported on several pages, or by several logins, appears
	   // only once. The returned list has no defined order.
	   Set<Long> unHostPorts = new HashSet<Long>();
	   
	   	int startIndex = 0;
		boolean runQuery = true;
		// The loop ends on an unsuccessful result, a null descriptor array, a null entry inside a
		// page, or when the result reports no more entries.
		while (runQuery) {
			
			NIQueryUnknownWWPNResult unknownWWPNResult = niServices.getHostConfigurationService().queryUnknownWWPNs(essID, startIndex, QUERY_COUNT);
			
			if (!unknownWWPNResult.isSuccessful()) {
				runQuery = false;
				// Setting runQuery to false and continuing goes straight back to the loop test,
				// which then exits.
				continue;
			}
			
			NILoginDescriptor[] loginDescriptors = unknownWWPNResult.getLoginDescriptors();
			
			if (loginDescriptors == null) {
				runQuery = false;
				continue;
			}
			log.log(CLASSNAME, methodName, "Found : " + loginDescriptors.length + " UNKNOWN WWPNs (" + startIndex +")");
			for (int i = 0; i < loginDescriptors.length; i++) {
				// A null entry stops collecting the current page. Because runQuery is now false,
				// no further page is fetched even if noMoreEnteries returns false.
				if (loginDescriptors[i] == null) {
					runQuery = false;
					break;
				}
				unHostPorts.add(loginDescriptors[i].getWWPN());
				
			}
			// noMoreEnteries is checked only after the current page has been collected, so the
			// WWPNs on the final page are kept.
			if(unknownWWPNResult.noMoreEnteries()){
				runQuery = false;
				break;
			}
			// Pages start at offsets 0, 127, 254 and so on, each asking for QUERY_COUNT entries.
			startIndex+=QUERY_COUNT;
		}
		
	   log.logExit(CLASSNAME, methodName, null);
	   
	   // The set is copied into a new ArrayList.
	   return new ArrayList<Long>(unHostPorts);
	   
   }
   
   
   
   /**
    * Query the known WWPNs logged in on the given I/O port
    */
   public List<KnownWWPNBean> queryKnownWWPNs(int interfaceID) throws InternalException {
	   // Pages through every known WWPN login of the storage image and builds a bean for each
	   // login on the given IO port. Filtering by port happens in generateWWPNBean, not in the
	   // query. Unlike the unknown-WWPN query, there is no de-duplication.
	   String _METHOD = "queryKnownWWPNs";
	   log.logEntry(CLASSNAME, _METHOD);
	   log.log(CLASSNAME, _METHOD, "IO port interfaceID="+interfaceID);
	   MultipleInternalExceptions mce = new MultipleInternalExceptions();
	   List<KnownWWPNBean>list = new ArrayList<KnownWWPNBean>();
	   // The container is BaseLogic's current storage image. Its services and ID drive every page
	   // request.
	   StorageImageContainer suc=BaseLogic.getCurrentStorageImageContainer();
	   NIServices niServices = suc.getNIServices();
	   NIHostConfigurationService hostService = niServices.getHostConfigurationService();
	   NIESSID essid = (NIESSID)suc.getNIResourceID();
	   int QUERY_COUNT = 0x007F;
	   
	   int startIndex = 0;
	   boolean runQuery=true;
	   while(runQuery) {
		  try {
			  // The query spans the whole image. A page of 127 logins may hold logins from many
			  // ports, and only those on interfaceID produce beans.
			  NIQueryKnownWWPNResult knownWWPNs = hostService.queryKnownWWPNs(essid, startIndex, QUERY_COUNT);
				if(knownWWPNs.isSuccessful()){
					NILoginDescriptor[] loginDes = knownWWPNs.getLoginDescriptors();
					if(loginDes !=null){
						for(int i=0; i<loginDes.length; i++){
							// A null descriptor ends paging. Beans built earlier in the same page
							// are kept.
							if(loginDes[i]==null){
								runQuery = false;
					        	log.log(CLASSNAME, _METHOD, "loginDes["+i+"] == null");
								break;
							}else{
								KnownWWPNBean bean= generateWWPNBean(suc, loginDes[i], interfaceID);
								// A null bean means the login belongs to another port, so it is
								// skipped.
								if(bean!=null)
									list.add(bean);
							}
						}
						// The last page ends the loop through break, and startIndex is not
						// advanced.
						if(knownWWPNs.noMoreEnteries()){
				        	log.log(CLASSNAME, _METHOD, "No more entry, break out while loop");
							break;
						}
						// The next page starts QUERY_COUNT entries further on, for example 0, then
						// 127, then 254.
						startIndex+=QUERY_COUNT; 
					}else{
						runQuery = false;
			        	log.log(CLASSNAME, _METHOD, "loginDes == null");
						break;
					}
				}else{
					runQuery = false;
		        	log.log(CLASSNAME, _METHOD, "hostService.queryKnownWWPNs is failed");
					break;
				}
		   }catch (NIServerException exc) {
			   // The exception is converted, added to the local mce and passed to log.throwError.
			   // The break leaves the loop if control comes back here.
			   InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
			   mce.addException(cex);
			   log.throwError(CLASSNAME, _METHOD, cex);
			   break;
		   }
	   }
	   log.logExit(CLASSNAME, _METHOD);
	   return list; 
   }
   
   /**
    * generate a KnownWWPNBean 
    */
   private KnownWWPNBean generateWWPNBean(StorageImageContainer suc, NILoginDescriptor loginDes, int interfaceID){
      // Builds the bean for a login only when the login's port interface matches interfaceID, and
      // returns null otherwise. WWPN and WWNN are stringified through HostPort.stringifyWWPN, and
      // the host name type comes from the login type and the cached HostPort.
      log.logEntry(CLASSNAME, "generateWWPNBean", Integer.valueOf(loginDes.getPortID().getInterfaceIdentifier()));  
      log.log(CLASSNAME, "generateWWPNBean", "Selected interfaceID="+interfaceID);
      if(loginDes.getPortID().getInterfaceIdentifier() == interfaceID){
         // The cached host port is looked up by the stringified WWPN, the same string form that is
         // stored in the bean.
         HostPort hp = suc.getHostPort(HostPort.stringifyWWPN(loginDes.getWWPN()));

         KnownWWPNBean bean=new KnownWWPNBean();
         bean.setWwpn(HostPort.stringifyWWPN(loginDes.getWWPN()));
         bean.setWwnn(HostPort.stringifyWWPN(loginDes.getWWNN()));
         // Login type 1 is marked ficon_host, and the cached host port is not consulted for such
         // logins.
         if(loginDes.getLoginType()==1){
            log.log(CLASSNAME, "generateWWPNBean", "loginDes type is Ficon");
            bean.setHostNameType(IOPort.HostNameType.ficon_host);
         }else{
            // A WWPN with no cached host port is marked scsi_host. Host name and IO port text stay
            // unset.
            if(hp==null){
               log.log(CLASSNAME, "generateWWPNBean", "No host port found, set to scsi");
               bean.setHostNameType(IOPort.HostNameType.scsi_host);
            }else{
               // Only the unassigned case sets a type here. An assigned host port leaves the
               // bean's host name type unset but still fills in name and ports.
               if(hp.isHostPortUnassigned()){
                  log.log(CLASSNAME, "generateWWPNBean", "No host port assigned");
                  bean.setHostNameType(IOPort.HostNameType.unassigned_host_port);
               }
               bean.setHostName(hp.getHostSystemName());
               // The IO port text is the port count, followed in parentheses by the bundle's
               // global.all_lower_case text when all IO ports are enabled. For example, a count of
               // 4 with all ports enabled gives 4 plus that text, and with some ports disabled
               // gives just 4.
               bean.setIoPorts(hp.getNumberOfIOPorts()+(hp.isAllIOPortsEnabled()?" ("+Bundles.getString(GemBundles.Global, "global.all_lower_case")+")":""));
            }
         }
         return bean;
      }
      log.logExit(CLASSNAME,"generateWWPNBean", "No bean found for loginDes: "+loginDes.getPortID().getInterfaceIdentifier()+"  return null");
      return null;
   }

   /**
    * Refreshes IO port states and stores one performance entry per known port. Transitions run
    * both ways here: communication_established with link type 0 goes to no_light_detected, and
    * no_light_detected with a nonzero link type goes back to communication_established. Each
    * change queues a MODIFIED HardwareStatusEvent. Server errors are converted and thrown as
    * InternalException before any state is touched.
    */
   public void updateIOPortPerformanceEntries(StorageImageContainer storageImageContainer) throws InternalException {
   	log.logPerformance(CLASSNAME, "updateIOPortPerformanceEntries", "for storageImageContainer " + storageImageContainer.getStorageImage().getKey() + " ENTRY");	
		NIESSID essID = (NIESSID)storageImageContainer.getNIResourceID();
		NIPortPerformanceResult[] performanceResults = null;
		try {
			performanceResults = storageImageContainer.getNIServices().getPerformanceService().queryIOPortPerformance(essID);
		}
		catch (NIServerException niException) {
				InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(niException);
				throw cex; 
		}
		// A null result array skips all state changes and entries, and sends no events.
		if (performanceResults != null) {
			List<HardwareStatusEvent> hsEventList = new ArrayList<HardwareStatusEvent>();
			synchronized(storageImageContainer.getHardwareResourceLock()) {
				HardwareResourceManager hrm = storageImageContainer.getHardwareResourceManager();
				for (int i=0 ; i<performanceResults.length; i++) {
					if (performanceResults[i].isSuccessful()) {
						NIIOPortID iopID = performanceResults[i].getIOPort();
						
						IOPort ioPort = hrm.getIOPort(iopID.getInterfaceIdentifier());
					
						if (ioPort != null) {
							IOPortPerformance ioPortPerformance = new IOPortPerformance(iopID.getInterfaceIdentifier(), performanceResults[i]);
							// Unlike queryHostPorts, this rule ignores online ports and only moves
							// ports between the two link states that queryHostPorts produces.
							if (ioPort.getState() == IOPort.IOPortState.communication_established && ioPortPerformance.getLinkType() == 0) {
								ioPort.setState(IOPort.IOPortState.no_light_detected);
								log.logCache(CLASSNAME, "updateIOPortPerformanceEntries", "Severity changed to no_light_detected for Port '" + ioPort.getId() + "." );
								// Each event carries a new IOPortBean built from the port right
								// after its state change, inside the lock.
								hsEventList.add(new HardwareStatusEvent(storageImageContainer.getStorageImage().getStorageImageKey(),
										new IOPortBean(ioPort), HardwareStatusEvent.EventType.MODIFIED));
							} else if (ioPort.getState() == IOPort.IOPortState.no_light_detected && ioPortPerformance.getLinkType() != 0) {
								 ioPort.setState(IOPort.IOPortState.communication_established);
								log.logCache(CLASSNAME, "updateIOPortPerformanceEntries", "Severity changed to online for Port '" + ioPort.getId() + "." );
								hsEventList.add(new HardwareStatusEvent(storageImageContainer.getStorageImage().getStorageImageKey(),
										new IOPortBean(ioPort), HardwareStatusEvent.EventType.MODIFIED));
							}
							// The key is the storage image key joined to the port's interface ID
							// with no separator. For example, key AB and interface 12 give AB12.
							// The entry is recorded for every known port with a successful result,
							// whether or not its state changed.
							String performanceKey = storageImageContainer.getStorageImage().getStorageImageKey() + ioPort.getInterfaceID();
							PerformanceEntries.addIOPerformanceEntry(performanceKey, ioPortPerformance);
						}
					}
				}
			}													
			// Send events outside the lock
			for (HardwareStatusEvent hsEvent: hsEventList) {
				PollingManager.addEvent(hsEvent);
			}
		}
		log.logPerformance(CLASSNAME, "updateIOPortPerformanceEntries", "for storageImageContainer " + storageImageContainer.getStorageImage().getKey() + " EXIT");
	}

    /**
     * Creates a NISCSIHost
     * 
     * @param task
     * @param hostName
     * @param hostType
     * @param suc
     * @throws MultipleInternalExceptions 
     * @throws TaskCancelledException 
     */
	public int createHost(BaseTask task, String hostName, Host.HostType hostType, StorageImageContainer suc)  throws MultipleInternalExceptions, TaskCancelledException  {
		// Creates a SCSI host with the given name and type and returns the new host identifier.
		// hostId stays -4 unless the create succeeds. Failures from the create or from the
		// follow-up cache refresh are gathered in mce and reported through log.throwError.
		String METHOD = "createHost(String, HostType, StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD);
		int hostId = -4; // failure code as default value
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();

		// The cached HostType enum is mapped to the host type name string the NI resource factory
		// expects.
		String niHostType = Host.HostType.getNIHostTypeNameFromEnum(hostType);
    	
    	String[] inserts = new String[1];
    	inserts[0] = hostName;
    	// The host name is the single insert for both the status and the detail messages.
    	task.setLongRunningTaskStatus(GemBundles.Tasks, "create_host_task_status.creating", inserts);

		// The new host object is only local until createHost sends it to the storage.
		NISCSIHost newHost = NIResourceFactory.newSCSIHost(essid, hostName, niHostType);

		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
		try {
			// Configuration goes through the superclass services. The container's niServices is
			// used only for the cache refresh.
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();
			
			NIConfigCreatedResult result = hostService.createHost(newHost);
			
			if (!result.isSuccessful()) {
					
				task.setLongRunningTaskDetail(GemBundles.Tasks, "create_host_task_detail.create_failed", inserts);
				log.log(CLASSNAME, "createHost(String, HostType, StorageImageContainer)", "Failed to create host, return code = " + Integer.toHexString(result.getCode()));
			    handleNIResult(result, mce, "createHost hostName="+hostName+" niHostType=["+niHostType+"]");
			}
			else {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "create_host_task_detail.created", inserts);
				NISCSIHostID newHostID = (NISCSIHostID)result.getResourceID();
				// The new ID is read from the create result, because the local object was built
				// without an ID.
				hostId = newHostID.getHostIdentifier();
				
				if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
					// Only the new host number is refreshed, and initialPopulate is false. Errors
					// from the refresh are added to the same mce and reported below.
					Set<Integer> hostNumbers = new HashSet<Integer>();
					hostNumbers.add(Integer.valueOf(hostId));
					// update cache
					this.queryHosts(essid, suc, niServices, hostNumbers, mce, false);
				}
			}
			
			// This single check covers both a failed create and a failed refresh.
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			// A server exception skips the remaining steps and is reported through the same mce
			// path.
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}  

		log.logExit(CLASSNAME, METHOD, null);
		return hostId;
	}
	
    /**
     * Rename a host
     * 
     * @param task
     * @param hostId
     * @param oldName
     * @param newName
     * @param suc
     * @throws TaskCancelledException 
     * @throws MultipleInternalExceptions 
     */
    public void renameHost(BaseTask task, int hostId, String oldName, String newName, StorageImageContainer suc)  throws TaskCancelledException, MultipleInternalExceptions  {
		// Renames one host by reading it from the storage, changing only its name on the returned
		// object, and sending the whole object back through modifyHost. A missing host is reported
		// as RESOURCE_NOT_FOUND_SERVER_EXCEPTION.
		String METHOD = "renameHost(int, String, String, StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();

		MultipleInternalExceptions mce = new MultipleInternalExceptions();
   	
    	// inserts holds the old and new names, in that order, for every status and detail message.
    	String[] inserts = new String[2];
    	inserts[0] = oldName;
    	inserts[1] = newName;
    	task.setLongRunningTaskStatus(GemBundles.Tasks, "rename_host_task_status.renaming", inserts);

    	try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();
			
	         NIConfigQueryResult queryResult;
			// The host is queried fresh so that modifyHost receives the storage's current values
			// for every field except the name.
			queryResult = hostService.getHosts(new NIHostID[]{new NISCSIHostID(essid, hostId)});
	
			if(!queryResult.isSuccessful()) {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_host_task_detail.rename_failed", inserts);
				log.log(CLASSNAME, METHOD, "Failed to query host, return code = " + Integer.toHexString(queryResult.getCode()));
				
			    handleNIResult(queryResult, mce, "query Host hostId=["+hostId+"]");
			}else if(queryResult.getResourceList() == null || queryResult.getResourceList().size()<1){
				task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_host_task_detail.rename_failed", inserts);
				log.log(CLASSNAME, METHOD, "Failed to query host, there is no such host, hostId=["+hostId+"]");
					
				ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+hostId+"]"));
			}else{
		         // Only the first returned host is used, since exactly one ID was requested.
		         NISCSIHost host = (NISCSIHost)queryResult.getResourceList().get(0);
		         host.setName(newName);
		         
		         NIConfigResult modifyResult = hostService.modifyHost(host);
		         if(!modifyResult.isSuccessful()){
					task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_host_task_detail.rename_failed", inserts);
					log.log(CLASSNAME, METHOD, "Failed to rename host, return code = " + Integer.toHexString(modifyResult.getCode()));
					
				    handleNIResult(modifyResult, mce, "renameHost hostId=["+hostId+"]");
		         }else{
					task.setLongRunningTaskDetail(GemBundles.Tasks, "rename_host_task_detail.renamed", inserts);
					// After a successful rename only this host is refreshed in the cache, and
					// refresh errors join mce.
					if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
						Set<Integer> hostNumbers = new HashSet<Integer>();
						hostNumbers.add(Integer.valueOf(hostId));
						// update cache
						this.queryHosts(essid, suc, niServices, hostNumbers, mce, false);
					}
		         }
			}
			

			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}		

		log.logExit(CLASSNAME, METHOD, null);
    }	
    
    /**
     * Delete selected Hosts
     * 
     * @param task
     * @param hostIds
     * @param suc
     * @throws TaskCancelledException
     * @throws MultipleInternalExceptions
     */
    public void deleteHost(BaseTask task, int[] hostIds, StorageImageContainer suc)  throws TaskCancelledException, MultipleInternalExceptions  {
		// Deletes each listed host in turn. Failures for one host are gathered in mce without
		// stopping the others, and all of them are reported together after the loop. A host the
		// storage no longer has counts as done. Cancellation is checked before each host and again
		// right before its delete.
		String METHOD = "deleteHost(int[], StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();

		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
    	String[] inserts = new String[1];

    	try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();

			// Progress counts every ID, including failed or missing ones. For example, with 3 IDs
			// where the second fails, progress goes 1/3, 2/3, 3/3 and mce holds one error at the
			// end.
			int totalHostCount = hostIds.length;
			int processedHostCount = 0;
			
			for(int hostId:hostIds){
				// A cancellation ends the loop before any later host is touched. Hosts already
				// deleted stay deleted.
				task.checkCancelled();
				
				// The status text uses the cached name when available and falls back to the number
				// as text.
				HostSystem hostSystem = suc.getHost(hostId);
				if (hostSystem != null) {
					inserts[0] = hostSystem.getName();
				} else {
					inserts[0] = "" + hostId;
				}
				
				task.setLongRunningTaskStatus(GemBundles.Tasks, "remove_host_task_status.removing", inserts);
				
				NISCSIHostID niHostID = new NISCSIHostID(essid, hostId); 

				// The host is queried first so that the detail message can show the storage's name
				// and so that an absent host can be told apart.
				NIConfigQueryResult queryResult = hostService.getHosts(new NIHostID[]{niHostID});
		
				if(!queryResult.isSuccessful()) {
					task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_host_task_detail.remove_failed", inserts);
					log.log(CLASSNAME, METHOD, "Failed to query host, return code = " + Integer.toHexString(queryResult.getCode()));
					
				    handleNIResult(queryResult, mce, "query Host hostId=["+hostId+"]");
				} else if (queryResult.getResourceList() == null || queryResult.getResourceList().size()<1){
					//it's okay to remove non-existed host
					log.log(CLASSNAME, METHOD, "Failed to query host, there is no such host, hostId=["+hostId+"]");
				} else {
					// This second check stops the task just before the destructive call, after the
					// query round trip.
					task.checkCancelled();
					
					NISCSIHost host = (NISCSIHost)queryResult.getResourceList().get(0);
					// The shared inserts slot is overwritten with the name the storage reported.
					inserts[0] = host.getName();
			         
			         NIConfigResult deleteResult = hostService.deleteHost(niHostID);
			         if(!deleteResult.isSuccessful()){
						task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_host_task_detail.remove_failed", inserts);
						log.log(CLASSNAME, METHOD, "Failed to delete host, return code = " + Integer.toHexString(deleteResult.getCode()));
						
					    handleNIResult(deleteResult, mce, "deleteHost hostId=["+hostId+"]");
			         }else{
						task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_host_task_detail.removed", inserts);
						
						if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
								Set<Integer> hostNumbers = new HashSet<Integer>();
								// After each successful delete only that host is refreshed.
								// queryHosts then finds it missing and removes it from the cache.
								hostNumbers.add(Integer.valueOf(hostId));
								// update cache
								this.queryHosts(essid, suc, niServices, hostNumbers, mce, false);
						}
			         }

				}
				// Progress advances on every path through the body, including query failures.
				processedHostCount++;
				task.setProgress(processedHostCount , totalHostCount);
			}			
			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}		

		log.logExit(CLASSNAME, METHOD, null);
    }	

    
    /**
     * Map all the volumes in volume group of selected host port to the specified host for SCSI LUN mask and SCSI LUN MAP
     * 
     * @param task
     * @param portId
     * @param hostId
     * @param suc
     * @throws MultipleInternalExceptions 
     * @throws TaskCancelledException 
     */
	public void addUnassignedHostPortToHost(BaseTask task, int portId, int hostId, StorageImageContainer suc) throws MultipleInternalExceptions, TaskCancelledException{
		// Attaches a host port to a host in a fixed order. First it makes sure the port exists and
		// the host has a port group, and copies the port's IO port mask onto the host when the
		// cached masks differ. It then maps the volumes of the port's volume group to the host
		// when the two volume groups differ. Finally it copies the host's type settings onto the
		// port and links the port to the host with modifyHostPort.
		String METHOD = "addUnassignedHostPortToHost(int, int, StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		HostSystem hostSystem = suc.getHost(hostId);
		HostPort port = suc.getHostPort(portId);
		// inserts holds the port's WWPN, or its number as text, and the host's name, or its number
		// as text. Both lookups come from the cache.
		String[] inserts = new String[2];
		if (port != null) {
			inserts[0] = port.getWwpn();
		} else {
			inserts[0] = ""+portId;
		}
		if (hostSystem != null) {
			inserts[1] = hostSystem.getName();
		} else {
			inserts[1] = ""+hostId;
		}
		task.setLongRunningTaskStatus(GemBundles.Tasks, "assign_host_port_status.assigning", inserts);
		
		try{
		    NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();
		    NILogicalConfigurationService logService = this.getServices().getLogicalConfigurationService();
			
			// The port is read from the storage, not the cache, so the later modifyHostPort sends
			// the storage's current values.
			NIConfigQueryResult hostPortQueryResult = hostService.getHostPorts(new NIHostPortID[]{new NISCSIHostPortID(essid, portId)});
			if(!hostPortQueryResult.isSuccessful()) {
				log.log(CLASSNAME, METHOD, "Failed to query host port, return code = " + Integer.toHexString(hostPortQueryResult.getCode()));
				
			    handleNIResult(hostPortQueryResult, mce, "query Host Port hostPortId=["+portId+"]");
			}else if(hostPortQueryResult.getResourceList() == null || hostPortQueryResult.getResourceList().size()<1){
				log.log(CLASSNAME, METHOD, "Failed to query host port, there is no such host port, portId=["+portId+"]");
				
				ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "portId=["+portId+"]"));
			}
    		// A missing or unreadable port stops the task here. No change has yet been sent to the
    		// storage.
    		if(mce.getSize() > 0 ){
    			task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_detail.assign_failed", inserts);
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		
	         
	         
			// Only the first returned port is used, since one ID was requested.
			NISCSIHostPort hostPort = (NISCSIHostPort)hostPortQueryResult.getResourceList().get(0);
	         
			//update host automatically with port group if host's port group is 0
			NISCSIHost host = setHostPortGroup(task, essid, hostId, hostService, mce);

			//set hostport's IOPortMask to host if they are not equal
			HostPort hostPortInCache = suc.getHostPort(portId);
			// The masks are compared through their toString forms. A port or host missing from the
			// cache also forces the modify, so the host always ends up carrying the port's mask in
			// that case.
			HostSystem hostInCache = suc.getHost(hostId);
			if(hostPortInCache == null || hostInCache == null 
					|| !hostPortInCache.getIOPortMask().toString().equals(hostInCache.getIOPortMask().toString())){
				NIHostID niHostID = new NISCSIHostID(essid, hostId);
				NIPortMask hostPortIOPortMask = hostPort.getPortMask();
			    // The direction is port to host: the host's IO port mask is overwritten with the
			    // port's mask.
			    NIConfigResult hostIOPortMaskModifyResult = hostService.modifyIOPortMask(niHostID, hostPortIOPortMask);
				if (!hostIOPortMaskModifyResult.isSuccessful()) {
					task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_io_port_mask_task_detail.modify_failed", new String[]{inserts[1]});
					log.log(CLASSNAME, METHOD, "Failed to modify host IOPortMask to hostPortIOPortMask, return code = " + Integer.toHexString(hostIOPortMaskModifyResult.getCode()));
					handleNIResult(hostIOPortMaskModifyResult, mce, "Failed to modify host IOPortMask, hostId=[" + hostId + "]");	 
					
	        		// A failed mask change stops the task before any volume mapping or port
	        		// change.
	        		log.throwError(CLASSNAME, METHOD,"", mce);
	        	} else {
					task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_io_port_mask_task_detail.modified", new String[]{inserts[1]});
	        	}
			}

	         
			//map volume
			if(hostPort.getPortGroup() == 0 ){
				// A port with group 0 takes the host's port group. setHostPortGroup has already
				// given the host a nonzero group if it had 0.
				hostPort.setPortGroup(host.getPortGroup());
			}

			// The host's volume group and the port's volume group decide whether volumes need
			// mapping.
			NIVolumeGroupID hostVolGrpId = host.getVolGroup();
			NIVolumeGroupID volGrpId = hostPort.getVolumeGroup();	

			// Mapping happens only when both IDs exist and their numbers differ. For example, host
			// group 5 and port group 5 skip this block. Port group 7 copies group 7's volumes onto
			// the host, and a null on either side also skips it.
			if(hostVolGrpId != null && volGrpId != null && hostVolGrpId.getVolumeGroupNumber() != volGrpId.getVolumeGroupNumber()){
				
				NIConfigQueryResult hostPortVolGrpResult = logService.getVolumeGroups(new NIVolumeGroupID[]{volGrpId});
				if(!hostPortVolGrpResult.isSuccessful()) {
					log.log(CLASSNAME, METHOD, "Failed to query host port volume group, return code = " + Integer.toHexString(hostPortVolGrpResult.getCode()));
					
				    handleNIResult(hostPortVolGrpResult, mce, "query Host Port volGrpId=["+volGrpId+"]");
				}else if(hostPortVolGrpResult.getResourceList() == null || hostPortVolGrpResult.getResourceList().size()<1){
					log.log(CLASSNAME, METHOD, "Failed to query host port volume group, there is no such host port volume group, portId=["+portId+"]");
					
					ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "portId=["+portId+"]"));
				}
	    		// A missing or unreadable port volume group stops the task before the host volume
	    		// map is read.
	    		if(mce.getSize() > 0 ){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_status.map_volumes_failed", inserts);
		            log.throwError(CLASSNAME, METHOD,"", mce);
				}		
	    		
	    		
		        // The port's volume group supplies the volumes that the map or mask branches add
		        // to the host.
		        NIVolumeGroup volGrp = (NIVolumeGroup)hostPortVolGrpResult.getResourceList().get(0);

				//query host volume map
				NIConfigQueryResult hostVolMapQueryResult = hostService.queryVolumeMap(new NISCSIHostID(essid, hostId));
				if(!hostVolMapQueryResult.isSuccessful()) {
					log.log(CLASSNAME, METHOD, "Failed to query host volume map, return code = " + Integer.toHexString(hostVolMapQueryResult.getCode()));
					
				    handleNIResult(hostVolMapQueryResult, mce, "query Host volume map hostId=["+hostId+"]");
				}else if(hostVolMapQueryResult.getResourceList() == null || hostVolMapQueryResult.getResourceList().size()<1){
					log.log(CLASSNAME, METHOD, "Failed to query host volume map, there is no such host volume map, hostId=["+hostId+"]");
					
					ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+hostId+"]"));
				}
	    		if(mce.getSize() > 0 ){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_status.map_volumes_failed", inserts);
		            log.throwError(CLASSNAME, METHOD,"", mce);
				}		
	    		
	            
				// Only the first volume map is used. isMask then chooses between LUN map editing
				// and mask assignment.
				NIHostVolumeMap hostVolmap = (NIHostVolumeMap)hostVolMapQueryResult.getResourceList().get(0);

	            
	            //now map the host volume
	            if(!hostVolmap.isMask()){
		            //add volume to host volume map
		              Vector v = ((NIVolumeGroupMap)volGrp.getVolumeGroupList()).getMapContents();
		              // Each volume's LUN is its index in the group's map contents, and null slots
		              // are skipped while keeping the numbering. For example, contents [A, null,
		              // B] place A at LUN 0 and B at LUN 2. A volume already at its index is not
		              // re-added.
		              for(int i=0; i<v.size(); i++){
		            	  if(v.get(i) != null)
			            	  if(hostVolmap.getLun((NIVolumeID)v.get(i)) != i ){
			            	     int addResult = hostVolmap.add((NIVolumeID)v.get(i), i);
	            				 log.log(CLASSNAME, METHOD, "lun:"+i+" volId:"+((NIVolumeID)v.get(i))+" result:"+addResult);
			            	     // An add result other than 1 is treated as failure. The method
			            	     // then records an error in mce and throws it without changing
			            	     // the volume map or the host port.
			            	     if(addResult != 1){
									task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_status.map_volumes_failed", inserts);
				            		log.log(CLASSNAME, METHOD, "Failed to add volume to hostVolMap");
				            		ESSNIUtils.addException(mce, new InternalException("Failed to add volume to hostVolMap"));
				            		log.throwError(CLASSNAME, METHOD,"", mce);
				            		return;
			            	     }
			            	  }
		              }
		              
					  // All adds go to the storage in one modifyVolumeMap call on the host.
					  NIConfigResult modifyVolMapResult = hostService.modifyVolumeMap(new NISCSIHostID(essid, hostId), hostVolmap);
			          if(!modifyVolMapResult.isSuccessful()){
						task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_status.map_volumes_failed", inserts);
						log.log(CLASSNAME, METHOD, "Failed to modify volume map of host, return code = " + Integer.toHexString(modifyVolMapResult.getCode()));
						
					    handleNIResult(modifyVolMapResult, mce, "modify volume map of host, hostId=["+hostId+"]");
			          }else{
						task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_detail.mapped_volumes", inserts);
			          }
	            }else{
		            //add volume to host volume mask
		    		  Vector v = volGrp.getVolumeGroupList().getVolumesInVolumeGroup();
					  // For mask hosts, every volume in the group is assigned in one call, with no
					  // LUN numbers.
					  NIConfigResult assignResult = hostService.assignVolumes(new NISCSIHostID(essid, hostId), (NIVolumeID[])v.toArray(new NIVolumeID[v.size()]));
			          if(!assignResult.isSuccessful()){
						task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_status.map_volumes_failed", inserts);
						log.log(CLASSNAME, METHOD, "Failed to assign volume to host volume mask, return code = " + Integer.toHexString(assignResult.getCode()));
						
					    handleNIResult(assignResult, mce, "assign volume to host volume mask portId=["+portId+"]");
			          }else{
						task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_detail.mapped_volumes", inserts);
			          }
	            }
	      
			}

			// The port takes the host's type, port profile, address discovery and logical block
			// size, and is then linked to the host. All of this is sent in the single
			// modifyHostPort call below.
			hostPort.setHostType(host.getHostType().getHostType());
        	hostPort.setPortProfile(host.getHostType().getPortProfile());
        	hostPort.setAddressDiscovery(host.getHostType().getAddressDiscovery());
        	hostPort.setLogicalBlockSize(host.getHostType().getLogicalSize());
        	hostPort.setHost(new NISCSIHostID(essid, hostId));
			NIConfigResult modifyHostPortResult = hostService.modifyHostPort(hostPort);
			if(!modifyHostPortResult.isSuccessful()){
				task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_detail.assign_failed", inserts);
				log.log(CLASSNAME, METHOD, "Failed to add host port, return code = " + Integer.toHexString(modifyHostPortResult.getCode()));
				
			    handleNIResult(modifyHostPortResult, mce, "add host port portId=["+portId+"]");
			}else{
				task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_host_port_detail.assigned", inserts);
			}

			 
			
			// Failures from volume mapping and from the final port change are reported here
			// together.
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		} 
		
		log.logExit(CLASSNAME, METHOD, null);
	}
	
	
	/**
	 * Set a free port group on the host if it has none and return the host
	 * 
	 * @param task
	 * @param essid
	 * @param hostId
	 * @param hostService
	 * @param mce
	 * @throws MultipleInternalExceptions
	 */
	private NISCSIHost setHostPortGroup(BaseTask task, NIESSID essid, int hostId, NIHostConfigurationService hostService, MultipleInternalExceptions mce) throws MultipleInternalExceptions, TaskCancelledException, NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException{
		// Query and modify failures here are added to mce and thrown. Callers go on to use the
		// returned host.
		String method = "setHostPortGroup";
		
		// The host is read from the storage so that the port group check uses current data rather
		// than the cache.
		NIConfigQueryResult hostQueryResult = hostService.getHosts(new NIHostID[]{new NISCSIHostID(essid, hostId)});
		
		if (!hostQueryResult.isSuccessful()) {
			log.log(CLASSNAME, method, "Failed to query host, return code = " + Integer.toHexString(hostQueryResult.getCode()));
		    handleNIResult(hostQueryResult, mce, "query Host Port hostId=["+hostId+"]");
		} else if (hostQueryResult.getResourceList() == null || hostQueryResult.getResourceList().size() < 1) {
			log.log(CLASSNAME, method, "Failed to query host, there is no such host, hostId=["+hostId+"]");
			ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+hostId+"]"));
		}
		// A query failure or a missing host sets the task detail before mce is reported, and the
		// code after this check reads the first host of the list.
		if (mce.getSize() > 0) {
			task.setLongRunningTaskDetail(GemBundles.Tasks, "update_host_port_group.query_host_failed", new String[]{String.valueOf(hostId)});
            log.throwError(CLASSNAME, method, "", mce);
		}
		NISCSIHost host = (NISCSIHost) hostQueryResult.getResourceList().get(0);

		if (host.getPortGroup() == 0) {
			// findFreePortGroup returns the lowest group from 1 upward that no host or host port
			// uses. For example, used groups {0,1,2,4} give 3.
			int nextPortGroup = this.findFreePortGroup(task, essid);

			// The group is set on the local object before modifyHost. A failed modify is added to
			// mce and thrown.
			host.setPortGroup(nextPortGroup);
			NIConfigResult modifyHostResult = hostService.modifyHost(host);
	        if (!modifyHostResult.isSuccessful()) {
		        log.log(CLASSNAME, method, "Failed to modify host port group, return code = " + Integer.toHexString(modifyHostResult.getCode()));
				task.setLongRunningTaskDetail(GemBundles.Tasks, "update_host_port_group.modify_host_port_group_failed", new String[]{host.getName()});
				handleNIResult(modifyHostResult, mce, "modify host port group hostId=["+hostId+"]");
				log.throwError(CLASSNAME, method, "", mce);
	        } else {
				// On success the detail message carries the host name and the new group number.
				task.setLongRunningTaskDetail(GemBundles.Tasks, "update_host_port_group.modifid_host_port_group", new String[]{host.getName(), String.valueOf(nextPortGroup)});
	        }
		}
		return host;
	}

	/**
	 * Reset the host port group to 0 if the host has no remaining host ports and return the host
	 * 
	 * @param task
	 * @param essid
	 * @param hostId
	 * @param hostService
	 * @param mce
	 */
	private NISCSIHost unsetHostPortGroup(BaseTask task, NIESSID essid, int hostId, NIHostConfigurationService hostService, MultipleInternalExceptions mce) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException{
		// Resets the host's port group to 0 when the storage reports no host ports left on it, and
		// returns the host. Failures are added to mce and logged without being thrown. A failed
		// host query returns null, and a failed port query returns the host without a change.
		String method = "unsetHostPortGroup";

		NISCSIHostID niscsiHostID = new NISCSIHostID(essid, hostId);
		int remainingPorts = 0;
		
		NIConfigQueryResult hostQueryResult = hostService.getHosts(new NIHostID[]{niscsiHostID});
		if (!hostQueryResult.isSuccessful()) {
			log.log(CLASSNAME, method, "Failed to query host, return code = " + Integer.toHexString(hostQueryResult.getCode()));
		    handleNIResult(hostQueryResult, mce, "query Host Port hostId=["+hostId+"]");
		} else if (hostQueryResult.getResourceList() == null || hostQueryResult.getResourceList().size() < 1) {
			log.log(CLASSNAME, method, "Failed to query host, there is no such host, hostId=["+hostId+"]");
			ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+hostId+"]"));
		}
		// Unlike setHostPortGroup, errors here are logged, not thrown. The caller's final mce
		// check reports them.
		if (mce.getSize() > 0) {
			task.setLongRunningTaskDetail(GemBundles.Tasks, "update_host_port_group.query_host_failed", new String[]{String.valueOf(hostId)});
		    log.logUnexpectedError(CLASSNAME, method, mce);
		    return null;
		}
		NISCSIHost host = (NISCSIHost) hostQueryResult.getResourceList().get(0);

		// Ports still linked to the host are listed by host ID. This runs after the caller's
		// delete, so the port just removed is not counted.
		NIConfigQueryResult hostQueryResult1 = hostService.getHostPorts(niscsiHostID);
		if (!hostQueryResult1.isSuccessful()) {
			log.log(CLASSNAME, method, "Failed to query remaining host ports, return code = "+Integer.toHexString(hostQueryResult1.getCode()));
			task.setLongRunningTaskDetail(GemBundles.Tasks, "update_host_port_group.query_host_port_failed", new String[]{String.valueOf(hostId)});
		    handleNIResult(hostQueryResult1, mce, "");
			log.logUnexpectedError(CLASSNAME, method, mce);
			return host;
		}
		// A null list counts as zero remaining ports and leads to the reset.
		if (hostQueryResult1.getResourceList() != null) {
			remainingPorts = hostQueryResult1.getResourceList().size();
		}
		if (remainingPorts == 0) {
			// The group is set to 0 on the queried host object, and the whole object is written
			// back with modifyHost.
			host.setPortGroup(0);
			NIConfigResult modifyHostResult = hostService.modifyHost(host);
			if (!modifyHostResult.isSuccessful()) {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "update_host_port_group.modify_host_port_group_failed", new String[]{host.getName()});
				log.log(CLASSNAME, method, "Failed to modify host port group, return code = " + Integer.toHexString(modifyHostResult.getCode()));
			    handleNIResult(modifyHostResult, mce, "");
				log.logUnexpectedError(CLASSNAME, method, mce);
			} else {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "update_host_port_group.modifid_host_port_group", new String[]{host.getName(), String.valueOf(0)});
			}
		}
		return host;
	}
	
    /**
     * Duplicate LUN mapping settings from selected host to the target host
     * 
     * @param task
     * @param selectedId
     * @param targetId
     * @param suc
     * @throws MultipleInternalExceptions 
     * @throws TaskCancelledException 
     */
    public void duplicateLunMapping(BaseTask task, int selectedId, int targetId, StorageImageContainer suc)  throws MultipleInternalExceptions, TaskCancelledException  {
		// Copies the source host's LUN settings onto the target host. For mask hosts, all target
		// volumes are unassigned and the source volumes are then assigned. For LUN map hosts, the
		// source volume map is written to the target as is. Afterwards the target host is
		// refreshed in the cache.
		String METHOD = "duplicateLunMapping(int, int, StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();

		MultipleInternalExceptions mce = new MultipleInternalExceptions();
   	
		// Both hosts must be in the cache, because their names are read directly for inserts
		// without a null check.
		HostSystem selectedHost = suc.getHost(selectedId);
		HostSystem targetHost = suc.getHost(targetId);
    	String[] inserts = new String[2];
    	inserts[0] = selectedHost.getName();
    	inserts[1] = targetHost.getName();
    	task.setLongRunningTaskStatus(GemBundles.Tasks, "duplicate_volume_mappings_task_status.duplicating", inserts);
    	
    	try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();

 			//query selected host volume map
			NIConfigQueryResult selHostVolMapQueryResult = hostService.queryVolumeMap(new NISCSIHostID(essid, selectedId));
			if(!selHostVolMapQueryResult.isSuccessful()) {
				log.log(CLASSNAME, METHOD, "Failed to query host volume map, return code = " + Integer.toHexString(selHostVolMapQueryResult.getCode()));
				
			    handleNIResult(selHostVolMapQueryResult, mce, "query Host volume map hostId=["+selectedId+"]");
			}else if(selHostVolMapQueryResult.getResourceList() == null || selHostVolMapQueryResult.getResourceList().size()<1){
				log.log(CLASSNAME, METHOD, "Failed to query host volume map, there is no such host volume map, hostId=["+selectedId+"]");
				
				ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+selectedId+"]"));
			}
    		if(mce.getSize() > 0 ){
    			task.setLongRunningTaskDetail(GemBundles.Tasks, "duplicate_volume_mappings_task_detail.duplicate_failed", inserts);
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}
            
            
            //duplicate the lun map
			NIHostVolumeMap selHostVolmap = (NIHostVolumeMap)selHostVolMapQueryResult.getResourceList().get(0);
            // The mask branch also reads the target's map, because the target's current volumes
            // must be unassigned first.
            if(selHostVolmap.isMask()) {
     			//query target host volume map
     			NIConfigQueryResult trgHostVolMapQueryResult = hostService.queryVolumeMap(new NISCSIHostID(essid, targetId));
     			if(!trgHostVolMapQueryResult.isSuccessful()) {
     				log.log(CLASSNAME, METHOD, "Failed to query host volume map, return code = " + Integer.toHexString(trgHostVolMapQueryResult.getCode()));
     				
     			    handleNIResult(trgHostVolMapQueryResult, mce, "query Host volume map hostId=["+targetId+"]");
     			}else if(trgHostVolMapQueryResult.getResourceList() == null || trgHostVolMapQueryResult.getResourceList().size()<1){
     				log.log(CLASSNAME, METHOD, "Failed to query host volume map, there is no such host volume map, hostId=["+targetId+"]");
     				
     				ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+targetId+"]"));
     			}
        		if(mce.getSize() > 0 ){
        			task.setLongRunningTaskDetail(GemBundles.Tasks, "duplicate_volume_mappings_task_detail.duplicate_failed", inserts);
    	            log.throwError(CLASSNAME, METHOD,"", mce);
    			}
            	    
     			NIHostVolumeMap trgHostVolmap = (NIHostVolumeMap)trgHostVolMapQueryResult.getResourceList().get(0);        			
     			//unassign target host volume map volumes
 			   	List trgVolIds = trgHostVolmap.getVolumes();
                // Unassigning comes before assigning so that the target ends with exactly the
                // source's volume set. A failed unassign stops the task before any assign.
                NIConfigResult unassignResult = hostService.unassignVolumes(new NISCSIHostID(essid, targetId),
                	(NIVolumeID[])trgVolIds.toArray(new NIVolumeID[trgVolIds.size()]));
                if(!unassignResult.isSuccessful()) {
    				log.log(CLASSNAME, METHOD, "Failed to unassign volume to host volume mask, return code = " + Integer.toHexString(unassignResult.getCode()));
                    handleNIResult(unassignResult, mce, "unassign volume to host volume mask hostId=["+targetId+"]");
         			task.setLongRunningTaskDetail(GemBundles.Tasks, "duplicate_volume_mappings_task_detail.duplicate_failed", inserts);
     	            log.throwError(CLASSNAME, METHOD,"", mce);
    			}
                
     	        //assign selected host volume map volumes
 			   	List selVolIds = selHostVolmap.getVolumes();
                // The source volumes are assigned to the target host's ID. The source host itself
                // is not changed.
                NIConfigResult assignResult = hostService.assignVolumes(new NISCSIHostID(essid, targetId),
                	(NIVolumeID[])selVolIds.toArray(new NIVolumeID[selVolIds.size()]));
                if(!assignResult.isSuccessful()) {
    				log.log(CLASSNAME, METHOD, "Failed to assign volume to host volume mask, return code = " + Integer.toHexString(assignResult.getCode()));
                    handleNIResult(assignResult, mce, "assign volume to host volume mask hostId=["+targetId+"]");
         			task.setLongRunningTaskDetail(GemBundles.Tasks, "duplicate_volume_mappings_task_detail.duplicate_failed", inserts);
     	            log.throwError(CLASSNAME, METHOD,"", mce);
    			}
                
     			task.setLongRunningTaskDetail(GemBundles.Tasks, "duplicate_volume_mappings_task_detail.duplicated", inserts);
            }else{
    		  // In the LUN map branch the source map object is sent as the target's map, so the
    		  // target gets the source's volume to LUN pairs.
    		  NIConfigResult modifyHostResult = hostService.modifyVolumeMap(new NISCSIHostID(essid, targetId), selHostVolmap);
    			    	        
    	        if(!modifyHostResult.isSuccessful()){
    				log.log(CLASSNAME, METHOD, "Failed to duplicate lun mapping, return code = " + Integer.toHexString(modifyHostResult.getCode()));
    			    handleNIResult(modifyHostResult, mce, "duplicate lun mapping hostId=["+targetId+"]");
         			task.setLongRunningTaskDetail(GemBundles.Tasks, "duplicate_volume_mappings_task_detail.duplicate_failed", inserts);
     	            log.throwError(CLASSNAME, METHOD,"", mce);
    	        }
    			task.setLongRunningTaskDetail(GemBundles.Tasks, "duplicate_volume_mappings_task_detail.duplicated", inserts);
            }

	         
			// Only the target host is refreshed, since the source host does not change.
			if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
				Set<Integer> hostNumbers = new HashSet<Integer>();
				hostNumbers.add(Integer.valueOf(targetId));
				// update cache
				this.queryHosts(essid, suc, niServices, hostNumbers, mce, false);
			}
			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}		

		log.logExit(CLASSNAME, METHOD, null);
    }	
	
    
    /**
     * modify LUN mappings for SCSI LUN mapping host
     * 
     * @param task
     * @param hostId
     * @param hostLUNMappings
     * @param suc
     * @throws MultipleInternalExceptions 
     * @throws TaskCancelledException 
     */
    public void modifyLUNMappings(BaseTask task, int hostId, Map<Integer, Integer> hostLUNMappings, StorageImageContainer suc)  throws MultipleInternalExceptions, TaskCancelledException  {
		// Applies new LUN numbers to volumes in a LUN map host. The keys of hostLUNMappings are
		// volume numbers and the values are LUNs. Mask hosts are skipped with only a log message
		// and no error, so the task still ends without failure.
		String METHOD = "modifyLUNMappings(int, Map<Integer, Integer>, StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD, "Number of LUN mappings: "+hostLUNMappings.size());
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();

		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		// The host must be in the cache, because its name is read without a null check.
		HostSystem host = suc.getHost(hostId);
    	String[] inserts = new String[2];
    	inserts[0] = host.getName();
    	task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_volume_mappings_task_status.modifying", inserts);

    	try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();
  			//query selected host volume map
  			NIConfigQueryResult hostVolMapQueryResult = hostService.queryVolumeMap(new NISCSIHostID(essid, hostId));
  			if(!hostVolMapQueryResult.isSuccessful()) {
  				log.log(CLASSNAME, METHOD, "Failed to query host volume map, return code = " + Integer.toHexString(hostVolMapQueryResult.getCode()));
  				
  			    handleNIResult(hostVolMapQueryResult, mce, "query Host volume map hostId=["+hostId+"]");
  			}else if(hostVolMapQueryResult.getResourceList() == null || hostVolMapQueryResult.getResourceList().size()<1){
  				log.log(CLASSNAME, METHOD, "Failed to query host volume map, there is no such host volume map, hostId=["+hostId+"]");
  				
  				ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+hostId+"]"));
  			}
    		if(mce.getSize() > 0 ){
    			inserts[0] = host.getName();
    			task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_volume_mappings_task_detail.modify_failed", inserts);
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		
            
           	NIHostVolumeMap hostVolMap = (NIHostVolumeMap)hostVolMapQueryResult.getResourceList().get(0);

           	// For a mask host nothing is changed and nothing is added to mce. Only the later cache
           	// refresh and final mce check still run.
           	if (hostVolMap.isMask()) {
           		log.log(CLASSNAME, METHOD, "Failed to modify LUN mappings, this operation is not supported for SCSI MASK");
           	} else {
         	    //remove old volumes
                for (Integer volId : hostLUNMappings.keySet()){
                	// Every listed volume is removed before any is re-added, so that a volume
                	// moving from LUN 3 to LUN 7 leaves no stale entry. Volume IDs are built from
                	// the key through Utils.hexStringFromLong with width 4.
                	NIVolumeID niVolId = new NIVolumeID(essid, Utils.hexStringFromLong(volId.intValue(), 4));
                	
	                hostVolMap.remove(niVolId);
                }

                //now add volumes to hostVolMap
                for (Integer volId : hostLUNMappings.keySet()){
                	// The second pass places each volume at its mapped LUN. A null LUN leaves that
                	// volume removed and only logs an error, without adding it to mce.
                	NIVolumeID niVolId = new NIVolumeID(essid, Utils.hexStringFromLong(volId.intValue(), 4));
                	if(hostLUNMappings.get(volId) != null){
                		hostVolMap.add(niVolId, hostLUNMappings.get(volId).intValue());
                	}else{
                		log.logError(CLASSNAME, "modifyLUNMappings", new InternalException("modifyLUNMappings failed, hostLUNMappings.get(volId) is null"));
                	}
                }
                
      		    // The edited map is sent in one call. Neither edit pass changes the storage until
      		    // this point.
      		    NIConfigResult modifyHostResult = hostService.modifyVolumeMap(new NISCSIHostID(essid, hostId), hostVolMap);
      		    
      	        if(!modifyHostResult.isSuccessful()){
      	        	inserts[0] = host.getName();
      				task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_volume_mappings_task_detail.modify_failed", inserts);
      				log.log(CLASSNAME, METHOD, "Failed to modify LUN mappings, return code = " + Integer.toHexString(modifyHostResult.getCode()));
      			    handleNIResult(modifyHostResult, mce, "modify LUN mappings hostId=["+hostId+"]");
      	        } else{
      	        	// On success, one detail message is written per volume. It shows the cached
      	        	// volume name or the address text, plus the LUN formatted by
      	        	// Utils.intToHexString with width 2.
      	        	for (Integer volId : hostLUNMappings.keySet()){
      	                Volume vol = suc.getVolume(volId.intValue());
      	                if(vol != null){
      	                	inserts[0] = vol.getName();
      	                }else{
      	                	inserts[0] = Volume.getVolumeAddressText(volId.intValue());
      	                }
                	
      	                if(hostLUNMappings.get(volId) == null ){
                			log.logError(CLASSNAME, "modifyLUNMappings", new InternalException("modifyLUNMappings hostLUNMappings.get(volId) == null"));
                		} else {	
	      	            	int lunID = hostLUNMappings.get(volId).intValue();
		     				inserts[1] = Utils.intToHexString(lunID,2);
	      	            }

      	                task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_volume_mappings_task_detail.mapped", inserts);
                    }
      	        	
      	        	
      	    	}
           		
           	}
            
			// The host is refreshed after both the mask and map paths, as long as no exception was
			// thrown earlier.
			if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
				Set<Integer> hostNumbers = new HashSet<Integer>();
				hostNumbers.add(Integer.valueOf(hostId));
				// update cache
				this.queryHosts(essid, suc, niServices, hostNumbers, mce, false);
			}
			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}		

		log.logExit(CLASSNAME, METHOD, null);
    }


    /**
     * Create a host port with an existed host
     * 
     * @param task
     * @param wwpn
     * @param hostId
     * @param suc
     * @throws TaskCancelledException 
     * @throws MultipleInternalExceptions 
     */
    
	public void createHostPortWithHost(BaseTask task, long wwpn, int hostId, StorageImageContainer suc)  throws MultipleInternalExceptions, TaskCancelledException  {
		// Creates a new host port for the given WWPN directly on an existing host. The host's port
		// group is made nonzero first through setHostPortGroup, and the new port takes that group
		// and the host's name.
		String METHOD = "createHostPortWithHost(int wwpn, int hostId, StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();

		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		// The host must be in the cache, because its name is read without a null check. The WWPN
		// is shown as 16-digit hex text.
		HostSystem host = suc.getHost(hostId);
    	String[] inserts = new String[2];
    	inserts[0] = Utils.longToHexString(wwpn, 16);
    	inserts[1] = host.getName();
    	task.setLongRunningTaskStatus(GemBundles.Tasks, "add_host_port_status.adding", inserts);

		try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();

		    // Calling setHostPortGroup first matters: the new port copies the host's port group,
		    // which would otherwise be 0 for a host without ports.
		    NISCSIHost niHost = this.setHostPortGroup(task, essid, hostId, hostService, mce);
			
			NISCSIHostPort hostPort=NIResourceFactory.newSCSIHostPort(new NISCSIHostID(essid, hostId), wwpn);
			hostPort.setPortGroup(niHost.getPortGroup());
			hostPort.setUserHostName(niHost.getName());
			
			
			// No cache refresh follows. Only failures from the port group step or the create reach
			// mce.
			NIConfigResult createResult = hostService.createHostPort(hostPort);
			if(!createResult.isSuccessful()){
				task.setLongRunningTaskDetail(GemBundles.Tasks, "add_host_port_detail.add_failed", inserts);
				log.log(CLASSNAME, METHOD, "Failed to create a host port, return code = " + Integer.toHexString(createResult.getCode()));
				
			    handleNIResult(createResult, mce, "create a host port by wwpn=["+wwpn+"]");
			}else{
				task.setLongRunningTaskDetail(GemBundles.Tasks, "add_host_port_detail.added", inserts);
			}
	         
			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}		

		log.logExit(CLASSNAME, METHOD, null);
		
	}
	
    /**
     * Remove host port
     * 
     * @param task
     * @param portId
     * @param suc
     * @throws TaskCancelledException 
     * @throws MultipleInternalExceptions 
     */
    
	public void removeHostPort(BaseTask task, int portId, StorageImageContainer suc)  throws MultipleInternalExceptions, TaskCancelledException  {
		// Deletes one host port and then lets unsetHostPortGroup reset the owning host's port
		// group when it has no ports left. The port must exist in the storage. Errors from the
		// delete and from the reset are reported together at the end.
		String METHOD = "removeHostPort(int, StorageImageContainer)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();

		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
    	// The insert is the cached WWPN, or the port number as text when the port is not cached.
    	String[] inserts = new String[1];
    	HostPort port = suc.getHostPort(portId);
    	if (port != null) {
    		inserts[0] = port.getWwpn();
    	} else {
    		inserts[0] = ""+portId;
    	}
    	task.setLongRunningTaskStatus(GemBundles.Tasks, "remove_host_port_task_status.removing", inserts);

		try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();
			
			NIConfigQueryResult hostPortQueryResult = hostService.getHostPorts(new NIHostPortID[]{new NISCSIHostPortID(essid, portId)});
			if(!hostPortQueryResult.isSuccessful()) {
				log.log(CLASSNAME, METHOD, "Failed to query host port, return code = " + Integer.toHexString(hostPortQueryResult.getCode()));
				
			    handleNIResult(hostPortQueryResult, mce, "query Host Port hostPortId=["+portId+"]");
			}else if(hostPortQueryResult.getResourceList() == null || hostPortQueryResult.getResourceList().size()<1){
				log.log(CLASSNAME, METHOD, "Failed to query host port, there is no such host port, portId=["+portId+"]");
				
				ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "portId=["+portId+"]"));
			}
	        // A missing or unreadable port stops the task before the delete.
	        if(mce.getSize() > 0 ) {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_host_port_task_detail.remove_failed", inserts);
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}
	        
			NISCSIHostPort hostPort = (NISCSIHostPort)hostPortQueryResult.getResourceList().get(0);
			// The owning host is read before the delete, because it can no longer be read from the
			// port afterwards.
			NIHostID hostId = hostPort.getHost();
         
			NIConfigResult removeResult = hostService.deleteHostPort(new NISCSIHostPortID(essid, portId));
			if(!removeResult.isSuccessful()){
				task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_host_port_task_detail.remove_failed", inserts);
				log.log(CLASSNAME, METHOD, "Failed to remove host port, return code = " + Integer.toHexString(removeResult.getCode()));
				
			    handleNIResult(removeResult, mce, "remove host port portId=["+portId+"]");
			}else{
				task.setLongRunningTaskDetail(GemBundles.Tasks, "remove_host_port_task_detail.removed", inserts);
			}
	         
			// The port group reset runs even if the delete failed. Ports without a host skip it.
			if(hostId != null){
				NIHost host = this.unsetHostPortGroup(task, essid, hostId.getHostIdentifier(), hostService, mce);
			}
			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}		

		log.logExit(CLASSNAME, METHOD, null);
		
	}	
	
    /**
     * Map selected volumes to the specified host
     * 
     * @param task
     * @param selVolIds
     * @param hostId
     * @param suc
     * @throws MultipleInternalExceptions 
     * @throws TaskCancelledException 
     */
	public void mapVolumesToHost(BaseTask task, String[] selVolIds, int hostId, StorageImageContainer suc)  throws MultipleInternalExceptions, TaskCancelledException  {
		// Assigns the given volume IDs to a host in one call and refreshes the host in the cache.
		// Message keys switch between singular and plural on the number of volumes.
		String METHOD = "mapVolumesToHost(BaseTask task, String[] selVolIds, int hostId, StorageImageContainer suc)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();

		HostSystem host = suc.getHost(hostId);
		String[] inserts = new String[2];
		
		if (host != null) {
			inserts[1] = host.getName();
		} else {
			inserts[1] = ""+hostId;
		}

		// With one volume, inserts carry its cached name or raw ID. With several, they carry the
		// count, for example 3 for three volumes.
		if(selVolIds.length == 1){
			Volume vol = suc.getVolume(selVolIds[0]);
			if(vol != null){
				inserts[0] = vol.getName();
			}else{
				inserts[0] = selVolIds[0];
			}
	    	task.setLongRunningTaskStatus(GemBundles.Tasks, "map_volumes_to_host_status.mapping_volume", inserts);
		}else{
			inserts[0] = ""+selVolIds.length;
	    	task.setLongRunningTaskStatus(GemBundles.Tasks, "map_volumes_to_host_status.mapping_volumes", inserts);
		}

		try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();
			
			List<NIVolumeID> niVolIds = new ArrayList<NIVolumeID>();
			for(int i=0; i<selVolIds.length; i++){
				// Each string ID is wrapped in an NIVolumeID for this storage image, keeping the
				// input order.
				niVolIds.add(new NIVolumeID(essid, selVolIds[i]));
			}
			
			NIConfigResult assignResult = hostService.assignVolumes(new NISCSIHostID(essid, hostId),
				niVolIds.toArray(new NIVolumeID[niVolIds.size()]));
	    	
	    	if(!assignResult.isSuccessful()) {
	    		if(selVolIds.length == 1){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_host_detail.map_volume_failed", inserts);
		    	}else{
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_host_detail.map_volumes_failed", inserts);
		    	}
	    		log.log(CLASSNAME, METHOD, "Failed to assign volume to host volume mask, return code = " + Integer.toHexString(assignResult.getCode()));
	    		
	    	    handleNIResult(assignResult, mce, "assign volume to host volume mask hostId=["+hostId+"]");
	    	}else{
	    		if(selVolIds.length == 1){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_host_detail.mapped_volume", inserts);
		    	}else{
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "map_volumes_to_host_detail.mapped_volumes", inserts);
		    	}
	    	}
 
			// The refresh runs even after a failed assign, and its own errors join mce.
			if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
				Set<Integer> hostNumbers = new HashSet<Integer>();
				hostNumbers.add(Integer.valueOf(hostId));
				// update cache
				this.queryHosts(essid, suc, niServices, hostNumbers, mce, false);
			}
			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}  

		log.logExit(CLASSNAME, METHOD, null);

	}
	
	/**
	 * Unmap selected volumes from the specified host port
	 * 
	 * @param task
	 * @param volumeIds
	 * @param hostPortId
	 * @param totalSteps
	 * @param currentStep
	 * @param sic
	 * @throws MultipleInternalExceptions
	 * @throws TaskCancelledException
	 */
  public void unmapVolumesFromHostPort(BaseTask task, String[] volumeIds, int hostPortId, int totalSteps, int currentStep, StorageImageContainer sic)  throws MultipleInternalExceptions, TaskCancelledException  {
	// Unassigns volumes from one host port as one step of a larger task. The caller passes the
	// step counts, and progress is set to currentStep out of totalSteps whether or not the
	// unassign succeeds. When the port is not in the cache, nothing is sent to the storage and
	// only progress moves.
	String METHOD = "unmapVolumesFromHostPort(BaseTask task, String[] volumeIds, int hostPortId, int totalSteps, int currentStep, StorageImageContainer sic)";
	log.logEntry(CLASSNAME, METHOD);
	NIESSID essid = (NIESSID)sic.getNIResourceID();
	MultipleInternalExceptions mce = new MultipleInternalExceptions();
	HostPort hostPort = sic.getHostPort(hostPortId);
	String[] inserts = new String[2];
	if (hostPort != null) {
		inserts[1] = hostPort.getWwpn();
		
		// Singular status names the cached volume or its raw ID. Plural status gives the count.
		if(volumeIds.length == 1){
			Volume vol = sic.getVolume(volumeIds[0]);
			if(vol != null){
				inserts[0] = vol.getName();
			}else{
				inserts[0] = volumeIds[0];
			}
			task.setLongRunningTaskStatus(GemBundles.Tasks, "unmap_volumes_from_hostPort_status.unmapping_volume", inserts);
		}else{
			inserts[0] = ""+volumeIds.length;
			task.setLongRunningTaskStatus(GemBundles.Tasks, "unmap_volumes_from_hostPort_status.unmapping_volumes", inserts);
		}
		
		try {
			List<NIVolumeID> niVolumeIds = new ArrayList<NIVolumeID>();
			for(int i=0; i<volumeIds.length; i++){
				NIVolumeID volId=new NIVolumeID(essid, volumeIds[i]);
				niVolumeIds.add(volId);
			}
			NIHostConfigurationService niHostService = this.getServices().getHostConfigurationService();
			// The unassign targets the host port ID rather than a host, so only this port's access
			// changes.
			NIConfigResult unassignResult = niHostService.unassignVolumes(new NISCSIHostPortID(essid, hostPortId),
					niVolumeIds.toArray(new NIVolumeID[niVolumeIds.size()]));
			
			if(!unassignResult.isSuccessful()) {
	    		if(volumeIds.length == 1){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostPort_detail.unmap_volume_failed", inserts);
		    	}else{
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostPort_detail.unmap_volumes_failed", inserts);
		    	}
				log.log(CLASSNAME, METHOD, "Failed to unassign volumes from host port, return code = " + Integer.toHexString(unassignResult.getCode()));
				
			    handleNIResult(unassignResult, mce, "unassign volumes from host port hostPortId=["+hostPortId+"]");
			}else{
	    		if(volumeIds.length == 1){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostPort_detail.unmapped_volume", inserts);
		    	}else{
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_hostPort_detail.unmapped_volumes", inserts);
		    	}
			}
            
			// Progress is set before errors are reported, so a failing step still advances the
			// bar.
			task.setProgress(currentStep , totalSteps);
			
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, METHOD, "", mce);
			}
		} catch (NIServerException ex) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
		
		log.logExit(CLASSNAME, METHOD, null);
	}else{
		task.setProgress(currentStep , totalSteps);
	}
}

  /**
   * Unmap selected volumes from the specified host
   * 
   * @param task
   * @param volumeIds
   * @param hostId
   * @param totalSteps
   * @param currentStep
   * @param sic
   * @throws MultipleInternalExceptions
   * @throws TaskCancelledException
   */
  public void unmapVolumesFromHost(BaseTask task, String[] volumeIds, int hostId, int totalSteps, int currentStep, StorageImageContainer sic)  throws MultipleInternalExceptions, TaskCancelledException  {
	// Same flow as unmapVolumesFromHostPort, but the volumes are unassigned from the host ID. A
	// host missing from the cache skips the storage call and only sets progress.
	String METHOD = "unmapVolumesFromHost(BaseTask task, String[] volumeIds, int hostId, int totalSteps, int currentStep, StorageImageContainer sic)";
	log.logEntry(CLASSNAME, METHOD);
	NIESSID essid = (NIESSID)sic.getNIResourceID();
	MultipleInternalExceptions mce = new MultipleInternalExceptions();
	HostSystem host = sic.getHost(hostId);
	String[] inserts = new String[2];
	if (host != null) {
		inserts[1] = host.getName();
		
		if(volumeIds.length == 1){
			Volume vol = sic.getVolume(volumeIds[0]);
			if(vol != null){
				inserts[0] = vol.getName();
			}else{
				inserts[0] = volumeIds[0];
			}
			task.setLongRunningTaskStatus(GemBundles.Tasks, "unmap_volumes_from_host_status.unmapping_volume", inserts);
		}else{
			inserts[0] = ""+volumeIds.length;
			task.setLongRunningTaskStatus(GemBundles.Tasks, "unmap_volumes_from_host_status.unmapping_volumes", inserts);
		}
		
		try {
			List<NIVolumeID> niVolumeIds = new ArrayList<NIVolumeID>();
			for(int i=0; i<volumeIds.length; i++){
				NIVolumeID volId=new NIVolumeID(essid, volumeIds[i]);
				niVolumeIds.add(volId);
			}
			NIHostConfigurationService niHostService = this.getServices().getHostConfigurationService();
			// The host-level unassign uses the host's SCSI ID, which covers the host as a whole.
			NIConfigResult unassignResult = niHostService.unassignVolumes(new NISCSIHostID(essid, hostId),
					niVolumeIds.toArray(new NIVolumeID[niVolumeIds.size()]));
			
			if(!unassignResult.isSuccessful()) {
	    		if(volumeIds.length == 1){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_host_detail.unmap_volume_failed", inserts);
		    	}else{
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_host_detail.unmap_volumes_failed", inserts);
		    	}
				log.log(CLASSNAME, METHOD, "Failed to unassign volumes from host, return code = " + Integer.toHexString(unassignResult.getCode()));
				
			    handleNIResult(unassignResult, mce, "unassign volumes from host hostId=["+hostId+"]");
			}else{
	    		if(volumeIds.length == 1){
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_host_detail.unmapped_volume", inserts);
		    	}else{
	    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unmap_volumes_from_host_detail.unmapped_volumes", inserts);
		    	}
			}
            
			// Progress is set before the error check, as in the host port variant.
			task.setProgress(currentStep , totalSteps);
			
			if (mce.getSize() > 0) {
				log.throwError(CLASSNAME, METHOD, "", mce);
			}
		} catch (NIServerException ex) {
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
			log.throwError(CLASSNAME, METHOD, "", mce);
		}
		
		log.logExit(CLASSNAME, METHOD, null);
	}else{
		task.setProgress(currentStep , totalSteps);
	}
  }


    /**
     * Modify selected interface IDs to host
     * 
     * @param task
     * @param hostId
     * @param allowedInterfaceIDs
     * @param disallowedInterfaceIDs
     * @param suc
     * @throws TaskCancelledException 
     * @throws MultipleInternalExceptions 
     */
	public void modifyIOPortMask(BaseTask task, int hostId, int[] allowedInterfaceIDs, int[] disallowedInterfaceIDs, StorageImageContainer suc)  throws MultipleInternalExceptions, TaskCancelledException  {
		// Rewrites a host's IO port mask from lists of allowed and disallowed interface IDs and
		// refreshes the host in the cache. An empty disallowed list enables every port and ignores
		// the allowed list.
		String METHOD = "modifyIOPortMask(int, int[], int[], StorageImageContainer, task)";
		log.logEntry(CLASSNAME, METHOD);
		
		NIESSID essid = (NIESSID)suc.getNIResourceID();
		NIServices niServices = suc.getNIServices();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		HostSystem host = suc.getHost(hostId);
		String[] inserts = new String[2];
		
		// The insert is the cached host name, or the number as text when the host is not cached.
		if (host != null) {
			inserts[0] = host.getName();
		} else {
			inserts[0] = ""+hostId;
		}
    	task.setLongRunningTaskStatus(GemBundles.Tasks, "modify_io_port_mask_task_status.modifying", inserts);

		try {
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();

  			//query host IOPortMask
  			NIConfigQueryResult IOPortMaskQueryResult = hostService.queryIOPortMask(new NISCSIHostID(essid, hostId));
  			if(!IOPortMaskQueryResult.isSuccessful()) {
  				log.log(CLASSNAME, METHOD, "Failed to query host IOPortMask, return code = " + Integer.toHexString(IOPortMaskQueryResult.getCode()));
  				
  			    handleNIResult(IOPortMaskQueryResult, mce, "query host IOPortMask hostId=["+hostId+"]");
  			}else if(IOPortMaskQueryResult.getResourceList() == null || IOPortMaskQueryResult.getResourceList().size()<1){
  				log.log(CLASSNAME, METHOD, "Failed to query host IOPortMask, there is no such host IOPortMask, hostId=["+hostId+"]");
  				
  				ESSNIUtils.addException(mce, new InternalException(GemMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION, "hostId=["+hostId+"]"));
  			}
    		// A failed or empty mask query stops the task before the mask is edited.
    		if(mce.getSize() > 0 ){
    			task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_io_port_mask_task_detail.modify_failed", inserts);
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		
           
           	NIPortMask niPortMask = (NIPortMask)IOPortMaskQueryResult.getResourceList().get(0);
           	
           	// An empty disallowed list means all ports are enabled.
           	if(disallowedInterfaceIDs.length == 0){
           		niPortMask.setAllEnabled(true);
           	}else{
           		// The mask is cleared, disallowed bits are removed and allowed bits are added, in
           		// that order. An interface listed in both arrays ends up enabled because the adds
           		// run last.
           		niPortMask.clear();
           		
           		for(int i=0; i<disallowedInterfaceIDs.length; i++){
           			int interfaceId = disallowedInterfaceIDs[i];
           			// Interface IDs are turned into mask bit positions by
           			// NIPortMaskBitIndexConverter, using a fixed model string.
           			int portMaskBitIndex = NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", interfaceId);
           			niPortMask.remove(portMaskBitIndex);
           		}

           		for(int i=0; i<allowedInterfaceIDs.length; i++){
           			int interfaceId = allowedInterfaceIDs[i];
           			int portMaskBitIndex = NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", interfaceId);
           			niPortMask.add(portMaskBitIndex);
           		}
           	}
           	
			// The edited mask is written back in one call for the host.
			NIConfigResult modifyResult = hostService.modifyIOPortMask(new NISCSIHostID(essid, hostId), niPortMask);			

			if(!modifyResult.isSuccessful()) {
				task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_io_port_mask_task_detail.modify_failed", inserts);
				log.log(CLASSNAME, METHOD, "Failed to modifyIOPortMask, return code = " + Integer.toHexString(modifyResult.getCode()));
				
			    handleNIResult(modifyResult, mce, "modifyIOPortMask hostId=["+hostId+"]");
			}else{
				task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_io_port_mask_task_detail.modified", inserts);
			}

			if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
				Set<Integer> hostNumbers = new HashSet<Integer>();
				hostNumbers.add(Integer.valueOf(hostId));
				// update cache
				this.queryHosts(essid, suc, niServices, hostNumbers, mce, false);
			}
			
			if(mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, METHOD,"", mce);
			}		   
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
			
	        log.throwError(CLASSNAME, METHOD,"", mce);
		} 

		log.logExit(CLASSNAME, METHOD, null);
	}
	
	
    /**
     * Find a unused host port group in current storage image
     * 
     * @param task
     * @param essid
     * @return the lowest port group number not used by any host or host port
     * @throws MultipleInternalExceptions 
     * @throws TaskCancelledException 
     */
	public int findFreePortGroup(BaseTask task, NIESSID essid) throws MultipleInternalExceptions, TaskCancelledException{
		// Returns the lowest port group number, starting from 1, that no SCSI host and no host
		// port uses. Query failures are reported through mce and log.throwError. Group 0 is never
		// returned, because counting starts at 1.
		String METHOD = "findFreePortGroup(BaseTask, NIESSID)";
		
		int freePortGroup = 1;
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		Set<Integer> usedNumber = new HashSet<Integer>();
		
		try{
			NIHostConfigurationService hostService = this.getServices().getHostConfigurationService();
			
			// All hosts of the image are read, but only NISCSIHost instances add their port group.
			NIConfigQueryResult queryResult = hostService.getHosts(essid);
			if(!queryResult.isSuccessful()) {
				log.log(CLASSNAME, METHOD, "Failed to query hosts, return code = " + Integer.toHexString(queryResult.getCode()));
				
			    handleNIResult(queryResult, mce, "");
			}
            // A failed host query sets the task detail with no inserts before the error is
            // reported.
            if(mce.getSize() > 0 ) {
    			task.setLongRunningTaskDetail(GemBundles.Tasks, "find_free_port_group.query_host_failed", null);
                log.throwError(CLASSNAME, METHOD,"", mce);
    		}
          
            List<NIHost> hostList = queryResult.getResourceList();
            for(NIHost host:hostList){
            	if(host instanceof NISCSIHost)
            		usedNumber.add(((NISCSIHost)host).getPortGroup());
            }

			// queryResult is reused for the host port query. Each port's group also counts as
			// used.
			queryResult = hostService.getHostPorts(essid);
			if(!queryResult.isSuccessful()) {
				log.log(CLASSNAME, METHOD, "Failed to query host ports, return code = " + Integer.toHexString(queryResult.getCode()));
				
			    handleNIResult(queryResult, mce, "");
			}
            if(mce.getSize() > 0 ) {
    			task.setLongRunningTaskDetail(GemBundles.Tasks, "find_free_port_group.query_host_port_failed", null);
                log.throwError(CLASSNAME, METHOD,"", mce);
    		}
          
            List<NISCSIHostPort> hostPortList = queryResult.getResourceList();
            for(NISCSIHostPort hostPort:hostPortList){
            	usedNumber.add(hostPort.getPortGroup());
            }

            log.log(CLASSNAME, METHOD, "Used port group numbers: "+usedNumber);
            
            // For example, used {0,1,2,4} stops at 3, and used {0} returns 1.
            while(usedNumber.contains(freePortGroup)){
                freePortGroup++;
            }

			log.logExit(CLASSNAME, METHOD, String.valueOf(freePortGroup));
            return freePortGroup;
		}
		catch (NIServerException ex)
		{
			mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(ex));
	        log.throwError(CLASSNAME, METHOD,"", mce);
		}		
		
        // 1 is the fallback when the catch block returns control.
        return freePortGroup;
	}
	
    /**
     * Assign/unassign hosts with host cluster
     * 
     * @param task
     * @param hostNumbers
     * @param hostClusterId
     * @param isUnassignAction
     * @param totalSteps
     * @param currentStep
     * @param sic
     * @throws TaskCancelledException
     */
    public void assignHostsToHostCluster(BaseTask task, Set<Integer> hostNumbers, String hostClusterId, boolean isUnassignAction, int totalSteps, int currentStep, StorageImageContainer sic) throws TaskCancelledException {
        // Assigns every listed host to the named cluster, or removes each listed host from its
        // current cluster. Each host goes through one modifyHost call, and progress is counted
        // from the caller's currentStep out of totalSteps. Failures are logged and gathered in a
        // local mce. Cancellation checks and task calls can raise TaskCancelledException.
        String methodName =
            "assignHostsToHostCluster(BaseTask task, Set<Integer> hostNumbers, String hostClusterId, boolean isUnassignAction, int totalSteps, int currentStep, StorageImageContainer sic)";
        log.logEntry(CLASSNAME, methodName);

        NIESSID essID = (NIESSID)sic.getNIResourceID();
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        try {
            NIHostConfigurationService niHostService = this.getServices().getHostConfigurationService();

            NIConfigQueryResult queryResult = null;
            // One ID per host number is built in the set's iteration order. All of them are
            // queried together.
            NISCSIHostID[] hostIDs = new NISCSIHostID[hostNumbers.size()];
            int idIndex = 0;
            Iterator<Integer> iter = hostNumbers.iterator();
            while (iter.hasNext()) {
                Integer hostNumber = iter.next();
                hostIDs[idIndex] = new NISCSIHostID(essID, hostNumber.intValue());
                idIndex++;
            }

			task.setLongRunningTaskStatus(GemBundles.Tasks, "assign_hosts_to_hostCluster_status.querying_hosts", null);
			queryResult = niHostService.getHosts(hostIDs);
            
            ESSNIUtils.checkForNull(queryResult);
            log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried Hosts", queryResult);
            // A failed query is logged and added to mce, and no host is modified.
            if (!queryResult.isSuccessful()) {
                log.log(CLASSNAME, methodName,
                    "Failed to query hosts, return code = " + Integer.toHexString(queryResult.getCode()));
                InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, methodName, essID.toString(), cex);
                ESSNIUtils.addException(mce, cex);
            } else {
            	String[] inserts = new String[2];
            	// In assign mode, the second insert stays the target cluster ID for every host.
            	inserts[1] = hostClusterId;
            	
            	@SuppressWarnings("unchecked")
                List<NISCSIHost> hosts = queryResult.getResourceList();
            	
            	if(hosts != null){
	                log.log(CLASSNAME, methodName, "Queried " + hosts.size() + " NISCSIHosts");
	                
	                // Counting continues from the caller's step. For example, currentStep 2 of 10
	                // with three hosts ends at 5/10.
	                int totalHostCount = totalSteps;
	                int processedHostCount = currentStep;
	                int hostId = -1;
	    			Iterator<NISCSIHost> iter1 = hosts.iterator();
	    			while (iter1.hasNext()) {
	    				// A cancellation between hosts leaves the earlier hosts' cluster changes
	    				// in place.
	    				task.checkCancelled();
	    				
	    				NISCSIHost niHost = iter1.next();
	    				hostId = ((NISCSIHostID) (niHost.getID())).getHostIdentifier();
	    		
						inserts[0] = niHost.getName();
	
            			if(isUnassignAction){
		                    NIHostClusterID niHostClusterID = niHost.getCluster();
		                    // In unassign mode, a host with no cluster is skipped. Its progress
		                    // still advances, and modifyHost is not called for it.
		                    if(niHostClusterID == null){
		                    	processedHostCount++;
		            			task.setProgress(processedHostCount , totalHostCount);
		                    	continue;
		                    }else{
		                    	// The old cluster's name replaces the second insert, so the
		                    	// messages name the cluster the host is leaving.
		                    	niHost.setCluster(null);
		                    	inserts[1] = niHostClusterID.getName();
		                    }
            			}else{
    	    				//set new host cluster id to host
    	    				niHost.setCluster(new NISCSIHostClusterID(essID, hostClusterId));	    				
            			}
	    							
	    				if(isUnassignAction){
	    					task.setLongRunningTaskStatus(GemBundles.Tasks, "unassign_hosts_to_hostCluster_status.unassigning_host", inserts);
	    				}else{
	    					task.setLongRunningTaskStatus(GemBundles.Tasks, "assign_hosts_to_hostCluster_status.assigning_host", inserts);
	    				}

						NIConfigResult modifyHostResult = niHostService.modifyHost(niHost);
				        if(!modifyHostResult.isSuccessful()){
				    		if(isUnassignAction){
				    			task.setLongRunningTaskDetail(GemBundles.Tasks, "unassign_hosts_to_hostCluster_detail.unassign_host_failed", inserts);
				    		}else{
				    			task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_hosts_to_hostCluster_detail.assign_host_failed", inserts);
				    		}	
							log.log(CLASSNAME, methodName, "Failed to modify host, return code = " + Integer.toHexString(modifyHostResult.getCode()));
						    handleNIResult(modifyHostResult, mce, "modifyHost hostId=["+hostId+"]");
				        }else if(isUnassignAction){
							task.setLongRunningTaskDetail(GemBundles.Tasks, "unassign_hosts_to_hostCluster_detail.unassigned_host", inserts);
				        }else{
							task.setLongRunningTaskDetail(GemBundles.Tasks, "assign_hosts_to_hostCluster_detail.assigned_host", inserts);
				        }
				        
                        processedHostCount++;
                		task.setProgress(processedHostCount , totalHostCount);
	    			}            		
            	}else{
	    			// With a null host list, progress jumps to 100 rather than following the step
	    			// counts.
	    			task.setProgress(100);
            	}
            }
        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, methodName, essID.toString(), cex);
            ESSNIUtils.addException(mce, cex);
        }
        log.logExit(CLASSNAME, methodName, null);
    }
    
}
