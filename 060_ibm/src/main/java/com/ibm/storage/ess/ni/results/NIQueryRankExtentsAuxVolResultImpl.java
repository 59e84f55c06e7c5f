/*
 * Reports how the extents of an auxiliary volume are spread over ranks and virtual ranks. The
 * constructor stores lists of rank and virtual rank IDs, together with maps from each ID to its
 * extent count as a Long. getExtentsByRank and getVirtualExtentsByRank look an ID up in the
 * matching map and unbox the value. toString walks both lists in order and prints each ID with the
 * count from its map, so every list entry must be a key in that map.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class NIQueryRankExtentsAuxVolResultImpl extends NIResultImpl implements NIQueryRankExtentsAuxVolResult, Serializable {

    private final static long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory.getLogger(NIQueryRankExtentsAuxVolResultImpl.class);
        
    
    
    private List rankIDs;   //NIRankID
    /**
     * These empty defaults never survive, because the constructor assigns whatever it is passed,
     * null included.
     */
    private List virtualRankIDs=new Vector(); //NIVirtualRankID
    /**
     * Keys are NIRankID and values are Long extent counts; it is filled from the constructor
     * parameter named ExtentsByExtents.
     */
    private HashMap ExtentsByRank;
    private HashMap VirtualExtentsByRank = new HashMap();
    boolean limitExceeded;
    /**
     * Stored as given and not derived from the size of rankIDs, so the two values can differ.
     */
    int numRanks;
    private NIAuxVolumeID auxVolume;
    private NIAuxVolumeType auxVolumeType;
    
    
    public NIQueryRankExtentsAuxVolResultImpl(
		boolean success,
        long           errorcode,
        NIAuxVolumeID auxVolume,
        NIAuxVolumeType auxVolumeType,
		boolean limitExceeded,
        int numRanks,
        // NIRankID Elements
        List rankIDs,
        // NIVirtualRankID Elements
        List virtualRankIDs,
        // Long Elements [indexed by NIRankID]
        HashMap ExtentsByExtents,
        HashMap VirtualExtentsByVirtualRank) {

        super(success, errorcode);
        this.auxVolume = auxVolume;
        this.auxVolumeType = auxVolumeType;
        this.numRanks = numRanks;
        this.limitExceeded = limitExceeded;
        this.ExtentsByRank=ExtentsByExtents;
        this.rankIDs = rankIDs;
        this.virtualRankIDs = virtualRankIDs;
        // All lists and maps are kept by reference; the getters return these same objects.
        this.VirtualExtentsByRank = VirtualExtentsByVirtualRank;
    }

    public List getRanks() {
        return rankIDs;
    }

  
    public long getExtentsByRank(NIRankID rankID) {
	     Long extents =(Long)ExtentsByRank.get(rankID);
	     // Unboxing throws NullPointerException if the rank is not a key in the map, and the cast
	     // fails if its value is not a Long.
	     return extents.longValue();
    }
    
 
    public NIAuxVolumeID getAuxVolume(){
    	return auxVolume;
    }


    public int getNumRanks() {
        return numRanks;
    }
    
    
    public NIAuxVolumeType getVolumeType(){
    	return auxVolumeType;
    }
    

    public boolean isLimitExceeded() {
        return limitExceeded;
    }


    public String toString()
    {
    	StringBuffer sb = new StringBuffer();
    	sb.append(super.toString()+"; ");
    	sb.append("AuxVolume: "+auxVolume+"; ");
    	sb.append("VolumeType: "+auxVolumeType+"; ");
    	sb.append("NumRanks: "+numRanks+"; ");
    	sb.append("limitExceeded: "+limitExceeded+"; ");
    	
    	// A null list skips this section; a non-null list needs ExtentsByRank to be non-null.
    	// Example: ranks R1 and R2 mapped to 10 and 4 print "Rank: R1 extents: 10; Rank: R2
    	// extents: 4; ".
    	if (rankIDs!= null){
    		for(int i=0; i<rankIDs.size(); i++){
    			NIRankID rankID=(NIRankID)rankIDs.get(i);
    			long extents =((Long)ExtentsByRank.get(rankID)).longValue();
    			sb.append("Rank: "+rankID+" extents: "+extents+"; ");
    		}
    	}
    	// Same pattern for virtual ranks, looked up in VirtualExtentsByRank; a null virtualRankIDs
    	// skips it.
    	if (virtualRankIDs!= null){
    		for(int i=0; i<virtualRankIDs.size(); i++){
    			NIVirtualRankID virtualRankID=(NIVirtualRankID)virtualRankIDs.get(i);
    			long extents =((Long)VirtualExtentsByRank.get(virtualRankID)).longValue();
    			sb.append("Virtual Rank: "+virtualRankID+" virtual extents: "+extents+"; ");
    		}
    	}
    		return sb.toString();
    }


	/**
	 * @see com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult#getVirtualRanks()
	 */
	public List getVirtualRanks() {
		return virtualRankIDs;
	}


	/**
	 * @see com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult#getVirtualExtentsByRank(com.ibm.storage.ess.ni.identifiers.NIVirtualRankID)
	 */
	public long getVirtualExtentsByRank(NIVirtualRankID virtualRankID) {
		 Long extents =(Long)VirtualExtentsByRank.get(virtualRankID);
	     // Same rule as getExtentsByRank: the ID must be a key with a Long value.
	     return extents.longValue();
	}
    
}
