package com.ibm.storage.ess.cli.services;

import com.ibm.storage.ess.cli.EssCliLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIProblemLogService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;

/**
 * Subclass of NIServices that writes an entry line and an exit line to the CLI log around the
 * connection calls. It hands out each service as a proxy made by CliLogProxy.proxyFor instead of
 * the raw service object. Each proxy is cached in its own field and is built only once while the
 * base class keeps returning a service.
 */
public class CliServices extends NIServices
{

    /**
     * Line Separator
     */
    private static String lineSeparator =
        System.getProperty("line.separator", "\r\n");

    private static EssCliLogger logger = EssCliLogger.getLogger("");

    /**
     * Instance to store the logging proxy of the NIAsyncPPRCService.
     */
    private NIAsyncPPRCService asyncPPRCService;
    /**
     * Instance to store the logging proxy of the
     * NIConfigurationRecoveryService.
     */
    private NIConfigurationRecoveryService configurationRecoveryService;
    /**
     * Instance to store the logging proxy of the NICopyCommonService.
     */
    private NICopyCommonService copyCommonService;
    /**
     * Instance to store the logging proxy of the NIDomainService.
     */
    private NIDomainService domainService;
    /**
     * Instance to store the logging proxy of the NIEnterpriseService.
     */
    private NIEnterpriseService enterpriseService;
    /**
     * Instance to store the logging proxy of the NIESSNIService.
     */
    private NIESSNIService ESSNIService;
    /**
     * Instance to store the logging proxy of the NIEventService.
     */
    private NIEventService eventService;
    /**
     * Instance to store the logging proxy of the NIFlashCopyService.
     */
    private NIFlashCopyService flashCopyService;
    /**
     * Instance to store the logging proxy of the NIHostConfigurationService.
     */
    private NIHostConfigurationService hostConfigurationService;
    /**
     * Instance to store the logging proxy of the
     * NIInitialConfigurationService.
     */
    private NIInitialConfigurationService initialConfigurationService;
    /**
     * Instance to store the logging proxy of the
     * NILogicalConfigurationService.
     */
    private NILogicalConfigurationService logicalConfigurationService;
    /**
     * Instance to store the logging proxy of the NIPerformanceService.
     */
    private NIPerformanceService performanceService;
    /**
     * Instance to store the logging proxy of the
     * NIPhysicalConfigurationService.
     */
    private NIPhysicalConfigurationService physicalConfigurationService;
    /**
     * Instance to store the logging proxy of the NIPPRCService.
     */
    private NIPPRCService PPRCService;
    /**
     * Instance to store the logging proxy of the NIProblemLogService.
     */
    private NIProblemLogService problemLogService;
    /**
     * Instance to store the logging proxy of the NISecurityService.
     */
    private NISecurityService securityService;
    /**
     * Instance to store the logging proxy of the NISessionService.
     */
    private NISessionService sessionService;
    /**
     * Instance to store the logging proxy of the NITraceService.
     */
    private NITraceService traceService;
    
    /**
     * Instance to store NIDiagnosticControlService
     */
    private NIDiagnosticControlService diagcontrolService;
    
    /**
     * Instance to store NIDeadlockRecoveryKeyService
     */
    private NIDeadlockRecoveryKeyService   recoveryKeyService;
    
    /**
     * Instance to store NIFileManagementService
     */
    private NIFileManagementService   fileManagementService;
    
    /**
     * Instance to store NIBeaconService
     */
    private NIBeaconService   bcService;

    /**
     * Constructs the NIServices.
     * 
     * @param servicesInfo
     *        meta information of the services
     * @param authInfo
     *        authentication information
     */
    public CliServices(NIServicesInfo servicesInfo,
            NIAuthenticationInfo authInfo)
    {
        // All connection state stays in NIServices; this class adds only logging and the cached
        // proxies.
        super(servicesInfo, authInfo);
    }

    /**
     * Returns true if the service is connected; false otherwise.
     * 
     * @return true if the service is connected; false otherwise.
     */
    public synchronized boolean checkConnection()
    {
        final String methodName = "NIServices#checkConnection";
        // The method name carries the NIServices prefix so the log line names the base operation
        // being traced. An empty parameter array logs as "Enter : NIServices#checkConnection()".
        logCall(methodName, new Object[] {});
        final boolean retVal = super.checkConnection();
        // logReturn takes an Object, so the primitive result is boxed; it prints as "true" or
        // "false".
        logReturn(methodName, new Boolean(retVal));
        return retVal;
    }

