package com.ibm.gem.util;

import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.math.BigDecimal;
import java.util.Locale;

public class CapacityUtils 
{
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = CapacityUtils.class.toString();
	
    /**
     * convertX53CapToBlocksOrCylinders()
     * 
     * @param x53Capacity
     * @param extentType
     * @param isMiB Indicates whether an FB capacity is in MiB (else in GiB)
     * 
     * fb = 1GiB fb extent,
     *      2**30/512=2097152 sectors = 1Gig "sectors" ie (2**(30-9))
     * other storage types are returned unchanged
     */
    public static long convertX53CapToBlocksOrCylinders( long x53Capacity, Constants.StorageType extentType, boolean isMiB )
    {
        if ( extentType == Constants.StorageType.fb )
        {
            if ( isMiB )
            {
                // MiB to 512-byte blocks: 1 MiB is 2048 blocks, so 3 gives 6144.
                return x53Capacity * 1024 * 2; //Capacity is in MiB            
            }
            else
            {
                // Integer division comes first: 25 gives 2 * 2097152 = 4194304, and any value
                // below 10 gives 0.
                return ( x53Capacity / 10 ) * 2097152; //Capacity is in GiB            
            }
        }
        else return x53Capacity;
    }

    /**
     * Given a capacity value in GiB-multiple terms (2**30) and the storage type (FB or CKD)
     * returns the equivalent blocks (FB) or cylinders (CKD) for the same capacity value
     * NOTE: 1024 * 1024 * 1024 / 512 = 2097152
     */
    public static long convertGiBToBlocksOrCylinders( long cap, Constants.StorageType storageType )
    {
        if ( storageType == Constants.StorageType.ckd )
        {
            // 1113 cylinders per GiB, the same figure convertToExtentSize uses for a GiB CKD
            // extent; 2 gives 2226.
            return cap * 1113;
        }
        else return cap * 2097152;
    }

    /**
     * Given a capacity value in blocks (FB) or cylinders (CKD) and a storage type,
     * converts the value to the equivalent GiB capacity value.
     */
    public static double getGiBMod1Capacity(long cap, Constants.StorageType storageType )
    {
        double gb;
        if ( storageType == Constants.StorageType.ckd )
        {
            // Any type other than ckd, including none, is divided as 512-byte blocks.
            gb = ((double)cap) / 1113.0d;
        }
        else
        {
            gb = ((double)cap) / 2097152.0d;
        }        
        return gb;
    }    
    
    /**
     * Flag 1 selects the small extent and 64 the GiB extent; any other flag gives 0. For fb, 32768
     * blocks * 512 bytes is 16 MiB.
     */
    public static int convertToExtentSize(Constants.StorageType stgType, int segSizeFlags) {
        if ( stgType == Constants.StorageType.fb )       
        {
        	switch (segSizeFlags) {
        	    case 1: {
        	    	return 32 * 1024; // 32 * 1024 Mod1
        	    }
        	    
        	    case 64: {
        			return 2097152; // 2^20 * 2^1
        	    }
        	    
        	    default: {
        	    	return 0;
        	    }
        	}
        } else if ( stgType == Constants.StorageType.ckd ) {
        	switch (segSizeFlags) {
        	    case 1:
        	    	return 21; // 21 cylinders, Mod1
        	    	
        	    case 64:
        	    	return 1113; // 1113 cylinders, GiB extent

        	    default:
        	    	return 0;
        	}
        } else if (stgType == Constants.StorageType.none) {
        		return 0;
        } else { 
            log.logCache(
                  CLASSNAME,
                  "convertToExtentSize",
                  "unknown storage type:" + stgType);
        	return 0;
        }
    }

    /**
     * Inverse of convertToExtentSize. No storage type is needed because the four sizes are
     * distinct.
     */
    public static int convertToSegmentSizeFlag(int extentSize) {
        switch (extentSize) {
	        case 21: // mod 1
	        case 32*1024: // mod 1
	        	return 1;
	        	
	        case 1113: // GiB
	        case 2097152: // 2^20 * 2^1
	        	return 64;
	        	
	        case 0:
	        default:
	        	return 0;
        }
    }
    
    public static String getGiBMod1CapacityText( Constants.StorageType stgType, long capInBlocksCylinder )
    {
        BigDecimal decimalValue = new BigDecimal( getGiBMod1Capacity( capInBlocksCylinder, stgType ) );
        // One decimal, rounded half up: 3.25 shows as 3.3. The message key ends with the type
        // name, e.g. "volume.capacityText.fb".
        decimalValue = decimalValue.setScale(1, BigDecimal.ROUND_HALF_UP);
        return GemBundles.getStringWithDefault( GemBundles.Volumes, "volume.capacityText." + stgType, new Object[] { decimalValue.toString() } );
    }

    
    public static long getCapacityInBlocks(Constants.StorageType strgType, long capInBlocksCylinder) 
    {
        if (strgType == Constants.StorageType.fb) {
            return capInBlocksCylinder;
        } else {
            // Every non-fb type is treated as cylinders of 849960 bytes. The multiply comes before
            // the divide, so 1 cylinder gives 1660 blocks, and the product overflows a long above
            // about 1.08e13 cylinders.
            return (capInBlocksCylinder * 849960l)/512l; 
        }
        
    }

    /**
     * Returns the display text for an extent size of the given storage type.
     */
    public static String getExtentSizeString(int extentSize, Constants.StorageType storageType, Locale locale)
    {
        if (extentSize == 0 || storageType == Constants.StorageType.none)
        {
            return Bundles.getString(GemBundles.Global, locale, "extentSize_undefined");
        }
        if (storageType == Constants.StorageType.fb)
        {
            // Any other fb extent size is labelled 16 MiB.
            if (extentSize == 2097152)
            {
                return Bundles.getString(GemBundles.Global, locale, "extentSize_GiB", Integer.valueOf(1));
            }
            else
            {
                return Bundles.getString(GemBundles.Global, locale, "extentSize_MiB",   Integer.valueOf(16));
            }
        }
        else
        {
            return Bundles.getString(GemBundles.Global, locale, "extentSize_cylinder", Integer.valueOf(extentSize));
        }
    }

    /**
     * Returns Capacity in TB as an Integer
     * @param diskCapacity capacity in MB
     * @return Capacityin TB as Integer
     */
    public static int convertMBtoTB(int diskCapacity)
    {
        // Decimal units with truncation: 2500000 MB gives 2 TB.
        return diskCapacity / 1000 / 1000;
    }
}
