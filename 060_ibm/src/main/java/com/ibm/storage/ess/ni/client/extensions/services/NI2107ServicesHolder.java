/*
 * Builds the series 2107 service set, and no slot is given a literal null. Most services are
 * dynamic proxies whose invocation handlers share one reliable communications client; Fast CCW is
 * a concrete object. The domain and physical configuration proxies are built first, because other
 * handlers take them as arguments, and the same instances are then registered, so those handlers
 * and outside callers use one object each. Logical configuration is layered: an outer proxy runs
 * through NIProxyService, which holds cih and a helper that wraps an inner proxy on cih. Cloud
 * provider and remote code load services are registered through separate setters after
 * setServices.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.services.NICloudProviderService;
import com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService;
import com.ibm.storage.ess.ni.services.NIRemoteCodeLoadService;
import com.ibm.storage.ess.ni.services.NISafeguardedCopyService;
import com.ibm.storage.ess.ni.services.NISyslogConfigurationService;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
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
import com.ibm.storage.ess.ni.services.NITraceService;

import java.lang.reflect.Proxy;

/**
 * This is a concrete class for the ESS series 2107.
 */
public class NI2107ServicesHolder extends NIServicesHolder
{
	/**
	 * Each handler is created once and may serve several services. The handler a service is given
	 * decides how its calls are dispatched, so moving a service to a different handler changes its
	 * routing.
	 */
	public NI2107ServicesHolder(NIReliableCommunicationsClient rcc)
	{
		//
		// create the correct invocation handlers to use.
		//
		ClassLoader cl = getClass().getClassLoader();
		NIConfigInvocationHandler cih = new NIConfigInvocationHandler(rcc);
		NICSInvocationHandler csih = new NICSInvocationHandler(rcc);
		NIPerfServiceInvocationHandler psih = new NIPerfServiceInvocationHandler(rcc);
		// The most widely shared handler. Domain, ESSNI (through NIProxyService), initial
		// configuration, persistent data, problem log, trace, system event, syslog configuration
		// and remote code load all use it.
		NIHMCServiceInvocationHandler hmcih = new NIHMCServiceInvocationHandler(rcc);
		NISecurityServiceInvocationHandler sih = new NISecurityServiceInvocationHandler(rcc);
		NIPhysicalConfigServiceInvocationHandler pcih = new NIPhysicalConfigServiceInvocationHandler(rcc);

		// Has to exist before dsih is constructed, because that handler takes this proxy.
		NIDomainService domainService = (NIDomainService) java.lang.reflect.Proxy.newProxyInstance(cl, new Class[] {
			com.ibm.storage.ess.ni.services.NIDomainService.class
		}, hmcih);

		// Gets the domain proxy and csih, the same csih that backs the PPRC, FlashCopy, session,
		// beacon and safeguarded copy proxies.
		NIDiagnosticServiceInvocationHandler dsih = new NIDiagnosticServiceInvocationHandler(rcc, domainService, csih);
		NIFileManagementServiceInvocationHandler fileih = new NIFileManagementServiceInvocationHandler(rcc);

		// Has to exist before hcih. The same instance also fills the physical configuration slot
		// below.
		NIPhysicalConfigurationService physicalService = (NIPhysicalConfigurationService) java.lang.reflect.Proxy.newProxyInstance(cl, new Class[] {
				com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService.class
			}, pcih);

		// Host configuration calls go through this handler, which holds the physical configuration
		// proxy.
		NIHostConfigInvocationHandler hcih = new NIHostConfigInvocationHandler(rcc, physicalService);

		// Arguments follow the parameter order of setServices. Unlike series 1750, FRU repair goes
		// through cih, trace and problem log go through hmcih, and no directed-node tables are
		// used.
		setServices(
		(NIAsyncPPRCService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIAsyncPPRCService.class }, csih),
		(NICodeLoadService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NICodeLoadService.class }, cih),
		(NIConfigurationRecoveryService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService.class }, cih),
		(NICopyCommonService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NICopyCommonService.class }, cih),
		domainService,
		(NIESSNIService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIESSNIService.class }, new NIProxyService(hmcih,new NIESSNIServiceMethods(rcc))),
		rcc.getEventService(),
		(NIFRURepairService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIFRURepairService.class }, cih),
		(NIFlashCopyService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIFlashCopyService.class }, csih),
		(NIHostConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIHostConfigurationService.class }, hcih),
		(NIInitialConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIInitialConfigurationService.class }, hmcih),
		(NIPersistentDataService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIPersistentDataService.class }, hmcih),
		(NILogicalConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NILogicalConfigurationService.class },
				new NIProxyService(cih, new NILogicalConfigurationServiceMethods((NILogicalConfigurationService) java.lang.reflect.Proxy.newProxyInstance(cl, new Class[] {
							com.ibm.storage.ess.ni.services.NILogicalConfigurationService.class
						}, cih)))),
		(NIPPRCService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIPPRCService.class }, csih),
		(NIPerformanceService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIPerformanceService.class }, psih),
		physicalService,
		(NIProblemLogService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIProblemLogService.class }, hmcih),
		(NISecurityService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NISecurityService.class }, sih),
		(NISessionService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NISessionService.class }, csih),
		(NITraceService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NITraceService.class }, hmcih),
		(NIDiagnosticControlService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIDiagnosticControlService.class }, dsih),
		new NIFastCCWServiceImpl(rcc), // Fast CCW Service
		(NIDeadlockRecoveryKeyService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService.class }, cih),
		(NIFileManagementService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIFileManagementService.class }, fileih),
		(NIBeaconService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIBeaconService.class }, csih),
		(NIMArrayConfigService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIMArrayConfigService.class }, cih),
		(NISystemEventService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NISystemEventService.class }, hmcih),
		(NISyslogConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NISyslogConfigurationService.class }, hmcih),
		(NIConfigHMCFirewallService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService.class }, new NIConfigHMCFirewallInvocationHandler(rcc)),
		(NISafeguardedCopyService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NISafeguardedCopyService.class }, csih)
		);
		// Set after setServices through its own setter. Its handler is created inline and is not
		// shared with any other service.
		setCloudProviderServices((NICloudProviderService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NICloudProviderService.class }, new NICloudProviderServiceInvocationHandler(rcc)));
		// Reuses hmcih, the same handler that backs the domain and trace proxies.
		setRemoteCodeLoadService((NIRemoteCodeLoadService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIRemoteCodeLoadService.class }, hmcih));
	}
}
