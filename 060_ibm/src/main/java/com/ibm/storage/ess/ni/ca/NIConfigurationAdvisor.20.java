package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeBlocks;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDSESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesProtected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesUnprotected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeZSeries;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Entry point for configuration queries. Most methods check their input, log it, and hand the work
 * to a helper advisor built around this instance.
 */
public class NIConfigurationAdvisor {

   	/** Get the Availabe IO Ports for an NIStorageFacilityImage.  The input parameters are typical
   	 *  for retrieving identifying information about the NIStorageFacilityImage and the I/O Adapters
   	 *  associated with that Image 
   	 *  @param adapters The I/O adapters for the NIStorageFacilityImage for which we want an array of I/O Ports 
   	 *  @param machineType The machine type of the storage facility associated with this NIStorageFacilityImage
   	 *  @param model The machine model of the storage facility associated with this NIStorageFacilityImage
   	 *  @param serialNumber THe serial number of the storage facility associated with this NIStorageFacilityImage
   	 *  @param plantCode The plant code of the storage facility associated with this NIStorageFacilityImage
   	 *  @param imageNumber The system or image number of the NIStorageFacilityImage being queried
     * 	@return NIIOPort[] The array of I/O ports associated with this NIStorageFacilityImage and its IO adapters
   	 */
   	public NIIOPort[] getIOPorts(NIIOAdapter[] adapters, String machineType, String model, String serialNumber, String plantCode, int imageNumber)
   	{
   		logger.enter("NIConfigurationAdvisor", "getIOPorts()");
        StringBuffer buffer = new StringBuffer();        
   		buffer.append(" machineType: "+machineType);
   		buffer.append(" model: "+model);
   		buffer.append(" imgageNumber: "+imageNumber);
   		logger.debug_general(buffer.toString());   		
   		 
       	// A new helper is built on every call, so no state carries over between queries.
       	NIConfigurationAdvisorStorageFacilityImage  ca = new NIConfigurationAdvisorStorageFacilityImage(this);
      	NIIOPort[] returnValue = ca.getIOPorts(adapters, machineType, model, serialNumber, plantCode, imageNumber);
      	
        logger.exit("NIConfigurationAdvisor", "getIOPorts()");
      	
      	return returnValue;		
   	}

    /**
     * @param volume
     * @return NIVolumeSizeType
     */
    public NIVolumeSizeType getVolumeSizeType(NIVolume volume) {
        // Stays null when the data type matches none of the tested types, and null is then
        // returned.
        NIVolumeSizeType sizeType = null;
        NIDataType dataType = volume.getDataType();
        long capacity = volume.getCapacity();
        // Both count-key-data types map to the zSeries size type whatever their capacity.
        if((dataType instanceof NIDataType3380)||
            (dataType instanceof NIDataType3390))
        {
            //zseries type
            sizeType = NIVolumeSizeTypeZSeries.Option;
        }
        else
        {
            if(dataType instanceof NIDataTypeBlock520Protected)
            {
                sizeType = NIVolumeSizeTypeISeriesProtected.Option;
            }
            else if(dataType instanceof NIDataTypeBlock520Unprotected)
            {
                sizeType = NIVolumeSizeTypeISeriesUnprotected.Option;
            }
            else if(dataType instanceof NIDataTypeBlock512)
            {
                // Only 512-byte block volumes that are an exact multiple of a binary GB can be DS
                // or DSESS sizes. Any other capacity goes on to the ESS test.
                if(capacity % NIConfigurationConstants.BLOCKS_IN_ONE_GB_BIN == 0)
                {
                    int capacityGB = convertBlocksToGB(capacity,true);
                    // These two whole-GB sizes count as DSESS. Every other whole-GB size counts as
                    // DS.
                    if((capacityGB == NIConfigurationConstants.DSESS_SIZE_457) ||
                        (capacityGB == NIConfigurationConstants.DSESS_SIZE_914)){
                        sizeType = NIVolumeSizeTypeDSESS.Option;
                    }
                    else
                    {
                        sizeType = NIVolumeSizeTypeDS.Option;
                    }
                }
                else
                {
                    // Capacity is taken as a count of 512-byte blocks here.
                    long blocks = capacity;
                    // Round down to a multiple of 100 MB (decimal), then up to a whole
                    // 64-block extent; a capacity that survives unchanged is an ESS size.
                    long scG = (((blocks+1)*512L)/
                                NIConfigurationConstants.BYTES_PER_100_MB_DEC)*
                                NIConfigurationConstants.BYTES_PER_100_MB_DEC/
                                512L;

                    // Rounds up to a multiple of 64 blocks. For example, 130 becomes ((130 + 63) /
                    // 64) * 64 = 192, and 128 stays 128.
                    scG = ((scG+(64L)-1)/
                          (64L))*
                          (64L);

                    // Equal only if the capacity is exactly what the ESS rounding produces. Any
                    // other block count is treated as a plain block size.
                    if(blocks == scG)
                    {
                        sizeType = NIVolumeSizeTypeESS.Option;
                    }
                    else
                    {
                        sizeType = NIVolumeSizeTypeBlocks.Option;
                    }
                }

            }
        }
        
        return sizeType;
    }

