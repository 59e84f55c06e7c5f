/*
 * Builds the list of service method signatures that a custom role may call. It scans the public
 * methods of a fixed set of service types for the NICustomRolesRequiredPermissions annotation. A
 * method qualifies when its annotation names at least one of the selected permissions. When
 * addCommons is set, methods whose annotation is marked mandatory also qualify, whatever the
 * selection. The caller supplies the output list and reads it after the call; nothing is cached
 * between calls, so each call rescans every listed type.
 */
package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.eventManager.client.NIEventServer;
import com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NICloudProviderService;
import com.ibm.storage.ess.ni.services.NICodeLoadService;
import com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService;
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
import com.ibm.storage.ess.ni.services.NISyslogConfigurationService;
import com.ibm.storage.ess.ni.services.NISystemEventService;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NICustomRolesPermissionsProcessor {

    /**
     * Fixed registry of the service types to scan, filled once when the class loads. A service
     * that is not listed here is never scanned, so none of its methods can be granted. The order
     * of this list is the order in which each type's matches are appended to the output.
     */
    private static final List<Class<?>> servicesClasses = new ArrayList<Class<?>>();
    static {
        servicesClasses.add(NIEventServer.class);
        servicesClasses.add(NIConfigHMCFirewallService.class);
        servicesClasses.add(NISecurityService.class);
        servicesClasses.add(NIDomainService.class);
        servicesClasses.add(NIAsyncPPRCService.class);
        servicesClasses.add(NIBeaconService.class);
        servicesClasses.add(NICloudProviderService.class);
        servicesClasses.add(NIFlashCopyService.class);
        servicesClasses.add(NIFRURepairService.class);
        servicesClasses.add(NIHostConfigurationService.class);
        servicesClasses.add(NILogicalConfigurationService.class);
        servicesClasses.add(NIPersistentDataService.class);
        servicesClasses.add(NIPerformanceService.class);
        servicesClasses.add(NIPhysicalConfigurationService.class);
        servicesClasses.add(NIPPRCService.class);
        servicesClasses.add(NIProblemLogService.class);
        servicesClasses.add(NIInitialConfigurationService.class);
        servicesClasses.add(NIInternalFCCWService.class);
        servicesClasses.add(NIMArrayConfigService.class);
        servicesClasses.add(NISystemEventService.class);
        servicesClasses.add(NIESSNIService.class);
        servicesClasses.add(NIFileManagementService.class);
        servicesClasses.add(NICopyCommonService.class);
        servicesClasses.add(NISyslogConfigurationService.class);
        servicesClasses.add(NIDiagnosticControlService.class);
        servicesClasses.add(NITraceService.class);
        servicesClasses.add(NIDeadlockRecoveryKeyService.class);
        servicesClasses.add(NICodeLoadService.class);
        servicesClasses.add(NIConfigurationRecoveryService.class);
        servicesClasses.add(NISessionService.class);
    }

    /**
     * Appends to methods and never clears it, so calling twice on the same list adds the same
     * signatures again. permissionsSelected is only searched with contains, so its order does not
     * matter.
     */
    public static void buildServicesMethods(List<String> methods, List<NICustomRolesPermissions> permissionsSelected, boolean addCommons) {
        for (Class<?> serviceClass : servicesClasses) {
            // getMethods returns all public members, including those inherited from
            // superinterfaces, so annotations declared on a parent type are found too. The order
            // of the returned array is not specified.
            Method[] serviceMethods = serviceClass.getMethods();
            for (Method method : serviceMethods) {
                if (method.isAnnotationPresent(NICustomRolesRequiredPermissions.class)) {
                    NICustomRolesRequiredPermissions annotation = method.getAnnotation(NICustomRolesRequiredPermissions.class);                    
                    // With addCommons true, a mandatory method is granted even when none of its
                    // permissions is selected. The continue stops the permission loop from adding
                    // the same method a second time.
                    if (addCommons && annotation.isMandatory()) {
                        // The string form holds the return type, the declaring type, the name and
                        // the parameter types. intern makes equal signatures share one String
                        // instance.
                        methods.add(method.toString().intern());
                        continue;
                    }
                    NICustomRolesPermissions[] permissions = annotation.value();
                    // One matching permission is enough, and the break keeps each method to a
                    // single entry. Example: an annotation listing {A, B} with selection [B, A]
                    // adds the method once, on the match for A.
                    for (NICustomRolesPermissions permission : permissions) {
                        if (permissionsSelected.contains(permission)) {
                            methods.add(method.toString().intern());
                            break;
                        }
                    }
                }
            }
        }
    }
}
