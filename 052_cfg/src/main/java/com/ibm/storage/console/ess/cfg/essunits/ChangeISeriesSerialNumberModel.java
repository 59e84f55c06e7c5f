package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.Hashtable;
import java.util.List;

/**
 * Model representing the page used to change the iSeries serial number.
 * 
 */
public class ChangeISeriesSerialNumberModel extends EssPageModel
{
	/**
	 * Constructor used to create a ChangeISeriesSerialNumberModel, passing the da reference used for calling the NI layer.
	 * 
	 * @param domainManager
	 */
	public ChangeISeriesSerialNumberModel( EssDomainManager domainManager )
	{
		// call super's constructor - always executed first.
		super( domainManager );
		// log entry
		LogUtilities.logEntry( this , "ChangeISeriesSerialNumberModel( EssDomainManager domainManager )" , null );

	}

	/**
	 * Getter for crtEss
	 * 
	 * @return crtEss
	 */
	public NIESS getCrtEss(  )
	{
		// the name of the method
		String methodName = "getCrtEss()";
		// log entry
		LogUtilities.logEntry( this , methodName , "" + crtEss );
		// Null until populate selects an ESS, and again after releaseResources.
		return crtEss;
	}

	/**
	 * Getter for crtISeriesSN
	 * 
	 * @return crtISeriesSN
	 */
	public String getCrtISeriesSN(  )
	{
		// the name of the method
		String methodName = "getCrtISeriesSN()";
		// log entry
		LogUtilities.logEntry( this , methodName , "" + crtISeriesSN );

		// The serial number read from the ESS during populate. setISeriesSerialNumber does not
		// update it. It starts as an empty string and is null after releaseResources.
		return crtISeriesSN;
	}

