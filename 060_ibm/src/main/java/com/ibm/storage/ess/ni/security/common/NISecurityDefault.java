/*
 * Holds fixed account and password-policy limits, built-in account and policy names, and
 * description text for each user group. It also builds, from a group name, the list of service
 * method signatures that group may call. getMethodsForUserGroup collects Method.toString() text
 * from the service types into a Vector through addServiceMethods, then adds or removes entries for
 * the group. It then merges in the get/query entries taken from the shared base list and adds
 * account, policy and session entries. The result is returned as an array of interned strings.
 * Removal works only when a string equals one added earlier, so every lookup must match the exact
 * parameter types. getDescForUserGroup maps the same group names to the description constants.
 */
package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICodeLoadService;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIFRURepairService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPersistentDataService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIProblemLogService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NISystemEventService;
import com.ibm.storage.ess.ni.services.NISyslogConfigurationService;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * This class contains various constant values used by the
 * ESSNI Security system regarding default password values,
 * default user group descriptions, etc.
 *
 */
public class NISecurityDefault {
    
    /**
     * Used only to record NoSuchMethodException from the reflective lookups below. After logging,
     * building continues, but the rest of the try block that failed is skipped.
     */
    private static final Logger logger = 
    	NILoggerFactory.getLogger(NISecurityDefault.class);
    
    public static final int MAXIMUM_PREVIOUS_PASSWORDS = 4;
	
	public static final int MAXIMUM_USER_ACCOUNTS = 256;
	public static final int MAXIMUM_POLICYS = 100;

	/**
	 * Each default value lies within its MIN_VALUE/MAX_VALUE pair: failed logins 5 in 0..25, days
	 * to expire 90 in 0..9999, minimum length 8 in 6..16, history 8 in 1..16, minimum age 1 from
	 * 0.
	 */
	public static final int MIN_VALUE_MAX_FAILED_LOGINS = 0;
    public static final int MAX_VALUE_MAX_FAILED_LOGINS = 25;
    public static final int MIN_VALUE_DAYS_TO_EXPIRE = 0;
    public static final int MAX_VALUE_DAYS_TO_EXPIRE = 9999;
    public static final int MAX_FAILED_LOGINS = 5;
    public static final int DAYS_TO_EXPIRE = 90;
    public static final int MIN_VALUE_PASSWORD_MIN_LENGTH = 6;
    public static final int MAX_VALUE_PASSWORD_MIN_LENGTH = 16;
    public static final int DEFAULT_PASSWORD_MIN_LENGTH = 8;
    public static final int DEFAULT_PASSWORD_HISTORY = 8; 
    public static final int MIN_VALUE_PASSWORD_HISTORY = 1;
    public static final int MAX_VALUE_PASSWORD_HISTORY = 16;
    public static final int DEFAULT_PASSWORD_MIN_AGE = 1;
    public static final int MIN_VALUE_PASSWORD_MIN_AGE = 0;
    /**
     * The legacy values also fit the same ranges: length 6 is the lower bound 6, history 4 is
     * within 1..16, and age 0 is the lower bound 0.
     */
    public static final int LEGACY_DEFAULT_PASSWORD_MIN_LENGTH = 6;
    public static final int LEGACY_DEFAULT_PASSWORD_MIN_AGE = 0;
    public static final int LEGACY_DEFAULT_PASSWORD_HISTORY = 4;
    /**
     * Equals MAX_VALUE_DAYS_TO_EXPIRE, so the top of the allowed range doubles as the never-expire
     * value.
     */
    public static final int DAYS_TO_EXPIRE_NEVER_EXPEIRE = 9999;

    public static final boolean REPOSITORY_TO_USE = true;
    
    /**
     * Names and initial passwords of the two built-in accounts: the general one here and the
     * security one two lines below.
     */
    public static final String DEFAULT_USERNAME = "admin";
    public static final String DEFAULT_PASSWORD = "admin";
    public static final String DEFAULT_SECURITY_USERNAME = "secadmin";
    public static final String DEFAULT_SECURITY_PASSWORD = "secadmin";
    public static final String DEFAULT_POLICYNAME = "initialPolicy";
    

    // descriptions for the user groups
    public static final String ADMIN_GROUP_DESC = 
        "Administrator user group.  This group has access to all " + 
        "ESSNI Service methods and all ESS Resources except for DRK " + 
        "configuration service";
        