    /**
     * 
     * @param volSize
     * @return boolean
     */
    public boolean validateVolumeSizeDS(int volSize) 
    {
        logger.enter("NIConfigurationAdvisor", "validateVolumeSizeDS()");
        
    	boolean returnValue = true;
    	// DS sizes are whole GB from 1 to 2048 inclusive.
    	if(volSize < 1 || volSize > 2048){
            returnValue = false;
    	}
        
        StringBuffer buffer = new StringBuffer();        
        buffer.append(" volSize: "+volSize);
        buffer.append(" valid result: "+returnValue);        
        logger.debug_general(buffer.toString());   		
    	
        logger.exit("NIConfigurationAdvisor", "validateVolumeSizeDS()");
    	return returnValue;
    }

    /**  The intent of this method is to audit a volume's capicity to see if this capacity is valid.  
     * 	@param volSize The volume capacity in GB that we would like to validate 
     *  @return boolean true if the capacity is valid.  False if invalid.
     */
    public boolean validateVolumeSizeESS(double volSize)
    {
        logger.enter("NIConfigurationAdvisor", "validateVolumeSizeESS()");
        
        boolean returnValue = true;
        // Multiplying by 10 and comparing with its int truncation rejects sizes with more than one
        // decimal place. For example, 5.25 gives 52.5 and is rejected, while 5.2 is accepted. The
        // comparison is exact double arithmetic.
        double testDouble = volSize * 10.0;
        // The accepted range is 0.1 to 982.2 inclusive.
        if(volSize > 982.2 || volSize < 0.1
                || testDouble != (int)testDouble){
            returnValue = false;
        }
        
        StringBuffer buffer = new StringBuffer();        
        buffer.append(" volSize: "+volSize);
        buffer.append(" valid result: "+returnValue);        
        logger.debug_general(buffer.toString());        
        
        logger.exit("NIConfigurationAdvisor", "validateVolumeSizeESS()");
        return returnValue;
    }

    /**
     * 
     * @param blocks
     * @return boolean
     */
    public boolean validateVolumeSizeBlocks(long blocks) 
    {
        logger.enter("NIConfigurationAdvisor", "validateVolumeSizeBlocks()");
        
    	boolean returnValue = true;
    	// The accepted range is 1 to 2^32 (4294967296) blocks inclusive.
    	if(blocks < 1 || blocks > 4294967296L){
            returnValue = false;
    	}
    	
        StringBuffer buffer = new StringBuffer();        
        buffer.append(" blocks: "+blocks);        
        buffer.append(" valid result: "+returnValue);        
        logger.debug_general(buffer.toString());   		
        
        logger.exit("NIConfigurationAdvisor", "validateVolumeSizeBlocks()");
    	return returnValue;
    }

    ////////////////////////Calculation Methods///////////////////////////////

