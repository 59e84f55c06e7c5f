package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Page model for LSS options. It holds the CC, XRC and consistency group timeouts and the critical
 * mode flag, reads them from one LSS or from all LSSs of the list model, and writes them back with
 * modifylss.
 */
public class PathsOptionsModel extends EssPageModel {

	private AdditionalFilterComboLssModel  lssTypeListModel;
	private CsGeneralComponentModel        generalModel;
	private NIESSID                        essId;
	private NILSSID                        lssID;
	private boolean                        consistencyGroupTimeoutEnabled; 
	private boolean                        criticalModeEnabled;
	private int                            ccsTimeout;
	private int                            consistencyGroupTimeout;
	private int                            xrcTimeout;
   


	public PathsOptionsModel(EssDomainManager domainManager) 
	{
		super(domainManager);

		LogUtilities.logEntry(this, "PathsOptionsModel ( EssDomainManager ) constructor", null );
		
	}

	
	public int getCcsTimeout() 
	{	
		return ccsTimeout;
	}


	public void setConsistencyGroupTimeout(int _consistencyGroupTimeout) 
	{
		consistencyGroupTimeout = _consistencyGroupTimeout;
		
	    LogUtilities.log( this, "setConsistencyGroupTimeout ( long )", Long.toString( consistencyGroupTimeout ) );
	}


	public int getConsistencyGroupTimeout() 
	{
		LogUtilities.log( this, "getConsistencyGroupTimeout ( long )", Long.toString( consistencyGroupTimeout ) );
		
		return consistencyGroupTimeout;
	}


	public void setConsistencyGroupTimeoutEnabled(boolean _consistencyGroupTimeoutEnabled) 
	{		
		consistencyGroupTimeoutEnabled = _consistencyGroupTimeoutEnabled;
		
		LogUtilities.log( this, "setConsistencyGroupTimeoutEnabled ( boolean )", consistencyGroupTimeoutEnabled?"true":"false" );
	}


	public boolean isConsistencyGroupTimeoutEnabled() 
	{
		LogUtilities.log(this, "isConsistencyGroupTimeoutEnabled (  )", null);
		
		return consistencyGroupTimeoutEnabled;
	}


	public void setCriticalModeEnabled(boolean _criticalModeEnabled) 
	{
		criticalModeEnabled = _criticalModeEnabled;
		
		LogUtilities.log( this, "setCriticalModeEnabled ( boolean )", criticalModeEnabled?"true":"false" );
	}


	public boolean isCriticalModeEnabled() 
	{
		LogUtilities.log(this, "isConsistencyGroupTimeoutEnabled (  )", null);
		
	    return criticalModeEnabled;
	}


	public void setEssDomainID(EssDomainID _domainID) 
	{		
		LogUtilities.log(this, "setEssDomainID( EssDomainID )", "" );
	}
	
	public NIESSID getEssID() 
	{
		LogUtilities.log(this, "getEssDomainID( EssDomainID )", null );
		
		return essId;
	}


