package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
The interface enabling access to informaion about the extent used by a volume.
@ibm-api
*/
public interface NIExtentDescriptorsResult extends NIResult
{
   /**
    *  The extent pool to which the volume is associated.
    *  @ibm-api
    */
   public NIExtentPoolID getExtentPoolID();

   /**
    *  The descriptor for the real extent representing the largest part of this volume
    *  @ibm-api
    */
   public NIRealExtentDescriptor getRealExtentDescriptor();

   /**
    *  The descriptor for the virtual extent representing
    *  the smaller part of this volume, if applicable.
    *  @ibm-api
    */
   public NIVirtualExtentDescriptor getVirtualExtentDescriptor();

   /**
    *  The ratio that represents the operation between the pool
    *  and the volume,
    *  @ibm-api
    */
   public float getPoolOpRatio();

   /**
    *   Indicates whether the ratio of the pool is valid.
    *   @ibm-api
    */
   public boolean isPoolOpRatioValid();

   /**
    *  Indicates the volume's capacity.
    *  @ibm-api
    */
   public long getVolumeCap();

}
