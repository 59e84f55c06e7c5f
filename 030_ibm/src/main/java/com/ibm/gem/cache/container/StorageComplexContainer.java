/*
 * Caches, for one storage complex, the domain per session, the child storage image containers and
 * several keyed collections of related resources: system and serviceable events, encryption key
 * managers, LDAP authentication policies, syslog servers and storage server status events. It also
 * keeps flags saying which of these need a new query. Every collection is a synchronized wrapper
 * built by clearLinks and its helpers, and a reset replaces the wrapper rather than emptying it.
 * The lock getters return the collection object itself, which is the monitor the wrapper uses, so
 * a lock taken before a reset guards the old collection. Session lookups key by the current
 * UserSession id, or by a fixed server key when there is no user session.
 */
package com.ibm.gem.cache.container;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.DSContainer;
import com.ibm.gem.cache.ResourceQueryStatus;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.ServiceableEvent;
import com.ibm.gem.cache.resource.StorageComplex;
import com.ibm.gem.cache.resource.StorageComplexState;
import com.ibm.gem.cache.resource.StorageFacility;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.StorageServerStatusEvent;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This is the DsContainer for Storage Complexes (Domains).  The storage
 * complex represents an entire grouping of storage hardware.  At a high level, this
 * represents, but is not exhaustively, the root of the containment tree.
 */
public class StorageComplexContainer extends DSContainer
{
	/**
	 * One logger shared by every instance; each log call passes CLASSNAME and the method name.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString gives the class name prefixed by "class ", and every log line from this class
	 * carries that string.
	 */
	private static final String CLASSNAME = StorageComplexContainer.class.toString();
    /**
     * The types whose query status getPopulateStateDetail_StorageSystem reports;
     * setupQueryStatusMap gives each of them a pending entry.
     */
    public final static List<Class<?>> STORAGE_SYSTEM_TYPES = Arrays.asList( StorageComplex.class, StorageFacility.class, StorageImage.class, AuthenticationPolicy.class);
    /**
     * Arrays.asList gives fixed-size lists, so set works on these public lists but add and remove
     * throw.
     */
    public final static List<Class<?>> SYSTEM_EVENT_RESOURCE_TYPE = Arrays.asList( SystemEvent.class);
    public final static List<Class<?>> SYSTEM_EVENT_TYPES = Arrays.asList( SystemEvent.class);
	
    // Use a map to link internal contained objects to their resources.
    private Map<String, StorageImageContainer> sicMap = null;

    /**
     * Primary domain per session id; written by setDomainForSession and read by the session
     * getters.
     */
    Map<String, EssDomain> essDomains;
    /**
     * Second domain per session, stored under the same session-key rule as essDomains.
     */
    Map<String, EssDomain> secondDomains;

    /**
     * TreeMap keyed by manager id, so getEncryptionKeyManagers returns managers in ascending id
     * order.
     */
    private Map<Integer, EncryptionKeyManager> encryptionKeyManagers;
    
    /**
     * Keyed by policy name in name order; adding a policy whose name is already present replaces
     * the earlier one.
     */
    private Map<String, AuthenticationPolicy> ldapAuthenticationPolicies;
    /**
     * The active, local and former policies are set to null by clearAuthenticationLinks.
     */
    private AuthenticationPolicy activePolicy;
    private LocalAuthenticationPolicy localPolicy;
    private AuthenticationPolicy formerAuthPol;
 
    // Single lock object shared by the policy and user account accessors.
    private Object policyAndUserLockObject = new Object();
    
    /**
     * Keyed by syslog server id and sorted by it; clearSyslogServerLinks replaces the whole map.
     */
    private Map<String, SyslogServer> syslogServers;

    public String exportFile = ""; 
    
    /**
     * Keyed by event id; the linked map returns events in the order they were first added.
     */
    Map<Integer, SystemEvent> systemEvents;
    Map<String, ServiceableEvent> serviceableEvents;
    
    /**
     * Buffer of status events waiting for the owning session to drain them through
     * getAllStorageServerStatusEvent.
     */
    private List<StorageServerStatusEvent> storageServerStatusEvents;
    /**
     * Session that owns the status-event buffer; while it is null, addStorageServerStatusEvent
     * drops every event.
     */
    private String statusEventsSessionId;
    
