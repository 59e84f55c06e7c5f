package com.ibm.storage.storwatch.coreimpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Process-wide registry obtained through getInstance. It maps key strings to request processors,
 * scheduled task classes, discovery helpers and performance monitor function processors, and keeps
 * user authorities with their descriptions. Each table is guarded by synchronizing on itself,
 * except descriptionResourceList, which is guarded by the authorityResourceList lock.
 */
public class RegistrationImpl implements com.ibm.storage.storwatch.core.RegistrationAPI {
    
    static final String copyright = "Copyright 1999, Example Vendor, All rights reserved.";

    // This will hold the instance of this class
    private static com.ibm.storage.storwatch.core.RegistrationAPI registrationImpl = null;
    
    // Initialize MessageWriter
    private static final String messagesBundleName = "com.ibm.storage.storwatch.core.resources.RegistrationMessages";
    private static final String componentName = "CORE";
    
    // Initialize private constant fields with useful values
    private static final int FUNCTIONLENGTHMIN = 4;
    /**
     * Length bounds are inclusive, so a function key may have 4 to 64 characters. Each MIN value
     * is also the number of leading characters that must be uppercase.
     */
    private static final int FUNCTIONLENGTHMAX = 64;
    private static final int AUTHORITYLENGTHMIN = 2;
    private static final int AUTHORITYLENGTHMAX = 4;
    private static final int SCHEDULELENGTHMIN = 3;
    private static final int SCHEDULELENGTHMAX = 4;
    private static final int SERVICELENGTHMIN = 2;
    private static final int SERVICELENGTHMAX = 4;
    /**
     * Codes given to RegistrationException when a key fails the length or uppercase check.
     */
    private static final int AUTHORITYEXCEPTION = -5;
    private static final int FUNCTIONEXCEPTION = -7;
    private static final int SCHEDULEEXCEPTION = -9;
    private static final int SERVICEEXCEPTION = -10;
    
    // Initialize description of key fields
    private static final String AUTHORITYTYPE = "AuthorityType";
    private static final String FUNCTIONTYPE = "FunctionPrefix";
    private static final String SCHEDULETYPE = "ScheduleType";
    private static final String SERVICETYPE = "ServiceType";
    
    // This will serve as a central storage facility between bundle and string
    private java.util.Hashtable authorityResourceList = new java.util.Hashtable();
    // This variable holds the list of classes registered by applications with database consolidators to be used during time of database consolidation
    private java.util.Vector dbConsolidationHelperList = new java.util.Vector();
    
    // This will serve as a central storage facility between bundle and string to be used for descriptions
    // Descriptions will have the same key field as an authority
    private java.util.Hashtable descriptionResourceList = new java.util.Hashtable();
    
    // Save the locale between subsequent calls to this class instance
    private java.util.Locale locale = null;
    
    // Initialize the MessageWriter
    private com.ibm.storage.storwatch.core.MessageWriter messageWriter = null;
    
    // This will serve as a central storage facility between classes which are used in preprocessing and their respective function
    private java.util.Hashtable requestProcessorList = new java.util.Hashtable();
    
    // This will serve as a central storage facility between classes which are used during scheduled tasks
    private java.util.Hashtable scheduledTaskList = new java.util.Hashtable();
    
    // This service type vector with labels is a central storage facility for classes which know how to process a certain service type
    private java.util.Hashtable serviceTypeList = new java.util.Hashtable();
    
    // This holds the list of classes registered by applications to be used during status display processing
    private java.util.Vector statusDisplayHelperList = new java.util.Vector();
    
    // This variable holds the list of valid authorities
    private java.util.Vector validAuthorities = new java.util.Vector();

        /*performance monitor*/
    private java.util.Hashtable pmFunctionProcessorList = new java.util.Hashtable();
    
    /**
     * Private, so getInstance is the only way to build one. The locale read here stays fixed for
     * the life of the instance and is the one addUserAuthorities uses, while the getters take the
     * caller's locale.
     */
    private RegistrationImpl() {
        // Retrieve the locale for this JVM instance
        locale = com.ibm.storage.storwatch.core.APIFactory.getInstalledLocale();
        
        // Retrieve and instantiate MessagesAPI
        com.ibm.storage.storwatch.core.MessagesAPI messagesAPI = (com.ibm.storage.storwatch.core.MessagesAPI)com.ibm.storage.storwatch.core.APIFactory.getAPI("MessagesAPI");
        
        // Retrieve the MessageWriter
        messageWriter = messagesAPI.createMessageWriter(locale, componentName, messagesBundleName);
    }
    
