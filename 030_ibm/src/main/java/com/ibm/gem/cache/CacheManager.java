package com.ibm.gem.cache;

import com.ibm.evo.app.IService;
import com.ibm.evo.util.DaemonThreadFactory;
import com.ibm.evo.util.UserSession;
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
import com.ibm.gem.cache.resource.LoginPreference;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.ResourceGroup;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.StorageComplex;
import com.ibm.gem.cache.resource.StorageFacility;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.performance.Sample;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_StorageFacility;
import com.ibm.gem.essni.ESSNIAdapter_SystemEvent;
import com.ibm.gem.essni.ESSNIEventListener;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.essni.NIEventHandler;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.servlets.UpgradeFileUploadHandler;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.user.DummyHttpServletRequest;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserManager;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.Connection;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

/**
 * Singleton that manages updating the cache of server objects stored in the
 * {@link StorageComplexContainer}s. This is also where the primary access to
 * {@link EssDomainManager} objects takes place.
 * 
 */
@SuppressWarnings("unchecked")
public class CacheManager implements CacheConstants, IService {

    private static final String CLASSNAME = CacheManager.class.toString();
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    public static final String PATH_CIM_AGENT_USER = "/opt/essni/etc/cimAgentUser";
    public static final String INITIAL_KEY = "_INITIAL_";

    private CacheConstants.CacheFlags currentFlags = DEFAULT_FLAGS;
    private static final CacheManager THE_MANAGER = new CacheManager();

    private static DSResourceManager dsrm = null;
    private static StorageComplexContainer localSCC = null;

    private static StorageComplexContainer secondSCC = null;


    private static Map<String, EssDomainManager> domainManagerRepository = new ConcurrentHashMap<String, EssDomainManager>();
    /**
     * Maps a session ID to the key of the storage image chosen for that session.
     */
    private static Map<String, String> currentSIC = new ConcurrentHashMap<String, String>();