    /**
     * Forces a node access query; even when it is false, isNodeAccessStateQueryNeeded returns true
     * if any image container is inaccessible.
     */
    boolean nodeAccessStateQueryNeeded = false;
    boolean encryptionKeyManagerQueryNeeded = false;
    boolean syslogServerQueryNeeded = false;
    
    
    /**
     * Wraps the given complex as the core object read back by getStorageComplex.
     */
    public StorageComplexContainer( StorageComplex storageComplex )
    {
		super(storageComplex);
        // Every collection field starts as null or unset, so clearLinks must run here before any
        // accessor can be used.
        clearLinks();
    }

    
/**
 * Clear container objects
 */
	public void clearLinks()
	{
        // Each map is replaced by a new empty synchronized wrapper, so a lock object fetched
        // before this call no longer guards the live map.
        essDomains = Collections.synchronizedMap( new HashMap<String, EssDomain>() );
        secondDomains = Collections.synchronizedMap( new HashMap<String, EssDomain>() );
        // Sorted by image key, so getStorageImageContainers iterates in key order.
        sicMap = Collections.synchronizedMap( new TreeMap<String, StorageImageContainer>() );
        encryptionKeyManagers = Collections.synchronizedMap( new TreeMap<Integer, EncryptionKeyManager>() );
        systemEvents = Collections.synchronizedMap( new LinkedHashMap<Integer, SystemEvent>() );  // keep as a linked map so we keep the insertion order
        serviceableEvents = Collections.synchronizedMap( new LinkedHashMap<String, ServiceableEvent>() );  // keep as a linked map so we keep the insertion order
        // These helpers reset the syslog, authentication and status-event state; none of them
        // depends on another, so their order does not matter.
        clearSyslogServerLinks();
        clearAuthenticationLinks();
        clearStorageServerStatusEventLinks();
	}
	
	
	public void clearSyslogServerLinks()
	{
		syslogServers = Collections.synchronizedMap( new TreeMap<String, SyslogServer>() );
	}
	
	
/**
 * Clear authentication links
 */
	public void clearAuthenticationLinks()
	{
       localPolicy = null;
       formerAuthPol = null;
       activePolicy = null;
       // Clears the active, local and former policies along with the LDAP map, so a later
       // local-policy clone needs setLocalAuthenticationPolicy first.
       ldapAuthenticationPolicies = Collections.synchronizedMap( new TreeMap<String, AuthenticationPolicy>() );
	}
	
	
/**
 * Clear storage server status event links
 */
	public void clearStorageServerStatusEventLinks()
	{
       // With no owning session, status events are dropped until setStatusEventsSessionId claims
       // the buffer again.
       statusEventsSessionId = null;
       storageServerStatusEvents = Collections.synchronizedList( new ArrayList<StorageServerStatusEvent>() );
	}
	
	
	/**
	 * Copies identity and state from the domain into the cached complex: the nickname is the host
	 * name of the first actual address, the key is the domain id, and the state is derived from
	 * the domain.
	 */
	public void setBaseSettings(EssDomain domain)
	{
		StorageComplex sc = getStorageComplex();
        sc.setNickname(domain.getActualIpHMC1().getHostName());
        sc.hmc1IpAddress = domain.getActualIpHMC1();
        sc.hmc2IpAddress = domain.getActualIpHMC2();
        sc.setKey( domain.getId().getId() );
        sc.setState( StorageComplexState.getStorageComplexState( domain ) );
        sc.setLocalPlex(domain.isLocalDomain());
	}
	
	
	public NIServices getNIServicesForSession()
	{
        // Fixed server key; it is kept only when UserSession.getInstance returns null.
        String sessionID = "_DS8K_GUI_SERVER_SESSION_"; // default seesion
        NIServices niServices = null;

	    UserSession userSession = UserSession.getInstance();
	    if ( userSession != null )
	    {
	        sessionID = userSession.getSessionID();
	    }
	    else
	    {
	        log.log( CLASSNAME, "getNIServicesForSession", "UserSession is null, using server session ID" );
	    }

	    // Returns null either when no domain is stored for the key or when the stored domain has
	    // no services, and each case logs its own message.
	    EssDomain domain = essDomains.get( sessionID );
	    if ( domain == null )
	    {
            log.log( CLASSNAME, "getNIServicesForSession", "EssDomain not found for session ID " + sessionID );
	    }
	    else
	    {
	        niServices = domain.getNIServices();
	    }

	    if ( niServices == null )
	    {
            log.log( CLASSNAME, "getNIServicesForSession", "NIServices not found for session ID " + sessionID );
	    }
	    return niServices;
	}
	
	
	/**
	 * Same session-key rule as getNIServicesForSession, but returns the domain itself, or null
	 * after logging a miss.
	 */
	public EssDomain getDomainForSession()
	{
        String sessionID = "_DS8K_GUI_SERVER_SESSION_"; // default seesion
        EssDomain domain = null;

	    UserSession userSession = UserSession.getInstance();
	    if ( userSession != null )
	    {
	        sessionID = userSession.getSessionID();
	    }
	    else
	    {
	        log.log( CLASSNAME, "getDomainForSession", "UserSession is null, using server session ID" );
	    }

	    domain = essDomains.get( sessionID );
        if ( domain == null )
        {
            log.log( CLASSNAME, "getDomainForSession", "EssDomain not found for session ID " + sessionID );
        }
        
        return domain;
	}
	
	
/**
 * Use to retrieve the EssDomain registered for the default server session.
 * 
 * @return the domain, or null if none is registered
 */
	public EssDomain getDomainByCIMSession()
	{
        // Ignores any UserSession and always looks up the fixed server key.
        String sessionID = "_DS8K_GUI_SERVER_SESSION_"; // default seesion
	    
	    EssDomain domain = essDomains.get( sessionID );
	    if ( domain == null )
	    {
            log.log( CLASSNAME, "getDomainByCIMSession", "EssDomain not found for session ID " + sessionID );
	    }
	    
	    return domain;
	}
	
	
	public void setDomainForSession( EssDomain domain )
	{
        String sessionID = "_DS8K_GUI_SERVER_SESSION_"; // default seesion

	    UserSession userSession = UserSession.getInstance();
	    if ( userSession != null )
	    {
	        sessionID = userSession.getSessionID();
	    }
	    else
	    {
	        log.log( CLASSNAME, "setDomainForSession", "UserSession is null, using server session ID" );
	    }

	    // Replaces any domain already stored for this session; storing null makes later lookups
	    // behave as if the session had no domain.
	    essDomains.put( sessionID, domain );
	}

        
    public void setSecondDomainForSession( EssDomain domain )
	{
        String sessionID = "_DS8K_GUI_SERVER_SESSION_"; // default seesion

	    UserSession userSession = UserSession.getInstance();
	    if ( userSession != null )
	    {
	        sessionID = userSession.getSessionID();
	    }
	    else
	    {
	        log.log( CLASSNAME, "setSecondDomainForSession", "UserSession is null, using server session ID" );
	    }

	    // Writes only to secondDomains, so the session getters here never see this domain.
	    secondDomains.put( sessionID, domain );
	}
    
/**
 * @category StorageImageContainer(s)
 */
	public Collection<StorageImageContainer> getStorageImageContainers()
	{
	    // Returns the live values view of the synchronized map, not a copy, so later adds and
	    // removes show through it; isNodeAccessStateQueryNeeded copies it before iterating.
	    return sicMap.values();
	}

	
	public StorageImageContainer getStorageImageContainer( String key )
	{
	    return sicMap.get( key );
	}

	
	public StorageImageContainer getStorageImageContainer( NIESSID essID )
	{
	    // The key comes from StorageImage.getKey, so it finds a container only if that matches the
	    // key its image reported when it was added.
	    return sicMap.get( StorageImage.getKey (essID ) );
	}
    
	
    public void addStorageImageContainer(StorageImageContainer sic)
    {
        // Keyed by the image's own key; adding a second container for the same key replaces the
        // first.
        sicMap.put(sic.getStorageImage().getKey (), sic);
    }

    
    public void removeStorageImageContainer( String siKey )
    {
        sicMap.remove( siKey );
    }
    
    
    /**
     * @category return a pointer to the Storage Complex object for this container
     */
    public StorageComplex getStorageComplex()
    {
        // The core is the complex passed to the constructor.
        return (StorageComplex) getCore();
    }

	
	public AuthenticationPolicy getActivePolicy()
	{
		return activePolicy;
	}
	
	
	public void setActivePolicy(AuthenticationPolicy activePolicy)
	{
		this.activePolicy = activePolicy;
	}
	
	
	public void setLocalAuthenticationPolicy( LocalAuthenticationPolicy newLocalPolicy )
	{
		localPolicy = newLocalPolicy;
	}

	
	public LocalAuthenticationPolicy getLocalAuthenticationPolicy()
	{
		return getLocalAuthenticationPolicy(false);
	}
	
	
	/**
	 * The lookup runs under the shared policy and user lock; with clone true, the caller gets a
	 * copy it can change without altering the cached policy.
	 */
	public LocalAuthenticationPolicy getLocalAuthenticationPolicy( boolean clone )
	{
        synchronized( getPolicyAndUserAccountsLock() )
        {
            if ( clone == false )
            {
                return localPolicy;
            }
            else
            {
                return (LocalAuthenticationPolicy) localPolicy.clone();
            }
        }
	}
	
	
	public Object getPolicyAndUserAccountsLock()
	{
		return policyAndUserLockObject;
	}
	
	
/**
 * Do not use this object to determine if the lock is active.  The object can be re assigned
 * between the add/update/delete function and the setCacheState.  Use the APIs that return
 * that state for that.
 */
	public Object getSystemEventLock()
	{
		// Returns the synchronized map itself, the same monitor its wrapper locks on, so holding
		// it blocks the map's single operations too.
		return systemEvents;
	}
	
	
	public Collection<SystemEvent> getSystemEvents()
	{
		// Snapshot copy in insertion order; later changes to the map do not appear in it.
		return new ArrayList<SystemEvent>( systemEvents.values() );
	}
	
	
	public SystemEvent getSystemEvent( int eventNumber )
	{
		return systemEvents.get( new Integer(eventNumber) );
	}
	
	
	/**
	 * Only logged-in and logged-out events with exactly six parameters are filtered, by the client
	 * name at index four; every other event is stored under its id.
	 */
	public void addSystemEvent( SystemEvent systemEvent )
	{
        // remove user_logged_in and user_logged_out system events from interface other than DSGUI and DSCLI
        if ((systemEvent.getEventType() == SystemEventType.user_logged_in) || 
            (systemEvent.getEventType() == SystemEventType.user_logged_out))
        {
             Object[] params = systemEvent.getParameters();
             // An event with another parameter count skips the check: a login event with five
             // parameters is stored whatever its client.
             if (params.length == 6)
             {
                 // String.valueOf turns a null entry into the text "null", which matches neither
                 // accepted client, so the event is dropped.
                 String client = String.valueOf(params[4]);

                 // DSGUI and DSCLI are the only Interface we are displaying login/logout events.
                 if (client.equals("DSGUI") || client.equals("DSCLI"))
                 {
                      // do nothing, the systemEvent get added at the end of this method.
                 }
                 else
                 {
                     // log this system event for debugging purposes but don't keep it for viewing in GUI/CLI
                     log.log( CLASSNAME, "addSystemEvent", 
                         "Client '" + client + "' should not be added as a "
                         + "user_logged_in/user_logged_out system event. ");

                     // For a login event whose client is not one of the two accepted names, the
                     // event is logged and never stored.
                     return; // we don't want to add this system event, just return
                 }
             }
        }
        
        // add system event that does not need filtered
	    systemEvents.put( new Integer(systemEvent.getId().intValue()), systemEvent );
	}
	
	
	public SystemEvent removeSystemEvent( int eventNumber )
	{
		SystemEvent se;
		// Holding the map's lock makes the lookup and the removal one step, so two callers cannot
		// both get the same event back.
		synchronized( getSystemEventLock() )
		{
			se = getSystemEvent( eventNumber );
			if ( se != null )
			{
				systemEvents.remove( new Integer(eventNumber) );
			}
		}
		
		return se;
	}
	
	
/**
 * Dump all the system events.  In most cases, you should be performing an incremental update on an add or delete.
 */
	public void removeAllSystemEvents()
	{
		// Clears in place rather than replacing the map, so the object returned by
		// getSystemEventLock stays current.
		systemEvents.clear();
	}
	
	
/**
 * Do not use this object to determine if the lock is active.  The object can be re assigned
 * between the add/update/delete function and the setCacheState.  Use the APIs that return
 * that state for that.
 */
	public Object getServiceableEventLock()
	{
		// As with the system event lock, this is the synchronized map itself.
		return serviceableEvents;
	}
	
    
    public Collection<ServiceableEvent> getServiceableEvents()
    {
        // Snapshot copy in first-insertion order.
        return new ArrayList<ServiceableEvent>( serviceableEvents.values() );
    }
    
    
    public ServiceableEvent getServiceableEvent( String problemNum )
    {
        return serviceableEvents.get( problemNum );
    }
    
    
    public void addServiceableEvent( ServiceableEvent serviceableEvent )
    {
        // Keyed by problem number; re-adding an existing number replaces the value but keeps its
        // original position in the order.
        serviceableEvents.put( serviceableEvent.getProblemNum(), serviceableEvent );
    }
    
    
    public ServiceableEvent removeServiceableEvent( String problemNum )
    {
        ServiceableEvent se;
        // The lock makes the lookup and the removal atomic; returns the removed event, or null if
        // none was stored.
        synchronized( getServiceableEventLock() )
        {
            se = getServiceableEvent( problemNum );
            if ( se != null )
            {
                serviceableEvents.remove( problemNum );
            }
        }
        
        return se;
    }
    
    
/**
 * Dump all the serviceable events.  In most cases, you should be performing an incremental update on an add or delete.
 */
    public void removeAllServiceableEvents()
    {
        serviceableEvents.clear();
    }


