package com.ibm.storage.console.ess.domain;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserAccountQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.User;

/**
 * Static helpers for querying the ESSs, storage facilities,
 * storage plex and user accounts of an ESS domain.
 */

public class EssDomainUtilities {

    private static final String className = "EssDomainUtilities";
    
    /**
     * Returns a <code>java.util.List</code> of 
     * <code>NIESSDomainElement</code> objects
     * <br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain the domain
     * @return a <code>java.util.List</code> of 
     * <code>NIESSDomainElement</code> objects
     */
    public static List getESSDomainElements(EssDomain domain)
        throws ConsoleException
    {
        String methodName = "getESSDomainElements( EssDomain )";
        LogUtilities.logEntry(className,methodName,domain+"");
        
        
        Vector domainElems = new Vector();
        
        check1750Preconditions(domain);
        
        try {
            
            NIInitialConfigurationService initialCfgSvc = domain.getNIServices().getInitialConfigurationService();
            NIESSDomainResult nodes = initialCfgSvc.getESSs();
            // An unsuccessful result is not treated as an error; it yields an empty list.
            if(nodes.isSuccessful()){
                if (nodes.getResourceList().size() > 0) {
                    List elements = nodes.getResourceList(); 
                    for(int count = 0; count < elements.size(); count++) {
                        NIESSDomainElement crtElement = (NIESSDomainElement) elements.get(count);
                        if (crtElement != null) {
                            LogUtilities.log(className,methodName,"getESSDomainElements() got element "+count+" with ESSID="+crtElement.getESS());
                            domainElems.add(crtElement);                    
                        }
                    }
                }
            }            
        }catch (NIServerException e ) {
            // Create new Console eception
            LogUtilities.throwError(className,methodName,EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
        
        LogUtilities.logExit(className,methodName,domainElems+"");
        
        return  domainElems;
    }

    
    /**
     * Returns a <code>java.util.List</code> of <code>NIESS</code> objects<br>
     * 
     * Errors are logged and not thrown; in that case null is returned.
     * 
     * @param domain the domain
     * @return a <code>java.util.List</code> of <code>NIESS</code> objects
     */
    
    public static List getESSs(EssDomain domain)
    {
    	String className = "EssDomainUtilities";
    	String methodName = "getESSs(EssDomain)";
        LogUtilities.logEntry(className, methodName, null);
        // Stays null when getSFIs throws, so callers must handle null as well as an empty list.
        List    niESSs = null;
        try
        {
        	niESSs = getSFIs(domain);
        }
        catch(ConsoleException ce)
        {
        	LogUtilities.logError(className, methodName, ce);
        }
        LogUtilities.logExit(className,methodName, null );

        return  niESSs;
    }
   

    /**
     * Returns the NIESSDomain Manager.  This method is application specific.<br>
     * <br>
     * The EssDomainManager is placed in the User object so that all ESS portlets will have access
     * to the same instance.
     *  
     * @param tc trigger context.
     * @param mode REALTIME (1) or OFFLINE (2) mode.
     * @param appType The application that is using the EssDomainManager.
     * @return EssDomainManager instance specific to the application type.
     * @throws ConsoleException indicates something went wrong with initializing
     * the connection to the backend.
     * @see EssDomainManager
     */
    public static EssDomainManager getEssDomainManager(TriggerContext tc, 
                                                       int mode, 
                                                       String appType) throws ConsoleException 
    {
        String methodName = "getEssDomainManager( TriggerContext, int, String )";
        LogUtilities.logEntry(className,methodName,""+mode+", "+appType);
        
        try {
            EssDomainManager essDomainManager = null;
            
            User user = ((PortletRequest)tc.getRequest()).getUser();

            ISecurityRepository securityRepository = new CredentialVaultRepository(tc);
            
            if(mode == 1){
                LogUtilities.log(className,methodName,"REALTIME mode");

                // One manager per portal user and mode is kept as a User attribute, so every ESS
                // portlet of that user shares the same instance and connection. Online and offline
                // managers use separate keys and can exist side by side.
                if(user.getAttribute("ESSDOMAINMANAGER_ONLINE_USR") != null){
                    LogUtilities.log(className,methodName,
                            "Obtains the EssDomainManagerOnline instance from the user object");
                              
                  essDomainManager = (EssDomainManagerOnline)user.getAttribute("ESSDOMAINMANAGER_ONLINE_USR");
                }else
                {
                	LogUtilities.log(className,methodName,
                    "Creates a new EssDomainManagerOnline instance");
                	essDomainManager = new EssDomainManagerOnline(securityRepository, user.getUserID(), appType);

                    // The instance is stored only after connect() succeeds. If connect() throws,
                    // nothing is cached and a later call creates and connects a new instance.
                    essDomainManager.connect();
                    user.setAttribute("ESSDOMAINMANAGER_ONLINE_USR", essDomainManager);
                }
            } else if(mode == 2){
                    LogUtilities.log(className,methodName,"OFFLINE mode");

                    if(user.getAttribute("ESSDOMAINMANAGER_OFFLINE_USR") != null){    
                        essDomainManager = (EssDomainManagerOffline)user.getAttribute("ESSDOMAINMANAGER_OFFLINE_USR");
                    }else{
                        essDomainManager = new EssDomainManagerOffline(securityRepository, user.getUserID(), appType);
                        essDomainManager.connect();   
                        user.setAttribute("ESSDOMAINMANAGER_OFFLINE_USR", essDomainManager);
                    }
            }
            // If for some reason we do NOT get an instance of EssDomainManagerOnline/Offline
            // we throw an exception.
            if(essDomainManager == null) {
            	// Reached when mode is neither 1 nor 2. The bare Exception is handled like every
            	// other failure in this block, including a ClassCastException from a stored
            	// attribute of another type, and becomes a FATAL_ERROR ConsoleException in the
            	// catch below.
            	throw new Exception();
            }

            LogUtilities.logExit(className,methodName,null);
            
            return essDomainManager;
        }catch(Exception e){
            LogUtilities.throwError(className,methodName,
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,e));
            // Needed for compilation after throwError. Callers see null only if throwError returns
            // normally.
            return null;
        }
    }
    
    /**
     * Returns a <code>java.net.InetAddress</code> array which contains
     * the 2 InetAddress of the HMCs. The destination arrays are set correctly regardless of the
     * testConnection status. The InetAddress elements are null if the HMCs domain services are unavailable.<br>
     * <br>
     * 
     * 
     * @return    array of HMC InetAddresses
     * @throws ConsoleException
     * @throws UnknownHostException
     */
    public static  InetAddress[] getHMCAddresses(NIServices service)
        throws ConsoleException,UnknownHostException
    {
        String methodName = "getHMCAddresses(NIServices service)";
        
        LogUtilities.logEntry(className,methodName,"service ="+service);
        
        // The array always has length 2. An entry stays null when its HMC is not reported.
        InetAddress[] addresses = new InetAddress[2];
        
        // Records whether this call opened the connection. The finally block then closes only a
        // connection opened here and leaves a caller's existing connection alone.
        boolean wasConnected = true;
        
         if(!service.checkConnection()){
        wasConnected = false;

        try {  
            service.connect();    
        }catch(NIServerException e){
            LogUtilities.throwError(className,methodName,
                    EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
        }
        
        //  if connection is successful
        if(service.checkConnection()){
        // If the connection is still down, or there is no initial configuration service, both
        // entries stay null and no error is raised.
        NIESSDomainResult result = null;
        
        if(service.getInitialConfigurationService() != null){
        try{                                            
            // get the domain
            result = service.getInitialConfigurationService().getDomainConfig();
            // takes the array containing the 2 HMCs
            NIESSDomainElement[] hmcs  = result.getManagementConsoles(); 
            
            if(null != hmcs){
                // Only the left node's host address of each console is used. A name that cannot be
                // resolved throws UnknownHostException out of this method.
                if(null != hmcs[0]){	
                    // takes the inetAddress present in the 1st local element
                    addresses[0] = InetAddress.getByName(hmcs[0].getLeftNode().getHostAddress());
                }
                // The second HMC is read only when the domain reports a peer. Without one,
                // addresses[1] stays null even if hmcs[1] is set.
                if(null != result.getPeer() && null != hmcs[1]){
                    // takes  the InetAddress present in the 2nd local element
                    addresses[1] = InetAddress.getByName(hmcs[1].getLeftNode().getHostAddress());
                }
            }
        }catch(NIServerException ex){
            LogUtilities.throwError(className,methodName,
                    EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }finally{
            if(!wasConnected)
                    service.disconnect(); 
        }  
        }else if(!wasConnected){
            service.disconnect();
        }
        }
        
        LogUtilities.logExit(className,methodName,"addresses="+addresses);
        
        return addresses;
    }
    
    



    /**
     * Returns a <code>java.util.List</code> of <code>NIESS</code> objects.
     * <br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain the domain.
     * @return a <code>java.util.List</code> of <code>NIESS</code> objects.
     * @throws ConsoleException
     */
    public static List getSFIs(EssDomain domain) throws ConsoleException
    {
        String methodName = "getSFIs(EssDomain)";
        LogUtilities.logEntry(className,methodName,null);
        
        Vector niESSs = new Vector();
        
        // Throws before the switch when the domain is not connected or lacks its services.
        checkGeneralPreconditions(domain);
        
        int connectionType = domain.getConnectionType();
        
        // Connection type selects the helper: 1 goes to the 1750 path, 5 to the 2105 path, and 3,
        // 10 and 11 to the 2107 path. An unknown type is only logged and yields an empty list, not
        // an exception.
        switch(connectionType)
        {
        case 1:
            niESSs.addAll(get1750ESSs(domain));
            break;
        case 5:
            niESSs.addAll(get2105ESSs(domain));
            break;
        case 3:
        case 10:
        case 11:
            niESSs.addAll(get2107ESSs(domain));
        	break;
        default:
        	LogUtilities.log(className,methodName,"Unknown connection type for domain: " + domain.getId());
            break;
        }
    	
        LogUtilities.logExit(className,methodName,null);
        
        return niESSs;
    }
    
    
/**
 * Returns a <code>java.util.List</code> of 
 * <code>NIESS</code> objects sorted according 
 * to the ID (image number)
 * <br>
 * The list can be empty but it cannot be null.
 * 
 * @param domain the domain
 * @return a <code>java.util.List</code> of <code>NIESS</code> objects
 */
public static List getSortedSFIs(EssDomain domain)
	throws ConsoleException
{
	String methodName = "getSFIs(EssDomain)";
	
	LogUtilities.logEntry(className,methodName,""+domain.getId().getId());
	
	List sortedSfis = new ArrayList();
	
	// Sort the list
	List sfis = getSFIs(domain);
	
	// This is a selection sort on a private copy. Each pass scans the remaining ESSs for the
	// lowest image number, moves that ESS to sortedSfis and removes it from sfis, so n ESSs take n
	// passes. For image numbers 2, 0, 1 the passes pick 0, then 1, then 2. The strict < keeps the
	// earlier ESS when two share an image number.
	while(sfis.size() > 0)
	{
		Iterator iter = sfis.iterator();
		int crtIIdx = Integer.MAX_VALUE;
		NIESS firstEss = null;
		while (iter.hasNext()) {
			NIESS ess = (NIESS)iter.next();
			if(((NIESSID)ess.getID()).getImageNumber() < crtIIdx)
			{
				firstEss = ess;
				crtIIdx = ((NIESSID)ess.getID()).getImageNumber();
			}
		}
		sortedSfis.add(firstEss);
		// remove() drops the first element equal to firstEss, which shrinks the list so the loop
		// ends. sfis is a new Vector built by getSFIs, so the domain itself is not changed.
		sfis.remove(firstEss);
	}
	
	LogUtilities.logExit(className,methodName,""+sortedSfis.size());
	
	return sortedSfis;
}




   
    /**
     * Returns a <code>java.util.List</code> of 
     * <code>NIStorageFacility</code> objects.<br>
     * If any of the storage facilities are offline,
     * then only those that are online are 
     * returned in the list.
     * <br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain the domain.
     * @return a <code>java.util.List</code> of 
     * <code>NIStorageFacility</code> objects.
     * @throws ConsoleException 
     */
    public static List getStorageFacilities(EssDomain domain) throws ConsoleException {

        String className = "EssDomainUtilities";
        String methodName = "getStorageFacilities( EssDomain )";
        LogUtilities.logEntry(className, methodName, "" + domain);

        // Passing false means a 1750 domain lists only facilities whose query succeeds, with no
        // UnavailableSf entries.
        List storageFacilities = getStorageFacilities(domain, false);
        
        LogUtilities.logExit(className, methodName, "domainID = " + domain.getId() + " storageFacilitesNb=" + storageFacilities.size());
        
        return storageFacilities;
    }

    
    
    
    /**
     * Returns a <code>java.util.List</code> of 
     * <code>NIStorageFacility</code> or 
     * <code>UnavailableSf</code> objects if 
     * includeOfflineSf is true.<br>
     * If a storage facility is offline, then
     * it is included in the list as an 
     * <code>UnavailableSf</code> object.<br>
     * The list can be empty but it cannot be null.
     * 
     * 
     * @param domain the domain.
     * @param includeOfflineSf whether offline storage facilities are included.
     * @return a <code>java.util.List</code> of 
     * <code>NIStorageFacility</code> objects.  May 
     * return objects of <code>UnavailableSf</code> 
     * if <code>includeOfflineSf</code> is true. 
     */
    public static List getStorageFacilities(
        EssDomain domain, boolean includeOfflineSf) 
    throws ConsoleException 
    {
        String methodName = "getStorageFacilities( EssDomain, boolean )";
        LogUtilities.logEntry(className,methodName,""+domain+", "+includeOfflineSf);

            
        checkGeneralPreconditions(domain);
        
        Vector storageFacilities = new Vector();
        NIServices niServices = domain.getNIServices();
        // Type 5 has no case here, so a 2105 connection gets an empty list, as does any unknown
        // type.
        switch(niServices.getConnectionType())
        {
        case 1:
            // Each 1750 facility is probed with testConnection only when includeOfflineSf is set.
            // The one-argument overload skips the probe and returns just the facilities whose
            // query succeeds.
            if(includeOfflineSf)
            {
	            storageFacilities.addAll(get1750StorageFacilities(
	            	domain, 	            
	            	includeOfflineSf));
            }
            else
            {
            	storageFacilities.addAll(get1750StorageFacilities(domain));
            }
            break;
        case 3:
        case 10:
        case 11:
            // The flag is passed on but has no effect for 2107 connections.
            storageFacilities.addAll(get2107StorageFacilities(
                domain, 
                includeOfflineSf));
            break;
        default:
        	LogUtilities.log(className,methodName,"UNKOWN CONNECTION TYPE for domain=" + domain.getId());
        }        
    	
        LogUtilities.logExit(className,methodName,
        	"domainID = " + domain.getId() + 
        	" SFs:" + storageFacilities);
        
        return storageFacilities;
    }

    
    
    /**
     * Get the storage plex name.<br>
     * The name is null if something goes wrong.
     * 
     * @param domain   the ESSDomain
     * @return      the  user name
     * @throws ConsoleException
     */
   
    public static String getStoragePlexName(EssDomain domain)
        throws ConsoleException
    {
        String methodName = "getStoragePlexName( EssDomain )";
        LogUtilities.logEntry(className,methodName,""+domain);

        String spName = null;
           
        // Types 1 and 5 return the stored host name of the IP domain without querying the backend
        // or checking the connection. Types 3, 10 and 11 query the storage plex. Any other type
        // returns null.
        switch(domain.getConnectionType()){
            case 1:
            case 5:
                // uses the stored host name during the connect attempt
                spName = domain.getI_ipDomain().getHostName();
                LogUtilities.log(className,methodName,
                        "The name of the storage plex(1750,2105) =" + spName);
                break;
            case 3:
            case 10:
            case 11:
            try{
                checkGeneralPreconditions(domain);
                
                NIServices services = domain.getNIServices();
     
                NIDomainService domainServices = services.getDomainService();
                
                NIConfigQueryResult queryResult  = domainServices.getStoragePlex();
                
                // Only the first storage plex in the result is used. A failed or empty query
                // leaves spName null, while a plex without a user name gives "", so callers can
                // tell the two apart.
                if(queryResult.isSuccessful() && queryResult.getResourceList().size() > 0)
                {
                    NIStoragePlex storagePlex= (NIStoragePlex)queryResult.getResourceList().get(0);
                    // storagePlex.getUserName() may return null
                    spName  = (storagePlex.getUserName()!= null) ? storagePlex.getUserName() : "";
                    LogUtilities.logExit(className,methodName,
                                         "The name of the storage plex(2107) =" + spName);
                }
            }catch(NIServerException ex){
                LogUtilities.throwError(className, methodName,
                                        EssUtilities.createConsoleExceptionfromNIServerException(ex));
            } 
        }
    
        LogUtilities.logExit(className,methodName,""+spName);
        
        return spName;
    } 
    
    



    
    /**
     * Returns a <code>java.util.List</code> of <code>NIESS</code> objects.
     * <br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain the domain
     * @return a <code>java.util.List</code> of <code>NIESS</code> objects
     * @throws ConsoleException
     */
    public static List get1750ESSs(EssDomain domain)
        throws ConsoleException
    {
        String className = "EssDomainUtilities";
        String methodName = "get1750ESSs( EssDomain )";
        LogUtilities.logEntry(className,methodName,""+domain);
        
        Vector                  niESSs = new Vector();
        
        check1750Preconditions(domain);
        
        try
        {
            // getESSDomainElements repeats the 1750 precondition check and returns an empty list
            // when its query is unsuccessful.
            List domainList = getESSDomainElements(domain);
        	for( int idx=0; idx < domainList.size(); idx++ )
        	{
            	NIESSDomainElement essDomain = 
            		(NIESSDomainElement)domainList.get(idx);
            	NIStorageFacilityID sfId = essDomain.getESS().getStorageFacility();
            	NIConfigQueryResult result = 
            		domain.getNIServices().getDomainService().
            			getESSs(sfId);
            	// A failed query for one storage facility is logged and skipped, so the other
            	// facilities are still collected. Only an NIServerException aborts the whole call.
            	if(result.isSuccessful())
            	{
            		niESSs.addAll(result.getResourceList());
            	}
            	else
            	{
            		LogUtilities.logError(
            				className, methodName, 
            				EssUtilities.createConsoleExceptionFromESSNIReturnCode(
            						result.getCode(), 
            						sfId.toString()));
            	}
        	}
        }
        catch(NIServerException e)
        {
            LogUtilities.throwError(className, methodName,
            EssUtilities.createConsoleExceptionfromNIServerException(e));              
        }

        LogUtilities.logExit(className,methodName,""+niESSs);
        
        return  niESSs;
    }
  
    
    
    
    /**
     * Returns a <code>java.util.List</code> of 
     * <code>NIStorageFacility</code> or if 
     * includeOfflineSf is true 
     * <code>UnavailableSf</code> objects.<br>
     * For 1750 connections,<br>
     * If a storage facility is offline then
     * the <code>UnavailableSf</code> class is used
     * to represent the offline storage facility,
     * otherwise the normal <code>NIStorageFacility</code>
     * class is used.<br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain the EssDomain
     * @param includeOfflineSf whether unreachable storage facilities are included
     * @return  <code> java.util.List </code> of 
     * <code> NIStorageFacility </code> objects
     * These objects are either NIStorageFacility or
     * UnavailableSf objects.
     * @throws ConsoleException
     */
    public static List get1750StorageFacilities(
        EssDomain domain,
        boolean includeOfflineSf) 
    throws ConsoleException 
    {
        String methodName = "get1750StorageFacilities( EssDomain, boolean )";
        LogUtilities.logEntry(className,methodName,""+domain+", "+includeOfflineSf);
        
        Vector storageFacilities = new Vector();
            
        check1750Preconditions(domain);
 
        try 
        {
            NIInitialConfigurationService initialConfigService = 
                domain.getNIServices().getInitialConfigurationService();
    
            NIDomainService domainService = domain.getNIServices().getDomainService();
            
            NIESSDomainResult result = initialConfigService.getESSs();            
            
            if(result.isSuccessful())
            {
                List essDomainElems = result.getResourceList();
                Iterator essDomainElemsIter = essDomainElems.iterator();
                while(essDomainElemsIter.hasNext())
                {
                    NIESSDomainElement domainElem =
                        (NIESSDomainElement) essDomainElemsIter.next();
                    NIESSID essid = domainElem.getESS();
                    NIStorageFacilityID sfid = essid.getStorageFacility();
      
                    // Each element is probed on its own, so one unreachable storage facility does
                    // not stop the others from being listed.
                    NIESSDomainResult domainResult = 
                        initialConfigService.testConnection(domainElem);
                    // the two failure codes below identify which CEC failed the connection test;
                    // the storage facility is still queried in that case
                    if(domainResult.isSuccessful() || 
                        domainResult.getCode() == -1099694072 || 
                        domainResult.getCode() == -1099694071)
                    {
                        try
                        {
                            NIConfigQueryResult query = 
                                domainService.getStorageFacility(sfid);
                            List resourceList = query.getResourceList();
                            // A successful query with an empty resource list drops the facility
                            // without a log entry and without an UnavailableSf, whatever
                            // includeOfflineSf says.
                            if(query != null
                                && query.isSuccessful()
                                && resourceList.size() > 0)
                            {
                                NIStorageFacility sf = 
                                    (NIStorageFacility) resourceList.get(0);
                                // A fully passed connection test yields the plain
                                // NIStorageFacility. Either of the two listed failure codes yields
                                // an UnavailableSf copied from the queried facility. This partial
                                // case is added even when includeOfflineSf is false, because the
                                // flag is checked only in the branches where nothing could be
                                // queried.
                                if(domainResult.isSuccessful())
                                    storageFacilities.add(sf);
                                else
                                {
                                    UnavailableSf unavailSf = 
                                        createUnavailSf(sf);
                                    if(domainResult.getCode() 
                                        == -1099694072)
                                    {
                                        // Return code -1099694072 is recorded as unavailable CEC
                                        // 1.
                                        unavailSf.setUnavailableCec(1);
                                        storageFacilities.add(unavailSf);
                                    }
                                    else  if(domainResult.getCode() 
                                        == -1099694071)
                                    {
                                        // Return code -1099694071 is recorded as unavailable CEC
                                        // 2. No other failure code reaches this branch, because
                                        // the outer test admits only these two.
                                        unavailSf.setUnavailableCec(2);
                                        storageFacilities.add(unavailSf);
                                    } 
                                }   
                            }
                        }
                        catch(NIServerException e)
                        {
                            LogUtilities.logError(
                                className, methodName, 
                                EssUtilities.createConsoleExceptionfromNIServerException(e));
                            // The facility passed the connection test but its query threw. It is
                            // kept only as an ID-only entry, and only when the caller asked for
                            // offline entries; otherwise it is dropped after the error is logged.
                            if(includeOfflineSf)
                            {
                                UnavailableSf unavailSf = new UnavailableSf(sfid);
                                // Value 3 is used for every entry built from the ID alone, where
                                // no attributes could be read.
                                unavailSf.setUnavailableCec(3);
                                storageFacilities.add(unavailSf);
                            }
                        }
                    }
                    else if(includeOfflineSf)
                    {
                        // The connection test failed with a code other than the two CEC codes.
                        // Without includeOfflineSf the facility is left out of the list entirely.
                        UnavailableSf unavailSf = new UnavailableSf(sfid);
                        unavailSf.setUnavailableCec(3);
                        storageFacilities.add(unavailSf);
                    }
                }
            }
        } 
        catch(NIServerException ex) 
        {
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionfromNIServerException(ex));
        } 
        
        LogUtilities.logExit(className,methodName,""+storageFacilities);
        
        return storageFacilities;
    }
    
    
    
    
    
    /**
     * Returns a <code>java.util.List</code> of 
     * <code>NIStorageFacility</code> objects.<br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain the domain
     * @return  <code> java.util.List </code> of 
     * <code> NIStorageFacility </code> objects.
     * @throws ConsoleException
     */
    public static List get1750StorageFacilities(EssDomain domain) 
        throws ConsoleException {

        String className = "EssDomainUtilities";
        String methodName = "get1750StorageFacilities( EssDomain )";
        LogUtilities.logEntry(className,methodName,""+domain);
        
        Vector storageFacilities = new Vector();
             
        check1750Preconditions(domain);
 
        try 
        {
            NIInitialConfigurationService initialConfigService = 
                domain.getNIServices().getInitialConfigurationService();
    
            NIDomainService domainService = domain.getNIServices().getDomainService();
            
            NIESSDomainResult result = initialConfigService.getESSs();
            
            if(result.isSuccessful())
            {
                List essDomainElems = result.getResourceList();
                Iterator essDomainElemsIter = essDomainElems.iterator();
                while(essDomainElemsIter.hasNext())
                {
                    NIESSDomainElement domainElem =
                            (NIESSDomainElement) essDomainElemsIter.next();
                    NIESSID essid = domainElem.getESS();
                    NIStorageFacilityID sfid = essid.getStorageFacility();
                    try
                    {
                        NIConfigQueryResult query = 
                            domainService.getStorageFacility(sfid);
                        List resourceList = query.getResourceList();
                        if(query != null
                            && query.isSuccessful()
                            && resourceList.size() > 0)
                        {
                            NIStorageFacility sf = 
                                (NIStorageFacility) resourceList.get(0);
                            storageFacilities.add(sf);
                        }
                    }
                    catch(NIServerException e)
                    {
                        LogUtilities.logError(
                            className, methodName, 
                            EssUtilities.createConsoleExceptionfromNIServerException(e));
                    }
                }
            }
        } 
        catch(NIServerException ex) 
        {
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionfromNIServerException(ex));
        } 
        
        LogUtilities.logExit(className,methodName,""+storageFacilities);
        
        return storageFacilities;
    }

    
    public static List get2105ESSs(EssDomain domain)
    throws ConsoleException
    {
        String methodName = "get2105ESSs( EssDomain )";
        LogUtilities.logEntry(className,methodName,""+domain);
          
        check2105Preconditions(domain);
        
        // where we'll store the ESSs
        Vector                  niESSs = new Vector();
    
        try
        {
            NIConfigQueryResult result = 
                domain.getNIServices().getDomainService().getAllESS();
            
            // An unsuccessful result yields an empty list without an error or a log entry.
            if(result.isSuccessful())
            {
                niESSs.addAll(result.getResourceList());
            }
        }
        catch(NIServerException e)
        {
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionfromNIServerException(e));           
        }
        
        
        LogUtilities.logExit(className,methodName,""+niESSs);
        
        return  niESSs;
    }
    

    public static List get2107ESSs(EssDomain domain)
        throws ConsoleException
    {
        String methodName = "get2107ESSs( EssDomain )";
        LogUtilities.logEntry(className,methodName,""+domain);
        
        check2107Preconditions(domain);
    
        // where we'll store the ESSs
        Vector                  niESSs = new Vector();
    
        try
        {
            NIConfigQueryResult result = 
                domain.getNIServices().getDomainService().getESSs();
            
            // As for 2105, an unsuccessful result yields an empty list without an error or a log
            // entry.
            if(result.isSuccessful())
            {
                niESSs.addAll(result.getResourceList());
            }
        }
        catch(NIServerException e)
        {
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionfromNIServerException(e));           
        }
        
        
        LogUtilities.logExit(className,methodName,""+niESSs);
        
        return  niESSs;
    }
        
    
    /**
     * Returns a <code>java.util.List</code> of 
     * <code>NIStorageFacility</code>.<br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain    the domain
     * @return  <code> java.util.List </code> of 
     * <code> NIStorageFacility </code> objects
     * @throws ConsoleException
     */
    public static List get2107StorageFacilities(EssDomain domain)
        throws ConsoleException
    {
        String className = "EssDomainUtilities";
        String methodName = "get2107StorageFacilities( EssDomain )";
        LogUtilities.logEntry(className,methodName,null);
        
        
        // With false, the result is the same list the two-argument form returns, since the flag is
        // ignored for 2107.
        List online2107Sf = get2107StorageFacilities(domain, false);
    
        LogUtilities.logExit(className,methodName,null);
        
        return online2107Sf;
    }
    
    
    /**
     * Returns a <code>java.util.List</code> of the 
     * <code>NIStorageFacility</code> objects reported
     * by the domain service of a 2107 connection.<br>
     * The list can be empty but it cannot be null.
     * 
     * @param domain the EssDomain
     * @param includeOfflineSf   not used for 2107 connections
     * @return  <code> java.util.List </code> of 
     * <code> NIStorageFacility </code> objects
     * @throws ConsoleException
     */
    public static  List get2107StorageFacilities(
        EssDomain domain, 
        boolean includeOfflineSf)    
    throws ConsoleException
    {
        String className = "EssDomainUtilities";
        String methodName = "get2107StorageFacilities( EssDomain, boolean )";
        LogUtilities.logEntry(className,methodName,""+domain+", "+includeOfflineSf);
        
        check2107Preconditions(domain);
        
        Vector	storageFacilities = new Vector(); 

        try
        {
            NIDomainService         domainServ;
            
            domainServ = domain.getNIServices().getDomainService();
            NIConfigQueryResult result = domainServ.getStorageFacilities();
            
            if(result.isSuccessful())
            {
                // get the storage facilities
                storageFacilities.addAll(result.getResourceList());
            }
        }
        catch(NIServerException e)
        {
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionfromNIServerException(e));           
        }
                        
