package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

import java.util.List;

/** 
 * The interface that is used to return the result of a getRankExtents operation.
 * The result includes the number of extents which the volume has allocated from each rank.
 * @ibm-api
 */
public interface NIQueryRankExtentsResult extends NIResult
{
   /**
    * Returns the customer ranks associated with query results.
    * @ibm-api 
    */
   public List getRanks();

   /**
    * Returns the meta ranks associated with query results on a MT array..
    * @ibm-api 
    */
   public List getVirtualRanks();
   
   /**
    * Returns the number of extents allocated from a customer (meta) rank.
    * @ibm-api 
    */
   public long getExtentsByRank(NIRankID rank);

   /**
    * Returns the number of virtual (meta) extents allocated from a virtual (custom) rank.
    * @ibm-api 
    */
   public long getVirtualExtentsByRank(NIVirtualRankID vrank);

   /**
    * Returns the number of customer or meta ranks associated with the query result.
    * The array type (single or multi tier) determines the rank type.
    * @ibm-api 
    */
   public int getNumRanks(); 

   /**
    * Returns the volume on which the rank extent query was performed.
    * @ibm-api 
    */
   public NIVolumeID getVolume();

   /**
    *  Indicates that the number of ranks exceeded the size of the array used to invoke the call.
    *  @ibm-api
    */
   public boolean isLimitExceeded();

   /** 
    *  Gets the volume type.
    *  @ibm-api 
    */
   public NIVolumeType getVolumeType();

    /**
    *  Gets the capacity allocated from a given NIRankID.
    *  @ibm-api 
    */
   public long getCapacityByRank(NIRankID rankID);

    /**
    *  Gets the meta-extents allocated from a given NIRankID.
    *  @ibm-api 
    */
   public int getMetaExtentsByRank(NIRankID rankID);

    /**
    *  Gets the tier for a NIRankID.
    *  @ibm-api 
    */
   public int getTierByRank(NIRankID rankID);
   /**
    *  Gets the amount of virtual capacity allocated from  a given NIVirtualRankID.
    *  @ibm-api 
    */
   public long getVirtualCapacityByRank(NIVirtualRankID vrankID);
   /**
    * Gets the number of meta extents allocated from a given NIVirtualRankID.
    * @ibm-api 
    */
   public int getVirtualMetaExtentsByRank(NIVirtualRankID vrankID);
   /**
    * Gets the tier number associated with NIVirtualRankID
    * @ibm-api 
    */
   public int getTierByRank(NIVirtualRankID vrankID);
   /** 
    * The number of Customer ranks for the query results.   
    * This value will be set even if the number of extents allocated is zero.
    * Invoking getRanks().size() will return the number of ranks returned by the 
    * user for the query, i.e. it will be the same as getNumRanks().
    * @ibm-api
    */
   public int getCustomerRankCount(); 
   /** 
    * The number of meta ranks for the query results.   This value is set
    * even if the number of extents allocated is zero.   This value will not be returned
    * for a ESS that only support a single tiered storage.
    * @ibm-api
    */
   public int getMetaRankCount(); 
   /** 
    * The number of Virtual ranks for the query results.   
    * This value will be set even if the number of extents allocated is 
    * zero.   This value will not be returned for a ESS that only support a single tiered storage
    * @ibm-api
    */
   public int getVirtualRankCount();
}
