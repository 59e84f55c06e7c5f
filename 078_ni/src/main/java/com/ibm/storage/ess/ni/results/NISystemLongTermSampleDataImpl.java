package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class contains the sample data for the system long term samples
 */

public class NISystemLongTermSampleDataImpl extends NISampleDataImpl
        implements NISystemLongTermSampleData
{
    private static final long serialVersionUID = 1L;
    /**
     * Marked transient, so default serialization does not write the ID, and a deserialized copy
     * returns null from getESSID.
     */
    private transient NIESSID essID;
	/**
	 * The constructor stores this as given. Nothing checks that the Backup, ESE, STD and Overhead
	 * values add up to it or stay within totalRealCapacity.
	 */
	private long allocatedRealCapacity;	// Allocated real extents
    private long allocatedRealCapacityOnBackup = 0;	// BACKUP - Over Allocated real extents
    private long allocatedRealCapacityOnESE = 0;	// ESE - Over Allocated real extents
    private long allocatedRealCapacityOnSTD = 0;	// STD - Over Allocated real extents
    private long allocatedRealCapacityOnOverhead = 0;	// OVERHEAD - Over Allocated real extents
	private long totalRealCapacity;	// Total real extents available
	private long fbAllocatedRealCapacity;	
	private long fbTotalRealCapacity;
    private long fbAllocatedRealCapacityOnBackup;
    private long fbAllocatedRealCapacityOnESE;
    private long fbAllocatedRealCapacityOnSTD;
    private long fbAllocatedRealCapacityOnOverhead;
	private long ckdAllocatedRealCapacity;
	private long ckdTotalRealCapacity;
    private long ckdAllocatedRealCapacityOnBackup;
    private long ckdAllocatedRealCapacityOnESE;
    private long ckdAllocatedRealCapacityOnSTD;
    private long ckdAllocatedRealCapacityOnOverhead;
    private long configuredRealCapacityOnBackup;
    private long configuredRealCapacityOnESE;
    private long fbConfiguredRealCapacityOnBackup;
    private long fbConfiguredRealCapacityOnESE;
    private long ckdConfiguredRealCapacityOnBackup;
    private long ckdConfiguredRealCapacityOnESE;

	
    /**
     * Constructor
     * @param time - the time that the sample was obtained
     * @param interval - the sample interval
     * @param configuredRealCapacityOnESE - the configured real capacity on ESE
     * @param configuredRealCapacityOnBackup - the configured real capacity on Backup 
     * @param fbConfiguredRealCapacityOnESE - the FB configured real capacity on ESE
     * @param fbConfiguredRealCapacityOnBackup - the FB configured real capacity on Backup 
     * @param ckdConfiguredRealCapacityOnESE - the CKD configured real capacity on ESE
     * @param ckdConfiguredRealCapacityOnBackup - the CKD configured real capacity on Backup 
     */
    public NISystemLongTermSampleDataImpl(NIESSID resourceID,long time, int interval, long allocatedRealCapacity,long allocatedRealCapacityOnBackup,
            long allocatedRealCapacityOnESE,long allocatedRealCapacityOnSTD, long allocatedRealCapacityOnOverhead, long totalRealCapacity,long fbTotalRealCapacity, long fbAllocatedRealCapacity,
            long fbAllocatedRealCapacityOnBackup, long fbAllocatedRealCapacityOnESE,long fbAllocatedRealCapacityOnSTD, long fbAllocatedRealCapacityOnOverhead,long ckdTotalRealCapacity,
            long ckdAllocatedRealCapacity, long ckdAllocatedRealCapacityOnBackup,long ckdAllocatedRealCapacityOnESE,long ckdAllocatedRealCapacityOnSTD, long ckdAllocatedRealCapacityOnOverhead,
            long configuredRealCapacityOnBackup,long configuredRealCapacityOnESE,long fbConfiguredRealCapacityOnBackup, long fbConfiguredRealCapacityOnESE,
            long ckdConfiguredRealCapacityOnBackup,long ckdConfiguredRealCapacityOnESE)
    {
        // The parameter order differs from the field order. At system level the total comes after
        // the allocated value and its four buckets, but for FB and CKD the total comes before the
        // allocated value. Callers passing these positional longs must follow the signature
        // exactly.
        super(time, interval);
        essID = resourceID;
        this.allocatedRealCapacity = allocatedRealCapacity;
        this.allocatedRealCapacityOnBackup = allocatedRealCapacityOnBackup;
        this.allocatedRealCapacityOnESE = allocatedRealCapacityOnESE;
        this.allocatedRealCapacityOnSTD = allocatedRealCapacityOnSTD;
        this.allocatedRealCapacityOnOverhead = allocatedRealCapacityOnOverhead;
        this.totalRealCapacity = totalRealCapacity;  
        this.allocatedRealCapacityOnBackup = allocatedRealCapacityOnBackup;
        this.allocatedRealCapacityOnESE = allocatedRealCapacityOnESE;
        this.allocatedRealCapacityOnSTD = allocatedRealCapacityOnSTD;
        this.allocatedRealCapacityOnOverhead = allocatedRealCapacityOnOverhead;
        this.fbAllocatedRealCapacity = fbAllocatedRealCapacity;
        this.fbTotalRealCapacity = fbTotalRealCapacity;  
        this.fbAllocatedRealCapacityOnBackup = fbAllocatedRealCapacityOnBackup;
        this.fbAllocatedRealCapacityOnESE = fbAllocatedRealCapacityOnESE;
        this.fbAllocatedRealCapacityOnSTD = fbAllocatedRealCapacityOnSTD;
        this.fbAllocatedRealCapacityOnOverhead = fbAllocatedRealCapacityOnOverhead;
        this.ckdTotalRealCapacity = ckdTotalRealCapacity;  
        this.ckdAllocatedRealCapacity = ckdAllocatedRealCapacity; 
        this.ckdAllocatedRealCapacityOnBackup = ckdAllocatedRealCapacityOnBackup;
        this.ckdAllocatedRealCapacityOnESE = ckdAllocatedRealCapacityOnESE;
        this.ckdAllocatedRealCapacityOnSTD = ckdAllocatedRealCapacityOnSTD;
        this.ckdAllocatedRealCapacityOnOverhead = ckdAllocatedRealCapacityOnOverhead;
        this.configuredRealCapacityOnBackup = configuredRealCapacityOnBackup; 
        this.configuredRealCapacityOnESE = configuredRealCapacityOnESE;
        this.fbConfiguredRealCapacityOnBackup = fbConfiguredRealCapacityOnBackup;
        this.fbConfiguredRealCapacityOnESE = fbConfiguredRealCapacityOnESE;
        this.ckdConfiguredRealCapacityOnBackup = ckdConfiguredRealCapacityOnBackup; 
        this.ckdConfiguredRealCapacityOnESE = ckdConfiguredRealCapacityOnESE;
    }
    
      /**
       * This returns the ID passed to the constructor, or null on a deserialized instance because
       * the field is transient.
       */
      public NIESSID getESSID()
    {
        return essID;
    }
     /**
     * Returns the total Allocated real capacity
     * @return totalAllocatedRealCapacity
     */
    @Override
    public long getAllocatedRealCapacity()
    {
        return allocatedRealCapacity;
    }

    /**
     * @return  Returns the total real capacity
     */
    @Override
    public long getTotalRealCapacity()
    {
        return totalRealCapacity;
    }

    /**
     * @return  - Returns the total allocated on backup EXTENTS
     */
    @Override
    public long getAllocatedRealExtsOnBackup()
    {
        return allocatedRealCapacityOnBackup;
    }

    /**
     * @return  - Returns the total allocated on ESE EXTENTS
     */
    @Override
    public long getAllocatedRealExtsOnESE()
    {
        return allocatedRealCapacityOnESE;
    }

    /**
     * @return  - Returns the total allocated on STD EXTENTS
     */
    @Override
    public long getAllocatedRealExtsOnSTD()
    {
        return allocatedRealCapacityOnSTD;
    }
    
    /**
     * @return  - Returns the total allocated on OVERHEAD EXTENTS
     */
    @Override
    public long getAllocatedRealExtsOnOverhead()
    {
        return allocatedRealCapacityOnOverhead;
    }

    /**
     * @return  Returns the total allocated real FB capacity
     */
    @Override
    public long getFBAllocatedRealCapacity()
    {
        return fbAllocatedRealCapacity;
    }
    
    /**
     * @return  Returns the total real FB capacity
     */
    @Override
    public long getFBTotalRealCapacity()
    {
        return fbTotalRealCapacity;
    }

    /**
     * @return  - Returns the total allocated FB on backup EXTENTS
     */
    @Override
    public long getFBAllocatedRealExtsOnBackup()
    {
        return fbAllocatedRealCapacityOnBackup;
    }
    
    /**
     * @return  - Returns the total allocated FB on ESE EXTENTS
     */
    @Override
    public long getFBAllocatedRealExtsOnESE()
    {
        return fbAllocatedRealCapacityOnESE;
    }

    /**
     * @return  - Returns the total allocated FB on STD EXTENTS
     */
    @Override
    public long getFBAllocatedRealExtsOnSTD()
    {
        return fbAllocatedRealCapacityOnSTD;
    }
    
    /**
     * @return  - Returns the total allocated FB on OVERHEAD EXTENTS
     */
    @Override
    public long getFBAllocatedRealExtsOnOverhead()
    {
        return fbAllocatedRealCapacityOnOverhead;
    }

    /**
     * @return  Returns the total allocated real CKD capacity
     */
    @Override
    public long getCKDAllocatedRealCapacity()
    {
        return ckdAllocatedRealCapacity;
    }
    
    /**
     * @return  Returns the total CKD capacity
     */
    @Override
    public long getCKDTotalRealCapacity()
    {
        return ckdTotalRealCapacity;
    }

    /**
     * @return  - Returns the total allocated CKD on backup EXTENTS
     */
    @Override
    public long getCKDAllocatedRealExtsOnBackup()
    {
        return ckdAllocatedRealCapacityOnBackup;
    }
    
    /**
     * @return  - Returns the total CKD allocated on ESE EXTENTS
     */
    @Override
    public long getCKDAllocatedRealExtsOnESE()
    {
        return ckdAllocatedRealCapacityOnESE;
    }

    /**
     * @return  - Returns the total CKD allocated on STD EXTENTS
     */
    @Override
    public long getCKDAllocatedRealExtsOnSTD()
    {
        return ckdAllocatedRealCapacityOnSTD;
    }
    
    /**
     * @return  - Returns the total CKD allocated on OVERHEAD EXTENTS
     */
    @Override
    public long getCKDAllocatedRealExtsOnOverhead()
    {
        return ckdAllocatedRealCapacityOnOverhead;
    }

    /**
     * @return  - Returns the total configured Real EXTENTS on Backup
     */
    @Override
    public long getConfiguredRealExtsOnBackup()
    {
        return configuredRealCapacityOnBackup;
    }
    
    /**
     * @return  - Returns the total configured Real EXTENTS on ESE
     */
    @Override
    public long getConfiguredRealExtsOnESE()
    {
        return configuredRealCapacityOnESE;
    }

    /**
     * @return  - Returns the total FB configured Real EXTENTS on Backup
     */
    @Override
    public long getFBConfiguredRealExtsOnBackup()
    {
        return fbConfiguredRealCapacityOnBackup;
    }
    
    /**
     * @return  - Returns the total FB configured Real EXTENTS on ESE
     */
    @Override
    public long getFBConfiguredRealExtsOnESE()
    {
        return fbConfiguredRealCapacityOnESE;
    }

    /**
     * @return  - Returns the total CKD configured Real EXTENTS on Backup
     */
    @Override
    public long getCKDConfiguredRealExtsOnBackup()
    {
        return ckdConfiguredRealCapacityOnBackup;
    }
    
    /**
     * @return  - Returns the total CKD configured Real EXTENTS on ESE
     */
    @Override
    public long getCKDConfiguredRealExtsOnESE()
    {
        return ckdConfiguredRealCapacityOnESE;
    }

    /**
     * @return  - Returns the total configured Real Extents
     */
    @Override
    public long getTotalConfiguredRealExts()
    {
        // STD has no configured field of its own, so its allocated value counts as configured, and
        // Overhead extents are left out. For example, Backup 100, ESE 200 and STD 50 give 350. The
        // long sum wraps silently if it exceeds Long.MAX_VALUE.
        return configuredRealCapacityOnBackup+configuredRealCapacityOnESE+allocatedRealCapacityOnSTD;
    }
    
    /**
     * @return  - Returns the total FB configured Real Extents
     */
    @Override
    public long getFBTotalConfiguredRealExts()
    {
        // This applies the same rule to FB: configured Backup plus configured ESE plus allocated
        // STD, without Overhead.
        return fbConfiguredRealCapacityOnBackup+fbConfiguredRealCapacityOnESE+fbAllocatedRealCapacityOnSTD;
    }
    
    /**
     * @return  - Returns the total CKD configured Real Extents
     */
    @Override
    public long getCKDTotalConfiguredRealExts()
    {
        // This applies the same rule to CKD: configured Backup plus configured ESE plus allocated
        // STD, without Overhead.
        return ckdConfiguredRealCapacityOnBackup+ckdConfiguredRealCapacityOnESE+ckdAllocatedRealCapacityOnSTD;
    }

    /**
     * @return the maximum provisioned value, which is fixed
     */
    @Override
    public double getMaximumProvisioned()
    {
        // This is the same constant for every sample and does not depend on any stored capacity
        // value.
        return 65565.0;
    }

    /**
     * toString method that can be called to obtain the system sample information 
     * in human readable format
     * @return a string that has all the information contained in this class in human 
     * readable format
     */
    @Override
    public String toString()
    {
    	
    	/* Short pause before reading the sample time */
		try {
			// Sleep clears the thread's interrupt flag when it throws, and the catch below
			// restores it, so the caller's thread keeps its interrupt status.
			Thread.sleep( 0, 1);
		} catch (InterruptedException e) {
			// Restore the interrupt status
			Thread.currentThread().interrupt();
		}
    	// A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
    	// uses the default time zone, and "S" prints milliseconds unpadded, so 5 ms ends in ":5",
    	// not ":005".
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
    	
        StringBuffer buffer = new StringBuffer("NISystemSampleResult: [");
        // The Date constructor reads getTime() as milliseconds since the epoch.
        buffer.append(sdf.format(new Date(this.getTime())) + ", ");
        buffer.append("Interval = " + this.getSampleInterval() + ", ");
        buffer.append("TotalRealCapacity = " + totalRealCapacity + ", ");
        buffer.append("AllocatedRealCapacity = " + allocatedRealCapacity + ", ");
        buffer.append("AllocatedRealCapacityOnBackup = " + allocatedRealCapacityOnBackup + ", ");
        buffer.append("AllocatedRealCapacityOnESE = " + allocatedRealCapacityOnESE + ", ");
        buffer.append("AllocatedRealCapacityOnSTD = " + allocatedRealCapacityOnSTD + ", ");
        buffer.append("AllocatedRealCapacityOnOverhead = " + allocatedRealCapacityOnOverhead + ", ");     
        buffer.append("FBTotalRealCapacity = " + fbTotalRealCapacity + ", ");
        buffer.append("FBAllocatedRealCapacity = " + fbAllocatedRealCapacity + ", ");
        buffer.append("FBAllocatedRealCapacityOnBackup = " + fbAllocatedRealCapacityOnBackup + ", ");
        buffer.append("FBAllocatedRealCapacityOnESE = " + fbAllocatedRealCapacityOnESE + ", ");
        buffer.append("FBAllocatedRealCapacityOnSTD = " + fbAllocatedRealCapacityOnSTD + ", ");
        buffer.append("FBAllocatedRealCapacityOnOverhead = " + fbAllocatedRealCapacityOnOverhead + ", ");     
        buffer.append("CKDTotalRealCapacity = " + ckdTotalRealCapacity + ", ");    
        buffer.append("CKDAllocatedRealCapacity = " + ckdAllocatedRealCapacity + ", ");
        buffer.append("CKDAllocatedRealCapacityOnBackup = " + ckdAllocatedRealCapacityOnBackup + ", ");
        buffer.append("CKDAllocatedRealCapacityOnESE = " + ckdAllocatedRealCapacityOnESE + ", ");  
        buffer.append("CKDAllocatedRealCapacityOnSTD = " + ckdAllocatedRealCapacityOnSTD + ", ");  
        buffer.append("CKDAllocatedRealCapacityOnOverhead = " + ckdAllocatedRealCapacityOnOverhead + ", ");      
        buffer.append("ConfiguredRealCapacityOnBackup = " + configuredRealCapacityOnBackup + ", ");
        buffer.append("ConfiguredRealCapacityOnESE = " + configuredRealCapacityOnESE + ", ");
        buffer.append("TotalConfiguredRealExts = " + getTotalConfiguredRealExts() + ", ");
        // The STD entry prints the allocated STD value, which is the same value summed into
        // FBTotalConfiguredRealExts.
        buffer.append("FBConfiguredRealCapacityOnSTD = " + fbAllocatedRealCapacityOnSTD + ", ");
        buffer.append("FBConfiguredRealCapacityOnBackup = " + fbConfiguredRealCapacityOnBackup + ", ");
        buffer.append("FBConfiguredRealCapacityOnESE = " + fbConfiguredRealCapacityOnESE + ", ");
        buffer.append("FBTotalConfiguredRealExts = " + getFBTotalConfiguredRealExts() + ", ");
        // As with FB, this prints the allocated CKD STD value that getCKDTotalConfiguredRealExts
        // sums.
        buffer.append("CKDConfiguredRealCapacityOnSTD = " + ckdAllocatedRealCapacityOnSTD + ", ");
        buffer.append("CKDConfiguredRealCapacityOnBackup = " + ckdConfiguredRealCapacityOnBackup + ", ");
        buffer.append("CKDConfiguredRealCapacityOnESE = " + ckdConfiguredRealCapacityOnESE + ", ");        
        buffer.append("CKDTotalConfiguredRealExts = " + getCKDTotalConfiguredRealExts() + ", ");
        // The output ends with "] ", including a trailing space, and the double value prints with
        // a decimal part.
        buffer.append("MaximumProvisioned = " + getMaximumProvisioned() + "] ");

      return buffer.toString();
    }
    
    /**
     * Returns a compact String representation consisting of the formatted sample time,
     * the sample interval and the capacity values, separated by commas.
     * 
     * @return the simple String representation of the values of this object
     */
    public String toSimpleString()
    {
        /* Short pause before reading the sample time */
        try
        {
            // As in toString, the interrupt flag is cleared here and restored in the catch.
            Thread.sleep(0, 1);
        }
        catch (InterruptedException e)
        {
            // Restore the interrupt status
            Thread.currentThread().interrupt();
        }
        // This uses the same per-call formatter, time zone and timestamp pattern as toString.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer buffer = new StringBuffer("NISystemSampleResult: [");
        buffer.append(sdf.format(new Date(this.getTime())) + ", ");
        // The values are positional and unlabelled. The order is: interval, system allocated and
        // its four buckets, system total, then FB and CKD with each total before its allocated
        // value. Configured values and the maximum provisioned value are not included.
        buffer.append(this.getSampleInterval() + ", ");
        buffer.append(allocatedRealCapacity + ", ");
        buffer.append(allocatedRealCapacityOnBackup + ", ");
        buffer.append(allocatedRealCapacityOnESE + ", ");
        buffer.append(allocatedRealCapacityOnSTD + ", ");
        buffer.append(allocatedRealCapacityOnOverhead + ", ");     
        buffer.append(totalRealCapacity + ", ");
        buffer.append(fbTotalRealCapacity + ", ");    
        buffer.append(fbAllocatedRealCapacity + ", ");
        buffer.append(fbAllocatedRealCapacityOnBackup + ", ");
        buffer.append(fbAllocatedRealCapacityOnESE + ", ");
        buffer.append(fbAllocatedRealCapacityOnSTD + ", ");  
        buffer.append(fbAllocatedRealCapacityOnOverhead + ", ");    
        buffer.append(ckdTotalRealCapacity + ", ");    
        buffer.append(ckdAllocatedRealCapacity + ", ");
        buffer.append(ckdAllocatedRealCapacityOnBackup + ", ");
        buffer.append(ckdAllocatedRealCapacityOnESE + ", ");
        buffer.append(ckdAllocatedRealCapacityOnSTD + ", ");
        buffer.append(ckdAllocatedRealCapacityOnOverhead + "] ");      

        
        return buffer.toString();
    }
}
