package com.ibm.gem.logic;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.DSResourceManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.domain.EssDomainManager;
import com.ibm.gem.essni.AdapterFactory;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserRole;
import com.ibm.gem.util.Connection;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Abstract base class for encapsulated GEM logic.
 * 
 */
public abstract class BaseLogic {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = BaseLogic.class.toString();

    /**
     * Flag values for getStorageImagePartialPopulateTypes. The base implementation ignores them.
     */
    public static final long PARTIAL_REPOPULATE_DEFAULT_FLAG = 0L;
    public static final long PARTIAL_REPOPULATE_CREATE_PATH_FLAG = 1L;

    /**
     * Utility method to write debug
     * @param msg Debug message
     */
    protected static void debug(String msg) {
        log.logDebug(CLASSNAME, "", msg);
    }
    
    /**
     * Utility method to access ESS NI adapter
     * @param domain ESS domain
     * @return ESS NI adapter
     */
    public static ESSNIAdapter getAdapter(EssDomain domain) {
        return AdapterFactory.getFactory().getAdapter(domain);
    }

    /**
     * Utility method to access ESS NI adapter
     * @param suc Storage image container
     * @return ESS NI adapter
     */
    public static ESSNIAdapter getAdapter(StorageImageContainer suc) {
        return AdapterFactory.getFactory().getAdapter(suc.getDomain());
    }

    /**
     * Utility method to access ESS NI adapter
     * @param scc Storage complex container
     * @return ESS NI adapter
     */
    public static ESSNIAdapter getAdapter(StorageComplexContainer scc) {
        // The adapter uses the complex's domain for the current session.
        return AdapterFactory.getFactory().getAdapter(scc.getDomainForSession());
    }


    /**
     * Utility method to access domain manager
     */
    public static EssDomainManager getDomainManager() {
        
        EssDomainManager domainManager = CacheManager.getDomainManager();
        log.log(CLASSNAME, "getDomainManager", "domainManager = " + domainManager);
        return domainManager;
    }

    /**
     * Utility method to access user session
     * @return User session
     */
    public static UserSession getUserSession() {
        return UserSession.getInstance();
    }

    /**
     * Get user locale
     * @return User locale
     */
    public static Locale getLocale() {
        return UserSession.getEffectiveLocale();
    }

    /**
     * Utility method to get user info
     * @return User info
     */
    public static GemUserAuthInfo getUserInfo() {
        UserSession userSession = getUserSession();
        if (userSession != null) {
            // Assumes the session's auth info is a GemUserAuthInfo, otherwise this throws
            // ClassCastException.
            return (GemUserAuthInfo) userSession.getUserAuthInfo();
        }
        return null;
    }

    /**
     * Static, so this setting is shared by every session in the process.
     */
    private static boolean backupCapable = true;

    /** 
     * Set whether this system is backup capable
     * @param b True or false
     */
    public static void setBackupCapable (boolean b) {
        backupCapable = b;
    }

    /**
     * Is the system backup capable
     * @return True or false
     */
    public static boolean isBackupCapable() {
        return backupCapable;
    }
    
    /**
     * Is the current user an admin?
     * @return True if admin
     */
    public static boolean isUserAdmin() {
        // Requires a current session whose auth info is non-null.
        GemUserAuthInfo userInfo = (GemUserAuthInfo) getUserSession().getUserAuthInfo();
        return GemUserRole.isAdmin(userInfo.getRole());
    }
    
    /**
     * Is the current user a security admin?
     * @return True if security admin
     */
    public static boolean isUserSecAdmin() {
        // Requires a current session whose auth info is non-null.
        GemUserAuthInfo userInfo = (GemUserAuthInfo) getUserSession().getUserAuthInfo();
        return GemUserRole.isSecAdmin(userInfo.getRole());
    }
    
    /**
     * Is the current user HMC PE?
     * @return True if PE
     */
    public static boolean isUserHMCPE() {
        GemUserAuthInfo userInfo = (GemUserAuthInfo) getUserSession().getUserAuthInfo();
        return (userInfo != null) ? GemUserRole.isHMCPE(userInfo.getRole()) : false;
    }
    
    public static boolean isUserHMCSer() {
        GemUserAuthInfo userInfo = (GemUserAuthInfo) getUserSession().getUserAuthInfo();
        return (userInfo != null) ? GemUserRole.isHMCSer(userInfo.getRole()) : false;        
    }
    
