package com.ibm.storage.ess.ni.application.resource;

import java.util.List;

/**
 * Resource that provides beacon extent distribution sample data per physical tier.
 */
public interface NIBeaconExtentDistResource extends NIResource
{
  /**
   * Gets the beacon extent dist sample data by the physical tier number.
   * 
   * @param physicalTierNumber
   *          the physical tier to retrieve data for
   * 
   * @return The beacon extent dist sample data by the physical tier number.
   */
  public List getBeaconExtentDistSampleDataByTier(int physicalTierNumber);
  

  /**
   * Returns the physical tier numbers.
   * @return physical tier numbers
   */
  public int[] getPhysicalTierNumbers();
}
