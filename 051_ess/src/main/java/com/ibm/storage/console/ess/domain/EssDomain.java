/*
 * Represents one managed storage domain. It holds its NIServices connection, the domain address,
 * the two HMC addresses and the credentials, and it builds configuration and copy-services
 * advisors on demand once the connection check passes. Callers pass in a services instance (the
 * first constructor builds one itself) and then call connect. connect turns the services' return
 * code into a CONNECTION_STATUS value, which is kept in i_connectionStatus until a later connect
 * or disconnect. Peer add and remove requests go through the services' initial configuration
 * service. invalidateCache clears parts or all of the services' cache under that cache's monitor.
 */
package com.ibm.storage.console.ess.domain;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.ni.application.Cache;
import com.ibm.storage.console.ess.ni.application.CacheL1;
import com.ibm.storage.console.ess.ni.application.ReefCacheL1;
import com.ibm.storage.console.ess.ni.services.NIConfigurationAdvisorGui;
import com.ibm.storage.console.ess.ni.services.NICopyServicesAdvisorGui;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An ESS domain includes various resources that can be managed with ESS NI
 * calls.
 *  
 */

public class EssDomain
{

    public static final boolean APP_HAS_CACHE = true;

    /**
     * Status codes returned by connect and stored in i_connectionStatus. connect also compares the
     * raw NIServices.connect return code against these numbers directly.
     */
    public static final int CONNECTION_STATUS_SUCCESSFUL = 1;

    public static final int CONNECTION_STATUS_LOGIN_ERROR = 2;

    public static final int CONNECTION_STATUS_SERVER_UNAVAILABLE = 3;

    public static final int CONNECTION_STATUS_SERVER_UNAVAILABLE_INVALID_PEERS = 4;

    /**
     * Storage plex type values. The first constructor passes the literal 1, which equals ONLINE.
     */
    public static final int ONLINE = 1;

    public static final int CREATED = 2;

    public static final int IMPORTED = 3;

    /**
     * Selectors for invalidateCache(byte). Any other byte falls into the default branch and clears
     * nothing.
     */
    public static final byte CACHE_SP = 1;

    public static final byte CACHE_SF = 2;

    public static final byte CACHE_SFI = 3;

    public static final byte CACHE_ESS_DOMAIN_ELEM = 4;

    private EssDomainID i_id;

    /**
     * Address the domain is reached through. It falls back to the first HMC address when the
     * constructor gets null. connect uses it as the revert address, and isMainPeer and
     * getPeerAddress compare against it.
     */
    private InetAddress i_ipDomain;

    private NIAuthenticationInfo i_authInfo;

    /**
     * Both advisors are created on the first request made while connected and then reused. They
     * stay null while the connection check fails or their construction throws, so their getters
     * can return null.
     */
    private NIConfigurationAdvisor i_ca;

    private NICopyServicesAdvisor i_csa;

    private NIServices i_niServices;

    /**
     * getIpAddresses replaces this with the server's current info unless the connection type is
     * 10, so the constructor value or setI_ipAddresses only lasts for that type.
     */
    private NIServicesInfo i_ipAddresses;

    private NIStoragePlexID i_storagePlexId;

    /**
     * HMC addresses taken from slots 0 and 1 of the address list at construction or set later.
     * equals compares these two fields, not i_ipAddresses.
     */
    private InetAddress i_actualIpHMC1;

    private InetAddress i_actualIpHMC2;
    
    /**
     * Last outcome recorded by connect or disconnect. The constructor sets it to successful before
     * any connect has run.
     */
    private int i_connectionStatus;

	private int i_storagePlexType;
	
