/*
 * Keeps the page state for the wizard that adds a storage plex. populate stores a parameter table,
 * getInitParams hands it back to later pages, and releaseResources clears it again.
 * checkIfDomainExists resolves an address and asks the online domain manager about it.
 * saveStoragePlexInfo passes the collected credentials and two hmc addresses straight to that
 * manager.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * The model for the wizard which gathers information required to add a
 * storage Plex to an EssDomain Manager
 *
 */

public class AddStoragePlexModel extends EssPageModel
{


	/**
	 * Parameters set during add processing may be necessary on subsequent 
	 * wizard pages.  The init params hold these parameters.
	 */

	private Hashtable initParams = null ;



	/**
	 * Constructor
	 */

	public AddStoragePlexModel( EssDomainManager domainManager )
	{
		// Only hands domainManager to EssPageModel; initParams stays null until populate runs.
		super( domainManager ) ;

		LogUtilities.logExit(this, "AddStoragePlexModel()", null);
	}





	public Hashtable getInitParams()
	{

		LogUtilities.logEntry(this, "getInitParams()", null);

		return( initParams ) ;



	}



	/**
	 * Resolves hmcIp with InetAddress.getByName, which accepts a literal address or a host name.
	 * If resolution fails, the UnknownHostException is logged inside a ConsoleException and false
	 * is returned. A caller therefore gets the same answer for an unresolvable address as for a
	 * domain that does not exist.
	 */
	public boolean checkIfDomainExists(	EssDomainManagerOnline domManOnline,
										String hmcIp )

	{

		LogUtilities.logEntry( this, "checkIfDomainExists(" +
								"EssDomainManagerOnline domManOnline," +
								"String hmcIp)" , 
								"hmcIP = " + String.valueOf(hmcIp) ) ;


		boolean domainExists = false ;



		try
		{

			domainExists = domManOnline.checkIfDomainExists(

								InetAddress.getByName( hmcIp )) ;

		}
		catch( UnknownHostException ex )
		{

			LogUtilities.logError( this, "checkIfDomainExists(" +
									"EssDomainManagerOnline domManOnline," +
									"String hmcIp)", new ConsoleException( "TBD", ex )) ;

		}



		LogUtilities.logExit( this, "checkIfDomainExists(" +
								"EssDomainManagerOnline domManOnline," +
								"String hmcIp)", null ) ;
	



		return( domainExists ) ;




									}




	public void populate(

		Hashtable initParams )
	{

		LogUtilities.logEntry( this, "populate()", null ) ;


		// Keeps the caller's table by reference, so entries the caller adds later are also seen
		// through getInitParams.
		this.initParams = initParams ;

		LogUtilities.logExit( this, "populate()", null ) ;



	}	






	public void	releaseResources()
	{

		LogUtilities.logEntry( this, "releaseResources()", null ) ;


		// After this, getInitParams returns null until populate is called again.
		initParams = null ;

		LogUtilities.logExit( this, "releaseResources()", null ) ;

	}







	public void saveStoragePlexInfo(	EssDomainManagerOnline domManOnline, 
										ISecurityRepository repository,
										String username,
										String password,
										String hmc1Ip,
										String hmc2Ip )

			throws ConsoleException

	{



		LogUtilities.logEntry( this, "saveStoragePlexInfo()", null) ;

		// Arguments are passed on unchanged. A ConsoleException from addStoragePlex propagates to
		// the caller, and the exit log below is then skipped.
		domManOnline.addStoragePlex(

			repository,
			username,
			password,
			hmc1Ip,
			hmc2Ip
			) ;
	
		LogUtilities.logExit( this, "saveStoragePlexInfo()", null) ;
				


	}




}