    /**
     * Connect to the remote server
     * 
     * @return the value returned by the underlying connect
     * @throws NIAuthenticationFailureException
     *         when authentication fails
     * @throws NIUnavailableServerException
     *         when server is unavailable for connection
     */
    public synchronized int connect() throws NIUnavailableServerException,
        NIAuthenticationFailureException
    {
        final String methodName = "NIServices#connect";
        logCall(methodName, new Object[] {});
        // If super.connect() throws NIUnavailableServerException or
        // NIAuthenticationFailureException, the exception passes straight out before logReturn
        // runs. The log then shows an Enter line with no matching Exit line.
        final int retVal = super.connect();
        logReturn(methodName, new Integer(retVal));
        return retVal;
    }

    /**
     * This function disconnects the service from RPC server.
     */
    public synchronized void disconnect()
    {
        final String methodName = "NIServices#disconnect";
        logCall(methodName, new Object[] {});
        super.disconnect();
        // The void overload writes "Exit  : NIServices#disconnect : void".
        logReturn(methodName);
    }

    /**
     * Get the type of connection that the services are connected to.
     * 
     * @return the connection type
     */
    public int getConnectionType()
    {
        final String methodName = "NIServices#getConnectionType";
        logCall(methodName, new Object[] {});
        final int retVal = super.getConnectionType();
        logReturn(methodName, new Integer(retVal));
        return retVal;
    }

    /**
     * This function gets the NIAsyncPPRCService for the connection.
     * 
     * @return the NIAsyncPPRCService for the connection
     */
    public synchronized NIAsyncPPRCService getAsyncPPRCService()
    {
        // Synchronized so two callers cannot both see a null field and build two proxies for the
        // same service.
        NIAsyncPPRCService service = super.getAsyncPPRCService();
        // A null from the base class clears the cache, so the next non-null service gets a fresh
        // proxy rather than one built earlier.
        if (service == null)
        {
            asyncPPRCService = null;
        }
        else if (asyncPPRCService == null)
        {
            // The proxy is built only when none is cached. While the base class keeps returning
            // non-null, later calls return this same proxy even if the underlying service object
            // is no longer the one it wraps.
            asyncPPRCService =
                (NIAsyncPPRCService) CliLogProxy.proxyFor(service);
        }
        // Returns null exactly when the base class returned null.
        return asyncPPRCService;
    }

    /**
     * Gets the NIConfigurationRecoveryService for the connection.
     * 
     * @return the NIConfigurationRecoveryService for the connection
     */
    public synchronized NIConfigurationRecoveryService getConfigurationRecoveryService()
    {
        // Caching follows the same rule as getAsyncPPRCService.
        NIConfigurationRecoveryService service =
            super.getConfigurationRecoveryService();
        if (service == null)
        {
            configurationRecoveryService = null;
        }
        else if (configurationRecoveryService == null)
        {
            configurationRecoveryService =
                (NIConfigurationRecoveryService) CliLogProxy.proxyFor(service);
        }
        return configurationRecoveryService;
    }