	public Map<Class<?>, ResourceQueryStatus> getPopulateStateDetail_StorageSystem()
	{
	    // Reports status only for the four storage system types, not for SystemEvent.
	    return getPopulateStateDetail(StorageComplexContainer.STORAGE_SYSTEM_TYPES);
	}
	
		
	@Override
	protected void setupQueryStatusMap()
	{
		// Clears, then seeds five types as pending: the four storage system types plus
		// SystemEvent.
		getQueryStatusMap().clear();
		getQueryStatusMap().put( StorageComplex.class, new ResourceQueryStatus( ResourceQueryStatus.QueryState.pending ) );
		getQueryStatusMap().put( StorageFacility.class, new ResourceQueryStatus( ResourceQueryStatus.QueryState.pending ) );
		getQueryStatusMap().put( StorageImage.class, new ResourceQueryStatus( ResourceQueryStatus.QueryState.pending ) );
        getQueryStatusMap().put( AuthenticationPolicy.class, new ResourceQueryStatus( ResourceQueryStatus.QueryState.pending ) );
		getQueryStatusMap().put( SystemEvent.class, new ResourceQueryStatus( ResourceQueryStatus.QueryState.pending ) );
	}

    /**
     * True if the flag is set or any image container is inaccessible; the loop keeps going after a
     * match, which leaves the result unchanged.
     */
    public boolean isNodeAccessStateQueryNeeded()
    {
        boolean queryNeeded = false;
        
        if ( nodeAccessStateQueryNeeded == true )
        {
            queryNeeded = true;
        }
        else
        {
            // Check the individual nodes.  If any of the Inaccessible, we go for the query.
            for ( StorageImageContainer sic : new ArrayList<StorageImageContainer>( getStorageImageContainers() ) )
            {
                if ( sic.getNodeAccessState() == StorageImageContainer.NodeAccessState.Inaccessible )
                {
                    queryNeeded = true;
                }
            }
        }

		return queryNeeded;
	}
    /**
     * Setting false does not end the query need while any image container is still inaccessible.
     */
    public void setNodeAccessStateQueryNeeded( boolean nodeAccessStateQueryNeeded )
    {
        this.nodeAccessStateQueryNeeded = nodeAccessStateQueryNeeded;
    }