    /**
     * Creates a new domain given an object id, the domain address, the
     * authentication info and the HMC addresses. A new NIServices instance is
     * created for the domain.
     * 
     * @param id
     * @param ip
     * @param authInfo
     * @param ipAddresses
     */
    public EssDomain( EssDomainID id, InetAddress ip, NIAuthenticationInfo authInfo,
            NIServicesInfo ipAddresses )
    	throws ConsoleException
    {
    	// Builds a console NIServices from the addresses and credentials (third argument true) and
    	// delegates to the full constructor with storage plex type 1.
    	this( id, ip, new com.ibm.storage.console.ess.ni.application.NIServices( ipAddresses,
    			authInfo, true ), ipAddresses, authInfo, 1);  

        LogUtilities.logExit( this, "EssDomain(EssDomainID id,NIAuthenticationInfo authInfo, NIServicesInfo ipAddresses )", "id=" + id + " ip " + ipAddresses + " authinfo " + authInfo + "ONLINE" );

    }

    public EssDomain( EssDomainID id, InetAddress ip, NIServices niServices,
            NIServicesInfo ipAddresses, NIAuthenticationInfo authInfo,
            int storagePlexType ) throws ConsoleException
    {
    	
    	String methodName="EssDomain(EssDomainID id,NIServices niServices,NIServicesInfo ipAddresses,NIAuthenticationInfo authInfo,int storagePlexType)"; 
        LogUtilities.logEntry( this, methodName,null);
    	
        // id, services and the address list are required. ip and authInfo are not checked here.
        if ( id == null || niServices == null || ipAddresses == null )
        {
            LogUtilities.throwError( this, methodName, new ConsoleException( "",
                    "Invalid arguments" ) );
        }

        i_ipDomain = ip;
        // A null ip defaults to the first HMC address. For example, list [A, B] with ip null gives
        // i_ipDomain A.
        if ( null == ip )
        	i_ipDomain = ipAddresses.getAddress(0);

        i_niServices = niServices;
        i_ipAddresses = ipAddresses;
        // equals checks HMC2 for null but calls methods on HMC1 directly, so slot 0 is expected to
        // hold an address.
        i_actualIpHMC1 = ipAddresses.getAddress(0);
        i_actualIpHMC2 = ipAddresses.getAddress(1);
        i_authInfo = authInfo;
        i_id = id;
        
        i_storagePlexType=storagePlexType;
        
        i_connectionStatus = CONNECTION_STATUS_SUCCESSFUL;
      
        LogUtilities.log( this, "EssDomain( )", "id=" + id + " ip " + ipAddresses + " authinfo " + authInfo + " storagePlexType = " + storagePlexType );

        
        LogUtilities.logExit( this, "EssDomain()", null );
    }

    /**
     * Gets  the <p>NIAuthenticationInfo</p> object for this domain.
     * 
     * @return
     */
    
    public NIAuthenticationInfo getAuthenticationInfo()
    {
    	return i_authInfo;
    }

    public NIConfigurationAdvisor getConfigurationAdvisor()
    {
        String methodName = "getConfigurationAdvisor()";

        // Creation is tried only while the advisor is still null and the connection check passes.
        // On NICAException the error is logged, the field stays null, and the next call tries
        // again.
        if ( ( i_ca == null ) && checkConnection() )
        {
            try
            {
                i_ca = new NIConfigurationAdvisorGui( getNIServices() );
            }
            catch ( NICAException e )
            {
                LogUtilities.logError( this, methodName, new ConsoleException(
                        "", e ) );
            }
        }

        return i_ca;
    }

    /**
     * @return Returns the connection status for getNIServices().
     */
    public int getConnectionStatus()
    {
    	String methodName = "getConnectionStatus()";
        LogUtilities.logEntry( this, methodName, null );
        LogUtilities.logExit( this, methodName, "" + i_connectionStatus );
        return i_connectionStatus;
    }

