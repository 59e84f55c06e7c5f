/*
 * Keeps one reference per client service proxy so that callers can fetch any of them from a single
 * object. Subclasses or same-package code fill the references through protected setters.
 * setServices assigns thirty of them in one call, while the cloud provider and remote code load
 * references each have their own setter and are left alone by setServices. Each public getter just
 * returns its field, so it yields null until the matching setter has stored a non-null value. A
 * static shared instance is built at class load with nothing assigned, and getDummyServicesHolder
 * hands it out.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICloudProviderService;
import com.ibm.storage.ess.ni.services.NIRemoteCodeLoadService;
import com.ibm.storage.ess.ni.services.NICodeLoadService;
import com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFRURepairService;
import com.ibm.storage.ess.ni.services.NIFastCCWService;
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
import com.ibm.storage.ess.ni.services.NISafeguardedCopyService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NISyslogConfigurationService;
import com.ibm.storage.ess.ni.services.NISystemEventService;
import com.ibm.storage.ess.ni.services.NITraceService;

/**
 * A holder that maintains references to the NI service proxies a client
 * might access.
 */
public class NIServicesHolder
{
    /**
     * Every service field starts as null, whether it has an explicit null initializer or relies on
     * Java's default for object fields. It stays null until a setter assigns it.
     */
    private NIAsyncPPRCService                asyncPPRCService                = null;
    private NICodeLoadService                 codeLoadService                 = null;
    private NIConfigurationRecoveryService    configurationRecoveryService    = null;
    private NICopyCommonService               copyCommonService               = null;
    private NIDomainService                   domainService                   = null;
    private NIESSNIService                    essniService                    = null;
    private NIEventService                    eventService                    = null;
    private NIFRURepairService                fruRepairService                = null;
    private NIFlashCopyService                flashCopyService                = null;
    private NIHostConfigurationService        hostConfigurationService        = null;
    private NIInitialConfigurationService     initialConfigService            = null;
    private NILogicalConfigurationService     logicalConfigurationService     = null;
    private NIPPRCService                     pprcService                     = null;
    private NIPerformanceService              performanceService              = null;
    private NIPhysicalConfigurationService    physicalConfigurationService    = null;
    private NIProblemLogService               problemLogService               = null;
    private NISecurityService                 securityService                 = null;
    private NISessionService					sessionService					= null;
    private NITraceService                    traceService                    = null;
    /**
     * No initializer here, but as an object field it still defaults to null, just like the
     * explicitly initialized fields above. setServices assigns it along with the rest.
     */
    private NIDiagnosticControlService        diagnosticControlService;
    private NIPersistentDataService           persistentDataService;
    private NIFastCCWService		  		  fastCCWService;
    private NIDeadlockRecoveryKeyService      drkService                      = null;
    /**
     * Assigned from the file_service parameter of setServices and read back through
     * getFileManagementService.
     */
    private NIFileManagementService           fileService ;

	private NIBeaconService 				  beaconService 				  = null;
	private NIMArrayConfigService 			  mArrayService 				  = null;
    private NISystemEventService			  mSystemEventService 			  = null;
    private NISyslogConfigurationService	  syslogConfigurationService	  = null;
    private NIConfigHMCFirewallService		  configHMCFirewallService;
    /**
     * Not covered by setServices. Only setCloudProviderServices writes it, so a holder filled by
     * setServices alone still returns null from getCloudProviderService.
     */
    private NICloudProviderService    		  cspService;
    /**
     * Written only by setRemoteCodeLoadService, in the same way as the cloud provider field.
     */
    private NIRemoteCodeLoadService    	  remoteCodeService;
    private NISafeguardedCopyService    	  safeguardedCopyService		  = null;
    /**
     * Created once during class initialization through the protected constructor, with no setter
     * called on it here. Any subclass or package code that later sets services on it changes what
     * every caller of getDummyServicesHolder sees, because they all share this one object.
     */
    private static NIServicesHolder           dummy                           = new NIServicesHolder();
	
    /**
     * @return a shared holder on which no services have been set.
     */
    public static NIServicesHolder getDummyServicesHolder()
    {
    	// Returns the same instance on every call rather than building a new holder.
    	return dummy;
    }
    
    /**
     * Being protected, holders can be created only by subclasses, same-package code or the static
     * field above. The constructor assigns nothing, so every service reference is null afterwards.
     */
    protected NIServicesHolder()
    {
    }
    
