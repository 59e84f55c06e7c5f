package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import java.util.List;

/**
 * Each z Series method here follows the same order: check the arguments, write a parameter dump to
 * the debug log, then hand the work to a new NIConfigurationAdvisorZSeriesVolumes built with this
 * advisor. All overloads use the same enter and exit trace names, so the log does not tell them
 * apart.
 */
public class NIConfigurationAdvisor
{
  
    //
    // Methods for z Series support
    //

    /**
     * This method provides the user with the ability to find future CKD alias volume
     * information.
     *
     * @param NIESSID the ESS id
     * @param NILSS the LSS
     * @param int[] the CKD alias LSS id's to search
     * @param NIVolume[] the volumes to search
     * @param int the starting alias address
     * @param boolean the addresing direction
     * @param int the number of pavs
     * @param int the number of bases
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public List getFutureCkdAliasVolumes( NIESSID niessid,
					  NILSS nilss,
					  int[] aiAliasVols,
                                         NIVolume[] niAliasVols,
					  int iStartAddr,
                                         boolean bAscending,
                                         int iPavs,
					  int iBases
                                         )
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
    {

	// The exit trace is written only on a normal return. A failed argument check, or an exception
	// from the delegate, leaves an enter with no matching exit.
	logger.enter("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");

	//Check for proper parameters. 
	StringBuffer logMessage = null;

	// These checks run before anything else reads the arguments. The exception is built with the
	// argument that failed, which is null at that point.
	if( niessid == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NIESSID is null."
			      + "  Throwing invalid parameter exception.");
	    logger.debug_general( logMessage.toString() );
	    throw new NIParameterInvalidCAException( niessid, "Null Parameter" );
	}

	// This null test must stay ahead of the device-type test, which dereferences nilss.
	if( nilss == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is null."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss, "Null Parameter" );
        }

	//Not ckd
        if( !( nilss.getDeviceType() instanceof NIDeviceTypeCKD ) )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS not instance of NIDeviceTypeCKD."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss,
						     "Invalid Device Type");
        }

        // A base count of zero or less is reported as NIUnknownCAException, not
        // NIParameterInvalidCAException, so a caller that handles only the invalid-parameter type
        // does not see it here. iPavs, iStartAddr and both alias arrays are not checked, so null
        // arrays and negative counts reach the delegate.
        if( iBases <= 0 )
        {
            logMessage = new StringBuffer();
            logMessage.append("iBases is <= 0."
			      + "  Throwing invalid parameter exception.");
	    
             logger.debug_general( logMessage.toString() );

             throw new NIUnknownCAException("Invalid Base Volume Number" );
         }

	// we should be OK from here...
	NIConfigurationAdvisorZSeriesVolumes ciczsv = 
	    new NIConfigurationAdvisorZSeriesVolumes(this);


	// write parm dump to logger here.....
        logMessage = new StringBuffer();
	// The LSS ID is cast to NILSSID for the dump. An ID of another type ends the call with
	// ClassCastException, which is not among the declared exceptions, even after every check above
	// has passed.
	String lssid_hex = ( (NILSSID)nilss.getID()).toString();
        String essid_hex = niessid.toString();
        logMessage.append( " ESSID: "
                           + essid_hex );
        logMessage.append( " LSSID: "
                           + lssid_hex );
        logMessage.append( " AliasStartAddr: "
                           + iStartAddr );
        logMessage.append( " Ascending: "
                           + bAscending );
        logMessage.append( " Pavs: "
                           + iPavs );
        logMessage.append( " iBases: "
                           + iBases );


        logger.debug_general( logMessage.toString() );
      
	// The int array and the volume array are forwarded unchanged in the same positions.
	List result =
	    ciczsv.getFutureCkdAliasVolumes( niessid,
                                             nilss,
                                             aiAliasVols,
                                             niAliasVols,
                                             iStartAddr,
                                             bAscending,
                                             iPavs,
                                             iBases
                                             );

	logger.exit("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()" );
	
	return result;
    }

    /**
     * This method provides the user with the ability to find future CKD alias volume
     * information.
     *
     * @param NIESSID the ess system to query
     * @param NILSS the LSS where the alias address will be assigned.
     * @param NIVolume[] the alias volumes
     * @param int the starting alias address
     * @param boolean the allocating direction
     * @param int the number of pavs
     * @param int the number of bases
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public List getFutureCkdAliasVolumes( NIESSID niessid,
                                         NILSS nilss,
                                         NIVolume[] niAliasVols,
                                         int iStartAddr,
                                         boolean bAscending,
                                         int iPavs,
                                         int iBases
                                         )
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
    {

	// Same checks and dump as the overload above, with the same ordering rules. Only the delegate
	// call differs.
	logger.enter("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");

	//Check for proper parameters. 
	StringBuffer logMessage = null;

	if( niessid == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NIESSID is null."
			      + "  Throwing invalid parameter exception.");
	    logger.debug_general( logMessage.toString() );
	    throw new NIParameterInvalidCAException( niessid, "Null Parameter" );
	}

	if( nilss == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is null."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss, "Null Parameter" );
        }

	//Not ckd
        if( !( nilss.getDeviceType() instanceof NIDeviceTypeCKD ) )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is not instance of NIDeviceTypeCKD."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException(  nilss,
						     "Invalid Device Type");
        }

        // As above, a non-positive base count raises NIUnknownCAException. The alias array, iPavs
        // and iStartAddr are not checked.
        if( iBases <= 0 )
        {
            logMessage = new StringBuffer();
            logMessage.append("iBases is <= 0."
			      + "  Throwing invalid parameter exception.");
	    
             logger.debug_general( logMessage.toString() );

             throw new NIUnknownCAException("Invalid Base Volume Number" );
         }

	// we should be OK from here...
	NIConfigurationAdvisorZSeriesVolumes ciczsv = 
	    new NIConfigurationAdvisorZSeriesVolumes(this);


	// write parm dump to logger here.....
        logMessage = new StringBuffer();
	String lss_hex = ( (NILSSID)nilss.getID()).toString();
        String essid_hex = niessid.toString();
        logMessage.append( " ESSID: "
                           + essid_hex );
        logMessage.append( " LSS: "
                           + lss_hex );
        logMessage.append( " AliasStartAddr: "
                           + iStartAddr );
        logMessage.append( " Ascending: "
                           + bAscending );
        logMessage.append( " Pavs: "
                           + iPavs );
        logMessage.append( " iBases: "
                           + iBases );


        logger.debug_general( logMessage.toString() );
      
	// This is the same delegate call the overload below makes with niBaseVols set to null. The
	// cast gives the null argument a fixed static type for overload resolution on the delegate.
	List result =
	    ciczsv.getFutureCkdAliasVolumes( niessid,
                                             nilss,
                                             niAliasVols,
                                             (NIVolume[])null,
                                             iStartAddr,
                                             bAscending,
                                             iPavs,
                                             iBases
                                             );

	logger.exit("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()" );
	
	return result;
    }

    /**
     * This method provides the user with the ability to find future CKD alias volume
     * information.
     *
     * @param NIESSID the ESS id
     * @param NILSS the LSS
     * @param NIVolume[] the alias volumes
     * @param NIVolume[] the base volumes
     * @param int the starting alias address
     * @param boolean the addresing direction
     * @param int the number of pavs
     * @param int the number of bases
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public List getFutureCkdAliasVolumes( NIESSID niessid,
                                         NILSS nilss,
                                         NIVolume[] niAliasVols,
                                         NIVolume[] niBaseVols,
					  int iStartAddr,
                                         boolean bAscending,
                                         int iPavs,
					  int iBases
                                         )
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
    {

	logger.enter("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");

	//Check for proper parameters. 
	StringBuffer logMessage = null;

	if( niessid == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NIESSID is null."
			      + "  Throwing invalid parameter exception.");
	    logger.debug_general( logMessage.toString() );
	    throw new NIParameterInvalidCAException( niessid, "Null Parameter" );
	}

	if( nilss == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is null."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss, "Null Parameter" );
        }

	//Not ckd
        if( !( nilss.getDeviceType() instanceof NIDeviceTypeCKD ) )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is not instance of NIDeviceTypeCKD."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException(  nilss,
						     "Invalid Device Type");
        }

        // As above, a non-positive base count raises NIUnknownCAException. Neither volume array,
        // iPavs nor iStartAddr is checked.
        if( iBases <= 0 )
        {
            logMessage = new StringBuffer();
            logMessage.append("iBases is <= 0."
			      + "  Throwing invalid parameter exception.");
	    
             logger.debug_general( logMessage.toString() );

             throw new NIUnknownCAException("Invalid Base Volume Number" );
         }

	// we should be OK from here...
	NIConfigurationAdvisorZSeriesVolumes ciczsv = 
	    new NIConfigurationAdvisorZSeriesVolumes(this);


	// write parm dump to logger here.....
        logMessage = new StringBuffer();
	String lss_hex = ( (NILSSID)nilss.getID()).toString();
        String essid_hex = niessid.toString();
        logMessage.append( " ESSID: "
                           + essid_hex );
        logMessage.append( " LSS: "
                           + lss_hex );
        logMessage.append( " AliasStartAddr: "
                           + iStartAddr );
        logMessage.append( " Ascending: "
                           + bAscending );
        logMessage.append( " Pavs: "
                           + iPavs );
        logMessage.append( " iBases: "
                           + iBases );


        logger.debug_general( logMessage.toString() );
      
	
	// Either array may be null here, and nothing compares their lengths.
	List result =
	    ciczsv.getFutureCkdAliasVolumes( niessid,
                                             nilss,
                                             niAliasVols,
                                             niBaseVols,
                                             iStartAddr,
                                             bAscending,
                                             iPavs,
                                             iBases
                                             );

	logger.exit("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()" );
	
	return result;
    }

    /**
     * Checks the arguments for a CKD base-volume request, logs them and passes them unchanged to
     * the delegate. bNumber picks the radix used to check the suffix: decimal when true,
     * hexadecimal when false. niNilss, iQuantity, iVolumeSizeBlocks, iStartAddr, iNumLCU,
     * iStartLCU and nickdaddresspolicy are not checked here, so null arrays and negative counts
     * reach the delegate.
     */
    public List getFutureCkdBaseVolumes( NIESSID niessid,
					 NICKDVolumeType nickdvolumetype,
					 NIExtentPool niextentpool,
					 NILSS[] niNilss,
					 int iQuantity,
					 int iVolumeSizeBlocks,
					 int iStartAddr,
					 boolean bAscending,
					 NICKDAddressPolicy nickdaddresspolicy,
					 int iNumLCU,
					 int iStartLCU,
					 boolean bSequence,
					 String strVolNamePrefix,
					 String strVolNameSuffix,
					 boolean bNumber )


						  
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
	{
	    logger.enter("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()");

	    //Check for proper parameters.
	    StringBuffer logMessage = null;
	
	
	    if( niessid == null)
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException(niessid,
							"Null Parameter");
	    }