    /**
     * Is the current user an HMC service user (PE or service)?
     * @return True if service user
     */
    public static boolean isServiceUser() {
        if( isUserHMCPE() || isUserHMCSer() ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Get the effective storage complex container for this session
     * @return Storage complex container
     */
    public static StorageComplexContainer getStorageComplexContainer() {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        if (imageContainer == null) {
            // With no current image selected, this falls back to the cache manager's complex
            // container.
            return CacheManager.getStorageComplexContainer();
        }
        return imageContainer.getStorageComplexContainer();
    }


    /**
     * Get the effective storage unit (or complex) for this session
     * @param none Unused
     * @return Storage image
     */
    public static StorageImage getDefaultStorageImage(Object none) {
        // The argument is ignored.
        return CacheManager.getCurrentStorageImage();
    }

    /**
     * Get the current effective storage image container.
     * @return The current storage image container, or null for an overall view
     */
    public static StorageImageContainer getCurrentStorageImageContainer() {
        StorageImageContainer container = CacheManager.getCurrentStorageImageContainer();
        return container;
    }

    /**
     * Get the storage image container that has this system key
     * @param systemKey System key
     * @return Storage image container
     */
    public static StorageImageContainer getStorageImageContainer (String systemKey) {
        return CacheManager.getStorageImageContainer(systemKey);
    }
    
    /**
     * Get current NI services.
     * @return NI services for current session
     */
    public static NIServices getCurrentNIServices() {
        return CacheManager.getStorageComplexContainer().getNIServicesForSession();
    }

    /**
     * Get the storage image (storage unit or complex) for the storage image key
     * @param suKey Storage image key
     * @return Storage image, or null if no entry matches
     */
    public static StorageImage getStorageImage (String suKey) {
        StorageImage su = null;
        StorageImageContainer suc;
        
        DSResourceManager dsrm = DSResourceManager.getResourceManager();
        
        List sucs = dsrm.getContainers(StorageImageContainer.class);
        Iterator cIter = sucs.iterator();
        while (cIter.hasNext()) {
            suc = (StorageImageContainer) cIter.next();
            StorageImage sunit = suc.getStorageImage();
            // Matches on getKey(), not getStorageImageKey(). The first match wins, and a null
            // suKey never matches.
            if (sunit.getKey().equals(suKey)) {
                su = sunit;
                break;
            }
        }
        
        return su;
    }

    
   /**
    * Get storage complex resource types to async populate
    * @return List of storage complex resource types
    */
    public static List getStorageComplexResourceTypes() {
        Class[] types;
        
        if( (Connection.getMode() == Connection.GuiMode.demo) || 
                (Connection.getMode() == Connection.GuiMode.preview)) {
            // Demo and preview modes populate no complex resource types.
            types = new Class[] { };  // Don't ask for user accounts or authentication policies in demo and preview mode
            
        } else {
            types = new Class[] { 
                UserAccount.class,
                AuthenticationPolicy.class,
                };
        }

        // Arrays.asList returns a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(types);
    }
    
    /**
    * Get storage image resource types to async partial populate
    * @param flag PARTIAL_REPOPULATE_DEFAULT_FLAG or PARTIAL_REPOPULATE_CREATE_PATH_FLAG
    * @return List of storage image resource types (empty by default)
    */
    public List getStorageImagePartialPopulateTypes(Long flag) {
        // A new list on every call, so callers may modify it. The flag has no effect here.
        List types = new LinkedList();
        return types;
    }



    /**
     * Utility to convert date formatted for a particular locale
     * @param date Date to format
     * @return Date formatted for the user locale
     */
    protected String convertDateFormatToLocale(Date date)
    {
        String methodName = "convertDateFormatToLocale(Date)";
        log.logEntry(CLASSNAME, methodName, null);

        
        // This value is always overwritten below. date must be non-null.
        String formatedString = date.toString();
                
        Locale locale = getLocale();
        
        DateFormat formatInstance;
        
        // LONG date style with FULL time style, in the user's effective locale.
        formatInstance = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.FULL, locale);
        
        formatedString = formatInstance.format(date);
        
        log.logExit(CLASSNAME, methodName, "Formatted date: " + formatedString);

        return formatedString;
    }


    /**
     * Add task to task manager
     */
    public static void addTask(BaseTask task) {
        log.log("BaseLogic", "addTask", "Adding task " + task.getId());
        // The task is registered before launch so the manager knows it once it starts.
        BaseTaskManager.addTask(task);
        task.launch();
    }

}