	public CsGeneralComponentModel getGeneralModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "CsGeneralComponentModel ()", null);
		
		// Created on first use and kept until releaseResources; a call after release builds a new
		// one.
		if( null == generalModel )
			generalModel = new CsGeneralComponentModel(getEssDomainManager(), null, true, true, true, false, false, false, null, getConsoleResource(), true);
		
		return generalModel;		
	}


	public AdditionalFilterComboLssModel getLssTypeListModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "getLssTypeListModel ()", "");
		
		// Created on first use and kept until releaseResources; a call after release builds a new
		// one.
		if( null == lssTypeListModel )
			lssTypeListModel = new AdditionalFilterComboLssModel ( this, getEssDomainManager(), getConsoleResource() );
		
		LogUtilities.logExit(this, "getLssTypeListModel ()", "");
		
		return lssTypeListModel;
	}


	public void setXrcTimeout(int _xrcTimeout) 
	{
	    xrcTimeout = _xrcTimeout;
	    
	    LogUtilities.log( this, "setXrcTimeout ( long )", Long.toString(xrcTimeout) );
	}
	

	public int getXrcTimeout() 
	{
		LogUtilities.log( this, "getXrcTimeout ()", Long.toString(xrcTimeout) );
		
		return xrcTimeout;
	}
    
	public NILSSID getlssID() 
	{
		LogUtilities.log(this, "getlssID ()", null);
		
		return lssID;
	}

	/**
	 * Writes the page values in one modifyLogicalSubsystems call, either to the selected LSS or to
	 * every LSS of the list model when "All LSS" is selected.
	 */
	public void modifylss() throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "modifylss ()", "");
		
		MultipleConsoleExceptions mcEx = new MultipleConsoleExceptions();
         
		Vector _tempList = new Vector();
		
		// set up the connection to use
		NILogicalConfigurationService _logicalConfiguration = getLogicalConfiguration();
		
		_tempList.removeAllElements();
				
		try
		{
			String s1 = getLssTypeListModel().getCurrentSelection();
            
            // if we're modifying a single LSS
            if( !s1.equals("All LSS") )
            {                
                // The LSS is queried from the server, so attributes not set below go back with the
                // values the query returned.
                _tempList.addElement( getLssByLssID( getlssID() ) );
            }                        
            else  
            {
			    _tempList.addAll(getLssTypeListModel().getLsss());
            }
			   
			if(_tempList.size() > 0)
			{
				// call NI API function(s) with the following parameter(s)...
				LogUtilities.log(this, "modifylss", "calling NILogicalConfigurationService.modifyLogicalSubsystems ...");
				NILSS[] _arraylsss = null;
				_arraylsss = (NILSS[])_tempList.toArray(new NILSS[0]);
				// Sized to the number of LSSs, since each LSS adds at most one exception.
				mcEx.setMaxSize(_arraylsss.length);
			
				for(int lssIndex = 0;  lssIndex <_arraylsss.length; lssIndex++)
				{
				    NILSS _lss = _arraylsss[lssIndex];
				    
				    // only set this if we're 2107
				    if( getGeneralModel().getSelectedStorageImage() != null && getGeneralModel().getSelectedStorageImage().getType().equals( "2107" ) )
				        _lss.setCriticalModeEnabled(isCriticalModeEnabled());
				    
						_lss.setELBEnabled(isConsistencyGroupTimeoutEnabled());
				    
				    // When the consistency group timeout is disabled the active time is not
				    // written, so each LSS keeps the value it already has.
				    if ( _lss.isELBEnabled() && getConsistencyGroupTimeout() >= 0 )
				        _lss.setELBActiveTime(getConsistencyGroupTimeout());
				    
				    // only set this if we're 2107
				    if( getGeneralModel().getSelectedStorageImage() != null && getGeneralModel().getSelectedStorageImage().getType().equals( "2107" ) && getXrcTimeout() >= 0 )
						_lss.setXRCTimeout(getXrcTimeout());
					
				    // A negative ccsTimeout is the marker fillInValuesForAllLSS leaves when the
				    // LSSs disagree. In that case each LSS is written back with its own current CC
				    // timeout instead of one shared value.
				    if( getCcsTimeout() >= 0 )
                     	_lss.setCCTimeout(getCcsTimeout());
				    else 
				        _lss.setCCTimeout(_lss.getCCTimeout());
				}
				
				NIConfigResult[] _configResult =
					_logicalConfiguration.modifyLogicalSubsystems(_arraylsss);
				LogUtilities.log(this, "modifylss", "executed NILogicalConfigurationService.modifyLogicalSubsystems");
				
				// check each result
				for(int resultIndex = 0; resultIndex < _configResult.length; resultIndex++)
				{												
					// check for success
					if (
								( null == _configResult ) ||
								( false == _configResult[ resultIndex ].isSuccessful() )
					)
					{
						// log	the error
						mcEx.addConsoleException
							(
								// convert the ESSNI return code into a string
								EssUtilities.createConsoleExceptionFromESSNIReturnCode
								(
									_configResult[ resultIndex ].getCode(),
									
									// add the NILSSID to this message
									new String[] { ( (NILSSID) _arraylsss[ resultIndex ].getID() ).toString() }
								)
							);
					}
				}
				
				LogUtilities.log(this, "modifylss", "executed NICopyCommonService.setConsistencyGroupAttribute");
			
			}
		
			// Failures are collected across all results and raised together as one exception, only
			// after every result has been checked.
			if ( mcEx.getSize() > 0 )
			{
				LogUtilities.throwError( this, "modifylss", "", mcEx);
			}
		
		}
		catch(com.ibm.storage.ess.ni.exception.NIServerException serverException)
		{
			LogUtilities.throwError(this, "createElements", EssUtilities.createConsoleExceptionfromNIServerException(serverException));
		}

		LogUtilities.logExit(this, "modifylss ()", "");
	}		


	/**
	 * This method is called when the user is navigating from
	 * another page to this page. It resets this page to 
	 * "start state" with the given objects that this page uses as a basis
	 * for preparing the page.
	 * @param params A Hashtable containing the objects
	 * that this method can use to prepare this page.
	 */
	public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions 
	{
	    LogUtilities.logEntry(this, "populate ( Hashtable )", "" + params );
	    
	    // initialize the general model
	    getGeneralModel().setSelectedStorageComplex( (EssDomainID) params.get( "SELECTED_STORAGE_PLEX" ) );
	    getGeneralModel().setSelectedStorageImage( (NIESSID) params.get( "CURRENT_SELECTIONS_USR.ESSID" ) );
		getGeneralModel().setSelectedStorageUnit( (NIStorageFacilityID) params.get( "SELECTED_STORAGE_UNIT" ) );
		getGeneralModel().setSelectedLss( (NILSSID) params.get( "SELECTED_LSS" ) );
	    getGeneralModel().populate( params );
	    
	    // initialize the member variables
	    setEssDomainID( getGeneralModel().getSelectedStorageComplex() );
	    // The ESS ID must be set before fillInValues, because getLogicalConfiguration returns null
	    // until it is.
	    setEssId( getGeneralModel().getSelectedStorageImage() );
	    setlssID( (NILSSID) params.get( "SELECTED_LSS" ) );
	    
	    // initialize the lss model
	    getLssTypeListModel().populate( getlssID(), getEssID() );
	     
	    fillInValues();
	    
	    LogUtilities.logExit(this, "populate ( Hashtable )", null);
	}	
	

	/**
	 *  @see EssPageModel#releaseResources()
	 */
	public void releaseResources() 
	{	
		LogUtilities.logEntry(this, "releaseResources ()", null);
		
		if( null != lssTypeListModel )
		{
			lssTypeListModel = null;
		}
		
		// get rid of the reference to the general model
		if( generalModel != null )
		{
			// The general model is released before its reference is dropped; lssTypeListModel is
			// only dropped.
			generalModel.releaseResources();
			generalModel = null;
		}				
		
		LogUtilities.logExit(this, "releaseResources ()", null);
	}

	
	public void setlssID(NILSSID _lssID) 
	{
	    lssID = _lssID;
		
		LogUtilities.log(this, "setlssID ( NILSSID )", null==_lssID?"null":Integer.toString( _lssID.getLSSNumber() ) );
	}

	
	protected void setCcsTimeout(int _ccsTimeout) 
	{	
		ccsTimeout = _ccsTimeout;
		
	    LogUtilities.log( this, "setCcsTimeout ( long )", Long.toString(ccsTimeout) );
	}

    	
	protected NICopyCommonService getCopyCommonService()
	{
        NICopyCommonService copyCommonService = null;
        
        // Without an ESS ID there is no service to look up, so null is returned.
        if( null != getEssID() )
        {
        	copyCommonService = getEssDomainManager().getNIServices( getEssID() ).getCopyCommonService();
        }
    
        return copyCommonService;
	}
	
	protected void setEssId(NIESSID _essId) 
	{
	    essId = _essId;
		
		LogUtilities.log(this, "setEssID ( NIESSID )", null==essId?"null":essId.toString() );
	}

	