    /**
     * 
     * @param pool
     * @param volQuantity
     * @param volSizeType
     * @return double
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public double getMaxVolumeCapacity(
    		NIExtentPool pool, 
    		int volQuantity, 
    		NIVolumeSizeType volSizeType)
	    	throws NIUnavailableServerException, NIServerException, 
	    	NIUnsupportedException, NIUnauthorizedServerException, 
	    	NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
        logger.enter("NIConfigurationAdvisor", "getMaxVolumeSize()");

    	// The null check on the pool runs first, so a null pool is reported even when the size
    	// type is also invalid.
    	if(pool == null)
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("NIExtentPool is null.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());             
            
    		throw new NIParameterInvalidCAException(pool, "Null Parameter");
    	}
    	else if( 
    			(!(volSizeType instanceof NIVolumeSizeTypeDS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeESS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeBlocks))
    		    )
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("NIVolumeSizeType is invalid.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());     
            
    		throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
    		
    	}
    	else
    	{
    		// Only fixed-block extent pools are accepted. Any other pool throws before the helper
    		// is built.
    		if(!(pool.getExtentType() instanceof NIExtentTypeFB))
    		{
                StringBuffer buffer = new StringBuffer();        
                buffer.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");            
                logger.debug_general(buffer.toString());                 
                
    			throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
    		}
    	}
    	
		NIConfigurationAdvisorOpenSystemVolumes openSystemCA = new NIConfigurationAdvisorOpenSystemVolumes(this);
		
        StringBuffer buffer = new StringBuffer();
		// The pool ID must be an NIExtentPoolID, or this cast throws ClassCastException.
		buffer.append(" ExtentPoolID: "+((NIExtentPoolID)pool.getID()).toString());		
		buffer.append(" VolQuantity: "+volQuantity);		
		buffer.append(" VolSizeType: "+volSizeType);        	
        logger.debug_general(buffer.toString()); 			
		
		double returnValue = openSystemCA.getMaxVolumeCapacity(pool, volQuantity, volSizeType);

        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append("getMaxVolumeSize() return value: "+returnValue);        
        logger.debug_general(resultBuffer.toString());    		
        
        logger.exit("NIConfigurationAdvisor", "getMaxVolumeSize()");
		return returnValue;
    }

    /**
     * 
     * @param volSize
     * @param volSizeType
     * @return boolean
     * @exception NIParameterInvalidCAException
     */
    public boolean validateVolumeSize(double volSize, NIVolumeSizeType volSizeType) throws NIParameterInvalidCAException
    {
    	boolean returnValue = false;
    	
    	// A null size type, or any type other than DS, ESS or Blocks, throws instead of returning
    	// false.
    	if( 
    			(!(volSizeType instanceof NIVolumeSizeTypeDS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeESS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeBlocks))
    		    )
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("NIVolumeSizeType is invalid.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());
            
    		throw new NIParameterInvalidCAException(volSizeType, "Invalid Extent Type");
    		
    	}
		
		if(volSizeType instanceof NIVolumeSizeTypeDS)
		{
			// DS sizes must be whole numbers. For example, 10.5 fails this test and returns false
			// without reaching the range check.
			int iSize = (int)volSize;
			if(iSize == volSize)
			{
				returnValue = validateVolumeSizeDS( iSize );
			}
		}
		else
		if(volSizeType instanceof NIVolumeSizeTypeESS)
		{
			returnValue = validateVolumeSizeESS( volSize );
		}
		else
		{
			// Block counts must also be whole. A fractional value returns false.
			long iSize = (long)volSize;
			if(iSize == volSize)
			{
				returnValue = validateVolumeSizeBlocks( iSize );
			}
		}
		
		return returnValue;
    }

    /**
     * 
     * @param volSize
     * @param volSizeType
     * @return long
     * @exception NIParameterInvalidCAException
     */
    public long convertVolumeSizeToBlocks(double volSize, NIVolumeSizeType volSizeType) throws NIParameterInvalidCAException
    {
    	long returnValue = 0;
    	
    	// Validation runs first, so every conversion below sees only an in-range value of the
    	// matching kind.
    	if( !validateVolumeSize(volSize, volSizeType) )
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("The volume size is not valid for the corresponding VolumeSizeType.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());    		
    		
    		throw new NIParameterInvalidCAException(volSizeType, "Invalid Volume Type");
    	}
    	
		if(volSizeType instanceof NIVolumeSizeTypeDS)
		{
			// DS size is whole binary GB, so this is an exact multiple of the blocks in one GB.
			returnValue = ((long)(volSize)) * NIConfigurationConstants.BLOCKS_IN_ONE_GB_BIN;
		}
		else
		if(volSizeType instanceof NIVolumeSizeTypeESS)
		{
			// Convert decimal GB to 512-byte blocks, then round up to a whole 64-block extent
			long scG= (long)(volSize * NIConfigurationConstants.BYTES_IN_ONE_GB_DEC)/512;
			// The decimal-GB byte count is truncated to whole 512-byte blocks, then rounded up to
			// a multiple of 64. For example, 1000 blocks becomes 1024.
			scG = ((scG+(64L)-1)/
				   (64L))*
				  (64L);
			returnValue = scG;
			
		}
		else
		{
			// Blocks sizes are already a block count and pass through unchanged.
			returnValue = (long)(volSize);
		}
		
		
		return Math.abs(returnValue);
    }

    /**
     * 
     * @param storageFacility
     * @return NIIOAdapter[]
     * @exception NIUnavailableServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIServerException
     */
    public NIIOAdapter[] getInstalledIOAdapters(NIStorageFacility storageFacility) 
    			throws NIUnavailableServerException, NIUnsupportedException, 
    				NIUnauthorizedServerException, NIServerException
    {
        logger.enter("NIConfigurationAdvisor", "getInstalledIOAdapters()");


        StringBuffer buffer = new StringBuffer();        
        buffer.append(" Facility: "+storageFacility);		        
        logger.debug_general(buffer.toString());  

		NIConfigurationAdvisorStorageFacility ca = new NIConfigurationAdvisorStorageFacility(this);
		NIIOAdapter[] returnValue = ca.getInstalledIOAdapters(storageFacility);
		
        logger.exit("NIConfigurationAdvisor", "getInstalledIOAdapters()");
		return returnValue;
    }