    /**
     * Sets all the service proxies/ServiceStubs held by this holder.
     */
	protected void setServices(NIAsyncPPRCService async_pprc_service,
			                   NICodeLoadService codeload_service,
			                   NIConfigurationRecoveryService configuration_recovery_service,
			                   NICopyCommonService copycommon_service,
			                   NIDomainService domain_service, 
			                   NIESSNIService essni_service,
			                   NIEventService event_service,
			                   NIFRURepairService fru_repair_service,
			                   NIFlashCopyService flashcopy_service,
			                   NIHostConfigurationService hostconfiguration_service,
			                   NIInitialConfigurationService initialconfiguration_service,
			                   NIPersistentDataService persistentDataService,
			                   NILogicalConfigurationService logicalconfiguration_service,
			                   NIPPRCService pprc_service,
			                   NIPerformanceService performance_service,
			                   NIPhysicalConfigurationService physicalconfiguration_service,
			                   NIProblemLogService problemlog_service,
			                   NISecurityService security_service,
			                   NISessionService session_service,
			                   NITraceService trace_service,
			                   NIDiagnosticControlService diagnostic_control_service,
			                   NIFastCCWService fastCCWService,			                  
			                   NIDeadlockRecoveryKeyService drk_service,
			                   NIFileManagementService file_service
			                   ,NIBeaconService beacon_service
			                   ,NIMArrayConfigService mdisk_array_service
			                   ,NISystemEventService system_event_service
			                   ,NISyslogConfigurationService syslog_configuration_service
			                   ,NIConfigHMCFirewallService configHMCFirewallService
			                   ,NISafeguardedCopyService safeguardedCopyService
			                   ) 
	{
		// Each call overwrites all thirty fields it covers. Passing null for a parameter therefore
		// clears a service that an earlier call had set. cspService and remoteCodeService are not
		// touched.
		this.asyncPPRCService = async_pprc_service;
		this.codeLoadService = codeload_service;
		this.configurationRecoveryService = configuration_recovery_service;
		this.copyCommonService = copycommon_service;
		this.domainService = domain_service;
		this.essniService = essni_service;
		this.eventService = event_service;
		this.fruRepairService = fru_repair_service;
		this.flashCopyService = flashcopy_service;
		this.hostConfigurationService = hostconfiguration_service;
		this.initialConfigService = initialconfiguration_service;
		// The parameter order differs from the field declaration order. persistentDataService
		// comes right after the initial configuration service and before the logical configuration
		// service, so callers must follow the parameter list, not the field list.
		this.persistentDataService = persistentDataService;
		this.logicalConfigurationService = logicalconfiguration_service;
		this.pprcService = pprc_service;
		this.performanceService = performance_service;
		this.physicalConfigurationService = physicalconfiguration_service;
		this.problemLogService = problemlog_service;
		this.securityService = security_service;
		this.sessionService = session_service;
		this.traceService = trace_service;
		this.diagnosticControlService = diagnostic_control_service;
		// Here the parameter has the same name as the field, so the this. prefix is what makes
		// this an assignment to the field. The same holds for persistentDataService,
		// configHMCFirewallService and safeguardedCopyService.
		this.fastCCWService = fastCCWService;
		this.drkService = drk_service;
		this.fileService  = file_service;
		this.beaconService = beacon_service;
		// The mdisk_array_service parameter is stored in mArrayService, which
		// getMArrayConfigService returns.
		this.mArrayService = mdisk_array_service;
		// The system_event_service parameter is stored in mSystemEventService, which
		// getSystemEventService returns.
		this.mSystemEventService = system_event_service;
		this.syslogConfigurationService = syslog_configuration_service;
		this.configHMCFirewallService = configHMCFirewallService;
		this.safeguardedCopyService = safeguardedCopyService;
	}
	
	/**
	 * Replaces any earlier cloud provider reference, and passing null clears it. setServices never
	 * writes this field, so the value survives later setServices calls.
	 */
	protected void setCloudProviderServices(NICloudProviderService cspService) {
		this.cspService = cspService;
	}
	