// ...........................................................................
//	 
//		METHOD:		getInitParams
//	 
//		This method will put all of the initialization parameters that will
//		be used in this page's constructor into a Hashtable so they can be
//		referenced by other	methods in this class.
//      
//	 	@return		a Hashtable containing the parameters for this page's 
//					constructor
//
// ...........................................................................
   protected Hashtable getInitParams() throws ConsoleException
	{

		LogUtilities.logEntry( this, "getInitParams ()", null );

		Hashtable hash = new Hashtable(); 

      // The keys match the ones populate reads, so these parameters rebuild the page in its
      // current state. The LSS comes from the combo model's selection, not from lssID.
      hash.put( "SELECTED_STORAGE_PLEX", getGeneralModel().getSelectedStorageComplex() );
      hash.put( "SELECTED_STORAGE_UNIT", getGeneralModel().getSelectedStorageUnit() );
      hash.put( "CURRENT_SELECTIONS_USR.ESSID", getGeneralModel().getSelectedStorageImage() );
      hash.put( "SELECTED_LSS", getLssTypeListModel().getSelectedLss() );

		LogUtilities.logExit( this, "getInitParams ()", null );

		return hash;
	}
	
	protected NILogicalConfigurationService getLogicalConfiguration()
	{
		LogUtilities.logEntry(this, "getLogicalConfiguration ()", "");
		
		NILogicalConfigurationService logicalConfiguration = null;
        
        // Returns null until setEssId has been called with a non-null ID.
        if( null != getEssID() )
        {
			logicalConfiguration = getEssDomainManager().getNIServices( getEssID() ).getLogicalConfigurationService();		
        }
		
		LogUtilities.logExit(this, "getLogicalConfiguration ()", "");
            
        return logicalConfiguration;
	}

    /**
     * Returns the first LSS the query reports, or null when a successful query has an empty list.
     * An unsuccessful query or a server exception is passed to LogUtilities.throwError.
     */
    protected NILSS getLssByLssID( NILSSID _lssID ) throws ConsoleException
    {
      LogUtilities.logEntry( this, "getLssByLssID ( NILSSID )", "" );

      NILSS _lss = null;

      // initialize query parameter(s)
      NILSSID [] lssIDs = { _lssID } ;

      try
      {
          // call NI API function(s) with the following parameter(s)...
          LogUtilities.log(this, "getLssByLssID", "calling NILogicalConfigurationService.getLogicalSubsystems ...");
          NIConfigQueryResult queryResult = getLogicalConfiguration().getLogicalSubsystems(lssIDs);
          LogUtilities.log(this, "getLssByLssID", "executed NILogicalConfigurationService.getLogicalSubsystems");

          // check for success
          if( queryResult.isSuccessful() )
          {
            List resourceList = queryResult.getResourceList();

            // if there are any results...
            if( ( null != resourceList ) && ( 0 < resourceList.size() ) ) 
            {
              _lss = (NILSS)resourceList.get( 0 );
            }
          }
          // everything not ok, so throw an exception
          else
          {
            LogUtilities.throwError( this, "getLssByLssID", new ConsoleException( "" ) );
          }
      }
      catch( NIServerException serverException )
      {
        LogUtilities.throwError( this,
                                 "getLssByLssID",
                                 EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
      }

      LogUtilities.logExit( this, "getLssByLssID ( NILSSID )", "" );

      return _lss;
    }

	
	private void fillInValuesForAllLSS() throws ConsoleException
	{
			Vector tempLssVector = new Vector();
			int CcsVal=300, XrcVal=300, ConsistencyGrpVal=120;
			boolean CriticalMode=false, ConsGrpTimoutEnabled=true;
			NILSS[] lssArray = null;
			int i = 0;
			
			tempLssVector.addAll( getLssTypeListModel().getLsss() );
		// With no LSSs nothing is set, so every field keeps the value it held before this call.
		// Every later step reads lssArray[0], which this check keeps non-empty.
		if (  !tempLssVector.isEmpty() )
		{
			lssArray = (NILSS[])tempLssVector.toArray(new NILSS[0]);
			i=0;
			// check to see if all LSS have same CC Timeout Value
			// setting the initial value
			 CcsVal = lssArray[i].getCCTimeout();	
		    boolean canContinue = true;
			while( ( canContinue) && (i < lssArray.length - 1 ) )
			{
				i = i + 1;
				// The first LSS's value is the reference, and the scan stops at the first LSS that
				// differs, recording -1. For CC timeouts 300, 300, 120 the field becomes -1; for
				// 300, 300, 300 it becomes 300.
				if( ( CcsVal != lssArray[i].getCCTimeout() ) )
				{
					canContinue = false;
					// There are different Timeout values
					setCcsTimeout(-1);							
				}
			}
			// Every LSS have the same timeout value
			if ( canContinue )
				setCcsTimeout( CcsVal );	
				
			// check to see if all LSS have same XRC Timeout Value
			// setting the initial value only for non-1750 types    
			if ( (null != getGeneralModel().getSelectedStorageImage()) && 
				 (!getGeneralModel().getSelectedStorageImage().getType().equals("1750")) )
			{		
				i=0;
				XrcVal = lssArray[i].getXRCTimeout();	
				canContinue = true;
				while((canContinue ) && (i < lssArray.length - 1) )
				{
					i = i + 1;
					if((XrcVal !=lssArray[i].getXRCTimeout()) )
					{
						// There are different Timeout values
						canContinue = false;
						setXrcTimeout(-1);
					}
				}
				if (canContinue)
					// Every LSS have the same timeout value
					setXrcTimeout(XrcVal);
					
			}// end if if not on 1750 ESS
				
		// check to see whether CriticalMode is enabled for every LSS
		i=0;	
		CriticalMode  = lssArray[i].isCriticalModeEnabled();
		// Critical mode counts as enabled only when every LSS has it, and the loop stops at the
		// first LSS without it. For true, true, false the result is false.
		while ((CriticalMode) && (i < lssArray.length - 1))
		{
			i = i + 1;
			CriticalMode  = lssArray[i].isCriticalModeEnabled();
		}
		setCriticalModeEnabled(CriticalMode );
			
	  // check to see if all LSS have same Consistency Timeout Value
	   
		i=0;
		ConsistencyGrpVal = lssArray[i].getELBActiveTime();	
		canContinue = true;
	    while((canContinue) && (i < lssArray.length - 1) )
		{
		  i = i + 1;
		  // A mismatch records -1 as the consistency group timeout, the same marker used for the
		  // CC and XRC timeouts.
		  if((ConsistencyGrpVal != lssArray[i].getELBActiveTime()) )
		  {
			canContinue = false;
			// There are different Timeout values
			setConsistencyGroupTimeout(-1);				
		   }
		}	
		if ( canContinue )
		    // Every LSS have the same timeout value
			setConsistencyGroupTimeout(ConsistencyGrpVal);				 

	  // check to see whether ConsGroup is enabled for every LSS
	   
		i=0;	
		ConsGrpTimoutEnabled  = lssArray[i].isELBEnabled();
		// Same rule as critical mode: enabled only if every LSS has the consistency group timeout
		// enabled.
		while( (ConsGrpTimoutEnabled) && (i < lssArray.length - 1) )
		{
		
			i = i + 1;
			ConsGrpTimoutEnabled  = lssArray[i].isELBEnabled();
		}
		setConsistencyGroupTimeoutEnabled(ConsGrpTimoutEnabled);
	}
	}
	
	
	/**
	 * For a single LSS every field is copied directly from it. For "All LSS" each field holds the
	 * shared value, -1 for a timeout the LSSs disagree on, and false for a flag not enabled on
	 * every LSS.
	 */
	public void fillInValues() throws ConsoleException
	{		
		LogUtilities.logEntry(this, "fillInValues (  )", "");
		
		// Holds the current LSS selection.
		String currentLssSelection = getLssTypeListModel().getCurrentSelection();
		
		// if we're filling in values for All LSS type of device...
		if( currentLssSelection.equals("All LSS") )
		{
			fillInValuesForAllLSS();	
		}
		else
		{			
			// get the single lss type device
			NILSS selectedLSS = getLssByLssID( getlssID() );
			
			setCcsTimeout(selectedLSS.getCCTimeout());
			
			// only set this if we're not 1750
			if(  ( getGeneralModel().getSelectedStorageImage() != null) && !(getGeneralModel().getSelectedStorageImage().getType().equals( "1750" )) )
			    setXrcTimeout(selectedLSS.getXRCTimeout());
			
			setCriticalModeEnabled(selectedLSS.isCriticalModeEnabled());	


			setConsistencyGroupTimeout(selectedLSS.getELBActiveTime());
			setConsistencyGroupTimeoutEnabled(selectedLSS.isELBEnabled());
		}
		
		LogUtilities.logExit( this, "fillInValues(  )", "Current Lss Selection = " + currentLssSelection);
	   
	}	

	
}
