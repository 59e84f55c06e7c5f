/*
 * Fills the cache containers for one storage complex or storage image by running ESSNI queries
 * through a set of sub-adapters, one per resource family, each created on first use and given this
 * adapter as its parent. Each populate method checks the requested resource types in a fixed order
 * and marks the current type on the container. It gathers that type's errors in a
 * MultipleInternalExceptions and records success, failed or not_initialized as the type's populate
 * state. The image populate reads the harvest state from the first cached StorageSystem, skips
 * most queries when that state is no_sfi, and keeps it in a field that the complex populate later
 * checks before querying system events. Flash copy and capacity data are not queried inline;
 * scheduled tasks are started through CacheUpdater instead.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.PerformanceSampleManager;
import com.ibm.gem.cache.ResourceQueryStatus.QueryState;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.CapacityResource;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.ResourceGroup;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.StorageComplex;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.hardware.StorageSystem.HarvestState;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.host.HostsLogic;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.servlets.SoftwarePIDFileUploadHandler;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ESSNIAdapter {
    private static final GemLogger log = GemLogUtilities.getGemLogger();                    /* setup logger */
    /**
     * Source name passed to every log call; Class.toString yields "class " followed by the fully
     * qualified name.
     */
    private static final String CLASSNAME = ESSNIAdapter.class.toString();


    /**
     * Taken from BaseLogic when the adapter is built; in this class it is used only to find the
     * local domain when no domain is given.
     */
    private EssDomainManager domainManager;
    /**
     * Domain this adapter works for, set once in the constructor; getServices draws its NIServices
     * from it.
     */
    private EssDomain domain;

    /**
     * Sub-adapters, one per resource family; each field stays null until its getter first builds
     * it with this adapter as parent, and that instance is reused afterwards.
     */
    private ESSNIAdapter_StorageImage storageImage;
    private ESSNIAdapter_StorageFacility storageFacility;
    private ESSNIAdapter_ExtentPool extentPool;
    private ESSNIAdapter_HostCluster hostCluster;
    private ESSNIAdapter_Host host;
    private ESSNIAdapter_HMC hmc;
    private ESSNIAdapter_LicenseKey licenseKey;
    private ESSNIAdapter_SoftwarePID softwarePID;

    private ESSNIAdapter_LSS lss;
    private ESSNIAdapter_ManagedArray managedArray;
    private ESSNIAdapter_Volume volume;
    private ESSNIAdapter_StorageComplex storageComplex;
    private ESSNIAdapter_SystemEvent systemEvent;
    private ESSNIAdapter_HardwareResource hardwareResource;
    private ESSNIAdapter_Encryption encryption;
    private ESSNIAdapter_AuthenticationPolicy authenticationPolicy;
    private ESSNIAdapter_UserAccounts userAccounts;
    private ESSNIAdapter_ResourceGroup resourceGroup;
    private ESSNIAdapter_Performance performance;
    private ESSNIAdapter_Capacity capacity;
    private ESSNIAdapter_PersistentData persistentData;
    private ESSNIAdapter_SysLogServer sysLogServer;

    private ESSNIAdapter_CopyServices copyServices;
    private ESSNIAdapter_ZHyperLink zHyperLink;

    private ESSNIAdapter_CCL services;
    private ESSNIAdapter_Role role;
    private ESSNIAdapter_ICS ics;
    
    /**
     * Harvest state last read by populate(StorageImageContainer) on this instance, null before
     * that runs. populate(StorageComplexContainer) skips system events only when this holds
     * no_sfi, so a null value still lets system events be queried.
     */
    private HarvestState harvest=null;
    
    // ######################################################################
    //
    // ESSNIAdapter
    //
    // ######################################################################
    /**
     * Default constructor, uses the local domain.
     */
    public ESSNIAdapter() {
        // Passes a null domain so the other constructor substitutes the local domain.
        this((EssDomain) null);
    }

    /**
     * Constructor with given EssDomain
     *
     * @param inDomain - given EssDomain (may be null)
     */
    public ESSNIAdapter(EssDomain inDomain) {
        log.logEntry(CLASSNAME, "ESSNIAdapter(EssDomain)", "inDomain=" + inDomain);

        // Fetched even when a domain is given, though only the null case below needs it.
        this.domainManager = BaseLogic.getDomainManager();

        // if input is NULL, set to local
        if (inDomain == null) {
            this.domain = domainManager.getLocalDomain();
        } else {
            this.domain = inDomain;
        }

        log.logExit(CLASSNAME, "ESSNIAdapter(EssDomain)", null);
    }

    public EssDomain getDomain() {
        return domain;
    }

    /**
     * Comes from this adapter's domain, whereas the populate methods and refreshNIHardwareCache
     * use the NIServices held by the container they work on.
     */
    public NIServices getServices() {
        return domain.getNIServices();
    }

    /**
     * Refreshes the hardware part of the NI cache through the hardware sub-adapter, using the
     * container's NIServices; errors go into a collection created for this call only and are not
     * handed back to the caller.
     */
    public void refreshNIHardwareCache(StorageImageContainer storageImageContainer) {
        String method = "refreshNIHardwareCache";
        log.logEntry(CLASSNAME, method);

        NIServices niServices = storageImageContainer.getNIServices();
        MultipleInternalExceptions mie = new MultipleInternalExceptions();
        this.getHardwareResource().refreshNIHardwareCache(niServices, mie);

        log.logExit(CLASSNAME, method);
    }

    /** Populate a StorageComplexContainer
     *
     * @param scc The Storage Complex Container
     * @param resourceTypes a list of the resource types to be populated
     */
    public void populate(StorageComplexContainer scc, List<Class<?>> resourceTypes) {
        // Each requested type is marked as the container's current populating resource, gets its
        // own exception collection and ends in success or failed; types absent from the list keep
        // whatever state they had. User accounts are handled only inside the authentication policy
        // branch.
        String methodName = "populate(StorageComplexContainer)";
        // The container's core must be a StorageComplex; any other core makes this cast throw
        // ClassCastException before anything is logged.
        String plexName = ((StorageComplex)scc.getCore()).getPlexName();
        log.logEntry(CLASSNAME, methodName);
        log.logCache(CLASSNAME, methodName, "Populating Domain info for complex " + plexName);
        if (resourceTypes.contains(EncryptionKeyManager.class)) {
            log.logCache(CLASSNAME, methodName,"Populating Encryption key managers for Storage Complex: " + plexName);
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            scc.updateCurrentPopulatingResource(EncryptionKeyManager.class);
            // Key managers are queried here with the final flag true; the image populate repeats
            // this query on the same complex container with false while filling encryption groups.
            this.getEncryption().queryEncryptionKeyManagers(scc, null, mie, true);
            if (mie.getSize() > 0) {
                scc.setPopulateState(EncryptionKeyManager.class,QueryState.failed,mie);
            } else {
                log.logCache(CLASSNAME, methodName,"Encryption key managers successfully populated for Storage Complex: " +
                    plexName);
                scc.setPopulateState(EncryptionKeyManager.class,QueryState.success);
            }
        }
        if (resourceTypes.contains(SyslogServer.class)) {
            log.logCache(CLASSNAME, methodName,"Populating Syslog servers for Storage Complex: " + plexName);
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            scc.updateCurrentPopulatingResource(SyslogServer.class);
            // Existing syslog links are cleared before the query runs; the image populate's
            // hardware step queries syslog servers on the same container without clearing them
            // first.
            scc.clearSyslogServerLinks();
            this.getSysLogServer().querySysLogServers(scc, mie, true);
            if (mie.getSize() > 0) {
                scc.setPopulateState(SyslogServer.class,QueryState.failed,mie);
            } else {
                log.logCache(CLASSNAME, methodName,"Syslog servers successfully populated for Storage Complex: " +
                    plexName);
                scc.setPopulateState(SyslogServer.class,QueryState.success);
            }
        }
        if (resourceTypes.contains(AuthenticationPolicy.class)) {
            log.logCache(CLASSNAME, methodName,"Populating Authentication Policy info for Storage Complex: " + plexName);
            MultipleInternalExceptions mieAuthenticationPolicy = new MultipleInternalExceptions();
            scc.updateCurrentPopulatingResource(AuthenticationPolicy.class);
            // Authentication links are cleared before policies are queried, in the same way syslog
            // links are cleared above.
            scc.clearAuthenticationLinks();
            this.getESSNIAuthenticationPolicy().queryAuthenticationPolicies(scc, null, mieAuthenticationPolicy);

            // Because this check sits inside the policy branch, a list with UserAccount but
            // without AuthenticationPolicy leaves user accounts untouched. The current populating
            // marker stays on AuthenticationPolicy while user accounts are filled.
            if (resourceTypes.contains(UserAccount.class)) {
                log.logCache(CLASSNAME, methodName,"Populating User Account info for Storage Complex: " + plexName);
                MultipleInternalExceptions mieUserAccount = new MultipleInternalExceptions();
                this.getESSNIUserAccounts().populateUserAccountConnections(scc, mieUserAccount);
                if (mieUserAccount.getSize() > 0) {
                    scc.setPopulateState(UserAccount.class,QueryState.failed,mieUserAccount);
                } else {
                    log.logCache(CLASSNAME, methodName,"User Account info successfully populated for Storage Complex: " +
                        plexName);
                    scc.setPopulateState(UserAccount.class,QueryState.success);
                }
            }
            // The policy state is recorded after the user account state and depends only on the
            // policy collection, so user account errors never mark policies failed.
            if (mieAuthenticationPolicy.getSize() > 0) {
                scc.setPopulateState(AuthenticationPolicy.class,QueryState.failed,mieAuthenticationPolicy);
            } else {
                log.logCache(CLASSNAME, methodName,"Authentication Policy info successfully populated for Storage Complex: " +
                    plexName);
                scc.setPopulateState(AuthenticationPolicy.class,QueryState.success);
            }
        }
        if (resourceTypes.contains(SystemEvent.class)) {
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            scc.updateCurrentPopulatingResource(SystemEvent.class);
            // When harvest is null or any state other than no_sfi, system events are queried;
            // serviceable events below are queried in every case. Both queries share one
            // collection, so an error in either marks SystemEvent failed.
            if (this.harvest!=HarvestState.no_sfi) {
            	log.logCache(CLASSNAME, methodName,"Populating System Events for Storage Complex: "+ plexName);
                this.getSystemEvent().querySystemEvents(scc, mie);
            }
            log.logCache(CLASSNAME, methodName,"Populating Serviceable Events for Storage Complex: "+ plexName);
            this.getSystemEvent().queryServiceableEvents(scc, mie);
            if (mie.getSize() > 0) {
                scc.setPopulateState(SystemEvent.class,QueryState.failed,mie);
            } else {
                log.logCache(CLASSNAME, methodName,"Events successfully populated for Storage Complex: " + plexName);
                scc.setPopulateState(SystemEvent.class,QueryState.success);
            }
        }
        // Clears the marker once every requested type has been handled.
        scc.updateCurrentPopulatingResource(null);

        log.logExit(CLASSNAME, methodName, null);
    }

    /**
     * Populate this image's connection to its Storage Facility with all
     * resources directly associated with this image.  This is the resources
     * that are part of this Storage Image.
     *
     * @param storageImageContainer the StorageImageContainer to populate
     * @param resourceTypes a list of the resource types to be populated
     */
    public void populate(StorageImageContainer storageImageContainer, List<Class<?>> resourceTypes) {
    	// Hardware is handled first because the harvest state read after it comes from the
    	// hardware cache; most later types are then skipped and marked not_initialized when that
    	// state is no_sfi. Each type has its own exception collection except where a comment below
    	// says otherwise.
    	String methodName = "populate()";
    	log.logEntry(CLASSNAME, methodName);

    	// Unpack the resource ID.
    	NIESSID essID = (NIESSID) storageImageContainer.getNIResourceID();
    	// NIServices is taken from the container, not from this adapter's domain.
    	NIServices niServices = storageImageContainer.getNIServices();

    	log.logCache(CLASSNAME, methodName,"Populating Storage Image Container...  resourceTypes: " + resourceTypes.toString());

        // Hardware resources
        if (resourceTypes.contains(HardwareResource.class)) {
            log.logCache(CLASSNAME, methodName,"Populating HardwareResource...");
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            storageImageContainer.updateCurrentPopulatingResource(HardwareResource.class);
            // cctqhr counts retries already made and is passed on as a 1-based attempt number;
            // mctqhr caps retries. With mctqhr at 3, attempts 1 to 3 each fail and are followed by
            // a 300000 ms sleep; attempt 4 fails with cctqhr at 3 and the loop breaks. That makes
            // at most four calls and fifteen minutes of waiting.
            int cctqhr = 0;
            int mctqhr = 3;
            // Retry the hardware query up to mctqhr more times, waiting five minutes between attempts
            while(!this.getHardwareResource().queryHardwareResources(essID, storageImageContainer, niServices, mie, cctqhr+1, mctqhr)) {
                if (cctqhr>=mctqhr) {
                    break;
                }
                try {
                    // An interrupt is logged, the interrupt status is kept and no further
                    // retries are made.
                    Thread.sleep(300000L);
                } catch (InterruptedException e) {
                    // Log unexpected thread interruption.
                    log.logUnexpectedError(CLASSNAME, methodName, e);
                    Thread.currentThread().interrupt();
                    break;
                }
                cctqhr++;
            }
            // Syslog servers are queried on the parent complex container as part of this step, and
            // their errors join the hardware collection. A syslog failure therefore marks
            // HardwareResource failed even when the hardware query itself succeeded.
            StorageComplexContainer scc = storageImageContainer.getStorageComplexContainer();
            this.getSysLogServer().querySysLogServers(scc, mie, true);
            if (mie.getSize() > 0) {
                storageImageContainer.setPopulateState(HardwareResource.class,QueryState.failed,mie);
            } else {
                log.logCache(CLASSNAME, methodName,"HardwareResource successfully populated.");
                storageImageContainer.setPopulateState(HardwareResource.class,QueryState.success);
            }
        }

        // Read the harvest state while holding the hardware resource lock
        HarvestState harvestState;
        // This block runs even when HardwareResource was not requested, reading whatever the
        // hardware manager already holds.
        synchronized (storageImageContainer.getHardwareResourceLock()) {

            List<StorageSystem> hrs = storageImageContainer.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);

            // Uses the first StorageSystem; the list must hold at least one, or get(0) throws
            // IndexOutOfBoundsException and no later step in this method runs.
            StorageSystem storagesystem = hrs.get(0);
            StorageSystemBean storageSystemBean = storagesystem.getBean();
            harvestState = storageSystemBean.getHarvestState();
            // Kept on the adapter so a later populate(StorageComplexContainer) on this instance
            // can skip system events for no_sfi.
            harvest = harvestState;
            log.logCache(CLASSNAME, methodName, "Harvest state = " + harvestState.toString());
        }
        // Resource Groups
        if (harvestState!=HarvestState.no_sfi)
        	if (resourceTypes.contains(ResourceGroup.class)) {
        		log.logCache(CLASSNAME, methodName,"Populating Resource Groups...");
        		MultipleInternalExceptions mie = new MultipleInternalExceptions();
                storageImageContainer.updateCurrentPopulatingResource(ResourceGroup.class);
        		this.getResourceGroup().queryResourceGroups(essID, storageImageContainer, niServices, mie, true);
        		if (mie.getSize() > 0) {
        			storageImageContainer.setPopulateState(ResourceGroup.class,QueryState.failed,mie);
        		} else {
        			log.logCache(CLASSNAME, methodName,"Resource Groups successfully populated.");
        			storageImageContainer.setPopulateState(ResourceGroup.class,QueryState.success);
        		}
        	}

        // Roles
        if (resourceTypes.contains(RoleResource.class)) {
            log.logCache(CLASSNAME, methodName,"Populating Roles...");
            MultipleInternalExceptions mie = new MultipleInternalExceptions();
            storageImageContainer.updateCurrentPopulatingResource(RoleResource.class);
            this.getRoles().queryRoles(storageImageContainer, mie);
            if (mie.getSize() > 0) {
                storageImageContainer.setPopulateState(RoleResource.class,QueryState.failed,mie);
            } else {
                log.logCache(CLASSNAME, methodName,"Roles successfully populated.");
                storageImageContainer.setPopulateState(RoleResource.class,QueryState.success);
            }
        }

        // Get managed arrays
        if (resourceTypes.contains(ManagedArray.class)) {
        	if (harvestState!=HarvestState.no_sfi) {
        		log.logCache(CLASSNAME, methodName,"Populating Managed arrays...");
        		MultipleInternalExceptions mie = new MultipleInternalExceptions();
                storageImageContainer.updateCurrentPopulatingResource(ManagedArray.class);
        		this.getESSNIManagedArray().queryManagedArrays(essID, storageImageContainer, niServices, null, mie, true);
        		if (mie.getSize() > 0) {
        			storageImageContainer.setPopulateState(ManagedArray.class,QueryState.failed,mie);
        		} else {
        			log.logCache(CLASSNAME, methodName,"Managed arrays successfully populated.");
        			storageImageContainer.setPopulateState(ManagedArray.class,QueryState.success);
        		} 
        	} else {
                storageImageContainer.setPopulateState(ManagedArray.class,QueryState.not_initialized);
        	}
        }

        // Get Extent pools
        if (resourceTypes.contains(ExtentPool.class)) {
        	if (harvestState!=HarvestState.no_sfi) {
        		log.logCache(CLASSNAME, methodName,"Populating Extent pools...");
        		MultipleInternalExceptions mie = new MultipleInternalExceptions();
                storageImageContainer.updateCurrentPopulatingResource(ExtentPool.class);
        		this.getESSNIExtentPool().queryExtentPools(essID, storageImageContainer, niServices, null, mie, true);
        		if (mie.getSize() > 0) {
        			storageImageContainer.setPopulateState(ExtentPool.class,QueryState.failed,mie);
        		} else {
        			log.logCache(CLASSNAME, methodName,"Extent pools successfully populated.");
        			storageImageContainer.setPopulateState(ExtentPool.class,QueryState.success);
        		}
        	} else {
                storageImageContainer.setPopulateState(ExtentPool.class,QueryState.not_initialized);
        	}
        }

        // Get LSSs
        if ((resourceTypes.contains(LSS.class)) &&
            (!resourceTypes.contains(Volume.class))) {
        	if (harvestState!=HarvestState.no_sfi) {
        		log.logCache(CLASSNAME, methodName,"Populating LSSs...");
        		MultipleInternalExceptions mie = new MultipleInternalExceptions();
                storageImageContainer.updateCurrentPopulatingResource(LSS.class);
        		this.getESSNILss().queryLSSs(essID, storageImageContainer, niServices, mie);
        		if (mie.getSize() > 0) {
        			storageImageContainer.setPopulateState(LSS.class,QueryState.failed,mie);
        		} else {
        			log.logCache(CLASSNAME, methodName,"LSSs successfully populated.");
        			storageImageContainer.setPopulateState(LSS.class,QueryState.success);
        		}
        	} else {
                storageImageContainer.setPopulateState(LSS.class,QueryState.not_initialized);
        	}
        }

        // Get Host Systems & Ports
        if ((harvestState!=HarvestState.no_sfi) && ((resourceTypes.contains(HostPort.class) || (resourceTypes.contains(HostSystem.class))))) {
        	log.logCache(CLASSNAME, methodName,"Populating Host Systems...");
        	MultipleInternalExceptions mie = new MultipleInternalExceptions();
            // The marker is set to HostSystem for the host query and switched to HostPort before
            // the port query below.
            storageImageContainer.updateCurrentPopulatingResource(HostSystem.class);
        	this.getESSNIHost().queryHosts(essID, storageImageContainer, niServices, null, mie, true);
        	if (mie.getSize() > 0) {
        		storageImageContainer.setPopulateState(HostSystem.class,QueryState.failed,mie);
        	} else {
        		log.logCache(CLASSNAME, methodName,"Host Systems successfully populated.");
        		storageImageContainer.setPopulateState(HostSystem.class,QueryState.success);
                // Simplified host types in the cache are updated only after a host query that
                // collected no errors.
                HostsLogic.updateSimplifiedHostTypesInCache(storageImageContainer);
        	}
        	log.logCache(CLASSNAME, methodName,"Populating Host Ports...");
        	// Ports get a separate collection and are queried even after a host system failure, so
        	// that failure does not mark HostPort failed.
        	MultipleInternalExceptions mie1 = new MultipleInternalExceptions();
            storageImageContainer.updateCurrentPopulatingResource(HostPort.class);
        	this.getESSNIHost().queryHostPorts(essID, storageImageContainer, niServices, mie1, true);
        	if (mie1.getSize() > 0) {
        		storageImageContainer.setPopulateState(HostPort.class,QueryState.failed,mie1);
        	} else {
        		log.logCache(CLASSNAME, methodName,"Host Ports successfully populated.");
        		storageImageContainer.setPopulateState(HostPort.class,QueryState.success);
        	}
        } else if ((harvestState==HarvestState.no_sfi) && ((resourceTypes.contains(HostPort.class) || (resourceTypes.contains(HostSystem.class))))) {
            storageImageContainer.setPopulateState(HostSystem.class,QueryState.not_initialized);
            storageImageContainer.setPopulateState(HostPort.class,QueryState.not_initialized);
        }
        
        // Get Volume Groups
        if (resourceTypes.contains(VolumeGroup.class)) {
        	if (harvestState!=HarvestState.no_sfi) {
        		log.logCache(CLASSNAME, methodName,"Populating Volume Groups...");
        		MultipleInternalExceptions mie = new MultipleInternalExceptions();
                storageImageContainer.updateCurrentPopulatingResource(VolumeGroup.class);
        		this.getESSNIHost().queryVolumeGroups(essID, storageImageContainer, niServices, null, mie, true);
        		if (mie.getSize() > 0) {
        			storageImageContainer.setPopulateState(VolumeGroup.class,QueryState.failed,mie);
        		} else {
        			log.logCache(CLASSNAME, methodName,"Volume Groups successfully populated.");
        			storageImageContainer.setPopulateState(VolumeGroup.class,QueryState.success);
        		}
        	} else {
                storageImageContainer.setPopulateState(VolumeGroup.class,QueryState.not_initialized);
        	}
        }

        // Get Volumes
        if (resourceTypes.contains(Volume.class)) {
        	if (harvestState!=HarvestState.no_sfi) {
        		log.logCache(CLASSNAME, methodName,"Populating Volumes...");
        		MultipleInternalExceptions mie = new MultipleInternalExceptions();
                storageImageContainer.updateCurrentPopulatingResource(Volume.class);
        		this.getESSNIVolume().queryVolumesUsingThreads(essID, storageImageContainer, niServices, mie, true);
        		if (mie.getSize() > 0) {
        			storageImageContainer.setPopulateState(Volume.class,QueryState.failed,mie);
        		} else {
        			log.logCache(CLASSNAME, methodName,"Volumes successfully populated.");
        			// LSS is set to success here because the LSS step above is skipped whenever
        			// Volume is requested. On failure only Volume is marked failed, and LSS keeps
        			// its prior state.
        			storageImageContainer.setPopulateState(LSS.class,QueryState.success);
        			storageImageContainer.setPopulateState(Volume.class,QueryState.success);
        		}
        	} else {
                storageImageContainer.setPopulateState(LSS.class,QueryState.not_initialized);
                storageImageContainer.setPopulateState(Volume.class,QueryState.not_initialized);
        	}
        }

        // Get Host Clusters.
        if (resourceTypes.contains(HostCluster.class)) {
        	if (harvestState!=HarvestState.no_sfi) {
        		log.logCache(CLASSNAME, methodName,"Populating Host Clusters...");
                storageImageContainer.updateCurrentPopulatingResource(HostCluster.class);
        		MultipleInternalExceptions mie = new MultipleInternalExceptions();
        		this.getESSNIHostCluster().queryHostClusters(essID, storageImageContainer, niServices, mie, true);
        		if (mie.getSize() > 0) {
        			storageImageContainer.setPopulateState(HostCluster.class,QueryState.failed,mie);
        		} else {
        			log.logCache(CLASSNAME, methodName,"Host Clusters successfully populated.");
        			// The host-to-volume address map is initialized only when host systems were
        			// also requested and the cluster query collected no errors; the host query ran
        			// earlier in this method.
        			if (resourceTypes.contains(HostSystem.class)) {
        				storageImageContainer.initHostId2VolumeAddressSetMap();
        			}
        			storageImageContainer.setPopulateState(HostCluster.class,QueryState.success);
        		}
        	} else {
                storageImageContainer.setPopulateState(HostCluster.class,QueryState.not_initialized);
        	}
        }

        // Encryption Groups
        if (resourceTypes.contains(EncryptionGroup.class)) {
            if (harvestState!=HarvestState.no_sfi) {
            	log.logCache(CLASSNAME, methodName,"Populating Encryption Groups...");
            	MultipleInternalExceptions mie = new MultipleInternalExceptions();
                storageImageContainer.updateCurrentPopulatingResource(EncryptionGroup.class);
            	this.getEncryption().queryEncryptionGroups(essID, storageImageContainer, niServices, mie);
            	// Key managers are queried again on the complex container with the flag false, and
            	// their errors share the encryption group collection, so a failure in either query
            	// marks EncryptionGroup failed.
            	StorageComplexContainer scc = storageImageContainer.getStorageComplexContainer();
            	this.getEncryption().queryEncryptionKeyManagers(scc, null, mie, false);
            	if (mie.getSize() > 0) {
            		storageImageContainer.setPopulateState(EncryptionGroup.class,QueryState.failed,mie);
            	} else {
            		log.logCache(CLASSNAME, methodName,"Encryption Groups successfully populated.");
            		storageImageContainer.setPopulateState(EncryptionGroup.class,QueryState.success);
            	}
            } else {
                storageImageContainer.setPopulateState(EncryptionGroup.class,QueryState.not_initialized);
            }
        }

        if (resourceTypes.contains(LicenseKey.class)) {
            if (harvestState!=HarvestState.no_sfi) {
            	log.logCache(CLASSNAME, methodName,"Populating License Keys...");
                storageImageContainer.updateCurrentPopulatingResource(LicenseKey.class);
            	boolean isPIDRequired = storageImageContainer.getStorageFacility().isPIDRequired();
            	// When the facility requires a PID, the upload handler is reset to not uploading
            	// with an empty task id before software PIDs are queried. That query has its own
            	// collection, so only the license key query below decides the LicenseKey state.
            	if (isPIDRequired) {
            		SoftwarePIDFileUploadHandler.setUploading(false);
            		SoftwarePIDFileUploadHandler.setTaskId("");
            		MultipleInternalExceptions mie = new MultipleInternalExceptions();
            		this.getSoftwarePID().querySoftwarePIDs(storageImageContainer, mie, true);
            		if (mie.getSize() > 0) {
            		}
            	}
            	MultipleInternalExceptions mie = new MultipleInternalExceptions();
            	this.getESSNILicenseKey().queryLicenseKeys(essID, storageImageContainer, niServices, mie, true);
            	if (mie.getSize() > 0) {
            		storageImageContainer.setPopulateState(LicenseKey.class,QueryState.failed,mie);
            	} else {
            		log.logCache(CLASSNAME, methodName,"License Keys successfully populated.");
            		storageImageContainer.setPopulateState(LicenseKey.class,QueryState.success);
            	}
            } else {
                storageImageContainer.setPopulateState(LicenseKey.class,QueryState.not_initialized);
            }
        }

        // Flash Copy Relationships
        if (resourceTypes.contains(FlashCopyRelationship.class)) {
        	if (harvestState!=HarvestState.no_sfi) {
        		log.logCache(CLASSNAME, methodName,"Populating Flash Copy Relationships...");
                storageImageContainer.updateCurrentPopulatingResource(FlashCopyRelationship.class);
        		// A scheduled task is started instead of an inline query, and the type is marked
        		// success as soon as that call returns.
        		CacheUpdater.startCopyServicesScheduledFuture(storageImageContainer);
        		log.logCache(CLASSNAME, methodName,"Flash Copy Relationships schedule for the future successfully completed.");
        		storageImageContainer.setPopulateState(FlashCopyRelationship.class,QueryState.success);
        	} else {
                storageImageContainer.setPopulateState(FlashCopyRelationship.class,QueryState.not_initialized);
        	}
        }

        // Performance Samples
        if (resourceTypes.contains(Sample.class)) {
        	// Samples require hardware, managed arrays and extent pools to be populated already;
        	// if any of them is not, nothing is queried and no Sample state is set. All the sample
        	// queries below add to one shared collection, so any single error marks the whole
        	// Sample type failed.
        	if (storageImageContainer.isPopulated(HardwareResource.class) && 
        			storageImageContainer.isPopulated(ManagedArray.class) &&
        			storageImageContainer.isPopulated(ExtentPool.class)) {
        		if (harvestState!=HarvestState.no_sfi) {
        			log.logCache(CLASSNAME, methodName,"Populating Performance Samples by week...");
        			MultipleInternalExceptions mie = new MultipleInternalExceptions();
                    storageImageContainer.updateCurrentPopulatingResource(Sample.class);

        			// Get system
        			log.logCache(CLASSNAME, methodName,"Populating Performance System Samples by week...");
        			this.getPerformance().querySystemSamples(essID, storageImageContainer, null, null, niServices, mie, true);

        			// Get port	
        			log.logCache(CLASSNAME, methodName,"Populating Performance Port Samples by week...");

        			// Get the cutoff time
        			long oldestAllowedPortSampleTime = PerformanceSampleManager.getOldestAllowedPortSampleTime();
        			// Port queries start at this cutoff time, and null is passed as their end
        			// time.
        			Calendar portFrom = Calendar.getInstance();
        			portFrom.setTimeInMillis(oldestAllowedPortSampleTime);

        			// Gather samples for each port
        			List<IOPortBean> ioPorts = SystemHealthRPC.getIOPorts();
        			// This one-element array is reused: each pass overwrites slot 0, so each call
        			// asks for one port, identified by the image's ESS id and the port's interface
        			// id.
        			NIIOPortID[] portID = new NIIOPortID[1];
        			for (IOPortBean ioPort : ioPorts) {
        				log.logCache(CLASSNAME, methodName, "Populating Performance Port Samples on port '" + ioPort.getInterfaceID() + "'.");
        				portID[0] = new NIIOPortID(essID, ioPort.getInterfaceID());
        				this.getPerformance().queryPortSamples(portID, storageImageContainer, portFrom, null, niServices, mie);
        			}


        			// Get rank
        			log.logCache(CLASSNAME, methodName,"Populating Performance MArray Samples by week...");

        			// Get the cutoff time
        			long oldestAllowedRankSampleTime = PerformanceSampleManager.getOldestAllowedRankSampleTime();
        			Calendar rankFrom = Calendar.getInstance();
        			rankFrom.setTimeInMillis(oldestAllowedRankSampleTime);
        			// Assigned managed arrays are copied into a new list before the loop; each
        			// rank query refills a one-element id array from the array's rank number.
        			List<ManagedArray> mArrays = new ArrayList<ManagedArray>(storageImageContainer.getAssignedManagedArrays());
        			NIRankID[] niRankIds = new NIRankID[1];

        			// Gather samples for each rank
        			for (ManagedArray mArray : mArrays) {
        				log.logCache(CLASSNAME, methodName, "Populating Performance MAarray Samples on port '" + mArray.getRankNumber() + "'.");
        				niRankIds[0] = new NIRankID(essID, mArray.getRankNumber());
        				this.getPerformance().queryRankSamples(niRankIds, storageImageContainer, rankFrom, null, niServices, mie);
        			}

        			// Get extent pool
        			long oldestAllowedPoolSampleTime = PerformanceSampleManager.getOldestAllowedPoolSampleTime();
        			Calendar poolFrom = Calendar.getInstance();
        			poolFrom.setTimeInMillis(oldestAllowedPoolSampleTime);
        			// Part 1 - Get samples
        			List<ExtentPool> pools = new ArrayList<ExtentPool>(storageImageContainer.getExtentPools());
        			NIExtentPoolID[] poolID = new NIExtentPoolID[1];
        			for (ExtentPool pool : pools) {
        				poolID[0] = pool.getExtentPoolID();
        				this.getPerformance().queryPoolSamples(poolID, storageImageContainer, poolFrom, null, niServices, mie, true);
        				// Hourly pool samples are requested with null start and end times, unlike
        				// the cutoff-bounded call just before.
        				this.getPerformance().queryPoolSamplesByHour(poolID, storageImageContainer, null, null, niServices, mie, true);
        			}


        			// Pool migration samples
        			long oldestAllowedPoolMigrationSampleTime = PerformanceSampleManager.getOldestAllowedPoolMigrationSampleTime();
        			Calendar poolMigrationFrom = Calendar.getInstance();
        			poolMigrationFrom.setTimeInMillis(oldestAllowedPoolMigrationSampleTime);
        			for (ExtentPool pool : pools) {
        				NIExtentPoolID niExtentPoolID = pool.getExtentPoolID();
        				// Migration samples start at their own cutoff; the migration times query
        				// that follows takes no time range.
        				this.getPerformance().queryPoolMigrationSamples(niExtentPoolID, storageImageContainer, poolMigrationFrom, null, niServices, mie);
        				// Part 2 - Get migration times
        				this.getPerformance().queryPoolMigrationTimes(niExtentPoolID, storageImageContainer, niServices, mie);
        			}



        			// Get hourly system samples
        			log.logCache(CLASSNAME, methodName,"Populating Performance System Samples by year in 1 hour intervals...");
        			// Hourly system samples are requested with null start and end times, like the
        			// hourly pool samples.
        			this.getPerformance().querySystemSamplesByHour(essID, storageImageContainer, null, null, niServices, mie, true);

        			// Log a success message if there were no exceptions
        			if (mie.getSize() > 0) {
        				storageImageContainer.setPopulateState(Sample.class,QueryState.failed,mie);
        			} else {
        				log.logCache(CLASSNAME, methodName,"Performance Samples successfully populated.");
        				storageImageContainer.setPopulateState(Sample.class,QueryState.success);
        			}
        		} else {
        			storageImageContainer.setPopulateState(Sample.class,QueryState.not_initialized);
        		}
        	}
        }

        // Capacity Resources
        if (resourceTypes.contains(CapacityResource.class)) {
            if (harvestState!=HarvestState.no_sfi) {
                log.logCache(CLASSNAME, methodName,"Populating System Capacity Resources...");
                storageImageContainer.updateCurrentPopulatingResource(CapacityResource.class);
                // Handled like flash copy: a scheduled task is started and success is recorded
                // once the call returns.
                CacheUpdater.startSystemCapacitiesScheduledFuture(storageImageContainer);
                storageImageContainer.setPopulateState(CapacityResource.class,QueryState.success);
                log.logCache(CLASSNAME, methodName,"System Capacity Resources scheduler for the future successfully " +
                    "completed.");
            } else {
                storageImageContainer.setPopulateState(CapacityResource.class,QueryState.not_initialized);
            }
        }

        // Clears the populating marker left by whichever step ran last.
        storageImageContainer.updateCurrentPopulatingResource(null);

        log.logExit(CLASSNAME, methodName, null);
    }

    /**
     * Adapter method for NI exceptions.
     *
     * @param ex - NIException to adapt
     * @param mInternalException - collection to which to add the adapted InternalException
     */
    protected void handleNIException(NIServerException ex,MultipleInternalExceptions mInternalException) {
        // Converts the exception through ESSNIUtils, logs the result as an error, then appends it
        // to the caller's collection. Each NI failure is therefore both logged and counted, and a
        // non-empty collection is what the populate methods treat as failure.
        String methodName = "handleNIException(NIServerException, MultipleInternalExceptions)";
        log.logEntry(CLASSNAME, methodName);

        InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(ex);
        log.logError(CLASSNAME, methodName, cex);
        ESSNIUtils.addException(mInternalException,cex);

        log.logExit(CLASSNAME, methodName, null);
    }

    private void setStorageFacility(ESSNIAdapter_StorageFacility facility) {
        this.storageFacility = facility;
    }

    /**
     * Built on the first call with this adapter as parent and reused afterwards; every lazy getter
     * below follows the same pattern.
     */
    public ESSNIAdapter_StorageFacility getStorageFacility() {
        if (null == this.storageFacility) {
            this.setStorageFacility(new ESSNIAdapter_StorageFacility(this));
        }
        return this.storageFacility;
    }

    /**
     * Basically do what getStorageFacility does
     */
    protected ESSNIAdapter_StorageFacility getESSNIStorageFacility() {
        return this.getStorageFacility();
    }

    private void setStorageImage(ESSNIAdapter_StorageImage unit) {
        this.storageImage = unit;
    }

    public ESSNIAdapter_StorageImage getStorageImage() {
        if (null == this.storageImage) {
            this.setStorageImage(new ESSNIAdapter_StorageImage(this));
        }
        return this.storageImage;
    }

    /**
     * Basically do what getStorageImage does
     */
    protected ESSNIAdapter_StorageImage getESSNIStorageImage() {
        return this.getStorageImage();
    }

    private void setStorageComplex(ESSNIAdapter_StorageComplex complex) {
        this.storageComplex = complex;
    }

    public ESSNIAdapter_StorageComplex getStorageComplex() {
        if (null == this.storageComplex) {
            this.setStorageComplex(new ESSNIAdapter_StorageComplex(this));
        }
        return this.storageComplex;
    }

    private void setExtentPool(ESSNIAdapter_ExtentPool inExtentPool) {
        this.extentPool = inExtentPool;
    }

    public ESSNIAdapter_ExtentPool getExtentPool() {
        if (null == this.extentPool) {
            this.setExtentPool(new ESSNIAdapter_ExtentPool(this));
        }
        return this.extentPool;
    }

    /**
     * Protected alias of getExtentPool; the other getESSNI methods below likewise return the same
     * instance as their public counterpart.
     */
    protected ESSNIAdapter_ExtentPool getESSNIExtentPool() {
        return this.getExtentPool();
    }

    private void setHostCluster(ESSNIAdapter_HostCluster inHostCluster) {
        this.hostCluster = inHostCluster;
    }

    public ESSNIAdapter_HostCluster getHostCluster() {
        if (null == this.hostCluster) {
            this.setHostCluster(new ESSNIAdapter_HostCluster(this));
        }
        return this.hostCluster;
    }

    protected ESSNIAdapter_HostCluster getESSNIHostCluster() {
        return this.getHostCluster();
    }

    private void setHost(ESSNIAdapter_Host inHost) {
        this.host = inHost;
    }

    public ESSNIAdapter_Host getHost() {
        if (null == this.host) {
            this.setHost(new ESSNIAdapter_Host(this));
        }
        return this.host;
    }

    protected ESSNIAdapter_Host getESSNIHost() {
        return this.getHost();
    }

    private void setHMC(ESSNIAdapter_HMC inHMC) {
        this.hmc = inHMC;
    }

    public ESSNIAdapter_HMC getHMC() {
        if (null == this.hmc) {
            this.setHMC(new ESSNIAdapter_HMC(this));
        }
        return this.hmc;
    }

    protected ESSNIAdapter_HMC getESSNIHMC() {
        return this.getHMC();
    }

    private void setLss(ESSNIAdapter_LSS inLSS) {
        this.lss = inLSS;
    }

    public ESSNIAdapter_LSS getLss() {
        if (null == this.lss) {
            this.setLss(new ESSNIAdapter_LSS(this));
        }
        return this.lss;
    }

    protected ESSNIAdapter_LSS getESSNILss() {
        return this.getLss();
    }

    private void setLicenseKey(ESSNIAdapter_LicenseKey inLicenseKey) {
        this.licenseKey = inLicenseKey;
    }

    public ESSNIAdapter_LicenseKey getLicenseKey() {
        if (null == this.licenseKey) {
            this.setLicenseKey(new ESSNIAdapter_LicenseKey(this));
        }
        return this.licenseKey;
    }

    protected ESSNIAdapter_LicenseKey getESSNILicenseKey() {
        return this.getLicenseKey();
    }

    private void setSoftwarePID(ESSNIAdapter_SoftwarePID inSoftwarePID) {
        this.softwarePID = inSoftwarePID;
    }

    public ESSNIAdapter_SoftwarePID getSoftwarePID() {
        if (null == this.softwarePID) {
            this.setSoftwarePID(new ESSNIAdapter_SoftwarePID(this));
        }
        return this.softwarePID;
    }

    private void setManagedArray(ESSNIAdapter_ManagedArray inManagedArray) {
        this.managedArray = inManagedArray;
    }

    private void setCapacity(ESSNIAdapter_Capacity inCapacity) {
        this.capacity = inCapacity;
    }

    public ESSNIAdapter_ManagedArray getManagedArray() {
        if (null == this.managedArray) {
            this.setManagedArray(new ESSNIAdapter_ManagedArray(this));
        }
        return this.managedArray;
    }

    protected ESSNIAdapter_ManagedArray getESSNIManagedArray() {
        return this.getManagedArray();
    }

    public ESSNIAdapter_Capacity getCapacity() {
        if (null == this.capacity) {
            this.setCapacity(new ESSNIAdapter_Capacity(this));
        }
        return this.capacity;
    }
    protected ESSNIAdapter_Capacity getESSNICapacity() {
        return this.getCapacity();
    }

    private void setVolume(ESSNIAdapter_Volume inVolume) {
        this.volume = inVolume;
    }

    public ESSNIAdapter_Volume getVolume() {
        if (null == this.volume) {
            this.setVolume(new ESSNIAdapter_Volume(this));
        }
        return this.volume;
    }

    protected ESSNIAdapter_Volume getESSNIVolume() {
        return this.getVolume();
    }

    private void setSystemEvent(ESSNIAdapter_SystemEvent inSystemEvent) {
        this.systemEvent = inSystemEvent;
    }

    public ESSNIAdapter_SystemEvent getSystemEvent() {
        if (null == this.systemEvent) {
            this.setSystemEvent(new ESSNIAdapter_SystemEvent(this));
        }
        return this.systemEvent;
    }

    private void setHardwareResource(ESSNIAdapter_HardwareResource inHardwareResource) {
        this.hardwareResource = inHardwareResource;
    }

    public ESSNIAdapter_HardwareResource getHardwareResource() {
        if (null == this.hardwareResource) {
            this.setHardwareResource(new ESSNIAdapter_HardwareResource(this));
        }
        return this.hardwareResource;
    }

    private void setPerformance(ESSNIAdapter_Performance inPerformance) {
        this.performance = inPerformance;
    }

    public ESSNIAdapter_Performance getPerformance() {
        if (null == this.performance) {
            this.setPerformance(new ESSNIAdapter_Performance(this));
        }
        return this.performance;
    }

    protected ESSNIAdapter_SystemEvent getESSNISystemEvent() {
        return this.getSystemEvent();
    }

    /**
     * Assigns the field directly rather than through a setter; the result is still one instance
     * per adapter.
     */
    public ESSNIAdapter_Encryption getEncryption() {
        if (this.encryption == null) {
            this.encryption = new ESSNIAdapter_Encryption(this);
        }
        return this.encryption;
    }

    public ESSNIAdapter_AuthenticationPolicy getAuthenticationPolicy() {
        if (null == this.authenticationPolicy) {
            this.setAuthenticationPolicy(new ESSNIAdapter_AuthenticationPolicy(this));
        }
        return this.authenticationPolicy;
    }

    public ESSNIAdapter_UserAccounts getUserAccounts() {
        if (null == this.userAccounts) {
            this.setUserAccounts(new ESSNIAdapter_UserAccounts(this));
        }
        return this.userAccounts;
    }

    public ESSNIAdapter_Role getRoles() {
        if (null == this.role) {
            this.setRole(new ESSNIAdapter_Role(this));
        }
        return this.role;
    }

    /**
     * Basically do what getAuthenticationPolicy does
     */
    public ESSNIAdapter_AuthenticationPolicy getESSNIAuthenticationPolicy() {
        return this.getAuthenticationPolicy();
    }

    /**
     * Basically do what getUserAccounts does
     */
    public ESSNIAdapter_UserAccounts getESSNIUserAccounts() {
        return this.getUserAccounts();
    }

    private void setAuthenticationPolicy(ESSNIAdapter_AuthenticationPolicy policy) {
        this.authenticationPolicy = policy;
    }

    private void setUserAccounts(ESSNIAdapter_UserAccounts user) {
        this.userAccounts = user;
    }

    /**
     * Unlike getRoles, returns the field as it stands: null until getRoles or setRole has assigned
     * it.
     */
    public ESSNIAdapter_Role getRole() {
        return this.role;
    }

    /**
     * Public, so a caller may replace the role adapter; later getRoles and getRole calls return
     * whatever was set here.
     */
    public void setRole(ESSNIAdapter_Role role) {
        this.role = role;
    }

    public ESSNIAdapter_ResourceGroup getResourceGroup() {
        if (null == this.resourceGroup) {
            this.setResourceGroup(new ESSNIAdapter_ResourceGroup(this));
        }
        return this.resourceGroup;
    }

    /**
     * A non-null value set here is what getResourceGroup returns from then on, since that getter
     * builds a new instance only when the field is null.
     */
    protected void setResourceGroup(ESSNIAdapter_ResourceGroup resourceGroup) {
        this.resourceGroup = resourceGroup;
    }

    public ESSNIAdapter_PersistentData getPersistentData() {
        if (null == this.persistentData) {
            this.setPersistentData(new ESSNIAdapter_PersistentData(this));
        }
        return this.persistentData;
    }

    protected void setPersistentData(ESSNIAdapter_PersistentData persistentData) {
        this.persistentData = persistentData;
    }

    /**
     * Assigns the field directly, like getEncryption, and returns the same instance on each later
     * call.
     */
    public ESSNIAdapter_SysLogServer getSysLogServer() {
        if (this.sysLogServer == null) {
        	this.sysLogServer = new ESSNIAdapter_SysLogServer(this);
        }
        return sysLogServer;
    }

    private void setCopyServices(ESSNIAdapter_CopyServices copyServices) {
		this.copyServices = copyServices;
	}

	public ESSNIAdapter_CopyServices getCopyServices() {
		if (null == this.copyServices) {
            this.setCopyServices(new ESSNIAdapter_CopyServices(this));
        }
		return this.copyServices;
	}

    private void setZHyperLinkServices(ESSNIAdapter_ZHyperLink zHyperLink) {
        this.zHyperLink = zHyperLink;
    }

    public ESSNIAdapter_ZHyperLink getZHyperLinkServices() {
        if (null == this.zHyperLink) {
            this.setZHyperLinkServices(new ESSNIAdapter_ZHyperLink(this));
        }
        return this.zHyperLink;
    }

	private void setServices(ESSNIAdapter_CCL services) {
		this.services = services;
	}

	public ESSNIAdapter_CCL getCCLServices() {
		if (null == this.services) {
            this.setServices(new ESSNIAdapter_CCL(this));
        }
		return this.services;
	}
	
    private void setICSServices(ESSNIAdapter_ICS ics) {
    	this.ics = ics;
    }

    public ESSNIAdapter_ICS getICSServices() {
        if (null == this.ics) {
            this.setICSServices(new ESSNIAdapter_ICS(this));
        }
        return this.ics;
    }
}