	/**
	 * Modify the ess in order to set the new iSeries SN on the ESS from domain layer
	 * 
	 * @param newISeriesSN
	 * @throws ConsoleException
	 */
	public void setISeriesSerialNumber( String newISeriesSN ) throws ConsoleException
	{
		// the name of the method
		String methodName = "setISeriesSerialNumber(String)";
		// log entry
		LogUtilities.logEntry( this , methodName , "" + newISeriesSN );

		// Stays null if modifyESS is never reached, so the exit log then shows "null".
		NIConfigResult result = null;
		// The connection is opened only when checkConnection reports it down. Only
		// NIServerException is turned into a ConsoleException here.
		try
		{
			// set the new serial number
			getCrtEss(  ).setiSeriesSerialNumber( newISeriesSN );

			// get the NI services
			NIServices niServ = getEssDomainManager(  ).getNIServices( ( NIESSID )getCrtEss(  ).getID(  ) );
			// check the connection
			if( false == niServ.checkConnection(  ) )
			{
				// connect
				niServ.connect(  );
			}
			// get the domain service
			NIDomainService ds = niServ.getDomainService(  );
			// modify the ess
			result = ds.modifyESS( getCrtEss(  ) );
			// log
			LogUtilities.log( this , methodName , "modifyESS result:" + ( null == result ? "null" : "successfull: " + result.isSuccessful(  ) + " ret code:" + result.getCode(  ) ) );
			// check if an exception must be thrown
			if( false == result.isSuccessful(  ) )
			{
				// The new serial number was already written into the ESS object held by this
				// model. It stays there even when modifyESS reports failure.
				LogUtilities.throwError( this , methodName , EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(  ) , "" ) );
			}
		}
		catch( NIServerException e )
		{
			// transform to ConsoleException
			LogUtilities.throwError( this , methodName , EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		// log exit
		LogUtilities.logExit( this , methodName , "" + result );

	}

	/**
	 * Getter for nickName
	 * 
	 * @return nickName
	 */
	public String getNickName(  )
	{
		// the name of the method
		String methodName = "getNickName()";
		// log entry
		LogUtilities.logEntry( this , methodName , "" + nickName );
		// Taken from the storage facility user name when one matches the SFID, otherwise from the
		// ESS user name.
		return nickName;
	}

	/**
	 * Populate the model
	 * 
	 * @param params
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */
	public void populate( Hashtable params ) throws ConsoleException , MultipleConsoleExceptions
	{
		// the name of the method
		String methodName = "populate(Hashtable params)";
		// log entry
		LogUtilities.logEntry( this , methodName , null );
		// log params
		LogUtilities.log( this , methodName , "populate params: " + params );

		// the required id
		NIStorageFacilityID crtSFId = EssUnitsUtils.getSFID( params );
		// the ESSID, used when no SFID was provided
		NIESSID essID = ( NIESSID )params.get( "PARAMETER_ESS_ID" );

		// if the SFID was provided
		if( null != crtSFId )
		{
			// get the list with ess
			List ess = EssUnitsUtils.getESSs( crtSFId , getEssDomainManager(  ) );
			// log
			LogUtilities.log( this , methodName , "essList size:" + ( null == ess ? "null" : "" + ess.size(  ) ) );
			// check if there is at least one
			if( null != ess && ess.size(  ) != 0 )
			{
				// there is only one required
				// the current interesting ess
				setCrtEss( ( NIESS )ess.get( 0 ) );
			}
			// get the sf
			NIStorageFacility sf = EssUnitsUtils.findSFForSFID( getEssDomainManager(  ) , crtSFId );
			// log
			LogUtilities.log( this , methodName , "sf:" + sf );
			// check if the nicename should be gotten from sf or crtEss
			if( null != sf )
			{
				// set the new name as sf user name
				setNickName( sf.getUserName(  ) );
			}
			else
			{
				// No storage facility matched, so the name comes from the ESS picked from the list
				// above.
				setNickName( getCrtEss(  ).getUserName(  ) );
			}

		}
		else
		{
			// if it was provided
			if( null != essID )
			{
				// get the storage facility ID for this ess
				NIStorageFacilityID storageFacilityID = essID.getStorageFacility(  );
				// log
				LogUtilities.log( this , methodName , "sfid:" + storageFacilityID );
				// get the ess list
				List ess = EssUnitsUtils.getESSs( storageFacilityID , getEssDomainManager(  ) );
				// log
				LogUtilities.log( this , methodName , "essList size:" + ( null == ess ? "null" : "" + ess.size(  ) ) );
				// if the ess list was found
				if( null != ess )
				{
					// iterate through ess
					for( int j = 0 ; j < ess.size(  ) ; j++ )
					{
						// current ess item
						NIESS crtItem = ( NIESS )ess.get( j );
						// check if found the required ess
						if( essID.equals( crtItem.getID(  ) ) )
						{
							// log
							LogUtilities.log( this , methodName , "NIESS found for NIESSID:" + crtItem );
							// the current interesting ess
							setCrtEss( crtItem );
							// set the new name as ess user name
							setNickName( getCrtEss(  ).getUserName(  ) );
							// found the required ess
							break;

						}
					}
				}
			}

		}

		// set the serial number that's already set on the current ess
		setCrtISeriesSN( getCrtEss(  ).getiSeriesSerialNumber(  ) );

		// log exit
		LogUtilities.logExit( this , methodName , null );
	}

	/**
	 * Release resources
	 */
	public void releaseResources(  )
	{
		// the name of the method
		String methodName = "releaseResources()";
		// log entry
		LogUtilities.logEntry( this , methodName , null );
		// release each specific resource
		nickName = null;
		// After release, the getters return null rather than the initial empty strings.
		crtISeriesSN = null;
		crtEss = null;
		// log exit
		LogUtilities.logExit( this , methodName , null );

	}

	/**
	 * Setter for crtEss
	 * 
	 * @param niess
	 */
	protected void setCrtEss( NIESS niess )
	{
		// the name of the method
		String methodName = "setCrtEss(NIESS niess)";
		// log entry
		LogUtilities.logEntry( this , methodName , "" + niess );
		crtEss = niess;
		// log exit
		LogUtilities.logExit( this , methodName , null );

	}

	/**
	 * Setter for crtISeriesSN
	 * 
	 * @param serial
	 */
	protected void setCrtISeriesSN( String serial )
	{
		// the name of the method
		String methodName = "setCrtISeriesSN(String serial)";
		// log entry
		LogUtilities.logEntry( this , methodName , "" + serial );
		crtISeriesSN = serial;
		// log exit
		LogUtilities.logExit( this , methodName , null );
	}

	/**
	 * Get the initial Params
	 * 
	 * @return null
	 * @throws ConsoleException
	 */
	protected Hashtable getInitParams(  ) throws ConsoleException
	{
		// the name of the method
		String methodName = "getInitParams()";
		// log entry
		LogUtilities.logEntry( this , methodName , null );
		// This page takes no initial parameters.
		return null;
	}

	/**
	 * Set the new nick name
	 * 
	 * @param name
	 */
	protected void setNickName( String name )
	{
		// the name of the method
		String methodName = "setNickName(String name)";
		// log entry
		LogUtilities.logEntry( this , methodName , "" + name );
		nickName = name;
		// log exit
		LogUtilities.logExit( this , methodName , null );
	}

	// current ess
	private NIESS crtEss = null;

	// new serial number
	private String crtISeriesSN = ""; //$NON-NLS-1$

	// name
	private String nickName = ""; //$NON-NLS-1$

}