    /**
     * This function gets the NICopyCommonService for the connection.
     * 
     * @return the NICopyCommonService for the connection
     */
    public synchronized NICopyCommonService getCopyCommonService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NICopyCommonService service = super.getCopyCommonService();
        if (service == null)
        {
            copyCommonService = null;
        }
        else if (copyCommonService == null)
        {
            copyCommonService = (NICopyCommonService) CliLogProxy.proxyFor(service);
        }
        return copyCommonService;
    }

    /**
     * This function gets the NIDomain service for the connection.
     * 
     * @return the NIDomainService for the connection.
     */
    public synchronized NIDomainService getDomainService()
    {
        // Same cache rule as getAsyncPPRCService.
        NIDomainService service = super.getDomainService();
        if (service == null)
        {
            domainService = null;
        }
        else if (domainService == null)
        {
            domainService = (NIDomainService) CliLogProxy.proxyFor(service);
        }
        return domainService;
    }

    /**
     * Gets the NIEnterpriseService for the connection.
     * 
     * @return the NIEnterpriseService for the connection
     */
    public synchronized NIEnterpriseService getEnterpriseService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NIEnterpriseService service = super.getEnterpriseService();
        if (service == null)
        {
            enterpriseService = null;
        }
        else if (enterpriseService == null)
        {
            enterpriseService =
                (NIEnterpriseService) CliLogProxy.proxyFor(service);
        }
        return enterpriseService;
    }

    /**
     * Gets the ESSNIService for the connection.
     * 
     * @return the NIESSNIService for the connection
     */
    public synchronized NIESSNIService getEssniService()
    {
        // Same cache rule as getAsyncPPRCService.
        NIESSNIService service = super.getEssniService();
        if (service == null)
        {
            ESSNIService = null;
        }
        else if (ESSNIService == null)
        {
            ESSNIService = (NIESSNIService) CliLogProxy.proxyFor(service);
        }
        return ESSNIService;
    }

    /**
     * Gets the NIEventService for the connection.
     * 
     * @return the NIEventService for the connection
     */
    public synchronized NIEventService getEventService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NIEventService service = super.getEventService();
        if (service == null)
        {
            eventService = null;
        }
        else if (eventService == null)
        {
            eventService = (NIEventService) CliLogProxy.proxyFor(service);
        }
        return eventService;
    }

    /**
     * Gets the NIFlashCopyService for the connection.
     * 
     * @return the NIFlashCopyService for the connection
     */
    public synchronized NIFlashCopyService getFlashCopyService()
    {
        // Same cache rule as getAsyncPPRCService.
        NIFlashCopyService service = super.getFlashCopyService();
        if (service == null)
        {
            flashCopyService = null;
        }
        else if (flashCopyService == null)
        {
            flashCopyService =
                (NIFlashCopyService) CliLogProxy.proxyFor(service);
        }
        return flashCopyService;
    }

    /**
     * Gets the NIHostConfiguration Service for the connection.
     * 
     * @return the NIHostConfigurationService for the connection
     */
    public synchronized NIHostConfigurationService getHostConfigurationService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NIHostConfigurationService service =
            super.getHostConfigurationService();
        if (service == null)
        {
            hostConfigurationService = null;
        }
        else if (hostConfigurationService == null)
        {
            hostConfigurationService =
                (NIHostConfigurationService) CliLogProxy.proxyFor(service);
        }
        return hostConfigurationService;
    }

    /**
     * This function gets the NIInitialConfiguration Service for the connection.
     * 
     * @return the NIInitialConfigurationService for the connection
     */
    public synchronized NIInitialConfigurationService getInitialConfigurationService()
    {
        // Same cache rule as getAsyncPPRCService.
        NIInitialConfigurationService service =
            super.getInitialConfigurationService();
        if (service == null)
        {
            initialConfigurationService = null;
        }
        else if (initialConfigurationService == null)
        {
            initialConfigurationService =
                (NIInitialConfigurationService) CliLogProxy.proxyFor(service);
        }
        return initialConfigurationService;
    }

    /**
     * This function gets the NILogical Configuration Service for the
     * connection.
     * 
     * @return the NILogicalConfigurationService for the connection
     */
    public synchronized NILogicalConfigurationService getLogicalConfigurationService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NILogicalConfigurationService service =
            super.getLogicalConfigurationService();
        if (service == null)
        {
            logicalConfigurationService = null;
        }
        else if (logicalConfigurationService == null)
        {
            logicalConfigurationService =
                (NILogicalConfigurationService) CliLogProxy.proxyFor(service);
        }
        return logicalConfigurationService;
    }

    /**
     * This function gets the NIPerformance Service for the connection.
     * 
     * @return the NIPerformanceService for the connection
     */
    public synchronized NIPerformanceService getPerformanceService()
    {
        // Same cache rule as getAsyncPPRCService.
        NIPerformanceService service = super.getPerformanceService();
        if (service == null)
        {
            performanceService = null;
        }
        else if (performanceService == null)
        {
            performanceService =
                (NIPerformanceService) CliLogProxy.proxyFor(service);
        }
        return performanceService;
    }

    /**
     * Gets the NIPhysicalConfigurationService for the connection.
     * 
     * @return the NIPhysicalConfiguration service for the connection
     */
    public synchronized NIPhysicalConfigurationService getPhysicalConfigurationService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NIPhysicalConfigurationService service =
            super.getPhysicalConfigurationService();
        if (service == null)
        {
            physicalConfigurationService = null;
        }
        else if (physicalConfigurationService == null)
        {
            physicalConfigurationService =
                (NIPhysicalConfigurationService) CliLogProxy.proxyFor(service);
        }
        return physicalConfigurationService;
    }

    /**
     * Gets the NIPPRCService for the connection.
     * 
     * @return the NIPPRCService for the connection
     */
    public synchronized NIPPRCService getPPRCService()
    {
        // Same cache rule as getAsyncPPRCService.
        NIPPRCService service = super.getPPRCService();
        if (service == null)
        {
            PPRCService = null;
        }
        else if (PPRCService == null)
        {
            PPRCService = (NIPPRCService) CliLogProxy.proxyFor(service);
        }
        return PPRCService;
    }

    /**
     * Gets the NIProblemLogService for the connection.
     * 
     * @return the NIProblemLogService for the connection
     */
    public synchronized NIProblemLogService getProblemLogService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NIProblemLogService service = super.getProblemLogService();
        if (service == null)
        {
            problemLogService = null;
        }
        else if (problemLogService == null)
        {
            problemLogService =
                (NIProblemLogService) CliLogProxy.proxyFor(service);
        }
        return problemLogService;
    }

    /**
     * Gets the NISecurityService for the connection.
     * 
     * @return the NISecurityService for the connection
     */
    public synchronized NISecurityService getSecurityService()
    {
        // Same cache rule as getAsyncPPRCService.
        NISecurityService service = super.getSecurityService();
        if (service == null)
        {
            securityService = null;
        }
        else if (securityService == null)
        {
            securityService =
                (NISecurityService) CliLogProxy.proxyFor(service);
        }
        return securityService;
    }

    /**
     * Gets the NISessionService for the connection.
     * 
     * @return the NISessionService for the connection
     */
    public synchronized NISessionService getSessionService()
    {
        // Same cache rule: cleared on null, built once otherwise.
        NISessionService service = super.getSessionService();
        if (service == null)
        {
            sessionService = null;
        }
        else if (sessionService == null)
        {
            sessionService =
                (NISessionService) CliLogProxy.proxyFor(service);
        }
        return sessionService;
    }

    /**
     * Gets the NITraceService for the connection.
     * 
     * @return the NITraceService for the connection
     */
    public synchronized NITraceService getTraceService()
    {
        // Same cache rule as getAsyncPPRCService.
        NITraceService service = super.getTraceService();
        if (service == null)
        {
            traceService = null;
        }
        else if (traceService == null)
        {
            traceService = (NITraceService) CliLogProxy.proxyFor(service);
        }
        return traceService;
    }

    /**
     * This function gets the NIDiagnosticControlService for the connection.
     * @return the NIDiagnosticControlService for the connection
     */
    public synchronized NIDiagnosticControlService getDiagnosticControlService()
    {
       // Same cache rule: cleared on null, built once otherwise.
       NIDiagnosticControlService service = super.getDiagnosticControlService();
       if ( service == null)
       {
          diagcontrolService = null;
       }
       else if ( diagcontrolService == null)
       {
          diagcontrolService = (NIDiagnosticControlService)CliLogProxy.proxyFor(service);
       }
       return diagcontrolService;
    }
    
    /**
     * This function gets the NIDeadlockRecoveryKeyService for the connection.
     * @return the NIDeadlockRecoveryKeyService for the connection
     */
    
    public synchronized NIDeadlockRecoveryKeyService getDeadlockRecoveryKeyService()
    {
       // Same cache rule as getAsyncPPRCService.
       NIDeadlockRecoveryKeyService service = super.getDeadlockRecoveryKeyService();
       if ( service == null)
       {
          recoveryKeyService = null;
       }
       else if ( recoveryKeyService == null)
       {
          recoveryKeyService = (NIDeadlockRecoveryKeyService)CliLogProxy.proxyFor(service);
       }
       return recoveryKeyService;
    }
    
    /**
     * This function gets the NIFileManagementService for the connection.
     * @return the NIFileManagementService for the connection
     */
    
    public synchronized NIFileManagementService getFileManagementService()
    {
       // Same cache rule: cleared on null, built once otherwise.
       NIFileManagementService service = super.getFileManagementService();
       if ( service == null)
       {
          fileManagementService = null;
       }
       else if ( fileManagementService == null)
       {
          fileManagementService = (NIFileManagementService)CliLogProxy.proxyFor(service);
       }
       return fileManagementService;
    }
    
    /**
     * This function gets the NIBeaconService for the connection.
     * @return the NIBeaconService for the connection
     */
    
    public synchronized NIBeaconService getBeaconService()
    {
       // Same cache rule as getAsyncPPRCService.
       NIBeaconService service = super.getBeaconService();
       if ( service == null)
       {
          bcService = null;
       }
       else if ( bcService == null)
       {
           bcService = (NIBeaconService)CliLogProxy.proxyFor(service);
       }
       return bcService;
    }
    
    
    /**
     * Logs The Call of The Method
     */

    public static void logCall(String methodName, Object[] params)
    {
       // The output has the form "Enter : name(p1, p2)". For example, params {"a", new int[] {1,
       // 2}, null} logs "Enter : name(a, [1, 2], null)".
       StringBuffer buf =  new StringBuffer("Enter : " + methodName + "(");
       // A null parameter array logs the same as an empty one: "Enter : name()".
       if(params != null)
       {
          for (int i = 0; i < params.length; i ++) 
          {
             // Null is tested first because getClass() would throw on it. Only the top level of an
             // array is expanded; elements that are themselves arrays print in their toString
             // form.
             if(params[i] == null || !params[i].getClass().isArray())
             {
                buf.append(params[i]);
             }
             else
             {
                buf.append('[');
                for(int j = 0; j < Array.getLength(params[i]); j++)
                {
                   // Array.get boxes primitive elements, so int[] and other primitive arrays print
                   // their values. An empty array prints "[]".
                   buf.append(Array.get(params[i], j));
                   if(j != Array.getLength(params[i]) -1)
                   {
                      buf.append(", ");
                   }
                }
                buf.append(']');
             }
             // The separator goes between items only, never after the last one.
             if(i != params.length -1)
             {
                buf.append(", ");
             }
          }
        }
        buf.append(")");
        logger.info(buf);
    }


    /**
     * Logs The Return Value of The Method
     */

    public static void logReturn(String methodName, Object retVal)
    {
       // The output has the form "Exit  : name : value", and the two spaces after Exit line it up
       // with "Enter :". For example, new String[] {"x", "y"} logs "Exit  : name : [x, y]" and
       // null logs "Exit  : name : null".
       StringBuffer buf =  new StringBuffer("Exit  : " + methodName + " : ");
       if(retVal == null || !retVal.getClass().isArray())
       {
          buf.append(retVal);
       }
       else
       {
          buf.append('[');
          // Arrays are expanded one level deep, as in logCall.
          for(int i = 0; i < Array.getLength(retVal); i++)
          {
             buf.append(Array.get(retVal, i));
             if(i != Array.getLength(retVal) -1)
             {
                buf.append(", ");
             }
          }
          buf.append(']');
       }
       logger.info(buf);
    }
    
   /**
    * Logs an exception with its stack trace on the following lines
    */

    public static void logException(String methodName, Throwable e)
    {
       // The stack trace is captured into a string so it goes out as a single log entry. e must
       // not be null.
       StringWriter sw = new StringWriter();
       e.printStackTrace(new PrintWriter(sw));
       // lineSeparator starts the trace on the line after the header. It falls back to "\r\n" when
       // the line.separator property is absent.
       logger.info("Exception : " + methodName
              + " : " + lineSeparator + sw);
    }

    /**
     * Logs the return of a method without a return value
     */

    public static void logReturn(String methodName)
    
    {
       // Marks a void return so that every Enter line can still be paired with an Exit line.
       StringBuffer buf =  new StringBuffer("Exit  : " + methodName +" : void");
       logger.info(buf);
    }
}