    public int getConnectionType()
    {
    	
    	String methodName = "getConnectionType()"; 	
    	
        LogUtilities.logEntry( this, methodName, null );    	

    	int connectionType=0;
    	
        // Returns 0 when no services instance is set.
        if ( getNIServices() != null )
        {
        	connectionType=getNIServices().getConnectionType();
        }
        
        LogUtilities.logEntry( this, methodName,"domain ID =" + String.valueOf( this.getId() + " connType " + String.valueOf(connectionType)) );

        return connectionType;

    }

    public NIAuthenticationInfo getI_authInfo()
    {
        return i_authInfo;
    }

    public NICopyServicesAdvisor getI_csa()
    {
        String methodName = "getCopyServicesAdvisor()";

        LogUtilities.logEntry( this, methodName, null );

        // Same lazy pattern as getConfigurationAdvisor. Either CSA exception is logged and leaves
        // the field null for a retry on the next call.
        if ( ( i_csa == null ) && checkConnection() )
        {
            try
            {
                i_csa = new NICopyServicesAdvisorGui( getNIServices() );
            }
            catch ( NIParameterInvalidCSAException e )
            {
                LogUtilities.logError( this, methodName, new ConsoleException(
                        "", e ) );
            }
            catch ( NIConnectionCSAException e )
            {
                LogUtilities.logError( this, methodName, new ConsoleException(
                        "", e ) );
            }
        }

        LogUtilities.logExit( this, methodName, null );

        return i_csa;
    }

    public void setI_ipAddresses(NIServicesInfo info)
    {
        this.i_ipAddresses = info;
    }

    /**
     * @return Returns the domain InetAddress.
     */
    public InetAddress getI_ipDomain()
    {
        return i_ipDomain;
    }

    /**
     * @param services
     *            The i_niServices to set.
     */
    public void setI_niServices(NIServices services)
    {
        i_niServices = services;
    }

    /**
     * @return Returns the id.
     */
    public EssDomainID getId()
    {
        LogUtilities.logExit( this, "getId()", String.valueOf( i_id ) );
        return i_id;
    }

    public NIServicesInfo getIpAddresses()
    {
        String methodName = "getIpAddresses()";
        LogUtilities.logEntry( this, methodName, null );

        // For every type except 10, each call replaces the stored list with the server's current
        // info, so the result can change between calls.
        if ( getConnectionType() != 10)
        {
            i_ipAddresses = getNIServices().getServerInfo();
        }
            
        LogUtilities.logExit( this, methodName, "" + i_ipAddresses );
        
        return i_ipAddresses;
    }

    public boolean isMainPeer()
    {
        boolean isMain = false;

        // Main peer means the domain address equals slot 0 of the current list. For example,
        // domain A is main with [A, B] and not main with [B, A].
        if (getIpAddresses().getAddress( 0 ).equals( getI_ipDomain() ) )
        {
            isMain = true;
        }

        return isMain;
    }

    
    
    
    /**
     * @return Returns the niServices.
     */
    public NIServices getNIServices()
    {
        return i_niServices;
    }

    public boolean isOnlineAvailable()
    {

        boolean isOnlineAvailable = false;

        try
        {
            // Any exception from the service query is swallowed and leaves the result false. With
            // no services instance the method also returns false.
            if ( null != getNIServices() )
            {
                isOnlineAvailable = getNIServices().getEssniService()
                        .isOnlineAvailable();
            }
        }
        catch ( Exception e )
        {
        }

        return null != getNIServices() ? isOnlineAvailable : false;
    }

    public void setPeer(InetAddress iPeerAddress) throws ConsoleException
    {
        String method_name = "setPeer(InetAddress iPeerAddress)";

        // A null address does nothing and sends no request.
        if (null != iPeerAddress)
        {
            NIPeerConfigurationElement peer;
            try
            {
                peer = NIResourceFactory
                        .newPeerConfigurationElement(iPeerAddress);
                LogUtilities.log(this, method_name, "peer=" + peer);
                NIPeerConfigurationResult results = getNIServices()
                        .getInitialConfigurationService().setPeer(peer);
                
                // A rejected request becomes a ConsoleException built from the returned code. A
                // NIServerException is converted the same way below.
                if (!results.isSuccessful())
                {
                    LogUtilities.throwError(this, method_name, EssUtilities
                            .createConsoleExceptionFromESSNIReturnCode(results
                                    .getCode(), ""));
                }
            }
            catch (NIServerException ex)
            {
                LogUtilities.throwError(this, method_name, EssUtilities
                        .createConsoleExceptionfromNIServerException(ex));
            }

        }

    }