	    if( nickdvolumetype == null)
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( nickdvolumetype,
						      "Null Parameter");
	    }

	    // Only an FB extent type is refused below. Any other type passes as CKD, and so does a
	    // null type, because instanceof is false for null. The pool must be non-null before
	    // getExtentType is called.
	    if( niextentpool == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool is null."
				  + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( niextentpool, "Null Parameter" );
	    }
	
	    // this one should be CKD
	    if( ( niextentpool.getExtentType() instanceof NIExtentTypeFB ) )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool instance of NIExtentTypeFB."
				  + "  Throwing invalid parameter exception.");
	    
		logger.debug_general( logMessage.toString() );
	    
		throw new NIParameterInvalidCAException( niextentpool,
							 "Invalid Extent Type");
	    }
	
	    // if bSequence == true, then strVolNamePrefix or
	    // strVolNameSuffix must NOT be null or equal to "" 

	    if( bSequence == true )
	    {
		// With bSequence set, at least one of prefix and suffix must be non-empty, and null and ""
		// count the same. With bSequence false, neither name string is checked, so both may be
		// null.
		if( ( strVolNamePrefix == null || strVolNamePrefix.equals( "" ) ) &&
		    ( strVolNameSuffix == null || strVolNameSuffix.equals( "" ) ) )
		{
		    logMessage = new StringBuffer();
		    logMessage.append("Both the prefix and suffix"
				      + " are either empty or null."
				  + "  Throwing invalid parameter exception.");
	    
		    logger.debug_general( logMessage.toString() );
	    
		    throw new NIParameterInvalidCAException(
                                                           strVolNameSuffix,
							   "Both the prefix and suffix is"
							   + " either empty or null");
		}

		// if a suffix exists, it must be a decimal value when
		// bNumber is true, otherwise a hex value
		if( strVolNameSuffix != null && !strVolNameSuffix.equals( "" ) )
		{
		    // Parsing only validates. The parsed value is discarded and the suffix string is
		    // passed on. Integer.parseInt accepts an optional leading sign, refuses spaces and
		    // fails beyond int range. For example, "12" and "-5" pass as decimal, and "0A" passes
		    // only as hex (value 10). "FFFFFFFF" fails as hex because 4294967295 exceeds
		    // Integer.MAX_VALUE.
		    try
		    {
			if( bNumber == true )
			{
			    Integer.parseInt( strVolNameSuffix ); 
			}
			else
			{
			    Integer.parseInt( strVolNameSuffix, 16 ); 
			}
		    }

		    catch( NumberFormatException nfe )
		    {
			logMessage = new StringBuffer();
			logMessage.append("The suffix must be a numeric value." +
				 "  Throwing invalid parameter exception.");

			logger.debug_general( logMessage.toString() );
			throw new NIParameterInvalidCAException(
                                                               strVolNameSuffix,
							    "Suffix is not numeric");

		    }
		}
	    }

	    // we should be OK from here...
	    NIConfigurationAdvisorZSeriesVolumes ciczsv = 
		new NIConfigurationAdvisorZSeriesVolumes( this );
	
	    // write parm dump to logger here.....
	    logMessage = new StringBuffer();
	    // The pool ID is cast to NIExtentPoolID for the dump. An ID of another type ends the call
	    // with ClassCastException, which is not a declared exception.
	    String extentpoolid = ( (NIExtentPoolID)niextentpool.getID() ).toString();
	    String essid_hex = niessid.toString();
	    logMessage.append( " ESSID: "
			       + essid_hex );
	    logMessage.append( " CKDVolumeType: "
			       + nickdvolumetype.toString() );
	    logMessage.append( " ExtentPoolID: "
			       + extentpoolid );
	    logMessage.append(" VolQuantity: "
			      + iQuantity );
	    logMessage.append(" CustomSize: "
			      + iVolumeSizeBlocks );
	    logMessage.append(" BaseStartAddr: "
			      + iStartAddr );
	    logMessage.append(" Ascending: "
			      + bAscending );
	    // The policy may be null. It is then left out of the dump but still forwarded. iStartLCU,
	    // the prefix and the suffix never appear in the dump.
	    if( nickdaddresspolicy != null )
	    {
		logMessage.append(" AddressingPolicyMode: "
				  + nickdaddresspolicy );
	    }
	    logMessage.append(" LCUQuantity: "
			      + iNumLCU );
	    logMessage.append(" GenerateNicknameSequence: "
			      + bSequence );
	    logMessage.append(" Decimal: "
			      + bNumber );

	    logger.debug_general( logMessage.toString() );

	    List result = 
		ciczsv.getFutureCkdBaseVolumes( niessid,
						nickdvolumetype,
						niextentpool,
						niNilss,
						iQuantity,
						iVolumeSizeBlocks,
						iStartAddr,
						bAscending,
						nickdaddresspolicy,
						iNumLCU,
						iStartLCU,
						bSequence,
						strVolNamePrefix,
						strVolNameSuffix,
                                               bNumber
                                               );
	
	    logger.exit("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()" );

	    return result;
	}

    /* decimal suffix */
    public List getFutureCkdBaseVolumes( NIESSID niessid,
                                        NICKDVolumeType nickdvolumetype,
                                        NIExtentPool niextentpool,
                                        NILSS[] niNilss,
                                        int iQuantity,
                                        int iVolumeSizeBlocks,
                                        int iStartAddr,
                                        boolean bAscending,
                                        NICKDAddressPolicy nickdaddresspolicy,
                                        int iNumLCU,
                                        int iStartLCU,
                                        boolean bSequence,
                                        String strVolNamePrefix,
                                        String strVolNameSuffix )
    throws NIUnavailableServerException,
           NIServerException,
           NIUnsupportedException,
           NIUnauthorizedServerException,
           NIParameterInvalidCAException,
           NIQueryFailureCAException,
           NIUnknownCAException
         {
            // Decimal-only form. It repeats the null, extent-type and prefix/suffix checks of the
            // overload above with the suffix parsed in base 10. It then calls that overload with
            // bNumber true, which runs every check and writes the parameter dump a second time.
            // The exit trace comes only from that inner call, so the log shows two enters and one
            // exit for a successful call.
            logger.enter("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()");

            //Check for proper parameters.
            StringBuffer logMessage = null;
        
        
            if( niessid == null)
            {
                logMessage = new StringBuffer();
                logMessage.append("NICKDVolumeType is null."
                              + "  Throwing invalid parameter exception.");
                logger.debug_general( logMessage.toString() );
                throw new NIParameterInvalidCAException(niessid,
                                                        "Null Parameter");
            }

            if( nickdvolumetype == null)
            {
                logMessage = new StringBuffer();
                logMessage.append("NICKDVolumeType is null."
                              + "  Throwing invalid parameter exception.");
                logger.debug_general( logMessage.toString() );
                throw new NIParameterInvalidCAException( nickdvolumetype,
                                                      "Null Parameter");
            }

            if( niextentpool == null )
            {
                logMessage = new StringBuffer();
                logMessage.append("NIExtentPool is null."
                                  + "  Throwing invalid parameter exception.");
                logger.debug_general( logMessage.toString() );
                throw new NIParameterInvalidCAException( niextentpool, "Null Parameter" );
            }
        
            // this one should be CKD
            if( ( niextentpool.getExtentType() instanceof NIExtentTypeFB ) )
            {
                logMessage = new StringBuffer();
                logMessage.append("NIExtentPool instance of NIExtentTypeFB."
                                  + "  Throwing invalid parameter exception.");
            
                logger.debug_general( logMessage.toString() );
            
                throw new NIParameterInvalidCAException( niextentpool,
                                                         "Invalid Extent Type");
            }
        
            // if bSequence == true, then strVolNamePrefix or
            // strVolNameSuffix must NOT be null or equal to "" 

            if( bSequence == true )
            {
                if( ( strVolNamePrefix == null || strVolNamePrefix.equals( "" ) ) &&
                    ( strVolNameSuffix == null || strVolNameSuffix.equals( "" ) ) )
                    {
                        logMessage = new StringBuffer();
                        logMessage.append("Both the prefix and suffix"
                                          + " are either empty or null."
                                          + "  Throwing invalid parameter exception.");
            
                        logger.debug_general( logMessage.toString() );
            
                        throw new NIParameterInvalidCAException(
                                                                strVolNameSuffix,
                                                                "Both the prefix and suffix is"
                                                                + " either empty or null");
                    }

                // if a suffix exists, it must be a decimal value
                if( strVolNameSuffix != null && !strVolNameSuffix.equals( "" ) )
                {
		    try
		    {
			// Decimal only, so a suffix such as "1F", which the hex form would accept, is refused
			// here.
			Integer.parseInt( strVolNameSuffix );
		    }

		    catch( NumberFormatException nfe )
		    {
			logMessage = new StringBuffer();
			logMessage.append("The suffix must be a numeric value." +
				 "  Throwing invalid parameter exception.");

			logger.debug_general( logMessage.toString() );
			throw new NIParameterInvalidCAException(
                                                               strVolNameSuffix,
							    "Suffix is not numeric");

		    }
                }
            }

            // we should be OK from here...
            NIConfigurationAdvisorZSeriesVolumes ciczsv = 
                new NIConfigurationAdvisorZSeriesVolumes( this );
        
            // write parm dump to logger here.....
            logMessage = new StringBuffer();
            String extentpoolid = ( (NIExtentPoolID)niextentpool.getID() ).toString();
            String essid_hex = niessid.toString();
            logMessage.append( " ESSID: "
                               + essid_hex );
            logMessage.append( " CKDVolumeType: "
                               + nickdvolumetype.toString() );
            logMessage.append( " ExtentPoolID: "
                               + extentpoolid );
            logMessage.append(" VolQuantity: "
                              + iQuantity );
            logMessage.append(" CustomSize: "
                              + iVolumeSizeBlocks );
            logMessage.append(" BaseStartAddr: "
                              + iStartAddr );
            logMessage.append(" Ascending: "
                              + bAscending );
            if( nickdaddresspolicy != null )
            {
                logMessage.append(" AddressingPolicyMode: "
                                  + nickdaddresspolicy );
            }
            logMessage.append(" LCUQuantity: "
                              + iNumLCU );
            logMessage.append(" GenerateNicknameSequence: "
                              + bSequence );

            logger.debug_general( logMessage.toString() );

            // This calls the overload in this class, not the delegate directly. Passing true makes
            // the inner suffix check decimal, the same check just done above.
            List result = 
                getFutureCkdBaseVolumes( niessid,
                                        nickdvolumetype,
                                        niextentpool,
                                        niNilss,
                                        iQuantity,
                                        iVolumeSizeBlocks,
                                        iStartAddr,
                                        bAscending,
                                        nickdaddresspolicy,
                                        iNumLCU,
                                        iStartLCU,
                                        bSequence,
                                        strVolNamePrefix,
                                        strVolNameSuffix,
                                        true );

            return result;
         }

	/* Checks that the prefix is set and, when bSequence and checkSuffix are both set, the suffix too */
	public List getFutureCkdBaseVolumes( NIESSID niessid,
						  NICKDVolumeType nickdvolumetype,
						  NIExtentPool niextentpool,
						  NILSS[] niNilss,
						  int iQuantity,
						  int iVolumeSizeBlocks,
						  int iStartAddr,
						  boolean bAscending,
						  NICKDAddressPolicy nickdaddresspolicy,
						  int iNumLCU,
						  int iStartLCU,
						  boolean bSequence,
						  String strVolNamePrefix,
						  boolean bNumber,
						  String strVolNameSuffix,
						  boolean checkSuffix
						  )
						  
				      throws NIUnavailableServerException,
					     NIServerException,
					     NIUnsupportedException,
					     NIUnauthorizedServerException,
					     NIParameterInvalidCAException,
					     NIQueryFailureCAException,
					     NIUnknownCAException{
	    logger.enter("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()");
	    
	    //Check for proper parameters.
	    StringBuffer logMessage = null;

	    if( niessid == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( niessid,
						      "Null Parameter");
	    }
	    
	    if( nickdvolumetype == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( nickdvolumetype,
						      "Null Parameter");
    	    }

	    if( niextentpool == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool is null."
				  + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( niextentpool, "Null Parameter" );
	    }
	
	    // this one should be CKD
	    if( ( niextentpool.getExtentType() instanceof NIExtentTypeFB ) )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool instance of NIExtentTypeFB."
				  + "  Throwing invalid parameter exception.");
	    
		logger.debug_general( logMessage.toString() );
	    
		throw new NIParameterInvalidCAException( niextentpool,
							 "Invalid Extent Type");
	    }

	    // Unlike the other base-volume forms, this one refuses a null prefix even when bSequence
	    // is false. An empty prefix still passes.
	    if( strVolNamePrefix == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("strVolNamePrefix is null."
				  + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( strVolNamePrefix,
						      "Null Parameter");
	    }

	    // checkSuffix only adds a null test on the suffix, and only when bSequence is also set.
	    // With checkSuffix false, a null suffix gets through here.
	    if ( bSequence && checkSuffix )
	    {
		if( strVolNameSuffix == null )
		{
		    logMessage = new StringBuffer();
		    logMessage.append("strVolNameSuffix is null."
				      + "  Throwing invalid parameter exception.");
		    logger.debug_general( logMessage.toString() );
		    throw new NIParameterInvalidCAException( strVolNameSuffix,
							    "Null Parameter");
		}
	    }
	    
	    // we should be OK from here...
	    NIConfigurationAdvisorZSeriesVolumes ciczsv = 
		new NIConfigurationAdvisorZSeriesVolumes( this );
	    
	    // write parm dump to logger here.....
	    logMessage = new StringBuffer();
	    String extentpoolid = ( (NIExtentPoolID)niextentpool.getID() ).toString();
	    String essid_hex = niessid.toString();
	    logMessage.append( " ESSID: "
			       + essid_hex );
	    logMessage.append( " CKDVolumeType: "
			       + nickdvolumetype.toString() );
	    logMessage.append( " ExtentPoolID: "
			       + extentpoolid );
	    logMessage.append(" VolQuantity: "
			      + iQuantity );
	    logMessage.append(" CustomSize: "
			      + iVolumeSizeBlocks );
	    logMessage.append(" BaseStartAddr: "
			      + iStartAddr );
	    logMessage.append(" Ascending: "
			      + bAscending );
	    if( nickdaddresspolicy != null )
	    {
		logMessage.append(" AddressingPolicyMode: "
				  + nickdaddresspolicy );
	    }
	    logMessage.append(" LCUQuantity: "
			      + iNumLCU );
	    logMessage.append(" GenerateNicknameSequence: "
			      + bSequence );
		
	    logger.debug_general( logMessage.toString() );
	  

	    // Forwards to the decimal-suffix form below, so the extent-type and sequence checks run
	    // again there, and a non-empty suffix must parse as a decimal int. With bSequence true and
	    // checkSuffix false, a prefix of "" and a null suffix pass here but are refused there
	    // because both are empty. A successful call through this method logs three enters and one
	    // exit.
	    List result = getFutureCkdBaseVolumes( niessid,
						   nickdvolumetype,
						   niextentpool,
						   niNilss,
						   iQuantity,
						   iVolumeSizeBlocks,
						   iStartAddr,
						   bAscending,
						   nickdaddresspolicy,
						   iNumLCU,
						   iStartLCU,
						   bSequence,
						   strVolNamePrefix,
						   strVolNameSuffix
						   );
	    return result;
	}
	      
}
