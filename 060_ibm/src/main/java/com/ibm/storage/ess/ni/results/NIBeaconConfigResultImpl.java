package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.Serializable;

/**
 * This is the implementation class for NIBeaconConfigResult interface.
 * This class implements the result of an NI Beacon config operation.
 */
public class NIBeaconConfigResultImpl implements NIBeaconConfigResult,
                                                 Serializable
{
   /**
    * Changing this value makes previously serialized instances fail to deserialize.
    */
   private static final long serialVersionUID = 1L;

   private NIResourceID resource;
   private int extent;
   private boolean success;
   private int errorCode;

   /**
    * CONSTRUCTOR
    * @param resID NIResourceID identifier specifying the resource for which the 
    * Config has been executed
    * @param extent the extent number
    * @param successful the flag to indicate if the Config operation was successful
    * on the given extent
    * @param error the error code indicating the reason why the Config operation 
    * failed on the given resource/extent; it is 0 if successful.
    */
   public NIBeaconConfigResultImpl(NIResourceID resID, int extent,
                                   boolean successful, int error)
   {
      // Values are stored as given. success and error are not cross-checked, so the caller must
      // keep error at 0 for a successful result.
      resource = resID;
      this.extent = extent;
      success = successful;
      errorCode = error;
   }

   /**
    * Returns one of the numerous error codes for operations that can go
    * wrong.
    *
    * @return Code indicating the reason why the Config operation 
    * failed on the given extent, 0 if successful.
    */
   public int getCode() { return errorCode; }

   /**
    * Returns a boolean indication of operation success.
    *
    * @return boolean A boolean indication of whether the Config 
    * operation succeeded on the given extent.
    */
   public boolean isSuccessful() { return success; }

   /**
    * Returns whether the Config operation was accepted; same as
    * isSuccessful().
    *
    * @return true if the Config operation succeeded on the given extent.
    */
   public boolean isAccepted() { return success; }

   /**
    * Return the extent number corresponding to this result.
    * 
    * @return The extent number.
    */
   public int getExtentNumber()
   {
      return (extent);
   }

   /**
    * Return the resource ID corresponding to this result.
    * 
    * @return The resource ID.
    */
   public NIResourceID getResourceID()
   {
      return (resource);
   }

  /**
   * Returns a string representation of this result.
   */
   public String toString()
   {
      // The text prefix is NIConfigResult, not the class name, so log searches must use that
      // prefix.
      StringBuffer toStr = new StringBuffer( "NIConfigResult: [ " );

      // A null resource prints as "null".
      toStr.append( "resource = " + resource );
      toStr.append( ", extent number = " + extent );
      toStr.append( ", successful: " + success );
      toStr.append( ", errorCode = " + errorCode + " ]" );

      return toStr.toString();
   }
}