    public InetAddress getPeerAddress() throws ConsoleException,
            UnknownHostException
    {
        InetAddress peerAddress = null;
        String methodName = "getPeerAddress()" ;
        LogUtilities.logEntry(this, methodName,null);
        
        // Picks the HMC address that is not the domain address. For example, domain A with [A, B]
        // or [B, A] yields B. Fewer than two addresses, or no match, yields null.
        InetAddress[] addressees = EssDomainUtilities
                .getHMCAddresses(getNIServices());
        
        if ((null != addressees) && (addressees.length > 1) && (null != addressees[0])
        	&&
				(null != addressees[1])
				&&
				(null != i_ipDomain) && (i_ipDomain.equals(addressees[0])))
		{
			peerAddress = addressees[1];
		}
		// This check runs second, so it overrides the first. Both can match only when both slots
		// hold the domain address, and then slot 0 is returned.
		if ((null != addressees) && (addressees.length > 1) && (null != i_ipDomain)
				&& i_ipDomain.equals(addressees[1]))
		{
			peerAddress = addressees[0];
		}
        LogUtilities.logEntry(this, methodName,"peerAddress=" + peerAddress);
       
        return peerAddress;
    }

    public void setStoragePlexId( NIStoragePlexID storagePlexId ) 
    	{
            String methodName = "setStoragePlexId()";

            LogUtilities.logEntry( this, methodName, "storagePlexId = " + storagePlexId );

            i_storagePlexId = storagePlexId;

            LogUtilities.logExit( this, methodName, null );

        }

    public NIStoragePlexID getStoragePlexId( )
    	{

            return i_storagePlexId;

        }
    
    
    public int getStoragePlexType()
		{
			return this.i_storagePlexType;
		}  
    
    
    
    
    
    /**
     * Returns false without a services instance; otherwise it returns the services' own connection
     * check.
     */
    public boolean checkConnection()   
    	{

    		String methodName = "checkConnection()";
    		
    		LogUtilities.logEntry( this, methodName, null );
    		
    		if ( getNIServices() != null )
    		{
    			boolean connection = getNIServices().checkConnection();
       
    			LogUtilities.logExit( this, methodName, "" + connection );
               
    			return connection;
    		}   
       
    		LogUtilities.logExit( this, methodName, "false" );
       
    		return false;
    	}

	/**
     * Invokes NIServices.connect() and maps its return code to one of the
     * CONNECTION_STATUS values, which is stored as the connection status of
     * this domain. <i>EssDomain.connect()</i>
     * 
     * @throws NIAuthenticationFailureException,
     *             NIUnavailableServerException
     */
    
