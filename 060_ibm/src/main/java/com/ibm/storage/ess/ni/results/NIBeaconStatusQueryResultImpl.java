package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;

/**
 * This is the implementation class for NIBeaconStatusQueryResult interface.
 * This class implements the result of an NI operation to query the volumes'
 * and extents' status.
 */
public class NIBeaconStatusQueryResultImpl implements NIBeaconStatusQueryResult,
                                                      Serializable
{
   /**
    * Changing this value makes previously serialized instances fail to deserialize.
    */
   private static final long serialVersionUID = 1L;

   private NIVolumeID volume;
   private int extent;
   private boolean success;
   private int errorCode;
   private int status;
   private int completion;
   private int tgtTier;
   private int leaseDuration;
   private int failReason;
   private int assignOrder;

   /**
    * CONSTRUCTOR
    * @param volume NIVolumeID identifier specifying the volume  
    * @param extent the extent number
    * @param status int with the current status of the extent 
    * @param  failureReason int with the reason the assignment operation failed
    * @param  targetTier int specifying the extent's target tier
    * @param completionPend int with the percent completion of the given 
    *        assign operation
    * @param order int with the assignment order of the given operation
    * @param dur int with the lease duration
    * @param successful the flag to indicate if the query operation was 
    *                   successful on the given volume/extent
    * @param error the error code indicating the reason why the query operation 
    *              failed on the given volume/extent; it is 0 if successful.
    */
   public NIBeaconStatusQueryResultImpl(NIVolumeID volume, int extent,
                                        int status, int failureReason, int targetTier, 
                                        int completionPend, int order, int dur,
                                        boolean successful, int error)
   {
      // Values are stored as given, with no range checks.
      this.volume = volume;
      this.extent = extent;
      this.status = status;
      failReason = failureReason;
      tgtTier = targetTier;
      completion = completionPend;
      assignOrder = order;
      leaseDuration = dur;
      success = successful;
      errorCode = error;
   }

   /**
    * CONSTRUCTOR
    * @param volume NIVolumeID identifier specifying the volume 
    * @param extent the extent number
    * @param successful the flag to indicate if the query operation was 
    * successful on the given extent
    * @param error the error code indicating the reason why the query  
    * operation failed on the given volume/extent; it is 0 if successful.
    */
   public NIBeaconStatusQueryResultImpl(NIVolumeID volume, int extent, 
                                        boolean successful, int error)
   {
      // Status, failure reason, target tier, percent complete, order and lease duration stay 0 and
      // cannot be told apart from real zeros, so check isSuccessful first.
      this.volume = volume;
      this.extent = extent;
      success = successful;
      errorCode = error;
   }

   /**
    * Return the extent number for this result.
    * 
    * @return the extent number. 
    */
   public int getExtentNumber()
   {
      return extent;
   }
    
   /**
    * Returns the lease duration.
    *
    * @return The lease duration.
    */
   public int getLeaseDurationRemainder()
   {
      // Returns the stored lease duration, whereas getLeaseDurationRemaining always returns 0.
      return leaseDuration;
   }

    
   /**
    * Returns the assignment order flag.
    *
    * @return The assignment order.
    */
   public int getOrderFlag() { return assignOrder; }

   /**
    * @return % complete.
    */
   public int getPercentComplete() { return completion; }

   /**
    * Returns status code field.
    * 
    * @return status code field. 
    */
   public int getStatus()
   {
      return status;
   }
    
   /**
    * Returns target tier number field.
    * 
    * @return target tier number
    */
   public int getTargetTier()
   {
      return tgtTier;
   }

   /**
    * Return the volume ID for this result.
    * 
    * @return The volume ID.
    */
   public NIVolumeID getVolumeID()
   {
      return volume;
   }

   /**
    * Returns one of the numerous error codes for operations that can go
    * wrong.
    *
    * @return Code indicating the reason why the query operation 
    * failed on the given extent, 0 if successful.
    */
   public int getCode() { return errorCode; }

   /**
    * Returns a boolean indication of operation success.
    *
    * @return boolean A boolean indication of whether the query 
    *                 operation succeeded on the given extent.
    */
   public boolean isSuccessful() { return success; }

   /**
    * Returns the reason the assignment operation failed on the given extent.
    *
    * @return int the reason the assignment operation failed on the 
    *              given extent. 
    */
   public int getFailureReason() { return failReason; }

   /**
    * Returns the lease duration remaining on the given extent.
    *
    * @return int always 0. 
    */
   public int getLeaseDurationRemaining() { return 0; }

   /**
    * failReason is not printed here; read it through getFailureReason.
    */
   public String toString()
   {
      StringBuffer toStr = new StringBuffer("NIBeaconStatusQueryResult: [");

      toStr.append("volume = " + volume);
      toStr.append(", extent = " + extent);
      // This shows the stored lease duration, not the value of getLeaseDurationRemaining.
      toStr.append(", leaseDuration = " + leaseDuration);
      toStr.append(", percent = " + completion);
      toStr.append(", assignOrder = " + assignOrder);
      toStr.append(", status = " + status);
      toStr.append(", tgtTier = " + tgtTier);
      toStr.append(", successful: " + success);
      toStr.append(", errorCode = " + errorCode + "]");
      return toStr.toString();
   }
}
