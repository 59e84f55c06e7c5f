/*
 * Holds one reference to each NI service interface. setServices fills all of them in a single
 * call, and each has its own getter. The constructor and setServices are protected, so holders are
 * created and filled only from subclasses or this package. Every field starts as null, so each
 * getter returns null until setServices has run. The shared instance from getDummyServicesHolder
 * is never filled by this class, so its getters return null unless some caller fills it.
 * getPersistentDataService is the only synchronized member; setServices takes no lock.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICodeLoadService;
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
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NISystemEventService;
import com.ibm.storage.ess.ni.services.NITraceService;

/**
 * This NIServicesHolder class contains a container or bag into which will be used
 * to hold a set of services.
 */
public class NIServicesHolder {

    // service references that will be queried.
    private NIAsyncPPRCService asyncPPRCService = null;
    private NICodeLoadService codeLoadService = null;
    private NIConfigurationRecoveryService configurationRecoveryService = null;
    private NICopyCommonService copyCommonService = null;
    private NIDomainService domainService = null;
    private NIESSNIService essniService = null;
    private NIEventService eventService = null;
    private NIFRURepairService fruRepairService = null;
    private NIFlashCopyService flashCopyService = null;
    private NIHostConfigurationService hostConfigurationService = null;
    private NIInitialConfigurationService initialConfigService = null;
    private NILogicalConfigurationService logicalConfigurationService = null;
    private NIPPRCService pprcService = null;
    private NIPerformanceService performanceService = null;
    private NIPhysicalConfigurationService physicalConfigurationService = null;
    private NIProblemLogService problemLogService = null;
    private NISecurityService securityService = null;
    private NISessionService sessionService = null;
    private NITraceService traceService = null;
    /**
     * Although these fields and fileService have no explicit "= null", as instance fields they
     * still start as null, exactly like the others.
     */
    private NIDiagnosticControlService diagnosticControlService;
    private NIPersistentDataService persistentDataService;
    private NIFastCCWService fastCCWService;
    /**
     * Returned by getDeadlockRecoveryKeyService; the short field name differs from the getter
     * name.
     */
    private NIDeadlockRecoveryKeyService drkService = null;
    private NIFileManagementService fileService;
    private NIBeaconService beaconService = null;
    /**
     * Set from the setServices parameter arrayService and returned by getMArrayConfigService.
     */
    private NIMArrayConfigService mArrayService = null;
    /**
     * Set from the parameter systemEventService and returned by getSystemEventService.
     */
    private NISystemEventService mSystemEventService = null;
    
    /**
     * Created eagerly when the class loads. Every call to getDummyServicesHolder returns this same
     * instance, so anything done to it is seen by all callers.
     */
    private static NIServicesHolder dummy = new NIServicesHolder();
    public static NIServicesHolder getDummyServicesHolder() {
        return dummy;
    }
    
    /**
     * Protected, so outside this package a holder can only be obtained as the dummy or through a
     * subclass.
     */
    protected NIServicesHolder() {
    }
    
    /**
     * Each call overwrites all 27 references, and a null argument clears the matching service. The
     * parameter order is not the field order: persistentDataService comes twelfth, between
     * initialConfigService and logicalConfigurationService. Every parameter has a distinct
     * interface type, so a misplaced typed argument fails to compile. A null literal in the wrong
     * position would still compile and would silently clear the wrong service.
     */
    protected void setServices(NIAsyncPPRCService asyncPPRCService,
        NICodeLoadService codeLoadService,
        NIConfigurationRecoveryService configurationRecoveryService,
        NICopyCommonService copyCommonService,
        NIDomainService domainService,
        NIESSNIService essniService,
        NIEventService eventService,
        NIFRURepairService fruRepairService,
        NIFlashCopyService flashCopyService,
        NIHostConfigurationService hostConfigurationService,
        NIInitialConfigurationService initialConfigService,
        NIPersistentDataService persistentDataService,
        NILogicalConfigurationService logicalConfigurationService,
        NIPPRCService pprcService,
        NIPerformanceService performanceService,
        NIPhysicalConfigurationService physicalConfigurationService,
        NIProblemLogService problemLogService,
        NISecurityService securityService,
        NISessionService sessionService,
        NITraceService traceService,
        NIDiagnosticControlService diagnosticControlService,
        NIFastCCWService fastCCWService,
        NIDeadlockRecoveryKeyService drkService,
        NIFileManagementService fileService,
        NIBeaconService beaconService,
        NIMArrayConfigService arrayService,
        NISystemEventService systemEventService) {
        
        // store all the given services.
        this.asyncPPRCService = asyncPPRCService;
        // Each assignment copies one parameter into the field of the same interface type; no
        // argument is checked or copied defensively.
        this.codeLoadService = codeLoadService;
        this.configurationRecoveryService = 
            configurationRecoveryService;
        this.copyCommonService = copyCommonService;
        this.domainService = domainService;
        this.essniService = essniService;
        this.eventService = eventService;
        this.fruRepairService = fruRepairService;
        this.flashCopyService = flashCopyService;
        this.hostConfigurationService = hostConfigurationService;
        this.initialConfigService = initialConfigService;
        this.persistentDataService = persistentDataService;
        this.logicalConfigurationService = logicalConfigurationService;
        this.pprcService = pprcService;
        this.performanceService = performanceService;
        this.physicalConfigurationService = physicalConfigurationService;
        this.problemLogService = problemLogService;
        this.securityService = securityService;
        this.sessionService = sessionService;
        this.traceService = traceService;
        this.diagnosticControlService = diagnosticControlService;
        this.fastCCWService = fastCCWService;
        this.drkService = drkService;
        this.fileService = fileService;
        this.beaconService = beaconService;
        // The only pairs whose names differ are these two, arrayService into mArrayService and
        // systemEventService into mSystemEventService.
        this.mArrayService = arrayService;
        this.mSystemEventService = systemEventService;
    }
    
