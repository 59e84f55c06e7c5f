/*
 * Builds the series 2105 service set from concrete implementation objects rather than dynamic
 * proxies. Each service is a new Impl bound to the one communication client, the event service is
 * stored as supplied, and slots this series lacks are null.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.client.services.NIAsyncPPRCServiceImpl;
import com.ibm.storage.ess.ni.client.services.NICodeLoadServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIConfigurationRecoveryServiceImpl;
import com.ibm.storage.ess.ni.client.services.NICopyCommonServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIDeadlockRecoveryKeyServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIDiagnosticControlServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIDomainServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIESSNIServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIEventServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIFRURepairServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIFlashCopyServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIHostConfigurationServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIInitialConfigurationServiceImpl;
import com.ibm.storage.ess.ni.client.services.NILogicalConfigurationServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIPPRCServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIPerformanceServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIPersistentDataServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIPhysicalConfigurationServiceImpl;
import com.ibm.storage.ess.ni.client.services.NIProblemLogServiceImpl;
import com.ibm.storage.ess.ni.client.services.NISecurityServiceImpl;
import com.ibm.storage.ess.ni.client.services.NISessionServiceImpl;
import com.ibm.storage.ess.ni.client.services.NITraceServiceImpl;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;

/**
 * This is a concrete class for the ESS series 2105.
 */
public class NI2105ServicesHolder extends NIServicesHolder
{
	/**
	 * The event service is not created here. Whatever instance the caller supplies is stored as it
	 * is, so callers decide whether holders share it.
	 */
	public NI2105ServicesHolder(
		NICommunicationClient			commClient,
		NIEventServiceImpl				eventService)
	{
		// Each call creates fresh service objects, so two holders share only the client and event
		// service they were given. NIESSNIServiceImpl is the only service built without the
		// client. Eight slots are null: Fast CCW, file management, and the six trailing services.
		setServices(
		new NIAsyncPPRCServiceImpl(commClient),
		new NICodeLoadServiceImpl(commClient),
		new NIConfigurationRecoveryServiceImpl(commClient),
		new NICopyCommonServiceImpl(commClient),
		new NIDomainServiceImpl(commClient),
		new NIESSNIServiceImpl(),
		eventService,
		new NIFRURepairServiceImpl(commClient),
		new NIFlashCopyServiceImpl(commClient),
		new NIHostConfigurationServiceImpl(commClient),
		new NIInitialConfigurationServiceImpl(commClient),
		new NIPersistentDataServiceImpl(commClient),
		new NILogicalConfigurationServiceImpl(commClient),
		new NIPPRCServiceImpl(commClient),
		new NIPerformanceServiceImpl(commClient),
		new NIPhysicalConfigurationServiceImpl(commClient),
		new NIProblemLogServiceImpl(commClient),
		new NISecurityServiceImpl(commClient),
		new NISessionServiceImpl(commClient),
		new NITraceServiceImpl(commClient),
		new NIDiagnosticControlServiceImpl(commClient),
		null, // Fast CCW Service
		new NIDeadlockRecoveryKeyServiceImpl(commClient),
		null, // NIFileManagementServiceImpl,  no implementation in series 2105
		null, // NIBeaconService, series 2105
		null, // NIMArrayConfigService,  no implementation in series 2105
		null, // NISystemEventService, no implementation in series 2105
		null, // NISyslogConfigurationService, no implementation in series 2105
		null, // NIConfigHMCFirewallService, no implementation in series 2105
		null // NISafeguardedCopyService, no implementation in series 2105
		);
	}
}
