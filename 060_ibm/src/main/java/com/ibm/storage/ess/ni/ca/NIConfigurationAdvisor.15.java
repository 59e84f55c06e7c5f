package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * Entry point for configuration advice. Every public method runs the same steps in the same order:
 * log entry, reject null or wrong-type arguments with NIParameterInvalidCAException, log the
 * arguments, then pass the work to a helper object built with this advisor. The ESSID overloads
 * first resolve the ID to an NIESS through domainService and then call the NIESS overload, so both
 * paths end in one set of checks and one helper call.
 */
public class NIConfigurationAdvisor
{

    // -----------------
    // Instance Variables
    // -----------------
    private NIDomainService domainService = null;
    
    

    /**    
     * Get the Maximum Number of Images
     * 
     * @param StorageFacility Type
     * @param Model Number
     * 
     * @return The maximum number of Images supported for the StorageFacility/Model combination.
     *
     * @throws NIParameterInvalidCAException
     *            Thrown when machineType or modelNumber is null.
     */
    public int getMaximumNumberOfImages( String machineType, String modelNumber )
    throws NIParameterInvalidCAException
    {    
        // The helper call below can throw only NIParameterInvalidCAException or unchecked
        // exceptions, since that is all this method declares. No server exception reaches the
        // caller from here.
        logger.enter( "NIConfigurationAdvisor", "getMaximumNumberOfImages()" );
        
        // Make sure machineType is not null.
        if ( machineType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "machineType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            // The machineType and modelNumber checks throw exceptions with the same null value and
            // the same reason text. The debug line above is the only record of which argument was
            // null.
            throw new NIParameterInvalidCAException( machineType, "Null Parameter" );
        }
        
        // Make sure modelNumber is not null.
        if ( modelNumber == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "modelNumber is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( modelNumber, "Null Parameter" );
        }
        
        // Get the Connector.
        NIConfigurationAdvisorStorageFacility storageFacilityCA = 
            new NIConfigurationAdvisorStorageFacility( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " MachineType: " + machineType );
        msg.append( " ModelNumber: " + modelNumber );
        logger.debug_general( msg.toString() );
        
        // Get the maximum number of images.
        int maxImageSupported = storageFacilityCA.getMaximumNumberOfImages(machineType, modelNumber);
        
        // Log results.
        StringBuffer msgRet = new StringBuffer();
        // String concatenation formats the int in decimal; this log line is the only record of the
        // value before it is returned.
        msgRet.append( "getMaximumNumberOfImages() return value: " + maxImageSupported );
        logger.debug_general( msgRet.toString() );
        
        // Return the maximum image supported value.
        logger.exit( "NIConfigurationAdvisor", "getMaximumNumberOfImages()" );
        // The value comes straight from the storage facility helper; no range check is applied
        // here.
        return maxImageSupported;
    }
    
 
    /**
     * Get the Maximum amount of storage supported by an extent pool in TB. 
     * 
     * @param ESS id 
     * @param Raid Type
     * 
     * @return The maximum amount of storage supported by an extent pool in TB. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESSID or NIRaidType is null, or NIESSID is invalid.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */     
    public double getMaxStorageForExtentPoolTB
    (
        NIESSID essID,
        NIRaidType raidType 
    )
    throws  
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException, 
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // For an ESSID call, the trace shows this entry followed by the entry, result and exit of
        // the NIESS overload, which does the actual work.
        logger.enter( "NIConfigurationAdvisor", "getMaxStorageForExtentPoolTB()" );
        
        // Make sure essID is not null.
        if ( essID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESSID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( essID, "Null Parameter" );
        }

        // Make sure RaidType is not null.
        if ( raidType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIRaidType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
                
            throw new NIParameterInvalidCAException( raidType, "Null Parameter" );
        }
        