    public synchronized int connect () throws NIAuthenticationFailureException,
            NIUnavailableServerException
    	{
    		String methodName = "connect()";
    		LogUtilities.logEntry( this, methodName, "" + getId() ); 

    		// The status starts as successful. A raw code of 0 or 1 keeps it, 4 maps to the
    		// invalid-peers status, and any other code maps to server unavailable; for example, 7
    		// becomes 3.
    		int connectionStatus = CONNECTION_STATUS_SUCCESSFUL;

    		try
    			{

    				LogUtilities.log( this, methodName, "Get the NIServices instance..." );
    				
    				NIServices services = getNIServices();

    				LogUtilities.log( this, methodName, "Have a valid NIServices instance" );
    			
    				LogUtilities.log( this, "connect()", "Connecting..." );
    				
    				int connStatus = services.connect();   				
  					LogUtilities.log( this, "connect()", "NIServices.connect() return code " + connStatus );
	
  					if( connStatus == CONNECTION_STATUS_SERVER_UNAVAILABLE_INVALID_PEERS )
  						{
  							connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE_INVALID_PEERS;
  						}
  					else if( connStatus != 0 && connStatus != CONNECTION_STATUS_SUCCESSFUL )
  						{
  							connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE;
  						}
  					
				
    				LogUtilities.log( this, methodName, "Connected = " + getNIServices().checkConnection() );  				

    				// The field is stored only after the code is mapped. The domain address is
    				// then set as the services' revert address.
    				i_connectionStatus = 	connectionStatus;

    				services.setRevertToAddress( i_ipDomain );

    			}
    		catch ( NIUnavailableServerException e )
				{
					// Each failure records its own status before being rethrown, so
					// getConnectionStatus reflects the failed attempt.
					i_connectionStatus = CONNECTION_STATUS_SERVER_UNAVAILABLE;

					LogUtilities.logExit( this, methodName, "Threw NIUnavailableServerException" );

					throw e;
				}
		    catch ( NIAuthenticationFailureException e )
			    {
				
		    		// An authentication failure is recorded as a login error (2).
		    		i_connectionStatus = CONNECTION_STATUS_LOGIN_ERROR;

		    		LogUtilities.logExit( this, methodName, "Threw NIAuthenticationFailureException" );
           
		    		throw e;

			    }
		    finally 
		    	{
		    	
		    	// This log shows the local value, which can still be the initial successful value
		    	// when services.connect threw.
		    	LogUtilities.log( this, methodName, "domain = " + String.valueOf(this) + " status =" + String.valueOf(connectionStatus) );
		    	
		    	}
    		
    		LogUtilities.logExit( this, methodName, "" + connectionStatus );

    		return connectionStatus;
    				            
    	}

    public synchronized void disconnect()
    {
        String methodName = "disconnect()";

        LogUtilities.logEntry( this, methodName, null );

        // Only a domain whose connection check passes is torn down. A failure while removing
        // listeners is logged, and the disconnect still goes ahead.
        if ( ( getNIServices() != null ) && checkConnection() )
        {
            try
            {
                getNIServices().getEventService().removeAllListeners();
            }
            catch ( NIServerException e )
            {
                LogUtilities.logError( this, methodName,
                        EssUtilities
                                .createConsoleExceptionfromNIServerException( e ) );
            }
            
            getNIServices().disconnect();

            // The literal 3 equals CONNECTION_STATUS_SERVER_UNAVAILABLE.
            i_connectionStatus = 3;
            
        }

        LogUtilities.logExit( this, methodName, null );

    }

