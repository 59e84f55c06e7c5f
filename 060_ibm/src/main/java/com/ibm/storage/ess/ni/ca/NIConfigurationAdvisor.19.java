package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

/**
 * This class gathers unit conversions, volume-size rules and per-image queries. Work that needs a
 * whole storage image is delegated to a new NIConfigurationAdvisorStorageFacilityImage built
 * around this advisor on each call.
 */
public class NIConfigurationAdvisor
{
    /**
     * Both services start as null. Until they are assigned, every query helper ends in a
     * NullPointerException, which is rethrown as NIUnknownCAException.
     */
    private NILogicalConfigurationService logicalService = null;
    private NIPhysicalConfigurationService physicalService = null;

    protected int convertDDMRPM(int rpm) {
        int ddmRPM = 0;

        // The two bands do not overlap: 13501 to 16499 maps to 15000, and 8501 to 11499 maps to
        // 10000. Any other speed returns 0. For example, 14800 becomes 15000.
        if (Math.abs(rpm - 15000) < 1500) {
            ddmRPM = 15000;
        }
        if (Math.abs(rpm - 10000) < 1500) {
            ddmRPM = 10000;
        }

        return ddmRPM;
    }
    
    protected int convertDDMCapacityConstant(int capacity) {
        int ddmCapacity = 0;

        // Each band is strictly within 20000 of its nominal value, and the bands do not overlap.
        // For example, 140000 becomes 146000, while 100000 falls between bands and returns 0.
        if (Math.abs(capacity - 300000) < 20000) {
            ddmCapacity = 300000;
        } else if (Math.abs(capacity - 146000) < 20000) {
            ddmCapacity = 146000;
        } else if (Math.abs(capacity - 73000) < 20000) {
            ddmCapacity = 73000;
        }

        return ddmCapacity;
    }

