package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;

import java.io.Serializable;

/**
 * AS/400 volume size with a custom storage size in GB.
 */
public class NIAs400VolumeSizeCustom extends NIAs400VolumeSize implements Serializable
{
	/**
	 * Of the getters in this class, only getStorageGB returns this value; the other size getters
	 * return 0.
	 */
	protected double size;

	/**
	 * Creates the volume size with the given size in GB.
	 */
	public NIAs400VolumeSizeCustom( double volSize )
	{
		LogUtilities.logEntry( this, "NIAs400VolumeSizeCustom( int )",
				"size = " + volSize );
		// The size is stored exactly as given, with no range or sign check.
		size = volSize;
	}
	
    /**
     * MTM protected value
     */
    public int getMTMProtectedValue()
    {
    	int result = 0;
    	return result;
    }
	
    /**
     * MTM unprotected value
     */
    public int getMTMUnprotectedValue()
    {
    	int result = 0;
    	return result;
    }

    /**
     * Storage binary GB value
     */
    public double getStorageBinaryGB()
    {
    	return 0;
    }

    /**
     * Storage block value
     */
    public long getStorageBlock()
    {
    	return 0;
    }

    /**
     * Storage decimal GB value
     */
    public double getStorageDecimalGB()
    {
    	return 0;
    }

    /**
     * Storage GB value
     */
    public double getStorageGB()
    {
    	LogUtilities.logEntry( this, "getStorageGB()",
				"size = " + size );
    	// Returns the size passed to the constructor, in GB, unchanged.
    	return size;
    }
}