    /**
     * Collects the NIExpressArrays to be created for every NIExtentPoolData that does not
     * exist yet, sets each array's extent pool ID to its pool's ID, and orders the result
     * by array site number.
     *  
     * @param epd
     * 			List of NIExtentPoolData
     * @return List
     * 			List of NIExpressArray(s)
     */
    public List getExpressOrderedArraysToCreate( List epd ){
    	logger.enter("NIConfigurationAdvisor", "getExpressOrderedArraysToCreate()");
		List array = new ArrayList();

        // Each element of epd must be an NIExtentPoolData, or the cast throws.
        for( int i = 0; i < epd.size(); i++){
        	NIExtentPoolData data = (NIExtentPoolData)epd.get(i);
        	List arrayList = data.getFutureArraysForExtentPoolData();
        	// Only pools that do not exist yet contribute arrays. A null future-array list is
        	// skipped.
        	if( !data.isExisting() ){
        		if( arrayList != null){
        			for( int j = 0; j < arrayList.size(); j++){
        				NIExpressArray ep = (NIExpressArray)arrayList.get(j);
        				// This sets the pool ID on the NIExpressArray objects themselves, so the
        				// change is visible through the pool data's own list too.
        				ep.setExtentPoolID( data.getExtentPoolID() );
        				array.add( ep );
        			}
        		}
        	}
        }
		// Sort by the first array site of each NIExpressArray
		array = sortByArraySiteNumber(array);

    	
    	logger.exit("NIConfigurationAdvisor", "getExpressOrderedArraysToCreate()");
		return array;
    }   
    
    /**
     *  Sorts a list of NIExpressArrays based on the
     *  first array site of each array.   array site #2 would be before array site #3.
     *  @param l
     *  @return List
     */
    protected List sortByArraySiteNumber( List l ){

    	logger.enter("NIConfigurationAdvisor", "sortByArraySiteNumber()");
            // Collections.sort is stable, so arrays with the same first site number keep the order
            // they were gathered in, which is pool order. The list is sorted in place and also
            // returned.
            Collections.sort(l, new Comparator(){
            public int compare(Object arg0, Object arg1){
                int returnVal = 0;
                NIExpressArray extent0 = (NIExpressArray)arg0;
                NIExpressArray extent1 = (NIExpressArray)arg1;

                // Each array must have at least one array site, or indexing [0] throws. Only the
                // first site decides the order.
                NIArraySiteID siteID0 = extent0.getArray().getArraySites()[0];
                NIArraySiteID siteID1 = extent1.getArray().getArraySites()[0];

                if( siteID0.getArraySiteNumber() > siteID1.getArraySiteNumber() )
                    returnVal = 1;
                else if( siteID0.getArraySiteNumber() < siteID1.getArraySiteNumber() )
                    returnVal = -1;
                return returnVal;
            }
            public boolean equals( Object obj ){
                return false;
            }
        });      	
        logger.exit("NIConfigurationAdvisor", "sortByArraySiteNumber()");
    	
    	return l;
    }
    
    /**
     * Sorts NIArraySite objects in place by the number in their NIArraySiteID, ascending. Each ID
     * must be an NIArraySiteID, or the cast throws. Equal numbers keep their existing order.
     */
    protected List sortArraySiteByNumber( List l ){

    	logger.enter("NIConfigurationAdvisor", "sortArraySiteByNumber()");
    	
            Collections.sort(l, new Comparator(){
            public int compare(Object arg0, Object arg1){
                int returnVal = 0;
                NIArraySite extentPoolData0 = (NIArraySite) arg0;
                NIArraySite extentPoolData1 = (NIArraySite) arg1;

                NIArraySiteID siteID0 = (NIArraySiteID)extentPoolData0.getID();
                NIArraySiteID siteID1 = (NIArraySiteID)extentPoolData1.getID();

                if( siteID0.getArraySiteNumber() > siteID1.getArraySiteNumber() )
                    returnVal = 1;
                else if( siteID0.getArraySiteNumber() < siteID1.getArraySiteNumber() )
                    returnVal = -1;
                return returnVal;
            }
            public boolean equals( Object obj ){
                return false;
            }
        });  
    	
        logger.exit("NIConfigurationAdvisor", "sortArraySiteByNumber()");
    	
    	return l;
    }

}