    // Utility methods
    protected NIArraySite[] getImageArraySites(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException {
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIArraySite[] siteArray = null;
        
        try
        {
        	result = logicalService.getArraySites(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        // A zero code with a null resource list is not an error and yields an empty array. A
        // nonzero code always throws, even if a list is present.
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0){
        	StringBuffer strBuf = new StringBuffer(); 
            strBuf.append("Query Failure getArraySites " + result.getCode());
			logger.debug_general(strBuf.toString());
            throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            // Every element of the list must be an NIArraySite, or toArray throws
            // ArrayStoreException.
            siteArray = (NIArraySite[])resourceList.toArray(new NIArraySite[0]);
        }
        else 
          siteArray = new NIArraySite[0];
        
        return siteArray;
    }

    protected NIStorageDeviceFRU[] getImageDDMs(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException {
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIStorageDeviceFRU[] ddmArray = null;
        
        try{
        	result = physicalService.getStorageDeviceFRUs(essid);
        }
        catch (NullPointerException e)
        {
        	throw new NIUnknownCAException(e.toString());
        }
        // Unlike the other query helpers, this one logs nothing, and its failure message carries
        // no result code.
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0){
            throw new NIQueryFailureCAException("Query Failure");
        }
        
        if(resourceList != null){
            ddmArray = (NIStorageDeviceFRU[])resourceList.toArray(new NIStorageDeviceFRU[0]);
        }
        else 
          ddmArray = new NIStorageDeviceFRU[0];
          
        return ddmArray;
    }

    protected NIArray[] getImageArrays(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException{
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIArray[] array = null;
        
        try
        {
        	result = logicalService.getArrays(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0){
        	StringBuffer strBuf = new StringBuffer(); 
            strBuf.append("Query Failure getArrays " + result.getCode());
			logger.debug_general(strBuf.toString());
			
            throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            array = (NIArray[])resourceList.toArray(new NIArray[0]);
        }
        else 
          array = new NIArray[0];
        
        return array;
    }

    protected NIRank[] getImageRanks(NIESSID essid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException{
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIRank[] rankArray = null;
        
        try
        {
        	result = logicalService.getRanks(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        if((result.getCode() == 0) && (result.getResourceList() != null))
        {
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append("Query Failure getRanks " + result.getCode());
			logger.debug_general(strBuf.toString());
			
			throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            rankArray = (NIRank[])resourceList.toArray(new NIRank[0]);
        }
        else 
          rankArray = new NIRank[0];
        
        return rankArray;
    }

    protected NIExtentPool[] getImageExtentPools(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException{
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIExtentPool[] poolArray = null;
        
        try
        {
        	result = logicalService.getExtentPools(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append("Query Failure getExtentPools " + result.getCode());
			logger.debug_general(strBuf.toString());
			
			throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            poolArray = (NIExtentPool[])resourceList.toArray(new NIExtentPool[0]);
        }
        else 
          poolArray = new NIExtentPool[0];
        
        return poolArray;
    }

    
    public List getPortProfiles()
    {
    	logger.enter("NIConfigurationAdvisor", "getPortProfiles()");
    	
    	List portProfiles = new Vector();

    	// The count of 25 fixes how many rows of the host table are read. Columns 3 and 4 must
    	// hold integer text, or parseInt throws NumberFormatException.
    	int ich = 25;
    	for (int ii = 0; ii < ich; ii++)
    	{
    		// get info from static lists
    		String portName = NIHostConstants.getHostInfo(ii, 2); 
	 		int wolfportID = Integer.parseInt(NIHostConstants.getHostInfo(ii, 3));
	 		int LUNSupport = Integer.parseInt(NIHostConstants.getHostInfo(ii, 4));
    		NIPortProfile portProfile = new NIPortProfile(portName, wolfportID, LUNSupport);
    		portProfiles.add(portProfile);
    	}
    	logger.exit("NIConfigurationAdvisor", "getPortProfiles()");
    	return portProfiles;
    }
    
    /**
		返回Configuration Advisor的NIStorageFacilityImageClientData
*/
	public NIStorageFacilityImageClientData getStorageFacilityImageClientData(NIESSID essid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
	    logger.enter("NIConfigurationAdvisor", "getStorageFacilityImageClientData()");
	        
	    
	    // A null id is rejected before any image object is built, so no query is issued.
	    if (essid == null) {
	        StringBuffer strBuf = new StringBuffer(); 
	        strBuf.append("NIESSID is null.  Throwing invalid parameter exception.");
	        logger.debug_general(strBuf.toString());
	        
	        throw new NIParameterInvalidCAException(essid, "Null Parameter");
	    }
				

		NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
		NIStorageFacilityImageClientData sfic =  image.getStorageFacilityImageClientData(essid);
	    	
	    logger.exit("NIConfigurationAdvisor", "getStorageFacilityImageClientData()");
	    return sfic;
	}
	
	/**
		返回安装的全部DDM包。
*/
	public List getAllInstalledDDMPack(NIESSID essid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
	    logger.enter("NIConfigurationAdvisor", "getAllInstalledDDMPack()");
	        
	    
	    if (essid == null) {
	        StringBuffer strBuf = new StringBuffer(); 
	        strBuf.append("NIESSID is null.  Throwing invalid parameter exception.");
	        logger.debug_general(strBuf.toString());
	        
	        throw new NIParameterInvalidCAException(essid, "Null Parameter");
	    }
				

		NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
		
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("ESSID: " + essid.toString());
		logger.debug_general(strBuf.toString());
		// Each call builds a fresh image, so nothing is cached between calls.
		List installedDDMPacks = image.getAllInstalledDDMPack(essid);
	    	
	    logger.exit("NIConfigurationAdvisor", "getAllInstalledDDMPack()");
	    return installedDDMPacks;
	}
	
	/**
		返回以GB为单位的未配置空间大小。

		@throws NIParameterInvalidCAException, NIUnavailableServerException, NIUnsupportedException,NIUnauthorizedServerException,NIUnknownCAException,NIQueryFailureCAException,NIServerException 

  */
		public double getUnconfiguredStorageGB(NIESSID essid)
		throws NIParameterInvalidCAException, NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException,NIUnknownCAException,NIQueryFailureCAException,NIServerException
		{
		    logger.enter("NIConfigurationAdvisor", "getUnconfiguredStorageGB()");
		        
		    
		    if (essid == null) {
		        StringBuffer strBuf = new StringBuffer(); 
		        strBuf.append("NIESSID is null.  Throwing invalid parameter exception.");
		        logger.debug_general(strBuf.toString());
		        
		        throw new NIParameterInvalidCAException(essid, "Null Parameter");
		    }
					

			NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
			
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("ESSID: " + essid.toString());
			logger.debug_general(strBuf.toString());
			double unconfiguredGBs = image.getUnconfiguredStorageGB(essid);
		    	
		    logger.exit("NIConfigurationAdvisor", "getUnconfiguredStorageGB()");
		    return unconfiguredGBs;
		}
		
    public int convertBlocksToGB( long capacityInBlocks, boolean binaryGB )
    {
        if (binaryGB) {
           // The product is computed in long, and integer division drops any partial GB before the
           // cast to int.
           return (int) ((capacityInBlocks * 512) / (long) NIConfigurationConstants.BYTES_IN_ONE_GB_BIN);
        } else {
           return (int) ((capacityInBlocks * 512) / (long) NIConfigurationConstants.BYTES_IN_ONE_GB_DEC);          
        }

    }
    
    public long convertGBToBlocks( int sizeInGB, boolean isBinary ){
        long bytes_in_GB;
        int blocks_per_extent = 128;
        long blocks = 0;

        if (isBinary){
            bytes_in_GB = (long) NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        }
        else {
            bytes_in_GB = (long) NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        // 1 block is always 512 Bytes
        blocks = sizeInGB * bytes_in_GB / 512;

        // round up to a multiple of half an extent
        blocks = ((blocks + (blocks_per_extent / 2) - 1) / (blocks_per_extent / 2) )*  (blocks_per_extent / 2);
        
        return blocks;
    }

    public double convertBlocksToDoubleGB( long capacityInBlocks, boolean binaryGB )
    { 
    	logger.enter("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");
    	
        // in case of very large AS we cannot use int, so we convert blocks to GB with double precision
        // 1 block is always 512 Bytes
        double conversionFactor;
        // The multiplication happens in long and is only then widened to double.
        double capacityInBytes = capacityInBlocks * 512L;
                        
        if (binaryGB) {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        } else {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        /* Let's assume that one should round to the one digit after the period                        
        */
        double size = capacityInBytes / conversionFactor; 
        BigDecimal intermediate = new BigDecimal( size );
        // new BigDecimal(double) keeps the exact binary value of the quotient, and HALF_UP rounds
        // it to one decimal place. For example, 2.25, which is exact in binary, becomes 2.3.
        size = intermediate.setScale( 1, BigDecimal.ROUND_HALF_UP ).doubleValue();
    	
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("capacityInBlocks: " + capacityInBlocks );
    	strBuf.append(" binaryGB: " + binaryGB );
    	strBuf.append(" sizeInGB: " + size );
        logger.debug_general(strBuf.toString());
    	
    	logger.exit("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");    	
        return size;
    }
    
    public double convertBlocksToDoubleGB( long capacityInBlocks, boolean binaryGB, boolean roundDown )
    { 
    	logger.enter("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");
    	
        // in case of very large AS we cannot use int, so we convert blocks to GB with double precision
        // 1 block is always 512 Bytes
        double conversionFactor;
        double capacityInBytes = capacityInBlocks * 512L;
                        
        if (binaryGB) {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        } else {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        /* Let's assume that one should round to the one digit after the period                        
        */
        double size = capacityInBytes / conversionFactor; 
        BigDecimal intermediate = new BigDecimal( size );
        // GB のロンド： HALF_UP または DOWN
        int rountTo = BigDecimal.ROUND_HALF_UP;
        if (roundDown) {
            rountTo = BigDecimal.ROUND_DOWN;
        }
        // With roundDown the tenth is truncated instead, so 2.25 becomes 2.2 rather than 2.3.
        size = intermediate.setScale( 1, rountTo ).doubleValue();
    	
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("capacityInBlocks: " + capacityInBlocks );
    	strBuf.append(" binaryGB: " + binaryGB );
    	strBuf.append(" sizeInGB: " + size );
        logger.debug_general(strBuf.toString());
    	
    	logger.exit("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");    	
        return size;
    }

    public long convertDoubleGBToBlocks( double sizeInGB, boolean isBinary ){
    	logger.enter("NIConfigurationAdvisor", "convertDoubleGBToBlocks()");
    	
        double bytes_in_GB;
        long blocks_long = 0;
        int blocks_per_extent = 128;
        
        if (isBinary){
            bytes_in_GB = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        }
        else {
            bytes_in_GB = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        // 1 block is always 512 Bytes
        blocks_long = (long)(sizeInGB * bytes_in_GB) / 512;
        blocks_long = ((blocks_long + (blocks_per_extent / 2) - 1) / (blocks_per_extent / 2) ) * (blocks_per_extent / 2);
        
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("sizeInGB: " + sizeInGB );
    	strBuf.append(" binaryGB: " + isBinary );
    	strBuf.append(" capacityInBlocks: " + blocks_long );
        logger.debug_general(strBuf.toString());
    	
    	logger.exit("NIConfigurationAdvisor", "convertDoubleGBToBlocks()");
    	
        return blocks_long;
        
    }

    protected long convertBinaryGBToExtents( double binaryGB, NIExtentType extentType ) {
        
        // binary GB held by one extent
        double conversionFactor = 0;
        
        if (extentType instanceof NIExtentTypeCKD){
            conversionFactor = 0.88104;
        }
        else if (extentType instanceof NIExtentTypeFB){
            conversionFactor = 1.0;
        }
     
        // The quotient is truncated toward zero. For example, 10 binary GB of CKD is 10 / 0.88104
        // = 11.35, which gives 11 extents. Only CKD and FB types set a factor.
        return  (int)(binaryGB / conversionFactor) ;
    }

    protected long convertBlocksToExtents(long blocks) {
        int blocks_per_group = 128;
        long groups_per_extent = 16384;
        
        long blocks_long = 0;

        // round up to groups of 128 blocks, then to whole extents
        blocks_long = ((blocks + blocks_per_group - 1) / blocks_per_group );
        // Both divisions round up, first to 128-block groups and then to 16384-group extents, so
        // one extent is 2,097,152 blocks. For example, 1 block gives 1 extent and 2,097,153 blocks
        // gives 16,385 groups, which is 2 extents.
        blocks_long = ((blocks_long +  groups_per_extent - 1) / groups_per_extent);
        
        return blocks_long;                        
    }

    public double convertExtentsToBinaryGB( long extents, NIExtentType extentType ) {
                
        // binary GB held by one extent
        double conversionFactor = 0;
        
        if (extentType instanceof NIExtentTypeCKD){
            conversionFactor = 0.88104;
        }
        else if (extentType instanceof NIExtentTypeFB){
            conversionFactor = 1.0;
        }
               
        // Only CKD and FB types set a factor; for any other type the factor stays 0 and so does
        // the result. For example, 100 CKD extents gives 88.104.
        return extents * conversionFactor ;
    }
    
    public long convertExtentsToCylinders( long extents )
    {
        // number of cylinders per extent
        int cylindersPerExtent = 1113;
        
        return extents * cylindersPerExtent;
    }

    protected int convertExtentsToIntBinaryGB( long extents, NIExtentType extentType ){
        
        double conversionFactor = 0;
        
        if (extentType instanceof NIExtentTypeCKD){
            conversionFactor = 0.88104;
        }
        else if (extentType instanceof NIExtentTypeFB){
            conversionFactor = 1.0;
        }
       
        double size = extents * conversionFactor;
       
        // round up to a whole GB
        BigDecimal intermediate = new BigDecimal( size );
        // ROUND_UP moves any fraction to the next whole GB. For example, 10 CKD extents is 8.8104,
        // which returns 9, while 5 FB extents is exactly 5.0 and stays 5.
        return intermediate.setScale( 0 ,BigDecimal.ROUND_UP ).intValue();
    }    
    
    //NOTE: Tests if the volume size is 2105 compatible
    public boolean isVolumeSize2105Compatible( double sizeInGB, boolean binaryGB ){
        long blocks;
        
        boolean comp = false;

        // The 0.1 to 982.2 GB range matches validateDecimalVolumeSize. Sizes outside it return
        // false without any block check.
        if ( sizeInGB <= 982.2 
              && sizeInGB >= 0.1 )
        {
            double conversionFactor = 0;
            if (binaryGB) {
                conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
            } else {
                conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
            }
                      
            blocks = (long)(sizeInGB * conversionFactor) / 512;
   
            // True only when the size, rounded up to 64-block half-extents, fills a whole number
            // of 128-block units, since 2*ceil(b/128) equals ceil(b/64) exactly when ceil(b/64) is
            // even. For example, 100 blocks gives 2 == 2, true; 130 blocks gives 4 vs 3, false; 50
            // blocks gives 2 vs 1, false.
            comp = 2 * ((blocks + 128 - 1) / 128) == (blocks + 64 - 1) / 64;
        }
        
        return comp;
    }
    
    public boolean validateDecimalVolumeSize(double sizeInGB) {
        boolean valid = true;
        // tenth of a Gigabyte
        double tenths = sizeInGB * 10;
        // The size must lie between 0.1 and 982.2 inclusive and be a whole number of tenths. For
        // example, 12.5 passes, but 12.55 and 0.05 fail.
        if (sizeInGB > 982.2 || sizeInGB < 0.1 || tenths != (int)(tenths))
            valid = false;
        return valid;
    }
    
    public boolean validateBinaryVolumeSize(int sizeInGB) {        
        boolean valid = false;
        int[][] volSizes = NIConfigurationConstants.BINARY_SIZE_BOUNDRIES;
        for (int i=0; i<volSizes.length; i++) {
            // Each row is read as {minimum, maximum, increment}. A size is valid if it falls
            // inside any row's range and is a multiple of that row's increment.
            if ( sizeInGB >= volSizes[i][0]
              && sizeInGB <= volSizes[i][1]
              && sizeInGB%volSizes[i][2] == 0) {
                valid = true;
                break;
            }
        }        
        return valid;
    }
    
    public int roundUpBinaryVolumeSize(int sizeInGB) {
        int roundedSizeInGB      = 0;        
        
        if (sizeInGB > 2048) { 
            roundedSizeInGB = 2048;
        } else if (sizeInGB < 1) {
            roundedSizeInGB = 1;
        } else {                
            
            if (validateBinaryVolumeSize(sizeInGB)) {
                roundedSizeInGB = sizeInGB;
            } else {
                int[][] volSizes = NIConfigurationConstants.BINARY_SIZE_BOUNDRIES;
                int maxValueIndex        = 1;
                int rangeIncrementsIndex = 2;
                for (int i=0; i<volSizes.length; i++) {		
            	
                    // Rows are scanned in order and the first whose maximum is at least the size
                    // decides, so the table order matters. Adding the increment minus the
                    // remainder gives the next multiple above; for example, with increment 4, 10
                    // becomes 10 + (4 - 2) = 12. If no row matches, 0 is returned.
                    if (sizeInGB <= volSizes[i][maxValueIndex]) {                         
                        roundedSizeInGB = sizeInGB
                                + (volSizes[i][rangeIncrementsIndex]
                                        - (sizeInGB%volSizes[i][rangeIncrementsIndex]));
                        break;
                    }                    
                }
            }            
        }
        return roundedSizeInGB;        
    }
    
    public int roundUpBinaryVolumeSize(int sizeInGB, int singleRankMaxSize) {
        int roundedSizeInGB      = 0;

        if (sizeInGB > 2048) { 
            roundedSizeInGB = 2048;
        } else if (sizeInGB < 1) {
            roundedSizeInGB = 1;
        } else {                
            
            if (validateBinaryVolumeSize(sizeInGB)) {
                roundedSizeInGB = sizeInGB;
            } else {
                int[][] volSizes = NIConfigurationConstants.BINARY_SIZE_BOUNDRIES;
                int maxValueIndex        = 1;
                int rangeIncrementsIndex = 2;
                for (int i=0; i<volSizes.length; i++) {	
            	
                    if (sizeInGB <= volSizes[i][maxValueIndex]) 
                    {
                        roundedSizeInGB = sizeInGB
                                + (volSizes[i][rangeIncrementsIndex]
                                        - (sizeInGB%volSizes[i][rangeIncrementsIndex]));
                        // step back one increment if rounding up passes the rank maximum
                        if (roundedSizeInGB > singleRankMaxSize) {
                            roundedSizeInGB -= volSizes[i][rangeIncrementsIndex];
                        }
                        break;
                    }                    
                }
            }            
        }
        return roundedSizeInGB;        
    }

    public NIIOAdapter[] getDefaultIOAdapters(String essMT, String essMN, int essNumImages, int essNumFCSW, int essNumFCLW, int essNumESCON)
        throws NIParameterInvalidCAException    
    {
    	logger.enter("NIConfigurationAdvisor", "getDefaultIOAdapters()");
    	
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append(" Machine Type: " + essMT);
    	strBuf.append(" Model Number: " + essMN);
    	strBuf.append(" Num images: " + essNumImages);
    	strBuf.append(" Num FCSW: " + essNumFCSW);
    	strBuf.append(" Num FCLW: " + essNumFCLW);
    	strBuf.append(" Num ESCON: " + essNumESCON);
        logger.debug_general(strBuf.toString());
    	
    	// create a new NIConfigurationAdvisorStorageFacilityImage and call method
		NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
		// The arguments are passed through unchanged, and any validation happens in the image
		// object.
		NIIOAdapter[] totaltlist = image.getDefaultIOAdapters(essMT, essMN, essNumImages, essNumFCSW, essNumFCLW, essNumESCON);
    	
    	logger.exit("NIConfigurationAdvisor", "getDefaultIOAdapters()");    	
    	return totaltlist; 
    }

    public int[] getAvailableRacks(String _essMT, String _essMN) 
    {
        logger.enter("NIConfigurationAdvisor", "getAvailableRacks()");
        
        int[] racks = null;

        // Only machine types "1750" and "2107" are recognised, and any other type returns null.
        // _essMT must not be null, since equals is called on it.
        if (_essMT.equals("1750")) {
            racks = NIConfigurationConstants.RACK_NUMBERS_1750;
        } 
        else if (_essMT.equals("2107")) {
            racks = NIConfigurationConstants.RACK_NUMBERS_2107;
        }

        logger.exit("NIConfigurationAdvisor", "getAvailableRacks()");
        
        return racks;
    }
    
    public int[] getAvailableIOAdapterEnclosures(String _essMT, String _essMN) 
    {
        logger.enter("NIConfigurationAdvisor", "getAvailableIOAdapterEnclosures()");
        
        int[] encNums = null;
        
        if (_essMT.equals("1750")) {
            encNums = NIConfigurationConstants.ENCLOSURE_NUMBERS_1750;
        } 
        else if (_essMT.equals("2107")) {
            encNums = NIConfigurationConstants.ENCLOSURE_NUMBERS_2107;
        }

        logger.exit("NIConfigurationAdvisor", "getAvailableIOAdapterEnclosures()");
        
        return encNums;
    }
    
    public int[] getAvailableIOAdapterLocations(String _essMT, String _essMN) 
    {
        logger.enter("NIConfigurationAdvisor", "getAvailableIOAdapterLocations()");
        
        int[] locations = null;

        if (_essMT.equals("1750")) {
            locations = NIConfigurationConstants.ADAPTER_LOCATIONS_1750;
        } 
        else if (_essMT.equals("2107")) {
            locations = NIConfigurationConstants.ADAPTER_LOCATIONS_2107;
        }

        logger.exit("NIConfigurationAdvisor", "getAvailableIOAdapterLocations()");
        
        return locations ;
    }
	
}