    /**
     * Validation runs before the lock, so a null processor or a malformed key fails without
     * touching the table. A key already present is rejected with -2 rather than replaced.
     */
    public void addRequestProc(String function, com.ibm.storage.storwatch.core.RequestProcessor requestProcessor) throws com.ibm.storage.storwatch.core.RegistrationException {
        messageWriter.traceEntry("RegistrationImpl.addRequestProc()");
        // 1) Check parameters for null
        validateObjectParameter(requestProcessor);
        // 2) Check parameters for proper length
        // Check the key fields for proper contents
        validateStringParameter(function, FUNCTIONLENGTHMIN, FUNCTIONLENGTHMAX, FUNCTIONTYPE, FUNCTIONEXCEPTION);
        
        // Lock the requestProcessorList Hashtable
        synchronized (requestProcessorList) {
            // 3) Check that we have not registered before
            if (isNotRegistered(function, requestProcessorList)) {
                // 4a) Not listed
                // Put the prefix and processor in the Hashtable
                requestProcessorList.put(function, requestProcessor);
            } else {
                // 4b) Already listed
                // Retrieve substitution arguments for message
                Object insert[] = {messageWriter.format(FUNCTIONTYPE), function}; 
                
                // Throw exception
                throw new com.ibm.storage.storwatch.core.RegistrationException(-2, messageWriter.format("Registration.duplicate", insert));
            }
        } 
        
        messageWriter.traceExit("RegistrationImpl.addRequestProc()");
    }
    
    /**
     * Validated like getDiscoveryHelpers(String). The same helper may be added for several
     * types, but only once for each; a second time is rejected with -4.
     */
    public void addDiscoveryHelper(String serviceType, com.ibm.storage.storwatch.core.DiscoveryHelper discoveryHelper) throws com.ibm.storage.storwatch.core.RegistrationException {
        validateObjectParameter(discoveryHelper);
        validateStringParameter(serviceType, SERVICELENGTHMIN, SERVICELENGTHMAX, SERVICETYPE, SERVICEEXCEPTION);
        synchronized (serviceTypeList) {
            Vector helperVector = (Vector) serviceTypeList.get(serviceType);
            if (helperVector == null) {
                helperVector = new Vector();
                serviceTypeList.put(serviceType, helperVector);
            }
            if (helperVector.contains(discoveryHelper)) {
                Object insert[] = {messageWriter.format(SERVICETYPE), serviceType};
                throw new com.ibm.storage.storwatch.core.RegistrationException(com.ibm.storage.storwatch.core.RegistrationException.DUPLICATE_SERVICE_CODE, messageWriter.format("Registration.duplicate", insert));
            }
            helperVector.addElement(discoveryHelper);
        }
    }

    public void addDBConsolidationHelper(com.ibm.storage.storwatch.core.ScheduledTask helper) {
        validateObjectParameter(helper);
        dbConsolidationHelperList.addElement(helper);
    }

    /**
     * Returns a snapshot array, so later additions do not appear in it.
     */
    public com.ibm.storage.storwatch.core.ScheduledTask[] getDBConsolidationHelpers() {
        synchronized (dbConsolidationHelperList) {
            com.ibm.storage.storwatch.core.ScheduledTask[] helpers = new com.ibm.storage.storwatch.core.ScheduledTask[dbConsolidationHelperList.size()];
            dbConsolidationHelperList.copyInto(helpers);
            return helpers;
        }
    }

    public void addScheduledTask(String schedule, Class schedulerClazz) throws com.ibm.storage.storwatch.core.RegistrationException {
    	addScheduledTask(schedule, schedulerClazz, null);
    }

    /**
     * Interface classes resolved on first use by addScheduledTask and then reused.
     */
    static Class scheduledTaskClass;
    static Class taskSummaryHelperClass;
   