    public AuthenticationPolicy getFormerAuthPol() {
        return formerAuthPol;
    }

    public void setFormerAuthPol(AuthenticationPolicy formerAuthPol) {
        this.formerAuthPol = formerAuthPol;
    }


	public boolean isEncryptionKeyManagerQueryNeeded()
	{
		return encryptionKeyManagerQueryNeeded;
	}
	public void setEncryptionKeyManagerQueryNeeded(
			boolean encryptionKeyManagerQueryNeeded)
	{
		// Each change is written to the cache log before it is applied.
		log.logCache(CLASSNAME, "setEncryptionKeyManagerQueryNeeded", "encryptionKeyManagerQueryNeeded:"+encryptionKeyManagerQueryNeeded);
		this.encryptionKeyManagerQueryNeeded = encryptionKeyManagerQueryNeeded;
	}
	public boolean isSyslogServerQueryNeeded() {
		return syslogServerQueryNeeded;
	}
	public void setSyslogServerQueryNeeded(boolean syslogServerQueryNeeded)
	{
		log.logCache(CLASSNAME, "setSyslogServerQueryNeeded", "syslogServerQueryNeeded:"+syslogServerQueryNeeded);
		this.syslogServerQueryNeeded = syslogServerQueryNeeded;
	}

    /**
     * @category Cached Encryption Key Managers
     */