        LogUtilities.logExit(className,methodName,""+storageFacilities);
        
        return storageFacilities;
    }

    
    public static void check1750Preconditions(EssDomain domain)
        throws ConsoleException
    {
        String methodName = "check1750Preconditions(EssDomain)";
        /*
         *  verifies first if valid domain and connected
         */
        checkGeneralPreconditions(domain);

    
        int connectionType = domain.getConnectionType();
        // Only type 1 passes. The log line written before the throw records the outcome.
        if(connectionType != 1)
        {
            LogUtilities.log(className, methodName,
                "1750 connection ? " + (connectionType == 1 ? "yes" : "no"));
            ConsoleException ce =
                    new ConsoleException(
                        ConsoleConstants.FATAL_ERROR, 
                        "The current conection must be of type 1750 (current type: " + connectionType + " )");
            LogUtilities.throwError(className, methodName, ce);
        }
    
        NIInitialConfigurationService initialConfigService = 
            domain.getNIServices().getInitialConfigurationService();
        // The 1750 paths call the initial configuration service, which the general check does not
        // cover.
        if(initialConfigService==null)
        {
            LogUtilities.log(className, methodName,
                "NIInitialConfigurationService==null ? " + (initialConfigService==null ? "yes" : "no"));
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionfromNIServerException(
                        new NIUnavailableServerException()));
        }
    }
    
    /**
     * Check if the user is an Administrator
     * 
     * @param userName 	the user's name whose properties are returned
     * @param domain   	the ESSDomain
     * @return			true if user is an Administrator
     * @throws 			ConsoleException
     * @throws			MultipleConsoleExceptions
     */
    public static boolean isAdministrator(String userName,EssDomain domain)
    throws ConsoleException, MultipleConsoleExceptions{
    	String method_name = "isAdministrator(String userName,EssDomain domain)";    
        LogUtilities.logEntry(className, method_name ,"userName:"+ userName +" domain:"+ domain);
        
        boolean isAdministrator = false;
        NIUserAccount userAccount = getUserAccount(userName,domain);
        String[] groupIDs;
                
        // A null account gives false. Group names are compared exactly and case-sensitively. The
        // loop does not stop at the first match, which does not change the result.
        if(null != userAccount){
        	groupIDs = userAccount.getUserGroups();
            
            for(int i = 0; i < groupIDs.length; i++){
                if(groupIDs[i].equals("Administrator")){ 
                   isAdministrator = true;
                }
            }
        }
        
        LogUtilities.logExit(className,method_name ,"isAdministrator="+isAdministrator );
        return isAdministrator;
    }
    
    /**
     * Check if the user is a Service 
     * 
     * @param userName 	the user's name whose properties are returned
     * @param domain   	the ESSDomain
     * @return			true if user is a service
     * @throws 			ConsoleException
     * @throws			MultipleConsoleExceptions
     */
    public static boolean isService(String userName,EssDomain domain)
    throws ConsoleException, MultipleConsoleExceptions{
    	String method_name = "isService(String userName,EssDomain domain)";
        LogUtilities.logEntry(className, method_name, "userName:"+ userName +" domain:"+ domain);
        boolean isService = false;
        NIUserAccount userAccount = getUserAccount(userName,domain);
        String[] groupIDs;
                
        if(null != userAccount){
        	groupIDs = userAccount.getUserGroups();
            
            for(int i = 0; i < groupIDs.length; i++){
                // Same exact, case-sensitive matching, here against "OperatorServiceFunctions".
                if(groupIDs[i].equals("OperatorServiceFunctions")){ 
                   isService = true;
                }
            }
        }
        
        LogUtilities.logExit(className,method_name ,"isService="+isService );
        return isService;
    }
        
    
   
    /**
     * Get the user account for the specific user passed in.
     * 
     * @param userName 	the user's name whose properties are returned
     * @param domain   	the ESSDomain
     * @return			NIUserAccount  the user account
     * @throws 			ConsoleException
     * @throws			MultipleConsoleExceptions
     */
    
    public static NIUserAccount getUserAccount(String userName,EssDomain domain)
        throws ConsoleException, MultipleConsoleExceptions
    {
        String method_name = "getUserAccount(String userName,EssDomain domain)";
        LogUtilities.logEntry(className, method_name, " userName:"+ userName + "domain:"+ domain);
        NIUserAccount account = null;
        NIUserAccountQueryResult result = null;
        
  
        // A null domain returns null without a query and without the exit log.
        if (domain != null) {
            try {
                result = getDomainSecurityService(domain).queryUserAccount(userName);

                MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

                // A failed query is reported as a MultipleConsoleExceptions holding one
                // ConsoleException, built from the return code with an empty insert.
                if( !result.isSuccessful() ) {
                    int retCode = result.getCode();
                    String insert = "";
                    ConsoleException ce =
                        EssUtilities.createConsoleExceptionFromESSNIReturnCode( retCode, insert );
                    mce.addConsoleException( ce );
                    LogUtilities.throwError( className, method_name, "", mce );
                }

                account = result.getUserAccountDetail(); 
            } catch (NIServerException ex) {
                LogUtilities.throwError(className,method_name,EssUtilities.createConsoleExceptionfromNIServerException(ex));
            }  
            LogUtilities.logExit(className,method_name,"account="+account);
        }

        return account;
    }

    /**
     * Get the security service associated with this EssDomain.
     * 
     * @param domain   	the ESSDomain
     * @return NISecurityService  - the service on the selected domain
     * @throws ConsoleException  - fatal
     */

    public static NISecurityService getDomainSecurityService(EssDomain domain)
    throws ConsoleException,NIAuthenticationFailureException, NIUnavailableServerException {

        String method_name = "getDomainSecurityService(EssDomain domain)";
        LogUtilities.logEntry(className,method_name, "domain:"+domain);
        
        NISecurityService securityService = null;
                
        // Connects at most once. If the domain is still not connected afterwards, a FATAL_ERROR
        // ConsoleException is raised.
        if (!domain.checkConnection()) {
            domain.connect();
            if (!domain.checkConnection()) {
                LogUtilities.throwError(
                    className, method_name, 
                    new ConsoleException(
                        ConsoleConstants.FATAL_ERROR, 
                        "Doesn't have a valid conection to the domain "+ domain));
            }
        }
        // Returns null when the domain has no NIServices.
        if(null != domain.getNIServices()) {
            securityService =  domain.getNIServices().getSecurityService();
        }

        LogUtilities.logExit(className,method_name,"securityService:"+securityService);
        
        return securityService;
    }
    

    
    private static void check2105Preconditions(EssDomain domain)
    throws ConsoleException
    {
        String methodName = "check2105Preconditions(EssDomain)";
        /*
         *  verifies first if valid domain and connected
         */
        checkGeneralPreconditions(domain);
    
        // Only type 5 passes.
        if(domain.getConnectionType() != 5)
        { 
            LogUtilities.log(className, methodName,
                "2105 connection ? " + (domain.getConnectionType() == 5 ? "yes" : "no"));
            ConsoleException ce =
                new ConsoleException(ConsoleConstants.FATAL_ERROR, 
                    "The current conection must be of type 2105 (current type: " + 
                    domain.getConnectionType() + " )");
            LogUtilities.throwError(className, methodName, ce);
        }
    }
    
    
    private static void check2107Preconditions(EssDomain domain)
    throws ConsoleException
    {
        String methodName = "check2107Preconditions(EssDomain)";
        
        /*
         *  verifies first if valid domain and connected
         */
        checkGeneralPreconditions(domain);
    
        int connectionType = domain.getConnectionType();
        // Only types 1 and 5 are rejected, so 3, 10, 11 and any unrecognized type pass this check.
        switch(connectionType)
        {
        // 1750 and 2105 connections are rejected
        case 1:
        case 5:
            LogUtilities.log(className, methodName,
                "2107 connection ? " + (connectionType == 3 ? "yes" : "no"));
            ConsoleException ce =
                new ConsoleException(
                    ConsoleConstants.FATAL_ERROR,
                    "The current conection must be of type 2107 (current type: " + connectionType + " )");
            LogUtilities.throwError(className, methodName, ce);
            break;
        default:
            break;

        }
    }
    
    
    
    private static void checkGeneralPreconditions(EssDomain domain)
        throws ConsoleException
    {
        String methodName = "checkGeneralPreconditions(EssDomain)";

        // This check never tries to connect, so a disconnected domain fails at once.
        // getDomainSecurityService, by contrast, connects first.
        boolean connectionStatus = (domain != null) && domain.checkConnection();
        NIServices niServices = (domain != null) ? domain.getNIServices() : null;
        NIDomainService niDomainService = (niServices != null) ? niServices.getDomainService() : null;

        if(    (domain==null)
            || (!connectionStatus)
            || (niServices==null)
            || (niDomainService==null) )
        {
            // All four conditions are logged before the throw so the log shows which one failed.
            LogUtilities.log(className, methodName,
                "domain == null ? " + (domain==null ? "yes" : "no"));
            LogUtilities.log(className, methodName,
                "connected ? " + (connectionStatus ? "yes" : "no"));
            LogUtilities.log(className, methodName,
                "NiServices == null ? " + (niServices==null ? "yes" : "no"));
            LogUtilities.log(className, methodName,
                "NIDomainService==null ? " + 
                (niDomainService==null ? "yes" : "no"));
            
            LogUtilities.throwError(className, methodName,
                EssUtilities.createConsoleExceptionfromNIServerException(
                        new NIUnavailableServerException()));
        }
    }
    
    
    /**
     * Creates an UnavailableSf object from
     * an NIStorageFacility object.
     * 
     * @param sf NIStorageFacility object.
     * @return UnavailableSf object.
     */
    private static UnavailableSf createUnavailSf(NIStorageFacility sf)
    {
        // All descriptive attributes are copied, so the offline entry still carries the facility's
        // ID, model, names and power settings. Callers set the unavailable CEC afterwards.
        UnavailableSf unavailSf = 
            new UnavailableSf(
                (NIStorageFacilityID) sf.getID(),
                sf.getModel(),
                sf.getUserName(),
                sf.getUserDescription(),
                sf.getConfiguration(),
                sf.getPowerControlMode(),
                sf.getRequestedPowerMode(),
                sf.getPowerState(),
                sf.getPowerOffTimes(),
                sf.getPowerOnTimes(),
                sf.getZSeriesPowerControl(),
                "");

        return unavailSf;
    }
}