    /**
     * The getters are declared in a different order from the fields. Like every getter here, this
     * one simply returns the stored reference, which is null until setServices has supplied one.
     */
    public NIDiagnosticControlService getDiagnosticControlService() { 
        return diagnosticControlService;
    }
    
    public NIAsyncPPRCService getAsyncPPRCService(
        ) { 
        return asyncPPRCService;
    }
    
    public NIConfigurationRecoveryService getConfigurationRecoveryService() {
        return this.configurationRecoveryService;
    }
    
    public NICopyCommonService getCopyCommonService() { 
        return copyCommonService; 
    }
    
    public NIDomainService getDomainService() { 
        return domainService; 
    }
    
    public NIESSNIService getEssniService() { 
        return essniService; 
    }
    
    public NIEventService getEventService() { 
        return eventService; 
    }
    
    public NIFlashCopyService getFlashCopyService() { 
        return flashCopyService; 
    }
    
    public NIHostConfigurationService getHostConfigurationService() {
        return hostConfigurationService;
    }
    
    public NILogicalConfigurationService getLogicalConfigurationService() {
        return this.logicalConfigurationService;
    }
    
    public NIPerformanceService getPerformanceService() {
        return this.performanceService;
    }
    
    public NIPhysicalConfigurationService getPhysicalConfigurationService() {
        return this.physicalConfigurationService;
    }
    
    public NIPPRCService getPPRCService() { 
        return pprcService; 
    }
    
    public NISecurityService getSecurityService() { 
        return securityService; 
    }
    
    public NISessionService getSessionService() { 
        return sessionService; 
    }
    
    public NIFRURepairService getFRURepairService() { 
        return fruRepairService; 
    }
    
    public NIProblemLogService getProblemLogService() {
        return this.problemLogService;
    }
    
    public NICodeLoadService getCodeLoadService() {
        return this.codeLoadService;
    }
    
    public NITraceService getTraceService() {
        return this.traceService;
    }
    
    public NIInitialConfigurationService getInitialConfigurationService() {
        return this.initialConfigService;
    }
    
    /**
     * Locks on the holder instance; because setServices does not take that lock, the
     * synchronization orders calls to this getter only with each other.
     */
    public synchronized NIPersistentDataService getPersistentDataService() {
        return this.persistentDataService;
    }
    
    public NIFastCCWService getFastCCWService() {
        return this.fastCCWService;
    }
    
    /**
     * Returns drkService, which setServices fills from its drkService parameter.
     */
    public NIDeadlockRecoveryKeyService getDeadlockRecoveryKeyService() {
    	return this.drkService;
    }
    
    /**
     * Returns fileService, which starts as null through default initialization even though it has
     * no explicit initializer.
     */
    public NIFileManagementService getFileManagementService() {
    	return this.fileService;
    }
    
    public NIBeaconService getBeaconService() {
    	return this.beaconService;
    }
    
    /**
     * Returns the reference passed to setServices as arrayService.
     */
    public NIMArrayConfigService getMArrayConfigService() {
    	return this.mArrayService;
    }
    
    /**
     * Returns the reference passed to setServices as systemEventService, or null on the dummy
     * holder if it has not been filled.
     */
    public NISystemEventService getSystemEventService() {
    	return this.mSystemEventService;
    }
}