        // Get the Connector.
        new NIConfigurationAdvisorExtentPool( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // The toString calls here depend on both null checks running first. Moving this logging
        // earlier would turn a null argument into NullPointerException.
        msg.append( " ESSID: " + essID.toString() );
        msg.append( " RaidType: " + raidType.toString());
        logger.debug_general( msg.toString() );
            
        // Get the ESS from ESSID
        NIESS niess;
        try
        { 
            // Any exception from this lookup is caught here, not only a missing ESS. An empty
            // result list (get(0) throws IndexOutOfBoundsException), an element that is not an
            // NIESS (ClassCastException), a NullPointerException such as one from a null
            // domainService, or a server exception from getESSs all become the same
            // NIParameterInvalidCAException below. Through this overload, all of those failures
            // reach the caller as an invalid parameter.
            niess = (NIESS)domainService.getESSs( new NIESSID[] {essID} ).getResourceList().get(0);
        }
        catch( Exception exc )
        {
             // The ESSID could not be resolved to an ESS.
             StringBuffer msgRet = new StringBuffer();
             msgRet.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
             logger.debug_general( msgRet.toString() );
             
             // The caught exception is not passed on. Only essID and the reason text reach the
             // caller, and that text is the same one the null check above uses.
             throw new NIParameterInvalidCAException( essID, "Null Parameter" );

        }
        
        // Get the Maximum amount of storage supported by an extent pool in TB
        return getMaxStorageForExtentPoolTB( niess, raidType ); 
    }
    
    
    /**
     * Get the Maximum amount of storage supported by an extent pool in TB. 
     * 
     * @param ESS  
     * @param Raid Type
     * 
     * @return The maximum amount of storage supported by an extent pool in TB. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESS or NIRaidType is null.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */     
    public double getMaxStorageForExtentPoolTB
    (
        NIESS niess,
        NIRaidType raidType 
    )
    throws  
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException, 
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Both getMaxStorageForExtentPoolTB overloads end here. The result is a double in TB
        // straight from the extent-pool helper; this class applies no rounding or unit conversion
        // to it.
        logger.enter( "NIConfigurationAdvisor", "getMaxStorageForExtentPoolTB()" );
                
        // Make sure NIESS is not null.
        if ( niess == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESS is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( niess, "Null Parameter" );
        }

        // Make sure RaidType is not null.
        if ( raidType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIRaidType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
                
            throw new NIParameterInvalidCAException( raidType, "Null Parameter" );
        }
        