    /**
     * Both classes are checked against their interfaces before the table is locked, and the
     * summary helper class is optional. The entry is a two-element Vector that getScheduledTask
     * and getTaskSumHelper read by position.
     */
    public void addScheduledTask(String schedule, Class schedulerClazz,
    	Class schedulerSummaryHelperClass) throws com.ibm.storage.storwatch.core.RegistrationException {
        messageWriter.traceEntry("RegistrationImpl.addScheduledTask()");
        
        // 1) Check parameters for null
        validateObjectParameter(schedulerClazz);
        
        // 2) Check parameters for proper length
        // Check the key fields for proper contents
        validateStringParameter(schedule, SCHEDULELENGTHMIN, SCHEDULELENGTHMAX, SCHEDULETYPE, SCHEDULEEXCEPTION);
        // Check that the Class passed in as having implemented interface ScheduledTask
        // Initialize class if necessary
        if(scheduledTaskClass==null)scheduledTaskClass = classForName("com.ibm.storage.storwatch.core.ScheduledTask");
        if(!scheduledTaskClass.isAssignableFrom(schedulerClazz)) {
            // Retrieve substitution arguments for message
            Object insert[] = {messageWriter.format(SCHEDULETYPE), schedule};
            // Throw exception
            throw new com.ibm.storage.storwatch.core.RegistrationException(-14, messageWriter.format("Registration.notScheduledTask", insert));
        }
	// Check that the task summary helper class, if not null, implements the interface
        if(schedulerSummaryHelperClass != null){
            // Initialize class if necessary
            if(taskSummaryHelperClass==null)
            	taskSummaryHelperClass =
            	    classForName("com.ibm.storage.storwatch.core.TaskSummaryHelper");
            if(!taskSummaryHelperClass.isAssignableFrom(schedulerSummaryHelperClass)) {
                // Retrieve substitution arguments for message
                Object insert[] = {messageWriter.format(SCHEDULETYPE), schedule};
                // Throw exception
                throw new com.ibm.storage.storwatch.core.RegistrationException(-16,
		messageWriter.format("Registration.notTaskSummaryHelper", insert));
            }
        }
        // Lock the scheduledTaskList Hashtable
        synchronized (scheduledTaskList) {
            // 3) Check that we have not registered before
            if (isNotRegistered(schedule, scheduledTaskList)) {
		// 4a) Not listed
		// Put the task class and its summary helper class in the Hashtable
		Vector newScheduledTask = new Vector(2);
		// Order matters: readers take index 0 as the task class and index 1 as the summary helper,
		// which may be null.
		newScheduledTask.addElement(schedulerClazz);
		newScheduledTask.addElement(schedulerSummaryHelperClass);
		
		// Stored under the key exactly as passed, while lookups trim it, so only keys without
		// surrounding spaces can be found again.
		scheduledTaskList.put(schedule, newScheduledTask);
            } else {
		// 4b) Already listed
		// Retrieve substitution arguments for message
		Object insert[] = {messageWriter.format(SCHEDULETYPE), schedule};
		// Throw exception
		throw new com.ibm.storage.storwatch.core.RegistrationException(-3, messageWriter.format("Registration.duplicate", insert));
            }
        }

	messageWriter.traceExit("RegistrationImpl.addScheduledTask()");
    }
    
    /**
     * There is no duplicate check, so the same helper added twice appears twice in
     * getStatusDisplayHelpers.
     */
    public void addStatusDisplayHelper(com.ibm.storage.storwatch.core.StatusDisplayHelper statusDisplayHelper) {
        messageWriter.traceEntry("RegistrationImpl.addStatusDisplayHelper()");
        
        // 1)  Verify parameters passed in are not null
        validateObjectParameter(statusDisplayHelper);
        
        // Lock on the statusDisplayHelperList object
        synchronized (statusDisplayHelperList) {
            // 2) Add helper to Vector of helpers
            statusDisplayHelperList.addElement(statusDisplayHelper);
        }
        
        messageWriter.traceExit("RegistrationImpl.addStatusDisplayHelper()");
    }
    