    public Object getEncryptionKeyManagerLock()
    {
    	// The lock is the synchronized map itself; clearLinks replaces it.
    	return encryptionKeyManagers;
    }
    public void removeAllEncryptionKeyManagers()
    {
		encryptionKeyManagers.clear();
    }
    public void addEncryptionKeyManager(EncryptionKeyManager ekm)
    {
		// The id is boxed, and removal takes an Integer, so entries match by value.
		encryptionKeyManagers.put(new Integer(ekm.getId()),ekm);
    }
    public void removeEncryptionKeyManager(Integer ekmId)
    {
		encryptionKeyManagers.remove(ekmId);
    }
    public Collection<EncryptionKeyManager> getEncryptionKeyManagers()
    {
    	return getEncryptionKeyManagers(false);
    }
    public Collection<EncryptionKeyManager> getEncryptionKeyManagers(boolean clone)
    {
    	if (!clone)
    	{
    		// Without clone, returns new list objects that still hold the cached managers; with
    		// clone, delegates to the inherited getClonedArrayList.
    		return new ArrayList<EncryptionKeyManager>(encryptionKeyManagers.values());
    	}
    	else
    	{
    		return getClonedArrayList(encryptionKeyManagers.values());
    	}
    }
    
    public EncryptionKeyManager getEncryptionKeyManager(int ekmId)
    {
    	return getEncryptionKeyManager(ekmId,false);
    }
    