    public boolean equals(Object object)
    {
        String methodName = "equals";
        boolean isEquals = false;
        LogUtilities.logEntry( this, methodName, null );

        // Null and objects of other types are never equal.
        if( !(object instanceof EssDomain) )
        	{
        		return false;
        	}

        EssDomain domain = ( EssDomain ) object;
        
        LogUtilities.log( this, "equals", "local Info   = "
				+ getActualIpHMC1() + " | " + getActualIpHMC2() + "\n"
				+ "Compare Info = " + domain.getActualIpHMC1() + " | "
				+ domain.getActualIpHMC2() + "\n" );
		
        // The branch follows this object's connection type. For type 10 it compares id, plex type,
        // the current connection state on both sides and the domain address. For any other type it
        // requires the same plex type and a match, by host address string, between any HMC of one
        // domain and any HMC of the other. For example, HMCs A/B and C/A match through this HMC1
        // and the other's HMC2.
        if ( getConnectionType() == 10 )
        {
            isEquals = getId().equals( domain.getId() ) //Same EssDomainId
                	   && getStoragePlexType() == domain.getStoragePlexType()   			   //Same StoragePlexType
				       && ( checkConnection() == domain.checkConnection() )     //Same connection (Both connected or both disconnected)
				       && getI_ipDomain().equals( domain.getI_ipDomain() );     //Same Ip
        }
		else
		{
            isEquals = getStoragePlexType() == domain.getStoragePlexType()   	   //Same StoragePlexType
                       && 
                       (     
					   		(getActualIpHMC1().getHostAddress().equals( domain.getActualIpHMC1().getHostAddress() ) )
               				|| 
               				( 
						   		( getActualIpHMC2() != null) && (domain.getActualIpHMC2() != null) 
						   		&&
						   		getActualIpHMC2().getHostAddress().equals( domain.getActualIpHMC2().getHostAddress() ) 
							)
							||
							(
								(domain.getActualIpHMC2() != null) 
								&&
								getActualIpHMC1().getHostAddress().equals( domain.getActualIpHMC2().getHostAddress() ) 
							)
							||
							(  
								(getActualIpHMC2() != null) 
								&&
								domain.getActualIpHMC1().getHostAddress().equals( getActualIpHMC2().getHostAddress() ) 
							)
  		   				  )
  		           ;  		       				 		   
		}

        LogUtilities.logExit( this, methodName, String.valueOf( isEquals ) );
        return isEquals;
        
    }
    
    public int hashCode()
    {
        // Only the plex type feeds the hash. Both equals branches compare plex type, so equal
        // domains get equal hashes, and all domains of one type share a bucket.
        return getStoragePlexType();
    }
    
    public void invalidateCache( byte resourceToInvalidate )
    {
    	
        String methodName = "invalidateCache(byte)";
        
        LogUtilities.logEntry( this, methodName, null );
        
        // The cast requires the console's NIServices subclass; the no-argument overload checks the
        // type with instanceof instead. A null cache returns before any locking.
        Cache cache = ( ( com.ibm.storage.console.ess.ni.application.NIServices ) getNIServices() ).getCache();
        
        if ( null == cache ) 
        	return;
        
        // The whole switch runs under the cache's monitor, and each collection's own monitor is
        // taken inside it.
        synchronized( cache ) 
	        {
	        	switch( resourceToInvalidate ) 
	        	    {
	        			case (CACHE_SP): 
							        			// Storage plex data is reset only on a CacheL1;
							        			// other cache types skip this selector.
							        			if ( cache instanceof CacheL1 )
							        			{
							        				LogUtilities.log( this, methodName, "Invalidating cache for SP" );
							    					CacheL1 mCache = ( CacheL1 ) cache;
							    					mCache.setStoragePlex( null );
							        			}
							
							    				break;
							    				
	        			case (CACHE_SF): 
							        			LogUtilities.log( this, methodName, "Invalidating cache for SF" );
							   
							    				// Storage facilities and the SF-to-SFI map are
							    				// cleared under separate monitors, not under one
							    				// combined lock.
							    				synchronized ( cache.getStorageFacilities() ) {
							    					cache.getStorageFacilities().clear();
							    				}
							    				// The ESS listeners update the SF-to-SFI map while
							    				// holding the images' monitor.
							    				synchronized ( cache.getEssImages() ) {
							    					synchronized ( cache.getSfToSfiMap() ) {
							    						cache.getSfToSfiMap().clear();
							    					}
							    				}
							
							    				break;
							    				
	        			case (CACHE_SFI): 
							        			LogUtilities.log( this, methodName, "Invalidating cache for SFI" );
							
							    				// Same images-then-map lock order as the SF branch.
							    				// The map is cleared before the images it refers to.
							    				synchronized ( cache.getEssImages() ) {
							    					synchronized ( cache.getSfToSfiMap() ) {
							    						cache.getSfToSfiMap().clear();
							    					}
							    					cache.getEssImages().clear();
							    				}
							
							    				break;
							    				
	        			case (CACHE_ESS_DOMAIN_ELEM): 
							        			// Only a ReefCacheL1 has domain elements to clear;
							        			// other caches skip this selector.
							        			if ( cache instanceof ReefCacheL1 )
							        			{
							        				LogUtilities.log( this, methodName, "Invalidating cache for EssDomainElements" );
							    					ReefCacheL1 rCache = ( ReefCacheL1 ) cache;
							    					rCache.clearReefCache();
							        			}
							
							    				break;
							    				
	        			default:
							    				break;
	        	    }
	      }

        LogUtilities.logExit( this, methodName, null );

    }
    