    /**
     * Reads both arrays in the instance locale and requires equal lengths so each authority lines
     * up with a description. Every authority is checked before any is added, so one bad or already
     * registered entry rejects the whole bundle and leaves validAuthorities unchanged.
     */
    public void addUserAuthorities(String bundleName, String authorityKeyName, String descriptionKeyName) throws java.util.MissingResourceException, com.ibm.storage.storwatch.core.RegistrationException {
        messageWriter.traceEntry("RegistrationImpl.addUserAuthorities()");
        
        // 1) Use bundleName and authorityKeyName to get authorityArray
        String authorityArray[] = getTranslatedFromBundle(authorityKeyName, bundleName, locale);
        
        // 2) Use bundleName and descriptionKeyName to get descriptionArray
        String descriptionArray[] = getTranslatedFromBundle(descriptionKeyName, bundleName, locale);
        
        // 3) Check that the number of auth strings and desc strings match
        if (authorityArray.length != descriptionArray.length) {
            // Thrown before anything is stored, so a mismatched bundle registers nothing.
            throw new com.ibm.storage.storwatch.core.RegistrationException(-6, messageWriter.format("Registration.mismatched"));
        }
        
        // 4) Lock on the validAuthorities object
        synchronized (validAuthorities) {
            // 4a) Verify parameters passed in are not null - there is no need to do null checks on parameters if the Vector is local
            // 4b) Check parameters for proper length
            // Check the key fields for proper contents
            // 4c) Verify that the authority is not already listed
            for (int i = 0; i < authorityArray.length; ++i) {
                validateStringParameter(authorityArray[i], AUTHORITYLENGTHMIN, AUTHORITYLENGTHMAX, AUTHORITYTYPE, AUTHORITYEXCEPTION);
                // Vector.contains compares with String.equals, so the duplicate test is
                // case-sensitive.
                if (!isNotRegistered(authorityArray[i], validAuthorities)) {
                    // Retrieve substitution arguments for message
                    Object insert[] = {messageWriter.format("UserAuthority"), authorityArray[i]};
                    
                    // Throw exception
                    throw new com.ibm.storage.storwatch.core.RegistrationException(-1, messageWriter.format("Registration.duplicate", insert));
                }
            }
            // 5) Add the authority strings to the Vector
            for (int i = 0; i < authorityArray.length; ++i)
                validAuthorities.addElement(authorityArray[i]);
        }
        // 6) Register authority resources
        Object[] insert1 = {authorityKeyName,bundleName};
        // Only the key and bundle names are kept, so the getters can retranslate for any locale.
        // Both tables use authorityKeyName as the key, so a later call with the same key name
        // replaces both entries together.
        Object[] insert2 = {descriptionKeyName,bundleName};
        
        // Lock on the authorityResourceList Hashtable
        synchronized (authorityResourceList) {
            // descriptionResourceList is written under this same lock, which is also the lock its
            // readers take.
            authorityResourceList.put(authorityKeyName,insert1);
            descriptionResourceList.put(authorityKeyName,insert2);
        }
        
        messageWriter.traceExit("RegistrationImpl.addUserAuthorities()");
    }
    
    /**
     * Retranslates every registered authority bundle in the given locale on each call, so a bundle
     * missing for that locale raises MissingResourceException. A null locale throws
     * IllegalArgumentException.
     */
    public String[] getAuthorities(Locale locale) throws java.util.MissingResourceException {
        // 1) Check parameter - no null allowed
        validateObjectParameter(locale);
        // 2) Declare a Vector to store the authorities
        Vector authorities = new Vector();
        
        // 3) Read elements from authorityResourceList
        // Lock on the authorityResourceList Hashtable
        synchronized (authorityResourceList) {
            Enumeration authorityResourceEnum = authorityResourceList.elements();
            while (authorityResourceEnum.hasMoreElements()) {
                Object[] authorityResource = (Object[]) authorityResourceEnum.nextElement();
                String[] authorityTranslated = getTranslatedFromBundle((String)authorityResource[0], (String)authorityResource[1], locale);
                // 4) Store elements into Vector
                for (int i = 0;  i < authorityTranslated.length; ++i)
                    authorities.addElement(authorityTranslated[i]);
            }
            // 5) Move elements in Vector to String array
            String[] strArray = new String[authorities.size()];
            authorities.copyInto(strArray);
            
            // 6) Return the String array
            return strArray;
        }
    }
    
    /**
     * Holds the lock across both calls so no addUserAuthorities can land between them. The nested
     * synchronized blocks in the getters reenter the same monitor. Row 0 holds the authorities and
     * row 1 the descriptions.
     */
    public String[][] getAuthoritiesAndDescriptions(Locale locale) throws java.util.MissingResourceException {
        String authorityList[];
        String descriptionList[];
        
        // Lock on the authorityResourceList Hashtable
        synchronized (authorityResourceList) {
            // Retrieve Strings for authorities
            authorityList = getAuthorities(locale);
            // Retrieve Strings for descriptions
            descriptionList = getDescriptions(locale);
        }
        String[][] doubleArray = new String[2][];
        
        // Assemble the authorityList and descriptionList into a String[][]
        doubleArray[0] = authorityList;
        doubleArray[1] = descriptionList;
        
        // Return doubleArray to caller
        return(doubleArray);
    }
    