    public static final String SECURITY_ADMIN_GROUP_DESC = 
        "Security administrator user group.  This group has access to " +
        "DRK configuration service and EGs query service only.";
            
    /**
     * The description texts are returned unchanged by getDescForUserGroup. Group names inside them
     * are plain text, and none of them is read by getMethodsForUserGroup when it decides access.
     */
    public static final String OP_PHYSICAL_CONF_GROUP_DESC = 
        "Physical Configuration operator user group.  This group has access to" + 
        " ESSNI Service methods and Resources" + 
        " relating to Physical Configuration, including Storage " + 
        "Plex, Storage Facility, Storage Facility Image, arrays, ranks, " + 
        "and extent pool objects.  In addition, this user group inherits all " + 
        "the authority of OP_LOG_CONFIG_USER_GROUP, OP_COPY_SERVICES_USER_GROUP," + 
        " OP_SERVICE_GROUP_DESC, and MONITOR_USER_GROUP, excluding security" + 
        " related methods.";
        
    public static final String OP_LOG_CONF_GROUP_DESC = 
        "Logical Configuration operator user group.  This group has access to" + 
        " ESSNI Service methods and" + 
        " Resources relating to Logical Volumes, Hosts, Host Ports, " + 
        "Logical Subsystems, Logical Volumes, and Volume Groups, excluding " + 
        "security related methods.  In addition, this user group inherits " + 
        " all authority of MONITOR_USER_GROUP.";
        
    public static final String OP_COPY_SERV_GROUP_DESC = 
        "Copy Services operator user group.  This group has access to all " + 
        "Copy Services related ESSNI Service methods and" + 
        " Resources, excluding security related methods.  In addition, this " +  
        "user group inherits all authority of MONITOR_USER_GROUP.";        

    public static final String OP_SERVICE_GROUP_DESC = 
        "Service functions user group.  This group has access to all " + 
        "Service related ESSNI Service methods and resources, i.e., peforming a " + 
        "code load, retrieving problem logs, etc.  In addition, this user " + 
        "group inherits all authority of MONITOR_USER_GROUP.";
        
    public static final String MONITOR_GROUP_DESC = 
        "Monitor user group.  This group has access to all read-only, " + 
        "non-security related ESSNI Service methods and all ESS " +  
        "Resources.";
        
