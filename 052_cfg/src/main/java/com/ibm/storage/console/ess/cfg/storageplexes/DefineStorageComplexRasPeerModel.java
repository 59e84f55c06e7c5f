/*
 * Holds the state of the peer-definition page and pairs a storage complex (domain) with a second
 * console address. populate must run first: it finds the domain named by the ESS_DOMAIN_ID init
 * parameter and caches its first address as text, that address's host name and the storage plex
 * name. The form then stores the peer host name and IP address and calls sameIPAddresses to reject
 * the complex's own address. Next it calls setPeer, which resolves the peer, finds any domain
 * already registered there, pairs, and then removes a duplicate domain. releaseResources clears
 * every cached value.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.ListIterator;

public class DefineStorageComplexRasPeerModel extends EssPageModel
{
	/**
	 * Constructor for domainManager null or preset by the caller
	 * @param domainManager
	 */
	public DefineStorageComplexRasPeerModel( EssDomainManager domainManager )
	{
		super( domainManager );
		LogUtilities.logExit(this, "DefineStorageComplexRasPeerModel()", null);
	}

	/**
	 * Sets the error message.
	 * @param message
	 */
	public void setErrorMessage(String message)
	{
		LogUtilities.logEntry(this, "setErrorMessage()", null);
		errorMessage = message;
		LogUtilities.logExit(this, "setErrorMessage() + message" + message, null);
	}
	
	/**
	 * 
	 * @return the error message
	 */
	public String getErrorMessage()
	{
		LogUtilities.logEntry(this, "getErrorMessage()", null);
		LogUtilities.logExit(this, "getErrorMessage()", null);
		return errorMessage;
	}

	/**
	 * 
	 * @return the model's domain's host name
	 */
	public String getI_hostName()
	{
		return i_hostName;
	}
	
	/**
	 * Gets the IP address of the Server.
	 * @return <li>the Server IP address.
	 */
	public String getI_ipAddress()
	{
		LogUtilities.logEntry(this, "getSelectedSCIPAddress()", null);
		LogUtilities.logExit(this, "getSelectedSCIPAddress()", null);

		return i_ipAddress;
	}

	/**
	 * Gets the nickname for the domain.
	 * @return model's i_domain's nickname.
	 */
	public String getI_nickName()
	{
		LogUtilities.logEntry(this, "getNickName()", null);
		LogUtilities.logExit(this, "getNickName()", null);
		return i_nickName;
	}

	/**
	 * Both peer fields must be non-null before sameIPAddresses or setPeer runs, because each calls
	 * trim on the IP. The form stores trimmed text, so an empty string means the value was not
	 * given.
	 */
	public  void setI_peerHostName( String peerHostName)
    {
        i_peerHostName = peerHostName;
    }
    
    public String getI_peerHostName()
    {
        return i_peerHostName;
    }

    public  void setI_peerIPAddress( String peerIPAddress)
    {
    	LogUtilities.logEntry(this, "setServerIPAddress()", null);
        i_peerIPAddress = peerIPAddress;
    	LogUtilities.logExit(this, "setServerIPAddress()", null);

    }
    
    public String getI_peerIPAddress()
    {
    	LogUtilities.logEntry(this, "getServerIPAddress()", null);
    	LogUtilities.logExit(this, "getServerIPAddress()", null);

        return i_peerIPAddress;
    }

    /**
     * Returns the table stored by populate, or null before populate runs or after
     * releaseResources.
     */
    public Hashtable getInitParams()
	{
		LogUtilities.logEntry(this, "getInitParams()", null);
		return initParams;
	}

	/**
	 * Sets the nickname for the Storage Plex being defined
	 * @param nickName
	 */
	public void setNickname(String nickName)
	{
		LogUtilities.logEntry(this, "setNickname()", null);
		i_nickName = nickName;
		LogUtilities.logExit(this, "setNickname()", null);
	}
	
	/**
	 * Resolves the peer address, preferring the IP text; only when that is empty is the host name
	 * looked up, and the first address from getAllByName is used. Nothing happens when populate
	 * has set no domain, and no pairing is made unless checkConnection reports the domain
	 * connected. An unknown host is wrapped in a ConsoleException with UNKNOWN_HOST_EXCEPTION and
	 * handed to LogUtilities.throwError. The shown code returns true on every path that reaches
	 * the end.
	 */
	public boolean setPeer(ISecurityRepository securityRep) throws ConsoleException
	{
		String method_name = "setPeer()";
		LogUtilities.logEntry(this, method_name, null);
		EssDomainManagerOnline dm =
			(EssDomainManagerOnline) getEssDomainManager();
		if( null != i_domain )
		{
			LogUtilities.log(this, method_name, "Domain being peered: " + i_domain.toString() );
			InetAddress ip2=null;
			try
			{
				if( i_peerIPAddress.trim().equals("") )
				{
					InetAddress[] adrList = InetAddress.getAllByName( i_peerHostName );
					LogUtilities.log(this, "setPeer()", "adrList.length: " + adrList.length);

					if( adrList.length > 0 )
					{	            	
						ip2 = adrList[ 0 ];
					}
				        
					LogUtilities.log(this, "setPeer()", "host name used: "+ i_peerHostName + " IP: "+ip2.getHostAddress() );
					
				} else
				{
					ip2 = InetAddress.getByName( i_peerIPAddress );
                    LogUtilities.log(this, "setPeer()", "IP: " + ip2.getHostAddress() );
				}  
				LogUtilities.log(this, "setPeer()", null == ip2 ? "InetAddress ip2 is null" : "InetAddress ip2 is not null");
				// The existing domain is found before pairing. checkIfDomainExistsAndReturn gives
				// null for loopback or local addresses, so at most one of the two removal branches
				// below can apply.
				EssDomain existentDomain = checkIfDomainExistsAndReturn(ip2);
				boolean peerLocalDomain = false;

				// The peer counts as local when it is a loopback address or equals the address
				// from getLocalHost.
				if(ip2.isLoopbackAddress() ||
				   InetAddress.getLocalHost().equals(ip2)){
					peerLocalDomain = true;
				}
				
				// the peer is only set while the domain is connected

				if(i_domain.checkConnection())
				{
                    i_domain.setPeer( ip2 );
					
					
					// Pauses five seconds between the pair call and the domain removal. An
					// interrupt ends the pause through the empty catch below, which also skips the
					// removal.
					Thread.sleep(5000);

                    // After pairing, a domain already registered at the peer's address is removed
                    // through the domain manager. If instead the peer is this machine, the domain
                    // being peered is removed.
                    if( null != existentDomain ) { 
                      LogUtilities.log(this, method_name, "removing the existing domain for the secondary peer id:" + existentDomain.getId() );
                      dm.removeDomain( securityRep, existentDomain.getId() );
                    } else if( peerLocalDomain ) {
                      LogUtilities.log(this, method_name, "removing the existing domain for the primary peer id:" + i_domain.getId() );
                      dm.removeDomain( securityRep, i_domain.getId() );
                    }
				}
			} catch( UnknownHostException e ) 
			{
				LogUtilities.throwError(this, method_name, new ConsoleException( CfgMessageConstants.UNKNOWN_HOST_EXCEPTION, e ) );
			} catch (InterruptedException e){}
		}
		LogUtilities.logExit(this, method_name, null);
		return true;
	}

	public EssDomain checkIfDomainExistsAndReturn( InetAddress hmc1IpInetAddress) throws UnknownHostException
	{
		String method_name = "checkIfDomainExistsAndReturn( InetAddress hmc1IpInetAddress )";
		LogUtilities.logEntry(this, method_name, "hmc1IpInetAddress"+hmc1IpInetAddress);
		EssDomain domain = null;
		// loopback addresses and the local host's own address are not looked up
		InetAddress localhost = InetAddress.getByAddress("127.0.0.1", new byte[]{127, 0, 0, 1});
		InetAddress localhostRealIP = InetAddress.getLocalHost();
		boolean addLocalHost = localhost.equals(hmc1IpInetAddress);
		if(hmc1IpInetAddress.isLoopbackAddress()){
			addLocalHost = true;
		}
		
		if(!addLocalHost && !localhostRealIP.equals(hmc1IpInetAddress)){
			ListIterator domainsIter = getEssDomainManager().getDomains().listIterator();
			while( domainsIter.hasNext() )
			{
				EssDomain dom = (EssDomain)domainsIter.next();
				if( dom.getI_ipDomain().equals(hmc1IpInetAddress) )
				{
					domain = dom;
					break;
				}
			}
			LogUtilities.logExit(this, method_name, "domainExists:" + domain);
			return domain;
		} else{
			// local host: no existing domain is returned
			return null;
		}
	}
	
	/**
	 * ESS_DOMAIN_ID must be present and name a known domain, and that domain must have at least
	 * one address. The address at index 0 supplies both the IP text and the host name that the
	 * page shows.
	 */
	public void populate( Hashtable initParams ) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate()", null);

		this.initParams = initParams;

		// get the domain
		EssDomainID domainID = (EssDomainID)initParams.get(
			"ESS_DOMAIN_ID");
		i_domain = getEssDomainManager().getDomain(domainID);

		// get the IP address
		i_ipAddress =
			i_domain.getIpAddresses().getAddress(0).getHostAddress();
		LogUtilities.log(this, "populate()", "HMC1 IP = " + i_ipAddress);
        
                // get the Host Name
                i_hostName =
                        i_domain.getIpAddresses().getAddress(0).getHostName();
                LogUtilities.log(this, "populate()", "Host Name = " + i_hostName);

		// get the nickname
		i_nickName = EssDomainUtilities.getStoragePlexName(i_domain);

		LogUtilities.logExit(this, "populate()", null);
	}

	/**
	 * Clears every cached field, including the domain and the init params, so the getters return
	 * null and setPeer does nothing until populate runs again.
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources()", null);
		i_domain = null;
		initParams = null;
		errorMessage = null;
		i_hostName = null;
		i_ipAddress = null;
		i_nickName = null;
                i_peerHostName = null;
                i_peerIPAddress = null;
                		
		LogUtilities.logExit(this, "releaseResources()", null);
	}

	/**
	 * Checks whether the peer address equals the domain's own address.
	 */
	public boolean sameIPAddresses() throws ConsoleException {
		boolean sameAddresses = false;
		LogUtilities.logEntry(this, "sameIPAddresses()", null);

		if( getI_peerIPAddress().trim().equals("") )
		{
			InetAddress ip=null;
			try {
				InetAddress[] adrList = InetAddress.getAllByName( getI_peerHostName() );
				LogUtilities.log(this, "setPeer()", "adrList.length: " + adrList.length);
	
				if( adrList.length > 0 )
				{	            	
					ip = adrList[ 0 ];
					String newIP = ip.getHostAddress();
					if(ip.equals(this.i_domain.getIpAddresses().getAddress(0))){
						sameAddresses = true;
						LogUtilities.log( this, "sameIPAddresses()", "got from hostname same IP as SC" + newIP );					
					}
				}
        	} catch( UnknownHostException e )
			{
				LogUtilities.throwError(this, "sameIPAddresses()", new ConsoleException( CfgMessageConstants.UNKNOWN_HOST_EXCEPTION, e ) );
			}
		} else if(getI_peerIPAddress().trim().equals(getI_ipAddress().trim())) {
			sameAddresses = true;			
			LogUtilities.log( this, "sameIPAddresses()", "same IP as SC" );
		}

		LogUtilities.logExit(this, "sameIPAddresses()", null);

		return sameAddresses;
	}

	// MEMBERS ----------------------------------------------------

	private String errorMessage = "";

	/**
	 * Host name of this domain
	 */
	private String i_hostName;
	
	/**
	 * IP Address of this domain
	 */
	private String i_ipAddress;
	
	/**
	 * Storage Plex nickname
	 */
	private String i_nickName;
        
	/**
	 * Peer host name from the form; it is used only when the peer IP text is empty.
	 */
	private String i_peerHostName;
        
        /**
         * Peer IP text from the form; when it is non-empty it takes precedence over the host name
         * in both sameIPAddresses and setPeer.
         */
        private String i_peerIPAddress;
	
	/**
	 * Domain being peered.
	 */
	private EssDomain i_domain;

	/**
	 * Init params, holding the selected domain ID.
	 */
	private Hashtable initParams;
}