    /**
     * Tries each registered application class loader in turn and keeps the first bundle found. A
     * loader that throws MissingResourceException is skipped. Only when none succeeds does the
     * standard ResourceBundle.getBundle run, and its MissingResourceException reaches the caller.
     */
    private ResourceBundle getBundle(String bundleName, Locale locale) {
        // Retrieve the classloaders that have registered
        com.ibm.storage.storwatch.core.config.ApplicationClassLoader[] loaders = com.ibm.storage.storwatch.core.config.ApplicationClassLoader.getLoaders();
        ResourceBundle bundle = null;
        // Try loading bundle with a different classloader
        if (loaders != null) {
            for (int i = 0; i < loaders.length; i++) {
                try {
                    bundle = loaders[i].getBundle(bundleName, locale);
                    if (bundle != null) {
                        break;
                    }
                } catch (java.util.MissingResourceException e) {
                }
            }
        }
        
        // If bundle was not found load with the default method
        if (bundle == null) {
            bundle = ResourceBundle.getBundle(bundleName, locale);
        }
        return bundle;
    }
    
    /**
     * Mirrors getAuthorities over descriptionResourceList, locking authorityResourceList because
     * that lock is held while descriptions are written.
     */
    public String[] getDescriptions(Locale locale) throws java.util.MissingResourceException {
        // 1) Check parameter - no null allowed
        validateObjectParameter(locale);
        // 2) Declare a Vector to store the Descriptions
        Vector authorities = new Vector();
        
        // 3) Read elements from descriptionResourceList
        // Lock on the authorityResourceList Hashtable
        synchronized (authorityResourceList) {
            Enumeration descriptionResourceEnum = descriptionResourceList.elements();
            while (descriptionResourceEnum.hasMoreElements()) {
                Object[] descriptionResource = (Object[]) descriptionResourceEnum.nextElement();
                String[] descriptionTranslated = getTranslatedFromBundle((String)descriptionResource[0], (String)descriptionResource[1], locale);
                // 4) Store elements into Vector
                for (int i = 0;  i < descriptionTranslated.length; ++i)
                    authorities.addElement(descriptionTranslated[i]);
            }
            // 5) Move elements in Vector to String array
            String[] strArray = new String[authorities.size()];
            authorities.copyInto(strArray);
            
            // 6) Return the String array
            return strArray;
        }
    }
    
    /**
     * Each serviceTypeList value is a Vector of helpers, and all of them are flattened into one
     * array. This overload holds the serviceTypeList lock while it reads the table.
     */
    public com.ibm.storage.storwatch.core.DiscoveryHelper[] getDiscoveryHelpers() {
        // Retrieve all classes from serviceTypeList and store in array
        Vector helperVector = new Vector();
        synchronized (serviceTypeList) {
        Enumeration dah = serviceTypeList.elements();
        
        while (dah.hasMoreElements()) {
            Enumeration veh = ((Vector) dah.nextElement()).elements();
            while(veh.hasMoreElements())
        	helperVector.addElement(veh.nextElement());
        
        }
        }
        
        // Move elements in Vector to DiscoveryHelper array
        com.ibm.storage.storwatch.core.DiscoveryHelper[] discoveryHelperArray = new com.ibm.storage.storwatch.core.DiscoveryHelper[helperVector.size()];
        helperVector.copyInto(discoveryHelperArray);
        
        return(discoveryHelperArray);
    }
    
    /**
     * The service type must have 2 to 4 characters with the first 2 uppercase.
     */
    public com.ibm.storage.storwatch.core.DiscoveryHelper[] getDiscoveryHelpers(String serviceType) throws com.ibm.storage.storwatch.core.RegistrationException {
        // 1) Check parameters for proper length
        // Check the key fields for proper contents
        validateStringParameter(serviceType, SERVICELENGTHMIN, SERVICELENGTHMAX, SERVICETYPE, SERVICEEXCEPTION);
        
        com.ibm.storage.storwatch.core.DiscoveryHelper[] discoveryHelperArray;
        
        // Lock on the serviceTypeList Hashtable
        synchronized (serviceTypeList) {
            // 2) Retrieve array using key
            if (serviceTypeList.containsKey(serviceType)) {
                Vector helperVector = (Vector) serviceTypeList.get(serviceType);
                // Move elements in Vector to DiscoveryHelper array
                discoveryHelperArray = new com.ibm.storage.storwatch.core.DiscoveryHelper[helperVector.size()];
                helperVector.copyInto(discoveryHelperArray);
            } else {
                // An unknown service type yields an empty array, not an exception.
                discoveryHelperArray = new com.ibm.storage.storwatch.core.DiscoveryHelper[0];
            }
            
            // 3) Return caller the array
            return(discoveryHelperArray);
        }
    }
    
    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized com.ibm.storage.storwatch.core.RegistrationAPI getInstance() {
        if (registrationImpl == null) {
            // Initialize
            registrationImpl = new RegistrationImpl();
        }
        
        return(registrationImpl);
    }
    