    public EncryptionKeyManager getEncryptionKeyManager(int ekmId,boolean clone)
    {
    	// Cloning happens only when the manager is found, so a missing id returns null either way.
    	EncryptionKeyManager encryptionKeyManager  = encryptionKeyManagers.get(new Integer(ekmId));
    	if (encryptionKeyManager != null && clone)
    	{
    		encryptionKeyManager = (EncryptionKeyManager)encryptionKeyManager.clone();
    	}
    	return encryptionKeyManager;
    }

	public void removeAllLDAPAuthenticationPolicies()
	{
		ldapAuthenticationPolicies.clear();
	}
	
	public void addLDAPAuthenticationPolicy(AuthenticationPolicy ldapAuthPol)
	{
		// Keyed by policy name, so a policy with a name already present replaces the stored one.
		ldapAuthenticationPolicies.put(ldapAuthPol.getPolicyName(),ldapAuthPol);
	}
		
	public void removeLDAPAuthenticationPolicy(String policyName)
	{
		ldapAuthenticationPolicies.remove(policyName);
	}
		
	public Collection<AuthenticationPolicy> getLDAPAuthenticationPolicies()
	{
		return getLDAPAuthenticationPolicies(false);
	}
	
    public Collection<AuthenticationPolicy> getLDAPAuthenticationPolicies(boolean clone)
    {
        // Reads under the shared policy and user lock, the same lock the local-policy getter uses.
        synchronized( getPolicyAndUserAccountsLock() )
        {
        	if (!clone)
        	{
        		return new ArrayList<AuthenticationPolicy>(ldapAuthenticationPolicies.values());
        	}
        	else
        	{
        		return getClonedArrayList(ldapAuthenticationPolicies.values());
        	}
        }
    }
    
	public AuthenticationPolicy getLDAPAuthenticationPolicy(String policyName)
	{
		return getLDAPAuthenticationPolicy(policyName,false);
	}
	