        // Get the Connector.
        NIConfigurationAdvisorExtentPool extentPoolCA = 
            new NIConfigurationAdvisorExtentPool( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null checks above, like the other argument logging in this class.
        msg.append( " ESS: " + niess.toString() );
        msg.append( " RaidType: " + raidType.toString());
        logger.debug_general( msg.toString() );
            
        // Get the Maximum amount of storage supported by an extent pool in TB
        double maxSotorageSupported = 
            extentPoolCA.getMaxStorageForExtentPoolTB( niess, raidType );       
        
        // Log results.
        StringBuffer msgRet = new StringBuffer();
        // String concatenation formats the double with Double.toString, so large or small values
        // can appear in exponent form in the log.
        msgRet.append( "getMaxStorageForExtentPoolTB() return value: " + maxSotorageSupported );
        logger.debug_general( msgRet.toString() );
        
        // Return the maximum storage supported value.        
        logger.exit( "NIConfigurationAdvisor", "getMaxStorageForExtentPoolTB()" );
        
        return maxSotorageSupported; 
    }
    
    
    /**
     * Gets the maximum number of volumes supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param lss - An array of NILSSes that the volumes will belong to.
     * @param volumeGroup - An array of NIVolumeGroups that the volumes will belong to.
     * @param volCapacityInBlocks - The capacity of the volume in blocks.  
     * Use NIConfigurationAdvisor.convertGBToBlocks() if needed.
     * 
     * @return The maximum number of volumes supported based on input parameters.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */    
    public int getMaxVolumeQuantity
    (
        NIExtentPool extentPool,
        NILSS[] lss,
        NIVolumeGroup[] volumeGroup,
        long volCapacityInBlocks
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIQueryFailureCAException,
        NIParameterInvalidCAException,
        NIUnknownCAException
    {

        // Only extentPool is validated. lss, volumeGroup and volCapacityInBlocks reach the helper
        // as given, including null or empty arrays and zero or negative capacities.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeQuantity()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            // A pool whose getExtentType() returns null also ends up here, because instanceof is
            // false for null. It is reported as "Invalid Extent Type", not as "Null Parameter".
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        NIConfigurationAdvisorOpenSystemVolumes volumeCA = 
            new NIConfigurationAdvisorOpenSystemVolumes( this );
        
        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This must stay after both checks, since getID() on a null pool would throw
        // NullPointerException before the CA exception. The cast assumes getID() returns an
        // NIExtentPoolID; any other ID type throws ClassCastException, which is not wrapped.
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolCapacity: " + volCapacityInBlocks );
        logger.debug_general( msg.toString() );
        
        // Get the maximum number of volumes.
        int maxVolumes = volumeCA.getMaxVolumeQuantity( extentPool, lss, volumeGroup, 
            volCapacityInBlocks );

        // Log results.
        StringBuffer msgRet = new StringBuffer();
        msgRet.append( "getMaxVolumeQuantity() return value: " + maxVolumes );
        logger.debug_general( msgRet.toString() );

        logger.exit( "NIConfigurationAdvisor", "getMaxVolumeQuantity()" );
        
        return maxVolumes;
    }

    /**
     * Gets the maximum number of volumes supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param lss - An array of NILSSes that the volumes will belong to.
     * @param volumeGroup - An array of NIVolumeGroups that the volumes will belong to.
     * @param volCapacityInGB - The capacity of the volume in GB.
     * 
     * @return The maximum number of volumes supported based on input parameters.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public int getMaxVolumeQuantity
    (
        NIExtentPool extentPool,
        NILSS[] lss,
        NIVolumeGroup[] volumeGroup,
        int volCapacityInGB
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIQueryFailureCAException,
        NIParameterInvalidCAException,
        NIUnknownCAException
    {
        // Java picks this GB overload for an int capacity and the block overload for a long one.
        // getMaxVolumeQuantity(pool, lss, vg, 16) asks for 16 GB volumes, while the same call with
        // 16L asks for 16-block volumes. Check the literal type at each call site.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeQuantity()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorOpenSystemVolumes( this );
        
        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolSize: " + volCapacityInGB );
        // The GB capacity is converted with the same true flag, then counted by the overload whose
        // javadoc expects a capacity in blocks. lss and volumeGroup are passed through unchecked.
        logger.debug_general( msg.toString() );
        
        // Get the maximum number of volumes.
        return getMaxVolumeQuantity( extentPool, lss, volumeGroup, 
            convertGBToBlocks( volCapacityInGB, true ));
    }

    /**
     * Gets the maximum (binary)GB size supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param volumeQuantity - The number of volumes to be created.
     * 
     * @return The maximum GB size supported for the given arguments.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public long getMaxVolumeSize( NIExtentPool extentPool, int volumeQuantity )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // These checks must stay even though getMaxVolumeCapacity repeats them. The logging below
        // calls getID() before delegating, so without them a null pool would fail with
        // NullPointerException instead of the CA exception. For valid input the pool is checked
        // three times per call.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Log parms being passed in.
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolQuantity: " + volumeQuantity );
        logger.debug_general( msg.toString() );
        
        // Get the maximum size supported based on parameters.
        long maxCapacityInBlocks = getMaxVolumeCapacity( extentPool, volumeQuantity );
        // convertBlocksToGB gives an int here, which is widened to long on return. The block count
        // is reduced to a whole number of GB, using the binary flag true, the same one
        // getMaxVolumeCapacity uses.
        int maxCapacityInGB = convertBlocksToGB( maxCapacityInBlocks, true );

        // Log results.
        StringBuffer msgRet = new StringBuffer();
        // Both the block count and the GB value are logged, so a rounding difference between them
        // can be seen in the trace.
        msgRet.append( "getMaxVolumeSize() return value: " + maxCapacityInBlocks + " blocks, " + maxCapacityInGB + " GB" );
        logger.debug_general( msgRet.toString() );
        
        logger.exit( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        return maxCapacityInGB;
    }
        
    /**
     * Gets the maximum volume capacity in blocks supported for the given arguments,
     * using binary GB.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param volumeQuantity - The number of volumes to be created.
     * 
     * @return The maximum volume capacity in blocks supported for the given arguments.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public long getMaxVolumeCapacity( NIExtentPool extentPool, int volumeQuantity )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // This overload always passes binaryGB true. Block counts from here therefore match the GB
        // values from getMaxVolumeSize and from the GB overload of getMaxVolumeQuantity, which
        // convert with the same flag.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorOpenSystemVolumes( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolQuantity: " + volumeQuantity );
        logger.debug_general( msg.toString() );
        
        // Get the maximum size supported based on parameters.
        return getMaxVolumeCapacity( extentPool, volumeQuantity, true );
    }
    
    /**
     * Gets the maximum volume capacity in blocks supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param volumeQuantity - The number of volumes to be created.
     * @param binaryGB - Whether binary GB is used.
     * 
     * @return The maximum volume capacity in blocks supported for the given arguments.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public long getMaxVolumeCapacity( NIExtentPool extentPool, int volumeQuantity, 
            boolean binaryGB)
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // binaryGB is only logged and forwarded; the helper decides how it affects the block
        // count. Every public path in this class that reaches here passes true.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        NIConfigurationAdvisorOpenSystemVolumes volumeCA = 
            new NIConfigurationAdvisorOpenSystemVolumes( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolQuantity: " + volumeQuantity );
        msg.append( " BinaryGB: " + binaryGB );
        logger.debug_general( msg.toString() );
        
        // Get the maximum size supported based on parameters.
        long maxCapacity = 
            volumeCA.getMaxVolumeCapacity( extentPool, volumeQuantity, binaryGB );

        // Log results.
        StringBuffer msgRet = new StringBuffer();
        msgRet.append( "getMaxVolumeSize() return value: " + maxCapacity );
        logger.debug_general( msgRet.toString() );
        
        logger.exit( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        return maxCapacity;
    }
    
    /**     
     * Get the model types
     * 
     * @param storage facility type
     * 
     * @return The model types for the given machineType.
     *
     * @throws NIParameterInvalidCAException
     *            Thrown when machineType is null.
     */
    public List getModelType( String machineType )
    throws NIParameterInvalidCAException
    {    
        // The helper call can only throw NIParameterInvalidCAException or unchecked exceptions,
        // for the same reason as in getMaximumNumberOfImages. The list is returned as the helper
        // built it and is not logged.
        logger.enter( "NIConfigurationAdvisor", "getModelType()" );
        
        // Make sure machineType is not null.
        if ( machineType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "machineType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( machineType, "Null Parameter" );
        }
            
        // Get the Connector.
        NIConfigurationAdvisorStorageFacility storageFacilityCA = 
            new NIConfigurationAdvisorStorageFacility( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " MachineType: " + machineType );
        logger.debug_general( msg.toString() );
        
        // The machine type is passed to the helper exactly as given, with no trimming or case
        // change.
        List niSupportedModel = storageFacilityCA.getModelType( machineType );
        
        // Return the model types.        
        logger.exit( "NIConfigurationAdvisor", "getModelType()" );
        return niSupportedModel;
    }
    
    /**
     * Gets the modified NIVolumeGroup for the given volume group and volumes.
     * 
     * @param volumeGroup - NIVolumeGroup to be changed
     * @param volumes - list of NIVolumes for the volume group
     * 
     * @return The new NIVolumeGroup.
     * 
     * @throws NIParameterInvalidCAException
     *             Error raised when volumeGroup input is null.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */  
    public NIVolumeGroup getModifiedVolumeGroup
    ( 
        NIVolumeGroup volumeGroup, NIVolume[] volumes
    )
    throws NIParameterInvalidCAException, NIUnknownCAException
    {
        // Only volumeGroup is checked. volumes is passed to the helper unchanged, including when
        // it is null or empty. Whether the returned group is a new object or the input changed in
        // place depends on the helper.
        logger.enter( "NIConfigurationAdvisor", "getModifiedVolumeGroup()" );
        
        // Make sure volume group is not null.
        if ( volumeGroup == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIVolumeGroup is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( volumeGroup, "Null Parameter" );
        }

        // Get the Connector.
        NIConfigurationAdvisorOpenSystemVolumes volumeCA = 
            new NIConfigurationAdvisorOpenSystemVolumes( this );
        
        // Log parms being passed in.
        StringBuffer msg = new StringBuffer();
        // This must follow the null check. The cast assumes getID() returns an NIVolumeGroupID;
        // any other ID type throws ClassCastException, which is not wrapped.
        msg.append( " VolumeGroupID: " + ((NIVolumeGroupID)volumeGroup.getID()).toString() );
        logger.debug_general( msg.toString() );
        
        // Get the new volume group that should now contain the given nivolumes
        NIVolumeGroup newVG = volumeCA.getModifiedVolumeGroup ( volumeGroup, volumes );

        logger.exit( "NIConfigurationAdvisor", "getModifiedVolumeGroup()" );
        return newVG;
    }
    
    /**
     * Gets the next available array numbers for the passed in ESS.
     * 
     * @param NIESSID
     * @param quantity - How many arrays are needed.
     * 
     * @returns next available array numbers. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESSID is null or invalid.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */
    public int[] getNextArrayNumber
    (
        NIESSID essID,
        int quantity
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Resolves the ID first because only the NIESS overload calls the array helper. A null
        // essID is rejected before any lookup.
        logger.enter( "NIConfigurationAdvisor", "getNextArrayNumber()" );
        
        // Make sure essID is not null.
        if ( essID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESSID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( essID, "Null Parameter" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorArray( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null check above, which runs before the domain lookup.
        msg.append( " ESSID: " + essID.toString() );
        msg.append( " Quantity: " + quantity );
        logger.debug_general( msg.toString() );
        
        // Get the Next Array Number (need to get ESS first)
        NIESS niess;
        try
        { 
            niess = (NIESS)domainService.getESSs( new NIESSID[] {essID} ).getResourceList().get(0);
        }
        catch( Exception exc )
        {
             // The ESSID could not be resolved to an ESS.
             StringBuffer msgRet = new StringBuffer();
             msgRet.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
             logger.debug_general( msgRet.toString() );
             
             throw new NIParameterInvalidCAException( essID, "Null Parameter" );

        }
        
        // A null element from the lookup gets through the cast. The NIESS overload then rejects it
        // with its own null check, so the caller sees "NIESS is null" rather than "NIESSID is
        // invalid".
        return getNextArrayNumber( niess, quantity );
    }
    
    /**
     * Gets the next available array numbers for the passed in ESS.
     * 
     * @param NIESS
     * @param quantity - How many arrays are needed.
     * 
     * @returns next available array numbers. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESS is null.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */
    public int[] getNextArrayNumber
    (
        NIESS niess,
        int quantity
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Both getNextArrayNumber overloads end here. quantity is not checked, so zero or negative
        // values go to the helper as they are, and the length of the returned array is whatever
        // the helper gives.
        logger.enter( "NIConfigurationAdvisor", "getNextArrayNumber()" );
        
        // Make sure NIESS is not null.
        if ( niess == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESS is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( niess, "Null Parameter" );
        }

        // Get the Connector.
        NIConfigurationAdvisorArray arrayCA = new NIConfigurationAdvisorArray( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ESS: " + niess.toString() );
        msg.append( " Quantity: " + quantity );
        logger.debug_general( msg.toString() );
    
        // Unlike the capacity methods, the returned array numbers are not logged.
        int[] nextAvailableArrays = arrayCA.getNextArrayNumber( niess, quantity ); 

        logger.exit( "NIConfigurationAdvisor", "getNextArrayNumber()" );
        
        return nextAvailableArrays;
    }
    
    /**
     * Gets the next available SSID for the given ESS StorageFacilityID.
     * <p>
     * 
     * @param storageFacilityID - The NIStorageFacilityID
     * 
     * @return The next available SSID based on input parameters.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIParameterInvalidCAException
     *             Error raised when storageFacilityID is null.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */    
    public int getNextAvailableSSID( NIStorageFacilityID storageFacilityID )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIQueryFailureCAException,
        NIParameterInvalidCAException,
        NIUnknownCAException
    {
        // Convenience form that returns a single SSID. The null check must come before the
        // logging, which calls toString on the ID.
        logger.enter( "NIConfigurationAdvisor", "getNextAvailableSSID()" );

        // Make sure storage facility ID is not null.
        if ( storageFacilityID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIStorageFacilityID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( storageFacilityID, "Null Parameter" );
        }

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null check above; toString on a null ID would throw
        // NullPointerException.
        msg.append( " StorageFacilityID: " + storageFacilityID.toString() );
        logger.debug_general( msg.toString() );
        
        // Get the next available SSID from the CA
        int nextAvailableSSID = getNextAvailableSSID( 
            storageFacilityID, 1, -1 )[0];
        
        // The value returned is element 0 of the array that the three-argument overload gives for
        // the arguments 1 and -1. An empty array there would throw ArrayIndexOutOfBoundsException
        // rather than a CA exception.
        logger.exit( "NIConfigurationAdvisor", "getNextAvailableSSID()" );
        
        return nextAvailableSSID;
    }

    /**
     * Gets the next available rank numbers for the passed in ESS.
     * 
     * @param NIESSID
     * @param quantity - How many ranks are needed.
     * 
     * @returns next available rank numbers. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESSID is null or invalid.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */
    public int[] getNextRankNumber
    (
        NIESSID essID,
        int quantity
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Resolves the ID first, then hands off to the NIESS overload of getNextRankNumber.
        // quantity is not checked at this level.
        logger.enter( "NIConfigurationAdvisor", "getNextRankNumber()" );
        
        // Make sure essID is not null.
        if ( essID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESSID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( essID, "Null Parameter" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorRank( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null check above, which runs before the domain lookup.
        msg.append( " ESSID: " + essID.toString() );
        msg.append( " Quantity: " + quantity );
        logger.debug_general( msg.toString() );
        	
        // Get the Next Rank Number (need to get ESS first)
        NIESS niess;
        try
        { 
            niess = (NIESS)domainService.getESSs( new NIESSID[] {essID} ).getResourceList().get(0);
        }
        catch( Exception exc )
        {
             // The ESSID could not be resolved to an ESS.
             StringBuffer msgRet = new StringBuffer();
             msgRet.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
             logger.debug_general( msgRet.toString() );
             
             throw new NIParameterInvalidCAException( essID, "Null Parameter" );

        }
        // A null element from the lookup is passed on here as it is; any null handling is left to
        // the NIESS overload.
        return getNextRankNumber( niess, quantity );
    }    

}