    /**
     * Looks up by longest registered prefix, not by exact key. With "ABCD" and "ABCDEF"
     * registered, "ABCDEFGH" resolves to the "ABCDEF" processor and "ABCDXY" to the "ABCD" one.
     * The argument passes the same checks as a registered key, so it needs 4 to 64 characters with
     * the first 4 uppercase.
     */
    public com.ibm.storage.storwatch.core.RequestProcessor getRequestProcessor(String function) throws com.ibm.storage.storwatch.core.RegistrationException {
        // 1) Check parameters for proper length
        // Check the key fields for proper contents
        validateStringParameter(function, FUNCTIONLENGTHMIN, FUNCTIONLENGTHMAX, FUNCTIONTYPE, FUNCTIONEXCEPTION);
        com.ibm.storage.storwatch.core.RequestProcessor rp = null;
        // Starting from the empty string lets the first matching key win, after which only a
        // strictly longer match replaces it. Two distinct keys of equal length cannot both be
        // prefixes of the same string, so no tie arises.
        String prefix = "";
        // 2) Lock the requestProcessorList Hashtable
        synchronized (requestProcessorList) {
            // 3) Key through Hashtable picking out the matching key and value
            Enumeration keys = requestProcessorList.keys();
            // Every key is visited, because Hashtable order says nothing about key length.
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                if (function.startsWith(key)) {  // Match the prefix with the function string
                    if (key.length() > prefix.length()) {  // Get the longer one
                        prefix = key;  // Save the prefix
                        rp = (com.ibm.storage.storwatch.core.RequestProcessor)requestProcessorList.get(key);  // Retrieve processor using key
                    }
                }
            }
        }
        