    /**
     * One thread per scheduler, so the initialize task and the refresh task never run at the same
     * time.
     */
    private static final ScheduledExecutorService scheduler   = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("CacheManager"));
    private static final ScheduledExecutorService SYSTEM_CAPACITY_SCHEDULER = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("CapacityManager"));

    private static final ScheduledExecutorService CS_SCHEDULER = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("CopyServicesResourceManager"));

    private static ScheduledFuture<?>  initializeScheduleHandle = null;
    private static ScheduledFuture<?>  refreshTaskScheduleHandle = null;
    private static ScheduledFuture<?>  fullRefreshTaskScheduleHandle = null;

	private static final int   INITIALIZE_MAX_RETRY = 10;
    private static int INITIALIZING_RETRY_INTERVAL = 1;  // 1 minute
    private static int INITIALIZING_RETRY_LONG_INTERVAL = 5;    // 5 minutes
    /**
     * RefreshTask runs 10 seconds after each run ends. A full population happens only every
     * POPULATE_INTERVAL seconds.
     */
    private static int REFRESH_INTERVAL = 10;           // 10 seconds
    private static int POPULATE_INTERVAL = 300;           // 5 minutes

    /**
     * In seconds. checkToInvalidateCache multiplies it by 1000L to compare with millisecond times.
     */
    private static final int   INVALIDATE_INTERVAL = 10 * 60;  //in seconds, set to 10 minutes
    private static final int   MAX_INVALIDATE_COUNT = 10;


    private static HashMap<NIServices, ESSNIEventListener> eventListeners = null;
    private static final Map<NIServices, NIEventHandler> niEventHandlerMap = new HashMap<NIServices, NIEventHandler>();

    private static long lastDomainCheckTime = -1;    // time for last time domains were checked

    /**
     * Set by an invalidation and cleared by RefreshTask after it resets resources to pending.
     */
    private static boolean invalidateCache = false;
    private static int invalidateCount = 0;
    private static String invalidateUser = null;
    /**
     * Start of the current invalidation window. It is set at class load and reset only by
     * checkToInvalidateCache.
     */
    private static Long fullPopulateTime = System.currentTimeMillis();

    private static ResourceQueryStatus refreshTaskStatus = null;        // state of RefreshTask

    private static List<Class<?>> storageImageResourceTypes = null;
    
    /**
     * Set by invalidateCacheForRefresh and used up by refreshSystemEvents.
     */
    private static boolean invalidateSE = false;

    private static String touchFileName = "/opt/esshmc/data/config/noperfcollect";   //path to the touch file that disables performance monitoring
    
    private CacheManager() {
    }

    /**
     * Accesses the current CacheManager's CacheFlags
     * 
     * @return
     *   A reference to the CacheFlags
     */
    public CacheConstants.CacheFlags getCacheFlags() {
        return currentFlags;
    }


    /**
     * Sets the current CacheManager's CacheFlags to everything off, effectively
     * disabling it.
     */
    public void disableCache() {
        log.logEntry(CLASSNAME, "disableCache");
        currentFlags = CacheConstants.FlagSet.EVERYTHING_OFF;
        log.logExit(CLASSNAME, "disableCache");
    }

    /**
     * Sets the current CacheManager's CacheFlags to DEFAULT_FLAGS
     */
    public void enableCache() {
        log.logEntry(CLASSNAME, "enableCache");
        currentFlags = DEFAULT_FLAGS;
        log.logExit(CLASSNAME, "enableCache");
    }

    /**
     * Does nothing; the CacheFlags are left unchanged.
     */
    public synchronized void flushCache() {
            		
    }

    /**
     * @return The singleton CacheManager
     */
    public synchronized static CacheManager getTheManager() {
        return THE_MANAGER;
    }

    public void finalize() {
        shutdown();
    }

    /**
     * Gets the local StorageComplexContainer
     * 
     * @return the local StorageComplexContainer
     */
    public static StorageComplexContainer getStorageComplexContainer() {
        return localSCC;
    }

    /**
     * Sets the local StorageComplexContainer
     * 
     * @param scc container to set
     */
    public static void setStorageComplexContainer(StorageComplexContainer scc) {
        localSCC = scc;
    }

    /**
     * Gets the second StorageComplexContainer
     * 
     * @return the second StorageComplexContainer or null if this is not a DEV two by two
     */
    public static StorageComplexContainer getSecondStorageComplexContainer() {
    	return secondSCC;

    }

    /**
     * Sets the second StorageComplexContainer
     * 
     * @param scc container to set
     */
    public static void setSecondStorageComplexContainer(StorageComplexContainer scc) {
    	
        secondSCC = scc;

    }

    /**
     * Returns the current StorageComplexContainer
     * 
     * @return the current StorageComplexContainer or null if not set
     */
    public static StorageComplexContainer getCurrentStorageComplexContainer() {

        StorageComplexContainer plexContainer = getStorageComplexContainer();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        // The current image's own complex is preferred, which in a DEV 2x2 may be the second
        // complex.
        if(imageContainer != null) {
            plexContainer = imageContainer.getStorageComplexContainer();
        }

        return plexContainer;

    }
    /**
     * Do we have a DS 2x2?
     * @return true for 2x2 
     */
    public static boolean isTwoByTwo()
    {
    	// Counts images across both complexes, so this is true for a DEV 2x2 and also for one
    	// local complex holding two images.
    	return getStorageImageContainers().size() > 1;
    }
    /**
     * Do we have a DEV 2x2?
     * @return true for 2x2 
     */
    public static boolean isDevTwoByTwo()
    {
    	return Connection.isDevTwoByTwo();
    }
    /**
     * Gets the list of StorageImageContainers
     * 
     * @return the list of StorageImageContainers
     */
    public static List<StorageImageContainer> getStorageImageContainers() {
    	// Returns a new list on each call: local images first, then the second complex's images in
    	// a DEV 2x2.
    	ArrayList<StorageImageContainer> sicList = new ArrayList<StorageImageContainer>(localSCC.getStorageImageContainers());
    	if(isDevTwoByTwo())
    	{
        	sicList.addAll(secondSCC.getStorageImageContainers());
    	}
        return sicList;
    }

    /**
     * Gets the names of the configured Storage Images, return an empty map
     * if the storage images have not yet been added to the storage complex
     * 
     * @return the HashMap of the configured Storage Images
     */
    public static HashMap<String, String> getStorageImageNames() {
    	String metod = "getStorageImageNames";
        log.logEntry(CLASSNAME, metod);
        HashMap<String, String> images = new HashMap<String, String>();

        
        // The names are returned only when storage system data is populated in the local complex
        // and, in a DEV 2x2, in the second one too. Otherwise the map is empty.
        boolean isLocalStorageSystemDataPopulated = localSCC.isPopulated(StorageComplexContainer.STORAGE_SYSTEM_TYPES);
    	log.log(CLASSNAME, metod, "isLocalStorageSystemDataPopulated: " + isLocalStorageSystemDataPopulated);
    	

        // Outside a DEV 2x2 there is no second complex, so this side counts as populated.
        boolean isSecondaryStorageSystemDataPopulated = true;
        if (isDevTwoByTwo()) {    	    
                
      	    isSecondaryStorageSystemDataPopulated = secondSCC.isPopulated(StorageComplexContainer.STORAGE_SYSTEM_TYPES);
      	    
        	log.log(CLASSNAME, metod, "isSecondaryStorageSystemDataPopulated: " + isSecondaryStorageSystemDataPopulated);
      	
          }

    

        boolean storageSystemDataPopulated = isLocalStorageSystemDataPopulated && isSecondaryStorageSystemDataPopulated;
        log.log(CLASSNAME, metod, "storageSystemDataPopulated: " + storageSystemDataPopulated);
        
        if (storageSystemDataPopulated) {
        	List<StorageImageContainer> sicList = getStorageImageContainers();
        	for (StorageImageContainer sic : sicList)  {
        		StorageImage si = sic.getStorageImage();
				// The map is keyed by a copy of the image key and holds the actual nickname.
				images.put(new String(si.getKey()), si.getActualNickname());		
        	}
        }
            	
        log.log(CLASSNAME, metod, "getStorageImageNames - number of images: " + images.size() );
        log.logExit(CLASSNAME, metod);  
        return images;
        }
    
    /**
     * Return the name of the storage image container
     * 
     * @param sic the StorageImageContainer
     * 
     * @return the key of the storage image, or an empty string if sic is null
     */
    public static String getStorageImageName(StorageImageContainer sic) {
        if (sic == null) {
            return "";
        }
        return sic.getStorageImage().getKey();
    }

    /**
     * Return the key associated with the current storage image container
     * 
     * @return the key
     */
    public static String getCurrentStorageImageKey() {
        String imageName = "";
        StorageImageContainer currentImageContainer = getCurrentStorageImageContainer();

        if(currentImageContainer != null) {
            imageName = currentImageContainer.getStorageImage().getKey();
        }

        return imageName;
    }

    /**
     * Set the current storage image container by key
     * 
     * @param sicKey the key
     */
    public static void setCurrentStorageImageKey(String sicKey) {
        log.logEntry(CLASSNAME, "setCurrentStorageImageKey", "key=" + sicKey);
        // ConcurrentHashMap rejects null keys and values, so both the session ID and sicKey must
        // be non-null.
        currentSIC.put(UserSession.getInstance().getSessionID(), sicKey);
        log.logExit(CLASSNAME, "setCurrentStorageImageKey");
    }

    /**
     * Gets the current StorageImageContainer
     * 
     * @return the current StorageImageContainer or null if not set
     */
    public static StorageImageContainer getCurrentStorageImageContainer() 
	{
		// With a single image the session's choice is ignored and the default container is used.
		// With several images the session's stored key decides, and the result is null when the
		// session has none or no container matches.
		if (!isTwoByTwo()) {
			return getDefaultStorageImageContainer();
		}

		String currentSICKey = currentSIC.get(UserSession.getInstance().getSessionID());
		StorageImageContainer currSIC = null;

		List<StorageImageContainer> sicList = getStorageImageContainers();
		for (StorageImageContainer sic : sicList) {
			if (sic.getStorageImage().getKey().equals(currentSICKey)) {
				currSIC = sic;
				break;
			}
		}

		return currSIC;

	}

    /**
     * Return the default storage image container
     * 
     * @return the default StorageImageContainer or null if not set
     */
    public static StorageImageContainer getDefaultStorageImageContainer() {
        StorageImageContainer currentImageContainer = null;
        List<StorageImageContainer> imageContainers = new ArrayList<StorageImageContainer>(localSCC.getStorageImageContainers());

        if(imageContainers != null) {
            // startup adds a container, so the list is not empty before discovery. get(0) would
            // throw on an empty list.
            currentImageContainer = imageContainers.get(0);
        }

        return currentImageContainer;
    }

    /**
     * Gets the StorageImageContainer with the given key
     * 
     * @return the StorageImageContainer or null if not set
     */
    public static StorageImageContainer getStorageImageContainer(String key) {
        List <StorageImageContainer> sicList = getStorageImageContainers();
        StorageImageContainer sic = null;
    	for (StorageImageContainer tempSIC : sicList) {
    		// There is no break, so when keys repeat the last match is returned.
    		if (tempSIC.getStorageImage().getKey().equals(key)) {
    			sic = tempSIC;
    		}
    	}               	
    	return sic;
    }

    /**
     *  Gets the second StorageImageContainer. If not a DEV 2x2, this will return the second StorageImageContainer
     *  of the local StorageComplexContainer
     *  
     * @return the second StorageImageContainer
     */
    public static StorageImageContainer getSecondStorageImageContainer()
	{
		StorageImageContainer siContainer = null;
		// Outside a DEV 2x2 this is the local complex's second image. In a DEV 2x2 it is the
		// second complex's first image. It is null when the list is too short.
		if (!isDevTwoByTwo()) {
			List<StorageImageContainer> imageContainers = new ArrayList<StorageImageContainer>(
					localSCC.getStorageImageContainers());
			if (imageContainers != null && imageContainers.size() > 1) {
				siContainer = imageContainers.get(1);
			}
		} else {
			List<StorageImageContainer> imageContainers = new ArrayList<StorageImageContainer>(
					secondSCC.getStorageImageContainers());
			if (imageContainers != null && imageContainers.size() > 0) {
				siContainer = imageContainers.get(0);
			}
		}
		return siContainer;
	}


    /**
     * Returns the current StorageImage
     * 
     * @return the current StorageImage or null if not set
     */
    public static StorageImage getCurrentStorageImage() {
        StorageImage currentImage = null;
        StorageImageContainer currentImageContainer = getCurrentStorageImageContainer();

        if(currentImageContainer != null) {
            currentImage = currentImageContainer.getStorageImage();
        }

        return currentImage;
    }
    
    /**
     * Returns whether performance monitoring is enabled
     * 
     * @return true if performance monitoring is enabled
     */
    public static boolean isPerformanceMonitoringEnabled (){     
    	
    	return (getStorageImageResourceTypes().contains(Sample.class));
 	
    }
    
    /**
     * Returns boolean for the performance monitoring disabling
     * 
     * @return true if performance monitoring is disabled
     */
    private static boolean isPerformanceMonitoringDisabled ()
    {
    	
		File touchFile = new File (touchFileName);
        if (touchFile.exists() )
        {
            log.logDebug(CLASSNAME, "isPerformanceMonitoringDisabled", touchFileName+ " is present on this HMC, performance monitoring is disabled.");
            return true;
        }
        return false;
    }



    /**
     * The list is built once. The touch file is checked only on the first call, so creating or
     * removing it later has no effect until the class is reloaded.
     */
    public static List<Class<?>> getStorageImageResourceTypes()
    {
        if(storageImageResourceTypes == null)
        {
        	storageImageResourceTypes = new ArrayList<Class<?>>(Arrays.asList
                (new Class<?>[]{EncryptionGroup.class, ExtentPool.class, HostSystem.class, HostPort.class,
                    LicenseKey.class, LSS.class, ManagedArray.class, ResourceGroup.class,
                    HardwareResource.class, Volume.class, VolumeGroup.class,
                    HostCluster.class, FlashCopyRelationship.class, RoleResource.class, CapacityResource.class}));
                    
            // Sample is added last and only when the touch file is absent.
            // isPerformanceMonitoringEnabled depends on this.
            if (!isPerformanceMonitoringDisabled())
            {
            	storageImageResourceTypes.add(Sample.class);
            }
        }

        return storageImageResourceTypes;
    }

    public static DSResourceManager getResourceManager() {
        if(dsrm == null)
        {
            dsrm = new DSResourceManager();
        }
        return dsrm;
    }

    /**
     * A null sessionId throws, because ConcurrentHashMap does not accept null keys.
     */
    public static String getCurrentSICById(String sessionId){
		return currentSIC.get(sessionId);
	}

    public static void setCurrentSICById(String sessionId, StorageImageContainer sic){
		// getStorageImageName turns a null container into "", which can be stored where null could
		// not.
		currentSIC.put(sessionId, getStorageImageName(sic));
	}

	public static EssDomainManager getDomainManagerById(String sessionId){
		return domainManagerRepository.get(sessionId);
	}

	public static EssDomainManager getDomainManager(){

        // Without a UserSession the fixed server session ID is used. setDomainManager falls back
        // to the same ID, so managers stored outside a request are found here.
        String sessionID = "_DS8K_GUI_SERVER_SESSION_";
        UserSession userSession = UserSession.getInstance();
		if (userSession != null) {
			sessionID = userSession.getSessionID();
        } else {
            log.log(CLASSNAME, "getDomainManager", "UserSession is null, using server session ID");
        }

		EssDomainManager domainManager = domainManagerRepository.get(sessionID);

		return domainManager;

	}

    /**
     * Gets the domain manager for the given user session.  It is safe to call this method
     * from an interceptor since it will return null if we are not operating
     * in the context of a userSession, for example at startup.
     * 
     * @return
     *     the domain manager object or null if there isn't one.
     */
    public static EssDomainManager getDomainManagerForUserSession() {
  
        EssDomainManager domainManager = null;
        String sessionID = null;
        UserSession userSession = UserSession.getInstance();
        if (userSession != null) {
            sessionID = userSession.getSessionID();
           if (sessionID != null){
               domainManager = domainManagerRepository.get(sessionID);
           }
        }

        log.logExit(CLASSNAME, "getDomainManagerForUserSession", "domainManager = " + domainManager + ", sessionID=" + sessionID);

        return domainManager;

    }

	public static void setDomainManager(EssDomainManager domainManager) throws InternalException{

        String sessionID = "_DS8K_GUI_SERVER_SESSION_";
		UserSession userSession = UserSession.getInstance();
		if(userSession != null) {
			sessionID = userSession.getSessionID();
		}
		domainManagerRepository.put(sessionID, domainManager);
		log.logExit(CLASSNAME, "setDomainManager", "Saved domain manager " +
				domainManager + " for session ID " + sessionID);
	}

	/**
	 * Returns the removed manager, or null when none was stored. A null sessionID throws.
	 */
	public static EssDomainManager removeDomainManagerBySessionID(String sessionID){

		EssDomainManager domainManager = domainManagerRepository.remove(sessionID);
		log.logExit(CLASSNAME, "removeDomainManagerBySessionID", "removed domain manager " +
	            domainManager + " for session ID " + sessionID);

		return domainManager;
	}

	public static void checkToInvalidateCache() {
			
			// Up to MAX_INVALIDATE_COUNT + 1 = 11 invalidations are allowed within a window. The
			// count is reset only on this path, once more than INVALIDATE_INTERVAL * 1000L =
			// 600000 ms have passed since fullPopulateTime.
			if (invalidateCount <= MAX_INVALIDATE_COUNT) {
				
				invalidateCache(null);
				if ((System.currentTimeMillis() - fullPopulateTime) > INVALIDATE_INTERVAL * 1000L) {
					invalidateCount = 0;
					fullPopulateTime = System.currentTimeMillis();
				}
			} else {
				
				// Past the limit and still inside the window, the call only logs and the cache is
				// not invalidated.
				if ((System.currentTimeMillis() - fullPopulateTime) < INVALIDATE_INTERVAL * 1000L) {
					log.logCache(CLASSNAME, "checkToInvalidateCache", 
						"Invalidated cache max times within a short interval. Flaky network....");					
				} else {
									  
					log.logCache (CLASSNAME, "checkToInvalidateCache", 
						"This condition should not happen, as count should've been reset. Invalidate anyway...");					
					// This path invalidates without resetting the count or the window start.
					invalidateCache(null);
				}
			} 		
	
	}
	
	public static void invalidateCacheForRefresh(String username) {	
		invalidateCache(username);
		invalidateSEForRefresh();
		// Setting -1 forces the next RefreshTask run to do a full refresh at once, instead of
		// waiting for POPULATE_INTERVAL.
		lastDomainCheckTime = -1;        //reset domain check time
	}
	
	private static void invalidateSEForRefresh() {
		String method = "invalidateSEForRefresh";
		log.logEntry(CLASSNAME, method);
		invalidateSE = true;
		log.logCache (CLASSNAME, method, "System Events have been successfully invalidated.");
		log.logExit(CLASSNAME, method);
	}
	
	public static boolean isInvalidateSystemEvent () {
		return invalidateSE;
	}
	
	public static void clearInvalidateSystemEvent () {
		invalidateSE = false;
	}

	private static void invalidateCache(String username) {
		String method = "invalidateCache";
		log.logEntry(CLASSNAME, method, "username=" + username);
		// The counter is increased on every invalidation, including user-requested ones, so they
		// also count toward the limit in checkToInvalidateCache.
		invalidateCount++;
		invalidateCache = true;
		invalidateUser = username;
		log.logCache (CLASSNAME, method, "Cache has been successfully invalidated by username '" + username + "'.");
		log.logExit(CLASSNAME, method);
	}
	
	public static boolean isInvalidateCache() {
		return invalidateCache;
	}
	
	/**
	 * A null user, as set by checkToInvalidateCache, is reported as "".
	 */
	public static String getInvalidateUser()
	{
		if(invalidateUser == null)
		{
			return "";
		}
		else
		{
			return invalidateUser;
		}
	}

	public static void clearInvalidateCache() {
		invalidateCache = false;
	}
	
	public static void clearInvalidateUser() {
		invalidateUser = null;
	}
	
	public static ResourceQueryStatus getRefreshTaskStatus() {
		// this can be null if no tasks have run at startup yet
		if(refreshTaskStatus == null) {
			// Before the first refresh run the status is created as pending.
			refreshTaskStatus = new ResourceQueryStatus(ResourceQueryStatus.QueryState.pending);
		}
		return refreshTaskStatus;
	}


    /**
     * Builds a session with an English locale on a request created here, then authenticates as an
     * administrator CIM user. The user's auth info is stored in the session only when
     * authentication succeeds.
     */
    public void initialize(boolean logFlg){
        log.logEntry(CLASSNAME, "initialize()");
        try{
            // set up a session with an English locale
            HttpServletRequest request = new DummyHttpServletRequest();
            UserSession.wrap(request);
            UserSession session = UserSession.getInstance();
            session.attr(UserSession.Key.Locale, Locale.ENGLISH);


            // authenticate as cim; without a configured user the CIM agent user file is used
            String username = Connection.getUsername(); 
            String password = Connection.getPassword(); 

            // A null or empty configured user name switches both user name and password to the CIM
            // agent file.
            if(username == null || "".equals(username)){
            	CIMAuthInfo cimInfo = CacheManager.getCIMAuthInfo();
            	username = cimInfo.getUsername();
            	password = cimInfo.getPassword();
            } 

            GemUserAuthInfo ua = new GemUserAuthInfo();
                        ua.setUsername(username);
                        ua.setPassword(password);
                        ua.setID(new UID().toString());
                        ua.setRole(GemUserRole.administrator);
                        ua.setCimUser(true);

            log.logCache(CLASSNAME, "initialize", "Authenticating CIM userid");
            AuthenticationStatus status = GemUserManager.authenticate(null, ua, logFlg);
            if (status.statusType != AuthenticationStatus.StatusType.AUTHENTICATED) {
                log.logCache(CLASSNAME, "initialize", "Authentication failure");
                return;
            }            
            session.attr(UserSession.Key.UserAuth, ua);
        }
        catch(Exception e){
        	// logFlg controls only whether a caught exception is logged. It is also passed to
        	// authenticate.
        	if(logFlg)
        	{
        		log.logUnexpectedError(CLASSNAME, "initialize()", "Exception", e);
        	}
        } 		
    }

    public static class CIMAuthInfo {

    	private String username;
    	private String password;

    	public CIMAuthInfo(String username, String password){
    		this.username = username;
    		this.password = password;
    	}

    	public String getUsername(){
    		return this.username;
    	}

    	public String getPassword(){
    		return this.password;
    	}

    }
    
    /**
     * The first line of the file is taken as the user name and the second as the password, both
     * trimmed. The result is null when the file is missing or cannot be read.
     */
    public static CIMAuthInfo getCIMAuthInfo(){
    	
    	log.logEntry(CLASSNAME, "getCIMAuthInfo");

    	String _METHOD = "getCIMAuthInfo";

    	CIMAuthInfo authInfo = null;
    	BufferedReader br = null;

    	try {
    		br = new BufferedReader(new InputStreamReader(new FileInputStream(CacheManager.PATH_CIM_AGENT_USER)));
    		String username = br.readLine().trim();
    		String password = br.readLine().trim();
    		authInfo = new CIMAuthInfo(username, password);
    	} catch (FileNotFoundException e) {
    		log.logUnexpectedError(_METHOD, "getCIMAuthInfo()", "FileNotFoundException", e);
    	} catch (IOException e) {
    		log.logUnexpectedError(_METHOD, "getCIMAuthInfo()", "IOException", e);
    	} finally {

    		// The reader is closed in every case, and errors on close are ignored.
    		if(br != null){
    			try { br.close(); } catch (IOException e) {}
    			br = null;
    		}

    	}

    	log.logExit(CLASSNAME, _METHOD);
    	return authInfo;	
    }

    private ESSNIEventListener getNIEventListener(StorageComplexContainer plexContainer){
    	NIServices niServices = plexContainer.getNIServicesForSession();
    	// one event listener is kept per NIServices instance
    	
    	if (eventListeners == null){
    		eventListeners = new HashMap<NIServices, ESSNIEventListener>();
    	}

    	ESSNIEventListener eventListener = eventListeners.get(niServices);
    	if (eventListener == null){
			eventListener = new ESSNIEventListener(plexContainer, niServices);
    		eventListeners.put(niServices, eventListener);
    	}
    	return eventListener;
    }
    
	/**
	 * Returns null when the container has no NIServices. Callers check for that before starting
	 * the listener.
	 */
	private NIEventHandler getNIEventHandler(StorageComplexContainer scc) {
		NIEventHandler niEventHandler = null;
    	NIServices niServices = scc.getNIServicesForSession();
		if (niServices != null) {
			niEventHandler = niEventHandlerMap.get(niServices);
			if (niEventHandler == null)
			{
				niEventHandler = new NIEventHandler(niServices);
				niEventHandlerMap.put(niServices, niEventHandler);
			}
		}
		return niEventHandler;
	}

	public class ConfigNotificationException extends Exception {
		
		private static final long serialVersionUID = 1L;

		public ConfigNotificationException(String msg, Throwable cause) {

			super(msg, cause);
		}

	}

    public void catchup() throws ConfigNotificationException {
    	
    }

	/**
	 * After the schedulers are shut down they reject new tasks, so startup() cannot schedule again
	 * in the same JVM.
	 */
	public void shutdown() {

		if (niEventHandlerMap.size() > 0) {
			for (NIEventHandler niEventHandler : niEventHandlerMap.values()) {
				niEventHandler.stopNIEventListener();
			}
			niEventHandlerMap.clear();
		}

		if (initializeScheduleHandle != null) {
			// cancel(true) interrupts a task that is running at the time.
			initializeScheduleHandle.cancel(true);
			initializeScheduleHandle = null;
		}

		if (refreshTaskScheduleHandle != null) {
			refreshTaskScheduleHandle.cancel(true);
			refreshTaskScheduleHandle = null;
		}

		if (fullRefreshTaskScheduleHandle != null) {
			fullRefreshTaskScheduleHandle.cancel(true);
			fullRefreshTaskScheduleHandle = null;
		}

		if (scheduler != null) {
			scheduler.shutdown();
		}

		if (CS_SCHEDULER != null)
		{
			CS_SCHEDULER.shutdown();
		}

		// Domain managers are disconnected but stay in the repository.
		Collection<EssDomainManager> domainManagers = domainManagerRepository.values();
		Iterator<EssDomainManager> iter = domainManagers.iterator();
		while (iter.hasNext()) {
			EssDomainManager manager = iter.next();
			manager.disconnect();
		}

	}

	/**
	 * Creates the local complex with one image container under INITIAL_KEY. initializeContainers
	 * later rekeys that container to the first discovered image.
	 */
	public void startup() {

		log.logEntry(CLASSNAME, "startup()");

		// create blank StorageComplex and container
		StorageComplex sc = new StorageComplex();
		StorageComplexContainer scc = new StorageComplexContainer(sc);
		CacheManager.setStorageComplexContainer(scc);

		// put in an dummy storage image container so that the getStorageImageContainers
		// method will always return something
		StorageImage si = new StorageImage();
		si.setKey(INITIAL_KEY);

		// storage facility
		StorageFacility sf = new StorageFacility();
        
        StorageImageContainer sic = new StorageImageContainer(si, scc);
        sic.setStorageFacility(sf);
        scc.addStorageImageContainer(sic);
		
        // The second complex exists only in a DEV 2x2. Elsewhere getSecondStorageComplexContainer
        // stays null, and callers check isDevTwoByTwo first.
        if(Connection.isDevTwoByTwo())
        {

        	 // create second blank StorageComplex and container
            StorageComplex secondSc = new StorageComplex();
            StorageComplexContainer secondScc = new StorageComplexContainer(secondSc);
            CacheManager.setSecondStorageComplexContainer(secondScc);

            // put in an dummy second storage image container so that the getStorageImageContainers
            // method will always return something
            StorageImage secondSi = new StorageImage();
        
            secondSi.setKey(INITIAL_KEY);
        // storage facility
            StorageFacility secondSf = new StorageFacility();
        
            StorageImageContainer secondSic = new StorageImageContainer(secondSi, secondScc);
            secondSic.setStorageFacility(secondSf);
            secondScc.addStorageImageContainer(secondSic);
        }

        // schedule the initialize task to run on a recurring basis.  This task will keep
        // running only until an EssDomain has been initialized in the CacheManager.  Once
        // that happens the initialize task is canceled and a task is scheduled to run
        // the RefreshTask on a regular basis.
        Runnable initializeTask = new InitializeTask();
        // The first attempt runs at once, then one minute after each attempt ends.
        initializeScheduleHandle = scheduler.scheduleWithFixedDelay(initializeTask, 0, INITIALIZING_RETRY_INTERVAL, TimeUnit.MINUTES);

	}
	
	private class InitializeTask implements Runnable {

		private int retryCount = 0;
                private boolean longIntervalMode = false;
		
		private final String CLASSNAME = InitializeTask.class.toString();
		
		public void run() {
			
			try {
		        
				EssDomain domain = null;
				EssDomainManager domainManager = null;
				
				// When a default domain already exists at the start of a run, nothing in this run
				// changes.
				domainManager = getDomainManager();
				if(domainManager != null) {
					domain = domainManager.getDefaultDomain();
				}

						
				if (domain == null) {
					retryCount++;
                    // Every attempt is logged during the first INITIALIZE_MAX_RETRY minutes. In
                    // long interval mode only every fifth attempt logs, for example retries 15, 20
                    // and 25, which is once every 25 minutes at the 5-minute interval.
                    initialize(!longIntervalMode || ((retryCount % 5) == 0));
					
					domainManager = getDomainManager();
					if(domainManager != null) {
						domain = domainManager.getDefaultDomain();
					}

					// keep trying to initialize if necessary
					if (domain == null) {
						log.logCache(CLASSNAME, "run", "failed to initialize cache manager.");
	                    // The switch happens on the first failure with retryCount above 10. With a
	                    // first run at time 0 and 1-minute delays, that is about 10 minutes after
	                    // startup.
	                    if (!longIntervalMode && (retryCount > INITIALIZE_MAX_RETRY)) {
	                        log.logCache(CLASSNAME, "run", "switching to long interval mode to avoid too much exception log.");
	                        longIntervalMode = true;

	                        // cancel(false) does not interrupt the run in progress, which is this
	                        // one. Rescheduling "this" keeps retryCount and longIntervalMode
	                        // across the switch.
	                        initializeScheduleHandle.cancel(false);
	                        initializeScheduleHandle = scheduler.scheduleWithFixedDelay(this, INITIALIZING_RETRY_LONG_INTERVAL, INITIALIZING_RETRY_LONG_INTERVAL, TimeUnit.MINUTES);
	                    }
					} else {
						
						log.logCache(CLASSNAME, "run", "successfully initialized cache manager.");
						// cancel the current task
						initializeScheduleHandle.cancel(false);
						// The initialize task is cancelled before RefreshTask is scheduled. Both
						// share the single scheduler thread, so the refresh starts only after this
						// run returns, even with a delay of 0.
						initializeScheduleHandle = null;
						Runnable refreshTask = new RefreshTask();
						refreshTaskScheduleHandle = scheduler.scheduleWithFixedDelay(refreshTask, 0, REFRESH_INTERVAL, TimeUnit.SECONDS);
					}
				}
				
			} catch (Exception e) {
	        	// An exception escaping run() would end the fixed-delay schedule, and
	        	// initialization would never be retried.
	        	log.logUnexpectedError(CLASSNAME, "run()", "Exception", e);
			}
			
		}
	}

	// Task to check to see that the local connection for an EssDomain is still active.
	// This connection is created the first time the application needs information from the ESS
	// and remains active until the EssDomain.disconnect() method is called.  If this connection
	// is closed (by the client / ESS / network), then it must be re-established in order for the
	// application to continue working.
	// In the case where it detects a closed connection, it creates a new EssDomain object in the
	// EssDomainManager with the same information as the original one and establishes a new
	// connection.
	// In the case where there is an existing connection this task will now update all resources
	// so they are current.
	// While the resources are updating this task suspends event processing so the events
	// can be processed at a later time.
	private class RefreshTask implements Runnable {
		
		private final String CLASSNAME = RefreshTask.class.toString();
		
	    public void run() {
	    	
	    	try 
	    	{
	    		
	    		EssDomain domain = null;                       // local EssDomain
		        EssDomain secondDomain = null;                 // remote EssDomain (only used for DEV 2x2)
		        EssDomainManager domainManager = null;         // EssDomainManager
		    	boolean devTwoByTwo = isDevTwoByTwo();              // true for DEV 2x2
		    	boolean fullRefresh = false;                   // true for a full refresh of resources 
	    		
	    		domainManager = getDomainManager();
		        if(domainManager == null) 
		        {
		        	// Returning ends only this run. The fixed-delay schedule keeps calling run()
		        	// every REFRESH_INTERVAL seconds, so the task resumes once a domain manager
		        	// exists.
		        	log.logCache(CLASSNAME, "run", "domainManager is null, terminating RefreshTask.");
		        	return;
		        }

		        domain = domainManager.getDefaultDomain();
		        if(domain == null) 
		        {
		        	log.logCache(CLASSNAME, "run", "domain is null, terminating RefreshTask.");
		        	return;
		        }
		        else if (devTwoByTwo){
		        	secondDomain = domainManager.getSecondDomain();
		            if (secondDomain == null) {
		            	log.logCache(CLASSNAME, "run", "secondary domain is null, terminating RefreshTask.");
		            	return;		            	
		       	}
		        }
		                    
		        // check that the connection is still alive and re-establish it if needed.  This is
		        // only done on the POPULATE_INTERVAL schedule, not the regular refresh interval.
		        if ((lastDomainCheckTime < 0) || 
		        	((System.currentTimeMillis() - lastDomainCheckTime) >= (POPULATE_INTERVAL * 1000))) {
		            
		           // A full refresh runs on the first pass (lastDomainCheckTime is -1 at class
		           // load and after invalidateCacheForRefresh), then once per POPULATE_INTERVAL:
		           // 300 * 1000 = 300000 ms, five minutes. The other 10-second runs only process
		           // events and updated resources.
		           lastDomainCheckTime = System.currentTimeMillis();
		           fullRefresh = true;
		           // The status goes to queued at the start of each full refresh. It becomes
		           // success at the end of the run or failed in a catch below. Runs that are not
		           // full refreshes leave it unchanged.
		           getRefreshTaskStatus().setCurrentQueryStatus(ResourceQueryStatus.QueryState.queued);

		           // verify the local domain connection 
		           boolean domainConnected = verifyDomainConnected(domainManager, domain, false);

		           // if this is a 2x2 verify the remote domain connection
		           if(domainConnected && devTwoByTwo) {
		              // The second domain is checked only when the local one is connected. A false
		              // from either skips population for this run, but the status still ends as
		              // success below.
		              domainConnected = verifyDomainConnected(domainManager, secondDomain, true);
		           }
		    	
		           
		           // only continue with population if the domain connection is established
		           if(domainConnected) {

		                // update resources

		                // for local storage system container
		                if(isInvalidateCache()) {
		                    // After an invalidation every resource in every image and complex
		                    // container is marked pending, and the copy services manager is
		                    // reinitialized, before the refresh steps below. The flag is cleared
		                    // only on this path, so an invalidation made while the domain is
		                    // disconnected waits for the next connected full refresh.
		                    List<StorageImageContainer> imageContainers = getStorageImageContainers();
		                    for(StorageImageContainer imageContainer: imageContainers) {
		                    	imageContainer.resetAllResourcesToPending();
		                    	imageContainer.getCSResourceManager().reinit();
		                    }

		                    getStorageComplexContainer().resetAllResourcesToPending();
		                    if(isDevTwoByTwo())
		                    	getSecondStorageComplexContainer().resetAllResourcesToPending();
		                    clearInvalidateCache();
		                }
		                
		                // Events are suspended from here until population ends, so they are not
		                // applied while resources are being re-queried. They stay queued and are
		                // handled by processQueuedEvents.
		                CacheUpdater.setSuspendEventProcessing(true);


		                // Storage system data must come first. initializeContainers, reached from
		                // here, creates the StorageImageContainers that refreshStorageImageData
		                // then walks.
		                refreshStorageSystemData(domain, false);
		                if(devTwoByTwo){
		                	refreshStorageSystemData(secondDomain, true);
		                }                

		                // mark the hmc as being online upon starting/refreshing
		                CacheUpdater.updateHMCNIConnectionState(CacheManager.getStorageComplexContainer(), HMC.HMCState.online, domain.getHMCNum());

		           		refreshStorageImageData(domain, false);
		           		if (devTwoByTwo) {
		           			refreshStorageImageData(secondDomain, true);
		           		}
		            
		           		refreshSystemEvents(domain, false);
		                if (devTwoByTwo) {
		                	refreshSystemEvents(secondDomain, true);
		                }
		                CacheUpdater.setSuspendEventProcessing(false);
		                
		                // The invalidating user is cleared only after a full population has
		                // completed. Until then getInvalidateUser still reports it.
		                clearInvalidateUser();

		                // allow lastDomainCheckTime to be reset
		                if(lastDomainCheckTime > 0) {
		                	// lastDomainCheckTime was set to the current time when this full
		                	// refresh began, so it is positive here unless
		                	// invalidateCacheForRefresh set it to -1 during the run. Restarting
		                	// the clock here makes the next full refresh come POPULATE_INTERVAL
		                	// after population ends. Leaving -1 makes the next run, 10 seconds
		                	// later, refresh fully again.
		                	lastDomainCheckTime = System.currentTimeMillis();
		                }

		                log.logCache(CLASSNAME, "run", "Domain population completed for domain " + domain.getActualIpHMC1());
		           }
		        }

				// process queued events on every run rather than waiting for population to complete
		        CacheUpdater.processQueuedEvents();

		        // query resources that have been updated
		        MultipleInternalExceptions mie = new MultipleInternalExceptions();
		        CacheUpdater.queryUpdatedResources(mie);

		        // repopulate old data
		        CacheUpdater.repopulateOldData(getStorageComplexContainer(), mie);
		        if(devTwoByTwo){
		        	CacheUpdater.repopulateOldData(getSecondStorageComplexContainer(), mie);
		        }
		        
		        if(mie.getSize() > 0) {
		        	List exceptions = mie.getExceptions();
		        	for(int i=0;i<exceptions.size();i++) {
		        		log.logError(CLASSNAME, "run()", (InternalException)exceptions.get(i));
		        	}
		        }                
		            
		        if (fullRefresh) {
		            getRefreshTaskStatus().setCurrentQueryStatus(ResourceQueryStatus.QueryState.success);
		        }

	    	} catch (InternalException e) {
	    		
	    		// Each failure path records a failed status carrying the exception, so callers of
	    		// getRefreshTaskStatus can show why population stopped.
	    		getRefreshTaskStatus().setCurrentQueryStatus(ResourceQueryStatus.QueryState.failed,
	            new MultipleInternalExceptions(e));
	    	    log.logUnexpectedError(CLASSNAME, "run()", "InternalException", e);
                return;
	    		
			} catch (NIAuthenticationFailureException e) {
		    	InternalException ie = new InternalException(GemMessageConstants.AUTHENTICATION_FAILURE_EXCEPTION, e);
				getRefreshTaskStatus().setCurrentQueryStatus(ResourceQueryStatus.QueryState.failed, new MultipleInternalExceptions(ie));
		    	log.logUnexpectedError(CLASSNAME, "run()", "Refresh cache failed to connect.", e);
                return;
			} catch (NIServerException e) {
		    	InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
				getRefreshTaskStatus().setCurrentQueryStatus(ResourceQueryStatus.QueryState.failed, new MultipleInternalExceptions(ie));
		    	log.logUnexpectedError(CLASSNAME, "run()", "Refresh cache failed to connect.", e);
                return;
			} catch (Exception e) {
		    	// Every exception ends here and run() returns normally. Under
		    	// scheduleWithFixedDelay, an exception escaping run() would suppress all later
		    	// executions and stop the refresh cycle for good.
		    	InternalException ie = new InternalException(GemMessageConstants.INTERNAL_ERROR, e);
				getRefreshTaskStatus().setCurrentQueryStatus(ResourceQueryStatus.QueryState.failed, new MultipleInternalExceptions(ie));
		    	log.logUnexpectedError(CLASSNAME, "run()", "Exception", e);
                return;
			} finally {		

				log.logCache(CLASSNAME, "run()", "Finally. Set Suspend Event Processing to false.");
				// Also runs after each catch, so a failure in the middle of population never
				// leaves event processing suspended.
				CacheUpdater.setSuspendEventProcessing(false);

			}	    	
	    }
	}

	/**
	 * Verify the domain connection.  If the connection can not
	 * be verified, re-establish it.
	 * @param domainManager - current domain manager
	 * @param domain - domain to be verified
	 * @param secondDomain - false if local domain, true if second domain
	 * @return true if the domain connection was successfully verified
	 * @throws InternalException
	 * @throws NIAuthenticationFailureException
	 * @throws NIUnavailableServerException
	 */
	public boolean verifyDomainConnected(EssDomainManager domainManager, EssDomain domain, boolean secondDomain) throws InternalException, NIAuthenticationFailureException, NIUnavailableServerException {
		// The connection is rebuilt as a new EssDomain with the same ID and IP addresses,
		// replacing the old one in both the domain manager and the matching complex container.
		// Exceptions from connect propagate to the caller.
		boolean domainConnected = domain.checkConnection();
		
		final String DSGUI_CLIENT_TYPE = "DSGUI";
		final String DSCIM_CLIENT_TYPE = "DSCIM";


		// reestablish connection if necessary
		if(!domainConnected) {
			
		    log.logCache(CLASSNAME, "verifyDomainConnected", "Domain not connected, re-establishing connection for domain " + domain.getActualIpHMC1());
    
    		/*
    		 * 
    		 * Obtains the username and password to be used
    		 *  
    		 */
    		
    		String username = Connection.getUsername();
    		String password = Connection.getPassword();
    		String clientType= DSGUI_CLIENT_TYPE;
    		//No user name was set use the cim info file
    		if(!secondDomain && (username == null || "".equals(username))){
            	// The CIM agent file is read only for the local domain. Only there does the client
            	// type change to DSCIM.
            	CIMAuthInfo cimInfo = CacheManager.getCIMAuthInfo();
            	username = cimInfo.getUsername();
            	password = cimInfo.getPassword();
            	clientType = DSCIM_CLIENT_TYPE;
            } 
		    
		    // Credentials are saved under "localhost" only for the local domain. The second domain
		    // reuses whatever the local domain last saved there.
		    if(!secondDomain){
		    	domainManager.getRepository().saveAuthenticationInfo("localhost", username, password);
		    }
			
			// The old domain is disconnected before its replacement is built and connected.
			domain.disconnect();

			EssDomain newDomain = new EssDomain(domain.getId(),
					              domainManager.getRepository().getAuthenticationInfo("localhost"),
					                      domain.getIpAddresses(),
					                      clientType);

			// The new domain is registered before connect(), so it is already in place when
			// connect throws.
			if(!secondDomain) {
				domainManager.setDefaultDomain(newDomain);
				getStorageComplexContainer().setDomainForSession(newDomain);
			} else {
				domainManager.setSecondDomain(newDomain);
				getSecondStorageComplexContainer().setDomainForSession(newDomain);
			}
			
			newDomain.connect(null);
			domain = newDomain;

			// mark domain as connected if no exception is thrown
			if(!secondDomain) {
				// Only the local domain is re-checked after reconnecting. For the second domain
				// the result stays false, so the caller skips population until the next
				// full-refresh check finds it connected.
				domainConnected = domain.checkConnection();

				// reset time of domain check because it can take a long time to load everything
				if(lastDomainCheckTime > 0) {
					// A reconnect can take long. Restarting the clock keeps the next full refresh
					// POPULATE_INTERVAL away from now. A value of -1 is kept so a requested full
					// refresh still happens.
					lastDomainCheckTime = System.currentTimeMillis();
				}
			}
		}

		return domainConnected;
	}

	/**
	 * Refresh the StorageSystem data for the given EssDomain
	 * 
	 * @param domain
	 * @param secondDomain true to use the second StorageComplexContainer
	 */
	public void refreshStorageSystemData(EssDomain domain, boolean secondDomain)
	{
		String method = "refreshStorageSystemData";
		log.logEntry(CLASSNAME, method);
		StorageComplexContainer scc = getStorageComplexContainer();
		if(secondDomain)
			scc = getSecondStorageComplexContainer();

		// make sure events are being listened to for this container
		ESSNIEventListener eventAdapter = getNIEventListener(scc);
		// Event listening is set up on every call, before any query. One listener and one handler
		// are reused per NIServices instance.
		eventAdapter.addListener();
		NIEventHandler niEventHandler = getNIEventHandler(scc);
		if (niEventHandler != null) {
			niEventHandler.startNIEventListener();
		}

		// Only storage system types that are not yet populated are marked queued and re-queried.
		// When every type is populated, initializeContainers is skipped.
		List<Class<?>> resourceTypes = scc.getNotPopulatedResourceTypes(StorageComplexContainer.STORAGE_SYSTEM_TYPES);
		scc.setResourcesToQueued(resourceTypes);
		if (resourceTypes.size() > 0) {
			try {
				initializeContainers(domain, scc);
			} catch (Exception e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} finally {
				// do not leave already populated resources in a queued state
				scc.resetQueuedResourcesToPending(StorageComplexContainer.STORAGE_SYSTEM_TYPES);
			}
		}

		log.logExit(CLASSNAME, method);
	}

	/* This is only used for System Events */
	public void validateSystemEvents(EssDomain domain, boolean secondDomain) {
		StorageComplexContainer scc = getStorageComplexContainer();
		if(secondDomain) {
			scc = getSecondStorageComplexContainer();
		}

		ESSNIAdapter_SystemEvent systemEventAdapter = BaseLogic.getAdapter(scc).getSystemEvent();
		systemEventAdapter.validateSystemEvent();
	}

	public void refreshSystemEvents(EssDomain domain, boolean secondDomain) throws InterruptedException {
		String method = "refreshSystemEvents";

		StorageComplexContainer scc = getStorageComplexContainer();
		if (secondDomain) {
			scc = getSecondStorageComplexContainer();
		}

		List<Class<?>> resourceTypes = scc.getNotPopulatedResourceTypes(StorageComplexContainer.SYSTEM_EVENT_TYPES);
		scc.setResourcesToQueued(resourceTypes);

		// The system event invalidation flag is used up by the first call that sees it. In a DEV
		// 2x2 the local domain's call clears it before the second domain's call.
		if (isInvalidateSystemEvent()) {
			scc.updateCurrentPopulatingResource(SystemEvent.class);
			validateSystemEvents(domain, secondDomain);
			clearInvalidateSystemEvent();
		}

		if (resourceTypes.size() > 0) {
			try {
				BaseLogic.getAdapter(scc).populate(scc, StorageComplexContainer.SYSTEM_EVENT_RESOURCE_TYPE);
			} catch (Exception e) {
				log.logUnexpectedError(CLASSNAME, method, e);
			} finally {
				// We will need to reset this since some of the resources could have already been populated and we do not
				// want to leave them in a queued state
				scc.resetQueuedResourcesToPending(StorageComplexContainer.SYSTEM_EVENT_RESOURCE_TYPE);
			}
		}
	}

	/**
	 * Refresh all the StorageImage data for the given EssDomain
	 * 
	 * @param domain
	 */
	public void refreshStorageImageData(EssDomain domain, boolean secondDomain) 
	{
		String method = "refreshStorageImageData";
		log.logEntry(CLASSNAME, method);
		StorageComplexContainer scc = getStorageComplexContainer();
		if(secondDomain)
			scc = getSecondStorageComplexContainer();
	
		// Iterates over a copy of the container list.
		List<StorageImageContainer> sicList = new ArrayList<StorageImageContainer>(scc.getStorageImageContainers());
		
		for (StorageImageContainer sic : sicList)
		{

			log.logCache(CLASSNAME, method, "Populating StorageImageContainer for " + sic.getStorageImage().getSerial());

			// Each image container is populated separately, so a failure in one is logged and does
			// not stop the others.
			List<Class<?>> imageResourceTypes = sic.getNotPopulatedResourceTypes();
			sic.setResourcesToQueued(imageResourceTypes);
			if (imageResourceTypes.size() > 0) {
				try {
					// The hardware cache is refreshed before the resource types are populated.
					BaseLogic.getAdapter(sic).refreshNIHardwareCache(sic);
					BaseLogic.getAdapter(sic).populate(sic, imageResourceTypes);
				} catch (Exception e) {
					log.logUnexpectedError(CLASSNAME, method, e);
				} finally {
					// We will need to reset this since some of the resources could have already been populated and we do not
					// want to leave them in a queued state
					sic.resetQueuedResourcesToPending(imageResourceTypes);
				}
			}
			
			log.logCache(CLASSNAME, method, "Completed populating StorageImageContainer for " + sic.getStorageImage().getSerial());
		}
		
		

		log.logExit(CLASSNAME, method);
	}

	/**
	 * Initializes any missing containers when a domain is active and the storage
	 * containers have never been initialized.
	 *
	 * @param domain         EssDomain to use
	 * @param scc            StorageComplexContainer to fill in missing objects
	 * @throws MultipleInternalExceptions
	 */
	public static void initializeContainers(EssDomain domain, StorageComplexContainer scc)
			throws MultipleInternalExceptions
	{
        String methodName = "initializeContainers(EssDomain domain, StorageComplexContainer scc)";
		log.logEntry(CLASSNAME, methodName, "" + domain);
		log.logCache(CLASSNAME, methodName, "In CacheManager.initializeContainers() for domain " + domain.getActualIpHMC1());
		
				
		ESSNIAdapter adapter = BaseLogic.getAdapter(domain);

		// Need an adapter only for the storage facility to call the method they have; the methods
		// do not depend on which Storage Image is in the container (so far)
		ESSNIAdapter_StorageFacility sfAdapter = adapter.getStorageFacility();

		DSResourceManager dsrm = getResourceManager();
		StorageComplex sc = scc.getStorageComplex();
		// Base settings are taken from the domain before any query, so they are set even if the
		// connection check below fails.
		scc.setBaseSettings(domain);
		
		// flags to indicate query success or failure
		boolean plexQuerySuccess = false;
		boolean plexNetworkQuerySuccess = false;
		boolean facilityQuerySuccess = false;
		boolean imageQuerySuccess = false;

		// temp variables
		HashMap<String, StorageImageContainer> sicMap = new HashMap<String, StorageImageContainer>();
		// Existing containers are indexed by storage image key, so each facility or image found
		// below is matched to the container already holding it.
		Collection<StorageImageContainer> imageContainers = new ArrayList<StorageImageContainer>(scc.getStorageImageContainers());
		Iterator<StorageImageContainer> cIter = imageContainers.iterator();
		while (cIter.hasNext())
		{
			StorageImageContainer sic = cIter.next();
			StorageImage si = sic.getStorageImage();
			sicMap.put(si.getKey(), sic);
		}
		
		scc.updateCurrentPopulatingResource(StorageComplex.class);
		log.logCache(CLASSNAME, methodName, "getConnectionStatus=" + domain.getConnectionStatus());
		// wait while the connection status is 5
		while(5 == domain.getConnectionStatus())
		{
			// Polls every 500 ms with no time limit for as long as the connection status is 5. An
			// interrupt is logged, the interrupt flag is restored and the method returns before
			// any populate state is set.
			try 
			{
				Thread.sleep(500);
			} 
			catch (InterruptedException e) 
			{
				log.logUnexpectedError(CLASSNAME, methodName, "InterruptedThread", e);
				Thread.currentThread().interrupt();
				return;
			}
		}
		boolean connectionStatus = domain.checkConnection();
		NIServices niServices = domain.getNIServices();
		NIDomainService domainService = niServices.getDomainService();
		
		// With no ESSNI connection the method returns before any populate state is set, so the
		// container states stay as they were.
		if(!connectionStatus) 
		{
			log.logCache(CLASSNAME, methodName, "ESSNI connection not available");
			return;
		}
			
		// Storage plex
		MultipleInternalExceptions mcePlex = new MultipleInternalExceptions();
		NIConfigQueryResult result;
		try
		{
			result = domainService.getStoragePlex();
			if (result.isSuccessful())
			{
				// only the first one is used
				NIStoragePlex sp = (NIStoragePlex)result.getResourceList().get(0);
				// Only the first plex in the result is read.
				sc.nickname = sp.getUserName();
				sc.description = sp.getUserDescription();
                plexQuerySuccess = true;

			}
			else
			{
				log.logError(CLASSNAME, methodName, "querying the storage plex", ESSNIUtils.createInternalException(result, domain.toString()));
			}
		}
		catch (NIServerException e)
		{
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(e);
			log.logError(CLASSNAME, methodName, cex);
			mcePlex.addException(cex);
		}

        // HMC network addresses
        try {
            // HMC address failures count against the StorageComplex state through mcePlex. They do
            // not stop the facility and image queries.
            queryHMCNetworkAddresses(sc, domain);
            plexNetworkQuerySuccess = true;
        } catch(MultipleInternalExceptions mie) {
            mcePlex.addException(mie.getExceptions());
        }

		// Storage facilities
		scc.updateCurrentPopulatingResource(StorageFacility.class);
		MultipleInternalExceptions mceSf = new MultipleInternalExceptions();
		List<NIStorageFacility> storageFacilities = new ArrayList<NIStorageFacility>();
            
        try
        {
            result = domainService.getStorageFacilities();
            if (result.isSuccessful())
            {
                storageFacilities.addAll(result.getResourceList());
                facilityQuerySuccess = true;
            }
            else
            {
                log.logError(CLASSNAME, methodName, "querying the storage facilities", ESSNIUtils.createInternalException(result, domain.toString()));
            }
        }
        catch (NIServerException e)
        {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(e);
            log.logError(CLASSNAME, methodName, cex);
            mceSf.addException(cex);
        }

        if (!facilityQuerySuccess) {
            log.logCache(CLASSNAME, methodName, "NIStorageFacility query failed");
        } else {
            log.logCache(CLASSNAME, methodName, "Number of Storage Facilities: " + storageFacilities.size());
            Iterator<NIStorageFacility> fIter = storageFacilities.iterator();
            while (fIter.hasNext()) {
                NIStorageFacility niStorageFacility = fIter.next();
                NIStorageFacilityID niSFID = (NIStorageFacilityID) (Object) niStorageFacility.getID();
                log.logCache(CLASSNAME, methodName, "Processing Storage Facility: " + niStorageFacility + ", NIStorageFacilityID: " + niSFID);
                
                String sfKey = StorageFacility.generateKey(niStorageFacility);
				String siKey = StorageImage.getKey(niSFID.getESS());

				StorageImageContainer sic = sicMap.get(siKey);
				StorageFacility sf = null;
				StorageImage si = null;

				// When no container matches the key, the one still under INITIAL_KEY is reused,
				// which keeps the container that startup created. A new container is built only
				// when that one is gone.
				if (sic == null) {
					sic = sicMap.get(INITIAL_KEY);
					if (sic != null) {
						log.logCache(CLASSNAME, methodName, "Reusing initial StorageImageContainer for SF=" + sfKey + ", SI=" + siKey);
						// The container is removed under its old key before being rekeyed and
						// added back below, because removal is done by key.
						scc.removeStorageImageContainer(INITIAL_KEY);
						sicMap.remove(INITIAL_KEY);

						// extract existing sf and si objects
						sf = sic.getStorageFacility();
						sf.setKey(sfKey);
						si = sic.getStorageImage();
						si.setKey(siKey);
					} else {
						log.logCache(CLASSNAME, methodName, "Creating new StorageImageContainer for SF=" + sfKey + ", SI=" + siKey);

						// create new sf and si objects
						sf = new StorageFacility();
						sf.setKey(sfKey);
						si = new StorageImage();
						si.setKey(siKey);

						sic = new StorageImageContainer(si, scc);
						sic.setStorageFacility(sf);
					}

					// These settings are applied only to new or reused containers. Existing ones
					// get only the facility update below.
					sf.setNIStorageFacilityID(niSFID);
					sic.setNIResourceID(niSFID.getESS());

					scc.addStorageImageContainer(sic);
					dsrm.registerResourceContainer(sic);
					sicMap.put(siKey, sic);
				} else {
					log.logCache(CLASSNAME, methodName, "Using existing StorageImageContainer for SF=" + sfKey + ", SI=" + siKey);
					sf = sic.getStorageFacility();
				}

				// query details on Storage Facility itself
				sfAdapter.updateStorageFacilityInContainer(sic, niStorageFacility);
                if (sc!=null) {
                    sf.setPlexName(sc.getPlexName());
                }
			}
		}

		// Storage images
		scc.updateCurrentPopulatingResource(StorageImage.class);
		MultipleInternalExceptions mceSfi = new MultipleInternalExceptions();
		List<NIESS> storageImages = new ArrayList<NIESS>();
		// One timestamp is taken before the query and shared by every image updated in this pass.
		long queryTimeStamp = System.currentTimeMillis();

		try {
			result = domainService.getESSs();
			if (result.isSuccessful()) {
				storageImages.addAll(result.getResourceList());
				imageQuerySuccess = true;
			} else {
				log.logError(CLASSNAME, methodName, "querying the storage images", ESSNIUtils.createInternalException(result, domain.toString()));
			}
		} catch (NIServerException e) {
			InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(e);
			log.logError(CLASSNAME, methodName, cex);
			mceSfi.addException(cex);
		}

		if (!imageQuerySuccess) {
			log.logCache(CLASSNAME, methodName, "NIESS query failed");
		} else {
			log.logCache(CLASSNAME, methodName, "Number of Storage Images: " + storageImages.size());
			Iterator<NIESS> iIter = storageImages.iterator();
			while (iIter.hasNext()) {
				NIESS ess = iIter.next();
				NIESSID essID = (NIESSID) ess.getID();

				log.logCache(CLASSNAME, methodName, "Processing Storage Image: " + ess + ", NIESSID: " + essID + ", NIStorageFacilityID: " + essID.getStorageFacility());

				String sfKey = StorageFacility.generateKey(essID.getStorageFacility());
				String siKey = StorageImage.getKey(essID);

				log.log(CLASSNAME, methodName, " essID.getWWNN(): " + Utils.longToHexString(essID.getWWNN(), 16));

				StorageImageContainer sic = sicMap.get(siKey);
				StorageFacility sf = null;
				StorageImage si = null;

				if (sic == null) {
					sic = sicMap.get(INITIAL_KEY);
					if (sic != null) {
						log.logCache(CLASSNAME, methodName, "Reusing initial StorageImageContainer for SF=" + sfKey + ", SI=" + siKey);
						scc.removeStorageImageContainer(INITIAL_KEY);
						sicMap.remove(INITIAL_KEY);

						// extract existing sf and si objects
						sf = sic.getStorageFacility();
						sf.setKey(sfKey);
						si = sic.getStorageImage();
						si.setKey(siKey);
					} else {
						log.logCache(CLASSNAME, methodName, "Creating new StorageImageContainer for SF=" + sfKey + ", SI=" + siKey);

						// create new sf and si objects
						sf = new StorageFacility();
						sf.setKey(sfKey);
						si = new StorageImage();
						si.setKey(siKey);

						sic = new StorageImageContainer(si, scc);
						sic.setStorageFacility(sf);
					}

					sf.setNIStorageFacilityID(essID.getStorageFacility());
					sic.setNIResourceID(essID);
					scc.addStorageImageContainer(sic);
					sf.getReference();
					si.getReference();
					dsrm.registerResourceContainer(sic);
					// Both loops record new containers in sicMap, so later entries with the same
					// key find them.
					sicMap.put(siKey, sic);
				} else {
					log.logCache(CLASSNAME, methodName, "Using existing StorageImageContainer for SF=" + sfKey + ", SI=" + siKey);
					si = sic.getStorageImage();
				}
				
                // setting the plexname
                si.setPlexName(sc.getPlexName());
                si.setPlexId(sc.getKey());

				// query details on Storage Image (i.e. ESS) itself
				CacheUpdater.updateStorageImage(sic, ess, queryTimeStamp, true);
			}
		}

		MultipleInternalExceptions mceNodeAccess = new MultipleInternalExceptions();
		// The node access query adds its errors to the StorageComplex failure list. Any error
		// makes the complex state failed below.
		adapter.getStorageComplex().queryEssAgentStatus(scc, niServices, mceNodeAccess, true);

		boolean NodeAccessQuerySuccess = false;
		if (mceNodeAccess.getSize() == 0) {
			NodeAccessQuerySuccess = true;
		} else {
			mcePlex.addException(mceNodeAccess.getExceptions());
		}
		
		log.log(CLASSNAME, "initializeContainers", "Initilizing login preference.");
		//Initialize login preference
		try {
			// A failed login preference query is ignored. The preference is set on the container
			// for the current session's image, which need not be scc.
			LoginPreference loginPref = adapter.getStorageComplex().getLoginPreference(); 
			//Set the preference on the container
			CacheManager.getCurrentStorageComplexContainer().getStorageComplex().setLoginPref(loginPref);
		} catch (MultipleInternalExceptions exceptions) {
			// Ignore.
		}
		log.log(CLASSNAME, "initializeContainers", "Initilized login preference.");

		
		//Initialize encryption key managers, syslog servers, authentication policies and user accounts
		log.logCache(CLASSNAME, "initializeContainers", "Populate EncryptionKeyManager, SysLogServer, AuthenticationPolicy, UserAccount");
		// These four types are populated on every call, whatever the outcome of the queries above.
		adapter.populate(scc, Arrays.<Class<?>>asList(new Class[]{EncryptionKeyManager.class, SyslogServer.class, AuthenticationPolicy.class, UserAccount.class}));
		

		// Each populate state is set from its own query flag. For example, a failed plex query
		// with successful facility and image queries marks only StorageComplex as failed.
		if (plexQuerySuccess && plexNetworkQuerySuccess && NodeAccessQuerySuccess) {
            scc.setPopulateState(StorageComplex.class, QueryState.success);
        } else {
            scc.setPopulateState(StorageComplex.class, QueryState.failed, mcePlex);
        }
		if (facilityQuerySuccess) {
            scc.setPopulateState(StorageFacility.class, QueryState.success);
        } else {
            scc.setPopulateState(StorageFacility.class, QueryState.failed, mceSf);
        }
        if (imageQuerySuccess) {
            scc.setPopulateState(StorageImage.class, QueryState.success);
        } else {
            scc.setPopulateState(StorageImage.class, QueryState.failed, mceSfi);
        }

		// Clears the progress marker that updateCurrentPopulatingResource advanced through
		// StorageComplex, StorageFacility and StorageImage.
		scc.updateCurrentPopulatingResource(null);
	}
	
    /**
     * Queries the HMC network addresses.
     * @param sc - the StorageComplex to fill in
     * @param domain - the EssDomain
     * @throws MultipleInternalExceptions
     */
    public static void queryHMCNetworkAddresses(StorageComplex sc, EssDomain domain) throws MultipleInternalExceptions {
        String methodName = "queryHMCNetworkAddresses()";
        log.logEntry(CLASSNAME, methodName);

        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        NIDomainService domainService = domain.getNIServices().getDomainService();
        NIPhysicalConfigurationService physicalService = domain.getNIServices().getPhysicalConfigurationService();
        try {
            NIHMCNetworkAddressResult[] hmcAddrs = physicalService.getHMCNetworkAddress();
            if(hmcAddrs != null) {
                NIHMCNetworkAddressResult hmcResult = null;
                for (int i=0; i<hmcAddrs.length; i++) {
                    hmcResult = hmcAddrs[i];

                    log.logCache(CLASSNAME, methodName, "NIHMCNetworkAddressResult[" + i + "]: " + hmcResult);
                    // HMC number 1 fills the primary fields and number 2 the secondary ones.
                    // Unsuccessful results and other numbers are skipped.
                    if(hmcResult.isSuccessful() && hmcResult.getHMCNumber()==1) {
                        InetAddress[] ipAddresses = hmcResult.getIPAddresses();
                        String ipHostName = null;
                        if (ipAddresses != null) {
                            for (int j=0; j<ipAddresses.length; j++) {
                                // The host name of the first IPv4 address is preferred.
                                // InetAddress.getHostName may do a reverse name lookup.
                                if (ipAddresses[j] instanceof Inet4Address){
                                    ipHostName = ipAddresses[j].getHostName();
                                	break;
                                }
                            }
                        }
                        // The host name reported in the result is used when there is no IPv4
                        // address. The IP array is stored even when it is null.
                        if (ipHostName == null){
                            ipHostName = hmcResult.getHostName();
                        }
                        sc.primHmcIpAddresses = ipAddresses;
                        sc.primHmcHostName = ipHostName;
                    } else if(hmcResult.isSuccessful() && hmcResult.getHMCNumber()==2) {
                        InetAddress[] ipAddresses = hmcResult.getIPAddresses();
                        String ipHostName = null;
                        if (ipAddresses != null) {
                            for (int j=0; j<ipAddresses.length; j++) {
                                if (ipAddresses[j] instanceof Inet4Address){
                                    ipHostName = ipAddresses[j].getHostName();
                            		break;
                                }
                            }
                        }
                        if (ipHostName == null){
                            ipHostName = hmcResult.getHostName();
                        }
                        sc.secHmcIpAddresses = ipAddresses;
                        sc.secHmcHostName = ipHostName;
                    }
                }
            }
        } catch(NIUnsupportedException exc) {
            // When the physical configuration service does not support this call, the older domain
            // service call is used instead.
            log.logUnexpectedError(CLASSNAME, methodName, "NIPhysicalConfigurationService.getHMCNetworkAddress() not supported, reverting NIDomainService.getHMCsAddress()", exc);
            
            try {
                InetAddress[] inetAddrs = null;
                inetAddrs = domainService.getHMCsAddress();

                // That call's result is read as HMC 1 at index 0 and HMC 2 at index 1. A null
                // entry leaves that host name unchanged.
                sc.primHmcIpAddresses = new InetAddress[] { inetAddrs[0] };
                if (inetAddrs[0] != null) {
                	sc.primHmcHostName = inetAddrs[0].getHostName(); 
                }
                
	            sc.secHmcIpAddresses = new InetAddress[] { inetAddrs[1] };
                if (inetAddrs[1] != null) {
                	sc.secHmcHostName = inetAddrs[1].getHostName();
                }
                
            } catch(NIServerException serverException) {
                InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(serverException);
                log.logError(CLASSNAME, methodName, "exception when querying HMC network addresses from NIDomainService.getHMCsAddress", cex);
                mce.addException(cex);
            }
        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, methodName, "exception when querying HMC network addresses from NIPhysicalConfigurationService.getHMCNetworkAddress", cex);
            mce.addException(cex);
        }

        // Errors from both paths are collected and passed to log.throwError once, after all
        // results have been handled.
        if(mce.getSize() > 0) {
            log.throwError(CLASSNAME, methodName, "", mce);
        }

        log.logExit(CLASSNAME, methodName, null);
    }
	/**
	 * Any failed container makes the whole result failed at once. Otherwise one pending container
	 * is enough for pending. For example, the states success, pending, success give pending.
	 */
	public static ResourceQueryStatus.QueryState getPopulateState()
    {
		int pendingCount = 0;
		
		ResourceQueryStatus sccState = getStorageComplexContainer().getPopulateState();
		if (sccState.isFailed())
		{
			return QueryState.failed;
		}
		if (sccState.isPending())
		{
			pendingCount++;
		}

		if (isDevTwoByTwo()){
			ResourceQueryStatus secondSccState = getSecondStorageComplexContainer().getPopulateState();
			if (secondSccState.isFailed())
			{
				return QueryState.failed;
			}
			if (secondSccState.isPending())
			{
				pendingCount++;
			}
		}
		
		List<StorageImageContainer> imageContainers = getStorageImageContainers();
		for(StorageImageContainer sic : imageContainers)
		{
			ResourceQueryStatus sicState = sic.getPopulateState();
			if (sicState.isFailed())
			{
				return QueryState.failed;
			}
			if (sicState.isPending())
			{
				pendingCount++;
			}
		}
		
		return (pendingCount > 0) ? QueryState.pending : QueryState.success;
	}

	/**
	 * Same rule for one image container: failed wins over pending, and pending wins over success.
	 */
	public static ResourceQueryStatus.QueryState getPopulateState(StorageImageContainer imageContainer)
	{
		ResourceQueryStatus sicState = imageContainer.getPopulateState();
		if (sicState.isFailed())
		{
			return QueryState.failed;
		}
		if (sicState.isPending())
		{
			return QueryState.pending;
		}

		return QueryState.success;
	}
	
	private static class GUIUpload extends Thread
	{
		private String METHOD = "GUIUpload.run";
		
        public void run()
        {
            // 1800000 ms = 30 minutes.
            int timer = 1800000; // timer is set at 30 mins
           
            try {
                log.log(CLASSNAME, METHOD, "Sleeping " + timer + "ms to wait for interruption.");
                Thread.sleep(timer);
               
            } catch (InterruptedException ie) {
                // Both an interrupt and a normal timeout reach the finally block, which clears the
                // upload flag.
                log.log(CLASSNAME, METHOD, "Catch InterruptedException: " + ie.getMessage());
               return;
            }
            finally 
            {
               // clear the upload flag once the timer ends or is interrupted
               UpgradeFileUploadHandler.setIsUploading(false);
            }
        }
	}
	
	private static GUIUpload gu;
	
    public static void startGUIUploadTimer()
    {
        // A timer started earlier keeps running and still clears the flag when it ends. Only the
        // latest one can be stopped through stopGUIUploadTimer.
        gu = new GUIUpload();
        gu.start();
    }
    
    public static void stopGUIUploadTimer()
    {
    	if (gu != null)
    	{
    		gu.interrupt();
    	}
    }
    
    public static ScheduledExecutorService getCSScheduledExecutorService()
    {
    	return CS_SCHEDULER;
    }

    public static ScheduledExecutorService getSystemCapacitiesScheduledExecutorService() {
        return SYSTEM_CAPACITY_SCHEDULER;
    }
    
}