	/**
	 * Sets the remote code load service; like the cloud provider service it is independent of
	 * setServices.
	 */
	protected void setRemoteCodeLoadService(NIRemoteCodeLoadService remoteCodeService) {
		// The same independence applies here: later setServices calls leave this reference
		// unchanged.
		this.remoteCodeService = remoteCodeService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the remote code load service, or null where
	 *         none was set.
	 */
	public NIRemoteCodeLoadService getRemoteCodeService() {
		// Stays null until setRemoteCodeLoadService has been called with a non-null service,
		// whatever setServices has done.
		return remoteCodeService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the DiagnosticControlService.
	 */
	public NIDiagnosticControlService getDiagnosticControlService() {
		// Returns the value stored from the diagnostic_control_service parameter of the most
		// recent setServices call.
		return  this.diagnosticControlService;
	}
	

	/**
	 * @return the proxy/ServiceStub associated with the Async PPRC Service.
	 */
	public NIAsyncPPRCService getAsyncPPRCService() {
		// Like the other getters, this returns the stored reference as is, without creating or
		// checking a proxy. It yields null if setServices has not run or was given null for this
		// service.
		return asyncPPRCService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Configuration Recovery Service.
	 */
	public NIConfigurationRecoveryService getConfigurationRecoveryService() {
		return configurationRecoveryService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Copy Common Service.
	 */
	public NICopyCommonService getCopyCommonService() {
		return copyCommonService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Domain Service.
	 */
	public NIDomainService getDomainService() {
		return domainService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the ESSNI Service.
	 */
	public NIESSNIService getEssniService() {
		// Returns whatever essni_service was passed to the last setServices call.
		return essniService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Event Service.
	 */
	public NIEventService getEventService() {
		return eventService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the FlashCopy Service.
	 */
	public NIFlashCopyService getFlashCopyService() {
		return flashCopyService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Host Configuration Service.
	 */
	public NIHostConfigurationService getHostConfigurationService() {
		return hostConfigurationService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Logical Configuration Service.
	 */
	public NILogicalConfigurationService getLogicalConfigurationService() {
		return logicalConfigurationService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Performance Service.
	 */
	public NIPerformanceService getPerformanceService() {
		return performanceService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Physical Configuration Service.
	 */
	public NIPhysicalConfigurationService getPhysicalConfigurationService() {
		return physicalConfigurationService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the PPRC Service.
	 */
	public NIPPRCService getPPRCService() {
		// Backed by pprcService, which is distinct from the async PPRC reference returned by
		// getAsyncPPRCService.
		return pprcService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Security Service.
	 */
	public NISecurityService getSecurityService() {
		return securityService;
	}

	/**
	 * @return the proxy/ServiceStub associated with the Session Service.
	 */
	public NISessionService getSessionService() {
		return sessionService;	
	}
	
	/**
	 * @return the proxy/ServiceStub associated with the FRURepairService.
	 */
	public NIFRURepairService getFRURepairService() {
		return fruRepairService;
	}
	
	/**
	 * @return the proxy/ServiceStub associated with the ProblemLogService.
	 */
	public NIProblemLogService getProblemLogService() {
		return problemLogService;
	}
	
	/**
	 * @return the proxy/ServiceStub associated with the CodeLoadService.
	 */
	public NICodeLoadService getCodeLoadService() {
		// Returns the local code load reference set through setServices, not the remote one from
		// getRemoteCodeService.
		return codeLoadService;
	}

        /**
         * @return the proxy/ServiceStub associated with the TraceService.
         */
        public NITraceService getTraceService() {
                return traceService;
        }

    /**
     * @return the proxy/ServiceStub associated with the InitialConfigurationService.
     */
    public NIInitialConfigurationService getInitialConfigurationService() {
        // The field is named initialConfigService and is filled from the
        // initialconfiguration_service parameter.
        return initialConfigService;
    }
    
    /**
     * @return the proxy/ServiceStub associated with the PersistentDataService.
     */
    public synchronized NIPersistentDataService getPersistentDataService() {
        // Declared synchronized, so this read holds the holder's monitor. It is the only getter
        // declared that way.
        return persistentDataService;
    }    

	public NIFastCCWService getFastCCWService() {
		// Returns the value passed as the fastCCWService parameter of setServices, or null before
		// that call.
		return fastCCWService;
	}

	/**
	 * @return the Deadlock Recovery Key Service holder
	 */
	public NIDeadlockRecoveryKeyService getDeadlockRecoveryKeyService()
	{
		// Returns the drkService field itself, filled from the drk_service parameter of
		// setServices.
		return drkService;
	}

    /**
     * @return the proxy/ServiceStub associated with the FileManagementService.
     */
    public NIFileManagementService getFileManagementService() {
        return fileService;
    }  
    
    public NIBeaconService getBeaconService()
    {
    	// Returns the beacon_service value from the last setServices call.
    	return beaconService;
    }
    
    public NIMArrayConfigService getMArrayConfigService()
    {
    	// The getter name uses MArrayConfig, while the field is mArrayService and the setServices
    	// parameter is mdisk_array_service.
    	return mArrayService;
    }
    
    public NISystemEventService getSystemEventService()
    {
    	// Reads mSystemEventService, whose m prefix does not appear in the getter name.
    	return mSystemEventService;
    }
    
    public NISyslogConfigurationService getSyslogConfigurationService() 
    {
    	// Returns the syslog_configuration_service value from the last setServices call.
    	return syslogConfigurationService;
    }
    
    public NIConfigHMCFirewallService getConfigHMCFirewallService() {
   		// Filled by setServices from the parameter of the same name.
   		return this.configHMCFirewallService;
     }
    
    public NICloudProviderService getCloudProviderService() {
   		// Unlike the getters above, this reflects only setCloudProviderServices, so it can be
   		// non-null on a holder whose other services are all null.
   		return this.cspService;
     }
    
    public NISafeguardedCopyService getSafeguardedCopyService() {
    	// Backed by the last parameter of setServices, so it is replaced on every setServices call
    	// like the other twenty-nine.
    	return this.safeguardedCopyService;
    }
}