    public static final String DEFAULT_GROUP_DESC = 
        "Default user group.  This group has no access to any ESSNI " + 
        "Service methods or ESS Resources.  This is the ESSNI User " + 
        "Group assigned to a user account in the ESSNI Security " + 
        "Repository that is not associated with any other user group.";

		
	/**
	 * Based on the string passed in, the associated description
	 * for a user group is returned
	 * 
	 * @param userGroup
	 *            A string representing a command line Name of a user group
	 * @return A description for the specified user group
	 */
	public static String getDescForUserGroup(String userGroup) {

		// The literal is compared first, so a null group name matches nothing and falls through to
		// "Undefined" instead of throwing. Matching is exact and case-sensitive, so "monitor" does
		// not match "Monitor".
		if ("Administrator".equals(userGroup)) {
			return ADMIN_GROUP_DESC;

		} else if ("SecurityAdministrator".equals(userGroup)) {
			return SECURITY_ADMIN_GROUP_DESC;

		} else if ("OperatorCopyServices".equals(userGroup)) {
			return OP_COPY_SERV_GROUP_DESC;

		} else if ("OperatorLogicalConf".equals(userGroup)) {
			return OP_LOG_CONF_GROUP_DESC;

		} else if ("OperatorPhysicalConf".equals(userGroup)) {
			return OP_PHYSICAL_CONF_GROUP_DESC;

		} else if ("OperatorServiceFunctions".equals(userGroup)) {
			return OP_SERVICE_GROUP_DESC;

		} else if ("Monitor".equals(userGroup)) {
			return MONITOR_GROUP_DESC;

		} else if ("Default".equals(userGroup)) {

			return DEFAULT_GROUP_DESC;

		} else {

			// Reached for null, unknown names and also "Auditor", which getMethodsForUserGroup
			// accepts but which has no description constant here.
			return "Undefined";
		}

	}
	
	
	/**
	 * Starts with a broad base list that every group begins from and clones its read-only entries
	 * as the monitor set. A group branch then either trims the base or clears it and builds a
	 * narrower list. Default and Auditor return a fixed array early, and an unknown name returns
	 * an empty array. All other groups get the monitor set merged in, plus shared extras. A null
	 * group name throws NullPointerException at the first equals call.
	 */
	public static String[] getMethodsForUserGroup(final String userGroup) {
		
	    // The sizes only reserve capacity. A Vector keeps duplicates and Vector.remove(Object)
	    // drops only the first equal string. So a signature added twice, such as setSubscriber for
	    // SecurityAdministrator, keeps one copy after a single removal.
	    Vector methods = new Vector(350);
	    // This empty vector is replaced by the clone taken after the base list is complete.
	    Vector monitorVector = new Vector(150);
      	
	    Class asyncPPRCService = NIAsyncPPRCService.class;
      	Class codeLoadSevice = NICodeLoadService.class;
      	Class configurationRecoveryService = NIConfigurationRecoveryService.class;
      	Class copyCommonService = NICopyCommonService.class;
      	Class domainService = NIDomainService.class;
      	Class flashCopyService = NIFlashCopyService.class;
      	Class fruRepairService = NIFRURepairService.class;
      	Class hostConfigurationService = NIHostConfigurationService.class;
      	Class logicalConfigurationService = NILogicalConfigurationService.class;
      	Class persistentDataService = NIPersistentDataService.class;
      	Class performanceService = NIPerformanceService.class;
      	Class physicalConfigurationService = NIPhysicalConfigurationService.class;
      	Class pprcService = NIPPRCService.class;
      	Class problemLogService = NIProblemLogService.class;
      	Class securityService = NISecurityService.class;
      	Class sessionService = NISessionService.class;
      	Class traceService = NITraceService.class;
      	
      	Class initialConfig = NIInitialConfigurationService.class;
      	Class essniService = NIESSNIService.class;
      	Class diagnosticControlService = NIDiagnosticControlService.class;
      	
      	Class internalFastCCWService = NIInternalFCCWService.class;
      	Class drkService = NIDeadlockRecoveryKeyService.class;
      	Class fileService = NIFileManagementService.class;
      	Class beaconService = NIBeaconService.class;
      	Class mArrayConfigService = NIMArrayConfigService.class;
      	Class mSystemEventService = NISystemEventService.class;
      	
    	// The first part of the base list. It is built for every group, even those whose branch
    	// later clears it.
    	addServiceMethods(methods, asyncPPRCService);
        addServiceMethods(methods, codeLoadSevice);
       	addServiceMethods(methods, configurationRecoveryService);
        addServiceMethods(methods, domainService);
        addServiceMethods(methods, beaconService);
        
        // only the administrator may manage IPSec, port 1750,
        // the security mode and the login message
  		if (! userGroup.equals("Administrator")) {
        
			try {
				
				// getDeclaredMethod finds only methods declared directly on that type.
				// addServiceMethods uses getMethods, which also lists inherited public methods. An
				// inherited method would therefore throw here, and the later removals in this
				// block would be skipped.
				methods.remove(domainService.getDeclaredMethod("addIPSecCertificate",
								NISecurityUtil.ADD_IPSEC_CERTIFICATE_PARAM)
								.toString());

				methods.remove(domainService.getDeclaredMethod("removeIPSecCertificates",
								NISecurityUtil.REMOVE_IPSEC_CERTIFICATES_PARAM)
								.toString());
				methods.remove(domainService.getDeclaredMethod("createIPSecConnections",
								NISecurityUtil.CREATE_IPSEC_CONNECTIONS_PARAM)
								.toString());
				methods.remove(domainService.getDeclaredMethod("deleteIPSecConnections",
								NISecurityUtil.DELETE_IPSEC_CONNECTIONS_PARAM)
								.toString());
				methods.remove(domainService.getDeclaredMethod("startIPSecDaemon",
								NISecurityUtil.START_IPSEC_DAEMON_PARAM).toString());
				methods.remove(domainService.getDeclaredMethod("stopIPSecDaemon",
								NISecurityUtil.STOP_IPSEC_DAEMON_PARAM).toString());
				methods.remove(domainService.getDeclaredMethod("activateIPSecConnections",
								NISecurityUtil.ACTIVATE_IPSEC_CONNECTIONS_PARAM).toString());
				methods.remove(domainService.getDeclaredMethod("deactivateIPSecConnections",
								NISecurityUtil.DEACTIVATE_IPSEC_CONNECTIONS_PARAM).toString());
				methods.remove(domainService.getDeclaredMethod("disablePort1750",
								NISecurityUtil.DISABLE_1750_PORT_PARMS).toString());
				methods.remove(domainService.getDeclaredMethod("enablePort1750",
								NISecurityUtil.ENABLE_1750_PORT_PARMS).toString());
				methods.remove(domainService.getDeclaredMethod("modifySecurityMode",
								NISecurityUtil.MODIFY_SECURITY_MODE_PARMS).toString());
				methods.remove(domainService.getDeclaredMethod("setLoginMessage",
						NISecurityUtil.SET_LOGIN_MESSAGE_PARAM).toString());

			} catch (NoSuchMethodException nsme) {
				logger.throwable(nsme);
			}
	
		}

		// Event subscription and the connected-client query join the base list for every group
		// that keeps it.
		try {
			
			methods.add(NIEventServer.class.getDeclaredMethod("setSubscriber",
					new Class[] { NIClientConnectionToken.class,
								NIEventImpl[].class }).toString());

	
	
			// A null parameter-type array is treated by getDeclaredMethod as an empty one, so this
			// looks up the no-argument getConnectedClients.
			methods.add(NIESSNIService.class.getDeclaredMethod("getConnectedClients",
							null).toString());
	
		} catch (NoSuchMethodException nsme) {
			logger.throwable(nsme);
		}
	
        // Added after the IPSec removals, so none of these services is affected by them.
        addServiceMethods(methods, flashCopyService);
        addServiceMethods(methods, fruRepairService);
        addServiceMethods(methods, hostConfigurationService);
        addServiceMethods(methods, logicalConfigurationService);
        addServiceMethods(methods, persistentDataService);
        addServiceMethods(methods, performanceService);
        addServiceMethods(methods, physicalConfigurationService);
        addServiceMethods(methods, pprcService);
        addServiceMethods(methods, problemLogService);
        addServiceMethods(methods, sessionService);
        addServiceMethods(methods, traceService);
        addServiceMethods(methods, initialConfig);
        addServiceMethods(methods, internalFastCCWService);
        addServiceMethods(methods, mArrayConfigService);
        addServiceMethods(methods, mSystemEventService);
                   
        // the monitor methods are the read-only (get/query) ones
        monitorVector = (Vector) methods.clone(); 
     
       
        // Goes from the end so removeElementAt shifts only elements already visited. Removing
        // index 5 moves 6..n down by one, but indices 0..4, still to be checked, stay put.
        for (int i = monitorVector.size() - 1; i >= 0; i--) {
        	String tempString = (String) monitorVector.elementAt(i);
        	
        	// A case-sensitive substring search over the whole signature text, not just the method
        	// name. "setTarget" would pass because "Target" contains "get", while "Query" with a
        	// capital Q matches neither test.
        	if (((tempString).indexOf("get") == -1) &&
        		    ((tempString).indexOf("query") == -1)){
               
        		monitorVector.removeElementAt(i);
           }
             
        }
        
		// Neither overload of filterQueryVolumes passes the filter above, because "Query" is
		// capitalized. Both are therefore appended to the read-only set by hand.
		try {
            monitorVector.add(logicalConfigurationService.getDeclaredMethod
                          ( "filterQueryVolumes",
                            new Class[]{NILSSID[].class, NIFilter.class}).toString());
            
            monitorVector.add(logicalConfigurationService.getDeclaredMethod
                    ( "filterQueryVolumes",
                    new Class[]{NILSSID[].class, NIFilter.class, NIVolumeGroupID.class}).toString());
         
		} catch (NoSuchMethodException e) {
			logger.throwable(e);
		}        

        // Administrator keeps the whole base list, including the IPSec, port and security-mode
        // methods, and gains the services below.
        if (userGroup.equals("Administrator")) {

          addServiceMethods(methods, securityService);
          addServiceMethods(methods, diagnosticControlService);
          addServiceMethods(methods, essniService);
          addServiceMethods(methods, copyCommonService);
          addServiceMethods(methods, fileService);
          // the offline configurations of an offline node
          addServiceMethods(methods, NIEnterpriseService.class);
          addServiceMethods(methods, NIOfflineDomainService.class);
          // the console's syslog servers
          addServiceMethods(methods, NISyslogConfigurationService.class);

		  try {
              // Only these two deadlock-recovery-key calls are granted, not the whole service that
              // SecurityAdministrator receives.
              methods.add(drkService.getDeclaredMethod("authorizeDRKAction",
                        NISecurityUtil.DRK_ACTION_PARAMS).toString());
              methods.add(drkService.getDeclaredMethod("cancelDRKAction",
                        NISecurityUtil.DRK_ACTION_PARAMS).toString());

          } catch (NoSuchMethodException e) {
			logger.throwable(e);
          }

      } else if (userGroup.equals("SecurityAdministrator")) {
		
		// Drops the whole base list. The read-only entries still return through the monitor merge
		// after the branches.
		methods.clear();

        addServiceMethods(methods, securityService);
        addServiceMethods(methods, persistentDataService);

		// Adds the whole deadlock-recovery-key service and then removes authorizeDRKAction from
		// it, so cancelDRKAction and the other methods stay.
		addServiceMethods(methods, drkService);

		try {
			
          	methods.remove(drkService.getDeclaredMethod("authorizeDRKAction",
			        NISecurityUtil.DRK_ACTION_PARAMS).toString());

			methods.add(NIEventServer.class.getDeclaredMethod("setSubscriber", 
			        new Class[]{NIClientConnectionToken.class, NIEventImpl[].class}).toString());
            methods.add(NIESSNIService.class.getDeclaredMethod("getConnectedClients").toString());
            
            // all policy methods removed
            methods.remove(securityService.getDeclaredMethod("setMaxFailedLogins",
                  new Class[]{int.class}).toString());
            methods.remove(securityService.getDeclaredMethod("setDaysToExpire",
                  new Class[]{int.class}).toString());
            methods.remove(securityService.getDeclaredMethod("setPasswordMinLength",
                  new Class[]{int.class}).toString());
            methods.remove(securityService.getDeclaredMethod("setPasswordMinAge",
                  new Class[]{int.class}).toString());
            methods.remove(securityService.getDeclaredMethod("setPasswordHistory",
                  new Class[]{int.class}).toString());
            
			methods.remove(securityService.getDeclaredMethod("activatePolicy",
			        new Class[]{NIAuthenticationPolicyID.class, NIAuthenticationInfo.class}).toString());
			methods.remove(securityService.getDeclaredMethod("deletePolicy",
			        new Class[]{NIAuthenticationPolicyID.class}).toString());
			methods.remove(securityService.getDeclaredMethod("createPolicy",
			        new Class[]{NIAuthenticationPolicy.class}).toString());
			        
           	// add file export methods
           	
        	methods.add(fileService.getDeclaredMethod("queryExportFileNames",
				new Class[] {NIESSID.class,
										String.class,		
										int.class,
										Object[].class}).toString());
			methods.add(fileService.getDeclaredMethod(
				"exportFile", new Class[] {NIESSID.class,
											String.class,
											File.class,	
											boolean.class,
											int.class,
											Object[].class}).toString());
			        
			        
	    } catch (NoSuchMethodException e) {
			logger.throwable(e);
		}
	
	} else if (userGroup.equals("OperatorPhysicalConf")) {
		
		// This group keeps the full base list and adds the file service on top of it.
		addServiceMethods(methods, fileService);
		
		try {
			
	      		// Uses getMethod, which also finds inherited public methods, unlike the
	      		// getDeclaredMethod lookups elsewhere. The removed strings still have to equal the
	      		// text produced by addServiceMethods.
	      		methods.remove(
	      			logicalConfigurationService.getMethod(
	      				"createEncryptionGroup" , 
	      				new Class[]{NIEncryptionGroup.class})
	      					.toString());
	      		methods.remove(
	      			logicalConfigurationService.getMethod(
	      				"deleteEncryptionGroup" , 
	      				new Class[]{NIEncryptionGroupID.class})
	      					.toString());
	      		methods.remove(
	      			logicalConfigurationService.getMethod(
	      				"relabelEncryptionGroup" , 
	      				new Class[]{NIEncryptionGroupID.class, String.class, String.class})
	      					.toString());

		} catch (NoSuchMethodException e) {
			logger.throwable(e);
		}
 
	
	} else if (userGroup.equals("OperatorLogicalConf")) {

		// Starts from an empty list and adds the persistent-data, file, beacon and host services
		// plus a filtered part of logical configuration.
		methods.clear();

		addServiceMethods(methods, persistentDataService);

		addServiceMethods(methods, fileService);


	
		// add beacon methods
        addServiceMethods(methods, beaconService);

		// only the volume and logical subsystem methods of the
		// logical configuration service
		Method[] logicalConfigMethods = logicalConfigurationService.getMethods();
		
		for (int j = 0; j < logicalConfigMethods.length; j++) {
			
			// The value returned by NISecurityUtil.parseMethodName is lowercased before matching.
			// A result such as "createVolumes" becomes "createvolumes" and matches "volume",
			// whatever its original case.
			String methodNameParsed = 
				NISecurityUtil.parseMethodName(logicalConfigMethods[j]
				.toString()).toLowerCase();
			if ((methodNameParsed.indexOf("volume") != -1) || 
			(methodNameParsed.indexOf("logicalsubsystem") != -1  )) {
				
				methods.add(logicalConfigMethods[j].toString());		
			}
		}
	
		addServiceMethods(methods, hostConfigurationService);
		
		try {
			
	      		// Vector.remove returns false and changes nothing when the string is absent, so
	      		// these calls only affect entries that are present at this point.
	      		methods.remove(domainService.getDeclaredMethod("manualPowerOff",
	      			NISecurityUtil.POWER_ON_OFF_PARMS).toString());
	      		methods.remove(domainService.getDeclaredMethod("manualPowerOn",
	      			NISecurityUtil.POWER_ON_OFF_PARMS).toString());
	      		methods.remove(domainService.getDeclaredMethod("requestPowerControlMode",
	      			NISecurityUtil.REQUEST_POWER_CONTROL_MODE_PARAMS).toString());

		} catch (NoSuchMethodException e) {
			logger.throwable(e);
		}
 
        
	} else if (userGroup.equals("OperatorCopyServices")) {

		// Only the copy-services related services plus persistent data and file management;
		// read-only entries come from the merge below.
		methods.clear();

		addServiceMethods(methods, persistentDataService);
		addServiceMethods(methods, asyncPPRCService);
		addServiceMethods(methods, flashCopyService);
		addServiceMethods(methods, pprcService);
		addServiceMethods(methods, sessionService);
		addServiceMethods(methods, internalFastCCWService);
		addServiceMethods(methods, fileService);


	} else if (userGroup.equals("OperatorServiceFunctions")) {
		
		// The service and maintenance set: trace, code load, FRU repair, problem log, diagnostics,
		// persistent data and files.
		methods.clear();

		addServiceMethods(methods, persistentDataService);
		
		addServiceMethods(methods, traceService);
		
		addServiceMethods(methods, codeLoadSevice);
		
		addServiceMethods(methods, fruRepairService);
		
		addServiceMethods(methods, problemLogService);
		
		addServiceMethods(methods, diagnosticControlService);
		addServiceMethods(methods, fileService);

	} else if (userGroup.equals("Monitor")) {

		// Only persistent data and file services are added here; everything else this group gets
		// comes from the monitor merge and the shared additions below.
		methods.clear();

		addServiceMethods(methods, persistentDataService);
		addServiceMethods(methods, fileService);
		
	} else if (userGroup.equals("Default") || 
					userGroup.equals("Auditor")) {
	
		// if the user group is Default, then the user only gets a fixed
		//   set of password, policy and session methods
		// if the user group is Auditor, then the user will additionally be
		//   allowed to export the Audit Log
		// otherwise, the user doesn't get any methods for this user group

		String result[] = new String[11];

		// The array has a fixed size of 11. If a lookup throws, the slots after it stay null and
		// are returned as null entries.
		try {

			result[0] = securityService.getDeclaredMethod("modifyUserAccountPassword",
							NISecurityUtil.MODIFY_PWD_PARMS).toString();

			result[1] = securityService.getDeclaredMethod("getPolicys").toString();

			result[2] = securityService.getDeclaredMethod("getPolicys",
							new Class[]{NIAuthenticationPolicyID[].class}).toString();

			result[3] = securityService.getDeclaredMethod("getPolicys",
							new Class[]{NIAuthenticationPolicyID[].class, boolean.class}).toString();

			result[4] = securityService.getDeclaredMethod("modifyPolicy",
					new Class[]{NIAuthenticationPolicy.class}).toString();
			
			result[5] = securityService.getDeclaredMethod("modifyPolicy",
					new Class[]{NIAuthenticationPolicy.class, NIAuthenticationInfo.class}).toString();

			result[6] = securityService.getDeclaredMethod("getActivePolicy").toString();

			result[7] = NIESSNIService.class.getDeclaredMethod("getConnectedClients").toString();
			
			result[8] = NIESSNIService.class.getDeclaredMethod("who").toString();

			result[9] = securityService.getDeclaredMethod("validateNewPassword", 
							NISecurityUtil.VALIDATE_NEW_PASSWORD_PARMS).toString();
					
			result[10] = essniService.getDeclaredMethod("logUsage", new Class[] {String.class}).toString();
			
			
		} catch (NoSuchMethodException nsme) {
			logger.throwable(nsme);
		}

		if (userGroup.equals("Auditor")) {

			// Holds 14 slots: the 11 Default entries copied in by arraycopy (indices 0 to 10),
			// then three export entries at 11 to 13.
			String auditorResult[] = new String[14];
			System.arraycopy(result, 0, auditorResult, 0, result.length);

			try {

				auditorResult[11] = securityService.getDeclaredMethod("exportAuditLogFile",
										new Class[]{String.class, File.class}).toString();

				auditorResult[12] = fileService.getDeclaredMethod("queryExportFileNames",
													new Class[] {NIESSID.class,
													String.class,		
													int.class,
													Object[].class}).toString();
				auditorResult[13] = fileService.getDeclaredMethod(
													"exportFile", new Class[] {NIESSID.class,
																				String.class,
																				File.class,	
																				boolean.class,
																				int.class,
																				Object[].class}).toString();

			} catch (NoSuchMethodException nsme) {
				logger.throwable(nsme);
			}

			// Both early returns skip the monitor merge, the shared additions and the intern step,
			// so these arrays hold only the entries listed here.
			return auditorResult;

		} else {

			return result;

		}

	} else {

		// Any other name, "Undefined" for example, gets no callable methods.
		return new String[] {};

	}

	// Adds each read-only entry only if an equal string is missing. A get method already present
	// through a full service is not added a second time.
	for (int j = 0; j < monitorVector.size(); j++){
		if (! methods.contains(monitorVector.elementAt(j)) ){
			methods.add(monitorVector.elementAt(j));
		}
	}
	
	// Default never reaches here because it returns earlier. Administrator and
	// OperatorPhysicalConf keep the base list, which already has every
	// NIInitialConfigurationService method; the other groups cleared it and regain testConnection
	// here.
	if (! (userGroup.equals("Administrator") ||
		      userGroup.equals("OperatorPhysicalConf") ||
				  userGroup.equals("Default"))){
	  	
			try {
   				methods.add(initialConfig.getDeclaredMethod("testConnection",
           NISecurityUtil.TEST_CONNECT_PARMS).toString());
           
      } catch (NoSuchMethodException nsme ) {
      	logger.throwable(nsme);
      }
	}
           
      
      // account, policy and session methods for all but Administrator and Default
      if (!userGroup.equals("Administrator") && !userGroup.equals("Default")) {
          	// One failed lookup skips every later add in this block. The password, policy and
          	// session entries after it would then be left out.
          	try {
          		
          		methods.add(securityService.getDeclaredMethod("modifyUserAccountPassword",
					NISecurityUtil.MODIFY_PWD_PARMS).toString());

           		methods.add(securityService.getDeclaredMethod("queryUserAccount",
					NISecurityUtil.QUERY_USER_ACCOUNT_PARMS).toString());
				methods.add(securityService.getDeclaredMethod("queryUserGroup",
						NISecurityUtil.QUERY_USER_GROUP_PARMS).toString());
				methods.add(securityService.getDeclaredMethod("queryUserGroups",
					NISecurityUtil.QUERY_USER_GROUPS_PARMS).toString());
				methods.add(securityService.getDeclaredMethod("queryGroupsInUserAccount",
					NISecurityUtil.QUERY_GROUPS_IN_ACCOUNT_PARMS).toString());
				methods.add(securityService.getDeclaredMethod("queryUserGroups",
					NISecurityUtil.QUERY_USER_GROUPS_IN_ACCOUNT_PARMS).toString());


            	methods.add(NIEventServer.class.getDeclaredMethod(
              	 "setSubscriber", new Class[]{NIClientConnectionToken.class, NIEventImpl[].class}).toString());
                methods.add(NISecurityService.class.getDeclaredMethod(
                		"getPolicys").toString());
                methods.add(NISecurityService.class.getDeclaredMethod(
                		"getPolicys",
                		new Class[]{NIAuthenticationPolicyID[].class}).toString());
                methods.add(NISecurityService.class.getDeclaredMethod(
                		"getPolicys",
                		new Class[]{NIAuthenticationPolicyID[].class, boolean.class}).toString());
                methods.add(NISecurityService.class.getDeclaredMethod(
              	 	"modifyPolicy", new Class[]{NIAuthenticationPolicy.class}).toString());
				methods.add(NISecurityService.class.getDeclaredMethod(
            	 	"modifyPolicy", new Class[]{NIAuthenticationPolicy.class, 
            	 	                            NIAuthenticationInfo.class}).toString());
             	methods.add(securityService.getDeclaredMethod(
           	    	"getActivePolicy").toString());
             	methods.add(securityService.getDeclaredMethod(
           	 		"queryDaysToExpire").toString());
             	methods.add(securityService.getDeclaredMethod(
           	 		"queryMaxFailedLogins").toString());
             	methods.add(securityService.getDeclaredMethod(
           	 		"queryPasswordHistory").toString());
             	methods.add(securityService.getDeclaredMethod(
           	 		"queryPasswordMinAge").toString());
             	methods.add(securityService.getDeclaredMethod(
           	 		"queryPasswordMinLength").toString());
           	 	methods.add(NIESSNIService.class.getDeclaredMethod(
           	 		"getConnectedClients").toString());
            	methods.add(NIESSNIService.class.getDeclaredMethod(
           	 		"who").toString());
           	 	methods.add(securityService.getDeclaredMethod(
           	 		"validateNewPassword", NISecurityUtil.VALIDATE_NEW_PASSWORD_PARMS).toString());
             	methods.add(securityService.getDeclaredMethod(
           	 		"verifyUserPassword", 
						new Class[] {String.class, String.class}).toString());
                                
             	
			} catch (NoSuchMethodException nsme) {
				logger.throwable(nsme);
			}

		}
		
		// Every group that reaches this point gets logUsage. Administrator also gets it through
		// the whole NIESSNIService, so it appears twice in that list.
		try {
			methods.add(essniService.getDeclaredMethod("logUsage", new Class[] {String.class}).toString());
		} catch (NoSuchMethodException nsme) {
			logger.throwable(nsme);
		}
		
		// only the administrator may export the configuration data
		if (!userGroup.equals("Administrator")){
		  try{
		    	methods.remove(fileService.getDeclaredMethod("exportConfigurationData",
			  	      new Class[] {NIESSID.class,
			  					   File.class,
								   boolean.class}).toString());
		  } catch(NoSuchMethodException name){
			logger.throwable(name);  
		  }
		  
    } 


	// Copies the Vector into an array of exactly its size. The loop bound methods.size() equals
	// the array length.
	String return_methods[] = new String[methods.size()];
	methods.toArray(return_methods);
	for (int i = 0; i < methods.size(); i++) {
		// Replaces each string with its pooled instance, so equal signatures returned by different
		// calls are the same object.
		return_methods[i] = return_methods[i].intern();
	}
	
	return return_methods;
}

/**
 * Appends the toString() text of every public method that getMethods reports, inherited ones
 * included, in the order getMethods returns them. Duplicates are not checked. ensureCapacity grows
 * the Vector once instead of on each add.
 */
private static void addServiceMethods(final Vector methods, final Class serviceClass) {
        	
	Method temp[] = serviceClass.getMethods();
	methods.ensureCapacity(methods.size() + temp.length);
    
	for (int j = 0; j < temp.length; j++) {
        methods.add(temp[j].toString());
    }
}

    
    
}