	public AuthenticationPolicy getLDAPAuthenticationPolicy(String policyName, boolean clone)
	{
        synchronized( getPolicyAndUserAccountsLock() )
        {
        	// Clones only a found policy; a missing name returns null.
        	AuthenticationPolicy ldapAuthPol = ldapAuthenticationPolicies.get(policyName);
        	if (ldapAuthPol != null && clone)
        	{
        		ldapAuthPol = (AuthenticationPolicy)ldapAuthPol.clone();
        	}
        	return ldapAuthPol;
        }
	}



    /**
     * @category Cached Syslog Servers
     */
        
    public Object getSyslogServerLock()
    {
        // The lock is the synchronized map; clearSyslogServerLinks swaps in a new one.
        return syslogServers;
    }

    public void addSyslogServer(SyslogServer sysLogServer)
    {
        // Keyed by server id; the same id replaces the stored server.
        syslogServers.put(sysLogServer.getId(), sysLogServer);
    }
        
    public void removeSyslogServer(String id)
    {
        syslogServers.remove(id);
    }
        
    public Collection<SyslogServer> getSyslogServers()
    {
        return getSyslogServers(false);
    }
    
    public Collection<SyslogServer> getSyslogServers(boolean clone)
    {
        if (!clone)
        {
            // Without clone, a new list over the cached servers; with clone, delegates to
            // getClonedArrayList.
            return new ArrayList<SyslogServer>(syslogServers.values());
        }
        else
        {
            return getClonedArrayList(syslogServers.values());
        }
    }
    
    public SyslogServer getSyslogServer(String id)
    {
        return getSyslogServer(id, false);
    }
    
    public SyslogServer getSyslogServer(String id, boolean clone)
    {
        // Clones only when found; an unknown id returns null.
        SyslogServer sysLogServer  = syslogServers.get(id);
        if (sysLogServer != null && clone)
        {
            sysLogServer = (SyslogServer)sysLogServer.clone();
        }
        return sysLogServer;
    }
    
    /**
     * @category Cached Storage Server Status Events
     */

    public Object getStorageServerStatusEventLock()
    {
        // The lock is the buffer list itself; clearStorageServerStatusEventLinks replaces it.
        return storageServerStatusEvents;
    }

    public void addStorageServerStatusEvent(int niStatus, int serverId)
    {
        synchronized( getStorageServerStatusEventLock() )
        {
            // Events are buffered only after a session has claimed the buffer through
            // setStatusEventsSessionId.
            if (statusEventsSessionId != null)
            {
                StorageServerStatusEvent serverStatusEvent = new StorageServerStatusEvent(niStatus, serverId);
                storageServerStatusEvents.add(serverStatusEvent);

                log.log(CLASSNAME, "addStorageServerStatusEvent", "statusEventsSessionId " + statusEventsSessionId + " add the StorageServerStatusEvent " + serverStatusEvent);
            }
        }
    }
    
    public Collection<StorageServerStatusEvent> getAllStorageServerStatusEvent(String sessionId)
    {
        synchronized( getStorageServerStatusEventLock() )
        {
            // Only the owning session can drain: if A claims and two events arrive, A gets both
            // and the buffer empties, B gets null, and A's next call gets an empty list.
            if (sessionId.equals(getStatusEventsSessionId()) == false)
            {
                return null;
            }
            else
            {
                List<StorageServerStatusEvent> newList = new ArrayList<StorageServerStatusEvent>();
                for (StorageServerStatusEvent serverStatusEvent : storageServerStatusEvents)
                {
                    // Each event is cloned, so the caller's list does not share objects with the
                    // buffer.
                    newList.add(serverStatusEvent.clone());
                }
                // Clearing under the same lock after copying delivers each event once and loses
                // none added in between.
                storageServerStatusEvents.clear();
                return newList;
            }
        }
    }
    
    public void setStatusEventsSessionId(String sessionId)
    {
        synchronized( getStorageServerStatusEventLock() )
        {
            // The first claim wins; later calls with any id are ignored until
            // clearStorageServerStatusEventLinks resets the owner to null.
            if (statusEventsSessionId == null)
            {
                statusEventsSessionId = sessionId;
            }
        }
    }
    
    public String getStatusEventsSessionId()
    {
        String statusEventsSessionId;
        synchronized( getStorageServerStatusEventLock() )
        {
            // Read under the buffer lock, the same lock the claiming and draining methods use.
            statusEventsSessionId = this.statusEventsSessionId;
        }
        return statusEventsSessionId;
    }
}
