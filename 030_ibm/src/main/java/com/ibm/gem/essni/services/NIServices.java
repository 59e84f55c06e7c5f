/*
 * Wraps each of twenty NI service objects supplied by the superclass in a JDK dynamic proxy and
 * hands out the proxies in place of the originals. connect picks the GUI protocol from a system
 * property and calls the superclass connect. On success it builds one proxy per service through
 * the set...ServiceProxy methods, and each overridden getter then returns its proxy field.
 * disconnect removes event listeners through the event proxy, disconnects the superclass, and then
 * nulls every field through clearServices. The fields are null before the first successful connect
 * and after a disconnect or a failed connect, so the getters return null at those times.
 */
package com.ibm.gem.essni.services;

import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.essni.services.NIServiceUtil.NIServiceProxy;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIEventService;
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
import com.ibm.storage.ess.ni.services.NISafeguardedCopyService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NISystemEventService;

import java.lang.reflect.Proxy;
import java.net.InetAddress;

/**
 * Extends the NI services so that each service is handed out through a dynamic proxy.
 */
public class NIServices extends com.ibm.storage.ess.ni.application.NIServices
{
    /**
     * Shared static logger used for the entry, exit, plain and error records written by connect
     * and disconnect.
     */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString yields "class " followed by the fully qualified name, so every log record
     * from this class carries that prefix rather than the bare class name.
     */
    private static final String CLASSNAME = NIServices.class.toString();

    /**
     * One proxy field per service interface. Each is written only by its set...ServiceProxy
     * method, nulled only by its clear...ServiceProxy method and read by the matching getter
     * override. Each stays null until connect succeeds.
     */
    private NIAsyncPPRCService m_asyncPPRCService;
    private NIConfigurationRecoveryService m_configurationRecoveryService;
    private NICopyCommonService m_copyCommonService;
    private NIDomainService m_domainService;
    private NIESSNIService m_essniService;
    private NIEventService m_eventService;
    private NIFileManagementService m_fileManagementService;
    private NIFlashCopyService m_flashCopyService;
    private NIInitialConfigurationService m_initialConfigurationService;
    private NIHostConfigurationService m_hostConfigurationService;
    private NILogicalConfigurationService m_logicalConfigurationService;
    private NIMArrayConfigService m_mArrayConfigService;
    private NIPerformanceService m_performanceService;
    private NIPersistentDataService m_persistentDataService;
    private NIPhysicalConfigurationService m_physicalConfigurationService;
    private NIPPRCService m_PPRCService;
    private NISecurityService m_securityService;
    private NISessionService m_sessionService;
    private NISystemEventService m_systemEventService;
    private NISafeguardedCopyService m_safeguardedCopyService;

    /**
     * Creates the services object.
     * @param serverInfo NIServicesInfo object
     * @param securityInfo authentication info
     * @param distinct passed on to the superclass
     */
    public NIServices(NIServicesInfo serverInfo, NIAuthenticationInfo securityInfo, boolean distinct)
    {
        // The distinct flag goes to the superclass unchanged. Neither constructor builds proxies,
        // so every getter returns null until connect has succeeded.
        super(serverInfo, securityInfo, distinct);
    }

    public NIServices(NIServicesInfo serverInfo, NIAuthenticationInfo securityInfo)
    {
        // Same as the three-argument form but uses the superclass two-argument constructor; no
        // proxy fields are touched here.
        super(serverInfo, securityInfo);
    }

