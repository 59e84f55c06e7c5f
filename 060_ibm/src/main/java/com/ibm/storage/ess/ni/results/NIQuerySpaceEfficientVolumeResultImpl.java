/*
 * Holds the reply to a space-efficient volume query: the extent pool and volume it concerns, the
 * repository allocation and size, the volume type and capacity, and two validity flags. The base
 * class carries the resource ID, success flag and server code, and this class adds the query
 * fields. Every field this class assigns is set once in a constructor and only read afterwards
 * through the getters. The three-argument constructor fills the query fields with fixed defaults.
 * toString prints the query fields only for a successful result.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * Implementation class for interface 
 * {@link com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult}.
 * 
 */
public class NIQuerySpaceEfficientVolumeResultImpl extends NIConfigResultImpl 
	implements NIQuerySpaceEfficientVolumeResult {
    
    /**
     * UID 
     */
    private static final long serialVersionUID = 6796936430178381378L;
    
    private NIExtentPoolID extentPool;
    private NIVolumeID volume;
    private int spaceAllocFromRepository;
    private int repositorySize;
    private boolean isValid;
    private boolean spaceAllocNotAvailable;
    private int volType;
    private int volCap;
    private boolean volumeExpansionState;

    /** 
     * Constructor 
     * @param id - resource
     * @param success - status successful or not
     * @param errorCode - Return value from server
     */
    public NIQuerySpaceEfficientVolumeResultImpl(NIResourceID id, boolean success,
	    long errorCode)
     {
         // Delegates with defaults: null pool and volume, -1 for repository allocation, repository
         // size and capacity, 0 for volume type and false for both flags. A result built this way
         // therefore returns -1 from getSpaceAllocatedFromExtentPoolRepository,
         // getExtentPoolRepositorySize and getVolumeCapacity.
         this(id, success, errorCode, null, null, -1, -1, 0, false, false, -1);
     }

     /**
      * Constructor 
      * 
      */
     public NIQuerySpaceEfficientVolumeResultImpl(NIResourceID id, boolean success, long errorCode,
	    NIExtentPoolID extentPool,
	    NIVolumeID volume,
	    int spaceAllocFromRepository,
	    int repositorySize,
	    int volType,
	    boolean isValid,
	    boolean spaceAllocNotAvailable,
	    int volCap) 
	{
	    // The parameter order differs from the field order: spaceAllocFromRepository,
	    // repositorySize and volType are three adjacent ints, then the two flags, then volCap. The
	    // compiler cannot catch swapped int arguments, so callers must follow this signature
	    // exactly.
	    super(id, success, errorCode);
	    this.extentPool = extentPool;
	    this.volume = volume;
	    this.spaceAllocFromRepository = spaceAllocFromRepository;
	    this.repositorySize = repositorySize;
	    this.volType = volType;
	    this.isValid = isValid;
	    this.spaceAllocNotAvailable = spaceAllocNotAvailable;
	    this.volCap = volCap;
	}
     
    public boolean isValid()
    {
        return isValid;
    }
    
    public int getVolType()
    {
        return volType;
    }
    
    public boolean isSpaceAllocNotAvailable()
    {
        return spaceAllocNotAvailable;
    }
   
    public NIVolumeID getVolume()
    {
        return volume;
    }
     
    public NIExtentPoolID getExtentPoolID()
    {
        return extentPool;
    }
   
    public int getSpaceAllocatedFromExtentPoolRepository()
    {
        return spaceAllocFromRepository;
    }
   
    public int getExtentPoolRepositorySize()
    {
        return repositorySize;
    }
    
    public int getVolumeCapacity()
    {
        return volCap;
    }

    /**
     * String representation
     */
    public boolean getVolumeExpansionState()
    {
        return volumeExpansionState;
    }

    public String toString()
     {
         StringBuffer result = new StringBuffer(super.toString());
         // Only a successful result gets the bracketed field list appended after the base text; a
         // failed one prints just the base class description.
         if (super.isSuccessful())
          {
             result.append("NIQuerySpaceEfficientVolumeResultImpl: [");
             result.append("extentPoolID = ").append(extentPool).append(", ");
	     result.append("spaceAllocFromRepository = ").append(spaceAllocFromRepository).append(", ");
	     result.append("repositorySize = ").append(repositorySize).append(", ");
	     result.append("volType = ").append(volType).append(", ");
	     result.append("isValid = ").append(isValid).append(", ");
	     result.append("spaceAllocNotAvailable = ").append(spaceAllocNotAvailable).append(", ");
	     result.append("VolumeCapacity = ").append(volCap).append("]");
          }
         return result.toString();
     }

}