        // Reached when no key is a prefix of the function, including when the table is empty.
        if (rp == null) {
            // Retrieve substitution arguments for message
            Object insert[] = {messageWriter.format(FUNCTIONTYPE), function}; 
            
            // Throw exception
            throw new com.ibm.storage.storwatch.core.RegistrationException(-11, messageWriter.format("Registration.missing", insert));
        } else {
            return(rp);
        }
    }
    
    public Class getScheduledTask(String schedule) throws com.ibm.storage.storwatch.core.RegistrationException {
        System.out.println("inside getScheduledTask, scheduleType=" + schedule);
       // 1) Check parameters for proper length
        // Check the key fields for proper contents
        validateStringParameter(schedule, SCHEDULELENGTHMIN, SCHEDULELENGTHMAX, SCHEDULETYPE, SCHEDULEEXCEPTION);
        
        Class scheduledTaskClazz;
	// Lookup uses the trimmed value, while the length check above ran on the untrimmed one.
	synchronized (scheduledTaskList) {
            // 2) Check that schedule has been registered
	    if (isNotRegistered(schedule.trim(), scheduledTaskList)) {
		// 3a) Schedule not registered
		// Retrieve substitution arguments for message
		Object insert[] = {messageWriter.format(SCHEDULETYPE), schedule};
		// Throw exception
		throw new com.ibm.storage.storwatch.core.RegistrationException(-12, messageWriter.format("Registration.missing", insert));
	    }else {
		// Retrieve task class using key
		Vector taskVector = (Vector) scheduledTaskList.get(schedule.trim());
		scheduledTaskClazz = (Class) taskVector.elementAt(0);
	    }
   	}
        return(scheduledTaskClazz);
    }
     
    /**
     * Returns a snapshot array, so later additions do not appear in it.
     */
    public com.ibm.storage.storwatch.core.StatusDisplayHelper[] getStatusDisplayHelpers() {
        // 1) Lock on the statusDisplayHelperList Vector
        synchronized (statusDisplayHelperList) {
            // 2) Create an array of StatusDisplayHelper
            com.ibm.storage.storwatch.core.StatusDisplayHelper[] returnArray;
            returnArray = new com.ibm.storage.storwatch.core.StatusDisplayHelper[statusDisplayHelperList.size()];
            
            // 3) Move elements in Vector to StatusDisplayHelper array
            statusDisplayHelperList.copyInto(returnArray);
            
            // 4) Return the caller the array
            return(returnArray);
        }
    }
    
    public Class getTaskSumHelper(String schedule) throws com.ibm.storage.storwatch.core.RegistrationException {
       System.out.println("inside getTaskSumHelper, scheduleType=" + schedule);
      // 1) Check parameters for proper length
        // Check the key fields for proper contents
        validateStringParameter(schedule, SCHEDULELENGTHMIN, SCHEDULELENGTHMAX, SCHEDULETYPE, SCHEDULEEXCEPTION);
	System.out.println("scheduleType:" + schedule);
        Class schedulerSummaryHelperClazz;
	synchronized (scheduledTaskList) {
            // 2) Check that schedule has been registered
	    if (isNotRegistered(schedule.trim(), scheduledTaskList)) {
		// 3a) Schedule not registered
		// Retrieve substitution arguments for message
		Object insert[] = {messageWriter.format(SCHEDULETYPE), schedule};
		// Throw exception
		throw new com.ibm.storage.storwatch.core.
		    RegistrationException(-12,
				messageWriter.format("Registration.missing", insert));
	    }else {
		// Retrieve summary helper class using key
		Vector taskVector = (Vector) scheduledTaskList.get(schedule.trim());
		// Null when the task was registered without a summary helper; a null return is not an
		// error.
		schedulerSummaryHelperClazz = (Class) taskVector.elementAt(1);
	    }
   	}
        return(schedulerSummaryHelperClazz);

    }
    
    /**
     * A key holding a single String instead of a String[] makes getStringArray throw
     * ClassCastException. That value is then returned as a one-element array, so callers get an
     * array either way.
     */
    private String[] getTranslatedFromBundle(String keyName, String bundleName, Locale locale) throws java.util.MissingResourceException {
        // 1) Read resource bundle
        ResourceBundle readBundle = getBundle(bundleName, locale);
        String[] stringArray;
        try {
            stringArray = readBundle.getStringArray(keyName);
        }
        catch(ClassCastException cce) {
            // The resource is a single String rather than an array
            String value = readBundle.getString(keyName);
            stringArray = new String[1];
            stringArray[0] = value;
        }
        
        // 2) Return the array in the bundle
        return(stringArray);
    }
    
    // 	FOR VALIDATION
    private boolean isCorrectLength(String currentValue, int min, int max) {
        // Null is reported as a wrong length rather than dereferenced.
        if (currentValue == null)
            return(false);
        if (currentValue.length() < min)
            return(false);
        else if (currentValue.length() > max)
            return(false);
        return(true);
    }
    
    // 	FOR VALIDATION
    private boolean isNotRegistered(String checkType, Hashtable hashList) {
        if (hashList.containsKey(checkType))
            return(false);
        return(true);
    }
    
    private boolean isNotRegistered(String checkType, Vector vectorList) {
        if (!vectorList.contains(checkType))
            return(true);
        return(false);
    }
    
    // 	FOR VALIDATION
    private boolean isUppercase(String currentValue) {
        // A string counts as uppercase when toUpperCase leaves it unchanged, so digits and
        // punctuation pass: "A1_B" is accepted.
        return(currentValue.equals(new String(currentValue.toUpperCase())));
    }
    
    /**
     * Null check shared by the registration methods. It throws IllegalArgumentException with a
     * localized message.
     */
    public void validateObjectParameter(Object param1) {
        // If the parameter passed in is null - throw IllegalArgumentException
        if (param1 == null) {
            throw new IllegalArgumentException(messageWriter.format("Registration.nullParameter"));
        }
    }
    
    // 	FOR VALIDATION
    private void validateStringParameter(String currentValue, int min, int max, String paramType, int theException) throws com.ibm.storage.storwatch.core.RegistrationException {
        // Checks length first, so substring(0, min) below never runs past the end, and a null
        // value fails as a wrong-length RegistrationException carrying theException, not
        // IllegalArgumentException. Only the first min characters are tested for case: with min 4,
        // "ABCDxyz" passes and "ABcD" fails.
        Object substitution[];
        
        // Check length of String and issue the Exception
        if (!isCorrectLength(currentValue, min, max)) {
            // Retrieve substitution arguments for message
            substitution = new Object[1];
            substitution[0] = messageWriter.format(paramType);
            
            // Throw exception
            throw new com.ibm.storage.storwatch.core.RegistrationException(theException, messageWriter.format("Registration.wrongLength", substitution));
        }
        
        // Check if the low end of the value is in Uppercase
        if (!isUppercase(currentValue.substring(0, min))) {
            // Retrieve substitution arguments for message
            substitution = new Object[1];
            substitution[0] = messageWriter.format(paramType);
            
            // Throw exception
            throw new com.ibm.storage.storwatch.core.RegistrationException(theException, messageWriter.format("Registration.notUppercase", substitution));
        }
    }
	/*
	performance monitor
	*/

    public void addFunctionProc(String function, com.ibm.storage.storwatch.core.PMFunctionProcessor functionProcessor) throws com.ibm.storage.storwatch.core.RegistrationException {
	// Mirrors addRequestProc for performance monitor processors, which live in a separate table,
	// so the same key may be registered in both. A duplicate fails with the same code, -2.
	messageWriter.traceEntry("RegistrationImpl.addFunctionProc()");
	// 1) Check parameters for null
	validateObjectParameter(functionProcessor);
	// 2) Check parameters for proper length
	// Check the key fields for proper contents
	validateStringParameter(function, FUNCTIONLENGTHMIN, FUNCTIONLENGTHMAX, FUNCTIONTYPE, FUNCTIONEXCEPTION);
	// Lock the pmFunctionProcessorList Hashtable
	synchronized (pmFunctionProcessorList) {
	    // 3) Check that we have not registered before
	    if (isNotRegistered(function, pmFunctionProcessorList)) {
		// 4a) Not listed
		// Put the prefix and processor in the Hashtable
		pmFunctionProcessorList.put(function, functionProcessor);
	    } else {
		// 4b) Already listed
		// Retrieve substitution arguments for message
		Object insert[] = {messageWriter.format(FUNCTIONTYPE), function}; 
		// Throw exception
		throw new com.ibm.storage.storwatch.core.RegistrationException(-2, messageWriter.format("Registration.duplicate", insert));
	    }
	} 
	messageWriter.traceExit("RegistrationImpl.addFunctionProc()");
    }
	/**
	 * Longest-prefix lookup like getRequestProcessor, over the performance monitor table. No match
	 * gives -11.
	 */
	public com.ibm.storage.storwatch.core.PMFunctionProcessor getFunctionProcessor(String function) throws com.ibm.storage.storwatch.core.RegistrationException {
	// 1) Check parameters for proper length
	// Check the key fields for proper contents
	validateStringParameter(function, FUNCTIONLENGTHMIN, FUNCTIONLENGTHMAX, FUNCTIONTYPE, FUNCTIONEXCEPTION);
	com.ibm.storage.storwatch.core.PMFunctionProcessor fp = null;
	String prefix = "";
	// 2) Lock the pmFunctionProcessorList Hashtable
	synchronized (pmFunctionProcessorList) {
	    // 3) Key through Hashtable picking out the matching key and value
	    Enumeration keys = pmFunctionProcessorList.keys();
	    while (keys.hasMoreElements()) {
		String key = (String)keys.nextElement();
		if (function.startsWith(key))  // Match the prefix with the function string
		    if (key.length() > prefix.length()) {  // Get the longer one
			prefix = key;  // Save the prefix
			fp = (com.ibm.storage.storwatch.core.PMFunctionProcessor)pmFunctionProcessorList.get(key);  // Retrieve processor using key
		    }
	    }
	}
	if (fp == null) {
	    // Retrieve substitution arguments for message
	    Object insert[] = {messageWriter.format(FUNCTIONTYPE), function}; 
	    // Throw exception
	    throw new com.ibm.storage.storwatch.core.RegistrationException(-11, messageWriter.format("Registration.missing", insert));
	} else
	    return(fp);
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need not
     * declare ClassNotFoundException.
     */
    static Class classForName(String name) {
        Class result;
        try {
            result = Class.forName(name);
        } catch (ClassNotFoundException e) {
            // We should never have a situation here that we cannot find the class!
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }
}