    /**
     * The service is fetched with super.getAsyncPPRCService() because this class overrides that
     * getter to return the proxy field. An unqualified call would wrap the field itself, which is
     * either null or a previously built proxy, instead of the superclass service object. The
     * handler also receives the interface's simple name, NIAsyncPPRCService.
     */
    protected void setAsyncPPRCServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getAsyncPPRCService(),NIAsyncPPRCService.class.getSimpleName());
        // Proxy.newProxyInstance requires its third argument to be an InvocationHandler, so each
        // method call on the returned object is routed to the handler's invoke method. The
        // interface's own class loader is used so the generated proxy class can see the interface.
        // The cast holds because the proxy implements the listed interface.
        m_asyncPPRCService= (NIAsyncPPRCService) Proxy.newProxyInstance(
                NIAsyncPPRCService.class.getClassLoader(),
                new Class[] { NIAsyncPPRCService.class }, handler);
    }
    
    /**
     * After this runs, getAsyncPPRCService returns null; within this class it is called only from
     * clearServices.
     */
    protected void clearAsyncPPRCServiceProxy()
    {
        m_asyncPPRCService= null;
    }

    /**
     * Overrides the superclass getter so callers receive the proxy instead of the superclass
     * service object. The result is null outside a successful connect.
     */
    @Override
    public NIAsyncPPRCService getAsyncPPRCService()
    {
        return m_asyncPPRCService;
    }

    /**
     * Follows the same pattern as setAsyncPPRCServiceProxy: super bypasses the overriding getter,
     * and the handler is tagged with the interface's simple name.
     */
    protected void setConfigurationRecoveryServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getConfigurationRecoveryService(),NIConfigurationRecoveryService.class.getSimpleName());
        m_configurationRecoveryService= (NIConfigurationRecoveryService) Proxy.newProxyInstance(
                NIConfigurationRecoveryService.class.getClassLoader(),
                new Class[] { NIConfigurationRecoveryService.class }, handler);
    }
    
    /**
     * Nulls the field so getConfigurationRecoveryService returns null until the next successful
     * connect.
     */
    protected void clearConfigurationRecoveryServiceProxy()
    {
        m_configurationRecoveryService= null;
    }

    @Override
    public NIConfigurationRecoveryService getConfigurationRecoveryService()
    {
        return m_configurationRecoveryService;
    }

    /**
     * The service is read through super, for the same reason as in the other setters, and wrapped
     * for NICopyCommonService.
     */
    protected void setCopyCommonServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getCopyCommonService(),NICopyCommonService.class.getSimpleName());
        m_copyCommonService= (NICopyCommonService) Proxy.newProxyInstance(
                NICopyCommonService.class.getClassLoader(),
                new Class[] { NICopyCommonService.class }, handler);
    }
    
    protected void clearCopyCommonServiceProxy()
    {
        m_copyCommonService= null;
    }

    /**
     * Returns the proxy built during connect, or null when not connected.
     */
    @Override
    public NICopyCommonService getCopyCommonService()
    {
        return m_copyCommonService;
    }

    /**
     * Replaces any earlier domain proxy with a fresh one wrapping the superclass service as it is
     * at call time.
     */
    protected void setDomainServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getDomainService(),NIDomainService.class.getSimpleName());
        m_domainService= (NIDomainService) Proxy.newProxyInstance(
                NIDomainService.class.getClassLoader(),
                new Class[] { NIDomainService.class }, handler);
    }
    
    protected void clearDomainServiceProxy()
    {
        m_domainService= null;
    }

    @Override
    public NIDomainService getDomainService()
    {
        return m_domainService;
    }

    /**
     * The getter name is getEssniService while the interface is NIESSNIService; the handler is
     * tagged with the interface's simple name, not the getter's spelling.
     */
    protected void setEssniServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getEssniService(),NIESSNIService.class.getSimpleName());
        m_essniService= (NIESSNIService) Proxy.newProxyInstance(
                NIESSNIService.class.getClassLoader(),
                new Class[] { NIESSNIService.class }, handler);
    }
    
    protected void clearEssniServiceProxy()
    {
        m_essniService= null;
    }

    @Override
    public NIESSNIService getEssniService()
    {
        return m_essniService;
    }

    /**
     * The event-service proxy built here is the object disconnect later uses to remove all
     * listeners.
     */
    protected void setEventServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getEventService(),NIEventService.class.getSimpleName());
        m_eventService= (NIEventService) Proxy.newProxyInstance(
                NIEventService.class.getClassLoader(),
                new Class[] { NIEventService.class }, handler);
    }
    
    /**
     * Once this runs, disconnect's listener removal would see a null field, which is why
     * disconnect removes listeners before calling clearServices.
     */
    protected void clearEventServiceProxy()
    {
        m_eventService= null;
    }

    @Override
    public NIEventService getEventService()
    {
        return m_eventService;
    }


    /**
     * Wraps the superclass file-management service read through super at call time.
     */
    protected void setFileManagementServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getFileManagementService(),NIFileManagementService.class.getSimpleName());
        m_fileManagementService= (NIFileManagementService) Proxy.newProxyInstance(
                NIFileManagementService.class.getClassLoader(),
                new Class[] { NIFileManagementService.class }, handler);
    }
    
    protected void clearFileManagementServiceProxy()
    {
        m_fileManagementService= null;
    }

    @Override
    public NIFileManagementService getFileManagementService()
    {
        return m_fileManagementService;
    }


    /**
     * Although declared out of alphabetical order, this setter runs last in connect's sequence.
     * The order has no effect because each proxy is independent of the others.
     */
    protected void setSafeguardedCopyServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getSafeguardedCopyService(),NISafeguardedCopyService.class.getSimpleName());
        m_safeguardedCopyService= (NISafeguardedCopyService) Proxy.newProxyInstance(
                NISafeguardedCopyService.class.getClassLoader(),
                new Class[] { NISafeguardedCopyService.class }, handler);
    }

    protected void clearSafeguardedCopyServiceProxy()
    {
        m_safeguardedCopyService= null;
    }

    @Override
    public NISafeguardedCopyService getSafeguardedCopyService()
    {
        return m_safeguardedCopyService;
    }


    /**
     * The flash-copy clear method and getter are declared before their setter; declaration order
     * has no effect in Java.
     */
    protected void clearFlashCopyServiceProxy()
    {
        m_flashCopyService= null;
    }

    @Override
    public NIFlashCopyService getFlashCopyService()
    {
        return m_flashCopyService;
    }

    /**
     * Same wrapping pattern as the other setters, applied to the superclass flash-copy service.
     */
    protected void setFlashCopyServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getFlashCopyService(),NIFlashCopyService.class.getSimpleName());
        m_flashCopyService= (NIFlashCopyService) Proxy.newProxyInstance(
                NIFlashCopyService.class.getClassLoader(),
                new Class[] { NIFlashCopyService.class }, handler);
    }
    

    /**
     * Wraps the host-configuration service. As with every setter here, calling it before
     * super.connect would wrap whatever the superclass getter returns at that time.
     */
    protected void setHostConfigurationServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getHostConfigurationService(),NIHostConfigurationService.class.getSimpleName());
        m_hostConfigurationService= (NIHostConfigurationService) Proxy.newProxyInstance(
                NIHostConfigurationService.class.getClassLoader(),
                new Class[] { NIHostConfigurationService.class }, handler);
    }
    
    protected void clearHostConfigurationServiceProxy()
    {
        m_hostConfigurationService= null;
    }

    @Override
    public NIHostConfigurationService getHostConfigurationService()
    {
        return m_hostConfigurationService;
    }


    /**
     * Wraps the initial-configuration service under its interface's simple name.
     */
    protected void setInitialConfigurationServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getInitialConfigurationService(),NIInitialConfigurationService.class.getSimpleName());
        m_initialConfigurationService= (NIInitialConfigurationService) Proxy.newProxyInstance(
                NIInitialConfigurationService.class.getClassLoader(),
                new Class[] { NIInitialConfigurationService.class }, handler);
    }
    
    protected void clearInitialConfigurationServiceProxy()
    {
        m_initialConfigurationService= null;
    }

    @Override
    public NIInitialConfigurationService getInitialConfigurationService()
    {
        return m_initialConfigurationService;
    }


    /**
     * Wraps the logical-configuration service under its interface's simple name.
     */
    protected void setLogicalConfigurationServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getLogicalConfigurationService(),NILogicalConfigurationService.class.getSimpleName());
        m_logicalConfigurationService= (NILogicalConfigurationService) Proxy.newProxyInstance(
                NILogicalConfigurationService.class.getClassLoader(),
                new Class[] { NILogicalConfigurationService.class }, handler);
    }
    
    protected void clearLogicalConfigurationServiceProxy()
    {
        m_logicalConfigurationService= null;
    }

    @Override
    public NILogicalConfigurationService getLogicalConfigurationService()
    {
        return m_logicalConfigurationService;
    }


    /**
     * Wraps the superclass service returned by getMArrayConfigService under the name
     * NIMArrayConfigService.
     */
    protected void setMArrayConfigServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getMArrayConfigService(),NIMArrayConfigService.class.getSimpleName());
        m_mArrayConfigService= (NIMArrayConfigService) Proxy.newProxyInstance(
                NIMArrayConfigService.class.getClassLoader(),
                new Class[] { NIMArrayConfigService.class }, handler);
    }
    
    protected void clearMArrayConfigServiceProxy()
    {
        m_mArrayConfigService= null;
    }

    @Override
    public NIMArrayConfigService getMArrayConfigService()
    {
        return m_mArrayConfigService;
    }


    /**
     * Wraps the performance service; the handler receives the name NIPerformanceService.
     */
    protected void setPerformanceServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getPerformanceService(),NIPerformanceService.class.getSimpleName());
        m_performanceService= (NIPerformanceService) Proxy.newProxyInstance(
                NIPerformanceService.class.getClassLoader(),
                new Class[] { NIPerformanceService.class }, handler);
    }
    
    protected void clearPerformanceServiceProxy()
    {
        m_performanceService= null;
    }

    @Override
    public NIPerformanceService getPerformanceService()
    {
        return m_performanceService;
    }


    /**
     * Wraps the persistent-data service; the handler receives the name NIPersistentDataService.
     */
    protected void setPersistentDataServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getPersistentDataService(),NIPersistentDataService.class.getSimpleName());
        m_persistentDataService= (NIPersistentDataService) Proxy.newProxyInstance(
                NIPersistentDataService.class.getClassLoader(),
                new Class[] { NIPersistentDataService.class }, handler);
    }
    
    protected void clearPersistentDataServiceProxy()
    {
        m_persistentDataService= null;
    }

    @Override
    public NIPersistentDataService getPersistentDataService()
    {
        return m_persistentDataService;
    }


    /**
     * Wraps the physical-configuration service; the handler receives the name
     * NIPhysicalConfigurationService.
     */
    protected void setPhysicalConfigurationServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getPhysicalConfigurationService(),NIPhysicalConfigurationService.class.getSimpleName());
        m_physicalConfigurationService= (NIPhysicalConfigurationService) Proxy.newProxyInstance(
                NIPhysicalConfigurationService.class.getClassLoader(),
                new Class[] { NIPhysicalConfigurationService.class }, handler);
    }
    
    protected void clearPhysicalConfigurationServiceProxy()
    {
        m_physicalConfigurationService= null;
    }

    @Override
    public NIPhysicalConfigurationService getPhysicalConfigurationService()
    {
        return m_physicalConfigurationService;
    }


    /**
     * Wraps the PPRC service; its field is spelled m_PPRCService, unlike the other fields.
     */
    protected void setPPRCServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getPPRCService(),NIPPRCService.class.getSimpleName());
        m_PPRCService= (NIPPRCService) Proxy.newProxyInstance(
                NIPPRCService.class.getClassLoader(),
                new Class[] { NIPPRCService.class }, handler);
    }
    
    protected void clearPPRCServiceProxy()
    {
        m_PPRCService= null;
    }

    @Override
    public NIPPRCService getPPRCService()
    {
        return m_PPRCService;
    }


    /**
     * Wraps the security service; the handler receives the name NISecurityService.
     */
    protected void setSecurityServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getSecurityService(),NISecurityService.class.getSimpleName());
        m_securityService= (NISecurityService) Proxy.newProxyInstance(
                NISecurityService.class.getClassLoader(),
                new Class[] { NISecurityService.class }, handler);
    }
    
    protected void clearSecurityServiceProxy()
    {
        m_securityService= null;
    }

    @Override
    public NISecurityService getSecurityService()
    {
        return m_securityService;
    }


    /**
     * Wraps the session service; the handler receives the name NISessionService.
     */
    protected void setSessionServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getSessionService(),NISessionService.class.getSimpleName());
        m_sessionService= (NISessionService) Proxy.newProxyInstance(
                NISessionService.class.getClassLoader(),
                new Class[] { NISessionService.class }, handler);
    }
    
    protected void clearSessionServiceProxy()
    {
        m_sessionService= null;
    }

    @Override
    public NISessionService getSessionService()
    {
        return m_sessionService;
    }


    /**
     * Wraps the system-event service; this is a separate interface from the event service that
     * disconnect uses.
     */
    protected void setSystemEventServiceProxy()
    {
        NIServiceProxy handler = new NIServiceProxy(super.getSystemEventService(),NISystemEventService.class.getSimpleName());
        m_systemEventService= (NISystemEventService) Proxy.newProxyInstance(
                NISystemEventService.class.getClassLoader(),
                new Class[] { NISystemEventService.class }, handler);
    }
    
    protected void clearSystemEventServiceProxy()
    {
        m_systemEventService= null;
    }

    @Override
    public NISystemEventService getSystemEventService()
    {
        return m_systemEventService;
    }

    /**
     * Connects to the server and sets up a proxy for each service.
     * @param client client name
     * @param version client version
     * @param userAddress computer making the connection
     * @return the connection result of the superclass
     * @throws NIUnavailableServerException if the communication failed
     */
    @Override
    public synchronized int connect(String client, String version, InetAddress userAddress)
        throws NIUnavailableServerException, NIAuthenticationFailureException
    {
        // Both connect and disconnect are synchronized on this object, so a connect and a
        // disconnect on the same instance cannot interleave their proxy setup and teardown.
        final String METHOD_NAME = "connect(  )";
        log.logEntry(CLASSNAME, METHOD_NAME, "client=" + client + ", version=" + version);

        // SSL_TLS_V2 is the default. It is replaced only when the property check below matches.
        NIGuiProtocols protocol = NIGuiProtocols.SSL_TLS_V2;
        
        // The property is read on every call, so a change between calls takes effect at the next
        // connect.
        String jsse_property = System.getProperty("com.ibm.jsse2.sp800-131");
        // The null check guards the equals call when the property is unset. The comparison is
        // case-sensitive, so a value such as "STRICT" keeps the default protocol.
        if(jsse_property != null && jsse_property.equals("strict"))
        	protocol = NIGuiProtocols.TLS_V1_2;
        
        log.log(CLASSNAME, METHOD_NAME, "GuiProtocol = " + protocol);
        // The protocol must be set before super.connect so that the connection it opens uses it.
        super.setGuiProtocol(protocol);
        
        // Any exception thrown by super.connect propagates unchanged; the proxy fields are left as
        // they were, and no exit record is logged.
        int connected = super.connect(client, version, userAddress);
        // A result of 3 takes the failure path below; any other value counts as connected and is
        // returned to the caller unchanged.
        if (connected != 3)
        {
            // The proxies are built only after super.connect has returned, so each one wraps the
            // service object the superclass holds for this connection. The twenty calls do not
            // depend on each other's order.
            setAsyncPPRCServiceProxy();
            setConfigurationRecoveryServiceProxy();
            setCopyCommonServiceProxy();
            setDomainServiceProxy();
            setEssniServiceProxy();
            setEventServiceProxy();
            setFileManagementServiceProxy();
            setFlashCopyServiceProxy();
            setHostConfigurationServiceProxy();
            setInitialConfigurationServiceProxy();
            setLogicalConfigurationServiceProxy();
            setMArrayConfigServiceProxy();
            setPerformanceServiceProxy();
            setPersistentDataServiceProxy();
            setPhysicalConfigurationServiceProxy();
            setPPRCServiceProxy();
            setSecurityServiceProxy();
            setSessionServiceProxy();
            setSystemEventServiceProxy();
            setSafeguardedCopyServiceProxy();
       
            log.logExit(CLASSNAME, METHOD_NAME, "connected=" + connected);
            return connected;
        }
        // On failure, every proxy field is nulled, including proxies left from an earlier
        // successful connect, so the getters do not keep handing them out. The exception is then
        // thrown with no arguments.
        clearServices();
        // This path ends by throwing, so the result is written with log rather than logExit.
        log.log(CLASSNAME, METHOD_NAME, "connected=" + connected);
        throw new NIUnavailableServerException();
    }


    /**
     * Disconnects from the NI.
     * As part of the disconnect logic, the server listeners will be deleted.
     */
    @Override
    public synchronized void disconnect()
    {
        final String METHOD_NAME = "disconnect(  )";
        log.logEntry(CLASSNAME, METHOD_NAME);

        // checkConnection comes from the superclass. When it returns false, nothing is removed or
        // cleared, and only the entry and exit records are written.
        if (checkConnection())
        {
            try
            {
                // This goes through the event-service proxy, not the superclass object, and runs
                // before super.disconnect while the connection is still open.
                getEventService().removeAllListeners();
            }
            catch (Exception e)
            {
                // Any exception is caught, including a NullPointerException when the event proxy
                // field is null. It is wrapped with FATAL_ERROR and logged, and the disconnect
                // continues.
                log.logError(CLASSNAME, METHOD_NAME, new InternalException(GemMessageConstants.FATAL_ERROR, e));
            }
            // The superclass disconnect runs even if listener removal failed.
            super.disconnect();
            // Clearing comes after the superclass disconnect, so callers see null getters only
            // once the connection has been closed.
            clearServices();
        }
        log.logExit(CLASSNAME, METHOD_NAME, null);
    }

    /**
     * Nulls all twenty proxy fields in one pass; the order does not matter. It is not synchronized
     * itself, but both of its callers, the failure path of connect and disconnect, are.
     */
    private void clearServices()
    {
        clearAsyncPPRCServiceProxy();
        clearConfigurationRecoveryServiceProxy();
        clearCopyCommonServiceProxy();
        clearDomainServiceProxy();
        clearEssniServiceProxy();
        clearEventServiceProxy();
        clearFileManagementServiceProxy();
        clearFlashCopyServiceProxy();
        clearHostConfigurationServiceProxy();
        clearInitialConfigurationServiceProxy();
        clearLogicalConfigurationServiceProxy();
        clearMArrayConfigServiceProxy();
        clearPerformanceServiceProxy();
        clearPersistentDataServiceProxy();
        clearPhysicalConfigurationServiceProxy();
        clearPPRCServiceProxy();
        clearSecurityServiceProxy();
        clearSessionServiceProxy();
        clearSystemEventServiceProxy();
        clearSafeguardedCopyServiceProxy();

    }
}