    /**
	 * Clears the whole cache of this domain's services.
	 */
    public void invalidateCache()
    {
        String methodName = "invalidateCache()";
        LogUtilities.logEntry( this, methodName, null );
        
        // Unlike the byte overload, services of another type are skipped instead of cast.
        if ( this.getNIServices() instanceof com.ibm.storage.console.ess.ni.application.NIServices )
        {
            Cache cache =((com.ibm.storage.console.ess.ni.application.NIServices) this.getNIServices()).getCache();
            if (cache != null)
	            {
	                cache.clear();
	            }
              else
            	  {
            	  	LogUtilities.log( this, methodName, "No cache found - nothing to clear." );
            	  	
            	  }
        }
        
        LogUtilities.logExit( this, methodName, "Cache invalidated." );
        
    }
    
    public void removePeer(InetAddress iPeerAddress) throws ConsoleException
    {
        String method_name = "removePeer(InetAddress iPeerAddress)";

        // Mirrors setPeer but sends a removal request. A null address does nothing, and a failed
        // result or NIServerException becomes a ConsoleException.
        if (null != iPeerAddress)
        {
            NIPeerConfigurationElement peer;
            try
            {
                peer = NIResourceFactory
                        .newPeerConfigurationElement(iPeerAddress);
                LogUtilities.log(this, method_name, "peer=" + peer);
                NIPeerConfigurationResult results = getNIServices()
                        .getInitialConfigurationService().removePeer(peer);
                if (!results.isSuccessful())
                {
                    LogUtilities.throwError(this, method_name, EssUtilities
                            .createConsoleExceptionFromESSNIReturnCode(results
                                    .getCode(), ""));
                }
            }
            catch (NIServerException ex)
            {
                LogUtilities.throwError(this, method_name, EssUtilities
                        .createConsoleExceptionfromNIServerException(ex));
            }

        }

    }
    
    /**
     * Changing either HMC changes what equals compares but leaves i_ipAddresses untouched.
     */
    public void setActualIpHMC1( InetAddress hmc1)
    {
        i_actualIpHMC1 = hmc1;
    }    

    public InetAddress getActualIpHMC1()
    {
        return i_actualIpHMC1;
    }

    public void setActualIpHMC2( InetAddress hmc2 )
    {
        i_actualIpHMC2 = hmc2;
    }
    
    public InetAddress getActualIpHMC2()
    {
        return i_actualIpHMC2;
    }
    
    
    
    
    public String toString()
    
        {    	            
            // Built entirely from getters. Each call runs getIpAddresses up to four times, which
            // can query the server and replace i_ipAddresses, and it logs through
            // getConnectionStatus.
            return  "[Connection Type=" + getConnectionType() + "]\n" +
            		"[Connection Status="+ getConnectionStatus()  + "]\n" +
                    "[Domain IP=" + this.getI_ipDomain() + "]\n" +
                    "[HMC1=" +  ( (getIpAddresses()!= null) ? String.valueOf(getIpAddresses().getAddress(0)):"") + "]\n" +
                    "[HMC2=" + ( (getIpAddresses()!= null) ? String.valueOf(getIpAddresses().getAddress(1)):"") + "]\n" +
                    "[ID=" + getId() + "]";
            
    
        }
    
}
